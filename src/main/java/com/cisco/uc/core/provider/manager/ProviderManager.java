package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.NetworkAdminConfigDataChangeListener;
import com.cisco.uc.core.common.config.NetworkUserConfigDataChangeListener;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderHealthListener;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.SystemEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Owns two provider pools: shared providers, one per ProviderType and reference-counted across
 * consumers, and instance providers keyed by ProviderID. It passes admin config and system events
 * down to both pools and passes server health up to the system service listener.
 */
public class ProviderManager implements ProviderHealthListener, PMSystemEventListener, NetworkUserConfigDataChangeListener, NetworkAdminConfigDataChangeListener // Notice it doesn't implement ProviderListener.
{
	private static final Logger logger = Logger.getLogger("ProviderManager");
	private static ProviderManager _instance = null;
	private ProviderFactory providerFactory;
	private Boolean initialized = false;
	private ProviderManagerListener systemServiceListener;

	// While it's very important to lock on one lock while retrieving the respective hash map, we don't want to lock the
	// entire method since that would jam creating and destroying different types of providers even though the lock isn't necessary.
	private Object sharedProvLock = new Object();
	/**
	 * Guarded by sharedProvLock. A type stays in this map only while its provider's reference
	 * count is above zero.
	 */
	private HashMap<ProviderType, Provider> sharedProviders = new HashMap<ProviderType, Provider>();

	/**
	 * Shared providers that are published in sharedProviders but whose init has not finished yet.
	 */
	private final Set<Provider> pendingInit = Collections.synchronizedSet(new HashSet<Provider>());

	private Object instanceProvLock = new Object();
	/**
	 * Guarded by instanceProvLock. Entries leave only through destroyProvider or destroy.
	 */
	private HashMap<ProviderID, Provider> instanceProviders = new HashMap<ProviderID, Provider>();
	
	/**
	 * The last admin config received. It is null until the first change arrives and is handed to
	 * every provider created after that.
	 */
	private CDSConfigData _configAdminData = null;

	/**
	 * Constructor
	 */
	protected ProviderManager()
	{
		logger.debug("ProviderManager constructed");
	}

	/**
	 * Get a singleton instance of this class
	 * @return the singleton instance
	 */
	public static ProviderManager getInstance()
	{
		// Created on the first call; every later call returns the same object.
		if (null == _instance)
			_instance = new ProviderManager();

		return _instance;
	}

	/**
	 * For initialization necessary initialization steps are executed in this method
	 */
	public void init()
	{
		if(logger.isDebugEnabled())
			logger.debug("ProviderManager initialized");
		
		initialized = true;
	}

	public void destroy()
	{
		// Clean up shared providers:
		synchronized (sharedProvLock) {
			// Every provider is destroyed whatever its reference count, so consumers still holding
			// one keep a destroyed object. Clearing the map afterwards means a later attach builds
			// a fresh provider.
			for (ProviderType type : sharedProviders.keySet()) {
				Provider prov = sharedProviders.get(type);
				logger.debug(prov.getProviderID() + ": Destroying shared Provider, refCount=" + prov.getRefCount());
				prov.destroy();
			}

			sharedProviders.clear();
		}

		// Clean up any instance providers:
		synchronized (instanceProvLock) {
			for (ProviderID id : instanceProviders.keySet()) {
				Provider prov = instanceProviders.get(id);
				logger.debug(id + ": Destroying instance Provider, refCount=" + prov.getRefCount());
				prov.destroy();
			}

			instanceProviders.clear();
		}

		logger.debug("ProviderManager destroyed");
		initialized = false;
	}

