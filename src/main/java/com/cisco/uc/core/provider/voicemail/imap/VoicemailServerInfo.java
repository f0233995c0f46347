/*
 * Holds the IMAP voicemail connection settings in one lazily created shared instance. init sets
 * every field in one step. onConfigChange and onServerConfigChange compare the incoming values
 * with the current ones, report whether anything differs, and then store the new values either
 * way. Credentials are compared and stored separately through isCredentialsChanged and
 * onCredentialChange. String comparisons ignore surrounding whitespace and treat null as empty.
 * Before init the defaults are port 143, INBOX, "Deleted Items", 60-second polling, and IDLE
 * enabled with a 29-minute expiry.
 */
package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.util.Properties;

import org.apache.commons.logging.Log;

public class VoicemailServerInfo
{
	static Log logger = LoggingMgr.getLogger(VoicemailServerInfo.class.getPackage().getName());

	public static final String PROPERTY_FILE = "/etc/voicemail.properties";
	
	public static final int IDLE_EXPIRE_TIME_MINUTE_DEFAULT = 29;
	
	private static VoicemailServerInfo m_instance = null;

	public static VoicemailServerInfo getInstance() {
		if (m_instance == null) 
			m_instance = new VoicemailServerInfo();
		return m_instance;
	}
	
	private String m_server;
	private String m_port = "143"; //default port
	private String m_user;
	private String m_password;
	private String m_inboxFolderName = "INBOX";
	private String m_trashFolderName = "Deleted Items";
	private boolean m_encryptedConnection = false;
	private String m_pollIntSecProp = "60";
	private String m_vmDirName;
	private boolean m_dualFolder = true;
	private boolean m_idleEnabled = true;
	private String m_idleExpireTimeInMinute = Integer.toString(IDLE_EXPIRE_TIME_MINUTE_DEFAULT);

	private static Properties m_propertyList = new Properties(); 

	private VoicemailServerInfo() {
	}
	
	public void init(String server, String port, String user, String password, 
			String inboxFolderName, String trashFolderName, 
			boolean encrypted, String pollingInterval,
			String dirName, boolean dualFolder, 
			boolean idleEnabled, String idleExpireTime) {

		m_server = server;
		m_port = port;
		m_user = user;
		m_password = password;	
		// A null or empty inbox name keeps the current name (INBOX by default). Every other field,
		// including the trash folder, is taken as given even when it is null.
		if (inboxFolderName!=null && !inboxFolderName.isEmpty())
			m_inboxFolderName = inboxFolderName;
		m_trashFolderName = trashFolderName;
		m_encryptedConnection = encrypted;
		m_pollIntSecProp = pollingInterval;
		m_vmDirName = dirName;
		m_dualFolder = dualFolder;
		m_idleEnabled = idleEnabled;
		m_idleExpireTimeInMinute = idleExpireTime;
	}
	
