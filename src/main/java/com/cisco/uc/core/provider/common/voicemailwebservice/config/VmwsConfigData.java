package com.cisco.uc.core.provider.common.voicemailwebservice.config;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.BaseServerConfigData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Contains configuration information that is provided by CDS and loaded directly from CDS.
 * 
 * This also contains accepted types for configuration values from CDS and loaded from CDS.
 * 
 * Server and user information from CDS is validated and marshalled into a the internal data
 * structure of the object.
 * 
 * Configuration can be marshalled into a Java Properties structure.
 */
public class VmwsConfigData implements Serializable {
	private static final Logger _LOG = Logger.getLogger(VmwsConfigData.class.getSimpleName());

	/**
	 * Config types are matched ignoring case; a value not in this list leaves the config type
	 * null.
	 */
	public static final String[] CONFIG_TYPES = {"test", "manual", "live"};
	public static final String[] PROTOCOLS = {"soap-http", "soap-https", "http", "https"};

	/**
	 * This is also the fallback when the backup index cannot be parsed. It is unboxed into the int
	 * field.
	 */
	public static final Integer DEFAULT_MAX_BACKUP = new Integer(1);

	/**
	 * flagToBoolean maps even positions to true and odd positions to false, so each pair must stay
	 * in the order (true word, false word).
	 */
	public static final String[] FLAGS_VALUES = {"yes", "no", "true", "false", "1", "0", "allow", "deny"};

	public static final String[] VMS_TYPES = {"ciscounity", "ciscounityconnection"};
	
	List _orderedServerList = null;


	String _username = null;

	String _password = null;

	String _encPassword = null;

	/**
	 * This is the highest backup index that init tries. Backup keys 1 through this value inclusive
	 * are read.
	 */
	int _maxBackupIndex = DEFAULT_MAX_BACKUP;

	boolean _allowEmptyPassword = false;
	
	String _configType = null;

	/**
	 * Interface for configuration property names.
	 */
	public interface VmwsCfgProps {

	String VVM_BASE_KEY = "vvm";
	String VVM_BASE_SYSTEM_SERVER_KEY = VVM_BASE_KEY+".system.server";
	String VMWS_BASE_KEY = VVM_BASE_SYSTEM_SERVER_KEY+".vmws";

	String VMWS_MAXIMUM_BACKUP = VMWS_BASE_KEY+".max.backup.index";
	String VMWS_CONFIG_TYPE = VMWS_BASE_KEY+".config.type";
	String VMWS_CONFIG_ALLOW_EMPTY_PASSWORD = VMWS_BASE_KEY+".config.allow.empty.password";
	String VMWS_PRIMARY_HOST = VVM_BASE_SYSTEM_SERVER_KEY+".0";
	String VMWS_PRIMARY_VMSTYPE = VMWS_BASE_KEY+".type.0";
	String VMWS_PRIMARY_PROTOCOL = VMWS_BASE_KEY+".protocol.0";
	String VMWS_PRIMARY_PORT = VMWS_BASE_KEY+".port.0";
	String VMWS_BACKUP1_HOST = VVM_BASE_SYSTEM_SERVER_KEY+".1";
	String VMWS_BACKUP1_VMSTYPE = VMWS_BASE_KEY+".type.1";
	String VMWS_BACKUP1_PROTOCOL = VMWS_BASE_KEY+".protocol.1";
	String VMWS_BACKUP1_PORT = VMWS_BASE_KEY+".port.1";
	String VMWS_CREDENTIALS_USERNAME = VMWS_BASE_KEY+".creds.username";
	String VMWS_CREDENTIALS_PASSWORD = VMWS_BASE_KEY+".creds.password";
	String VMWS_CREDENTIALS_PASSWORD_ENC = VMWS_BASE_KEY+".creds.password.enc";

	}


	
	/**
	 * Create empty instance.
	 */
	public VmwsConfigData() {
		super();
		
		_orderedServerList = new ArrayList();
		_username = null;
		_password = null;
		_encPassword = null;
		_maxBackupIndex = DEFAULT_MAX_BACKUP;
		_allowEmptyPassword = false;
		_configType = null;
	}

	
	/**
	 * Create instance of internal properties marshal into configuration objects.
	 * 
	 * Values have to pass validation or they will be ignored.
	 * 
	 * Failed validations are logged and a value can default if it has default.
	 * 
	 * @param props
	 */
	public VmwsConfigData(Properties props) {
		// Chaining to the empty instance first makes the server list non-null before init adds
		// servers to it.
		this();
		
		// Null props throw here. An empty Properties only logs a warning in init and keeps the
		// defaults.
		if (props != null)
			init(props);
		else
			throw new IllegalArgumentException("Missing/Invalid required parameter: props - missing");
	}

	
	/**
	 * Create instance of internal properties marshal into configuration objects.
	 * 
	 * Values have to pass validation or they will be ignored.
	 * 
	 * Failed validations are logged and a value can default if it has default.
	 * 
	 * @param adminData
	 */
	public VmwsConfigData(CDSConfigData adminData) {
		this();
		
		if (adminData != null)
				init(adminData);
			else
				throw new IllegalArgumentException("Missing/Invalid required parameter: adminData - missing");
	}

	
	/**
	 * Create instance with given data elements
	 * 
	 * @param configType
	 * @param username
	 * @param password
	 * @param isEncPassword
	 * @param allowEmptyPassword
	 * @param serverList
	 */
	public VmwsConfigData(String configType, String username, 
			String password, boolean isEncPassword, boolean allowEmptyPassword, List serverList) {
		// This constructor does not chain to this(), so the server list is exactly the caller's
		// list, which may be null.
		_configType = null;
		
		if (validateConfigType(configType))
			_configType = configType;
			
		_username = username;
		_password = null;
		_encPassword = null;
		
		if (isEncPassword)
			_encPassword = password;			
		else
			_password = password;			

		_allowEmptyPassword = allowEmptyPassword;			
		_orderedServerList = serverList;			

		// The value is derived from the backup ids in the list. For example, ids "primary",
		// "backup1" and "backup3" give 3.
		_maxBackupIndex = findMaxBackupIndexInList();
	}


