/*
 * Holds the voicemail mailbox settings: primary and backup server entries, inbox and trash folder
 * names, the encryption flag, the polling interval, the local directory, and the dual-folder, idle
 * and message-player options. An instance is built in one of four ways: from the field defaults,
 * from explicit values, by copying another instance, or from a Properties object keyed by the
 * public constants. onConfigChange then merges admin data into it, and each field follows its own
 * rule for whether a missing value overwrites it. equals compares every field. The host lookups
 * match a host string against the two server entries, and onMessagePlayerConfigChange reports
 * whether the player settings really changed.
 */
package com.cisco.uc.core.provider.common.voicemail.config;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.BaseServerConfigData;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * Field initializers run before every constructor body. They survive only through the no-arg
 * constructor, because the other three constructors assign every field.
 */
public class VoicemailConfiguration implements Serializable{
	
	/**
	 * Fixed so that instances serialized with this value can still be read back; changing it makes
	 * existing serialized data unreadable.
	 */
	private static final long serialVersionUID = 6083832894670772661L;
	
	/**
	 * Keys read by the Properties constructor. Boolean entries go through Boolean.parseBoolean, so
	 * only a case-insensitive "true" sets a flag.
	 */
	public static final String VOICEMAIL_PRIMARY_SERVER     = "voicemail.primary.server";
	public static final String VOICEMAIL_PRIMARY_PORT       = "voicemail.primary.port";
	public static final String VOICEMAIL_BACKUP_SERVER      = "voicemail.backup.server";
	public static final String VOICEMAIL_BACKUP_PORT        = "voicemail.backup.port";
	public static final String VOICEMAIL_USER               = "voicemail.user";
	public static final String VOICEMAIL_PASSWORD           = "voicemail.password";
	public static final String VOICEMAIL_INBOX_FOLDERNAME   = "voicemail.inboxFolder";
	public static final String VOICEMAIL_TRASH_FOLDERNAME   = "voicemail.trashFolder";
	public static final String VOICEMAIL_ENCRYPTEDCONNECTION= "voicemail.encryptedConnection";
	public static final String VOICEMAIL_POLL_INT_SEC_PROP  = "voicemail.pollInterval";
	public static final String VOICEMAIL_DUAL_FOLDER		= "voicemail.dualFolder";
    public static final String VOICEMAIL_IDLE_ENABLED		= "voicemail.idleEnabled";
    public static final String VOICEMAIL_IDLE_EXPIRE_TIME_IN_MINUTE		= "voicemail.idleExpireTimeInMinute";
    public static final String VOICEMAIL_MESSAGEPLAYER_USE_STREAMS        = "voicemail.messagePlayer.useStreams";
    public static final String VOICEMAIL_MESSAGEPLAYER_TYPE               = "voicemail.messagePlayer.type";

    /**
     * Kept as a string like the other numeric settings; nothing in this class parses it.
     */
    public static final String STR_IDLE_EXPIRE_TIME_MINUTE_DEFAULT = "29";
	/**
	 * Evaluated once when the class loads and ends with File.separator, so a file name such as
	 * VOICEMAIL_DATAFILE can be appended without adding a separator.
	 */
	public static final String VOICEMAIL_DIRNAME            = FileUtilities.getCscAppDataBaseDirectory() + "Voicemail" + File.separator;

	public static final String VOICEMAIL_DATAFILE           = "voicemailbox.dat";

