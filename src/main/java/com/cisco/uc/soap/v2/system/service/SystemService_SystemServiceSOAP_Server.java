/*
 * Publishes a SystemServiceImpl at a fixed address from inside its constructor, keeps the process
 * alive for 5 × 60 × 1000 = 300000 ms, that is five minutes, and then calls System.exit, which
 * ends the process even while the endpoint's threads are still running.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.Endpoint;

public class SystemService_SystemServiceSOAP_Server{

    protected SystemService_SystemServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new com.cisco.uc.soap.v2.system.service.SystemServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
 
    public static void main(String args[]) throws Exception {
        new SystemService_SystemServiceSOAP_Server();
        System.out.println("Server ready...");
         
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
