/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony.callcontrol.events;

import javax.telephony.callcontrol.CallControlForwarding;
import javax.telephony.events.AddrEv;

public interface CallCtlAddrForwardEv extends CallCtlEv, AddrEv {
    int ID = 201;

    CallControlForwarding[] getForwarding();
}
