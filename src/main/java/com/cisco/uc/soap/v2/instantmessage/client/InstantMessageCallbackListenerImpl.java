/*
 * Implements the instant message callback endpoint by logging each incoming call at INFO level.
 * Each method then prints every argument to standard output, one value per line. No state is kept
 * between calls and nothing is returned, which matches the one-way operations of the interface.
 */
package com.cisco.uc.soap.v2.instantmessage.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessage;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageCapability;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageData;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface points JAX-WS at the interface, so the SOAP mapping comes from its annotations
 * and this class only supplies the method bodies.
 */
@WebService(serviceName = "InstantMessageCallbackListener", portName = "InstantMessageCallbackListenerSOAP", endpointInterface = "com.cisco.uc.soap.v2.instantmessage.client.InstantMessageCallbackListener", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageCallbackListener.wsdl")
public class InstantMessageCallbackListenerImpl implements InstantMessageCallbackListener {

    /**
     * A single java.util.logging logger named after this class; each method writes its operation
     * name to it before printing the arguments.
     */
    private static final Logger LOG = Logger.getLogger(InstantMessageCallbackListenerImpl.class.getName());

    /**
     * Booleans and ints print as true/false and as decimal digits; a null clientId prints as the
     * word null rather than failing.
     */
    public void onIsCopyPasteEnabledUpdated(int sequenceNumber,String clientId,boolean isEnabled) { 
        LOG.info("Executing operation onIsCopyPasteEnabledUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(isEnabled);
    }

    public void onInstantMessageMaxMessageSizeUpdated(int sequenceNumber,String clientId,int maxMessageSize) { 
        LOG.info("Executing operation onInstantMessageMaxMessageSizeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(maxMessageSize);
    }

    public void onIsTypingIndicator(int sequenceNumber,String clientId,String conversationId,String participantId,boolean isTyping) { 
        LOG.info("Executing operation onIsTypingIndicator");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(participantId);
        System.out.println(isTyping);
    }

    /**
     * The list prints through its own toString, and a null list prints as null.
     */
    public void onChatRoomBookmarksAdded(int sequenceNumber,String clientId,List<ChatRoomBookmark> chatRoomBookmarks) { 
        LOG.info("Executing operation onChatRoomBookmarksAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(chatRoomBookmarks);
    }

    /**
     * A single bookmark prints through its toString; a null bookmark prints as null.
     */
    public void onChatRoomBookmarkRemoved(int sequenceNumber,String clientId,ChatRoomBookmark chatRoomBookmark) { 
        LOG.info("Executing operation onChatRoomBookmarkRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(chatRoomBookmark);
    }

    public void onDNDNoNotifyEnabledUpdated(int sequenceNumber,String clientId,boolean enabled) { 
        LOG.info("Executing operation onDNDNoNotifyEnabledUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(enabled);
    }

    /**
     * Arguments print in parameter order, so conversationId comes before the message list.
     */
    public void onInstantMessagesAdded(int sequenceNumber,String clientId,String conversationId,List<InstantMessage> instantmessages) { 
        LOG.info("Executing operation onInstantMessagesAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(instantmessages);
    }

    /**
     * Only the whole OnError object is printed, through its toString, since onError has no
     * separate sequence or client arguments.
     */
    public void onError(OnError parameters) { 
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

    public void onCapabilitiesUpdated(int sequenceNumber,String clientId,List<InstantMessageCapability> capabilities) { 
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    /**
     * Prints four values in parameter order: the sequence number, the client id, the data object
     * and the capability list.
     */
    public void onInstantMessageSnapshot(int sequenceNumber,String clientId,InstantMessageData instantMessageData,List<InstantMessageCapability> capabilities) { 
        LOG.info("Executing operation onInstantMessageSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(instantMessageData);
        System.out.println(capabilities);
    }

}
