/*
 * Wraps one string as a line identifier, built only through the static factories because the
 * constructor is private. The deskphone factory builds "<dn>:<partition>" and turns a null
 * partition into empty, e.g. ("1000", null) gives "1000:". The softphone factory uses the name as
 * is. createLineIdFromString rebuilds an id from that text and returns the shared NO_LINE for an
 * empty string. equals and hashCode use only the wrapped string, so a deskphone id and a softphone
 * id with the same text are equal.
 */
package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * Identifies a line. A softphone line is identified by its name (its directory number), a
 * deskphone line by its directory number and partition. The string form is what clients see and
 * send back; createLineIdFromString turns it into an equal LineIdCore again.
 */
public final class LineIdCore implements Serializable {
    static final long serialVersionUID = 1L;

    private static final String PARTITION_SEPARATOR = ":";

    /** No line at all; its string form is the empty string. */
    public static final LineIdCore NO_LINE = new LineIdCore("");

    private final String lineId;

    private LineIdCore(String lineId) {
        this.lineId = lineId;
    }

    public static LineIdCore createLineIdForDeskphone(String directoryNumber, String partition) {
        if (directoryNumber == null) {
            throw new IllegalArgumentException("directoryNumber is null");
        }
        return new LineIdCore(directoryNumber + PARTITION_SEPARATOR + (partition == null ? "" : partition));
    }

    public static LineIdCore createLineIdForSoftphone(String lineName) {
        if (lineName == null) {
            throw new IllegalArgumentException("lineName is null");
        }
        return new LineIdCore(lineName);
    }

    public static LineIdCore createLineIdFromString(String lineId) {
        if (lineId == null) {
            throw new IllegalArgumentException("lineId is null");
        }
        if (lineId.length() == 0) {
            return NO_LINE;
        }
        return new LineIdCore(lineId);
    }

    public String getLineIdAsString() {
        return lineId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is enough here because the class is final, so no subclass can make equals
        // asymmetric.
        if (!(obj instanceof LineIdCore)) {
            return false;
        }
        return lineId.equals(((LineIdCore) obj).lineId);
    }

    @Override
    public int hashCode() {
        return lineId.hashCode();
    }

    @Override
    public String toString() {
        return lineId;
    }
}