	/**
	 * Gets the configuration type; @see CONFIG_TYPES;
	 * @return the _configurationType
	 */
	public String getConfigurationType() {
		return _configType;
	}


	/**
	 * Gets the username.
	 * @return the _username
	 */
	public String getUsername() {
		return _username;
	}


	/**
	 * Gets the password.
	 * @return the _password
	 */
	public String getPassword() {
		return _password;
	}


	/**
	 * Gets the encoded password.
	 * @return the _encPassword
	 */
	public String getEncPassword() {
		return _encPassword;
	}


	/**
	 * Does this config has an encoded password.
	 * 
	 * @return boolean
	 */
	public boolean isEncPassword() {
		return (_encPassword != null);
	}


	/**
	 * Does the config allow an empty password for credentials.
	 * @return the _allowEmptyPassword
	 */
	public boolean allowEmptyPassword() {
		return _allowEmptyPassword;
	}

	
	/**
	 * Is a valid set of credentials are set in the configuration?
	 * 
	 * Bases check on if a usernamer exists, if password or encrypted password exists,
	 * and then if an empty password is allowed or not.
	 * 
	 * @return boolean
	 */
	public boolean hasValidCredentialsSet() {
		boolean haveCompleteCredSet = false;
				
		// A username that is null, empty or only whitespace never counts as set.
		if ((_username != null) && (_username.trim().length() > 0)) {
			String password = _password;
			
			// The plain password takes precedence; the encoded one is checked only when the plain
			// one is null.
			if ((password == null) && (_encPassword != null))
				password = _encPassword;
				
			// A missing or blank password is still accepted when empty passwords are allowed.
			if ((password != null) && (password.trim().length() > 0))
				haveCompleteCredSet = true;
			else if (_allowEmptyPassword)
				haveCompleteCredSet = true;
		}
		
		return haveCompleteCredSet;
	}

	
	/**
	 * True if username and password parameters are the same as the values stored in the class.
	 * 
	 * @param username
	 * @param password
	 * @return boolean
	 */
	public boolean isSameCredentials(String username, String password) {
		// Only the plain password field is compared. A config holding only an encoded password
		// therefore never matches a non-null username.
		if ((username == null) && (_username == null) && (password == null) && (_password == null))
			return true;
		else if ((username != null) && (username.equals(_username))) {
			if ((password != null) && (password.equals(_password)))
				return true;
		}
		
		return false;
	}

	
	/**
	 * @param username the _username to set
	 * @param password the _password to set
	 * @param encrypted is this password encrypted, or should the password be plain text?
	 */
	public void setCredentials(String username, String password, boolean encrypted) {
		// Afterwards exactly one password field holds the value and the other is null, so
		// isEncPassword reflects the latest call.
		_username = username;
		
		if (encrypted) {
			_encPassword = password;
			_password = null;
		}
		else {
			_encPassword = null;
			_password = password;
		}
	}


