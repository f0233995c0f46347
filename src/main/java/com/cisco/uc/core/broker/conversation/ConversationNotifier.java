package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.AssociatedConversation;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.phone.CallInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The ConversationNotifier. 
 * It contains the methods events to be notify the state change for the 
 * conversation 
 *
 */
public class ConversationNotifier {
  private static final Logger LOG = Logger.getLogger("CollabNotifier");
  /**
   * Stays null after the default constructor. Every forwarding method below dereferences it
   * without a check, so a handler must be set before any event is forwarded.
   */
  private ConversationNotificationHandler _conversationHandler = null;

  /**
   * The Constructor.
   */
  public ConversationNotifier() {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Default constructor");
    }
  }

  /**
   * The Constructor.
   * @param collabHandler Collab Notification Handler 
   */
  public ConversationNotifier(ConversationNotificationHandler collabHandler) {
    if (LOG.isTraceEnabled()) {
      LOG.trace("Constructor with Collab Notification Handler object");
    }
    this._conversationHandler = collabHandler;
  }

  /**
   * Sets the collab notification handler.
   * 
   * @param collabHandler Collab Notification Handler
   */
  public void setCollabNotificationHandler(ConversationNotificationHandler collabHandler) {
    // The guard keeps the string concatenation, which also calls the handler's toString, from
    // running when trace is off.
    if (LOG.isTraceEnabled()) {
      LOG.trace("Setting the Collab Notification Handler object onto Collab Notifier: " + collabHandler);
    }
    // Replaces any earlier handler. Later events go only to the new one.
    this._conversationHandler = collabHandler;
  }

  /**
   * Gets called on event of when media data is updated
   * @param conversationId conversation id 
   * @param participantId participant id
   * @param mediaDataCore media data core
   */
  public void onParticipantMediaDataUpdated(ConversationId conversationId, String participantId,
      MediaDataCore mediaDataCore) {
    // Forwards the arguments unchanged. This class only relays events and keeps no conversation
    // state of its own.
    _conversationHandler.onParticipantMediaDataUpdated(conversationId, participantId, mediaDataCore);

  }

  /**
   * Gets called on event of the conversation details are started
   * @param conversationId converation id 
   * @param communicationType
   *            The communication type
   * @param participants
   *            The list of participants
   * @param conversationCaps
   *            The Conversation Caps
   * @param initialState
   *            The initial state
   * @param config conversation config
   */

  public void onConversationStarted(ConversationId conversationId, CommunicationTypeCore communicationType,
      List<ParticipantDataCore> participants, ArrayList<ConversationCapabilities> conversationCaps,
      ConversationStatesCore initialState, ConversationConfigCore config) {
    // This short form always passes a null associated conversation and false for the
    // local-initiator flag. Callers that know either value must use the longer overload.
    _conversationHandler.onConversationStarted(conversationId, communicationType, participants, conversationCaps,
        initialState, null, false, config);

  }

  /**
   * Notification that the end user answers the call and it takes the call.
   * 
   * @param info info of the call. 
   * @param convId conversation id of the conversation. 
   */
  public void onCallEstablished(CallInfo info, ConversationId convId) {
    _conversationHandler.onCallEstablished(info, convId);
  }

  /**
   * Gets called on event of the conversation details are started
   * @param conversationId conversation id
   * @param communicationType communication type
   * @param participants list of participants
   * @param conversationCaps conversation caps
   * @param initialState initial conversation state
   * @param assocConv associated conversation
   * @param localParticipantInitiator whether local participant initiator
   * @param config conversation config
   */
  public void onConversationStarted(ConversationId conversationId, CommunicationTypeCore communicationType,
      List<ParticipantDataCore> participants, ArrayList<ConversationCapabilities> conversationCaps,
      ConversationStatesCore initialState, AssociatedConversation assocConv, boolean localParticipantInitiator,
      ConversationConfigCore config) {
    // Passes every argument straight through, including a null assocConv if the caller gives one.
    _conversationHandler.onConversationStarted(conversationId, communicationType, participants, conversationCaps,
        initialState, assocConv, localParticipantInitiator, config);

  }

  /**
   * Gets called on event of the participant added or not
   * @param conversationId conversation id
   * @param participant participant data
   */
  public void onParticipantAdded(ConversationId conversationId, ParticipantDataCore participant) {
    _conversationHandler.onParticipantAdded(conversationId, participant);
  }

  /**
  * Gets called on event of the participant added, removed or not
  * @param conversationId conversation id
  * @param addedParties added list of participants
  * @param removedParties removed list of participants
  */
  public void onParticipantsChange(ConversationId conversationId, List<ParticipantDataCore> addedParties,
      List<ParticipantDataCore> removedParties) {
    // Both lists go through as given. Whether an empty or null list is accepted is up to the
    // handler.
    _conversationHandler.onParticipantsChange(conversationId, addedParties, removedParties);

  }

  /**
   * Gets called on event of the participant removed or not
   * @param conversationId conversation id
   * @param participant participant data
   */
  public void onParticipantRemoved(ConversationId conversationId, ParticipantDataCore participant) {
    _conversationHandler.onParticipantRemoved(conversationId, participant);
  }

  /**
   * Gets called on event of the participant changed 
   * @param conversationId convnsation id
   * @param oldParticipant old participant data
   * @param newParticipant new participant data
   */
  public void onParticipantChanged(ConversationId conversationId, ParticipantDataCore oldParticipant,
      ParticipantDataCore newParticipant) {
    _conversationHandler.onParticipantChanged(conversationId, oldParticipant, newParticipant);
  }

  /**
   * Gets called to end the conversation for the normal termination, or for
   * sending the bad phone number, invalid contact ,invalid media address,out
   * of services
   * @param communicationType communication types
   * @param conversationId convesation id 
   * @param reason conversation ended reason
   * @param reasonText reason text
   */
  public void onConversationEnded(CommunicationTypeCore communicationType, ConversationId conversationId,
      ConversationEndedReasonCore reason, String reasonText) {
    // The reasonText strings in ConversationProducerCore, such as ENDED_NORMALLY and
    // BAD_PHONE_NUMBER, are the free-form texts this method carries alongside the enum reason.
    _conversationHandler.onConversationEnded(communicationType, conversationId, reason, reasonText);
  }

  /**
   * Gets called on Conversation Service Capabilities change
   * @param coreConvServiceCaps conversation service capabilities
   */
  public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> coreConvServiceCaps) {
    _conversationHandler.onConversationServiceCapsChange(coreConvServiceCaps);
  }

  /**
   * Gets called on Conversation Capabilities change
   * @param conversationId conversation id
   * @param conversationCapabilities list of conversation capabilities
   */
  public void onConversationCapsChange(ConversationId conversationId,
      List<ConversationCapabilities> conversationCapabilities) {
    _conversationHandler.onConversationCapsChange(conversationId, conversationCapabilities);
  }

  /**
   * Gets called for sending the remote media offered
   * @param conversationId converstaion id
   * @param mediaType types of media
   */
  public void onRemoteMediaOffered(ConversationId conversationId, CommunicationTypeCore mediaType) {
    _conversationHandler.onRemoteMediaOffered(conversationId, mediaType);
  }

  public void onInstantMessageAdded(ConversationId conversationId, boolean locallyInitiated) {
    // A message initiated locally is marked read and any other is marked unread. For example,
    // locallyInitiated true gives MARK_AS_READ.
    EventReadUpdateOptions readUpdateOption = locallyInitiated ? EventReadUpdateOptions.MARK_AS_READ
        : EventReadUpdateOptions.MARK_AS_UNREAD;
    _conversationHandler.onInstantMessageAdded(conversationId, readUpdateOption);
  }

  /**
   * Notification is called once a MultiUserChat has been created.
   * Forwards the notification to the conversation notification handler
   * @param coreConversationId The conversation ID to associate to the
   *          MultiUserChat
   * @param locallyInitiated The flag that indicates the conversation was
   *          initiated locally
   */
  public void onMultiUserChatCreated(ConversationId coreConversationId, boolean locallyInitiated) {
    // Uses the same mapping as onInstantMessageAdded: a chat created locally starts read, and one
    // created remotely starts unread.
    EventReadUpdateOptions readUpdateOption = locallyInitiated ? EventReadUpdateOptions.MARK_AS_READ
        : EventReadUpdateOptions.MARK_AS_UNREAD;
    _conversationHandler.onMultiUserChatCreated(coreConversationId, readUpdateOption);
  }

  public void onMarkConversationRead(ConversationId coreConversationId) {
    _conversationHandler.onMarkConversationRead(coreConversationId);
  }

  public void onMissedInstantMessagesAdded(String senderUri, String displayName, List<Long> messageTimestamps,
      boolean containsHighPriorityMessage) {
    // The senderUri, displayName, timestamp list and priority flag pass through as given, without
    // any check or copy here.
    _conversationHandler.onMissedInstantMessagesAdded(senderUri, displayName, messageTimestamps,
        containsHighPriorityMessage);
  }

  /**
   * Gets called on event of the conversation config updated 
   * @param conversationId convnsation id
   * @param config conversation config
   */
  public void onConversationConfigUpdated(ConversationId conversationId, ConversationConfigCore config) {
    _conversationHandler.onConversationConfigUpdated(conversationId, config);
  }

}
