/*
 * Mutable holder for five strings (URI, server name, user, password and domain). They are set
 * together through the five-argument constructor or one at a time through setters, with no checks
 * on any value.
 */
package com.cisco.uc.core.common.config;

public class PresenceConfiguration {
	private String _uri;
	private String _serverName;
	private String _user;
	private String _password;
	private String _domain;
	
	/**
	 * Default constructor
	 */
	public PresenceConfiguration() {
		// Nothing to do here
	}
	
	/**
	 * Arguments are assigned in the order uri, server, user, password, domain; swapping two
	 * strings still compiles.
	 */
	public PresenceConfiguration(String uri, String server, String user, String password, String domain) {
		_uri = uri;
		_serverName = server;
		_user = user;
		_password = password;
		_domain = domain;
	}

	public String getDomain() {
		return _domain;
	}
	
	public void setDomain(String domain) {
		_domain = domain;
	}
	
	public String getPassword() {
		return _password;
	}
	
	public void setPassword(String password) {
		_password = password;
	}
	
	public String getServerName() {
		return _serverName;
	}
	
	public void setServerName(String server) {
		_serverName = server;
	}
	
	public String getUser() {
		return _user;
	}
	
	public void setUser(String user) {
		_user = user;
	}
	
	public String getUri() {
		return _uri;
	}
	
	public void setUri(String uri) {
		_uri = uri;
	}
}
