/*
 * Standalone launcher that publishes a ConfigServiceImpl as a JAX-WS endpoint and keeps the
 * process alive for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.xml.ws.Endpoint;

public class ConfigService_ConfigServiceSOAP_Server {

    protected ConfigService_ConfigServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ConfigServiceImpl();
        String address = "CHANGE_ME";
        // Endpoint.publish creates the endpoint and starts serving it at the given address. Any
        // exception it throws propagates through the constructor to main.
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ConfigService_ConfigServiceSOAP_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes. System.exit(0) then
        // stops the JVM, which takes the published endpoint down with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }

}
