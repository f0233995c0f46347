/*
 * Keeps the connection, the room address, the current nickname and a joined flag. Entering sends a
 * presence to room/nickname and waits for the first presence from that address, while IQ requests
 * go through sendAndWait, which matches the reply by packet id. Both waits use Smack's packet
 * reply timeout. create, join, leave and destroy synchronize on the instance so that entering and
 * leaving never interleave; the configuration, affiliation and list requests do not.
 */
package com.cisco.uc.core.provider.instantmessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.packet.MUCAdmin;
import org.jivesoftware.smackx.packet.MUCInitialPresence;
import org.jivesoftware.smackx.packet.MUCOwner;
import org.jivesoftware.smackx.packet.MUCUser;

/**
 * Sends the multi-user chat (XEP-0045) requests for one room: entering (join or create), leaving,
 * room configuration, affiliation and role changes, affiliation lists and destroying the room.
 * Each request waits for the server's reply and turns an error reply or a timeout into an
 * XMPPException. It registers no listeners; the room's incoming messages and presences are handled
 * by GroupChatPacketListener.
 */
public class GroupChatSignaller {
	private static final Log logger = LogFactory.getLog("CUPProvider");

	private static final String MUC_USER_NAMESPACE = "http://jabber.org/protocol/muc#user";
	/**
	 * Status code that the room puts in the muc#user extension of its reply when the entering
	 * presence created the room.
	 */
	private static final String ROOM_CREATED_STATUS = "201";

	private final XMPPConnection connection;
	private final String roomUri;
	/**
	 * Occupant nickname of the last successful entry; leave addresses its unavailable presence
	 * with it.
	 */
	private String nickname;
	/**
	 * Volatile so that isJoined, which is not synchronized, sees changes made inside the
	 * synchronized methods.
	 */
	private volatile boolean joined = false;

	public GroupChatSignaller(XMPPConnection connection, String roomUri) {
		this.connection = connection;
		this.roomUri = roomUri;
	}

	public String getRoomUri() {
		return roomUri;
	}

	public boolean isJoined() {
		return joined;
	}

	/**
	 * Enters a room that does not exist yet. The server must acknowledge the creation (status 201);
	 * otherwise the room is left again and an XMPPException is thrown.
	 */
	public synchronized void create(String nickname, Presence presence) throws XMPPException {
		Presence reply = enterRoom(nickname, null, presence);

		// A reply without the extension or without a status counts as failure, the same as any
		// code other than 201.
		MUCUser mucUser = (MUCUser) reply.getExtension("x", MUC_USER_NAMESPACE);
		if (mucUser != null && mucUser.getStatus() != null && ROOM_CREATED_STATUS.equals(mucUser.getStatus().getCode())) {
			return;
		}

		// enterRoom succeeded, so joined is true here, and leave sends the unavailable presence
		// before the exception is thrown.
		leave();
		throw new XMPPException("Creation failed - Missing acknowledge of room creation.");
	}

	/**
	 * Enters the room under the given nickname, with the password when one is given.
	 */
	public synchronized void join(String nickname, String password, Presence presence) throws XMPPException {
		// Entering again under another nickname replaces the earlier occupant.
		if (joined) {
			// Leaves under the old nickname first. If the new entry then fails, the instance stays
			// not joined.
			leave();
		}
		enterRoom(nickname, password, presence);
	}

	private Presence enterRoom(String nickname, String password, Presence presence) throws XMPPException {
		if (nickname == null || nickname.length() == 0) {
			throw new IllegalArgumentException("Nickname must not be null or blank.");
		}

		// A copy is sent so that the caller's presence (often the user's own last presence) is not
		// changed.
		Presence joinPresence = new Presence(Presence.Type.available);
		joinPresence.setStatus(presence.getStatus());
		joinPresence.setMode(presence.getMode());
		// A presence without a priority holds Integer.MIN_VALUE, which setPriority refuses.
		if (presence.getPriority() != Integer.MIN_VALUE) {
			joinPresence.setPriority(presence.getPriority());
		}
		for (PacketExtension extension : presence.getExtensions()) {
			joinPresence.addExtension(extension);
		}
		joinPresence.setTo(roomUri + "/" + nickname);

		MUCInitialPresence mucInitialPresence = new MUCInitialPresence();
		if (password != null) {
			mucInitialPresence.setPassword(password);
		}
		joinPresence.addExtension(mucInitialPresence);

		// The collector is created before sendPacket, so a reply that arrives at once is not
		// missed.
		PacketFilter responseFilter = new AndFilter(new FromMatchesFilter(roomUri + "/" + nickname), new PacketTypeFilter(Presence.class));
		PacketCollector response = connection.createPacketCollector(responseFilter);
		connection.sendPacket(joinPresence);
		Presence reply = (Presence) response.nextResult(SmackConfiguration.getPacketReplyTimeout());
		// Cancelled before the checks so that the collector is removed on every path, including
		// the throws.
		response.cancel();

		if (reply == null) {
			throw new XMPPException("No response from server.");
		}
		if (reply.getError() != null) {
			throw new XMPPException(reply.getError());
		}

		// Set only after a reply without error; a failed entry leaves nickname and joined as they
		// were.
		this.nickname = nickname;
		joined = true;
		return reply;
	}

	/**
	 * Leaves the room by sending unavailable presence to the occupant address. Does nothing when not
	 * joined.
	 */
	public synchronized void leave() {
		// Prevents a second unavailable presence, and prevents using nickname before any entry has
		// set it.
		if (!joined) {
			return;
		}
		Presence leavePresence = new Presence(Presence.Type.unavailable);
		leavePresence.setTo(roomUri + "/" + nickname);
		connection.sendPacket(leavePresence);
		// Cleared at once; the unavailable presence is sent without waiting for any confirmation.
		joined = false;
	}

