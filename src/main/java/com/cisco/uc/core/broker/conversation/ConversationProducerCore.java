package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationEndedReasonCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.MediaDataCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.pubsub.publisher.Producer;

import java.util.List;

/**
 * Interface used to publish Collaboration events to Collab Clients.
 */
public interface ConversationProducerCore {

  /**
   * The cause if the Collaboration was terminated normally.
   */
  public static final String ENDED_NORMALLY = "normal termination";

  /**
   * The cause if the numberToCall passed in the startAudioCollaboration was
   * malformed.
   */
  public static final String BAD_PHONE_NUMBER = "bad phone number";

  /**
   * The cause if the participant UriToCall passed in the
   * startIMCollaboration was malformed.
   */
  public static final String INVALID_CONTACT = "invalid contact";

  /**
   * The cause if the participant UriToCall passed in the startVC was malformed
   * or the participant is not registered on CUCM ILS
   */
  public static final String INVALID_MEDIA_ADDRESS = "invalid media address";

  /**
   * The cause if the end user goes out of service.
   */
  public static final String OUT_OF_SERVICE = "out of service";

  /**
   * Initialize Collab Producer
   */
  public void init();

  /**
   * Destroy Collab Producer
   */
  public void destroy();

  /**
   * Is Collab Service initialized
   * @return true is Collab Service is initialized, false otherwise.
   */
  public boolean isInitialized();

  /**
   * Set a Producer.
   * @param convService convService
   */
  public void setProducer(Producer convService);

  /**
   * Add a client as a subscriber -- requires a list of ongoing calls.
   * @param clientId The client to add.
   * @param conversationList The list of all ongoing calls as CollabCore
   *          objects.
   * @param convServiceCaps  The list of all supported conversation service caps.
   */
  public void subscribe(ClientID clientId, List<ConversationCore> conversationList,
      List<ConversationServiceCapabilities> convServiceCaps);

  /**
   * Remove a client from the Collab Service subscription list.
   * @param clientId The client to remove.
   * @return true to indicate we removed the client.
   */
  public boolean unsubscribe(ClientID clientId);

  /**
   * Check to see if a client is currently subscribed.
   * @param clientId The client to check.
   * @return true if the client is currently subscribed.
   */
  public boolean isSubscribed(ClientID clientId);

  /**
   * Notify the ConversationService of a media data update.
   * @param conversationId conversation id
   * @param participantId participant id
   * @param mediaDataCore the updated media data
   */
  public void onParticipantMediaDataUpdated(ConversationId conversationId, String participantId,
      MediaDataCore mediaDataCore);

  /**
   * This method is used to send a notification that a Collaboration has started.
   * @param conversation The new Collaboration that has started.
   */
  public void onConversationStarted(ConversationCore conversation);

  /**
   * This method is used to send a notification that a Collaboration has ended.
   * @param conversationId The conversation ID of the Collab of interest.
   * @param reason The reason for the end.
   * @param reasonText free form text describing the reason if any.
   */
  public void onConversationEnded(ConversationId conversationId, ConversationEndedReasonCore reason, String reasonText);

  /**
   * This method is used to send a notification that the service encountered an
   * error.
   * @param ex the CoreException object with the error.
   */
  public void onError(CoreException ex);

  /**
   * This method is used to send a notification that a participant was added to
   * a collaboration.
   * @param conversationId The conversation ID of the Collab of interest.
   * @param party The party who was added to the collaboration
   */
  public void onParticipantAdded(ConversationId conversationId, ParticipantDataCore party);

  /**
   * This method is used to send a notification that a participant was removed
   * from a group chat collaboration.
   * @param conversationId The conversation ID of the Collab of interest.
   * @param party The party who was removed from the collaboration
   */
  public void onParticipantRemoved(ConversationId conversationId, ParticipantDataCore party);

  /**
   * This method is used to send a notification that a participant changed to
   * another participant in a collaboration.
   * @param conversationId The Collab ID of the Collaboration of interest.
   * @param oldParty The party that was originally in the collaboration.
   * @param newParty The party who replaced the oldParty.
   */
  public void onParticipantChanged(ConversationId conversationId, ParticipantDataCore oldParty,
      ParticipantDataCore newParty);

  /**
   * This method is used to refresh the current state of all calls.
   * @param clientId The client that requested this refresh
   * @param conversationList The list of all ongoing calls as CollabCore
   *          objects.
   * @param convServiceCaps The list of all supportedConversation caps.
   */
  public void refresh(ClientID clientId, List<ConversationCore> conversationList,
      List<ConversationServiceCapabilities> convServiceCaps);

  /**
   * This method is used to notify Conversation Service Capabilities change.
   * @param coreConvServiceCaps the conversation service caps
   */
  public void onConversationServiceCapsChange(List<ConversationServiceCapabilities> coreConvServiceCaps);

  /**
   * This method is used to notify Conversation Capabilities change.
   * @param conversationId conversation id
   * @param conversationCapabilities conversation capabilities
   */
  public void onConversationCapsChange(ConversationId conversationId,
      List<ConversationCapabilities> conversationCapabilities);

  /**
   * This method is used to notify the remote participant offered media type
   * @param conversationId conversation id
   * @param mediaType media type
   */
  public void onRemoteMediaOffered(ConversationId conversationId, CommunicationTypeCore mediaType);

  /**
   * This method is used to refresh the current config for an ongoing call.
   * @param conversationId the conversation id
   * @param config the new config
   */
  public void onConversationConfigUpdated(ConversationId conversationId, ConversationConfigCore config);

}