	/**
	 * Gets the ordered server list
	 * @return the _orderedServerList
	 */
	public List getServerList() {
		return _orderedServerList;
	}


	// Private initialization
	//
	/**
	 * Initialize internal values from a CDSConfigData object
	 * 
	 * @param config
	 */
	private void init(CDSConfigData config) {
		if (config == null) {
			_LOG.warn("- out - Missing required argument[config]");
			return;			
		}

		// Admin data keys are converted to property names so both constructors share
		// init(Properties).
		Map adminData = config.getAllAdminData();		
		Properties props = new Properties();
		Iterator entryIt = adminData.entrySet().iterator();

		// An empty map only logs a warning here; init(Properties) then returns early on the empty
		// result.
		if (! entryIt.hasNext()) {
			_LOG.warn("- - AdminData Map is empty");
		}


		while (entryIt.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIt.next();
			AdminDataKeys keyObj = (AdminDataKeys) entry.getKey();
			String value = (String) entry.getValue(); 

			// Properties does not accept null values, so a missing admin value is stored as an
			// empty string.
			if (value == null)
				value = "";
				
			props.setProperty(keyObj.getPropertyKey(), value);
		}
		
		init(props);
	}


	/**
	 * Initialize internal values from a properties object
	 * 
	 * @param props
	 */
	private void init(Properties props) {
		if (props == null) {
			_LOG.warn("- out - Missing required argument[props]");
			return;			
		}
		else if (props.size() == 0) {
			_LOG.warn("- out - Missing configuration data");
			return;			
		}

		String value = null;
		
		value = props.getProperty(VmwsCfgProps.VMWS_CONFIG_TYPE);
		
		if (validateConfigType(value))
			_configType = value;

		// Maximum Backup Index: int : default DEFAULT_MAX_BACKUP
		value = props.getProperty(VmwsCfgProps.VMWS_MAXIMUM_BACKUP, DEFAULT_MAX_BACKUP.toString());
		int max = 0;
		
		try {
			max = Integer.parseInt(value);
		}
		catch (Exception ex) {
			// Any unparsable value, for example "two", falls back to 1. A zero or negative value
			// is kept and results in no backups being read.
			max = DEFAULT_MAX_BACKUP;
		}

		_maxBackupIndex = max;
		
		// Flag: allow empty password: bool: default false
		value = props.getProperty(VmwsCfgProps.VMWS_CONFIG_ALLOW_EMPTY_PASSWORD, "false");
		// Unrecognised flag text such as "maybe" yields false.
		_allowEmptyPassword = flagToBoolean(value, false);
		
		// Credentials for user name: string: no default
		value = props.getProperty(VmwsCfgProps.VMWS_CREDENTIALS_USERNAME, null);
		
		// The generic "voicemail.user" key is used only when the vmws-specific username key is
		// absent.
		if (value == null)
			value = props.getProperty("voicemail.user", null);
			
		_username = value;

		// Credentials for user password: string: no default
		value = props.getProperty(VmwsCfgProps.VMWS_CREDENTIALS_PASSWORD, null);
		
		// When empty passwords are allowed, a missing vmws password becomes "" and
		// "voicemail.password" is not consulted.
		if (value == null) {
			if (_allowEmptyPassword)
				value = "";
			else
				value = props.getProperty("voicemail.password", null);
		}
			
		_password = value;

		// Encrypted credentials for user password: string: no default
		value = props.getProperty(VmwsCfgProps.VMWS_CREDENTIALS_PASSWORD_ENC, null);
		_encPassword = value;

		// Primary Server
		String idKey = null;
		String vmsType = null;
		String protocol = null;
		String host = null;
		String port = null;
		
		idKey = "primary";
		protocol = props.getProperty(VmwsCfgProps.VMWS_PRIMARY_PROTOCOL, null);
		
		// A server is added only with a recognised protocol and a non-empty host; otherwise it is
		// skipped with a warning.
		if (! validateProtocol(protocol))
			_LOG.warn("- out - Server: "+idKey+", Missing required protocol");
		else {
			host = props.getProperty(VmwsCfgProps.VMWS_PRIMARY_HOST, null);
			
			if ((host == null) || (host.length() == 0))
				_LOG.warn("- out - Server: "+idKey+", Missing required host");
			else {
				port = props.getProperty(VmwsCfgProps.VMWS_PRIMARY_PORT, null);

				vmsType = props.getProperty(VmwsCfgProps.VMWS_PRIMARY_VMSTYPE, null);
				
				// An unknown VMS type does not reject the server; it is stored as null.
				if (! validateVmsType(vmsType))
					vmsType = null;
					
				VmwsServerConfigData primaryServer = new VmwsServerConfigData(idKey, vmsType, protocol, host, port);
				// The constructor passes KeyID.NONE to the base class, so the server's role is
				// assigned here.
				primaryServer.setKeyId(BaseServerConfigData.KeyID.PRIMARY);

				_orderedServerList.add(primaryServer);
			}
		}
		
		
		// Backup servers 1 to _maxBackupIndex
		max = _maxBackupIndex+1;

		// The upper bound is exclusive after the +1, so with _maxBackupIndex 2 backups 1 and 2 are
		// read. A missing index is skipped without ending the loop.
		for (int i=1; i<max; i++) {
			// Check for minimum attrabiutes
			idKey = "backup"+i;
			protocol = props.getProperty(VmwsCfgProps.VMWS_BASE_KEY+".protocol."+i, null);
			
			if (! validateProtocol(protocol))
				_LOG.warn("- out - Server: "+idKey+", Missing required protocol");
			else {
				// Host keys have no ".vmws" segment, unlike the protocol, port and type keys.
				host = props.getProperty(VmwsCfgProps.VVM_BASE_SYSTEM_SERVER_KEY+"."+i, null);
				
				if ((host == null) || (host.length() == 0))
					_LOG.warn("- out - Server: "+idKey+", Missing required host");
				else {
					port = props.getProperty(VmwsCfgProps.VMWS_BASE_KEY+".port."+i, null);

					vmsType = props.getProperty(VmwsCfgProps.VMWS_BASE_KEY+".type."+i, null);
					
					if (! validateVmsType(vmsType))
						vmsType = null;

					VmwsServerConfigData backupServer = new VmwsServerConfigData(idKey, vmsType, protocol, host, port);
					backupServer.setKeyId(BaseServerConfigData.KeyID.BACKUP);

					_orderedServerList.add(backupServer);
				}
			}			
		}
	}


