/*
 * Pairs an LDAP server configuration with its bind credentials and exposes three fixed pairs as
 * public constants. Callers pick a constant, then read its configuration and credentials through
 * the two getters; the private constructor means no other instances can be made.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.provider.common.ldap.LdapConfigurationData;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;

public class LdapLabConfiguration {

    /**
     * Set only by the constructor and never reassigned here, so each constant keeps the pair it
     * was built with.
     */
    private LdapConfigurationData configurationData;

    private LdapCredentials credentials;

    private static final LdapCredentials galwayCsfDevLabCredentials =
            new LdapCredentials("labuser@devlab.example", "<password>");
    private static final LdapConfigurationData galwayCsfDevLabConfig =
            new LdapConfigurationData("ldap://203.0.113.10", "OU=dev,DC=devlab,DC=example");

    private static final LdapCredentials galwayRasputinQaLabCredentials =
            new LdapCredentials("labuser@qalab.example", "<password>");
    private static final LdapConfigurationData galwayRasputinQaLabConfig =
            new LdapConfigurationData("ldap://203.0.113.20", "OU=devtest,DC=qalab,DC=example");

    private static final LdapCredentials ssoCUCMLabCredentials =
            new LdapCredentials("ssouser@ssolab.example", "");
    private static final LdapConfigurationData ssoCUCMLabConfig =
            new LdapConfigurationData("ldap://203.0.113.30", "OU=Developers,DC=ssolab,DC=example");

    private LdapLabConfiguration(LdapConfigurationData configurationData, LdapCredentials credentials) {
        this.configurationData = configurationData;
        this.credentials = credentials;
    }

    public LdapConfigurationData getConfigurationData() {
        return configurationData;
    }

    public LdapCredentials getCredentials() {
        return credentials;
    }

    /**
     * Must stay below the private static fields it uses, because static initializers run in
     * textual order; moved above them, these constants would pass null into the constructor.
     */
    public static final LdapLabConfiguration CSF_DEVELOPMENT_LAB_GALWAY =
            new LdapLabConfiguration(galwayCsfDevLabConfig, galwayCsfDevLabCredentials);

    public static final LdapLabConfiguration QA_RASPUTIN_LAB_GALWAY =
            new LdapLabConfiguration(galwayRasputinQaLabConfig, galwayRasputinQaLabCredentials);

    public static final LdapLabConfiguration SSO_CUCM_LAB =
            new LdapLabConfiguration(ssoCUCMLabConfig, ssoCUCMLabCredentials);
}
