/*
 * Rejects attempts to set credentials for SSO-enabled services, naming the refused credential
 * types both in the message and in a comma-separated ReasonText detail.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.system.CredentialsType;

import java.util.Set;

public class SetCredentialsForSSOEnabledServiceException extends CoreException {

    private static final long serialVersionUID = -8571444068382119535L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.CannotSetCredentialsForSSOEnabledService;
    
    public SetCredentialsForSSOEnabledServiceException(Set<CredentialsType> credentialsThatCannotBeSet) {
        super(errorCode, "Credentials cannot be set for the following SSO Enabled Services : " + credentialsThatCannotBeSet);
        // Starting from an empty string means the detail has no prefix: {A, B} yields "A,B", a
        // single type yields just its name, and an empty set yields an empty detail. The order
        // follows the set's iteration order.
        String credentialsStr = "";
        boolean addCommaDelimiter = false;
        for (CredentialsType credentialType : credentialsThatCannotBeSet) {
            credentialsStr = credentialsStr + (addCommaDelimiter ? "," + credentialType : credentialType);
            addCommaDelimiter = true;
        }
        
        addDetail(CoreExceptionDetailKey.ReasonText, credentialsStr);
    }
}
