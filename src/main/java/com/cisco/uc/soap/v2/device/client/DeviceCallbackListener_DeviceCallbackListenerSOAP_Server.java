/*
 * Hosts a DeviceCallbackListenerImpl as a SOAP endpoint for a fixed time, then exits.
 */
package com.cisco.uc.soap.v2.device.client;

import javax.xml.ws.Endpoint;

public class DeviceCallbackListener_DeviceCallbackListenerSOAP_Server{

    protected DeviceCallbackListener_DeviceCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new DeviceCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new DeviceCallbackListener_DeviceCallbackListenerSOAP_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, which is five minutes. After that, System.exit also stops the
        // endpoint's threads.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
