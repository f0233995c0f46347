/*
 * Wraps the generated JAX-WS Authentication service so callers can log in, renew a session and log
 * out, with each outcome reported through a VmwsResult. The constructor stores the URL, derives
 * _isSecure from its protocol and runs init, which builds the service from a classpath WSDL and
 * wraps its handler resolver. Each operation checks its arguments, takes a port, points it at
 * _srvcURL with the TLS setup from CxfUCVmwsUtil, and calls the server. On success it sets
 * operationResult 1; on failure it sets -1 and classifies the fault. Bad arguments and a missing
 * service are still thrown as unchecked exceptions.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.Authentication;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.AuthenticationSoap;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.Info;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.Login;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.authentication.LoginResponse;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;
import javax.xml.ws.Service;
import javax.xml.ws.handler.HandlerResolver;

import org.apache.log4j.Logger;

/**
 * Small Business Auth CXF better WSDL provider
 * <p>
 * Java Pojo partial proxy
 */
public class CxfUConnVmwsAuthentication {

	/**
	 * If this name does not match a service in the bundled WSDL, building the service fails. init
	 * then logs the failure, and every operation throws IllegalStateException.
	 */
	public static final QName SERVICE_AUTHENTICATION = new QName("urn:Authentication", "Authentication"); //$NON-NLS-1$

	/**
	 * Concrete Logger
	 */
	private static final Logger _log = Logger.getLogger(CxfUConnVmwsAuthentication.class.getSimpleName());

	/**
	 * WSDL URI, URL
	 */
	URL _srvcURL;

	/**
	 * True only when the URL protocol is HTTPS in any letter case. It decides whether TLS settings
	 * are applied before each call.
	 */
	boolean _isSecure;

	/**
	 * Authentication service API
	 */
	Authentication _authentication;

	/**
	 * Parameterized constructor
	 *
	 * @param srvcURL Service URL e.g. http://vmws.example:80/CiscoUnityConnectionWSDL/Authentication.wsdl
	 */
	public CxfUConnVmwsAuthentication(URL srvcURL) {
		if (srvcURL == null) {
			throw new IllegalArgumentException("Missing Required value: srvcURL, value: " + srvcURL); //$NON-NLS-1$
		}
		_srvcURL = srvcURL;
		_isSecure = false;
		if (_srvcURL.getProtocol() != null &&
			_srvcURL.getProtocol().equalsIgnoreCase("HTTPS")) { //$NON-NLS-1$
			_isSecure = true;
		}
		// init catches any Exception, so the constructor still completes when the service cannot
		// be built, leaving _authentication null.
		init();
	}

	/**
	 * Get the WSDL URI, URL
	 */
	public URL getWsdlUrl() {
		return _srvcURL;
	}

