package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the com.cisco.uc.soap.v2.communicationhistory.types package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.communicationhistory.types
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InstantMessageData }
     *
     */
    public InstantMessageData createInstantMessageData() {
        // @XmlRegistry makes this the package's factory. A JAXBContext built from the package name
        // loads it and binds every type its create methods return. A class with no create method
        // here is bound only if another bound class reaches it through a field. The enums have no
        // create methods and are bound through the fields that use them.
        return new InstantMessageData();
    }

    /**
     * Create an instance of {@link IMMediaInfoType }
     *
     */
    public IMMediaInfoType createIMMediaInfoType() {
        return new IMMediaInfoType();
    }

    /**
     * Create an instance of {@link Event }
     *
     */
    public Event createEvent() {
        // Each create method returns a fresh, empty instance. Object and string fields are null,
        // primitives are 0 or false, and list getters create their lists on first call.
        return new Event();
    }

    /**
     * Create an instance of {@link ChatRoomSubjectUpdateCore }
     *
     */
    public ChatRoomSubjectUpdateCore createChatRoomSubjectUpdateCore() {
        return new ChatRoomSubjectUpdateCore();
    }

    /**
     * Create an instance of {@link EventCounts }
     *
     */
    public EventCounts createEventCounts() {
        return new EventCounts();
    }

    /**
     * Create an instance of {@link InstantMessageContentData }
     *
     */
    public InstantMessageContentData createInstantMessageContentData() {
        return new InstantMessageContentData();
    }

    /**
     * Create an instance of {@link ConversationDetails }
     *
     */
    public ConversationDetails createConversationDetails() {
        return new ConversationDetails();
    }

    /**
     * Create an instance of {@link PrivacyUpdateType }
     *
     */
    public PrivacyUpdateType createPrivacyUpdateType() {
        return new PrivacyUpdateType();
    }

    /**
     * Create an instance of {@link VoiceMailDetails }
     *
     */
    public VoiceMailDetails createVoiceMailDetails() {
        return new VoiceMailDetails();
    }

    /**
     * Create an instance of {@link Media }
     *
     */
    public Media createMedia() {
        return new Media();
    }

    /**
     * Create an instance of {@link InstantMessageDetails }
     *
     */
    public InstantMessageDetails createInstantMessageDetails() {
        return new InstantMessageDetails();
    }

    /**
     * Create an instance of {@link Participant }
     *
     */
    public Participant createParticipant() {
        return new Participant();
    }

}
