/*
 * Enumerates two fixed keystore alias strings, each ending in a hyphen, read through getValue.
 */
package com.cisco.uc.core.broker.system.keystore.constants;

/**
 * 
 * Specifies aliases to use for the Keystore
 * 
 *
 */
public enum KeystoreAlias {
    
    CERTIFICATE_ALIAS("CUCSF-CERTIFICATE-"),
    DEFAULT_SELF_SIGNED_CERTIFICATE_ALIAS("CUCSF-SELF-SIGNED-CERT-");

    /**
     * Set once by the constructor from the constant's literal and never changed afterwards.
     */
    private String value;
    
    KeystoreAlias(String value){
        this.value = value;
    }
    
    public String getValue() {
        return this.value;
    }
}
