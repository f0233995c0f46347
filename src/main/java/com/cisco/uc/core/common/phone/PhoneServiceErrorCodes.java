/*
 * Error codes carried by PhoneServiceException and read back through getErrorCode.
 */
package com.cisco.uc.core.common.phone;

public enum PhoneServiceErrorCodes {
    SERVICE_NOT_INITIALIZED,
    PHONE_PROVIDER_CONFIG_UNAVAILABLE,
    PROVIDER_UNAVAILABLE,
    PROVIDER_ERROR,
    ILLEGAL_CALL_STATE,
    CALL_NOT_FOUND;
}
