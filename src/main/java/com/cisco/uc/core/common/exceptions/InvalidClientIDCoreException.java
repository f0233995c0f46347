package com.cisco.uc.core.common.exceptions;

/**
 * An invalid client ID is given by the client.
 */
public class InvalidClientIDCoreException extends CoreException {
    /**
     * Serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 2041088085233854254L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidClientID;

    /**
     * Constructor.
     * @param clientIDstring the ClientID from the client
     */
    public InvalidClientIDCoreException(String clientIDstring) {
        // The client ID string goes to addDetail with no null check. Constructors that take a
        // ClientID object substitute "null"; this one does not.
        super(myCode, "Invalid client ID");

        super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
    }
    /**
     * Constructor.
     * @param msg the custom message to use
     * @param clientIDstring the ClientID from the client
     */
    public InvalidClientIDCoreException(String msg, String clientIDstring) {
        // The custom message replaces "Invalid client ID"; the ClientID detail is recorded the
        // same way.
        super(myCode, msg);

        super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
    }
    /**
     * Constructor.
     * @param clientIDstring the ClientID from the client
     * @param t the original Throwable that triggered this exception
     */
    public InvalidClientIDCoreException(String clientIDstring, Throwable t) {
        // The cause is kept with the default message.
        super(myCode, "Invalid client ID", t);

        super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
    }
    /**
     * Constructor.
     * @param msg the custom message to use
     * @param clientIDstring the ClientID from the client
     * @param t the original Throwable that triggered this exception
     */
    public InvalidClientIDCoreException(String msg, String clientIDstring, Throwable t) {
        super(myCode, msg, t);

        super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
    }
}
