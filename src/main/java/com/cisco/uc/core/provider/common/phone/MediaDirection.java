package com.cisco.uc.core.provider.common.phone;

/**
 * Enum representing the possible media stream directions.
 */

public enum MediaDirection {
    /**
     * Send only stream media direction.
     */
    sendonly,
    /**
     * Receive only stream media direction.
     */
    recvonly,
    /**
     * Bi-directional (send and receive) stream media direction.
     */
    sendrecv,
    /**
     * Inactive stream media direction.
     */
    inactive
}
