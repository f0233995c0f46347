package com.cisco.uc.core.common.exceptions;

/**
 * An exception is thrown if the CSB fails to connect to its datasource due to an invalid server version.
 */
public class FailedToConnectInvalidServerVersionCoreException extends CoreException {

    /**
     * Serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -6142786487632095697L;
    /**
     * Uses a code distinct from FailedToConnect, so handlers can tell a version mismatch from
     * other connect failures by code.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToConnectInvalidServerVersion;

    /**
     * Constructor.
     * @param msg the custom error msg
     */
    public FailedToConnectInvalidServerVersionCoreException(String msg) {
        // The cast picks the (String, String) overload; a bare null would clash with the (String,
        // Throwable) constructor.
        this(msg, (String)null);
    }

    /**
     * Contructor which accepts a server name and a custom msg.
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     */
    public FailedToConnectInvalidServerVersionCoreException(String msg, String serverName) {
        super(myCode, msg);

        // ServerName is always present, as the text "null" when absent.
        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        } else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception.
     * @param msg the custom error msg
     * @param exception the Throwable that triggered this FailedToConnectInvalidServerVersionCoreException
     */
    public FailedToConnectInvalidServerVersionCoreException(String msg, Throwable exception) {
        // The cast chooses the three-argument form, so the ServerName detail is still recorded.
        this(msg, (String)null, exception);
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception, a server name, and a custom msg.
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     * @param exception the Throwable that triggered this FailedToConnectInvalidServerVersionCoreException
     */
    public FailedToConnectInvalidServerVersionCoreException(String msg, String serverName, Throwable exception) {
        super(myCode, msg, exception);

        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        } else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }
}
