/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.events.*;

public interface CiscoProvCallParkEv extends ProvEv {
    int ID = 1073754113;

    int PARK_REASON_PARK = 1;
    int PARK_REASON_UNPARK = 2;

    int getReason();
    int getintCallIDValue();
    String getParkDN();
    CiscoPartyInfo getParkingParty();
    CiscoPartyInfo getParkedParty();
}
