/*
 * Tracks who is in one multi-user chat room and turns their joins, nickname or status changes and
 * departures into listener callbacks. Participants are stored under their room address (room URI +
 * "/" + nickname) and carry a bare JID as their URI. processParticipant looks entries up by room
 * address, while processParticipantByNick and processParticipantByUri look them up by JID; all of
 * them create or update map entries, then return and report an InstantMessageParticipant. After
 * the local user is seen ACTIVE, an unknown INACTIVE participant goes into a pending set instead,
 * and a short-lived thread reports it as PENDING after a wait. Room presence is forwarded to a
 * roster listener, and sendParticipantSnapshot replays the map and the pending set.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageParticipant;
import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

/**
 * This class manages each group chat participants and provides the participant details to the calling thread.
 * 
 */
public class GroupChatParticipantManager {

    /**
     * Room address to participant. The synchronized wrapper makes each single get, put or remove
     * atomic, because pending-notifier threads touch the manager alongside the caller's thread.
     */
    private Map<JID, GroupChatParticipant> mucParticipants = Collections
            .synchronizedMap(new HashMap<JID, GroupChatParticipant>());

    /**
     * Bare JIDs waiting to be reported as PENDING. A PendingParticipantNotifier adds a JID here.
     * It is removed once reported, or by removeParticipant when the JID has no map entry.
     */
    private Set<JID> pendingParticipantJIDs = Collections.synchronizedSet(new HashSet<JID>());

    private GroupChatSignaller groupChat;

    private List<InstantMessageEventListener> instantMessageEventListeners;

    private String localUserAffiliation;
    private String localUserRole;
    private JID localUserJID;
    /**
     * Starts false and is set true only in updateParticipantStatus, when the local user's entry
     * becomes ACTIVE. This class never resets it. While true, unknown INACTIVE participants take
     * the pending path.
     */
    private boolean rosterUpdatesComplete;

    private RosterListener rosterManager;

    private static final Log logger = LogFactory.getLog("CUPProvider");

    /** timeout waiting for an error when adding an invalid participant to a room */
    static final long PENDING_PARTICIPANT_ERROR_TIMEOUT = 1500;

    /** wait time before notifying clients about a pending participant */
    private static final long PENDING_PARTICIPANT_NOTIFIER_WAIT_TIME = 2000;

    /**
     * The listener list is kept by reference, not copied, so later changes to it are seen by every
     * callback loop here.
     */
    GroupChatParticipantManager(GroupChatSignaller groupChat,
            List<InstantMessageEventListener> instantMessageEventListeners,
            JID localUserUri,
            RosterListener rosterManager) {

        this.groupChat = groupChat;
        this.instantMessageEventListeners = instantMessageEventListeners;
        localUserJID = localUserUri;
        rosterUpdatesComplete = false;
        this.rosterManager = rosterManager;
    }

