/*
 * Listener endpoint that handles each one-way callback by logging the operation name at INFO and
 * printing every argument to standard output, one per line. It keeps no state between calls, so
 * each callback is handled on its own.
 */
package com.cisco.uc.soap.v2.communicationhistory.client;

import java.util.logging.Logger;

/**
 * endpointInterface makes the runtime take the operation and parameter mapping from the
 * interface's annotations. The serviceName, portName and namespace given here must match the WSDL
 * that the endpoint is published against.
 */
@javax.jws.WebService(
                      serviceName = "CommunicationHistoryCallbackListener",
                      portName = "CommunicationHistoryCallbackListenerSOAP",
                      targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com",
                      wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryCallbackListener.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.communicationhistory.client.CommunicationHistoryCallbackListener")
                      
public class CommunicationHistoryCallbackListenerImpl implements CommunicationHistoryCallbackListener {

    /**
     * One logger, named after this class, shared by every instance.
     */
    private static final Logger LOG = Logger.getLogger(CommunicationHistoryCallbackListenerImpl.class.getName());

    public void onCommunicationEventsPurged(int sequenceNumber,java.lang.String clientId,java.util.List<java.lang.String> eventIds) { 
        LOG.info("Executing operation onCommunicationEventsPurged");
        // println goes through String.valueOf, so a null clientId or a null list prints as null
        // instead of failing; lists print through their own toString.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(eventIds);
    }

    public void onError(com.cisco.uc.soap.v2.base.OnError parameters) { 
        LOG.info("Executing operation onError");
        // The bean is printed only through its toString; none of its fields are read here.
        System.out.println(parameters);
    }

    public void onCommunicationEventsModified(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> events) { 
        LOG.info("Executing operation onCommunicationEventsModified");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(events);
    }

    public void onCommunicationHistorySnapshot(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.communicationhistory.types.EventCounts eventCounts,java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> capabilities) { 
        LOG.info("Executing operation onCommunicationHistorySnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(eventCounts);
        System.out.println(capabilities);
    }

    public void onCapabilitiesUpdated(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> capabilities) { 
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    public void onInstantMessageTranscriptsRetrieved(int sequenceNumber,java.lang.String clientId,java.lang.String eventId,java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageData> instantMessageTranscripts) { 
        LOG.info("Executing operation onInstantMessageTranscriptsRetrieved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(eventId);
        System.out.println(instantMessageTranscripts);
    }

    public void onCommunicationEventsAdded(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> events) { 
        LOG.info("Executing operation onCommunicationEventsAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(events);
    }

}
