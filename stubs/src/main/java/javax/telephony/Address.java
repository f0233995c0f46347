/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public interface Address {
    String getName();
    Terminal[] getTerminals();
    void addObserver(AddressObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    void removeObserver(AddressObserver observer);
    void addCallObserver(CallObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    void removeCallObserver(CallObserver observer);
}
