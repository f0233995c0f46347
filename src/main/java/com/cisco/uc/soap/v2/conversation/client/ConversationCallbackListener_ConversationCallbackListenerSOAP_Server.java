/*
 * Publishes ConversationCallbackListenerImpl as a standalone JAX-WS endpoint, keeps it serving for
 * a fixed time, then ends the process.
 */
package com.cisco.uc.soap.v2.conversation.client;

import javax.xml.ws.Endpoint;

public class ConversationCallbackListener_ConversationCallbackListenerSOAP_Server{

    protected ConversationCallbackListener_ConversationCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ConversationCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
 
    public static void main(String args[]) throws Exception {
        new ConversationCallbackListener_ConversationCallbackListenerSOAP_Server();
        System.out.println("Server ready...");
        
        // Sleeps 5 × 60 × 1000 = 300000 ms, which is five minutes; System.exit then stops the
        // endpoint.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
