/*
 * Signals that a named capability cannot be used at the moment. Every constructor passes
 * CoreException the CapabilityUnavailable code, whose value is 102, and then stores the capability
 * name under the CapabilityName detail key; the two constructors without a message fall back to a
 * fixed default text.
 */
package com.cisco.uc.core.common.exceptions;

public class CapabilityUnavailableCoreException extends CoreException {

	private static final long serialVersionUID = 3533988840852035544L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CapabilityUnavailable;

	public CapabilityUnavailableCoreException(String capName) {
		super(myCode, "This capability is not currently available");
		// This put works because the super constructor chosen above has already created an empty
		// detail map.
		super.addDetail(CoreExceptionDetailKey.CapabilityName, capName);
	}

	public CapabilityUnavailableCoreException(String capName, String msg) {
		super(myCode, msg);
		super.addDetail(CoreExceptionDetailKey.CapabilityName, capName);
	}

	public CapabilityUnavailableCoreException(String capName, Throwable t) {
		super(myCode, "This capability is not currently available", t);
		super.addDetail(CoreExceptionDetailKey.CapabilityName, capName);
	}

	public CapabilityUnavailableCoreException(String capName, String msg, Throwable t) {
		super(myCode, msg, t);
		super.addDetail(CoreExceptionDetailKey.CapabilityName, capName);
	}
}
