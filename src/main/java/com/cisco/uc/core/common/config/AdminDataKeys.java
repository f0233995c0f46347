/*
 * Names each administrator setting of the client as an enum constant that carries two fixed
 * strings: a property key and a registry key. The constructor stores both strings, and
 * getPropertyKey and getRegistryKey are the only ways to read them back, so callers pick a
 * constant and then ask for the key that matches their store. The enum has no method that maps a
 * string back to a constant, and Enum.valueOf matches constant names rather than either key. The
 * constants are grouped by feature (TFTP, CTI, presence, web conferencing, directory, voicemail,
 * audio and others), and the grouping has no effect at run time.
 */
package com.cisco.uc.core.common.config;

/**
 * Admin configuration keys, each pairing a property key with a registry key.
 */
public enum AdminDataKeys {

    /**
     * The property key and the registry key follow different naming schemes here and in most
     * entries, so code that reads both stores must ask for the right key rather than converting
     * one into the other.
     */
    CSF_INTERNAL_DATA_PRESENT("DO_NOT_USE_DATA_PRESENT", "DoNotUse_DataPresent"),

    // TFTP ADDRESS
    TFTP_ADDRESS_KEY("TFTP_ADDRESS", "TftpServer1"),
    /**
     * Primary and backup servers are separate constants that differ only in their numeric suffix.
     * Nothing here links them, so any failover order is decided by the code that reads them.
     */
    TFTP_ADDRESS_BACKUP1_KEY("TFTP_ADDRESS_BACKUP1", "TftpServer2"),
    TFTP_ADDRESS_BACKUP2_KEY("TFTP_ADDRESS_BACKUP2", "TftpServer3"),

    /**
     * The CTI gateway pair repeats the primary/backup pattern, with registry keys numbered 1 and 2
     * instead of a BACKUP suffix.
     */
    CTI_GATEWAY("CTI_GATEWAY", "CtiServer1"),
    CTI_GATEWAY_BACKUP("CTI_GATEWAY_BACKUP", "CtiServer2"),
    USE_CUCM_GROUP_FOR_CTI("USE_CUCM_GROUP_FOR_CTI", "UseCUCMGroupForCti"),

    // Download port for the CTI/JTAPI library
    CTI_GATEWAY_JTAPI_LIB_PORT("CTI_GATEWAY_JTAPI_LIB_PORT", "CtiServerJtapiLibDownloadPort"),

    // Allows CSF device control in deskphone mode
    ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE("ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE",
            "AllowCsfDeviceControlInDeskphone"),

    /*
     * begin CUP related config
     */
    CUP_SERVER_ADDRESS("CUP_SERVER", "CUPServer"),
    /**
     * The property key drops the ADDRESS part of the constant name, so lookups must use the stored
     * string, not the enum name.
     */
    CUP_BACKUP_SERVER_ADDRESS("CUP_BACKUP_SERVER", "CUPBackUpServer"),
    CUP_DOMAIN("CUP_DOMAIN", "CUPDomain"),
    PRESENCE_SERVER_TYPE("PRESENCE_SERVER_TYPE", "PresenceServerType"),
    PRESENCE_LOGIN_USING_JID("PRESENCE_LOGIN_USING_JID", "PresenceLoginUsingJid"),
    GROUPCHAT_OVERRIDE_DOMAIN("GROUPCHAT_OVERRIDE_DOMAIN", "GroupchatOverrideDomain"),
    INFORM_ON_OTHER_CLIENT_LOGIN("INFORM_ON_OTHER_CLIENT_LOGIN", "InformOnOtherClientLogin"),

    /**
     * Each long constant is split over two lines only for layout, and the second string is still
     * the registry key.
     */
    CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT("CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT",
            "CUPSRMUpperFailoverLoginRetryLimit"),
    CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT("CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT",
            "CUPSRMLowerFailoverLoginRetryLimit"),
    // end CUP related config

