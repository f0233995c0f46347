package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.List;

/**
 * Interface used (P2P, Audio, and Video conversation) to publish events to
 * Clients.
 */
public interface ConversationServiceCallback {

  /**
   * This method is used to send a notification that the service encountered an
   * error.
   * 
   * @param ex
   *          the CoreException that describes the error
   */
  public void onError(CoreException ex);

  /**
   * This method is used to get a snapshot of all current calls.
   * 
   * @param conversationList
   *          The list of all ongoing calls as CollabCore objects.
   * @param convServiceCaps
   *          The list of all supported conversation service caps.
   */
  public void onConversationSnapshot(List<ConversationCore> conversationList,
      List<ConversationServiceCapabilities> convServiceCaps);

  /**
   * This method is used to notify Conversation Service Capabilities change.
   * 
   * @param coreConvServiceCaps
   *          the conversation service caps
   */
  public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> coreConvServiceCaps);

  /**
   * This method is used to notify Conversation Capabilities change.
   * 
   * @param conversationId
   *          conversation id
   * @param conversationCapabilities
   *          conversation capabilities
   */
  public void onConversationCapsChange(ConversationId conversationId,
      List<ConversationCapabilities> conversationCapabilities);

  /**
   * This method is used to send a notification that a Collaboration has
   * started.
   * 
   * @param newCollab
   *          The new Collaboration that has started.
   */
  public void onCollabStarted(ConversationCore newCollab);

  /**
   * This method is used to send a notification that a Collaboration has ended.
   * 
   * @param conversationId
   *          The conversation ID of the Collab of interest.
   * @param reason
   *          The reason for the end.
   * @param reasonText
   *          free form text describing the reason if any.
   */
  public void onCollabEnded(ConversationId conversationId, ConversationEndedReasonCore reason, String reasonText);

  /**
   * This method is used to send a notification that a participant's media data
   * was updated.
   * 
   * @param conversationId
   *          conversation id
   * @param participantId
   *          participant id
   * @param mediaDataCore
   *          the updated media data
   */
  public void onParticipantMediaDataUpdated(ConversationId conversationId, String participantId,
      MediaDataCore mediaDataCore);

  /**
   * This method is used to send a notification that a participant was added to
   * a collaboration.
   * 
   * @param conversationId
   *          The conversation ID of the Collab of interest.
   * @param party
   *          The party who was added to the collaboration
   */
  public void onParticipantAdded(ConversationId conversationId, ParticipantDataCore party);

  /**
   * This method is used to send a notification that a participant was removed
   * from a group chat collaboration.
   * 
   * @param conversationId
   *          The conversation ID of the Collab of interest.
   * @param partyId
   *          The participant id of the party who was removed from the
   *          collaboration
   */
  public void onParticipantRemoved(ConversationId conversationId, String partyId);

  /**
   * This method is used to send a notification that a participant changed to
   * another participant in a collaboration.
   * 
   * @param conversationId
   *          The conversation ID of the Collab of interest.
   * @param oldPartyId
   *          The participant ID of the party that was originally in the
   *          collaboration.
   * @param newParty
   *          The party who replaced the oldPartyId.
   */
  public void onParticipantChanged(ConversationId conversationId, String oldPartyId, ParticipantDataCore newParty);

  /**
   * This method is used to notify the remote participant offered media type
   * 
   * @param conversationId
   *          conversation id
   * @param mediaType
   *          media type
   */
  public void onRemoteMediaOffered(ConversationId conversationId, CommunicationTypeCore mediaType);

  /**
   * This method is used to refresh the current config for an ongoing call.
   * 
   * @param conversationId
   *          the conversation id
   * @param config
   *          the new config
   */
  public void onConversationConfigUpdated(ConversationId conversationId, ConversationConfigCore config);

}
