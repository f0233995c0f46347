package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.cisco.uc.soap.v2.conversation.types package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.cisco.uc.soap.v2.conversation.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GroupChatPrivacyType }
     * 
     */
    public GroupChatPrivacyType createGroupChatPrivacyType() {
        // The XmlRegistry class lets a JAXB context built from this package name find these types.
        // Each create method returns a new instance with null references, false flags and zero
        // ints. No root elements are declared, so marshalling one of these directly needs a
        // JAXBElement wrapper.
        return new GroupChatPrivacyType();
    }

    /**
     * Create an instance of {@link IMConfigType }
     * 
     */
    public IMConfigType createIMConfigType() {
        return new IMConfigType();
    }

    /**
     * Create an instance of {@link IMMediaInfoType }
     * 
     */
    public IMMediaInfoType createIMMediaInfoType() {
        return new IMMediaInfoType();
    }

    /**
     * Create an instance of {@link Conversation }
     * 
     */
    public Conversation createConversation() {
        // The lists of the new Conversation stay null until their getters are first called.
        return new Conversation();
    }

    /**
     * Create an instance of {@link ConversationConfigType }
     * 
     */
    public ConversationConfigType createConversationConfigType() {
        return new ConversationConfigType();
    }

    /**
     * Create an instance of {@link Association }
     * 
     */
    public Association createAssociation() {
        return new Association();
    }

    /**
     * Create an instance of {@link Media }
     * 
     */
    public Media createMedia() {
        return new Media();
    }

    /**
     * Create an instance of {@link VideoMediaInfo }
     * 
     */
    public VideoMediaInfo createVideoMediaInfo() {
        return new VideoMediaInfo();
    }

    /**
     * Create an instance of {@link Participant }
     * 
     */
    public Participant createParticipant() {
        return new Participant();
    }

}
