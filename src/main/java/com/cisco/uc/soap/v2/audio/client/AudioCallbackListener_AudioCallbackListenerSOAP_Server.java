/*
 * Publishes an AudioCallbackListenerImpl with Endpoint.publish in the constructor, which main runs
 * first, then keeps the process up for a fixed time and exits.
 */
package com.cisco.uc.soap.v2.audio.client;

import javax.xml.ws.Endpoint;

public class AudioCallbackListener_AudioCallbackListenerSOAP_Server {

    protected AudioCallbackListener_AudioCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new AudioCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
        new AudioCallbackListener_AudioCallbackListenerSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