    /**
     * Null only after the no-arg constructor or a setter given null; getServerConfigData,
     * isPrimaryServer and isBackupServer check for null before reading the host.
     */
    private VoicemailServerConfigData   primaryServer = null;
    private VoicemailServerConfigData	backupServer = null;
    private String 						inboxFolderName = "INBOX";
    private String 						trashFolderName = "Deleted Items";
    private boolean                     encryptedConnection     = false;
    /**
     * The interval in seconds, as a string; it is stored and compared, never converted here.
     */
    private String                      pollIntSecProp          = "60";
    private String                      vmDirName               = VOICEMAIL_DIRNAME;
    private boolean                     dualFolder              = true;
    private boolean                     idleEnabled             = true;
    private String                      idleExpireTimeInMinute = STR_IDLE_EXPIRE_TIME_MINUTE_DEFAULT;
    private boolean                     messagePlayerUseStreams = true;
    /**
     * Empty rather than null by default, so hasStringValueChanged treats it the same as a null or
     * blank new type.
     */
    private String                      messagePlayerType       = "";

    /**
     * Leaves every field at its initializer: no servers, "INBOX", "Deleted Items", unencrypted,
     * "60", VOICEMAIL_DIRNAME, and all three flags true.
     */
    public VoicemailConfiguration() { }
    public VoicemailConfiguration(String primaryServer, String primaryPort, String backupServer, String backupPort, String inboxFolder,
    		String trashFolder, String encrypted, String polling, 
    		String vmDirName, boolean dualFolder, boolean idleEnabled, String idleExpireTimeInMinute, boolean messagePlayerUseStreams,
    		String messagePlayerType)
    {
    	// Both server entries are always created, even when the host or port argument is null.
    	this.primaryServer = new VoicemailServerConfigData( BaseServerConfigData.KeyID.PRIMARY, primaryServer, primaryPort);
    	this.backupServer = new VoicemailServerConfigData( BaseServerConfigData.KeyID.BACKUP, backupServer, backupPort);
    	this.inboxFolderName     = inboxFolder;
    	this.trashFolderName   = trashFolder;
    	// Boolean.valueOf gives true only for a case-insensitive "true"; null, "yes" or "1" give
    	// false.
    	this.encryptedConnection = Boolean.valueOf(encrypted);
    	this.pollIntSecProp      = polling;
    	this.vmDirName           = vmDirName;
    	this.dualFolder = dualFolder;
    	this.idleEnabled = idleEnabled;
    	this.idleExpireTimeInMinute = idleExpireTimeInMinute;
    	this.messagePlayerUseStreams = messagePlayerUseStreams;
    	this.messagePlayerType = messagePlayerType;
    }
    
    /**
     * The server entries are shared, not copied. A setHost or setPort on one instance also changes
     * the other.
     */
    public VoicemailConfiguration(VoicemailConfiguration other)
    {
    	this.primaryServer = other.primaryServer;
    	this.backupServer = other.backupServer;
    	this.inboxFolderName = other.inboxFolderName;
    	this.trashFolderName = other.trashFolderName;
    	this.encryptedConnection = other.encryptedConnection;
    	this.pollIntSecProp = other.pollIntSecProp;
    	this.vmDirName = other.vmDirName;
    	this.dualFolder = other.dualFolder;
    	this.idleEnabled = other.idleEnabled;
    	this.idleExpireTimeInMinute = other.idleExpireTimeInMinute;
    	this.messagePlayerUseStreams = other.messagePlayerUseStreams;
    	this.messagePlayerType = other.messagePlayerType;
    }

