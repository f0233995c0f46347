/*
 * Checked exception carrying an optional message; it adds nothing beyond Exception itself.
 */
package com.cisco.uc.core.provider.voicemail.imap;

public class NonVoicemailException extends Exception
{
	public NonVoicemailException()                         {      super();  }
	public NonVoicemailException(String message) { super(message);  }
}