	/**
	 * Validates that the value is a know config type; case is ignored.
	 * 
	 * @param type
	 * @return boolean
	 */
	private boolean validateConfigType(String type) {
		if (type == null)
			return false;
		
		int len = CONFIG_TYPES.length;
		
		for (int i=0; i<len; i++)
			if (type.equalsIgnoreCase(CONFIG_TYPES[i]))
				return true;
			
		return false;
	}

	
	/**
	 * Validates that the value is a know protocol type; case is ignored.
	 * 
	 * @param protocol
	 * @return boolean
	 */
	private boolean validateProtocol(String protocol) {
		if (protocol == null)
			return false;
		
		int len = PROTOCOLS.length;
		
		for (int i=0; i<len; i++)
			if (protocol.equalsIgnoreCase(PROTOCOLS[i]))
				return true;
			
		// Emulator specific type
		if (protocol.equalsIgnoreCase("test") || protocol.equalsIgnoreCase("file")) {
			_LOG.warn("- out - TEST Protocol detected and accepted: "+protocol);
			return true;
		}
		
		return false;
	}

	
	/**
	 * Validates that the value is a boolean flag type; case is ignored.
	 * 
	 * @param flag
	 * @return boolean
	 */
	private boolean validateFlag(String flag) {
		if (flag == null)
			return false;
		
		int len = FLAGS_VALUES.length;
		
		for (int i=0; i<len; i++)
			if (flag.equalsIgnoreCase(FLAGS_VALUES[i]))
				return true;

		return false;
	}

	
	/**
	 * Validate and convert flag to boolean using 
	 * odd numbers to represent false and even number to represent true for FLAGS_VALUES;
	 * case is ignored.
	 * 
	 * When invalid flag is supplied returns supplied default value.
	 * 
	 * @param flag
	 * @param defBool
	 * @return boolean
	 */
	private boolean flagToBoolean(String flag, boolean defBool) {
		if (! validateFlag(flag))
			return defBool;
		
		int len = FLAGS_VALUES.length;
		
		// The array position decides the result. "allow" is at index 6 and gives true, while "0"
		// is at index 5 and gives false.
		for (int i=0; i<len; i++)
			if (flag.equalsIgnoreCase(FLAGS_VALUES[i]))
				return ((i%2) == 0);
			
		return defBool;
	}

	
	/**
	 * Validates that the VMS type value is a know vms type; case is ignored.
	 * 
	 * @param type
	 * @return boolean
	 */
	private boolean validateVmsType(String type) {
		if (type == null)
			return false;
		
		int len = VMS_TYPES.length;
		
		for (int i=0; i<len; i++)
			if (type.equalsIgnoreCase(VMS_TYPES[i]))
				return true;
			
		return false;
	}

	
	/**
	 * Walk the server list and determine the highest index of backup
	 * 
	 * @return int
	 */
	private int findMaxBackupIndexInList() {
		// A null or empty list gives 1, not 0.
		if ((_orderedServerList == null) || (_orderedServerList.size() < 1))
			return DEFAULT_MAX_BACKUP;
			
		int highestIndex = 0;
		Iterator lIt = _orderedServerList.iterator();
		
		while (lIt.hasNext()) {
			VmwsServerConfigData scd = (VmwsServerConfigData) lIt.next();
			
			if (scd != null) {
				String idKey = scd.getId();
				
				// "backup" is six characters long, so the number starts at index 6. A non-numeric
				// suffix leaves the index at -1, and it is ignored.
				if ((idKey != null) && (idKey.startsWith("backup")) && (idKey.length() > 6)) {
					int index = -1;
					
					try {
						index = Integer.parseInt(idKey.substring(6));
					} catch (Exception parseEx) {}
					
					if (index > highestIndex) {
						highestIndex = index;
					}
				}
			}
		}
		
		// A list without numbered backups still reports 1, the same as DEFAULT_MAX_BACKUP.
		if (highestIndex < 1)
			highestIndex = DEFAULT_MAX_BACKUP;
			
		return highestIndex;
	}


