/*
 * Carries the settings needed to reach a server: a CDSConfigData object, primary and backup
 * addresses, the domain, LDAP login credentials, and lower and upper retry limits. It is a plain
 * serializable holder with public getters and setters and no validation or conversion of any
 * value.
 */
package com.cisco.uc.core.common.presence;

import com.cisco.uc.core.common.config.CDSConfigData;

import java.io.Serializable;

public class ServerConfig implements Serializable {
	
    /** SerialVersionUID for java.io.Serializable interface*/
    private static final long serialVersionUID = 4278378640623265398L;
    /**
     * This is the only field set by the constructor; every String field below starts as null until
     * its setter is called.
     */
    private CDSConfigData cdsData;
	private String serverAddress;
	private String serverBackupAddress;
	private String serverDomain;
	private String ldapPassword;
	private String ldapLogin;
	/**
	 * Both retry limits are kept as text; whoever reads them must parse them and handle
	 * non-numeric or null values.
	 */
	private String upperRetryLimit;
	private String lowerRetryLimit;
	
	public String getLdapPassword() {
		return ldapPassword;
	}

	public void setLdapPassword(String ldapPassword) {
		this.ldapPassword = ldapPassword;
	}

	public String getLdapLogin() {
		return ldapLogin;
	}

	public void setLdapLogin(String ldapLogin) {
		this.ldapLogin = ldapLogin;
	}

	/**
	 * The reference is stored as given; null is accepted and returned unchanged by getCdsData.
	 */
	public ServerConfig(CDSConfigData cdsData) {
		this.cdsData = cdsData;
	}

	public CDSConfigData getCdsData() {
		return cdsData;
	}

	public void setCdsData(CDSConfigData cdsData) {
		this.cdsData = cdsData;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getServerBackupAddress() {
		return serverBackupAddress;
	}

	public void setServerBackupAddress(String serverBackupAddress) {
		this.serverBackupAddress = serverBackupAddress;
	}

	public String getServerDomain() {
		return serverDomain;
	}

	public void setServerDomain(String serverDomain) {
		this.serverDomain = serverDomain;
	}
	public String getLowerRetryLimit() {
        return lowerRetryLimit;
    }

    public void setLowerRetryLimit(String lowerRetryLimit) {
        this.lowerRetryLimit = lowerRetryLimit;
    }

    public String getUpperRetryLimit() {
        return upperRetryLimit;
    }

    public void setUpperRetryLimit(String upperRetryLimit) {
        this.upperRetryLimit = upperRetryLimit;
    }

}
