/*
 * Publishes a DeviceServiceImpl with Endpoint.publish, keeps the process alive for a fixed time,
 * and then exits.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.Endpoint;

public class DeviceService_DeviceServiceSOAP_Server {

    protected DeviceService_DeviceServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new DeviceServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception {
        new DeviceService_DeviceServiceSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
