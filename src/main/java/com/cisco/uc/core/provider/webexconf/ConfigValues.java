/*
 * Holds the connection settings for the web-conference service and derives its URLs once, in the
 * constructor, from host, protocol and port. The host's first dot-separated label becomes the site
 * name. The browser URL and the SSO start URL built by MeetingPlaceSSOProvider both depend on that
 * site name. The SSO form element names are optional settings read by that provider, which
 * substitutes its own defaults when they are blank. Setters for host, protocol and port only
 * replace the stored fields, and the URLs already built keep their values.
 */
package com.cisco.uc.core.provider.webexconf;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigValues {

	private String siteID;
	private String partnerID;
	private String webConfHost;
	private String protocol;
	private String certLevel;
	private String port;
	private String siteName;
	
	// SSO values
	private String ssoIdentityProvider;
	private String baseUrl;
	private String browserUrl;
	private String fullXMLApiUrl;
	/**
	 * Path appended to the base URL to form the XML API endpoint.
	 */
	private String xmlApiSection = "WBXService/XMLService";
	private String loginFormIDElementName;
	private String userInputElementName;
	private String userPasswordElementName;
	private String userLoginElementButton;
	private String ticketElemetnName;
	
	// internal meeting only flag
	private boolean isInternalMeetingOnly = false;
	

	/**
	 * Shares the "WebConfProvider" log category with MeetingPlaceSSOProvider.
	 */
	private static final Log logger = LogFactory.getLog("WebConfProvider");
 
	public ConfigValues(String webConfHost, String protocol,
			String certLevel, String port) {

		this.webConfHost = webConfHost;
		this.protocol = protocol;
		this.certLevel = certLevel;
		this.port = port;
		
		// The site name is the host's first label: "acme.example.com" splits on literal dots to
		// "acme". A host with no dot yields the whole host, and a blank or null host yields an
		// empty site name.
		if (StringUtils.isNotBlank(webConfHost)) {
			String[] values = webConfHost.split("\\.");
			siteName = values[0];
			logger.debug("WebEx SiteName " + siteName);
		} else {
			siteName = "";
		}

		logger.info("WebEx api using protocol " + this.getProtocol()
				+ " Port number " + this.getPort());
		baseUrl =  this.getProtocol() + "://" + this.getWebConfHost() + ":" + port ;
		browserUrl = baseUrl + "/" + this.getSiteName();
		logger.info("WebEx browserUrl =  " + browserUrl);
		fullXMLApiUrl = baseUrl + "/" + xmlApiSection;
		logger.info("WebEx full XMLApi Url =  " + fullXMLApiUrl);
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getFullXMLApiUrl() {
		return fullXMLApiUrl;
	}

	/**
	 * Returns an empty string rather than null when no site ID has been set; getPartnerID does the
	 * same.
	 */
	public String getSiteID() {
		return (siteID == null) ? "" : siteID;
	}

	public String getPartnerID() {
		return (partnerID == null) ? "" : partnerID;
	}

	public String getWebConfHost() {
		return webConfHost;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getCertLevel() {
		return certLevel;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getPort() {
		return port;
	}

	public String getSSOIdentityProvider() {
		return ssoIdentityProvider;
	}

	public void setSSOIdentityProvider(String ssoIdentityProvider) {
		this.ssoIdentityProvider = ssoIdentityProvider;
	}
	
	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public void setPartnerID(String partnerID) {
		this.partnerID = partnerID;
	}

	/**
	 * Does not rebuild baseUrl, browserUrl or fullXMLApiUrl, which keep the values computed by the
	 * constructor; setProtocol and setPort behave the same way.
	 */
	public void setWebConfHost(String webConfHost) {
		this.webConfHost = webConfHost;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setCertLevel(String certLevel) {
		this.certLevel = certLevel;
	}
	
	public void setPort(String port) {
		this.port = port;
	}

	/**
	 * @param loginFormIDElementName
	 *            the loginFormIDElementName to set
	 */
	public void setLoginFormIDElementName(String loginFormIDElementName) {
		this.loginFormIDElementName = loginFormIDElementName;
	}

	/**
	 * @param userInputElementName
	 *            the userInputElementName to set
	 */
	public void setUserInputElementName(String userInputElementName) {
		this.userInputElementName = userInputElementName;
	}

	/**
	 * @param userPasswordElementName
	 *            the userPasswordElementName to set
	 */
	public void setUserPasswordElementName(String userPasswordElementName) {
		this.userPasswordElementName = userPasswordElementName;
	}

	/**
	 * @param userLoginElementButton
	 *            the userLoginElementButton to set
	 */
	public void setUserLoginElementButton(String userLoginElementButton) {
		this.userLoginElementButton = userLoginElementButton;
	}

	/**
	 * @param ticketElemetnName
	 *            the ticketElemetnName to set
	 */
	public void setTicketElemetnName(String ticketElemetnName) {
		this.ticketElemetnName = ticketElemetnName;
	}
	public String getLoginFormIDElementName() {
		return loginFormIDElementName;
	}

	public String getUserInputElementName() {
		return userInputElementName;
	}

	public String getUserPasswordElementName() {
		return userPasswordElementName;
	}

	public String getUserLoginElementButton() {
		return userLoginElementButton;
	}

	public String getTicketElemetnName() {
		return ticketElemetnName;
	}
	
	public void setInternalMeetingOnly(boolean isInternalMeetingOnly) {
		this.isInternalMeetingOnly = isInternalMeetingOnly;
	}

	public boolean isInternalMeetingOnly() {
		return isInternalMeetingOnly;
	}
}
