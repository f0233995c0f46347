/*
 * Coordinates one-to-one and multi-user XMPP conversations on top of a connection fetched from the
 * connection manager each time it is needed. One-to-one chats get a P2PChatManagerImpl, created
 * lazily on the first send or receive and held in a map keyed by bare JID under a lock. Group
 * chats get a GroupChatManagerImpl, held in a map keyed by room JID, and most room operations look
 * up that manager and delegate to it. setChatManager must run before sendInstantMessage, because
 * that is where the Smack chat manager is set. For reconnection, saveGroupChatsForReconnect moves
 * active rooms and their last passwords into a saved map, rejoinGroupChatsOnReconnect rejoins and
 * drains that map, and reactivateP2PChatsOnReconnect hands the new connection to the surviving
 * one-to-one managers.
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.AddBookmarkCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.ConferenceConversationNotAvailableCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.instantmessage.ConnectionStatus;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.SupportedGroupChatFeatures;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManager;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManager;
import com.cisco.uc.core.provider.cup.time.EntityTimeProvider;
import com.cisco.uc.core.provider.cup.utils.XMPPEscape;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.XHTMLManager;
import org.jivesoftware.smackx.bookmark.BookmarkManager;
import org.jivesoftware.smackx.bookmark.BookmarkedConference;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * Instant Message Manager
 * 
 * This class manages all IM operations for CUP
 */
public class InstantMessageManagerImpl implements InstantMessageManager, ChatManagerListener, MessageListener {

    /**
     * Uses a fixed category name instead of the class, so this output is enabled or filtered under
     * that shared name.
     */
    final Log logger = LogFactory.getLog("CUPProvider");

    /**
     * Both references are set once in the constructor. The connection itself is not cached here
     * because it is replaced across reconnects.
     */
    private CupProviderImpl cupProvider = null;
    private ConnectionManager connectionManager = null;

    /**
     * Maps to store conversations - mapping key is a JID
     */
    private HashMap<JID, P2PChatManagerImpl> activeP2PChats;
    /**
     * Keyed by whatever room JID form the caller used when the entry was created. Unlike
     * activeP2PChats, it is accessed without a lock, and lookups here must use exactly that same
     * form.
     */
    private HashMap<JID, GroupChatManagerImpl> activeGroupChats;
    /**
     * Maps each room to rejoin to the last password used for it. Filled by
     * saveGroupChatsForReconnect; entries are removed when rejoin is attempted or when the
     * conversation is ended while still saved.
     */
    private HashMap<JID, String> savedGroupChatsOnDisconnect;

    /**
     * Null until setChatManager is called. sendInstantMessage dereferences it, so that method
     * cannot work before then.
     */
    private ChatManager chatmanager;

    /**
     * Passed to every new P2PChatManagerImpl so each chat can query remote capabilities.
     */
    private EntityCapsManager entityCapsManager;

    /**
     * Constructor for instant message manager. Note: the connection is obtained from the connection manager, since a
     * connection object will not always be valid. Methods should use the getXMPPConnection() method to obtain connections
     */
    public InstantMessageManagerImpl(CupProviderImpl cupProvider, ConnectionManager connectionManager, EntityCapsManager entityCapsManager) {
        this.cupProvider = cupProvider;
        this.connectionManager = connectionManager;
        this.entityCapsManager = entityCapsManager;

        activeP2PChats = new HashMap<JID, P2PChatManagerImpl>();
        activeGroupChats = new HashMap<JID, GroupChatManagerImpl>();
        savedGroupChatsOnDisconnect = new HashMap<JID, String>();

        // ProviderManager is a process-wide singleton, so every construction registers these
        // parsers again. A later registration for the same element and namespace replaces the
        // earlier parser.
        registerExtensionProviders();
    }

    /**
     * Register all extension providers here
     */
    private void registerExtensionProviders() {
        // SHIM headers carry message urgency; sendInstantMessageToRoom attaches them for high and
        // low priority.
        ProviderManager.getInstance().addExtensionProvider("headers", "http://jabber.org/protocol/shim", new HeadersExtensionProvider());

        GroupChatHistoryPacketExtensionProvider historyProvider = new GroupChatHistoryPacketExtensionProvider();
        // The history IQ and the message-count IQ share one namespace and are told apart only by
        // their element name, "history" versus "count".
        ProviderManager.getInstance().addIQProvider("history", "http://www.jabber.com/protocol/muc#history", historyProvider);

        GroupChatHistoryMessageCountPacketExtensionProvider historyCountProvider = new GroupChatHistoryMessageCountPacketExtensionProvider();
        ProviderManager.getInstance().addIQProvider("count",
                "http://www.jabber.com/protocol/muc#history", historyCountProvider);

        // Parses entity time replies, which give the remote clock that server time offsets rely
        // on.
        ProviderManager.getInstance().addIQProvider("time", "urn:xmpp:time", new EntityTimeProvider());

        // Every incoming muc#user "x" element on any connection in this process is parsed by this
        // provider from now on.
        ProviderManager.getInstance().addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserStatusProvider());