    /**
     * A missing key yields null for the string fields and false for the flags. For example, a file
     * without voicemail.dualFolder gives dualFolder false, while the no-arg constructor gives
     * true.
     */
    public VoicemailConfiguration(Properties prop)
    {
    	String server = prop.getProperty(VOICEMAIL_PRIMARY_SERVER);
    	String port = prop.getProperty(VOICEMAIL_PRIMARY_PORT);
    	this.primaryServer = new VoicemailServerConfigData( BaseServerConfigData.KeyID.PRIMARY, server, port);
    	server = prop.getProperty(VOICEMAIL_BACKUP_SERVER);
    	port = prop.getProperty(VOICEMAIL_BACKUP_PORT);
    	this.backupServer = new VoicemailServerConfigData( BaseServerConfigData.KeyID.BACKUP, server, port);
        this.inboxFolderName = prop.getProperty(VOICEMAIL_INBOX_FOLDERNAME);
        this.trashFolderName = prop.getProperty(VOICEMAIL_TRASH_FOLDERNAME);
        String encrypted = prop.getProperty(VOICEMAIL_ENCRYPTEDCONNECTION);
        this.encryptedConnection = Boolean.parseBoolean(encrypted);
        this.pollIntSecProp = prop.getProperty(VOICEMAIL_POLL_INT_SEC_PROP);
        // The directory is never read from the properties; it is always the class-wide default.
        this.vmDirName = VOICEMAIL_DIRNAME;
        String dualFolderStr = prop.getProperty(VOICEMAIL_DUAL_FOLDER);
        this.dualFolder = Boolean.parseBoolean(dualFolderStr);
        String idleEnabledStr = prop.getProperty(VOICEMAIL_IDLE_ENABLED);
        this.idleEnabled = Boolean.parseBoolean(idleEnabledStr);
        // If the key is absent this becomes null, not STR_IDLE_EXPIRE_TIME_MINUTE_DEFAULT.
        this.idleExpireTimeInMinute = prop.getProperty(VOICEMAIL_IDLE_EXPIRE_TIME_IN_MINUTE);
        String messagePlayerUseStreamsStr = prop.getProperty(VOICEMAIL_MESSAGEPLAYER_USE_STREAMS);
        this.messagePlayerUseStreams = Boolean.parseBoolean(messagePlayerUseStreamsStr);
        this.messagePlayerType = prop.getProperty(VOICEMAIL_MESSAGEPLAYER_TYPE);
   }

    /**
     * Merges admin data into this instance in place. A null config object or a null admin map
     * leaves every field untouched.
     */
    public void onConfigChange(CDSConfigData cdsConfigData)
    {
        if (cdsConfigData != null)
        {
            Map<AdminDataKeys, String>   dataList = cdsConfigData.getAllAdminData();
            if (dataList != null)
            {
                // prepare for server
                String server = dataList.get(AdminDataKeys.VVM_MAILSTORE_PRIMARY_SERVER);
                String port = dataList.get(AdminDataKeys.VVM_MAILSTORE_PRIMARY_IMAP_PORT);

                // update primary server only if new one is available
                if (server != null && server.length() != 0)
                {
                	// The port is copied as given, even null or empty, once the host is
                	// non-empty. A new entry replaces the old one, so a copy sharing it keeps
                	// its own server.
                	this.primaryServer = new VoicemailServerConfigData(BaseServerConfigData.KeyID.PRIMARY, server, port);
                }

                // update backup server only if its data exist
                server = dataList.get(AdminDataKeys.VVM_MAILSTORE_BACKUP_SERVER);
                port = dataList.get(AdminDataKeys.VVM_MAILSTORE_BACKUP_IMAP_PORT);

                if (server != null && server.length() != 0)
                {
                	this.backupServer = new VoicemailServerConfigData(BaseServerConfigData.KeyID.BACKUP, server, port);
                }

                // inbox folder name: no need for any checking against overwrite
                this.inboxFolderName = dataList.get(AdminDataKeys.VVM_MAILSTORE_INBOX_FOLDERNAME);
                this.trashFolderName = dataList.get(AdminDataKeys.VVM_MAILSTORE_TRASH_FOLDERNAME);

                // For encrypted flag: only update it if there is non-empty string
                String encrypted = dataList.get(AdminDataKeys.VVM_MAILSTORE_ENCRYPTED_CONNECTION);

                // Only a non-empty value replaces the flag. Any text other than a case-insensitive
                // "true", such as "yes", sets it to false.
                if (encrypted != null && encrypted.length() != 0)
                {
                    this.encryptedConnection = Boolean.parseBoolean(encrypted);
                }

                // Polling time: always overwritten
                this.pollIntSecProp = dataList.get(AdminDataKeys.VVM_MAILSTORE_POLLING_INTERVAL);

                // Dual folder flag: only update when new config exist
                String dual = dataList.get(AdminDataKeys.VVM_MAILSTORE_DUAL_FOLDER);
                if(dual != null && dual.length() != 0)
                {
                	this.dualFolder = Boolean.parseBoolean(dual);
                }

                // idle enable flag: only update when new config exist
                String idle = dataList.get(AdminDataKeys.VVM_MAILSTORE_IDLE_ENABLED);
                if(idle != null && idle.length() != 0)
                {
                	this.idleEnabled = Boolean.parseBoolean(idle);
                }
                
                //Idle expire time
                String expireTime = dataList.get(AdminDataKeys.VVM_MAILSTORE_IDLE_EXPIRE_TIME_IN_MINUTE);
                // Copied as text without checking that it is a number, so "abc" would be stored as
                // is.
                if(expireTime != null && expireTime.length() != 0)
                {
                	this.idleExpireTimeInMinute = expireTime;
                }
                
                //Message player config
                String sMessagePlayerUseStreams = dataList.get(AdminDataKeys.VVM_MESSAGEPLAYER_USESTREAMS);
                // Unlike the other flags, a missing or empty value resets this one to true instead
                // of keeping the current value.
                if (sMessagePlayerUseStreams == null || sMessagePlayerUseStreams.equals("")) {
                    this.messagePlayerUseStreams = true; //Default
                } else {
                    this.messagePlayerUseStreams = Boolean.parseBoolean(sMessagePlayerUseStreams);
                }
                // Overwritten unconditionally, so a missing key leaves the type null.
                this.messagePlayerType = dataList.get(AdminDataKeys.VVM_MESSAGEPLAYER_TYPE);
            }
        }
    }

