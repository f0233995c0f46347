/*
 * Mutable holder of a ccm string, its CcmStatus and its CcmRegMode, the argument type of the
 * ConnectionStatusListener callbacks; each field stays null until its setter is called.
 */
package com.cisco.uc.core.provider.softphone.connection;

import cip.sipcc.CcmRegMode;
import cip.sipcc.CcmStatus;

public class ConnectionStatus {

	private String ccm;

	private CcmStatus status;

	private CcmRegMode ccmRegMode;

	public String getCcm() {
		return ccm;
	}

	public void setCcm(String ccm) {
		this.ccm = ccm;
	}

	public CcmRegMode getCcmRegMode() {
		return ccmRegMode;
	}

	public void setCcmRegMode(CcmRegMode ccmRegMode) {
		this.ccmRegMode = ccmRegMode;
	}

	public CcmStatus getStatus() {
		return status;
	}

	public void setStatus(CcmStatus status) {
		this.status = status;
	}

}
