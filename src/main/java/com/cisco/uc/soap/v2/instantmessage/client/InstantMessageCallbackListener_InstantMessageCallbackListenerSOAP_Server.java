package com.cisco.uc.soap.v2.instantmessage.client;

import javax.xml.ws.Endpoint;

/**
 * Publishes the callback listener implementation as a SOAP endpoint.
 * 
 */
public class InstantMessageCallbackListener_InstantMessageCallbackListenerSOAP_Server {

    protected InstantMessageCallbackListener_InstantMessageCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new InstantMessageCallbackListenerImpl();
        String address = "CHANGE_ME";
        // The endpoint keeps serving on runtime threads after the constructor returns.
        Endpoint.publish(address, implementor);
    }

    /**
     * Serves for 5 * 60 * 1000 = 300000 ms, that is five minutes, and then ends the JVM.
     */
    public static void main(String args[]) throws Exception {
        new InstantMessageCallbackListener_InstantMessageCallbackListenerSOAP_Server();
        System.out.println("Server ready...");

        // Just send requests for 5 min ... the Endpoint will continue to run until this JVM exit
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }

}
