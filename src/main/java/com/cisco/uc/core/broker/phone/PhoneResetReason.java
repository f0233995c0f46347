/*
 * Names three reasons a phone reset can be reported for.
 */
package com.cisco.uc.core.broker.phone;

public enum PhoneResetReason {
    NewDeviceSelected,
    PhoneModeChanged,
    UCM_Reset
}
