/*
 * Receives conversation events from the core layer, applies each one to the ConversationCore
 * objects held by the conversation service, forwards it to the conversation producer for
 * listeners, and records it through the communication history handler. The three collaborators are
 * shared by every handler and must all be set, either through the package constructor or the three
 * setters, before any event arrives, because no handler checks them for null. A conversation's
 * life runs from onConversationStarted, which builds and registers it, through participant and
 * media updates, to onConversationEnded, which removes it from the service. Calls that look up an
 * unknown id either return quietly or fail, depending on the handler.
 */
package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationPriorityCore;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds no conversation state of its own; all per-conversation data lives in the ConversationCore
 * objects returned by the conversation service.
 */
public class ConversationNotificationHandler {

	/**
	 * The logger is looked up by a fixed category name rather than by class, so its output is
	 * filtered under that name.
	 */
	private static final Logger LOG = Logger.getLogger("CollabNotifier");
	
	/**
	 * Registry of live conversations and builder of participants; every handler depends on it.
	 */
	private ConversationServiceCoreImpl conversationService = null;
	/**
	 * Receives every outward notification for listeners.
	 */
	private ConversationProducerCore _conversationProducer = null;
	/**
	 * Writes and updates the communication history events tied to each conversation.
	 */
	private CommunicationHistoryNotificationHandler _chNotifHandler = null;

	/**
	 * Short aliases for the history dispositions passed to the history handler.
	 */
	private static final CommunicationHistoryEventDisposition PLACED = CommunicationHistoryEventDisposition.PLACED;
	private static final CommunicationHistoryEventDisposition RECEIVED = CommunicationHistoryEventDisposition.RECEIVED;
	private static final CommunicationHistoryEventDisposition MISSED = CommunicationHistoryEventDisposition.MISSED;
	private static final CommunicationHistoryEventDisposition ACTIVE = CommunicationHistoryEventDisposition.ACTIVE;


	/**
	 * Leaves all three collaborators null, so the setters below must be called before any event is
	 * handled.
	 */
	public ConversationNotificationHandler() {
	}

	/**
	 * Wires all three collaborators in one step, for use inside this package.
	 */
	ConversationNotificationHandler(ConversationServiceCoreImpl collabSvc,
							 ConversationProducerCore publisher,
							 CommunicationHistoryNotificationHandler handler) {
		conversationService = collabSvc;
		_conversationProducer = publisher;
		_chNotifHandler = handler;
	}


