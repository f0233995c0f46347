/*
 * Implements the SOAP instant-messaging endpoint so that each operation only records that it was
 * called. Each one logs its operation name at INFO, then prints every argument on its own line to
 * standard output, in parameter order. No method stores anything, so calls can come in any order
 * and none affects a later one. The two query operations give fixed answers. No method body throws
 * its declared exception.
 */
package com.cisco.uc.soap.v2.instantmessage.service;

import com.cisco.uc.soap.v2.instantmessage.types.ChatRoomBookmark;
import com.cisco.uc.soap.v2.instantmessage.types.InstantMessageContent;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take the whole contract from InstantMessageService, so
 * mapping annotations added to this class are ignored. serviceName and portName must match SERVICE
 * and InstantMessageServiceSOAP in InstantMessageService_Service, or clients built from it will
 * not find this port.
 */
@WebService(serviceName = "InstantMessageService", portName = "InstantMessageServiceSOAP", targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com", wsdlLocation = "classpath:InstantMessageService.wsdl", endpointInterface = "com.cisco.uc.soap.v2.instantmessage.service.InstantMessageService")
public class InstantMessageServiceImpl implements InstantMessageService {

    /**
     * java.util.logging logger named after this class; each operation logs its name at INFO before
     * echoing its arguments to standard output.
     */
    private static final Logger LOG = Logger.getLogger(InstantMessageServiceImpl.class.getName());

    @Override
    public void createChatRoom(java.lang.String clientId, java.lang.String conversationId) throws CreateChatRoomException {
        // With the default java.util.logging setup, this INFO record goes to standard error while
        // the println output goes to standard output, so the two streams can interleave
        // differently across calls.
        LOG.info("Executing operation createChatRoom");
        // println(String) prints the text null for a null argument, so a missing id shows up as
        // the word null rather than raising an exception.
        System.out.println(clientId);
        System.out.println(conversationId);
    }

    /**
     * Writes three lines per call: client id, room URI and reason. The reason is printed as given,
     * unlike the password in joinChatRoom.
     */
    @Override
    public void destroyChatRoom(java.lang.String clientId, java.lang.String roomUri, java.lang.String reason) throws DestroyChatRoomException {
        LOG.info("Executing operation destroyChatRoom");
        System.out.println(clientId);
        System.out.println(roomUri);
        System.out.println(reason);
    }

    /**
     * Only the client id is printed. The INFO record is therefore the only thing that tells a
     * subscribe call from an unsubscribe or initialize call.
     */
    @Override
    public void subscribe(java.lang.String clientId) throws SubscribeException {
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    /**
     * The bookmark is printed through its own toString.
     */
    @Override
    public void removeChatRoomBookmark(java.lang.String clientId, ChatRoomBookmark chatRoomBookmark) throws RemoveChatRoomBookmarkException {
        LOG.info("Executing operation removeChatRoomBookmark");
        System.out.println(clientId);
        System.out.println(chatRoomBookmark);
    }

    /**
     * No subscription is recorded by subscribe, so there is nothing to remove here. A call without
     * a prior subscribe behaves the same.
     */
    @Override
    public void unsubscribe(java.lang.String clientId) throws UnsubscribeException {
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /**
     * No read marker is kept for the conversation, so repeating this call has no further effect.
     */
    @Override
    public void markConversationRead(java.lang.String clientId, java.lang.String conversationId) throws MarkConversationReadException {
        LOG.info("Executing operation markConversationRead");
        System.out.println(clientId);
        System.out.println(conversationId);
    }

    @Override
    public java.util.List<java.lang.String> doesChatRoomExist(java.lang.String clientId, java.util.List<java.lang.String> roomUris) throws DoesChatRoomExistException {
        LOG.info("Executing operation doesChatRoomExist");
        System.out.println(clientId);
        // The URI list prints in List.toString form. A null list prints as null, and an empty one
        // prints as [].
        System.out.println(roomUris);
        // Returns null for every input, so callers must handle an absent list.
        java.util.List<java.lang.String> _return = null;
        return _return;
    }

    @Override
    public void rejectChatRoomInvite(java.lang.String clientId, java.lang.String roomUri, java.lang.String reason) throws RejectChatRoomInviteException {
        LOG.info("Executing operation rejectChatRoomInvite");
        System.out.println(clientId);
        System.out.println(roomUri);
        System.out.println(reason);
    }

    /**
     * Nothing is set up here, and no other operation checks whether initialize has run first.
     */
    @Override
    public void initialize(java.lang.String clientId) throws InitializeException {
        LOG.info("Executing operation initialize");
        System.out.println(clientId);
    }

    /**
     * Primitive flags print as true or false.
     */
    @Override
    public void setIncomingPayloadPlaintextOnly(java.lang.String clientId, boolean plainTextOnly) throws SetIncomingPayloadPlaintextOnlyException {
        LOG.info("Executing operation setIncomingPayloadPlaintextOnly");
        System.out.println(clientId);
        System.out.println(plainTextOnly);
    }

    @Override
    public boolean isDestroyChatRoomAllowed(java.lang.String clientId, java.lang.String roomUri) throws IsDestroyChatRoomAllowedException {
        LOG.info("Executing operation isDestroyChatRoomAllowed");
        System.out.println(clientId);
        System.out.println(roomUri);
        // Answers false for every client and room.
        boolean _return = false;
        return _return;
    }

    /**
     * The participant list prints in List.toString form, e.g. [a, b].
     */
    @Override
    public void sendWebConferenceInvites(java.lang.String clientId, java.util.List<java.lang.String> participantUris, InstantMessageContent inviteMessage) throws SendWebConferenceInvitesException {
        // Three lines per call: client id, participant list, then the invite content through its
        // toString.
        LOG.info("Executing operation sendWebConferenceInvites");
        System.out.println(clientId);
        System.out.println(participantUris);
        System.out.println(inviteMessage);
    }

    /**
     * The bookmark is not stored anywhere. Adding and then removing the same bookmark leaves only
     * printed output.
     */
    @Override
    public void addChatRoomBookmark(java.lang.String clientId, ChatRoomBookmark chatRoomBookmark) throws AddChatRoomBookmarkException {
        LOG.info("Executing operation addChatRoomBookmark");
        System.out.println(clientId);
        System.out.println(chatRoomBookmark);
    }

    /**
     * The do-not-disturb setting is not kept, so no later operation reads the enabled value.
     */
    @Override
    public void setDNDNoNotifyEnabled(java.lang.String clientId, boolean enabled) throws SetDNDNoNotifyEnabledException {
        LOG.info("Executing operation setDNDNoNotifyEnabled");
        System.out.println(clientId);
        System.out.println(enabled);
    }

    @Override
    public void joinChatRoom(java.lang.String clientId, java.lang.String roomUri, java.lang.String password) throws JoinChatRoomException {
        // The room URI and client id are printed as given. Only the third argument is masked
        // below.
        LOG.info("Executing operation joinChatRoom");
        System.out.println(clientId);
        System.out.println(roomUri);
        // The room password is masked rather than printed.
        System.out.println(password == null ? null : "****");
    }

    /**
     * Message content is printed through its toString, so whatever that method includes reaches
     * standard output.
     */
    @Override
    public void sendInstantMessage(java.lang.String clientId, java.lang.String conversationId, InstantMessageContent instantMessageContent) throws SendInstantMessageException {
        // A null content object prints as null rather than raising an exception, because
        // println(Object) goes through String.valueOf.
        LOG.info("Executing operation sendInstantMessage");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(instantMessageContent);
    }

    @Override
    public void setIsTypingIndicator(java.lang.String clientId, java.lang.String conversationId, boolean isTyping) throws SetIsTypingIndicatorException {
        // Three lines per call: client id, conversation id, and the typing flag. A quick sequence
        // of true and false calls produces alternating output lines, with no state kept between
        // them.
        LOG.info("Executing operation setIsTypingIndicator");
        System.out.println(clientId);
        System.out.println(conversationId);
        System.out.println(isTyping);
    }

}
