/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.events.*;

public interface CiscoTerminal extends Terminal {
    int OUT_OF_SERVICE = 0;
    int IN_SERVICE = 1;

    int getState();
    boolean isRestricted();
    boolean isRegistered();
    boolean getDNDStatus() throws InvalidStateException;
    void setDNDStatus(boolean enabled) throws InvalidStateException;
    CiscoTermEvFilter getFilter();
    void setFilter(CiscoTermEvFilter filter);
}
