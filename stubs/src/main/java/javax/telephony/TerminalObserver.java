/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public interface TerminalObserver {
    void terminalChangedEvent(javax.telephony.events.TermEv[] eventList);
}
