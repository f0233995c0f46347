package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

/**
 * Simple listener interface for receiving callbacks when Voicemail is added/removed
 * and its properties changed 
 *
 */
public interface VoicemailListener {
	/**
	 * Voicemail added
	 * @param voicemail
	 */
	void handleVoicemailAdd(Voicemail voicemail);
	/**
	 * Voicemail removed
	 * @param voicemail
	 */
	void handleVoicemailRemove(Voicemail voicemail);
	/**
	 * Voicemail property changed
	 * @param voicemail
	 * @param propertyName
	 */
	void handleVoicemailPropertyChanged(Voicemail voicemail, String propertyName);
	/**
	 * Voicemail download status changed
	 * @param voicemail
	 * @param oldStatus
	 * @param newStatus
	 */
	void handleVoicemailDownloadStatusChange(Voicemail voicemail, int oldStatus, int newStatus);
	/** 
	 * Voicemailbox opened
	 */
	void handleVoicemailboxOpened();
	/** 
	 * Voicemailbox closed
	 */
	void handleVoicemailboxClosed();
}
