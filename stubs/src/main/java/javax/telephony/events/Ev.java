/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony.events;

public interface Ev {
    int CAUSE_NORMAL = 100;
    int CAUSE_UNKNOWN = 101;
    int CAUSE_USER_BUSY = 17;
    int CAUSE_CALL_CANCELLED = 103;
    int META_UNKNOWN = 0;

    int getID();
    int getCause();
    int getMetaCode();
    boolean isNewMetaEvent();
}
