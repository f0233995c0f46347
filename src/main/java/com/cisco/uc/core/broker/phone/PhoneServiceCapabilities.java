package com.cisco.uc.core.broker.phone;

/**
 * This enum represents a set of possible capabilities of the Phone Service.
 * A phone service operation guarded by one of these capabilities is only available
 * while that capability is present.
 * ENABLE_DO_NOT_DISTURB - Do not disturb is currently off on the selected device and can be enabled
 * DISABLE_DO_NOT_DISTURB - Do not disturb is currently on on the selected device and can be disabled
 * SET_MOBILITY - Mobility can be set (mobility is enabled and there are no calls)
 * 
 */
public enum PhoneServiceCapabilities {
    /**
     * At most one DND entry is present at a time, and neither is present while the DND state is
     * unknown.
     */
    ENABLE_DO_NOT_DISTURB,
    DISABLE_DO_NOT_DISTURB,
    SET_MOBILITY;
    
}
