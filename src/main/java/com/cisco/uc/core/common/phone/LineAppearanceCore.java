/*
 * Pairs a directory number with a partition, both fixed at construction and possibly null.
 * toString joins them with a colon, e.g. "1000" and "P1" give "1000:P1", the same text
 * LineIdCore.createLineIdForDeskphone builds from a non-null partition.
 */
package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * A line appearance: the directory number of a line and its partition.
 */
public class LineAppearanceCore implements Serializable {

    private static final long serialVersionUID = 1L;

    private String directoryNumber;
    private String partition;

    public LineAppearanceCore(String directoryNumber, String partition) {
        this.directoryNumber = directoryNumber;
        this.partition = partition;
    }

    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public String getPartition() {
        return partition;
    }

    @Override
    public String toString() {
        return directoryNumber + ":" + partition;
    }
}
