/*
 * Implements VmwsSoapProxy for a server whose services live under /vmws/services/<name>, and
 * delegates authentication to a CxfUConnVmwsAuthentication wrapper. The constructor stores
 * protocol, host and optional port, rejects a missing protocol or host, and runs init. init
 * creates the authentication wrapper and sets the message-encryption wrapper to null. login,
 * renewLogin and logout validate their arguments, tag a VmwsResult with the operation id and let
 * the wrapper fill it, turning exceptions into operationResult -1. Because the encryption wrapper
 * is left null, decryptKeys throws UnsupportedOperationException once sessionId passes its check.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.cxfapi;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * A service proxy implementation over a soap client - based on Cisco Unity Connection - VMWS Interfaces
 * Implements the functional interface for interacting with a VMWS services based on HTTP.
 * Constructs a proxy object to invoke VMWS operations on a proxy endpoint.
 */
public class VmwsSoapProxyCXFUnityConnection implements VmwsSoapProxy
{
    /**
     * These are plain service names appended directly after /vmws/services/ with no query string,
     * e.g. "Authentication" ends the URL in /vmws/services/Authentication.
     */
    private static final String HTTP_SERVICE_LOCATION_QUERY_AUTHENTICATION_QUERY = "Authentication";
    private static final String HTTP_SERVICE_LOCATION_QUERY_MESSAGING_QUERY = "Messaging";
    private static final String HTTP_SERVICE_LOCATION_QUERY_CALLCONTROL_QUERY = "CallControl";
    private static final String HTTP_SERVICE_LOCATION_QUERY_MESSAGEENCRYPTION_QUERY = "MessageEncryption";

    private final static Logger _log = Logger.getLogger(VmwsSoapProxyCXFUnityConnection.class.getSimpleName());

    /**
     * _port may be null or empty; makeServiceLocationUrl then leaves it out, but getServerId still
     * includes it.
     */
    String _protocol;
    String _host;
    String _port;

    /**
     * Created by initAuthentication; null if its constructor threw, in which case login,
     * renewLogin and logout throw IllegalStateException.
     */
    CxfUConnVmwsAuthentication _authentication;
    CxfUConnVmwsCallControl _callControl;
    /**
     * Set to null by init and not assigned anywhere else in this class, so decryptKeys on an
     * instance as constructed throws.
     */
    CxfUConnVmwsMessageEncryption _messageEncryption;
    CxfUConnVmwsMessaging _messaging;

