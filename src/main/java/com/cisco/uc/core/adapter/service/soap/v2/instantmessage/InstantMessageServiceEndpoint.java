/*
 * Exposes the instant messaging operations as SOAP handlers. Spring WS picks a handler by matching
 * the request payload's root element name and namespace against each @PayloadRoot. The handler
 * copies the request's fields into one call on the injected InstantMessageService and returns a
 * response object. Every operation passes the clientId first, so the service, not this class,
 * decides which client session is meant. Where an operation has no result, the response is empty,
 * and its arrival is the caller's only sign of success. Any exception from the service leaves the
 * handler before a response is built.
 */
package com.cisco.uc.core.adapter.service.soap.v2.instantmessage;

import com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmarkException;
import com.cisco.uc.soap.v2.instantmessage.service.AddChatRoomBookmarkResponse;
import com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoom;
import com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.CreateChatRoomResponse;
import com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoom;
import com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.DestroyChatRoomResponse;
import com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExist;
import com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExistException;
import com.cisco.uc.soap.v2.instantmessage.service.DoesChatRoomExistResponse;
import com.cisco.uc.soap.v2.instantmessage.service.Initialize;
import com.cisco.uc.soap.v2.instantmessage.service.InitializeException;
import com.cisco.uc.soap.v2.instantmessage.service.InitializeResponse;
import com.cisco.uc.soap.v2.instantmessage.service.InstantMessageService;
import com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowed;
import com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowedException;
import com.cisco.uc.soap.v2.instantmessage.service.IsDestroyChatRoomAllowedResponse;
import com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoom;
import com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoomException;
import com.cisco.uc.soap.v2.instantmessage.service.JoinChatRoomResponse;
import com.cisco.uc.soap.v2.instantmessage.service.MarkConversationRead;
import com.cisco.uc.soap.v2.instantmessage.service.MarkConversationReadException;
import com.cisco.uc.soap.v2.instantmessage.service.MarkConversationReadResponse;
import com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInvite;
import com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInviteException;
import com.cisco.uc.soap.v2.instantmessage.service.RejectChatRoomInviteResponse;
import com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmarkException;
import com.cisco.uc.soap.v2.instantmessage.service.RemoveChatRoomBookmarkResponse;
import com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessage;
import com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessageException;
import com.cisco.uc.soap.v2.instantmessage.service.SendInstantMessageResponse;
import com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvites;
import com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvitesException;
import com.cisco.uc.soap.v2.instantmessage.service.SendWebConferenceInvitesResponse;
import com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabled;
import com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabledException;
import com.cisco.uc.soap.v2.instantmessage.service.SetDNDNoNotifyEnabledResponse;
import com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnly;
import com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnlyException;
import com.cisco.uc.soap.v2.instantmessage.service.SetIncomingPayloadPlaintextOnlyResponse;
import com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicator;
import com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicatorException;
import com.cisco.uc.soap.v2.instantmessage.service.SetIsTypingIndicatorResponse;
import com.cisco.uc.soap.v2.instantmessage.service.Subscribe;
import com.cisco.uc.soap.v2.instantmessage.service.SubscribeException;
import com.cisco.uc.soap.v2.instantmessage.service.SubscribeResponse;
import com.cisco.uc.soap.v2.instantmessage.service.Unsubscribe;
import com.cisco.uc.soap.v2.instantmessage.service.UnsubscribeException;
import com.cisco.uc.soap.v2.instantmessage.service.UnsubscribeResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * SOAP endpoint that forwards InstantMessageService requests to the InstantMessageService implementation.
 */
@Endpoint
public class InstantMessageServiceEndpoint {

    /**
     * Must be set before the first request, because every handler uses it without a check.
     */
    private InstantMessageService instantMessageService;

    /**
     * This reference is the only state the handlers share; nothing here wraps or copies it, so
     * every call goes straight to the object passed in last.
     */
    public void setInstantMessageService(InstantMessageService instantMessageService) {
        this.instantMessageService = instantMessageService;
    }

