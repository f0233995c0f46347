package com.cisco.uc.core.provider.common.phone;

/**
 * Enum representing the different reason code that triggered a feature invocation. Mainly used to indicate
 * different scenarios where a call object is being added and removed.
 *
 */
public enum FeatureReasonCode {
    /**
     * Indicates that a call is removed or added due to the unpark feature.
     */
    UNPARK,
    /**
     * Indicates that a call is removed or added due to the conference feature.
     */
    CONFERENCE,
    /**
     * Indicates that a call is removed or added due to the transfer feature.
     */
    TRANSFER,
    /**
     * Indicates that a call is removed or added due to the Forced Authorization Code/Client Matter feature.
     */
    FAC

}
