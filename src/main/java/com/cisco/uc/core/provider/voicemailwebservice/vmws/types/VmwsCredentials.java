package com.cisco.uc.core.provider.voicemailwebservice.vmws.types;

/**
 * VmwsCredentials -  Container for VMWS user credentials
 */


public class VmwsCredentials {
    public static final String DEFAULT_UNITY_DOMAIN_SEPRATATOR = "\\";
    public String _username = null;
    public String _password = null;
    public String _encPassword = null;
    public String _domain = null;
    public String _domainSeparator = null;
    public boolean _domainFirst = false;
    /**
     * Constructor
     *
     * @param   username              - User's IP or domain login username
     * @param   password              - User's IP or domain login password
     * @param   encPassword           - User's IP or domain login password in encoded form
     */
    public VmwsCredentials(String username, String password, String encPassword) {
        _username = username;
        _password = password;
        _encPassword = encPassword;
        _domain = null;
        // Defaults give no domain, a backslash separator and domain-first order, so getDomainUser
        // returns the bare username until _domain is set.
        _domainSeparator = DEFAULT_UNITY_DOMAIN_SEPRATATOR;
        _domainFirst = true;
    }
    /**
     * Constructor release method
     */
    @Override
    public void finalize()
        throws Exception {
        // Release refs
        _username = null;
        _password = null;
        _encPassword = null;
        _domain = null;
        _domainSeparator = null;
    }

    /**
     * Get user name
     *
     * @result  Username
     */
    public String getUsername() {
        return _username;
    }
    /**
     * Get password value
     *
     * @result  Password
     */
    public String getPassword() {
        // A plain password wins. If only the encoded form is held, "" is returned because it is
        // not decoded. Null means neither was given.
        if (_password != null) {
            return _password;
        }
        if (_encPassword != null) {
            // Encoded password is not decrypted
            return "";
        }

        return _password;
    }
    /**
     * Get domain or Site IP. Used to build up API username/password credentials in the following format:
     * [username][separator][domain]
     *
     * @result  Domain string        - Result will be null unless a domain has been assigned
     */
    public String getDomain() {
        return _domain;
    }
    /**
     * Get internal stored user login id. This is for use with the Authentication interface. The format
     * of the user id will be in the format of domain + separator + username
     *
     * @result  null - In the case that the user name is not assigned
     */
    public String getDomainUser() {
        // Example: domain "CORP", username "jdoe", default separator gives "CORP\jdoe"; with
        // _domainFirst false it gives "jdoe\CORP". A domain without a username returns null.
        if ((_domain != null) && (_username != null)) {
            if (_domainFirst) {
                return new String(_domain + _domainSeparator + _username);
            }
            return new String(_username + _domainSeparator + _domain);
        } else if (_username != null) {
            return _username;
        }
        // Nothing
        return null;
    }

    /**
     * Get constructed account String in the format
     * [username][:][password]
     */
    public String getAccountId(){

        // Reads _password directly rather than getPassword, so a null part is written as the text
        // "null", e.g. "jdoe:null".
        return new String(_username + ":" + _password);

    }

}
