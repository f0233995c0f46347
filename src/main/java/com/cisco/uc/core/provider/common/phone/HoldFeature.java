package com.cisco.uc.core.provider.common.phone;

/**
 * The HoldFeature defines the interface for the hold supplementary service.  It will
 * be available from the CallFeatureFactory once the call is in the connected state.
 *
 * 
 */
public interface HoldFeature {
    /**
     * Puts an existing call on hold.
     *
     */
    void hold();

    /**
     * Resumes an existing call from a hold state.
     *
     */
    void resume();
}
