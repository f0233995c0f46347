/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.events.*;

public interface CiscoAddress extends CallControlAddress {
    String getPartition();
    CiscoAddressCallInfo getAddressCallInfo(Terminal terminal);
    /** Position of this address among the lines of the terminal, from 1; 0 when not on it. */
    int getButtonPosition(Terminal terminal);
}
