/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiPeer;
import com.cisco.jtapi.extensions.CiscoJtapiProperties;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

/**
 * In-memory peer. getProvider takes "server;login=USER;passwd=PW;" and opens a StandInProvider
 * named after the server. As the call manager's CTI does, it refuses with the error name
 * CTIERR_DIRECTORY_LOGIN_FAILED a user or password that the system property "jtapi.standin.users"
 * does not list ("USER=PASSWORD[:TERMINAL,TERMINAL];...", the terminals being the user's control
 * list, all when none is given), and a single sign-on ticket with CTIERR_SSO_DISABLED. The terminals
 * and addresses come from the system property "jtapi.standin.devices" as read when the provider
 * opens.
 */
public class StandInPeer implements CiscoJtapiPeer {

    public static final String DEVICES_PROPERTY = "jtapi.standin.devices";
    public static final String USERS_PROPERTY = "jtapi.standin.users";

    private final CiscoJtapiProperties properties = new CiscoJtapiProperties();

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public CiscoJtapiProperties getJtapiProperties() {
        return properties;
    }

    @Override
    public Provider getProvider(String providerString) throws ProviderUnavailableException {
        if (providerString == null) {
            throw new ProviderUnavailableException(0, "No provider string");
        }
        String[] parts = providerString.split(";");
        String server = parts[0].trim();
        String login = null;
        String password = null;
        String ticket = null;
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = parts[i].substring(0, eq).trim();
            String value = parts[i].substring(eq + 1);
            if ("login".equals(key)) {
                login = value;
            } else if ("passwd".equals(key)) {
                password = value;
            } else if ("ssoticket".equals(key)) {
                ticket = value;
            }
        }
        if (server.length() == 0) {
            throw new PlatformExceptionImpl(-1, "CTIERR_PROVIDER_CLOSED", "No server named");
        }
        if ((login == null || login.length() == 0) && ticket != null && ticket.length() > 0) {
            throw new PlatformExceptionImpl(-1, "CTIERR_SSO_DISABLED", "Single sign-on is not enabled");
        }
        Set<String> controlled = null;
        boolean signedIn = false;
        for (String user : System.getProperty(USERS_PROPERTY, "").split(";")) {
            int eq = user.indexOf('=');
            int colon = user.indexOf(':', eq + 1);
            String pw = colon < 0 ? user.substring(eq + 1) : user.substring(eq + 1, colon);
            if (eq > 0 && user.substring(0, eq).trim().equals(login) && pw.equals(password)) {
                signedIn = true;
                if (colon >= 0) {
                    controlled = new HashSet<String>(Arrays.asList(user.substring(colon + 1).trim().split("\\s*,\\s*")));
                }
            }
        }
        if (!signedIn) {
            throw new PlatformExceptionImpl(-1, "CTIERR_DIRECTORY_LOGIN_FAILED", "Directory login failed for " + login);
        }
        StandInProvider provider = new StandInProvider(server, System.getProperty(DEVICES_PROPERTY, ""), controlled);
        provider.open();
        return provider;
    }
}
