package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.presence.PresenceServiceCoreImpl;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.logging.operationlogs.conversation.ConversationOperationLogs;
import com.cisco.uc.core.pubsub.publisher.Producer;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Publishes Collaboration events to Collab Clients.
 */
public class ConversationProducerImpl implements ConversationProducerCore {

	// Logger
	private static final Logger LOG = Logger
			.getLogger("ConversationService");

	/** Publish callback container **/
	private ConversationServiceCallback _publishCallback = null;

	/** Publisher reference **/
	private Publisher _publisher = null;

	/** The initialized flag **/
	private boolean _initialized = false;

	/** The collab service **/
	private Producer _convService = null;

	/** The presence service **/
	private PresenceServiceCoreImpl presenceService = null;

	/**
	 * Only logs a trace message.
	 */
	@Override
	public void init() {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entering init.");
		}
	}

	/**
	 * Set a Producer.
	 */
	@Override
	public void setProducer(Producer convService) {
		this._convService = convService;

		// The proxy built around the producer is used both as the callback for publishing events
		// and, in the next line, as the Publisher for managing subscribers. The cast relies on
		// that proxy also implementing Publisher.
		this._publishCallback = (ConversationServiceCallback) PublisherProxy
				.newInstance(ConversationServiceCallback.class, _convService);
		this._publisher = (Publisher) _publishCallback;
		// Set only after the callback and publisher are assigned, so checkInit never passes while
		// they are still missing. init() does not set this flag; only setProducer does.
		this._initialized = true;
	}

	/**
	 * Is Collab Service initialized
	 * 
	 * @return true is Collab Service is initialized, false otherwise.
	 */
	@Override
	public boolean isInitialized() {
		return _initialized;
	}

	/**
	 * Destroy Service
	 */
	@Override
	public void destroy() {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entering destroy");
		}

		// Only the flag is cleared. The publisher and callback are kept, so checkInit rejects
		// later calls until setProducer runs again.
		this._initialized = false;
	}

	/**
	 * Check if Service' initialization.
	 * 
	 * @return true is service is initialized, false otherwise.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	private boolean checkInit() throws CoreException {

		// CoreException must be unchecked, because callers such as subscribe call this method
		// without declaring it. Failure surfaces as a thrown exception, so the method never
		// returns false.
		if (!this._initialized) {
			LOG.error("not initialized!");
			throw new ServiceNotInitializedCoreException(
					"Collab Producer is not initialized properly");
		}

		if (null == this._publisher) {
			LOG.error("publisher is null!");
			throw new ServiceInternalErrorCoreException(
					"collab producer's publisher was null");
		}

		return true;
	}

	/**
	 * Add a client as a subscriber -- requires a list of ongoing calls.
	 * 
	 * @param clientId
	 *            The client to add.
	 * @param collabList
	 *            The list of all ongoing calls as CollabCore objects.
	 * 
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void subscribe(ClientID clientId, List<ConversationCore> collabList,
			List<ConversationServiceCapabilities> convServiceCaps) {
		LOG.debug("Entering subscribe (with list of Collabs)");

		checkInit();

		// The lock on the callback keeps adding the subscriber and sending the snapshot together,
		// so a concurrent subscribe or refresh cannot publish between the two steps. Single event
		// methods do not take this lock.
		synchronized (_publishCallback) {
			this._publisher.addSubscriber(clientId, true);
			this._publishCallback.onConversationSnapshot(collabList,
					convServiceCaps);
		}
	}

	/**
	 * Remove a client from the Collab Service subscription list.
	 * 
	 * @param clientId
	 *            The client to remove.
	 * 
	 * @return true to indicate we removed the client.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public boolean unsubscribe(ClientID clientId) {
		LOG.debug("Entering unsubscribe");
		LOG.info(ConversationOperationLogs
				.eventsUnsubscribeOperationLog(clientId));
		checkInit();

		return this._publisher.removeSubscriber(clientId);
	}

	/**
	 * This method is used to refresh the current state of all calls.
	 * 
	 * @param clientId
	 *            The client that requested this refresh
	 * @param collabList
	 *            The list of all ongoing calls as CollabCore objects.
	 * @param convServiceCaps
	 *            The list of all supported conversation service caps.
	 * 
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void refresh(ClientID clientId, List<ConversationCore> collabList,
			List<ConversationServiceCapabilities> convServiceCaps) {
		LOG.debug("Entering refresh (with list of Collabs)");

		checkInit();

		synchronized (_publishCallback) {
			// The filter applies to the next publish, which has to be this snapshot. The lock
			// stops another subscribe or refresh from publishing in between.
			this._publisher.filterNextPublish(clientId);
			this._publishCallback.onConversationSnapshot(collabList,
					convServiceCaps);
		}
	}

	/**
	 * Check to see if a client is currently subscribed.
	 * 
	 * @param clientId
	 *            The client to check.
	 * 
	 * @return true if the client is currently subscribed.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public boolean isSubscribed(ClientID clientId) {
		LOG.debug("Entering isSubscribed");

		checkInit();

		return this._publisher.isSubscribed(clientId);
	}

	/**
	 * @see com.cisco.uc.core.broker.conversation.ConversationProducerCore#onParticipantMediaDataUpdated(ConversationId,
	 *      String, MediaDataCore)
	 */
	@Override
	public void onParticipantMediaDataUpdated(ConversationId collabId,
			String participantId, MediaDataCore mediaDataCore) {
		LOG.debug("Entering onParticipantMediaDataUpdated");
		checkInit();
		this._publishCallback.onParticipantMediaDataUpdated(collabId,
				participantId, mediaDataCore);
		LOG.debug("Exiting onParticipantMediaDataUpdated");
	}

	/**
	 * This method is used to send a notification that a Collaboration has
	 * started.
	 * 
	 * @param newCollab
	 *            The new Collaboration that has started.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onConversationStarted(ConversationCore newCollab) {
		LOG.debug("Entering notifyCollabStarted");

		checkInit();

		this._publishCallback.onCollabStarted(newCollab);

		// Presence is optional. It is updated on start only when the local participant has audio
		// or video media.
		if (presenceService != null) {
			if (checkAudioOrVideo(newCollab)) {
				LOG.debug("Audio and/or Video conversation detected.");
				// The conversation id is passed as a string, with true marking the call as
				// started.
				presenceService.onPhoneStateChanged(newCollab.getID()
						.convertConversationIdToString(), true);
			}
		}

	}

	/**
	 * This method is used to send a notification that a Collaboration has
	 * ended.
	 * 
	 * @param collabId
	 *            The conversation ID of the Collab of interest.
	 * @param reason
	 *            The reason for the end.
	 * @param reasonText
	 *            The reason for the end in free form text.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onConversationEnded(ConversationId collabId,
			ConversationEndedReasonCore reason, String reasonText) {
		LOG.debug("Entering notifyCollabEnded");

		checkInit();

		this._publishCallback.onCollabEnded(collabId, reason, reasonText);

		// On end, presence is told false for every conversation, with no audio or video check,
		// including chat-only ones.
		if (presenceService != null) {
			presenceService.onPhoneStateChanged(collabId
					.convertConversationIdToString(), false);
		}
	}

	/**
	 * This method is used to send a notification that the service encountered
	 * an error.
	 * 
	 * @param ex
	 *            the CoreException object with the error.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onError(CoreException ex) {
		LOG.debug("Entering onError");

		checkInit();

		this._publishCallback.onError(ex);
	}

	/**
	 * This method is used to send a notification that a participant was added
	 * to a collaboration.
	 * 
	 * @param collabId
	 *            The conversation ID of the Collab of interest.
	 * @param party
	 *            The party who was added to the collaboration
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onParticipantAdded(ConversationId collabId,
			ParticipantDataCore party) {
		LOG.debug("Entering notifyPartyAdded");

		checkInit();

		if (LOG.isDebugEnabled()) {
			// party.toString() runs only with debug logging on. A null party then throws
			// NullPointerException here.
			LOG.debug("notifying client of party added: " + party.toString());
		}

		this._publishCallback.onParticipantAdded(collabId, party);
	}

	/**
	 * This method is used to send a notification that a participant was
	 * removed from a group chat collaboration.
	 * 
	 * @param collabId
	 *            The conversation ID of the Collab of interest.
	 * @param party
	 *            The party who was removed from the collaboration
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onParticipantRemoved(ConversationId collabId,
			ParticipantDataCore party) {
		LOG.debug("Entering notifyPartyRemoved");

		checkInit();

		if (LOG.isDebugEnabled()) {
			LOG.debug("notifying client of party removed (participant id): "
					+ party.getParticipantId() + ", party: "
					+ party.toString());
		}

		// Clients receive only the removed participant's id, not the full participant data, so
		// party must be non-null.
		this._publishCallback
				.onParticipantRemoved(collabId, party.getParticipantId());
	}

	/**
	 * This method is used to send a notification that a participant changed to
	 * another participant in a collaboration.
	 * 
	 * @param collabId
	 *            The conversation ID of the Collab of interest.
	 * @param oldParty
	 *            The party that was originally in the collaboration.
	 * @param newParty
	 *            The party who replaced the oldParty.
	 * @exception ServiceNotInitializedCoreException
	 *                - service is not initialized.
	 * @exception ServiceInternalErrorCoreException
	 *                - internal error.
	 */
	@Override
	public void onParticipantChanged(ConversationId collabId,
			ParticipantDataCore oldParty, ParticipantDataCore newParty) {
		LOG.debug("Entering notifyPartyChanged");

		checkInit();

		if (LOG.isDebugEnabled()) {
			LOG
					.debug("notifying client of party changed. Removed party (participant id): "
							+ oldParty.getParticipantId()
							+ ", party: "
							+ oldParty.toString()
							+ ". Added party: " + newParty.toString());
		}

		// The old participant goes out by id and the new one with full data.
		this._publishCallback.onParticipantChanged(collabId, oldParty
				.getParticipantId(), newParty);
	}

	@Override
	public void onConversationServiceCapsChange(
			List<ConversationServiceCapabilities> coreConvServiceCaps) {
		// Unlike the methods above, this and the next three skip checkInit. Before setProducer,
		// _publishCallback is null and the call throws NullPointerException.
		LOG.debug("Entering onConversationServiceCapsChange");
		this._publishCallback
				.onConversationServiceCapsChange(coreConvServiceCaps);
		// This is an else-if chain, so at most one timestamp is logged. When both audio and video
		// caps are present, only the audio timestamp is logged. A null list throws
		// NullPointerException.
		if (coreConvServiceCaps
				.contains(ConversationServiceCapabilities.START_AUDIO_CONVERSATION)) {
			TimeTracker
					.logTimestamp(TimeTracker.CONVERSATION_SERVICE_START_AUDIO_CAPS_AVAILABLE);
		} else if (coreConvServiceCaps
				.contains(ConversationServiceCapabilities.START_VIDEO_CONVERSATION)) {
			TimeTracker
					.logTimestamp(TimeTracker.CONVERSATION_SERVICE_START_VIDEO_CAPS_AVAILABLE);
		}
		LOG.debug("Exiting onConversationServiceCapsChange");

	}

	@Override
	public void onConversationCapsChange(ConversationId conversationId,
			List<ConversationCapabilities> conversationCapabilities) {
		LOG.debug("Entering onConversationCapsChange");
		this._publishCallback.onConversationCapsChange(conversationId,
				conversationCapabilities);
		LOG.debug("Exiting onConversationCapsChange");
	}

	@Override
	public void onRemoteMediaOffered(ConversationId conversationId,
			CommunicationTypeCore mediaType) {
		LOG.debug("Entering onRemoteMediaOffered");
		this._publishCallback.onRemoteMediaOffered(conversationId, mediaType);
		LOG.debug("Exiting onRemoteMediaOffered");
	}

	/**
	 * This method is used to refresh the current config for an ongoing call.
	 * 
	 * @param conversationId
	 *            the conversation id
	 * @param config
	 *            the new config
	 */
	@Override
	public void onConversationConfigUpdated(ConversationId conversationId,
			ConversationConfigCore config) {
		LOG.debug("Entering onConversationConfigUpdated");
		this._publishCallback.onConversationConfigUpdated(conversationId,
				config);
		LOG.debug("Exiting onConversationConfigUpdated");
	}

	// True if the local participant has audio or video media.
	private boolean checkAudioOrVideo(ConversationCore conv) {
		// Any null along the path, whether the conversation, the local participant or its media
		// list, counts as no audio or video. An empty media list also gives false.
		if (conv == null) {
			return false;
		}

		ParticipantDataCore localpart = conv.getLocalParticipant();
		if (localpart == null) {
			return false;
		}

		List<MediaDataCore> mediaData = localpart.getMediaData();
		if (mediaData == null) {
			return false;
		}

		CommunicationTypeCore convType;
		for (MediaDataCore media : mediaData) {
			convType = media.getConversationType();

			// Returns on the first audio or video entry. Other media types are skipped.
			if (convType == CommunicationTypeCore.AUDIO
					|| convType == CommunicationTypeCore.VIDEO) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Optional. A null or unset value turns off all phone-state updates from this class.
	 */
	public void setPresenceService(PresenceServiceCoreImpl presenceService) {
		this.presenceService = presenceService;
	}
}
