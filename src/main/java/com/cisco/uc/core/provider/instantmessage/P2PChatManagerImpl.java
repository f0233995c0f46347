package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendInstantMessageCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSendIsTypingIndicatorCoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessagePriority;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.presence.PhoneStateCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.entitycapabilities.EntityCapsManager;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ChatState;
import org.jivesoftware.smackx.XHTMLManager;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.DelayInformation;

/**
 * This drives one P2P chat with one remote party. It sends to the last resource known to be active
 * and falls back to the bare JID whenever that resource becomes doubtful.
 */
public class P2PChatManagerImpl {

    /**
     * This is either a full resource JID learned from traffic or the bare JID itself after a
     * reset.
     */
    private JID remotePartyResourceJID;
    private JID remotePartyBareJID;

    private List<InstantMessageEventListener> imEventListeners;
    private XMPPConnection xmppConnection;
    private EntityCapsManager entityCapsManager;

    private ChatState lastChatState = null;

    /**
     * Chat state support is assumed until a chat message arrives without a chat state. The next
     * chat state received turns it back on.
     */
    private boolean remotePartySupportsChatState = true;

    /**
     * This gates sendGoneMessage, so a chat that never sent anything never signals gone.
     */
    private boolean atLeastOneMessageSent = false;

    /** time stamp of last message received from the remote party */
    private long lastReceivedMessageTimestamp = 0;

    /**
     * the offline messages received, stored for later retrieval
     */
    private static Map<JID, List<OfflineInstantMessage>> offlineMessages = Collections.synchronizedMap(new HashMap<JID, List<OfflineInstantMessage>>());

    //instance counter used in the logger name
    private static int ID = 0;
    /**
     * The logger name carries a per-instance number, for example "P2PChatManagerImpl.3" for the
     * fourth instance created.
     */
    private final Log logger = LogFactory.getLog(getClass().getSimpleName() + "." + ID++);
    //thread ID used to identify all chat messages belonging to the same conversation
    private String threadID;

    private long connectedServerTimeDiffMs = 0L;

    /** random prefix for newly generated chat thread IDs **/
    private static final String THREAD_ID_PREFIX = StringUtils.randomString(5);
    /**
     * This counter is static and shared by all instances, so new thread IDs differ across chats.
     * An ID is the prefix followed by the counter, so the third one ends in "2".
     */
    private static long THREAD_ID_COUNTER = 0;

    /**
     * JID inactivity timeout in ms : after this amount of time is exceeded, we will reset the remotePartyResourceJID to the bare address
     */
    private static final long JID_INACTIVITY_TIMEOUT_MS;
    static {
        // 10 * 60 * 1000 = 600,000 ms.
        long timeout = 10 * 60 * 1000; // default is 10 minutes
        String customTimeoutStr = System.getProperty("jid.inactivity.timeout.mins");
        if (org.apache.commons.lang.StringUtils.isNotBlank(customTimeoutStr)) {
            try {
                int customTimeoutMins = Integer.parseInt(customTimeoutStr);
                // Valid values are 1 to 1440 minutes. A value outside that range, or one that
                // doesn't parse, silently keeps the default.
                if ((customTimeoutMins < 1) || (customTimeoutMins > 24 * 60)) { // min is 1 minute, max is 24 hours
                    // out of range, so do not set
                } else {
                    // Integer math stays in range: the 1440-minute maximum gives 86,400,000 ms,
                    // and "30" gives 1,800,000 ms.
                    timeout = customTimeoutMins * 60 * 1000;
                }
            } catch (NumberFormatException ex) {
                // cannot parse, so do not set
            }
        }
        JID_INACTIVITY_TIMEOUT_MS = timeout;
    }

