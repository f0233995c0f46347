/*
 * Both values are final and stored as given, null included, with no checks; getPassword is the
 * only way to read the password back.
 */
package com.cisco.uc.core.provider.common.ldap;

/**
 * User name and password used to bind to a directory server. Immutable; the password is left
 * out of toString.
 */
public class LdapCredentials {

    private final String username;
    private final String password;

    public LdapCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "LdapCredentials: username=" + username;
    }
}
