package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationPriorityCore;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * The ConversationCore is the business object that holds all of the information
 * necessary to submit a Conversation operation request to the Conversation
 * Service. Once retrieved it is also used to hold all the public Conversation
 * information.
 */
public class ConversationCore implements Serializable {

	/**
	 * This Conversation was initiated by a local entity.
	 */
	final static boolean LOCALLY_INITIATED = true;

	/**
	 * This Conversation was initiated by a remote entity.
	 */
	final static boolean REMOTE_INITIATED = false;

	// ////////////////////////////////////////////////////////////
	// ///////////////// Private vars and constants /////////////
	// //////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1206882801434453468L;

	/**
	 * Logger for this class
	 */
	private static final Logger LOG = Logger.getLogger("ConversationService");

	/**
	 * Cached state of this Conversation.
	 */
	private ConversationStatesCore _currentState = ConversationStatesCore.CONVERSATION_UNITIALIZED;

	/**
	 * The ID of the Conversation.
	 */
	private ConversationId _id = null;

	/**
	 * The local Conversation party.
	 */
	private ParticipantDataCore _localParticipant = null;

	/**
	 * The remote Conversation parties with their reference counts.
	 */
	private HashMap<ParticipantDataCore, AtomicInteger> participantList = new HashMap<ParticipantDataCore, AtomicInteger>();

	/**
	 * Conversation types that make up this Conversation.
	 */
	private List<CommunicationTypeCore> _conversationTypes = Collections
	        .synchronizedList(new ArrayList<CommunicationTypeCore>());

	/**
	 * The locallyOriginated flag indicates whether the Conversation was
	 * initiated locally (true) or remotely (false).
	 */
	private boolean _locallyOriginated = false;

	/**
	 * The historyEvent containing information about Call.
	 */
	private CommunicationHistoryEvent _historyEvent = null;

	/**
	 * Participant Id of the conversation initiator.
	 */
	private String initiatorParticipantId = "";

	/**
	 * Capabilities supported by this Conversation.
	 */
	private ArrayList<ConversationCapabilities> _convCaps = new ArrayList<ConversationCapabilities>();

	/**
	 * Conversation associated with this one.
	 */
	private AssociatedConversation _associatedConversation = null;

	/**
	 * The callWasActive flag indicates whether a call that is added to the
	 * conversation was active call.
	 */
	private boolean callWasActive = false;

	/**
	 * The callWasPassive flag indicated whether a call that is added to the
	 * conversation was passive call.
	 */
	private boolean callWasPassive = false;

	/**
	 * Configuration for the conversation
	 */
	private ConversationConfigCore config = null;

	/**
	 * Conversation priority
	 */
	private ConversationPriorityCore priority = ConversationPriorityCore.NORMAL;

	/**
	 * Get the conversation capabilities
	 * 
	 * @return the conversation capabilities
	 */
	public ArrayList<ConversationCapabilities> getConversationCaps() {
		// This returns the live list, so changes by the caller alter this conversation's
		// capabilities.
		return _convCaps;
	}

	/**
	 * Get the Participant Id of the conversation initiator.
	 * 
	 * @return initiatorParticipantId
	 */
	public String getInitiatorParticipantId() {
		return initiatorParticipantId;
	}

	/**
	 * Set the Participant Id of the conversation initiator.
	 * 
	 * @param initiatorParticipantId
	 */
	public void setInitiatorParticipantId(String initiatorParticipantId) {
		this.initiatorParticipantId = initiatorParticipantId;
	}

	/**
	 * Convenience method to get the participant with this Id that initiated the
	 * conversation.
	 * 
	 * @return ParticipantDataCore or null if not found
	 */
	public ParticipantDataCore getInitiatorParticipant() {
		// This finds the initiator among local and remote parties by its stored ID, and returns
		// null if no party carries it.
		return getParticipant(initiatorParticipantId);
	}

	/**
	 * Constructor for the ConversationCore with the Conversation ID, the local
	 * Conversation party, the list of remote Conversation parties, and whether
	 * it was locally initiated.
	 * 
	 * @param conversationId
	 * @param localParticipant
	 * @param remoteParticipants
	 * @param locallyInitiated
	 */
	public ConversationCore(ConversationId conversationId,
	        ParticipantDataCore localParticipant,
	        List<ParticipantDataCore> remoteParticipants,
	        boolean locallyInitiated) {
		init(conversationId, localParticipant, remoteParticipants,
		        locallyInitiated);
	}