    @Override
    public String toString()
    {
    	// Built by string concatenation. The server entries print through their own toString, or
    	// as "null" when absent. Folder names and the polling interval are not part of the output.
    	String output = new String();

    	output += "\tPrimary Server:            " + this.primaryServer +"\n";
    	output += "\tBackup Server:             " + this.backupServer +"\n";
        output += "\tDir Name:                  " + this.vmDirName +"\n";
        output += "\tEncryptedConnection:       " + this.encryptedConnection +"\n";
        output += "\tDual Folder mode:          " + this.dualFolder +"\n";
        output += "\tIdle Enabled:              " + this.idleEnabled +"\n";
        output += "\tIdle Expired Timer:        " + this.idleExpireTimeInMinute +"\n";
        output += "\tMessage PlayerUse Streams: " + this.messagePlayerUseStreams +"\n";
        output += "\tMessage Player Type:       " + this.messagePlayerType +"\n";

        return output;
    }

    @Override
    public boolean equals(Object obj)
    {
    	// Compares all twelve fields, using null-safe equals for the object fields. Server entries
    	// are compared with their own equals, so an instance made by the copy constructor equals
    	// its source.
    	if (this == obj)
    		return true;
    	if (obj == null)
    		return false;
    	if (getClass() != obj.getClass())
    		return false;

    	VoicemailConfiguration other = (VoicemailConfiguration) obj;

    	if(this.primaryServer == null ? other.primaryServer != null :
       		!this.primaryServer.equals(other.primaryServer))
       	{
    		return false;
    	}

    	if(this.backupServer == null ? other.backupServer != null :
       		!this.backupServer.equals(other.backupServer))
       	{
    		return false;
    	}

    	if(this.inboxFolderName == null ? other.inboxFolderName != null :
       		!this.inboxFolderName.equals(other.inboxFolderName))
       	{
    		return false;
    	}

    	if(this.trashFolderName == null ? other.trashFolderName != null :
           		!this.trashFolderName.equals(other.trashFolderName))
           	{
        		return false;
        	}

    	if(this.encryptedConnection != other.encryptedConnection)
       	{
    		return false;
    	}

    	if(this.pollIntSecProp == null ? other.pollIntSecProp != null :
       		!this.pollIntSecProp.equals(other.pollIntSecProp))
       	{
    		return false;
    	}

   	   	if(this.vmDirName == null ? other.vmDirName != null :
       		!this.vmDirName.equals(other.vmDirName))
       	{
       		return false;
       	}

   	   	if(this.dualFolder != other.dualFolder)
       	{
       		return false;
       	}

   	   	if(this.idleEnabled != other.idleEnabled)
       	{
       		return false;
       	}
   	   	if(this.idleExpireTimeInMinute == null ? other.idleExpireTimeInMinute != null :
   	   			!this.idleExpireTimeInMinute.equals(other.idleExpireTimeInMinute))
   	   	{
   	   		return false;
   	   	}
   	   	if(this.messagePlayerUseStreams != other.messagePlayerUseStreams)
       	{
       		return false;
       	}
   	   	if(this.messagePlayerType == null ? other.messagePlayerType != null :
   	   			!this.messagePlayerType.equals(other.messagePlayerType))
   	   	{
   	   		return false;
   	   	}
   	   	return true;
    }

