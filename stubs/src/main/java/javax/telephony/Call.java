/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public interface Call {
    int IDLE = 32;
    int ACTIVE = 33;
    int INVALID = 34;

    int getState();
    Connection[] getConnections();
    Connection[] connect(Terminal origterm, Address origaddr, String dialedDigits) throws ResourceUnavailableException,
            PrivilegeViolationException, InvalidPartyException, InvalidArgumentException, InvalidStateException,
            MethodNotSupportedException;
    void addObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    void removeObserver(CallObserver observer);
}
