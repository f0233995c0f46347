package com.cisco.uc.core.common.contact;

/**
 * Types of contact URI's
 * 
 */
public enum UriScheme {
    
    /**
     * SIP is the only URI scheme this enum defines.
     */
    SIP;
    
}
