/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public interface Provider {
    int IN_SERVICE = 16;
    int OUT_OF_SERVICE = 17;
    int SHUTDOWN = 18;

    int getState();
    String getName();
    Address[] getAddresses() throws ResourceUnavailableException;
    Address getAddress(String number) throws InvalidArgumentException;
    Terminal[] getTerminals() throws ResourceUnavailableException;
    Terminal getTerminal(String name) throws InvalidArgumentException;
    Call createCall() throws ResourceUnavailableException, InvalidStateException, PrivilegeViolationException,
            MethodNotSupportedException;
    void addObserver(ProviderObserver observer) throws ResourceUnavailableException, MethodNotSupportedException;
    void removeObserver(ProviderObserver observer);
    void shutdown();
}
