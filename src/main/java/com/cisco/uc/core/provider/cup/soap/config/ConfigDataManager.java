/*
 * Declares the calls a presence configuration provider offers: reading and replacing custom
 * presence states, setting the server address, and reading server and user configuration. It also
 * declares three calls for the preferred number, custom user settings and dial rules, each taking
 * a WebServiceTemplate and SoapMessageCallback from the caller.
 */
package com.cisco.uc.core.provider.cup.soap.config;

import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.UserConfiguration;
import com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback;

import java.util.List;

import org.springframework.ws.client.core.WebServiceTemplate;

public interface ConfigDataManager {
        List<CustomPresenceStateCore> getCustomPresenceStates();
        void updateCustomPresenceStates(List<CustomPresenceStateCore> states);
        void setServerAddress(String serverAddress);
        ServerConfig getServerConfiguration();
        UserConfiguration getUserConfiguration();
        void setPreferredNumber(WebServiceTemplate template, SoapMessageCallback callback, String preferredNumber);
        void saveCustomUserConfigSetting(WebServiceTemplate template, SoapMessageCallback callback, String key, String value);
	ApplicationAndDirectoryRules getApplicationDialRules(WebServiceTemplate template, SoapMessageCallback callback);
}