    WEBCONF_SERVER_KEY("WEBCONF_SERVER", "WebConfServer"),
    /**
     * The web conferencing group shares the WEBCONF_ prefix on the property side and WebConf on
     * the registry side, but the suffixes are not always the same words, for example CERT_LEVEL
     * against ServerValidation.
     */
    WEBCONF_PORT_KEY("WEBCONF_PORT", "WebConfPort"),
    WEBCONF_PROTOCOL_KEY("WEBCONF_PROTOCOL", "WebConfProtocol"),
    WEBCONF_CERT_LEVEL("WEBCONF_CERT_LEVEL", "WebConfServerValidation"),
    WEBCONF_CUSTOM_PATH("WEBCONF_CUSTOM_PATH", "WebConfCustomPath"),
    WEBCONF_SERVER_TYPE("WEBCONF_SERVER_TYPE", "WebConfServerType"),
    WEBCONF_SITE_ID("WEBCONF_SITE_ID", "WebConfSiteId"),
    WEBCONF_PARTNER_ID("WEBCONF_PARTNER_ID", "WebConfPartnerId"),
    WEBCONF_SSO_ENABLED("WEBCONF_SSO_ENABLED", "WebConfSSOEnabled"),
    WEBCONF_SSO_IDENTITY_PROVIDER("WEBCONF_SSO_IDENTITY_PROVIDER", "WebConfSSOIdentityProvider"),
    WEBCONF_LOGIN_FORM_ID("WEBCONF_LOGIN_FORM_ID", "WebConfLoginFormID"),
    WEBCONF_USER_INPUT_NAME("WEBCONF_USER_INPUT_NAME", "WebConfUserInputName"),
    WEBCONF_USER_PASSWORD("WEBCONF_USER_PASSWORD", "WebConfUserPassword"),
    WEBCONF_USER_INPUT_BUTTON("WEBCONF_USER_INPUT_BUTTON", "WebConfInputButton"),
    WEBCONF_SESSION_TICKET("WEBCONF_SESSION_TICKET", "WebConfSessionTicket"),
    WEBCONF_INTERNAL_MEETING_ONLY("WEBCONF_INTERNAL_MEETING_ONLY", "WebConfInternalMeetingOnly"),

    // Native Directory Provider options
    LDAP_SERVER_1("LDAP_SERVER_1", "LDAP_Server_1"),
    /**
     * The base DN entries are numbered 1 to 5 in both key styles, while only one server entry
     * appears above, so the number of DN slots is fixed by this list.
     */
    LDAP_BASE_DN_1("LDAP_BASE_DN_1", "LDAP_SearchBaseDN_1"),
    LDAP_BASE_DN_2("LDAP_BASE_DN_2", "LDAP_SearchBaseDN_2"),
    LDAP_BASE_DN_3("LDAP_BASE_DN_3", "LDAP_SearchBaseDN_3"),
    LDAP_BASE_DN_4("LDAP_BASE_DN_4", "LDAP_SearchBaseDN_4"),
    LDAP_BASE_DN_5("LDAP_BASE_DN_5", "LDAP_SearchBaseDN_5"),
    LDAP_MAX_CACHE_SIZE("LDAP_MAX_CACHE_SIZE", "LDAP_MaxCacheSize"),
    LDAP_RESULT_SET_MAX_SIZE("LDAP_RESULT_SET_MAX_SIZE", "LDAP_ResultSetMaxSize"),