	/**
	 * @return the initialized
	 */
	public Boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * Attach to shared providers by type. They will only be created once and one instance is used for all consumers.
	 * @param provType
	 * @return The singleton Provider of provType or exception if none can be created.
	 * @throws IllegalArgumentException 
	 */
	public Provider attachToProvider (ProviderType provType) throws IllegalArgumentException
	{
		logger.debug("attachToProvider: " + provType);
		Provider prov = null;
		boolean initProvider = false;

		synchronized (sharedProvLock)
		{
			if (sharedProviders.containsKey(provType)) {
				prov = sharedProviders.get(provType);  // Already have it, use it!
			} else { // We don't have it, so gotta create it.
				logger.debug("Creating Provider of type: " + provType);
				// createProvider takes instanceProvLock while sharedProvLock is held. Any code
				// that needs both locks must take them in this order.
				prov = createProvider(provType);
				sharedProviders.put(provType, prov);
				// The map entry is published before init runs, so a concurrent attacher for this
				// type gets the same object rather than creating a second one.
				initProvider = true; // Set the flag to init the provider AFTER releasing this lock.
			}
			// Counted under the lock so a concurrent detach cannot drop the count to zero and
			// destroy the provider being handed out here.
			if (prov != null) {
				prov.incrementRefCount();
				if (initProvider)
					pendingInit.add(prov);
			}
		}
		
		// Unknown types throw inside createProvider before anything is stored. This only catches a
		// factory that returned null.
		if (prov == null) {
			throw new IllegalArgumentException("Cannot find or create Provider of type: " + provType);
		}

		// Init runs outside sharedProvLock, so a slow init does not block attach or detach of
		// other types. Every attacher of this provider still enters this block, so a second caller
		// waits here until the first caller's init has finished.
		synchronized (prov) {
			if (initProvider) {
				try {
					prov.init();  // There can be only one caller in this method, or the reference count can be wrong.
				} finally {
					pendingInit.remove(prov);
					prov.notifyAll();
				}
			}
			boolean interrupted = false;
			while (pendingInit.contains(prov)) {
				try {
					prov.wait();
				} catch (InterruptedException ex) {
					interrupted = true;
				}
			}
			if (interrupted)
				Thread.currentThread().interrupt();
		}

		logger.debug(prov.getProviderID() + ": Attaching, new refCount=" + prov.getRefCount());
		return prov;
	}

	/**
	 * Detach from a Provider.  If no one else is attached, this Provider will be destroyed.
	 * @param id The ProviderID of the Provider to detach from; its ProviderType is used.
	 */
	@Deprecated
	public void detachFromProvider (ProviderID id) {
		logger.debug("detachFromProvider: " + id);
		// This detaches by the ID's type, so it releases the shared provider of that type, never
		// an instance provider with that ID.
		detachFromProvider(id.getIdType());
	}
	
	public void detachFromProvider (ProviderType type) {
		Provider prov = null;
		boolean destroyProvider = false;  // Flag for destroying outside the lock.
		synchronized (sharedProvLock)
		{
			prov = sharedProviders.get(type);
			if (prov != null) {
				ProviderID id = prov.getProviderID();
				prov.decrementRefCount();
				int refCount = prov.getRefCount();

				// At zero the entry is removed, so the next attach creates and inits a new
				// provider. Example: two attaches give a count of 2; two detaches bring it to 0
				// and remove the entry.
				if (refCount <= 0) {
					logger.debug(id + ": Destroying shared provider (refCount=0)");
					sharedProviders.remove(type);
					destroyProvider = true;
				} else {
					logger.debug(id + ": Detaching, new refCount=" + refCount);
				}
			} else {
				logger.warn(type + ": Failed to detach, can't find it.");
			}
		}

		// Destroy runs after sharedProvLock is released, so a slow teardown does not block other
		// types. The entry is already gone, so no caller can get this provider back.
		if (destroyProvider) {
			prov.destroy();
		}
	}

	/**
	 * Creates the specified provider instance
	 * This method must only be called by ProviderManager
	 * @param provType
	 * @return Instantiated Provider
	 * @throws IllegalArgumentException 
	 */
	/*package*/Provider createProvider(ProviderType provType) throws IllegalArgumentException
	{
		logger.debug("Creating Provider of type " + provType);
		Provider newProvider = null;

		synchronized (instanceProvLock) {
			// A null provType throws NullPointerException here. An unlisted type throws
			// IllegalArgumentException, and nothing is stored in either case.
			switch(provType)
			{
			case CDSConfigProviderType:
				newProvider = providerFactory.createCDSConfigProvider();
				break;

			case LocalFileConfigProviderType:
				newProvider = providerFactory.createLocalFileConfigProvider();
				break;

			case RegistryConfigProviderType:
				newProvider = providerFactory.createRegistryConfigProvider();
				break;

			case SystemProviderType:
				newProvider = providerFactory.createSystemProvider();
				break;

			case SoftPhoneProviderType:
				newProvider = providerFactory.createSoftPhoneProvider();
				break;

			case TFTPConfigProviderType:
				newProvider = providerFactory.createTFTPConfigProvider();
				break;

			case CommunicationHistoryProviderType:
				newProvider = providerFactory.createCommunicationHistoryProvider();
				break;

			case DeskphoneProviderType:
				newProvider = providerFactory.createDeskphoneProvider();
				break;

			case SSOProviderType:
				newProvider = providerFactory.createSSOProvider();
				break;
			case LdapProviderType:
				newProvider = providerFactory.createLdapProvider();
				break;
				
			case CCMCIPProviderType:
				newProvider = providerFactory.createCCMCIPProvider();
				break;

			case UDSProviderType:
				newProvider = providerFactory.createUDSProvider();
				break;

            case CUPProviderType:
            	newProvider = providerFactory.createCUPProvider();
            	break;

            case VideoProviderType:
        		newProvider = providerFactory.createVideoProvider();
        		break;
        		
            case VoiceMailProviderType:
    			newProvider = providerFactory.createVoiceMailProvider();
            	break;
            	
            case VoiceMailWebServiceProviderType:
    			newProvider = providerFactory.createVoiceMailWebServiceProvider();
            	break;
            	
            case WebConfProviderType:
    			newProvider = providerFactory.createMPWebConfProvider();
            	break;
            	
            case CUPSoapProviderType:
    			newProvider = providerFactory.createCUPSoapProvider();
            	break;
            	
            case InstantMessageTranscriptProviderType:
              	newProvider = providerFactory.createInstantMessageTranscriptProvider();
              	break;

            case RTXProviderType:
            	newProvider = providerFactory.createRTXProvider();
            	break;
            
            case WebExConfProviderType:
            	newProvider = providerFactory.createWebExConfProvider();
            	break;
                
            case ActiveDirectoryProviderType:
            	newProvider = providerFactory.createActiveDirectoryProvider();
            	break;

			default:
				throw new IllegalArgumentException("Unexpected ProviderType: " + provType);
			}

			// The provider starts with the latest admin config seen so far, which may be null, and
			// reports back to this manager as its listener.
			newProvider.setAdminConfigData(_configAdminData);
			newProvider.addListener(this);
		}
		return newProvider;
	}

