package com.cisco.uc.core.provider.common.phone;

/**
 * The CallParkFeature defines the interface for the call park supplementary service.  It will
 * be available from the CallFeatureFactory when appropriate, such as when the call is in the
 * connected state.
 * 
 *
 */
public interface CallParkFeature {

    /**
     * Starts call park request.
     *
     */
    void park();

}
