package com.cisco.uc.core.broker.vmws;

import java.util.List;

/**
 * Provides an interfaces to status queries on the Vmws service.
 * 
 */

public interface VmwsCoreServiceStatus {

    /**
     * The configured status of the service.
     */
	boolean isConfigured();


	/**
	 * Status on whether VMWS is supported by the service.
	 * Returns -1 if not supported or the status is unknown.
	 */
	int isVmwsSupported();

	/**
	 * Returns the current status of the service.
	 */
	int getServiceStatus();

	/**
	 * Returns the current VMWS service capabilities supported.
	 */
	List<VmwsServiceCapabilities> getServiceCapabilities();
}
