package com.cisco.uc.core.provider.voicemailwebservice.vmws.xmlapi;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.Authentication;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap.Envelope;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * <p>
 * VmwsSoapProxySoapXmlUnity - VMWS SOAP proxy interface implemented in compliance with Unity SOAP/XML based VMWS
 * client.
 * </p>
 */
public class VmwsSoapProxySoapXmlUnity implements VmwsSoapProxy {
    // Handler parameter
    private static final String HTTP_WSDL_LOCATION_QUERY_AUTHENTICATION_QUERY = "?Handler=GenAuthenticationWSDL";
    // Module log
    private static final Log _log = LoggingMgr.getLogger(VmwsSoapProxySoapXmlUnity.class.getName());

    // Server interface state information
    String _protocol; // Protocol identifier - http, ...
    /**
     * Port may be null or empty; the WSDL URL then has no port, while getServerId still appends
     * it.
     */
    String _host; // Server IP or DNS
    String _port; // Server port number
    Authentication _authentication; // VMWS Authentication API
    /**
     * Constructor for VMWS SOAP/XML based client proxy API
     * 
     * @param protocol - Connection protocol identifier
     * @param host - Target server host name
     * @param port - Target service port number
     */
    public VmwsSoapProxySoapXmlUnity(String protocol, String host, String port) {
        // Fields are set before they are checked, so the checks below test the stored values. Port
        // is not required.
        setServer(protocol, host, port);
        // Test required values and throw exception if required information is missing
        if ((_protocol == null) || (_protocol.length() == 0)) {
            throw new IllegalArgumentException("Missing Required value: protocol, value: " + protocol);
        }
        if ((_host == null) || (_host.length() == 0)) {
            throw new IllegalArgumentException("Missing Required value: host, value: " + host);
        }
        // If this far initialize data
        init();
    }

    /**
     * Resolves host id
     *
     * @return result - Prefixed host url protocol:host:port
     */
    @Override
    public String getServerId() {
        // Example: "https", "host1", "8443" gives "https:host1:8443". A null port gives
        // "https:host1:null".
        return new String(_protocol + ":" + _host + ":" + _port);
    }

    /**
     * Resolves current protocol
     * 
     * @return protocol - Currently stored protocol
     */
    @Override
    public String getProtocol() {
        return _protocol;
    }

    /**
     * Resolves current host IP or DNS
     * 
     * @return host - Currently stored host ip or dns
     */
    @Override
    public String getHost() {
        return _host;
    }
    /**
     * Resolves current host port number
     * 
     * @return port - Currently stored port number
     */
    @Override
    public String getPort() {
        return _port;
    }

    /**
     * Test connectivity to VMWS Server/System. Not supported by this proxy.
     * 
     * @return VmwsResult - Always null
     */
    @Override
    public VmwsResult probe() {
        // Callers must handle a null result; no connectivity test is made.
        return null;
    }

    /**
     * Perform authentication against the exposed SOAP interface.
     * 
     * @param username - User login name
     * @param password - User login password
     * @return VmwsResult - The results of this operation. Data container holds authenticated access information
     */
    @Override
    public VmwsResult login(String username, String password) {
        // Test for null & or no values if value not available
        if ((username == null) || (username.length() == 0)) {
            throw new IllegalArgumentException("Missing required argument[username] value: " + username);
        }
        if ((password == null) || (password.length() == 0)) {
            throw new IllegalArgumentException("Missing required argument[password] value: " + password);
        }
        // Null when Authentication could not be created in initAuthentication, so every call then
        // throws here.
        if (_authentication == null) {
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");
        }
        VmwsResult results = new VmwsResult();
        // Configure operation
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
        String authType = "Password";
        // Server properties requested together with the login.
        List<String> propList = new ArrayList();
        propList.add("ServerStatus");
        propList.add("SessionTimeoutMin");
        propList.add("ProductVersion");
        propList.add("VMWSVersion");
        propList.add("MaxDecryptKeysPerRequest");
        propList.add("MessageDeleteType");
        propList.add("DeletedItemsFolderName");
        // Login
        Envelope response = null;
        try {
            // The response envelope is not read, so on success data is always an empty map.
            // operationResult is 1 on success and -1 on any exception.
            response = _authentication.login(username, password, authType, propList);
        } catch (Exception opEx) {
            _log.error("Login failed due to exception: " + opEx, opEx);

            results.operationResult = -1;
            return results;
        }
        Map loginResMap = new HashMap();
        results.operationResult = 1;
        results.data = loginResMap;
        return results;
    }

