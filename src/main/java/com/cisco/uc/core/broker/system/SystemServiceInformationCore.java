/*
 * Serializable record of one server type's state as three flags: configured, installed and
 * licensed. The package-private constructor fills all four fields through the public setters.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.provider.common.ServerTypeCore;

import java.io.Serializable;

public class SystemServiceInformationCore implements Serializable {
    private static final long serialVersionUID = 5488065362768001990L;
	
	ServerTypeCore _serviceType = null;
	boolean _isConfigured = false;
	boolean _isInstalled = false;
	/**
	 * Starts true, but the constructor always overwrites it with the value it is given.
	 */
	boolean _isLicensed = true;
	
	
	/**
	 * Only code in this package can create instances; the public setters allow changes afterwards.
	 */
	SystemServiceInformationCore(ServerTypeCore svcType, boolean configured, boolean installed, boolean licensed) {
		setServiceType(svcType);
		setIsConfigured(configured);
		setIsInstalled(installed);
		setIsLicensed(licensed);
	}
	
	public void setServiceType(ServerTypeCore type) {
		_serviceType = type;
	}
	
	public ServerTypeCore getServiceType() {
		return _serviceType;
	}
	
	public void setIsConfigured(boolean value) {
		_isConfigured = value;
	}
	
	public boolean isConfigured() {
		return _isConfigured;
	}
	
	public void setIsInstalled(boolean value) {
		_isInstalled = value;
	}
	
	public boolean isInstalled() {
		return _isInstalled;
	}
	
	public void setIsLicensed(boolean value) {
		_isLicensed = value;
	}
	
	public boolean isLicensed() {
		return _isLicensed;
	}
}
