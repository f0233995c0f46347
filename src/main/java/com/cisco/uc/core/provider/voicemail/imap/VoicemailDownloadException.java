/*
 * Base checked exception for voicemail download problems; its constructors are package-private, so
 * only this package can create it.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public class VoicemailDownloadException extends Exception
{
	VoicemailDownloadException()          { super();          }
	VoicemailDownloadException(String msg) { super(msg); }
}
