/*
 * Holds a user's ID and password, plus the SSO ticket that MeetingPlaceSSOProvider adds by
 * building a new instance.
 */
package com.cisco.uc.core.provider.webexconf;

public class UserCredentials {

	private String password = null;
	private String webExID = null;
	private String ssoToken = null;

	public UserCredentials(String password, String id) {
		this.password = password;
		this.webExID = id;
	}
	
	public UserCredentials(String password, String id ,String ssoToken) {
		this.password = password;
		this.webExID = id;
		this.ssoToken = ssoToken;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the webExID
	 */
	public String getWebExID() {
		return webExID;
	}
	
	/**
	 * Null when built with the two-argument constructor.
	 */
	public String getSSOToken() {
		return ssoToken;
	}

}
