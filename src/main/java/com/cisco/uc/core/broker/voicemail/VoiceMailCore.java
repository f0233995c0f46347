/*
 * Declares the broker-side voicemail type. It holds re-download and secure-message result codes,
 * plus operations for download status, audio availability, part descriptors and file names, the
 * first failure code, re-downloading and listeners.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.provider.voicemail.imap.PartDescriptor;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailDownloadException;

public interface VoiceMailCore extends VoiceMessageCore {
	public static int REDOWNLOAD_FAILED = -1;
	public static int REDOWNLOAD_OK = 0;
	
    /**
     * Secure-message codes run from 1 to 10, leaving 4 unassigned here.
     */
    public static int SECURE_MESSAGE_SERVER_ACCESS_DENIED                = 1;
    public static int SECURE_MESSAGE_NO_VMWS_SERVER_SUPPORT              = 2;
    public static int SECURE_MESSAGE_NO_PLATFORM_SUPPORT                 = 3;
    public static int SECURE_MESSAGE_SERVER_BUSY                         = 5;
    public static int SECURE_MESSAGE_EXPIRED                             = 6;
    public static int SECURE_MESSAGE_SERVER_CREDENTIAL_REJECTED          = 7;
    public static int SECURE_MESSAGE_SERVER_MISCONFIGURED                = 8;
    public static int SECURE_MESSAGE_DECRYPTION_FAILED                   = 9;
    public static int SECURE_MESSAGE_MAX_RETRY_EXCEEDED                  = 10;
    /**
     * REDOWNLOAD_NONE continues the secure-message numbering instead of sitting with
     * REDOWNLOAD_FAILED and REDOWNLOAD_OK.
     */
    public static int REDOWNLOAD_NONE									 = 11;
        
	void resetDownloadStatus();
	boolean isAudioFileAvailable();
	int isAudioPartAvailable();
	/**
	 * VmwsHelper calls this when a decrypt run ends with retries and no failures, and it ignores
	 * the returned value.
	 */
	int reDownloadContentOfVoicemail();
	/**
	 * VmwsHelper opens each descriptor's file for decryption, so every descriptor that needs
	 * decryption must name a readable file.
	 */
	PartDescriptor[] getVMDescriptors() throws VoicemailDownloadException;
	String[] getVMFilenames() throws VoicemailDownloadException;
	int getFirstFailureStatusCode();
	void addListener(VoicemailListener listener);
	void removeListener(VoicemailListener listener);
}
