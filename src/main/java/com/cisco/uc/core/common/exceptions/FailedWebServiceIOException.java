package com.cisco.uc.core.common.exceptions;

/**
 * Specific WebException for device webservice when an IO exception happens(SocketTimeout,
 * BindException, etc...).
 */
public class FailedWebServiceIOException extends CoreException {

    /**
     * Fixed serialization identity for this class.
     */
    private static final long serialVersionUID = -6142706486632055698L;
    /**
     * Shares the FailedToConnect code with FailedToConnectCoreException. The code alone does not
     * tell an I/O failure from other connect failures; the exception type does.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToConnect;

    /**
     * Constructor.
     * 
     * @param msg the custom error msg
     */
    public FailedWebServiceIOException(String msg) {
        // The cast picks the (String, String) overload; a bare null would be ambiguous with
        // (String, Throwable).
        this(msg, (String)null);
    }

    /**
     * Contructor which accepts a server name and a custom msg.
     * 
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     */
    public FailedWebServiceIOException(String msg, String serverName) {
        super(myCode, msg);

        // ServerName is always recorded, as the text "null" when absent.
        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        }
        else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception.
     * 
     * @param msg the custom error msg
     * @param exception the Throwable that triggered this FailedWebServiceIOException
     */
    public FailedWebServiceIOException(String msg, Throwable exception) {
        // The cast routes to the three-argument constructor, so ServerName is still set.
        this(msg, (String)null, exception);
    }

    /**
     * Contructor which accepts an Throwable that triggered this exception, a server name, and a
     * custom msg.
     * 
     * @param msg the custom error msg
     * @param serverName the server name that we failed to connect to
     * @param exception the Throwable that triggered this FailedWebServiceIOException
     */
    public FailedWebServiceIOException(String msg, String serverName, Throwable exception) {
        super(myCode, msg, exception);

        if (serverName != null) {
            super.addDetail(CoreExceptionDetailKey.ServerName, serverName);
        }
        else {
            super.addDetail(CoreExceptionDetailKey.ServerName, "null");
        }
    }
}
