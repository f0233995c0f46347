/*
 * Six call attributes; CallInfo starts each call at NORMAL.
 */
package com.cisco.uc.core.common.phone;

public enum CallAttribute {
    NORMAL, XFER_CONSULT, CONFERENCE_CONSULT, BARGING, INTERCOM, RIUHELD_LOCKED;
}
