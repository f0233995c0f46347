/*
 * Four call directions; CallInfo starts each call at NONE.
 */
package com.cisco.uc.core.common.phone;

public enum CallType {
    NONE, INCOMING, OUTGOING, FORWARD;
}
