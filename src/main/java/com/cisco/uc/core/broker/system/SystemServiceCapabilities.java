/*
 * Names the two single sign-on capabilities reported through system service callbacks.
 */
package com.cisco.uc.core.broker.system;

public enum SystemServiceCapabilities {
    CUCM_SINGLE_SIGN_ON, LDAP_SINGLE_SIGN_ON;
}
