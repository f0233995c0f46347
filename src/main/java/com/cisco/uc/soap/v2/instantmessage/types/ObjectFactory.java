package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.instantmessage.types package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.instantmessage.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InstantMessage }
     * 
     */
    public InstantMessage createInstantMessage() {
        // Each factory returns a fresh instance with no fields set: references null, numbers 0,
        // booleans false, and list getters create empty lists on first call.
        return new InstantMessage();
    }

    /**
     * Create an instance of {@link InstantMessageData }
     * 
     */
    public InstantMessageData createInstantMessageData() {
        // chatRoomBookmarks starts null, so an instance marshalled without calling
        // getChatRoomBookmarks writes no bookmark elements.
        return new InstantMessageData();
    }

    /**
     * Create an instance of {@link ChatRoomBookmark }
     * 
     */
    public ChatRoomBookmark createChatRoomBookmark() {
        return new ChatRoomBookmark();
    }

    /**
     * Create an instance of {@link ChatRoomSubjectUpdateCore }
     * 
     */
    public ChatRoomSubjectUpdateCore createChatRoomSubjectUpdateCore() {
        return new ChatRoomSubjectUpdateCore();
    }

    /**
     * Create an instance of {@link PrivacyUpdateType }
     * 
     */
    public PrivacyUpdateType createPrivacyUpdateType() {
        // Enums need no factory method; only the complex types are listed here.
        return new PrivacyUpdateType();
    }

    /**
     * Create an instance of {@link InstantMessageContent }
     * 
     */
    public InstantMessageContent createInstantMessageContent() {
        return new InstantMessageContent();
    }

}