    /**
     * Returns true when the stream flag differs or the trimmed type differs. The new values are
     * stored either way, so the return value only tells the caller whether to act on them.
     */
    public boolean onMessagePlayerConfigChange(boolean messagePlayerUseStreams, String messagePlayerType) {
        boolean isConfigurationChanged = false;

        if(this.messagePlayerUseStreams != messagePlayerUseStreams) {
            isConfigurationChanged = true;
        }
        // Uses the trimmed, null-as-empty comparison. For example, an old null and a new " " count
        // as unchanged, yet " " is still stored below.
        if(hasStringValueChanged(this.messagePlayerType, messagePlayerType)) {
            isConfigurationChanged = true;
        }

        this.messagePlayerUseStreams = messagePlayerUseStreams;
        this.messagePlayerType = messagePlayerType;

        return isConfigurationChanged;
    }

    /**
     * Null maps to "" and other values are trimmed before the comparison, so null, "" and "  " are
     * all equal, while "Mp" and "mp" differ.
     */
    private boolean hasStringValueChanged(String oldValue, String newValue) {
        String cmpOld = (oldValue==null)? "" : oldValue.trim();
        String cmpNew = (newValue==null)? "" : newValue.trim();

        if( !cmpOld.equals(cmpNew)) {
          return true;
        }
        else {
          return false;
        }
     }


    /**
     * @return the primary
     */
    public VoicemailServerConfigData getPrimaryServer()
    {
        return primaryServer;
    }

    /**
     * @param server new primary data
     */
    public void setPrimaryServer(VoicemailServerConfigData server)
    {
        primaryServer = server;
    }

    /**
     * @return the backup data
     */
    public VoicemailServerConfigData getBackupServer()
    {
        return backupServer;
    }

    /**
     * @param server new backup data
     */
    public void setBackupServer(VoicemailServerConfigData server)
    {
    	backupServer = server;
    }

    /**
     * Returns the entry whose host exactly matches, with a case-sensitive comparison. Primary is
     * checked first, so if both hosts are equal the primary entry wins. A null argument, or no
     * match, returns null.
     */
    public VoicemailServerConfigData getServerConfigData(String server)
    {
    	if(server != null)
    	{
	    	// A missing entry gives a null host, and server.equals(null) is false, so the lookup
	    	// falls through to the backup.
	    	String host = (this.primaryServer == null) ? null : this.primaryServer.getHost();
	    	if(server.equals(host))
	    	{
	    		return this.primaryServer;
	    	}
	    	
	    	host = (this.backupServer == null) ? null : this.backupServer.getHost();
	    	if(server.equals(host))
	    	{
	    		return this.backupServer;
	    	}
    	}
    	
    	return null;
    }

    /**
     * @return the folder name
     */
    public String getFolderName()
    {
        return inboxFolderName;
    }

