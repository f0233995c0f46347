package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.CallInfo;

/**
 *
 * This interface is implemented by classes capable of delegating the call info.
 *
 */
public interface PhoneEventsDelegate {
    /**
     * Call state updated
     */
    void delegateCallInfoUpdate(CallInfo callInfo);
}
