/*
 * Command-line driver that loads the listener WSDL, gets a proxy for its SOAP port and sends each
 * of the seven one-way callbacks once, in the order the blocks appear. The WSDL decides where the
 * messages go, because the proxy takes its endpoint address from that document's port. A first
 * argument can replace the default WSDL, and the service class supplies both that default and the
 * lookup of the port.
 */
package com.cisco.uc.soap.v2.communicationhistory.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Final with a private constructor, so the class only holds main.
 */
public final class CommunicationHistoryCallbackListener_CommunicationHistoryCallbackListenerSOAP_Client {

    /**
     * Must name a service that exists in the loaded WSDL, or creating the service fails.
     */
    private static final QName SERVICE_NAME = new QName("http://client.communicationhistory.v2.soap.uc.cisco.com", "CommunicationHistoryCallbackListener");

    private CommunicationHistoryCallbackListener_CommunicationHistoryCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = CommunicationHistoryCallbackListener_Service.WSDL_LOCATION;
        // The argument is tried first as a local path and then as a URL. For example, an existing
        // file listener.wsdl becomes a file: URL. A string that is neither an existing file nor
        // carries a protocol throws MalformedURLException, which is printed while the default URL
        // stays in use.
        if (args.length > 0) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
      
        CommunicationHistoryCallbackListener_Service ss = new CommunicationHistoryCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // Every call through this proxy is one-way, so it returns without any reply from the
        // listener.
        CommunicationHistoryCallbackListener port = ss.getCommunicationHistoryCallbackListenerSOAP();  
        
        {
        // Each call sits in its own block, so its locals go out of scope before the next call.
        System.out.println("Invoking onCommunicationEventsPurged...");
        int _onCommunicationEventsPurged_sequenceNumber = 0;
        String _onCommunicationEventsPurged_clientId = "";
        java.util.List<java.lang.String> _onCommunicationEventsPurged_eventIds = null;
        port.onCommunicationEventsPurged(_onCommunicationEventsPurged_sequenceNumber, _onCommunicationEventsPurged_clientId, _onCommunicationEventsPurged_eventIds);


        }
        {
        System.out.println("Invoking onError...");
        com.cisco.uc.soap.v2.base.OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        }
        {
        System.out.println("Invoking onCommunicationEventsModified...");
        int _onCommunicationEventsModified_sequenceNumber = 0;
        String _onCommunicationEventsModified_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> _onCommunicationEventsModified_events = null;
        port.onCommunicationEventsModified(_onCommunicationEventsModified_sequenceNumber, _onCommunicationEventsModified_clientId, _onCommunicationEventsModified_events);


        }
        {
        System.out.println("Invoking onCommunicationHistorySnapshot...");
        int _onCommunicationHistorySnapshot_sequenceNumber = 0;
        String _onCommunicationHistorySnapshot_clientId = "";
        com.cisco.uc.soap.v2.communicationhistory.types.EventCounts _onCommunicationHistorySnapshot_eventCounts = null;
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> _onCommunicationHistorySnapshot_capabilities = null;
        port.onCommunicationHistorySnapshot(_onCommunicationHistorySnapshot_sequenceNumber, _onCommunicationHistorySnapshot_clientId, _onCommunicationHistorySnapshot_eventCounts, _onCommunicationHistorySnapshot_capabilities);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onInstantMessageTranscriptsRetrieved...");
        int _onInstantMessageTranscriptsRetrieved_sequenceNumber = 0;
        String _onInstantMessageTranscriptsRetrieved_clientId = "";
        String _onInstantMessageTranscriptsRetrieved_eventId = "";
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageData> _onInstantMessageTranscriptsRetrieved_instantMessageTranscripts = null;
        port.onInstantMessageTranscriptsRetrieved(_onInstantMessageTranscriptsRetrieved_sequenceNumber, _onInstantMessageTranscriptsRetrieved_clientId, _onInstantMessageTranscriptsRetrieved_eventId, _onInstantMessageTranscriptsRetrieved_instantMessageTranscripts);


        }
        {
        System.out.println("Invoking onCommunicationEventsAdded...");
        int _onCommunicationEventsAdded_sequenceNumber = 0;
        String _onCommunicationEventsAdded_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> _onCommunicationEventsAdded_events = null;
        port.onCommunicationEventsAdded(_onCommunicationEventsAdded_sequenceNumber, _onCommunicationEventsAdded_clientId, _onCommunicationEventsAdded_events);


        }

        // exit ends the process even if the web-service runtime left non-daemon threads running.
        System.exit(0);
    }

}
