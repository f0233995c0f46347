/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

public class InvalidStateException extends Exception {
    private final Object object;
    private final int objectType;
    private final int state;

    public InvalidStateException(Object object, int objectType, int state) {
        this(object, objectType, state, null);
    }

    public InvalidStateException(Object object, int objectType, int state, String message) {
        super(message);
        this.object = object;
        this.objectType = objectType;
        this.state = state;
    }

    public Object getObject() {
        return object;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getState() {
        return state;
    }
}
