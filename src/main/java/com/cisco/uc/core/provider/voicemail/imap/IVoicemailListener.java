/*
 * Callback interface for mailbox lifecycle changes and per-voicemail events: property changes,
 * download status transitions with old and new codes, additions and removals.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public interface IVoicemailListener
{
	void handleVoicemailboxOpened();
	void handleVoicemailboxOffline();
	void handleVoicemailboxClosed();

	void handleVoicemailPropertyChange(Voicemail vm, String propName);
	void handleVoicemailDownloadStatusChange(Voicemail vm, int oldStatus, int newStatus);
	void handleVoicemailAdd(Voicemail vm);
	void handleVoicemailRemove(Voicemail vm);
}
