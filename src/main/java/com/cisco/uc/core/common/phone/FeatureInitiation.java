package com.cisco.uc.core.common.phone;

/**
 * Enumeration of where a feature activation request was originated.
 */
public enum FeatureInitiation {
    /** Feature activation request was originated locally. */
    LocallyInitiated,

    /** Feature activation request was originated remotely. */
    RemotelyInitiated,

    /** Feature activation request was not known. */
    Unknown
}
