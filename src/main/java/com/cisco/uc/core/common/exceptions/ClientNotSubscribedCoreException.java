/*
 * Reports that a client, identified by its ID string, is not yet subscribed. Every constructor
 * passes CoreException the ClientNotSubscribed code (value 106), together with either the caller's
 * message or the shared default description, and then stores the ID under the ClientID detail key.
 */
package com.cisco.uc.core.common.exceptions;

public class ClientNotSubscribedCoreException extends CoreException {

	private static final long serialVersionUID = -2069627561281394525L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.ClientNotSubscribed;
	private static String description = "Client not yet subscribed";

	public ClientNotSubscribedCoreException(String clientIDstring) {
		super(myCode, description);
		// HashMap accepts null values, so a null ID is stored as a null detail rather than
		// failing.
		super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
	}

	public ClientNotSubscribedCoreException(String clientIDstring, String msg) {
		super(myCode, msg);
		super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
	}

	public ClientNotSubscribedCoreException(String clientIDstring, Throwable t) {
		super(myCode, description, t);
		super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
	}

	public ClientNotSubscribedCoreException(String clientIDstring, String msg, Throwable t) {
		super(myCode, msg, t);
		super.addDetail(CoreExceptionDetailKey.ClientID, clientIDstring);
	}
}
