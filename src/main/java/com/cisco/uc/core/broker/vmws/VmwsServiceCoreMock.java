/*
 * Implements the VMWS service with most operations stubbed: the decryption, login, logout and
 * encryption-check methods return false or null without doing any work. The config, phone and
 * system service references and the provider manager must be set through the setters before
 * init(). init() then attaches to the voicemail web service provider and registers this object as
 * its listener. Each provider callback is passed to a VmwsServiceListenerManager, which calls
 * every registered service listener in turn. Service status, the support code, capabilities and
 * transaction ids are read from the attached provider, and destroy() unregisters this object and
 * detaches the provider.
 */
package com.cisco.uc.core.broker.vmws;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsMessageEncryptionResult;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProvider;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderImpl;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsTransactionGenerator;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/* Stub VMWS service: most operations are not implemented, provider events are
 * forwarded to the service listeners and capabilities are derived from the provider.
 */

public class VmwsServiceCoreMock  implements VmwsServiceCore, VmwsCoreServiceDependencies,VmwsProviderListener
{
    /**
     * Uses the same logger name as VmwsServiceListenerManager, so output from both classes shares
     * one log category.
     */
    private static final Logger _log = Logger.getLogger("VmwsService");

    // Flag used to keep track of service initialization state
    boolean                       _initialized           = false;

    // Service References
    ConfigServiceCore            _configServiceCore;
    PhoneServiceCore             _phoneServiceCore;
    /**
     * Supplies the provider in init() and detaches it in destroy(); init() aborts while this or
     * any of the other three references is null.
     */
    ProviderManager               _providerManager;
    SystemServiceCore             _systemServiceCore;

    // Service listener manager
    VmwsServiceListenerManager    _vmwsSvcListenerManager = new VmwsServiceListenerManager();

    /** Provider References used by this service */
    VmwsProvider            _vmwsProvider;

    /**
     * Constructor of VMWS Service Implementation
     */
    public VmwsServiceCoreMock()
    {
        // No wiring happens here; references arrive later through the setters, and nothing is
        // attached until init() runs.
        _log.debug("VmwsServiceCoreMock<init> - out - done");
    }

    /**
     * Releases the listener registration and provider attachment if the service was still
     * initialized when the object is finalized.
     */
    @Override
    public void finalize() throws Exception
    {
        if ( _initialized )
        {
            // Typically destroy() should be called prior to finalize() being executed, but...
            destroy();
        }

        _log.info("VmwsServiceCoreMock<finalize> - out - done");
    }

    /**
     * Returns the service to the uninitialized state; every method gated on _initialized then
     * gives its not-initialized result (-1 or null).
     */
    public void destroy()
    {

        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.destroy() - in" + " - Initialized: " + _initialized);
        }
        // The flag is cleared before the provider is released, so status queries already fail from
        // this point on.
        _initialized = false;

        // Remove VmwsProvider listeners, detach provider and dereference
        if ( (_providerManager != null) && (_vmwsProvider != null) )
        {
            // Unregistering before detaching stops further provider events from reaching the
            // service listeners; nulling the field afterwards makes a second destroy() skip this
            // block.
            _vmwsProvider.removeVmwsProviderListener( this );
            _providerManager.detachFromProvider(ProviderType.VoiceMailWebServiceProviderType);
            _vmwsProvider = null;
        }

        // The config, phone and system references stay set, so a later init() can attach again
        // without calling the setters.
        if ( _configServiceCore != null )
        {
        }

        if ( _phoneServiceCore != null )
        {
        }

