/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public class ResourceUnavailableException extends Exception {
    private final int type;

    public ResourceUnavailableException(int type) {
        this(type, null);
    }

    public ResourceUnavailableException(int type, String message) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
