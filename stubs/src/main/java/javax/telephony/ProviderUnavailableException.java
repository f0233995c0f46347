/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public class ProviderUnavailableException extends RuntimeException {
    private final int type;

    public ProviderUnavailableException(int type) {
        this(type, null);
    }

    public ProviderUnavailableException(int type, String message) {
        super(message);
        this.type = type;
    }

    public ProviderUnavailableException(Throwable cause) {
        super(cause);
        this.type = 0;
    }

    public int getType() {
        return type;
    }
}
