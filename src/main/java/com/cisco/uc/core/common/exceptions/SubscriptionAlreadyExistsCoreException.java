package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * This Exception is thrown when someone tries to subscribe to a device that already has a
 * subscribe connected with them. This can occur if the client calls subscribe once, and then
 * calls subscribe again without calling unsubscribe first.
 */
public class SubscriptionAlreadyExistsCoreException extends CoreException {

    /**
     * Serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 9094927696213462166L;
    /**
     * Fixed code shared by all four constructors.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SubscriptionAlreadyExists;

    /**
     * Constructor.
     * @param clientID the client ID that triggered this exception
     */
    public SubscriptionAlreadyExistsCoreException(ClientID clientID) {
        super(myCode, "Subscription already exists");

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
    public SubscriptionAlreadyExistsCoreException(String msg, ClientID clientID) {
        // The caller's message replaces "Subscription already exists"; the ClientID rule is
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
    public SubscriptionAlreadyExistsCoreException(ClientID clientID, Throwable t) {
        // The cause is kept with the default message; the ClientID detail follows the same null
        // rule.
        super(myCode, "Subscription already exists", t);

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
    public SubscriptionAlreadyExistsCoreException(String msg, ClientID clientID, Throwable t) {
        // Message and cause both come from the caller; the ClientID is still always recorded.
        super(myCode, msg, t);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }

}