    /**
     * The attribute-name keys use LDAP_AttributeName_ plus a camel-case suffix on the registry
     * side, and the suffix does not always repeat the constant name, for example COMPANY maps to
     * companyName.
     */
    LDAP_ATTRIBUTE_NAME_OBJECTCLASS_KEY("LDAP_ATTRIBUTE_NAME_OBJECTCLASS_KEY", "LDAP_AttributeName_objectclassKey"),
    LDAP_ATTRIBUTE_NAME_OBJECTCLASS_VALUE("LDAP_ATTRIBUTE_NAME_OBJECTCLASS_VALUE",
            "LDAP_AttributeName_objectclassValue"),
    LDAP_ATTRIBUTE_NAME_HARDCODED_FILTER("LDAP_ATTRIBUTE_NAME_HARDCODED_FILTER",
            "LDAP_AttributeName_hardcodedFilter"),
    LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME("LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME", "LDAP_AttributeName_userLogonName"),
    LDAP_ATTRIBUTE_NAME_BUSINESS_PHONE("LDAP_ATTRIBUTE_NAME_BUSINESS_PHONE", "LDAP_AttributeName_businessPhone"),
    LDAP_ATTRIBUTE_NAME_HOME_PHONE("LDAP_ATTRIBUTE_NAME_HOME_PHONE", "LDAP_AttributeName_homePhone"),
    LDAP_ATTRIBUTE_NAME_MOBILE_PHONE("LDAP_ATTRIBUTE_NAME_MOBILE_PHONE", "LDAP_AttributeName_mobilePhone"),
    LDAP_ATTRIBUTE_NAME_OTHER_PHONE("LDAP_ATTRIBUTE_NAME_OTHER_PHONE", "LDAP_AttributeName_otherPhone"),
    /**
     * The property string here is spelled differently from the constant name, so code that builds
     * the key from name() would not find it.
     */
    LDAP_ATTRIBUTE_NAME_COMMON_NAME("LDAP_ATTRIBUTE_NAME_COMNMON_NAME", "LDAP_AttributeName_commonName"),
    LDAP_ATTRIBUTE_NAME_FIRST_NAME("LDAP_ATTRIBUTE_NAME_FIRST_NAME", "LDAP_AttributeName_firstName"),
    LDAP_ATTRIBUTE_NAME_LAST_NAME("LDAP_ATTRIBUTE_NAME_LAST_NAME", "LDAP_AttributeName_lastName"),
    LDAP_ATTRIBUTE_NAME_DISPLAY_NAME("LDAP_ATTRIBUTE_NAME_DISPLAY_NAME", "LDAP_AttributeName_displayName"),
    LDAP_ATTRIBUTE_NAME_EMAIL("LDAP_ATTRIBUTE_NAME_EMAIL", "LDAP_AttributeName_email"),
    LDAP_ATTRIBUTE_NAME_URI("LDAP_ATTRIBUTE_NAME_URI", "LDAP_AttributeName_uri"),
    LDAP_ATTRIBUTE_NAME_PHOTO_URI("LDAP_ATTRIBUTE_NAME_PHOTO_URI", "LDAP_AttributeName_photoUri"),
    LDAP_ATTRIBUTE_NAME_TITLE("LDAP_ATTRIBUTE_NAME_TITLE", "LDAP_AttributeName_title"),
    LDAP_ATTRIBUTE_NAME_COMPANY("LDAP_ATTRIBUTE_NAME_COMPANY", "LDAP_AttributeName_companyName"),
    LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME("LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME",
            "LDAP_AttributeName_userAccountName"),
    LDAP_ATTRIBUTE_NAME_PRIMARY_PHONE_NUMBER_FOR_SEARCHES("LDAP_ATTRIBUTE_NAME_PRIMARY_PHONE_NUMBER_FOR_SEARCHES",
            "LDAP_AttributeName_primaryPhoneNumberForSearches"),
    LDAP_ATTRIBUTE_NAME_STREET_ADDRESS("LDAP_ATTRIBUTE_NAME_STREET_ADDRESS", "LDAP_AttributeName_streetAddress"),
    LDAP_ATTRIBUTE_NAME_LOCATION("LDAP_ATTRIBUTE_NAME_LOCATION", "LDAP_AttributeName_location"),
    LDAP_ATTRIBUTE_NAME_STATE("LDAP_ATTRIBUTE_NAME_STATE", "LDAP_AttributeName_state"),
    LDAP_ATTRIBUTE_NAME_POSTAL_CODE("LDAP_ATTRIBUTE_NAME_POSTAL_CODE", "LDAP_AttributeName_postalCode"),
    LDAP_ATTRIBUTE_NAME_COUNTRY("LDAP_ATTRIBUTE_NAME_COUNTRY", "LDAP_AttributeName_country"),

