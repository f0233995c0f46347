package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.broker.config.dialrules.DialRulesSubService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.ConfigCRUDOperationCore;
import com.cisco.uc.core.common.config.ConfigServiceDataTypesCore;
import com.cisco.uc.core.common.config.LocalUserConfigDataCore;
import com.cisco.uc.core.common.config.dialrules.ApplicationAndDirectoryRules;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.config.InvalidConfigKeyCoreException;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.logging.operationlogs.config.ConfigOperationLogs;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.config.CDSConfigProvider;
import com.cisco.uc.core.provider.config.LocalFileConfigProvider;
import com.cisco.uc.core.provider.config.RegistryConfigProvider;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.tftp.TFTPConfigProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of the ConfigServiceCore interface.
 */
public class ConfigServiceCoreImpl implements ConfigServiceCore, GenericListener {

    private static final Logger logger = Logger.getLogger("ConfigService");

    private boolean initialized = false;

    private ConfigListenerManager configListenerMgr;

    private ProviderManager providerManager;

    private TFTPConfigSubService tftpConfigSubService;

    private CUCMConfigSubService cucmSubSvc;

    private LocalFileConfigSubService localFileSubService;

    private LocalFileConfigProvider localFileConfigProvider;

    private CDSConfigProvider adminConfigProvider;

    private TFTPConfigProvider tftpProvider;

    private RegistryConfigProvider registryProvider;

    private boolean appDialRuleFetched = false;

    private boolean dirLookupDialRuleFetched = false;

    private boolean registryDataFetched = false;

    /**
     * This is the fallback tree, read only when the policy tree has no data marked present. Its
     * setter has an effect only if called before init.
     */
    private String registryRegularTreeKey = "Software\\Cisco Systems, Inc.\\Client Services Framework\\AdminData";


    /**
     * The policy tree is read first by loadInitialAdminConfig. Its setter has an effect only if
     * called before init.
     */
    private String registryPolicyTreeKey = "Software\\Policies\\Cisco Systems, Inc.\\Client Services Framework\\AdminData";

    private CDSConfigData adminRegistryData = null;

    /**
     * Guarded by the synchronized phone config methods. Values may be null when a fetch returned
     * nothing.
     */
    private HashMap<String, PhoneConfig> phoneConfigs = new HashMap<String, PhoneConfig>();

    private List<ConfigServiceCapabilities> currentCaps = new ArrayList<ConfigServiceCapabilities>();

    // defaulting to read Admin config data from properties file and not Registry
    private boolean adminDataFlagReadFromFile = true;

