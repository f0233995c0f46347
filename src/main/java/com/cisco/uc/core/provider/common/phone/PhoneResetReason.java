/*
 * Lists the three causes passed with a device reset notification.
 */
package com.cisco.uc.core.provider.common.phone;

/**
 * phone reset reason
 *
 */
public enum PhoneResetReason
{
   NewDeviceSelected,
   PhoneModeChanged,
   UCM_Reset
}