    /**
     * A single logon domain value, kept apart from the attribute-name group.
     */
    LDAP_USER_LOGON_DOMAIN("LDAP_USER_LOGON_DOMAIN", "LDAP_UserLogonDomain"),

    LDAP_SEARCH_TIME_LIMIT("LDAP_SEARCH_TIME_LIMIT", "LDAP_SearchTimeLimit"),
    LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES("LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES",
            "LDAP_enableWildcardMatchesForPhoneNumberSearches"),

    LDAP_ENABLE_ANONYMOUS_BIND("LDAP_ENABLE_ANONYMOUS_BIND", "LDAP_EnableAnonymousBind"),
    /**
     * The property key adds USER_ to the constant name, which is another case where the constant
     * name and the stored key differ.
     */
    LDAP_SEARCH_FIELDS("LDAP_USER_SEARCH_FIELDS", "LDAP_SearchFields"),
    LDAP_SEARCH_BY_USERNAME("LDAP_SEARCH_BY_USERNAME", "LDAP_SearchByUserName"),
    LDAP_PHONE_NUMBER_MASK("LDAP_PHONE_NUMBER_MASK", "LDAP_PhoneNumberMask"),
    LDAP_URI_SCHEME_NAME("LDAP_URI_SCHEME_NAME", "LDAP_UriSchemeName"),
    LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS("LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS", "LDAP_DisableSecondaryNumberLookups"),
    LDAP_DISABLE_NUMBER_LOOKUPS("LDAP_DISABLE_NUMBER_LOOKUPS", "LDAP_DisableNumberLookups"),

    // Enables the native directory provider
    NATIVE_DIRECTORY("NATIVE_DRIECTORY", "EnableNativeDirectoryProvider"),

    /**
     * Uses the same words in both keys, differing only in letter case and underscore style.
     */
    RTX_MODE("RTX_MODE", "RTX_Mode"),

    VOICEMAIL_PILOT_NUMBER_KEY("VOICEMAIL_PILOT_NUMBER", "VoicemailPilotNumber"),
    CSF_SHUTDOWN_TIMER("CSF_SHUTDOWN_TIMER", "ShutdownTimer"),
    CCMCIP_HOST("CCMCIP_HOST", "CcmcipServer1"),
    CCMCIP_HOST_BACKUP("CCMCIP_HOST_BACKUP", "CcmcipServer2"),
    CCMCIP_CERT_LEVEL("CCMCIP_CERT_LEVEL", "CcmcipServerValidation"),

    DEVICE_PROVIDER_HOST("DEVICE_PROVIDER_HOST", "DeviceProviderServer1"),
    DEVICE_PROVIDER_HOST_BACKUP("DEVICE_PROVIDER_HOST_BACKUP", "DeviceProviderServer2"),
    DEVICE_PROVIDER_CERT_LEVEL("DEVICE_PROVIDER_CERT_LEVEL", "DeviceProviderServerValidation"),
    DEVICE_PROVIDER_TYPE("DEVICE_PROVIDER_TYPE", "DeviceProviderType"),

    SSO_ENABLED_CUCM("SSO_ENABLED_CUCM", "SSO_Enabled_CUCM"),
    SSO_FALLBACK_TO_NON_SSO_CONFIG("SSO_FALLBACK_TO_NON_SSO_CONFIG", "SSO_Fallback_To_Non_SSO_Config"),
    /*
     * VVM specific keys
     */
    VVM_SYSTEM_PRIMARY_SERVER_KEY("vvm.system.server.0", "VVM_SystemServer_0"),
    /**
     * The vvm.* property keys use dotted lower-case paths with .0 for the primary and .1 for the
     * backup, and the registry keys mirror this with _0 and _1. The same index scheme runs through
     * the protocol, port and mailstore entries below.
     */
    VVM_SYSTEM_BACKUP_SERVER_KEY("vvm.system.server.1", "VVM_SystemServer_1"),

