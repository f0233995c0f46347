package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.math.RandomUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * class that monitors the offlineMessages asynchronously, so that the reception of offline messages does not block the incoming packet filter. Used in both offline messages for Group and P2P chat, but the way listener notifications are fired is
 * different
 */
class OfflineMessageWatcher extends Thread {
    /**
     * Every watcher instance logs under the shared "CUPProvider" category, not under its own class
     * name.
     */
    final Log logger = LogFactory.getLog("CUPProvider");

    private int eventInterval;
    private int watcherDuration;

    private Map<JID, List<OfflineInstantMessage>> offlineMessages;
    private Map<JID, List<OfflineInstantMessage>> offlineSubjChanges;
    private Set<OfflineInstantMessageEventListener> offlineMessageListeners;

    private boolean isGroupChat = false;
    private JID roomUri = null;
    private boolean isReconnected = false;
    private boolean isSubjChange = false;

    //used in group chat to wait before starting to process offline messages
    private CountDownLatch startSignal;

    /**
     * instance of watcher for group chat offline messages
     * 
     * @param offlineMessages
     * @param offlineMessageListeners
     * @param roomUri
     * @param startLatch
     * @param isReconnect
     * @return the new watcher
     */
    public static OfflineMessageWatcher getGroupChatInstance(Map<JID, List<OfflineInstantMessage>> offlineMessages,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, JID roomUri, CountDownLatch startLatch, boolean isReconnect) {
        // Group chat uses a 2000 ms interval and a 2000 ms duration. After the first sleep about
        // 2000 ms have passed, so the loop makes one drain pass and then ends.
        return new OfflineMessageWatcher(offlineMessages, offlineMessageListeners, roomUri, 2000, 2000, startLatch, isReconnect);
    }

    /**
     * instance of watcher for p2p chat offline messages
     * 
     * @param offlineMessages
     * @param offlineMessageListeners
     * @param isReconnect
     *            - whether messages should be labeled as at reconnection when notifying listeners
     * @return the new watcher
     */
    public static OfflineMessageWatcher getP2PChatInstance(Map<JID, List<OfflineInstantMessage>> offlineMessages,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, boolean isReconnect) {
        // P2P uses a 3000 ms interval over 36000 ms. The loop test passes at 0, 3000, … 33000 ms,
        // which gives 12 sleep-then-drain passes.
        return new OfflineMessageWatcher(offlineMessages, offlineMessageListeners, 3000, 36000, isReconnect);
    }

    /**
     * 
     * @param offlineMessages
     * @param offlineMessageListeners
     * @param roomUri
     * @param eventInterval - nb of milliseconds between checking map for offline messages
     * @param watcherDuration - time out : how long will watcher will keep running
     * @param startLatch
     * @param isReconnected - whether messages should be labeled as at reconnection when notifying listeners
     */
    private OfflineMessageWatcher(Map<JID, List<OfflineInstantMessage>> offlineMessages,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, JID roomUri, int eventInterval, int watcherDuration,
            CountDownLatch startLatch, boolean isReconnected) {
        this(offlineMessages, offlineMessageListeners, eventInterval, watcherDuration, isReconnected);
        // Only this path sets isGroupChat and startSignal, so the P2P and subject-change watchers
        // keep a null latch and never fire the retrieval-finished callback.
        this.isGroupChat = true;
        this.roomUri = roomUri;
        this.startSignal = startLatch;
    }

    /**
     * 
     * @param offlineMessages
     * @param offlineMessageListeners
     * @param eventInterval
     * @param watcherDuration
     * @param isReconnected - whether messages should be labeled as at reconnection when notifying listeners
     */
    private OfflineMessageWatcher(Map<JID, List<OfflineInstantMessage>> offlineMessages,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, int eventInterval, int watcherDuration, boolean isReconnected) {

        // The suffix only ranges over 0-99 and is there to tell watchers apart in logs. Two
        // running watchers can end up with the same name.
        super("OfflineMessageWatcher-" + RandomUtils.nextInt(100));
        this.offlineMessages = offlineMessages;
        this.offlineMessageListeners = offlineMessageListeners;
        this.eventInterval = eventInterval;
        this.watcherDuration = watcherDuration;
        this.isReconnected = isReconnected;
    }

    /**
     * This constructor leaves offlineMessages null and isGroupChat false. run() must therefore
     * take the isSubjChange branch, and no retrieval-finished event is fired. With 3000/3000
     * timing it makes a single drain pass.
     */
    private OfflineMessageWatcher(Map<JID, List<OfflineInstantMessage>> offlineSubjChanges,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, JID roomUri) {
        this.roomUri = roomUri;
        this.offlineMessageListeners = offlineMessageListeners;
        this.eventInterval = 3000;
        this.watcherDuration = 3000;
        this.offlineSubjChanges = offlineSubjChanges;
        this.isSubjChange = true;
    }

