package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

public abstract class DeskphoneProvider extends Provider {

    public DeskphoneProvider(ProviderID key) {
        super(key);
    }

    /**
     * Gets the phone sub provider.
     *
     * @return the phone sub provider
     */
    public PhoneSubProvider getPhoneSubProvider() {
        // Always null in this base class; callers must handle null unless a subclass overrides it.
        return null;
    }

    /**
     * Gets the device sub provider.
     *
     * @return the device sub provider
     */
    public DeviceSubProvider getDeviceSubProvider() {
        // Always null here, the same as the phone sub provider.
        return null;
    }
}
