package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;

/**
 * Abstract class for all softphones
 */
public abstract class SoftPhoneProvider extends Provider implements PhoneProvider{
    
    /**
     * Constructor for all softphones providers
     * @param id this provider instance ID. 
     */
    public SoftPhoneProvider(ProviderID id){
        // Every softphone provider must pass its ProviderID up, because there is no no-argument
        // constructor.
        super(id);
    }
}
