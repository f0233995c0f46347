/*
 * Turns conversation events raised by the broker core into SOAP notifications for a client's
 * callback listener. Most event methods first check their required arguments and, when one is
 * null, log a warning and return without sending anything. They then convert the core data through
 * ConversationServiceDataConverter and fill a request with the client id and a sequence number
 * from the inherited BaseCallback helpers. Finally they pass the request with an operation name to
 * the inherited invoke. The namespace, service name and port name getters describe the listener
 * that those notifications are aimed at.
 */
package com.cisco.uc.core.adapter.service.soap.v2.conversation;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCallback;
import com.cisco.uc.core.broker.conversation.ConversationServiceCapabilities;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.conversation.client.ConversationCallbackListener;
import com.cisco.uc.soap.v2.conversation.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.conversation.client.OnConversationCapabilitiesUpdated;
import com.cisco.uc.soap.v2.conversation.client.OnConversationConfigUpdated;
import com.cisco.uc.soap.v2.conversation.client.OnConversationEnded;
import com.cisco.uc.soap.v2.conversation.client.OnConversationSnapshot;
import com.cisco.uc.soap.v2.conversation.client.OnConversationStarted;
import com.cisco.uc.soap.v2.conversation.client.OnParticipantAdded;
import com.cisco.uc.soap.v2.conversation.client.OnParticipantChanged;
import com.cisco.uc.soap.v2.conversation.client.OnParticipantMediaDataUpdated;
import com.cisco.uc.soap.v2.conversation.client.OnParticipantRemoved;
import com.cisco.uc.soap.v2.conversation.client.OnRemoteMediaOffered;
import com.cisco.uc.soap.v2.conversation.types.Conversation;
import com.cisco.uc.soap.v2.conversation.types.ConversationCapability;
import com.cisco.uc.soap.v2.conversation.types.ConversationConfigType;
import com.cisco.uc.soap.v2.conversation.types.ConversationServiceCapability;
import com.cisco.uc.soap.v2.conversation.types.Media;
import com.cisco.uc.soap.v2.conversation.types.MediaType;
import com.cisco.uc.soap.v2.conversation.types.Participant;
import com.cisco.uc.soap.v2.conversation.types.VideoMediaInfo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * Implements the broker's ConversationServiceCallback, so core code can report conversation
 * changes without knowing SOAP types. The base class supplies the client id, the sequence numbers
 * and the invoke call that every handler here shares.
 */
