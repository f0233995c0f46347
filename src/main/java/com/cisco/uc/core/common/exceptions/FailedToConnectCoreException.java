package com.cisco.uc.core.common.exceptions;

/**
 * An exception is thrown if the CSB fails to connect to its datasource.
 */
public class FailedToConnectCoreException extends CoreException {

    /**
     * Fixed serialization identity for this class.
     */
    private static final long serialVersionUID = -6142786487632095697L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToConnect;

    /**
     * Constructor.
     * @param msg the custom error msg
     */
    public FailedToConnectCoreException(String msg) {
        // The cast selects the (String, String) overload. A bare null would be ambiguous with the
        // (String, Throwable) constructor and would not compile.
        this(msg, (String)null);
    }

    /**
     * Contructor which accepts a server name and a custom msg.
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     */
    public FailedToConnectCoreException(String msg, String serverName) {
        super(myCode, msg);

        // ServerName is always recorded, as the text "null" when no server is known.
        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        } else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception.
     * @param msg the custom error msg
     * @param exception the Throwable that triggered this FailedToConnectCoreException
     */
    public FailedToConnectCoreException(String msg, Throwable exception) {
        // The cast routes to the three-argument constructor, so the ServerName detail still
        // becomes "null".
        this(msg, (String)null, exception);
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception, a server name, and a custom msg.
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     * @param exception the Throwable that triggered this FailedToConnectCoreException
     */
    public FailedToConnectCoreException(String msg, String serverName, Throwable exception) {
        super(myCode, msg, exception);

        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        } else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }
}
