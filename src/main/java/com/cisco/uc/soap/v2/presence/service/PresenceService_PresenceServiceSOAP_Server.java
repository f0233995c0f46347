/*
 * Publishes a PresenceServiceImpl as a standalone SOAP endpoint at the address string in the
 * constructor. It then keeps the process alive for a fixed time and exits.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.Endpoint;

public class PresenceService_PresenceServiceSOAP_Server {

    protected PresenceService_PresenceServiceSOAP_Server() throws java.lang.Exception {
        System.out.println("Starting Server");
        Object implementor = new PresenceServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws java.lang.Exception {
        new PresenceService_PresenceServiceSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, which is five minutes. After that, System.exit(0) ends the
        // process and the published endpoint with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
