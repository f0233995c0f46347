/*
 * Runs the communication history service as a standalone JAX-WS endpoint. The constructor
 * publishes a new CommunicationHistoryServiceImpl at the address it holds, and main then keeps the
 * process alive for a fixed time.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.Endpoint;

public class CommunicationHistoryService_CommunicationHistoryServiceSOAP_Server {
    protected CommunicationHistoryService_CommunicationHistoryServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new CommunicationHistoryServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
 
    public static void main(String args[]) throws Exception {
        new CommunicationHistoryService_CommunicationHistoryServiceSOAP_Server();
        System.out.println("Server ready..."); 
        
        // Sleeps 5 * 60 * 1000 = 300000 ms, which is five minutes, and then System.exit ends the
        // JVM and the published endpoint with it.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
 
}
