package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.net.VmwsServiceClientURLConnectionProbe;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsServiceEndPoint;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;

/**
 * VMWS  Service Client API.
 * 
 */
public final class VmwsServiceClient
{
    static final Log _LOG = LoggingMgr.getLogger(VmwsServiceClient.class.getName());


    static final String VMWS_PROBE_PATH_QUERY_AUTH_UNITY = "/VMWS/VMWS.dll?Handler=GenAuthenticationWSDL"; 
    static final String VMWS_PROBE_PATH_QUERY_AUTH_UNITY_CONNECTION = "/vmws/services/Authentication?wsdl";

    static Map<String, VmwsServiceEndPoint> __knownServers = new HashMap<String, VmwsServiceEndPoint>();

    /**
     * {@code probe()} will determine the VMWS end point configuration and obtain
     * an appropriate SOAP proxy implementation to use.
     * 
     * @param context Represents a particular connection to a particular VMWS
     *            service.
     * @return A VmwsServiceEndPoint object if the end-point is found, null
     *         otherwise. The VmwsClientContext will hold the last probe result.
     * @precondition context : not null
     */
    public static VmwsServiceEndPoint probe(VmwsClientContext context)
    {
        if (context == null)
        {
            _LOG.info("probe(context) - out - Missing context argument");
            throw new IllegalArgumentException("context argument must have a value: null");
        }

        // This key matches the format of VmwsSoapProxy.getServerId().
        String serverId = new String(context.getProtocol() + ":" + context.getHost() + ":" + context.getPort());
        VmwsServiceEndPoint knownSvcEp = __knownServers.get(serverId);
        String serverType = "Unknown";
        VmwsServiceEndPoint svcEp = null;
        VmwsResult probeRes = null;
        String serviceType = context.getServiceType();

        // The Unity probe runs only when the service type is null, empty, "Unknown" or
        // "CiscoUnity".
        if ( ( serviceType == null || serviceType.length() == 0 ) || "Unknown".equals(serviceType) || "CiscoUnity".equals(serviceType) )
        {
            // probe Unity
            probeRes = probeUrl(context.getProtocol(), context.getHost(), context.getPort(), VmwsServiceClient.VMWS_PROBE_PATH_QUERY_AUTH_UNITY);
            if ( probeRes != null )
            {
                serverType = "CiscoUnity";
                _LOG.info("probe() -  - Probe Type: " + serverType + ", returned operation result: " + probeRes.operationResult + ", soap result: " + probeRes.soapResult  );
            }
        }

        // The Unity Connection probe runs in three cases. The Unity probe was skipped or returned
        // null and the type is null, empty or "Unknown". The type is "CiscoUnityConnection", which
        // skips the Unity probe. Or the Unity probe answered without success. A "CiscoUnity" type
        // whose probe returned null never falls back here, and any other type string runs neither
        // probe.
        if ( ( probeRes == null && ( serviceType == null || serviceType.length() == 0 ) ) || 
             ( probeRes == null && serviceType != null && ( "Unknown".equals(serviceType) || "CiscoUnityConnection".equals(serviceType) ) ) ||
             ( probeRes != null && probeRes.operationResult != 1 )
            )
        {
            probeRes = probeUrl(context.getProtocol(), context.getHost(), context.getPort(), VmwsServiceClient.VMWS_PROBE_PATH_QUERY_AUTH_UNITY_CONNECTION);
            if ( probeRes != null )
            {
                serverType = "CiscoUnityConnection";
                _LOG.info("probe() -  - Probe Type: " + serverType + ", returned operation result: " + probeRes.operationResult + ", soap result: " + probeRes.soapResult  );
            }
        }
        
        // An operationResult of 1 means success throughout this class. A successful probe must
        // carry the endpoint URL in data.
        if ( probeRes != null && probeRes.operationResult == 1 )
        {
            // found end point
            svcEp = new VmwsServiceEndPoint(serverId, serverType, (URL)probeRes.data);
        }
        
        // always get current result.
        context.setLastResult(probeRes);

        // determine if this service has been previously detected - which is now
        // stored in knownSvcEp.
        // if they match or a previous didn't exist, keep it - otherwise reset it.
        if ( svcEp != null )
        {
            context.setProbeResult(svcEp.getType());
            // A probe that finds a different server type replaces the cached entry. A matching
            // type keeps the earlier cached instance.
            if ( knownSvcEp != null && !knownSvcEp.getType().equals(svcEp.getType()) )
            {
                knownSvcEp = null;
            }
            
            // remember the new end point
            if ( knownSvcEp == null )
            {
                __knownServers.put(serverId, svcEp);
            }
        }
        else
        {
            // On a failed probe the context keeps reporting the type cached for this server, or
            // "Unknown" if none is cached. The method still returns null, so login(), renewLogin()
            // and decryptKeys() throw.
            if ( knownSvcEp == null )
            {
                context.setProbeResult("Unknown");
            }
            else
            {
                context.setProbeResult(knownSvcEp.getType());
            }
        }

        // A proxy is bound only after a successful probe. On failure the context keeps any proxy
        // it already had.
        if ( svcEp != null )
        {
            // bind if possible
            VmwsSoapProxy soapProxy = VmwsSoapProxyFactory.getSoapProxy(serverType, context.getProtocol(), context.getHost(), context.getPort());
            
            if ( soapProxy != null )
            {
                _LOG.debug("probe(context) - - Got SOAP Proxy: " + soapProxy.getClass().getName());
                context.setProxy(soapProxy);
            }
            else
            {
                _LOG.warn("probe(context) - - No SOAP Proxy found");
            }

        }

        // "not-probed" also appears when every probe call that ran returned null.
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("probe(context) - out - Probe completed: "
                       + (probeRes == null ? "not-probed" : (probeRes.operationResult == 1 ? "Probed-Success" : "Probed-Failure"))
                       + ", ServiceEndPoint: {" + svcEp + "}");
        }


