package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;

import java.util.List;

/**
 * The Interface SystemServiceCallback.
 */
public interface SystemServiceCallback {
    /**
     * Delivers a snapshot of the system service together with its capabilities and service information.
     * 
     * @param serviceSnapShot
     *            the service snap shot
     * @param capabilities
     *            the capabilities
     * @param systemServiceInformationData
     *            the system service information
     */
    public void onSystemServiceSnapshot( SystemServiceSnapshotCore serviceSnapShot,
        List<SystemServiceCapabilities> capabilities, List<SystemServiceInformationCore> systemServiceInformationData );

    /**
     * Reports an error from the system service as a CoreException.
     */
    public void onError( CoreException error );

    /**
     * Delivers the current list of server health entries.
     */
    public void onServerHealthUpdate( List<ServerHealthInfoCore> serverHealthInfoList );

    /**
     * Delivers the updated list of system service information.
     */
    public void onSystemServiceInformationUpdated( List<SystemServiceInformationCore> systemServiceInformationDataList );

    /**
     * Delivers the updated list of capabilities.
     */
    public void onCapabilitiesUpdated( List<SystemServiceCapabilities> capabilities );
}
