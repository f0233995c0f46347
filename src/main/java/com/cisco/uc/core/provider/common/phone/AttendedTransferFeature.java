package com.cisco.uc.core.provider.common.phone;

/**
 * This interface defines the attended transfer feature interface. Clients should call on this interface to
 * invoke methods to start, setup and perform the supplementary service of attended transfer.
 * 
 *
 */
public interface AttendedTransferFeature {
    /**
     * Initiates attended transfer request for this call.
     * 
     */
    void startAttendedTransfer();

    /**
     * Sets a call to be the target to where the current call will be transferred.
     *
     * @param call The call which is to be the target for this current call's attended transfer request.
     * 
     */
    void setTransferTarget(Call call);

    /**
     * Completes attended transfer request by destroying the current call and linking the remote parties of
     * the current call with the remote parties of the target call.
     * 
     */
    void completeAttendedTransfer();

    /**
     * Cancels attended transfer request by destroying the current call pending transfer request and the call
     * which is to be the target for the transfer request.
     * 
     */
    void cancelAttendedTransfer();
}
