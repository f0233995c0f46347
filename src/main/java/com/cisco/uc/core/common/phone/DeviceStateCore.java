/*
 * Three device hook states: ONHOOK, OFFHOOK and UNKNOWN.
 */
package com.cisco.uc.core.common.phone;

public enum DeviceStateCore {
    ONHOOK, OFFHOOK, UNKNOWN
}
