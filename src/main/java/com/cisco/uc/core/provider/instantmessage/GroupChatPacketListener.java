/*
 * Routes XMPP packets from one multi-user chat room into participant bookkeeping and listener
 * callbacks. The constructor registers the instance on the connection with a filter that passes
 * only packets whose bare sender matches the room URI. Presences with a MUC user extension drive
 * room destruction, kick, ban and nickname events and join or leave changes, while error presences
 * record an error code. Messages carry errors, subject changes, config-change and decline notices,
 * chat states and chat text. Delayed history is stored in the shared offline maps keyed by room
 * JID, not dispatched. Live handling first waits on the latch given through
 * setReadyForEventsLatch.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.XHTMLManager;
import org.jivesoftware.smackx.packet.MUCUser;
import org.jivesoftware.smackx.packet.XHTMLExtension;

/**
 * Responsible for handling events in and about the group chat
 */
public class GroupChatPacketListener implements PacketListener {
	/**
	 * Shared counter bumped once per instance, so loggers read GroupChatPacketListener.0, then .1,
	 * and so on.
	 */
	private static int ID = 0;
	private final Log logger = LogFactory.getLog(this.getClass().getSimpleName() + "." + ID++);
	/**
	 * Gate that live events wait on before handling; the constructor does not set it.
	 */
	private CountDownLatch readyForEvents;
	private GroupChatParticipantManager groupChatParticipantMgr;
	private List<InstantMessageEventListener> instantMessageEventListeners;
	private XMPPConnection xmppConnection;
	/**
	 * Shared map from room JID to stored history messages, filled through
	 * OfflineMessageUtils.storeOfflineMessage.
	 */
	private Map<JID, List<OfflineInstantMessage>> offlineMessages;
	/**
	 * Same kind of shared map, but for subject changes found in room history.
	 */
	private Map<JID, List<OfflineInstantMessage>> offlineSubjChanges;
	private GroupChatSignaller groupChat;
	/**
	 * Set only by error presences: the auth or nick-conflict code when it matches, else 0 for any
	 * other error code.
	 */
	private int errorCode;
	private GroupChatEndedListener groupChatEndedListener;
	/**
	 * Last subject seen; used to drop repeated subject messages and passed to every room config
	 * lookup.
	 */
	private String roomSubject = "";
	/**
	 * Offset added to server delay stamps to turn them into local time; a stamp of 1000 with a
	 * diff of 250 becomes 1250.
	 */
	private long serviceTimeDiffMs = 0L;
	/**
	 * When true, grantAdminRoleWhereApplicable never grants admin.
	 */
	private boolean nonCupDeployment = false;


	public GroupChatPacketListener(GroupChatParticipantManager groupChatParticipantMgr,
			List<InstantMessageEventListener> instantMessageListeners, GroupChatEndedListener groupChatEndedListener,
			GroupChatSignaller groupChat, XMPPConnection xmppConnection,
			Map<JID, List<OfflineInstantMessage>> offlineMessages,
			Map<JID, List<OfflineInstantMessage>> offlineSubjChanges, long serviceTimeDiffMs, boolean isNonCupDeployment) {
		this.groupChatParticipantMgr = groupChatParticipantMgr;
		this.instantMessageEventListeners = instantMessageListeners;
		this.groupChatEndedListener = groupChatEndedListener;
		this.groupChat = groupChat;
		this.xmppConnection = xmppConnection;
		this.offlineMessages = offlineMessages;
		this.offlineSubjChanges = offlineSubjChanges;
		this.serviceTimeDiffMs = serviceTimeDiffMs;
		this.nonCupDeployment = isNonCupDeployment;
		// Registration comes last, after every field is assigned, because packets may be delivered
		// as soon as it returns.
		setupListeners();
	}


