/*
 * Reports an SSO configuration that synchronises some credential types to another type in a way it
 * does not allow. It builds a readable message and also attaches a compact ReasonText detail that
 * lists the types.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.system.CredentialsType;

import java.util.Set;

public class InvalidSynchedCredentialsForSSOException extends CoreException {
    private static final long serialVersionUID = 4736655093673291142L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.InvalidSynchedCredentialForSSODeployment;
    
    public InvalidSynchedCredentialsForSSOException(CredentialsType synchedToCredential, Set<CredentialsType> invalidSynchedCredentials ) {
        super(errorCode, "Invalid configuration for SSO deployment to synch the credentials : " + invalidSynchedCredentials + " to the " + synchedToCredential + " credentials");
        // For a target P and a set {Q, R}, the detail becomes "P:Q,R"; an empty set gives "P:".
        // The order of the types follows the set's iteration order.
        String reasonText = synchedToCredential + ":";
        boolean addCommaDelimiter = false;
        for (CredentialsType invalidSynchedCredential : invalidSynchedCredentials) {
            reasonText = reasonText + (addCommaDelimiter ? "," + invalidSynchedCredential : invalidSynchedCredential);
            addCommaDelimiter = true;
        }
        addDetail(CoreExceptionDetailKey.ReasonText, reasonText);
    }
}
