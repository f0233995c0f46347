/*
 * Tri-state value for a phone feature: unknown, enabled or disabled.
 */
package com.cisco.uc.core.common.phone;

public enum PhoneFeatureState {
    FEATURE_UNKNOWN_STATE,
    FEATURE_ENABLED,
    FEATURE_DISABLED;
}
