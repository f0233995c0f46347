/*
 * Publishes a PresenceCallbackListenerImpl as a JAX-WS endpoint from the constructor. main then
 * keeps the process alive for a fixed time and then exits. All work happens in the constructor, so
 * creating the object is what starts serving.
 */
package com.cisco.uc.soap.v2.presence.client;

import javax.xml.ws.Endpoint;

public class PresenceCallbackListener_PresenceCallbackListenerSOAP_Server{

    protected PresenceCallbackListener_PresenceCallbackListenerSOAP_Server() throws Exception{
        System.out.println("Starting Server");
        Object implementor = new PresenceCallbackListenerImpl();
        String address = "CHANGE_ME";
        // Endpoint.publish starts serving at once on the given address. If the runtime rejects the
        // address, the exception propagates out of the constructor and main.
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception { 
        new PresenceCallbackListener_PresenceCallbackListenerSOAP_Server();
        System.out.println("Server ready...");
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        // System.exit ends the JVM, which also stops the published endpoint.
        System.exit(0);
    }
}
