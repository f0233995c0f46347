/*
 * Obtains a session ticket by scripting the SSO login page with HtmlUnit. The constructor resolves
 * the form element names and the SSO start URL from ConfigValues. getUserCredentialsWithSSOTicket
 * then loads that URL, fills in the user's ID and password, clicks the login button and reads the
 * ticket from a hidden input on the resulting page. The returned UserCredentials carry the
 * original ID and password plus that ticket. Any system proxy that applies to the SSO URL is set
 * on the headless browser before the first request.
 */
package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.provider.webexconf.utils.ProxySetting;
import com.gargoylesoftware.htmlunit.ProxyConfig;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlButton;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlHiddenInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlPasswordInput;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

import java.net.Proxy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MeetingPlaceSSOProvider {

	private String loginFormIDName = null;
	private String userInputName = null;
	private String userPasswordName = null;
	private String userLoginButton = null;
	private String ticketName = null;
	private String ssoUrl = null;
	private ConfigValues configValues = null;
	private UserCredentials userCredentials = null;

	private static final Log logger = LogFactory.getLog("WebConfProvider");

	public MeetingPlaceSSOProvider(ConfigValues configValues, UserCredentials uc) {
		// Each element name falls back to a built-in default when the configured value is null,
		// empty or whitespace, so ConfigValues only needs the names that differ from those
		// defaults.
		this.loginFormIDName = StringUtils.isBlank(configValues
				.getLoginFormIDElementName()) ? "cuesLoginForm" : configValues
				.getLoginFormIDElementName();
		this.userInputName = StringUtils.isBlank(configValues
				.getUserInputElementName()) ? "j_username_t" : configValues
				.getUserInputElementName();
		this.userPasswordName = StringUtils.isBlank(configValues
				.getUserPasswordElementName()) ? "j_password" : configValues
				.getUserPasswordElementName();
		this.userLoginButton = StringUtils.isBlank(configValues
				.getUserLoginElementButton()) ? "cuesLoginSubmitButton"
				: configValues.getUserLoginElementButton();
		this.ticketName = StringUtils.isBlank(configValues
				.getTicketElemetnName()) ? "ticket" : configValues
				.getTicketElemetnName();
		this.configValues = configValues;
		this.ssoUrl = new StringBuilder()
				.append(this.configValues.getBaseUrl()).append("/")
				.append("dispatcher/FederatedSSO.do?siteurl=")
				.append(this.configValues.getSiteName()).append("&TYPE=PT")
				.toString();
		this.userCredentials = uc;
		logger.debug("Url to start WebEx SSO ticket Exchange" + ssoUrl);
	}

	public UserCredentials getUserCredentialsWithSSOTicket() {

		UserCredentials newUserCredentials = null;
		WebClient webClient = null;
		try {

			// A new client is created on each call and closed in the finally block, so no browser
			// state carries over between ticket requests.
			webClient = new WebClient();
			webClient = configProxy(webClient);
			webClient.getOptions().setRedirectEnabled(true);
			// Failing HTTP statuses and script errors don't throw here. A bad response instead
			// shows up later, when an expected element is missing or has the wrong type, and that
			// failure lands in the catch block.
			webClient.getOptions().setThrowExceptionOnFailingStatusCode(false);
			webClient.getOptions().setThrowExceptionOnScriptError(false);
			webClient.getOptions().setCssEnabled(false);

			HtmlPage page = (HtmlPage) webClient.getPage(ssoUrl);
			if (page == null) {
				logger.error("Failure getting the SSO return page from WebEx");
				throw new WebConferenceCoreException(
						CoreExceptionErrorCode.WebConferenceGenericError,
						"Failure getting the SSO return page from WebEx");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace SSO page returned");
			}
			HtmlForm form = (HtmlForm) page.getElementById(loginFormIDName);

			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace loginFormIDName getElement successful  ");
			}
			HtmlTextInput userNameTF = (HtmlTextInput) form
					.getInputByName(userInputName);
			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace userInputName getElement successful  ");
			}
			HtmlPasswordInput passwordTF = (HtmlPasswordInput) form
					.getInputByName(userPasswordName);
			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace passwordTF getElement successful  ");
			}

			userNameTF.setValueAttribute(userCredentials.getWebExID());

			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace userNameTF value set  ");
			}
			passwordTF.setValueAttribute(userCredentials.getPassword());

			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace passwordTF value set  ");
			}
			// Now submit the form by clicking the button and get back the
			// second page.
			HtmlButton button = (HtmlButton) page.getElementById(userLoginButton);

			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace auth page submitted correctly ");
			}
			HtmlPage resultPage = (HtmlPage) button.click();

			if (logger.isDebugEnabled()) {
				logger.debug("MeetingPlace success page returned ");
			}
			// Matched by name attribute, not ID. If no element has that name, or it is not a
			// hidden input, the resulting exception is handled by the catch block below.
			HtmlHiddenInput hiddenTicket = (HtmlHiddenInput) resultPage
					.getElementByName(ticketName);
			String ticket = hiddenTicket.getValueAttribute();

			if (logger.isDebugEnabled()) {
				logger.debug("Found session ticket from MeetingPlace");
			}
			newUserCredentials = new UserCredentials(
					userCredentials.getPassword(), userCredentials.getWebExID(),
					ticket);

		} catch (Exception e) {
			// Every failure is logged and replaced by one generic WebConferenceCoreException, so
			// callers never receive partial credentials. This includes the null-page exception
			// thrown above, a missing element and a failed cast.
			logger.error("Issue trying to get the Session Ticket from MeetingPlace"
					+ e);
			throw new WebConferenceCoreException(
					CoreExceptionErrorCode.WebConferenceGenericError,
					"Unable to get session ticket from Meetingplace");
		} finally {
			if (webClient != null)
				webClient.close();
		}
		return newUserCredentials;
	}

	private WebClient configProxy(WebClient webClient) {

		// Asks for the system proxy that applies to the SSO URL; when the helper returns the
		// NO_PROXY constant, the client connects directly.
		Proxy proxy = ProxySetting.getSystemProxy(ssoUrl);
		if (proxy == Proxy.NO_PROXY) {
			return webClient;
		}
		String host = ProxySetting.getHostName(proxy);
		int port = ProxySetting.getPortName(proxy);
		// Otherwise the proxy's host and port are set as an HTTP proxy on the client.
		webClient.getOptions().setProxyConfig(new ProxyConfig(host, port, "http"));
		return webClient;
	}
}
