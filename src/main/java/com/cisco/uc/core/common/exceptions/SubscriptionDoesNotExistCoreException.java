package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * This Exception is thrown when someone tries to unsubscribe to a device that does not have a
 * subscribe connected with them. This can occur if the client calls unsubscribe without calling
 * subscribe first.
 */
public class SubscriptionDoesNotExistCoreException extends CoreException {

    /**
     * Serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -631256242944868662L;
    /**
     * Fixed code shared by all four constructors.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SubscriptionDoesNotExist;

    /**
     * Constructor.
     * @param clientID the client ID that triggered this exception
     */
    public SubscriptionDoesNotExistCoreException(ClientID clientID) {
        super(myCode, "Subscription does not exist");

        // ClientID is always recorded, as the text "null" when no client is given, so the detail
        // key is present in every instance.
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
    public SubscriptionDoesNotExistCoreException(String msg, ClientID clientID) {
        // The caller's message replaces "Subscription does not exist"; the ClientID rule is
        // unchanged.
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
    public SubscriptionDoesNotExistCoreException(ClientID clientID, Throwable t) {
        // The cause is kept with the default message; the ClientID detail follows the same null
        // rule.
        super(myCode, "Subscription does not exist", t);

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
    public SubscriptionDoesNotExistCoreException(String msg, ClientID clientID, Throwable t) {
        // Message and cause both come from the caller; the ClientID is still always recorded.
        super(myCode, msg, t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

}