	@Override
	public void processPacket(Packet packet) {
		if (logger.isDebugEnabled()) {
			logger.debug("Entering processPacket from: " + packet.getFrom() + " ID: " + packet.getPacketID());
		}
		// Extensions are wrapped once here and the same manager is passed down to every handler.
		PacketExtensionManager packetExtensionManager = new PacketExtensionManager(packet.getExtensions());
		// Packets that are neither Message nor Presence are only logged.
		if (packet instanceof Message) {
			logger.debug("processing message packet");
			processMessagePacket((Message)packet,packetExtensionManager);
		} else if (packet instanceof Presence) {
			logger.debug("processing presence packet");
			processPresencePacket((Presence)packet,packetExtensionManager);
		}
		logger.debug("Exiting processPacket");
	}

	private void participantActive(JID participantAddress, JID jid, String nick, long localTimestamp) {
		if (logger.isDebugEnabled()) {
			logger.debug("participantAddress=[" + participantAddress + "] jid=[" + jid + "] nick=[" + nick + "]");
		}

		// A joined occupant counts as having accepted the invitation, hence ACCEPTED with an empty
		// reason.
		groupChatParticipantMgr.processParticipant(participantAddress, jid, nick, ParticipantStatus.ACTIVE,
				new IMMediaInfoCore(InvitationStatusCore.ACCEPTED, ""), localTimestamp);

		logger.debug("Exiting participantActive");
	}

	private void processPresencePacket(Presence presence, PacketExtensionManager packetExtensionManager) {
		// Presences with a MUC user extension go to room event handling; only presences without
		// one are checked for an error.
		if (packetExtensionManager.getMucUserExtension() != null) {
			logger.debug("handling presence packet with MUCUser extension");
			GroupChatUtils.waitForCountDownLatch(this.readyForEvents);
			handlePresenceWithMucUserExtension(presence, packetExtensionManager);
		}
		else if (presence.getType() == Presence.Type.error && presence.getError() != null) {
			// Only the auth and nick-conflict codes are kept, so getErrorCode tells callers which
			// of these two joins failed, or 0.
			int error = Integer.valueOf(presence.getError().getCode());
			logger.debug("error status code is : " + error);
			switch (error) {
			case GroupChatUtils.AUTH_ERROR_CODE:
				this.errorCode = GroupChatUtils.AUTH_ERROR_CODE;
				break;
			case GroupChatUtils.NICK_CONFLICT_ERROR_CODE:
				this.errorCode = GroupChatUtils.NICK_CONFLICT_ERROR_CODE;
				break;
			default:
				this.errorCode = 0;
				break;
			}
		}
	}

	private void handlePresenceWithMucUserExtension(Presence presence, PacketExtensionManager packetExtensionManager) {
		MUCUser.Destroy destroy = packetExtensionManager.getMucUserExtension().getDestroy();
		MUCUser.Status status = packetExtensionManager.getMucUserExtension().getStatus();
		MUCUser.Item item = packetExtensionManager.getMucUserExtension().getItem();
		// Defaults to now; replaced below when the presence is room history replayed with a delay
		// stamp.
		long localTimestamp = System.currentTimeMillis();

		// handle offline presence message
		if (packetExtensionManager.getDelayedInformationData() != null) {
			long serverTimestamp = packetExtensionManager.getDelayedInformationData().getStamp().getTime();
			localTimestamp = serverTimestamp + this.serviceTimeDiffMs;

			if (logger.isDebugEnabled()) {
				logger.debug("offline presence time stamp : " + serverTimestamp + " was adjusted to : " + localTimestamp);
			}
		}

		// A destroy notice wins over status codes; an unhandled or absent status code falls
		// through to the normal join or leave path.
		boolean handled = false;
		if (destroy != null) {
			logger.debug("handling destroyed room");
			handleDestroyedRoom(destroy);
			handled = true;
		}
		else if (status != null) {
			logger.debug("handling presence status codes");
			handled = handlePresenceStatusCodes(JID.create(presence.getFrom()), item, status);
		}

		if (!handled) {
			logger.debug("handling participant status");
			handleParticipantStatus(JID.create(presence.getFrom()), presence.getType(), item, localTimestamp);

			// update participant presence
			this.groupChatParticipantMgr.updatePresenceForGroupChatUser(presence);
		}
	}

