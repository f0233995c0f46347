package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * An exception is thrown when we had an exception reading the file.
 */
public class CouldNotReadFileCoreException extends CoreException {

    /**
     * Fixed serialization identity for this class; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1107087696213462277L;
    /**
     * Every constructor reports this one error code; callers cannot pick another.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FileCouldNotBeRead;

    /**
     * Constructor.
     * @param clientID the client ID that triggered this exception
     */
    public CouldNotReadFileCoreException(ClientID clientID) {
        super(myCode, "File could not be read");

        // The ClientID detail is recorded in every case. A null client is stored as the text
        // "null" rather than left out, so readers of the details always find the key.
        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which accepts a custom message.
     * @param msg the custom message to use
     * @param clientID the client ID that triggered this exception
     */
    public CouldNotReadFileCoreException(String msg, ClientID clientID) {
        // Same ClientID rule as above, but the caller's message replaces the default text.
        super(myCode, msg);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which takes another Throwable that triggered this exception.
     * @param clientID the client ID that triggered this exception
     * @param t the original Throwable that triggered this exception
     */
    public CouldNotReadFileCoreException(ClientID clientID, Throwable t) {
        // The cause is kept alongside the default message; the ClientID rule is unchanged.
        super(myCode, "File could not be read", t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which takes another Throwable that triggered this exception and a custom message.
     * @param msg the custom message to use
     * @param clientID the client ID that triggered this exception
     * @param t the original Throwable that triggered this exception
     */
    public CouldNotReadFileCoreException(String msg, ClientID clientID, Throwable t) {
        super(myCode, msg, t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }
}
