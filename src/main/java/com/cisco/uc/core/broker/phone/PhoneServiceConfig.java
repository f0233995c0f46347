/*
 * Holds the phone provider type, which is stored and read through a plain setter and getter.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.PhoneProviderType;

public class PhoneServiceConfig
{
    private PhoneProviderType providerType;

    public PhoneProviderType getProviderType()
    {
        return providerType;
    }

    public void setProviderType(PhoneProviderType providerType)
    {
        this.providerType = providerType;
    }
}