	/**
	 * Constructor for the ConversationCore with the Conversation ID, the local
	 * Conversation party, a single remote Conversation party, and whether it
	 * was locally initiated.
	 * 
	 * @param collabId
	 * @param localParty
	 * @param singleRemoteParty
	 * @param locallyInitiated
	 */
	public ConversationCore(ConversationId collabId,
	        ParticipantDataCore localParty,
	        ParticipantDataCore singleRemoteParty, boolean locallyInitiated) {
		// The single party is wrapped in a list so both constructors share init.
		List<ParticipantDataCore> parties = new ArrayList<ParticipantDataCore>();
		parties.add(singleRemoteParty);
		init(collabId, localParty, parties, locallyInitiated);
	}

	/**
	 * init
	 * 
	 * @param conversationId
	 * @param localParty
	 * @param toParties
	 * @param locallyInitiated
	 */
	private void init(ConversationId conversationId,
	        ParticipantDataCore localParty, List<ParticipantDataCore> toParties,
	        boolean locallyInitiated) {
		// A null ID is rejected before any field is set. A null local party or a null remote list
		// is accepted.
		if (null == conversationId) {
			throw new IllegalArgumentException("conversation ID was null");
		}
		_id = conversationId;
		_localParticipant = localParty;
		if (toParties != null) {
			for (ParticipantDataCore participant : toParties) {
				// Participants given at construction start with a count of 1, as if added once. A
				// later addParticipant on one of them raises it to 2 and returns false. A single
				// removeParticipant then leaves it at 1.
				participantList.put(participant, new AtomicInteger(1));
			}
		}
		_locallyOriginated = locallyInitiated;

		if (_localParticipant != null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting conversationId : " + conversationId
				        + " for local participant : " + localParty);
			}
			// The participants are changed in place to carry this conversation's ID. Callers
			// passing shared participant objects will see the change.
			_localParticipant.setConversationId(conversationId);
		}

		if (null != toParties) {

			for (ParticipantDataCore toParty : toParties) {

				if (toParty != null) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("Setting conversationId : " + conversationId
						        + " for participant : " + toParty);
					}
					toParty.setConversationId(conversationId);
				}

			}

		}

		// The state moves from uninitialized to idle only after all fields are set. So every
		// constructed instance starts idle.
		_currentState = ConversationStatesCore.CONVERSATION_IDLE;
	}

	/**
	 * Retrieve the current state of the Conversation.
	 * 
	 * @return current Conversation state
	 */
	public final ConversationStatesCore getState() {
		return _currentState;
	}

	/**
	 * Set the new current state.
	 * 
	 * @param newState
	 */
	public final void setState(ConversationStatesCore newState) {
		// No transition check is made, so any state, including null, can be set.
		_currentState = newState;
	}

	/**
	 * Get the Conversation ID for this conversation.
	 * 
	 * @return the Conversation ID
	 */
	public final ConversationId getID() {
		return _id;
	}

	/**
	 * Add a participant to the Participant list for this Conversation.
	 * 
	 * @param contact
	 * @return boolean Newly Added
	 */
	public final boolean addParticipant(ParticipantDataCore contact) {
		boolean newlyAdded = false;

		if (null != contact) {
			// The count is read, created and changed under one lock on the map. Otherwise two
			// callers could both see no entry and each put a fresh count.
			synchronized (participantList) {
				AtomicInteger refCount = null;
				// A new entry starts at 1 and reports true. A repeat only bumps the count and
				// reports false. Lookup relies on ParticipantDataCore equality and hashing.
				if ((refCount = participantList.get(contact)) == null) {
					refCount = new AtomicInteger(1);
					participantList.put(contact, refCount);
					newlyAdded = true;
				} else {
					refCount.incrementAndGet();
				}
				if (LOG.isDebugEnabled()) {
					LOG.debug("Participant referenced " + refCount.get()
					        + " time(s): " + contact.toString());
				}
			}
		}
		return newlyAdded;
	}

	/**
	 * Release one reference to a participant; the participant is removed from
	 * the list once no references remain.
	 * 
	 * @param participant
	 * @return boolean Removed
	 */
	public final boolean removeParticipant(ParticipantDataCore participant) {
		boolean isRemoved = false;

		if (null != participant) {
			synchronized (participantList) {
				AtomicInteger refCount = null;
				if ((refCount = participantList.get(participant)) != null) {
					// The test is <= 0 rather than == 0 so that no entry is kept at a count below
					// one. Example: two addParticipant calls give counts 1 then 2. The
					// first remove leaves 1 and returns false. The second reaches 0, removes the
					// entry and returns true.
					if ((refCount.decrementAndGet()) <= 0) {
						participantList.remove(participant);
						isRemoved = true;
					}
					if (LOG.isDebugEnabled()) {
						LOG.debug("Participant referenced " + refCount.get()
						        + " time(s): " + participant.toString());
					}
				} else {
					if (LOG.isDebugEnabled()) {
						LOG.debug("Participant not in the list: "
						        + participant.toString());

					}
				}
			}
		}
		return isRemoved;
	}

	/**
	 * Retrieve all remote Conversation parties.
	 * 
	 * @return remote parties
	 */
	public final List<ParticipantDataCore> getParticipants() {
		// The keys are copied, so changes to the returned list never reach the participant map.
		return Collections
		        .synchronizedList(new ArrayList<ParticipantDataCore>(
		                participantList.keySet()));
	}

	/**
	 * Retrieve the remote Conversation parties then put it in the returned list
	 * and finally add the local Conversation party to the list.
	 * 
	 * @return remote and local parties
	 */
	public final List<ParticipantDataCore> getLocalAndRemoteParticipants() {
		List<ParticipantDataCore> participants = new ArrayList<ParticipantDataCore>(
		        getParticipants());
		// The local party is appended after the remote ones. If no local party is set, the last
		// element is null.
		participants.add(getLocalParticipant());
		return participants;
	}

	/**
	 * For each party to add, add it to the list. For each party to remove,
	 * remove it from the list.
	 * 
	 * @param partiesToAdd
	 * @param partiesToRemove
	 */
	final void updateParticipantList(
	        List<ParticipantDataCore> partiesToAdd,
	        List<ParticipantDataCore> partiesToRemove) {

		LOG.debug("Entering updateParticipantList");

		synchronized (participantList) {
		if (null != partiesToAdd) {
			for (ParticipantDataCore partyToAdd : partiesToAdd) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Updating conversation by adding party: "
					        + partyToAdd.toString());
				}
				// This sets the count to 1 even if the party is already present. Any references
				// counted by addParticipant are lost.
				participantList.put(partyToAdd, new AtomicInteger(1));

				if (LOG.isDebugEnabled()) {
					LOG.debug("Participant referenced 1 time(s): "
					        + partyToAdd.toString());
				}
			}
		}
		// Both lists may be null, and a null list is skipped.
		if (null != partiesToRemove) {
			for (ParticipantDataCore partyToRemove : partiesToRemove) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Updating conversation by removing party: "
					        + partyToRemove.toString());
				}
				// The party is removed whatever its count, unlike removeParticipant. Additions run
				// before removals, so a party named in both lists ends up removed.
				participantList.remove(partyToRemove);
				if (LOG.isDebugEnabled()) {
					LOG.debug("Participant referenced 0 time(s): "
					        + partyToRemove.toString());
				}
			}
		}
		}
	}

	/**
	 * getParticipant
	 * 
	 * @param participantId
	 * 
	 * @return participant
	 */
	public final ParticipantDataCore getParticipant(String participantId) {
		ParticipantDataCore participantToReturn = null;

		// The local party is checked before the remote ones. Among remote parties, the first match
		// in HashMap iteration order wins, and that order is unspecified. With no match the result
		// is null.
		if (_localParticipant != null
		        && _localParticipant.getParticipantId().equals(participantId)) {
			participantToReturn = _localParticipant;
			return participantToReturn;
		} else {
			for (final ParticipantDataCore participant : participantList
			        .keySet()) {
				if (participant != null
				        && participant.getParticipantId().equals(participantId)) {
					participantToReturn = participant;
					break;
				}
			}
		}
		return participantToReturn;
	}

	/**
	 * Add a new conversation type to the list of Conversation types making up
	 * this Conversation.
	 * 
	 * @param ctype
	 */
	public final void addConversationType(CommunicationTypeCore ctype) {
		// Duplicates are allowed. A type added twice needs two removals, since List.remove drops
		// only the first match.
		_conversationTypes.add(ctype);
	}

	/**
	 * Remove the conversation type from the list of Conversation types making up
	 * this Conversation.
	 * 
	 * @param ctype
	 */
	public final void removeCollabType(CommunicationTypeCore ctype) {
		_conversationTypes.remove(ctype);
	}

	/**
	 * Return the list of Conversation types.
	 * 
	 * @return the Conversation types
	 */
	public final List<CommunicationTypeCore> getCollabTypes() {
		// This returns the live synchronized list, not a copy. As with
		// Collections.synchronizedList, a caller iterating it must hold the list's own lock.
		return _conversationTypes;
	}

	/**
	 * Return the local Conversation party.
	 * 
	 * @return the local party
	 */
	public ParticipantDataCore getLocalParticipant() {
		return _localParticipant;
	}

	/**
	 * Set the local Conversation party.
	 * 
	 * @param party
	 */
	public void setLocalParticipant(ParticipantDataCore party) {
		_localParticipant = party;
	}

	/**
	 * Return a very brief string representation of object.
	 * 
	 * @return string representation
	 */
	@Override
	public String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append("ID=" + _id);

		buffer.append(", locallyOriginated=" + _locallyOriginated);

		buffer.append(", initiatorParticipantId=" + initiatorParticipantId);

		buffer.append(", currentState=" + _currentState);

		buffer.append(" localParty=[" + _localParticipant + "]");

		if (null != participantList) {

			buffer.append(", remotePartyListSize=" + participantList.size());

			if (participantList.size() > 0) {
				buffer.append(", remoteParties={ ");
			}
			for (final ParticipantDataCore pdc : participantList.keySet()) {
				buffer.append(" [party=" + pdc.toString() + "]");
			}
			if (participantList.size() > 0) {
				buffer.append("} ");
			}
		}

		if (null != _conversationTypes) {
			buffer.append(", conversationTypesList size="
			        + _conversationTypes.size());
			for (CommunicationTypeCore ctype : _conversationTypes) {
				buffer.append(" [conversationType=" + ctype.toString() + "]");
			}
		}

		if (null != _convCaps) {
			buffer.append(", conversationCaps={");
			for (ConversationCapabilities cap : _convCaps) {
				buffer.append("[" + cap + "]");
			}
			buffer.append("}");
		}

		buffer.append(", config=" + config);

		buffer.append(", priority=" + priority);

		return buffer.toString();
	}

	/**
	 * Return whether this was locally initiated or not.
	 * 
	 * @return true if locally initiated
	 */
	public boolean isLocallyOriginated() {
		return _locallyOriginated;
	}

	/**
	 * Set whether this was locally initiated or not.
	 * 
	 * @param locallyOriginated
	 */
	public void setLocallyOriginated(boolean locallyOriginated) {
		_locallyOriginated = locallyOriginated;
	}

	/**
	 * @return the history event containing information about Call
	 */
	public CommunicationHistoryEvent getHistoryEvent() {
		return _historyEvent;
	}

	/**
	 * @param historyEvent
	 *            The history event containing information about call to set
	 */
	public void setHistoryEvent(CommunicationHistoryEvent historyEvent) {
		this._historyEvent = historyEvent;
	}

	/**
	 * set conversationCaps
	 * 
	 * @param caps
	 */
	public void setConversationCaps(ArrayList<ConversationCapabilities> caps) {
		// This replaces the list reference without copying. A null list is allowed, and toString
		// skips it.
		_convCaps = caps;
	}

	/**
	 * get the _associatedConversation
	 * 
	 * @return AssociatedConversation
	 */

	public AssociatedConversation getAssociatedConversation() {
		return _associatedConversation;
	}

	/**
	 * set the _associatedConversation
	 * 
	 * @param conversation
	 */
	public void setAssociatedConversation(
	        AssociatedConversation conversation) {
		_associatedConversation = conversation;
	}
	
	/**
	 * set the callWasActive
	 * 
	 * @param state
	 */

	public void setHasCallEverBeingActive(boolean state) {
		callWasActive = state;
	}

	/**
	 * get the callWasActive
	 * 
	 * @return Boolean
	 */
	public Boolean hasCallEverBeenActive() {
		// The primitive flag is autoboxed, so the result is never null.
		return callWasActive;
	}

	/**
	 * Get the Conversation configuration.
	 * 
	 * @return the configuration
	 */
	public ConversationConfigCore getConfig() {
		return config;
	}

	/**
	 * Set the Conversation configuration.
	 * 
	 * @param config
	 */
	public void setConfig(ConversationConfigCore config) {
		this.config = config;
	}

	/**
	 * Set the Conversation priority
	 * 
	 * @param priority
	 */
	public void setPriority(ConversationPriorityCore priority) {
		this.priority = priority;
	}

	/**
	 * Get the Conversation priority.
	 * 
	 * @return the priority of the conversation
	 */
	public ConversationPriorityCore getPriority() {
		return priority;
	}

	/**
	 * get the callWasPassive
	 * 
	 * @return boolean
	 */
	public boolean hasCallEverBeenPassive() {
		return this.callWasPassive;
	}

	/**
	 * Set the callWasPassive
	 * 
	 * @param callWasPassive
	 */
	public void setHasCallEverBeenPassive(boolean callWasPassive) {
		this.callWasPassive = callWasPassive;
	}

}
