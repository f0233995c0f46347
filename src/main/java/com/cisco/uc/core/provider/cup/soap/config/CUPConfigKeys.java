/*
 * Maps each AdminDataKeys constant to the dotted configuration name used for it in the admin data
 * request, and answers lookups in both directions. The table is filled once in the static
 * initializer and then frozen, so every static method reads the same fixed map and no setup call
 * is needed. getCUPConfigKey goes from a key to its name. getAdminDataKey scans the values to go
 * from a name back to its key, ignoring case, while checkCupConfigKeyIsPresent tests a name by
 * exact match. The three string constants below are kept outside the map, so none of the lookups
 * see them.
 */
package com.cisco.uc.core.provider.cup.soap.config;

import com.cisco.uc.core.common.config.AdminDataKeys;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * This class defines mapping keys to enter into the AdminDataRequest
 */
public class CUPConfigKeys {

	/**
	 * Assigned only at the end of the static block and wrapped read-only there, so after class
	 * loading its entries never change.
	 */
	private static final Map<AdminDataKeys, String> CUPConfigKeysMap;
        
        //DO NOT DUPLICATE, OK TO STORE IN A MAP BUT ONLY HERE
        
        public static final String LDAP_PORT = "Directory.Primary.Port";
        public static final String LDAP_PROTOCOL = "Directory.Primary.Protocol";
        public static final String LDAP_PASSWORD = "Directory.Password";