	private void handleParticipantStatus(JID fromAddress, Presence.Type type, MUCUser.Item item, long localTimestamp) {
		// Without an item, reason and nick are empty, jid is null and affiliation counts as none.
		String reason = item == null ? "" : item.getReason();
		String nickName = item == null ? "" : item.getNick();
		JID jid = item == null ? null : JID.getBareAddressJID(JID.create(item.getJid()));
		String affiliation = item == null ? "none" : item.getAffiliation();

		// On join, admin is granted before the participant is marked active.
		if (type == Presence.Type.available) {
			grantAdminRoleWhereApplicable(jid);
			participantActive(fromAddress, jid, nickName, localTimestamp);
		}
		else if (type == Presence.Type.unavailable) {
			// An outcast affiliation on leave means a ban, so the participant is removed rather
			// than marked inactive.
			if ("outcast".equalsIgnoreCase(affiliation)) {
				logger.debug("affiliation = outcast");
				participantRemoved(fromAddress, jid, nickName, GroupChatEndedReason.AFFILIATION_CHANGED, reason);
			}
			else if ("none".equalsIgnoreCase(affiliation)) {
				logger.debug("affiliation = none");
				// With affiliation none, the room config decides: in a members-only room the user
				// cannot come back, so removal is reported.
				GroupChatConfig config = GroupChatUtils.getRoomConfig(getRoomJID(), roomSubject,xmppConnection, groupChat);

				if (config != null && config.isMembersOnly()) {
					participantRemoved(fromAddress, jid, nickName, GroupChatEndedReason.AFFILIATION_CHANGED, reason);
				}
				else {
					participantInactive(fromAddress, reason, jid, nickName, localTimestamp);
				}
			}
			else {
				// Leaving with any other affiliation, such as member or owner, only marks the
				// participant inactive.
				participantInactive(fromAddress, reason, jid, nickName, localTimestamp);
			}

		}

		// if local user privileges were updated, update group chat config for
		// user
		if (GroupChatUtils.isLocalUser(xmppConnection, jid) && groupChatParticipantMgr.isLocalUserPrivilegesUpdated(item.getAffiliation(), item.getRole())) {
			// The config is fetched again so listeners see the local user's new privileges, for
			// example after becoming a moderator.
			GroupChatConfig config =  GroupChatUtils.getRoomConfig(getRoomJID(), roomSubject,xmppConnection, groupChat);
			for (InstantMessageEventListener listener : instantMessageEventListeners) {
				listener.onGroupChatConfigUpdated(JIDAdapter.JIDToURI(getRoomJID()), config);
			}
		}
	}

	/**
	 * When the local user owns the room and it lets participants invite others, each joining
	 * non-admin is made admin.
	 */
	private void grantAdminRoleWhereApplicable(JID userJid) {
		JID localUserBareAddressJID = JID.getBareAddressJID(JID.create(xmppConnection
				.getUser()));

		logger.debug("localUserBareAddressJID : " + localUserBareAddressJID
				+ ", userJid : " + userJid);

		// The local user is never granted admin by itself.
		if (userJid != null && userJid.equals(localUserBareAddressJID)) {
			logger.debug("ignoring jid : " + userJid);
		}
		else if (!nonCupDeployment
				&& GroupChatUtils.isUserAnOwner(localUserBareAddressJID, groupChat)
				&& !GroupChatUtils.isUserAnAdmin(userJid, groupChat)) {

			// Stays false if the config lookup fails, so a failed lookup means no grant.
			boolean allowParticipantsToInviteOthers = false;

			try {

				GroupChatConfig config = GroupChatUtils.getRoomConfig(getRoomJID(),
						roomSubject, xmppConnection, groupChat);

				// Inviting others seems to need admin rights here, which is why this flag decides
				// the grant.
				allowParticipantsToInviteOthers = config
						.isAllowParticipantsToInviteOthers();

			} catch (FailedToGetChatRoomConfigCoreException ex) {
				logger.info("unable to get room config : " + ex.getMessage());
			}

			logger.debug("allowParticipantsToInviteOthers: "
					+ allowParticipantsToInviteOthers);

			if (allowParticipantsToInviteOthers) {
				try {
					// A rejected grant is logged as a warning and not passed on, so the join is
					// still processed.
					groupChat.grantAdmin(userJid.toString());
					logger.debug("granted admin for : " + userJid);
				} catch (org.jivesoftware.smack.XMPPException ex) {
					logger.warn("failed to grant admin priviledge for : "
							+ userJid);
				}
			}
		} else {
			logger.debug("affiliation not changed for user : " + userJid);
		}
	}