    /**
     * Default Constructor for ConfigServiceCoreImpl.
     */
    public ConfigServiceCoreImpl() {
        logger.debug("ConfigService class: " + this.getClass().getSimpleName());
        configListenerMgr = new ConfigListenerManager(this);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAdminDataFromLocalPropertiesFile() {
        return this.adminDataFlagReadFromFile;
    }

    /**
     * Increase the capabilities of config service.
     * 
     * @param newCapToAdd the ConfigServiceCapabilities to add
     */
    void increaseCaps(ConfigServiceCapabilities newCapToAdd) {
        // The list never holds duplicates, so the single remove in reduceCaps clears a capability
        // completely.
        if (!currentCaps.contains(newCapToAdd)) {
            currentCaps.add(newCapToAdd);
        } else {
            logger.debug("config caps already contained " + newCapToAdd + " so we are not adding it to the current list!");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Capabilities list size is now : " + currentCaps.size());
        }
    }

    /**
     * Reduce the capabilities of config service.
     * 
     * @param capToRemove the ConfigServiceCapabilities to remove
     */
    void reduceCaps(ConfigServiceCapabilities capToRemove) {
        currentCaps.remove(capToRemove);
        if (logger.isDebugEnabled()) {
            logger.debug("Capabilities list size is now : " + currentCaps.size());
        }
    }

    /**
     * Returns a copy of the current capabilities list.
     */
    List<ConfigServiceCapabilities> getCurrentCaps() {
        // The caller gets a copy, so changing it does not alter currentCaps.
        List<ConfigServiceCapabilities> caps = new ArrayList<ConfigServiceCapabilities>();
        caps.addAll(currentCaps);
        return caps;
    }

    void clearCaps() {
        logger.info("clearing config caps");
        this.currentCaps.clear();
    }

    /** {@inheritDoc}. */
    @Override
    public void init() {
        logger.debug("ConfigServiceCoreImpl init called");
        if (initialized) {
            logger.warn("ConfigService already initialized!");
        } else {

            logger.info(LoggingUtility.serviceInitializedOperationLog());

            // attach to PM
            providerManager = PMStartup.getInstance().getProviderManager();

            // attach to LocalFileProvider
            localFileConfigProvider = (LocalFileConfigProvider) providerManager.attachToProvider(ProviderType.LocalFileConfigProviderType);

            // create a sub service for local file
            localFileSubService = new LocalFileConfigSubService(this);

            // The local file sub service is registered before the PM listeners, so it is in place
            // for any local file events that follow.
            localFileConfigProvider.addConfigListener(localFileSubService);

            // register the PMNUDListener to provider manager
            configListenerMgr.addPMNUDListener(providerManager);

            // register the PMNADListener to provider manager
            configListenerMgr.addPMNADListener(providerManager);

            // create the TFTP sub service
            tftpConfigSubService = new TFTPConfigSubService(this);

            // create the CUCM sub service
            cucmSubSvc = new CUCMConfigSubService();

            // attach to and initialize the TFTP provider before
            // any attempt to get Remote Data
            logger.debug("Attaching to TFTP Provider.");
            tftpProvider = (TFTPConfigProvider) providerManager.attachToProvider(ProviderType.TFTPConfigProviderType);

            // register the TFTP sub service as the callback for
            // async messages from the TFTP provider
            tftpProvider.registerListener(tftpConfigSubService);

            // set the download path and other attributes from the TFTP
            // Provider
            cucmSubSvc.setTftpPath(tftpProvider.getTftpPath());
            // The TFTP settings are copied once, at init, from the freshly attached provider.
            cucmSubSvc.setTftpTimer(tftpProvider.getTimer());
            cucmSubSvc.setTftpAttempts(tftpProvider.getNumAttempts());

            // ************** Admin Data Initialization ***************/
            adminDataInitialization();

            logger.debug("ConfigService initialized");
            // The flag is set only after every step completes. If a step throws, it stays false
            // and a later init repeats the attaches.
            initialized = true;
        }

        logger.debug("ConfigServiceCoreImpl init completed");
    }

    /** {@inheritDoc}. */
    @Override
    public void destroy() {

        if (!initialized) {
            logger.warn("Can't destroy, ConfigService not initialized!"); //$NON-NLS-1$
        } else {
            // The flag is cleared first. A second destroy only logs a warning.
            initialized = false;

            // Remove the config listeners (unattach visitor)
            localFileConfigProvider.removeConfigListener(localFileSubService);
            configListenerMgr.removePMNUDListener();
            configListenerMgr.removePMNADListener();

            providerManager.detachFromProvider(localFileConfigProvider.getProviderID());

            logger.info(LoggingUtility.serviceDestroyedOperationLog());
        }
    }

    /** {@inheritDoc}. */
    @Override
    public Boolean isInitialized() {
        return initialized;
    }

    /** Package level getter for TFTPConfigService. */
    TFTPConfigSubService getTFTPConfigService() {
        return tftpConfigSubService;
    }

    /**
     * Return the CUCM Configuration Service Object
     * 
     * @return Reference to the CUCM Config Service Object
     */
    public CUCMConfigSubService getCUCMConfigService() {
        return cucmSubSvc;
    }

    /**
     * Sets the config listener manager.
     * 
     * @param listenerManager The {@link ConfigListenerManager} object to set config services to.
     */
    protected void setConfigListenerManager(ConfigListenerManager listenerManager) {
        configListenerMgr = listenerManager;
    }

    /**
     * Returns the Config Listener Manager
     * 
     * @return Reference the Config Listener Manager
     */
    @Override
    public ConfigListenerManager getConfigListenerMgr() {
        return configListenerMgr;
    }

    /**
     * Sets the provider manager.
     * 
     * @param providerManager The providerManager to set the config services to.
     */
    public void setProviderManager(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    ProviderManager getProviderManager() {
        return providerManager;
    }

    /**
     * Sets where the admin data is read from.
     * 
     * @param readFromFile True if the admin (CDS) data will be read from the local properties file; False if the admin
     *            data will be loaded from the registry
     */
    public void setAdminDataFlag(boolean readFromFile) {
        if (readFromFile) {
            logger.info("Setting Admin Data flag so that we read data from local file!");
        } else {
            logger.info("Setting Admin Data flag so that we read data from registry!");
        }
        this.adminDataFlagReadFromFile = readFromFile;
    }

    /**
     * Initialize the ADMIN Data source and attach to the appropriate Provider.
     */
    @SuppressWarnings("unchecked")
    protected void adminDataInitialization() {
        logger.debug("Entering adminDataInitialization");

        // The provider is chosen once, at init. adminConfigProvider is attached only on this
        // branch, so readAdminValue, readAllAdminValues and getAdminDataStorageDirectory depend on
        // the flag not changing after init.
        if (adminDataFlagReadFromFile) {
            String banner = "*********************************************************************";
            logger.warn(banner + "\n**   This is now deprecated!!!  This should no longer be used!!!   **\n" + banner);

            // Route Admin configuration to a file stored on the user disk.
            logger.info("reading config data from Local File Provider");
            adminConfigProvider = (CDSConfigProvider) providerManager.attachToProvider(ProviderType.CDSConfigProviderType);

            // This object and the CUCM sub service both listen to the CDS provider. onCallback
            // here forwards changes to the PMNAD listener and the NAD listeners.
            adminConfigProvider.getListenerManager().addListener(this);

            adminConfigProvider.getListenerManager().addListener(cucmSubSvc);

            // Notify subscribed components for add (during initialization) of
            // Admin
            // data
            configListenerMgr.notifyPMNADListener(adminConfigProvider.getData());

        } else {
            logger.info("reading config data from Windows Registry");
            // Get and route Admin configuration from the registry
            registryProvider = (RegistryConfigProvider) providerManager.attachToProvider(ProviderType.RegistryConfigProviderType);

            // This may leave adminRegistryData null. In that case the listeners and the CUCM sub
            // service below are handed null.
            loadInitialAdminConfig();

            // Notify subscribed components for add (during initialization) of
            // Admin
            // data
            configListenerMgr.notifyPMNADListener(adminRegistryData);

            // Hand the initial admin data to the CUCM sub service
            cucmSubSvc.onCallback(adminRegistryData);
        }
    }

    /** {@inheritDoc}. */
    @Override
    public void subscribe(ClientID clientId) {
        TimeTracker tracking = TimeTracker.CONFIG_SERVICE_SUBSCRIBE;

        TimeTracker.logStart(tracking);

        try {
            if (logger.isDebugEnabled()) {
                logger.debug("subscribe with clientId: " + clientId.toString());
            }
            logger.info(ConfigOperationLogs.eventsSubscribeOperationLog(clientId));

            List<ConfigServiceSnapshot> snapshots = generateSnapshots(clientId);

            // notify listeners
            configListenerMgr.subscribe(clientId, snapshots, currentCaps);
        } finally {
            TimeTracker.logEnd(tracking);
        }
    }

    /** Generate a list of snapshots for the given client id */
    private List<ConfigServiceSnapshot> generateSnapshots(ClientID clientId) {
        List<ConfigServiceSnapshot> snapshots = new ArrayList<ConfigServiceSnapshot>();

        try {
            LocalUserConfigDataCore initialConfigData = localFileConfigProvider.readAllLocalData();
            // The capability is added only after the read succeeds. It is never removed here, so a
            // later failed read still leaves LOCAL_STORE in the list.
            increaseCaps(ConfigServiceCapabilities.LOCAL_STORE);

            // Generate private client snapshot
            String clientName = clientId.getClientName();
            // The private snapshot is matched on the client name alone and is always added before
            // the shared snapshot.
            LocalUserConfigDataCore privateFilteredData = initialConfigData.filterByClientNameOnly(clientName);

            logExcessionSpecificMetricToTimeTrackerLog(privateFilteredData);

            ConfigServiceSnapshot privateLocalClientSnapshot = new ConfigServiceSnapshot(ConfigServiceDataTypesCore.PrivateLocalClient,
                    privateFilteredData);
            snapshots.add(privateLocalClientSnapshot);

            LocalUserConfigDataCore sharedFilteredData = initialConfigData.filterBySharedClientKey();

            // Generate shared client snapshot
            ConfigServiceSnapshot sharedLocalClientSnapshot = new ConfigServiceSnapshot(ConfigServiceDataTypesCore.SharedLocalClient, sharedFilteredData);
            snapshots.add(sharedLocalClientSnapshot);

        } catch (CoreException ex) {
            logger.error("Local file provider could not read data", ex);
        }
        return snapshots;
    }

    private void logExcessionSpecificMetricToTimeTrackerLog(LocalUserConfigDataCore privateFilteredData) {
        if (privateFilteredData != null) {
            String excessionAutoLogin = privateFilteredData.getValue("autoLogin");
            // The timestamp is logged only when the stored value is exactly "autoLogin", compared
            // case-sensitively; null or any other value is ignored.
            if ("autoLogin".equals(excessionAutoLogin)) {
                TimeTracker.logTimestamp(TimeTracker.EXCESSION_AUTO_LOGIN_ENABLED);
            }
        }
    }

    /** {@inheritDoc}. */
    @Override
    public void unsubscribe(ClientID clientId) {

        if (logger.isDebugEnabled()) {
            logger.debug("unsubscribe with clientId: " + clientId.toString());
        }
        logger.info(ConfigOperationLogs.eventsUnsubscribeOperationLog(clientId));
        configListenerMgr.unsubscribe(clientId);
    }

    /** {@inheritDoc}. */
    @Override
    public void createLocalValue(ClientID clientId, String key, String value) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("creating local user data: key=" + key + ", value= " + value + " for client " + clientId.toString());

        }

        logger.info(ConfigOperationLogs.createLocalValue(clientId, key, value));

        // validate key
        validateKey(key);

        ConfigServiceDataTypesCore dataType = convertClientIdToDataType(clientId);
        ConfigCRUDOperationCore dataOperation = ConfigCRUDOperationCore.CONFIG_CREATE_DATA;
        ConfigCRUDDataCore createObj = new ConfigCRUDDataCore(dataOperation, dataType, clientId, key, value);
        localFileConfigProvider.createLocalData(createObj);

    }

