/*
 * Turns core voice mail notifications into SOAP request objects and sends them back to the client
 * through the BaseCallback machinery. Each public on* method first converts core values with
 * BaseConversions, VoiceMailSnapshotConverter or MessagePlayerEventConverter. It then fills a
 * request with the client id string from getClientID() and a number from getNextSequenceNumber(),
 * and hands the request to invoke together with a listener operation name. getCallbackClass,
 * getNamespace and getServiceName describe the VoiceMailCallbackListener target those calls are
 * addressed to.
 */
package com.cisco.uc.core.adapter.service.soap.v2.voicemail;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.adapter.service.soap.v2.voicemail.utils.MessagePlayerEventConverter;
import com.cisco.uc.core.adapter.service.soap.v2.voicemail.utils.VoiceMailSnapshotConverter;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCallback;
import com.cisco.uc.core.broker.voicemail.VoiceMailServiceCapabilities;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.voicemail.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.voicemail.client.OnMessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.client.OnMessagePlayerVolumeUpdated;
import com.cisco.uc.soap.v2.voicemail.client.OnVoiceMailSnapshot;
import com.cisco.uc.soap.v2.voicemail.client.VoiceMailCallbackListener;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerCapability;
import com.cisco.uc.soap.v2.voicemail.types.MessagePlayerEvent;
import com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

public class VoiceMailCallback extends BaseCallback implements VoiceMailServiceCallback 
{	
    /**
     * Logs under the category name "VoiceMailAdapter" instead of this class's name, so its output
     * is filtered under that category.
     */
    private static Logger logger=Logger.getLogger("VoiceMailAdapter");
    
	/**
	 * The marshaller goes straight to BaseCallback; apart from the static logger this class keeps
	 * no state of its own.
	 */
	public VoiceMailCallback(Marshaller marshaller) 
	{
		super(marshaller);
	}

	@Override
	public Class<?> getCallbackClass() {
		return VoiceMailCallbackListener.class;
	}
	
	@Override
	public String getNamespace() {
		// The namespace is the package of VoiceMailCallbackListener with its parts reversed,
		// pairing it with the listener class returned by getCallbackClass.
		return "http://client.voicemail.v2.soap.uc.cisco.com";
	}
	
	@Override
	public String getServiceName() {
		return "VoiceMailCallbackListener";
	}

	public void onError(CoreException exception)
	{
        // Logged at info level with the exception before any conversion, so the failure is
        // recorded even if conversion or sending then throws.
        logger.info("Asynchronous error notification sent to the client.", exception);
        
		com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(exception);
		
		OnError asynchErrorNotification = new OnError();
		asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
		asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
		asynchErrorNotification.setError(soapError);
		// In every method here the operation name is the request class name with a lower-case
		// first letter; onVoiceMailServiceSnapshot therefore sends "onVoiceMailSnapshot", not its
		// own method name.
		invoke(asynchErrorNotification, "onError");		
	}

    public void onCapabilitiesUpdated(List<VoiceMailServiceCapabilities> coreVoiceMailServiceCaps)
    {
	    logger.info("Sending voice mail service caps to client");

	    List<VoiceMailCapability> capabilities = VoiceMailSnapshotConverter.convertVoiceMailServiceCapabilities(coreVoiceMailServiceCaps);
	    
	    OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
	    request.setClientId(getClientID().convertClientIDToString());
	    request.setSequenceNumber(getNextSequenceNumber());
        // Capabilities are appended to the request's own list rather than set, so the converted
        // elements are copied into it.
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onCapabilitiesUpdated");
    }

