/*
 * Names two device features: do not disturb and call forward all.
 */
package com.cisco.uc.core.broker.phone;

public enum PhoneFeature {
    DND, CALL_FORWARD_ALL
}
