/*
 * Runs the core's system service. It checks each client registration against a per-run security
 * key and a fixed set of primary client names, keeps a shutdown watchdog armed until the first
 * client registers, and exits the process once the last primary client unregisters. init connects
 * the service to the system provider and the config service, passes OS events to the provider
 * manager before any other listener, and starts a one-off keystore build. Credentials go through a
 * credentials manager and are filtered against the producer's CUCM and LDAP SSO flags, while the
 * producer pushes capabilities, health and service information to subscribers. The CUP server
 * address is resolved once, on the first registration, from local data, admin values or DNS SRV
 * records.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.broker.SingleInstanceManagerFactory;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.system.credentials.CredentialsCache;
import com.cisco.uc.core.broker.system.keystore.KeystoreBuilderTask;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.system.ClientNotSubscribedSystemServiceException;
import com.cisco.uc.core.common.exceptions.system.CoreAlreadyRunningException;
import com.cisco.uc.core.common.exceptions.system.InvalidSynchedCredentialsForSSOException;
import com.cisco.uc.core.common.exceptions.system.LogLevelCoreException;
import com.cisco.uc.core.common.exceptions.system.NoClientRegisteredWithProfileException;
import com.cisco.uc.core.common.exceptions.system.SecurityKeyInvalidException;
import com.cisco.uc.core.common.exceptions.system.SetCredentialsForSSOEnabledServiceException;
import com.cisco.uc.core.common.exceptions.system.UserProfileNotMatchingExistingProfileException;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.LogLevelCore;
import com.cisco.uc.core.common.system.ServerAddressesDataCore;
import com.cisco.uc.core.common.system.ServerTypesCore;
import com.cisco.uc.core.common.system.SystemOSEventTypesCore;
import com.cisco.uc.core.common.system.UserCredentialDetails;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.system.interfaces.SystemServiceOSEventListener;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.PMSystemEventListener;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.manager.ProviderManagerListener;
import com.cisco.uc.core.provider.system.SystemProvider;
import com.cisco.uc.core.pubsub.subscriber.EventAdapterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import sun.net.dns.ResolverConfiguration;

/**
 * Serves as the system provider's OS event listener and the provider manager's listener for server
 * health. Through the GenericListener callback it is also the config listener that init registers.
 */