    public VmwsSoapProxyCXFUnityConnection(final String protocol, final String host, final String port)
    {
        super();

        // The values are stored first and validated afterwards; only protocol and host are
        // required.
        setServer(protocol, host, port);

        if (_protocol == null || _protocol.length() == 0)
        {
            throw new IllegalArgumentException("Missing Required value: protocol, value: " + protocol);
        }
        if (_host == null || _host.length() == 0)
        {
            throw new IllegalArgumentException("Missing Required value: host, value: " + host);
        }

        // May throw IllegalStateException when the parts cannot be turned into the authentication
        // URL.
        init();
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#getServerId()
     */
    @Override
    public String getServerId()
    {
        // Colon-joined identity, e.g. "http", h and "8080" give "http:h:8080"; a null port shows
        // as "null".
        return new String(_protocol +":" + _host + ":" + _port);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#getProtocol()
     */
    @Override
    public String getProtocol()
    {
        return _protocol;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#getHost()
     */
    @Override
    public String getHost()
    {
        return _host;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#getPort()
     */
    @Override
    public String getPort()
    {
        return _port;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#probe()
     */
    @Override
    public VmwsResult probe()
    {
        // Probing is not implemented
        return null;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#login(java.lang.String, java.lang.String)
     */
    @Override
    public VmwsResult login(final String username, final String password)
    {
        // Missing credentials throw before any network work, rather than producing a -1 result.
        if (username == null || username.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[username] value: " + username);
        }

        if (password == null || password.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[password] value: " + password);
        }

        if (_authentication == null)
        {
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");
        }

        VmwsResult results = new VmwsResult();
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;

        // Always requests password-type authentication; the string goes to the wrapper unchanged.
        final String authType = "Password";
        try
        {
            // The object the wrapper returns replaces results. If the wrapper throws, the local
            // logon-tagged object is kept and marked -1.
            results = _authentication.login(username, password, authType, results);
        }
        catch (final Exception opEx)
        {
            _log.error("Login failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
        }
        return results;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#renewLogin(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public VmwsResult renewLogin(final String sessionId, final String username, final String password)
    {
        // Needs a sessionId as well as both credentials; any violation throws rather than
        // returning -1.
        if (sessionId == null || sessionId.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);
        }

        if (username == null || username.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[username] value: " + username);
        }

        if (password == null || password.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[password] value: " + password);
        }

        if (_authentication == null)
        {
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");
        }

        VmwsResult results = new VmwsResult();
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_RELOGON;

        try
        {
            // Tagging with the re-logon id before the call means a thrown exception still reports
            // which operation failed.
            results = _authentication.renewLogin(sessionId, results);
        }
        catch (final Exception opEx)
        {
            _log.error("Logout failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
        }
        return results;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#logout(java.lang.String)
     */
    @Override
    public VmwsResult logout(final String sessionId)
    {
        // An empty sessionId throws rather than producing a -1 result.
        if (sessionId == null || sessionId.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);
        }

        if (_authentication == null)
        {
            throw new IllegalStateException("Invalid state - Missing Authentication Service API");
        }

        VmwsResult results = new VmwsResult();
        results.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;

        try
        {
            // Any call that returns without throwing leads to operationResult 1 being set below,
            // overriding the value the wrapper left on the returned object. An exception instead
            // returns early with -1.
            results = _authentication.logout(sessionId, results);
        }
        catch (final Exception opEx)
        {
            _log.error("Logout failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
            return results;
        }
        results.operationResult = 1;
        return results;
    }


    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsSoapProxy#decryptKeys(java.lang.String, com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData[])
     */
    @Override
    public VmwsResult decryptKeys(final String sessionId, final VmwsCryptData[] keys)
    {
        if (sessionId == null || sessionId.length() == 0)
        {
            throw new IllegalArgumentException("Missing required argument[sessionId] value: " + sessionId);
        }

        // For an instance as constructed, initMessageEncryption has left this null, so this is the
        // path taken. The check follows the sessionId check, so an empty sessionId still gives
        // IllegalArgumentException first.
        if (_messageEncryption == null)
        {
            throw new UnsupportedOperationException("Invalid state - Missing MessageEncryption Service API");
        }

        VmwsResult results = new VmwsResult();
        results.operationId = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
        try
        {
            results = _messageEncryption.decryptKeys(sessionId, keys, results);
        }
        catch (final Exception opEx)
        {
            _log.error("DecryptKeys failed due to exception: " + opEx, opEx);
            results.operationResult = -1;
            return results;
        }
        return results;
    }

    //
    // private/protected methods
    //

    private void setServer(final String protocol, final String host, final String port)
    {
        _protocol = protocol;
        _host = host;
        _port = port;
    }

    /**
     * Authentication is set up first, and a malformed URL there aborts construction; the
     * message-encryption step needs no URL.
     */
    private void init()
    {
        initAuthentication();

        initMessageEncryption();
    }

    /**
     * A malformed URL is rethrown as IllegalStateException, while a failure constructing the
     * wrapper is only logged and leaves _authentication null.
     */
    private void initAuthentication()
    {
        URL serviceLocationUrl = null;
        try
        {
            serviceLocationUrl = makeServiceLocationUrl(HTTP_SERVICE_LOCATION_QUERY_AUTHENTICATION_QUERY);
        }
        catch (final MalformedURLException muex)
        {
            throw new IllegalStateException("initAuthentication() - - Malformed URL problem", muex);
        }

        _authentication = null;
        try
        {
            _authentication = new CxfUConnVmwsAuthentication(serviceLocationUrl);
        }
        catch (final Exception portEx)
        {
            _log.warn("initAuthentication() - Exception while creating Authentication API: " + portEx, portEx);
        }
    }

    private void initCallControl()
    {
        URL serviceLocationUrl = null;
        try
        {
            serviceLocationUrl = makeServiceLocationUrl(HTTP_SERVICE_LOCATION_QUERY_CALLCONTROL_QUERY);
        }
        catch (final MalformedURLException muex)
        {
            throw new IllegalStateException("initCallControl() - - Malformed URL problem", muex);
        }

        _callControl = null;
        try
        {
            _callControl = new CxfUConnVmwsCallControl(serviceLocationUrl);
        }
        catch (final Exception portEx)
        {
            _log.warn("initCallControl() - - Exception while creating MessageEncryption API: " + portEx, portEx);
        }
    }

    /**
     * Builds no URL and cannot throw, so this step never stops construction.
     */
    private void initMessageEncryption()
    {
        // The MessageEncryption service is not used with Unity Connection
        _messageEncryption = null;
    }

    private void initMessaging()
    {
        URL serviceLocationUrl = null;
        try
        {
            serviceLocationUrl = makeServiceLocationUrl(HTTP_SERVICE_LOCATION_QUERY_MESSAGING_QUERY);
        }
        catch (final MalformedURLException muex)
        {
            throw new IllegalStateException("initMessaging() - - Malformed URL problem", muex);
        }

        _messaging = null;
        try
        {
            _messaging = new CxfUConnVmwsMessaging(serviceLocationUrl);
        }
        catch (final Exception portEx)
        {
            _log.warn("initMessaging() - - Exception while creating MessageEncryption API: " + portEx, portEx);
        }
    }

    /**
     * Builds <protocol>://<host>[:<port>]/vmws/services/<name>. The port part, e.g. ":8443", is
     * included only when _port is non-null and non-empty, and the name is appended with no
     * separator or query.
     */
    private URL makeServiceLocationUrl(String apiServiceLocationAndQuery) throws MalformedURLException
    {
        final String urlString = new String(
                _protocol + "://" + _host +
               (((_port != null) && (_port.length() != 0)) ? new String(":" + _port) : "") +
                "/vmws/services/" +
                apiServiceLocationAndQuery
            );

        if (_log.isDebugEnabled())
        {
            _log.debug("makeServiceLocationUrl() - - UrlString: " + urlString);
        }

        // java.net.URL rejects an unknown protocol with MalformedURLException, which
        // initAuthentication rethrows as IllegalStateException.
        return new URL(urlString);
    }
}
