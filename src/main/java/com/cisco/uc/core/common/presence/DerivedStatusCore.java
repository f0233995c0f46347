/*
 * Derived status paired with a presence state in DerivedPresenceDataCore.
 */
package com.cisco.uc.core.common.presence;

public enum DerivedStatusCore {
     ON_THE_PHONE,
     IN_A_MEETING;
}
