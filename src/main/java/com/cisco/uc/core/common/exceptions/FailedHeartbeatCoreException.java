package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * An exception is thrown when the CSB thinks a heartbeat has failed.
 */
public class FailedHeartbeatCoreException extends CoreException {
    /**
     * Fixed serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -586105054890249320L;
    /**
     * All constructors report FailedHeartbeat; the message and cause are the only parts that vary.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedHeartbeat;

    /**
     * Constructor.
     * @param clientID the client that triggered the heartbeat.
     */
    public FailedHeartbeatCoreException(ClientID clientID) {
        super(myCode, "Failed heartbeat with client");

        // ClientID is always present in the details, as the text "null" when no client was given,
        // so log readers never see the key missing.
        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which accepts a custom message.
     * @param msg the custom message to use
     * @param clientID the client that triggered the heartbeat.
     */
    public FailedHeartbeatCoreException(String msg, ClientID clientID) {
        // The custom message replaces "Failed heartbeat with client"; the ClientID detail follows
        // the same null rule.
        super(myCode, msg);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which takes another Throwable that triggered this exception.
     * @param clientID the client that triggered the heartbeat.
     * @param t the original Throwable that triggered this exception
     */
    public FailedHeartbeatCoreException(ClientID clientID, Throwable t) {
        // The cause is attached while the default message is kept.
        super(myCode, "Failed heartbeat with client", t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

    /**
     * Constructor which takes another Throwable that triggered this exception and a custom message.
     * @param msg the custom message to use
     * @param clientID the client that triggered the heartbeat.
     * @param t the original Throwable that triggered this exception
     */
    public FailedHeartbeatCoreException(String msg, ClientID clientID, Throwable t) {
        super(myCode, msg, t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

}