	/**
	 * @return true if status code has been handled
	 */
	private boolean handlePresenceStatusCodes(JID senderAddress, MUCUser.Item item, MUCUser.Status status) {
		// Same item defaults as handleParticipantStatus.
		String reason = item == null ? "" : item.getReason();
		String nickName = item == null ? "" : item.getNick();
		JID jid = item == null ? null : JID.getBareAddressJID(JID.create(item.getJid()));

		// Codes arrive as strings and are compared as integers.
		int statusCode = Integer.valueOf(status.getCode());
		logger.debug("status code is : " + statusCode);
		// Each case here returns true, so the caller skips handleParticipantStatus; 303 with nick
		// "bob", for example, updates that occupant's nick and marks them active.
		switch (statusCode) {

		// Status Code 307 - When the participants are kicked out from the
		// group chat
		case 307:
			participantRemoved(senderAddress, jid, nickName, GroupChatEndedReason.KICKED, reason);
			return true;

		// Status Code 301 - When the participants are banned in the group chat
		case 301:
			participantRemoved(senderAddress, jid, nickName, GroupChatEndedReason.BANNED, reason);
			return true;

		// Status Code 321 - When the affiliation of participants are changed in
		// members only and participants are not permitted to join
		case 321:
			participantRemoved(senderAddress, jid, nickName, GroupChatEndedReason.AFFILIATION_CHANGED, reason);
			return true;

		// Status Code 322 - When the room change from public to members only,
		// and participants are not permitted to enter to the group chat
		case 322:
			participantRemoved(senderAddress, jid, nickName, GroupChatEndedReason.NOW_MEMBERS_ONLY, reason);
			return true;

		// Status Code 303 - When a participant changes nickname
		case 303:
			nicknameChanged(senderAddress, jid, nickName);
			return true;

		// Status Code 332 - When the server is shut down
		case 332:
			// Server shutdown ends the chat for the local user, whichever occupant the presence
			// names.
			groupChatEnded(GroupChatEndedReason.SERVER_SHUTDOWN, "The server has been shutdown");
			return true;

		default:
			logger.debug("No handling for statusCode : " + statusCode);
		}

		// status code has not been handled
		return false;
	}

	private void handleDestroyedRoom(MUCUser.Destroy destroy) {
		logger.debug("chat room has been destroyed : reason=[" + destroy.getReason() + "] alternativeUri=[" + destroy.getJid() + "]");
		// The destroy reason becomes the end reason; the alternative room JID is only logged.
		groupChatEnded(GroupChatEndedReason.DESTROYED, destroy.getReason());
	}

	private void nicknameChanged(JID participantAddress, JID jid, String nickName) {
		logger.debug("participantAddress=[" + participantAddress + "] newNickName=[" + nickName + "]");
		// The current time is used here, not any delay stamp from the presence.
		groupChatParticipantMgr.processParticipant(participantAddress, jid, nickName, ParticipantStatus.ACTIVE, new IMMediaInfoCore(InvitationStatusCore.ACCEPTED, ""), System.currentTimeMillis());
	}

	private void invitationDeclined(JID participantAddress, String reason) {
		logger.debug("Entering invitationDeclined: " + participantAddress + ", reason: " + reason);
		// The decline sender is reduced to a bare JID so it matches the URI under which the
		// invitee was tracked.
		JID bareAddressJID = JID.getBareAddressJID(participantAddress);
		// Null nick since declines carry none; the participant becomes REJECTED with the decline
		// reason.
		groupChatParticipantMgr.processParticipantByUri(bareAddressJID, null, ParticipantStatus.REJECTED,
				new IMMediaInfoCore(InvitationStatusCore.REJECTED, reason));
		logger.debug("Exiting invitationDeclined");
	}

