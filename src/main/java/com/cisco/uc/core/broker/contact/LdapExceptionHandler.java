/*
 * Turns each kind of LDAP failure into capability changes on the capabilities manager, and for
 * authentication failures also into a ContactServiceException sent through the callback. Both
 * collaborators are injected by setters and must be set before any handler runs, since every
 * handler dereferences the capabilities manager and the authentication handler also uses the
 * callback.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.exceptions.contact.ContactServiceException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationNotSupportedException;
import com.cisco.uc.core.provider.common.ldap.LdapConfigurationException;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import org.apache.log4j.Logger;

/**
 * Helper class that handles various LDAP Exceptions
 * that may arise.
 */
class LdapExceptionHandler {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

    private CapabilitiesManager capabilitiesManager;
    private ContactServiceCallback callbackManager;

	public void setCapabilitiesManager(CapabilitiesManager capabilitiesManager) {
		this.capabilitiesManager = capabilitiesManager;
	}

	public void setCallbackManager(ContactServiceCallback callbackManager) {
		this.callbackManager = callbackManager;
	}

	void handleGenericLdapException(LdapException e) {
        LOGGER.error("Unspecified LDAP exception. " + e.getMessage());

        // Generic, unsupported-authentication and authentication failures all clear both LDAP
        // searching and LDAP authentication capabilities.
        capabilitiesManager.updateCapabilities(false, ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING, ContactServiceCapabilities.USER_AUTHENTICATED_WITH_LDAP);

	}

	void handleAuthenticationNotSupportedException(LdapAuthenticationNotSupportedException e) {
        LOGGER.error("LDAP server does not support authentication. " + e.getMessage());

        capabilitiesManager.updateCapabilities(false, ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING, ContactServiceCapabilities.USER_AUTHENTICATED_WITH_LDAP);
	}

	void handleAuthenticationException(LdapAuthenticationException e) {
        LOGGER.error("Problem authenticating with LDAP server. " + e.getMessage());

        capabilitiesManager.updateCapabilities(false, ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING, ContactServiceCapabilities.USER_AUTHENTICATED_WITH_LDAP);

        // Notify the UI via the callback mechanism.
        ContactServiceException exception = null;
        String errorMessage = e.getMessage();
        // When the exception has no message, the error code's string and a fixed text fill the
        // detail arguments, so the callback never receives null details.
        if (errorMessage != null){
        	exception = new ContactServiceException(e.coreExceptionErrorCode, "Problem authenticating with LDAP server.", errorMessage, errorMessage);
        }else{
        	exception = new ContactServiceException(e.coreExceptionErrorCode, "Problem authenticating with LDAP server.", e.coreExceptionErrorCode.toString(), "Problem authenticating with LDAP server.");
        }

        callbackManager.onError(exception);
	}

	void handleConfigurationException(LdapConfigurationException e) {
        LOGGER.error("LDAP access is not configured correctly. " + e.getMessage());

        // Uses the single-capability form, so only LDAP_AVAILABLE_FOR_SEARCHING is cleared and the
        // authentication capability is left as it was.
        capabilitiesManager.updateCapabilities(ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING, false);
	}
}