	/**
	 * Sends the credentials and the auth type, and asks the server for seven properties. On
	 * success, data holds a map: SessionId maps to the session string, and each returned property
	 * name maps to its list of string values. An empty username or password throws before any
	 * network call, and a null or empty authType is replaced by Password.
	 */
	public VmwsResult login(String username, String password, String authType, VmwsResult results) {
		if (username == null || username.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[username] value: " + username); //$NON-NLS-1$
		}
		if (password == null || password.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[password] value: " + password); //$NON-NLS-1$
		}

		if (_authentication == null) {
			throw new IllegalStateException("Invalid state - Missing Authentication Service API"); //$NON-NLS-1$
		}

		// The port is requested again on each call and configured just before use, so every
		// operation repeats the binding setup.
		AuthenticationSoap soapPort = _authentication.getAuthenticationSoap();
		if (soapPort == null){
			throw new IllegalStateException("Invalid state - cannot obtain a Authentication service port instance for: "
					+ _authentication); //$NON-NLS-1$
		}

		// A caller-supplied results keeps its own operationId; only a newly created one is tagged
		// as a logon.
		if (results == null) {
			results = new VmwsResult();
			results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
		}

		if (authType == null || authType.length() < 1)
			authType = "Password";

		// These property names are sent as PropIds. The server answers through reqPropInfo with
		// one Info per property it returns.
		Login.PropIds reqPropIds = new Login.PropIds();
		List<String> propList = reqPropIds.getString();
		propList.add("ServerStatus"); //$NON-NLS-1$
		propList.add("SessionTimeoutMin"); //$NON-NLS-1$
		propList.add("ProductVersion");  	//$NON-NLS-1$
		propList.add("VMWSVersion"); //$NON-NLS-1$
		propList.add("MaxDecryptKeysPerRequest"); //$NON-NLS-1$
		propList.add("MessageDeleteType"); //$NON-NLS-1$
		propList.add("DeletedItemsFolderName"); //$NON-NLS-1$

		// The holders receive the login operation's out parameters: the session id and the
		// property info.
		Holder<String> sessionId = new Holder<String> ();
		Holder<LoginResponse.PropInfo> reqPropInfo = new Holder<LoginResponse.PropInfo> ();
		// Exception is caught first so that faults get classified. The Throwable branch covers
		// Errors and sets only operationResult, so the other fields keep their previous values.
		try {
			CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts(this._isSecure, (BindingProvider)soapPort, _srvcURL);

			soapPort.login(username, password, authType, reqPropIds, sessionId, reqPropInfo);
		} catch (Exception opEx) {
			_log.error("Login failed due to exception: " + opEx, opEx); //$NON-NLS-1$
			results.operationResult = -1;
			CxfUCVmwsUtil.getDetailedFaultResult(opEx, results);
			return results;
		}
		catch (Throwable opEx) {
			_log.error("Login failed due to unexpected exception: " + opEx, opEx);
			results.operationResult = -1;
			return results;
		}

		// A raw Map with mixed value types: SessionId maps to a String, and every property maps to
		// a List<String>.
		Map loginResMap = new HashMap();
		loginResMap.put("SessionId", sessionId.value);
		List<Info> infoList = reqPropInfo.value.getInfo();
		if (_log.isDebugEnabled())
			_log.debug("Login - Response Info list size: " + infoList.size()); //$NON-NLS-1$
		Iterator <Info> infoIt = infoList.iterator();
		// The loop logs at debug, and leaves out of the map, any Info with an empty name, a ValNum
		// of 0 or less, missing Vals or an empty list. For example, SessionTimeoutMin with ValNum
		// 1 and Vals ["30"] adds SessionTimeoutMin -> ["30"]. If a name appears twice, the later
		// list wins, because put replaces the earlier one.
		while (infoIt.hasNext()) {
			Info info = infoIt.next();
			String key = info.getName();
			if (key == null || key.length() <= 0) {
				_log.debug("Login - response - Invalid Name: " + key + ", for Info{name, ValNum, vals}: {" + info.getName() + ", " + info.getValNum() + ", " +  info.getVals() + "}" ); //$NON-NLS-2$ //$NON-NLS-3$
				continue;
			}

			int valNum = info.getValNum();

			if (valNum > 0) {
				Info.Vals vals = info.getVals();
				if (vals != null) {
					List<String> strings = vals.getString();
					if (strings.size() > 0)
						loginResMap.put(key, strings);
					else
						_log.debug("Login - response - Key: " + key + ", Vals has no value"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else
					_log.debug("Login - response - Key: " + key + ", Vals is missing"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
				_log.debug("Login - response - Key: " + key + ", Number of assigned value is 0"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Success is set only after the whole response has been read into the map.
		results.operationResult = 1;
		results.data = loginResMap;

		return results;
	}

	/**
	 * Renews an existing session. On success, data maps SessionId to the id that was passed in and
	 * ServerStatus to the string the server returned. Failures are reported the same way as in
	 * login.
	 */
	public VmwsResult renewLogin(String sessionId, VmwsResult results) {
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (_authentication == null) {
			throw new IllegalStateException("Invalid state - Missing Authentication Service API"); //$NON-NLS-1$
		}

		AuthenticationSoap soapPort =  _authentication.getAuthenticationSoap();
		if (soapPort == null){
			throw new IllegalStateException("Invalid state - cannot obtain a Authentication service port instance for: "
					+ _authentication); //$NON-NLS-1$
		}

		if (results == null) {
			results = new VmwsResult();
			results.operationId = VmwsConstants.VMWS_OPID_AUTH_RELOGON;
		}

		String relogonResult = null;
		try {
			CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts(this._isSecure, (BindingProvider)soapPort, _srvcURL);

			relogonResult = soapPort.renewLogin(sessionId);
		} catch (Exception opEx) {
			_log.error("renewLogin failed due to exception: " + opEx, opEx); //$NON-NLS-1$
			results.operationResult = -1;
			CxfUCVmwsUtil.getDetailedFaultResult(opEx, results);
			return results;
		}
		catch (Throwable opEx) {
			_log.error("renewLogin failed due to unexpected exception: " + opEx, opEx);
			results.operationResult = -1;
			return results;
		}

		if (_log.isInfoEnabled()) {
			_log.info("relogon() result: " + relogonResult); //$NON-NLS-1$
		}

		results.operationResult = 1;
		// The stored session id is the argument itself, not a value returned by the server.
		Map logonResult = new HashMap();
		logonResult.put("SessionId", sessionId);
		logonResult.put("ServerStatus", relogonResult);

		results.data = logonResult;

		return results;
	}

	/**
	 * Ends the session. On success, only operationResult is set to 1, and data is left as it was.
	 */
	public VmwsResult logout(String sessionId, VmwsResult results) {
		if (sessionId == null || sessionId.length() == 0) {
			throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId); //$NON-NLS-1$
		}

		if (_authentication == null) {
			throw new IllegalStateException("Invalid state - Missing Authentication Service API"); //$NON-NLS-1$
		}

		AuthenticationSoap soapPort =  _authentication.getAuthenticationSoap();
		if (soapPort == null){
			throw new IllegalStateException("Invalid state - cannot obtain a Authentication service port instance for: "
					+ _authentication); //$NON-NLS-1$
		}

		if (results == null) {
			results = new VmwsResult();
			results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
		}

		try {
			CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts(this._isSecure, (BindingProvider)soapPort, _srvcURL);

			soapPort.logout(sessionId);
		} catch (Exception opEx) {
			_log.error("Logout failed due to exception: " + opEx, opEx); //$NON-NLS-1$
			results.operationResult = -1;
			CxfUCVmwsUtil.getDetailedFaultResult(opEx, results);
			return results;
		}
		catch (Throwable opEx) {
			_log.error("Logout failed due to unexpected exception: " + opEx, opEx);
			results.operationResult = -1;
			return results;
		}

		results.operationResult = 1;

		return results;
	}

	/**
	 * Initializer: creates the service API from the bundled WSDL and installs the VMWS handler resolver
	 */
	private void init() {
		// Cleared first, so a failure below leaves the field null rather than holding a service
		// with the default resolver.
		_authentication = null;
		try {
			// The WSDL is read from the classpath, not from _srvcURL. The real endpoint address is
			// applied to each port at call time.
			URL staticURL = Authentication.class.getResource("/CiscoUnityConnectionWSDL/Authentication.wsdl");
			_authentication = new Authentication(staticURL, SERVICE_AUTHENTICATION);
			if (_authentication instanceof Service)
			{
				HandlerResolver resolver = _authentication.getHandlerResolver();
				_log.info("init() - Checking XML WS Service HandlerResolver: " + ((resolver == null ? "-null-" : resolver.getClass().getName()))); //$NON-NLS-1$
				// The existing resolver, which may be null, is wrapped in VmwsHandlerResolver.
				// Ports created after setHandlerResolver use the wrapper.
				VmwsHandlerResolver vmwsResolver = new VmwsHandlerResolver(resolver);
				_authentication.setHandlerResolver(vmwsResolver);
			}
			else
			{
				_log.warn("init() - Not XML WS Service instance"); //$NON-NLS-1$
			}
		} catch (Exception portEx) {
			// Failures are only logged, so the constructor still returns; operations then report
			// the missing service themselves.
			_log.warn("init() - Exception while creating Authentication API: " + portEx, portEx); //$NON-NLS-1$
		}
	}
}