    /**
     * Perform re-authentication against the exposed SOAP interface.
     * 
     * @param sessionId - User session id
     * @param username - User login name
     * @param password - User login password
     * @return VmwsResult - The results of this operation. Data container holds authenticated access information
     */
    @Override
    public VmwsResult renewLogin(String sessionId, String username, String password) {
        // Test for null & or no values if value not available
        if ((sessionId == null) || (sessionId.length() == 0)) {
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);
        }
        if ((username == null) || (username.length() == 0)) {
            throw new IllegalArgumentException("Missing required argument[username] value: " + username);
        }
        if ((password == null) || (password.length() == 0)) {
            throw new IllegalArgumentException("Missing required argument[password] value: " + password);
        }
        if (_authentication == null) {
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");
        }
        VmwsResult results = new VmwsResult();
        // Configure operation
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_RELOGON;

        String relogonResult = null;
        // Renew login
        Envelope response = null;
        try {
            // Only sessionId is sent; username and password are checked above but not passed on.
            response = _authentication.renewLogin(sessionId);
        } catch (Exception opEx) {
            _log.error("Logout failed due to exception: " + opEx, opEx);

            results.operationResult = -1;
            return results;
        }
        if (_log.isInfoEnabled()) {
            _log.info("relogon() result: " + relogonResult);
        }

        results.operationResult = 1;
        Map logonResult = new HashMap();
        results.data = logonResult;
        return results;
    }

    /**
     * Disconnect from current server. Dispose session
     * 
     * @param sessionId - User session id
     * @return VmwsResult - The results of this operation. Data container is null if successful
     */
    @Override
    public VmwsResult logout(String sessionId) {
        // Check valid sessionId;
        if ((sessionId == null) || (sessionId.length() == 0))
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);

        if (_authentication == null)
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");

        VmwsResult results = new VmwsResult();
        // Configure operation
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;

        // Logout
        Envelope response = null;
        try {
            // On success data stays null and operationResult is 1.
            response = _authentication.logout(sessionId);
        } catch (Exception opEx) {
            _log.error("Logout failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
            return results;
        }
        results.operationResult = 1;

        return results;
    }

    /**
     * Decrypt exposed encrypted data. Not supported by this proxy.
     * 
     * @param sessionId - User session id
     * @param keys - Set of keys to be decrypted
     * @return VmwsResult - Always null
     */
    @Override
    public VmwsResult decryptKeys(String sessionId, VmwsCryptData[] keys) {
        // Returns null for any input, so callers must handle null.
        return null;
    }

    // Private
    //

    // Set target VMWS host endpoint
    private void setServer(String protocol, String host, String port) {
        // Strings to be validated in custody of user now we reference any value passed in
        _protocol = protocol;
        _host = host;
        _port = port;
    }

    // Initialize service API interfaces
    private void init() {

        initAuthentication();
    }
    // . Initialize Authentication API. User must perform login on session
    private void initAuthentication() {

        URL wsdlLocationUrl = null;
        String basePath = "/VMWS/VMWS.dll?Handler=";
        String urlString = new String(_protocol + "://" + _host + ((_port != null && _port.length() != 0) ? new String(":" + _port) : "") + "/VMWS/VMWS.dll" +
				HTTP_WSDL_LOCATION_QUERY_AUTHENTICATION_QUERY);

        try {
            if (_log.isDebugEnabled()) {
                _log.debug("initAuthentication() - - UrlString: " + urlString);
            }
            wsdlLocationUrl = new URL(urlString);
        } catch (MalformedURLException muex) {
            // Surfaces as an exception from the constructor, since init runs there.
            throw new IllegalStateException("Malformed URL problem: " + urlString + ", causing Exception: " + muex);
        }

        // Create service instance
        _authentication = null;
        try {
            _authentication = new Authentication(wsdlLocationUrl, basePath);

        } catch (Exception portEx) {
            // Only logged; construction still succeeds, and login, renewLogin and logout later
            // throw IllegalStateException.
            _log.warn("initAuthentication() - Exception while creating Authentication API: " + portEx, portEx);

        }
    }

}
