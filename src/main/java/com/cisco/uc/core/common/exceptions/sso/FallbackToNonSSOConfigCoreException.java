package com.cisco.uc.core.common.exceptions.sso;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when a service should fall back to the non-SSO
 * configuration.
 */
public class FallbackToNonSSOConfigCoreException extends CoreException {
    private static final long serialVersionUID = -4498200804115441522L;

	private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.SSOFallbackToNonSSOConfig;
    
    /**
     * The error code is always SSOFallbackToNonSSOConfig, so handlers can branch on the code
     * instead of the message text.
     */
    public FallbackToNonSSOConfigCoreException(String message) {
        super(errorCode, message);
    }
}