        if ( _systemServiceCore != null )
        {

        }

        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.destroy() - out" + " - Initialized: " + _initialized);
        }
    }

    /**
     * Does nothing on a second call. The references are checked in the order config, provider
     * manager, phone, system, and the first null one aborts with a warning. In that case no
     * provider is attached and the flag stays false.
     */
    public void init()
    {
        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.init() - in" + " - Initialized: " + _initialized);
        }

        if ( _initialized )
        {
            if ( _log.isInfoEnabled() )
            {
                _log.info("VmwsServiceCoreMock.init() - out - already inited");
            }

            return;
        }

        // Verify service references
        if ( _configServiceCore == null )
        {
            _log.warn("VmwsServiceCoreMock.init() - out - Required service reference missing: ConfigServiceCore - Init abort");
            return;
        }

        if ( _providerManager == null )
        {
            _log.warn("VmwsServiceCoreMock.init() - out - Required service reference missing: ProviderManager - Init abort");
            return;
        }

        if ( _phoneServiceCore == null )
        {
            _log.warn("VmwsServiceCoreMock.init() - out - Required service reference missing: PhoneService - Init abort");
            return;
        }

        if ( _systemServiceCore == null )
        {
            _log.warn("VmwsServiceCoreMock.init() - out - Required service reference missing: SystemService - Init abort");
            return;
        }

		// Only reached when all four references are present; a null result aborts below without
		// setting the flag.
		_vmwsProvider = (VmwsProvider) _providerManager.attachToProvider( ProviderType.VoiceMailWebServiceProviderType );
		
        // Verify provider references
        if ( _vmwsProvider == null )
        {
            _log.warn("VmwsServiceCoreMock.init() - out - Required provider reference missing: VmwsProvider - Init abort");
            return;
        }

        // Listen to provider
        _vmwsProvider.addVmwsProviderListener(this);


        // Set only after the listener is registered, so every method that passes the _initialized
        // check has a provider attached.
        _initialized = true;
        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.init() - out - Initialized: " + _initialized);
        }
    }

    /**
     * The boolean flag is autoboxed into the Boolean return value.
     */
    public Boolean isInitialized()
    {
        return _initialized;
    }

    /**
     * Only logs. When the service is not initialized it returns early with a different log line,
     * and it has no other effect either way.
     */
    public void refresh(ClientID clientId)
    {
        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.refresh() - in" + " - ClientID: " + clientId
                    + ", Initialized: " + _initialized);
        }

        if ( !_initialized )
        {
            if ( _log.isInfoEnabled() )
            {
                _log.info("VmwsServiceCoreMock.refresh() - out - Service is not initialized"
                        + " - ClientID: " + clientId + ", Initialized: " + _initialized);
            }

            return;
        }

        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.refresh() - out - ClientID: " + clientId + ", Initialized: "
                    + _initialized);
        }
    }

    /**
     * Same pattern as refresh(): logs only, with an early return when the service is not
     * initialized.
     */
    public void subscribe(ClientID clientId)
    {
        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.subscribe() - in - ClientID: " + clientId
                    + ", Initialized: " + _initialized);
        }

        if ( !_initialized )
        {
            if ( _log.isInfoEnabled() )
            {
                _log.info("VmwsServiceCoreMock.subscribe() - out - Service is not initialized"
                        + " - ClientID: " + clientId + ", Initialized: " + _initialized);
            }

            return;
        }

        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.subscribe() - out - ClientID: " + clientId
                    + ", Initialized: " + _initialized);
        }
    }

    public void unsubscribe(ClientID clientId)
    {
        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.unsubscribe() - in - ClientID: " + clientId
                    + ", Initialized: " + _initialized);
        }

        if ( !_initialized )
        {
            if ( _log.isInfoEnabled() )
            {
                _log.info("VmwsServiceCoreMock.unsubscribe() - out - Service is not initialized"
                        + " - ClientID: " + clientId + ", Initialized: " + _initialized);
            }

            return;
        }

        if ( _log.isInfoEnabled() )
        {
            _log.info("VmwsServiceCoreMock.unsubscribe() - out - ClientID: " + clientId
                    + ", Initialized: " + _initialized);
        }
    }

    // Service setter methods
    public void setConfigService(ConfigServiceCore configServiceCore)
    {
        // Setters only store the reference; calling one after a successful init() changes no
        // attachment, because init() returns early once initialized.
        _configServiceCore = configServiceCore;
    }

    public void setPhoneService(PhoneServiceCore phoneService)
    {
        _phoneServiceCore = phoneService;
    }

    public void setProviderManager(ProviderManager providerManager)
    {
        _providerManager = providerManager;
    }

    public void setSystemService(SystemServiceCore systemService)
    {
        _systemServiceCore = systemService;
    }

    // VmwsServiceListener methods
    public synchronized void addVmwsServiceListener(VmwsServiceListener listener)
    {
        // The manager skips a listener that is already in its list (compared with equals), so
        // adding the same listener twice gives one notification per event.
        _vmwsSvcListenerManager.addVmwsServiceListener(listener);
    }

    public synchronized void removeVmwsServiceListener(VmwsServiceListener listener)
    {
        _vmwsSvcListenerManager.removeVmwsServiceListener(listener);
    }

    /**
     * Returns false for any input and never writes into keyDec; the asynchronous and stream
     * variants below likewise return false or null.
     */
    public boolean decryptKey(ClientID clientID, String messageID, byte[] keyEnc, byte[] keyDec)
    {
        return false;
    }

    public String decryptKeyAsynch(ClientID clientID, String transactionID, String messageID, byte[] keyEnc)
    {
        return null;
    }
    
    public boolean decryptKey(ClientID clientID, String messageID, InputStream audioEnc, OutputStream audioDec)
    {
        return false;
    }

    public String decryptKeyAsynch(ClientID clientID, String transactionID, String messageID, InputStream audioEnc)
    {
        return null;
    }

    /**
     * Always false, whatever the initialization state.
     */
    public boolean isConfigured()
    {
        return false;
    }

    /**
     * The stream is never read, so its position is left unchanged.
     */
    public boolean isEncryptedVoicemail( InputStream messageStream )
    {
        return false;
    }

    public List<VmwsServiceCapabilities> getServiceCapabilities()
    {
        // Passing null makes the builder create a new list on each call, so callers never share a
        // list.
        return makeVmwsServiceCapabilities(null);
    }

    /**
     * Returns -1 when the service is not initialized or has no provider; otherwise it returns the
     * provider's own status code unchanged.
     */
    public int getServiceStatus()
    {
        if ( !_initialized )
        {
            _log.error("VmwsServiceCoreMock.isVmwsSupported() - out - Service not initialized");
            return -1;
        }

        if ( _vmwsProvider == null )
        {
            _log.error("VmwsServiceCoreMock.isVmwsSupported() - out - No VMWS Provider available");
            return -1;
        }

        return _vmwsProvider.getServiceStatus();

    }
    public int isVmwsSupported()
    {
        if ( !_initialized )
        {
            _log.error("VmwsServiceCoreMock.isVmwsSupported() - out - Service not initialized");
            return -1;
        }

        if ( _vmwsProvider == null )
        {
            _log.error("VmwsServiceCoreMock.isVmwsSupported() - out - No VMWS Provider available");
            return -1;
        }


        // If the underlying provider supports this method then use it otherwise make up our own code
        int isVmwsSupported = -1;
        // A VmwsProviderImpl computes the code itself; any other provider type has its status
        // mapped by the switch below.
        if (_vmwsProvider instanceof VmwsProviderImpl)
        {
            isVmwsSupported = ((VmwsProviderImpl)_vmwsProvider).isVmwsSupported();
        }
        else
        {
            // Both checks above have passed, so this call returns the provider's status rather
            // than the -1 guard value.
            int serviceStatus = getServiceStatus();
            
            // Look at returned state to decide on proper Error Code to return
            switch (serviceStatus)
            {
            // Worked mapping: status 1 gives 608, status 8 gives 603, and statuses 2, 4, 16, 32
            // and 64 give 602. Statuses 0 and 128 give -1, and any other value, including -1 from
            // the provider, is logged and also gives -1.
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
                
            default:
                // Something unexpected
                _log.warn("VmwsServiceCoreMock.isVmwsSupported() - Unknown Service Status: " + serviceStatus);
                isVmwsSupported = -1;
                break;
            }
        }

        return isVmwsSupported;
    }

    /**
     * Login and logout, both synchronous and asynchronous, do no work: the synchronous forms
     * return false and the asynchronous forms return null.
     */
    public boolean login(ClientID clientID)
    {
        return false;
    }

    public String loginAsynch(ClientID clientID, String transactionID)
    {
        return null;
    }

    public boolean logout(ClientID clientID)
    {
        return false;
    }

    public String logoutAsynch(ClientID clientID, String transactionID)
    {
        return null;
    }

    /**
     * Returns null when the service is not initialized or has no provider. Otherwise the id comes
     * from the provider, or from the static generator when the provider is not a VmwsProviderImpl.
     */
    public String reserveAsynchTransactionId(int apiId)
    {
        if ( !_initialized )
        {
            _log.error("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - Service not initialized");
            return null;
        }

        if ( _vmwsProvider == null )
        {
            _log.error("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - No VMWS Provider available");
            return null;
        }

        String transactionId = null;
        // If the underlying provider supports this method then use it otherwise make up our own id
        if ( _vmwsProvider instanceof VmwsProviderImpl )
        {
            transactionId = ((VmwsProviderImpl) _vmwsProvider).reserveAsynchTransactionId( apiId );
        }
        else
        {
            // The static generator is called with the same apiId, so ids are still produced for
            // other provider types.
            transactionId = VmwsTransactionGenerator.reserveAsynchTransactionId(apiId);
        }

        if ( _log.isDebugEnabled() )
        {
            _log.debug("VmwsServiceCoreImpl.reserveAsynchTransactionId() - out - Transaction Id Reserved: "
                + transactionId);
        }

        return transactionId;
    }

    // ---------------------------------------------------
    // Implement VmwsProviderListener interface
    //
    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener#onVmwsStatusChanged(int, int) 
     */
    public synchronized void onVmwsStatusChanged(int newVmwsStatus, int newVmwsCode)
    {
        // Re-route message to service listeners
        _vmwsSvcListenerManager.fireOnVmwsStatusChanged( newVmwsStatus, newVmwsCode ); 
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener#onVmwsProbeResponse(int, boolean, int, java.lang.String)
     */
    public synchronized void onVmwsProbeResponse(int opId, boolean opSuccess, int opResultCode, String serviceType)
    {
        // Re-route message to service listeners
        _vmwsSvcListenerManager.fireOnVmwsProbeResponse( opId, opSuccess, opResultCode, serviceType ); 
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderListener#onVmwsAuthenticationResponse(java.lang.String, java.lang.String, int, boolean, int)
     */
    public synchronized void onVmwsAuthenticationResponse(String cId, String reqID, int opId, boolean opSuccess, int opResultCode)
    {
        // Re-route message to service listeners
        _vmwsSvcListenerManager.fireOnVmwsAuthenticationResponse( cId, reqID, opId, opSuccess, opResultCode);  
    }

    /**
     * 
     * onVmwsMessageEncryptionResponse()
     * 
     * @param cId
     * @param reqId
     * @param opId
     * @param opSuccess
     * @param opResultCode
     * @param meResults
     */
    public synchronized void onVmwsMessageEncryptionResponse(String cId, String reqId, int opId, boolean opSuccess, int opResultCode, VmwsMessageEncryptionResult[] meResults)
    {
        // The results array is forwarded as received. Because both this method and the manager's
        // fire method are synchronized, listeners are called while both monitors are held.
        _vmwsSvcListenerManager.fireOnVmwsMessageEncryptionResponse( cId, reqId, opId, opSuccess, opResultCode, meResults);  
    }

    /* Private Methods */

    /** Service Capabilties List Builder */
    private List<VmwsServiceCapabilities> makeVmwsServiceCapabilities(List<VmwsServiceCapabilities> capsList)
    { List<VmwsServiceCapabilities> caps = capsList;
        
        // A null list is replaced by a new LinkedList; a supplied list is cleared and refilled in
        // place, so its old contents are lost.
        if( caps == null )
        {
            caps = new LinkedList<VmwsServiceCapabilities>();
        }
        else
        {
            caps.clear();
        }
        
        // Always available
        caps.add(VmwsServiceCapabilities.PROTOCOL_SOAP_OVER_HTTP);
        // Both protocols are added before any check. When isVmwsSupported() returns -1 (for
        // example before init), the result holds only these two entries.
        caps.add(VmwsServiceCapabilities.PROTOCOL_SOAP_OVER_HTTPS);
        
        // Check current VMWS support state
        int vmwsSupport = isVmwsSupported();
        // Only code 602 adds further entries. For example, a non-Impl provider reporting status 4
        // maps to 602 and reaches the API checks; status 8 maps to 603 and stops here.
        switch ( vmwsSupport )
        {
        case 602:

            // API 750 gates all further capabilities. Inside it, 950 gates both secure-message
            // entries, which then depend on 951 (decryption) and 952 (encryption).
            if ( _vmwsProvider.isVmwsApiSupported( 750 ) )
            {
                if ( _vmwsProvider.isVmwsApiSupported( 950 ))
                {
                    // Secure Message Decryption
                    if ( _vmwsProvider.isVmwsApiSupported( 951 ))
                    {
                        caps.add(VmwsServiceCapabilities.SECURE_MESSAGE_DECRYPTION);
                    }

                    // Secure Message Encryption
                    if ( _vmwsProvider.isVmwsApiSupported( 952 ))
                    {
                        caps.add( VmwsServiceCapabilities.SECURE_MESSAGE_ENCRYPTION);
                    }
                }

                // Playback Device Traps support
                if ( _vmwsProvider.isVmwsApiSupported( 800 ) )
                {

                    // API 800 adds all four trap capabilities together; none of them can be added
                    // alone.
                    caps.add(VmwsServiceCapabilities.PLAYBACK_DEVICE_TRAP);

                    caps.add(VmwsServiceCapabilities.RECORD_DEVICE_TRAP);

                    caps.add(VmwsServiceCapabilities.PLAYBACK_DEVICE_REVERSE_TRAP);

                    caps.add(VmwsServiceCapabilities.RECORD_DEVICE_REVERSE_TRAP);
                    
                }

                if ( _vmwsProvider.isVmwsApiSupported( 850 ) )
                {
                    // Messaging depends only on 750 and 850, independent of the 800 and 950
                    // checks.
                    caps.add( VmwsServiceCapabilities.MESSAGING );
                }

            }
            
            break;

        default:
            break;
        }

        // With every checked API supported, the list holds nine entries in this order: two
        // protocols, decryption, encryption, four traps, messaging.
        return caps;
    }

}
