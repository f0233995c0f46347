/*
 * Standalone launcher that publishes a PhoneServiceImpl at the configured address and keeps the
 * process running for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.Endpoint;

public class PhoneService_PhoneServiceSOAP_Server{

    protected PhoneService_PhoneServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new PhoneServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new PhoneService_PhoneServiceSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }
}
