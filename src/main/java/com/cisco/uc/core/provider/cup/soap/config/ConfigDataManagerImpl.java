package com.cisco.uc.core.provider.cup.soap.config;

import cisco.epas.soap.ApplicationDialRuleRecordType;
import cisco.epas.soap.GetAllConfig;
import cisco.epas.soap.GetAllConfigResp;
import cisco.epas.soap.GetDialingRules;
import cisco.epas.soap.GetDialingRulesResp;
import cisco.epas.soap.GetSystemConfigResp;
import cisco.epas.soap.GetUserConfigResp;
import cisco.epas.soap.SetUserConfig;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.config.dialrules.ApplicationDialRules;
import com.cisco.uc.core.common.config.dialrules.DialRuleRaw;
import com.cisco.uc.core.common.config.dialrules.DialRulesRaw;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.exceptions.contact.SetPreferredNumberCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSetCustomUserConfigSetting;
import com.cisco.uc.core.common.phone.CertificateInfo;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.UserConfiguration;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProviderImpl;
import com.cisco.uc.core.provider.cup.soap.config.audio.AudioConfigMapping;
import com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback;
import com.cisco.uc.core.provider.cup.soap.contact.ContactManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBElement;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * Queries the CUP server for user and system configuration and stores user config settings on it.
 * 
 */

public class ConfigDataManagerImpl implements ConfigDataManager {
    protected static final Logger LOGGER = Logger.getLogger("CUPSoapProvider");

    protected static final String TLS_PROTOCOL = "TLS";
    protected static final String SSL_PROTOCOL = "SSL";
    protected static final String PHOTO_URI_TOKEN_DELIM = "%%";// photoUri delimter is always: %%
    protected static final String OBJECT_FILTER_DELIMITER = ";";
    protected static final String OBJECT_FILTER_NAME_VALUE_DELIMITER = "=";
    protected static final String TRUE = "TRUE";
    protected static final String LDAP_PROTOCOL_TLS = "ldaps://";
    protected static final String LDAP_PROTOCOL = "ldap://";

    private static final String PREFERRED_NUMBER = "Preferred.PhoneNumber";

    // custom user config settings are stored on the CUP server with this key prefix
    private static final String CUSTOM_USER_CONFIG_PREFIX = "CUCSF.Custom.";

    private WebServiceTemplate webServiceTemplate;
    private SoapMessageCallback soapMessageCallback;

    // CUP's address, do not add protocol or port to this.
    private String serverAddress;

    /**
     * These three are filled as side effects of extractSystemConfig and persist between fetches. A
     * key missing from a later response leaves the earlier value in place.
     */
    private String ldapPort = "";
    private String ldapProtocol = "";
    private String ldapPassword = "";

    private CustomPresenceStateMarshaller marshaller;

    private ContactManager contactManager;

    public ConfigDataManagerImpl(ContactManager contactManager,
            WebServiceTemplate webServiceTemplate,
            SoapMessageCallback soapMessageCallback,
            String serverAddress) {
        this.webServiceTemplate = webServiceTemplate;
        this.soapMessageCallback = soapMessageCallback;
        this.serverAddress = serverAddress;

        // Each instance creates its own marshaller, used both to write and to parse the custom
        // presence XML.
        this.marshaller = new CustomPresenceStateMarshaller();
        this.contactManager = contactManager;
    }