    VVM_SYSTEM_PRIMARY_WS_PROTOCOL_KEY("vvm.system.server.vmws.protocol.0", "VVM_SystemServer_VmwsProtocol_0"),
    VVM_SYSTEM_BACKUP_WS_PROTOCOL_KEY("vvm.system.server.vmws.protocol.1", "VVM_SystemServer_VmwsProtocol_1"),
    VVM_SYSTEM_PRIMARY_WS_PORT_KEY("vvm.system.server.vmws.port.0", "VVM_SystemServer_VmwsPort_0"),
    VVM_SYSTEM_BACKUP_WS_PORT_KEY("vvm.system.server.vmws.port.1", "VVM_SystemServer_VmwsPort_1"),

    VVM_MAILSTORE_PRIMARY_SERVER("vvm.mailstore.server.0", "VVM_Mailstore_Server_0"),
    VVM_MAILSTORE_BACKUP_SERVER("vvm.mailstore.server.1", "VVM_Mailstore_Server_1"),

    VVM_MAILSTORE_PRIMARY_IMAP_PROTOCOL("vvm.mailstore.imap.protocol.0", "VVM_Mailstore_ImapProtocol_0"),
    VVM_MAILSTORE_BACKUP_IMAP_PROTOCOL("vvm.mailstore.imap.protocol.1", "VVM_Mailstore_ImapProtocol_1"),
    VVM_MAILSTORE_PRIMARY_IMAP_PORT("vvm.mailstore.imap.port.0", "VVM_Mailstore_ImapPort_0"),
    VVM_MAILSTORE_BACKUP_IMAP_PORT("vvm.mailstore.imap.port.1", "VVM_Mailstore_ImapPort_1"),

    VVM_MAILSTORE_INBOX_FOLDERNAME("vvm.mailstore.inbox.foldername", "VVM_Mailstore_InboxFolderName"),
    VVM_MAILSTORE_TRASH_FOLDERNAME("vvm.mailstore.trash.foldername", "VVM_Mailstore_TrashFolderName"),
    VVM_MAILSTORE_ENCRYPTED_CONNECTION("vvm.mailstore.encrypted.connection", "VVM_Mailstore_EncryptedConnection"),
    VVM_MAILSTORE_POLLING_INTERVAL("vvm.mailstore.polling.interval", "VVM_Mailstore_PollingInterval"),
    VVM_MAILSTORE_DUAL_FOLDER("vvm.mailstore.dual.folder", "VVM_Mailstore_DualFolder"),
    VVM_MAILSTORE_IDLE_ENABLED("vvm.mailstore.idle.enabled", "VVM_Mailstore_IdleEnabled"),
    /**
     * The constant says MINUTE, and both keys abbreviate it to min or Min, so the unit appears
     * only in the key text.
     */
    VVM_MAILSTORE_IDLE_EXPIRE_TIME_IN_MINUTE("vvm.mailstore.idle.expire.time.in.min", "VVM_Mailstore_IdleExpireTimeInMin"),

    VVM_MESSAGEPLAYER_USESTREAMS("vvm.messageplayer.usestreams", "VVM_MessagePlayer_UseStreams"),
    VVM_MESSAGEPLAYER_TYPE("vvm.messageplayer.type", "VVM_MessagePlayer_Type"),

    // Source of credentials for the contact service
    CONTACT_USE_CREDENTIALS_FROM_KEY("CONTACT_USE_CREDENTIALS_FROM", "ContactService_UseCredentialsFrom"),
    // Source of credentials for the phone service
    PHONE_USE_CREDENTIALS_FROM_KEY("PHONE_USE_CREDENTIALS_FROM", "PhoneService_UseCredentialsFrom"),
    // Source of credentials for the voicemail service
    VOICEMAIL_USE_CREDENTIALS_FROM_KEY("VOICEMAIL_USE_CREDENTIALS_FROM", "VoiceMailService_UseCredentialsFrom"),
    // Source of credentials for the web conferencing service
    WEBCONF_USE_CREDENTIALS_FROM_KEY("WEBCONF_USE_CREDENTIALS_FROM", "WebConfService_UseCredentialsFrom"),
    // Default voicemail and web conferencing credentials to the presence credentials
    VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS("VVM_WEBCONF_DEFAULT_TO_PRES_CREDS",
            "VVW_Webconf_Default_To_Presence_Credentials"),

