/*
 * Command-line driver for the callback listener port. It picks a WSDL location, builds the
 * service, gets the port proxy, then calls the five callback operations once each, in order. Every
 * argument is a placeholder: zeros, empty strings or nulls. An exception from any call leaves main
 * through its throws clause before System.exit runs.
 */
package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.WebConfCapability;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class WebConfCallbackListener_WebConfCallbackListenerSOAP_Client {
    /**
     * Same namespace and local name as WebConfCallbackListener_Service.SERVICE, so the two must be
     * kept equal by hand.
     */
    private static final QName SERVICE_NAME = new QName("http://client.webconf.v2.soap.uc.cisco.com", "WebConfCallbackListener");

    /**
     * Private, so the class cannot be instantiated and only offers main.
     */
    private WebConfCallbackListener_WebConfCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = WebConfCallbackListener_Service.WSDL_LOCATION;
        // With no arguments, the service class default is used, and that is null if its literal
        // failed to parse.
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing path such as a local .wsdl file becomes a file: URL; anything else
                // is parsed directly as a URL string.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
      
        WebConfCallbackListener_Service ss = new WebConfCallbackListener_Service(wsdlURL, SERVICE_NAME);
        WebConfCallbackListener port = ss.getWebConfCallbackListenerSOAP();  
        
            {
            System.out.println("Invoking onCapabilitiesUpdated...");
            // Sequence number 0, empty client id and null list, so the message carries no real
            // content.
            int _onCapabilitiesUpdated_sequenceNumber = 0;
            String _onCapabilitiesUpdated_clientId = "";
            List<WebConfCapability> _onCapabilitiesUpdated_capabilities = null;
            port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


            System.out.println("Invoking onMeetingAlert...");
            int _onMeetingAlert_sequenceNumber = 0;
            String _onMeetingAlert_clientId = "";
            MeetingDetail _onMeetingAlert_meetingDetails = null;
            port.onMeetingAlert(_onMeetingAlert_sequenceNumber, _onMeetingAlert_clientId, _onMeetingAlert_meetingDetails);


            System.out.println("Invoking onWebConferenceCreated...");
            int _onWebConferenceCreated_sequenceNumber = 0;
            String _onWebConferenceCreated_clientId = "";
            String _onWebConferenceCreated_handle = "";
            MeetingInfo _onWebConferenceCreated_meetingInfo = null;
            port.onWebConferenceCreated(_onWebConferenceCreated_sequenceNumber, _onWebConferenceCreated_clientId, _onWebConferenceCreated_handle, _onWebConferenceCreated_meetingInfo);


            System.out.println("Invoking onError...");
            OnError _onError_parameters = null;
            // Unlike the other operations, onError takes a single wrapper object instead of
            // separate parts, here null.
            port.onError(_onError_parameters);


            System.out.println("Invoking onWebConfSnapshot...");
            int _onWebConfSnapshot_sequenceNumber = 0;
            String _onWebConfSnapshot_clientId = "";
            List<WebConfCapability> _onWebConfSnapshot_capabilities = null;
            port.onWebConfSnapshot(_onWebConfSnapshot_sequenceNumber, _onWebConfSnapshot_clientId, _onWebConfSnapshot_capabilities);


            }

        // Reached only when all five calls return normally.
        System.exit(0);
    }

}