	public boolean onConfigChange (String server, String port, 
			String inboxFolderName, String trashFolderName, 
			boolean encrypted, String pollingInterval, 
			String dirName, boolean dualFolder, 
			boolean idleEnabled, String idleExpireTime) {

		// Every field is checked rather than stopping at the first difference. The result is the
		// same either way, since each check only sets the flag.
		boolean isConfigurationChanged = false;
		
		//Check whether the configuration is changed
		if (hasStringValueChanged(this.m_server, server)) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_port, port)) {
				isConfigurationChanged = true;
		}
		// A null or empty inbox name is ignored here and in the assignment below, so it never
		// counts as a change. For example, passing "" while the name is INBOX reports no change
		// for this field.
		if (inboxFolderName!=null && !inboxFolderName.isEmpty()
				&& hasStringValueChanged(this.m_inboxFolderName, inboxFolderName)) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_trashFolderName, trashFolderName)) {
				isConfigurationChanged = true;
		}
		if (this.m_encryptedConnection != encrypted) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_pollIntSecProp, pollingInterval)) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_vmDirName, dirName)) {
				isConfigurationChanged = true;
		}
		if (this.m_dualFolder != dualFolder) {
				isConfigurationChanged = true;
		}
		if (this.m_idleEnabled != idleEnabled) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_idleExpireTimeInMinute, idleExpireTime)) {
			isConfigurationChanged = true;
		}		
		
		// The new values are stored even when nothing changed. So old "143" and new " 143 " report
		// no change, yet m_port becomes " 143 ".
		m_server = server;
		m_port = port;
		if (inboxFolderName!=null && !inboxFolderName.isEmpty())
			m_inboxFolderName = inboxFolderName;
		m_trashFolderName = trashFolderName;
		m_encryptedConnection = encrypted;
		m_pollIntSecProp = pollingInterval;
		m_vmDirName = dirName;
		m_dualFolder = dualFolder;
		m_idleEnabled = idleEnabled;
		m_idleExpireTimeInMinute = idleExpireTime;
		
		return isConfigurationChanged;
	}

	public void onCredentialChange (String user, String password) {
		m_user = user;
		m_password = password;	
	}
	
	/**
	 * Only compares the values and does not store them; onCredentialChange is what keeps the new
	 * pair.
	 */
	public boolean isCredentialsChanged (String user, String password) {
		return hasStringValueChanged(this.m_user, user) ||
			hasStringValueChanged(this.m_password, password); 
	}

	/**
	 * Uses the same compare-then-store pattern as onConfigChange, limited to host and port.
	 */
	public boolean onServerConfigChange (String server, String port) {
		
		boolean isConfigurationChanged = false;
		//Check whether the configuration is changed
		if (hasStringValueChanged(this.m_server, server)) {
				isConfigurationChanged = true;
		}
		if (hasStringValueChanged(this.m_port, port)) {
				isConfigurationChanged = true;
		}
		m_server = server;
		m_port = port;
		
		return isConfigurationChanged;
	}
	
	/**
	 * Trims both values and maps null to empty, so null, "" and "  " all count as equal, and so do
	 * "143" and " 143".
	 */
	private boolean hasStringValueChanged(String oldValue, String newValue) {
		String cmpOld = (oldValue == null) ? "" : oldValue.trim();
		String cmpNew = (newValue == null) ? "" : newValue.trim();
		return !cmpOld.equals(cmpNew);
	}
	
	public String getInboxFolderName() {
		return m_inboxFolderName;
	}
	public String getTrashFolderName() {
		return m_trashFolderName;
	}
	public String getPassword() {
		return m_password;
	}
	public String getPort() {
		return m_port;
	}
	public String getServer() {
		return m_server;
	}
	public String getUser() {
		return m_user;
	}
	public boolean isEncryptedConnection() {
		return m_encryptedConnection;
	}
	public String getPollIntSecProp() {
		return m_pollIntSecProp;
	}
	public String getVmDirName() {
		return m_vmDirName;
	}
	public boolean isDualFolder() {
		return m_dualFolder;
	}
	public boolean isIdleEnabled() {
		return m_idleEnabled;
	}
	public String getIdleExpireTimeInMinute() {
		return m_idleExpireTimeInMinute;
	}	
	
	@Override
	public String toString() {
		StringBuffer oBuf = new StringBuffer();
		// Includes the user name but not the password.
		oBuf.append("Server[Host=" + m_server + ", Port=" + m_port + ", Secure=" + m_encryptedConnection + ", user=" + m_user + "]\n");
		oBuf.append("\tMailbox[DualFolder=" + m_dualFolder + ", Inbox=" + m_inboxFolderName + ", Trash=" + m_trashFolderName + "]\n");
		oBuf.append("\tIdle   [Enabled=" + m_idleEnabled + ", Timeout=" + m_idleExpireTimeInMinute + "(min)]\n");
		// Polling is shown as enabled exactly when IDLE is disabled. The labels give the poll
		// interval in seconds and the IDLE timeout in minutes.
		oBuf.append("\tPolling[Enabled=" + !m_idleEnabled + ",Interval=" + m_pollIntSecProp + "(sec)]");
		return oBuf.toString();
	}
}