	public void setCollabService(ConversationServiceCore collabSvc) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Setting the Collab Service object onto Collab Notification Handler: "+collabSvc);
		}
		// The parameter is typed as the interface but is cast to the implementation class, so
		// passing any other implementation throws ClassCastException here.
		conversationService = (ConversationServiceCoreImpl) collabSvc;
	}

	public void setCollabProducer(ConversationProducerCore publisher) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Setting the Collab Publisher object onto Collab Notification Handler: "+publisher);
		}
		_conversationProducer = publisher;
	}

	public void setCommunicationHistoryNotificationHandler(CommunicationHistoryNotificationHandler handler) {
		if (LOG.isTraceEnabled()) {
			LOG.trace("Setting the Comm History Notification Handler object onto Collab Notification Handler: "+handler);
		}
		_chNotifHandler = handler;
	}


	/**
	 * Builds a new ConversationCore from the start event, registers it with the service, announces
	 * it, and for non-IM types either opens an ACTIVE history event or marks it as having been
	 * passive.
	 */
	protected void onConversationStarted(ConversationId conversationId,
			CommunicationTypeCore communicationType,
			List<ParticipantDataCore> participants,
			ArrayList<ConversationCapabilities> conversationCaps,
			ConversationStatesCore initialState,
			AssociatedConversation assocConv,
			boolean localParticipantInitiator,
			ConversationConfigCore config) {

		LOG.debug("Entering onConversationStarted - communicationType: "+communicationType);

		// The local participant is built first because its media data and id are adjusted below
		// and used as a possible initiator.
		ParticipantDataCore localParticipant = conversationService.buildLocalParticipant(conversationId,
				communicationType, initialState);

		/*
		 *  Special case for group chat: the local participant's IM invitation status
		 *  follows the initial state (active -> accepted, pending -> pending)
		 */
		if (CommunicationTypeCore.INSTANT_MESSAGE == communicationType && config != null &&
		config.getImConfig() != null && config.getImConfig().isGroupChat()) {
			// Only group chats get an explicit invitation status: ACTIVE maps to ACCEPTED and
			// PENDING to PENDING; any other initial state leaves the IM info as built.
			if (ConversationStatesCore.CONVERSATION_ACTIVE == initialState) {
				localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
			} else if (ConversationStatesCore.CONVERSATION_PENDING == initialState) {
				localParticipant.getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));
			}
		}

		// For calls and other non-IM media the local media state is forced to one of two values:
		// PASSIVE stays PASSIVE, and every other initial state, for example PENDING, becomes
		// ACTIVE.
		if (communicationType != CommunicationTypeCore.INSTANT_MESSAGE) {
			if (initialState == ConversationStatesCore.CONVERSATION_PASSIVE) {
				localParticipant.updateMediaData(communicationType, ConversationStatesCore.CONVERSATION_PASSIVE);
			} else {
				localParticipant.updateMediaData(communicationType, ConversationStatesCore.CONVERSATION_ACTIVE);
			}
		}

		// The conversation is created with the remote participant list as passed in; the local
		// participant is kept separately.
		ConversationCore conversation = new ConversationCore(conversationId, localParticipant, participants, false);
		conversation.setConversationCaps(conversationCaps);

		// Set associated Conversation
		conversation.setAssociatedConversation(assocConv);

		// Initiator choice: if local started it, the local id; otherwise the first remote
		// participant, for example B from [B, C]; with an empty list it falls back to the local
		// id, and with a null list no initiator is set.
		if (localParticipantInitiator) {
			conversation.setInitiatorParticipantId(localParticipant.getParticipantId());
		} else {
			if (null != participants && participants.size() > 0) {
				conversation.setInitiatorParticipantId(participants.get(0).getParticipantId());
			} else if (null != participants && participants.size() == 0) {
				conversation.setInitiatorParticipantId(localParticipant.getParticipantId());
			}

		}
		conversation.addConversationType(communicationType);
		conversation.setState(initialState);
		conversation.setConfig(config);

		// Registered with the service before listeners are told, so the conversation is already
		// held by the service when the producer publishes it.
		conversationService.internalAddCollab(conversation);

		_conversationProducer.onConversationStarted(conversation);		
		
		// This will add a START History Event to Collab.
		if (initialState != ConversationStatesCore.CONVERSATION_PASSIVE && communicationType != CommunicationTypeCore.INSTANT_MESSAGE) {
			// Non-IM, non-passive conversations open a history record right away with the ACTIVE
			// disposition.
			_chNotifHandler.createCommunicationHistoryEvent(conversation, conversation.getParticipants(), communicationType, ACTIVE);
		} else if (initialState.equals(ConversationStatesCore.CONVERSATION_PASSIVE) && communicationType != CommunicationTypeCore.INSTANT_MESSAGE) {
			// A passive non-IM start writes no history event and only sets the passive flag; IM
			// conversations get neither here.
			conversation.setHasCallEverBeenPassive(true);
		}
		
		if(LOG.isDebugEnabled()){
			LOG.debug("Exiting onConversationStarted collabId: "
					+ ConversationId.convertConversationIdToString(conversationId));
		}
	}


	/**
	 * Replaces the timestamp of the conversation's existing history event with the call's
	 * connected time, so the record shows when the call connected rather than when it started; the
	 * conversation must be registered and already have a history event.
	 */
	protected void onCallEstablished(CallInfo info, ConversationId convId) {
		LOG.debug("Entering onCallEstablished, callId: " + info.getCallid());

		ConversationCore conversation = conversationService.getConversationById(convId);
		CommunicationHistoryEvent previousEvent = conversation.getHistoryEvent();
		previousEvent.setDateTime(info.getCallConnectedTimestamp());
	}


	protected void onParticipantAdded(ConversationId conversationId, ParticipantDataCore participant) {
		LOG.debug("Entering onParticipantAdded");
				
		// The lookup runs before validation, so a bad participant still fails with
		// IllegalArgumentException below.
		ConversationCore conversation = conversationService.getConversationById(conversationId);
		
		// validation
		if (participant == null || participant.getMediaData() == null || participant.getMediaData().size() == 0) {
			// A participant with no media data is rejected, because listeners and history updates
			// rely on at least one media entry.
			throw new IllegalArgumentException("Participant == null or media data not populated");
		}
		
		/** 
		 * performs check for existence of participant. if not present adds the participant and notifies collab listeners 
		 * proceeds in a synchronized state to ensure that only one participant is added at a time.
		 */
		 
		synchronized (this) {
			// addParticipant returns false when the participant is already present; the
			// check-and-add and its notification run under this handler's monitor, so two threads
			// adding at once cannot both announce the same participant through this method.
			if (conversation.addParticipant(participant)) {
				_conversationProducer.onParticipantAdded(conversationId, participant);
			} else {
				LOG.warn("Participant already part of the conversation, participantId: " + participant.getParticipantId());
			}		
		}
		
		// History is updated outside the lock and also when the participant was a duplicate, so
		// the history participant list is refreshed either way.
		List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>();
		participants.add(participant);
		_chNotifHandler.addOrUpdateChsEventParticipant(conversation, participants);
				
		LOG.debug("Exiting onParticipantAdded");			
	}


	/**
	 *  Based on party comparison decides which party needs to be added and removed
	 * @param conversationId ID of the conversation, 
	 *        It is used to get a Reference to the ConversationCore object
	 *        The Notifications for both parties in the lists will be sent using this conversationId
	 * @param addedParties List of Parties to add
	 * @param removedParties List of Parties to remove 
	 */	
	public void onParticipantsChange(ConversationId conversationId, List<ParticipantDataCore> addedParties, List<ParticipantDataCore> removedParties) {
		// Both lists must be non-null, though either may be empty; a null list is logged and
		// rejected before any state changes.
		LOG.debug("Entering onParticipantsChange");

		if(null == addedParties) {
			LOG.error("Add Participant list was null");
			throw new IllegalArgumentException("Add Participant list was null");
		}

		if(null == removedParties) {
			LOG.error("Revoved Participant list was null");
			throw new IllegalArgumentException("Removed Participant list was null");
		}

		if (LOG.isDebugEnabled()) {
			if (addedParties.size() > 0) {			
				LOG.debug("addedParties list size=" + addedParties.size() + "" + Arrays.deepToString(addedParties.toArray()));
			} else {
				LOG.debug("addedParties list is empty.");
			}
			
			if (removedParties.size() > 0) {
				LOG.debug("removedParties list size=" + removedParties.size() + "" + Arrays.deepToString(removedParties.toArray()));
			} else {
				LOG.debug("removedParties list is empty.");
			}
		}
		
		// The participant list taken here is the pre-change list that both filters below compare
		// against.
		ConversationCore conversation = conversationService.getConversationById(conversationId);
		
		// get list of old parties
		List<ParticipantDataCore> oldPartyList = 
			conversation.getParticipants();
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("size of old party list: " + oldPartyList.size() );
		}
		
		// process add list, returns list of parties that are present in add list and not in old list
		List<ParticipantDataCore> partiesToAdd = 
			processPartiesList(conversationId, false, addedParties, oldPartyList);
		
		// process remove list, returns list of parties that are present in remove list and also in old list
		List<ParticipantDataCore> partiesToRemove = 
			processPartiesList(conversationId, true,  removedParties, oldPartyList);
		
		// Example: old [A, B], added [B, C], removed [A, D] gives parties to add [C] and to remove
		// [A]; the conversation list is updated, then removals are announced before additions.
		if (LOG.isDebugEnabled()) {
			LOG.debug("parties to add list size=" + partiesToAdd.size() 
					+ ", parties to remove list size=" + partiesToRemove.size());			
		}
		
		// update party list
		conversation.updateParticipantList(partiesToAdd, partiesToRemove);
	
		// notify listeners of party removal first
		notifyClientPartiesRemoved(conversationId, partiesToRemove);
		
		// notify listeners of party addition
		notifyClientPartiesAdded(conversationId, partiesToAdd);
	}

	/**
	 * Filters a list against the current participants using List.contains, so matching follows
	 * ParticipantDataCore.equals; duplicates in the input list are kept as they are.
	 */
	private List<ParticipantDataCore> processPartiesList(ConversationId conversationId, 
			boolean bIncludeIfPresent,
			List<ParticipantDataCore> partiesList, 
			List<ParticipantDataCore> oldPartyList) {
		
		List<ParticipantDataCore> actualPartyList = new ArrayList<ParticipantDataCore>();
		
		for(ParticipantDataCore party : partiesList) {
						
			// With the flag false a party is kept only if absent from the old list (new arrivals);
			// with it true only if present (real removals).
			if(oldPartyList.contains(party) == bIncludeIfPresent) {
				actualPartyList.add(party);
			}
		}
				
		return actualPartyList;
	}

	/**
	 * Announces each added party one by one, then updates the history event once with the whole
	 * list, which happens even when the list is empty.
	 */
	private void notifyClientPartiesAdded(ConversationId conversationId,
			List<ParticipantDataCore> partiesToAdd) {

		for (ParticipantDataCore party : partiesToAdd) {
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Notifying client of Party to ADD: " + party.toString());
			}
			
			// Each party gets its own notification, in list order.
			_conversationProducer.onParticipantAdded(conversationId, party);			
		}
		
		// update the communication history db
		ConversationCore conversation = conversationService.getConversationById(conversationId);
		// The conversation is looked up again rather than passed in, so this relies on it still
		// being registered.
		_chNotifHandler.addOrUpdateChsEventParticipant(conversation, partiesToAdd);
	}


	/**
	 * Announces removals only; unlike the add path it does not touch communication history.
	 */
	protected void notifyClientPartiesRemoved(ConversationId conversationId,
			List<ParticipantDataCore> partiesToRemove) {
		
		// Null or empty input means nothing to announce, so it returns before any producer call.
		if (null == partiesToRemove || partiesToRemove.size() == 0) {
			return;
		}			
		
		for (ParticipantDataCore party : partiesToRemove) {
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Notifying client of Party to REMOVE:\n" + party.toString());
			}
			
			_conversationProducer.onParticipantRemoved(conversationId, party);
		}				
	}

	
	/**
	 * This method is invoked when a participant is removed from the conversation
	 * It updates the core conversation object the notification
	 * it further notifies any listeners that are registered to receive notification for this event
	 * The notification is accompanied by a ParticipantData object that contains all the details related with the participant 
	 */
	public void onParticipantRemoved(ConversationId conversationId, ParticipantDataCore participant) {
		LOG.debug("Entering onParticipantRemoved");
		 
		// The lookup runs before the null check, so an unknown conversation id fails here before
		// the argument is validated.
		ConversationCore conversation = conversationService.getConversationById(conversationId);		
		
		// validate input
		if (participant == null) {
			throw new IllegalArgumentException("Participant == null");
		} 
		
		// Membership is checked by participant id; a participant not in the conversation is logged
		// and rejected with IllegalArgumentException.
		ParticipantDataCore participantData = conversation.getParticipant(participant.getParticipantId());
		if (participantData == null) {			
			LOG.error("Participant not part of the conversation, participantId: " + participant.getParticipantId());
			throw new IllegalArgumentException("Participant not part of the conversation, participantId: " + participant.getParticipantId());
		}		
		
		// update conversation object, remove participant			
		if (conversation.removeParticipant(participant)) {
			// Only a successful removal updates history and notifies listeners; history is updated
			// first, then the producer is called.
			List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>();
			participants.add(participant);
			_chNotifHandler.updateChsEventParticipantsRemoved(conversation, participants);			
			_conversationProducer.onParticipantRemoved(conversationId, participant);
		}
	
		LOG.debug("Exiting onParticipantRemoved");
		
	}


	/**
	 * Handles a participant being replaced, for example on transfer, and settles on one of three
	 * results: a plain add, a plain removal, or a full change with a history transfer update.
	 */
	protected void onParticipantChanged(ConversationId conversationId, ParticipantDataCore oldParticipant, ParticipantDataCore newParticipant) {
		LOG.debug("Entering onParticipantChanged");
				
		ConversationCore conversation = conversationService.getConversationById(conversationId);
		
		// validate inputs
		if (oldParticipant == null) {
			throw new IllegalArgumentException("Old Participant == null");
		} else if (newParticipant == null || newParticipant.getMediaData() == null || newParticipant.getMediaData().size() == 0) {
			throw new IllegalArgumentException("New Participant == null or media data not populated");
		} else if (oldParticipant.equals(newParticipant)) {
			// An equal pair is treated as no change and only logged.
			LOG.debug("oldParticipant and newParticipant are the same participant, ignoring...");
			LOG.debug("oldParticipant=[" + oldParticipant + "] newParticipant=[" + newParticipant + "]");
			return;
		}
				
		// check if old participant is part of the conversation
		ParticipantDataCore oldParticipantData = conversation.getParticipant(oldParticipant.getParticipantId());
		// If the old participant is not present, the event becomes an add of the new one; no
		// history update is made on this path.
		if (oldParticipantData == null) {			
			LOG.info("Old participant not part of the conversation, adding participantId: " + oldParticipant.getParticipantId());
			
			// add participant			
			conversation.addParticipant(newParticipant);
			
			// notify listeners about a new participant added to the conversation			
			_conversationProducer.onParticipantAdded(conversationId, newParticipant);			

			return;
		}
		
		// check if new participant is already part of the conversation
		ParticipantDataCore newParticipantData = conversation.getParticipant(newParticipant.getParticipantId());
		// If the new participant is already present, the event becomes a removal of the old one,
		// so the new participant is not added twice.
		if (newParticipantData != null) {
			LOG.info("New participant already part of the conversation, removing participantId: " + newParticipant.getParticipantId());
			
			// remove the participant
			conversation.removeParticipant(oldParticipant);
			
			// notify listeners about the old participant removed from the conversation			
			_conversationProducer.onParticipantRemoved(conversationId, oldParticipant);						

			return;
		}
		
		// validations finished, notify client			
		_conversationProducer.onParticipantChanged(conversationId, oldParticipant, newParticipant);
		
		// History is moved from the old to the new participant before the local list changes.
		_chNotifHandler.updateCHSEventForTransfer(conversation, oldParticipant, newParticipant);
				
		// update conversation on this core side
		conversation.removeParticipant(oldParticipant);
		// The swap runs after listeners were notified, so during onParticipantChanged the
		// conversation still lists the old participant.
		conversation.addParticipant(newParticipant);
			
		LOG.debug("Exiting onParticipantChanged");				
	}


	/**
	 * Announces the end, closes history unless the conversation's current state is PASSIVE, then
	 * unregisters it; unregistering comes last because the earlier steps still use the
	 * conversation.
	 */
	protected void onConversationEnded(CommunicationTypeCore communicationType, ConversationId conversationId, 
			ConversationEndedReasonCore reason, String reasonText) {
		LOG.debug("Entering onConversationEnded, communicationType: "+communicationType);

		ConversationCore conversation = conversationService.getConversationById(conversationId);

		_conversationProducer.onConversationEnded(conversationId, reason, reasonText);

		if(conversation.getState() != ConversationStatesCore.CONVERSATION_PASSIVE) {
			handleCHSEndedEvent(conversation, communicationType);
		}
		
		conversationService.internalRemoveCollab(conversation);
		
		LOG.debug("Exiting onConversationEnded");
	}

	
	/**
	 * Closes the history record for an ended conversation; IM conversations update their all-day
	 * event, and all other types use the general update.
	 */
	protected void handleCHSEndedEvent(ConversationCore conversation, CommunicationTypeCore communicationType) {
		LOG.debug("Entering handleCHSEndedEvent");
		
		if(communicationType == CommunicationTypeCore.INSTANT_MESSAGE) {
			CommunicationHistoryEvent event = conversation.getHistoryEvent();
			
			if(event != null) {
				// The IM event is marked INACTIVE, keeps its read state, and keeps its own
				// timestamp; without an existing event nothing is written.
				_chNotifHandler.updateAllDayHistoryEvent(conversation, event, CommunicationTypeCore.INSTANT_MESSAGE,
						CommunicationHistoryEventDisposition.INACTIVE, EventReadUpdateOptions.DO_NOT_CHANGE, event.getDateTime());
			}
		} else {
			_chNotifHandler.updateCommunicationHistoryEvent(conversation, communicationType);
		}
		
		LOG.debug("Exiting handleCHSEndedEvent");
	}

	
	/**
	 * Applies a participant's new media data, sets the conversation state from it, notifies
	 * listeners, and refreshes IM history when the visible media info changed; unknown
	 * conversations or participants are logged and ignored.
	 */
	protected void onParticipantMediaDataUpdated(ConversationId conversationId, String participantId, MediaDataCore mediaDataCore) {		
		LOG.debug("Entering onParticipantMediaDataUpdated. conversationId: "+conversationId+", participantId: "+participantId+", mediaData: "+mediaDataCore);
				
		ConversationCore conversation = conversationService.getConversationById(conversationId);		
		if (null == conversation) {
			LOG.warn("Conversation id not found in our list. conversationId: " + conversationId.convertConversationIdToString());
			return;
		}
		
		ParticipantDataCore participant = conversation.getParticipant(participantId);
		if (participant == null) {
			LOG.warn("Participant id not found in conversation. conversationId: " + conversationId.convertConversationIdToString());
			return;
		}
			
		if ( mediaDataCore != null) {
			
			// The change test runs against the media data held before the update, since after
			// updateMediaData that earlier data is no longer available for comparison.
			boolean chsMediaInfoUpdated = isCHSMediaInfoUpdated(participant.getMediaTypeData(mediaDataCore.getConversationType()),
					mediaDataCore);
				
			participant.updateMediaData(mediaDataCore.getConversationType(), mediaDataCore);
					
			// update state of conversation
			conversation.setState(mediaDataCore.getStatus());
			
			// The conversation state follows the media status of whichever participant reported
			// last; reaching ACTIVE also sets the ever-active flag.
			if (mediaDataCore.getStatus() == ConversationStatesCore.CONVERSATION_ACTIVE) {
				conversation.setHasCallEverBeingActive(true);
			}
		
			// notify listeners 
			_conversationProducer.onParticipantMediaDataUpdated(conversationId, participantId, mediaDataCore);	
			
			// update CHS for statechange
			if(chsMediaInfoUpdated && mediaDataCore.getConversationType() == CommunicationTypeCore.INSTANT_MESSAGE) {

				// History is only refreshed for IM media that actually changed and only when the
				// conversation already has a history event.
				List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>();
				participants.add(participant);
				
				CommunicationHistoryEvent event = conversation.getHistoryEvent();
				if(event != null) {
					_chNotifHandler.addOrUpdateChsEventParticipant(conversation, participants);
				}
			}
	
		} else {
			LOG.warn("onParticipantMediaDataUpdated : media data null");
		}
			
		LOG.debug("Exiting onParticipantMediaDataUpdated");
	}


	/**
	 * Decides whether a media change matters for history. Same reference gives false; exactly one
	 * null gives true; different conversation types give false; address or display name differing,
	 * ignoring case, gives true, so "Sip:A" and "sip:a" count as equal; otherwise IM data compares
	 * its IM info and every other type gives false.
	 */
	protected boolean isCHSMediaInfoUpdated(MediaDataCore oldMediaData, MediaDataCore newMediaData) {
		boolean result = false;
		
		LOG.debug("oldMediaData : " + oldMediaData);
		LOG.debug("newMediaData : " + newMediaData);
		
		if( oldMediaData == newMediaData) {
			result = false;
		} else if (oldMediaData == null || newMediaData == null ) {
			result = true;
		} else if(oldMediaData.getConversationType() != newMediaData.getConversationType()) {
			return false;
		} else if(StringUtils.equalsIgnoreCase(oldMediaData.getAddress(), newMediaData.getAddress()) == false
				|| StringUtils.equalsIgnoreCase(oldMediaData.getDisplayName(),newMediaData.getDisplayName()) == false) {
			result = true;
		}
		
		//Additionally check for attributes specific to IM
		else if(oldMediaData.getConversationType() == CommunicationTypeCore.INSTANT_MESSAGE){
			
			if (IMMediaInfoCore.isEqual(oldMediaData.getImMediaInfo(), (newMediaData.getImMediaInfo())) == false) {
				result=true;				
			}
		}
		
		LOG.debug("result : " + result);
		
		return result;
	}


	/**
	 * The service's caps lock is held while the caps are stored and published, so both steps
	 * happen as one unit for other holders of that lock; any exception is logged and not rethrown,
	 * and finally always releases the lock.
	 */
	public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> coreConvServiceCaps) {
		ReentrantLock capsLock = conversationService.getConversationServiceCapsLock();
		capsLock.lock();
		try {
			conversationService.updateServiceCaps(coreConvServiceCaps);
			_conversationProducer.onConversationServiceCapsChange(coreConvServiceCaps);
		} catch (Exception ex) {
			LOG.warn("Exception while updating conversation service caps", ex);
		} finally {
			capsLock.unlock();
		}
	}

	/**
	 * Stores and then publishes per-conversation capabilities without taking the service caps
	 * lock.
	 */
	public void onConversationCapsChange(ConversationId conversationId, List<ConversationCapabilities> conversationCapabilities) {
		conversationService.updateConversationCaps(conversationId, conversationCapabilities);
		_conversationProducer.onConversationCapsChange(conversationId, conversationCapabilities);
	}

	/**
	 * Forwards a remote media offer only for a conversation the service knows; unknown ids are
	 * logged and dropped.
	 */
	public void onRemoteMediaOffered(ConversationId conversationId, CommunicationTypeCore mediaType) {
		LOG.debug("Entering onRemoteMediaOffered. conversationId: "+conversationId+", mediaType: "+mediaType);

		ConversationCore conversation = conversationService.getConversationById(conversationId);		
		if (null == conversation) {
			LOG.warn("Conversation id not found in our list. conversationId: " + conversationId.convertConversationIdToString());
			return;
		}

		_conversationProducer.onRemoteMediaOffered(conversationId, mediaType);

		LOG.debug("Exiting onRemoteMediaOffered");
	}

	/**
	 * A new instant message marks the conversation active and writes its all-day history event
	 * with the given read option.
	 */
	void onInstantMessageAdded(ConversationId conversationId, EventReadUpdateOptions readUpdateOption) {
		writeInstantMessageEvent(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, readUpdateOption);
	}

	/**
	 * A new multi-user chat takes the same path as a single message, recorded as the
	 * INSTANT_MESSAGE type.
	 */
	void onMultiUserChatCreated(ConversationId conversationId, EventReadUpdateOptions readUpdateOption) {
		writeInstantMessageEvent(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, readUpdateOption);
	}

	/**
	 * Shared by both IM entry points; an unknown conversation is ignored, and the state is set to
	 * ACTIVE before the history write.
	 */
	private void writeInstantMessageEvent(ConversationId conversationId, CommunicationTypeCore commType, EventReadUpdateOptions readUpdateOption) {
		ConversationCore conversation = conversationService.getConversationById(conversationId);
				
		if (conversation == null) {
			return;
		}
		
		conversation.setState(ConversationStatesCore.CONVERSATION_ACTIVE);
		
		_chNotifHandler.writeToAllDayHistoryEvent(conversation, commType, readUpdateOption);		
	}


	/**
	 * Marks every history event of the conversation as read, delegating entirely to the history
	 * handler.
	 */
	public void onMarkConversationRead(ConversationId coreConversationId) {				
		_chNotifHandler.markAllConversationEventsAsRead(coreConversationId);
	}

	/**
	 * Records missed messages for a sender who has no live conversation: builds a temporary
	 * inactive IM conversation that is never registered with the service, marks the remote sender
	 * as initiator, raises priority when flagged, and hands the timestamps to the history handler.
	 */
	public void onMissedInstantMessagesAdded(String senderUri, String displayName, List<Long> messageTimestamps, boolean containsHighPriorityMessage) {
		
		LOG.debug("senderUri : " + senderUri + ", displayName : " + displayName + ", timestamps : " + messageTimestamps);
		
		ConversationId conversationId = ConversationId.generateConversationId();
		
		ParticipantDataCore localParticipant = conversationService.buildLocalParticipant(conversationId, CommunicationTypeCore.INSTANT_MESSAGE, 
				ConversationStatesCore.CONVERSATION_INACTIVE);
		
		ParticipantDataCore remoteParticipant = conversationService.buildParticipant(conversationId, senderUri, displayName, 
				CommunicationTypeCore.INSTANT_MESSAGE, ConversationStatesCore.CONVERSATION_INACTIVE);
		
		ConversationCore conversation = new ConversationCore(ConversationId.generateConversationId(), localParticipant, 
				remoteParticipant, false);
		
		conversation.setInitiatorParticipantId(remoteParticipant.getParticipantId());

		// Only a true flag changes priority; otherwise the conversation keeps the default priority
		// set by ConversationCore.
		if ( containsHighPriorityMessage ) {
			conversation.setPriority(ConversationPriorityCore.HIGH);
		}
		
		_chNotifHandler.writeMissedIMEvents(conversation, CommunicationTypeCore.INSTANT_MESSAGE, messageTimestamps);
	}


	/**
	 * Publishes the new config first, then rewrites the conversation's IM all-day history event
	 * with the read state left unchanged.
	 */
	public void onConversationConfigUpdated(ConversationId conversationId,	ConversationConfigCore config) {
		_conversationProducer.onConversationConfigUpdated(conversationId, config);

		ConversationCore conversation = conversationService.getConversationById(conversationId);
		
		_chNotifHandler.writeToAllDayHistoryEvent(conversation, CommunicationTypeCore.INSTANT_MESSAGE, EventReadUpdateOptions.DO_NOT_CHANGE);
	}
}
