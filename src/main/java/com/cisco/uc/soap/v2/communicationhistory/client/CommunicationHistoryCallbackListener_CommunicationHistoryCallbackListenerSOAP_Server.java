/*
 * Publishes the listener implementation as a SOAP endpoint for five minutes, then ends the
 * process.
 */
package com.cisco.uc.soap.v2.communicationhistory.client;

import javax.xml.ws.Endpoint;

public class CommunicationHistoryCallbackListener_CommunicationHistoryCallbackListenerSOAP_Server{

    protected CommunicationHistoryCallbackListener_CommunicationHistoryCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new CommunicationHistoryCallbackListenerImpl();
        String address = "CHANGE_ME"; 
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new CommunicationHistoryCallbackListener_CommunicationHistoryCallbackListenerSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300,000 ms; callbacks are served only while main sleeps here.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
