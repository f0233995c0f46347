package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.CallInfo;

/**
 * This interface is implemented by classes that require notification for call events
 *
 */
public interface PhoneEventsListener {
    /**
     * Call is initiated.
     *
     * @param callInfo Call data
     */
    void onCallInitiated(CallInfo callInfo);

    /**
     * Call is offered.
     *
     * @param callInfo Call data
     */
    void onCallOffered(CallInfo callInfo);

    /**
     * Call is established.
     *
     * @param callInfo Call data
     */
    void onCallEstablished(CallInfo callInfo);

    /**
     * Call is terminated.
     *
     * @param callInfo Call data
     */
    void onCallTerminated(CallInfo callInfo);

    /**
     * Call is held.
     *
     * @param callInfo Call data
     */
    void onCallHeld(CallInfo callInfo);

}