    /**
     * instance of watcher for group chat offline subject changes
     * 
     * @param offlineSubjChanges
     * @param offlineMessageListeners
     * @param roomUri
     * @return the new watcher
     */
    public static OfflineMessageWatcher getSubjChangeInstance(Map<JID, List<OfflineInstantMessage>> offlineSubjChanges,
            Set<OfflineInstantMessageEventListener> offlineMessageListeners, JID roomUri) {

        return new OfflineMessageWatcher(offlineSubjChanges, offlineMessageListeners, roomUri);
    }

    @Override
    public void run() {
        //if groupChat then wait for countDownLatch to be counted down to 0
        GroupChatUtils.waitForCountDownLatch(startSignal);

        long startTime = System.currentTimeMillis();
        // The duration is checked before each sleep, so the last pass can end up to one interval
        // past the duration.
        while (System.currentTimeMillis() - startTime < getThreadDuration()) {
            try {
                // The sleep comes first so that messages arriving during the interval are
                // delivered together as one batch per sender.
                Thread.sleep(getEventInterval());
            } catch (InterruptedException ex) {
                logger.warn("thread was interrupted : " + ex.getMessage());
                // An interrupt ends the polling early. The group-chat finish notification below
                // still runs.
                break;
            }

            if (isSubjChange) {
                // The map is iterated while holding its own monitor, so code that stores into it
                // under that monitor, such as a synchronizedMap, waits until every listener has
                // run.
                synchronized (offlineSubjChanges) {
                    Iterator<JID> keyIterator = offlineSubjChanges.keySet().iterator();

                    logger.debug("size: " + offlineSubjChanges.size());

                    while (keyIterator.hasNext()) {
                        JID uri = keyIterator.next();
                        List<OfflineInstantMessage> messages = offlineSubjChanges.get(uri);

                        logger.debug(messages.size() + " offline subj changes associated with uri : " + uri);
                        notifyOfflineMessageListeners(uri, messages);
                        // Safe removal
                        keyIterator.remove();
                        logger.debug("offlineSubjChanges size=" + offlineSubjChanges.size());
                    }
                }
            } else {
                logger.debug("number of offline Message senders : " + offlineMessages.size());
                synchronized (offlineMessages) {
                    Iterator<JID> keyIterator = offlineMessages.keySet().iterator();

                    while (keyIterator.hasNext()) {
                        JID uri = keyIterator.next();
                        List<OfflineInstantMessage> messages = offlineMessages.get(uri);

                        logger.debug(messages.size() + " offline messages associated with uri : " + uri);
                        notifyOfflineMessageListeners(uri, messages);
                        // Safe removal
                        keyIterator.remove();
                        logger.debug("offlineMessages size=" + offlineMessages.size());
                    }
                }
            }

            logger.debug("about to sleep for : " + getEventInterval());
        }

        //jobs finished firing groupchat listeners
        if (isGroupChat) {
            // This fires once when the window closes, even if no messages arrived in it.
            notifyListenersAboutJobFinish(roomUri);
        }

        logger.info("finished OfflineMessage Watcher");
    }

    /**
     * The checks run in a fixed order: group chat, then subject change, then reconnection, then
     * plain P2P. The shown constructors never set both isGroupChat and isSubjChange. For group
     * chat the reconnect flag is passed only in the finish event.
     */
    private void notifyOfflineMessageListeners(JID jid, List<OfflineInstantMessage> messages) {
        if (isGroupChat) {
            for (OfflineInstantMessageEventListener listener : offlineMessageListeners) {
                listener.onGroupChatOfflineMessagesAdded(JIDAdapter.JIDToURI(jid), messages);
            }
        } else if (isSubjChange) {
            for (OfflineInstantMessageEventListener listener : offlineMessageListeners) {
                listener.onGroupChatOfflineSubjectChange(JIDAdapter.JIDToURI(jid), messages);
            }
        } else if (isReconnected) {
            for (OfflineInstantMessageEventListener listener : offlineMessageListeners) {
                listener.onOfflineMessagesAddedAtReconnection(JIDAdapter.JIDToURI(jid), messages);
            }
        } else {
            for (OfflineInstantMessageEventListener listener : offlineMessageListeners) {
                listener.onOfflineMessagesAdded(JIDAdapter.JIDToURI(jid), messages);
            }
        }
    }

    /**
     * run() reads this before every pass, so an override changes the window while the watcher
     * runs.
     */
    protected int getThreadDuration() {
        return this.watcherDuration;
    }

    protected int getEventInterval() {
        return this.eventInterval;
    }

    private void notifyListenersAboutJobFinish(JID roomUri) {
        for (OfflineInstantMessageEventListener listener : offlineMessageListeners) {
            listener.onOfflineMessageRetrievalFinished(JIDAdapter.JIDToURI(roomUri), isReconnected);
        }
    }
}