	/**
	 * Set the pertinent configuration value from internal data.
	 * 
	 * If props object is null a new properties object is created and returned.
	 * 
	 * If primary or backups have invalid attributes they are ignored.
	 * 
	 * Credentials and primary server are manditory and defaults to null or configuration.
	 * 
	 * @param props
	 * @return Properties
	 */
	public Properties marshalConfiguration(Properties props) {
		// A given Properties object is written into and returned, so existing entries under other
		// keys remain.
		Properties outProps = props;
		
		if (outProps == null)
			outProps = new Properties();

		if (_configType != null)
			outProps.setProperty(VmwsCfgProps.VMWS_CONFIG_TYPE, _configType);
					
		// This is always written as "true" or "false", both of which flagToBoolean reads back.
		outProps.setProperty(VmwsCfgProps.VMWS_CONFIG_ALLOW_EMPTY_PASSWORD, Boolean.toString(_allowEmptyPassword));

		outProps.setProperty(VmwsCfgProps.VMWS_MAXIMUM_BACKUP, Integer.toString(_maxBackupIndex));

		if (_username != null)
			outProps.setProperty(VmwsCfgProps.VMWS_CREDENTIALS_USERNAME, _username);

		if (_password != null)
			outProps.setProperty(VmwsCfgProps.VMWS_CREDENTIALS_PASSWORD, _password);

		if (_encPassword != null)
			outProps.setProperty(VmwsCfgProps.VMWS_CREDENTIALS_PASSWORD_ENC, _encPassword);

		if ((_orderedServerList != null) && (_orderedServerList.size() > 0)) {
			Iterator lIt = _orderedServerList.iterator();
	
			while (lIt.hasNext()) {
				VmwsServerConfigData scd = (VmwsServerConfigData) lIt.next();
				String idKey = scd.getId();
				int serverIndex = -1;
				
				if (idKey != null) {
					// "primary" maps to index 0 and "backupN" maps to N. Any other id, including
					// "backup0", stays at -1 and is not written.
					if (idKey.startsWith("primary"))
						serverIndex = 0;
					else if ((idKey.startsWith("backup")) && (idKey.length() > 6)) {
						int index = -1;
						
						try {
							index = Integer.parseInt(idKey.substring(6));
						} catch (Exception parseEx) {}

						if (index > 0)
							serverIndex = index;
								
					}
				}
	
				if (serverIndex < 0) {
					// Found invalid index configuration - cannot write it
				}
				else {
					if (scd.getType() != null)
						outProps.setProperty(VmwsCfgProps.VMWS_BASE_KEY+".type."+serverIndex, scd.getType());

					outProps.setProperty(VmwsCfgProps.VMWS_BASE_KEY+".protocol."+serverIndex, scd.getProtocol());
					
					outProps.setProperty(VmwsCfgProps.VVM_BASE_SYSTEM_SERVER_KEY+"."+serverIndex, scd.getHost());
					outProps.setProperty(VmwsCfgProps.VMWS_BASE_KEY+".port."+serverIndex, scd.getPort());
				}
			}
		}
		
		return outProps;
	}
}
