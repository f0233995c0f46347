/*
 * Connects voicemail web service (VMWS) clients to a provider that the provider manager hands out,
 * and relays that provider's events to subscribed service listeners. The setters must supply the
 * config, phone and system services before init(), which attaches the provider, registers this
 * object as a listener in three places, and only then marks the service initialized. Nearly every
 * public operation first checks that flag and that a provider is present, then delegates,
 * returning false, null or -1 otherwise. Voicemail credentials are read from the system service
 * and pushed to the provider on subscribe, on asynchronous login and on config callbacks.
 * Capabilities are derived from a support code that comes from the provider directly or is mapped
 * from its service status.
 */
package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCredentialsListener;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsMessageEncryptionResult;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProvider;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderImpl;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsTransactionGenerator;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A Vmws service implementation.
 * 
 */
public class VmwsServiceCoreImpl implements VmwsServiceCore, VmwsCoreServiceDependencies, VmwsProviderListener, GenericListener,
        SystemServiceCredentialsListener {

    // ----------------------------------------------------------------
    // MEMBER VARIABLES
    // ----------------------------------------------------------------

    private static final Logger _log = Logger.getLogger("VmwsService");

    /**
     * Becomes true only at the end of a successful init() and goes back to false in destroy();
     * each guarded operation and capability branch depends on it.
     */
    boolean _initialized;
    // Services Managed by this service
    ConfigServiceCore   _configServiceCore;

    /**
     * These three service references are set through the dependency setters, and init() aborts
     * with a warning while any of them is null.
     */
    PhoneServiceCore    _phoneServiceCore;
    /**
     * init() overwrites this with the instance from the PMStartup singleton, so a value passed to
     * setProviderManager() is replaced on the first init() that gets that far.
     */
    ProviderManager     _providerManager;
    SystemServiceCore   _systemServiceCore;
    /**
     * Attached in init() and set back to null in destroy(); operations re-check it for null even
     * when the service is initialized.
     */
    VmwsProvider        _vmwsProvider;

    /**
     * Created once in the constructor and kept for the object's lifetime; listener add/remove and
     * all event fan-out go through it under this object's monitor.
     */
    VmwsServiceListenerManager _vmwsSvcListenerManager = null;

    // ----------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------

    /**
     * Create an instance of this class.
     */
    public VmwsServiceCoreImpl() {
        // A new instance starts uninitialized, so every guarded call fails until dependencies are
        // set and init() succeeds.
        _initialized = false;
        _vmwsSvcListenerManager = new VmwsServiceListenerManager();
        if (_log.isTraceEnabled()) {
            _log.trace("VmwsServiceCoreImpl<init> - out - done");
        }
    }

    /**
     * If the object is finalized while still initialized, destroy() runs first so the provider
     * listener is removed and the provider detached.
     */
    @Override
    public void finalize() throws Exception {
        if (_initialized) {
            destroy();
        }

        _log.info("VmwsServiceCoreImpl<finalize> - out - done");
    }

    // ----------------------------------------------------------------
    // METHODS - VoicemailWebserviceServiceCore
    // ----------------------------------------------------------------

    /**
     * Destroys this object and releases any allocated resources.
     */

    @Override
    public void destroy() {
        if (_log.isTraceEnabled()) {
            _log.trace("VmwsServiceCoreImpl.destroy() - in - Initialized: " + _initialized);
        }
        // Clearing the flag before releasing the provider means guarded calls arriving during
        // teardown are refused rather than reaching a provider being detached.
        _initialized = false;
        // The listener is removed before detaching so the provider stops calling back into this
        // object; both references must exist because detaching goes through the manager.
        if (_providerManager != null && _vmwsProvider != null) {
            _vmwsProvider.removeVmwsProviderListener(this);
            _providerManager.detachFromProvider(ProviderType.VoiceMailWebServiceProviderType);
            // Nulling the field makes the provider null checks in operations and in onCallback()
            // fail from here on.
            _vmwsProvider = null;

        }
   
        if (_configServiceCore != null) {
        }

        if (_phoneServiceCore != null) {
        }

        if (_systemServiceCore != null) {
        }
        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.destroy() - out - Initialized: " + _initialized);
        }
    }

    /**
     * Initializes an instance of this class.
     */
    @Override
    public void init() {
        if (_log.isTraceEnabled()) {
            _log.trace("VmwsServiceCoreImpl.init() - in - Initialized: " + _initialized);
        }
        // Repeated init() calls are no-ops once the service is initialized, so listeners are not
        // registered twice.
        if (_initialized) {
            if (_log.isTraceEnabled()) {
                _log.trace("VmwsServiceCoreImpl.init() - out - already inited");
            }
            return;
        }

        // Checks run in order config, provider manager, phone, system; the first missing reference
        // aborts, leaving _initialized false so init() can be retried after the setter is called.
        if (_configServiceCore == null) {
            _log.warn("VmwsServicecoreImpl.init() - out - Required service reference missing: ConfigServiceCore - Init abort");
            return;
        }
        // Fetched from the singleton on every init() attempt, replacing any injected manager.
        _providerManager = PMStartup.getInstance().getProviderManager();
        if (_providerManager == null) {
            _log.warn("VmwsServicecoreImpl.init() - out - Required service reference missing: ProviderManager - Init abort");
            return;
        }

        if (_phoneServiceCore == null) {
            _log.warn("VmwsServicecoreImpl.init() - out - Required service reference missing: PhoneService - Init abort");
            return;
        }
        if (_systemServiceCore == null) {
            _log.warn("VmwsServicecoreImpl.init() - out - Required service reference missing: SystemService - Init abort");
            return;
        }
        // The returned object is cast to VmwsProvider; a null result aborts init() with the flag
        // still false.
        _vmwsProvider = (VmwsProvider) _providerManager.attachToProvider(ProviderType.VoiceMailWebServiceProviderType);
        if(_vmwsProvider == null){
            _log.warn("VmwsServiceCoreImpl.init() - out - Required provider reference missing: VmwsProvider - Init abort");
            return;
        }

        // Registering before setting the flag means provider events may reach listeners while
        // init() is still finishing.
        _vmwsProvider.addVmwsProviderListener(this);
        
        // Set before the config and credential listener registrations, so callbacks from those
        // services see an initialized service.
        _initialized= true;

        // Config changes arrive in onCallback(), which re-reads and pushes the voicemail
        // credentials.
        _configServiceCore.getConfigListenerMgr().addNADListener(this);

        _systemServiceCore.addCredentialListener(this);

        if (_log.isTraceEnabled()) {
            _log.trace("VmwsServiceCoreImpl.init() - out - Initialized: " + _initialized);
        }
    }

    /**
     * Are the core services initialized.
     * @return true if services are initialized.
     */
    @Override
    public Boolean isInitialized() {
        // The primitive flag is autoboxed into a Boolean, so the result is never null.
        return _initialized;
    }

    /**
     * Logs a refresh request for the given client.
     */
    public void refresh(ClientID clientId) {
        // Only logs the request; when initialized or not, nothing reaches the provider.
        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.refresh() - in - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

        if (!_initialized) {
            if (_log.isInfoEnabled()) {
                _log.info("VmwsServiceCoreImpl.refresh() - out - Service is not initialized - ClientID: " + clientId + ", Initialized: "
                        + _initialized);
            }
            return;

        }

        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.refresh() - out - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

    }

    /**
     * Subscribes the client, passing the stored voicemail credentials to the provider.
     */
    @Override
    public void subscribe(ClientID clientId) {
        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.subscribe() - in - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

        if (!_initialized) {
            if (_log.isInfoEnabled()) {
                _log.info("VmwsServiceCoreImpl.subscribe() - out - Service is not initialized - ClientID: " + clientId + ", Initialized: "
                        + _initialized);
            }
            return;

        }
        
        // Credentials are pushed only when a username exists and is non-empty; with no user the
        // provider keeps whatever credentials it had before.
        String username = getUser();
        if (username != null && !username.isEmpty()) {

            // The password may still be null here if the stored voicemail credentials carry none;
            // it is passed on unchanged.
            String password = getPassword();

            // The password is always passed as plain text, flagged as not encrypted.
            boolean encPassword = false;
            _vmwsProvider.setCredentials(username, password, encPassword);
        }

        
        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.subscribe() - out - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

    }

    /**
     * Unsubscribes the given client.
     */
    @Override
    public void unsubscribe(ClientID clientId) {
        // Apart from logging, nothing happens for the client, initialized or not.
        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.unsubscribe() - in - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

        if (!_initialized) {
            if (_log.isInfoEnabled()) {
                _log.info("VmwsServiceCoreImpl.unsubscribe() - out - Service is not initialized - ClientID: " + clientId + ", Initialized: "
                        + _initialized);
            }
            return;

        }

        if (_log.isInfoEnabled()) {
            _log.info("VmwsServiceCoreImpl.unsubscribe() - out - ClientID: " + clientId + ", Initialized: " + _initialized);
        }

    }

    // ----------------------------------------------------------------
    // METHODS - VmwsCoreServiceDependencies
    // ----------------------------------------------------------------

    /**
     * Sets the ConfigServiceCore dependency for this service.
     */
    @Override
    public void setConfigService(ConfigServiceCore configServiceCore) {
        // Must be called before init(); init() aborts while this reference is null.
        _configServiceCore = configServiceCore;
    }

    /**
     * Sets the PhoneServiceCore dependency for this service.
     */
    @Override
    public void setPhoneService(PhoneServiceCore phoneService) {
        _phoneServiceCore = phoneService;
    }

    /**
     * Sets the ProviderManager dependency for this service.
     */
    @Override
    public void setProviderManager(ProviderManager providerManager) {
        // Has no lasting effect once init() runs, because init() replaces the manager from
        // PMStartup.
        _providerManager =  providerManager;
    }

    /**
     * Sets the SystemServiceCore dependency for this service.
     */
    @Override
    public void setSystemService(SystemServiceCore systemService) {
        _systemServiceCore = systemService;
    }

    // ----------------------------------------------------------------
    // METHODS - VmwsServiceCore
    // ----------------------------------------------------------------

    @Override
    public synchronized void addVmwsServiceListener(VmwsServiceListener listener) {
        // Synchronized on this object, the same monitor the provider event callbacks hold, so a
        // listener cannot be added in the middle of an event fan-out.
        _vmwsSvcListenerManager.addVmwsServiceListener(listener);
    }

    @Override
    public synchronized void removeVmwsServiceListener(VmwsServiceListener listener) {
        _vmwsSvcListenerManager.removeVmwsServiceListener(listener);
    }

    /**
     * The provider writes the decrypted keys into the caller's output array, so the caller must
     * size it before the call; false means either a failed guard or a provider failure.
     */
    @Override
    public boolean decryptKey(ClientID clientId, String secureMessageId, byte[] secureMessageEnwcKeyData, byte[] secureMessageDecKeyData) {
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.decryptKey() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.decryptKey() - out - No VMWS Provider available");
            return false;

        }

        return _vmwsProvider.decryptKey(clientId, secureMessageId, secureMessageEnwcKeyData, secureMessageDecKeyData);
    }

    /**
     * Uses a transaction id from reserveAsynchTransactionId(); the result arrives later through
     * onVmwsMessageEncryptionResponse().
     */
    @Override
    public String decryptKeyAsynch(ClientID clientId, String transactionId, String secureMessageId, byte[] secureMessageEncKeyData) {
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.decryptKeyAsynch() - out - Service not initialized");
            return null;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.decryptKeyAsynch() - out - No VMWS Provider available");
            return null;

        }

        return _vmwsProvider.decryptKeyAsynch(clientId, transactionId, secureMessageId, secureMessageEncKeyData);
    }

    /**
     * Stream variant: the provider reads the encrypted message from the input and writes the
     * decrypted audio to the output stream.
     */
    @Override
    public boolean decryptKey(ClientID clientId, String secureMessageId, InputStream secureMessageWaveStream, OutputStream decryptedWaveStream) {
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.decryptKey() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.decryptKey() - out - No VMWS Provider available");
            return false;

        }

        return _vmwsProvider.decryptKey(clientId, secureMessageId, secureMessageWaveStream, decryptedWaveStream);
    }

    /**
     * Stream variant of the asynchronous call; null means a guard failed or the provider returned
     * null.
     */
    @Override
    public String decryptKeyAsynch(ClientID clientId, String transactionId, String secureMessageId, InputStream secureMessageWaveStream) {
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.decryptKeyAsynch() - out - Service not initialized");
            return null;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.decryptKeyAsynch() - out - No VMWS Provider available");
            return null;

        }

        return _vmwsProvider.decryptKeyAsynch(clientId, transactionId, secureMessageId, secureMessageWaveStream);
    }

    // ----------------------------------------------------------------
    // METHODS - VmwsServiceCoreStatus
    // ----------------------------------------------------------------

    /**
     * Returns whether user is configured
     */
    @Override
    public boolean isConfigured() {
        // A false result cannot distinguish an uninitialized service from a provider reporting not
        // configured; only the error log tells them apart.
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.isConfigured() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.isConfigured() - out - No VMWS Provider available");
            return false;

        }
        boolean configured = _vmwsProvider.isConfigured();
        if (_log.isInfoEnabled()) {
            _log.info(" VmwsServiceCoreImpl.isConfigured() - out - Configured: " + configured);
        }
        return configured;

    }

    /**
     * Returns whether input stream contained encrypted message or not
     */
    @Override
    public boolean isEncryptedVoicemail(InputStream secureMessageStream) {
        // Returns false when the service is unavailable, the same answer as for an unencrypted
        // stream.
        if (!_initialized) {
            _log.error(" VmwsServiceCoreImpl.isEncryptedVoicemail() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error(" VmwsServiceCoreImpl.isEncryptedVoicemail() - out - No VMWS Provider available");
            return false;

        }
        return _vmwsProvider.isEncryptedVoicemail(secureMessageStream);

    }

    /**
     * Returns a list of the service capabilities
     */
    @Override
    public List<VmwsServiceCapabilities> getServiceCapabilities() {
        // Passing null makes the helper build a new list, so each caller gets a fresh list it may
        // modify.
        return makeVmwsServiceCapabilities(null);

    }

    /**
     * Returns the current service status
     */
    @Override
    public int getServiceStatus() {
        // Returns -1 both when uninitialized and when no provider exists; otherwise the provider's
        // raw status value.
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.isVmwsSupported() - out - Service not initialized");
            return -1;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.isVmwsSupported() - out - No VMWS Provider available");
            return -1;

        }

        return _vmwsProvider.getServiceStatus();
    }

    /**
     * Returns whether VMWS is supported.
     */
    @Override
    public int isVmwsSupported() {
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.isVmwsSupported() - out - Service not initialized");
            return -1;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.isVmwsSupported() - out - No VMWS Provider available");
            return -1;

        }

        int isVmwsSupported = -1;
        // The concrete provider answers the support question itself; any other VmwsProvider
        // implementation is answered by mapping its service status below.
        if (_vmwsProvider instanceof VmwsProviderImpl) {
            isVmwsSupported = ((VmwsProviderImpl) _vmwsProvider).isVmwsSupported();
        } else {
            // Runs the same guards again; both already passed above, so this returns the
            // provider's raw status.
            int serviceStatus = getServiceStatus();

            // Map the provider's service status bit values onto support codes.
            switch (serviceStatus) {
            // Only single listed values are mapped: 1 gives 608; 2, 4, 16, 32 and 64 give 602; 8
            // gives 603; 0 and 128 give -1. A combined value such as 3 matches no case and falls
            // to the default.
            case 0:
                isVmwsSupported = -1;
                break;

            case 1:
                isVmwsSupported = 608;
                break;

            case 2:
            case 4:
            case 16:
                isVmwsSupported = 602;
                break;

            case 8:
                isVmwsSupported = 603;
                break;

            case 32:
            case 64:
                isVmwsSupported = 602;
                break;

            case 128:
                isVmwsSupported = -1;
                break;
            // Any unlisted status, for example 3 or 256, yields -1 and logs a warning with the raw
            // value.
            default:
                isVmwsSupported = -1;
                _log.warn("VmwsServiceCoreImpl.isVmwsSupported() - Unknown Service Status: " + serviceStatus);
                break;
            }
        }
        return isVmwsSupported;
    }

    // ----------------------------------------------------------------
    // METHODS - VMWS Service APIs
    // ----------------------------------------------------------------

    /**
     * Logs into the VMWS web service for a given client id.
     * If a credential has been set that will be used for the login operation.
     * @param clientId for the given phone.
     * @return true if Configured and Associated.
     */
    @Override
    public boolean login(ClientID clientId) {
        // Unlike loginAsynch(), no credentials are pushed here; the provider uses whatever was
        // last set by subscribe(), loginAsynch() or onCallback().
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.login() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.login() - out - No VMWS Provider available");
            return false;

        }

        return _vmwsProvider.login(clientId);
    }

    /**
     * Logs into the VMWS web service for a given client id asynchronously via an already reserved
     * transactionId.
     * If a credential has been set that will be used for the login operation.
     * @param clientId for the given phone.  If null uses the one registered with the service.
     * @param transactionId Asynchronous Transaction Id that was reserved via reserveAsynchTransactionId
     * @return Asynchronous Transaction Id used to map events if successful; Null if error.
     */
    @Override
    public String loginAsynch(ClientID clientId, String transactionId) {
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.loginAsynch() - out - Service not initialized");
            return null;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.loginAsynch() - out - No VMWS Provider available");
            return null;
        }

        // Credentials are read fresh and pushed on every asynchronous login, even when the
        // username or password is null, unlike subscribe() which skips an empty username.
        String user = getUser();
        String password = getPassword();
        boolean encPassword = false;
        _vmwsProvider.setCredentials(user, password, encPassword);

        // The provider's return value is passed straight back, so null can come from a failed
        // guard or from the provider.
        return _vmwsProvider.loginAsynch(clientId, transactionId);
    }

    /**
     * Logs out of the VMWS web service for a given client id.
     * @param clientId for the given phone.  If null uses the one registered with the service.
     * @return true if login reservation removed.
     */
    @Override
    public boolean logout(ClientID clientId) {
        // Returns false without contacting the provider when uninitialized or detached.
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.logout() - out - Service not initialized");
            return false;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.logout() - out - No VMWS Provider available");
            return false;

        }

        return _vmwsProvider.logout(clientId);
    }

    /**
     * Logs out of the VMWS web service for a given client id asynchronously via an already reserved
     * transactionId.
     * @param clientId for the given phone.
     * @return Asynchronous Transaction Id used to map events if success; Null if error.
     */
    @Override
    public String logoutAsynch(ClientID clientId, String transactionId) {
        // Uses a transaction id reserved earlier; the result is the provider's, or null when a
        // guard fails.
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.logoutAsynch() - out - Service not initialized");
            return null;
        }

        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.logoutAsynch() - out - No VMWS Provider available");
            return null;

        }

        return _vmwsProvider.logoutAsynch(clientId, transactionId);
    }

    /**
     * Reserve Asynch Transaction Id.
     * All subsequent service calls must use the returned transaction id when
     * making asynchronous service calls.
     * @param vmwsAPIIdConstant - The type of VMWS API the transaction Id is being reserved for.
     * @return Transaction Id used for asynchronous processing.
     */
    @Override
    public String reserveAsynchTransactionId(int vmwsAPIIdConstant) {
        // Returns null instead of an id when the service is unavailable, so callers must check
        // before starting an asynchronous call.
        if (!_initialized) {
            _log.error("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - Service not initialized");
            return null;
        }
        if (_vmwsProvider == null) {
            _log.error("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - No VMWS Provider available");
            return null;
        }
        String transactionId = null;
        // The concrete provider reserves the id itself; any other provider type gets an id from
        // the static VmwsTransactionGenerator, keyed by the same API constant.
        if (_vmwsProvider instanceof VmwsProviderImpl) {
            transactionId = ((VmwsProviderImpl) _vmwsProvider).reserveAsynchTransactionId(vmwsAPIIdConstant);
        } else {
            transactionId = VmwsTransactionGenerator.reserveAsynchTransactionId(vmwsAPIIdConstant);
        }

        if (_log.isDebugEnabled()) {
            _log.debug("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - Transaction Id Reserved: " + transactionId);
        }

        return transactionId;
    }
    
    /***********************************************************************************************
    * VmwsProviderListener Methods
    ************************************************************************************************/

    @Override
    public synchronized void onVmwsStatusChanged(int newVmwsStatus, int newVmwsCode) {
        // Each provider event is synchronized on this object and forwarded unchanged to the
        // listener manager, which fans it out to subscribed listeners.
        _vmwsSvcListenerManager.fireOnVmwsStatusChanged(newVmwsStatus, newVmwsCode);
    }
    
    @Override
    public synchronized void onVmwsProbeResponse(int opId, boolean success,
    	int vmwsCode, String vmwsType) {
    	
    	// Probe responses carry an operation id, a success flag, a code and a type string, all
    	// relayed as given.
    	_vmwsSvcListenerManager.fireOnVmwsProbeResponse(opId, success, vmwsCode, vmwsType);
    }
    
    @Override
    public synchronized void onVmwsAuthenticationResponse(String clientId, String reqId, int opId, boolean success, int vmwsCode) {
        // Authentication responses keep the client and request ids so listeners can match them to
        // the transaction id they reserved.
        _vmwsSvcListenerManager.fireOnVmwsAuthenticationResponse(clientId, reqId, opId, success, vmwsCode);
    }
    
    @Override
    public synchronized void onVmwsMessageEncryptionResponse(String clientId, String reqId, int opId, boolean success, int vmwsCode,
        VmwsMessageEncryptionResult[] results) {
        // Encryption results are handed on as the same array the provider supplied.
        _vmwsSvcListenerManager.fireOnVmwsMessageEncryptionResponse(clientId, reqId, opId, success, vmwsCode, results);
    }

    /***********************************************************************************************
     * GenericListener Methods
     ************************************************************************************************/

    public void onCallback(Object data) {
        // The callback data is ignored; any config callback triggers a credential re-read, and no
        // _initialized check is made here.
        if (_log.isDebugEnabled()) {
            _log.debug("Entering onCallback for Admin config data");
        }
        String username = getUser();

        String password = getPassword();

        boolean encPassword = false;
        // Copying the field into a local keeps the null check and the call on one reference, so a
        // concurrent destroy() that nulls the field cannot cause a null dereference between them.
        VmwsProvider provider = _vmwsProvider;
        if (provider == null) {
            _log.warn("VmwsServiceCoreImpl.onCallback() - out - No VMWS Provider available");
            return;
        }
        provider.setCredentials(username, password, encPassword);
    }
    
    /**
     * Makes VMWS service capabilities.
     */
    private List<VmwsServiceCapabilities> makeVmwsServiceCapabilities(List<VmwsServiceCapabilities> capsList) {
        // A supplied list is cleared and reused, a null one is replaced by a new LinkedList;
        // either way the returned list starts empty.
        List<VmwsServiceCapabilities> caps = capsList;
        if (caps == null) {
            caps = new LinkedList<VmwsServiceCapabilities>();
        } else {
            caps.clear();
        }

        // Capabilities always available.
        
        caps.add(VmwsServiceCapabilities.PROTOCOL_SOAP_OVER_HTTP);
        // These two protocol entries are added before the support code is read, so every returned
        // list holds them.
        caps.add(VmwsServiceCapabilities.PROTOCOL_SOAP_OVER_HTTPS);

        // Capabilities enabled based on current VM support, checked per VMWS API id.

        int vmwsSupport = isVmwsSupported();
        // Only code 602 adds more entries; 603, 608, -1 and any other code leave just the two
        // protocol entries. Reaching 602 also means the service was initialized with a provider
        // present when isVmwsSupported() ran.
        switch (vmwsSupport) {
        case 603:
            // Not supported. Do nothing.
            break;

        case 602:
            // Authentication support gates every further capability: without it the list stays at
            // the two protocols even if other APIs are supported.
            if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_APIID_AUTH)) {
                // The encryption API must be supported before the two key operations are checked
                // separately, so decryption and encryption can appear independently of each other.
                if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION)) {
                    // Secure Message Decryption supported.
                    if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS)) {
                        caps.add(VmwsServiceCapabilities.SECURE_MESSAGE_DECRYPTION);
                    }

                    // Secure Message Encryption supported.
                    if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS)) {
                        caps.add(VmwsServiceCapabilities.SECURE_MESSAGE_ENCRYPTION);
                    }
                }

                // For example, with code 602, authentication and call control supported but
                // message encryption not, the list is HTTP, HTTPS, then the four playback and
                // record trap entries.
                if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_APIID_CALLCONTROL)) {
                    // Playback and record device trap supported
                    caps.add(VmwsServiceCapabilities.PLAYBACK_DEVICE_TRAP);
                    caps.add(VmwsServiceCapabilities.RECORD_DEVICE_TRAP);
                    caps.add(VmwsServiceCapabilities.PLAYBACK_DEVICE_REVERSE_TRAP);
                    caps.add(VmwsServiceCapabilities.RECORD_DEVICE_REVERSE_TRAP);
                }

                // Messaging is checked independently of encryption and call control, only under
                // the authentication check.
                if (_vmwsProvider.isVmwsApiSupported(VmwsConstants.VMWS_APIID_MESSAGING)) {
                    // Messaging supported.
                    caps.add(VmwsServiceCapabilities.MESSAGING);
                }
            }
            break;

        // -1 comes from an unavailable service or an unmapped status, so callers see only the two
        // protocol capabilities.
        case -1:
        default:
            // Do nothing.
            break;
        }

        return caps;
    }

	@Override
	public void userCredentialsSet() {
	}
	
	/**
	 * Returns null when the system service is missing or has no voicemail credentials; callers
	 * treat that differently, subscribe() skipping and loginAsynch() passing it on.
	 */
	private String getUser() {
        String user = null;

        CredentialsDataCore credentialsDataCore = null;

        if (_systemServiceCore != null) {
            credentialsDataCore = _systemServiceCore.getSpecificServiceCredentials(CredentialsType.VOICEMAIL_SERVICE);
        }

        if (credentialsDataCore != null) {
            user = credentialsDataCore.getUsername();
        }

        return user;

    }
	
	/**
	 * Performs its own credential lookup, separate from getUser(), so a username and password pair
	 * comes from two reads of the system service.
	 */
	private String getPassword() {
        String password = null;

        CredentialsDataCore credentialsDataCore = null;

        if (_systemServiceCore != null) {
            credentialsDataCore = _systemServiceCore.getSpecificServiceCredentials(CredentialsType.VOICEMAIL_SERVICE);
        }

        if (credentialsDataCore != null) {
            password = credentialsDataCore.getPassword();
        }

        return password;
    }

}
