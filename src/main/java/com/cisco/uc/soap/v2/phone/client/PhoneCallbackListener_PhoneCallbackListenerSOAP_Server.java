/*
 * Starts a standalone listener. The constructor publishes a new PhoneCallbackListenerImpl at the
 * address string, and main then sleeps 5 × 60 × 1000 = 300000 ms (five minutes) before exiting
 * with status 0.
 */
package com.cisco.uc.soap.v2.phone.client;

import javax.xml.ws.Endpoint;

public class PhoneCallbackListener_PhoneCallbackListenerSOAP_Server{

    protected PhoneCallbackListener_PhoneCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new PhoneCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
 
    public static void main(String args[]) throws Exception { 
        new PhoneCallbackListener_PhoneCallbackListenerSOAP_Server();
        System.out.println("Server ready..."); 
        
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
