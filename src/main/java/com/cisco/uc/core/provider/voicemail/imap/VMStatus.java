package com.cisco.uc.core.provider.voicemail.imap;

import java.text.DateFormat;
import java.util.Date;

/**
 * An VMStatus contains a status of the voicemail server
 * 
 */
public class VMStatus {

	//Voicemail status category
	//   MAIL: the status of fetching voice mail
	//   MEDIA: the status of media operation, such as save, play, recording.
	public final static int CAT_SYSTEM = 0;
	public final static int CAT_MAIL = 1;
	public final static int CAT_MEDIA = 2;
	public final static int CAT_PREFERENCE = 3;
	public final static int CAT_GUI = 4;
	public final static int CAT_AGGREGATED = 5;
	
	/**
	 * Indexed by the CAT_ constants, so the order must match 0 to 5. Any other category makes
	 * getCategoryInString and toString throw ArrayIndexOutOfBoundsException.
	 */
	private final static String[] catogories = {
		"System", "Mail", "Media", "Preference", "Gui", "Aggregated"
	};

	// Voicemail status severity
	public final static int ST_SEV_INFO = 0;					//Normal status
	public final static int ST_SEV_WARNING = 1;				//Warning status
	public final static int ST_SEV_ERROR = 2;					//Error

	/**
	 * Indexed by the ST_SEV_ values 0 to 2. An out-of-range severity throws the same way.
	 */
	private final static String[] severities = {
		"Info", "Warning", "Error"
	};

	// Some common status messages
	public final static String MSG_CONNECTED = "Connected";
	public final static String MSG_CONNECTING = "Connecting";
	public final static String MSG_LOGGED_OFF = "Logged off";
	
	public final static String MSG_USERNAME_NOT_SET = "Username not set";
	public final static String MSG_PASSWORD_NOT_SET = "Password not set";
	public final static String MSG_SERVER_NOT_SET = "Server address not set";
	public final static String MSG_PORT_NOT_SET = "Server port not set";
	public final static String MSG_PORT_INVALID = "Server port invalid";
	public final static String MSG_PORT_REQUIRES_SECURE_CONNECTION = "Port requires secure connection";
	public final static String MSG_FOLDER_NOT_SET = "Folder not set";

	public final static String MSG_NO_NETWORK_CONNECTIVITY = "No network connectivity";
	public final static String MSG_SERVER_NAME_UNRECOGNIZED = "Server name unrecognized";
	public final static String MSG_HOST_UNREACHABLE = "Server host unreachable";
	public final static String MSG_SERVER_UNSUPPORTED = "Server unsupported";
	public final static String MSG_SERVER_UNAVAILABLE = "Server unavailable";
	public final static String MSG_CONNECTION_REFUSE = "Connection refused by server";
	public final static String MSG_REJECTED_BY_SERVER = "Rejected by server";
	public final static String MSG_UNEXPECTED_ERROR = "Unexpected Error";
	public final static String MSG_FAILED_RETRIEVED_VM = "Failed to retrieve voicemails";
	
		
	// Voicemail status category
	private int m_category;
	// Voicemail status severity
	private int m_severity;
	// Voicemail status message
	private String m_message = "";
	// Voicemail status description
	private String m_description = "";
	// Voicemail status "how to fix"
	private String m_fixTip = "";

	// Voicemail status created time
	private long m_timeCreated;
	
	/**
	 * Constructs a new VMStatus
	 * 
	 * @param category		Status of category
	 * @param severity		Status of severity
	 * @param message		Status of message
	 * @param description	Status of description
	 * @param fixTip		Status of "how to fix"
	 */
	public VMStatus(int category, int severity, String message, String description, String fixTip)
	{
		m_category = category;
		m_severity = severity;
		// Null texts become "", so equals can compare them without null checks.
		if ( message != null ) 
			m_message = message;
		if ( description != null ) 
			m_description = description;
		if ( fixTip != null )
			m_fixTip = fixTip;
		// Set only here. VMStatusBucket.add replaces an equal entry so that the newer time is
		// kept.
		m_timeCreated = System.currentTimeMillis();
	}

	public int getCategory()
	{
		return m_category;
	}

	public String getCategoryInString()
	{
		return catogories[m_category];
	}
	
	public int getSeverity()
	{
		return m_severity;
	}
	
	public String getSeverityInString()
	{
		return severities[m_severity];
	}
	
	public String getMessage()
	{
		return m_message;
	}
	
	public String getDescription()
	{
		return m_description;
	}

	public String getFixTip()
	{
		return m_fixTip;
	}
	
	public long getTimeCreated()
	{
		return m_timeCreated;
	}

	public String getTimeCreatedInString()
	{
		// Formatted with the default locale's date and time style.
		return DateFormat.getDateTimeInstance().format(new Date(m_timeCreated));
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer("(");
		buf.append(getCategoryInString());
		buf.append(",");
		buf.append(getSeverityInString());
		buf.append(",");
		buf.append(m_message);
		buf.append(",");
		buf.append(m_description);
		buf.append(",");
		buf.append(m_fixTip);
		buf.append(",");
		buf.append(getTimeCreatedInString());
		buf.append(")");
		
		return buf.toString();
	}

	/**
	 * Ignores the creation time. Two statuses with the same category, severity and texts are
	 * equal.
	 */
	public boolean equals( Object o ) {
		if ( ! ( o instanceof VMStatus )) return false;
		VMStatus status = (VMStatus) o;
		return m_category == status.m_category &&
			m_severity==status.m_severity &&
			m_description.equals(status.m_description) &&
			m_fixTip.equals(status.m_fixTip) &&
			m_message.equals(status.m_message);
	}
}
