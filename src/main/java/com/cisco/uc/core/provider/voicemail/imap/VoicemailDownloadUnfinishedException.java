/*
 * Download exception subtype for a download that has not finished; its constructors are
 * package-private, so only this package creates it.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public class VoicemailDownloadUnfinishedException extends VoicemailDownloadException 
{
	VoicemailDownloadUnfinishedException()          {   super();   }
	VoicemailDownloadUnfinishedException(String msg){   super(msg);   }
}
