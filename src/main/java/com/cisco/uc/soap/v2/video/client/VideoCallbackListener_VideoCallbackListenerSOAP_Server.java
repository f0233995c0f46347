/*
 * Publishes VideoCallbackListenerImpl as a JAX-WS endpoint at the address set in the constructor,
 * keeps it up for five minutes, then exits.
 */
package com.cisco.uc.soap.v2.video.client;

import javax.xml.ws.Endpoint;

public class VideoCallbackListener_VideoCallbackListenerSOAP_Server{

    

    protected VideoCallbackListener_VideoCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new VideoCallbackListenerImpl();
        String address = "CHANGE_ME";
        // publish binds and starts serving immediately; the endpoint runs on its own threads while
        // main sleeps.
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception { 
        new VideoCallbackListener_VideoCallbackListenerSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }
}