    public void onMessagePlayerEvent(ClientID clientId, MessagePlayerSession coreSession, MessagePlayerEventType coreEventType, MessagePlayerEventReason coreEventReason)
    {
		// A null client id falls back to the callback's own id, and the chosen id goes into the
		// event built below.
		if (clientId == null)
		{
			clientId = getClientID();
		}
		
    	// The checks run before any conversion, so the converters below never receive a null
    	// session, type or reason.
    	if (coreSession == null)
    	{
    		throw new IllegalArgumentException("Missing required argument: coreSession, of type MessagePlayerSession.");
    	}
    	// A missing event type is taken from the session's status. For example, a null type with a
    	// session whose getStatus() returns UNKNOWN passes this block and is then rejected by the
    	// UNKNOWN check.
    	if (coreEventType == null)
    	{
    		coreEventType = coreSession.getStatus();
    		if (coreEventType == null)
    		{
    			throw new IllegalArgumentException("Missing required argument: coreEventType, of type MessagePlayerEventType.");
    		}
    	}
    	// UNKNOWN is refused with IllegalStateException rather than sent; the message directs such
    	// cases to an error notification instead.
    	if (coreEventType == MessagePlayerEventType.UNKNOWN)
    	{
    		throw new IllegalStateException("CoreEventType is: UNKNOWN, it is illegal to send events of type UNKNOWN"
				+ "; an error should be signaled to the client instead");
    	}
    	if (coreEventReason == null)
    	{
    		// A missing reason becomes NOT_SET, so the converted event always carries a reason.
    		coreEventReason = MessagePlayerEventReason.NOT_SET;
    	}
    	
    	List<MessagePlayerCapability> capabilities = null;
    	// Capabilities come from the session itself, not from a separate argument as in the other
    	// methods.
    	capabilities = MessagePlayerEventConverter.convertMessagePlayerCapabilities(coreSession.getMessagePlayerCapabilities());
    	
		MessagePlayerEvent messagePlayerEvent = MessagePlayerEventConverter.getAdapterMessagePlayerEvent(clientId, coreSession, coreEventType, coreEventReason);
		
		// The session is converted on its own, so the request carries both the event built from
		// the arguments and the session's converted state.
		com.cisco.uc.soap.v2.voicemail.types.MessagePlayerSession messagePlayerSession = MessagePlayerEventConverter.getAdapterMessagePlayerSession(coreSession);
		
    	OnMessagePlayerEvent request = new OnMessagePlayerEvent();
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.setEvent(messagePlayerEvent);
		request.setSession(messagePlayerSession);
		request.getCapabilities().addAll(capabilities);
		
		invoke(request, "onMessagePlayerEvent");    	
    }
	
	public void onVoiceMailServiceSnapshot(
	    com.cisco.uc.core.common.voicemail.MessageCounts voiceMessageCounts,
	    com.cisco.uc.core.common.voicemail.player.MessagePlayerSession messagePlayerSession,
	    List<com.cisco.uc.core.broker.voicemail.VoiceMailServiceCapabilities> voiceMailServiceCoreCaps)
    {	  
        // Counts and capabilities are both converted before the request is built, so a conversion
        // failure stops the notification before invoke is reached.
        List<com.cisco.uc.soap.v2.voicemail.types.VoiceMailCapability> capabilities = VoiceMailSnapshotConverter.convertVoiceMailServiceCapabilities(voiceMailServiceCoreCaps);
        com.cisco.uc.soap.v2.voicemail.types.MessageCounts adapterCounts =  VoiceMailSnapshotConverter.convertVoiceMailServiceMessageCounts(voiceMessageCounts);
   
        OnVoiceMailSnapshot request = new OnVoiceMailSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setMessageCounts(adapterCounts);
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onVoiceMailSnapshot");    	
    }

    public void onMessagePlayerVolumeUpdated(ClientID clientId, String sessionId, int volumeLevel)
    {
        if(clientId == null){
            clientId= getClientID();
        }
        OnMessagePlayerVolumeUpdated request = new OnMessagePlayerVolumeUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        // The session id and volume level are passed through as given, with no range check on
        // volumeLevel.
        request.setSessionId(sessionId);
        request.setVolume(volumeLevel);

        invoke(request, "onMessagePlayerVolumeUpdated");      
    }
	
	
}
