/*
 * Wraps the generated Authentication SOAP client for session login, renewal and logout. The
 * constructor checks the URL, records in _isSecure whether its protocol is HTTPS and calls init.
 * init builds the service from a WSDL on the classpath and wraps its handler resolver in a
 * VmwsHandlerResolver. Each operation validates its arguments, gets the port, fills or creates a
 * VmwsResult, and calls CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts and then the remote
 * method inside one try block. login puts the session id in the result map under "SessionId", and
 * renewLogin and logout take that id back. Argument and state problems are thrown, while remote
 * failures come back as operationResult -1.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler.VmwsHandlerResolver;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Authentication;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.AuthenticationSoap;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Info;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Login;
import com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.LoginResponse;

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
 * Facade class for proxy interaction with the AuthenticationSoap port 
 * associated with the Authentication service.
 */
public class CxfUnityVmwsAuthentication {
    //
    // CONSTANTS
    //
    public static final QName SERVICE_AUTHENTICATION = 
            new QName("urn:Authentication", "Authentication");

    /**
     * The logger is named by the simple class name, so log4j configuration must use
     * CxfUnityVmwsAuthentication rather than the full package path.
     */
    private static final Logger _log = 
            Logger.getLogger(CxfUnityVmwsAuthentication.class.getSimpleName());

    //
    // INSTANCE MEMBERS
    //

    // The URL associated with this service
    URL _srvcURL;

    // If this WSDL is for a HTTPS service
    boolean _isSecure;

    // The CXF specific service API
    Authentication _authentication;

    //
    // CONSTRUCTORS
    //
    public CxfUnityVmwsAuthentication (URL srvcURL)
    {
        if (srvcURL == null) {
            throw new IllegalArgumentException
                    ("Missing Required value: srvcURL, value: " + srvcURL);
        }

        _srvcURL = srvcURL;

        // The flag is reset before the protocol check; "https" in any case sets it, and any other
        // protocol, such as "http", leaves it false.
        _isSecure = false;

        // Extract the protocol information
        if ((_srvcURL.getProtocol () != null)
                && (_srvcURL.getProtocol ().equalsIgnoreCase ("HTTPS"))) {
            _isSecure = true;
        }

        // init catches its own Exceptions, so a failed service creation leaves _authentication
        // null, and each operation then throws IllegalStateException.
        init ();
    }

    //
    // IMPLEMENTATION
    //

    /**
     * Return the URL of the WSDL this service is associated with.
     *
     * @return the wsdl url
     */
    public URL getWsdlUrl ()
    {
        return _srvcURL;
    }

