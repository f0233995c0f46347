/*
 * The constructor publishes a WebConfServiceImpl with Endpoint.publish, and main keeps the process
 * alive for a fixed time before exiting.
 */
package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.ws.Endpoint;

public class WebConfService_WebConfServiceSOAP_Server{

    protected WebConfService_WebConfServiceSOAP_Server() throws Exception{
        System.out.println("Starting Server");
        Object implementor = new WebConfServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }

    public static void main(String[] args) throws Exception {
        new WebConfService_WebConfServiceSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes before System.exit
        // ends the process.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
