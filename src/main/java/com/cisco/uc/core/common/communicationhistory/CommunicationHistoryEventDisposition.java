package com.cisco.uc.core.common.communicationhistory;

/**
 * Communication event type.
 */
public enum CommunicationHistoryEventDisposition {

    /**
     * Missed.
     */
    MISSED,
    /**
     * Placed.
     */
    PLACED,
    /**
     * Received.
     */
    RECEIVED,
    /**
     * Active.
     */
    ACTIVE,
    /**
     * Inactive.
     */
    INACTIVE
}
