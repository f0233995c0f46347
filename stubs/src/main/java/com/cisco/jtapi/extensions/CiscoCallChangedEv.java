/*
 * Stand-in for the call manager's JTAPI extensions (com.cisco.jtapi): not the real library. Only
 * the members the desk phone provider calls.
 */
package com.cisco.jtapi.extensions;

import javax.telephony.*;
import javax.telephony.callcontrol.*;
import javax.telephony.events.*;

public interface CiscoCallChangedEv extends CiscoCallEv {
    int ID = 1073754120;

    CiscoCall getOriginalCall();
    CiscoCall getSurvivingCall();
}
