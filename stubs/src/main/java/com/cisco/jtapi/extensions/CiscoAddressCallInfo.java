/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

public interface CiscoAddressCallInfo {
    int getMaxCallsOnHold();
}
