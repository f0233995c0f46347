/*
 * Turns transcript requests into calls on the transcript provider. P2P messages are written at
 * once. Group chat events are collected per room in transcriptBufferMap and written only when the
 * room is flushed. A flush spreads entries that share a second across that second, sorts them,
 * writes them as one batch and drops the room's buffer. Every read and write of the map is
 * synchronized on the map itself. Transcript reads start a TranscriptHistoryNotifier that delivers
 * results to the given listener, while the timestamp lookups query the provider directly.
 */
package com.cisco.uc.core.broker.instantmessagetranscript;

import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomSubjectUpdateCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageUpdateType;
import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProvider;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class InstantMessageTranscriptSubService {

    private static final Logger logger = Logger.getLogger("InstantMessageTranscriptService");
    private InstantMessageTranscriptProvider instantMessageTranscriptProvider;
    /**
     * Keyed by room URI, so buffering and flushing must pass equal URI objects for the same room.
     */
    private Map<URI, List<TranscriptHistoryUpdateCore>> transcriptBufferMap = new HashMap<URI, List<TranscriptHistoryUpdateCore>>();
    /**
     * Caps the timestamp lookup: events older than the entries returned for this count are not
     * found, and the lookup yields 0.
     */
    private static final int MAX_NUM_MESSAGES_TO_SEARCH_FOR_LEAVE_EVENT = 99;

    public InstantMessageTranscriptSubService(InstantMessageTranscriptProvider instantMessageTranscriptProvider) {
        this.instantMessageTranscriptProvider = instantMessageTranscriptProvider;
    }

    public void updateP2PTranscriptHistory(long timeStamp, InstantMessageContentDataCore instantMessageDataCore, URI senderUri, URI remoteUri, String displayName) {
        // The remote URI is stored escaped and the sender unescaped. P2P entries have no message
        // id.
        TranscriptHistoryUpdateCore historyUpdate = new TranscriptHistoryUpdateCore(timeStamp, instantMessageDataCore, URIUtils.toEscapedString(remoteUri),
            URIUtils.toUnescapedString(senderUri), displayName, null,
            InstantMessageUpdateType.IM, null, null, false);
        List<TranscriptHistoryUpdateCore> transcriptEvents = new ArrayList<TranscriptHistoryUpdateCore>();
        transcriptEvents.add(historyUpdate);
        // Written immediately as a one-element batch, bypassing the group chat buffer.
        instantMessageTranscriptProvider.updateP2PTranscriptHistory(URIUtils.toEscapedString(remoteUri), transcriptEvents);
    }

    public void requestTranscript(int noOfChats, URI remoteUri, long startTime, long endTime, String commonIdentifier, TranscriptListener transcriptListener) {
        // The notifier gets the provider and the listener, and start sets off the delivery of
        // results to that listener.
        TranscriptHistoryNotifier transcriptHistoryNotifier = TranscriptHistoryNotifier.newNotifierBasedOnAmount(remoteUri, noOfChats, startTime, endTime,
            commonIdentifier, transcriptListener, instantMessageTranscriptProvider);
        transcriptHistoryNotifier.start();
    }

    public void updateGroupChatTranscriptHistory(long timeStamp, InstantMessageContentDataCore instantMessageDataCore, URI roomUri, URI senderUri,
        String displayName, String messageID, InstantMessageUpdateType instantMessageUpdateType,
        ChatRoomSubjectUpdateCore subjectUpdateCore, List<ChatRoomPrivacyUpdateCore> privacyUpdates) {
        // Shares its lock with the flush methods, so an event cannot be appended while its room's
        // buffer is being renumbered, sorted or written.
        synchronized (transcriptBufferMap) {
            // A room's list is created on its first event, including after a flush has removed it.
            if (!transcriptBufferMap.containsKey(roomUri)) {
                transcriptBufferMap.put(roomUri, new ArrayList<TranscriptHistoryUpdateCore>());
            }
            TranscriptHistoryUpdateCore historyUpdate = new TranscriptHistoryUpdateCore(timeStamp, instantMessageDataCore, URIUtils.toEscapedString(roomUri),
                URIUtils.toUnescapedString(senderUri), displayName, messageID,
                instantMessageUpdateType, subjectUpdateCore, privacyUpdates, false);
            logger.debug("adding message to transcriptBuffer : " + historyUpdate);
            // Entries are appended in call order, which is the order the same-second renumbering
            // follows.
            transcriptBufferMap.get(roomUri).add(historyUpdate);
        }
    }

    public long requestLatestTransctiptByRoomUri(URI remoteUri) {
        // Asks for a single entry and takes its date as the latest.
        List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore = instantMessageTranscriptProvider.getTranscriptByAmount(URIUtils.toEscapedString(remoteUri), 1);
        long timeStamp = 0;
        if (listOfInstantMessageDataCore != null && !listOfInstantMessageDataCore.isEmpty()) {
            timeStamp = listOfInstantMessageDataCore.get(0).getDateTime();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("latest transcript timestamp : " + getTimestampAsString(timeStamp));
        }
        return timeStamp;
    }

    public long getTimestampForLocalUserEvent(URI roomUri, URI localUserUri, List<InstantMessageUpdateType> eventTypes) {
        logger.debug("roomUri=[" + roomUri + "] localUserUri=[" + localUserUri + "] eventTypes=[" + eventTypes + "]");
        List<TranscriptHistoryUpdateCore> listOfInstantMessageDataCore = instantMessageTranscriptProvider.getTranscriptByAmount(URIUtils.toEscapedString(roomUri),
            MAX_NUM_MESSAGES_TO_SEARCH_FOR_LEAVE_EVENT);
        if (listOfInstantMessageDataCore != null) {
            logger.debug("number of messages : " + listOfInstantMessageDataCore.size());
        }
        long timeStamp = 0;
        // A null or empty result, or a null local URI, skips the scan and returns 0.
        if (listOfInstantMessageDataCore != null && !listOfInstantMessageDataCore.isEmpty() && localUserUri != null)
        {
            for (int i = 0; i < listOfInstantMessageDataCore.size(); i++) {
                TranscriptHistoryUpdateCore im = listOfInstantMessageDataCore.get(i);
                // A null type list matches nothing. The local URI's scheme-specific part is
                // lowercased and must equal the stored sender string exactly; StringUtils handles
                // nulls on both sides without throwing.
                if (eventTypes != null && eventTypes.contains(im.getInstantMessageUpdateType()) && StringUtils.equals(StringUtils.lowerCase(localUserUri.getSchemeSpecificPart()), im.getSenderUri())) {
                    timeStamp = listOfInstantMessageDataCore.get(i).getDateTime();
                    // The first matching entry in the provider's list ends the search.
                    break;
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("found event at : " + getTimestampAsString(timeStamp));
        }
        return timeStamp;
    }

    //if two consecutive instant messages have the same timestamp (within the same second) than the order in which they
    //are retrieved from the server is undefined.  This method gives these messages a slightly different
    //timestamp within the same second so that when they are later sorted they will appear in order.
    private void checkForAdjacentMessagesWithEqualTimestamps(List<TranscriptHistoryUpdateCore> transcriptBuffer) {

        // A null buffer only logs a warning and leaves nothing to renumber.
        if (transcriptBuffer == null) {
            logger.warn("transcriptBuffer = null");
            return;
        }
        Map<Long, List<TranscriptHistoryUpdateCore>> secondsMap = new HashMap<Long, List<TranscriptHistoryUpdateCore>>();
        for (TranscriptHistoryUpdateCore trans : transcriptBuffer) {
            // Integer division groups entries by whole second; for example, 12345 ms and 12999 ms
            // both fall into second 12.
            long currentSecond = trans.getDateTime() / 1000;
            if (!secondsMap.containsKey(currentSecond)) {
                List<TranscriptHistoryUpdateCore> secList = new ArrayList<TranscriptHistoryUpdateCore>();
                secList.add(trans);
                secondsMap.put(currentSecond, secList);
            }
            else {
                secondsMap.get(currentSecond).add(trans);
            }
        }
        // Every entry in a group of two or more is rewritten, even if their original milliseconds
        // already differed.
        for (Long sec : secondsMap.keySet()) {
            List<TranscriptHistoryUpdateCore> secList = secondsMap.get(sec);
            int size = secList.size();
            if (size <= 1) {
                continue;
            }
            // The step spreads the group over the second. With 3 entries, ms = (int)(333.33 - 1) =
            // 332, giving offsets 332, 664 and 996; with 2 entries, offsets are 499 and 998. With
            // more than 500 entries, ms is 0 and all of them get the start of the second.
            int ms = (int) ((1000.0 / (double) size) - 1.0);
            int count = 0;
            for (TranscriptHistoryUpdateCore mes : secList) {
                // Offsets start at one step past the second's start, and entries are numbered in
                // buffer order.
                long l = sec * 1000;
                count += 1;
                long newTime = l + (count * ms);
                mes.setDateTime(newTime);
            }
        }
    }

    public void emptyGroupChatTranscriptBuffer(URI roomUri) {
        logger.debug("emptyGroupChatTranscriptBuffer for : " + roomUri);
        synchronized (transcriptBufferMap) {
            List<TranscriptHistoryUpdateCore> transcriptBuffer = transcriptBufferMap.get(roomUri);
            if (transcriptBuffer != null) {

                // Messages sharing a timestamp get slightly different timestamps
                // so that their original order is preserved upon retrieval.
                checkForAdjacentMessagesWithEqualTimestamps(transcriptBuffer);
                // Sorted after renumbering, so entries that shared a second now carry distinct
                // times in the order they were buffered.
                Collections.sort(transcriptBuffer);
                // The whole room buffer goes to the provider as one batch, under the map lock.
                instantMessageTranscriptProvider.updateGroupChatTranscriptHistory(URIUtils.toEscapedString(roomUri), transcriptBuffer);
                // Drop the buffer and its room entry once written.
                transcriptBuffer.clear();
                // After removal, the next event for this room starts a fresh list.
                transcriptBufferMap.remove(roomUri);
                if (logger.isDebugEnabled()) {
                    logger.debug("removed [" + roomUri + "] from the buffer map, size is now : " + transcriptBufferMap.size());
                }
            }
        }
        logger.debug("Exiting emptyGroupChatTranscriptBuffer");
    }

    public void requestTranscriptByUriDate(URI remoteUri, long timeStamp, String commonIdentifier, TranscriptListener historyListener) {
        TranscriptHistoryNotifier transcriptHistoryNotifier = TranscriptHistoryNotifier.newNotifierBasedOnTimstamp(remoteUri, timeStamp, commonIdentifier,
            historyListener, instantMessageTranscriptProvider);
        transcriptHistoryNotifier.start();
    }

    private String getTimestampAsString(long timestamp) {
        // Builds a new formatter on each call, so no formatter instance is shared between threads.
        // It uses the default time zone and prints milliseconds and the zone offset.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return df.format(new Date(timestamp));
    }

    public void flushAllGroupChatEvents() {

        logger.debug("flushing all group chat events");
        // Java monitors are reentrant, so the nested lock in emptyGroupChatTranscriptBuffer does
        // not block this thread.
        synchronized (transcriptBufferMap) {
            if (transcriptBufferMap != null) {
                // iterate over a copy, emptying a buffer removes its key from the map
                for (URI roomUri : new ArrayList<URI>(transcriptBufferMap.keySet())) {
                    emptyGroupChatTranscriptBuffer(roomUri);
                }
            }
        }
        logger.debug("finished flushing group chat events");
    }

    public void purgeTranscriptHistory(String remoteUri, long timeStamp) {
        // Passes the string URI and timestamp straight to the provider, which decides what gets
        // purged.
        instantMessageTranscriptProvider.purgeTranscriptByTimestamp(remoteUri, timeStamp);
    }

    public void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted) {
        // Passes the flag straight to the provider, which either marks or unmarks the matching
        // transcripts.
        instantMessageTranscriptProvider.markTranscriptsDeleted(remoteUri, timeStamp, deleted);
    }

}
