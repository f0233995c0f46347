/*
 * Publishes a VoiceMailCallbackListenerImpl as a JAX-WS endpoint from the constructor, then main
 * keeps the process alive for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.voicemail.client;

import javax.xml.ws.Endpoint;

/**
 * Simple deployment of the callback listener.
 */
public class VoiceMailCallbackListener_VoiceMailCallbackListenerSOAP_Server {

    protected VoiceMailCallbackListener_VoiceMailCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new VoiceMailCallbackListenerImpl();
        final String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new VoiceMailCallbackListener_VoiceMailCallbackListenerSOAP_Server();
        System.out.println("Server ready...");
        // 5 * 60 * 1000 ms is 300,000 ms, five minutes; the endpoint answers calls only during
        // this sleep.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
