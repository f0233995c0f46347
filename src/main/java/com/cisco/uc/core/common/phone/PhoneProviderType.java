package com.cisco.uc.core.common.phone;

public enum PhoneProviderType {
    // No valid phone type configured 
    NONE,

    //SoftPhone 
    SOFT_PHONE_SIP,

    //Physical phone control
    PHONE_CONTROL;
}
