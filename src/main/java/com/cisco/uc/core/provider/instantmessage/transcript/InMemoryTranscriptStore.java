/*
 * Keeps chat transcripts in memory, one RollingTranscriptList per remote or room URI, each capped
 * by approximate byte size. The lists sit in a RollingHashMap that drops the least recently
 * accessed URI once it holds more than MAX_ENTRIES keys (50 unless the system property overrides
 * it). Both update methods append copies of incoming events, and both read methods return copies
 * newest first. All map and list access in the update and read methods runs under the map's
 * monitor. Switching to a different user identifier empties the whole store.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * An in memory store for transcripts, bounded by a rolling map of rolling transcript lists.
 */
public class InMemoryTranscriptStore implements TranscriptDataStore {

    protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");
    /**
     * Last identifier passed to setUserIdentifier; it starts null, so the first non-null
     * identifier also clears the (still empty) map.
     */
    private String userIdentifier = null;
    /**
     * Access-ordered, so each get or put marks that URI as most recent and eviction removes the
     * URI untouched longest.
     */
    private Map<String, RollingTranscriptList> transcriptMap = new RollingHashMap<String, RollingTranscriptList>();

    @Override
    public void destroy() {
        logger.debug("clearing transcript map");
        transcriptMap.clear();
    }

    @Override
    public List<TranscriptHistoryUpdateCore> getTranscriptByAmount(String remoteUri, int noOfChats) {

        List<TranscriptHistoryUpdateCore> result = new ArrayList<TranscriptHistoryUpdateCore>();
        if (logger.isDebugEnabled()) {
            logger.debug("remoteUri=[" + remoteUri + "] noOfChats=[" + noOfChats + "]");
        }

        // Locked even for reading because get() on the access-ordered map moves the entry, which
        // is a structural change to the LinkedHashMap.
        synchronized (transcriptMap) {
            final RollingTranscriptList transcripts = transcriptMap.get(remoteUri);

            if (transcripts != null) {
                // Walks from the last (newest) entry backwards, stopping after noOfChats copies or
                // at index 0; e.g. 5 entries and noOfChats 3 give indices 4, 3, 2. A count of 0
                // returns nothing, and a negative count never matches, so all entries are
                // returned.
                int i = transcripts.size() - 1;
                int noOfChatsAdded = 0;
                for (; i >= 0 && noOfChatsAdded != noOfChats; ++noOfChatsAdded, --i) {
                    // always add a copy of the entry
                    result.add(new TranscriptHistoryUpdateCore(transcripts.get(i)));
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("num of results : " + result.size());
        }

        return result;
    }

    @Override
    public List<TranscriptHistoryUpdateCore> getTranscriptByTimestamp(String remoteUri, long timeStamp) {
        List<TranscriptHistoryUpdateCore> result = new ArrayList<TranscriptHistoryUpdateCore>();
        if (logger.isDebugEnabled()) {
            logger.debug("remoteUri=[" + remoteUri + "] timeStamp=[" + timeStamp + "]");
        }

        synchronized (transcriptMap) {
            final RollingTranscriptList transcripts = transcriptMap.get(remoteUri);

            if (transcripts != null) {
                // Scans every entry newest first and keeps those on the same calendar day as
                // timeStamp, so any time within a day returns that whole day's history in reverse
                // order.
                for (int i = (transcripts.size() - 1); i >= 0; --i) {
                    if (isTimestampFromSameDay(timeStamp, transcripts.get(i).getDateTime())) {
                        // always add a copy of the entry
                        result.add(new TranscriptHistoryUpdateCore(transcripts.get(i)));
                    }
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("num of results : " + result.size());
        }

        return result;

    }

    /**
     * Compares year, month and day of month in the JVM's default time zone, so 23:59 and 00:01 of
     * the next day count as different days, and the result for a given pair of instants depends on
     * the configured zone.
     */
    private boolean isTimestampFromSameDay(final long timestampFromExpectedDay, final long actualTimestamp) {

        final Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestampFromExpectedDay);

        final Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(actualTimestamp);

        if ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
                && (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH))) {
            return true;
        }

        return false;
    }

    @Override
    public void setUserIdentifier(String userIdentifier) {
        // equalsIgnoreCase treats two nulls as equal and ignores letter case, so going from "ABC"
        // to "abc" keeps the history while the new spelling is still stored below.
        if (!StringUtils.equalsIgnoreCase(this.userIdentifier, userIdentifier)) {
            logger.info("clearing transcript map, switching user from [" + this.userIdentifier + "] to ["
                    + userIdentifier + "]");
            synchronized (transcriptMap) {
                transcriptMap.clear();
            }
        }
        this.userIdentifier = userIdentifier;
    }

    @Override
    public void updateP2PTranscriptHistory(String remoteUri, final List<TranscriptHistoryUpdateCore> transcriptEvents) {
        synchronized (transcriptMap) {
            // Fetched once per call; the list is created and put only when the first event
            // arrives, so an empty event list adds no key, and that put may evict another URI.
            RollingTranscriptList transcripts = transcriptMap.get(remoteUri);
            for (final TranscriptHistoryUpdateCore transcriptEvent : transcriptEvents) {
                if (transcripts == null) {
                    transcripts = new RollingTranscriptList();

                    // always add a copy of the entry

                    transcripts.add(new TranscriptHistoryUpdateCore(transcriptEvent));
                    transcriptMap.put(remoteUri, transcripts);
                } else {
                    // always add a copy of the entry

                    transcripts.add(new TranscriptHistoryUpdateCore(transcriptEvent));
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("num of transcripts for : " + remoteUri + " : " + transcripts.size());
                    logger.debug("num of transcript map entries : " + this.transcriptMap.size());
                }
            }
        }
    }

    @Override
    public void updateGroupChatTranscriptHistory(String remoteUri,
            List<TranscriptHistoryUpdateCore> transcriptEvents) {
        synchronized (transcriptMap) {
            // Same get-or-create logic as the P2P update; both kinds share one map, so a room URI
            // and a remote URI that are equal strings share one list.
            RollingTranscriptList transcripts = transcriptMap.get(remoteUri);
            for (final TranscriptHistoryUpdateCore transcriptEvent : transcriptEvents) {
                if (transcripts == null) {
                    transcripts = new RollingTranscriptList();

                    // always add a copy of the entry

                    transcripts.add(new TranscriptHistoryUpdateCore(transcriptEvent));
                    transcriptMap.put(remoteUri, transcripts);
                } else {
                    // always add a copy of the entry

                    transcripts.add(new TranscriptHistoryUpdateCore(transcriptEvent));
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("num of transcripts for : " + remoteUri + " : " + transcripts.size());
                    logger.debug("num of transcript map entries : " + this.transcriptMap.size());
                }
            }
        }
    }

    @Override
    public void purgeTranscriptByTimestamp(String remoteUri, long timeStamp) {
        // Stub.
    }

    @Override
    public void markTranscriptsDeleted(String remoteUri, long timeStamp, boolean deleted) {
        // Stub.
    }

}
