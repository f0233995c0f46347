/*
 * Four device availability values, UNKNOWN being the first.
 */
package com.cisco.uc.core.common.phone;

public enum DeviceAvailabilityCore {
    UNKNOWN, AVAILABLE, NOT_AVAILABLE, NOT_ALLOWED
}