public class ConversationCallback extends BaseCallback implements
		ConversationServiceCallback {
	
	/**
	 * One static logger shared by all instances, registered under the fixed name
	 * "ConversationAdapter" rather than this class name, so logging configuration for these events
	 * must use that name.
	 */
	private static Logger logger = Logger.getLogger("ConversationAdapter");
	/**
	 * A constructor for <code>ConversationCallback</code> objects.
	 * 
	 * @param marshaller The marshaller to use for this ConversationCallback.
	 */
	public ConversationCallback(Marshaller marshaller) {
		// The marshaller is only handed to the base class; this class keeps no reference of its
		// own.
		super(marshaller);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.uc.core.adapter.service.soap.v2.BaseCallback#getCallbackClass()
	 */
	@Override
	public Class<?> getCallbackClass() {
		// Reports the generated ConversationCallbackListener client type to the base class as the
		// callback class.
		return ConversationCallbackListener.class;
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.adapter.service.soap.v2.BaseCallback#getNamespace()
	 */
	@Override
	public String getNamespace() {
		// This is the client-side namespace of the listener; ConversationServiceEndpoint uses a
		// different, service-side namespace, so the two strings must not be swapped.
		return "http://client.conversation.v2.soap.uc.cisco.com";
	}

	public String getPortName() {
		// Together with the service name below, this port name identifies the listener port that
		// the notifications target.
		return "ConversationCallbackListenerSOAP";
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.adapter.service.soap.v2.BaseCallback#getServiceName()
	 */
	@Override
	public String getServiceName() {
		return "ConversationCallbackListener";
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onError(com.cisco.uc.core.common.exceptions.CoreException)
	 */
	public void onError(CoreException coreEx) {
		// Logged at warn level with the exception attached, so the stack trace is recorded before
		// the fault is converted and sent.
		logger.warn("OnError sent to the client.", coreEx);
		// BaseConversions maps the core exception to the SOAP Error type that an OnError request
		// carries.
		com.cisco.uc.soap.v2.base.Error errorReturn = BaseConversions.convertCoreFault(coreEx);
		
		OnError asynchErrorNotification = new OnError();
		// Like every handler in this class, the request gets a sequence number and the client id
		// string before its payload is set.
		asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
		asynchErrorNotification.setClientId(getClientID().convertClientIDToString());
		asynchErrorNotification.setError(errorReturn);
		// Unlike the other handlers, onError checks no argument before the exception is converted
		// and the notification is sent.
		this.invoke(asynchErrorNotification, "onError");
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onCollabEnded(com.cisco.uc.core.common.conversation.ConversationId, com.cisco.uc.core.common.conversation.ConversationEndedReasonCore, java.lang.String)
	 */
	public void onCollabEnded(ConversationId conversationId,
			ConversationEndedReasonCore reason, String reasonText) {
		
		// confirm that data is valid
		if (null == conversationId) {
			// A null conversation id is the only rejected case; because the check comes first, no
			// sequence number is requested for a dropped event.
			logger.warn("invalid data for ended event!");
			return;
		} else {
			//prepare parameters
			OnConversationEnded request = new OnConversationEnded();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversationId(conversationId.convertConversationIdToString());
			// The core ended reason is mapped to the SOAP reason type by the converter, while
			// reasonText is passed on exactly as received, null included.
			request.setReason(ConversationServiceDataConverter.convertConversationEndedReason(reason));
			request.setReasonText(reasonText);
			
			// The operation name sent is onConversationEnded even though the core method is called
			// onCollabEnded; the string, not the Java method name, names the notification.
			this.invoke(request, "onConversationEnded");
		}
	}

	/**
	 * Sends the complete list of current conversations and the service capabilities in a single
	 * notification, rather than one event per change.
	 */
	public void onConversationSnapshot(List<ConversationCore> coreConversationList, List<ConversationServiceCapabilities> coreConvServiceCaps) {
	    // confirm that data is valid
        if (null == coreConversationList) {
            // Only the conversation list is checked; an empty list passes the check and yields a
            // snapshot that contains no conversations.
            logger.warn("invalid data for snapshot event!");
            return;
        }

        //prepare parameters
               
        List<Conversation> snapshot=ConversationServiceDataConverter.
        	convertCollabList(coreConversationList);
        // Service capabilities are converted in the same call, so the client receives
        // conversations and capabilities in one request.
        List<ConversationServiceCapability> soapConvServiceCaps = ConversationServiceDataConverter.convertConversationServiceCaps(coreConvServiceCaps);
        OnConversationSnapshot request = new OnConversationSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        // Both converted lists are appended to the lists returned by the request's getters; no
        // setter is used for them here.
        request.getCapabilities().addAll(soapConvServiceCaps);
        request.getConversations().addAll(snapshot);
        
        this.invoke(request, "onConversationSnapshot");		
	}


	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onCollabStarted(com.cisco.uc.core.common.conversation.ConversationCore)
	 */
	public void onCollabStarted(ConversationCore conversationCore) {
		
		// confirm that data is valid
		if (null == conversationCore) {
			// A null conversation is dropped with a warning, before any conversion or sequence
			// number is taken.
			logger.warn("invalid data for started event!");
			return;
		} else {
			// The whole core conversation is converted into a SOAP Conversation that becomes the
			// notification's payload.
			Conversation soapConv = ConversationServiceDataConverter.convertCollaboration(conversationCore);
			
			OnConversationStarted request = new OnConversationStarted();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversation(soapConv);
			// give the call creation time when it was received to logger
            TimeTracker.logCallCreationTime(conversationCore.getID().toString());
			this.invoke(request, "onConversationStarted");
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onParticipantMediaDataUpdated(com.cisco.uc.core.common.conversation.ConversationId, java.lang.String, com.cisco.uc.core.common.conversation.MediaDataCore)
	 */
	public void onParticipantMediaDataUpdated(ConversationId conversationId,
			String participantID, MediaDataCore mediaDataCore) {
		
		// confirm that data is valid
		if (null == conversationId || null == participantID || null == mediaDataCore) {
			// All three arguments are required; if any one is null the update is dropped with a
			// warning.
			logger.warn("invalid data for media state updated event!");
			return;
		} else {
			//prepare parameters			
			Media mediaData = ConversationServiceDataConverter.convertMediaData(mediaDataCore);

            // output debug logging for onParticipantMediaDataUpdated event
            if (logger.isDebugEnabled())
            {
                // The detail string is built only when debug logging is on, so at other levels the
                // string work is skipped, although the conversion above still runs.
                StringBuffer buff = new StringBuffer();
            	buff.append("calling callback onParticipantMediaDataUpdated:");

            	buff.append("\n\tConversationId = " + conversationId);
            	buff.append("\n\tParticipantId = " + participantID);
            	buff.append("\n\tMedia Type = " + mediaData.getType());
            	buff.append("\n\tMedia State = " + mediaData.getState());

                // log video parameters if they are sent in the notification
                VideoMediaInfo videoInfo = mediaData.getVideoMediaInfo();
                // Video details are added only when video info is present and the media type is
                // VIDEO. For an audio update only the id, type and state lines appear. The null
                // test comes first, so no getter is ever called on missing video info.
                if (null != videoInfo && mediaData.getType().equals(MediaType.VIDEO)) {
                    buff.append("\n\tVideo stream Id = " + videoInfo.getStreamId());
                    buff.append("\n\tVideo Resolution = (" + videoInfo.getNativeWidth() + "x" + videoInfo.getNativeHeight() + ")");
                    buff.append("\n\tencoderProfileLevel = (" + videoInfo.getEncoderProfileLevel() + ")");
                    buff.append("\n\tdecoderProfileLevel = (" + videoInfo.getDecoderProfileLevel() + ")");
                    buff.append("\n\tprofileChangedReason = (" + videoInfo.getProfileChangedReason() + ")");
                }

                logger.debug(buff.toString());
                
            }

            // The request carries the same converted mediaData that was logged above, so the debug
            // output matches what is sent.
            OnParticipantMediaDataUpdated request = new OnParticipantMediaDataUpdated();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversationId(conversationId.convertConversationIdToString());
			request.setParticipantId(participantID);
			request.setMediaData(mediaData);
			this.invoke(request, "onParticipantMediaDataUpdated");	

		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onParticipantAdded(com.cisco.uc.core.common.conversation.ConversationId, com.cisco.uc.core.common.conversation.ParticipantDataCore)
	 */
	public void onParticipantAdded(ConversationId conversationId,
			ParticipantDataCore partyAdded) {
		
		// confirm that data is valid
		if (null == conversationId || null == partyAdded) {
			// Both the conversation id and the participant data are required.
			logger.warn("invalid data for party added event!");
			return;
		} else {
			//prepare parameters			
			Participant soapPartyAdded = ConversationServiceDataConverter.convertPartyData(partyAdded);
			
			OnParticipantAdded request = new OnParticipantAdded();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversationId(conversationId.convertConversationIdToString());
			request.setParticipant(soapPartyAdded);
			this.invoke(request, "onParticipantAdded");	

		}
					
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onParticipantRemoved(com.cisco.uc.core.common.conversation.ConversationId, java.lang.String)
	 */
	public void onParticipantRemoved(ConversationId conversationId,
			String participantID) {
		// confirm that data is valid
		if (null == conversationId || null == participantID) {
			// Both ids are required; a missing participant id drops the event.
			logger.warn("invalid data for party removed event!");
			return;
		} else {
			//prepare parameters
			logger.debug("Participant with id '"+ participantID+
					"' was removed from conversation '"+
					conversationId.convertConversationIdToString()+"'");
			// Only the participant's id string is sent for a removal; no participant data is
			// converted.
			OnParticipantRemoved request = new OnParticipantRemoved();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversationId(conversationId.convertConversationIdToString());
			request.setParticipantId(participantID);
			this.invoke(request, "onParticipantRemoved");	


		}
	}
	
	/**
	 * Reports a participant entry being replaced. The old id names the entry that changes, and
	 * partyAdded carries the new participant data; all three arguments must be non-null.
	 */
	public void onParticipantChanged(ConversationId conversationId,
			String oldParticipantID, ParticipantDataCore partyAdded) {
		// confirm that data is valid
		if (null == conversationId || null == oldParticipantID ||
				null == partyAdded) {
			logger.warn("invalid data for party changed event!");
			return;
		} else {
			//prepare parameters			
			Participant soapPartyAdded = ConversationServiceDataConverter.convertPartyData(partyAdded);
			
			OnParticipantChanged request = new OnParticipantChanged();
			request.setClientId(getClientID().convertClientIDToString());
			request.setSequenceNumber(getNextSequenceNumber());
			request.setConversationId(conversationId.convertConversationIdToString());
			// The old id is sent unchanged next to the converted new participant, so both the old
			// and the new identity arrive in one request.
			request.setOldParticipantId(oldParticipantID);
			request.setParticipant(soapPartyAdded);
			this.invoke(request, "onParticipantChanged");	

		}
	}





	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onConversationServiceCapsChange(java.util.List)
	 */
	public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> coreConvServiceCaps) {
		// Service-wide capabilities carry no conversation id, and this handler performs no null
		// check before converting the list.
		logger.debug("Conversation Service caps changed");

		List<ConversationServiceCapability> soapConvServiceCaps = ConversationServiceDataConverter.convertConversationServiceCaps(coreConvServiceCaps);

		// create request callback
		OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();

		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());

		// The operation name sent is onCapabilitiesUpdated, not the Java method name.
		request.getCapabilities().addAll(soapConvServiceCaps);

		// invoke the soap callback
		this.invoke(request, "onCapabilitiesUpdated");
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onConversationCapsChange(com.cisco.uc.core.common.conversation.ConversationId, java.util.List)
	 */
	public void onConversationCapsChange(ConversationId conversationId, List<ConversationCapabilities> conversationCaps) {
		// This runs before the null check, so a null id appears as "null" in the debug line.
		logger.debug("Conversation caps changed for conversation id " + conversationId);

		// confirm that data is valid
		if (null == conversationId) {
			logger.warn("Conversation id is NULL so skipping callback for conversation caps change!");
			return;
		}
		// Per-conversation capabilities are converted here; only the id is checked, and the list
		// goes to the converter as passed.
		List<ConversationCapability> soapConversationCaps = ConversationServiceDataConverter.convertConversationCaps(conversationCaps);

		// create request callback
		OnConversationCapabilitiesUpdated request = new OnConversationCapabilitiesUpdated();

		//prepare parameters
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.setConversationId(conversationId.convertConversationIdToString());

		// The converted capabilities are appended to the list that the request's getter returns.
		request.getCapabilities().addAll(soapConversationCaps);

		// invoke the soap callback
		this.invoke(request, "onConversationCapabilitiesUpdated");
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onRemoteMediaOffered(com.cisco.uc.core.common.conversation.ConversationId, com.cisco.uc.core.common.CommunicationTypeCore)
	 */
	public void onRemoteMediaOffered(ConversationId conversationId, CommunicationTypeCore mediaType) {
		if (logger.isDebugEnabled())
		{
			// The string is concatenated only when debug is enabled, and it runs before the id
			// check.
			logger.debug("Remote media " + mediaType + " offered for conversation id " + conversationId);
		}

		// confirm that data is valid
		if (null == conversationId) {
			logger.warn("Conversation id is NULL so skipping callback for remote media offered!");
			return;
		}

		// The core communication type is mapped to the SOAP MediaType, which is written fully
		// qualified here.
		com.cisco.uc.soap.v2.conversation.types.MediaType type = ConversationServiceDataConverter.convertConversationType(mediaType);

		// create request callback
		OnRemoteMediaOffered request = new OnRemoteMediaOffered();

		//prepare parameters
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.setConversationId(conversationId.convertConversationIdToString());
		request.setMediaType(type);
		// The participant id is set to null explicitly, so this notification never names a
		// participant.
		request.setParticipantId(null);

		// invoke the soap callback
		this.invoke(request, "onRemoteMediaOffered");
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.broker.conversation.ConversationServiceCallback#onConversationConfigUpdated(com.cisco.uc.core.common.conversation.ConversationId, com.cisco.uc.core.common.conversation.ConversationConfigCore)
	 */
	public void onConversationConfigUpdated(ConversationId conversationId, ConversationConfigCore config) {
		if(logger.isDebugEnabled()) {
			// Because this runs before the check, a null id or config prints as "null" here.
			logger.debug("config updated " + config +" for conversation id " + conversationId);
		}

		// confirm that data is valid
		if (null == conversationId) {
			logger.warn("Conversation id is NULL so skipping callback for onConversationConfigUpdated");
			return;
		}

		// Only the conversation id is checked; config is handed to the converter as received.
		ConversationConfigType convConfigSoap = ConversationServiceDataConverter.convertConversationConfig(config);

		// create request callback
		OnConversationConfigUpdated request = new OnConversationConfigUpdated();

		//prepare parameters
		request.setClientId(getClientID().convertClientIDToString());
		request.setSequenceNumber(getNextSequenceNumber());
		request.setConversationId(conversationId.convertConversationIdToString());
		// The converted config is the only payload besides the client id, sequence number and
		// conversation id.
		request.setConversationConfig(convConfigSoap);

		// invoke the soap callback
		this.invoke(request, "onConversationConfigUpdated");
	}

}
