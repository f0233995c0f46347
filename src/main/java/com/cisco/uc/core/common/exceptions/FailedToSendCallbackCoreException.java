package com.cisco.uc.core.common.exceptions;

/**
 * An exception is thrown when a callback could not be sent.
 */
public class FailedToSendCallbackCoreException extends CoreException {

    /**
     * Fixed serialization identity; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -1151265580366382248L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToSendCallback;

    /**
     * Constructor
     * 
     * @param serviceUnsubscribed the service subscription that failed
     * @param sequenceNumber the sequence number of the failed subscription
     */
    public FailedToSendCallbackCoreException(String serviceUnsubscribed, int sequenceNumber) {
        super(myCode, "Failed to send callback");

        // All four constructors go through addDetails, so ServiceName and SequenceNumber are
        // recorded in every instance.
        addDetails(serviceUnsubscribed, sequenceNumber);
    }

    /**
     * Constructor which accepts a custom message.
     * 
     * @param msg the custom message to use
     * @param serviceUnsubscribed the service subscription that failed
     * @param sequenceNumber the sequence number of the failed subscription
     */
    public FailedToSendCallbackCoreException(String msg, String serviceUnsubscribed, int sequenceNumber) {
        super(myCode, msg);

        addDetails(serviceUnsubscribed, sequenceNumber);
    }

    /**
     * Constructor which takes another Throwable that triggered this exception.
     * 
     * @param serviceUnsubscribed the service subscription that failed
     * @param sequenceNumber the sequence number of the failed subscription
     * @param t the original Throwable that triggered this exception
     */
    public FailedToSendCallbackCoreException(String serviceUnsubscribed, int sequenceNumber, Throwable t) {
        super(myCode, "Failed to send callback", t);

        addDetails(serviceUnsubscribed, sequenceNumber);
    }

    /**
     * Constructor which takes another Throwable that triggered this exception and a custom message.
     * 
     * @param msg the custom message to use
     * @param serviceUnsubscribed the service subscription that failed
     * @param sequenceNumber the sequence number of the failed subscription
     * @param t the original Throwable that triggered this exception
     */
    public FailedToSendCallbackCoreException(String msg, String serviceUnsubscribed, int sequenceNumber, Throwable t) {
        super(myCode, msg, t);

        addDetails(serviceUnsubscribed, sequenceNumber);
    }

    /**
     * Unlike the ClientID classes, the service name gets no null check and is passed on as given.
     */
    private void addDetails(String serviceUnsubscribed, int seqNumber) {
        super.addDetail(CoreExceptionDetailKey.ServiceName, serviceUnsubscribed);
        // The sequence number is stored as decimal text, e.g. 42 becomes "42" and -1 becomes "-1".
        super.addDetail(CoreExceptionDetailKey.SequenceNumber, Integer.toString(seqNumber));
    }
}
