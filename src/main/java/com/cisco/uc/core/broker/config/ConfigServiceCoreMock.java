/*
 * Implements ConfigServiceCore with fixed answers and no backing store. init and destroy only flip
 * the flag that isInitialized reports, and no other method checks it. readAdminValue is the one
 * method whose answer depends on its input. Local-value, subscription, admin-write and refresh
 * calls throw UnsupportedOperationException, while the fetch, update and enrollment calls do
 * nothing. Phone-config and storage-directory getters return null.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.util.HashSet;

import org.apache.log4j.Logger;

public class ConfigServiceCoreMock implements ConfigServiceCore {

    /**
     * Uses the same "ConfigService" logger category as the other config classes, so its output
     * appears under the same logging settings.
     */
    private static final Logger logger = Logger.getLogger("ConfigService");

    /**
     * Starts false and is written only by init and destroy; every other method behaves the same
     * whatever its value.
     */
    private Boolean initialized = false;

    public ConfigServiceCoreMock() {
        // getSimpleName is taken at run time, so a subclass logs its own class name here.
        logger.debug("ConfigService class: " + this.getClass().getSimpleName());
    }

    @Override
    public void init() {
        logger.debug("ConfigService initialized");
        initialized = true;
    }

    @Override
    public void destroy() {
        initialized = false;
        logger.debug("ConfigService destroyed");
    }

    @Override
    public Boolean isInitialized() {
        return initialized;
    }

    @Override
    public void subscribe(ClientID clientId) {
        // Subscription is not modelled, so any caller that subscribes a client gets an unchecked
        // exception instead of a CoreException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void unsubscribe(ClientID clientId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createLocalValue(ClientID clientId, String key, String value) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String readLocalValue(ClientID clientId, String key) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public LocalUserConfigDataCore readAllLocalValues(ClientID clientId) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateLocalValue(ClientID clientId, String key, String value) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteLocalValue(ClientID clientId, String key) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String readAdminValue(ClientID clientId, AdminDataKeys gobal) throws CoreException {
        // For an enum, compareTo returns 0 only for the same constant, so RTX_MODE gives "1" and
        // every other key gives "Value". A null key throws NullPointerException.
        if (gobal.compareTo(AdminDataKeys.RTX_MODE) == 0) return "1";
        return "Value";
    }

    @Override
    public void setAdminValue(ClientID clientId, AdminDataKeys admin, String value) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteAdminValue(ClientID clientId, AdminDataKeys admin) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onNetworkAdminConfigDataChange(Object obj) {
    }

    @Override
    public CDSConfigData readAllAdminValues(ClientID clientId) throws CoreException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ConfigListenerManager getConfigListenerMgr() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PhoneConfig fetchPhoneConfig(String deviceName) {
        // Returns null for every device name, so callers must handle a missing config.
        return null;
    }

    public void fetchSoftPhoneConfig(String cucmUserName) {
    }

    public void fetchHardPhoneConfig(String deviceName) {
    }

    @Override
    public void fetchAppDialRulesConfig() {
    }

    @Override
    public void fetchDirLookupDialRulesConfig() {
    }

    @Override
    public String getLocalDataStorageDirectory() throws CoreException {
        return null;
    }

    @Override
    public String getAdminDataStorageDirectory() throws CoreException {
        return null;
    }

    /**
     * Unlike the fetch methods, which are no-ops, refresh throws.
     */
    public void refresh(ClientID clientId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void enrollDeviceCertificate(String deviceName, String authString) {
    }

    @Override
    public boolean isAdminDataFromLocalPropertiesFile() {
        // Always reports that admin data does not come from a local properties file.
        return false;
    }

    @Override
    public HashSet<String> fetchExcludedDeviceList() {
        // Each call returns a new empty set, so a caller that changes it does not affect later
        // calls.
        return new HashSet<String>();
    }

    @Override
    public void setAdminConfigValues(CDSConfigData d) {
    }

    @Override
    public void updateAdminConfig(CDSConfigData data) {
    }

    @Override
    public void updateApplicationRulesConfig(ApplicationAndDirectoryRules data) {
    }

    @Override
    public PhoneConfig getPhoneConfig(String deviceName) {
        return null;
    }

    @Override
    public HashSet<String> fetchExcludedPrefixDeviceList() {
        // Unlike fetchExcludedDeviceList, this returns null rather than an empty set.
        return null;
    }

}
