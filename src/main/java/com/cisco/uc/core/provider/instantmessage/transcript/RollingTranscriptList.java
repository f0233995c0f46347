/*
 * Holds one conversation's events in arrival order, capped by the sum of each event's approximate
 * size rather than by count. add() drops events from the front (oldest) until the new one fits,
 * and sizeInBytes tracks the running total. An event larger than the whole cap empties the list
 * and is itself discarded. All public methods synchronize on the instance.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * An in-memory rolling list of transcripts. Maintains a max limit on size of transcripts
 * in bytes. size of a transcript is just approximated and not an exact measure in raw
 * bytes.
 * 
 */
public class RollingTranscriptList {

   
    /**
     * Read once at class load from im.mem.transcript.max.kb.per.entry in kilobytes: unset or
     * unparseable gives 50 × 1024 = 51200 bytes, and 10 gives 10240.
     */
    final static int MAX_SIZE_BYTES; // Default: DEFAULT_MAX_KB_PER_ENTRY*BYTES_IN_1KB
    private final static int DEFAULT_MAX_KB_PER_ENTRY = 50;
    private final static int BYTES_IN_1KB = 1024;

    protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");

    static {
        int maxSizeBytes = DEFAULT_MAX_KB_PER_ENTRY * BYTES_IN_1KB;
        final String maxValueStr = System.getProperty("im.mem.transcript.max.kb.per.entry");
        if (maxValueStr != null) {
            try {
                maxSizeBytes = BYTES_IN_1KB * Integer.parseInt(maxValueStr);
            } catch (final Exception ex) {
                logger.warn("invalid value for system property : " + maxValueStr);
            }
        }

        MAX_SIZE_BYTES = maxSizeBytes;

        logger.info("MAX_SIZE_BYTES : " + MAX_SIZE_BYTES);
    }

    private List<TranscriptHistoryUpdateCore> transcripts = new ArrayList<TranscriptHistoryUpdateCore>();
    /**
     * Sum of getApproxSizeInBytes over the held events, raised by add, lowered by each removal and
     * zeroed by resetTranscriptList.
     */
    private long sizeInBytes = 0;

    public synchronized void add(final TranscriptHistoryUpdateCore transcriptEvent) {

        if (transcriptEvent == null) {
            logger.warn("ignoring null transcript event");
            return;
        }

        // Check if transcript alone is too large
        final long transcriptEventSize = transcriptEvent.getApproxSizeInBytes();
        // An event that cannot fit even into an empty list also clears the existing history and is
        // not stored.
        if (transcriptEventSize > MAX_SIZE_BYTES) {
            logger.warn("transcript event is too large to add : " + transcriptEventSize + " bytes");
            resetTranscriptList();
            return;
        }

        logger.debug("adding a transcript event of size : " + transcriptEventSize + " bytes");
        // remove old entries
        removeOldTranscriptsIfRequired(transcriptEventSize);

        // now add the new entry
        if (logger.isDebugEnabled()) {
            logger.debug("before add : sizeInBytes=[" + sizeInBytes + "] numEntries=[ " + transcripts.size() + " ]");
        }

        transcripts.add(transcriptEvent);
        sizeInBytes += transcriptEvent.getApproxSizeInBytes();

        if (logger.isDebugEnabled()) {
            logger.debug("after add : sizeInBytes=[" + sizeInBytes + "] numEntries=[ " + transcripts.size() + " ]");
        }
    }

    private void removeOldTranscriptsIfRequired(long sizeOfNewTranscriptEvent) {
        // Example with a 51200-byte cap: held events of 20000 and 25000 bytes (45000) plus a new
        // 10000-byte event make 55000. That is over the cap, so the 20000 entry goes, leaving
        // 35000, and 45000 then fits. The loop also ends once the list is empty.
        while ((sizeInBytes + sizeOfNewTranscriptEvent) > MAX_SIZE_BYTES && !transcripts.isEmpty()) {
            if (logger.isDebugEnabled()) {
                logger.debug("limit exceeded : sizeInBytes=[" + sizeInBytes + "] numEntries=[ " + transcripts.size()
                        + " ]");
            }

            final TranscriptHistoryUpdateCore removedTranscript = transcripts.remove(0);
            sizeInBytes -= removedTranscript.getApproxSizeInBytes();

            // A total of zero or less with entries left, or a positive total with none left, means
            // counter and list disagree; both are cleared and the loop exits on the empty list.
            if ((sizeInBytes <= 0 && !transcripts.isEmpty())) {
                // out of sync - reset
                logger.warn("out of sync : sizeInBytes=[" + sizeInBytes + "] numEntries=[ " + transcripts.size() + " ]");
                resetTranscriptList();
            } else if ((sizeInBytes > 0) && transcripts.isEmpty()) {
                // out of sync - reset
                logger.warn("out of sync : sizeInBytes=[" + sizeInBytes + "] numEntries=[ " + transcripts.size() + " ]");
                resetTranscriptList();
            }
        }
    }

    public synchronized int size() {
        return transcripts.size();
    }

    public synchronized TranscriptHistoryUpdateCore get(int i) {
        return transcripts.get(i);
    }

    /**
     * Package-private; calls from add() re-enter the monitor already held, which Java allows.
     */
    synchronized void resetTranscriptList() {
        if (logger.isDebugEnabled()) {
            logger.debug("resetting transcript list");
        }
        sizeInBytes = 0;
        transcripts.clear();
    }
}
