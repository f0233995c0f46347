/*
 * Ten call actions that CallInfo keeps in its capabilities list.
 */
package com.cisco.uc.core.common.phone;

public enum CallCapabilities {
    HOLD_CALL, RESUME_CALL, PARK_CALL, SEND_DTMF, IDIVERT, ATTENDED_TRANSFER, COMPLETE_ATTENDED_TRANSFER, CANCEL_ATTENDED_TRANSFER, UNATTENDED_TRANSFER, SEND_TO_MOBILE;
}
