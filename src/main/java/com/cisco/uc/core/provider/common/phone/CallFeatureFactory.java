package com.cisco.uc.core.provider.common.phone;

/**
 * The Interface CallFeatureFactory defines method to construct a call feature.
 * 
 *
 */
public interface CallFeatureFactory {
    /**
     * Gets a hold feature instance.
     *
     * @return the hold feature instance
     */
    HoldFeature getHoldFeature();

    /**
     * Gets a call park feature instance.
     *
     * @return the call park feature instance
     */
    CallParkFeature getCallParkFeature();
}