    /**
     * Looks up the sender's room address in the map. For a known participant other than the local
     * user, it rewrites the Presence in place to come from the participant's bare JID and passes
     * it to the roster listener. For example, a presence from room@conf/bob whose entry has URI
     * bob@host is forwarded as coming from "bob@host/composed".
     */
    void updatePresenceForGroupChatUser(Presence presence) {

        if (rosterManager == null) {
            logger.debug("rosterManager is null");
            return;
        }

        JID fromMUC = JID.create(presence.getFrom());
        if (fromMUC == null) {
            logger.debug("Invalid from address");
            return;
        }

        GroupChatParticipant participant = mucParticipants.get(fromMUC);

        // Addresses with no entry, and entries without a URI, are only logged.
        if (participant != null && participant.getUri() != null) {
            if (participant.getUri().equals(
                    localUserJID)) {
                // do nothing for local user updates
                return;
            }

            // Unavailable room presence is never forwarded, so leaving the room does not reach the
            // roster listener.
            if (presence.getType() == Presence.Type.unavailable) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Ignoring unavailable presence");
                }
                return;
            }
            presence.setFrom(participant.getUri().toString() + "/composed");
            rosterManager.presenceChanged(presence);
        } else {
            logger.debug("No active participant with jid: " + fromMUC + " found.");
        }
    }

    /**
     * Builds a debug dump with one "[address|participant]" line per entry. Callers invoke it only
     * when debug logging is on.
     */
    private String getParticipantMapAsString() {
        String message = "mucParticipants\n<===================>";
        for (JID address : mucParticipants.keySet()) {
            message += "\n[" + address + "|" + mucParticipants.get(address) + "]";
        }
        message += "\n<===================>";
        return message;
    }

    /**
     * put replaces any existing entry under the same room address.
     */
    private void addParticipant(JID participantAddress, GroupChatParticipant mucParticipant) {
        mucParticipants.put(participantAddress, mucParticipant);
        if (logger.isDebugEnabled()) {
            logger.debug(getParticipantMapAsString());
        }
    }

    /**
     * Creates a new GroupChatParticipant with the given JID and participant address.
     * 
     * @param participantAddress
     * @param jid
     * @param nickName
     * @param status
     * @return A new GroupChatParticipant
     */
    private GroupChatParticipant buildParticipantByAddress(JID participantAddress, JID jid, String nickName,
            ParticipantStatus status) {
        // With no real JID, an address that contains the room URI becomes the participant URI as
        // it is. For example, room@conf/bob stays room@conf/bob. Any other address is reduced to
        // its bare form.
        JID bareAddressJID = jid;
        if (bareAddressJID == null) {
            logger.debug("buildParticipantByAddress: JID is null");
            if (StringUtils.contains(participantAddress.toString(), groupChat.getRoomUri())) {
                bareAddressJID = participantAddress;
            } else {
                bareAddressJID = JID.getBareAddressJID(participantAddress);
            }
        }

        // A blank nickname falls back to the unescaped resource of the room address.
        if (StringUtils.isBlank(nickName)) {
            nickName = participantAddress.getUnescapedResource();
        }

        GroupChatParticipant result = new GroupChatParticipant(bareAddressJID, nickName, status);
        logger.debug("GroupChatParticipant : " + result);
        return result;
    }

    /**
     * Adds a GroupChatParticipant with the given JID and nickname.
     * 
     * @param jid
     * @param nick
     * @param status
     * @return the added participant
     */
    private GroupChatParticipant addParticipantByNick(JID jid, String nick, ParticipantStatus status) {
        // A blank nickname falls back to the JID's escaped name. The map key is then built from
        // that nickname, so the key and the stored nickname always agree.
        if (StringUtils.isBlank(nick)) {
            nick = jid.getEscapedName();
        }
        JID address = getAddressFromNick(nick);
        GroupChatParticipant mucParticipant = new GroupChatParticipant(jid, nick, status);
        addParticipant(address, mucParticipant);
        return mucParticipant;
    }

    /**
     * Both this and getAddressFromNickName build the same room-URI + "/" + nickname address.
     */
    private JID getAddressFromNick(String nick) {
        return JID.create(groupChat.getRoomUri() + "/" + nick);
    }

    private JID getAddressFromNickName(String nickName) {
        return JID.create(groupChat.getRoomUri() + "/" + nickName);
    }

    /**
     * get nick name from participant address
     * 
     * @param participantAddress
     * @return the escaped resource of the address, or an empty string
     */
    private String getNickNameFromAddress(JID participantAddress) {
        // A null address gives an empty nickname. processParticipant then passes that on as a
        // blank nick, which keeps the stored one.
        String nickName = "";
        if (participantAddress != null) {
            nickName = participantAddress.getEscapedResource();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("participantAddress : " + participantAddress + ", nickname=" + nickName);
        }
        return nickName;
    }

    /**
     * Reports a change only for a non-blank nickname that differs from the stored one. The old
     * nickname is read first because setNickName overwrites it before the map is re-keyed.
     */
    private boolean updateParticipantNickName(GroupChatParticipant participant, String nickName) {
        boolean isUpdated = false;
        String oldNickName = participant.getNickName();

        if (participant != null) {
            if (StringUtils.isNotBlank(nickName)) {
                isUpdated = !StringUtils.equals(nickName, participant.getNickName());

                participant.setNickName(nickName);
            }
        }

        logger.debug("isUpdated= " + isUpdated);

        // re-key the participant under its new nickname
        if (isUpdated) {
            logger.debug("updating participant map");
            // The new key is put before the old one is removed, so the participant is never
            // missing from the map between the two calls. For example, renaming bob to robert adds
            // room/robert and then drops room/bob.
            mucParticipants.put(getAddressFromNickName(nickName), participant);
            mucParticipants.remove(getAddressFromNickName(oldNickName));
            if (logger.isDebugEnabled()) {
                logger.debug(getParticipantMapAsString());
            }
        }

        return isUpdated;
    }

    /**
     * Returns false for a null participant. Otherwise it returns whether the status differed, and
     * always stores the new status.
     */
    private boolean updateParticipantStatus(GroupChatParticipant participant, ParticipantStatus status) {

        if (participant == null) {
            return false;
        }
        // Seeing the local user ACTIVE is the only place where pending handling is switched on.
        if (localUserJID.equals(participant.getUri()) && status == ParticipantStatus.ACTIVE) {
            // local user is active in the room,
            // meaning updates from roster have been processed
            rosterUpdatesComplete = true;
        }

        boolean isUpdated = participant.getStatus() != status;

        participant.setStatus(status);

        logger.debug("isUpdated= " + isUpdated);

        return isUpdated;
    }

    /**
     * Processes a participant identified by its room address, taking the nickname from the address resource.
     * Listeners are notified when the participant is added or changes.
     * 
     * @param participantAddress
     * @param status
     * @param imMediaInfo
     */
    InstantMessageParticipant processParticipant(JID participantAddress, ParticipantStatus status,
            IMMediaInfoCore imMediaInfo) {
        // Convenience form: no real JID, nickname taken from the address resource, and the current
        // time used for join and leave events.
        return processParticipant(participantAddress, null, getNickNameFromAddress(participantAddress), status,
                imMediaInfo, System.currentTimeMillis());
    }

    /**
     * Builds a view of a participant without changing the map or notifying anyone. If the address
     * is unknown, a temporary participant is built from it. The status is always the argument, not
     * the stored one.
     */
    InstantMessageParticipant buildParticipantByAddress(JID participantAddress, ParticipantStatus status) {
        GroupChatParticipant mucParticipant = mucParticipants.get(participantAddress);
        if (mucParticipant == null) {
            mucParticipant = buildParticipantByAddress(participantAddress, null,
                    getNickNameFromAddress(participantAddress), status);
        }
        InstantMessageParticipant imParticipant = new InstantMessageParticipant();
        imParticipant.setUri(JIDAdapter.JIDToURI(mucParticipant.getUri()));
        imParticipant.setNickName(mucParticipant.getNickName());
        imParticipant.setStatus(status);
        return imParticipant;
    }

    InstantMessageParticipant processParticipant(JID participantAddress, JID jid, String nickName,
            ParticipantStatus status, IMMediaInfoCore imMediaInfo, long localTimestamp) {

        if (logger.isDebugEnabled()) {
            logger.debug("participantAddress=[" + participantAddress +
                    "] jid=[" + jid +
                    "] nickName=[" + nickName +
                    "] status=[" + status +
                    "] imMediaInfo=[" + imMediaInfo + "]");
        }

        // The main entry point, keyed by room address. It decides which of update, join and leave
        // apply, then calls every listener.
        GroupChatParticipant mucParticipant = mucParticipants.get(participantAddress);        
        logger.debug("MUCParticipant from map : " + mucParticipant);

        boolean isUpdated = false;
        boolean isJoinEvent = false;
        boolean isLeaveEvent = false;

        if (mucParticipant == null) {

            // If rosterUpdatesComplete is true, local user is already ACTIVE in the room,
            // so an unknown INACTIVE participant is treated as pending
            if (rosterUpdatesComplete && status == ParticipantStatus.INACTIVE) {
                // Start a pending participant thread for this participant
                new PendingParticipantNotifier(JID.getBareAddressJID(jid)).start();
                // The pending path returns early. It adds no map entry and makes no callback now;
                // the notifier thread reports the JID later if it is still pending.
                return new InstantMessageParticipant(JIDAdapter.JIDToURI(JID.getBareAddressJID(jid)), nickName,
                        ParticipantStatus.PENDING,
                        imMediaInfo);
            }

            // A new entry always counts as updated. It counts as a join only when it arrives
            // ACTIVE; a new INACTIVE entry is stored silently except for the update callback.
            mucParticipant = buildParticipantByAddress(participantAddress, JID.getBareAddressJID(jid), nickName, status);
            addParticipant(participantAddress, mucParticipant);
            isUpdated = true;
            // a newly added active participant counts as joined
            isJoinEvent = status == ParticipantStatus.ACTIVE;

        } else {
            // Join and leave are worked out from the stored status before updateParticipantStatus
            // overwrites it. For example, stored ACTIVE and incoming INACTIVE gives leave true and
            // join false.
            isJoinEvent = mucParticipant.getStatus() != ParticipantStatus.ACTIVE && status == ParticipantStatus.ACTIVE;
            isLeaveEvent =
                    mucParticipant.getStatus() == ParticipantStatus.ACTIVE && status == ParticipantStatus.INACTIVE;

            // Both updates run as separate statements, so the nickname and the status are both
            // applied. Writing them inside one || expression would skip the status update whenever
            // the nickname changed.
            boolean isNickNameUpdated = updateParticipantNickName(mucParticipant, nickName);
            boolean isStatusUpdated = updateParticipantStatus(mucParticipant, status);
            isUpdated = isNickNameUpdated || isStatusUpdated;
        }

        // URI and nickname come from the stored entry, but the status and media info are the
        // incoming values.
        InstantMessageParticipant imParticipant = new InstantMessageParticipant();
        imParticipant.setUri(JIDAdapter.JIDToURI(mucParticipant.getUri()));
        imParticipant.setNickName(mucParticipant.getNickName());
        imParticipant.setStatus(status);
        imParticipant.setImMediaInfo(imMediaInfo);

        logger.debug("imParticipant: " + imParticipant +
                " isUpdated=[" + isUpdated + "]" +
                " isJoinEvent=[" + isJoinEvent + "]" +
                " isLeaveEvent=[" + isLeaveEvent + "]");

        // For each listener, callbacks run in the order updated, joined, left. A join or a leave
        // always changes the status, so it is always preceded by an update callback. For example,
        // INACTIVE to ACTIVE gives onGroupChatParticipantUpdated, then
        // onGroupChatParticipantJoined.
        for (InstantMessageEventListener listener : instantMessageEventListeners) {
            if (isUpdated) {
                // Participant details changed
                listener.onGroupChatParticipantUpdated(JIDAdapter.JIDToURI(getRoomUri()), imParticipant);
            }
            if (isJoinEvent) {
                // Participant joined the group chat
                listener.onGroupChatParticipantJoined(JIDAdapter.JIDToURI(getRoomUri()),
                        imParticipant,
                        localTimestamp);
            }
            if (isLeaveEvent) {
                // Participant left the group chat
                listener.onGroupChatParticipantLeft(JIDAdapter.JIDToURI(getRoomUri()),
                        imParticipant,
                        localTimestamp);
            }
        }

        return imParticipant;
    }

    /**
     * Same path as processParticipantByUri, but with listeners left silent; only the return value
     * reports the result.
     */
    InstantMessageParticipant addParticipantByNick(JID jid, String nick, ParticipantStatus status,
            IMMediaInfoCore imMediaInfo) {
        return processParticipantByNick(jid, nick, status, imMediaInfo, false);
    }

    InstantMessageParticipant processParticipantByUri(JID jid, String nick, ParticipantStatus status,
            IMMediaInfoCore imMediaInfo) {
        return processParticipantByNick(jid, nick, status, imMediaInfo, true);
    }

    /**
     * Runs on a notifier thread after its wait. If the JID has appeared as a participant URI by
     * then, nothing is sent. Otherwise every listener gets a PENDING participant with a PENDING
     * invitation and no nickname, and the JID leaves the pending set.
     */
    private void processValidPendingParticipant(JID jid) {
        logger.debug("jid=[" + jid + "]");

        // if the participant has entered the room by now, no need to notify
        if (getExistingParticipantByUri(jid) == null) {
            InstantMessageParticipant imParticipant = new InstantMessageParticipant();
            imParticipant.setUri(JIDAdapter.JIDToURI(jid));
            imParticipant.setStatus(ParticipantStatus.PENDING);
            imParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));

            logger.debug("imParticipant: " + imParticipant);

            for (InstantMessageEventListener listener : instantMessageEventListeners) {
                listener.onGroupChatParticipantUpdated(JIDAdapter.JIDToURI(getRoomUri()), imParticipant);
            }

            removePendingParticipant(jid);
        }
    }

    /**
     * Looks the participant up by JID rather than by room address. An existing entry only gets its
     * status updated; its nickname and map key stay as they are. No join or leave callbacks are
     * sent here, only update callbacks, and those only when notifyListeners is set.
     */
    private InstantMessageParticipant processParticipantByNick(JID jid, String nick, ParticipantStatus status,
            IMMediaInfoCore imMediaInfo, boolean notifyListeners) {

        if (logger.isDebugEnabled()) {
            logger.debug("jid=[" + jid +
                    "] nick=[" + nick +
                    "] status=[" + status +
                    "] imMediaInfo=[" + imMediaInfo + "]");
        }

        GroupChatParticipant mucParticipant = getExistingParticipantByUri(jid);
        logger.debug("MUCParticipant from map : " + mucParticipant);

        boolean isUpdated = false;

        if (mucParticipant == null) {

            // If rosterUpdatesComplete is true, local user is already ACTIVE in the room,
            // so an unknown INACTIVE participant is treated as pending
            if (rosterUpdatesComplete && status == ParticipantStatus.INACTIVE) {
                // Start a pending participant thread for this participant
                new PendingParticipantNotifier(jid).start();
                // The pending result has no nickname, unlike the address-keyed path, which keeps
                // the one passed in.
                return new InstantMessageParticipant(JIDAdapter.JIDToURI(jid),
                        null,
                        ParticipantStatus.PENDING,
                        imMediaInfo);
            }

            // New entries are keyed room/nick, with the nickname defaulted from the JID when
            // blank.
            mucParticipant = addParticipantByNick(jid, nick, status);
            isUpdated = true;
        } else {
            isUpdated = updateParticipantStatus(mucParticipant, status);
        }

        InstantMessageParticipant imParticipant = new InstantMessageParticipant();
        imParticipant.setUri(JIDAdapter.JIDToURI(mucParticipant.getUri()));
        imParticipant.setNickName(mucParticipant.getNickName());
        imParticipant.setStatus(status);
        imParticipant.setImMediaInfo(imMediaInfo);

        logger.debug("imParticipant: " + imParticipant);

        if (notifyListeners) {
            if (isUpdated) {
                for (InstantMessageEventListener listener : instantMessageEventListeners) {
                    listener.onGroupChatParticipantUpdated(JIDAdapter.JIDToURI(getRoomUri()), imParticipant);
                }
            }
        }

        return imParticipant;
    }

    /**
     * Linear scan of all entries comparing URIs. There is no early exit, so when several room
     * addresses share a URI, the last one iterated is returned. Returns null when none match.
     */
    GroupChatParticipant getExistingParticipantByUri(JID jid) {
        GroupChatParticipant mucParticipant = null;

        Collection<GroupChatParticipant> participants = mucParticipants.values();
        for (GroupChatParticipant participant : participants) {
            if (participant.getUri().equals(jid)) {
                mucParticipant = participant;
            }
        }

        return mucParticipant;
    }

    /**
     * Determines whether the local user privileges have been updated.
     * 
     * @param affiliation
     * @param role
     * @return true if affiliation or role changed from previously known values
     */
    public boolean isLocalUserPrivilegesUpdated(String affiliation, String role) {
        if (logger.isDebugEnabled()) {
            logger.debug("old affiliation=[" + localUserAffiliation + "] role=[" + localUserRole + "]");
            logger.debug("new affiliation=[" + affiliation + "] role=[" + role + "]");
        }

        boolean result = false;

        // affiliation and role of local user are not set initially
        if (localUserAffiliation == null && localUserRole == null) {
            logger.debug("setting initial affiliation and role");
            result = false;
        } else if (!StringUtils.equalsIgnoreCase(affiliation, localUserAffiliation) ||
                !StringUtils.equalsIgnoreCase(role, localUserRole)) {
            result = true;
        }

        // The new values are stored whatever the outcome, so each call compares against the
        // previous call.
        localUserAffiliation = affiliation;
        localUserRole = role;
        if (logger.isDebugEnabled()) {
            logger.debug("result= " + result);
        }
        return result;
    }

    /**
     * Removes the participant based on address and contact.
     * 
     * @param participantAddress
     * @param jid
     * @return the removed participant as INACTIVE
     */
    InstantMessageParticipant removeParticipant(JID participantAddress, JID jid) {

        if (logger.isDebugEnabled()) {
            logger.debug("participantAddress=["+participantAddress+"] jid=["+jid+"]");
        }

        // The bare JID is used both to find a pending entry and as the returned URI.
        JID bareAddressJID = JID.getBareAddressJID(jid);
        GroupChatParticipant mucParticipant = mucParticipants.get(participantAddress);
        logger.debug("MUCParticipant from map : " + mucParticipant);

        // The map entry is removed by room address. Otherwise a pending JID is dropped, which
        // makes its notifier find it gone after the wait and stay silent. This method notifies no
        // listeners itself.
        if (mucParticipant != null) {
            logger.debug("removing participant");
            mucParticipants.remove(participantAddress);
            if (logger.isDebugEnabled()) {
                logger.debug(getParticipantMapAsString());
            }
        } else if (pendingParticipantJIDs.contains(bareAddressJID)) {
            removePendingParticipant(bareAddressJID);
        }

        InstantMessageParticipant imParticipant = new InstantMessageParticipant();
        imParticipant.setUri(JIDAdapter.JIDToURI(bareAddressJID));
        // The nickname is filled in only when a map entry existed; the status returned is always
        // INACTIVE.
        if (mucParticipant != null) {
            imParticipant.setNickName(mucParticipant.getNickName());
        }
        imParticipant.setStatus(ParticipantStatus.INACTIVE);

        logger.debug("imParticipant: " + imParticipant);

        return imParticipant;
    }

    private void addPendingParticipant(JID participantJid) {
        if (logger.isDebugEnabled()) {
            logger.debug("participant : " + participantJid);
        }
        // add returns false for a JID already pending. Two notifiers for one JID then share one
        // entry: the first to wake reports it and removes it, and the second finds it gone and
        // exits.
        boolean added = pendingParticipantJIDs.add(participantJid);
        if (logger.isDebugEnabled()) {
            logger.debug("added=[" + added + "] pendingParticipantUris after : " + pendingParticipantJIDs);
        }
    }
    
    private void removePendingParticipant(JID participantJid) {
        if (logger.isDebugEnabled()) {
            logger.debug("participant : " + participantJid);
        }
        boolean removed = pendingParticipantJIDs.remove(participantJid);
        if (logger.isDebugEnabled()) {
            logger.debug("removed=[" + removed + "] pendingParticipantUris after : " + pendingParticipantJIDs);
        }
    }

    /**
     * This thread is spawned when a participant(JID) is processed for which there is no entry in
     * the participant map and the local user has already joined the room.
     * The participant is registered as pending and the thread waits.
     * On waking up, if the entry of this participant is still present in pendingParticipantJIDs,
     * pending participant info is sent to the listeners; otherwise the thread just exits.
     */
    private class PendingParticipantNotifier extends Thread {
        private JID participantJid;

        public PendingParticipantNotifier(JID participantJid) {
            // The name gets a random suffix from 0 to 99, so two notifiers can share a name.
            super("PendingParticipant-" + RandomUtils.nextInt(100));
            this.participantJid = participantJid;
            // This runs in the constructor, on the creating thread, so the JID is already pending
            // before start() is called and before run begins.
            addPendingParticipant(participantJid);
        }

        @Override
        public void run() {
            try {
                logger.debug("participantUri=[" + participantJid + "] waiting...");
                // Waits 2000 ms. If the thread is interrupted here, it exits and the JID stays in
                // the pending set.
                Thread.sleep(PENDING_PARTICIPANT_NOTIFIER_WAIT_TIME);

                // Checked again after the wait, because removeParticipant may have dropped the JID
                // in the meantime.
                if (pendingParticipantJIDs.contains(participantJid)) {
                    processValidPendingParticipant(participantJid);
                }

            } catch (InterruptedException ie) {
                // interrupted while waiting; nothing is notified
            }
        } 
    }

    /**
     * Returns the MUC JID for the specified MUC URI
     * 
     * @return MUC JID.
     */
    private JID getRoomUri() {
        // Rebuilt from the signaller on every call; listener callbacks convert it back to a URI.
        return JID.create(groupChat.getRoomUri());
    }

    /**
     * Reports every map entry and then every pending JID, each as an update callback. The full
     * list is built before any listener is called, and each participant goes to all listeners
     * before the next participant.
     */
    void sendParticipantSnapshot() {
        // send snapshot
        if (logger.isDebugEnabled()) {
            logger.debug(getParticipantMapAsString());
        }

        List<InstantMessageParticipant> imParticipants = new ArrayList<InstantMessageParticipant>();

        for (GroupChatParticipant participant : mucParticipants.values()) {
            InstantMessageParticipant imParticipant = new InstantMessageParticipant();
            imParticipant.setUri(JIDAdapter.JIDToURI(participant.getUri()));
            imParticipant.setNickName(participant.getNickName());
            imParticipant.setStatus(participant.getStatus());

            // Only REJECTED maps to a REJECTED invitation; ACTIVE and every other status map to
            // ACCEPTED.
            switch (participant.getStatus()) {
            case ACTIVE:
                imParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
                break;

            case REJECTED:
                imParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.REJECTED));
                break;

            default:
                imParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));
            }

            logger.debug("imParticipant: " + imParticipant);
            imParticipants.add(imParticipant);
        }

        // add all pending participants
        for (JID pendingParticipantJID : pendingParticipantJIDs) {
            InstantMessageParticipant imParticipant = new InstantMessageParticipant();
            imParticipant.setUri(JIDAdapter.JIDToURI(pendingParticipantJID));
            imParticipant.setStatus(ParticipantStatus.PENDING);
            imParticipant.setImMediaInfo(new IMMediaInfoCore(InvitationStatusCore.PENDING));

            logger.debug("pending Participant: " + imParticipant);

            imParticipants.add(imParticipant);
        }

        for (InstantMessageParticipant imParticipant : imParticipants) {
            for (InstantMessageEventListener listener : instantMessageEventListeners) {
                listener.onGroupChatParticipantUpdated(JIDAdapter.JIDToURI(getRoomUri()), imParticipant);
            }
        }
    }

    JID getLocalUserJID() {
        return localUserJID;
    }

}
