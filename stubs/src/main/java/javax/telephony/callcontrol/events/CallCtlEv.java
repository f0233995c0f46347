/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony.callcontrol.events;

import javax.telephony.events.Ev;

public interface CallCtlEv extends Ev {
    int CAUSE_PARK = 209;

    int getCallControlCause();
}
