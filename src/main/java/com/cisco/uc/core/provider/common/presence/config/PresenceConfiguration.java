/*
 * Mutable holder for the five settings used to reach a presence server: URI, server name, user,
 * password and domain. Values are stored exactly as given, with no checks, so any of them may be
 * null.
 */
package com.cisco.uc.core.provider.common.presence.config;

public class PresenceConfiguration {
    private String _uri;
    private String _serverName;
    private String _user;
    private String _password;
    private String _domain;
    
    /**
     * Leaves all five fields null until the setters are called.
     */
    public PresenceConfiguration() {
        
    }
    
    /**
     * Arguments are assigned in the order uri, server, user, password, domain, and all are String,
     * so swapped arguments still compile.
     */
    public PresenceConfiguration(final String uri, final String server, final String user, final String password, final String domain) {
        _uri = uri;
        _serverName = server;
        _user = user;
        _password = password;
        _domain = domain;
    }

    public String getDomain() {
        return _domain;
    }

    public void setDomain(final String domain) {
        this._domain = domain;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(final String password) {
        this._password = password;
    }

    public String getServerName() {
        return _serverName;
    }

    public void setServerName(final String server) {
        this._serverName = server;
    }

    public String getUser() {
        return _user;
    }

    public void setUser(final String user) {
        this._user = user;
    }

    public String getUri() {
        return _uri;
    }

    public void setUri(String _uri) {
        this._uri = _uri;
    }

}
