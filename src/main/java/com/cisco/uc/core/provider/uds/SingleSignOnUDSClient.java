/*
 * Fetches the current OS user's device list from UDS through a Kerberos Negotiate single sign-on
 * exchange that fetchDevices drives. UDS first redirects to the SSO server, which answers 401 with
 * a Negotiate challenge and, once the token is sent, redirects back to UDS. UDS then serves a
 * security check form, and posting its inputs earns a redirect to a final location whose XML body
 * DeviceParser turns into devices. Each step stores the headers, cookies or form text the next
 * step needs in instance fields, so the steps must run in this order. Every step throws when the
 * status code differs from the expected one.
 */
package com.cisco.uc.core.provider.uds;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.device.DeviceProviderFailureCoreException;
import com.cisco.uc.core.common.exceptions.sso.FallbackToNonSSOConfigCoreException;
import com.cisco.uc.core.common.utils.DomainUtils;
import com.cisco.uc.core.provider.common.CUCMCredentials;
import com.cisco.uc.core.provider.common.Device;
import com.cisco.uc.core.provider.common.DeviceProviderHttpUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * An Object which is used to do a device list query to UDS using SSO (kerberos Negotiate) authentication.
 */
public class SingleSignOnUDSClient {

	private static Log logger = LogFactory.getLog("UDSProvider");

	/**
	 * Port used only for the first UDS request; every later request takes its host and port from a
	 * Location URL.
	 */
	private final int HTTPS_PORT = 8443;
	protected final String NEGOTIATE_AUTHENTICATION_SCHEME = "Negotiate";
	private final String AUTHENTICATION_SCHEME_HEADER     = "WWW-Authenticate";
	private final String LOCATION_HEADER                  = "Location";
	private final String SET_COOKIE_HEADER                = "Set-Cookie";
	private final String AUTHORIZATION_HEADER             = "Authorization";
	private final String COOKIE_HEADER                    = "Cookie";
	
	private final String SECURITY_CHECK_FORM_NAME         = "security_check_form";
	
	/**
	 * System property whose mere presence, with any value, turns on logging of headers and bodies,
	 * but only while debug logging is also enabled.
	 */
	static final String LOG_HTTP_HEADERS = "uds.sso.http.logging.on";
	
	// params for trying UDS hostname resolution with retries
	private static final long MAX_TIME_TO_WAIT_MS = 250;
	/**
	 * Together with MAX_TIME_TO_WAIT_MS, passed to DomainUtils.resolveHostname as the overall wait
	 * and the pause between lookups.
	 */
	private static final long RETRY_INTERVAL_MS = 100;	

	// various runtime values used/set during the flow
	private String                UDSHost;
	private CUCMCredentials       cucmCredentials;
	private String                certLevel;
	/**
	 * Retry count passed only to the initial UDS request; all later requests run with zero
	 * retries.
	 */
	private int                   retries;
	private final String          username;
	protected final String        UDSBaseUrl;
	private final String          UDSDevicesUrl;
	/**
	 * Cookies from the initial UDS response, keyed by name; merged with SSOCookies into the Cookie
	 * header for the later UDS requests.
	 */
	private Map<String, String>   UDSCookies;
	protected String              SSOLocation;
	protected String              kerberosAuthenticationScheme;
	private URL                   SSOLocationURL;
	/**
	 * Kept as a field because sendTokenToSSO sends this same method object again with an
	 * Authorization header added.
	 */
	private GetMethod             SSOGetMethod;
	private Map<String, String>   SSOCookies;
	protected String              SSOToUDSRedirectLocation;
	private URL                   SSOToUDSRedirectLocationURL;
	protected String              securityFormText;
	/**
	 * Built once in followRedirectToUDS as "name=value; name=value" and reused unchanged by the
	 * security check POST and the final request; it starts empty so no leading separator is
	 * written.
	 */
	private String                cookieHeaderValueForUDSRequest = "";
	protected String              finalUDSLocation;
	/**
	 * Left unreleased by doFinalRequestToUDS so fetchDevices can still stream its body into
	 * DeviceParser; fetchDevices releases it after parsing.
	 */
	private GetMethod             finalUDSGetMethod;
	/**
	 * Set through setFallbackToNonSSOConfig; together with lastAttempt it decides whether a 401 on
	 * the first request means falling back instead of failing.
	 */
	private boolean               fallbackToNonSSOConfig = false;
	
	
	/**
	 * whether this is the last attempt; falling back to the non SSO configuration
	 * is only possible on the last attempt.
	 */
	private boolean lastAttempt;

