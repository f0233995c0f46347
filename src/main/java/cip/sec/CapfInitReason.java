/*
 * Gives each CAPF start reason the integer code passed to native startCapf.
 */
package cip.sec;

public enum CapfInitReason {
	
	MANUAL(1), 
	AUTO(2), 
	PKEY_MISMATCH(3), 
	DECR_FAILURE(4);
	
	private final int code;
	
	CapfInitReason(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
   
}
