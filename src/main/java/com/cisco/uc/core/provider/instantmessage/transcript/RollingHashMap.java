package com.cisco.uc.core.provider.instantmessage.transcript;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Extension of LinkedHashMap that removes the least recently accessed entry once the size
 * of the map exceeds the maximum.
 * 
 * Adding an item does not by itself remove the eldest entry of a LinkedHashMap -
 * removeEldestEntry is overridden for that.
 */
public class RollingHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final long serialVersionUID = -2205203447676330862L;

    /**
     * Read once at class load from im.mem.transcript.max.entries. A value that does not parse
     * falls back to 50. With 0 or less, every put evicts the entry it just added.
     */
    final static int MAX_ENTRIES; // Default: DEFAULT_MAX_ENTRIES
    private final static int DEFAULT_MAX_ENTRIES = 50;

    protected static final Logger logger = Logger.getLogger("InstantMessageTranscriptProvider");

    static {
        int maxValue = DEFAULT_MAX_ENTRIES;
        final String maxValueStr = System.getProperty("im.mem.transcript.max.entries");
        if (maxValueStr != null) {
            try {
                maxValue = Integer.parseInt(maxValueStr);
            } catch (final Exception ex) {
                logger.warn("invalid value for system property : " + maxValueStr);
            }
        }

        MAX_ENTRIES = maxValue;
    }

    public RollingHashMap() {
        // The third argument true selects access order, so "eldest" means least recently read or
        // written.
        super(16, 0.75f, true); // access order
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert. With the default of 50, adding a 51st URI drops the least
        // recently used one.
        if (size() > MAX_ENTRIES) {
            logger.info("max entries exceeded, eldest map entry will be removed : " + eldest.getKey());
            return true;
        }

        return false;
    }

}