    // communication history
    COMMUNICATION_HISTORY_MAX_NUMBER_OF_LOCAL_RECORDS("COMMUNICATION_HISTORY_MAX_NUMBER_OF_LOCAL_RECORDS",
            "CommunicationHistoryMaxNumberOfLocalRecords"),
    /**
     * The registry key contains a dot, CHS.ExpiryInDaysOfLocalRecords, unlike most registry keys
     * here, and the property key shortens the constant name to CHS.
     */
    COMM_HISTORY_ENTRY_EXPIRY_DAYS("CHS_ENTRY_EXPIRY_DAYS", "CHS.ExpiryInDaysOfLocalRecords"),

    /** softphone startup call back **/
    CSF_STARTUP_CALLBACK("client.startup.callback", "StartupCallback"),

    // stats reporting
    CSF_STATS_SERVER_KEY("CSF_STATS_SERVER", "CsfStatsServer"),
    CSF_STATS_COLLECTION_ENABLED_KEY("CSF_STATS_COLLECTION_ENABLED", "CsfStatsCollectionEnabled"),
    CSF_REPORT_WEB_STATS("CSF_REPORT_WEB_STATS", "ReportWebStats"),

    /**
     * The two bind-port keys are stored and read independently, and nothing in this enum relates
     * one value to the other.
     */
    CSF_START_BIND_PORT("csf.bind.port", "FirstWSDLBindPort"),
    CSF_NUM_BIND_PORTS("csf.bind.numports", "NumWSDLBindPorts"),
    VIDEO_EXPLICIT_CAMERA_ENABLED("VIDEO_EXPLICIT_CAMERA_ENABLED", "VideoExplicitCameraEnabled"),
    VIDEO_ENABLED("VIDEO_ENABLED", "VideoEnabled"),

    /**
     * The audio entries come in use/mode or use/type pairs, and all of them share the
     * audio.settings. property prefix.
     */
    AUDIO_USE_AGC("audio.settings.use_agc", "AudioUseAGC"),
    AUDIO_AGC_TYPE("audio.settings.agc_type", "AudioAGCType"),
    AUDIO_USE_NS("audio.settings.use_ns", "AudioUseNS"),
    AUDIO_NS_MODE("audio.settings.ns_mode", "AudioNSMode"),
    AUDIO_USE_VAD("audio.settings.use_vad", "AudioUseInputVAD"),
    AUDIO_VAD_MODE("audio.settings.vad_mode", "AudioVADMode"),
    AUDIO_USE_EC("audio.settings.use_ec", "AudioUseEC"),
    AUDIO_EC_MODE("audio.settings.ec_mode", "AudioECMode"),
    AUDIO_EC_TYPE("audio.settings.ec_type", "AudioECType"),

    AUDIO_ISAC_ADVERTISED("audio.settings.isac_advertised", "Audio_ISAC_Advertised"),
    AUDIO_ISAC_TARGET_RATE("audio.settings.isac_target_rate", "Audio_ISAC_TargetRate"),
    /**
     * The property key ends in fss while the registry key ends in FFS. Each store is read with its
     * own string exactly as written, so the two are not interchangeable.
     */
    AUDIO_ISAC_USE_FSS("audio.settings.isac_use_fss", "Audio_ISAC_Use_FFS"),
    AUDIO_ISAC_MAX_PAYLOAD_SIZE("audio.settings.isac_max_payload_size", "Audio_ISAC_Max_Payload_Size"),

    AUDIO_CUSTOM_RINGTONE("AUDIO_CUSTOM_RINGTONE", "AudioCustomRingtone"),

    AUTOMATIC_DEVICE_SELECTION_MODE("AUTOMATIC_DEVICE_SELECTION_MODE", "AutomaticDeviceSelectionMode"),
    AUTOMATIC_TETHERED_PHONE_SELECTION("AUTOMATIC_TETHERED_PHONE_SELECTION", "AutomaticTetheredPhoneSelection"),

