/*
 * Declares the config service. Local user values are created, read, updated and deleted per client
 * and interface name as XML fragments. Admin values are read, set and deleted per AdminDataKeys
 * entry, and bulk reads return all of either kind. It also gives the storage directories and
 * fetches dial rules, excluded device lists and phone configs by device ID. It extends
 * SubscriptionService and exposes the ConfigListenerManager through which changes reach listeners
 * and subscribed clients.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.util.HashSet;

public interface ConfigServiceCore extends SubscriptionService {

    public void updateAdminConfig(final CDSConfigData adminConfig);

    public void updateApplicationRulesConfig(final ApplicationAndDirectoryRules rules);

    void subscribe(ClientID key);

    void unsubscribe(ClientID key);

    /**
     * The local and admin value operations declare CoreException, so each caller must handle a
     * failed store operation.
     */
    void createLocalValue(final ClientID clientId, final String interfaceName, final String xmlFragment) throws CoreException;

    String readLocalValue(final ClientID clientId, final String interfaceName) throws CoreException;

    void updateLocalValue(final ClientID clientId, final String interfaceName, final String xmlFragment) throws CoreException;

    void deleteLocalValue(final ClientID clientId, final String interfaceName) throws CoreException;

    LocalUserConfigDataCore readAllLocalValues(final ClientID clientId) throws CoreException;

    String readAdminValue(final ClientID clientId, final AdminDataKeys key) throws CoreException;

    void setAdminValue(final ClientID clientId, final AdminDataKeys key, final String xmlFragment) throws CoreException;

    void deleteAdminValue(final ClientID clientId, final AdminDataKeys key) throws CoreException;

    CDSConfigData readAllAdminValues(final ClientID clientId) throws CoreException;

    String getLocalDataStorageDirectory() throws CoreException;

    String getAdminDataStorageDirectory() throws CoreException;

    boolean isAdminDataFromLocalPropertiesFile();

    /**
     * Gives access to the manager that holds this service's listeners and producer.
     */
    ConfigListenerManager getConfigListenerMgr();

    public void fetchAppDialRulesConfig();

    public void fetchDirLookupDialRulesConfig();

    public HashSet<String> fetchExcludedDeviceList();

    public HashSet<String> fetchExcludedPrefixDeviceList();

    public PhoneConfig fetchPhoneConfig(String deviceId);

    public PhoneConfig getPhoneConfig(String deviceId);

    public void enrollDeviceCertificate(String deviceId, String certificate);

    public void setAdminConfigValues(CDSConfigData adminConfig);
}