    static {
            // Filled through a plain HashMap and exposed only through the unmodifiable wrapper
            // below; a HashMap gives no fixed iteration order, so keySet and values come back in
            // no set order.
            Map<AdminDataKeys, String> tempKeysMap = new HashMap<AdminDataKeys, String>();
            // Each AdminDataKeys constant is put once; putting the same key twice would silently
            // replace the earlier name.
            tempKeysMap.put(AdminDataKeys.TFTP_ADDRESS_KEY, "TFTP.Primary");
            tempKeysMap.put(AdminDataKeys.TFTP_ADDRESS_BACKUP1_KEY, "TFTP.Backup1");
            tempKeysMap.put(AdminDataKeys.TFTP_ADDRESS_BACKUP2_KEY, "TFTP.Backup2");
            tempKeysMap.put(AdminDataKeys.CTI_GATEWAY, "CallControl.Primary.Address");
            tempKeysMap.put(AdminDataKeys.CTI_GATEWAY_BACKUP, "CallControl.Backup1.Address");
            tempKeysMap.put(AdminDataKeys.CCMCIP_HOST, "CCMCIP.Host");
            tempKeysMap.put(AdminDataKeys.CCMCIP_HOST_BACKUP, "CCMCIP.Host.Backup");
            tempKeysMap.put(AdminDataKeys.CCMCIP_CERT_LEVEL, "CCMCIP.Host.CertLevel");
            tempKeysMap.put(AdminDataKeys.LDAP_SEARCH_TIME_LIMIT, "Directory.MaxTime");
            tempKeysMap.put(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES, "");
            tempKeysMap.put(AdminDataKeys.LDAP_SERVER_1, "Directory.Primary.Address");
            tempKeysMap.put(AdminDataKeys.LDAP_BASE_DN_1, "Directory.SearchContext1");
            tempKeysMap.put(AdminDataKeys.LDAP_BASE_DN_2, "Directory.SearchContext2");
            tempKeysMap.put(AdminDataKeys.LDAP_BASE_DN_3, "Directory.SearchContext3");
            tempKeysMap.put(AdminDataKeys.LDAP_RESULT_SET_MAX_SIZE, "Directory.MaxResults");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME, "Directory.DN");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME, "Directory.Map.UserID");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_FIRST_NAME, "Directory.Map.FirstName");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_LAST_NAME, "Directory.Map.LastName");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_DISPLAY_NAME, "Directory.Map.DisplayName");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_PHOTO_URI, "Directory.Map.Photo");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_EMAIL, "Directory.Map.BusinessEMail");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_BUSINESS_PHONE, "Directory.Map.BusinessPhoneNumber");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_HOME_PHONE, "Directory.Map.HomeMobilePhone");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_MOBILE_PHONE, "Directory.Map.BusinessMobilePhone");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_OTHER_PHONE, "Directory.Map.BusinessOtherPhone");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COMMON_NAME, "Directory.Map.Nickname");	
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_TITLE, "Directory.Map.Title");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COMPANY, "Directory.Map.Organization");
            tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_PRIMARY_PHONE_NUMBER_FOR_SEARCHES, "Directory.Map.PrimaryPhoneNumber");
            tempKeysMap.put(AdminDataKeys.LDAP_ENABLE_ANONYMOUS_BIND, "Directory.AnonymousBind");
            tempKeysMap.put(AdminDataKeys.LDAP_URI_SCHEME_NAME, "Directory.UriSchemeName");

            tempKeysMap.put(AdminDataKeys.CUP_DOMAIN, "Presence.Domain");
            tempKeysMap.put(AdminDataKeys.CUP_SERVER_ADDRESS, "Presence.Primary.Address");
            tempKeysMap.put(AdminDataKeys.CUP_BACKUP_SERVER_ADDRESS, "Presence.Backup.Address");
            tempKeysMap.put(AdminDataKeys.CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT, "CUP.SRM.LowerFailoverLoginRetryLimit");
            tempKeysMap.put(AdminDataKeys.CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT, "CUP.SRM.UpperFailoverLoginRetryLimit");
            
			// Voicemail and mailstore each carry a primary and one backup server with its own port
			// and protocol. Adding a new setting means adding both the AdminDataKeys constant and
			// its name here.
			tempKeysMap.put(AdminDataKeys.VOICEMAIL_PILOT_NUMBER_KEY, "VoiceMail.PilotNumber");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_PRIMARY_SERVER_KEY, "VoiceMail.Primary.Address");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_PRIMARY_WS_PORT_KEY, "VoiceMail.Primary.SecureMessaging.Port");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_PRIMARY_WS_PROTOCOL_KEY, "VoiceMail.Primary.SecureMessaging.Protocol");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_BACKUP_SERVER_KEY, "VoiceMail.Backup1.Address");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_BACKUP_WS_PORT_KEY, "VoiceMail.Backup1.SecureMessaging.Port");
			tempKeysMap.put(AdminDataKeys.VVM_SYSTEM_BACKUP_WS_PROTOCOL_KEY, "VoiceMail.Backup1.SecureMessaging.Protocol");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_PRIMARY_SERVER, "Mailstore.Primary.Address");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_BACKUP_SERVER, "Mailstore.Backup1.Address");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_PRIMARY_IMAP_PROTOCOL, "Mailstore.Primary.Protocol");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_BACKUP_IMAP_PROTOCOL, "Mailstore.Backup1.Protocol");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_PRIMARY_IMAP_PORT, "Mailstore.Primary.Port");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_BACKUP_IMAP_PORT, "Mailstore.Backup1.Port");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_INBOX_FOLDERNAME, "Mailstore.Inbox.FolderName");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_TRASH_FOLDERNAME, "Mailstore.Trash.FolderName");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_DUAL_FOLDER, "Mailstore.DualFolder");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_ENCRYPTED_CONNECTION, "Mailstore.EncryptConnection");
			tempKeysMap.put(AdminDataKeys.VVM_MAILSTORE_POLLING_INTERVAL, "Mailstore.PollingInterval");

			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_COUNTRY, "Directory.Map.AddressCountry");
			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_LOCATION, "Directory.Map.AddressLocation");
			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_POSTAL_CODE, "Directory.Map.AddressPostalCode");
			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_STATE, "Directory.Map.AddressState");
			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_STREET_ADDRESS, "Directory.Map.AddressStreet");
			tempKeysMap.put(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI, "Directory.ImAddress");

			tempKeysMap.put(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS, "Directory.DisableSecondaryNumberLookups");
			tempKeysMap.put(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS, "Directory.DisableNumberLookups");

			tempKeysMap.put(AdminDataKeys.CALENDARING_INTEGRATION_PRIMARY_SERVER, "Calendar.Primary");

			tempKeysMap.put(AdminDataKeys.AUDIO_USE_AGC, "Audio.UseAGC");
			tempKeysMap.put(AdminDataKeys.AUDIO_AGC_TYPE, "Audio.AGCType");
			tempKeysMap.put(AdminDataKeys.AUDIO_USE_NS, "Audio.UseNS");
			tempKeysMap.put(AdminDataKeys.AUDIO_NS_MODE, "Audio.NSMode");
			tempKeysMap.put(AdminDataKeys.AUDIO_USE_VAD, "Audio.UseVAD");
			tempKeysMap.put(AdminDataKeys.AUDIO_VAD_MODE, "Audio.VADMode");
			tempKeysMap.put(AdminDataKeys.AUDIO_USE_EC, "Audio.UseEC");
			tempKeysMap.put(AdminDataKeys.AUDIO_EC_MODE, "Audio.ECMode");
			tempKeysMap.put(AdminDataKeys.AUDIO_EC_TYPE, "Audio.ECType");

			tempKeysMap.put(AdminDataKeys.WEBCONF_SERVER_KEY, "MeetingPlace.Primary.Address");
			tempKeysMap.put(AdminDataKeys.WEBCONF_PORT_KEY, "MeetingPlace.Primary.Port");
			tempKeysMap.put(AdminDataKeys.WEBCONF_PROTOCOL_KEY, "MeetingPlace.Primary.Protocol");
			tempKeysMap.put(AdminDataKeys.WEBCONF_CERT_LEVEL, "MeetingPlace.CertLevel");
			tempKeysMap.put(AdminDataKeys.WEBCONF_CUSTOM_PATH, "MeetingPlace.CustomPath");
			tempKeysMap.put(AdminDataKeys.WEBCONF_SERVER_TYPE, "MeetingPlace.Primary.ServerType");
			tempKeysMap.put(AdminDataKeys.WEBCONF_SITE_ID, "MeetingPlace.Primary.SiteID");
			tempKeysMap.put(AdminDataKeys.WEBCONF_PARTNER_ID, "MeetingPlace.Primary.PartnerID");

			tempKeysMap.put(AdminDataKeys.SECURITY_CERTIFICATE_DIRECTORY, "Security.CertificateDirectory");

			tempKeysMap.put(AdminDataKeys.IS_IM_COPY_PASTE_ENABLED, "IM.AllowCutAndPaste");
			tempKeysMap.put(AdminDataKeys.IM_MAX_MESSAGE_SIZE, "IM.MaxMsgSize");
			tempKeysMap.put(AdminDataKeys.IM_LOCAL_TRANSCRIPT_ENABLED, "IM.AllowLocalTranscript");

			tempKeysMap.put(AdminDataKeys.COMM_HISTORY_ENTRY_EXPIRY_DAYS, "CallRecord.MaxAge");

			tempKeysMap.put(AdminDataKeys.VIDEO_EXPLICIT_CAMERA_ENABLED, "Video.ExplicitCameraEnabled");
			tempKeysMap.put(AdminDataKeys.VIDEO_ENABLED, "Video.Enabled");

			tempKeysMap.put(AdminDataKeys.INFORM_ON_OTHER_CLIENT_LOGIN, "System.InformOnOtherClientLogin");
                        
                        tempKeysMap.put(AdminDataKeys.VOICEMAIL_USE_CREDENTIALS_FROM_KEY, "Security.VoicemailServiceCredentialsSource");
                        tempKeysMap.put(AdminDataKeys.WEBCONF_USE_CREDENTIALS_FROM_KEY, "Security.WebConfServiceCredentialsSource");
                        
            // The mutable map is no longer referenced after this, so the wrapper is the only view.
            // A put or remove through it, or through the keySet and values views handed out below,
            // throws UnsupportedOperationException.
            CUPConfigKeysMap = Collections.unmodifiableMap(tempKeysMap);
	}

    /**
     * Returns true if the given name is one of the mapped CUP config names
     * @param configName
     */
    public static boolean checkCupConfigKeyIsPresent(String configName) {
        // containsValue compares with equals, so the match is exact and case-sensitive:
        // "tftp.primary" returns false here even though getAdminDataKey maps it to
        // TFTP_ADDRESS_KEY. Null or blank input is rejected before the map is searched.
        if (StringUtils.isNotBlank(configName)
                && CUPConfigKeysMap.containsValue(configName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the dotted name for a key, e.g. CTI_GATEWAY gives "CallControl.Primary.Address".
     * Returns null for a null key or for a key not listed in the table.
     */
    public static String getCUPConfigKey(AdminDataKeys key) {
        if (key == null) {
            return null;
        }

        return CUPConfigKeysMap.get(key);
    }

    /**
     * Reverse lookup by name, ignoring case; a null or blank name returns null without scanning.
     */
    public static AdminDataKeys getAdminDataKey(String configName) {
        if(StringUtils.isBlank(configName)) {
            return null;
        }

        // Linear scan over every entry, since the map is keyed the other way. If two names
        // differed only in case, the key returned would depend on the HashMap iteration order.
        for(AdminDataKeys adKey : CUPConfigKeysMap.keySet()) {
            if(configName.equalsIgnoreCase(CUPConfigKeysMap.get(adKey))) {
                return adKey;
            }
        }
        // No entry matched, e.g. "Directory.Primary.Port", which exists only as a constant above.
        return null;
    }
        
        /**
         * Read-only view of the names, one element per mapped key, in no fixed order.
         */
        public static Collection<String> getCupConfigStrings() {
            return CUPConfigKeysMap.values();
        }
        
        /**
         * Read-only view of the mapped keys; getCUPConfigKey returns null for any key absent here.
         */
        public static Collection<AdminDataKeys> getAdminDataKeys() {
            return CUPConfigKeysMap.keySet();
        }
}