public class SystemServiceCoreImpl implements SystemServiceCore,
        SystemServiceOSEventListener, ProviderManagerListener,
        GenericListener {

    private static final Logger LOG = Logger.getLogger("SystemService");
    /**
     * Set true at the start of init, before any wiring happens, and set false by destroy;
     * isInitialized only reports it.
     */
    private Boolean initialized = false;
    /**
     * Holds the CUCM and LDAP SSO flags and pushes capabilities, errors, health and service
     * information to subscribed clients; tests can swap it through
     * testingSetSystemServiceProducer.
     */
    private SystemServiceProducerImpl producer;
    /**
     * Clients that registered with a non-empty callback URL; third-party admission, duplicate
     * lookup and isRegisteredClient look only at this list.
     */
    private ArrayList<ClientID> registeredClients = new ArrayList<ClientID>();
    /**
     * Clients that registered without a callback URL; they count for primaryClientStillRegistered
     * and for unregistration, but not for admitting third-party clients.
     */
    private ArrayList<ClientID> registeredNonCallbackClients = new ArrayList<ClientID>();
    /**
     * Set by setProviderManager, then replaced in init by the manager from PMStartup, which is the
     * one used for every provider attach and detach.
     */
    private ProviderManager providerManager = null;
    
    /**
     * Notified of each OS event before the listeners in _osEventEventListeners; it is null unless
     * setProviderManager ran.
     */
    private PMSystemEventListener _specialOSEventListener = null;
    /**
     * Copy-on-write set, so listeners can be added or removed while an event is being delivered;
     * adding the same listener twice has no effect.
     */
    private Set<SystemServiceListener> _osEventEventListeners = new CopyOnWriteArraySet<SystemServiceListener>();
    private SystemServiceCredentialsManager _credentialsManager;

    /**
     * Starts empty, gets the resolved CUP address on the first registration, and can be replaced
     * as a whole by setServerAddressTypes.
     */
    private List<ServerAddressesDataCore> serverAddressTypes = Collections.synchronizedList(new ArrayList<ServerAddressesDataCore>());

    /**
     * Guards readServerAddressesFromCache so that the config and DNS lookups run once per process
     * rather than once per registration.
     */
    private boolean serverAddressesAlreadyRead = false;
    
    /**
     * Attached in init; encryptData and decryptData go through it, so they need init (or
     * testingSetSystemProvider) to have run first.
     */
    private SystemProvider _systemProvider = null;
    private ConfigServiceCore configService = null;

    /**
     * Held in milliseconds, and zero disables the watchdog. setShutdownTimer seeds it, and init
     * overwrites it with the result of readShutdownTimer.
     */
    private int shutdownTimer = 0;
    /**
     * Created up front so cancelShutdownTimer has something to cancel even if init never armed a
     * watchdog; cancelShutdownTimer sets it to null afterwards.
     */
    private Timer shutdownTimerTask = new Timer();

    /**
     * Last port passed to setPort; it is published through the single instance manager as the core
     * address.
     */
    private int portNumber = 0;
    /**
     * Replaced by a random UUID in init; registerClient rejects any key that differs, so clients
     * have to obtain it through the single instance manager.
     */
    private String securityKey = "";

    private SingleInstanceManagerImpl singleInstanceMgr;
    /**
     * Single-thread executor for the keystore build task; init shuts it down right after
     * submitting the task so that awaitKeyStoreCreation can wait for it to terminate.
     */
    private ExecutorService keystoreBuilderService = Executors.newSingleThreadExecutor();
    /**
     * Fixed by the first successful registration; later clients must supply the same name, or a
     * name of at most one character, or null.
     */
    private String profileName = "";

    SystemServiceCallbackNonRegisteredClients callbackNonRegisteredClients;

    /**
     * Synchronized wrapper set; notifyLogLevelChangeListeners has to lock it explicitly while
     * iterating, as the Collections wrapper requires.
     */
    private Set<LogLevelChangeListener> _logLevelListeners = Collections
    		.synchronizedSet(new HashSet<LogLevelChangeListener>());
    
    /**
     * Creates the producer and the credentials manager up front, so setters such as
     * setConfigService and setCredentialsCache can hand their values to the manager before init.
     */
    public SystemServiceCoreImpl()
    {
        LOG.debug("SystemServiceCoreImpl");
        producer = new SystemServiceProducerImpl(this);
        _credentialsManager = new SystemServiceCredentialsManager();
    }

    /**
     * Must be called before init for SSO setup, config listening and the keystore build to take
     * place; the credentials manager is given the same service.
     */
    public void setConfigService(ConfigServiceCore configService) {
        this.configService = configService;
        _credentialsManager.setConfigService(configService);
    }

    /**
     * Registers this service for provider manager callbacks and keeps the manager as the special
     * OS event listener.
     */
    public void setProviderManager(ProviderManager provMgr)
    {
        this.providerManager = provMgr;
        provMgr.setSystemServiceListener(this);
        _specialOSEventListener = provMgr;
    }
    
    public void setSingleInstanceManager(SingleInstanceManagerImpl singleInstanceMgr) {
        this.singleInstanceMgr = singleInstanceMgr;
    }

    public void setCredentialsCache(CredentialsCache credentialsCache) {
        _credentialsManager.setCredentialsCache(credentialsCache);
    }
    
    /**
     * Set shutdown timer (in seconds)
     */
    public void setShutdownTimer(int shutdownTimer) {
        // Stores milliseconds: passing 30 stores 30000.
        this.shutdownTimer = shutdownTimer * 1000;
    }

    /**
     * For Testing Only - sets the system provider
     * @param provider
     */
    protected void testingSetSystemProvider(SystemProvider provider)
    {
    	_systemProvider = provider;
    }
    
    /**
     *For Testing Only - init Credential Manager 
     */
    protected void testingInitCredentialManager()
    {
    	_credentialsManager.init();
    }
    
    public void osEventChangeSubscribe(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void osEventChangeUnsubscribe(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * 
     * @return the shutdown timer in milliseconds.
     */
    private int readShutdownTimer() {
        // Starts from the value given to setShutdownTimer, which is already in milliseconds.
        int timer = shutdownTimer;

        // Check to see if the System Service shutdown timer is in the registry
        try {
            // A null configService, a missing or null value, or a non-numeric value all raise an
            // exception here; the catch then keeps the default.
            String registryValue = configService.readAdminValue(ClientID.PHONE_SERVICE_CLIENTID, AdminDataKeys.CSF_SHUTDOWN_TIMER);
            int registryTimer = Integer.parseInt(registryValue);
            // For example, an admin value of "45" gives 45000 ms.
            timer = registryTimer * 1000; // expecting it to be in seconds, so mult by 1000 to get to millis

        } catch (Exception e) {
             // Exception, shutdown timer Key not in registry, use default
            LOG.info("Shutdown timer overide not in registry. Using shutdown timer of '" + timer + "', Exception: " + e.getMessage());
        }

        LOG.info("Shutdown Timer = '" + timer + "' seconds");

        return timer;
    }

    /**
     * The order of steps matters. The provider manager and system provider are wired first, then a
     * fresh security key is generated and the watchdog armed. Credential rules load before the SSO
     * check, because that check asks the credentials manager to drop synchronized credentials.
     * Without a config service, the SSO setup, the config listener and the keystore build are all
     * skipped.
     */
    public void init() {

        if (LOG.isDebugEnabled())
	        LOG.debug("SystemServiceCoreImpl init called"); 

        initialized = true;
        
        if (LOG.isInfoEnabled())
        	LOG.info(LoggingUtility.serviceInitializedOperationLog());

        // Replaces any manager given to setProviderManager; the provider attach and detach calls
        // below and in destroy use this one.
        providerManager = PMStartup.getInstance().getProviderManager();
        
        if (LOG.isDebugEnabled())
	        LOG.debug("Automatically adding Provider Manager as a listener for OS events");
	
        // Stores again the listener already held in _specialOSEventListener; if setProviderManager
        // never ran, it stays null and OS events skip the special step.
        addSpecialOSEventListener(_specialOSEventListener);

        // Attaching System Service to System Provider
        Object opProv 
        	= providerManager.attachToProvider(ProviderType.SystemProviderType);

        // The cast relies on the manager returning a SystemProvider for this type; an
        // uninitialized provider is only logged and does not stop init.
        _systemProvider = (SystemProvider)opProv;
        
        if (!_systemProvider.isInitialized())
        {
        	LOG.error("System Provider is not initialized properly!");
        }

        if (LOG.isDebugEnabled())
        	LOG.debug("Adding System Service to System Provider as listener for OS events");
        
        // From here on, the provider delivers OS events to onSystemOSEvent.
        _systemProvider.setServiceAsOSEventListener(this);

        // Generate the Security Key
        securityKey = UUID.randomUUID().toString();

        // Read the shutdown timer from the registry
        shutdownTimer = readShutdownTimer();

        // The watchdog is armed only now, after the new security key exists; registerClient
        // cancels it, so the ShutdownTimerTask fires only if no client registers within
        // shutdownTimer ms.
        if (LOG.isInfoEnabled())
            LOG.info("Starting shutdown timers " + shutdownTimer);
        
        startShutdownTimer();

        if (LOG.isDebugEnabled())
	        LOG.debug("Loading Credentials Synchronization Admin Rules");

        // Loads the credentials synchronization rules; this must come before initSSOConfiguration,
        // which asks the manager to remove synchronized credentials.
        _credentialsManager.init();

        if (LOG.isDebugEnabled())
	        LOG.debug("SystemServiceCoreImpl init completed");

        CDSConfigData configData=null;
        // If SSO is enabled then set up the SSO configuration and remove
        // any credentials that are synchronized to PhoneService
        if (configService==null){
            LOG.info("No configuration data available");
        } else {
            // Reads every admin value once; the same snapshot feeds both the SSO check and the
            // keystore task.
            configData=configService.readAllAdminValues(ClientID.ANY_CLIENT_CLIENTID);
            String ssoEnabledStr=configData.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM);
            // SSO counts as enabled only for a case-insensitive "true"; any other value, including
            // a missing one, leaves it off.
            if ("true".equalsIgnoreCase(ssoEnabledStr) && producer!=null) {
                initSSOConfiguration();
           }
           // From here on, config changes arrive in onCallback.
           configService.getConfigListenerMgr().addConfigDataListener(this);
           KeystoreBuilderTask task = new KeystoreBuilderTask(configData);
           // Calling shutdown right after execute lets the single task run and makes the executor
           // terminate when the task finishes, which is what awaitKeyStoreCreation waits for.
           keystoreBuilderService.execute(task);
           keystoreBuilderService.shutdown();
        }
    }
    
    /**
     * Returns true once the keystore task has finished within timeoutMs, and false on timeout or
     * interruption. If init skipped the task because no config service was set, the executor was
     * never shut down, so this waits the full timeout and returns false.
     */
    public boolean awaitKeyStoreCreation(long timeoutMs){
        boolean result = false;
        try {
            result = keystoreBuilderService.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            LOG.warn("wait interrupted");
        }
        return result;
    }
    
    /**
     * Turns CUCM SSO on in the producer, attaches and then detaches the SSO provider, and removes
     * credentials synchronized to PHONE_SERVICE that are invalid under SSO. If any were removed,
     * it records a configuration error naming them.
     */
    private void initSSOConfiguration()
    {
        producer.setCUCMSSOEnabled(true);
        providerManager.attachToProvider(ProviderType.SSOProviderType);
        providerManager.detachFromProvider(ProviderType.SSOProviderType);
        Set<CredentialsType> removedCredentials = _credentialsManager.removeInvalidSynchedCredentials(CredentialsType.PHONE_SERVICE);
        addSSOCredentialConfigurationError(CredentialsType.PHONE_SERVICE,removedCredentials);
    }

    /**
     * Clears the flag before detaching the system provider; listeners, timers and registered
     * clients are left as they are.
     */
    public void destroy() {

    	initialized = false;

    	LOG.debug("detaching from System Provider...");
        providerManager.detachFromProvider(ProviderType.SystemProviderType);
        
        LOG.info(LoggingUtility.serviceDestroyedOperationLog());
    }

    public Boolean isInitialized() {
        return initialized;
    }

    /**
     * Admission runs in this order: key check, third-party gating, profile binding, one-time
     * server address read, list insertion and watchdog cancel. A failure in the key, gating or
     * profile step throws before the client is stored.
     */
    public ClientID registerClient(String securityKey, String clientName, String profileName, String callbackUrl) {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering registerClient. clientName: " + clientName + ", profileName: " + profileName + ", callbackUrl: " + callbackUrl);

        // Check to see if the security key is valid
        if (!(this.securityKey.equals(securityKey))) {
        	LOG.error("Clients Security key does not match CSF's.");
        	
            throw new SecurityKeyInvalidException(singleInstanceMgr.getSecurityKeyLocation());
        }

        // If not a Cisco UC client then it must wait for a Cisco UC client to
        //   finish registering with a profile name, before it can register itself
        if (!isPrimaryClient(clientName)) {
            LOG.debug("Inside client name check for: " + clientName);
            // Only the callback list is checked, so a primary client registered without a callback
            // URL does not admit third-party clients.
            if (registeredClients.isEmpty()) {
                LOG.error("A cisco UC client hasnt registered yet, hence declining the register request from a third party client");
                throw new NoClientRegisteredWithProfileException();
            } else {
                for (ClientID registeredClientID : registeredClients) {
                    LOG.debug("registeredClientID: " + registeredClientID.convertClientIDToString());
                    // Matches on a substring of the stored ID's string form, so a repeated
                    // third-party registration under the same name gets the earlier ID back
                    // instead of a new one; primary clients never go through this lookup.
                    if (registeredClientID.convertClientIDToString().contains(clientName)) {
                        LOG.warn("Client is already registered. Returning previous registered ClientID");
                        return registeredClientID;
                    }
                }
            }
        }

        ClientID newId = ClientID.generateClientID(clientName);
        LOG.debug("Registered new client: " + newId);

        // The first registration to reach this point fixes the profile for the process, and cached
        // credentials are loaded only at that moment.
        if (StringUtils.isEmpty(this.profileName)) {
        	
        	// A blank name such as "  " falls back to the user.name system property.
        	if (StringUtils.isBlank(profileName)) {
        		// If no profile name is supplied then use the OS user name
                this.profileName = System.getProperty("user.name");
                LOG.info("No profile name provided, defaulting to user name for the profile name: " + this.profileName);
            } else {
                this.profileName = profileName;
            }
            
            _credentialsManager.loadCachedCredentials(this.profileName);
        } else {

        	// A mismatch is rejected only when the new name has more than one character. With the
        	// profile "alpha", registering "beta" throws, while "b", an empty string or null is
        	// accepted and keeps "alpha".
        	if (profileName != null && profileName.length() > 1 && !(profileName.equals(this.profileName))) {
                // A client is trying to register with a different profile
                LOG.error("A client is already register using a different profile.");
                
                throw new UserProfileNotMatchingExistingProfileException();
            }
        }

        // Resolves the CUP address on the first registration only; later calls return at once.
        readServerAddressesFromCache(ClientID.ANY_CLIENT_CLIENTID);

        // If callbackUrl is available then added to the registered clients, else add it 
        //  to the registered non callback clients
        if ((callbackUrl != null) && (callbackUrl.length() > 0)) {
            getRegisteredClients().add(newId);
        } else {
            getRegisteredNonCallbackClients().add(newId);
        }

        // Cancel the shutdown timer as we have a client registered
        cancelShutdownTimer();

        if (LOG.isDebugEnabled())
            LOG.debug("Exiting registerClient. newID: " + newId);

        return newId;
    }

    /**
     * Creates according to level parameter, log Setting and changes
     * the setting to the newly created one. For more details on all
     * tasks and their severity see <link>{@link LoggingUtility}</link>.
     * @param level to which log level need to be set 
     * @throws RuntimeException with non of the levels given
     */
    public void setLogLevel(LogLevelCore level){
    	
    	// If the logging.settings.off system property is set at all, whatever its value, the
    	// change is refused without error.
    	if (System.getProperty("logging.settings.off") != null) {
	        LOG.debug("setLogLevel functionality not allowed");
	    	return;
    	}
    	
    	LoggingUtility logUtility = LoggingUtility.getInstance();

    	LoggingUtility.LogSetting currentSetting = logUtility.getCurrentLogSetting();
    	LoggingUtility.LogSetting newSetting = LoggingUtility.LogSetting.NOT_SET;
    	switch(level)
    	{
    	case DEFAULT:
    		newSetting = LoggingUtility.LogSetting.DEFAULT;
    		break;
    	case REDUCED:
    		newSetting = LoggingUtility.LogSetting.REDUCED;
    		break;
    	case VERBOSE:
    		newSetting = LoggingUtility.LogSetting.VERBOSE;
    		break;
		// Reached only by an enum constant other than the three handled above.
		default:
			throw new LogLevelCoreException(
					CoreExceptionErrorCode.InvalidLogLevel, 
					"Unexpected log level: " + level.name());
    	}
    	
    	// An unchanged setting returns before changeLogSetting, so listeners hear nothing; for
    	// example, requesting VERBOSE while VERBOSE is current does nothing.
    	if (newSetting.equals(currentSetting))
		{
    		LOG.info("new log level is the same as current log level, not changing");
			return ;
		}

    	logUtility.changeLogSetting(newSetting);
    	// Listeners receive the requested LogLevelCore, not the LoggingUtility setting.
    	notifyLogLevelChangeListeners(level);
    	return ;
    }
    
    /**
     * Gets the log level according to the current log setting
     * @return DEFAULT, REDUCED and VERBOSE as in original settings, REDUCED when NOT_SET
     * @throws LogLevelCoreException on an unexpected current setting
     */
    public LogLevelCore getLogLevel(){
    	
    	LoggingUtility logUtility = LoggingUtility.getInstance();
    	
    	LoggingUtility.LogSetting currentSetting = logUtility.getCurrentLogSetting();
    	
    	switch(currentSetting)
    	{
    	case REDUCED:
    		return LogLevelCore.REDUCED;
    		
    	case DEFAULT:
    		return LogLevelCore.DEFAULT;
    		
    	case VERBOSE:
    		return LogLevelCore.VERBOSE;
    		
    	// NOT_SET reports as REDUCED, yet setLogLevel(REDUCED) still changes the setting in that
    	// state, because REDUCED and NOT_SET are different settings.
    	case NOT_SET:
    		LOG.debug("Log level 'not set', assuming 'BASIC'");
    		return LogLevelCore.REDUCED;
    		
    	default:
    		throw new LogLevelCoreException(
    				CoreExceptionErrorCode.InvalidLogLevel, 
					"Unexpected log setting: " + currentSetting.name());
    	}
    }
    
    /**
     * Removes the ID from whichever list holds it. An ID in neither list returns early, so no
     * proxy removal or shutdown check happens for it.
     */
    public void unregisterClient(ClientID id) {
        // Check to see if the Client was correctly unregistered
        if ((getRegisteredClients().contains(id))) {
            getRegisteredClients().remove(id);

            LOG.info("Unregistered Client, ID=" + id);
        } else {
            if (!(getRegisteredNonCallbackClients().contains(id))) {
                LOG.warn("Failed to unregister Client, ID=" + id);
                return;
            } else {
                getRegisteredNonCallbackClients().remove(id);

                LOG.info("Unregistered Client, ID=" + id);
            }
        }
        
        // Runs only after the removal, so the departing client is already gone when the thread
        // checks for remaining primary clients.
        startRemoveClientProxyThread(id);
    }

    /**
     * Runs the the EventAdapterImpl's remove proxy logic on a separate thread.
     * 
     * This will also ensure that CSF will shut down if no primary client 
     * is registered.
     *  
     * @param id The client whose proxy must be terminated.
     */
    private void startRemoveClientProxyThread(final ClientID id){
        Thread removeClientProxyThread = new Thread("RemoveClientProxy-" + id.toString()){
            @Override
            public void run(){
                // Set only when no primary client remains; the finally block then ends the JVM
                // with status 0, even if the proxy removal threw.
                boolean csfShouldExit = false;
                try {
                    // If we unregister the last of the primary client(s), then
                    // all secondary clients must be unregistered and CSF closed.
                    if (!primaryClientStillRegistered()){
                        // Unregister all of the secondaries, including the non-callback clients
                        unregisterAllSecondaryClients();
                        csfShouldExit = true;
                        
                        // Obtained from the factory rather than the singleInstanceMgr field, and
                        // locked before the process exits.
                        SingleInstanceManager singleInstanceManager = SingleInstanceManagerFactory.SingleInstanceManager();
                        singleInstanceManager.lockCSFDuringShutdown();
                    }                    

                    // The departing client's proxy is removed and its ID invalidated in both the
                    // exit and non-exit paths, after any secondary clients have been cleared.
                    EventAdapterImpl.getInstance().removeClient(id);
                    id.invalidate();
                } catch (Throwable t){
                    LOG.error("Problem encountered removing the client proxy: ", t);
                } finally {
                    if (csfShouldExit){
                        LOG.info("CSF exitting.");
                        System.exit(0);
                    }
                }
            }
        };
        removeClientProxyThread.start();
    }
     
    /**
     * Determines whether one of the registered clients is still a primary client.
     * 
     * @return true if a primary client is still registered, otherwise false
     */
    private boolean primaryClientStillRegistered(){
        // Scans callback clients first, then non-callback ones, and returns true at the first
        // primary name it finds.
        for (ClientID remainingClient : registeredClients){
            if (isPrimaryClient(remainingClient.getClientName())){
                if (LOG.isDebugEnabled()) {
                    LOG.debug("found primary client : " + remainingClient);
                }
                return true;
            }
        }
        for (ClientID remainingNonCallbackClient : registeredNonCallbackClients){
            if (isPrimaryClient(remainingNonCallbackClient.getClientName())){
                if (LOG.isDebugEnabled()) {
                    LOG.debug("found primary client : " + remainingNonCallbackClient);
                }
                return true;
            }
        }
        
        LOG.debug("no primary client found");
        return false;
    }
    
    /**
     * Unregisters all secondary clients in two steps.
     * In the first step, all registered client secondaries are unregistered.
     * In the second step, all non-callback secondaries are cleared.
     * 
     * Failures while unregistering a single client are logged and
     * do not stop the remaining clients from being unregistered.
     */
    private void unregisterAllSecondaryClients(){
        // Removes through the iterator so the ArrayList can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<ClientID> registerClientsIter = registeredClients.iterator();
        while (registerClientsIter.hasNext()){
            ClientID clientID = registerClientsIter.next();
            if (!isPrimaryClient(clientID.getClientName())){
                LOG.info("Unregistered non Cisco UC Client, ID=" + clientID);
                try {
                    // The list entry is removed first, so a failure in removeClient or invalidate
                    // still leaves the client out of the list.
                    registerClientsIter.remove();
                    EventAdapterImpl.getInstance().removeClient(clientID);
                    clientID.invalidate();
                } catch (Throwable t){
                    LOG.warn("failed to unregister secondary client", t);
                }
            } 
        }
        Iterator<ClientID> nonCallbackClientIter = registeredNonCallbackClients.iterator();
        while (nonCallbackClientIter.hasNext()){
            ClientID nonCallbackClientID = nonCallbackClientIter.next();
            if (!isPrimaryClient(nonCallbackClientID.getClientName())){
                LOG.info("Unregistered non Cisco UC Client, ID=" + nonCallbackClientID);
                try{
                    nonCallbackClientIter.remove();
                    EventAdapterImpl.getInstance().removeClient(nonCallbackClientID);
                    nonCallbackClientID.invalidate();
                } catch (Throwable t){
                    LOG.warn("failed to unregister secondary client", t);
                }
            } 
        }
    }

    /**
     * Synchronized only while returning the reference; callers then work on the live list without
     * holding this lock.
     */
    public synchronized ArrayList<ClientID> getRegisteredClients() {
        return registeredClients;
    }

    public void networkInterfaceChangeSubscribe(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void networkInterfaceChangeUnsubscribe(ClientID id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addOSEventListener(SystemServiceListener listener) {
    	LOG.debug("OS event listener added");
        _osEventEventListeners.add(listener);
    }

    public void removeOSEventListener(SystemServiceListener listener) {
    	LOG.debug("OS event listener removed");
    	_osEventEventListeners.remove(listener);
    }
 
    /**
     * Delivers on the caller's thread, one listener after another; an exception from one listener
     * stops delivery to the listeners after it.
     */
    protected void notifyOSEventListeners(SystemEvent newEvent, long timeOfEvent) {
    	
    	LOG.debug("Entering notifyOSEventListeners");
    	
        if (LOG.isDebugEnabled())
	        LOG.debug("SystemService notifying " + _osEventEventListeners.size() + " listeners of OS Event: "
	                + newEvent + " time of event: " + timeOfEvent);

        for (SystemServiceListener listener : _osEventEventListeners) {
			LOG.debug(">>>Notifying listener of OS Event: " + newEvent);
			listener.onSystemStateChange(newEvent, timeOfEvent);
			
		}
    }
	
    private void addSpecialOSEventListener(PMSystemEventListener listener) 
    {
    	LOG.debug("SPECIAL OS event listener added");
    	_specialOSEventListener = listener;
    }
    
    /**
     * Null-checked because this listener stays null unless setProviderManager ran.
     */
    private void notifySpecialOSEventListener(SystemEvent newEvent) 
    {
    	LOG.debug("Entering notifySpecialOSEventListener");
    	
        if (null != _specialOSEventListener) {
        	LOG.debug(
        			"SystemService notifying SPECIAL OS Event listener (PM) of OS Event: " + newEvent);
		
    		_specialOSEventListener.onSystemStateChange(newEvent);
        }
    }

    /**
     * Each event gets one timestamp, taken on arrival, so all ordinary listeners see the same
     * time; the special listener receives the event without a time.
     */
    public void onSystemOSEvent(SystemOSEventTypesCore newEvent) {
    	LOG.debug("Entering onSystemOSEvent");
    	
        long timeOfEvent = System.currentTimeMillis();

        // Convert SystemOSEventTypesCore to SystemEvent
        SystemEvent sysEvent = SystemEvent.convertOSEvent(newEvent);

        // Notify special listener (PM) first
       	notifySpecialOSEventListener(sysEvent);
       	
       	// Notify the other OS Event listeners
       	notifyOSEventListeners(sysEvent, timeOfEvent);

        LOG.debug("Exiting onSystemOSEvent");
    }

    /**
     *
     * Starts the shutdown timer/watchdog.
     *
     */
    private void startShutdownTimer() {
        LOG.debug("Entering startShutdownTimer");

        // Only start the timer if it is non-zero
        if (shutdownTimer != 0) {
            // A new Timer is created each time, because cancelShutdownTimer cancels and drops the
            // previous one, and a cancelled java.util.Timer cannot schedule again.
            shutdownTimerTask = new Timer();
            // One-shot: the task fires once, shutdownTimer ms from now, for example after 60000 ms
            // for a one-minute setting.
            shutdownTimerTask.schedule(new ShutdownTimerTask(), shutdownTimer);
            LOG.info("shutdownTimer will expire in " + shutdownTimer + " milliseconds.");
        } else {
            LOG.debug("Shutdown Timer is disabled");
        }

        LOG.debug("Exiting startShutdownTimer");
    }

     /**
     * Cancels/stops the shutdown timer
     */
    private void cancelShutdownTimer() {
        LOG.debug("Entering cancelShutdownTimer");
        
        // Check to see if the shutdown timer already exists
        if (shutdownTimerTask != null) {
            LOG.debug("shutdown timer exists, so we need to cancel");
            shutdownTimerTask.cancel();
            shutdownTimerTask = null;
        } else {
            LOG.debug("Shutdown timer does not exist.");
        }
        
        LOG.debug("Exiting cancelShutdownTimer");
    }

    /**
     * Publishes the port as the core address, together with the current security key, through the
     * single instance manager. Because init replaces the key, calling this before init would
     * publish a key that registerClient later rejects.
     */
    public void setPort(int port) {
        LOG.debug("Entering setPort: " + port);

        portNumber = port;
        boolean failStartup = false;
        
        try {
            singleInstanceMgr.setCoreAddress(Integer.toString(portNumber));
            singleInstanceMgr.setSecurityKey(securityKey);
        } catch (CoreAlreadyRunningException ex) {
            // Cannot set the core address, another instance is already running
            // Throw CoreAlreadyRunningException so clients know
            failStartup = true;
        }

        if (failStartup) {
            LOG.warn("Core already running EXCEPTION, cannot start this instance of core.");
            throw new CoreAlreadyRunningException();
        }

        LOG.debug("Exiting setPort: " + port);
    }
    
    /**
     * Returns the live list, not a copy, and without the synchronization that getRegisteredClients
     * uses.
     */
    public ArrayList<ClientID> getRegisteredNonCallbackClients() {
        return registeredNonCallbackClients;
    }

    /**
     * Returns the profileName set when the first client registered,
     * ie the login name of the end user.
     */
    public String getProfileName(ClientID id) {
        // The id is ignored; every caller sees the single process-wide profile.
        return profileName;
    }

    /**
     * Tells client whether the service is still alive
     * @param id the id of the client calling this operation
     * @return true as not implemented yet
     */
    public boolean heartbeat(ClientID id) {
        return true;
    }

    public void refresh(ClientID clientID) {
    	producer.refresh(clientID);
    }

    public void subscribe(ClientID clientID) {
    	// Service information is rebuilt from the current server addresses and admin values before
    	// the subscription is made.
    	producer.setServiceInformation(getServicesInformation(clientID));
        producer.subscribe(clientID);
    }

    public void unsubscribe(ClientID clientID) {
    	producer.unsubscribe(clientID);
    }

    /**
     * Checks to see if the Client is subscribed to the System Service.
     */
    public void checkIfSubscribed(ClientID id) {
        if (!producer.isSubscribed(id)) {
            LOG.debug("Client " + id.toString() + " was not subscribed to the System Service");

            throw new ClientNotSubscribedSystemServiceException();
        }
    }

    public void setNonRegisteredClientsCallback(SystemServiceCallbackNonRegisteredClients callback) {
        this.callbackNonRegisteredClients = callback;
    }

    /**
     * Client will call this function with the credentials that need to be set by the System Service.
     * Credentials that are not valid for SSO enabled services are removed first.
     */
    @SuppressWarnings("unused") // Param. (clientId) not used, but part of API spec.
    public void setCredentials(ClientID clientId, List<CredentialsDataCore> credentials)
            throws IllegalArgumentException {
        if (LOG.isDebugEnabled())
            LOG.debug("Entering setCredentials, Credentials list size=" + (credentials == null ? 0 : credentials.size()));

        // Filters the caller's list in place. Entries for SSO-enabled services are removed, and if
        // none remain the exception propagates and the credentials manager is not updated.
        handleSettingOfSSOCredentials(credentials);
        
        // A null list skips the SSO filter and reaches the manager unchanged.
        _credentialsManager.setCredentials(credentials);

        if (LOG.isDebugEnabled())
            LOG.debug("Exiting setCredentials. credentials: " + _credentialsManager.getUserCredentialDetails());
    }
    
    /**
     * Entry point for the config listener registration made in init. Capabilities are updated
     * first, so that a fallback from SSO can lower the severity at which later credential errors
     * are logged.
     */
    public void onCallback(Object data) {
        
        boolean fallbackToNonSSO = updateCapabilitiesOnFallbackToNonSSO(data);
        updateUseCredentialsFromDataAndCachedCredentials(fallbackToNonSSO);
    }
    
    private boolean updateCapabilitiesOnFallbackToNonSSO(Object data)
    {
        boolean result = false;
        // A payload that is not config data skips the check and returns false.
        if (data instanceof CDSConfigData)
        {
            CDSConfigData configData = (CDSConfigData)data;
            if (configData==null){
                return false;
            }
            // Acts only on a transition: CUCM SSO was on and the new data no longer says "true".
            // Both the CUCM and LDAP flags are then cleared and a single capabilities update is
            // sent.
            if (producer.isCucmSSOEnabled() && !"true".equalsIgnoreCase(configData.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM)))
            {
                producer.setCUCMSSOEnabled(false);
                producer.setLDAPSSOEnabled(false);
                producer.sendCapabilitiesUpdate();
                result = true;
            }
        }
        if (LOG.isDebugEnabled())
            LOG.debug("falling back from SSO to non SSO : " + result);
        
        return result;
    }
    
    private void updateUseCredentialsFromDataAndCachedCredentials(boolean fallbackToNonSSO)
    {
        _credentialsManager.updateAdminUseCredentialsFrom();
       
        try 
        {
            _credentialsManager.updateCredentialsFollowingConfigChange();
        } 
        catch (Throwable t) 
        {
            // After a fallback, a failure is logged as a warning with its message only; otherwise
            // it is logged as an error with its stack trace. In both cases it is not rethrown.
            if (fallbackToNonSSO)
            {
                LOG.warn(t.getMessage());
            }
            else
            {
                LOG.error(t.getMessage(), t);
            }
        }
    }
    
    public void setLDAPCredentialsToBeNotEditable()
    {   
        _credentialsManager.setLDAPCredentialsToBeNotEditable();
    }
    
    public CredentialsType getSynchedCredentialsType(com.cisco.uc.core.common.system.CredentialsType credType)
    {
        return _credentialsManager.getSynchedCredentialsType(credType);
    }
    
    public List<CredentialsType> getAllSynchedCredentialTypes()
    {
        return _credentialsManager.getAllSynchedCredentialTypes();
    }

    /**
     * Returns all credentials cached by the System Service when the Client called the set Credentials Operation.
     * This operation is used by the client to determine what credentials the System Service has,
     * and what credentials the Client needs to supply if any to get the system working properly.
     */
    public UserCredentialDetails getCredentials(ClientID clientId) {
        LOG.debug("Returning getCredentials");
        
        // The manager's details are copied into a new object rather than edited, and the
        // SSO-covered entries are then stripped from the copy's list.
        UserCredentialDetails userCreds = _credentialsManager.getUserCredentialDetails();
        boolean isLDAPEditable = _credentialsManager.isLDAPCredentialsEditable();
        
        UserCredentialDetails modifiedCreds 
            = copyAndPopulateSynchedCredentialsDetails(userCreds, isLDAPEditable);
        
        return modifyUserCredentialsForSSO(modifiedCreds);
    }
    
    private UserCredentialDetails modifyUserCredentialsForSSO(UserCredentialDetails userCreds)
    {
        if (producer.isCucmSSOEnabled())
        {
            removeCredential(userCreds, CredentialsType.PHONE_SERVICE);
        }
        if (producer.isLdapSSOEnabled())
        {
            removeCredential(userCreds, CredentialsType.CONTACT_SERVICE);
        }
        return userCreds;
    }
    
    /**
     * Removes only the first entry of the given type; the break ends the loop right after the
     * iterator's remove.
     */
    private void removeCredential(UserCredentialDetails userCreds, CredentialsType credType)
    {
        List<CredentialsDataCore> currCreds = userCreds.getCredentials();
        Iterator<CredentialsDataCore> currCredsIt = currCreds.iterator();
        while (currCredsIt.hasNext())
        {
            CredentialsDataCore c = currCredsIt.next();
            if (c.getCredentialsType().equals(credType))
            {
                currCredsIt.remove();
                break;
            }
        }
    }
    
    /**
     * Builds a new details object for the same profile. Credentials that are not synchronized pass
     * through, except CONTACT_SERVICE when LDAP is not editable. Synchronized ones pass through
     * only when their target is OPTIONAL_CUP, and every other synchronized type gets a blank
     * placeholder instead. Null input returns null.
     */
    private UserCredentialDetails copyAndPopulateSynchedCredentialsDetails(
            UserCredentialDetails actualCreds, boolean isLDAPEditable)
    {
        if (actualCreds != null)
        {
            UserCredentialDetails modifiedCreds = new UserCredentialDetails(actualCreds.getProfileName());
            List<CredentialsType> synchedFromList = getAllSynchedCredentialTypes();  
            List<CredentialsDataCore> replacementCreds = modifiedCreds.getCredentials();
            
            // Add the actual credentials for which the Core does not synchronize
            for (CredentialsDataCore currCred : actualCreds.getCredentials()) 
            {
                CredentialsType credType = currCred.getCredentialsType();
                if (!synchedFromList.contains(credType)) 
                {
                    if (credType.equals(CredentialsType.CONTACT_SERVICE) && !isLDAPEditable)
                    {
                        continue;
                    }
                    else
                    {
                        replacementCreds.add(currCred);
                    }
                }
                else  // Synched credentials need to be checked if they are actual CUP credentials
                      // i.e. if they are synchronized OPTIONAL_CUP 
                {
                    // Example: with CONTACT_SERVICE synchronized to PHONE_SERVICE, a real
                    // CONTACT_SERVICE entry is skipped here, and the loop below adds a blank
                    // CONTACT_SERVICE in its place.
                    if (getSynchedCredentialsType(credType).equals(CredentialsType.OPTIONAL_CUP)) 
                    {
                        LOG.debug("Adding replacementCreds [OPTIONAL_CUP]: " + credType);     
                        replacementCreds.add(currCred);
                    }
                }
            }
            
            // Add an 'empty' credential for each core synchronized credential except for OPTIONAL_CUP
            for (CredentialsType credType : synchedFromList)
            {
                if (getSynchedCredentialsType(credType).equals(CredentialsType.OPTIONAL_CUP))
                {
                    LOG.debug("Skip Synchronization set due to [OPTIONAL_CUP] for: " + credType);
                    continue;
                }
                else 
                {
                    // Placeholder with empty text fields and false for the flag; the real values
                    // stay only in the credentials manager.
                    replacementCreds.add(new CredentialsDataCore(credType, "", "", false));
                }
            }
            // When LDAP is not editable, a blank CONTACT_SERVICE is added in place of the entry
            // the first loop skipped.
            if (!isLDAPEditable)
            {
                replacementCreds.add(new CredentialsDataCore(CredentialsType.CONTACT_SERVICE, "", "", false));
            }
            return modifiedCreds;
        }
        return null;
    }

    /**
     * Getting only the credentials requested by the client. 
     */
    public CredentialsDataCore getSpecificServiceCredentials(CredentialsType credentialsType) {
        if (LOG.isDebugEnabled())
            LOG.debug("Returning getSpecificServiceCredentials Requested: " + credentialsType);
        
        return _credentialsManager.getSpecificServiceCredentials(credentialsType);
    }

    /**
     * Health updates from the provider manager are passed straight to the producer.
     */
    public void onServerHealthChange(ServerHealthInfoCore newHealthData) {
        producer.onServerHealthUpdate(newHealthData);
    }
    
    /*********************
     * Log Level Listeners
     *********************/
    
	public void notifyLogLevelChangeListeners(LogLevelCore newLevel) 
    {
    	if (LOG.isDebugEnabled())
    		LOG.debug("Entering notifyLogLevelChangeListeners");
    	
        if (null == _logLevelListeners || _logLevelListeners.size() == 0) {
        	LOG.info("No Log Level listeners defined");
        } 
        else 
        {
        	if (LOG.isDebugEnabled())
        	{
        		LOG.debug("Notifying " + _logLevelListeners.size() + " Log Level listeners");
        		LOG.debug("New Log Level is: " + newLevel);
        	}
        	// Locks the synchronized set while iterating, so add and remove calls from other
        	// threads wait until delivery ends; each listener is called on this thread.
        	synchronized (_logLevelListeners) 
        	{
            	for (LogLevelChangeListener listener : _logLevelListeners) 
            	{
            		listener.onLogLevelChange(newLevel);
            	}
            } 
        }
        
        if (LOG.isDebugEnabled())
        	LOG.debug("Exiting notifyLogLevelChangeListener");
    }
	
	/**
	 * After adding, every listener, not only the new one, is told the current level; getLogLevel
	 * reports NOT_SET as REDUCED.
	 */
	public void addLogLevelChangeListener(LogLevelChangeListener listener) 
	{
		_logLevelListeners.add(listener);
		LogLevelCore initialLogLevel = getLogLevel();
		notifyLogLevelChangeListeners(initialLogLevel);
	}
	
	public void removeLogLevelChangeListener(LogLevelChangeListener listener) 
	{
		_logLevelListeners.remove(listener);
	}
	
	/**************************
	 * Credentials Listeners
	 **************************/
	public void addCredentialListener(SystemServiceCredentialsListener listener)
	{
		_credentialsManager.addCredentialListener(listener);
	}

	public void removeCredentialListener(SystemServiceCredentialsListener listener)
	{
		_credentialsManager.removeCredentialListener(listener);
	}

    /**
     * Checks only the callback list, so a client registered without a callback URL reports false.
     */
    public boolean isRegisteredClient(ClientID clientId) {
        if (clientId == null) {
            return false;
        }

        List<ClientID> registeredClients = getRegisteredClients();
        if (registeredClients == null) {
            return false;
        }

        boolean contains = registeredClients.contains(clientId);
        
        if (LOG.isDebugEnabled())
            LOG.debug("Exiting - " + (contains ? "" : "Not ") + "Registered: " + clientId);
        
        return contains;
    }
    
    /**
     * Exact, case-sensitive match against ucClientNames; a null name is never primary.
     */
    public boolean isPrimaryClient(String clientName) {
        boolean result = false;
        if (clientName != null)
        {
            if (ucClientNames.contains(clientName))
            {
                result = true;
            }
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug(clientName + " : " + result);
        }
        return result;
    }
    
    /**
     * Names treated as primary clients; any other name has to wait for a callback-registered
     * client before it can register.
     */
    private static final Set<String> ucClientNames = 
        new HashSet<String>(Arrays.asList(
                "Cucrtx", 
                "CUCIMOC",
                "Connect",
                "CcClient",
                "testclient",
                "Vertigo"));
    
    /**
     * CUP status comes from the cached server address when one is set, reported as provisioned,
     * installed and licensed. Otherwise CUP, like the other four services, is judged from its
     * admin value.
     */
    public List<SystemServiceInformationCore> getServicesInformation(ClientID clientId)
    {
        List<SystemServiceInformationCore> serviceInfoList = new ArrayList<SystemServiceInformationCore>();
        
        if (!StringUtils.isBlank(getSpecificServerAddress(ServerTypesCore.CUPServer)))
        {
            serviceInfoList.add(new SystemServiceInformationCore(ServerTypeCore.CUPServer, true, true, true));
        }
        else
        {
            serviceInfoList.add(getServiceInformationCoreFor(ServerTypeCore.CUPServer, AdminDataKeys.CUP_SERVER_ADDRESS, "CUP Server"));
        }
        serviceInfoList.add(getServiceInformationCoreFor(ServerTypeCore.Mailstore,    AdminDataKeys.VVM_MAILSTORE_PRIMARY_SERVER, "Voice Mail Mailstore"));
        serviceInfoList.add(getServiceInformationCoreFor(ServerTypeCore.CallManager,  AdminDataKeys.TFTP_ADDRESS_KEY,              "Phone TFTP"));
        serviceInfoList.add(getServiceInformationCoreFor(ServerTypeCore.LDAPServer,   AdminDataKeys.LDAP_SERVER_1,                "Contact LDAP"));
        serviceInfoList.add(getServiceInformationCoreFor(ServerTypeCore.WebConference,AdminDataKeys.WEBCONF_SERVER_KEY,           "Web Conf Server"));
        
        return serviceInfoList;
    }
    
    /**
     * Licensed is always true. A non-blank admin value marks the service provisioned, the marker
     * "-nil-" marks it not installed, a blank value leaves it installed but not provisioned, and a
     * failed read marks it not installed.
     */
    private SystemServiceInformationCore getServiceInformationCoreFor(ServerTypeCore svrType, AdminDataKeys key, String logText)
    {
        boolean installed = true;
        boolean provisioned = false;
        boolean licensed = true;
        
        try
        {
            // A null configService also ends up in the catch, so the service is reported as not
            // installed.
            String registryValue = configService.readAdminValue(ClientID.PHONE_SERVICE_CLIENTID, key);
            LOG.debug(logText + " registry key[" + key + "] value: " + registryValue);
            
            if (StringUtils.isNotBlank(registryValue))
            {
                if (registryValue.equalsIgnoreCase("-nil-"))
                {
                    installed = false;
                }
                else
                {
                    provisioned = true;
                }
            }
        }
        catch(Exception e)
        {
            LOG.info("Exception getting registry key[" + key + "] for " + logText + " - Exception: " + e.getMessage());
            
            installed = false;
        }
        return new SystemServiceInformationCore(svrType, provisioned, installed, licensed);
    }
  
    
    /**
     * Lookup order starts with the client's local value. Only if that throws CoreException do the
     * later steps run: the admin value, then a DNS SRV lookup under USERDNSDOMAIN, then one under
     * the first platform search domain. Each later step runs only while the address is still
     * blank, and the result may stay empty.
     */
    ServerAddressesDataCore determineCUPServerAddress(ClientID clientId) {
        LOG.debug("Entering determineCUPServerAddress.");

        String cupServerAddress = "";

        try 
        {
            cupServerAddress = readCUPServerAddressFromPropertiesFile(clientId);
        }
        catch (CoreException ex) 
        {
            // The registry step itself may already try an SRV lookup when the admin value is a
            // domain, so DNS can be queried up to three times.
            cupServerAddress = readCUPServerAddressFromRegistry(clientId);
            if (StringUtils.isBlank(cupServerAddress))
            {
                cupServerAddress = retrieveCUPServerAddressFromDNS(getADSuffixFromEnvironment());
            }
            if (StringUtils.isBlank(cupServerAddress))
            {
                cupServerAddress = retrieveCUPServerAddressFromDNS(getDNSSuffixFromPlatform());
            }
        }

        ServerAddressesDataCore serverAddress = new ServerAddressesDataCore(ServerTypesCore.CUPServer, cupServerAddress);

        LOG.debug("Exiting determineCUPServerAddress cupServerAddress: " + serverAddress);

        return serverAddress;
    }
    
    /**
     * Queries the JNDI DNS provider for the SRV record _cuplogin._tcp.<suffix>. A blank or null
     * suffix skips the query, and naming errors are logged and give an empty result.
     */
    private String retrieveCUPServerAddressFromDNS(String suffix)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("retrieveCUPServerAddressFromDNS suffix=" + suffix);
        }
        
        String srvTarget = "";

        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
        // The provider URL names no DNS server, so the JNDI DNS provider falls back to the
        // platform's configured resolvers.
        env.put("java.naming.provider.url", "dns:");
        
        try 
        {
            DirContext ctx = new InitialDirContext(env);
            String dnsLookup = getFullyFormedDNSSRVLookup(suffix);

            if (StringUtils.isNotBlank(dnsLookup)) {
                srvTarget = retrieveSRVTarget(ctx, dnsLookup);
            }
        } catch (NamingException e) {
            LOG.error(e);
        }
        
        if (LOG.isDebugEnabled())
        {
          LOG.debug("retrieveCUPServerAddressFromDNS target=" + srvTarget);
        }
        
        return srvTarget;
    }
    
    private String retrieveSRVTarget(DirContext ctx,
                                     String     dnsLookup)
    {
        String srvTarget = "";
        try 
        {
            // Requests the SRV attribute only; an empty result makes parseAddressFromRecord return
            // an empty string.
            Attributes records = ctx.getAttributes(dnsLookup, new String[] {"SRV"});
            
            srvTarget = parseAddressFromRecord(records);
            
        } catch (NamingException e) {
            LOG.error(e);
        }
        return srvTarget;
    }
    
    // Returns the SRV target host without its trailing dot
    protected String parseAddressFromRecord(Attributes records)
    {
        String parsedRecord = "";

        if (records.size()>0) 
        {
            // The attribute's string form begins with its ID, as in "SRV: priority weight port
            // target", so after splitting on spaces the target is element 4. For example, "SRV: 10
            // 0 5222 srv1.corp." yields "srv1.corp." and then "srv1.corp".
            String record = records.get("SRV").toString();

            if (StringUtils.isNotBlank(record)) 
            {
                String[] list = record.split(" ");
                parsedRecord = list[4];
                parsedRecord = StringUtils.substringBeforeLast(parsedRecord, ".");
            }
        }
        return parsedRecord;
    }
    
    private  String getFullyFormedDNSSRVLookup(String suffix)
    {
        String dnsLookup = "";
        if (StringUtils.isNotBlank(suffix)) 
        {
            // A suffix of "corp.local" gives "_cuplogin._tcp.corp.local".
            dnsLookup = "_cuplogin._tcp." + suffix;
        }
        return dnsLookup;
    }
    
    private String getDNSSuffixFromPlatform()
    {
        String dnsSuffix = "";

        // Reads the JDK's resolver configuration and tries only its first search domain; an empty
        // search list gives an empty suffix.
        List<String> dnsSuffixes = ResolverConfiguration.open().searchlist();
        if (!dnsSuffixes.isEmpty()) 
        {
            dnsSuffix = dnsSuffixes.get(0);
        }
        return dnsSuffix;
    }
    
    protected String getADSuffixFromEnvironment()
    {
        // Returns null when the variable is unset; getFullyFormedDNSSRVLookup then builds no
        // query.
        return System.getenv("USERDNSDOMAIN");
    }

    /**
     * Throws when the local read fails and throws InvalidParameterCoreException when the value is
     * blank, so any address returned is non-blank.
     */
    private String readCUPServerAddressFromPropertiesFile(ClientID clientId) throws CoreException
    {
        String cupServerAddress = "";
        try 
        {
            cupServerAddress = configService.readLocalValue(clientId, ServerTypesCore.CUPServer.toString());

            LOG.debug("CUP Server Address after configService.readLocalValue() == " + cupServerAddress);
        }
        catch (CoreException ex) 
        {
            LOG.info("Could not read local data " + ServerTypesCore.CUPServer.toString() + ", " + ex.getMessage());
            throw ex;
        }
        if (StringUtils.isBlank(cupServerAddress)) 
        {
            LOG.info("The Primary Server Address from UserData.properties file was blank.");
            throw new InvalidParameterCoreException(ServerTypesCore.CUPServer.toString(), "");
        }
        return cupServerAddress;
    }
    
    private String readCUPServerAddressFromRegistry(ClientID clientId)
    {
        String cupServerAddress = "";
        try 
        {
            String cupServerRegistry = configService.readAdminValue(clientId, AdminDataKeys.CUP_SERVER_ADDRESS);
            LOG.debug("CUP Server Address after configService.readLocalValue() == " + cupServerAddress);

            if (!isIPv4Address(cupServerRegistry))
            {
                cupServerAddress = retrieveCUPServerAddressFromDNS(cupServerRegistry);
            }
            if (StringUtils.isBlank(cupServerAddress)) 
            {
                cupServerAddress = cupServerRegistry; 
            }
        } 
        catch (CoreException ex) 
        {
            LOG.info("Error reading Registry Key " + ex.getMessage());
        }
        return cupServerAddress;
    }
    
    protected boolean isIPv4Address(String ip)
    {
        String[] parts = ip.split("\\.");
        if (parts.length != 4)
        {
            return false;
        }
        
        try
        {
            for (String s : parts) 
            {
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) 
                {
                    return false;
                }
            }
        }
        catch (NumberFormatException e) 
        {
            return false;
        }
        return true;
    }

    /**
     * Reads the CUP server address once and caches it in the server address list
     */
    private void readServerAddressesFromCache(ClientID clientId) {
        if (!serverAddressesAlreadyRead) {
            // Cleared first, so the list holds exactly one CUP entry afterwards.
            serverAddressTypes.clear();

            serverAddressTypes.add(determineCUPServerAddress(clientId));

            serverAddressesAlreadyRead = true;
        }
    }

    public List<ServerAddressesDataCore> getServerAddressTypes(ClientID clientId) {
        return serverAddressTypes;
    }

    public void setServerAddressTypes(ClientID clientId, List<ServerAddressesDataCore> serverAddressTypes) {
        LOG.debug("Entering setServerAddressTypes. clientId: " + clientId + ", serverAddressTypes: " + serverAddressTypes);

        // Keeps the given list object itself and does not set serverAddressesAlreadyRead. If this
        // runs before the first registration, that registration clears this list and fills it with
        // the resolved CUP address.
        this.serverAddressTypes = serverAddressTypes;

        // Relay the updated service information to the subscribed clients
        reportServiceInformation();

        LOG.debug("Exiting setServerAddressTypes.");
    }
    
    /**
     * Linear scan that returns the address of the first entry of the given type, or an empty
     * string when none matches.
     */
    public String getSpecificServerAddress(ServerTypesCore server)
    {
        for (ServerAddressesDataCore serverAddress : serverAddressTypes)
        {
            if (serverAddress.getServerType().equals(server))
            {
                return serverAddress.getServerAddress();
            }           
        }
        return "";
    }

    /**
     * Always builds the information for ANY_CLIENT_CLIENTID and pushes it through the producer.
     */
    public void reportServiceInformation() {
        producer.onSystemServiceInformationUpdated(getServicesInformation(ClientID.ANY_CLIENT_CLIENTID));
    }

    public String decryptData( String data ){
        
        // Needs the system provider that init attaches.
        String decryptedData = _systemProvider.decryptData(data);
        return decryptedData;
    }

    public String encryptData( String data ){

        String encryptedData = _systemProvider.encryptData(data);
        return encryptedData;
    }
    
    /**
     * Enabling removes credentials synchronized to CONTACT_SERVICE that are invalid under SSO, and
     * records an error if any were removed; disabling only clears the flag and restores nothing.
     */
    public void setLDAPSingleSignOnAvailable(boolean ldapSingleSignOnAvailable)
    {
        producer.setLDAPSSOEnabled(ldapSingleSignOnAvailable);
        if (ldapSingleSignOnAvailable)
        {
            Set<CredentialsType> removedCredentials = _credentialsManager.removeInvalidSynchedCredentials(CredentialsType.CONTACT_SERVICE);
            addSSOCredentialConfigurationError(CredentialsType.CONTACT_SERVICE,removedCredentials);
        }
    }
    
    public List<SystemServiceCapabilities> getCapabilities()
    {
        return producer.getCapabilities();
    }
    
    private void addSSOCredentialConfigurationError(CredentialsType synchedToCredential, Set<CredentialsType> invalidSynchedCredentials)
    {
        // Only a non-empty removal set produces an error.
        if (invalidSynchedCredentials!=null && invalidSynchedCredentials.size()>0)
        {
            producer.addSSOConfigurationError(new InvalidSynchedCredentialsForSSOException(synchedToCredential, invalidSynchedCredentials));
        }
    }
    
    /**
     * Removes from the caller's list each PHONE_SERVICE entry while CUCM SSO is on, and each
     * CONTACT_SERVICE entry while LDAP SSO is on.
     */
    void handleSettingOfSSOCredentials(List<CredentialsDataCore> credentials) throws SetCredentialsForSSOEnabledServiceException
    {
        if (credentials!=null && credentials.size()>0)
        {
            Set<CredentialsType> invalidCredentials = new HashSet<CredentialsType>();
            
            Iterator<CredentialsDataCore> credentialsIterator = credentials.iterator();
            
            while (credentialsIterator.hasNext())
            {
                CredentialsDataCore credential = credentialsIterator.next();
                if (producer.isCucmSSOEnabled() && credential.getCredentialsType()==CredentialsType.PHONE_SERVICE)
                {
                    credentialsIterator.remove();
                    invalidCredentials.add(CredentialsType.PHONE_SERVICE);
                }
                else if (producer.isLdapSSOEnabled() && credential.getCredentialsType()==CredentialsType.CONTACT_SERVICE)
                {
                    credentialsIterator.remove();
                    invalidCredentials.add(CredentialsType.CONTACT_SERVICE);
                }
            }
            
            if (invalidCredentials.size()>0)
            {
                LOG.warn("Not Valid to set credentials for SSO Enabled Services : " + invalidCredentials + " these credentials have been removed from the list of credentials, credential list is now : " + credentials);
                SetCredentialsForSSOEnabledServiceException setCredentialsException = new SetCredentialsForSSOEnabledServiceException(invalidCredentials);
                // Example: [PHONE_SERVICE, CONTACT_SERVICE] with only CUCM SSO on leaves
                // [CONTACT_SERVICE], so the error goes to the producer and setting continues;
                // [PHONE_SERVICE] alone leaves nothing, so the exception is thrown.
                if (credentials.size()==0)
                {
                    throw setCredentialsException;
                }
                else
                {
                    producer.onError(setCredentialsException);
                }
            }
        }
    }
    
    /**
     * Test hook that replaces the producer created in the constructor; SSO flags and subscribers
     * held by the old producer are no longer consulted.
     */
    void testingSetSystemServiceProducer(SystemServiceProducerImpl producer)
    {
        this.producer = producer;
    }

}
