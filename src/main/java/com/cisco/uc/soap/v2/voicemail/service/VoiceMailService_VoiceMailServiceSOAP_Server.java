/*
 * Publishes a VoiceMailServiceImpl as a standalone JAX-WS endpoint, keeps the JVM running for five
 * minutes, then ends the process with System.exit.
 */
package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.ws.Endpoint;

public class VoiceMailService_VoiceMailServiceSOAP_Server {

	protected VoiceMailService_VoiceMailServiceSOAP_Server() throws Exception {
		System.out.println("Starting Server");
		Object implementor = new VoiceMailServiceImpl();
		String address = "CHANGE_ME";
		Endpoint.publish(address, implementor);
	}

	public static void main(String args[]) throws Exception {
		new VoiceMailService_VoiceMailServiceSOAP_Server();
		System.out.println("Server ready...");

		// 5 * 60 * 1000 = 300000 ms. The endpoint serves only while this main thread sleeps.
		Thread.sleep(5 * 60 * 1000);
		System.out.println("Server exiting");
		System.exit(0);
	}
}
