/*
 * Publishes ConfigCallbackListenerImpl as a JAX-WS endpoint, keeps the process alive for a fixed
 * time, then exits.
 */
package com.cisco.uc.soap.v2.config.client;

import javax.xml.ws.Endpoint;

public class ConfigCallbackListener_ConfigCallbackListenerSOAP_Server{

    protected ConfigCallbackListener_ConfigCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ConfigCallbackListenerImpl();
        // Endpoint.publish uses this string as-is as the endpoint address.
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new ConfigCallbackListener_ConfigCallbackListenerSOAP_Server();
        System.out.println("Server ready..."); 
        
        // 5 × 60 × 1000 = 300000 ms, which is five minutes of serving.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
