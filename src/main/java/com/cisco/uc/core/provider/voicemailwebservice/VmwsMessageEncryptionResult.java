/*
 * Mutable holder for one encryption result; code stays -1 until set.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

import java.io.InputStream;

public class VmwsMessageEncryptionResult {
	public String keyId = null;
	public int code = -1;
	public InputStream iStream = null;
	public byte[] blob = null;
}
