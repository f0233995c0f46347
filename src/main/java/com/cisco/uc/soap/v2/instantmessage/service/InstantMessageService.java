/*
 * Declares the SOAP contract for an instant messaging service as a JAX-WS endpoint interface. The
 * server launcher publishes an InstantMessageServiceImpl, and InstantMessageService_Service hands
 * out client proxies of this type. Every operation takes clientId first and is sent as a
 * document/literal wrapped call: JAX-WS packs the arguments into the named request wrapper class
 * and unpacks the result from the response wrapper. Each operation declares its own checked
 * exception, which is the Java form of a SOAP fault. The interface fixes no order among its calls,
 * so any sequencing rule belongs to the implementation.
 */
package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com",
            name = "InstantMessageService")
@XmlSeeAlso({ ObjectFactory.class,
	com.cisco.uc.soap.v2.base.ObjectFactory.class,
	com.cisco.uc.soap.v2.instantmessage.types.ObjectFactory.class })
public interface InstantMessageService {

    // The SOAPAction is .../createRoom while the body element is createChatRoom, so anything that
    // routes on the action header must send that value. The room is created from a clientId and a
    // conversationId, and a failure surfaces as CreateChatRoomException.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/createRoom")
    @RequestWrapper(localName = "createChatRoom", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoom")
    @ResponseWrapper(localName = "createChatRoomResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoomResponse")
    public void createChatRoom(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId)
    throws CreateChatRoomException
    ;

    // Addresses the room by roomUri rather than by conversationId and carries a free-text reason.
    // The empty targetNamespace on each @WebParam makes these child elements unqualified inside
    // the qualified wrapper.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/destroyChatRoom")
    @RequestWrapper(localName = "destroyChatRoom", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoom")
    @ResponseWrapper(localName = "destroyChatRoomResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoomResponse")
    public void destroyChatRoom(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "roomUri", targetNamespace = "")
        String roomUri,
        @WebParam(name = "reason", targetNamespace = "")
        String reason)
    throws DestroyChatRoomException
    ;

    // Takes only clientId. The void return means the response wrapper has no payload, so success
    // is shown only by the absence of a SubscribeException fault.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
    throws SubscribeException
    ;

    // The bookmark is passed as a whole ChatRoomBookmark object, bound through the types
    // ObjectFactory named in @XmlSeeAlso.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/removeChatRoomBookmark")
    @RequestWrapper(localName = "removeChatRoomBookmark", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmark")
    @ResponseWrapper(localName = "removeChatRoomBookmarkResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmarkResponse")
    public void removeChatRoomBookmark(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "chatRoomBookmark", targetNamespace = "")
        ChatRoomBookmark chatRoomBookmark)
    throws RemoveChatRoomBookmarkException
    ;

    // Has the same single-clientId shape and empty response as subscribe, and fails with
    // UnsubscribeException.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
    throws UnsubscribeException
    ;

    // Uses conversationId, the same identifier that createChatRoom, sendInstantMessage and
    // setIsTypingIndicator take, while the room operations use roomUri instead.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/markConversationRead")
    @RequestWrapper(localName = "markConversationRead", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.MarkConversationRead")
    @ResponseWrapper(localName = "markConversationReadResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.MarkConversationReadResponse")
    public void markConversationRead(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId)
    throws MarkConversationReadException
    ;

    // Takes a list and returns one. The roomUris list is sent as repeated roomUris elements, and
    // the result comes back as repeated availableRoomUris elements that JAX-WS unwraps into a
    // List<String>. An empty input list is sent as no elements, and which URIs appear in the
    // result is decided by the implementation.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/doesChatRoomExist")
    @WebResult(name = "availableRoomUris", targetNamespace = "")
    @RequestWrapper(localName = "doesChatRoomExist", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExist")
    @ResponseWrapper(localName = "doesChatRoomExistResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExistResponse")
    public List<String> doesChatRoomExist(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "roomUris", targetNamespace = "")
        List<String> roomUris)
    throws DoesChatRoomExistException
    ;

    // Has the same roomUri-plus-reason argument shape as destroyChatRoom but its own wrapper
    // classes and RejectChatRoomInviteException.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/rejectChatRoomInvite")
    @RequestWrapper(localName = "rejectChatRoomInvite", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInvite")
    @ResponseWrapper(localName = "rejectChatRoomInviteResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInviteResponse")
    public void rejectChatRoomInvite(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "roomUri", targetNamespace = "")
        String roomUri,
        @WebParam(name = "reason", targetNamespace = "")
        String reason)
    throws RejectChatRoomInviteException
    ;

    // Takes only clientId, like subscribe and unsubscribe. Nothing here makes one of these calls a
    // precondition for another.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/initialize")
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
    throws InitializeException
    ;

    // The flag is a primitive boolean, so it cannot be null on the Java side. The same holds for
    // enabled in setDNDNoNotifyEnabled and isTyping in setIsTypingIndicator.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/setIncomingPayloadPlaintextOnly")
    @RequestWrapper(localName = "setIncomingPayloadPlaintextOnly", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnly")
    @ResponseWrapper(localName = "setIncomingPayloadPlaintextOnlyResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnlyResponse")
    public void setIncomingPayloadPlaintextOnly(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "plainTextOnly", targetNamespace = "")
        boolean plainTextOnly)
    throws SetIncomingPayloadPlaintextOnlyException
    ;

    // One of two operations that return a value. @WebResult reads the primitive boolean from the
    // allowed element of the response wrapper. It takes the same clientId and roomUri pair as
    // destroyChatRoom, and a fault arrives as IsDestroyChatRoomAllowedException instead of a
    // return value.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/isDestroyChatRoomAllowed")
    @WebResult(name = "allowed", targetNamespace = "")
    @RequestWrapper(localName = "isDestroyChatRoomAllowed", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowed")
    @ResponseWrapper(localName = "isDestroyChatRoomAllowedResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowedResponse")
    public boolean isDestroyChatRoomAllowed(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "roomUri", targetNamespace = "")
        String roomUri)
    throws IsDestroyChatRoomAllowedException
    ;

    // A single call carries one InstantMessageContent together with participantUris, which is
    // marshalled as repeated elements. Unlike sendInstantMessage, it has no conversationId.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/sendWebConferenceInvites")
    @RequestWrapper(localName = "sendWebConferenceInvites", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvites")
    @ResponseWrapper(localName = "sendWebConferenceInvitesResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvitesResponse")
    public void sendWebConferenceInvites(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "participantUris", targetNamespace = "")
        List<String> participantUris,
        @WebParam(name = "inviteMessage", targetNamespace = "")
        InstantMessageContent inviteMessage)
    throws SendWebConferenceInvitesException
    ;

    // Takes the same clientId and ChatRoomBookmark pair as removeChatRoomBookmark, with its own
    // wrapper classes and AddChatRoomBookmarkException.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/addChatRoomBookmark")
    @RequestWrapper(localName = "addChatRoomBookmark", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmark")
    @ResponseWrapper(localName = "addChatRoomBookmarkResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmarkResponse")
    public void addChatRoomBookmark(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "chatRoomBookmark", targetNamespace = "")
        ChatRoomBookmark chatRoomBookmark)
    throws AddChatRoomBookmarkException
    ;

    // Sets a per-client flag through a primitive boolean enabled. Like the other setters it
    // returns nothing, so the new state is not echoed back to the caller.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/setDNDNoNotifyEnabled")
    @RequestWrapper(localName = "setDNDNoNotifyEnabled", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabled")
    @ResponseWrapper(localName = "setDNDNoNotifyEnabledResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabledResponse")
    public void setDNDNoNotifyEnabled(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "enabled", targetNamespace = "")
        boolean enabled)
    throws SetDNDNoNotifyEnabledException
    ;

    // The password travels as an ordinary string element of the joinChatRoom body, next to
    // clientId and roomUri.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/joinChatRoom")
    @RequestWrapper(localName = "joinChatRoom", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoom")
    @ResponseWrapper(localName = "joinChatRoomResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoomResponse")
    public void joinChatRoom(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "roomUri", targetNamespace = "")
        String roomUri,
        @WebParam(name = "password", targetNamespace = "")
        String password)
    throws JoinChatRoomException
    ;

    // The content is an InstantMessageContent bound through the types ObjectFactory from
    // @XmlSeeAlso, sent into the conversation named by conversationId. A failure arrives as
    // SendInstantMessageException.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/sendInstantMessage")
    @RequestWrapper(localName = "sendInstantMessage", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessage")
    @ResponseWrapper(localName = "sendInstantMessageResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessageResponse")
    public void sendInstantMessage(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "instantMessageContent", targetNamespace = "")
        InstantMessageContent instantMessageContent)
    throws SendInstantMessageException
    ;

    // Reports typing state for one conversation through a primitive boolean isTyping. It shares
    // the conversationId argument with sendInstantMessage and markConversationRead.
    @WebMethod(action = "http://service.instantmessage.v2.soap.uc.cisco.com/setIsTypingIndicator")
    @RequestWrapper(localName = "setIsTypingIndicator", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicator")
    @ResponseWrapper(localName = "setIsTypingIndicatorResponse", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicatorResponse")
    public void setIsTypingIndicator(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "isTyping", targetNamespace = "")
        boolean isTyping)
    throws SetIsTypingIndicatorException
    ;
}
