/*
 * Lifecycle contract for providers: init and destroy, a reference count kept by whoever shares the
 * provider, and delivery of system events. Admin configuration is given once through
 * setAdminConfigData, and later changes come through onAdminConfigDataChange.
 */
package com.cisco.uc.core.provider.common;

import com.cisco.uc.core.common.config.CDSConfigData;

public interface ManagedProvider
{
	/**
	 * Initialize the provider
	 */

    public void init();

	/**
	 * When the provider is destroyed, it needs to clean up resources
	 */

    public void destroy();

	/**
	 * Get the reference count to the provider
	 * @return int - the reference count
	 */
 
    public int getRefCount();

	/**
	 * Increment the reference count of the provider
	 * @return int - the new reference count
	 */
	
    public int incrementRefCount();

	/**
	 * Decrement the reference count of the provider
	 * @return int - the new reference count
	 */
	
    public int decrementRefCount();

	/**
	 * Notification to the provider that a system event has occurred
	 * 
	 * @param ev the SystemEvent that occured.
	 *  
	 */
	public void systemEventNotification(SystemEvent ev);
    /**
     * In DeviceProvider both this and onAdminConfigDataChange rebuild the hosts the same way. They
     * differ only in how a null argument is logged.
     */
    public void setAdminConfigData(CDSConfigData adminData);
    public void onAdminConfigDataChange(CDSConfigData adminData);
}
