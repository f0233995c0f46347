package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * InstantMessageManager is an interface, which is used to send Instant Messages.
 * 
 */
public interface InstantMessageManager
{
	/**
	 * Sends an instant message to a single user
	 * 
	 * @param jid jid address of the single user
	 * @param instantMessage instant message to send
	 */
	public void sendInstantMessage(JID jid, InstantMessageContentDataCore instantMessage);

	/**
	 * Starts a conference conversation either by creating an ad-hoc conference or starting a permanent chat room.
	 * 
	 * @param jids jid addresses to be added to the ad-hoc conference list
	 * @param config GroupChatConfig to be used to create the chat room if necessary
	 * @param initialSubject initial subject of the conference (optional, can be null)
	 * @param latch countdown latch that the caller will wait on while the thread joins the group chat
	 * @return the configuration of the started conference
	 */
	public GroupChatConfig startConferenceConversation(List<JID> jids, GroupChatConfig config, String initialSubject, CountDownLatch latch);

	/**
	 * Ends a conference conversation.
	 * 
	 * @param jid jid of the conference
	 */
	public void endConferenceConversation(JID jid);

	/**
	 * Ends a point to point conversation
	 * 
	 * @param remoteJID jid of the remote party
	 */
	public void endP2PConversation(JID remoteJID);

	/**
	 * Adds one or more users to a chat room
	 * @param roomJID identity of the chat room represented in a valid JID format (e.g. username@domain)
	 * @param participantJIDs user addresses to be added to the chat room
	 * @param reason a reason text for the participants added to the chat room
	 */
	public void addParticipantsToRoom(JID roomJID, List<JID> participantJIDs, String reason);
}
