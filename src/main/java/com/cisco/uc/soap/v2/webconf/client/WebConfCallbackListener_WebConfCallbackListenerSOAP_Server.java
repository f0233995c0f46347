/*
 * Publishes a WebConfCallbackListenerImpl at the literal address string from the constructor, then
 * keeps the process up for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.webconf.client;

import javax.xml.ws.Endpoint;

public class WebConfCallbackListener_WebConfCallbackListenerSOAP_Server{

    protected WebConfCallbackListener_WebConfCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new WebConfCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new WebConfCallbackListener_WebConfCallbackListenerSOAP_Server();
        System.out.println("Server ready..."); 
        
        // 5 × 60 × 1000 = 300000 ms, or five minutes, after which System.exit ends the endpoint
        // too.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