    @Override
    public ServerConfig getServerConfiguration() {
        // Only the system config section is requested. If the fetch fails, fetchConfig returns
        // null and getCDSConfigDataFromResponse throws InvalidParameterCoreException, so this
        // method never returns a config built from nothing.
        GetAllConfigResp response = fetchConfig(false, true, false, false);

        CDSConfigData adminData = getCDSConfigDataFromResponse(response);

        // Override the IM client property
        // from System.properties
        if ("false".equalsIgnoreCase(System.getProperty("im.local.transcript.enabled"))) {
            adminData.setAdminValue(AdminDataKeys.IM_LOCAL_TRANSCRIPT_ENABLED, "false");
        }
        // Override the video property
        // from System.properties
        if ("false".equalsIgnoreCase(System.getProperty("video.enabled"))) {
            adminData.setAdminValue(AdminDataKeys.VIDEO_ENABLED, "false");
        }

        // Override the captured history entry expiry days
        // from System.properties
        if (StringUtils.isNotBlank(System.getProperty("chs.event.expiry.days"))) {
            adminData.setAdminValue(AdminDataKeys.COMM_HISTORY_ENTRY_EXPIRY_DAYS, System.getProperty("chs.event.expiry.days"));
        }

        if ("false".equalsIgnoreCase(System.getProperty("InformOnOtherClientLogin"))) {
            adminData.setAdminValue(AdminDataKeys.INFORM_ON_OTHER_CLIENT_LOGIN, "false");
        }

        if ("true".equalsIgnoreCase(System.getProperty("CsfStatsCollectionEnabled"))) {
            adminData.setAdminValue(AdminDataKeys.CSF_STATS_COLLECTION_ENABLED_KEY, "true");
        }

        if (StringUtils.isNotBlank(System.getProperty("CsfStatsServer"))) {
            adminData.setAdminValue(AdminDataKeys.CSF_STATS_SERVER_KEY, System.getProperty("CsfStatsServer"));
        }

        // Override whether voicemail credentials should default to presence credentials from system properties
        if ("false".equalsIgnoreCase(System.getProperty(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS.getPropertyKey()))) {
            // The value written is the property itself, which the condition has already
            // established to be "false" in some casing.
            adminData.setAdminValue(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS,
                    System.getProperty(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS.getPropertyKey()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY, System.getProperty(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER, System.getProperty(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_LOGIN_FORM_ID.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_LOGIN_FORM_ID, System.getProperty(AdminDataKeys.WEBCONF_LOGIN_FORM_ID.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_USER_INPUT_NAME.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_NAME, System.getProperty(AdminDataKeys.WEBCONF_USER_INPUT_NAME.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_USER_PASSWORD.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_USER_PASSWORD, System.getProperty(AdminDataKeys.WEBCONF_USER_PASSWORD.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON, System.getProperty(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_SESSION_TICKET.name()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_SESSION_TICKET, System.getProperty(AdminDataKeys.WEBCONF_SESSION_TICKET.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT.name()))) {
            adminData.setAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT, System.getProperty(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT.name()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS.name()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS, System.getProperty(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS.name()));
        }

        // Override the LDAP number lookups setting
        // from System.properties
        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS.name()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS, System.getProperty(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS.name()));
        }

        // Phone Number Masking
        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_PHONE_NUMBER_MASK.name()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_PHONE_NUMBER_MASK, System.getProperty(AdminDataKeys.LDAP_PHONE_NUMBER_MASK.name()));
        }

        // LDAP URI based Dialing
        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI.getRegistryKey()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI,
                    System.getProperty(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI.getRegistryKey()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_URI_SCHEME_NAME.getRegistryKey()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_URI_SCHEME_NAME,
                    System.getProperty(AdminDataKeys.LDAP_URI_SCHEME_NAME.getRegistryKey()));
        }

        // Feature to match search filter to username
        if (TRUE.equalsIgnoreCase(System.getProperty(AdminDataKeys.LDAP_SEARCH_BY_USERNAME.name()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_SEARCH_BY_USERNAME, "true");
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_SEARCH_FIELDS.getRegistryKey()))) {
            adminData.setAdminValue(AdminDataKeys.LDAP_SEARCH_FIELDS, System.getProperty(AdminDataKeys.LDAP_SEARCH_FIELDS.getRegistryKey()));
        }

        // Feature to allow device control while in deskphone mode
        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE.getRegistryKey()))) {
            adminData.setAdminValue(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE,
                    System.getProperty(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE.getRegistryKey()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.WEBCONF_CUSTOM_PATH.getRegistryKey()))) {
            adminData.setAdminValue(AdminDataKeys.WEBCONF_CUSTOM_PATH,
                    System.getProperty(AdminDataKeys.WEBCONF_CUSTOM_PATH.getRegistryKey()));
        }

        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.AUDIO_CUSTOM_RINGTONE.name()))) {
            adminData.setAdminValue(AdminDataKeys.AUDIO_CUSTOM_RINGTONE, System.getProperty(AdminDataKeys.AUDIO_CUSTOM_RINGTONE.name()));
        }

        // Override system configuration port range split policy from system properties
        String softphonePortRangePolicyValue = System.getProperty(AdminDataKeys.SOFTPHONE_PORT_RANGE_SPLIT_POLICY.getPropertyKey());
        if (StringUtils.isNotBlank(softphonePortRangePolicyValue)) {
            adminData.setAdminValue(AdminDataKeys.SOFTPHONE_PORT_RANGE_SPLIT_POLICY,
                    softphonePortRangePolicyValue);
        }

        ServerConfig serverConfig = new ServerConfig(adminData);
        serverConfig.setServerDomain(adminData.getAdminValue(AdminDataKeys.CUP_DOMAIN));
        serverConfig.setServerAddress(adminData.getAdminValue(AdminDataKeys.CUP_SERVER_ADDRESS));
        serverConfig.setServerBackupAddress(adminData.getAdminValue(AdminDataKeys.CUP_BACKUP_SERVER_ADDRESS));
        serverConfig.setUpperRetryLimit(adminData.getAdminValue(AdminDataKeys.CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT));
        serverConfig.setLowerRetryLimit(adminData.getAdminValue(AdminDataKeys.CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT));
        // ldapPassword is not in adminData. It is set only as a side effect of
        // extractSystemConfig, so it must be read after getCDSConfigDataFromResponse has run.
        // Until a fetch has seen a Directory.Password entry it keeps its previous value, which
        // starts as "".
        serverConfig.setLdapPassword(this.ldapPassword);
        serverConfig.setLdapLogin(adminData.getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME));

        return serverConfig;
    }

    @Override
    public UserConfiguration getUserConfiguration() {

        GetAllConfigResp response = fetchConfig(true, false, true, true);
        // On a failed fetch this yields an empty list. If the response holds no user config
        // section, it yields null.
        List<CustomPresenceStateCore> customPresences = doGetCustomPresenceStates(response);

        // Add custom presences to user config
        UserConfiguration userConfig = new UserConfiguration(customPresences);

        // the fetch failed, there is nothing more to add
        if (response == null) {
            return userConfig;
        }

        // Add non presence aware contacts to user config
        if (response.getGetNonPresenceAwareContactsResp() != null) {
            userConfig.setPersonalContactList(contactManager.processPersonalContactList(response.getGetNonPresenceAwareContactsResp()));
        }

        // get User Config and set to the object
        if (response.getGetUserConfigResp() != null) {
            processCustomUserConfig(userConfig, response.getGetUserConfigResp());
        }
        // process presence enabled contacts
        if (response.getGetContactInfoResp() != null) {
            // Personal contacts are set before this call because processPersonalData is given
            // getPersonalContactList(). Reordering these blocks would pass it null.
            userConfig.setPersonalData(contactManager.processPersonalData(response.getGetContactInfoResp(),
                userConfig.getPersonalContactList()));
        }

        return userConfig;
    }

    private void processCustomUserConfig(UserConfiguration userConfig, GetUserConfigResp userConfigResp) {
        if (userConfigResp == null) {
            return;
        }

        List<GetUserConfigResp.Property> list = userConfigResp.getProperty();

        for (GetUserConfigResp.Property p : list) {
            if (p != null && p.getName() != null && p.getName().startsWith(CUSTOM_USER_CONFIG_PREFIX)) {
                // set value to this custom config settings
                userConfig.addCustomUserConfigSetting(StringUtils.remove(p.getName(), CUSTOM_USER_CONFIG_PREFIX), p.getValue());
            }
        }
    }

    @Override
    public List<CustomPresenceStateCore> getCustomPresenceStates() {
        GetAllConfigResp response = fetchConfig(true, false, false, false);
        return doGetCustomPresenceStates(response);
    }

    @Override
    public void updateCustomPresenceStates(List<CustomPresenceStateCore> states) {

        SetUserConfig send = new SetUserConfig();
        SetUserConfig.Property prop = new SetUserConfig.Property();
        prop.setName("Reachability.listOfCustomAnnotations");
        // The whole list is written as one property, so it replaces every custom state stored on
        // the server. An empty list replaces them all with whatever the marshaller produces for no
        // states.
        prop.setValue(marshaller.generateCustomPresenceOptionsValue(states));
        send.getProperty().add(prop);

        String requestUri = getRequestUri();
        try {
            webServiceTemplate.marshalSendAndReceive(requestUri, send, soapMessageCallback);
        } catch (Throwable t) {
            String msg = "There was an error updating custom presence options ";
            LOGGER.error(msg, t);
            // Failures are wrapped and rethrown, unlike fetchConfig, which returns null.
            throw new FailedToCreateCustomPresenceStateCoreException(msg, t);
        }
    }

    /**
     * At least one flag must be true or InvalidParameterCoreException is thrown. Any failure of
     * the SOAP call itself, including a cast error on an unexpected response type, is logged and
     * turned into a null return.
     */
    private GetAllConfigResp fetchConfig(boolean getUserConfig, boolean getSystemConfig, boolean getContactInfo, boolean getPersonalContacts) {

        if (getUserConfig == false && getSystemConfig == false && getContactInfo == false && getPersonalContacts ==false) {
            String msg = "Config must have at least one request, at least one must be true";
            LOGGER.warn(msg);
            throw new InvalidParameterCoreException("getUserConfig", getUserConfig + "", msg);
        }

        LOGGER.debug("Fetching AllConfig from CUP. getUserConfig:" + getUserConfig + " getSystemConfig:" + getSystemConfig + " getContactInfo:" + getContactInfo
                + " getPersonalContacts:" + getPersonalContacts);

        GetAllConfig request = new GetAllConfig();
        // The request always carries a NonPresenceAwareContacts element. The getPersonalContacts
        // flag only replaces it with a new instance.
        GetAllConfig.NonPresenceAwareContacts nonPresenceAwareContacts = new GetAllConfig.NonPresenceAwareContacts();
        request.setNonPresenceAwareContacts(nonPresenceAwareContacts);

        if (getUserConfig) {
            GetAllConfig.UserConfig userConfig = new GetAllConfig.UserConfig();
            request.setUserConfig(userConfig);
        }
        if (getSystemConfig) {
            GetAllConfig.SystemConfig systemConfig = new GetAllConfig.SystemConfig();
            request.setSystemConfig(systemConfig);
        }
        if (getContactInfo) {
            GetAllConfig.ContactInfo contactInfo = new GetAllConfig.ContactInfo();
            request.setContactInfo(contactInfo);
        }
        if (getPersonalContacts) {
            GetAllConfig.NonPresenceAwareContacts personalContacts = new GetAllConfig.NonPresenceAwareContacts();
            request.setNonPresenceAwareContacts(personalContacts);
        }

        String requestUri = getRequestUri();
        try {
            GetAllConfigResp response = (GetAllConfigResp) webServiceTemplate.marshalSendAndReceive(requestUri, request, soapMessageCallback);
            LOGGER.debug("AllConfig retrieved from CUP");
            return response;
        } catch (Throwable t) {
            LOGGER.error("Problem getting user config data from CUP. ", t);
            return null;
        }
    }

    private List<CustomPresenceStateCore> doGetCustomPresenceStates(GetAllConfigResp response) {
        LOGGER.debug("Getting custom presence states from CUP");

        List<CustomPresenceStateCore> states = Collections.synchronizedList(new LinkedList<CustomPresenceStateCore>());

        if (response != null) {
            states = getCustomPresenceStatesFromResponse(response.getGetUserConfigResp());
        } else {
            LOGGER.error("Unable to getCustomPresenceStates, config has not been fetched from CUP.");
        }

        return states;
    }

    private CDSConfigData getCDSConfigDataFromResponse(GetAllConfigResp response) {
        if (response == null) {
            String msg = "response is null";
            LOGGER.warn(msg);
            throw new InvalidParameterCoreException("response", "null", msg);
        }

        LOGGER.debug("Extracting CDSConfifData from CUP Config response");

        Map<AdminDataKeys, String> adminMap = new HashMap<AdminDataKeys, String>();
        extractSystemConfig(response, adminMap);
        CDSConfigData cdsData = new CDSConfigData(adminMap);
        return cdsData;
    }

    /**
     * Maps the system config of the CUP response to CDS admin data keys.
     */
    private void extractSystemConfig(GetAllConfigResp response, Map<AdminDataKeys, String> adminMap) {
        GetSystemConfigResp sysResponse = response.getGetSystemConfigResp();

        // Now check the entries and see which ones we want to update
        List<Serializable> list = sysResponse.getContent();
        String key = null;
        String val = null;

        for (int i = 0; i < list.size(); i++) {
            try {
                // Only JAXBElement entries are read, and other content such as whitespace text is
                // skipped. Of each property, only the first content item is used: a String as is,
                // anything else through toString(), and empty content as null.
                if (list.get(i) instanceof JAXBElement) {
                    @SuppressWarnings("unchecked")
                    JAXBElement<GetSystemConfigResp.Property> element = (JAXBElement<GetSystemConfigResp.Property>) list.get(i);
                    GetSystemConfigResp.Property config = element.getValue();
                    List<Object> content = config.getContent();

                    key = config.getName();// CUP config key
                    // We are only concerned about key value pairs
                    val = null;
                    if (!content.isEmpty() && content.get(0) instanceof String) {
                        val = (String) content.get(0);

                    } else if (!content.isEmpty()) {
                        val = content.get(0).toString();
                    }

                    // Values whose key contains "Password" are kept out of the debug log. The
                    // value is still stored below.
                    if (key != null && !key.contains("Password")) {
                        LOGGER.debug(key + "=" + val);
                    }

                    // Keys known to CUPConfigKeys are translated to AdminDataKeys. The three
                    // Directory keys are kept in fields for processLDAPServerKey, and every other
                    // key is dropped.
                    if (CUPConfigKeys.checkCupConfigKeyIsPresent(key)) {
                        AdminDataKeys adminDataKey = CUPConfigKeys.getAdminDataKey(key);// now CDS admin data key
                        adminMap.put(adminDataKey, val);// Mapping of cup config keys to CDS keys

                    } else if (key.equals("Directory.Primary.Port")) {
                        // For LDAP Server with key mapping: cup config key: Directory.Primary.Port, so keep
                        // ldapPort for further processing.
                        ldapPort = val;
                    } else if (key.equals("Directory.Primary.Protocol")) {
                        // For LDAP Server with key mapping: cup config key: Directory.Primary.Protocol, so keep
                        // ldapProtol for further processing.
                        ldapProtocol = val;
                    } else if (key.equals("Directory.Password")) {
                        // For LDAP server password.
                        ldapPassword = val;
                    }
                }
            } catch (Throwable t) {
                LOGGER.error("There was an error reading CDS Config Data key " + key + ":" + val + " from CUP. ", t);
            }
        }

        // TODO: move this to a new class just to adjust 'key-values' we may need until the data model is 1 to 1
        // between CUP and CDS
        mapCUPLDAPConfigToCDSDataConfig(adminMap);

        // Now iterate through the identified keys for this CUPmap and set
        // the default values to NULL

        for (AdminDataKeys adminKey : AdminDataKeys.values()) {
            if (!doesKeyExistInTable(adminMap, adminKey)) {// check CDS admin key
                // otherwise add the key to the table
                adminMap.put(adminKey, null);
            }
        }

        // TODO: move this to a new class just to adjust 'key-values' we may need until the data model is 1 to 1
        // between CUP and CDS
        processLDAPServerKey(adminMap);
        // process the cert level key mapping
        processCCMCIPCerts(adminMap);

        // process the webConferenceCertificate
        processWebConferenceCertificate(adminMap);

        // process Audio Settings to controll the user's audio ring tone and alternate
        // ringer tone
        AudioConfigMapping.processAudioSettings(adminMap);

        // map the voicemail related information
        mapVoicemailCDSDataConfig(adminMap);

        // map the credentials (and synchronizers) related information
        mapCredentialsSynchronizationCDSDataConfig(adminMap);

        // process IM config
        processIMConfig(adminMap);
    }

    /**
     * Mapping CUP config for the IM to the CDSDataConfig
     *
     */
    private void processIMConfig(Map<AdminDataKeys, String> adminMap) {
        /**
         * IS_IM_COPY_PASTE_ENABLED
         */
        String isCopyPasteEnabledStr = adminMap.get(AdminDataKeys.IS_IM_COPY_PASTE_ENABLED);
        // Only non-blank values are trimmed, so a blank or null value stays as received.
        if (StringUtils.isNotBlank(isCopyPasteEnabledStr)) {
            adminMap.put(AdminDataKeys.IS_IM_COPY_PASTE_ENABLED, isCopyPasteEnabledStr.trim());
        }
    }

    /**
     * Mapping CUP config for the voicemail to the CDDataConfig
     * 1. If the protocol type is TLS or SSL then CDS encryption setting should be TRUE, else FALSE
     */
    private void mapVoicemailCDSDataConfig(Map<AdminDataKeys, String> adminMap) {

        String protocolType = adminMap.get(AdminDataKeys.VVM_MAILSTORE_PRIMARY_IMAP_PROTOCOL);
        // Defaults to "FALSE" and is set to "TRUE" only for a protocol of "TLS" or "SSL" in any
        // case. For example, "tls" gives "TRUE" and "STARTTLS" gives "FALSE".
        adminMap.put(AdminDataKeys.VVM_MAILSTORE_ENCRYPTED_CONNECTION, "FALSE");
        if (StringUtils.isNotBlank(protocolType) &&
                (protocolType.equalsIgnoreCase(TLS_PROTOCOL) || protocolType.equalsIgnoreCase(SSL_PROTOCOL))) {
            adminMap.put(AdminDataKeys.VVM_MAILSTORE_ENCRYPTED_CONNECTION, "TRUE");
        }

    }

    /**
     * Check system property if not present then by default voicemail and web conference configuration should follow
     * presence provider credentials, otherwise they are user provided.
     *
     *
     * @param adminMap for CUP config keys mapping to the CDAdminKeys
     */
    // @VisibleForTesting
    protected void mapCredentialsSynchronizationCDSDataConfig(Map<AdminDataKeys, String> adminMap) {

        // Only an explicit "false" (any case) switches the defaults to "PROVIDED". A missing
        // property, or any other value, leaves them at "OPTIONAL_CUP".
        boolean overrideVvmAndWebConfDefaultToPresenceCredentials = false;

        if ("false".equalsIgnoreCase(System.getProperty(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS.getPropertyKey()))) {
            LOGGER.info(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS.getPropertyKey() + " value is: false");
            overrideVvmAndWebConfDefaultToPresenceCredentials = true;
        }


        mapUseCredentialsFromDefaultMapping(adminMap, AdminDataKeys.VOICEMAIL_USE_CREDENTIALS_FROM_KEY, overrideVvmAndWebConfDefaultToPresenceCredentials);
        mapUseCredentialsFromDefaultMapping(adminMap, AdminDataKeys.WEBCONF_USE_CREDENTIALS_FROM_KEY, overrideVvmAndWebConfDefaultToPresenceCredentials);

        String useCredentialsFrom = adminMap.get(AdminDataKeys.PHONE_USE_CREDENTIALS_FROM_KEY);

        // The phone key is checked for null only. A key absent on the server was null-filled
        // earlier and is forced to "CUP" here, whatever the system property says. A blank or
        // "NOT_SET" value falls through to the same default mapping used for voicemail and web
        // conferencing.
        if (useCredentialsFrom == null) {
            LOGGER.info("Overriding the value of KEY: " + AdminDataKeys.PHONE_USE_CREDENTIALS_FROM_KEY + ", From: [" + useCredentialsFrom + "], To: " + "[CUP]");
            // value should always be CUP here, overriding it
            adminMap.put(AdminDataKeys.PHONE_USE_CREDENTIALS_FROM_KEY, "CUP");
        } else {
            mapUseCredentialsFromDefaultMapping(adminMap, AdminDataKeys.PHONE_USE_CREDENTIALS_FROM_KEY, overrideVvmAndWebConfDefaultToPresenceCredentials);
        }
    }

    private void mapUseCredentialsFromDefaultMapping(Map<AdminDataKeys, String> adminMap, AdminDataKeys key, boolean userProvided) {
        String useCredentialsFrom = adminMap.get(key);

        // "NOT_SET" (any case), null, empty and whitespace-only values are all replaced. Any other
        // value is kept as received. For example, a blank value becomes "OPTIONAL_CUP" when
        // userProvided is false and "PROVIDED" when it is true.
        if ("NOT_SET".equalsIgnoreCase(useCredentialsFrom)
                || StringUtils.isBlank(useCredentialsFrom)) {

            // flip it to OPTIONAL_CUP, this will avoid user prompt, when we don't want one
            if (!userProvided) {
                LOGGER.info("Overriding the value of KEY: "
                        + key + ", From: [" + useCredentialsFrom
                        + "], To: " + "[OPTIONAL_CUP]");


                adminMap.put(key, "OPTIONAL_CUP");
            } else {
                LOGGER.info("Overriding the value of KEY: "
                        + key + ", From: [" + useCredentialsFrom
                        + "], To: " + "[PROVIDED]");

                // If user provided is true
                adminMap.put(key, "PROVIDED");
            }

        } else {
            LOGGER.info("Received the value of KEY: "
                    + key + ", As: [" + useCredentialsFrom
                    + "]");
        }
    }


    /**
     * Mapping CUP's LDAP keys to CDS keys.
     *
     * LDAP_BASE_DN_1 (Directory.Corporate.SearchDN) can contain 1 or more searchDNs and an optional object filter;
     * each searchDN is added to the adminMap.
     *
     * @param adminMap
     */
    // @VisibleForTesting
    protected void mapCUPLDAPConfigToCDSDataConfig(Map<AdminDataKeys, String> adminMap) {
        List<String> searchDNs = new ArrayList<String>();
        //enable wildcard matches using *
        if (StringUtils.isNotBlank(System.getProperty(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES.name()))) {
            adminMap.put(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES,
                    System.getProperty(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES.name()));
        } else {
            adminMap.put(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES, "TRUE");
        }

        // process the search contexts
        String searchContext = adminMap.get(AdminDataKeys.LDAP_BASE_DN_1);

        // we might get the object filter in the same string, so process it here
        if (StringUtils.isEmpty(searchContext)) {
            return;
        }

        // see if there is an object filter in the same string by using ';'
        int searchContextPosition = searchContext.indexOf(OBJECT_FILTER_DELIMITER);
        if (searchContextPosition != -1) {
            String objectFilter = searchContext.substring(searchContextPosition + 1);
            searchContext = searchContext.substring(0, searchContextPosition);
            // put it to adminData
            adminMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_HARDCODED_FILTER, objectFilter);
        }
        // else: object filter is the CDS config data or null

        processLdapSearchDNs(searchContext, searchDNs);
        // Now iterate through each searchDN and add it to CDS object
        adminMap.put(AdminDataKeys.LDAP_BASE_DN_1, "");// reset to empty
        adminMap.put(AdminDataKeys.LDAP_BASE_DN_2, "");
        adminMap.put(AdminDataKeys.LDAP_BASE_DN_3, "");
        // Possible to support more than 3 Base_DNs

        int index = 0;
        // Blank tokens do not take a slot: "a##b" fills DN 1 with "a" and DN 2 with "b". The index
        // advances only for non-blank values, and anything past the fifth DN is dropped by
        // populateCDSConfigSearchDN.
        for (String value : searchDNs) {
            if (!StringUtils.isBlank(value)) {
                populateCDSConfigSearchDN(adminMap, index, value);

                index++;
            }
        }
    }

    private void processLdapSearchDNs(String cupSearchDN, List<String> searchDNs) {
        if (StringUtils.isEmpty(cupSearchDN)) {
            return;
        }

        // the searchDN can be: "search1#search2#search3"
        String delims = "#";
        // String.split drops trailing empty tokens, so "a#b#" yields two entries. Inner empty
        // tokens are kept and are skipped later.
        String[] tokens = cupSearchDN.split(delims);
        for (int i = 0; i < tokens.length; i++) {
            searchDNs.add(tokens[i]);
        }
    }


    private void populateCDSConfigSearchDN(Map<AdminDataKeys, String> adminMap, int searchDNIndex, String value) {
        if (searchDNIndex == 0) {
            adminMap.put(AdminDataKeys.LDAP_BASE_DN_1, value);

        } else if (searchDNIndex == 1) {
            adminMap.put(AdminDataKeys.LDAP_BASE_DN_2, value);

        } else if (searchDNIndex == 2) {
            adminMap.put(AdminDataKeys.LDAP_BASE_DN_3, value);

        } else if (searchDNIndex == 3) {
            adminMap.put(AdminDataKeys.LDAP_BASE_DN_4, value);

        } else if (searchDNIndex == 4) {
            adminMap.put(AdminDataKeys.LDAP_BASE_DN_5, value);

        }
    }

    /**
     * process the LDAP server key
     */
    private void processLDAPServerKey(Map<AdminDataKeys, String> adminMap) {
        // For the actual server we need to add the protocol and port
        String ldapServer = adminMap.get(AdminDataKeys.LDAP_SERVER_1);
        if (!StringUtils.isBlank(ldapServer)) {
            if (TLS_PROTOCOL.equals(ldapProtocol)) {
                ldapServer = LDAP_PROTOCOL_TLS + ldapServer + ":" + ldapPort;
            } else {
                ldapServer = LDAP_PROTOCOL + ldapServer + ":" + ldapPort;
            }
            adminMap.put(AdminDataKeys.LDAP_SERVER_1, ldapServer);
        }

        // process photo uri
        try {
            String photoUri = adminMap.get(AdminDataKeys.LDAP_ATTRIBUTE_NAME_PHOTO_URI);
            if (!StringUtils.isBlank(photoUri)) {
                // search for 2 occurences of the delimeter and pick up
                // the characters in between
                int firstOccurenceOfDelimiter = photoUri.indexOf(PHOTO_URI_TOKEN_DELIM);
                if (firstOccurenceOfDelimiter != -1) {
                    int secondOccurenceOfDelimiter =
                            photoUri.indexOf(PHOTO_URI_TOKEN_DELIM, firstOccurenceOfDelimiter + PHOTO_URI_TOKEN_DELIM.length());
                    if (secondOccurenceOfDelimiter != -1) {
                        // The token keeps both delimiters. For example, "photo/%%uid%%.jpg" gives
                        // the token "%%uid%%", and the full URI is stored alongside it for later
                        // substitution. A URI with only one "%%" sets none of the three keys.
                        String token = photoUri.substring(firstOccurenceOfDelimiter,
                                secondOccurenceOfDelimiter + PHOTO_URI_TOKEN_DELIM.length());
                        if (!StringUtils.isBlank(token)) {
                            adminMap.put(AdminDataKeys.IS_PHOTO_URI_SUBSTITUTION_REQUIRED, "TRUE");
                            adminMap.put(AdminDataKeys.PHOTO_URI_SUBSTITUTUION_TOKEN, token);
                            adminMap.put(AdminDataKeys.PHOTO_URI_WITH_TOKEN, photoUri);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage());
        }

    }

    /**
     * Mapping CUP cert levels to UcClientConfig cert levels
     *
     * @param adminMap which is table format for CUP config keys mapped to CDAdminKeys
     */
    private void processCCMCIPCerts(Map<AdminDataKeys, String> adminMap) {
        String ccmcipCertLevel = adminMap.get(AdminDataKeys.CCMCIP_CERT_LEVEL);
        if (!StringUtils.isBlank(ccmcipCertLevel)) {
            String mappedCertLevel = "";
            // The match is exact and case-sensitive, and both the CIP_-prefixed and the plain
            // names are accepted. Unlike the web conference level, this value is not trimmed
            // first, so " ANY_CERT" maps to "".
            if (ccmcipCertLevel.equals("CIP_ANY_CERT") || ccmcipCertLevel.equals("ANY_CERT")) {
                mappedCertLevel = CertificateInfo.ALL_CERTS;
            } else if (ccmcipCertLevel.equals("CIP_SELF_SIGNED") || ccmcipCertLevel.equals("SELF_SIGNED")) {
                mappedCertLevel = CertificateInfo.SELF_SIGNED_CERTS;
            } else if (ccmcipCertLevel.equals("CIP_KEYSTORE_ONLY") || ccmcipCertLevel.equals("KEYSTORE_ONLY")) {
                mappedCertLevel = CertificateInfo.SIGNED_CERTS;
            }
            // else: mapping does not exist

            // mapped cert level will be "" so that clients do not try and create this object
            // good if we can disable the CCMCIP_CERT_LEVEL mapping
            adminMap.put(AdminDataKeys.CCMCIP_CERT_LEVEL, mappedCertLevel);

        }
    }

    /**
     * Process the WEBCONF_CERT_LEVEL CUP config to CDS Config.
     * ie: For example a. ANY_CERT < to convert to> ALL_CERTS b. SELF_SIGNED < to convert to> SELF_SIGNED_CERTS c. KEYSTORE_ONLY < to convert to> SIGNED_CERTS
     *
     * @param adminMap contains the CUP config keys and values mapping.
     */
    // @VisibleForTesting
    protected void processWebConferenceCertificate(Map<AdminDataKeys, String> adminMap) {

        String webCertLevel = adminMap.get(AdminDataKeys.WEBCONF_CERT_LEVEL);
        if (!StringUtils.isBlank(webCertLevel)) {
            // Trimmed before matching, so " ANY_CERT " maps to ALL_CERTS. Any unknown value is
            // stored as "".
            webCertLevel = webCertLevel.trim();
            String mappedCertLevel = "";

            if (webCertLevel.equals("ANY_CERT")) {
                mappedCertLevel = CertificateInfo.ALL_CERTS;

            } else if (webCertLevel.equals("SELF_SIGNED")) {
                mappedCertLevel = CertificateInfo.SELF_SIGNED_CERTS;

            } else if (webCertLevel.equals("KEYSTORE_ONLY")) {
                mappedCertLevel = CertificateInfo.SIGNED_CERTS;

            }

            // else: mapping does not exist
            // mapped cert level will be "" so that clients do not try and create this object
            // good if we can disable the WEBCONF_CERT_LEVEL mapping

            adminMap.put(AdminDataKeys.WEBCONF_CERT_LEVEL, mappedCertLevel);
        }

    }

    /**
     * Iterate through the UserConfig data passed in and check if the key
     * already exists
     */
    private boolean doesKeyExistInTable(Map<AdminDataKeys, String> adminMap, AdminDataKeys adminKey) {

        Set<Map.Entry<AdminDataKeys, String>> values = adminMap.entrySet();
        Iterator<Map.Entry<AdminDataKeys, String>> iterator = values.iterator();
        AdminDataKeys configKey = null;

        // Returns true for a key that is present with a null value, which is what lets the
        // null-fill loop leave such keys alone.
        while (iterator.hasNext()) {
            Map.Entry<AdminDataKeys, String> entry = iterator.next();
            configKey = entry.getKey();
            if (configKey.equals(adminKey)) {
                return true;
            }
        }

        return false;
    }

    private List<CustomPresenceStateCore> getCustomPresenceStatesFromResponse(GetUserConfigResp response) {

        if (response == null) {
            // A null return reaches callers of getCustomPresenceStates and getUserConfiguration
            // unchanged. Only a blank or absent annotations value produces an empty list.
            return null;
        }

        // First search all user config properties for the one with name "Reachability.listOfCustomAnnotations"
        List<GetUserConfigResp.Property> list = response.getProperty();

        String xmlString = null;
        for (GetUserConfigResp.Property p : list) {
            // The property name is matched without regard to case, and the first match wins.
            if (p != null && p.getName() != null && p.getName().equalsIgnoreCase("Reachability.listOfCustomAnnotations")) {
                xmlString = p.getValue();
                break;
            }
        }

        return parseXmlPresenceStates(xmlString);
    }

    /**
     * Takes in XML String and converts it into a List of CustomPresenceStateCore
     *
     * @param xmlString
     * @return List of CustomPresenceStateCore
     */
    private List<CustomPresenceStateCore> parseXmlPresenceStates(String xmlString) {

        LOGGER.debug("Parsing XML string for Custom Presence States: " + xmlString);

        List<CustomPresenceStateCore> states = Collections.synchronizedList(new LinkedList<CustomPresenceStateCore>());
        if (StringUtils.isBlank(xmlString)) {
            LOGGER.debug("XML String is blank");
            return states;
        }

        // Each parsed key is converted into a presence state, and its value becomes the custom
        // text for that state. Order is preserved in the synchronized list.
        for (Property property : marshaller.parseXml(xmlString)) {
            PresenceStateCore state = CustomPresenceStateCore.convertStringToPresenceStateCore(property.getKey());
            states.add(new CustomPresenceStateCore(state, property.getValue()));
        }

        return states;
    }

    private String getRequestUri() {
        // Built on every call, so a change made through setServerAddress applies to the next
        // request. This is why serverAddress must be a bare host.
        return CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;
    }

    /**
     * Sets the server address.
     *
     * @param serverAddress the serverAddress to set
     */
    @Override
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cisco.uc.core.provider.cup.soap.config.ConfigDataManager#setPreferredNumber(org.springframework.ws.client
     * .core.WebServiceTemplate, com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback, java.lang.String)
     */
    @Override
    public void setPreferredNumber(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback,
            String number) {

        SetUserConfig send = new SetUserConfig();
        SetUserConfig.Property prop = new SetUserConfig.Property();
        prop.setName(PREFERRED_NUMBER);
        prop.setValue(number);
        // The preferred number is stored as a public property.
        prop.setIsPublic(true);
        send.getProperty().add(prop);

        // everything else is in the header in the callback
        String requestUri = getRequestUri();
        try {
            webServiceTemplate.marshalSendAndReceive(requestUri, send, soapMessageCallback);
        } catch (Throwable t) {
            String msg = "There was an error setting the preferred phone number value.";
            LOGGER.error(msg, t);
            throw new SetPreferredNumberCoreException(msg, t);
        }
    }

    /**
     * Save a custom key, value pair to User Config on CUP
     */
    @Override
    public void saveCustomUserConfigSetting(WebServiceTemplate webServiceTemplate,
            SoapMessageCallback soapMessageCallback, String key, String value) {

        SetUserConfig send = new SetUserConfig();
        SetUserConfig.Property prop = new SetUserConfig.Property();
        // The prefix lets processCustomUserConfig pick these entries out of all user config
        // properties when they are read back.
        prop.setName(CUSTOM_USER_CONFIG_PREFIX + key);// prepend prefix to mark it as a custom setting

        if (StringUtils.isNotBlank(value)) {
            prop.setValue(value);
        } else {
            // blank values are sent as a single space
            prop.setValue(" ");
        }

        prop.setIsPublic(true);

        send.getProperty().add(prop);

        String requestUri = getRequestUri();
        try {
            webServiceTemplate.marshalSendAndReceive(requestUri, send, soapMessageCallback);
        } catch (Throwable t) {
            String msg = "There was an error setting the User Config value";
            LOGGER.error(msg, t);
            throw new FailedToSetCustomUserConfigSetting(msg, t);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.cisco.uc.core.provider.cup.soap.config.ConfigDataManager#getApplicationDialRules(org.springframework.ws.client
     * .core.WebServiceTemplate, com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback)
     */
    @Override
    public ApplicationAndDirectoryRules getApplicationDialRules(WebServiceTemplate webServiceTemplate,
            SoapMessageCallback soapMessageCallback) {

        LOGGER.debug("Entering getDialRules.");

        ApplicationAndDirectoryRules applicationAndDirectoryRules = null;

        GetDialingRules dialRules = new GetDialingRules();

        String requestUri = getRequestUri();
        try {
            GetDialingRulesResp dialRulesResp =
                    (GetDialingRulesResp) webServiceTemplate.marshalSendAndReceive(requestUri, dialRules, soapMessageCallback);

            // now parse the GetDialingRulesResp.Rule list data, into an Application and Directory based list of rules
            DialRulesRaw applicationDialRulesRaw = new DialRulesRaw();
            DialRulesRaw directoryDialRulesRaw = new DialRulesRaw();

            // Each rule is cast to ApplicationDialRuleRecordType, and its numeric fields are read
            // through intValue().
            for (int i = 0; i < dialRulesResp.getRule().size(); i++) {
                ApplicationDialRuleRecordType appDialRuleRecord = (ApplicationDialRuleRecordType) dialRulesResp.getRule().get(i);
                DialRuleRaw dialRuleRaw = new DialRuleRaw();
                dialRuleRaw.setBeginsWith(appDialRuleRecord.getNumberBeginsWith());
                dialRuleRaw.setDigitsToRemove(appDialRuleRecord.getDigitsToBeRemoved().intValue());
                dialRuleRaw.setNumDigits(appDialRuleRecord.getNumberOfDigits().intValue());
                dialRuleRaw.setPrefixWith(appDialRuleRecord.getPrefix());
                dialRuleRaw.setRulePriority(appDialRuleRecord.getPriority().intValue());

                // Type 1 is an application dialing rule, type 2 is a directory lookup rule.
                if (appDialRuleRecord.getType().intValue() == 1)
                {
                    applicationDialRulesRaw.getDialRule().add(dialRuleRaw);//add application rule
                } else if (appDialRuleRecord.getType().intValue() == 2) {
                    directoryDialRulesRaw.getDialRule().add(dialRuleRaw);//add directory rule
                } else {
                    LOGGER.error("Received dial rules with invalid TYPE, type=" + appDialRuleRecord.getType().intValue()
                            + ". Expected a value of 1 or 2");
                }
            }//for

            // Section2. Sort the dialrules and Pass them back to the client
            // Set into the container class
            ApplicationDialRules applicationDialRules = new ApplicationDialRules(applicationDialRulesRaw);
            // Each list is sorted separately after all rules are collected, so the server's order
            // does not matter.
            applicationDialRules.sort();
            DirectoryLookupDialRules directoryLookupDialRules = new DirectoryLookupDialRules(directoryDialRulesRaw);
            directoryLookupDialRules.sort();
            applicationAndDirectoryRules = new ApplicationAndDirectoryRules(applicationDialRules, directoryLookupDialRules);
            LOGGER.debug(applicationDialRules.toString());
        } catch (Throwable t) {
            String msg = "There was an error getting the dial rules ";
            LOGGER.error(msg, t);
            // todo: wrap this in a CoreException, not deciding on failure case for now
            applicationAndDirectoryRules = null;
        }

        return applicationAndDirectoryRules;

    }

}
