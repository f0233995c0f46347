package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;

/**
 * A test mock class for system provider
 */
public class SystemProviderMock extends SystemProvider {

    /**
     * Default constructor
     */
    public SystemProviderMock() {
        // Uses the same provider type as the real implementation and inherits the base state
        // defaults, so init sets ACTIVE and destroy sets UNINITIALIZED without any OS monitoring.
        super(new ProviderID(ProviderType.SystemProviderType));
    }

    /**
     * Constructor
     * @param id the new provider id value to be set
     */
    public SystemProviderMock(ProviderID id) {
        super(id);
    }

    /**
     * Sets the private admin data
     * @param adminData the configuration data
     */
    @Override
    public void setAdminConfigData(CDSConfigData adminData) {
    }

    /**
     * Notify the provider by the new admin data provided
     * @param adminData the new admin config data
     */
    @Override
    public void onAdminConfigDataChange(CDSConfigData adminData) {
    }
}
