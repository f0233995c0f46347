/*
 * Holds one client's state: service location, credentials, probe outcome, session id, last
 * operation result, session timing and a lazily created property bag. reset returns every field to
 * null, false or -1, and both the constructor and finalize call it. Account ids are built as
 * protocol:host:port followed by the credentials' account id. setAccountLockoutId freezes one such
 * id, and isAccountLockoutPossible compares the frozen id with a freshly built one. Session
 * timeout is measured from the time setLastResult last recorded.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCredentials;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.util.HashMap;
import java.util.Map;

public class VmwsClientContext {
    private static final String SOAP_PROTOCOL_HTTP = "http";           //$NON-NLS-1$
    private static final String SOAP_PROTOCOL_HTTPS = "https";         //$NON-NLS-1$
    private static final String SOAP_PROTOCOL_HTTP_PORT = "80";        //$NON-NLS-1$
    private static final String SOAP_PROTOCOL_HTTPS_PORT = "443";      //$NON-NLS-1$

    /**
     * Once set, makeAccountId returns this stored value, so calling setAccountLockoutId again
     * keeps the old id until reset clears it.
     */
    private String _accountLockoutId;
    private String _serviceType;

    // Service location
    private String _host;
    private String _protocol;
    private String _port;

    /**
     * Becomes true only in setProbeResult, together with a non-null _serviceType, which
     * isAccountLockoutPossible relies on.
     */
    private boolean _probed;
    private VmwsCredentials _credentials;

    private String _authenticatedSessionId;
    private VmwsResult _lastOperationResult;
    
    private VmwsSoapProxy _soapProxy;
    /**
     * Both timing fields use -1 for unset; setAuthenticatedSessionTimeout and setLastResult
     * replace them.
     */
    private long _authenticatedSessionTimeoutInMSec;
    private long _lastSucceededAuthTimestamp;
    
    /**
     * Stays null until the first setProperty, so getProperty must handle the null case.
     */
    private Map _propBag;

    public VmwsClientContext() {
        reset();
    }

    @Override
    public void finalize() throws Exception {
        // The bag is cleared before reset drops the reference.
        if (_propBag != null) {
            _propBag.clear();
        }
        reset();
    }

    private void reset() {
        _soapProxy = null;
        _lastOperationResult = null;
        _authenticatedSessionId = null;
        _probed = false;
        _credentials = null;

        _port = null;
        _protocol = null;
        _host = null;

        _serviceType = null;
        _accountLockoutId = null;
        
        _propBag = null;
        
        _authenticatedSessionTimeoutInMSec = -1;
        _lastSucceededAuthTimestamp = -1;
    }

    public boolean isProbed() {
        return _probed;
    }

    /**
     * Sets the probe result.
     * 
     * @param serviceType voicemail server type.
     * 
     * @throws IllegalArgumentException
     *          if serviceType is invalid.
     */
    public void setProbeResult( String serviceType ) {
        // A null type is ignored and probe state is left as it was. An unrecognised string throws
        // before any field changes.
        if ( serviceType == null ) {
            return;
        }
        
        if ( ! serviceType.equals( "CiscoUnity" ) &&
             ! serviceType.equals( "CiscoUnityConnection" ) &&
             ! serviceType.equals( "Unknown" ) ) {
            throw new IllegalArgumentException( "serverType value is invalid; value: " + serviceType );
        }
        
        _serviceType = serviceType;
        _probed = true;
    }        

    public String getHost() {
        return _host;
    }

    public void setHost(String host) {
        _host = host;
    }

    public String getProtocol() {
        return _protocol;
    }

    public void setProtocol(String protocol) {
        _protocol = protocol;
    }

    public String getPort() {
        return _port;
    }

    public void setPort(String port) {
        _port = port;
    }
    
    public VmwsSoapProxy getProxy() {
        return _soapProxy;
    }

    public void setProxy(VmwsSoapProxy soapProxy) {
        _soapProxy = soapProxy;
    }

    public String getUsername() {
        return (_credentials == null) ? null : _credentials.getDomainUser(); 
    }

    public String getPassword() {
        return (_credentials == null) ? null : _credentials.getPassword(); 
    }
    
    /**
     * Always replaces the previous credentials. When isEncPwd is true, the given password goes to
     * the encrypted slot and the plain slot is null.
     */
    public void setCredentials(
    	    String username, String password, boolean isEncPwd,
    	    String domain, String domainSep, boolean domainFirst) {
    	
    		_credentials = null;
            
            String encPassword = null;
            String thePassword = password;
    	    if (isEncPwd) {
    	    	encPassword = password;
    	    	thePassword = null;
    	    }
    	    
    	    _credentials = new VmwsCredentials(username, thePassword, encPassword);
    	    _credentials._domain = domain;
    	    _credentials._domainSeparator = domainSep;
    	    _credentials._domainFirst = domainFirst;
    	}

    public String getAccountLockoutId() {
        return _accountLockoutId;
    }
    
    public void setAccountLockoutId() {
        _accountLockoutId = makeAccountId();
    }
    
    /**
     * True only after a probe that found a known server type and after setAccountLockoutId. The
     * stored id is then compared with one built from the current location and credentials.
     * Example: a stored "https:h:443:acct" stops matching once the host is changed.
     */
    public boolean isAccountLockoutPossible() {
        if (!_probed) { return false; }
        if (_serviceType.equals("Unknown")) { return false; }
        if (_accountLockoutId == null) { return false; }
        
        // The current id is built from the present location and credentials, not the stored id.
        String currentLockoutId = _protocol + ":" + _host + ":" + _port + ":" +
                ((_credentials == null) ? "null:null" : _credentials.getAccountId());
        // The match ignores case, so ids differing only in letter case count as the same account.
        if (_accountLockoutId.equalsIgnoreCase(currentLockoutId)) {
            return true;
        }
        
        return false;
    }

    public String getAuthenticatedSessionId() {
        return _authenticatedSessionId;
    }

    public void setAuthenticatedSessionId(String sessionId) {
        _authenticatedSessionId = sessionId;
    }

    public VmwsResult getLastResult() {
        return _lastOperationResult;
    }

    /**
     * Any non-probe result refreshes the timestamp; both the API id and the operation id are
     * checked. Probe results leave it as it was. A null result is still stored, and it refreshes
     * the timestamp only while a session id is held.
     */
    public void setLastResult(VmwsResult operationResult) {
        _lastOperationResult = operationResult;
        if (operationResult != null) { 
            if (operationResult.operationId != VmwsConstants.VMWS_APIID_PROBE &&
                    operationResult.operationId != VmwsConstants.VMWS_OPID_PROBE_PROBE) {
                _lastSucceededAuthTimestamp = System.currentTimeMillis();
            }
        } else {
            if (_authenticatedSessionId != null) {
                _lastSucceededAuthTimestamp = System.currentTimeMillis();
            }
        }
    }
    
    /**
     * Minutes become milliseconds; for example 30 gives 1800000. Zero or a negative value stores
     * -1.
     */
    public void setAuthenticatedSessionTimeout(int timeoutMin) {
        if (timeoutMin > 0) {
            _authenticatedSessionTimeoutInMSec = timeoutMin * 60 * 1000;
        } else {
            _authenticatedSessionTimeoutInMSec = -1;
        }
    }
    
    public String getServiceType() {
        return _serviceType;
    }
    
    public Object getProperty(String n) {
        if (_propBag != null) {
            return _propBag.get(n);
        }
        
        return null;
    }
    
    public void setProperty(String n, Object v) {
        if (_propBag == null) {
            _propBag = new HashMap();
        }
        
        _propBag.put(n, v);
    }
    
    /**
     * A stored lockout id takes precedence over building a new one. Null fields appear as the text
     * "null", and missing credentials add "null:null".
     */
    public String makeAccountId() {
        if (_accountLockoutId != null) { return _accountLockoutId; }
        
        return _protocol + ":" + 
                _host + ":" + 
                _port + ":" +
                ((_credentials == null) ? "null:null" : _credentials.getAccountId());
    }
    
    /**
     * Same layout as makeAccountId, but it puts the username and ":n/a" where the account id would
     * go, and it never reads the stored lockout id.
     */
    public String printAccountId() {
        return _protocol + ":" + 
                _host + ":" + 
                _port + ":" +
                ((_credentials == null) ? "null:null" : _credentials.getUsername()+":n/a");
    }
    
    /**
     * Stays false until setLastResult has recorded a time. Example: with a 30-minute timeout and a
     * stamp T, it returns true once the clock passes T plus 1798000 ms.
     */
    public boolean isAuthenticatedSessionTimeout() {
       if (_lastSucceededAuthTimestamp > 0) {
           long currentTimestamp = System.currentTimeMillis();
           
           // Treat the session as timed out two seconds early.
           return currentTimestamp > (_lastSucceededAuthTimestamp + 
                   _authenticatedSessionTimeoutInMSec - 2L * 1000L); 
       }
       
       return false;
    }

}
