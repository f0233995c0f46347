/*
 * Publishes a ConversationServiceImpl instance as a JAX-WS endpoint in the constructor, then main
 * keeps the process alive for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.Endpoint;

public class ConversationService_ConversationServiceSOAP_Server{

    protected ConversationService_ConversationServiceSOAP_Server() throws java.lang.Exception {
        System.out.println("Starting Server");
        Object implementor = new ConversationServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws java.lang.Exception { 
        new ConversationService_ConversationServiceSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 ms is five minutes; System.exit(0) afterwards ends the JVM and the
        // endpoint with it.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
