/*
 * Three line forwarding actions, with no UNKNOWN value.
 */
package com.cisco.uc.core.common.phone;

public enum LineCapabilities {
    CALL_FORWARD_ALL,
    CALL_FORWARD_TO_VOICEMAIL,
    DISABLE_CALL_FORWARDING

}
