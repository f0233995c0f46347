/*
 * Exposes the conversation operations as Spring Web Services endpoint methods. Each method is
 * chosen by the local name and namespace of the incoming payload's root element. It unpacks the
 * request's fields and delegates to the injected ConversationService. Only startConversation fills
 * its response, with the new conversation id; the other methods return responses with no fields
 * set. Exceptions from the service calls are not caught and propagate out of the endpoint methods.
 */
package com.cisco.uc.core.adapter.service.soap.v2.conversation;

import com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversation;
import com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversationException;
import com.cisco.uc.soap.v2.conversation.service.AcceptIncomingConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.AddMediaToConversation;
import com.cisco.uc.soap.v2.conversation.service.AddMediaToConversationException;
import com.cisco.uc.soap.v2.conversation.service.AddMediaToConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.AddParticipants;
import com.cisco.uc.soap.v2.conversation.service.AddParticipantsException;
import com.cisco.uc.soap.v2.conversation.service.AddParticipantsResponse;
import com.cisco.uc.soap.v2.conversation.service.ConversationService;
import com.cisco.uc.soap.v2.conversation.service.EndConversation;
import com.cisco.uc.soap.v2.conversation.service.EndConversationException;
import com.cisco.uc.soap.v2.conversation.service.EndConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.Merge;
import com.cisco.uc.soap.v2.conversation.service.MergeException;
import com.cisco.uc.soap.v2.conversation.service.MergeResponse;
import com.cisco.uc.soap.v2.conversation.service.Mute;
import com.cisco.uc.soap.v2.conversation.service.MuteException;
import com.cisco.uc.soap.v2.conversation.service.MuteResponse;
import com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversation;
import com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversationException;
import com.cisco.uc.soap.v2.conversation.service.RejectIncomingConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversation;
import com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversationException;
import com.cisco.uc.soap.v2.conversation.service.RemoveMediaFromConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.RemoveParticipants;
import com.cisco.uc.soap.v2.conversation.service.RemoveParticipantsException;
import com.cisco.uc.soap.v2.conversation.service.RemoveParticipantsResponse;
import com.cisco.uc.soap.v2.conversation.service.StartConversation;
import com.cisco.uc.soap.v2.conversation.service.StartConversationException;
import com.cisco.uc.soap.v2.conversation.service.StartConversationResponse;
import com.cisco.uc.soap.v2.conversation.service.Subscribe;
import com.cisco.uc.soap.v2.conversation.service.SubscribeException;
import com.cisco.uc.soap.v2.conversation.service.SubscribeResponse;
import com.cisco.uc.soap.v2.conversation.service.Unmute;
import com.cisco.uc.soap.v2.conversation.service.UnmuteException;
import com.cisco.uc.soap.v2.conversation.service.UnmuteResponse;
import com.cisco.uc.soap.v2.conversation.service.Unsubscribe;
import com.cisco.uc.soap.v2.conversation.service.UnsubscribeException;
import com.cisco.uc.soap.v2.conversation.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfig;
import com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfigException;
import com.cisco.uc.soap.v2.conversation.service.UpdateConversationConfigResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

@Endpoint
public class ConversationServiceEndpoint {
    
    /**
     * Every handler dereferences this field, so it must be set before the first request arrives or
     * each call fails with a NullPointerException.
     */
    private ConversationService conversationService;

    public void setConversationService(ConversationService conversationService) {
        // Setter injection is the only way this class receives its service; the class has no
        // constructor argument for it.
        this.conversationService = conversationService;
    }
    
