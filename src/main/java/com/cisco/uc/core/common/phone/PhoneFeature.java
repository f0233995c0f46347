/*
 * Two phone features, DND and CALL_FORWARD_ALL, as enum identifiers.
 */
package com.cisco.uc.core.common.phone;

public enum PhoneFeature {    
    DND,    
    CALL_FORWARD_ALL;
}
