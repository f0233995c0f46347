/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public interface TerminalConnection {
    int IDLE = 96;
    int RINGING = 97;
    int PASSIVE = 98;
    int ACTIVE = 99;
    int DROPPED = 102;
    int UNKNOWN = 103;

    int getState();
    Terminal getTerminal();
    Connection getConnection();
    void answer() throws PrivilegeViolationException, ResourceUnavailableException, MethodNotSupportedException,
            InvalidStateException;
}
