package com.cisco.uc.soap.v2.conversation.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.conversation.client package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.conversation.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnParticipantChanged }
     * 
     */
    public OnParticipantChanged createOnParticipantChanged() {
        // Every factory method only calls the no-argument constructor, so a new event has
        // sequenceNumber 0 and null ids until set.
        return new OnParticipantChanged();
    }

    /**
     * Create an instance of {@link OnParticipantRemoved }
     * 
     */
    public OnParticipantRemoved createOnParticipantRemoved() {
        // Required elements are not filled in here; the caller must set clientId, conversationId
        // and participantId before marshalling.
        return new OnParticipantRemoved();
    }

    /**
     * Create an instance of {@link OnConversationEnded }
     * 
     */
    public OnConversationEnded createOnConversationEnded() {
        return new OnConversationEnded();
    }

    /**
     * Create an instance of {@link OnConversationSnapshot }
     * 
     */
    public OnConversationSnapshot createOnConversationSnapshot() {
        // List properties are not created here; their getters create empty lists on first access.
        return new OnConversationSnapshot();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnConversationStarted }
     * 
     */
    public OnConversationStarted createOnConversationStarted() {
        return new OnConversationStarted();
    }

    /**
     * Create an instance of {@link OnParticipantMediaDataUpdated }
     * 
     */
    public OnParticipantMediaDataUpdated createOnParticipantMediaDataUpdated() {
        return new OnParticipantMediaDataUpdated();
    }

    /**
     * Create an instance of {@link OnRemoteMediaOffered }
     * 
     */
    public OnRemoteMediaOffered createOnRemoteMediaOffered() {
        return new OnRemoteMediaOffered();
    }

    /**
     * Create an instance of {@link OnConversationCapabilitiesUpdated }
     * 
     */
    public OnConversationCapabilitiesUpdated createOnConversationCapabilitiesUpdated() {
        return new OnConversationCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnConversationConfigUpdated }
     * 
     */
    public OnConversationConfigUpdated createOnConversationConfigUpdated() {
        // The conversationConfig stays null, which marshals as a nil element because that field is
        // nillable.
        return new OnConversationConfigUpdated();
    }

    /**
     * Create an instance of {@link OnParticipantAdded }
     * 
     */
    public OnParticipantAdded createOnParticipantAdded() {
        // When a JAXB context is built from this package name, each root element class needs a
        // factory method here to be known.
        return new OnParticipantAdded();
    }

}
