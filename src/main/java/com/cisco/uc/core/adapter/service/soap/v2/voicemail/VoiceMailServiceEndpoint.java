/*
 * Receives voice mail SOAP requests through Spring Web Services and forwards each one to the
 * VoiceMailService held in a single field. Every handler carries a @PayloadRoot mapping on the
 * same service namespace. A request whose root element matches a localPart is routed to that
 * method, which pulls the client id and any session id, time index or volume from the request. It
 * then calls the service method of the same name. Most handlers return an empty response object;
 * openMessagePlayerForReview fills in a session id, and the two volume getters fill in a volume.
 * Nothing is caught here, so whatever the service throws leaves the handler as is.
 */
package com.cisco.uc.core.adapter.service.soap.v2.voicemail;

import com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.CloseMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.GetSessionVolumeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.GetVolumeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.Initialize;
import com.cisco.uc.soap.v2.voicemail.service.InitializeException;
import com.cisco.uc.soap.v2.voicemail.service.InitializeResponse;
import com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReview;
import com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewException;
import com.cisco.uc.soap.v2.voicemail.service.OpenMessagePlayerForReviewResponse;
import com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.PauseMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.PlayMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SetSessionVolumeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SetVolumeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardPartMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipBackwardTimeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardPartMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.SkipForwardTimeMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayer;
import com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerException;
import com.cisco.uc.soap.v2.voicemail.service.StopMessagePlayerResponse;
import com.cisco.uc.soap.v2.voicemail.service.Subscribe;
import com.cisco.uc.soap.v2.voicemail.service.SubscribeException;
import com.cisco.uc.soap.v2.voicemail.service.SubscribeResponse;
import com.cisco.uc.soap.v2.voicemail.service.Unsubscribe;
import com.cisco.uc.soap.v2.voicemail.service.UnsubscribeException;
import com.cisco.uc.soap.v2.voicemail.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.voicemail.service.VoiceMailService;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * A SOAP web service Endpoint class for the voice mail service.
 */
@Endpoint
public class VoiceMailServiceEndpoint 
{
	/**
	 * The only state, shared by all handlers; if it is left null, every handler throws
	 * NullPointerException on its first call.
	 */
	private VoiceMailService voiceMailService;

	/**
	 * The only way the field is set, so whatever builds this endpoint has to call it before
	 * requests arrive.
	 */
	public void setVoiceMailService(VoiceMailService voiceMailService)
	{
		this.voiceMailService = voiceMailService;
	}
	
    /**
     * Only the client id is taken from the request; the response is empty, so success is signalled
     * just by returning normally.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException
    {    	
    	voiceMailService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }
    
    /**
     * Mirrors subscribe, forwarding the same single client id argument.
     */
    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException
    {
    	voiceMailService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }
    
    /**
     * Also takes only the client id; this endpoint enforces no order between subscribe, initialize
     * and the player calls, leaving that to the service.
     */
    @PayloadRoot(localPart = "initialize", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request) throws InitializeException
    {
    	voiceMailService.initialize(request.getClientId());
        return new InitializeResponse();
    }   

