/*
 * Gives each CTL server kind the integer code passed to native lookupCTL.
 */
package cip.sec;

public enum CtlServerType {
	
	TFTP(1), 
	CCM(2), 
	SRST(3), 
	CAPF(4);

	private final int code;
	
	CtlServerType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