        // Adds a parser for room invitations carried under a separate invite namespace, alongside
        // standard MUC invitations.
        ProviderManager.getInstance().addExtensionProvider(
                "invite",
                "http://webex.com/connect/muc/invite",
                new WebExGroupChatInvitePacketExtensionProvider()
                );
    }

    /**
     * Starts an instant conversation with a single other party
     * 
     * @param remoteUri instant message recipient target
     * @param messageData instant message data payload
     */
    @Override
    public void sendInstantMessage(JID remoteUri, InstantMessageContentDataCore messageData) {
        logger.debug("Sending IM remoteUri: " + remoteUri);

        JID bareAddressJID = JID.getBareAddressJID(remoteUri);
        P2PChatManagerImpl p2pChatManager;
        // The lookup and the insert sit under one lock shared with processMessage and
        // endP2PConversation. This stops a send and an incoming message for the same party from
        // each creating their own manager.
        synchronized (activeP2PChats) {
        p2pChatManager = activeP2PChats.get(bareAddressJID);

        if (p2pChatManager == null) {
            // Registers this object as the message listener, so replies on this thread arrive in
            // processMessage. Smack also reports the new chat to chatCreated with createdLocally
            // true.
            Chat chat = chatmanager.createChat(remoteUri.toString(), this);

            logger.debug("Creating new P2PChatManager for uri :" + remoteUri + ", threadId: " + chat.getThreadID());
            // Built with the full remoteUri, whereas processMessage builds with the bare JID. The
            // time difference is sampled once, at creation.
            p2pChatManager = new P2PChatManagerImpl(remoteUri, chat.getThreadID(), getXMPPConnection(),
                    cupProvider.getInstantMessageEventListeners(),
                    entityCapsManager,
                    connectionManager.getConnectedServerTimeDiffMillis());

            activeP2PChats.put(bareAddressJID, p2pChatManager);
        }
        }

        // Sent outside the lock, so a slow send does not block lookups for other parties.
        p2pChatManager.sendInstantMessage(messageData);
    }

    /**
     * Conversation created callback - A new chat has been created
     */
    public void chatCreated(Chat chat, boolean createdLocally) {
        logger.debug("Entering chatCreated threadId: " + chat.getThreadID() + ", Participant: " + chat.getParticipant() + ", createdLocally: "
                + createdLocally);

        // check if this is a PM for a local groupchat by checking the participant and seeing if it belongs to the local
        // muc service, if so we dont create a new p2pchat manager object
        String mucServiceName = cupProvider.getChosenMultiUserChatServiceName();
        // If no service name is set, nothing is filtered here.
        if (StringUtils.isNotBlank(mucServiceName) && StringUtils.contains(chat.getParticipant(), mucServiceName)) {
            logger.debug("ignoring chatCreated event for local group chat");
        } else if (!createdLocally) {
            // Only chats started remotely need the listener added here; locally created chats got
            // it in createChat.
            chat.addMessageListener(this);
        }

        logger.debug("Exiting chatCreated");

    }

    /**
     * Each call adds this object as a chat listener again. The invitation listener and disco node
     * are only wired if a connection exists at that moment.
     */
    public void setChatManager(ChatManager chatManager) {
        this.chatmanager = chatManager;

        // Create listeners
        this.chatmanager.addChatListener(this);

        XMPPConnection xmppConnection = getXMPPConnection();

        if (xmppConnection != null) {
            GroupChatInvitationListener invitationListener = new GroupChatInvitationListener(cupProvider);
            // Room invitations on this connection are handed to GroupChatInvitationListener, which
            // receives the provider.
            MultiUserChat.addInvitationListener(xmppConnection, invitationListener);

            ServiceDiscoveryManager serviceDisco = ServiceDiscoveryManager.getInstanceFor(xmppConnection);
            if (serviceDisco != null) {
                // add headers information provider to be able to discover headers support of other endpoints
                serviceDisco.setNodeInformationProvider("http://jabber.org/protocol/shim", new HeadersInformationProvider());
            }
        }
    }

    /**
     * Dynamically get the XMPP connection from the connection manager
     * 
     * @return the XMPP connection held by the connection manager
     */
    private XMPPConnection getXMPPConnection() {
        // Returns whatever connection the manager holds at call time, so a reconnect is picked up
        // without re-wiring this class.
        return connectionManager.getConnection();
    }

    /**
     * Process P2P message callback
     */
    public void processMessage(Chat chat, Message message) {
        // Group messages that reach the one-to-one listener are dropped; room traffic is handled
        // by the group chat managers.
        if (Message.Type.groupchat == message.getType()) {
            logger.debug("ignoring group chat message event in P2P handler");
            return;
        }

        JID fromJID = JID.create(message.getFrom());
        // The sender's full JID is only logged; the manager is keyed and built with the bare form,
        // so replies from any resource land in the same conversation.
        JID bareFromJID = JID.getBareAddressJID(fromJID);

        P2PChatManagerImpl p2pChatManager;
        // Same lock as sendInstantMessage. Whichever of send or receive comes first creates the
        // manager, and the other reuses it.
        synchronized (activeP2PChats) {
        p2pChatManager = activeP2PChats.get(bareFromJID);
        // A P2PChatManagerImpl might already exist from sendInstantMessage action
        if (p2pChatManager == null) {
            logger.debug("Creating new P2PChatManager for :" + fromJID + ", threadId: " + chat.getThreadID());
            p2pChatManager = new P2PChatManagerImpl(bareFromJID, chat.getThreadID(), getXMPPConnection(),
                    cupProvider.getInstantMessageEventListeners(),
                    entityCapsManager,
                    connectionManager.getConnectedServerTimeDiffMillis());
            activeP2PChats.put(bareFromJID, p2pChatManager);
        }
        }

        // Processing happens outside the lock, so listener callbacks do not hold it.
        p2pChatManager.processIncomingMessage(message);
    }

    /**
     * The key is derived from the room URI in the returned config, not from the input config.
     * Later calls must pass the JID that results from JIDAdapter.URIToJID for that URI.
     */
    @Override
    public GroupChatConfig startConferenceConversation(List<JID> participantUris, GroupChatConfig config, String inviteMessage,
            CountDownLatch readyForEventsLatch) {
        logger.debug("Entering startConferenceConversation");

        GroupChatManagerImpl groupChatManager = new GroupChatManagerImpl(cupProvider, connectionManager);
        // The room is created and invitations are sent by the new manager. The latch is passed
        // through so callers can signal when they are ready for its events.
        GroupChatConfig roomConfig = groupChatManager.startConferenceConversation(participantUris, config, inviteMessage, readyForEventsLatch);
        activeGroupChats.put(JIDAdapter.URIToJID(roomConfig.getRoomUri()), groupChatManager);

        logger.debug("Exiting startConferenceConversation " + "  roomConfig: " + roomConfig + ", Number Of Active Conference Conversation:"
                + activeGroupChats.size());

        return roomConfig;
    }

    @Override
    public void addParticipantsToRoom(JID roomUri, List<JID> participantUris, String inviteMessage) {

        logger.debug("Entering addParticipantsToRoom " + "  roomName: " + roomUri);

        // Exact-key lookup with no bare-address normalising. An unknown room raises an unchecked
        // ConferenceConversationNotAvailableCoreException.
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomUri + "' not found in message manager");
        }

        groupChat.addParticipantsToRoom(participantUris, inviteMessage);

        logger.debug("Exiting addParticipantsToRoom " + "  roomUri: " + roomUri + ", Number Of Active Conference Conversation:"
                + activeGroupChats.size());
    }

    /**
     * Unlike endConferenceConversation, this always leaves the room, tells listeners about the
     * local disconnect and drops the map entry, whether or not the room was joined.
     */
    public void endConferenceConversationOnUnsubscribe(JID roomJID) {

        logger.debug("Entering endConferenceConversationOnUnsubscribe " + "  roomName: " + roomJID);

        // A saved room has already been removed from activeGroupChats by
        // saveGroupChatsForReconnect, so dropping the saved entry is all that is needed to stop
        // the rejoin.
        if (savedGroupChatsOnDisconnect.containsKey(roomJID)) {
            // reception of MUC:unsubscribe for chat room user was expected to rejoin on reconnect
            // -> remove from list as we are not going to rejoin it on reconnect
            savedGroupChatsOnDisconnect.remove(roomJID);
            if (logger.isDebugEnabled()) {
                logger.debug("chat room is removed from list of rooms to rejoin on reconnection, list is now : " + savedGroupChatsOnDisconnect);
            }
            return;
        }

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomJID);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomJID + "' not found in message manager");
        }

        // Listeners are detached before leaving, so the local disconnect is reported through the
        // explicit notify call that follows rather than through room events.
        groupChat.removeListeners();
        groupChat.leaveGroupChat();
        groupChat.notifyListenersOfLocalParticipantDisconnect();
        activeGroupChats.remove(roomJID);

        logger.debug("Exiting endConferenceConversationOnUnsubscribe " + "  roomName: " + roomJID + ", Number Of Active Conference Conversation:"
                + activeGroupChats.size());
    }

    @Override
    public void endConferenceConversation(JID roomJID) {
        logger.debug("Entering endConferenceConversation " + "  roomName: " + roomJID);

        // As in the unsubscribe path, ending a room that is only saved for rejoin just cancels the
        // rejoin and returns.
        if (savedGroupChatsOnDisconnect.containsKey(roomJID)) {
            // chat room was expected to be rejoined on reconnect
            // -> remove from list as we are not going to rejoin it on reconnect
            savedGroupChatsOnDisconnect.remove(roomJID);
            if (logger.isDebugEnabled()) {
                logger.debug("chat room is removed from list of rooms to rejoin on reconnection, list is now : " + savedGroupChatsOnDisconnect);
            }
            return;
        }

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomJID);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomJID + "' not found in message manager");
        }

        // When joined, the room is left but the map entry stays. In this class the entry is later
        // dropped by onGroupChatEnded, rejectChatRoomInvite, saveGroupChatsForReconnect or
        // onServerDisconnect.
        if (groupChat.isJoined()) {
            logger.debug("joined to group chat");
            groupChat.leaveGroupChat();
        }
        else {
            // With no membership to leave, local state is torn down at once.
            logger.debug("not joined to group chat");
            // not joined, so clean up here
            groupChat.removeListeners();
            activeGroupChats.remove(roomJID);
        }

        logger.debug("Exiting endConferenceConversation " + "  roomName: " + roomJID + ", Number Of Active Conference Conversation:"
                + activeGroupChats.size());
    }

    @Override
    public void endP2PConversation(JID remoteParty) {
        logger.debug("ending P2P IM with : " + remoteParty);

        // An unknown party is logged and ignored rather than raising an exception, unlike the
        // group chat methods.
        JID bareAddressJID = JID.getBareAddressJID(remoteParty);
        synchronized (activeP2PChats) {
        P2PChatManagerImpl chatManager = activeP2PChats.get(bareAddressJID);
        if (chatManager == null) {
            logger.warn("no chatManager found for : " + bareAddressJID + ", ignoring");
            return;
        }

        // Ending the chat and removing the entry both happen under the lock, so a concurrent send
        // cannot pick up the manager in between.
        chatManager.endChat();

        activeP2PChats.remove(bareAddressJID);
        }

        logger.debug("finished endP2PConversation");
    }

    public void sendInstantMessageToRoom(JID roomUri, InstantMessageContentDataCore messageData) {

        logger.debug("Entering sendInstantMessage " + "  roomName: " + roomUri);

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomUri + "' not found in message manager");
        }

        // The message is built here and handed to the room manager. The plain body is always set,
        // and an XHTML alternative is added only when rich text is present.
        Message message = new Message();

        message.setTo(roomUri.toString());
        message.setBody(messageData.getPayload());

        if (messageData.getRichTextPayload() != null) {
            XHTMLManager.addBody(message, XMPPUtil.addXHTMLBodyTags(messageData.getRichTextPayload()));
        }

        // The type must be groupchat for the room to broadcast it.
        message.setType(Message.Type.groupchat);

        logger.debug("message priority : " + messageData.getPriority());

        // HIGH and LOW map to urgency headers; any other priority sends no header.
        if (messageData.getPriority() == InstantMessagePriority.HIGH) {
            message.addExtension(HeadersExtension.getHighUrgencyHeader());
        } else if (messageData.getPriority() == InstantMessagePriority.LOW) {
            message.addExtension(HeadersExtension.getLowUrgencyHeader());
        }

        groupChat.sendMessage(message);

        logger.debug("Exiting sendInstantMessage " + "  roomUri: " + roomUri + ", Number Of Active Conference Conversation:" + activeGroupChats.size());
    }

    public GroupChatConfig joinConferenceConversation(JID roomUri, String roomPassword, CountDownLatch readyForEventsLatch, boolean isReconnected) {

        logger.debug("Entering joinConferenceConversation " + "  roomUri: " + roomUri);

        // An existing manager is reused, for example when rejoining a room that is still tracked.
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);
        GroupChatConfig config;
        try {
            if (groupChat == null) {
                logger.debug("room not found in active group chats, creating new GroupChatManager");
                groupChat = new GroupChatManagerImpl(cupProvider, connectionManager, roomUri);
                // A new manager is stored only after the join succeeds, so a failed first join
                // leaves nothing behind.
                config = groupChat.joinConferenceConversation(roomPassword, readyForEventsLatch, isReconnected);
                activeGroupChats.put(roomUri, groupChat);
            } else {
                config = groupChat.joinConferenceConversation(roomPassword, readyForEventsLatch, isReconnected);
            }
        } catch(CoreException ex) {
            // joining failed, clean up room here
            groupChat.removeListeners();
            // On failure, even a pre-existing entry is removed, and the exception is rethrown to
            // the caller. The latch may be null, as on rejoin.
            activeGroupChats.remove(roomUri);
            throw ex;
        }

        logger.debug("Exiting joinConferenceConversation");
        return config;

    }

    /**
     * For rooms not tracked here, the config is queried directly with an empty password and a null
     * fourth argument.
     */
    public GroupChatConfig getRoomConfig(JID roomUri) throws FailedToGetChatRoomConfigCoreException {
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            logger.debug("room not found in active group chats");
            return GroupChatUtils.getRoomConfig(roomUri, "", getXMPPConnection(), null);
        }

        return groupChat.getRoomConfig();
    }

    public void updateChatRoomConfiguration(JID roomUri, GroupChatConfig config) {
        logger.debug("Entering updateChatRoomConfiguration " + "  roomUri: " + roomUri);

        // Exact-key lookup; an unknown room raises an exception instead of updating anything.
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomUri + "' not found in message manager");
        }

        groupChat.updateConfig(config);

        logger.debug("finished updateChatRoomConfiguration");
    }

    public void updateChatRoomSubject(JID roomUri, String subject) {
        logger.debug("Entering updateChatRoomSubject roomUri: " + roomUri);

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomUri + "' not found in message manager");
        }

        // Delegates the change to the room manager, passing true as the second argument.
        groupChat.updateSubject(subject, true);

        logger.debug("finished updateChatRoomSubject");
    }

    public void rejectChatRoomInvite(JID roomJID, String reason, JID inviterJID) {
        logger.debug("Entering rejectConversation roomJID : " + roomJID + " inviterJID : " + inviterJID);

        // A missing inviter is sent as an empty string in the decline.
        String inviterStr = "";
        if (inviterJID != null) {
            inviterStr = inviterJID.toString();
        }

        // clean up any group chat state held for this room
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomJID);
        if (groupChat != null) {
            groupChat.removeListeners();
            activeGroupChats.remove(roomJID);
        }

        MultiUserChat.decline(connectionManager.getConnection(), roomJID.toString(), inviterStr, reason);

        logger.debug("Exiting rejectConversation");
    }

    /**
     * Clears all three maps without ending chats or detaching listeners. If this runs after
     * saveGroupChatsForReconnect, the rooms saved for rejoin are discarded too.
     */
    public void onServerDisconnect() {
        if (activeP2PChats != null) {
            logger.debug("clearing map of active chats");
            activeP2PChats.clear();
        }
        if (activeGroupChats != null) {
            logger.debug("clearing map of active group chats");
            activeGroupChats.clear();
        }
        if (savedGroupChatsOnDisconnect != null) {
            logger.debug("clearing map of saved group chats on disconnect");
            savedGroupChatsOnDisconnect.clear();
        }
    }

    public void setIsTypingIndicator(JID conversationUri, boolean isTyping) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering setIsTypingIndicator");
        }

        // Same bare-address key as the send and receive paths. Typing state for an unknown party
        // is ignored.
        JID bareAddressJID = JID.getBareAddressJID(conversationUri);
        P2PChatManagerImpl chatManager = activeP2PChats.get(bareAddressJID);
        if (chatManager == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("no active P2P chat found for " + bareAddressJID + ", ignoring");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(" active P2P chat found for " + bareAddressJID);
        }
        // save typing state
        chatManager.setIsTypingIndicator(isTyping);
    }

    public void setGroupChatIsTypingIndicator(JID conversationUri, boolean isTyping) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering setGroupChatIsTypingIndicator");
        }

        // Strips the resource, so "room@service/nick" becomes "room@service" and matches a room
        // keyed by its bare JID.
        JID bareAddressJID = JID.getBareAddressJID(conversationUri);
        GroupChatManagerImpl groupChatManager = activeGroupChats.get(bareAddressJID);
        if (groupChatManager == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("no active groupchat found for " + bareAddressJID + ", ignoring");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(" active group chat found for " + bareAddressJID);
        }
        groupChatManager.setGroupChatIsTypingIndicator(isTyping);
    }

    public void triggerOfflineMessageEvents() {
        // Hands the static offline store of P2PChatManagerImpl to a watcher started on its own
        // thread. The third argument is false here and true in the reconnection variant.
        OfflineMessageWatcher.getP2PChatInstance(P2PChatManagerImpl.getOfflineMessages(), cupProvider.getOfflineInstantMessageEventListeners(), false)
                .start();
    }

    public void triggerOfflineMessageEventsForReconnection() {
        OfflineMessageWatcher.getP2PChatInstance(P2PChatManagerImpl.getOfflineMessages(), cupProvider.getOfflineInstantMessageEventListeners(), true)
                .start();
    }

    /**
     * Each call starts a new worker thread that receives this manager.
     */
    public void triggerBookmarkRetrieval() {
        new BookmarkRetrievalWorkerThread(this).start();
    }

    public void setChatRoomBookmarks(final Collection<GroupChatBookmarkDataCore> groupChatBookmarkDataCores) {
        // Builds a private XML storage SET holding one conference element per bookmark. Storing
        // replaces the whole stored bookmark list, so an empty collection clears it.
        IQ bookmarkSetIQ = new IQ() {
            // This runs when the packet is serialised at send time, so it reads the collection as
            // it is at that moment.
            public String getChildElementXML() {
                StringBuilder buf = new StringBuilder();
                buf.append("<query xmlns=\"jabber:iq:private\">");
                buf.append("<storage xmlns=\"storage:bookmarks\">");

                Iterator<GroupChatBookmarkDataCore> conferences = groupChatBookmarkDataCores.iterator();
                while (conferences.hasNext()) {
                    GroupChatBookmarkDataCore bookmark = conferences.next();
                    buf.append("<conference ");
                    // Only the nickname is XML-escaped; the jid attribute is written from the
                    // JID's string form.
                    buf.append("name=\"").append(XMPPEscape.escapeForXML(bookmark.getRoomNickname())).append("\" ");
                    buf.append("jid=\"").append(JIDAdapter.URIToJID(bookmark.getRoomUri())).append("\" ");
                    buf.append(">");
                    buf.append("</conference>");
                }

                buf.append("</storage>");
                buf.append("</query>");

                return buf.toString();
            }
        };

        bookmarkSetIQ.setType(IQ.Type.SET);
        XMPPConnection connection = getXMPPConnection();
        // Private storage is addressed to the user's own bare JID.
        bookmarkSetIQ.setTo(org.jivesoftware.smack.util.StringUtils.parseBareAddress(connection.getUser()));

        String packetID = bookmarkSetIQ.getPacketID();
        // The collector is created before sending, so a reply that arrives quickly is not missed.
        PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(packetID));

        // Send the packet
        connection.sendPacket(bookmarkSetIQ);

        // Wait up to a certain number of seconds for a response.
        IQ response = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());

        // Stop queuing results
        collector.cancel();

        // Both a timeout and an error reply surface as AddBookmarkCoreException.
        if (response == null) {
            throw new AddBookmarkCoreException("No response from the server.");
        } else if (response.getType() == IQ.Type.ERROR) {
            throw new AddBookmarkCoreException(response.getError().toString());
        }
    }

    public void getBookmarkList() {

        logger.debug("Entering getBookmarkList");

        try {

            BookmarkManager manager = BookmarkManager.getBookmarkManager(connectionManager.getConnection());
            // A set removes duplicate bookmarks by GroupChatBookmarkDataCore equality. The same
            // synchronized set is passed to every listener.
            Set<GroupChatBookmarkDataCore> groupChatBookmarks = Collections.synchronizedSet(new HashSet<GroupChatBookmarkDataCore>());

            // Fetched from the server. An XMPPException here is reported as
            // AddBookmarkCoreException even though this is a read.
            Collection<BookmarkedConference> bookmarks = manager.getBookmarkedConferences();

            for (BookmarkedConference bookmark : bookmarks) {

                // Each stored bookmark JID is converted to the URI form that listeners use.
                GroupChatBookmarkDataCore groupChatBookmarkDataCore = new GroupChatBookmarkDataCore(
                        bookmark.getName(), JIDAdapter.JIDToURI(JID.create(bookmark.getJid())));

                groupChatBookmarks.add(groupChatBookmarkDataCore);

                logger.debug("Bookmark: Nickname: " + groupChatBookmarkDataCore.getRoomNickname() + ", roomUri: " + groupChatBookmarkDataCore.getRoomUri());

            }

            for (InstantMessageEventListener listener : cupProvider.getInstantMessageEventListeners()) {
                listener.onGroupChatBookmarksAdded(groupChatBookmarks);
            }
        } catch (XMPPException e) {
            logger.error(e);
            throw new AddBookmarkCoreException(e.getMessage());
        }

        logger.debug("Exiting getBookmarkList");

    }

    public void destroyChatRoom(JID roomUri, String reason) {
        logger.debug("entering destroyChatRoom roomUri= " + roomUri + " reason= " + reason);

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        // A tracked room is destroyed through its manager; otherwise the static path runs on the
        // current connection.
        if (groupChat != null) {
            groupChat.destroyRoom(reason);
        } else {
            GroupChatManagerImpl.destroyChatRoom(roomUri, reason, connectionManager.getConnection());
        }

        logger.debug("exiting destroyChatRoom");
    }

    public boolean doesChatRoomExist(JID roomJID) {
        return GroupChatUtils.doesChatRoomExist(roomJID, getXMPPConnection());
    }

    public List<OfflineInstantMessage> retrieveChatHistoryForRoomFromServer(JID roomUri, long transcriptTimeStamp) {
        List<OfflineInstantMessage> messages = new ArrayList<OfflineInstantMessage>();

        // History is only fetched for rooms tracked here; for any other room the result is an
        // empty list. A new list is always returned.
        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat != null) {
            messages.addAll(groupChat.retrieveChatHistoryForRoomFromServer(roomUri, transcriptTimeStamp));
        }

        return messages;
    }

    public void removeParticipants(JID roomUri, List<JID> participantUris, String reason) {
        if (logger.isDebugEnabled()) {
            logger.debug("Entering removeParticipant roomUri: " + roomUri + " participantUris: " + participantUris);
        }

        GroupChatManagerImpl groupChat = activeGroupChats.get(roomUri);

        if (groupChat == null) {
            throw new ConferenceConversationNotAvailableCoreException("Conference room '" + roomUri + "' not found in message manager");
        }

        groupChat.removeParticipants(participantUris, reason);

        logger.debug("finished removeParticipants");

    }

    public boolean isDestroyChatRoomAllowed(JID roomUri) {
        if (logger.isDebugEnabled()) {
            logger.debug("roomUri=[" + roomUri + "]");
        }

        // Checks whether the local user's full JID is an owner of the room, using a signaller
        // bound to the current connection.
        boolean result = GroupChatUtils.isUserAnOwner(
                JID.create(getXMPPConnection().getUser()),
                new GroupChatSignaller(this.getXMPPConnection(), roomUri.toString()));

        if (logger.isDebugEnabled()) {
            logger.debug("result=[" + result + "]");
        }

        return result;
    }

    public List<JID> getGroupChatJIDsForLocalUser() {
        // Without a connection, an empty list is returned. Otherwise there is one entry per
        // tracked room: the local user's JID within that room.
        List<JID> uris = new ArrayList<JID>(activeGroupChats.size());

        if (connectionManager.getConnection() != null) {
            for (GroupChatManagerImpl groupChatManager : activeGroupChats.values()) {
                uris.add(groupChatManager.getRoomJIDForLocalUser());
            }
        }

        return uris;
    }

    public void p2pPartyPresenceChanged(JID jid, PresenceDataCore presenceData) {
        if (jid == null) {
            return;
        }

        // Compares bare JIDs. For example, with local user bob@x/desk, a change for bob@x/phone
        // still counts as local presence.
        JID localUserBareJID = JID.getBareAddressJID(JID.create(getXMPPConnection().getUser()));

        JID bareAddressJID = JID.getBareAddressJID(jid);

        // Local presence goes to every one-to-one chat; remote presence goes only to the chat with
        // that party, if one exists.
        if (bareAddressJID.equals(localUserBareJID)) {
            // local user presence changed, notify all chat objects
            for (P2PChatManagerImpl p2pChatManager : activeP2PChats.values()) {
                p2pChatManager.localPartyPresenceChange(presenceData);
            }
        } else {
            // remote user presence changed, notify chat with that user
            P2PChatManagerImpl p2pChatManager = activeP2PChats.get(bareAddressJID);
            if (p2pChatManager != null) {
                p2pChatManager.remotePartyPresenceChange(presenceData);
            } else {
                logger.debug("no active P2P chats for : " + bareAddressJID);
            }
        }

    }

    public void onGroupChatEnded(JID roomJID, GroupChatEndedReason reason, String reasonText) {
        if (logger.isDebugEnabled()) {
            logger.debug("roomJID= " + roomJID);
        }

        if (roomJID == null) {
            return;
        }

        // Removing first means repeated end events for the same room notify listeners only once.
        // The second event finds nothing and just logs.
        GroupChatManagerImpl groupChat = activeGroupChats.remove(roomJID);
        if (groupChat != null) {
            groupChat.removeListeners();
            for (InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners()) {
                eventListener.onGroupChatEnded(JIDAdapter.JIDToURI(roomJID), reason, reasonText);
            }
        } else {
            logger.debug("group chat not found in activeGroupChats");
        }
    }

    /**
     * RECONNECTING and CONNECTED both reach listeners through the same onReconnectionInProgress
     * callback.
     */
    public void notifyAllConversationsOfReconnectionInProgress() {
        sendReconnectionNotificationToBrokerLayer(ConnectionStatus.RECONNECTING);
    }

    public void notifyAllConversationsOfSuccessfulConnection() {
        sendReconnectionNotificationToBrokerLayer(ConnectionStatus.CONNECTED);
    }

    public void saveGroupChatsForReconnect() {
        // The keys are copied so entries can be removed while looping.
        List<JID> activeJIDs = new ArrayList<JID>(activeGroupChats.keySet());
        for (JID activeRoomJID : activeJIDs) {
            GroupChatManagerImpl groupChat = activeGroupChats.remove(activeRoomJID);
            // An empty password is saved if the manager has already disappeared.
            String password = "";
            if (groupChat != null) {
                // Listeners are detached and the last password captured before listeners are told
                // of the local disconnect.
                groupChat.removeListeners();
                password = groupChat.getLastPassword();
                groupChat.notifyListenersOfLocalParticipantDisconnect();
            }

            // Every room that was active gets a saved entry, even if its manager was gone.
            savedGroupChatsOnDisconnect.put(activeRoomJID, password);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("savedGroupChatsOnDisconnect : " + savedGroupChatsOnDisconnect.keySet());
        }
    }

    private void sendReconnectionNotificationToBrokerLayer(ConnectionStatus connectionStatus) {
        if (logger.isDebugEnabled()) {
            logger.debug("Notifying Client of Connection Status : " + connectionStatus.toString());
        }

        for (InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners()) {
            eventListener.onReconnectionInProgress(connectionStatus);
        }
    }

    public void rejoinGroupChatsOnReconnect() {
        if (logger.isDebugEnabled()) {
            logger.debug("rejoinGroupChatsOnReconnect : " + savedGroupChatsOnDisconnect);
        }

        // If login does not complete, the method returns and leaves the saved map untouched for a
        // later attempt.
        if (!cupProvider.waitForUserToLogin()) {
            return;
        }

        // The keys are copied because the finally block removes entries during the loop.
        List<JID> savedGroupChatJIDs = new ArrayList<JID>(savedGroupChatsOnDisconnect.keySet());

        for (JID roomJID : savedGroupChatJIDs) {
            try {
                // A room that no longer exists is reported to listeners as DESTROYED and skipped;
                // the finally block still drops its entry.
                if (!doesChatRoomExist(roomJID)) {
                    logger.info("group chat : " + roomJID + " no longer exists");
                    for (InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners()) {
                        eventListener.onGroupChatEnded(JIDAdapter.JIDToURI(roomJID), GroupChatEndedReason.DESTROYED, null);
                    }
                    continue;
                }
                // Rejoins with the saved password, a null latch and the reconnect flag. A
                // successful join puts the room back into activeGroupChats.
                joinConferenceConversation(roomJID, savedGroupChatsOnDisconnect.get(roomJID), null, true);

                for (InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners()) {
                    eventListener.onGroupChatJoinedAfterReconnect(JIDAdapter.JIDToURI(roomJID));
                }
            } catch (CoreException ex) {
                for (InstantMessageEventListener eventListener : cupProvider.getInstantMessageEventListeners()) {
                    eventListener.onError(ex);
                }

            } finally {
                // if reconnection for a groupchat failed -> no retries until next connected event
                savedGroupChatsOnDisconnect.remove(roomJID);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("finished rejoinGroupChatsOnReconnect, savedGroupChats : " + savedGroupChatsOnDisconnect);
        }

    }

    public void reactivateP2PChatsOnReconnect() {
        if (logger.isDebugEnabled()) {
            logger.debug("reactivateP2PChatsOnReconnect : " + activeP2PChats);
        }

        // Waits for login just as the group rejoin does.
        if (!cupProvider.waitForUserToLogin()) {
            return;
        }

        // The one-to-one managers survive a disconnect unless onServerDisconnect cleared them;
        // they only need the new connection.
        XMPPConnection xmppconnection = connectionManager.getConnection();
        
        if(activeP2PChats.isEmpty() || xmppconnection == null){
            if (logger.isDebugEnabled()) {
                logger.debug("exiting reactivateP2PChatsOnReconnect, no active p2p chats found");
            }
            return;
        }
        
        // Iterates a copy, so changes to activeP2PChats during the loop do not affect it.
        HashMap <JID, P2PChatManagerImpl> activeP2PChatsMap = new HashMap<JID, P2PChatManagerImpl>(activeP2PChats);
        Set<JID> JIDSet = activeP2PChatsMap.keySet();

        Iterator<JID> JIDSetIterator = JIDSet.iterator();
        JID bareAddressJID;
        P2PChatManagerImpl p2pChatManagerImpl; 
        
        while (JIDSetIterator.hasNext()) { 
            JID chatJID = JIDSetIterator.next();
            // Keys are already bare from the send and receive paths, so this lookup returns the
            // entry for the current key.
            bareAddressJID = JID.getBareAddressJID(chatJID);
            p2pChatManagerImpl = activeP2PChatsMap.get(bareAddressJID);
            if ( null != p2pChatManagerImpl) {
                p2pChatManagerImpl.setXmppConnection(xmppconnection);
            }
        }

    }

    /**
     * Queries features for the given service on the current connection, through GroupChatUtils.
     */
    public Collection<SupportedGroupChatFeatures> getPersistentChatFeatures(String chosenMultiUserChatServiceName) {
        return GroupChatUtils.getPersistentChatFeatures(getXMPPConnection(), chosenMultiUserChatServiceName);
    }

}
