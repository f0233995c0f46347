package com.cisco.uc.core.common.contact;

/**
 * Properties of contacts.
 * 
 */
public enum ContactProperties {
    /**
     * URI is the only property this enum defines.
     */
    URI;
}