	/**
	 * Only stores the settings and builds the request paths; no network access happens until
	 * fetchDevices. The user part of both paths comes from the user.name system property, so a
	 * user name u1 gives /cucm-uds/user/u1 and /cucm-uds/user/u1/devices.
	 */
	SingleSignOnUDSClient(String UDSHost, CUCMCredentials cucmCredentials, String certLevel, int retries, boolean lastAttempt) {
		this.UDSHost = UDSHost;
		this.cucmCredentials = cucmCredentials;
		this.certLevel = certLevel;
		this.retries = retries;
		this.lastAttempt = lastAttempt;
		this.username = System.getProperty("user.name");
		this.UDSBaseUrl = "/cucm-uds/user/" + this.username;
		this.UDSDevicesUrl = this.UDSBaseUrl + "/devices";		
	}

	/**
	 * synchronized to avoid multiple concurrent access of 'this' client 
	 * as it operates with state(cookies) 
	 */
	synchronized List<Device> fetchDevices() {
		List<Device> devices = null;
		
		if (logger.isDebugEnabled()) {
			logger.debug("doing DNS lookup on UDS Host: " + this.UDSHost);
		}
		// The resolved name replaces the stored host, so every later request from this client uses
		// it.
		this.UDSHost = resolveUDSHostname(this.UDSHost);
		if (logger.isDebugEnabled()) {
			logger.debug("UDS Hostname after DNS lookup: " + this.UDSHost);
		}
		
		// Failures at this step are soft: any exception except the fallback one, including an
		// unexpected status code from validateResponseCode, is logged and fetchDevices returns
		// null instead of throwing. The fallback exception is rethrown so the caller can switch to
		// the non SSO configuration.
		try {
			// request to /cucm-uds/user/{user name}/devices should return a 302 Redirect to the SSO Server
			doInitialRequestToUDS(HttpStatus.SC_MOVED_TEMPORARILY);
		} catch (FallbackToNonSSOConfigCoreException ex) {
			throw ex;
		} catch (Throwable t) {
			logger.warn("Initial Request to UDS failed", t);
			return null;
		}
		
		// From here on only IOException is turned into a DeviceProviderFailureCoreException with a
		// reachability code; status code and missing header errors raised inside the steps are
		// already DeviceProviderFailureCoreException and pass through unchanged.
		try {
			// request to the SSO server should respond to the redirect with
			// a 401 Authorization Required with WWW-Authenticate: Negotiate
			this.followRedirectToSSO(HttpStatus.SC_UNAUTHORIZED);
		} catch (IOException ex) {
			String message = "SSO Server was not reachable when following redirect from UDS to SSO : " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderSSOServerUnreachable, message);
		}