	private void processMessagePacket(Message message, PacketExtensionManager packetExtensionManager) {
		// check if valid message
		if (message.getType() == Message.Type.error) {
			logger.error("Message Error : " + message.getError());
			handleMessageError(message, JID.create(message.getFrom()), packetExtensionManager);
			return;
		}

		// wait until ready for events unless this is a delayed message
		if (packetExtensionManager.getDelayedInformationData() == null) {
			GroupChatUtils.waitForCountDownLatch(this.readyForEvents);
		}

		// handle subject change
		if (message.getSubject() != null) {
			// Subject messages stop here, whatever other content or extensions they carry.
			handleSubjectChange(message, packetExtensionManager);
			return;
		}

		if (packetExtensionManager.getMucUserExtension() != null) {
			logger.debug("message with MUCUser extension");
			// Config-change and decline notices end processing; any other MUC user content
			// continues as a normal message.
			boolean handled = handleMessageWithMucUserExtension(JID.create(message.getFrom()), packetExtensionManager.getMucUserExtension());
			if (handled) {
				return;
			}
		}

		// Only groupchat messages reach the chat path; other message types are dropped here.
		if (message.getType() == Message.Type.groupchat) {
			logger.debug("Message TYPE == groupchat");
			// A chat state other than active marks the message as control only and its body is not
			// shown; no chat state or active lets it through.
			boolean isControlMS = handleIncomingChatState(packetExtensionManager.getChatStateData(), JID.create(message.getFrom()));
			if (!isControlMS) {
				handleGroupChatMessage(message, packetExtensionManager);
			}
		}
	}

	/**
	 * Turns error messages into CoreException events for every listener.
	 */
	private void handleMessageError(Message message, JID sender, PacketExtensionManager packetExtensionMgr) {
		// errors caused by invite messages are not reported here
		if (packetExtensionMgr != null && packetExtensionMgr.getMucUserExtension() != null
				&& packetExtensionMgr.getMucUserExtension().getInvite() != null) {
			// Invite errors are left to whatever sent the invite.
			logger.debug("not handling error due to invite message here");
			return;
		}

		// A null result means the error has no mapping and nothing is reported.
		CoreException coreException = XMPPUtil.convertMessageErrorToCoreException(message.getError(), sender);
		if (coreException != null) {
			for (InstantMessageEventListener listener : instantMessageEventListeners) {
				listener.onError(coreException);
			}
		}
	}

	private boolean handleIncomingChatState(org.jivesoftware.smackx.ChatState cs, JID participantJID) {

		if (logger.isDebugEnabled()) {
			logger.debug("Entering handleIncomingChatState: chatState = " + cs);
		}

		// The sender is built as ACTIVE before the state is checked, since typing implies presence
		// in the room.
		InstantMessageParticipant imParticipant = groupChatParticipantMgr.buildParticipantByAddress(participantJID, ParticipantStatus.ACTIVE);

		boolean finished = false;

		if (cs != null) {
			if (cs == org.jivesoftware.smackx.ChatState.composing || cs == org.jivesoftware.smackx.ChatState.paused) {
				// composing yields true, paused yields false, so listeners show or clear the
				// typing indicator.
				boolean isTypingIndicator = cs == org.jivesoftware.smackx.ChatState.composing;

				for (InstantMessageEventListener listener : instantMessageEventListeners) {
					listener.onGroupChatIsTypingIndicator(JIDAdapter.JIDToURI(getRoomJID()), imParticipant.getUri(), isTypingIndicator);
				}
			}

			// inactive and gone also count as control messages, but fire no indicator.
			if (cs != org.jivesoftware.smackx.ChatState.active) {
				finished = true;
			}
		}

		return finished;
	}