    /**
     * @param name the folder name to set
     */
    public void setinboxFolderName(String name)
    {
        this.inboxFolderName = name;
    }

    /**
     * @return the folder name
     */
    public String getTrashFolderName()
    {
        return trashFolderName;
    }

    /**
     * @param name the folder name to set
     */
    public void setTrashFolderName(String name)
    {
        this.trashFolderName = name;
    }

    /**
     * @return the encryptedConnection
     */
    public Boolean isEncryptedConnection()
    {
        // The primitive field is boxed, so the result is never null.
        return encryptedConnection;
    }

    /**
     * @param connection set as encrypted connection or not
     */
    public void setEncryptedConnection(boolean connection)
    {
        encryptedConnection = connection;
    }

    /**
     * @return the poll interval in seconds
     */
    public String getPollIntSecProp()
    {
        return pollIntSecProp;
    }

    /**
     * @param intSecProp sec for new poll interval
     */
    public void setPollIntSecProp(String intSecProp)
    {
        pollIntSecProp = intSecProp;
    }


    /**
     * @return the vmDirName
     */
    public String getVmDirName()
    {
        return vmDirName;
    }

    /**
     * @param dirName the vmDirName to set
     */
    public void setVmDirName(String dirName)
    {
        this.vmDirName = dirName;
    }

    /**
     * @return the dual folder mode flag
     */
    public boolean getDualFolderMode()
    {
        return dualFolder;
    }

    /**
     * @param dual to set dual folder mode flag
     */
    public void setDualFolderMode(boolean dual)
    {
        dualFolder = dual;
    }

    /**
     * @return the idle enabled flag
     */
    public boolean getIdleEnableFlag()
    {
        return idleEnabled;
    }

    /**
     * @param flag to set idle enabled flag
     */
    public void setIdleEnabledFlag(boolean flag)
    {
        idleEnabled = flag;
    }

    /**
     * @return the idle expired time in minute
     */
    public String getIdleExpireTimeInMinute() {
      return idleExpireTimeInMinute;
    }

    /**
     * @param min to set idle expired timer in minute
     */
    public void setIdleExpireTimeInMinute(String min) {
      this.idleExpireTimeInMinute = min;
    }

    /**
     * Getter for message player use streams flag.
     * @return streams use flag
     */
    public boolean getMessagePlayerUseStreams() {
      return messagePlayerUseStreams;
    }

    /**
     * Setter for message player use streams flag.
     * @param messagePlayerUseStreams streams use flag
     */
    public void setMessagePlayerUseStreams(boolean messagePlayerUseStreams) {
      this.messagePlayerUseStreams = messagePlayerUseStreams;
    }

    /**
     * Getter for message player type.
     * @return message player type
     */
    public String getMessagePlayerType() {
      return messagePlayerType;
    }

    /**
     * Setter for message player type.
     * @param messagePlayerType message player type.
     */
    public void setMessagePlayerType(String messagePlayerType) {
      this.messagePlayerType = messagePlayerType;
    }
    
    /**
     * check whether this is for primary server
     * 
     * @return true if this is the primary server
     */
    public boolean isPrimaryServer(String server)
    {
    	// False when there is no primary entry, when its host is null, or when server is null;
    	// otherwise true only for an exact, case-sensitive match.
    	String primary = (primaryServer == null) ? null : primaryServer.getHost();
    	if(primary != null &&
           primary.equals(server)) {
    		return true;
    	} else {
    		return false;
        }
    }
    
    /**
     * check whether this is for backup server
     * 
     * @return true if this is the backup server
     */
    public boolean isBackupServer(String server)
    {
        // Same rule as isPrimaryServer, applied to the backup entry's host.
        String backup = (backupServer == null) ? null : backupServer.getHost();
        if(backup != null &&
           backup.equals(server)) {
                return true;
        } else {
                return false;
        }
    }
}
