/*
 * Standalone launcher that publishes an InstantMessageServiceImpl with Endpoint.publish. It then
 * keeps the process alive for 5 * 60 * 1000 = 300000 ms before calling System.exit(0).
 */
package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.Endpoint;

public class InstantMessageService_InstantMessageServiceSOAP_Server {

    protected InstantMessageService_InstantMessageServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new InstantMessageServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new InstantMessageService_InstantMessageServiceSOAP_Server(); 
        System.out.println("Server ready..."); 

        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }


}
