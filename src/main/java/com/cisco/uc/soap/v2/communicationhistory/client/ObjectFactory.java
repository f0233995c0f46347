package com.cisco.uc.soap.v2.communicationhistory.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.communicationhistory.client package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.communicationhistory.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        // JAXB builds wrapper beans through these methods. A new OnCapabilitiesUpdated starts with
        // sequenceNumber 0 and with clientId and capabilities null; getCapabilities creates the
        // list on first call.
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnInstantMessageTranscriptsRetrieved }
     * 
     */
    public OnInstantMessageTranscriptsRetrieved createOnInstantMessageTranscriptsRetrieved() {
        return new OnInstantMessageTranscriptsRetrieved();
    }

    /**
     * Create an instance of {@link OnCommunicationEventsPurged }
     * 
     */
    public OnCommunicationEventsPurged createOnCommunicationEventsPurged() {
        return new OnCommunicationEventsPurged();
    }

    /**
     * Create an instance of {@link OnCommunicationEventsModified }
     * 
     */
    public OnCommunicationEventsModified createOnCommunicationEventsModified() {
        // A new OnCommunicationEventsModified holds no events. The schema requires at least one
        // before it is sent.
        return new OnCommunicationEventsModified();
    }

    /**
     * Create an instance of {@link OnCommunicationEventsAdded }
     * 
     */
    public OnCommunicationEventsAdded createOnCommunicationEventsAdded() {
        // A new OnCommunicationEventsAdded holds no events. As with the modified variant, at least
        // one must be added before sending.
        return new OnCommunicationEventsAdded();
    }

    /**
     * Create an instance of {@link OnCommunicationHistorySnapshot }
     * 
     */
    public OnCommunicationHistorySnapshot createOnCommunicationHistorySnapshot() {
        return new OnCommunicationHistorySnapshot();
    }

}
