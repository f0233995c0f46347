package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationCapabilities;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidConversationIdCoreException;

import java.util.List;

/**
 * API for Collab (P2P/Audio/Video conversations) Core.
 */
public interface ConversationServiceCore extends SubscriptionService {

  /**
   * This method subscribes the client to this service. It is idempotent. Also
   * see unsubscribe method.
   * 
   * @param clientID
   *          The client id that is being subscribed.
   * @exception NullCoreException
   *              - If the logical object is null.
   * @exception InvalidLogicalObjectCoreException
   *              - If the ID is already subscribed.
   * @exception ServiceInternalErrorCoreException
   *              - If an unexpected error has occurred.
   * @exception ServiceNotInitializedCoreException
   *              - If the ConversationServiceCore is not initialized, or if is
   *              not possible to establish connection with the ConversationServer.
   */
  @Override
  public void subscribe(ClientID clientID) throws CoreException;

  /**
   * This method unsubscribes the client to this service. It is idempotent. Also
   * see subscribe method.
   * 
   * @param clientID
   *          The client id that is being unsubscribed.
   * @exception NullCoreException
   *              - If the logical object is null.
   * @exception InvalidLogicalObjectCoreException
   *              - If the ID isn't subscribed.
   * @exception ServiceInternalErrorCoreException
   *              - If an unexpected error has occurred.
   * @exception ServiceNotInitializedCoreException
   *                - If the service is not initialized.
   */
  @Override
  public void unsubscribe(ClientID clientID) throws CoreException;

  /**
   * This method starts an conversation with the chosen participants. Depending
   * on which kind of participants are in the list, a different kind of action
   * may be taken since we use different protocols for Audio, Video and
   * Instant Messages.
   * 
   * @param clientId The client id who started the conversation.
   * @param participants list of participants
   * @param config conversation config
   * @return conversation id associated with the conversation
   * @exception ServiceInternalErrorCoreException
   *              - If an unexpected error has occurred.
   * @exception ServiceNotInitializedCoreException If the service is not
   * initialized.
   */
  ConversationId startConversation(ClientID clientId, List<ParticipantDataCore> participants,
      ConversationConfigCore config) throws CoreException;

  /**
   * This method contains the necessary informations to terminate the
   * conversation that has the specified id.
   * 
   * @param clientId the clientId of the terminator.
   * @param conversationId the id of the conversation to terminate.
   * @exception InvalidConversationIdCoreException If the specified id is
   * not associated with a pending conversation.
   */
  public void endConversation(ClientID clientId, ConversationId conversationId) throws CoreException;

  /**
   * Accept the incoming call and indicate desired media types
   * @param cientId the id of the client wishing to accept an incoming conversation
   * @param conversationId the id of the conversation to be accepted
   * @param mediaTypes the media types the client wishes to receive for this conversation
   * @throws CoreException an exception describing the error encountered
   */
  public void acceptIncomingConversation(ClientID cientId, ConversationId conversationId,
      List<CommunicationTypeCore> mediaTypes) throws CoreException;

  /**
   * CoreException is unchecked, so the throws clauses in this interface document the exception
   * rather than force callers to handle it. Methods that omit the clause can still throw it.
   */
  boolean isConversationActive(ConversationId conversationId) throws CoreException;

  /**
   * Takes two conversation ids and the requesting client. MERGE_SUPPORTED in
   * ConversationServiceCapabilities is the capability named for merging two conversations.
   */
  void mergeConversation(ClientID clientId, ConversationId conversationId, ConversationId otherConversationId)
      throws CoreException;

  /**
   * Returns the same ConversationCore type that subscribe and refresh send to clients as a
   * snapshot.
   */
  List<ConversationCore> getConversationList() throws CoreException;

  /**
   * Each call adds or removes exactly one media type on the given conversation.
   */
  void addMedia(ClientID clientId, ConversationId conversationId,
      CommunicationTypeCore mediaType) throws CoreException;

  void removeMedia(ClientID clientId, ConversationId conversationId,
      CommunicationTypeCore mediaType) throws CoreException;

  /**
   * Mute and unmute also act on a single media type. To change both audio and video, call once per
   * type.
   */
  void mute(ClientID clientId, ConversationId conversationId,
      CommunicationTypeCore mediaType) throws CoreException;

  void unmute(ClientID clientId, ConversationId conversationId,
      CommunicationTypeCore mediaType) throws CoreException;

  void updateConversationConfig(ClientID clientId, ConversationId conversationId,
      ConversationConfigCore config) throws CoreException;

  /**
   * Adds participants as full participant data, while removeParticipants takes a list of String
   * ids. Neither method declares CoreException.
   */
  void addParticipants(ClientID clientId,
      ConversationId conversationId, List<ParticipantDataCore> participants, String extraInfo);

  void removeParticipants(ClientID clientId,
      ConversationId conversationId, List<String> p2pConversationIds, String extraInfo);

  /**
   * A membership test on one conversation, with no client id. It declares no exception.
   */
  boolean isParticipantInConversation(ConversationId conversationId,
      ParticipantDataCore participant);

  /**
   * This method returns a snapshot of the capabilities for a given
   * conversation.
   * 
   * @param conversationId The desired conversationId.
   * @return The ConversationCapabilities that Collab Service has for the given
   *         conversationId.
   * @exception InvalidConversationIdCoreException If the specified
   * conversation object is invalid.
   */
  List<ConversationCapabilities> getConversationCaps(ConversationId conversationId) throws InvalidConversationIdCoreException;

  /**
   * The third argument is a plain String. Like the other undocumented methods, this declaration
   * has no throws clause.
   */
  void rejectIncomingConversation(ClientID clientId, ConversationId conversationId, String string);
}
