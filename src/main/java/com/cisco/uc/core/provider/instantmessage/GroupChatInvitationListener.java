/*
 * Receives chat room invitations from Smack and forwards them to the provider's listeners.
 * invitationReceived first checks the optional message for delay data, which marks the invite as
 * offline and supplies its timestamp. It also checks for a group chat invite extension, which can
 * replace the reason and the room name. It then loads the room configuration, falling back to a
 * minimal one on failure, and passes everything either to the offline listeners through
 * processOfflineInvites or to the regular instant message listeners. On both paths the inviter is
 * first reduced to its bare address.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.time.TimeUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;

/**
 * A listener that is called back when the group chat room invitation is received.
 */
public class GroupChatInvitationListener implements InvitationListener {
	private static final Log logger = LogFactory.getLog("CUPProvider");

	/**
	 * Source of both listener lists; this class only reads them.
	 */
	private CupProviderImpl cupProvider;

	/**
	 * Constructor for GroupChatInvitationListener
	 *
	 * @param cupProvider
	 */
	public GroupChatInvitationListener(CupProviderImpl cupProvider) {
		this.cupProvider = cupProvider;
	}

	/**
	 * Occurs when invitation is received
	 *
	 * @param connection
	 * @param room room JID
	 * @param inviter inviters uri
	 * @param reason text
	 * @param password
	 * @param message offline invite message
	 */
	@Override
	public void invitationReceived(XMPPConnection connection,
			String room,
			String inviter,
			String reason,
			String password,
			Message message) {

		if (logger.isDebugEnabled()) {
			logger.debug("invitation received room=[" + room + "] inviter=[" + inviter + "] reason=[" + reason + "]");
		}

		final JID roomUri = JID.create(room);

		// These stay false, zero and null when no message arrives, which sends the invite down the
		// online path with no room name override.
		boolean offlineInviteMessage = false;
		long offlineInviteLocalTimeStamp = 0;
		String webExRoomName = null;
		if (message != null) {
			final PacketExtensionManager packetExtensionManager = new PacketExtensionManager(message.getExtensions());
			if (packetExtensionManager.getDelayedInformationData() != null) {
				offlineInviteMessage = true;
				// adjust offline invite timestamp by the chat room time difference
				long chatRoomTimeDiffMs = TimeUtils.getChatRoomTimeDiffMs(room, connection);
				long serverTimeStamp = packetExtensionManager.getDelayedInformationData().getStamp().getTime();
				// Shifts the server stamp into local time, e.g. a stamp of 1,000,000 ms with a
				// room difference of -5,000 ms gives 995,000 ms.
				offlineInviteLocalTimeStamp = serverTimeStamp + chatRoomTimeDiffMs;
				if (logger.isDebugEnabled()) {
					logger.debug("invitation timestamp was adjust from : " + serverTimeStamp + " to : " + offlineInviteLocalTimeStamp);
				}
			}
			// check if invite is a WebEx Group Chat invitation
			if (packetExtensionManager.getWebExGroupChatInvitePacketExtension() != null) {
				String webExReason = packetExtensionManager.getWebExGroupChatInvitePacketExtension().getInviteMessage();
				// A null invite text keeps the reason passed in by Smack.
				if (webExReason != null) {
					// override reason
					reason = webExReason;
				}
				webExRoomName = packetExtensionManager.getWebExGroupChatInvitePacketExtension().getRoomName();
			}
		}

		// Strips any resource, so listeners see the inviter's bare address.
		final JID inviterUri = JID.getBareAddressJID(JID.create(inviter));
		GroupChatConfig config = null;

		try {
			// When the extension supplies a room name, it replaces the name from the fetched
			// config.
			config = GroupChatUtils.getRoomConfig(roomUri, "", connection, null);
			if (webExRoomName != null) {
				config.setRoomName(webExRoomName);
			}
		} catch (FailedToGetChatRoomConfigCoreException e) {
			// The fallback config holds only the room URI and a name, taken from the extension or
			// else from the unescaped name of the room JID.
			config = new GroupChatConfig();
			config.setRoomUri(JIDAdapter.JIDToURI(roomUri));
			config.setRoomName(webExRoomName == null ? roomUri.getUnescapedName() : webExRoomName);
		}

		// Delay data alone decides the path, and the two listener sets receive different
		// participant details.
		if (offlineInviteMessage) {
			processOfflineInvites(inviterUri, roomUri, password, offlineInviteLocalTimeStamp, reason, config);
		} else {
			/*
			 * Notify interested listeners about received invitation.
			 * Listeners get the room's URI, password, inviter info, room config and invite reason.
			 */
			InstantMessageParticipant imRemoteParticipant = new InstantMessageParticipant();
			imRemoteParticipant.setUri(JIDAdapter.JIDToURI(inviterUri));
			// Online invites mark the inviter as PENDING, while offline ones use INACTIVE and also
			// carry a display name.
			imRemoteParticipant.setStatus(ParticipantStatus.PENDING);
			imRemoteParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));

			for (final InstantMessageEventListener listener : this.cupProvider.getInstantMessageEventListeners()) {
				listener.onGroupChatInviteReceived(JIDAdapter.JIDToURI(roomUri), password, imRemoteParticipant, config, reason);
			}
		}
	}


	/**
	 * Notifies interested listeners about received offline invite.
	 */
	private void processOfflineInvites(JID inviter, JID room, String password, long offlineInviteLocalTimeStamp, String reason, GroupChatConfig config) {
		logger.debug("Entering processOfflineInvites. inviter: " + inviter + ", room: " + room + ", timeDelay: " + offlineInviteLocalTimeStamp + ", reason: " + reason);

		InstantMessageParticipant participantInfo = new InstantMessageParticipant(
				JIDAdapter.JIDToURI(inviter),
				inviter.getUnescapedName(),
				ParticipantStatus.INACTIVE,
				new IMMediaInfoCore(InvitationStatusCore.ACCEPTED)
		);

		// Each offline listener also receives the adjusted local timestamp, so it can place the
		// invite in time.
		for (OfflineInstantMessageEventListener listener : this.cupProvider.getOfflineInstantMessageEventListeners()) {
			listener.onGroupChatOfflineInviteReceived(JIDAdapter.JIDToURI(room), password, participantInfo, reason, offlineInviteLocalTimeStamp, config);
		}

		logger.debug("Exiting processOfflineInvites.");
	}
}
