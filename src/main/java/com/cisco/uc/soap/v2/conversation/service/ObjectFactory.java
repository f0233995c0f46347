package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.conversation.service package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.conversation.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        // The binding reads this registry to find the element classes of the package. Each method
        // returns a new instance, never a shared one. Response types such as this one have no
        // content and marshal to an empty element.
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link RejectIncomingConversationResponse }
     * 
     */
    public RejectIncomingConversationResponse createRejectIncomingConversationResponse() {
        return new RejectIncomingConversationResponse();
    }

    /**
     * Create an instance of {@link RejectIncomingConversation }
     * 
     */
    public RejectIncomingConversation createRejectIncomingConversation() {
        // Request wrappers start with every field null. Each required field must be set before
        // marshalling, or the message will not match the schema.
        return new RejectIncomingConversation();
    }

    /**
     * Create an instance of {@link EndConversationResponse }
     * 
     */
    public EndConversationResponse createEndConversationResponse() {
        return new EndConversationResponse();
    }

    /**
     * Create an instance of {@link UnmuteResponse }
     * 
     */
    public UnmuteResponse createUnmuteResponse() {
        return new UnmuteResponse();
    }

    /**
     * Create an instance of {@link UpdateConversationConfig }
     * 
     */
    public UpdateConversationConfig createUpdateConversationConfig() {
        return new UpdateConversationConfig();
    }

    /**
     * Create an instance of {@link EndConversation }
     * 
     */
    public EndConversation createEndConversation() {
        return new EndConversation();
    }

    /**
     * Create an instance of {@link Merge }
     * 
     */
    public Merge createMerge() {
        // The new Merge has both conversation ids null; set both before sending.
        return new Merge();
    }

    /**
     * Create an instance of {@link AddParticipantsResponse }
     * 
     */
    public AddParticipantsResponse createAddParticipantsResponse() {
        return new AddParticipantsResponse();
    }

    /**
     * Create an instance of {@link AddMediaToConversation }
     * 
     */
    public AddMediaToConversation createAddMediaToConversation() {
        return new AddMediaToConversation();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link Unmute }
     * 
     */
    public Unmute createUnmute() {
        return new Unmute();
    }

    /**
     * Create an instance of {@link StartConversationResponse }
     * 
     */
    public StartConversationResponse createStartConversationResponse() {
        return new StartConversationResponse();
    }

    /**
     * Create an instance of {@link UpdateConversationConfigResponse }
     * 
     */
    public UpdateConversationConfigResponse createUpdateConversationConfigResponse() {
        return new UpdateConversationConfigResponse();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link RemoveMediaFromConversationResponse }
     * 
     */
    public RemoveMediaFromConversationResponse createRemoveMediaFromConversationResponse() {
        return new RemoveMediaFromConversationResponse();
    }

    /**
     * Create an instance of {@link RemoveParticipantsResponse }
     * 
     */
    public RemoveParticipantsResponse createRemoveParticipantsResponse() {
        return new RemoveParticipantsResponse();
    }

    /**
     * Create an instance of {@link MuteResponse }
     * 
     */
    public MuteResponse createMuteResponse() {
        return new MuteResponse();
    }

    /**
     * Create an instance of {@link StartConversation }
     * 
     */
    public StartConversation createStartConversation() {
        // A new request, all fields null. The matching response class is created by
        // createStartConversationResponse.
        return new StartConversation();
    }

    /**
     * Create an instance of {@link MergeResponse }
     * 
     */
    public MergeResponse createMergeResponse() {
        return new MergeResponse();
    }

    /**
     * Create an instance of {@link AddParticipants }
     * 
     */
    public AddParticipants createAddParticipants() {
        return new AddParticipants();
    }

    /**
     * Create an instance of {@link AcceptIncomingConversation }
     * 
     */
    public AcceptIncomingConversation createAcceptIncomingConversation() {
        return new AcceptIncomingConversation();
    }

    /**
     * Create an instance of {@link AcceptIncomingConversationResponse }
     * 
     */
    public AcceptIncomingConversationResponse createAcceptIncomingConversationResponse() {
        return new AcceptIncomingConversationResponse();
    }

    /**
     * Create an instance of {@link RemoveParticipants }
     * 
     */
    public RemoveParticipants createRemoveParticipants() {
        return new RemoveParticipants();
    }

    /**
     * Create an instance of {@link Mute }
     * 
     */
    public Mute createMute() {
        // mediaType starts null and is required, like clientId and conversationId.
        return new Mute();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link RemoveMediaFromConversation }
     * 
     */
    public RemoveMediaFromConversation createRemoveMediaFromConversation() {
        return new RemoveMediaFromConversation();
    }

    /**
     * Create an instance of {@link AddMediaToConversationResponse }
     * 
     */
    public AddMediaToConversationResponse createAddMediaToConversationResponse() {
        // Any request class added to the package needs a matching create method here for the
        // registry to know it.
        return new AddMediaToConversationResponse();
    }

}
