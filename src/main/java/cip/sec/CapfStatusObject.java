/*
 * Holds the latest CAPF address, status and reason in static fields shared by the whole process;
 * setValue replaces all three together, and the getters read them back.
 */
package cip.sec;

/**
 * A CAPF status object is callback object.
 * 
 */
public class CapfStatusObject  {

	private static String address = "";
	private static CapfStatus status = CapfStatus.NONE;
	private static CapfStatusReason reason = CapfStatusReason.NOT_AVAILABLE;
	
	public static void setValue(String address, int statusInt, int reasonInt) {
		CapfStatusObject.address = address;
		// A code with no matching constant yields null here, not UNKNOWN or NOT_AVAILABLE.
		CapfStatusObject.status  = CapfStatus.get(statusInt);
		CapfStatusObject.reason = CapfStatusReason.get(reasonInt);
	}
	
	public static String getAddress() {
		return address;
	}
	
	public static CapfStatus getStatus() {
		return status;
	}
	
	public static CapfStatusReason getReason() {
		return reason;
	}



}