    /**
     * Handler for the openMessagePlayerForReview operation of the voice mail service.
     *
     * @return the response carrying the "sessionId" of the opened player.
     */
    @PayloadRoot(localPart = "openMessagePlayerForReview", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public OpenMessagePlayerForReviewResponse openMessagePlayerForReview(
            OpenMessagePlayerForReview request) throws OpenMessagePlayerForReviewException
    {
        // The message id in the request selects what to open, and the id returned by the service
        // is copied into the response as returned. This is the only handler that produces a
        // session id; the other player handlers read one from their request.
        String sessionId = voiceMailService.openMessagePlayerForReview(request.getClientId(), request.getMessageId());
        OpenMessagePlayerForReviewResponse response = new OpenMessagePlayerForReviewResponse();
        response.setSessionId(sessionId);

        return response;
    }      

    /**
     * Handler for the closeMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "closeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public CloseMessagePlayerResponse closeMessagePlayer(
            CloseMessagePlayer request) throws CloseMessagePlayerException
    {
        // The client id and session id are forwarded as a pair, the pattern shared by the pause,
        // stop and skip handlers below.
        voiceMailService.closeMessagePlayer(request.getClientId(), request.getSessionId());
        return new CloseMessagePlayerResponse();
    }      
    
    /**
     * Handler for the playMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "playMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public PlayMessagePlayerResponse playMessagePlayer(
            PlayMessagePlayer request) throws PlayMessagePlayerException
    {
        // Play is the only handler that also forwards a time index, passed through without any
        // range check here.
        voiceMailService.playMessagePlayer(request.getClientId(), request.getSessionId(), request.getTimeIndex());
        return new PlayMessagePlayerResponse();
    }          
    
    /**
     * Handler for the pauseMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "pauseMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public PauseMessagePlayerResponse pauseMessagePlayer(
            PauseMessagePlayer request) throws PauseMessagePlayerException
    {
        // Same client and session pair as close; pause and stop differ only in which service
        // method is called.
        voiceMailService.pauseMessagePlayer(request.getClientId(), request.getSessionId());
        return new PauseMessagePlayerResponse();
    }          

    /**
     * Handler for the stopMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "stopMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public StopMessagePlayerResponse stopMessagePlayer(
            StopMessagePlayer request) throws StopMessagePlayerException
    {
        voiceMailService.stopMessagePlayer(request.getClientId(), request.getSessionId());
        return new StopMessagePlayerResponse();
    } 
    
    /**
     * Handler for the skipBackwardPartMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "skipBackwardPartMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SkipBackwardPartMessagePlayerResponse skipBackwardPartMessagePlayer(
            SkipBackwardPartMessagePlayer request) throws SkipBackwardPartMessagePlayerException
    {
        // None of the four skip handlers sends a step size or part count, so how far a skip moves
        // is decided inside the service.
        voiceMailService.skipBackwardPartMessagePlayer(request.getClientId(), request.getSessionId());
        return new SkipBackwardPartMessagePlayerResponse();
    }       
    
    /**
     * Handler for the skipBackwardTimeMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "skipBackwardTimeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SkipBackwardTimeMessagePlayerResponse skipBackwardTimeMessagePlayer(
            SkipBackwardTimeMessagePlayer request) throws SkipBackwardTimeMessagePlayerException
    {
        // Moves backward by time rather than by part; the request again supplies only the client
        // and session ids.
        voiceMailService.skipBackwardTimeMessagePlayer(request.getClientId(), request.getSessionId());
        return new SkipBackwardTimeMessagePlayerResponse();
    }      
    
    /**
     * Handler for the skipForwardPartMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "skipForwardPartMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SkipForwardPartMessagePlayerResponse skipForwardPartMessagePlayer(
            SkipForwardPartMessagePlayer request) throws SkipForwardPartMessagePlayerException
    {
        // Forward counterpart of the backward part skip, with the same two arguments.
        voiceMailService.skipForwardPartMessagePlayer(request.getClientId(), request.getSessionId());
        return new SkipForwardPartMessagePlayerResponse();
    }     
    
    /**
     * Handler for the skipForwardTimeMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "skipForwardTimeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SkipForwardTimeMessagePlayerResponse skipForwardTimeMessagePlayer(
            SkipForwardTimeMessagePlayer request) throws SkipForwardTimeMessagePlayerException
    {
        // Forward counterpart of the backward time skip; like the other skips, it returns an empty
        // response.
        voiceMailService.skipForwardTimeMessagePlayer(request.getClientId(), request.getSessionId());
        return new SkipForwardTimeMessagePlayerResponse();
    }      
   
    /**
     * Handler for the getVolumeMessagePlayer operation of the voice mail service.
     *
     * @return the response carrying the global voice level {@code volume}.
     */
    @PayloadRoot(localPart = "getVolumeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public GetVolumeMessagePlayerResponse getVolumeMessagePlayer(
            GetVolumeMessagePlayer request) throws GetVolumeMessagePlayerException
    {
        // No session id is sent, so the level read here applies to the client as a whole; the int
        // from the service goes into the response unchanged.
        int volume = voiceMailService.getVolumeMessagePlayer(request.getClientId());
        GetVolumeMessagePlayerResponse response = new GetVolumeMessagePlayerResponse();
        response.setVolume(volume);

        return response;
    }     
    
    /**
     * Handler for the setVolumeMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "setVolumeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SetVolumeMessagePlayerResponse setVolumeMessagePlayer(
            SetVolumeMessagePlayer request) throws SetVolumeMessagePlayerException
    {
        // The volume is forwarded without a range check or clamping in this endpoint, so any
        // limits belong to the service.
        voiceMailService.setVolumeMessagePlayer(request.getClientId(), request.getVolume());
        return new SetVolumeMessagePlayerResponse();
    }     
    
    /**
     * Handler for the getSessionVolumeMessagePlayer operation of the voice mail service.
     *
     * @return the response carrying the session voice level {@code volume}.
     */
    @PayloadRoot(localPart = "getSessionVolumeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public GetSessionVolumeMessagePlayerResponse getSessionVolumeMessagePlayer(
            GetSessionVolumeMessagePlayer request) throws GetSessionVolumeMessagePlayerException
    {
        // Session-scoped counterpart of getVolumeMessagePlayer: the session id picks which
        // session's level is read, and the value is copied into the response unchanged.
        int volume = voiceMailService.getSessionVolumeMessagePlayer(request.getClientId(), request.getSessionId());
        GetSessionVolumeMessagePlayerResponse response = new GetSessionVolumeMessagePlayerResponse();
        response.setVolume(volume);

        return response;
    }     
    
    /**
     * Handler for the setSessionVolumeMessagePlayer operation of the voice mail service.
     */
    @PayloadRoot(localPart = "setSessionVolumeMessagePlayer", namespace = "http://service.voicemail.v2.soap.uc.cisco.com")
    public SetSessionVolumeMessagePlayerResponse setSessionVolumeMessagePlayer(
            SetSessionVolumeMessagePlayer request) throws SetSessionVolumeMessagePlayerException
    {
        // Sets one session's level; like setVolumeMessagePlayer, it passes the value through
        // unchecked and returns an empty response.
        voiceMailService.setSessionVolumeMessagePlayer(request.getClientId(), request.getSessionId(), request.getVolume());
        return new SetSessionVolumeMessagePlayerResponse();
    }     

}
