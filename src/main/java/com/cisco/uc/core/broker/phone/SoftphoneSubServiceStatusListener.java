package com.cisco.uc.core.broker.phone;

/**
 * Callback for SoftphoneSubService status update
 */
public interface SoftphoneSubServiceStatusListener {
    /**
     * Called from setServiceState on every state change, including one that repeats the current
     * state.
     */
    void stateUpdate(ServiceState newState);
}
