/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony.callcontrol;

/** One forwarding instruction: all calls go to the destination address. */
public class CallControlForwarding {
    /**
     * JTAPI's class also holds a filter and a call type; only the destination exists in this stub.
     */
    private final String destination;

    public CallControlForwarding(String destAddress) {
        this.destination = destAddress;
    }

    public String getDestinationAddress() {
        return destination;
    }

    @Override
    public String toString() {
        return "forward all to " + destination;
    }
}
