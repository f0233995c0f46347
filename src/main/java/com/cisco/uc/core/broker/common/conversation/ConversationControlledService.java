package com.cisco.uc.core.broker.common.conversation;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.List;

/**
 * The interface for all Conversation (e.g. telephony conversation) services for controlling
 * conversations (placing a new ones, ending, adding participants, etc).
 * 
 */
public interface ConversationControlledService {

	/**
     * Start a new conversation on this {@link BrokerConversationService}.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The <tt>ConversationId</tt> to use.
     * @param mediainfo
     *            The list of <tt>ParticipantData</tt> with the participants initial data.
     * @param convCfg
     *            The <tt>ConversationConfig</tt> for this conversation.
     * @throws CoreException
     *             If an internal error occurs.
     */
	void startConversation(final ClientID clientID, final ConversationId conversationID,
			final List<ParticipantDataCore> mediainfo, ConversationConfigCore convCfg) throws CoreException;

    /**
     * End the resources for this {@link BrokerConversationService}.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The <tt>ConversationId</tt> to use.
     * @throws CoreException
     *             If an internal error occurs.
     */
	void endConversation(final ClientID clientID, final ConversationId conversationID) throws CoreException;

    /**
     * Accept an incoming conversation on this {@link BrokerConversationService}.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The <tt>ConversationId</tt> to use.
     * @param mediainfo
     *            The list of <tt>CommunicationTypeCore</tt> media types to accept.
     * @throws CoreException
     *             if an internal error occurs.
     */
	void acceptIncomingConversation(final ClientID clientID, final ConversationId conversationID,
			final List<CommunicationTypeCore> mediainfo) throws CoreException;

	/**
	 * Reject an incoming conversation on this {@link BrokerConversationService}.
	 * 
	 * @param clientId
	 *            The <tt>ClientId</tt> associated with this conversation.
	 * 
	 * @param conversationId
	 *            The <tt>ConversationId</tt> to use.
	 * 
	 * @param rejectReason
	 *            An optional reason for rejecting the conversation.
	 * 
	 * @throws CoreException
	 *             If an internal error occurs.
	 */
	void rejectIncomingConversation(final ClientID clientId, final ConversationId conversationId, String rejectReason)
			throws CoreException;

	/**
     * Add new participants to a given conversation in the {@link BrokerConversationService}.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The <tt>ConversationId</tt> to use.
     * @param participantData
     *            The <tt>ParticipantData</tt> for the new participants.
     * @param exignCallControlID
     *            The exigen call control ID required for this conversation.
     * @throws CoreException
     *             If an internal error occurs.
     */
	void addParticipants(final ClientID clientID, final ConversationId conversationID,
			final List<ParticipantDataCore> participantData, final String exignCallControlID) throws CoreException;

    /**
     * Remove participants from a given conversation in the {@link BrokerConversationService}.
     * <p>
     * NOTE: this does not end the conversation or terminate the SDK conversation objects created with this id. Conversation end() and destroy()
     * calls from the conversation managers still need to be called for that to happen. This will remove the participants from the underlying
     * conversation.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The <tt>ConversationId</tt> to use.
     * @param participantData
     *            The <tt>ParticipantData</tt> for the participants to remove.
     * @param exignCallControlID
     *            The exigen call control ID required for this conversation.
     * @throws CoreException
     *             If an internal error occurs.
     */
	void removeParticipants(final ClientID clientID, final ConversationId conversationID,
			final List<ParticipantDataCore> participantData, final String exignCallControlID) throws CoreException;

	/**
     * Returns the {@link CommunicationTypeCore} for this {@link BrokerConversationService}.
     * 
     * @return {@link CommunicationTypeCore} - The communication type (e.g. TELEPHONY).
     */
	CommunicationTypeCore getConversationType();

    /**
     * Merge the specified conversations.
     * 
     * @param clientID
     *            The <tt>ClientId</tt> associated with this conversation.
     * @param conversationID
     *            The the ConversationId of the primary conversation.
     * @param secondaryConvId
     *            The the ConversationId of the participant.
     */
	void mergeConversation(final ClientID clientID, final ConversationId conversationID,
			final ConversationId secondaryConvId);

	/**
	 * add modality to a specific call in {@link BrokerConversationService}.
	 * 
	 * @param clientId
	 * @param conversationId
	 * @param type
	 */
	public void addMedia(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore type);

	/**
	 * remove modality to a specific call in {@link BrokerConversationService}.
	 * 
	 * @param clientId
	 * @param conversationId
	 * @param type
	 */
	public void removeMedia(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore type);

	/**
	 * Mutes the given media type in one conversation for the client, taking the same arguments as
	 * addMedia and removeMedia. Unlike most methods here it declares no CoreException, so a
	 * failure cannot reach the caller as a checked exception.
	 */
	public void mute(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore type);

	/**
	 * Reverses mute for the same client, conversation and media type. Like mute, it declares no
	 * CoreException.
	 */
	public void unmute(final ClientID clientId, final ConversationId conversationId, final CommunicationTypeCore type);

    /**
     * This is the only method here that takes no ClientID, so the configuration is applied by
     * conversation id alone. The argument is the same ConversationConfigCore type that
     * startConversation receives as convCfg. It declares no CoreException.
     */
    void updateConversationConfig(ConversationId conversationId, ConversationConfigCore lineConfig);
}
