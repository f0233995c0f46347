package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.cisco.uc.soap.v2.instantmessage.service package.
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
     * schema derived classes for package:
     * com.cisco.uc.soap.v2.instantmessage.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        // A JAXB context built from this package name finds this registry, so every root element
        // class of the package needs a create method here. Each method returns a fresh instance
        // with every field unset.
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link SetIncomingPayloadPlaintextOnly }
     * 
     */
    public SetIncomingPayloadPlaintextOnly createSetIncomingPayloadPlaintextOnly() {
        return new SetIncomingPayloadPlaintextOnly();
    }

    /**
     * Create an instance of {@link RejectChatRoomInvite }
     * 
     */
    public RejectChatRoomInvite createRejectChatRoomInvite() {
        // All three fields start null. The required ones are still omitted from the XML if never
        // set.
        return new RejectChatRoomInvite();
    }

    /**
     * Create an instance of {@link SetDNDNoNotifyEnabled }
     * 
     */
    public SetDNDNoNotifyEnabled createSetDNDNoNotifyEnabled() {
        return new SetDNDNoNotifyEnabled();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     * 
     */
    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link Initialize }
     * 
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link SetIncomingPayloadPlaintextOnlyResponse }
     * 
     */
    public SetIncomingPayloadPlaintextOnlyResponse createSetIncomingPayloadPlaintextOnlyResponse() {
        return new SetIncomingPayloadPlaintextOnlyResponse();
    }

    /**
     * Create an instance of {@link MarkConversationRead }
     * 
     */
    public MarkConversationRead createMarkConversationRead() {
        // clientId and conversationId start null. Set both before sending, since nothing checks
        // them on marshal.
        return new MarkConversationRead();
    }

    /**
     * Create an instance of {@link SendWebConferenceInvites }
     * 
     */
    public SendWebConferenceInvites createSendWebConferenceInvites() {
        // participantUris starts null but is created empty on the first getParticipantUris call.
        // Add URIs through that list.
        return new SendWebConferenceInvites();
    }

    /**
     * Create an instance of {@link JoinChatRoom }
     * 
     */
    public JoinChatRoom createJoinChatRoom() {
        // password may stay null. It is the only optional element here and is then left out.
        return new JoinChatRoom();
    }

    /**
     * Create an instance of {@link AddChatRoomBookmarkResponse }
     * 
     */
    public AddChatRoomBookmarkResponse createAddChatRoomBookmarkResponse() {
        return new AddChatRoomBookmarkResponse();
    }

    /**
     * Create an instance of {@link RejectChatRoomInviteResponse }
     * 
     */
    public RejectChatRoomInviteResponse createRejectChatRoomInviteResponse() {
        // Like the other empty responses, this has no fields to fill in.
        return new RejectChatRoomInviteResponse();
    }

    /**
     * Create an instance of {@link SendInstantMessageResponse }
     * 
     */
    public SendInstantMessageResponse createSendInstantMessageResponse() {
        // Empty response; there is nothing to set after creation.
        return new SendInstantMessageResponse();
    }

    /**
     * Create an instance of {@link RemoveChatRoomBookmark }
     * 
     */
    public RemoveChatRoomBookmark createRemoveChatRoomBookmark() {
        // The bookmark field starts null. Set a ChatRoomBookmark as well as clientId, because
        // neither is checked when marshalling.
        return new RemoveChatRoomBookmark();
    }

    /**
     * Create an instance of {@link JoinChatRoomResponse }
     * 
     */
    public JoinChatRoomResponse createJoinChatRoomResponse() {
        // The response has no elements, so an instance carries nothing beyond its presence.
        return new JoinChatRoomResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link DestroyChatRoomResponse }
     * 
     */
    public DestroyChatRoomResponse createDestroyChatRoomResponse() {
        return new DestroyChatRoomResponse();
    }

    /**
     * Create an instance of {@link CreateChatRoom }
     * 
     */
    public CreateChatRoom createCreateChatRoom() {
        return new CreateChatRoom();
    }

    /**
     * Create an instance of {@link IsDestroyChatRoomAllowed }
     * 
     */
    public IsDestroyChatRoomAllowed createIsDestroyChatRoomAllowed() {
        return new IsDestroyChatRoomAllowed();
    }

    /**
     * Create an instance of {@link SetIsTypingIndicator }
     * 
     */
    public SetIsTypingIndicator createSetIsTypingIndicator() {
        return new SetIsTypingIndicator();
    }

    /**
     * Create an instance of {@link SetIsTypingIndicatorResponse }
     * 
     */
    public SetIsTypingIndicatorResponse createSetIsTypingIndicatorResponse() {
        return new SetIsTypingIndicatorResponse();
    }

    /**
     * Create an instance of {@link IsDestroyChatRoomAllowedResponse }
     * 
     */
    public IsDestroyChatRoomAllowedResponse createIsDestroyChatRoomAllowedResponse() {
        // allowed starts false, so an unset response reads as not allowed.
        return new IsDestroyChatRoomAllowedResponse();
    }

    /**
     * Create an instance of {@link DoesChatRoomExistResponse }
     * 
     */
    public DoesChatRoomExistResponse createDoesChatRoomExistResponse() {
        return new DoesChatRoomExistResponse();
    }

    /**
     * Create an instance of {@link DestroyChatRoom }
     * 
     */
    public DestroyChatRoom createDestroyChatRoom() {
        return new DestroyChatRoom();
    }

    /**
     * Create an instance of {@link RemoveChatRoomBookmarkResponse }
     * 
     */
    public RemoveChatRoomBookmarkResponse createRemoveChatRoomBookmarkResponse() {
        return new RemoveChatRoomBookmarkResponse();
    }

    /**
     * Create an instance of {@link AddChatRoomBookmark }
     * 
     */
    public AddChatRoomBookmark createAddChatRoomBookmark() {
        return new AddChatRoomBookmark();
    }

    /**
     * Create an instance of {@link DoesChatRoomExist }
     * 
     */
    public DoesChatRoomExist createDoesChatRoomExist() {
        return new DoesChatRoomExist();
    }

    /**
     * Create an instance of {@link SendInstantMessage }
     * 
     */
    public SendInstantMessage createSendInstantMessage() {
        // instantMessageContent starts null, along with both identifiers.
        return new SendInstantMessage();
    }

    /**
     * Create an instance of {@link CreateChatRoomResponse }
     * 
     */
    public CreateChatRoomResponse createCreateChatRoomResponse() {
        return new CreateChatRoomResponse();
    }

    /**
     * Create an instance of {@link MarkConversationReadResponse }
     * 
     */
    public MarkConversationReadResponse createMarkConversationReadResponse() {
        return new MarkConversationReadResponse();
    }

    /**
     * Create an instance of {@link SetDNDNoNotifyEnabledResponse }
     * 
     */
    public SetDNDNoNotifyEnabledResponse createSetDNDNoNotifyEnabledResponse() {
        return new SetDNDNoNotifyEnabledResponse();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link SendWebConferenceInvitesResponse }
     * 
     */
    public SendWebConferenceInvitesResponse createSendWebConferenceInvitesResponse() {
        return new SendWebConferenceInvitesResponse();
    }

}
