package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.provider.manager.ProviderManager;

/**
 * Provides an interface for setting dependencies on the Vmws service.
 * 
 */

public interface VmwsCoreServiceDependencies {

	/** 
	 * Sets a ConfigServiceCore dependency on the service implementation.
	 */

	void setConfigService(ConfigServiceCore configServiceCore);



	/**
	 * Sets a PhoneServiceCore dependency on the service implementation.
	 */
	void setPhoneService(PhoneServiceCore phoneService);

	 /**
     * Sets a ProviderManager dependency on the service implementation.
     */
	void setProviderManager(ProviderManager providerManager);


	/**
	 * Sets a SystemServiceCore dependency on the service implementation.
	 */
	void setSystemService(SystemServiceCore systemService);
}
