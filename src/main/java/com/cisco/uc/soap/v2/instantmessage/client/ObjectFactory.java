package com.cisco.uc.soap.v2.instantmessage.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.instantmessage.client package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.instantmessage.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnIsTypingIndicator }
     * 
     */
    public OnIsTypingIndicator createOnIsTypingIndicator() {
        // Each factory call returns a new instance: int fields 0, booleans false, references null.
        // Nothing is cached or shared between calls.
        return new OnIsTypingIndicator();
    }

    /**
     * Create an instance of {@link OnInstantMessagesAdded }
     * 
     */
    public OnInstantMessagesAdded createOnInstantMessagesAdded() {
        // The message list is not created here. getInstantmessages creates it on first call.
        return new OnInstantMessagesAdded();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnIsCopyPasteEnabledUpdated }
     * 
     */
    public OnIsCopyPasteEnabledUpdated createOnIsCopyPasteEnabledUpdated() {
        return new OnIsCopyPasteEnabledUpdated();
    }

    /**
     * Create an instance of {@link OnDNDNoNotifyEnabledUpdated }
     * 
     */
    public OnDNDNoNotifyEnabledUpdated createOnDNDNoNotifyEnabledUpdated() {
        return new OnDNDNoNotifyEnabledUpdated();
    }

    /**
     * Create an instance of {@link OnChatRoomBookmarksAdded }
     * 
     */
    public OnChatRoomBookmarksAdded createOnChatRoomBookmarksAdded() {
        // chatRoomBookmarks stays null until its getter first runs.
        return new OnChatRoomBookmarksAdded();
    }

    /**
     * Create an instance of {@link OnInstantMessageMaxMessageSizeUpdated }
     * 
     */
    public OnInstantMessageMaxMessageSizeUpdated createOnInstantMessageMaxMessageSizeUpdated() {
        return new OnInstantMessageMaxMessageSizeUpdated();
    }

    /**
     * Create an instance of {@link OnInstantMessageSnapshot }
     * 
     */
    public OnInstantMessageSnapshot createOnInstantMessageSnapshot() {
        // instantMessageData stays null until it is set, and the capabilities list until its
        // getter runs.
        return new OnInstantMessageSnapshot();
    }

    /**
     * Create an instance of {@link OnChatRoomBookmarkRemoved }
     * 
     */
    public OnChatRoomBookmarkRemoved createOnChatRoomBookmarkRemoved() {
        return new OnChatRoomBookmarkRemoved();
    }

}
