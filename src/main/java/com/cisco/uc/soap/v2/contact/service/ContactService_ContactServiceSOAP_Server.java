/*
 * Publishes a ContactServiceImpl as a JAX-WS endpoint from the constructor, then main keeps the
 * process alive for a fixed time and exits.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.Endpoint;

public class ContactService_ContactServiceSOAP_Server{

    protected ContactService_ContactServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ContactServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new ContactService_ContactServiceSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 gives 300,000 ms, five minutes of serving.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
