/*
 * Runs the listener as a standalone JAX-WS endpoint: the constructor publishes a new
 * ContactCallbackListenerImpl, and main keeps the process alive for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.contact.client;

import javax.xml.ws.Endpoint;

public class ContactCallbackListener_ContactCallbackListenerSOAP_Server {

    protected ContactCallbackListener_ContactCallbackListenerSOAP_Server() throws java.lang.Exception {
        System.out.println("Starting Server");
        Object implementor = new ContactCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception { 
        new ContactCallbackListener_ContactCallbackListenerSOAP_Server();
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, i.e. five minutes; requests are served only during this
        // sleep, and System.exit then stops the endpoint along with the JVM.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }


}
