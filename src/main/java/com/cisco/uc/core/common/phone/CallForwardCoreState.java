/*
 * Five forwarding states; CallForwardCoreData starts at UNKNOWN.
 */
package com.cisco.uc.core.common.phone;

public enum CallForwardCoreState {
    DISABLED, FORWARD_TO_VOICEMAIL, FORWARD_TO_NUMBER, FORWARD_TO_CONTACT, UNKNOWN;
}
