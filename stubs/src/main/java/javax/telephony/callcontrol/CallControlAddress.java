/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony.callcontrol;

import javax.telephony.Address;
import javax.telephony.InvalidArgumentException;
import javax.telephony.InvalidStateException;
import javax.telephony.MethodNotSupportedException;

public interface CallControlAddress extends Address {
    void setForwarding(CallControlForwarding[] instructions) throws MethodNotSupportedException, InvalidStateException,
            InvalidArgumentException;
    CallControlForwarding[] getForwarding() throws MethodNotSupportedException;
    void cancelForwarding() throws MethodNotSupportedException, InvalidStateException;
}
