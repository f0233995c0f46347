package cip.sec;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the native CAPF status codes -1 to 18 onto constants. Each code must stay unique, or the
 * later constant replaces the earlier one in the lookup map.
 */
public enum CapfStatus {
	UNKNOWN(-1),		
	NONE(0),				//Indicates that CAPF upgrade has never been started
	STARTED(1),			//Indicates that a request for CAPF upgrade has been made
	CONNECTING(2),			//Indicates that CAPF is trying to connect to the CAPF server
	CONN_FAILED(3),		//Indicates that the CAPF connection to server failed
	CONNECTED(4),			//Indicates that CAPF connected to the server successfully
	AUTH(5),				//Indicates that CAPF is trying to authenticate to the server
	AUTH_FAILED(6),		//Indicates that CAPF authentication failed
	KEYGEN(7),			//Indicates that CAPF is trying to generate a keypair
	KEYGEN_FAILED(8),		//Indicates that CAPF generate keypair failed
	PROCESSING(9),		//Indicates that CAPF is working on something
	RETRY_WAIT(10),		//Indicates that an operation has failed and will be retried
	CANCELLED(11),		//Indicates that an operation has been cancelled
	ABORTED(12),			//Indicates that an operation has been aborted
	TIMEOUT(13),			//Indicates that an operation timed out
	FAILED(14),			//Indicates that an operation failed
	SUCCESS(15),			//Indicates that an operation succeeded
	LSC_INSTALLED(16),	    //Indicates that an LSC has been installed on the endpoint
	LSC_UPDATED(17),		//Indicates that the LSC on the endpoint has been updated
	LSC_DELETED(18);		//Indicates that an LSC has been delete from the endpoint
	
	private static final Map<Integer, CapfStatus> lookup 
    = new HashMap<Integer, CapfStatus>();

	static {
		// The table is filled once when the class loads, so get() needs no locking.
		for(CapfStatus s : EnumSet.allOf(CapfStatus.class))
		     lookup.put(s.status, s);
	}

	private final int status;
	
	CapfStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Returns null for any code outside -1..18, for example get(19).
	 */
	public static CapfStatus get(int status) { 
	     return lookup.get(status); 
	}
	

}
