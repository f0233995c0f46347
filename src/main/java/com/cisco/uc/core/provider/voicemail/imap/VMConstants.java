/*
 * Shared constants for the IMAP voicemail provider: a placeholder caller name, cache file names,
 * download status codes, server connection states and property-change names.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public interface VMConstants
{
	static final String UNKNOWN_CALLER = "Unidentified Caller";
	static final String VMDATAFILENAME = "voicemailbox.dat";
	static final String VMFOLDERFILENAME = "voicemailfolder.dat";

	// Download status flags
	static final int DOWNDLOAD_STATUS_NOTSTARTED = 0;
	/**
	 * Apart from NOTSTARTED at zero, the download status values are distinct powers of two (1, 2,
	 * 4, 8), so each one occupies its own bit.
	 */
	static final int DOWNDLOAD_STATUS_STARTED = 1;
	static final int DOWNDLOAD_STATUS_OK = 2;
	static final int DOWNDLOAD_STATUS_OK_SECURE = 4;
	static final int DOWNDLOAD_STATUS_FAILED = 8;
	

	// States that a VoicemailServer can be in
	public final static int STATUS_CLOSED = 0;
	/**
	 * The server states run upward from closed (0) to connected (3).
	 */
	public final static int STATUS_DISCONNECTED = 1;
	public final static int STATUS_CONNECTING = 2;
	public final static int STATUS_CONNECTED = 3;

	// Voicemail property change notification
	public final static String PROP_FLAG_CHANGED = "PROP_FLAG_CHANGED";
	public final static String PROP_ENVELOPE_CHANGED = "PROP_ENVELOPE_CHANGED";
	public static final String PROP_READ_FLAG = "READ_FLAG";
	public static final String PROP_DELETED_FLAG = "DELETED_FLAG";
	public static final String PROP_RECENT_FLAG = "RECENT_FLAG";
}
