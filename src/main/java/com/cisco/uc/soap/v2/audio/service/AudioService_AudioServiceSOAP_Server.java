/*
 * The constructor publishes one AudioServiceImpl instance as a JAX-WS endpoint. main then reports
 * readiness, keeps the main thread asleep for 300,000 ms (5 × 60 × 1000, five minutes), and ends
 * the whole JVM with exit code 0.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.Endpoint;

public class AudioService_AudioServiceSOAP_Server{

    protected AudioService_AudioServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new AudioServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        // start the defined service
        new AudioService_AudioServiceSOAP_Server(); 
        
        System.out.println("Server ready..."); 
        
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
