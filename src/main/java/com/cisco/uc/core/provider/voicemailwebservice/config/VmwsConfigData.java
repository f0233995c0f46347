package com.cisco.uc.core.provider.voicemailwebservice.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Voicemail web service configuration: config type, system wide credentials, the empty password
 * flag and an ordered server list, primary first, then backups by ascending index. It is filled
 * from RCU overlay properties, from explicit values or from another instance, and
 * marshalConfiguration writes it back out.
 */
public class VmwsConfigData
implements Serializable
{

    private static final Log _LOG =
        LogFactory.getLog(VmwsConfigData.class.getName());

    /**
     * RCU Overlay Properties Base Key: Voicemail Systems.
     */
    public static final String      VM_BASE_KEY = "voicemail.system";

    
    //////////////////////////////////////////////////////////////////////////////////////
    //
    // Voicemail Web Service Properties Base Key Definitions
    //
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * RCU Overlay Properties Base Key: Voicemail Web Service.
     */
    public static final String      VMWS_BASE_KEY =
        VM_BASE_KEY + ".vmws";

    /**
     * RCU Overlay Properties: VMWS Maximum Allowed Backups.
     */
    public static final String      VMWS_MAXIMUM_BACKUP =
        VMWS_BASE_KEY + ".max.backup.index";

    /**
     * RCU Overlay Properties: VMWS Configuration Type.
     */
    public static final String      VMWS_CONFIG_TYPE =
        VMWS_BASE_KEY + ".config.type";

    /**
     * RCU Overlay Properties: VMWS Configuration Flag to allow for
     * empty passwords.<br>
     * The default behavior is to not allow empty passwords.<br>
     */
    public static final String      VMWS_CONFIG_ALLOW_EMPTY_PASSWORD =
        VMWS_BASE_KEY + ".config.allow.empty.password";
    

    /**
     * RCU Overlay Properties Base Key: Voicemail Web Service primary 
     * address and address properties.
     */
    public static final String VMWS_PRIMARY_BASE_KEY =
        VM_BASE_KEY + ".primary";

    /**
     * RCU Overlay Properties: Voicemail web service primary address.
     */
    public static final String      VMWS_PRIMARY_HOST = VMWS_PRIMARY_BASE_KEY + ".address";

    /**
     * RCU Overlay Properties: Voicemail web service primary voicemail
     * system type, one of {@link #VMS_TYPES}.<br>
     */
    public static final String VMWS_PRIMARY_VMSTYPE =
        VMWS_PRIMARY_BASE_KEY + ".vms.type";
    
    /**
     * RCU Overlay Properties: Voicemail web service primary protocol
     * to use for connection.<br>
     * The value for this key must be non null and be one of the
     * accepted protocols to be considered a valid value.<br>
     */
    public static final String      VMWS_PRIMARY_PROTOCOL =
        VMWS_PRIMARY_BASE_KEY + ".vmws.protocol";

    /**
     * RCU Overlay Properties: Voicemail web service primary port.<br>
     * Used for setting port specifically for node.<br>
     */
    public static final String      VMWS_PRIMARY_PORT =
        VMWS_PRIMARY_BASE_KEY + ".vmws.port";


    /**
     * RCU Overlay Properties Base Key: Voicemail Web Service sequence
     * backup number.
     */
    public static final String VMWS_BACKUP_BASE_KEY =
        VM_BASE_KEY + ".backup";

    /**
     * RCU Overlay Properties: Voicemail web service backup voicemail
     * system type.
     */
    public static final String  VMWS_BACKUP1_VMSTYPE =
        VMWS_BACKUP_BASE_KEY + "1.vms.type";
    
    /**
     * RCU Overlay Properties: Voicemail web service
     * protocol to use for connection.<br>
     * The value for this key must be non null and be one of the
     * accepted protocols to be considered a valid value.<br>
     */
    public static final String  VMWS_BACKUP1_PROTOCOL =
        VMWS_BACKUP_BASE_KEY + "1.vmws.protocol";

    /**
     * RCU Overlay Properties: Voicemail web service address number
     * # 1.<br>
     * In the sequence of address from primary to last backup, this
     * key is used to define the 2nd address.<br>
     */
    public static final String  VMWS_BACKUP1_HOST =
        VMWS_BACKUP_BASE_KEY + "1.address";
    
    /**
     * RCU Overlay Properties: Voicemail web service backup port.<br>
     * Used for setting port specifically for node.<br>
     */
    public static final String  VMWS_BACKUP1_PORT =
        VMWS_BACKUP_BASE_KEY + "1.vmws.port";

    /**
     * RCU Overlay Properties: Voicemail web service system wide
     * credentials user name.<br>
     */
    public static final String      VMWS_CREDENTIALS_USERNAME =
        VMWS_BASE_KEY + ".creds.username";

    /**
     * RCU Overlay Properties: Voicemail web service system wide
     * credentials password, raw value(non-encrypted).<br>
     * this key is mutually exclusive from the encrypted key
     * variant and should never be used in combination.<br>
     */
    public static final String      VMWS_CREDENTIALS_PASSWORD =
        VMWS_BASE_KEY + ".creds.password";
    
    /**
     * RCU Overlay Properties: Voicemail web service system wide
     * credentials password, encrypted value.<br>
     * this key is mutually exclusive from the raw key
     * variant and should never be used in combination.<br>
     */
    public static final String      VMWS_CREDENTIALS_PASSWORD_ENC =
        VMWS_BASE_KEY + ".creds.password.enc";

    /**
     * VMWS Configuration Types:<br>
     * 
     * <ul>
     * <b>TEST</b>: Config data detected from system test data.<br>
     * </ul>
     * <ul>
     * <b>MANUAL</b>: Config data was detected from manual selection.<br>
     * </ul>
     * <ul>
     * <b>LIVE</b>: Config data was detected from live data.<br>
     * </ul>
     * 
     */
    public static final String[]    CONFIG_TYPES =
    {
            "test",
            "manual",
            "live"
    };

    /**
     * VMWS Configuration known protocols:<br>
     * 
     * <ul>
     * <b>SOAP-HTTP</b>: SOAP over HTTP protocol with no HTTPS encryption.<br>
     * </ul>
     * <ul>
     * <b>SOAP-HTTPS</b>: SOAP over HTTPS protocol with HTTPS encryption.<br>
     * </ul>
     * <ul>
     * <b>HTTP</b>: plain HTTP.<br>
     * </ul>
     * <ul>
     * <b>HTTPS</b>: HTTP with HTTPS encryption.<br>
     * </ul>
     * <ul>
     * The "test" and "file" protocol names are also accepted, with a
     * warning logged when used.<br>
     * </ul>
     * 
     */
    public static final String[]    PROTOCOLS =
    {
        "soap-http",
        "soap-https",
        "http",
        "https"
    };


    /**
     * Default VMWS maximum backup indexes allowed.
     */
    public static final Integer     DEFAULT_MAX_BACKUP = new Integer(5);

    /**
     * VMWS known boolean flag ON/OFF values<br>
     * 
     * <ul>
     * <b>TRUE (on)</b>: values at even indexes mean true, the following
     * odd index holds the matching false value.<br>
     * </ul>
     * <ul>
     * <b>Allow/Deny flag</b>: The last value pair is for usage with password
     * handling, Allow to accept empty passwords, deny to reject it.<br>
     * </ul>
     */
    public static final String[]    FLAGS_VALUES =
    {
        // true/false version:
        "yes",
        "no",
        "true",
        "false",
        "1",
        "0",
        // allow/deny version:
        "allow",
        "deny"
    };

    /**
     * VMWS Voicemail System Types: known and supported.<br>
     * 
     * <ul>
     * <b>ciscounity</b>: Unity Voicemail System.<br>
     * </ul>
     * <ul>
     * <b>ciscounityconnection</b>: Unity Connection Voicemail System.<br>
     * </ul>
     */
    public static final String[]    VMS_TYPES =
    {
        "ciscounity",
        "ciscounityconnection",
    };


    /**
     * Starts empty so init(Properties) can append to it. The explicit and copy constructors
     * replace it with the caller's list, which may be null.
     */
    List          _orderedServerList = new ArrayList();
    String        _username = null;
    String        _password = null;
    String        _encPassword = null;
    /**
     * Unboxed from DEFAULT_MAX_BACKUP, so this is 5 until an init overrides it.
     */
    int           _maxBackupIndex = DEFAULT_MAX_BACKUP;
    boolean       _allowEmptyPassword = false;
    String        _configType = null;

    public VmwsConfigData()
    {
    }
    
    /**
     * A null props throws. An empty Properties object is accepted but only logs a warning, and
     * every field keeps its default.
     */
    public VmwsConfigData(Properties props)
    {
        this();
        if( props != null ) {
            init(props);
        }
        else {
            throw new IllegalArgumentException(
                "Missing/Invalid required parameter: props - missing");
        }
    }
    
    /**
     * Only arguments that are neither Properties nor VmwsConfigData land here, since those pick
     * the more specific constructors. A bare null literal does not compile, because both of those
     * overloads match it. init(Object) passes an empty Properties, so the fields keep their
     * defaults.
     */
    public VmwsConfigData(Object adminData )
    {
        this();
        if( adminData != null ) {
            init(adminData);
        }
        else {
            throw new IllegalArgumentException(
                "Missing/Invalid required parameter: adminData - missing");
        }
    }

    /**
     * Alternate constructor mostly used for testing or in the
     * case of reloading from a known data stored elsewhere.<br>
     * The server list is not copied, this object keeps a reference
     * to the caller's list.<br>
     * 
     * @param  configType
     * @param  username
     * @param  password
     * @param  isEncPassword
     * @param  allowEmptyPassword
     * @param  serverList
     */
    public VmwsConfigData(
        String configType,
        String username,
        String password,
        boolean isEncPassword,
        boolean allowEmptyPassword,
        List serverList)
    {
        this();
        init(configType,
             username,
             password,
             isEncPassword,
             allowEmptyPassword,
             serverList);
    }
    
    /**
     * Copy Constructor: shallow copy, the server list of the
     * original object is shared, not copied.<br>
     * 
     * @param  config
     */
    public VmwsConfigData(VmwsConfigData config)
    {
        //
        // Locally detect if we have a password or an encrypted
        // password, since we will use the same init code
        // to propagate the arguments.
        //
        String password = config.getPassword();
        // If both passwords are set, only the plain one is carried over and the encrypted value is
        // not in the copy.
        boolean isEncPassword = false;
        if( (password == null) && (config.getEncPassword() != null) ) {
            isEncPassword = true;
            password = config.getEncPassword();
        }
        
        // The config type is validated again. _maxBackupIndex is recomputed from the server ids
        // rather than copied.
        init(config.getConfigurationType(),
             config.getUsername(),
             password,
             isEncPassword,
             config.allowEmptyPassword(),
             config.getServerList());
    }

    public String getConfigurationType()
    {
        return _configType;
    }

    
    public String getUsername()
    {
        return _username;
    }
    
    /**
     * Will return the unencrypted password - possibly null -
     * use this method unless you really need the encrypted password
     * value.<br>
     * 
     * @return String
     */
    public String getPassword()
    {
        return _password;
    }
    
    /**
     * Will return the encrypted password - possibly null - use
     * this method only if the password is null and you really need
     * the encrypted password value.<br>
     * 
     * @return String
     */
    public String getEncPassword()
    {
        return _encPassword;
    }
    
    public boolean isEncPassword()
    {
        // True whenever an encrypted value is present, even if a plain password is also set.
        return( _encPassword != null );
    }
    
    public boolean allowEmptyPassword()
    {
        return _allowEmptyPassword;
    }

    /**
     * Needs a username that is not blank. The plain password is checked first, and the encrypted
     * one only when the plain one is null. So a blank plain password hides a set encrypted one:
     * username "u", password " " and encrypted "x" give false unless empty passwords are allowed.
     */
    public boolean hasValidCredentialsSet()
    {
        boolean haveCompleteCredSet = false;
    
        if( (_username != null) && (_username.trim().length() > 0) ) {
            String password = _password;
            
            if( password == null ) {
                if( _encPassword != null ) {
                    password = _encPassword;
                }
            }
    
            if( (password != null) &&
                 (password.trim().length() > 0) ) {
                haveCompleteCredSet = true;
            }
            else if( _allowEmptyPassword ) {
                // A missing or empty password is accepted
                // when empty passwords are allowed.
                haveCompleteCredSet = true;
            }
        }
    
        return haveCompleteCredSet;
    }
    
    /**
     * Keeps exactly one of the two password fields by clearing the other. The empty password flag
     * is left unchanged.
     */
    public void setCredentials(
        String username,
        String password,
        boolean isEncPassword)
    {
        _username = username;
        if( isEncPassword ) {
            _encPassword = password;
            _password = null;
        }
        else {
            _encPassword = null;
            _password = password;
        }
    }
    
    public List getServerList()
    {
        return _orderedServerList;
    }

    /**
     * An unknown config type is stored as null. The list is kept by reference, and its elements
     * must be VmwsServerConfigData, since findMaxBackupIndexInList casts each one.
     */
    private void init(
            String configType,
            String username,
            String password,
            boolean isEncPassword,
            boolean allowEmptyPassword,
            List serverList)
    {
        _configType = null;
        if( validateConfigType(configType) ) {
            _configType = configType;
        }
        _username = username;
        _password = null;
        _encPassword = null;
        if( isEncPassword ) {
            _encPassword = password;
        }
        else {
            _password = password;
        }
        _allowEmptyPassword = allowEmptyPassword;
        _orderedServerList = serverList;
        // Derived from the ids: "primary", "backup2" and "backup7" give 7, and a list with no
        // backupN id gives 5.
        _maxBackupIndex = findMaxBackupIndexInList();
    }
    
    private void init(Object config)
    {
        if( config == null ) {
            _LOG.warn("- out - "+
                          "Missing required argument[config]");
            return;
        }
        // No properties are read from the config object yet,
        // an empty set is used.
        Properties  props = new Properties();
            
        init(props);
    }
    

    // ---------------------------------------------------------
    // This init will only be for overlay properties.
    //
    // ---------------------------------------------------------
    private void init(Properties props)
    {

        if( props == null ) {
            _LOG.warn("- out - "+
                "Missing required argument[props]");
            return;
        }

        // If there is nothing to process, why bother...
        //
        if( props.size() == 0 ) {
            _LOG.warn("- out - "+
            "Missing configuration data");
            return;
        }
        
        String value = null;

        // voicemail configuration data: Type, Max Backup, Creds
        //
        value = props.getProperty(VMWS_CONFIG_TYPE);
        // A missing or unknown type leaves _configType as it was, which is null for a new object.
        if( validateConfigType(value) ) {
            _configType = value;
        }
        
        value = props.getProperty(VMWS_MAXIMUM_BACKUP,
            DEFAULT_MAX_BACKUP.toString());
        // A non-numeric value falls back to 5. Zero or a negative number is kept as is, and then
        // no backup keys are read, only the primary.
        int max = 0;
        try {
            max = Integer.parseInt(value);
        }
        catch( Exception ex ) {
            max = DEFAULT_MAX_BACKUP.intValue();
        }
        _maxBackupIndex = max;
        
        value = props.getProperty(VMWS_CONFIG_ALLOW_EMPTY_PASSWORD,
             "false");
        // Even entries of FLAGS_VALUES mean true, so "yes", "true", "1" and "allow" enable it. An
        // unknown value such as "on" keeps the default false.
        _allowEmptyPassword =
            flagToBoolean(value, false);

        value = props.getProperty(VMWS_CREDENTIALS_USERNAME, null);
        _username = value;

        value = props.getProperty(VMWS_CREDENTIALS_PASSWORD, null);
        // With empty passwords allowed, a missing plain key becomes "" only when the encrypted
        // key is also absent, so the two fields are not both set from a single key.
        if( (value == null ) && (_allowEmptyPassword) &&
             (props.getProperty(VMWS_CREDENTIALS_PASSWORD_ENC, null) == null) ) {
            // Empty passwords allowed: a missing password becomes empty.
            value = "";
        }
        _password = value;

        value = props.getProperty(VMWS_CREDENTIALS_PASSWORD_ENC, null);
        // Read independently of the plain key, so both fields are set when both keys are present.
        _encPassword = value;

        // voicemail primary configuration:
        //
        String idKey = null;
        String vmsType = null;
        String protocol = null;
        String host = null;
        String port = null;
        
        idKey = "primary";

        // A server needs a valid protocol and a non-null host, otherwise it is skipped with a
        // warning. The port may be missing. An unknown vms type is stored as null and does not
        // reject the server.
        protocol = props.getProperty(VMWS_PRIMARY_PROTOCOL, null);
        if( validateProtocol(protocol) ) {
    
            host = props.getProperty(VMWS_PRIMARY_HOST, null);
            if( host != null ) {
                port = props.getProperty(VMWS_PRIMARY_PORT, null);
                vmsType = props.getProperty(VMWS_PRIMARY_VMSTYPE, null);
                if( !(validateVmsType(vmsType)) ) {
                    vmsType = null;
                }
                // Added before any backup, so a configured primary is always at index 0.
                _orderedServerList.add(
                    new VmwsServerConfigData(
                        idKey,
                        vmsType,
                        protocol,
                        host,
                        port) );
            }
            else {
                _LOG.warn("- out - Server: " + idKey +
                          ", Missing required host");
            }
        }
        else {
            _LOG.warn("- out - Server: " + idKey + ", Missing required protocol");
        }
    
        // voicemail backup configuration:
        // backups 1 to _maxBackupIndex, added after the primary in order.
        //
        max = _maxBackupIndex + 1;
        // Backups are probed from 1 to _maxBackupIndex, and gaps are allowed: with backup1 missing
        // and backup2 present the list holds primary, backup2. Keys above the maximum, such as
        // backup6 with the default 5, are never read.
        for(int i=1; i < max; i++) {
            idKey = "backup" + i;
            // For i = 3 this gives voicemail.system.backup3. The keys read are then
            // voicemail.system.backup3.vmws.protocol, .address, .vmws.port and .vms.type, the same
            // pattern as the BACKUP1 constants.
            final String baseKey = VMWS_BACKUP_BASE_KEY + i;
            
            protocol = props.getProperty(baseKey + ".vmws.protocol", null);
            if( validateProtocol(protocol) ) {
        
                host = props.getProperty(baseKey + ".address", null);
                if( host != null ) {
                    port = props.getProperty(baseKey + ".vmws.port", null);
                    vmsType = props.getProperty(baseKey + ".vms.type", null);
                    if( !(validateVmsType(vmsType)) ) {
                        vmsType = null;
                    }
                    _orderedServerList.add(
                        new VmwsServerConfigData(
                            idKey,
                            vmsType,
                            protocol,
                            host,
                            port) );
                }
                else {
                    _LOG.warn("- out - Server: " + idKey +
                              ", Missing required host");
                }
            }
            else {
                _LOG.warn("- out - Server: " + idKey + ", Missing required protocol");
            }
        }
    
    }

    private boolean validateConfigType(String type)
    {
        if( type == null ) {
            return false;
        }
        
        int len = CONFIG_TYPES.length;
        for (int i = 0; i < len; i++) {
            if( type.equalsIgnoreCase(
                CONFIG_TYPES[i]) ) {
                return true;
            }
        }
        return false;
    }

    private boolean validateProtocol(String protocol)
    {
        if( protocol == null ) {
            return false;
        }
        
        // The match is case-insensitive, and the value is stored as given, so "HTTPS" stays upper
        // case.
        int len = PROTOCOLS.length;
        for (int i = 0; i < len; i++) {
            if( protocol.equalsIgnoreCase(
                    PROTOCOLS[i]) ) {
                return true;
            }
        }
            
        //
        // Also accept the "test" and "file" protocol names,
        // logging a warning as a reminder.
        //
        if( (protocol.equalsIgnoreCase("test")) ||
              (protocol.equalsIgnoreCase("file")) ) {
            _LOG.warn("- out - TEST Protocol detected and accepted: " +
                protocol);
            return true;
        }
        
        //
        // Reject all remaining protocol names.
        //
        return false;
    }
    
    /**
     * This method validates if the string object is a valid
     * boolean flag, compared case-insensitively with the
     * values in the static constant.<br>
     * <br>null is handled by returning false.<br>
     * 
     * @param flag
     * @return true if the flag is a known value
     */
    private boolean validateFlag(String flag)
    {
        if( flag == null ) {
            return false;
        }
        
        int len = FLAGS_VALUES.length;
        for (int i = 0; i < len; i++) {
            if( flag.equalsIgnoreCase(
                    FLAGS_VALUES[i]) ) {
                return true;
            }
        }
        return false;
        
    }

    /**
     * This method will take a boolean flag value and
     * convert it to a boolean.<br>
     * <br>
     * Allows the flag to be written as true/false or
     * allow/deny values.<br>
     * 
     * @param flag
     * @param defBool
     * @return the flag value, or defBool if the flag is unknown
     */
    private boolean flagToBoolean(
                    String flag,
                    boolean defBool )
    {
        if( !validateFlag(flag) ) {
            return defBool;
        }
        
        int len = FLAGS_VALUES.length;
        for (int i = 0; i < len; i++) {
            if( flag.equalsIgnoreCase(FLAGS_VALUES[i]) ) {
                // Relies on FLAGS_VALUES holding true/false pairs: an even index is the true value
                // and the next odd one its false value. For example "allow" at 6 is true and
                // "deny" at 7 is false. Adding a single unpaired value shifts every later pairing.
                return((i%2) == 0);
            }
        }
        
        return defBool;
    }

    private boolean validateVmsType(String type)
    {
        if( type == null ) {
            return false;
        }
        
        int len = VMS_TYPES.length;
        for (int i = 0; i < len; i++) {
            if( type.equalsIgnoreCase(
                    VMS_TYPES[i]) ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This method detects and returns the maximum server backup index.<br>
     * It scans the server ids for the prefix "backup" followed by
     * an integer index.<br>
     * The default is returned if no index of 1 or more is found.<br>
     * 
     * @return int
     */
    private int findMaxBackupIndexInList()
    {
        
        if( (_orderedServerList == null) ||
            (_orderedServerList.size() <= 0) ) {
            return DEFAULT_MAX_BACKUP.intValue();
        }
        
        int highestIndex = 0;
        
        String idKey = null;
        VmwsServerConfigData server = null;
        final Iterator iterator = _orderedServerList.iterator();
        while( iterator.hasNext() ) {
            
            // Throws ClassCastException for any element that is not a VmwsServerConfigData. Null
            // elements are skipped.
            server = (VmwsServerConfigData)iterator.next();
            if( server != null ) {
            
                idKey = server.getId();
                // "backup" is six characters, so a bare "backup" id is skipped and the rest must
                // parse as an integer. "backup12" gives 12, while "backupX" gives -1 and "backup0"
                // gives 0, and neither raises the maximum.
                if( (idKey != null) && 
                     (idKey.startsWith("backup")) &&
                     (idKey.length() > 6) ) {
                    int index = -1;
                    
                    try {
                        index = Integer.parseInt(
                            idKey.substring(6) );
                    }
                    catch( Exception ex ) {
                        // no integer, no index: server is ignored
                    }
                    if( index > highestIndex ) {
                        highestIndex = index;
                    }
                }
            }
        }
        
        // Invalid 0 or less value
        if( highestIndex < 1 ) {
            return DEFAULT_MAX_BACKUP.intValue();
        }
        
        return highestIndex;
    }

    /**
     * This method will store the configuration data
     * to a Properties object that is accessible by
     * the caller.<br>
     * No checks will be done for duplicates.<br>
     * A new Properties object is created if props is null.<br>
     * 
     * @param props
     * @return the filled Properties object
     */
    public Properties marshalConfiguration(
                    Properties props)
    {
        // Keys already in props are overwritten, but keys not set here, such as those of servers
        // no longer in the list, stay in place.
        Properties outProps = props;

        if( outProps == null ) {
            outProps = new Properties();
        }
        
        if( _configType != null ) {
            outProps.setProperty(VMWS_CONFIG_TYPE, _configType);
        }

        // Written as "true" or "false", which flagToBoolean reads back.
        outProps.setProperty(VMWS_CONFIG_ALLOW_EMPTY_PASSWORD,
            Boolean.toString(_allowEmptyPassword) );

        outProps.setProperty(VMWS_MAXIMUM_BACKUP,
            Integer.toString(_maxBackupIndex) );
                
        if( _username != null ) {
            outProps.setProperty(VMWS_CREDENTIALS_USERNAME, _username);
        }
        // Both password keys are written when both fields are set.
        if( _password != null ) {
            outProps.setProperty(VMWS_CREDENTIALS_PASSWORD, _password);
        }
        if( _encPassword != null ) {
            outProps.setProperty(VMWS_CREDENTIALS_PASSWORD_ENC, _encPassword);
        }
        
        if( (_orderedServerList != null)
             && (_orderedServerList.size() > 0) ) {
            
            VmwsServerConfigData server = null;
            final Iterator iterator = _orderedServerList.iterator();
            while( iterator.hasNext() ) {
                server = (VmwsServerConfigData)iterator.next();
                // Server keys are the voicemail base key plus the server id, so id "backup1" gives
                // voicemail.system.backup1.vmws.protocol, .address and .vmws.port, the keys that
                // init(Properties) reads.
                final String baseKey = VM_BASE_KEY + "." +
                    server.getId();

                if( server.getType() != null ) {
                    outProps.setProperty(baseKey + ".vms.type", server.getType());
                }
                // Protocol and host must be non-null, because Properties, being a Hashtable,
                // throws NullPointerException on a null value. Each list element must be non-null
                // too, since getId is called on it.
                outProps.setProperty(baseKey + ".vmws.protocol", server.getProtocol());
                outProps.setProperty(baseKey + ".address", server.getHost());
                if( server.getPort() != null ) {
                    outProps.setProperty(baseKey + ".vmws.port", server.getPort());
                }
            }
        }

        return outProps;
    }
}
