/*
 * Test double that extends the real contact service and also acts as its own configuration
 * service. init marks the bean initialized, registers with the system service when one is set,
 * starts the cache updater and contact list manager, and then passes itself to setConfigService.
 * The configuration methods below do nothing or return null, false or an empty set. subscribe and
 * unsubscribe only log.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.broker.config.ConfigListenerManager;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.util.HashSet;

import org.apache.log4j.Logger;

public class ContactServiceCoreMock extends ContactServiceCoreImpl  implements ConfigServiceCore {

	private static Logger LOGGER = Logger.getLogger("ContactService");

	/**
	 * Initializes the service and registers this mock as the config service it uses.
	 */
	@Override
	public void init() {
		LOGGER.info(LoggingUtility.serviceInitializedOperationLog());
		isBeanInitialized = true;

		// Credential listener registration is skipped when no system service has been injected, so
		// init still completes without one.
		if (systemService != null) {
			systemService.addCredentialListener(this);
		}

		// Start regular cache updates
		setupCacheUpdater();

		setupContactListManager();
		
		// Registers this object as the configuration service, so the stubbed methods in this class
		// answer configuration calls made through it.
		setConfigService(this);
	}

	@Override
	public void setCallback(ContactServiceCallback contactServiceNotifications) {
		super.setCallback(contactServiceNotifications);
		// The callback is forwarded to the contact list manager only when one exists. A callback
		// set before init has created the manager reaches only the parent.
		if (getContactListManager() != null) {
			getContactListManager().setCallback(contactServiceNotifications);
		}
	}

	@Override
	public void subscribe(ClientID requesterId) throws CoreException {
		// No client state is kept; subscribing and unsubscribing only log the client id.
		LOGGER.info("Fake Subscribe to Contact Service; client id = "+requesterId);
	}

	@Override
	public void unsubscribe(ClientID requesterId) {
		LOGGER.info("Fake Unsubscribe from Contact Service; client id = "+requesterId);
	}

	/**
	 * The write-style methods store nothing, so a value set through them is never returned by a
	 * later read.
	 */
	@Override
	public void createLocalValue(ClientID requesterId, String key, String value) throws CoreException {
	}

	@Override
	public void deleteAdminValue(ClientID requesterId, AdminDataKeys key)
			throws CoreException {
	}

	@Override
	public void deleteLocalValue(ClientID requesterId, String key) throws CoreException {
	}

	@Override
	public void enrollDeviceCertificate(String upn, String password) {
	}

	@Override
	public void fetchAppDialRulesConfig() {
	}

	@Override
	public void fetchDirLookupDialRulesConfig() {
	}

	@Override
	public PhoneConfig fetchPhoneConfig(String deviceName) {
		// The read-style methods return null or false. Code that reaches configuration through
		// this mock must handle null results.
		return null;
	}

	@Override
	public String getAdminDataStorageDirectory() throws CoreException {
		return null;
	}

	@Override
	public ConfigListenerManager getConfigListenerMgr() {
		return null;
	}

	@Override
	public String getLocalDataStorageDirectory() throws CoreException {
		return null;
	}

	@Override
	public boolean isAdminDataFromLocalPropertiesFile() {
		return false;
	}

	@Override
	public String readAdminValue(ClientID requesterId, AdminDataKeys key)
			throws CoreException {
		return null;
	}

	@Override
	public CDSConfigData readAllAdminValues(ClientID requesterId) throws CoreException {
		return null;
	}

	@Override
	public LocalUserConfigDataCore readAllLocalValues(ClientID requesterId)
			throws CoreException {
		return null;
	}

	@Override
	public String readLocalValue(ClientID requesterId, String key) throws CoreException {
		return null;
	}

	@Override
	public void setAdminValue(ClientID requesterId, AdminDataKeys key, String value)
			throws CoreException {
		
	}

	@Override
	public void updateLocalValue(ClientID requesterId, String key, String value)
			throws CoreException {
	}

	@Override
	public HashSet<String> fetchExcludedDeviceList() {
		return new HashSet<String>();
	}

	@Override
	public void setAdminConfigValues(CDSConfigData csConfig) {
	}

	@Override
	public void updateAdminConfig(CDSConfigData newConfigData) {
	}

	@Override
	public void updateApplicationRulesConfig(ApplicationAndDirectoryRules appRulesData) {
	}

	@Override
	public PhoneConfig getPhoneConfig(String deviceName) {
		return null;
	}
	
	@Override
	public HashSet<String> fetchExcludedPrefixDeviceList() {
		// Unlike fetchExcludedDeviceList, which returns a new empty set, this returns null.
		return null;
	}

}