    /**
     * localPart must equal the request's root element name exactly, and every handler here uses
     * the same namespace; a request matching neither finds no handler in this class.
     */
    @PayloadRoot(localPart = "createChatRoom", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public CreateChatRoomResponse createChatRoom(CreateChatRoom request) throws CreateChatRoomException {
        // Whatever the service does with the conversation id, none of it reaches the reply, which
        // stays an empty CreateChatRoomResponse.
        instantMessageService.createChatRoom(request.getClientId(), request.getConversationId());
        return new CreateChatRoomResponse();
    }

    @PayloadRoot(localPart = "destroyChatRoom", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public DestroyChatRoomResponse destroyChatRoom(DestroyChatRoom request) throws DestroyChatRoomException {
        // The room URI and reason are forwarded as given; this handler makes no check on either,
        // so an absent reason reaches the service as null.
        instantMessageService.destroyChatRoom(request.getClientId(), request.getRoomUri(), request.getReason());
        return new DestroyChatRoomResponse();
    }

    @PayloadRoot(localPart = "subscribe", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
        // Takes only the client id; nothing here stops a second subscribe for the same client, so
        // what a repeat does is up to the service.
        instantMessageService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }

    @PayloadRoot(localPart = "removeChatRoomBookmark", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public RemoveChatRoomBookmarkResponse removeChatRoomBookmark(RemoveChatRoomBookmark request) throws RemoveChatRoomBookmarkException {
        // Hands over the bookmark object the request binding produced, without copying or checking
        // it here; addChatRoomBookmark further down passes the same field.
        instantMessageService.removeChatRoomBookmark(request.getClientId(), request.getChatRoomBookmark());
        return new RemoveChatRoomBookmarkResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
        // Counterpart of subscribe, with the same single client id and an empty reply.
        instantMessageService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "markConversationRead", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public MarkConversationReadResponse markConversationRead(MarkConversationRead request) throws MarkConversationReadException {
        // The conversation id travels unchanged; the reply carries no count or state, only success
        // by arriving.
        instantMessageService.markConversationRead(request.getClientId(), request.getConversationId());
        return new MarkConversationReadResponse();
    }

    @PayloadRoot(localPart = "doesChatRoomExist", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public DoesChatRoomExistResponse doesChatRoomExist(DoesChatRoomExist request) throws DoesChatRoomExistException {
        // The response is created first because the answer travels back through its list rather
        // than through a setter.
        DoesChatRoomExistResponse response = new DoesChatRoomExistResponse();
        // The service's result is appended to the list the response exposes, so the reply lists
        // the room URIs the service returned, in that collection's iteration order.
        response.getAvailableRoomUris().addAll(instantMessageService.doesChatRoomExist(request.getClientId(), request.getRoomUris()));
        return response;
    }

    @PayloadRoot(localPart = "rejectChatRoomInvite", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public RejectChatRoomInviteResponse rejectChatRoomInvite(RejectChatRoomInvite request) throws RejectChatRoomInviteException {
        // Like destroyChatRoom, this passes a room URI and a free reason string, and it makes no
        // check on either.
        instantMessageService.rejectChatRoomInvite(request.getClientId(), request.getRoomUri(), request.getReason());
        return new RejectChatRoomInviteResponse();
    }

    @PayloadRoot(localPart = "initialize", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request) throws InitializeException {
        // Takes only the client id; this class enforces no order between initialize, subscribe and
        // the room or message calls, so any such rule belongs to the service.
        instantMessageService.initialize(request.getClientId());
        return new InitializeResponse();
    }

    @PayloadRoot(localPart = "setIncomingPayloadPlaintextOnly", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SetIncomingPayloadPlaintextOnlyResponse setIncomingPayloadPlaintextOnly(SetIncomingPayloadPlaintextOnly request) throws SetIncomingPayloadPlaintextOnlyException {
        // The flag is read with its is-prefixed getter and forwarded unchanged; this handler
        // neither stores it nor checks the client's current setting.
        instantMessageService.setIncomingPayloadPlaintextOnly(request.getClientId(), request.isPlainTextOnly());
        return new SetIncomingPayloadPlaintextOnlyResponse();
    }

    @PayloadRoot(localPart = "isDestroyChatRoomAllowed", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public IsDestroyChatRoomAllowedResponse isDestroyChatRoomAllowed(IsDestroyChatRoomAllowed request) throws IsDestroyChatRoomAllowedException {
        IsDestroyChatRoomAllowedResponse response = new IsDestroyChatRoomAllowedResponse();
        // Unlike most handlers here, the reply carries the answer; a caller must read the allowed
        // flag and cannot treat the response's arrival as permission.
        response.setAllowed(instantMessageService.isDestroyChatRoomAllowed(request.getClientId(), request.getRoomUri()));
        return response;
    }

    @PayloadRoot(localPart = "sendWebConferenceInvites", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SendWebConferenceInvitesResponse sendWebConferenceInvites(SendWebConferenceInvites request) throws SendWebConferenceInvitesException {
        // The participant URIs and the invite text go out in one service call, so the service sees
        // the whole list at once rather than one invite per participant.
        instantMessageService.sendWebConferenceInvites(request.getClientId(), request.getParticipantUris(), request.getInviteMessage());
        return new SendWebConferenceInvitesResponse();
    }

    @PayloadRoot(localPart = "addChatRoomBookmark", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public AddChatRoomBookmarkResponse addChatRoomBookmark(AddChatRoomBookmark request) throws AddChatRoomBookmarkException {
        // Mirror of removeChatRoomBookmark, taking the same bookmark field from the request.
        instantMessageService.addChatRoomBookmark(request.getClientId(), request.getChatRoomBookmark());
        return new AddChatRoomBookmarkResponse();
    }

    @PayloadRoot(localPart = "setDNDNoNotifyEnabled", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SetDNDNoNotifyEnabledResponse setDNDNoNotifyEnabled(SetDNDNoNotifyEnabled request) throws SetDNDNoNotifyEnabledException {
        // A single boolean applied per client; no conversation id is passed, so the setting cannot
        // be scoped to one room here.
        instantMessageService.setDNDNoNotifyEnabled(request.getClientId(), request.isEnabled());
        return new SetDNDNoNotifyEnabledResponse();
    }

    @PayloadRoot(localPart = "joinChatRoom", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public JoinChatRoomResponse joinChatRoom(JoinChatRoom request) throws JoinChatRoomException {
        // The password from the request goes straight to the service; this handler neither logs
        // nor keeps it.
        instantMessageService.joinChatRoom(request.getClientId(), request.getRoomUri(), request.getPassword());
        return new JoinChatRoomResponse();
    }

    @PayloadRoot(localPart = "sendInstantMessage", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SendInstantMessageResponse sendInstantMessage(SendInstantMessage request) throws SendInstantMessageException {
        // The message content object is forwarded as produced by the request binding; the reply
        // carries no id for the message that was sent.
        instantMessageService.sendInstantMessage(request.getClientId(), request.getConversationId(), request.getInstantMessageContent());
        return new SendInstantMessageResponse();
    }

    @PayloadRoot(localPart = "setIsTypingIndicator", namespace = "http://service.instantmessage.v2.soap.uc.cisco.com")
    public SetIsTypingIndicatorResponse setIsTypingIndicator(SetIsTypingIndicator request) throws SetIsTypingIndicatorException {
        // The flag from isIsTyping is passed with the conversation id, so the service decides
        // which conversation shows the indicator.
        instantMessageService.setIsTypingIndicator(request.getClientId(), request.getConversationId(), request.isIsTyping());
        return new SetIsTypingIndicatorResponse();
    }
}
