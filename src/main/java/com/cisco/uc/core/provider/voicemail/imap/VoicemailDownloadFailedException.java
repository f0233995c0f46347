/*
 * Download exception subtype for a failed download; like its parent, it can only be constructed
 * within this package.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public class VoicemailDownloadFailedException extends VoicemailDownloadException 
{
	VoicemailDownloadFailedException()          {   super();  }
	VoicemailDownloadFailedException(String msg){   super(msg);   }
}