    /**
     * Main operation call - Login
     *
     * Authenticate to the target node using the specified set of credentials and an authentication type.
     *
     * @param username - the user name
     * @param password - the user password
     * @param authType - the type of authentication to use when the validating the credentials
     * @param results  - output var reflecting state at end of call operation
     *
     * @return the operation result.
     */
    public VmwsResult login (String username, String password, String authType, VmwsResult results)
    {
        // username and password must be non-empty; authType may be null or empty because it is
        // given a default below.
        if ((username == null) || (username.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[username] value: " + username);
        }

        if ((password == null) || (password.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[password] value: " + password);
        }

        if (_authentication == null) {
            throw new IllegalStateException
                    ("Invalid state - Missing Authentication Service API");
        }

        // The port is requested from the service on each call rather than kept in a field.
        AuthenticationSoap soapPort = _authentication.getAuthenticationSoap ();
        if (soapPort == null) {
            throw new IllegalStateException
                    ("Invalid state - cannot obtain a Authentication service port instance for: "
                             + _authentication);
        }

        // A caller-supplied VmwsResult keeps its own operationId; only a newly created one is
        // tagged VMWS_OPID_AUTH_LOGON.
        if (results == null) {
            // Create VmwsResult to return
            results = new VmwsResult ();
            results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
        }

        // For example, a null or "" authType is sent as "Password"; any non-empty value is passed
        // through as given, with no check.
        if ((authType == null) || (authType.length () < 1)) {
            authType = "Password";
        }

        // The names added to this list are the properties the request asks the server to report
        // back; the answers arrive in reqPropInfo.
        Login.PropIds reqPropIds = new com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication.Login.PropIds ();
        List<String> propList = reqPropIds.getString ();

        // Properties requested from the server at login
        propList.add ("ServerStatus");
        propList.add ("SessionTimeoutMin");
        propList.add ("ProductVersion");
        propList.add ("VMWSVersion");
        propList.add ("MaxDecryptKeysPerRequest");
        propList.add ("MessageDeleteType");
        propList.add ("DeletedItemsFolderName");

        // These are JAX-WS out parameters: the login call fills sessionId.value and
        // reqPropInfo.value instead of returning a value.
        Holder<String> sessionId       = new Holder<String> ();
        Holder<LoginResponse.PropInfo> reqPropInfo = new Holder<LoginResponse.PropInfo> ();

        try {
            // This call sits inside the try, so a failure here is also reported as -1 rather than
            // thrown.
            CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts
                    (_isSecure, (BindingProvider) soapPort, _srvcURL);

            soapPort.login (username, password, authType, reqPropIds, sessionId, reqPropInfo);
        } catch (java.lang.Exception opEx) {
            _log.error ("Login failed due to exception: " + opEx, opEx);

            results.operationResult = -1;

            // Only the Exception path passes the exception to getDetailedFaultResult; the
            // Throwable path below, for Errors and the like, sets only -1.
            CxfUCVmwsUtil.getDetailedFaultResult (opEx, results);

            return results;
        } catch (Throwable opEx) {
            _log.error ("Login failed due to unexpected exception: " + opEx, opEx);

            results.operationResult = -1;

            return results;
        }

        // The raw map holds mixed value types: "SessionId" maps to a String and each reported
        // property maps to a List<String>.
        Map loginResMap = new HashMap ();
        loginResMap.put ("SessionId", sessionId.value);

        // reqPropInfo.value is read without a null check, so this path relies on the server having
        // returned PropInfo.
        List<Info> infoList = reqPropInfo.value.getInfo ();
        if (_log.isDebugEnabled ()) {
            _log.debug ("Login - Response Info list size: " + infoList.size ());
        }
        // An entry is stored only if the name is non-empty, valNum is above 0, and vals is present
        // with at least one string; for example, a name with valNum 0 is only logged at debug and
        // skipped. A later Info with the same name, including "SessionId", replaces the earlier
        // value.
        for (Iterator<Info> infoIt = infoList.iterator (); infoIt.hasNext ();) {
            Info info = infoIt.next ();

            String key = info.getName ();
            if ((key != null) && (key.length () > 0)) {
                int valNum = info.getValNum ();
                // valNum is only tested for being above 0; it is never compared with the size of
                // the list, and the whole list is stored.
                if (valNum > 0) {
                    Info.Vals vals = info.getVals ();
                    if (vals != null) {
                        List<String> strings = vals.getString ();
                        if (strings.size () > 0) {
                            // The list object from the response is stored as it is, not copied.
                            loginResMap.put (key, strings);
                        } else {
                            _log.debug ("Login - response - Key: " + key + ", Vals has no value");
                        }
                    } else {
                        _log.debug ("Login - response - Key: " + key + ", Vals is missing");
                    }
                } else {
                    _log.debug ("Login - response - Key: " + key + ", Number of assigned value is 0");
                }
            } else {
                _log.debug ("Login - response - Invalid Name: " + key + ", for Info{name, ValNum, vals}: {" 
                        + info.getName () + ", " + info.getValNum () + ", " + info.getVals () + "}");
            }
        }

        // The value 1 marks success, and data is the map built above.
        results.operationResult = 1;
        results.data = loginResMap;

        return results;
    }

    /**
     * Main operation call - renewLogin
     *
     * Request the server side to prolong the specified Session Id.
     * 
     * @param sessionId Session id returned by login
     * @param results   - output var reflecting state at end of call operation
     *
     * @return the operation result.
     */
    public VmwsResult renewLogin (String sessionId, VmwsResult results)
    {
        // The same argument and state checks as login apply; only the session id is sent.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if (_authentication == null) {
            throw new IllegalStateException
                    ("Invalid state - Missing Authentication Service API");
        }

        AuthenticationSoap soapPort = _authentication.getAuthenticationSoap ();
        if (soapPort == null) {
            throw new IllegalStateException
                    ("Invalid state - cannot obtain a Authentication service port instance for: "
                             + _authentication);
        }

        // A newly created result is tagged VMWS_OPID_AUTH_RELOGON; one passed in keeps its own
        // operationId.
        if (results == null) {
            // Create VmwsResult to return
            results = new VmwsResult ();
            results.operationId = VmwsConstants.VMWS_OPID_AUTH_RELOGON;
        }

        String relogonResult = null;

        try {
            CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts
                    (_isSecure, (BindingProvider) soapPort, _srvcURL);
            relogonResult = soapPort.renewLogin (sessionId);
        } catch (java.lang.Exception opEx) {
            _log.error ("renewLogin failed due to exception: " + opEx, opEx);

            results.operationResult = -1;

            CxfUCVmwsUtil.getDetailedFaultResult (opEx, results);

            return results;
        } catch (Throwable opEx) {
            _log.error ("renewLogin failed due to unexpected exception: " + opEx, opEx);

            results.operationResult = -1;

            return results;
        }

        if (_log.isInfoEnabled ()) {
            _log.info ("relogon() result: " + relogonResult);
        }

        // The map pairs the caller's session id with the server's string reply under
        // "ServerStatus"; login uses the same key but stores a List<String> there, while this
        // method stores a String.
        results.operationResult = 1;

        Map logonResult = new HashMap ();
        logonResult.put ("SessionId", sessionId);
        logonResult.put ("ServerStatus", relogonResult);

        results.data = logonResult;

        return results;
    }

    /**
     * Main operation call - logout
     *
     * Ends a VMWS session that was previously created with the login method.
     *
     * @param sessionId Session id returned by login
     * @param results   - output var reflecting state at end of call operation
     *
     * @return the operation result.
     */
    public VmwsResult logout (String sessionId, VmwsResult results)
    {
        // logout returns no data, so a reused results object keeps whatever data it already held.
        if ((sessionId == null) || (sessionId.length () == 0)) {
            throw new IllegalArgumentException
                    ("Missing required argument[sessionId] value: " + sessionId);
        }

        if (_authentication == null) {
            throw new IllegalStateException
                    ("Invalid state - Missing Authentication Service API");
        }

        AuthenticationSoap soapPort = _authentication.getAuthenticationSoap ();
        if (soapPort == null) {
            throw new IllegalStateException
                    ("Invalid state - cannot obtain a Authentication service port instance for: "
                             + _authentication);
        }

        if (results == null) {
            // Create VmwsResult to return
            results = new VmwsResult ();
            // A newly created result is tagged VMWS_OPID_AUTH_LOGOFF.
            results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
        }

        try {
            CxfUCVmwsUtil.updateBindingContextForSelfSignedCerts
                    (_isSecure, (BindingProvider) soapPort, _srvcURL);
            soapPort.logout (sessionId);
        } catch (java.lang.Exception opEx) {
            _log.error ("Logout failed due to exception: " + opEx, opEx);

            results.operationResult = -1;

            CxfUCVmwsUtil.getDetailedFaultResult (opEx, results);

            return results;
        } catch (Throwable opEx) {
            _log.error ("Logout failed due to unexpected exception: " + opEx, opEx);

            results.operationResult = -1;

            return results;
        }

        // The value 1 only means the remote logout call returned without throwing.
        results.operationResult = 1;

        return results;
    }

    //
    // HELPERS
    //
    private void init ()
    {
        _authentication = null;

        try {
            // Create the CXF Service API instance from the bundled WSDL
            URL staticURL = Authentication.class.getResource
                    ("/CiscoUnityWSDL/Authentication.wsdl");
            // The service is built from the WSDL bundled under /CiscoUnityWSDL, not from _srvcURL,
            // which is only passed to the binding helper and returned by getWsdlUrl.
            _authentication = new Authentication (staticURL, SERVICE_AUTHENTICATION);

            // Deploy the Authentication Service Handler Resolver
            if (_authentication instanceof Service) {
                HandlerResolver baseResolver = 
                        ((Service)_authentication).getHandlerResolver ();

                _log.info ("init() - Checking XML WS Service HandlerResolver: "
                                   + ((baseResolver == null) ? "-null-" : baseResolver.getClass ().getName ()));

                // Wrap the existing resolver with the VMWS decorator
                VmwsHandlerResolver resolver = 
                        new VmwsHandlerResolver (baseResolver);
                ((Service)_authentication).setHandlerResolver (resolver);
            } else {
                _log.warn ("init() - Not XML WS Service instance");
            }
        } catch (Exception opEx) {
            // If the exception comes after the assignment above, _authentication stays set but
            // without the VMWS resolver.
            _log.warn ("init() - Exception while creating Authentication API: " + opEx, opEx);
        }
    }
}