        return svcEp;
    }
    
    
    // Use the URLConnection probe for the given URL
    private static VmwsResult probeUrl(String protocol, String host, String port, String pathQuery)
    {
        return VmwsServiceClientURLConnectionProbe.probeUrl(protocol, host, port, pathQuery);
    }

    
    /**
     * Login the context ({@code VmwsClientContext.getUsername()} and
     * {@code VmwsClientContext.getPassword()}).
     * 
     * Will perform probe() if needed.
     * if context has authenticated session and not timed out, then no login required
     * if context's auth session token is timed out, performs renew login
     * else performs actual login
     * 
     * @param context Represents a particular connection to a particular VMWS
     *            service.
     * @return VmwsResult object containing resulting data of
     *         the operation. If this context has already been locked-out due
     *         to a previous login(), login is aborted and the last result is
     *         returned.
     * @throws IllegalArgumentException if context is null
     * @throws IllegalStateException if the context's SOAP proxy can not be sourced from probe()
     */
    public static VmwsResult login(VmwsClientContext context)
    {
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("login()" + " - in - Context: " + context);
        }
        
        if (context == null)
        {
            throw new IllegalArgumentException("context argument must have a value: null");
        }

        
        // probe to determine server type.  If probe fails, then do not go on....
        if ( !context.isProbed() || context.getProxy() == null )
        {
            VmwsServiceEndPoint svcEp = probe(context);
            if ( svcEp == null || context.getProxy() == null )
            {
                throw new IllegalStateException("context cannot be matched to a soap proxy");
            }
        }
        

        VmwsResult result = null;

        // for the context, if has an authenticated session and has not timed-out, 
        // do simple login
        String asid = context.getAuthenticatedSessionId();
        boolean sessionTimeout = context.isAuthenticatedSessionTimeout();
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Authenticated session id = " + (asid == null ? null : "<hidden>") + " - session timeout = " + sessionTimeout);
        }
        // A timed-out session first tries renewLogin(). Any null or non-success result, including
        // its own 606 refusal, falls through to a full login.
        if ( asid != null && sessionTimeout == true )
        {
            result = renewLogin(context);
            if (result == null || result != null && result.operationResult != 1 )
            {
                result = null;
            }
            else
            {
                if (_LOG.isDebugEnabled())
                {
                    _LOG.debug("Session renewed");
                }
                return result;
            }
        }
        else if ( asid != null && sessionTimeout == false )
        {
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("Session is still good.");
            }
            
            result = new VmwsResult();
            result.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
            result.operationResult = 1;
            result.resultCode = "S_VMWS_GEN_OPERATION_SUCCEEDED";
            result.soapFault = 0;
            result.soapResult = 0;
            result.data = null;
            result.extra = null;
            
            Map propMap = new HashMap();
            propMap.put("SessionId", asid);
            propMap.put("SessionTimeoutMin", context.getProperty("SessionTimeoutMin"));
            propMap.put("Login-Request-ByPass", "Session-Not-Timed-out");
            result.data = propMap;

            return result;
        }
        

        // if recently locked-out due to an invalid username/password,
        // do not re-attempt to login because the user may be locked-out now.
        if ( context.isAccountLockoutPossible() )
        {
          context.getAccountLockoutId();

          _LOG.warn("login() - out - Logon failed due to lockout re-attempt: "
                  + context.printAccountId());
          result = context.getLastResult();
          return result;
        }

        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Getting SOAP proxy");
        }
        VmwsSoapProxy soapProxy = context.getProxy();
        
        if ( soapProxy == null )
        {
            throw new IllegalStateException("context does not have a valid SOAP Proxy: " + soapProxy);
        }
        
        // login to VMWS server
        try
        {
            String sessionId = null;
            
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("Executing SOAP proxy call");
            }

            // If the proxy throws, the result stays null. Null is stored as the last result and
            // returned.
            result = soapProxy.login(context.getUsername(), context.getPassword());
        
            if ( result != null )
            {
                if ( result.operationResult == 1 )
                {
                    // An operationResult of 1 is not enough on its own. The result code must
                    // differ from 604 and a non-empty session id must be present. Otherwise the
                    // result is rewritten to a 604 failure and the session is cleared.
                    if ( isServerActive(result) )
                    {
                        // get and set some needed info on the context
                        sessionId = getSessionId(result);
                        
                        if (_LOG.isDebugEnabled())
                        {
                            _LOG.debug("login() - - Set the authenticated SessionId: " + (sessionId == null ? null : "<hidden>") );
                        }
                        
                        context.setAuthenticatedSessionId(sessionId);

                        // set timeout
                        int timeoutMin = getSessionTimeout(result);
                        context.setAuthenticatedSessionTimeout(timeoutMin);
                        context.setProperty("SessionTimeoutMin", Integer.toString(timeoutMin));
                    }
                    else
                    {
                        result.resultCode = VmwsCodes.toString(604);
                        result.operationResult = -1;
                        if (_LOG.isDebugEnabled())
                        {
                            _LOG.debug("login() - Failed - Result code: " + result.resultCode + ", Int: " + result.soapResult);
                            _LOG.debug(" - reset the authenticated session id to null and reset the timestamp to -1.");
                        }

                        context.setAuthenticatedSessionId(null);
                        context.setAuthenticatedSessionTimeout( -1);
                        context.setProperty("SessionTimeoutMin", Integer.toString(-1));
                    }
                }
                else
                {
                    // Network failures and 606 clear the session so the next call logs in from
                    // scratch. Other failures leave the session state as it was.
                    if ( VmwsCodes.isNetworkFailure(result.resultCode) || 
                         VmwsCodes.intValue(result.resultCode) == 606 )
                    {
                        if (_LOG.isDebugEnabled())
                        {
                            _LOG.debug("login() - Failed - Result code: " + result.resultCode + ", Int: " + result.soapResult);
                            _LOG.debug(" - reset the authenticated session id to null and reset the timestamp to -1.");
                        }
                        context.setAuthenticatedSessionId(null);
                        context.setAuthenticatedSessionTimeout( -1);
                        context.setProperty("SessionTimeoutMin", Integer.toString(-1));
                    }
                    else
                    {
                        // A 631 or 633 in either soapResult or soapFault marks the account as
                        // possibly locked out. The next login() then returns the last stored
                        // result without contacting the server.
                        if ( result.soapResult == 633 || 
                             result.soapResult == 631 ||
                             result.soapFault == 633 || 
                             result.soapFault == 631 )
                        {
                            context.setAccountLockoutId();
                        }
                        _LOG.info("login() - Failed - Result code: " + result.resultCode + ", Int: " +  result.soapResult);
                    }
                }
            }
        }
        catch ( Exception opEx )
        {
            _LOG.warn("login() - out - Login failed with exception", opEx);
        }

        context.setLastResult(result);

        return result;
    }

    /**
     * Logout the context ({@code VmwsClientContext.getAuthenticatedSessionId()}).
     * 
     * @param context Represents a particular connection to a particular VMWS
     * service.
     * 
     * @return a success VmwsResult if the client context has already been
     *         logged-out, {@code null} if the context has no SOAP proxy,
     *         otherwise the operation result of the actual logout
     */
    public static VmwsResult logout(VmwsClientContext context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("context argument must have a value: null");
        }
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("logout() - in");
        }
        
        VmwsResult result = null;

        // Without a live session, logout succeeds locally as operation 753 and no server call is
        // made.
        if ( context.getAuthenticatedSessionId() == null 
        		|| context.isAuthenticatedSessionTimeout() == true 
        		)
        {
            result = new VmwsResult();
            result.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
            result.operationResult = 1;
            
            // reset context for next usage
            context.setLastResult(result);
            context.setAuthenticatedSessionId(null);
            context.setAuthenticatedSessionTimeout( -1);
            context.setProperty("SessionTimeoutMin", Integer.toString(-1));
            
            return result;
        }

        // With no proxy, state is cleared and null is returned. Unlike login(), no probe is
        // attempted.
        if ( !context.isProbed() || context.getProxy() == null )
        {
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("logout() - reset the authenticated session id to null and reset the timestamp to -1.");
            }
            
            context.setAuthenticatedSessionId(null);
            context.setAuthenticatedSessionTimeout( -1);
            context.setProperty("SessionTimeoutMin", Integer.toString(-1));
            
            return null;
        }

        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Getting SOAP proxy");
        }
        VmwsSoapProxy soapProxy = context.getProxy();
        // logout from VMWS server
        try
        {
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("Executing SOAP proxy call");
            }

            result = soapProxy.logout(context.getAuthenticatedSessionId());
        }
        catch ( Exception opEx )
        {
            _LOG.warn("logout() - out - Logout failed with exception", opEx);
        }
        
        // reset context for next usage
        context.setLastResult(result);
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("logout() - reset the authenticated session id to null and reset the timestamp to -1.");
        }
        // Session state is always cleared, whatever the server returned or threw.
        context.setAuthenticatedSessionId(null);
        context.setAuthenticatedSessionTimeout( -1);
        context.setProperty("SessionTimeoutMin", Integer.toString(-1));

        return result;
    }


    /**
     * ReLogin the context ({@code VmwsClientContext.getUsername()} and
     * {@code VmwsClientContext.getPassword()}) with original auth session id 
     * ({@code VmwsClientContext.getAuthenticatedSessionId()}).
     * 
     * Will perform probe() if needed.
     * if context do has authenticated session and session has timed-out, then perform renewLogin
     * 
     * 
     * @param context Represents a particular connection to a particular VMWS
     *            service.
     * @return VmwsResult object containing resulting data of
     *         the operation. The following conditions will result in renewLogin being
     *         aborted and the result being returned:
     *         <ol>
     *         <li>context has not been logged in yet.</li>
     *         <li>context is not session timed-out</li>
     *         <li>a network problem is encountered</li>
     *         </ol>
     * @throws IllegalArgumentException if context is null
     * @throws IllegalStateException if the context's SOAP proxy can not be sourced from probe()
     */
    public static VmwsResult renewLogin(VmwsClientContext context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("context argument must have a value: null");
        }

        // probe to determine server type.  If probe fails, then do not go on....
        if ( !context.isProbed() || context.getProxy() == null )
        {
            VmwsServiceEndPoint svcEp = probe(context);
            if ( svcEp == null || context.getProxy() == null )
            {
                throw new IllegalStateException("context cannot be matched to a soap proxy");
            }
        }


        // for the context, must be already authenticated and timed-out.
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("renewLogin() - in.");
        }
        
        VmwsResult result = null;
        String asid = context.getAuthenticatedSessionId();
        boolean sessionTimeout = context.isAuthenticatedSessionTimeout();
        
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Auth session id = " + (asid == null ? null : "<hidden>") + " - session timeout = " + sessionTimeout);
        }
        // A renew is only allowed with a session id that has timed out. Otherwise it returns
        // operation 752 with operationResult 606, which is not success, without a server call or
        // updating the last result.
        if ( asid == null || asid != null && sessionTimeout == false )
        {
            // invalid state for renew login
            result = new VmwsResult();
            result.operationId = VmwsConstants.VMWS_OPID_AUTH_RELOGON;
            result.operationResult = 606;

            if (_LOG.isInfoEnabled())
            {
                _LOG.info("renewLogin() - out - Context state does not allow use of renewLogin - Auth session id: " + (asid == null ? null : "<hidden>") + ", session timeout: " + sessionTimeout);
            }

            return result;
        }        
        else// original auth session id is not null and original session is timedout.
        {
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("Getting SOAP proxy");
            }
            VmwsSoapProxy soapProxy = context.getProxy();
            try
            {
                String sessionId = null;
                if (_LOG.isDebugEnabled())
                {
                    _LOG.debug("Executing SOAP proxy call");
                }

                result = soapProxy.renewLogin(context.getAuthenticatedSessionId(), context.getUsername(), context.getPassword());
                // The last result is stored even when the proxy returns null.
                context.setLastResult(result);
            
                if ( result == null )
                {
                   _LOG.warn("renewLogin() - Failed - No Result");
                }
                else if ( result.operationResult == 1 )
                {
                    // Only the session id is updated here. If the data map is missing, the id is
                    // set to null.
                    if ( result.data != null && result.data instanceof Map )
                    {
                        Map propMap = (Map)result.data;
                        sessionId = (String)propMap.get("SessionId");
                    }
                    else
                    {
                        _LOG.warn("renewLogin() - - no result or result data to inspect");
                    }
                    
                    if (_LOG.isDebugEnabled())
                    {
                        _LOG.debug("renewLogin() - - Set the authenticated SessionId: " + (sessionId == null ? null : "<hidden>") );
                    }

                    context.setAuthenticatedSessionId(sessionId);
                }
                else
                {
                    if ( VmwsCodes.isNetworkFailure(result.resultCode) || 
                         VmwsCodes.intValue(result.resultCode) == 606 )
                    {
                        if (_LOG.isDebugEnabled())
                        {
                            _LOG.debug("renewLogin() - Failed - Result code: " + result.resultCode + ", Int: " + result.soapResult);
                            _LOG.debug(" - reset the authenticated session id to null and reset the timestamp to -1.");
                        }
                        
                        context.setAuthenticatedSessionId(null);
                        context.setAuthenticatedSessionTimeout( -1);
                        context.setProperty("SessionTimeoutMin", Integer.toString(-1));
                    }
                    else
                    {
                        if (_LOG.isInfoEnabled())
                        {
                            _LOG.info("renewLogin() - Failed - Result code: " + result.resultCode + ", Int: " +  result.soapResult);
                        }
                    }
                }

                return result;
            }
            catch ( Exception opEx )
            {
                // If the proxy call threw, this returns null. If a later step threw, it returns
                // the proxy's result.
                _LOG.warn("renewLogin() - out - ReLogon failed with exception", opEx);
                return result;
            }
        }

    }

    /**
     * Perform a VMWS server decrypt of the passed keys.
     * 
     * Will perform probe() and login() if needed.
     * 
     * @param context Represents a particular connection to a particular VMWS
     *            service.
     * @param encryptedBlobs The Array of VmwsCryptData objects containing the
     *            encrypted keys pairs for decryption
     * @precondition context : not null
     * @precondition encryptedBlobs : not null
     * 
     * @return the result of the operation
     */
    public static VmwsResult decryptKeys(VmwsClientContext context, VmwsCryptData[] encryptedBlobs)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("context argument must have a value: null");
        }
        else if (encryptedBlobs == null || encryptedBlobs.length == 0)
        {
            // An empty array is rejected as well as null.
            throw new IllegalArgumentException("encryptedBlobs argument must have a value and content: " + ((encryptedBlobs == null) ? "null" : "empty"));
        }

        
        // probe to determine server type.  If probe fails, then do not go on....
        if ( !context.isProbed() || context.getProxy() == null )
        {
            VmwsServiceEndPoint svcEp = probe(context);
            if ( svcEp == null || context.getProxy() == null )
            {
                throw new IllegalStateException("context cannot be matched to a soap proxy");
            }
        }

        // for the context, must be already authenticated and if timed-out, do relogon 
        String asid = context.getAuthenticatedSessionId();
        boolean sessionTimeout = context.isAuthenticatedSessionTimeout();
        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Auth session id = " + (asid == null ? null : "<hidden>") + " - session timeout = " + sessionTimeout);
        }
        // A missing or timed-out session triggers login(), which itself tries renewLogin() for a
        // timed-out session first.
        if ( asid == null || asid != null && sessionTimeout == true )
        {
            VmwsResult result = login(context);
            // A null login result means the proxy call threw or returned nothing. A non-success
            // result is returned as is, and no decryption is attempted.
            if ( result == null )
            {
                throw new IllegalStateException("context cannot be authenticated - access denied");
            }
            else if ( result.operationResult != 1 )
            {
                if (_LOG.isDebugEnabled())
                {
                    _LOG.debug("decryptKeys() - Failed the login - No decryption performed.");
                }
                
                return result;
            }
        }
        
        VmwsResult result = null;

        if (_LOG.isDebugEnabled())
        {
            _LOG.debug("Getting SOAP proxy");
        }
        VmwsSoapProxy soapProxy = context.getProxy();
        // decrypt the keys on the VMWS server
        try
        {
            if (_LOG.isDebugEnabled())
            {
                _LOG.debug("Executing SOAP proxy call");
            }

            result = soapProxy.decryptKeys(context.getAuthenticatedSessionId(), encryptedBlobs);
            
            // 606 is treated as an expired session.
            if ( result != null && VmwsCodes.intValue(result.resultCode) == 606 )
            {
                if (_LOG.isDebugEnabled())
                {
                    _LOG.debug("decryptKeys() - Failed due to session expired - Result code: " + result.resultCode + ", Int: " + result.soapResult);
                    _LOG.debug("Reset the authenticated session id.  Will do decryptKeys() again in which it will perform login() again.");
                }
                
                context.setAuthenticatedSessionId(null);
                // The session id is cleared so that login() runs once, and the decrypt is then
                // repeated a single time with the fresh session. The 606 result from this
                // attempt is not stored as the last result.
                VmwsResult loginResult = login(context);
                if ( loginResult == null || loginResult.operationResult != 1 )
                {
                    return loginResult == null ? result : loginResult;
                }
                result = soapProxy.decryptKeys(context.getAuthenticatedSessionId(), encryptedBlobs);
            }

            context.setLastResult(result);
            // A network failure clears the session id and timeout, so the next call logs in again.
            if ( result != null && VmwsCodes.isNetworkFailure(result.resultCode) )
            {
                if (_LOG.isDebugEnabled())
                {
                    _LOG.debug("decryptKeys() - Failed - Result code: " + result.resultCode + ", Int: " + result.soapResult);
                    _LOG.debug(" - reset the authenticated session id to null and reset the timestamp to -1.");
                }
                
                context.setAuthenticatedSessionId(null);
                context.setAuthenticatedSessionTimeout( -1);
            }
        }
        catch ( Exception opEx )
        {
            _LOG.warn("decryptKeys() - out - Exception during operation: " + opEx, opEx );
        }


        return result;
    }


    /** 
     * get the session timeout in minutes
     * 
     * @param result VmwsResult object containing a Map containing the login/reLogin result.
     * @return a -1 if there is no timeout value in the result
     */
    private static int getSessionTimeout( VmwsResult result )
    {
        int timeoutMin = -1;
        if ( result != null && result.data != null && result.data instanceof Map )
        {
            Map resultMap = (Map)result.data;
    
            if ( resultMap.containsKey("SessionTimeoutMin") )
            {
                Object obj = resultMap.get("SessionTimeoutMin");
                
                if ( obj != null )
                {
                    String timeoutStr = null;
                    if (obj instanceof List)
                    {
                        List timeoutList = (List)obj;
                        if ( timeoutList.size() > 0 )
                        {
                            Object timeoutObj = timeoutList.get(0);
                            timeoutStr = (timeoutObj instanceof String) ? (String)timeoutObj : null;
                        }
                    }
                    else if ( obj instanceof String )
                    {
                        timeoutStr = (String)obj;
                    }
                    
                    try
                    {
                        // SessionTimeoutMin may be a String or a List whose first element is a
                        // String. For example, ["30"] gives 30. An empty list, a non-String
                        // element or unparsable text such as "abc" gives -1.
                        timeoutMin = (timeoutStr == null) ? -1 : Integer.parseInt(timeoutStr);
                    }
                    catch ( Exception ccEx )
                    {
                        // ignore
                    }
                }
            }
        }
        
        return timeoutMin;
    }
    
    
    /** 
     * get whether the server is active or not 
     * 
     * @param result VmwsResult object containing a Map containing the login/reLogin result.
     * @return true is the server is active, false otherwise
     */
    private static boolean isServerActive( VmwsResult result )
    {
        boolean serverActive = false;

        // Objects.equals tolerates a null resultCode.
        if ( result != null && !Objects.equals(result.resultCode, VmwsCodes.toString(604)) )
        {
            String sessionId = getSessionId(result);
            
            serverActive = sessionId != null;
        }

        return serverActive;
    }

    /** 
     * get the session id from the authenticated result
     * 
     * @param result VmwsResult object containing a Map containing the login/reLogin result.
     * @return the SessionId, otherwise null if result is null or the session id is missing or empty
     */
    private static String getSessionId( VmwsResult result )
    {
        String sessionId = null;
        
        if ( result != null && result.data != null && result.data instanceof Map )
        {
            Map propMap = (Map)result.data;
            sessionId = (String)propMap.get("SessionId");
            
            // An empty id counts as missing. A non-String value throws ClassCastException, which
            // login()'s catch absorbs, leaving a null result.
            if ( sessionId != null && sessionId.length() == 0 )
            {
                _LOG.error("login() - empty session id provided: " + sessionId);
                sessionId = null;
            }
        }
        
        return sessionId;
    }
    
}
