/*
 * Names the two states a phone feature can be in.
 */
package com.cisco.uc.core.broker.phone;

public enum PhoneFeatureState {
    FEATURE_ENABLED, FEATURE_DISABLED
}