    /**
     * @param activeResourceJID
     *            the remote active resource JID to send messages to and receive messages from
     * @param threadId
     *            the thread ID to use when sending messages
     * @param xmppConnection
     *            the XMPP connection to use for outgoing messages
     * @param imEventListeners
     *            the list of IMEventListeners to notify of callbacks for this P2P IM chat
     * @param entityCapsManager
     *            the EntityCapsManager used to look up the client type of a resource
     * @param connectedServerTimeDiffMs
     *            time in ms that the server to which we are currently connected is ahead of us
     */
    P2PChatManagerImpl(JID activeResourceJID, String threadId, XMPPConnection xmppConnection, List<InstantMessageEventListener> imEventListeners,
            EntityCapsManager entityCapsManager, long connectedServerTimeDiffMs) {

        if (activeResourceJID == null) {
            throw new IllegalArgumentException("activeResourceJID cannot be null");
        }
        if (xmppConnection == null) {
            throw new IllegalArgumentException("xmppConnection cannot be null");
        }
        if (imEventListeners == null) {
            throw new IllegalArgumentException("imEventListeners cannot be null");
        }
        if (entityCapsManager == null) {
            throw new IllegalArgumentException("entityCapsManager cannot be null");
        }
        if (threadId == null) {
            throw new IllegalArgumentException("threadId cannot be null");
        }
        // The bare JID is fixed for the life of the chat. Only the resource JID changes
        // afterwards.
        remotePartyBareJID = JID.getBareAddressJID(activeResourceJID);
        remotePartyResourceJID = activeResourceJID;
        this.imEventListeners = imEventListeners;
        this.xmppConnection = xmppConnection;
        this.entityCapsManager = entityCapsManager;
        this.threadID = threadId;
        this.connectedServerTimeDiffMs = connectedServerTimeDiffMs;
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("remotePartyBareJID =[").append(remotePartyBareJID).append("] remotePartyResourceJID=[")
                    .append(remotePartyResourceJID).append("] JID_INACTIVITY_TIMEOUT=[").append(JID_INACTIVITY_TIMEOUT_MS).append("] threadId=[")
                    .append(threadId).append("]").toString());
        }
    }

    static Map<JID, List<OfflineInstantMessage>> getOfflineMessages() {
        return P2PChatManagerImpl.offlineMessages;
    }

    /**
     * get the Thread ID
     * 
     * @return a String representing the thread ID
     */
    String getThreadID() {
        return threadID;
    }

    /**
     * Sets the current is-typing state, sending a server-side indicator to the remote user
     * 
     * @param isTyping
     *            true if client is typing, false if the user is not currently typing
     * @exception FailedToSendIsTypingIndicatorCoreException
     *                if there is an exception while attempting to send the is-typing indicator
     */
    void setIsTypingIndicator(final boolean isTyping) {
        // Every failure, including one from updateChatState, is rewrapped, and only the original
        // message text is kept.
        try {
            if (isTyping) {
                updateChatState(ChatState.composing);
            } else {
                updateChatState(ChatState.paused);
            }
        } catch (Exception e) {
            throw new FailedToSendIsTypingIndicatorCoreException("Exception received when sending is typing message. " + e.getMessage());
        }
    }

    /**
     * Ends the chat conversation, send any necessary signals or notifications
     */
    void endChat() {
        try {
            // Pausing comes before gone, and a failure in pausing does not stop gone from being
            // sent. updateChatState sends nothing if the chat is already paused.
            setIsTypingIndicator(false);
        } catch (Exception ex) {
            logger.warn("An error occurred setting isTyping : " + ex.getMessage());
        }
        sendGoneMessage();
    }

    /**
     * called when local party presence changes. trigger handling
     * 
     * @param presenceData
     *            presence data of the local party
     */
    void localPartyPresenceChange(PresenceDataCore presenceData) {
        if (presenceData == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("local party presence changed to : " + presenceData);
        }
        if (isActionRequiredOnPresenceChange(presenceData)) {
            // When the local user goes away, the remote party is told the conversation has ended.
            sendGoneMessage();
        }
    }

    /**
     * called when remote party presence changes. trigger handling
     * 
     * @param presenceData
     *            presence data of the remote party
     */
    void remotePartyPresenceChange(PresenceDataCore presenceData) {
        if (presenceData == null) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("remote party presence changed to : " + presenceData);
        }
        if (isActionRequiredOnPresenceChange(presenceData)) {
            // When the remote party goes away, the chat falls back to the bare JID so the next
            // message is not pinned to a resource that may be gone.
            resetRemotePartyResourceJID();
        }
    }

    /**
     * Sends a message to a participant
     * 
     * @param messageData
     *            The instant message content data
     * @exception FailedToSendInstantMessageCoreException
     *                when sending of an instant message fails
     */
    void sendInstantMessage(final InstantMessageContentDataCore messageData) {
        // This has to run before the recipient is read below, so that a stale resource is not
        // used.
        checkJIDInactivityTimeout();
        logger.debug("using remotePartyResourceJID : " + remotePartyResourceJID);
        boolean success = true;
        try {
            Message message = new Message(remotePartyResourceJID.toString());
            message.addBody(null, messageData.getPayload());
            message.setType(Message.Type.chat);
            message.setThread(getThreadID());

            // add XHTML payload if available
            if (messageData.getRichTextPayload() != null) {
                XHTMLManager.addBody(message, XMPPUtil.addXHTMLBodyTags(messageData.getRichTextPayload()));
            }

            // When supported, the active state rides along with every message instead of being
            // sent as a separate packet.
            if (remotePartySupportsChatState) {
                message.addExtension(new ChatStateExtension(ChatState.active));
            }

            logger.debug("message priority : " + messageData.getPriority());

            // convert priority to the appropriate header
            if (messageData.getPriority() == InstantMessagePriority.HIGH) {
                message.addExtension(HeadersExtension.getHighUrgencyHeader());
            } else if (messageData.getPriority() == InstantMessagePriority.LOW) {
                message.addExtension(HeadersExtension.getLowUrgencyHeader());
            }

            xmppConnection.sendPacket(message);

            logger.debug("Sent instant message to: " + remotePartyResourceJID);
            atLeastOneMessageSent = true;
            synchronized (this) {
                lastChatState = ChatState.active;
            }
        } catch (FailedToSendInstantMessageCoreException e) {
            // This error leaves sendInstantMessage before the reset and before listeners are
            // notified. All other failures are logged, and listeners get success=false.
            if (e.getCode() == CoreExceptionErrorCode.InvalidRichTextPayload) {
                // the core exception should be rethrown unmodified
                throw e;
            } else {
                String msg = "There was an error sending instant message:" + e.getMessage();
                logger.error(msg);
                success = false;
            }
        } catch (Exception ex) {
            String msg = "There was an error sending instant message:" + ex.getMessage();
            logger.error(msg);
            success = false;
        }

        // if there was an error, then reset remote party resource. so next time we send the message to the bare jid
        if (!success) {
            // Falling back to the bare JID lets the next attempt reach whichever resource is
            // currently available.
            resetRemotePartyResourceJID();
        }

        // Listeners are notified even when sending failed. The success flag tells them the
        // outcome.
        InstantMessageContentDataCore messageContent = new InstantMessageContentDataCore(messageData);

        // remove the CDATA tags from around the Rich Text Payload before notifying listeners of the message being added
        messageContent.setRichTextPayload(XMPPUtil.removeCDATATags(messageContent.getRichTextPayload()));

        for (InstantMessageEventListener listener : imEventListeners) {
            // The message is always reported against the bare JID, with outgoing=true, whichever
            // resource it was sent to.
            listener.onInstantMessageAdded(JIDAdapter.JIDToURI(remotePartyBareJID), remotePartyBareJID.getUnescapedName(),
                    messageContent, true, success);
        }
    }

    /**
     * called when packet listener receives a packet for this chat. process it
     * 
     * @param message
     *            the incoming message
     */
    void processIncomingMessage(final Message message) {
        logger.debug("MessageDetails: ThreadId: " + message.getThread() + ", from: " + message.getFrom() + ", to: " + message.getTo());

        // set the threadID if it has been updated on incoming messages
        if (!org.apache.commons.lang.StringUtils.equals(threadID, message.getThread())) {
            logger.debug("updating threadID from [" + threadID + "] to [" + message.getThread() + "]");
            threadID = message.getThread();
        }

        JID fromJID = JID.create(message.getFrom());

        // Handle extensions in the packet
        if (message.getType() == Message.Type.chat) {

            PacketExtensionManager packetExtensionManager = new PacketExtensionManager(message.getExtensions());
            boolean finished = handleIncomingChatState(packetExtensionManager.getChatStateData(), fromJID);
            // The body is read only when there is no chat state or the state is active.
            if (!finished) {
                handleIncomingMessageBody(message, packetExtensionManager, fromJID);
            }
        } else if (message.getType() == Message.Type.error) {
            // Errors with no body are ignored completely, with no reset and no listener callback.
            if (message.getBody() != null) {
                logger.error("Message Error : " + message.getError());
                // if the message error came from the current resource JID, then revert to using the bare address
                if (fromJID.equals(remotePartyResourceJID)) {
                    resetRemotePartyResourceJID();
                }
                CoreException coreException = XMPPUtil.convertMessageErrorToCoreException(message.getError(), remotePartyBareJID);
                // If the conversion returns null, listeners get no error callback.
                if (coreException != null) {
                    for (InstantMessageEventListener listener : imEventListeners) {
                        listener.onError(coreException);
                    }
                }
            } else {
                logger.debug("ignoring message error without message body : packetID : " + message.getPacketID());
            }
        }

        logger.debug("Exiting processMessage");

    }

    /**
     * 
     * @param chatState
     *            the chat state of the incoming message, or null if it has none
     * @param fromJID
     * @return true if all processing of incoming chat state is done (main message body is finished processing)
     */
    private boolean handleIncomingChatState(ChatState chatState, JID fromJID) {
        boolean finished = false;
        if (chatState != null) {
            logger.debug("chatState = " + chatState);

            remotePartySupportsChatState = true;
            if ((chatState == ChatState.composing) || (chatState == ChatState.paused) || (chatState == ChatState.active)) {
                // Handle Is Typing Indicator message
                boolean isTypingIndicator = (chatState == ChatState.composing);
                for (InstantMessageEventListener listener : imEventListeners) {
                    listener.onIsTypingIndicator(JIDAdapter.JIDToURI(remotePartyBareJID), isTypingIndicator);
                }
            } else if (chatState == ChatState.gone) {
                // handle gone message:
                if (fromJID.equals(remotePartyResourceJID)) {
                    // A gone from the current resource ends that conversation. The next message
                    // goes to the bare JID with a new thread ID.
                    resetRemotePartyResourceJID();
                    setNewThreadID();
                } else {
                    logger.debug("ignoring gone message that did not come from remotePartyResourceJID : " + remotePartyResourceJID);
                }
            }
            // if ChatState is not "active" then there is nothing more to handle in this message
            if (chatState != ChatState.active) {
                finished = true;
            }
        } else {
            if (remotePartySupportsChatState) {
                logger.debug("no chat state in incoming message, turning off chat state notification for remote party");
                remotePartySupportsChatState = false;
            }
        }
        return finished;
    }

    private void handleIncomingMessageBody(final Message message, final PacketExtensionManager packetExtensionManager, final JID fromJID) {

        // This also drops chat-state-only messages whose state was active.
        if (org.apache.commons.lang.StringUtils.isBlank(message.getBody())) {
            logger.debug("message body is blank, ignoring");
            return;
        }
        InstantMessagePriority instantMessagePriority = HeadersExtension.parserMessagePriority(packetExtensionManager.getHeadersExtension());
        InstantMessageContentDataCore instantMessageContent = new InstantMessageContentDataCore(message.getBody(), instantMessagePriority);

        // The mobile flag comes from the entity capabilities of the sending resource, not the bare
        // JID.
        handleMobileMessages(fromJID, instantMessageContent);

        if (packetExtensionManager.getXhtmlExtension() != null) {
            XMPPUtil.extractRichText(packetExtensionManager.getXhtmlExtension(), instantMessageContent);
        }

        // Delayed messages are only stored for the watcher. They neither move the target resource
        // nor restart the inactivity timer.
        if (packetExtensionManager.getDelayedInformationData() != null) {
            handleIncomingOfflineMessage(message, packetExtensionManager.getDelayedInformationData(), instantMessageContent);
        } else {
            //we successfully received this message from the fromJID - so use it to send from now on.
            updateRemotePartyResourceJID(fromJID);
            lastReceivedMessageTimestamp = System.currentTimeMillis();

            for (InstantMessageEventListener listener : imEventListeners) {
                listener.onInstantMessageAdded(JIDAdapter.JIDToURI(remotePartyBareJID), remotePartyBareJID.getUnescapedName(),
                        instantMessageContent, false, true);
                // Each delivered message is followed by "not typing", because the sender has
                // finished composing.
                listener.onIsTypingIndicator(JIDAdapter.JIDToURI(remotePartyBareJID), false);
            }
        }
    }

    /**
     * 
     * @param message
     *            -the message to be processed as an offline message
     * @param delayInformation
     *            -information about delay of arrival
     * @param instantMessageContent
     */
    private void handleIncomingOfflineMessage(final Message message, final DelayInformation delayInformation,
            final InstantMessageContentDataCore instantMessageContent) {

        if (delayInformation == null) {
            return;
        }
        // Extract and store the details of the offline message
        long timeStamp = delayInformation.getStamp().getTime() + connectedServerTimeDiffMs;
        if (logger.isDebugEnabled()) {
            logger.debug("offline message time stamp : " + delayInformation.getStamp().getTime() + " was adjusted to : " + timeStamp);
        }
        OfflineInstantMessage offlineIM = new OfflineInstantMessage(JIDAdapter.JIDToURI(remotePartyBareJID), remotePartyBareJID.getUnescapedName(),
                timeStamp, instantMessageContent, message.getPacketID());

        // The message is stored under the bare JID in the shared static map that the P2P watcher
        // drains.
        OfflineMessageUtils.storeOfflineMessage(offlineMessages, remotePartyBareJID, offlineIM);
    }

    /**
     * check if the message comes from a mobile or handheld resource and set the content accordingly
     * 
     * @param resourceJID
     *            -the resource the message came from
     * @param instantMessageContent
     *            -the content to mark as mobile or not
     */
    private void handleMobileMessages(JID resourceJID, InstantMessageContentDataCore instantMessageContent) {
        boolean isMobile = EntityCapsManager.checkMobileOrHandHeld(entityCapsManager.getTypeForResource(resourceJID, false));
        instantMessageContent.setMobile(isMobile);
    }

    /**
     * if a JID inactivity timeout has been exceeded (i.e, too long a period of time has passed since we received a message from remotePartyResourceJID, then reset the
     * remotePartyResourceJID to the remotePartyBareJID
     */
    private void checkJIDInactivityTimeout() {
        // 0 means nothing has been received yet. Until a live message arrives, the resource never
        // times out.
        if (lastReceivedMessageTimestamp != 0) {
            long delta = System.currentTimeMillis() - lastReceivedMessageTimestamp;

            if (logger.isDebugEnabled()) {
                logger.debug("ms since last received message : " + delta);
            }

            // The comparison is strict. With the default, 600,001 ms of silence resets the
            // resource and 600,000 ms does not.
            if (delta > P2PChatManagerImpl.JID_INACTIVITY_TIMEOUT_MS) {
                logger.debug("JID inactivity timeout of " + P2PChatManagerImpl.JID_INACTIVITY_TIMEOUT_MS + " ms exceeeded");
                resetRemotePartyResourceJID();
            }
        }
    }

    /**
     * update the remote party resource JID if it differs from the current one
     * 
     * @param newResourceJID
     *            the resource JID to use for the remote party
     */
    private void updateRemotePartyResourceJID(JID newResourceJID) {
        logger.debug("remotePartyResourceJID=[" + remotePartyResourceJID + "] newResourceJID=[" + newResourceJID + "]");
        // only update if not same
        if (!newResourceJID.equals(remotePartyResourceJID)) {
            logger.info("updating remotePartyResourceJID to : " + newResourceJID);
            remotePartyResourceJID = newResourceJID;
        }
    }

    /**
     * reset remote party resource JID to the bare address (remotePartyBareJID)
     */
    private void resetRemotePartyResourceJID() {
        if (logger.isDebugEnabled()) {
            logger.debug("resetting remotePartyResourceJID from [" + remotePartyResourceJID + "] to [" + remotePartyBareJID + "]");
        }
        remotePartyResourceJID = remotePartyBareJID;
    }

    private boolean isActionRequiredOnPresenceChange(PresenceDataCore presenceData) {
        boolean result = false;
        // being in a meeting or on the phone requires no action; otherwise act when not available or idle
        if (presenceData.isInMeeting()) {
            logger.debug("in a meeting");
        } else if ((presenceData.getPhoneAvailability() != null) && (presenceData.getPhoneAvailability().getPhoneState() == PhoneStateCore.OFF_HOOK)) {
            logger.debug("on the phone");
        } else if ((presenceData.getPresenceState() != PresenceStateCore.AVAILABLE) || presenceData.isIdle()) {
            result = true;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("result= " + result);
        }
        return result;
    }

    /**
     * send the gone message, if and only if there has been at least one message sent by this instance
     */
    private void sendGoneMessage() {
        try {
            if (atLeastOneMessageSent) {
                updateChatState(ChatState.gone);
            } else {
                logger.debug("have not sent any messages, so gone will not be sent");
            }
        } catch (Exception ex) {
            logger.warn("an error occurred sending the gone message: " + ex.getMessage());
        }
    }

    /**
     * sets a new thread ID used to identify all chat messages belonging to the same conversation
     */
    private void setNewThreadID() {
        // The counter is incremented after use, so the first ID ends in "0".
        threadID = THREAD_ID_PREFIX + Long.toString(THREAD_ID_COUNTER++);
    }

    /**
     * 
     * @param newState
     *            the <code>ChatState</code> to include in the message; the value cannot be <code>null</code>
     * 
     */
    private void updateChatState(ChatState newState) {
        if (newState == null) {
            throw new IllegalArgumentException("state cannot be null");
        }
        // The comparison, the recording and the send happen under one lock, so a repeated state
        // such as paused followed by paused sends nothing.
        synchronized (this) {
            if (lastChatState != newState) {
                logger.debug("updating chat state to : " + newState);
                // The state is recorded even when it is not sent, so later repeats are suppressed
                // either way.
                lastChatState = newState;

                // only write chat state if remote party supports it
                if (remotePartySupportsChatState) {
                    Message message = new Message(remotePartyResourceJID.toString());
                    ChatStateExtension extension = new ChatStateExtension(newState);
                    message.addExtension(extension);
                    message.setType(Message.Type.chat);
                    message.setThread(getThreadID());
                    xmppConnection.sendPacket(message);
                } else {
                    logger.debug("remote party does not support chat state");
                }
            } else {
                logger.debug("chat state not changed");
            }
        }
    }

    /**
     * setter for the XMPP connection
     * 
     * @param xmppConnection
     *            -new connection
     */
    void setXmppConnection(XMPPConnection xmppConnection) {
        // Later sends, including chat states, use the new connection. Nothing else is reset.
        this.xmppConnection = xmppConnection;
    }
}