    /** {@inheritDoc}. */
    @Override
    public void updateLocalValue(ClientID clientId, String key, String value) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("updating local user data key=" + key + ", value=" + value);

        }

        logger.info(ConfigOperationLogs.updateLocalValue(clientId, key, value));

        // validate key
        validateKey(key);

        ConfigServiceDataTypesCore dataType = convertClientIdToDataType(clientId);
        ConfigCRUDOperationCore dataOperation = ConfigCRUDOperationCore.CONFIG_UPDATE_DATA;
        ConfigCRUDDataCore updateDataObj = new ConfigCRUDDataCore(dataOperation, dataType, clientId, key, value);
        localFileConfigProvider.updateLocalData(updateDataObj);

    }

    /** {@inheritDoc}. */
    @Override
    public void deleteLocalValue(ClientID clientId, String key) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("deleting local user key=" + key);

        }

        logger.info(ConfigOperationLogs.deleteLocalValue(clientId, key));

        // validate key
        validateKey(key);

        ConfigServiceDataTypesCore dataType = convertClientIdToDataType(clientId);
        ConfigCRUDOperationCore dataOperation = ConfigCRUDOperationCore.CONFIG_DELETE_DATA;
        ConfigCRUDDataCore deleteDataObj = new ConfigCRUDDataCore(dataOperation, dataType, clientId, key);
        localFileConfigProvider.deleteLocalData(deleteDataObj);

    }

    /** {@inheritDoc}. */
    @Override
    public String readLocalValue(ClientID clientId, String key) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("reading local user data: key=" + key + " for client " + clientId.toString());
        }

        logger.info(ConfigOperationLogs.readLocalValue(clientId, key));

        // validate key
        validateKey(key);

        ConfigServiceDataTypesCore dataType = convertClientIdToDataType(clientId);
        ConfigCRUDOperationCore dataOperation = ConfigCRUDOperationCore.CONFIG_READ_DATA;
        ConfigCRUDDataCore readDataObj = new ConfigCRUDDataCore(dataOperation, dataType, clientId, key);
        String retValue = localFileConfigProvider.readLocalData(readDataObj);

        // if debug is turned on, then log to logger the key and value
        if (logger.isDebugEnabled()) {
            logger.debug("read local user data using key=" + key + " returned value= " + retValue);
        }
        return retValue;

    }

    /** {@inheritDoc}. */
    @Override
    public LocalUserConfigDataCore readAllLocalValues(ClientID clientId) throws CoreException {

        if (logger.isDebugEnabled()) {
            logger.debug("reading all local values for client " + clientId.toString());
        }
        LocalUserConfigDataCore copyOfData = localFileConfigProvider.readAllLocalData();

        // Only the entries that filterData keeps for this client are returned, not the whole local
        // store.
        LocalUserConfigDataCore filteredData = copyOfData.filterData(clientId);

        if (logger.isDebugEnabled()) {
            logger.debug("readAllLocalValues: " + filteredData.toString());
        }

        return filteredData;

    }

    /**
     * Gets the Registry Key used to determine the location of the regular configuration data.
     * 
     * @return The Registry Key used to determine the location of the regular configuration data.
     */
    public String getRegistryRegularTreeKey() {
        return registryRegularTreeKey;

    }

    /**
     * sets the Registry Key to be used to determine the location of the regular configuration data.
     * 
     * @param registryRegularKey The Registry Key used to determine the location of the regular configuration data.
     */
    public void setRegistryRegularTreeKey(String registryRegularKey) {

        registryRegularTreeKey = registryRegularKey;

    }

    /**
     * Gets the Registry Key used to determine the location of the policy configuration data.
     * 
     * @return The Registry Key used to determine the location of the policy configuration data.
     */
    public String getRegistryPolicyTreeKey() {
        return registryPolicyTreeKey;

    }

    /**
     * Sets the Registry Key used to determine the location of the policy configuration data.
     * 
     * @param registryPolicyKey The Registry Key used to determine the location of the policy configuration data.
     */

    public void setRegistryPolicyTreeKey(String registryPolicyKey) {

        registryPolicyTreeKey = registryPolicyKey;

    }

    /**
     * Reads the registry data from the given tree and records whether it holds configuration data.
     * 
     * @param registryTree the registry tree to read from
     * @return the registry data read from the tree, may be null
     */
    protected CDSConfigData getRegistryDataForSpecificTree(String registryTree) {
        logger.debug("Entering getRegistryDataForSpecificTree");
        // This changes the provider's key and leaves it there, so later getAllRegistryValues calls
        // read the last tree tried. After both trees fail, that is the regular tree.
        registryProvider.setAdminRegistryKey(registryTree);
        CDSConfigData regData = registryProvider.getAllRegistryValues();
        // check to see if we get a legitimate registry data value
        if (null != regData) {
            String dataPresentValue = regData.getAdminValue(AdminDataKeys.CSF_INTERNAL_DATA_PRESENT);
            // The check is case-insensitive, so "true" and "True" also count. Any other value,
            // including null, marks the tree as empty, but regData is still returned;
            // loadInitialAdminConfig discards it when neither tree qualifies.
            if ("TRUE".equalsIgnoreCase(dataPresentValue)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("using config data from Registry Tree: " + registryTree);
                }
                registryDataFetched = true;

            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Did not find config data for Registry Tree: " + registryTree);
                }
                registryDataFetched = false;
            }
        }
        logger.debug("Exiting getRegistryDataForSpecificTree");
        return regData;

    }

    /** {@inheritDoc}. */
    @Override
    public void updateApplicationRulesConfig(ApplicationAndDirectoryRules rulesData) {
        logger.debug("Entering updateApplicationRulesConfig");

        if (rulesData.getApplicationDialRules() != null) {
            logger.debug("ApplicationDialRules: " + rulesData.getApplicationDialRules());
            configListenerMgr.notifyAppDialRulesListeners(rulesData.getApplicationDialRules());
        }
        if (rulesData.getDirectoryLookupDialRules() != null) {
            logger.debug("DirectoryDialRules: " + rulesData.getDirectoryLookupDialRules());
            configListenerMgr.notifyDirLookupDialRulesListeners(rulesData.getDirectoryLookupDialRules());
        }
        // Both flags are set even when one rule set was null. Later fetchAppDialRulesConfig and
        // fetchDirLookupDialRulesConfig calls then return without asking TFTP.
        appDialRuleFetched = true;
        dirLookupDialRuleFetched = true;

        logger.debug("Exiting updateApplicationRulesConfig");

    }

    /**
     * Sets the Admin Data to the Config Service and notifies the listeners that the data has been updated.
     * 
     * @param configData The admin configuration data to set for the ConfigService.
     */
    @Override
    public void updateAdminConfig(CDSConfigData configData) {
        logger.debug("Entering updateAdminConfig configData: " + configData);
        // The replaced data feeds readAdminValue in registry mode, the excluded-device lists, and
        // the getAllRegistryData cache once registryDataFetched is true.
        adminRegistryData = configData;

        // notify the PMNAD Listener
        configListenerMgr.notifyPMNADListener(adminRegistryData);

        // notify the config data listeners
        configListenerMgr.notifyConfigDataListeners(adminRegistryData);
        cucmSubSvc.onCallback(adminRegistryData);

        logger.debug("Exiting updateAdminConfig");
    }

    /**
     * Calls the getRegistryDataForSpecificTree to determine whether the registry data comes from the policy location
     * and if not it will try to get the registry data from the regular configuration data location. If these data
     * values are null then the data will be considered null.
     * 
     * @return The Registry Data for the Windows Registry based on the Policy tree and then the Regular Tree.
     */
    protected CDSConfigData loadInitialAdminConfig() {
        logger.debug("Entering loadInitialAdminConfig");

        // try policy configuration
        adminRegistryData = getRegistryDataForSpecificTree(registryPolicyTreeKey);

        // getRegistryDataForSpecificTree leaves registryDataFetched unchanged when the provider
        // returns null, so this check then sees the flag's earlier value, which is false on a
        // first init. The policy tree is always tried first, so its data wins whenever it is
        // marked present.
        if (registryDataFetched == false) {
            // try regular configuration data
            adminRegistryData = getRegistryDataForSpecificTree(registryRegularTreeKey);

            if (registryDataFetched == false) {
                // Reset Config to null
                // No configuration data was set in the registry.
                adminRegistryData = null;

                logger.info("*****  Configuration data not set in the registry. It maybe set by another server (i.e. CUP Presence\\Config)*****");
            }

        }

        logger.debug("Exiting loadInitialAdminConfig");

        return adminRegistryData;
    }

    protected CDSConfigData getAllRegistryData() {
        logger.debug("Entering getAllRegistryData");
        // Once a tree has been marked present, the cached adminRegistryData is returned without
        // asking the provider again. updateAdminConfig and setAdminConfigValues can still replace
        // it. If loadInitialAdminConfig found nothing, the first call here re-reads from the
        // provider's current key and overwrites the null.
        if (registryDataFetched == false) {
            logger.debug("retrieving registry data values...");
            adminRegistryData = registryProvider.getAllRegistryValues();
            if (null == adminRegistryData) {
                logger.error("operation get all registry values failed!");
                return null;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Registry data returned from provider: " + adminRegistryData.toString());
            }
            registryDataFetched = true;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("registry data already fetched...using cached data");
            }

        }
        return adminRegistryData;
    }

    /** {@inheritDoc}. */
    @Override
    public String readAdminValue(ClientID clientId, AdminDataKeys adminKey) throws CoreException {
        logger.trace("Entering readAdminValue");

        if (logger.isTraceEnabled()) {
            logger.trace("reading admin value for key=" + adminKey + " client " + clientId);
        }

        String value = null;

        // check if the data should come from a real file under the application
        // directory
        // or use the Windows registry
        if (adminDataFlagReadFromFile) {
            value = adminConfigProvider.readAdminData(clientId, adminKey);
        } else if (null != adminRegistryData) {
            value = adminRegistryData.getAdminValue(adminKey);
        }

        // if debug is turned on, then log to logger the key and value
        if (logger.isDebugEnabled()) {
            logger.debug("  admin key=" + adminKey + " value=" + value);
        }
        return value;
    }

    /** {@inheritDoc}. */
    @Override
    public void setAdminValue(ClientID clientId, AdminDataKeys adminKey, String value) throws CoreException {
        logger.debug("Entering setAdminValue");

        // Not implemented - should NOT and will NOT implement this functionality
        throw new UnsupportedOperationException("Set value operation on ADMIN data is not supported!");
    }

    /** {@inheritDoc}. */
    @Override
    public void deleteAdminValue(ClientID clientId, AdminDataKeys adminKey) throws CoreException {
        logger.debug("Entering deleteAdminValue");

        // Not implemented - should NOT and will NOT implement this functionality
        throw new UnsupportedOperationException("Delete operation on ADMIN data is not supported!");
    }

    /** {@inheritDoc}. */
    @Override
    public CDSConfigData readAllAdminValues(ClientID clientId) throws CoreException {
        if (logger.isDebugEnabled()) {
            logger.debug("reading all ADMIN values for client " + clientId.toString());
        }
        CDSConfigData copyOfData = null;

        if (adminDataFlagReadFromFile) {
            copyOfData = adminConfigProvider.getData();

        } else {// get the registry data
            // In registry mode this may return null when the provider read fails; the flag then
            // stays false, so the next call tries again.
            copyOfData = getAllRegistryData();
        }

        if (logger.isTraceEnabled()) {
            logger.trace("readAllAdminValues: " + copyOfData);
        }
        return copyOfData;
    }

    /**
     * Notifies the listeners of a change in the network admin config data.
     * 
     * @param configData the changed config data
     */
    public void onNetworkAdminConfigDataChange(Object configData) {
        logger.debug("Entering onNetworkAdminConfigDataChange");

        // The provider manager is notified before the other NAD listeners.
        configListenerMgr.notifyPMNADListener(configData);
        configListenerMgr.notifyNADListeners(configData);

        logger.debug("Exiting onNetworkAdminConfigDataChange");
    }

    /**
     * Callback for admin config data from the provider.
     * 
     * @param data the changed data
     */
    public void onCallback(Object data) {
        logger.debug("Entering onCallback for Admin config data from Provider");

        logger.debug("Notifying Provider Manager of data change...");
        // The provider manager is notified before the other NAD listeners.
        configListenerMgr.notifyPMNADListener(data);

        logger.debug("Notifying other listeners of data change...");
        configListenerMgr.notifyNADListeners(data);

    }

    /**
     * Helper method to validate the user key that is being used for config service.
     * 
     * @param key key to be validated
     * @throws CoreException
     *             if null key is found
     */
    private void validateKey(String key) throws CoreException {
        // Only null is rejected; an empty key passes through to the provider.
        if (null == key) {
            throw new InvalidConfigKeyCoreException("Null keys are not allowed");
        }

    }

    /**
     * Helper method to use for converting the ClientID to a specific ConfigServiceDataTypesCore
     * 
     * @param clientId key to be validated
     * @return returns the specific ConfigServiceDataTypesCore that the ClientID key correlates to
     * 
     */
    private ConfigServiceDataTypesCore convertClientIdToDataType(ClientID clientId) {
        ConfigServiceDataTypesCore dataType = ConfigServiceDataTypesCore.UnknownConfigDataType;

        // The two wildcard IDs map to the shared types and every other ID maps to private, so
        // UnknownConfigDataType is never returned. A null clientId throws NullPointerException
        // here.
        if (clientId.equals(ClientID.ANY_CLIENT_CLIENTID)) {

            dataType = ConfigServiceDataTypesCore.SharedLocalClient;

        } else if (clientId.equals(ClientID.ANY_SERVICE_CLIENTID)) {

            dataType = ConfigServiceDataTypesCore.SharedLocalService;

        } else { // we can assume that it is a private user ClientID (i.e. format
                 // =
                 // ClientName|UserName)

            dataType = ConfigServiceDataTypesCore.PrivateLocalClient;

        }

        return dataType;
    }

    /** {@inheritDoc}. */
    @Override
    public synchronized void enrollDeviceCertificate(String deviceName, String authString) {

        cucmSubSvc.setAuthString(authString);
        // The auth string is stored on the sub service before the fetch that passes true. Unlike
        // fetchPhoneConfig, the result is not cached in phoneConfigs.
        cucmSubSvc.fetchPhoneConfig(deviceName, true);

    }

    /** {@inheritDoc}. */
    @Override
    public synchronized PhoneConfig getPhoneConfig(String deviceName) {
        PhoneConfig phoneConfig;

        phoneConfig = phoneConfigs.get(deviceName);

        // A cached non-null config is returned without contacting the server. Call
        // fetchPhoneConfig to force a refresh.
        if (phoneConfig != null) {
            return phoneConfig;
        }

        return fetchPhoneConfig(deviceName);

    }

    /** {@inheritDoc}. */
    @Override
    public synchronized PhoneConfig fetchPhoneConfig(String deviceName) {
        PhoneConfig phoneConfig;

        // Go to the CUCM server and fetch the required Config file.
        phoneConfig = cucmSubSvc.fetchPhoneConfig(deviceName, false);

        // A null result is stored as well. getPhoneConfig treats a stored null as a miss and
        // fetches again. This method always goes to the server and replaces any cached entry for
        // the device.
        phoneConfigs.put(deviceName, phoneConfig); // cache the result

        return phoneConfig;

    }

    /** {@inheritDoc}. */
    @Override
    public void fetchAppDialRulesConfig() {
        if (appDialRuleFetched) {
            if (logger.isDebugEnabled()) {
                logger.debug("Entering Applicaton Dial Rules already fetched");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Entering fetchAppDialRulesConfig: tftp file name=" + DialRulesSubService.APP_DIALRULES_TFTP_FILENAME);
        }

        tftpProvider.fetchApplicationDialRules(DialRulesSubService.APP_DIALRULES_TFTP_FILENAME, "AppDialRules.xml");
        // The flag is set once the request is issued, not when the file arrives, so repeated calls
        // never re-request. If the provider call throws, the flag stays false and the next call
        // tries again.
        appDialRuleFetched = true;

    }

    /** {@inheritDoc}. */
    @Override
    public void fetchDirLookupDialRulesConfig() {
        if (dirLookupDialRuleFetched) {
            if (logger.isDebugEnabled()) {
                logger.debug("Entering Directory Lookup Dial Rules already fetched");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Entering fetchDirLookupDialRulesConfig: tftp file name=" + DialRulesSubService.DIR_LOOKUP_DIALRULES_TFTP_FILENAME);
        }

        tftpProvider.fetchDirectoryLookupDialRules(DialRulesSubService.DIR_LOOKUP_DIALRULES_TFTP_FILENAME, "DirLookupDialRules.xml");
        // As with the application rules, the flag is set only after the request returns normally,
        // and it is set before any result arrives.
        dirLookupDialRuleFetched = true;

    }

    /**
     * Gets the Excluded Devices Data to be Ignored for the Config Service.
     * 
     * @return Excluded Devices Data list for the Config Service.
     */
    @Override
    public HashSet<String> fetchExcludedDeviceList() {
        logger.debug("Entering fetchExcludedDeviceList");
        HashSet<String> deviceList = new HashSet<String>();
        // In file mode adminRegistryData is set only by updateAdminConfig or setAdminConfigValues,
        // so it is null until one of them runs. Each call builds a new set, which is empty when
        // there is no data or no value.
        if (null != adminRegistryData) {

            String devices = adminRegistryData.getAdminValue(AdminDataKeys.EXCLUDED_DEVICES);

            logger.info("Parsing ExcludedDevices Registry Value for device list: " + devices);

            if ((devices != null) && (!devices.isEmpty())) {

                // For example " A1, ,B2,A1," gives {"A1", "B2"}. Trailing empties are dropped by
                // split, blank entries are skipped after trim, and duplicates collapse in the set.
                String[] devTempList = devices.split(",");

                for (String device : devTempList) {
                    String trimmedName = device.trim();
                    if (!(trimmedName.isEmpty())) {
                        logger.info("Adding " + trimmedName + " to the excluded device list.");
                        deviceList.add(trimmedName);
                    }
                }
            }
        } else {
            logger.error("fetchExcludedDeviceList: Admin configuration data was null!  Please check user configuration!");
        }

        return deviceList;

    }

    /**
     * Gets the Prefixes of the Excluded Device Data to be Ignored for the Config Service.
     * 
     * @return Excluded Prefixed Devices Data list for the Config Service.
     */
    @Override
    public HashSet<String> fetchExcludedPrefixDeviceList() {
        logger.debug("Entering fetchExcludedPrefixDeviceList");

        HashSet<String> deviceList = new HashSet<String>();

        if (null != adminRegistryData) {

            String devices = adminRegistryData.getAdminValue(AdminDataKeys.EXCLUDED_DEVICES_PREFIX);

            logger.info("Parsing ExcludedDevicesPrefix Registry Value for device list: " + devices);

            if ((devices != null) && (!devices.isEmpty())) {
                // Same parsing as fetchExcludedDeviceList: entries are trimmed, blanks are skipped
                // and duplicates collapse.
                String[] devTempList = devices.split(",");

                for (String device : devTempList) {
                    String trimmedName = device.trim();
                    if (!(trimmedName.isEmpty())) {
                        logger.info("Adding " + trimmedName + " to the excluded device prefix list.");
                        deviceList.add(trimmedName);
                    }
                }
            }
        } else {
            logger.debug("fetchExcludedPrefixDeviceList: data was null");
        }

        return deviceList;

    }

    /** {@inheritDoc}. */
    @Override
    public String getLocalDataStorageDirectory() throws CoreException {
        logger.debug("Entering getLocalDataStorageDirectory");

        return localFileConfigProvider.getUserConfigDir();

    }

    /** {@inheritDoc}. */
    @Override
    public String getAdminDataStorageDirectory() throws CoreException {
        logger.debug("Entering getAdminDataStorageDirectory");
        String adminDir = null;

        // In registry mode there is no admin directory, so null is returned.
        if (adminDataFlagReadFromFile) {
            adminDir = adminConfigProvider.getCdsConfigDir();
        }

        return adminDir;

    }

    /**
     * Refresh.
     * 
     * @param clientId the client ID
     */
    public void refresh(ClientID clientId) {
        if (logger.isDebugEnabled()) {
            logger.debug("refresh with clientId: " + clientId.toString());
        }

        List<ConfigServiceSnapshot> snapshots = generateSnapshots(clientId);

        configListenerMgr.refresh(clientId, snapshots, currentCaps);
    }

    @Override
    public void setAdminConfigValues(CDSConfigData config) {
        logger.debug("Setting full admin config data values");
        // Unlike updateAdminConfig, this does not call notifyConfigDataListeners. Only the PMNAD
        // listener and the CUCM sub service see the new data.
        adminRegistryData = config;

        // notify the PMNAD Listener
        configListenerMgr.notifyPMNADListener(adminRegistryData);
        cucmSubSvc.onCallback(adminRegistryData);

    }

}
