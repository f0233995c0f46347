/*
 * Maps the integer results of native file verification and decryption, codes 12 to 17, to
 * constants; verifyFile and decryptFile in SoftPhoneSecurity both convert through get.
 */
package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum VerifyFileStatus {
	
	SUCCESS(12),
	FAILED(13),
	DECR_SUCCESS(14),
	FILE_NOT_ENCR(15),
	PKEY_MISMATCH(16),
	DECR_FAILED(17);
	
	private static final Map<Integer, VerifyFileStatus> lookup 
    = new HashMap<Integer, VerifyFileStatus>();

	static {
		for(VerifyFileStatus s : EnumSet.allOf(VerifyFileStatus.class))
		     lookup.put(s.status, s);
	}

	private final int status;
	
	VerifyFileStatus(int status) {
		this.status = status;
	}
	
	public static VerifyFileStatus get(int status) { 
	     // Unlisted codes return null.
	     return lookup.get(status); 
	}

}