	public void destroyProvider(ProviderID id) {
		logger.debug("Destroying Provider: " + id);	
		Provider deadman;
		synchronized (instanceProvLock) {
			// Only instance providers are handled here. Shared providers are released through
			// detachFromProvider.
			if (instanceProviders.containsKey(id)) {
				deadman = instanceProviders.remove(id);
				deadman.destroy();
			} else {
				logger.warn(id + ": Failed to destroy, can't find it.");
			}
		}
	}

	/**
	 * These return the live maps, not copies. Callers must hold the matching lock while reading or
	 * changing them.
	 */
	HashMap<ProviderType, Provider> getSharedProviders() {
		return sharedProviders;
	}

	HashMap<ProviderID, Provider> getInstanceProviders() {
		return instanceProviders;
	}

	public void setProviderFactory(ProviderFactory providerFactory)
	{
		this.providerFactory = providerFactory;
	}

	@Override
	public void onSystemStateChange(SystemEvent newEvent)
	{
		if(logger.isDebugEnabled()) {
			logger.debug("Provider manager received OS Event : " + newEvent);
		}
		notifyAllProvidersOfSystemStateChange(newEvent);
	}

	/**
	 * notifyAllProvidersOfSystemStateChange tells each of the providers that the system state has changed.
	 * @param newEvent The new OS Event's SystemEvent class
	 */
	private void notifyAllProvidersOfSystemStateChange(SystemEvent newEvent) {

		logger.debug("Entering notifyAllProvidersOfSystemStateChange");

		// SHARED PROVIDERS:
		synchronized (sharedProvLock) {
			if(logger.isDebugEnabled())
				logger.debug("Notifying " + sharedProviders.size() + " SHARED providers of System state changes...");

			for (ProviderType providerTypeKey : sharedProviders.keySet()) { 
				Provider prov = sharedProviders.get(providerTypeKey);

				// Each provider is notified in its own try, so one failure does not stop the rest.
				// UnsupportedOperationException means the provider does not handle the event and
				// is only logged as a warning.
				try {
					if(logger.isDebugEnabled())
						logger.debug(prov.getProviderID() + ": Notifying SHARED Provider of System state data change");

					prov.systemEventNotification(newEvent);
				} catch (UnsupportedOperationException ex) {
					logger.warn(prov.getProviderID() + ": SHARED provider ignored the System state event");
				} catch (Exception ex) {
					logger.error(prov.getProviderID() + ": SHARED provider tossed exception on notification!",ex);
				}
			}
		}

		if(logger.isDebugEnabled())
			logger.debug("Done notifying shared providers of System state changes");

		// INSTANCE PROVIDERS:
		synchronized (instanceProvLock) {
			if(logger.isDebugEnabled())
				logger.debug("Notifying " + instanceProviders.size() + " INSTANCE providers of System state changes...");

			for(ProviderID id:instanceProviders.keySet()) {
				Provider prov = instanceProviders.get(id);

				try {
					if(logger.isDebugEnabled())
						logger.debug(prov.getProviderID() + ": Notifying INSTANCE Provider of System state data change");

					prov.systemEventNotification(newEvent);
				} catch (UnsupportedOperationException ex) {
					logger.warn(prov.getProviderID() + ": INSTANCE provider ignored the System state event");
				} catch (Exception ex) {
					logger.error(prov.getProviderID() + ": INSTANCE provider tossed exception on notification!",ex);
				}
			}
		}

		if(logger.isDebugEnabled())
			logger.debug("Done notifying instance providers of System state changes");
	}