	/**
	 * Goes straight to the connection, with no reply wait and no check of joined.
	 */
	public void sendPacket(Packet packet) {
		connection.sendPacket(packet);
	}

	public Form getConfigurationForm() throws XMPPException {
		MUCOwner iq = new MUCOwner();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.GET);

		IQ answer = sendAndWait(iq);
		return Form.getFormFrom(answer);
	}

	public void sendConfigurationForm(Form form) throws XMPPException {
		MUCOwner iq = new MUCOwner();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.SET);
		// Carries the caller's filled form as the owner SET payload; the reply is awaited only so
		// that an error or timeout surfaces.
		iq.addExtension(form.getDataFormToSend());

		sendAndWait(iq);
	}

	/**
	 * Destroys the room; alternateJID, when not null, names a room the occupants are pointed to.
	 */
	public synchronized void destroy(String reason, String alternateJID) throws XMPPException {
		MUCOwner iq = new MUCOwner();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.SET);

		MUCOwner.Destroy destroy = new MUCOwner.Destroy();
		destroy.setReason(reason);
		destroy.setJid(alternateJID);
		iq.setDestroy(destroy);

		sendAndWait(iq);
		// Cleared only after the server's reply; on an error or timeout sendAndWait throws and
		// joined keeps its value.
		joined = false;
	}

	public void grantAdmin(String jid) throws XMPPException {
		changeAffiliation(Collections.singletonList(jid), "admin");
	}

	public void grantAdmin(Collection<String> jids) throws XMPPException {
		changeAffiliation(jids, "admin");
	}

	/**
	 * Takes the admin affiliation back, leaving the users members of the room.
	 */
	public void revokeAdmin(Collection<String> jids) throws XMPPException {
		// Member replaces admin in a single SET; revokeMembership below uses none, which drops the
		// affiliation entirely.
		changeAffiliation(jids, "member");
	}

	public void revokeMembership(Collection<String> jids) throws XMPPException {
		changeAffiliation(jids, "none");
	}

	/**
	 * Takes the moderator role back from the occupants with these nicknames.
	 */
	public void revokeModerator(Collection<String> nicknames) throws XMPPException {
		MUCAdmin iq = new MUCAdmin();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.SET);
		for (String nick : nicknames) {
			// Each item names an occupant by nick and sets role participant with no affiliation,
			// so only the role changes.
			MUCAdmin.Item item = new MUCAdmin.Item(null, "participant");
			item.setNick(nick);
			iq.addItem(item);
		}

		sendAndWait(iq);
	}

	public Collection<GroupChatUser> getOwners() throws XMPPException {
		return getUsers("owner", null);
	}

	public Collection<GroupChatUser> getAdmins() throws XMPPException {
		return getUsers("admin", null);
	}

	public Collection<GroupChatUser> getMembers() throws XMPPException {
		return getUsers("member", null);
	}

	public Collection<GroupChatUser> getModerators() throws XMPPException {
		// Moderator is a role, not an affiliation, so this list is requested by role with a null
		// affiliation.
		return getUsers(null, "moderator");
	}

	private void changeAffiliation(Collection<String> jids, String affiliation) throws XMPPException {
		MUCAdmin iq = new MUCAdmin();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.SET);
		// All jids go into one request and wait on one reply; an empty collection still sends a
		// request with no items.
		for (String jid : jids) {
			MUCAdmin.Item item = new MUCAdmin.Item(affiliation, null);
			item.setJid(jid);
			iq.addItem(item);
		}

		sendAndWait(iq);
	}

	/**
	 * Asks the room for the users holding the given affiliation or role.
	 */
	private Collection<GroupChatUser> getUsers(String affiliation, String role) throws XMPPException {
		MUCAdmin iq = new MUCAdmin();
		iq.setTo(roomUri);
		iq.setType(IQ.Type.GET);
		// A single item with only the affiliation or only the role set names the list to return;
		// the callers above always pass exactly one of the two.
		iq.addItem(new MUCAdmin.Item(affiliation, role));

		IQ answer = sendAndWait(iq);

		List<GroupChatUser> users = new ArrayList<GroupChatUser>();
		// A reply of any other type gives an empty list and a warning instead of an exception.
		if (answer instanceof MUCAdmin) {
			for (Iterator<?> it = ((MUCAdmin) answer).getItems(); it.hasNext();) {
				MUCAdmin.Item item = (MUCAdmin.Item) it.next();
				users.add(new GroupChatUser(item.getJid(), item.getNick(), item.getAffiliation(), item.getRole()));
			}
		}
		else {
			logger.warn("Unexpected reply to the " + (affiliation != null ? affiliation : role) + " list request of " + roomUri + ": " + answer);
		}
		return users;
	}

	private IQ sendAndWait(IQ iq) throws XMPPException {
		// Filters on this IQ's packet id and is registered before sending, so only the reply to
		// this request is taken, even when it arrives at once.
		PacketCollector response = connection.createPacketCollector(new PacketIDFilter(iq.getPacketID()));
		connection.sendPacket(iq);
		IQ answer = (IQ) response.nextResult(SmackConfiguration.getPacketReplyTimeout());
		response.cancel();

		if (answer == null) {
			throw new XMPPException("No response from server.");
		}
		if (answer.getError() != null) {
			throw new XMPPException(answer.getError());
		}
		return answer;
	}
}
