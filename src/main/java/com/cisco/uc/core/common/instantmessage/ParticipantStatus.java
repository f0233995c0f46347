/*
 * Fixed set of four participant states: ACTIVE, INACTIVE, REJECTED and PENDING.
 */
package com.cisco.uc.core.common.instantmessage;

public enum ParticipantStatus {
    ACTIVE, INACTIVE, REJECTED, PENDING
}