    /**
     * Every mapping uses this service-side namespace, which differs from the client-side namespace
     * ConversationCallback uses for its outgoing notifications.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
        // The client id is passed on unchanged; the endpoint does no validation of its own.
        conversationService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }
    
    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
        // Unsubscribing likewise passes only the client id, and the response returns no data.
        conversationService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }
    
    @PayloadRoot(localPart = "startConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public StartConversationResponse startConversation(StartConversation request) throws StartConversationException {
        // The participants and config are passed straight through, and the id string returned by
        // the service becomes the only field of the response.
        String conversationId = conversationService.startConversation(request.getClientId(), request.getParticipants(), request.getConversationConfig());
        StartConversationResponse response = new StartConversationResponse();
        response.setConversationId(conversationId);
        return response;
    }
    
    @PayloadRoot(localPart = "endConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public EndConversationResponse endConversation(EndConversation request) throws EndConversationException {
        // The client and conversation ids are passed through unchanged, and an empty response is
        // returned.
        conversationService.endConversation(request.getClientId(), request.getConversationId());
        return new EndConversationResponse();
    }
    
    @PayloadRoot(localPart = "acceptIncomingConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public AcceptIncomingConversationResponse acceptIncomingConversation(AcceptIncomingConversation request) throws AcceptIncomingConversationException {
        // Accepting takes the whole list of requested media types, whereas adding or removing
        // media below takes a single type.
        conversationService.acceptIncomingConversation(request.getClientId(), request.getConversationId(), request.getMediaTypes());
        return new AcceptIncomingConversationResponse();
    }
    
    @PayloadRoot(localPart = "addMediaToConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public AddMediaToConversationResponse addMediaToConversation(AddMediaToConversation request) throws AddMediaToConversationException {
        // One media type per call is added to the given conversation.
        conversationService.addMediaToConversation(request.getClientId(), request.getConversationId(), request.getMediaType());
        return new AddMediaToConversationResponse();
    }
    
    @PayloadRoot(localPart = "removeMediaFromConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public RemoveMediaFromConversationResponse removeMediaFromConversation(RemoveMediaFromConversation request) throws RemoveMediaFromConversationException {
        // One media type per call is removed, mirroring addMediaToConversation.
        conversationService.removeMediaFromConversation(request.getClientId(), request.getConversationId(), request.getMediaType());
        return new RemoveMediaFromConversationResponse();
    }
    
    @PayloadRoot(localPart = "merge", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public MergeResponse merge(Merge request) throws MergeException {
        // The first and second conversation ids are passed in the same order in which they arrive
        // in the request.
        conversationService.merge(request.getClientId(), request.getFirstConversationId(), request.getSecondConversationId());
        return new MergeResponse();
    }
    
    @PayloadRoot(localPart = "mute", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public MuteResponse mute(Mute request) throws MuteException {
        // Muting is scoped to one media type of the given conversation.
        conversationService.mute(request.getClientId(), request.getConversationId(), request.getMediaType());
        return new MuteResponse();
    }
    
    @PayloadRoot(localPart = "unmute", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public UnmuteResponse unmute(Unmute request) throws UnmuteException {
        // Unmuting takes the same three arguments as mute.
        conversationService.unmute(request.getClientId(), request.getConversationId(), request.getMediaType());
        return new UnmuteResponse();
    }
    
    @PayloadRoot(localPart = "addParticipants", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public AddParticipantsResponse addParticipants(AddParticipants request) throws AddParticipantsException {
        // The invite message is passed along with the participant list to the service.
        conversationService.addParticipants(request.getClientId(), request.getConversationId(), request.getParticipants(), request.getInviteMessage());
        return new AddParticipantsResponse();
    }
    
    @PayloadRoot(localPart = "removeParticipants", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public RemoveParticipantsResponse removeParticipants(RemoveParticipants request) throws RemoveParticipantsException {
        // Participants are removed by id, not by participant data, together with a reason.
        conversationService.removeParticipants(request.getClientId(), request.getConversationId(), request.getParticipantIds(), request.getReason());
        return new RemoveParticipantsResponse();
    }
    
    @PayloadRoot(localPart = "updateConversationConfig", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public UpdateConversationConfigResponse updateConversationConfig(UpdateConversationConfig request) throws UpdateConversationConfigException {
        // The new conversation config is passed through unconverted, because it is already a SOAP
        // type.
        conversationService.updateConversationConfig(request.getClientId(), request.getConversationId(), request.getConversationConfig());
        return new UpdateConversationConfigResponse();
    }
    
    @PayloadRoot(localPart = "rejectIncomingConversation", namespace = "http://service.conversation.v2.soap.uc.cisco.com")
    public RejectIncomingConversationResponse rejectIncomingConversation(RejectIncomingConversation request) throws RejectIncomingConversationException {
        // Rejecting an incoming conversation forwards the request's reason to the service.
        conversationService.rejectIncomingConversation(request.getClientId(), request.getConversationId(), request.getReason());
        return new RejectIncomingConversationResponse();
    }
    
}