	/**
	 * <p>onNetworkUserConfigDataChange is called when the user config data changes. Providers are not notified of it.</p>
	 * @param newConfigData
	 */
	@Override
	public void onNetworkUserConfigDataChange(NetworkUserConfigDataCore newConfigData) {

		if(logger.isDebugEnabled()) {
			logger.debug("Entering onNetworkUserConfigDataChange");
		}
	}

	@Override
	public void onNetworkAdminConfigDataChange(Object newConfigData) {

		logger.debug("Entering onNetworkAdminConfigDataChange");
		// The argument must be a CDSConfigData or null. Any other type throws ClassCastException
		// before anything is stored.
		this._configAdminData = (CDSConfigData) newConfigData;

		if(logger.isDebugEnabled())
			logger.debug("Config data change received");
		
		if(logger.isTraceEnabled())
			logger.trace("Config data change received:" + _configAdminData);

		// The config is stored before providers are notified, so providers created from now on
		// start with it.
		notifyAllProvidersOfAdminConfigChange(_configAdminData);
	}

	/**
	 * notifyAllProvidersOfAdminConfigChange tells each of the providers that the admin config has changed.  Providers which do not implement this method will simple ignore it
	 * @param configData
	 */
	private void notifyAllProvidersOfAdminConfigChange(CDSConfigData configData) {

		logger.debug("Entering notifyAllProvidersOfAdminConfigChange");

		// SHARED PROVIDERS:
		synchronized (sharedProvLock) {
			if(logger.isDebugEnabled())
				logger.debug("Notifying " + sharedProviders.size() + " SHARED providers of Admin config changes...");

			for (ProviderType type : sharedProviders.keySet()) {
				Provider prov = sharedProviders.get(type);

				// As with system events, each provider's failure is contained so the rest are
				// still notified.
				try {
					if(logger.isDebugEnabled())
						logger.debug(prov.getProviderID() + ": Notifying SHARED Provider of Admin config data change");

					prov.onAdminConfigDataChange(configData);
				} catch (UnsupportedOperationException ex) {
					logger.warn(prov.getProviderID() + ": SHARED provider ignored the Admin config event");
				} catch (Exception ex) {
					logger.error(prov.getProviderID() + ": SHARED provider tossed exception on notification!",ex);
				}
			}
		}
			
		// INSTANCE PROVIDERS:
		synchronized (instanceProvLock) {
			if(logger.isDebugEnabled())
				logger.debug("Notifying " + instanceProviders.size() + " INSTANCE providers of Admin config changes...");

			for(ProviderID id:instanceProviders.keySet()) {
				Provider prov = instanceProviders.get(id);

				try {
					if(logger.isDebugEnabled())
						logger.debug(prov.getProviderID() + ": Notifying INSTANCE Provider of Admin config data change");

					prov.onAdminConfigDataChange(configData);
				} catch (UnsupportedOperationException ex) {
					logger.warn(prov.getProviderID() + ": INSTANCE provider ignored the Admin config event");
				} catch (Exception ex) {
					logger.error(prov.getProviderID() + ": INSTANCE provider tossed exception on notification!",ex);
				}
			}
		}
	}

	/**
	 * @param systemServiceListener the systemServiceListener to set
	 */
	public void setSystemServiceListener(ProviderManagerListener systemServiceListener) {
		this.systemServiceListener = systemServiceListener;
	}

	@Override
	public void onServerInfoChange(ServerHealthInfoCore newData) {
		// With no listener set, health updates are only logged and then dropped.
		if(systemServiceListener != null) {
			logger.debug("ProviderManager got server health update, passing up to System Service");
			systemServiceListener.onServerHealthChange(newData);
		} else {
			logger.warn("ProviderManager got server health update, but System Service not listening");
		}
	}

    //Gives access to the SoftphoneProviderController created by the provider factory.
	public ProviderController createNonStandardSoftphoneProviderController() {
		logger.debug("creating Softphone Provider Controller");
		// The controller comes straight from the factory and is kept in neither map, so destroy()
		// does not clean it up.
		return providerFactory.createSoftphoneProviderController();
	}

}