    SECURITY_CERTIFICATE_DIRECTORY("SECURITY_CERTIFICATE_DIRECTORY", "SECURITY_CertificateDirectory"),

    /**
     * Property and registry keys are identical here, and in several entries below, so either store
     * is addressed with the same text.
     */
    CALENDARING_INTEGRATION_PRIMARY_SERVER ("CALENDARING_INTEGRATION_PRIMARY_SERVER", "CALENDARING_INTEGRATION_PRIMARY_SERVER"),
    
    //Photo URI behavior token, Substitution option
    IS_PHOTO_URI_SUBSTITUTION_REQUIRED("IS_PHOTO_URI_SUBSTITUTION_REQUIRED", "IS_PHOTO_URI_SUBSTITUTION_REQUIRED"),
    /**
     * Both keys repeat the constant's spelling exactly, so any code or configuration that names
     * this setting must use that same spelling.
     */
    PHOTO_URI_SUBSTITUTUION_TOKEN("PHOTO_URI_SUBSTITUTUION_TOKEN", "PHOTO_URI_SUBSTITUTUION_TOKEN"),
    PHOTO_URI_WITH_TOKEN("PHOTO_URI_WITH_TOKEN", "PHOTO_URI_WITH_TOKEN"),
    
    //IM copy and paste
    IS_IM_COPY_PASTE_ENABLED("IS_IM_COPY_PASTE_ENABLED", "IS_IM_COPY_PASTE_ENABLED"),
    
    // IM message input max length
    IM_MAX_MESSAGE_SIZE("IM_MAX_MESSAGE_SIZE", "IM_MAX_MESSAGE_SIZE"),
    
    // IM Local Transcript Enabled
    IM_LOCAL_TRANSCRIPT_ENABLED("IM_LOCAL_TRANSCRIPT_ENABLED", "IM.AllowLocalTranscript"),
    
    /**
     * The device exclusion entries are an exact value and a prefix value, kept as two separate
     * settings.
     */
    EXCLUDED_DEVICES("EXCLUDED_DEVICES","ExcludedDevices"),
    EXCLUDED_DEVICES_PREFIX("EXCLUDED_DEVICES_PREFIX","ExcludedDevicesPrefix"),
    
    DESKPHONE_STARTUP_MODE("DESKPHONE_STARTUP_MODE", "DeskphoneStartupMode"),
    /**
     * Last constant, ended by the semicolon that closes the constant list. A new constant goes
     * before this line, with a comma added, or the field section below will not compile. Adding or
     * reordering constants changes ordinal() and the order of values(), so anything that depends
     * on position shifts with it.
     */
    SOFTPHONE_PORT_RANGE_SPLIT_POLICY("softphone.port.range.split.policy", "Softphone_Port_Range_Split_Policy");

    /**
     * Set once per constant by the constructor, and no setter appears in this enum. Because each
     * constant is a single shared instance, the pair stays the same for every caller.
     */
    private String _propertyKey;
    private String _registryKey;

    /**
     * Constructor for the class
     * 
     * @param propertyKey
     *            admin data property key
     * @param registryKey
     *            key in corresponding registry value
     */
    AdminDataKeys(String propertyKey, String registryKey) {
        // Both arguments are stored as given, with no null or empty check, so a constant defined
        // with a null key would return null from its getter.
        _propertyKey = propertyKey;
        _registryKey = registryKey;
    }

    /***
     * @return _registryKey
     */
    public String getRegistryKey() {
        // Returns the second constructor argument, which is the name used when reading the
        // registry store.
        return _registryKey;
    }

    /**
     * Returns the first constructor argument. Because several property keys differ from their
     * constant names, such as NATIVE_DIRECTORY stored as NATIVE_DRIECTORY, lookups should always
     * go through this value and not through name().
     */
    public String getPropertyKey() {
        return _propertyKey;
    }

}
