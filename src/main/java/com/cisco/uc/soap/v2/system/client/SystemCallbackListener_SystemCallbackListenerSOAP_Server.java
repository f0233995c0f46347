/*
 * Publishes a SystemCallbackListenerImpl instance as a JAX-WS endpoint when constructed. main then
 * keeps the process alive for a fixed time before shutting down.
 */
package com.cisco.uc.soap.v2.system.client;

import javax.xml.ws.Endpoint;

public class SystemCallbackListener_SystemCallbackListenerSOAP_Server {

    protected SystemCallbackListener_SystemCallbackListenerSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new SystemCallbackListenerImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new SystemCallbackListener_SystemCallbackListenerSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves requests for five minutes while the
        // main thread waits.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        // Ends the JVM and with it the published endpoint, which is never stopped explicitly.
        System.exit(0);
    }
}
