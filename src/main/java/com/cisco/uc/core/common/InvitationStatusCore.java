package com.cisco.uc.core.common;

/**
 * Possible invitation statuses.
 *
 *
 */
public enum InvitationStatusCore {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal() results.
     */
    ACCEPTED, REJECTED, PENDING, UNKNOWN
}
