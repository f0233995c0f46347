/*
 * Declares the SOAP callback operations that a client endpoint exposes for instant message events.
 * Every operation is one-way, so the sender gets no reply and cannot see a failure in the
 * receiver. All operations except onError use wrapped style: the parameters arrive inside a
 * wrapper element named after the operation, bound to a same-named class in this package, and each
 * parameter is an unqualified child element. onError instead takes the whole OnError body element
 * in the Base namespace.
 */
package com.cisco.uc.soap.v2.instantmessage.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessage;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageCapability;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageData;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

@WebService(targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", name = "InstantMessageCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.instantmessage.types.ObjectFactory.class, ObjectFactory.class})
public interface InstantMessageCallbackListener {


    // Reports the copy-paste setting as a single boolean. Like every wrapped operation here, it
    // begins with sequenceNumber and clientId.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onIsCopyPasteEnabledUpdated")
    @Oneway
    @RequestWrapper(localName = "onIsCopyPasteEnabledUpdated", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnIsCopyPasteEnabledUpdated")
    public void onIsCopyPasteEnabledUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "isEnabled", targetNamespace = "")
        boolean isEnabled);

    // Passes the maximum message size as a plain int; nothing here states or checks a unit or
    // range.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onInstantMessageMaxMessageSizeUpdated")
    @Oneway
    @RequestWrapper(localName = "onInstantMessageMaxMessageSizeUpdated", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessageMaxMessageSizeUpdated")
    public void onInstantMessageMaxMessageSizeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "maxMessageSize", targetNamespace = "")
        int maxMessageSize);

    // Typing state for one participant in one conversation, identified by the two string ids and a
    // boolean.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onIsTypingIndicator")
    @Oneway
    @RequestWrapper(localName = "onIsTypingIndicator", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnIsTypingIndicator")
    public void onIsTypingIndicator(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "participantId", targetNamespace = "")
        String participantId,
        @WebParam(name = "isTyping", targetNamespace = "")
        boolean isTyping);

    // Delivers added bookmarks as a list, so one call can carry several of them.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onChatRoomBookmarksAdded")
    @Oneway
    @RequestWrapper(localName = "onChatRoomBookmarksAdded", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnChatRoomBookmarksAdded")
    public void onChatRoomBookmarksAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "chatRoomBookmarks", targetNamespace = "")
        List<ChatRoomBookmark> chatRoomBookmarks);

    // Removal takes a single ChatRoomBookmark rather than a list, so removing several bookmarks
    // takes several calls.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onChatRoomBookmarkRemoved")
    @Oneway
    @RequestWrapper(localName = "onChatRoomBookmarkRemoved", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnChatRoomBookmarkRemoved")
    public void onChatRoomBookmarkRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "chatRoomBookmark", targetNamespace = "")
        ChatRoomBookmark chatRoomBookmark);

    // Carries one boolean for the DNDNoNotify setting, after the usual sequence and client
    // parameters.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onDNDNoNotifyEnabledUpdated")
    @Oneway
    @RequestWrapper(localName = "onDNDNoNotifyEnabledUpdated", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnDNDNoNotifyEnabledUpdated")
    public void onDNDNoNotifyEnabledUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "enabled", targetNamespace = "")
        boolean enabled);

    // New messages for one conversation arrive as a list tagged with conversationId. The element
    // name instantmessages is all lower case and must stay that way to match the wrapper.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onInstantMessagesAdded")
    @Oneway
    @RequestWrapper(localName = "onInstantMessagesAdded", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessagesAdded")
    public void onInstantMessagesAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "instantmessages", targetNamespace = "")
        List<InstantMessage> instantmessages);

    // BARE style overrides the wrapped default: the OnError bean is itself the SOAP body element,
    // named onError in the Base namespace. No sequenceNumber or clientId parameters sit beside it.
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onError")
    @Oneway
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        OnError parameters);

    // Sends a list of InstantMessageCapability values. The snapshot operation below carries the
    // same kind of list alongside InstantMessageData.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @Oneway
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<InstantMessageCapability> capabilities);

    // Bundles InstantMessageData with the capability list in one call, so a receiver can take both
    // from a single message.
    @WebMethod(action = "http://client.instantmessage.v2.soap.uc.cisco.com/onInstantMessageSnapshot")
    @Oneway
    @RequestWrapper(localName = "onInstantMessageSnapshot", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.client.OnInstantMessageSnapshot")
    public void onInstantMessageSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "instantMessageData", targetNamespace = "")
        InstantMessageData instantMessageData,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<InstantMessageCapability> capabilities);

}