		try {
			// Issue another request to the SSO server with the kerberos token in Authorization: Negotiate header
			// should respond with a 302 Redirect back to UDS
			this.sendTokenToSSO(HttpStatus.SC_MOVED_TEMPORARILY);
		} catch (IOException ex) {
			String message = "SSO Server was not reachable when sending token to SSO server : " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderSSOServerUnreachable, message);
		}

		try {
			// Request with the cookies to the UDS redirect location should respond with 200 OK
			// containing the security check form
			this.followRedirectToUDS(HttpStatus.SC_OK);
		} catch (IOException ex) {
			String message = "UDS was not reachable after being redirected from SSO to UDS : " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderUnreachableAfterSSORedirect, message);
		}
		
		try {
			// Post the values of the security form to /cucm-uds/user/{user name}/j_security_check
			// response should have 302 Redirect with 'Location: {final UDS Location}'
			this.postSecurityCheckToUDS(HttpStatus.SC_MOVED_TEMPORARILY);
		} catch (IOException ex) {
			String message = "UDS was not reachable when attempting to post the security check form to UDS: " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderUnreachableAfterSSORedirect, message);
		}
		
		try {
			// do request to {Final UDS Location} using same cookies from previous responses
			// should return 200 OK with xml body
			this.doFinalRequestToUDS(HttpStatus.SC_OK);
		} catch (IOException ex) {
			String message = "UDS was not reachable when attempting to do the final request to UDS : " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderUnreachableAfterSSORedirect, message);
		}
		
		// parse devices from final UDS Get Method Response
		devices = new ArrayList<Device>();
		// DeviceParser logs its own parse errors and returns whatever list it has, so an empty or
		// unparsable body yields an empty list; on this path the result is never null.
		try {
			devices.addAll(DeviceParser.parseDevices(this.finalUDSGetMethod.getResponseBodyAsStream()));
		} catch (IOException ex) {
			String message = "Failed to read response body from final UDS response : " + ex.getMessage();
			logger.error(message, ex);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderFailedToReadResponse, message);
		}
		// Released only after parsing, because the body stream read above belongs to this
		// connection.
		finalUDSGetMethod.releaseConnection();
		return devices;
	}

	/**
	 * Cookies are ignored by the HTTP client here and read from the raw Set-Cookie headers
	 * instead, so they can be replayed by hand later. The fallback check runs before validation so
	 * that a 401 can become a fallback rather than an unexpected code failure.
	 */
	private void doInitialRequestToUDS(int expectedResponseCode) throws IOException {
		logger.debug("sending initial request to UDS");
		GetMethod udsGetMethod = new GetMethod(this.UDSDevicesUrl);
		udsGetMethod.setFollowRedirects(false);
		udsGetMethod.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
		int respCode = DeviceProviderHttpUtils.doHttpRequest(udsGetMethod, this.UDSHost, HTTPS_PORT, this.certLevel, this.retries);
		udsGetMethod.releaseConnection();
		this.UDSCookies = this.getCookiesFromSetCookieHeaders(udsGetMethod.getResponseHeaders(SET_COOKIE_HEADER));
		Header ssoLocationHeader = udsGetMethod.getResponseHeader(LOCATION_HEADER);
		if (ssoLocationHeader != null) {
			this.SSOLocation = ssoLocationHeader.getValue();
		}
		checkForFallbackToNonSSOConfig(respCode);
		validateResponseCode(expectedResponseCode, respCode, udsGetMethod, "doInitialRequestToUDS");
	}

	/**
	 * throws to fall back to the non SSO configuration when SSO appears to be disabled.
	 */
	private void checkForFallbackToNonSSOConfig(int respCode) throws FallbackToNonSSOConfigCoreException {
	    if (logger.isDebugEnabled()) {
	        logger.debug("lastAttempt=[" + lastAttempt + "] fallbackToNonSSOConfig=[" + fallbackToNonSSOConfig + "] respCode=[" + respCode + "]");
	    }
	    // All three conditions must hold; with lastAttempt false or the flag unset, a 401 falls
	    // through to validateResponseCode and fails as an unexpected code.
	    if (lastAttempt && fallbackToNonSSOConfig && respCode == HttpStatus.SC_UNAUTHORIZED) { // 401 no redirect.
	        String message = "SSO appears to be disabled on the Server based on the initial UDS response, falling back to non SSO configuration";
	        logger.info(message);
	        throw new FallbackToNonSSOConfigCoreException(message);
	    }
	}
	
	
	/**
	 * Only the path and query of SSOLocation (URL.getFile) go into the request line, while host
	 * and port are passed separately. The WWW-Authenticate value is kept whole, so sendTokenToSSO
	 * accepts it only if the header is exactly Negotiate with nothing after it.
	 */
	private void followRedirectToSSO(int expectedResponseCode) throws IOException {
		logger.debug("following redirect to SSO");
		if (this.SSOLocation == null) {
			String message = "SSO Location Header missing from initial UDS response";
			logger.warn(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderHttpHeaderError, message);
		} 
		this.SSOLocationURL = new URL(this.SSOLocation);
		this.SSOGetMethod = new GetMethod(this.SSOLocationURL.getFile());
		SSOGetMethod.setFollowRedirects(false);
		this.SSOGetMethod.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// send request to SSO Endpoint
		int respCode = DeviceProviderHttpUtils.doHttpRequest(this.SSOGetMethod, this.SSOLocationURL.getHost(), this.SSOLocationURL.getPort(), this.certLevel, 0);
		SSOGetMethod.releaseConnection();
		// parse kerberos authentication scheme
		Header kerberosHeader = SSOGetMethod.getResponseHeader(this.AUTHENTICATION_SCHEME_HEADER);
		if (kerberosHeader != null) {
			this.kerberosAuthenticationScheme = kerberosHeader.getValue();
		}
		validateResponseCode(expectedResponseCode, respCode, SSOGetMethod, "followRedirectToSSO");
	}	
	
	private void sendTokenToSSO(int expectedResponseCode) throws IOException {
		logger.debug("sending Token to SSO");
		// Case-insensitive exact match; a null scheme, left by a missing header, also fails this
		// check.
		if (!NEGOTIATE_AUTHENTICATION_SCHEME.equalsIgnoreCase(this.kerberosAuthenticationScheme)) {
			String message = "unexpected Authentication Scheme for sending token to SSO server, expected=[" + NEGOTIATE_AUTHENTICATION_SCHEME + "] actual=[" + this.kerberosAuthenticationScheme + "]";
			logger.error(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderHttpHeaderError, message);
		}
		// get kerberos token
		String ssoToken = null;
		// Without credentials the token stays null and the blank check below rejects it with
		// InvalidDeviceProviderConfig.
		if (cucmCredentials != null) {
			ssoToken = cucmCredentials.getSSOToken(this.SSOLocationURL.getHost());
		}
		if (StringUtils.isBlank(ssoToken)) {
			String message = "SSO Token is null or empty, authorization with SSO server is not possible";
			logger.error(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.InvalidDeviceProviderConfig, message);
		}
		// add Authorization Negotiate Kerberos header
		this.SSOGetMethod.addRequestHeader(AUTHORIZATION_HEADER, NEGOTIATE_AUTHENTICATION_SCHEME + " " + ssoToken);
		// send request to same SSO endpoint
		int respCode = DeviceProviderHttpUtils.doHttpRequest(this.SSOGetMethod, this.SSOLocationURL.getHost(), this.SSOLocationURL.getPort(), this.certLevel, 0);
		SSOGetMethod.releaseConnection();
		// parse and replace any cookies exchanged with SSO
		this.SSOCookies = this.getCookiesFromSetCookieHeaders(SSOGetMethod.getResponseHeaders(this.SET_COOKIE_HEADER));

		// parse redirect location to get the UDS final redirect endpoint
		Header SSOToUDSRedirectLocationHeader = SSOGetMethod.getResponseHeader(this.LOCATION_HEADER);
		if (SSOToUDSRedirectLocationHeader != null) {
			this.SSOToUDSRedirectLocation = SSOToUDSRedirectLocationHeader.getValue();
		}
		// AMAuthCookie is not passed on to UDS
		this.SSOCookies.remove("AMAuthCookie");
		// getCookiesFromSetCookieHeaders returns an empty map rather than null when no Set-Cookie
		// header is present, so the removal above needs no null check.
		validateResponseCode(expectedResponseCode, respCode, SSOGetMethod, "sendTokenToSSO");
	}
	
	private void followRedirectToUDS(int expectedResponseCode) throws IOException {
		logger.debug("following redirect to UDS");
		// parse redirect to UDS location
		if (this.SSOToUDSRedirectLocation == null) {
			String message = "UDS Location Header missing from SSO response after sending token to SSO server";
			logger.error(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderHttpHeaderError, message);
		}
		this.SSOToUDSRedirectLocationURL = new URL(this.SSOToUDSRedirectLocation);
		// construct Cookie header containing the cookies from the initial UDS response and those exchanged with SSO
		for (String udsCookie: this.UDSCookies.keySet()) {
			if (!this.cookieHeaderValueForUDSRequest.isEmpty()) {
				this.cookieHeaderValueForUDSRequest += "; ";
			}
			this.cookieHeaderValueForUDSRequest += udsCookie + "=" + this.UDSCookies.get(udsCookie);
		}
		for (String ssoCookie: this.SSOCookies.keySet()) {
			if (!this.cookieHeaderValueForUDSRequest.isEmpty()) {
				this.cookieHeaderValueForUDSRequest += "; ";
			}
			this.cookieHeaderValueForUDSRequest += ssoCookie + "=" + this.SSOCookies.get(ssoCookie);
		}
		this.cookieHeaderValueForUDSRequest = this.cookieHeaderValueForUDSRequest.trim();
		// send request to the redirect UDS location including the cookies
		GetMethod udsGetMethod = new GetMethod(this.SSOToUDSRedirectLocationURL.getFile());
		udsGetMethod.setFollowRedirects(false);
		udsGetMethod.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
		udsGetMethod.addRequestHeader(COOKIE_HEADER, this.cookieHeaderValueForUDSRequest);
		int respCode = DeviceProviderHttpUtils.doHttpRequest(udsGetMethod, this.SSOToUDSRedirectLocationURL.getHost(), this.SSOToUDSRedirectLocationURL.getPort(), this.certLevel, 0);
		// get the response body and parse the security check form out of it
		String response = udsGetMethod.getResponseBodyAsString();
		if (response != null && response.contains(SECURITY_CHECK_FORM_NAME)) {
			// The form text runs from this exact opening tag up to, but not including, the next
			// </form>, so the body must contain both. If the form name never appears,
			// securityFormText stays null.
			int indexOfFormStart = response.indexOf("<form name=\"" + SECURITY_CHECK_FORM_NAME + "\"");
			int indexOfFormEnd   = response.indexOf("</form>", indexOfFormStart + 1);
			this.securityFormText = response.substring(indexOfFormStart, indexOfFormEnd);
		}
		udsGetMethod.releaseConnection();
		validateResponseCode(expectedResponseCode, respCode, udsGetMethod, "followRedirectToUDS");
	}		
	
	private void postSecurityCheckToUDS(int expectedResponseCode) throws IOException {
		logger.debug("posting security form to UDS");
		// post the j_security_check form values back to UDS
		PostMethod udsSecurityPost = new PostMethod(this.UDSBaseUrl + "/j_security_check");
		udsSecurityPost.setFollowRedirects(false);
		udsSecurityPost.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);		
		// Relies on securityFormText set by followRedirectToUDS; it is still null here if that
		// response held no security form.
		udsSecurityPost.setRequestBody(this.getParamsFromSecurityCheckForm(this.securityFormText));
		udsSecurityPost.addRequestHeader(COOKIE_HEADER, this.cookieHeaderValueForUDSRequest);
		int respCode = DeviceProviderHttpUtils.doHttpRequest(udsSecurityPost, this.SSOToUDSRedirectLocationURL.getHost(), this.SSOToUDSRedirectLocationURL.getPort(), this.certLevel, 0);
		// parse response
		Header finalUDSLocationHeader = udsSecurityPost.getResponseHeader(LOCATION_HEADER);
		if (finalUDSLocationHeader != null) {
			this.finalUDSLocation = finalUDSLocationHeader.getValue();
		}
		udsSecurityPost.getResponseBodyAsString(); // consume response.
		udsSecurityPost.releaseConnection();
		validateResponseCode(expectedResponseCode, respCode, udsSecurityPost, "postSecurityCheckToUDS");
	}
	
	private void doFinalRequestToUDS(int expectedResponseCode) throws IOException {
		logger.debug("doing final request to UDS");
		// do request to final UDS location using same cookies
		if (this.finalUDSLocation == null) {
			String message = "Missing final UDS location header after posting security check form to UDS";
			logger.error(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderHttpHeaderError, message);
		}
		URL finalUDSLocationURL = new URL(this.finalUDSLocation);
		
		// Cookie handling is off and the Cookie header built earlier is replayed; host and port
		// come from the final Location URL.
		this.finalUDSGetMethod = new GetMethod(finalUDSLocationURL.getFile());
		this.finalUDSGetMethod.setFollowRedirects(false);
		this.finalUDSGetMethod.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
		this.finalUDSGetMethod.addRequestHeader(COOKIE_HEADER, this.cookieHeaderValueForUDSRequest);
		int respCode = DeviceProviderHttpUtils.doHttpRequest(finalUDSGetMethod, finalUDSLocationURL.getHost(), finalUDSLocationURL.getPort(), this.certLevel, 0);
		validateResponseCode(expectedResponseCode, respCode, finalUDSGetMethod, "doFinalRequestToUDS");
	}	
	
	/**
	 * Protected, so a subclass can replace the lookup; the wait and retry interval constants are
	 * passed straight to DomainUtils.
	 */
	protected String resolveUDSHostname(String udsHost) {
		return DomainUtils.resolveHostname(udsHost, MAX_TIME_TO_WAIT_MS, RETRY_INTERVAL_MS);
	}
	
	// returns a map with key as the cookie name and value as the cookie value
	private Map<String,String> getCookiesFromSetCookieHeaders(Header[] cookieHeaders) {
		// Each Set-Cookie value must contain '=' in its name=value part: the text before the first
		// '=' is the name and everything after it is the value. E.g. "S=a=b; Path=/; Secure" gives
		// name S and value a=b. A later header with the same name overwrites the earlier entry.
		Map<String,String> cookies = new HashMap<String,String>();
		if (cookieHeaders != null) {
			for (Header header: cookieHeaders) {
				String cookieStr = header.getValue();
				// take the name=value part before any cookie attributes
				int indexOfAttributes = cookieStr.indexOf(";");
				String cookie = indexOfAttributes >= 0 ? cookieStr.substring(0, indexOfAttributes) : cookieStr;
				String cookieName  = cookie.substring(0, cookie.indexOf("="));
				String cookieValue = cookie.substring(cookie.indexOf("=") + 1, cookie.length());
				cookies.put(cookieName, cookieValue);
			}
		}
		return cookies;
	}
	
    /**
     * From the first <input on, the form text must hold one input element per line, since it is
     * split on newlines and every line becomes one parameter. Each line must carry both
     * value="..." and name="..."; e.g. <input type="hidden" name="t" value="xyz"/> gives the pair
     * t=xyz.
     */
    private NameValuePair[] getParamsFromSecurityCheckForm(String formText) {
    	// extract all the necessary input fields from the form
    	int indexOfInput   = formText.indexOf("<input");
    	formText = formText.substring(indexOfInput);
    	formText = formText.trim();
    	String[] inputFields = formText.split("\n");
    	logger.debug("number of input fields : " + inputFields.length);
    	NameValuePair[] nameValuePairs = new NameValuePair[inputFields.length];
    	for (int i = 0; i < inputFields.length; i++) {
    		String inputField = inputFields[i].trim();
    		int indexOfValueStart = inputField.indexOf("value=\"") + "value=\"".length();
    		int indexOfEndQuote   = inputField.indexOf("\"", indexOfValueStart + 1);
    		String value = inputField.substring(indexOfValueStart, indexOfEndQuote);
    		int indexOfNameStart = inputField.indexOf("name=\"") + "name=\"".length();
    		indexOfEndQuote = inputField.indexOf("\"", indexOfNameStart + 1);
    		String name = inputField.substring(indexOfNameStart, indexOfEndQuote);
    		logger.debug("adding parameter : " + name);
    		nameValuePairs[i] = new NameValuePair(name, value);
    	}    	
    	
    	return nameValuePairs;
    }
	
	/**
	 * Headers and body are logged before the status check, so a failing exchange is traced too;
	 * originatingMethod only labels the error message.
	 */
	private void validateResponseCode(int expectedResponseCode, int actualResponseCode, HttpMethod method, String originatingMethod) {
		// log Headers(request and response) and response body if trace logging is enabled
		if (logger.isDebugEnabled() && isHttpTraceEnabled()) {
			logHttpRequestHeaders(method);
			logHttpResponseHeaders(method);
			logHttpResponseBody(method);
		}
		
		if (actualResponseCode != expectedResponseCode) {
			String message = "unexpected http response code in [" + originatingMethod + "] expected=[" + expectedResponseCode + "] actual=[" + actualResponseCode + "]";
			logger.warn(message);
			throw new DeviceProviderFailureCoreException(CoreExceptionErrorCode.DeviceProviderUnexpectedHttpResponseCode, message);
		}
	}
	
	private void logHttpRequestHeaders(HttpMethod method) {
		if (method == null) {
			return;
		}
		
		// Log Request Headers, hiding credentials and session cookies
		Header[] headers = method.getRequestHeaders();
		StringBuffer requestHeadersStr = new StringBuffer(method.getName() + " Request Headers:");
		for (Header header: headers) {
		    boolean secret = AUTHORIZATION_HEADER.equalsIgnoreCase(header.getName()) || COOKIE_HEADER.equalsIgnoreCase(header.getName());
		    requestHeadersStr.append("\n").append(header.getName()).append("=[").append(secret ? "***" : header.getValue()).append("]");
		}
		logger.debug(requestHeadersStr);		
	}
	
	private void logHttpResponseHeaders(HttpMethod method) {
		if (method == null) {
			return;
		}
		
		// Log Response Headers, hiding session cookies
		Header[] headers = method.getResponseHeaders();
		StringBuffer responseHeadersStr = new StringBuffer(method.getName()).append(" Response Headers (").append(method.getStatusCode()).append(" ").append(method.getStatusText()).append(") : ");
		for (Header header: headers) {
		    boolean secret = SET_COOKIE_HEADER.equalsIgnoreCase(header.getName());
		    responseHeadersStr.append("\n").append(header.getName()).append("=[").append(secret ? "***" : header.getValue()).append("]");
		}
		logger.debug(responseHeadersStr);
		
	}
	
	private void logHttpResponseBody(HttpMethod method) {
		if (method == null) {
			return;
		}

		// Log Response Body
		StringBuffer responseBodyStr = new StringBuffer(method.getName()).append(" Response Body: \n");
		String responseBody = null;
		try {
			// If the body cannot be read, a warning is logged and responseBody stays null, so
			// nothing is logged below.
			responseBody = method.getResponseBodyAsString();
			responseBodyStr.append(responseBody);
		} catch (IOException ex) {
			logger.warn("Exception thrown when logging response body", ex);
		}
		// only log a non blank response body
		if (StringUtils.isNotBlank(responseBody)) {
			logger.debug(responseBodyStr);
		}
	}
	
	private boolean isHttpTraceEnabled() {
		// Checks presence only; an empty value still enables tracing.
		return System.getProperty(LOG_HTTP_HEADERS) != null;
	}
	
	/**
	 * Must be called before fetchDevices to take effect, and matters only when lastAttempt was
	 * true at construction.
	 */
	void setFallbackToNonSSOConfig(boolean fallbackToNonSSOConfig) {
	    this.fallbackToNonSSOConfig = fallbackToNonSSOConfig;
	}
}
