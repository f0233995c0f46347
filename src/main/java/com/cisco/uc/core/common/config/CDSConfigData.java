/*
 * Holds directory (LDAP), calendaring and web-conferencing admin settings as strings keyed by
 * AdminDataKeys, plus a list of presence server entries. Every named getter goes through
 * getAdminValue, so an unset key yields null and callers must parse any numbers or flags
 * themselves. The initialized flag becomes true once admin values arrive through a constructor or
 * setAdminValue. Presence entries convert to and from a five-field semicolon-separated string via
 * marshalPresenceConfig and demarshalPresenceConfig, and toString prints the same layout with the
 * password masked.
 */
package com.cisco.uc.core.common.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CDSConfigData {
    /**
     * Passed to String.split as a regular expression, where ";" matches literally; a field value
     * that itself contains ";" changes the field count when split.
     */
    private static final String PRESENCE_CONFIG_SEPARATOR = ";";

    public static final int MAX_PRESENCE_CONFIGS = 10;

    /**
     * Set once admin data has been supplied.
     */
    private Boolean initialized = false;

    /**
     * EnumMap keeps one value per key, iterates in enum declaration order and rejects null keys;
     * the synchronized wrapper serializes single get and put calls across threads.
     */
    private Map<AdminDataKeys, String> adminData = Collections
            .synchronizedMap(new EnumMap<AdminDataKeys, String>(AdminDataKeys.class));
    /**
     * Replaced as a whole by setPresenceConfigList, and getPresenceConfigList hands out this same
     * list object rather than a copy.
     */
    private List<PresenceConfiguration> presenceConfigList = new ArrayList<>();

    public CDSConfigData() {
    }

    /**
     * Copies every entry of the given map and marks the data initialized, even when the map is
     * empty.
     */
    public CDSConfigData(Map<AdminDataKeys, String> adminDataItems) {
        this.adminData.putAll(adminDataItems);
        this.initialized = true;
    }

    /**
     * Admin and presence entries are copied into this object's own containers, but the
     * PresenceConfiguration objects themselves are shared with the source; the result is marked
     * initialized whatever the source's flag was.
     */
    public CDSConfigData(CDSConfigData otherData) {
        this.presenceConfigList.addAll(otherData.getPresenceConfigList());
        this.adminData.putAll(otherData.adminData);
        this.initialized = true;
    }

    public Boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Returns the live map, so puts made through it by callers show up here without setting the
     * initialized flag.
     */
    public Map<AdminDataKeys, String> getAllAdminData() {
        return this.adminData;
    }

    /**
     * Counts admin entries only; presence entries are not included.
     */
    public int size() {
        if (null != adminData) {
            return adminData.size();
        }
        return 0;
    }

    /**
     * Returns null for any key that was never set.
     */
    public String getAdminValue(AdminDataKeys adminKey) {
        return this.adminData.get(adminKey);
    }

    /**
     * A repeated key overwrites the earlier value, and a null key makes EnumMap throw
     * NullPointerException.
     */
    public void setAdminValue(AdminDataKeys adminKey, String value) {
        this.adminData.put(adminKey, value);
        this.initialized = true;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * here.
     */
    public void setPresenceConfigList(ArrayList<PresenceConfiguration> presenceConfigList) {
        this.presenceConfigList = presenceConfigList;
    }

    public List<PresenceConfiguration> getPresenceConfigList() {
        return this.presenceConfigList;
    }

    /**
     * Reads only the first LDAP server key.
     */
    public String getLdapServer() {
        return getAdminValue(AdminDataKeys.LDAP_SERVER_1);
    }

    public String getLdapBaseDN1() {
        return getAdminValue(AdminDataKeys.LDAP_BASE_DN_1);
    }

    public String getLdapBaseDN2() {
        return getAdminValue(AdminDataKeys.LDAP_BASE_DN_2);
    }

    public String getLdapBaseDN3() {
        return getAdminValue(AdminDataKeys.LDAP_BASE_DN_3);
    }

    public String getLdapBaseDN4() {
        return getAdminValue(AdminDataKeys.LDAP_BASE_DN_4);
    }

    public String getLdapBaseDN5() {
        return getAdminValue(AdminDataKeys.LDAP_BASE_DN_5);
    }

    public String getMaxCacheSize() {
        return getAdminValue(AdminDataKeys.LDAP_MAX_CACHE_SIZE);
    }

    public String getResultSetMaxSize() {
        return getAdminValue(AdminDataKeys.LDAP_RESULT_SET_MAX_SIZE);
    }

    public String getAttributeNameBusinessPhone() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_BUSINESS_PHONE);
    }

    public String getAttributeNameCommonName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COMMON_NAME);
    }

    public String getAttributeNameCompany() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COMPANY);
    }

    public String getAttributeNameDisplayName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_DISPLAY_NAME);
    }

    public String getAttributeNameEmail() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_EMAIL);
    }

    public String getAttributeNameFirstName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_FIRST_NAME);
    }

    public String getAttributeNameHomePhone() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_HOME_PHONE);
    }

    public String getAttributeNameLastName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_LAST_NAME);
    }

    public String getAttributeNameMobilePhone() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_MOBILE_PHONE);
    }

    public String getAttributeNameObjectClassKey() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_OBJECTCLASS_KEY);
    }

    public String getAttributeNameObjectClassValue() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_OBJECTCLASS_VALUE);
    }

    public String getAttributeHardcodedFilter() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_HARDCODED_FILTER);
    }

    public String getAttributeNameOtherPhone() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_OTHER_PHONE);
    }

    public String getAttributeNamePhotoUri() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_PHOTO_URI);
    }

    public String getAttributeNameTitle() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_TITLE);
    }

    public String getAttributeNameUri() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI);
    }

    public String getAttributeNameUserLogonName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME);
    }

    public String getAttributeNameUserAccountName() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME);
    }

    public String getLdapUserLogonDomain() {
        return getAdminValue(AdminDataKeys.LDAP_USER_LOGON_DOMAIN);
    }

    public String getLdapSearchTimeLimit() {
        return getAdminValue(AdminDataKeys.LDAP_SEARCH_TIME_LIMIT);
    }

    public String getAttributeNamePrimaryPhoneNumberForSearches() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_PRIMARY_PHONE_NUMBER_FOR_SEARCHES);
    }

    public String getAttributeNameStreetAddress() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_STREET_ADDRESS);
    }

    public String getAttributeNameLocation() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_LOCATION);
    }

    public String getAttributeNameState() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_STATE);
    }

    public String getAttributeNamePostalCode() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_POSTAL_CODE);
    }

    public String getAttributeNameCountry() {
        return getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COUNTRY);
    }

    public String getEnableWildcardMatchesForPhoneNumberSearches() {
        return getAdminValue(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES);
    }

    public String getUserSearchFields() {
        return getAdminValue(AdminDataKeys.LDAP_SEARCH_FIELDS);
    }

    public String getSecurityCertificateDirectory() {
        return getAdminValue(AdminDataKeys.SECURITY_CERTIFICATE_DIRECTORY);
    }

    public String getEnableAnonymousLdapAuthentication() {
        return getAdminValue(AdminDataKeys.LDAP_ENABLE_ANONYMOUS_BIND);
    }

    public String getCalendaringPrimaryServer() {
        return getAdminValue(AdminDataKeys.CALENDARING_INTEGRATION_PRIMARY_SERVER);
    }

    public String getWebConfServerType() {
        return getAdminValue(AdminDataKeys.WEBCONF_SERVER_TYPE);
    }

    public String getWebConfSSOProvider() {
        return getAdminValue(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER);
    }

    @Override
    public String toString() {
        String output = new String();
        output += "\nCDSConfigData:\n";
        // Entries print in AdminDataKeys declaration order, each as [property key | registry key :
        // value].
        for (AdminDataKeys adminKey : adminData.keySet()) {
            String propKeyName = adminKey.getPropertyKey();
            String registryKeyName = adminKey.getRegistryKey();
            String value = adminData.get(adminKey);
            output += "[" + propKeyName + " | " + registryKeyName + " : " + value + "]\n";
        }
        // Each presence entry is printed in the marshalPresenceConfig layout, with the password
        // field masked.
        if ((null != presenceConfigList) && (0 != presenceConfigList.size())) {
            output += "Presence Config:\n";
            for (PresenceConfiguration config : presenceConfigList) {
                output += "   " + config.getUri() + PRESENCE_CONFIG_SEPARATOR + config.getUser()
                        + PRESENCE_CONFIG_SEPARATOR + config.getDomain() + PRESENCE_CONFIG_SEPARATOR
                        + "****" + PRESENCE_CONFIG_SEPARATOR + config.getServerName() + "\n";
            }
        } else {
            // A null list and an empty list both print this marker.
            output += "Presence Config:<empty>\n";
        }
        return output;
    }

    /**
     * Joins the five fields in the fixed order uri, user, domain, password, server name; a null
     * field becomes the text null. For example uri sip:x, user bob, domain d, password p and
     * server s give sip:x;bob;d;p;s.
     */
    public static String marshalPresenceConfig(PresenceConfiguration config) {
        String output = new String();
        output += config.getUri() + PRESENCE_CONFIG_SEPARATOR;
        output += config.getUser() + PRESENCE_CONFIG_SEPARATOR;
        output += config.getDomain() + PRESENCE_CONFIG_SEPARATOR;
        output += config.getPassword() + PRESENCE_CONFIG_SEPARATOR;
        output += config.getServerName();
        return output;
    }

    public static PresenceConfiguration demarshalPresenceConfig(String configStr) {
        PresenceConfiguration output = new PresenceConfiguration();
        // split drops trailing empty strings, so a;b;c;d; yields four parts and fails the check
        // below, while an empty inner field as in a;;c;d;e still yields five parts with user set
        // to an empty string.
        String[] parts = configStr.split(PRESENCE_CONFIG_SEPARATOR);
        // Any other field count returns a PresenceConfiguration on which no setter was called,
        // rather than null or an exception.
        if (parts.length == 5) {
            output.setUri(parts[0]);
            output.setUser(parts[1]);
            output.setDomain(parts[2]);
            output.setPassword(parts[3]);
            output.setServerName(parts[4]);
        }
        return output;
    }
}
