/*
 * Runs as a standalone launcher: the constructor publishes a new VideoServiceImpl through
 * Endpoint.publish, and main then keeps the process alive for 5 * 60 * 1000 = 300000 ms, five
 * minutes, before System.exit(0) stops it.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.ws.Endpoint;

public class VideoService_VideoServiceSOAP_Server{

    protected VideoService_VideoServiceSOAP_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new VideoServiceImpl();
        String address = "CHANGE_ME";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new VideoService_VideoServiceSOAP_Server(); 
        System.out.println("Server ready..."); 
        
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }


}