	// handle incoming group chat message
	private void handleGroupChatMessage(Message message, PacketExtensionManager packetExtensionManager) {

		// A sender without a resource is the room itself rather than an occupant, so its messages
		// are not shown as chat.
		if (!StringUtils.contains(message.getFrom(), '/')) {
			logger.info("Message received from: " + message.getFrom() + " is not from a participant");
			return;
		}

		// Priority comes from the headers extension and is carried in the content along with the
		// plain body.
		InstantMessagePriority instantMessagePriority = HeadersExtension.parserMessagePriority(packetExtensionManager.getHeadersExtension());
		InstantMessageContentDataCore instantMessageContent = new InstantMessageContentDataCore(message.getBody(), instantMessagePriority);

		if (XHTMLManager.isXHTMLMessage(message)) {
			// Rich text, when present, is copied into the same content object.
			XMPPUtil.extractRichText((XHTMLExtension) message.getExtension("html", "http://jabber.org/protocol/xhtml-im"), instantMessageContent);
		}

		// History messages are stored offline under an INACTIVE participant, since the sender may
		// have left already.
		if (packetExtensionManager.getDelayedInformationData() != null) {
			logger.debug("delayed message");
			// add inactive participant for retrieved message
			InstantMessageParticipant imParticipant = groupChatParticipantMgr.buildParticipantByAddress(JID.create(message.getFrom()), ParticipantStatus.INACTIVE);
			// handle offline message
			handleOfflineMessage(message.getPacketID() + URIUtils.toEscapedString(imParticipant.getUri()) , packetExtensionManager.getDelayedInformationData().getStamp().getTime(), imParticipant, instantMessageContent);
		}
		else {
			logger.debug("regular message");
			// A live message marks its sender ACTIVE and accepted, adding them if not yet known.
			InstantMessageParticipant imParticipant = groupChatParticipantMgr.processParticipant(JID.create(message.getFrom()), ParticipantStatus.ACTIVE,
					new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));

			// Each listener gets the message, then a cleared typing indicator, since the sender
			// stopped typing once the message arrived.
			for (InstantMessageEventListener listener : this.instantMessageEventListeners) {
				listener.onGroupChatInstantMessageAdded(JIDAdapter.JIDToURI(getRoomJID()), imParticipant.getUri(), imParticipant.getNickName(),
						GroupChatUtils.isLocalUser(xmppConnection, JIDAdapter.URIToJID(imParticipant.getUri())), instantMessageContent, message.getPacketID() + URIUtils.toUnescapedString(imParticipant.getUri()));
				
				listener.onGroupChatIsTypingIndicator(JIDAdapter.JIDToURI(getRoomJID()), imParticipant.getUri(), false);
			}
		}
	}

	private void handleOfflineMessage(String packetID, long serverTimeStamp, InstantMessageParticipant imParticipant,
			InstantMessageContentDataCore instantMessageContent) {
		// adjust the server timestamp to local timestamp
		long localTimestamp = serverTimeStamp + this.serviceTimeDiffMs;
		if (logger.isDebugEnabled()) {
			logger.debug("offline message time stamp : " + serverTimeStamp + " was adjusted to : " + localTimestamp);
		}

		// Stored with the adjusted local time, so history sorts with live events.
		OfflineInstantMessage offlineIM = new OfflineInstantMessage(imParticipant.getUri(), imParticipant.getNickName(), localTimestamp, instantMessageContent, packetID);
		// Filed under this room's JID in the shared map.
		OfflineMessageUtils.storeOfflineMessage(this.offlineMessages, getRoomJID(), offlineIM);
	}

	/**
	 * returns true if message was handled
	 */
	private boolean handleMessageWithMucUserExtension(JID fromAddress, MUCUser mucUserExtension) {
		MUCUser.Status status = mucUserExtension.getStatus();
		MUCUser.Decline decline = mucUserExtension.getDecline();

		// Code 104 means the room config changed; it is fetched again and handed to every
		// listener.
		if (status != null && "104".equals(status.getCode())) {
			logger.debug("status 104 received, configuration of chat room has changed");
			GroupChatConfig config =  GroupChatUtils.getRoomConfig(getRoomJID(), roomSubject, xmppConnection, groupChat);

			for (InstantMessageEventListener listener : instantMessageEventListeners) {
				listener.onGroupChatConfigUpdated(JIDAdapter.JIDToURI(getRoomJID()), config);
			}
			return true;
		}
		else if (decline != null) {
			// A decline relayed by the room marks the invitee REJECTED.
			invitationDeclined(JID.create(decline.getFrom()), decline.getReason());
			return true;
		}
		else {
			// Any other MUC user content is ignored and the message goes on to the normal path.
			logger.debug("ignoring MUCUser extension");
		}
		return false;
	}

	private void handleSubjectChange(Message message, PacketExtensionManager packetExtensionManager) {
		// The null-safe compare drops a subject equal to the stored one, so repeats raise no event
		// and store no history.
		if (StringUtils.equals(this.roomSubject, message.getSubject())) {
			if (logger.isDebugEnabled()) {
				logger.debug("room subject was already set to : " + roomSubject + " ignoring this packet");
			}
			return;
		}

		// set the subject
		this.roomSubject = message.getSubject();

		// The stored subject is updated before this check, so history subjects also update it.
		if (packetExtensionManager.getDelayedInformationData() != null) {
			// add inactive participant for retrieved messages
			InstantMessageParticipant imParticipant = this.groupChatParticipantMgr.buildParticipantByAddress(
					JID.create(message.getFrom()), ParticipantStatus.INACTIVE);
			// handle offline subject change message
			handleOfflineSubjectChange(message, packetExtensionManager, imParticipant);
		} else {
			// A live subject change is sent to every listener with the room URI.
			for (InstantMessageEventListener listener : this.instantMessageEventListeners) {
				listener.onGroupChatSubjectUpdated(JIDAdapter.JIDToURI(getRoomJID()), message.getSubject());
			}
		}
	}

	private void handleOfflineSubjectChange(Message message, PacketExtensionManager packetExtensionManager, InstantMessageParticipant imParticipant) {
		if (logger.isDebugEnabled()) {
			logger.debug("handleOfflineSubjectChange() " + message.getSubject());
		}

		// Unlike handleOfflineMessage, the server stamp is stored without adding
		// serviceTimeDiffMs.
		long timestamp = packetExtensionManager.getDelayedInformationData().getStamp().getTime();
		OfflineInstantMessage offlineSubjectMsg = new OfflineInstantMessage(imParticipant.getUri(), imParticipant.getNickName(), timestamp, message.getSubject(), message.getPacketID());
		// Filed under the room JID in the shared subject map.
		OfflineMessageUtils.storeOfflineMessage(this.offlineSubjChanges, getRoomJID(), offlineSubjectMsg);
	}

	private void setupListeners() {
		logger.debug("setting up packetListener with from address of : " + this.groupChat.getRoomUri());
		// The filter compares the room URI with the sender's bare address, ignoring case.
		xmppConnection.addPacketListener(this, new PacketFilter() {
			@Override
			public boolean accept(Packet packet) {
				// Until the room URI is known, every packet is rejected.
				if (groupChat.getRoomUri() != null) {
					// only accept packets sent from this room, ignoring the sender's resource
					return groupChat.getRoomUri().equalsIgnoreCase(org.jivesoftware.smack.util.StringUtils.parseBareAddress(packet.getFrom()));
				}
				return false;
			}
		});
		logger.debug("added listeners");
	}

	void removeListeners() {
		// Unregisters the listener; packets for the room are no longer delivered to it.
		xmppConnection.removePacketListener(this);
	}

	/**
	 * The latch that live handling waits on; it is expected to be counted down once the room is
	 * ready.
	 */
	public void setReadyForEventsLatch(CountDownLatch readyForEvents) {
		this.readyForEvents = readyForEvents;
	}

	private void participantInactive(JID participantAddress, String reason, JID jid, String nick, long localTimestamp) {
		if (logger.isDebugEnabled()) {
			logger.debug("participantAddress=[" + participantAddress + "] reason=[" + reason + "] jid=[" + jid + "] nick=[" + nick + "]");
		}

		// keep the invitation status of an already known participant
		IMMediaInfoCore imMediaInfo = new  IMMediaInfoCore(InvitationStatusCore.UNKNOWN);
		// The prior status of a known participant is kept as an invitation status; an unknown or
		// other-status participant stays UNKNOWN.
		GroupChatParticipant gcParticipant = groupChatParticipantMgr.getExistingParticipantByUri(jid);
		if (gcParticipant != null) {
			switch(gcParticipant.getStatus()) {
				case ACTIVE:
					imMediaInfo.setInvitationStatus(InvitationStatusCore.ACCEPTED);
					break;
				case REJECTED:
					imMediaInfo.setInvitationStatus(InvitationStatusCore.REJECTED);
					break;
				case PENDING:
					imMediaInfo.setInvitationStatus(InvitationStatusCore.PENDING);
					break;
				default:
					break;
			}
		}

		// The participant is recorded as INACTIVE with the timestamp passed in.
		InstantMessageParticipant imParticipant = groupChatParticipantMgr.processParticipant(participantAddress, jid, nick, ParticipantStatus.INACTIVE, imMediaInfo, localTimestamp);

		// check if local user is inactive
		JID localUserBareJid = JID.getBareAddressJID(JID.create(this.xmppConnection.getUser()));

		// When the local user is the one who left, the chat ends with reason NORMAL.
		if (localUserBareJid != null && localUserBareJid.equals(JIDAdapter.URIToJID(imParticipant.getUri()))) {
			logger.debug("Local user has been removed from the room");
			groupChatEnded(GroupChatEndedReason.NORMAL, reason);
		}
	}

	/**
	 * Returns the last code recorded from an error presence, or whatever setErrorCode stored.
	 */
	public int getErrorCode() {
		return errorCode;
	}


	/**
	 * Lets callers reset or preset the code, for example to 0 before a new join attempt.
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Drops a participant, tells listeners, and ends the chat when the local user was the one
	 * removed.
	 */
	private void participantRemoved(JID participantAddress, JID jid, String nick, GroupChatEndedReason reason, String reasonText) {
		if (logger.isDebugEnabled()) {
			logger.debug("participantAddress=[" + participantAddress + "] reason=[" + reason + "] reasonText=[" + reasonText + "] jid=[" + jid + "] nick=[" + nick + "]");
		}

		// remove the participant
		InstantMessageParticipant imParticipant = this.groupChatParticipantMgr.removeParticipant(participantAddress, jid);
		logger.debug("user has been removed from the room");

		// notify that the participant has been removed
		for (InstantMessageEventListener listener : this.instantMessageEventListeners) {
			// Listeners get the removed participant as returned by the manager.
			listener.onGroupChatParticipantRemoved(JIDAdapter.JIDToURI(getRoomJID()), imParticipant);
		}

		// check if it was local user who has been removed from the chat room
		JID localUserBareJid = JID.getBareAddressJID(JID.create(this.xmppConnection.getUser()));

		// A kick, ban or affiliation change that hits the local user ends the chat with that same
		// reason.
		if (localUserBareJid != null && localUserBareJid.equals(JIDAdapter.URIToJID(imParticipant.getUri()))) {
			logger.debug("the user that was removed was the local user, issuing an onGroupChatEnded event");
			groupChatEnded(reason, reasonText);
		}
	}

	private JID getRoomJID() {
		// A new JID is built from the room URI on each call.
		return JID.create(this.groupChat.getRoomUri());
	}

	/**
	 * Reports the end of the chat for this room; with no ended-listener it only logs.
	 */
	private void groupChatEnded(GroupChatEndedReason reason, String reasonText) {
		logger.debug("group chat ended");
		// notify that the group chat has ended
		if (this.groupChatEndedListener != null) {
			this.groupChatEndedListener.onGroupChatEnded(getRoomJID(), reason, reasonText);
		}
	}

	/**
	 * @return the roomSubject
	 */
	protected String getRoomSubject() {
		// Last accepted subject; empty until a subject message arrives or setRoomSubject is
		// called.
		return roomSubject;
	}

	/**
	 * @param roomSubject the roomSubject to set
	 */
	protected void setRoomSubject(String roomSubject) {
		// Setting it also affects duplicate detection, as an incoming equal subject is then
		// ignored.
		this.roomSubject = roomSubject;
	}
}
