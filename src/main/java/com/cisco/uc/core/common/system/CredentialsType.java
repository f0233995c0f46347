package com.cisco.uc.core.common.system;

/**
 *
 * add new entries to the end of the enum
 */
public enum CredentialsType {
    /**
     * UserCredentialDetails replaces stored credentials by matching this type, so each constant
     * acts as a key.
     */
    PHONE_SERVICE, CONTACT_SERVICE, VOICEMAIL_SERVICE, PRESENCE_SERVICE, WEBCONF_SERVICE, OPTIONAL_CUP,
    UNKNOWN
}
