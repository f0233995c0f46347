/*
 * Stand-in for the call manager's JTAPI library (com.cisco.jtapi): not the real library. A small
 * in-memory peer/provider that lets the desk phone provider run; it reaches no call manager.
 */
package com.cisco.jtapi;

import com.cisco.jtapi.extensions.CiscoJtapiPeer;
import com.cisco.jtapi.extensions.CiscoJtapiProperties;

import javax.telephony.Provider;
import javax.telephony.ProviderUnavailableException;

/**
 * In-memory peer. getProvider takes "server;login=USER;passwd=PW;" or "server;ssoticket=T;" and
 * opens a StandInProvider named after the server; a string with neither a login nor a ticket is
 * refused with the error name CTIERR_DIRECTORY_LOGIN_FAILED. The terminals and addresses come from
 * the system property "jtapi.standin.devices" as read when the provider opens.
 */
public class StandInPeer implements CiscoJtapiPeer {

    public static final String DEVICES_PROPERTY = "jtapi.standin.devices";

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
            } else if ("ssoticket".equals(key)) {
                ticket = value;
            }
        }
        if (server.length() == 0) {
            throw new PlatformExceptionImpl(-1, "CTIERR_PROVIDER_CLOSED", "No server named");
        }
        if ((login == null || login.length() == 0) && (ticket == null || ticket.length() == 0)) {
            throw new PlatformExceptionImpl(-1, "CTIERR_DIRECTORY_LOGIN_FAILED", "No login given");
        }
        StandInProvider provider = new StandInProvider(server, System.getProperty(DEVICES_PROPERTY, ""));
        provider.open();
        return provider;
    }
}
