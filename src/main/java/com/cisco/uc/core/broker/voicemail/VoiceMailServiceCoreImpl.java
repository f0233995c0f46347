/*
 * Runs the voicemail service core. It attaches to a voicemail provider, keeps the provider's
 * Voicemail objects and their converted VoiceMessageCore views in two maps keyed by message id,
 * and passes provider, connection and message-player events on to subscribed clients (through a
 * publisher proxy callback) and to in-process listeners. Client-facing calls first check that the
 * service is initialized, that the client is registered with the system service and that it is
 * subscribed. Only then do they read the cache or call the provider. The expected order is: inject
 * services, call init, subscribe, then initialize; initialize logs on, and the last unsubscribe
 * logs off and empties the caches. vmLock guards the caches, voicemailBoxLock serializes mailbox
 * operations on the provider, and the callback object guards subscription and start state.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.common.voicemail.VoiceMailServiceCoreListener;
import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCapabilities;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCredentialsListener;
import com.cisco.uc.core.broker.system.SystemServiceListener;
import com.cisco.uc.core.broker.vmws.VmwsServiceCapabilities;
import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerManager;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.ClientNotSubscribedCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.voicemail.GenericVoicemailServiceException;
import com.cisco.uc.core.common.exceptions.voicemail.InvalidVoiceMessageIdException;
import com.cisco.uc.core.common.exceptions.voicemail.VoicemailServerErrorException;
import com.cisco.uc.core.common.exceptions.voicemail.player.MessagePlayerErrorException;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.voicemail.DisconnectedCause;
import com.cisco.uc.core.common.voicemail.MessageCounts;
import com.cisco.uc.core.common.voicemail.ServerConnectionState;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.common.voicemail.VoiceMessageCore;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSession;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerSessionListener;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.voicemail.VoicemailProvider;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The class receives several kinds of input through the listener interfaces it implements: mailbox
 * and connection callbacks from the provider, configuration data through
 * GenericListener.onCallback, credential and system events from the system service, and session
 * events from the message player manager.
 */
public class VoiceMailServiceCoreImpl implements VoiceMailServiceCore, VoicemailListener, GenericListener,
		SystemServiceListener, SystemServiceCredentialsListener, MessagePlayerSessionListener {

	/**
	 * The logger is named "VoiceMailService" rather than after the class, so log settings must use
	 * that name.
	 */
	private static Logger logger = Logger.getLogger("VoiceMailService");

	// VoiceMail Service callback interface
	private VoiceMailServiceCallback callback;
	/**
	 * This is the same proxy object as callback, cast to Publisher. Subscription bookkeeping and
	 * event publishing therefore go through a single object.
	 */
	private Publisher publisher;

	// Provider of voicemail based on IMAP protocol
	private ProviderManager providerManager;
	/**
	 * Obtained in init and set to null in destroy. Every method that calls the provider needs init
	 * to have run first.
	 */
	private VoicemailProvider voicemailProvider;

	/**
	 * Looks up a contact for each voicemail while it is converted. It receives the contact service
	 * through setContactService and the configuration through onCallback.
	 */
	private VMContactResolver vmContactResolver;

	/**
	 * Holds the converted views keyed by message id. Every write to this map is paired with the
	 * same write to voicemailList under vmLock, so the two maps hold the same set of ids.
	 */
	private Map<String, VoiceMessageCore> voiceMessageCoreList;
	/**
	 * Holds the raw provider objects. markMessages and purgeMessages need these because the
	 * provider's markMessages and expunge take Voicemail instances, not the converted views.
	 */
	private Map<String, Voicemail> voicemailList;

	// synchronization object
	private Object vmLock = new Object();

	// Service states
	private boolean isStarted;
	
	/**
	 * Used only in init, to register this object as a configuration listener. It must be injected
	 * before init runs.
	 */
	private ConfigServiceCore configService;
	/**
	 * Holds the configuration most recently delivered through onCallback. It is null until the
	 * first delivery.
	 */
	private CDSConfigData cdsConfigData;
	/**
	 * Used for every client registration check and to read the voicemail credentials.
	 * validRegisteredClient dereferences it without a null check, so it must be set before any
	 * client call.
	 */
	private SystemServiceCore systemService;
	/**
	 * Receives subscribe, unsubscribe, login and logout calls, and is queried in addCapabilities
	 * for decryption support.
	 */
	private VmwsServiceCore vmwsService;
	/**
	 * Optional. Every use is null-checked, and capabilities and player calls fall back to defaults
	 * or exceptions when it is absent.
	 */
	private MessagePlayerManager messagePlayerManager;

	/**
	 * Set to true at the end of init's provider attach and to false at the start of destroy. Every
	 * guarded API call reads it first.
	 */
	private Boolean isInitialized = false;
	/**
	 * Created in the constructor and updated from configuration deliveries. The message player
	 * manager receives it when the player settings change.
	 */
	private VoicemailConfiguration vmConfig;

	/**
	 * Serializes provider logon, logoff and expunge calls so that these mailbox operations never
	 * overlap.
	 */
	private final Object voicemailBoxLock = new Object();

	/**
	 * Sends events to in-process VoiceMailServiceCoreListener instances: messages, connection
	 * changes, capabilities, errors and player events.
	 */
	private VoiceMailServiceCoreListenerManager _vmscListenerManager = null;
	/**
	 * Manages the VoicemailListener registrations on the provider, including this object itself.
	 * It is built with a reference to this service.
	 */
	private VoicemailServiceProviderListenerManager _vmProviderListenerManager = null;

	/**
	 * Holds the error code last reported by VMStatusChanged, so that the same error is not sent
	 * twice in a row. It is reset to null when the status reaches CONNECTED or when a logoff
	 * capability update occurs.
	 */
	private CoreExceptionErrorCode lastActiveErrorCode = null;

	/** Construct VoiceMailServiceCore */
	public VoiceMailServiceCoreImpl() {
		if (logger.isDebugEnabled()) {
			logger.debug("VoiceMailServiceCoreImpl default constructor");
		}
		// The proxy publishes every VoiceMailServiceCallback call to subscribed clients. It has to
		// exist before the next line, which casts the same instance to Publisher.
		this.callback = (VoiceMailServiceCallback) PublisherProxy.newInstance(VoiceMailServiceCallback.class, this);
		this.publisher = (Publisher) this.callback;
		this.vmContactResolver = new VMContactResolver();
		// Both caches are synchronized maps. Multi-step operations on them additionally take
		// vmLock, so the two maps change together.
		this.voiceMessageCoreList = Collections.synchronizedMap(new HashMap<String, VoiceMessageCore>());
		this.voicemailList = Collections.synchronizedMap(new HashMap<String, Voicemail>());
		this.vmConfig = new VoicemailConfiguration();
		this._vmscListenerManager = new VoiceMailServiceCoreListenerManager();
		this.isStarted = false;
		// Built last because it is handed this instance, which by then has its other fields set.
		this._vmProviderListenerManager = new VoicemailServiceProviderListenerManager(this);
	}

	public void addVoiceMailServiceCoreListener(VoiceMailServiceCoreListener listener) {
		_vmscListenerManager.addListener(listener);
	}

	public void removeVoiceMailServiceCoreListener(VoiceMailServiceCoreListener listener) {
		_vmscListenerManager.removeListener(listener);
	}

	/**
	 * These listeners go to the provider listener manager, which attaches them to the voicemail
	 * provider, not to the core listener manager.
	 */
	public void addVoicemailListener(VoicemailListener listener) {
		_vmProviderListenerManager.addListener(listener);
	}

	public void removeVoicemailListener(VoicemailListener listener) {
		_vmProviderListenerManager.removeListener(listener);
	}

	/**
	 * Fire the {@link CoreException} to interested.
	 * 
	 * @param coreException
	 *            - {@link CoreException} to be fired to interested
	 * @param toClients
	 *            - fire to clients: true - fire, false - do not fire
	 * @param toListeners
	 *            - fire to listeners: true - fire, false - do not fire
	 */
	public void fireOnError(CoreException coreException, boolean toClients, boolean toListeners) {
		if (logger.isInfoEnabled()) {
			logger.info("fireOnError - in - toClients: " + toClients + ", toListeners: " + toListeners
					+ ", CoreException: " + coreException);
		}
		// When the exception is null, nothing is fired to clients or listeners; the call only logs
		// a warning.
		if (coreException == null) {
			logger.warn("fireOnError - out - toClients: " + toClients + ", toListeners: " + toListeners
					+ ", CoreException: " + coreException + " - No CoreException to fire");
			return;
		}
		// A missing or blank ServiceName detail is filled in with the interface's simple name, so
		// receivers can see which service raised the error. This changes the exception's own
		// details map in place.
		Map<CoreExceptionDetailKey, String> details = coreException.getDetails();
		if (details != null) {
			String sourceService = details.get(CoreExceptionDetailKey.ServiceName);
			if (StringUtils.isBlank(sourceService)) {
				details.put(CoreExceptionDetailKey.ServiceName, VoiceMailServiceCore.class.getSimpleName());
			}
		} else {
			// When the exception has no details map, it is still fired, just without the service
			// name.
			logger.warn("fireOnError - - toClients: " + toClients + ", toListeners: " + toListeners
					+ ", CoreException: " + coreException + " - CoreException missing details map");
		}

		if (toClients) {
			if (logger.isDebugEnabled()) {
				logger.debug("fireOnError - - toClients: " + toClients + ", toListeners: " + toListeners
						+ ", CoreException: " + coreException + " - Firing toClients");
			}
			// Clients get the error through the publishing callback first, and in-process
			// listeners second. Each side is controlled by its own flag.
			callback.onError(coreException);
		}
		if (toListeners) {
			if (logger.isDebugEnabled()) {
				logger.debug("fireOnError - - toClients: " + toClients + ", toListeners: " + toListeners
						+ ", CoreException: " + coreException + " - Firing toListeners");
			}
			_vmscListenerManager.fireOnError(coreException);
		}
		if (logger.isInfoEnabled()) {
			logger.info("fireOnError - out - toClients: " + toClients + ", toListeners: " + toListeners
					+ ", CoreException: " + coreException);
		}
	}

	/**
	 * Answers only from the cache, which getMessageList or the provider callbacks fill. Before
	 * either has run, a message that exists on the server still causes
	 * InvalidVoiceMessageIdException.
	 */
	public VoiceMessageCore getMessage(ClientID clientId, String messageId) {
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client id: " + clientId);
			}
			// When clientId is null, the exception text is the literal "null" instead of the id's
			// string form.
			throw new InvalidClientIDCoreException(clientId == null ? "null" : clientId.toString());
		}

		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId == null ? "null" : clientId.toString());
		}

		VoiceMessageCore voiceMessage = null;
		synchronized (vmLock) {
			voiceMessage = voiceMessageCoreList.get(messageId);
		}
		if (voiceMessage != null) {
			return voiceMessage;
		} else {
			logger.warn("in getMessage() - Invalid message ID [" + messageId + "]");
			throw new InvalidVoiceMessageIdException("Invalid message Id: " + messageId);
		}
	}

	/**
	 * Fetches the message list from the provider on every call. The caches are seeded only the
	 * first time, while they are still empty.
	 */
	public List<VoiceMessageCore> getMessageList(ClientID clientId) {
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client id: " + clientId);
			}
			throw new InvalidClientIDCoreException(clientId == null ? "null" : clientId.toString());
		}
		
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId == null ? "null" : clientId.toString());
		}

		List<Voicemail> vmList = voicemailProvider.getVoicemails();
		List<VoiceMessageCore> returnList = Collections.synchronizedList(new LinkedList<VoiceMessageCore>());
		// When the provider returns no messages, an empty synchronized list is returned and the
		// caches are left untouched.
		if (vmList == null || vmList.isEmpty()) {
			return returnList;
		}

		synchronized (vmLock) {
			// Seeding happens only when the cache is empty. After that, the provider callbacks
			// keep it current. For example, a first call with 3 server messages puts 3 entries in
			// each map, and later calls leave both maps alone.
			if (voicemailList.size() == 0) {
				for (int index = 0; index < vmList.size(); index++) {
					Voicemail voicemail = vmList.get(index);
					String messageId = voicemail.getId();
					VoiceMessageCore vmCore = convertToVoiceMailData(voicemail);
					voicemailList.put(messageId, voicemail);
					voiceMessageCoreList.put(messageId, vmCore);
				}
			}
		} // synchronized

		// The returned elements are new conversions, not the instances in the cache. They are
		// equal in content when unchanged but are different objects from those getMessage returns.
		for (int i = 0; i < vmList.size(); i++) {
			returnList.add(convertToVoiceMessageData(vmList.get(i)));
		}

		return returnList;
	}

	public void subscribe(ClientID clientId) {
		if (logger.isInfoEnabled()) {
			logger.info("- in - Client Id: " + clientId);
		}
		// Here the null check comes before the initialization check. unsubscribe runs the two
		// checks in the opposite order.
		if (clientId == null) {
			logger.warn("- out - Missing Client Id: " + clientId);
			throw new IllegalArgumentException("Missing required parameter: " + ClientID.class.getSimpleName() + ", value=" + clientId);
		}
		if (!isInitialized()) {
			logger.warn("- out - Service Not Initialized, Client Id: " + clientId);
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			logger.warn("- out - Invalid Client Id: " + clientId);
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		// A client that is already subscribed returns early and gets no new snapshot.
		if (publisher.isSubscribed(clientId)) {
			logger.info("- out - client already subscribed: " + clientId);
			return;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("About to subscribe client " + clientId);
		}
		// Holding the callback lock makes adding the subscriber and sending its snapshot one step
		// with respect to initialize and unsubscribe, which take the same lock.
		synchronized (this.callback) {
			if (logger.isDebugEnabled()) {
				logger.debug("Subscribing client " + clientId);
			}
			publisher.addSubscriber(clientId, true);

			if (logger.isDebugEnabled()) {
				logger.debug("Sending Snapshot to client " + clientId);
			}
			// Sends the new subscriber the current counts and capabilities snapshot through
			// refresh.
			this.refresh(clientId);
		}

		// Subscription is checked again after addSubscriber. The VMWS subscription and the
		// provider listener setup run only when the client really ended up subscribed.
		boolean successful = publisher.isSubscribed(clientId);
		if (successful) {
			if (logger.isDebugEnabled()) {
				logger.debug("Notify the VMWS service to do the subscribe now.");
			}
			vmwsService.subscribe(clientId);
			_vmProviderListenerManager.setupListener();
		}
		if (logger.isInfoEnabled()) {
			logger.info("- out - Subscribe [" + successful + "] for Client Id" + clientId);
		}
	}

	public void unsubscribe(ClientID clientId) {
		if (logger.isInfoEnabled()) {
			logger.info("- in - Client Id: " + clientId);
		}
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (clientId == null) {
			logger.warn("- out - Missing Client Id: " + clientId);
			throw new IllegalArgumentException("Missing required parameter: " + ClientID.class.getSimpleName() + ", value=" + clientId);
		}
		// Only a subscribed client can unsubscribe; any other client gets
		// ClientNotSubscribedCoreException.
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(ClientID.convertClientIDToString(clientId));
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Unsubscribing client " + clientId);
		}
		// The client is dropped from the publisher before VMWS, so it receives no further
		// publishes while the rest of the teardown runs.
		publisher.removeSubscriber(clientId);
		vmwsService.unsubscribe(clientId);

		if (logger.isDebugEnabled()) {
			logger.debug("Is client '" + clientId + "' subscribed to the Voice Mail Service? "
					+ publisher.isSubscribed(clientId));
		}
		synchronized (this.callback) {
			if (messagePlayerManager != null) {
				try {
					// A failure to close the client's players, whether a false result or any
					// Throwable, is only logged. Unsubscribing continues either way.
					if (!messagePlayerManager.closeAllMessagePlayer(clientId)) {
						logger.warn("Failed to close all MessagePlayer - close success: false");
					}
				} catch (Throwable t) {
					logger.warn("Failed to close all MessagePlayer: " + t, t);
				}
			}
			// Only when the last subscriber leaves a started service is the mailbox logged off,
			// the caches cleared and the provider listener setup reset. A later subscribe followed
			// by initialize logs on again.
			if (!publisher.hasSubscribers() && isStarted) {
				logoff();
				isStarted = false;
				_vmProviderListenerManager.clearListeners();
				_vmProviderListenerManager.setVoicemailProviderListenerSetup(false);

				if (logger.isDebugEnabled()) {
					logger.debug("Logging off last Client '" + clientId);
				}
			}
		}
		if (logger.isInfoEnabled()) {
			logger.info("- out - Unsubscribed Client Id: " + clientId);
		}
	}

	public void initialize(ClientID clientId) {
		if (logger.isInfoEnabled()) {
			logger.info("- in - Client Id: " + clientId);
		}
		// Runs the full check, so a client must already be subscribed before it can call
		// initialize.
		checkIfAuthorizedForCall(clientId);
		if (logger.isDebugEnabled()) {
			logger.debug("Initializing client " + clientId);
		}
		synchronized (this.callback) {
			// The first initialize that sees at least one subscriber starts the service; later
			// calls do nothing. isStarted is set before logon, and logon swallows its own
			// failures, so the flag stays true even when logon fails.
			if (!isStarted && publisher.hasSubscribers()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Client '" + clientId + "' is initializing the Voice Mail Service");
				}
				isStarted = true;
				String user = getUser();
				// Initial credentials go to the provider only when a non-empty username exists.
				// logon then pushes the credentials again through updateUserCredentials.
				if (user != null && user.length() > 0) {
					String password = getPassword();
					voicemailProvider.setInitialCredentials(user, password);
				}
				logon();
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("Client '" + clientId + "' has found the Voice Mail Service already initialized");
				}
			}
		}
	}

	/**
	 * The checks run in a fixed order: initialized, non-null, registered, subscribed. The first
	 * one that fails throws, so a null id on an uninitialized service reports
	 * ServiceNotInitializedCoreException.
	 */
	public void checkIfAuthorizedForCall(ClientID clientId) {
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (clientId == null) {
			logger.warn("- out - Missing Client Id: " + clientId);
			throw new IllegalArgumentException("Missing required parameter: " + ClientID.class.getSimpleName() + ", value=" + clientId);
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client id: " + clientId);
			}
			throw new InvalidClientIDCoreException(ClientID.convertClientIDToString(clientId));
		}
		
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(ClientID.convertClientIDToString(clientId));
		}
	}

	public void markMessages(ClientID clientId, List<String> messageIds, VoiceMailEventType voiceMailEventType) {
		// An empty or null id list returns silently, without checking the caller.
		if (messageIds == null || messageIds.size() == 0) {
			logger.warn("messageIds is null or empty");
			return;
		}
		
		synchronized (vmLock) {
			// An empty cache also returns before the caller is checked, so nothing is marked until
			// getMessageList or a provider callback has filled the cache.
			if (voicemailList == null || voicemailList.isEmpty()) {
				logger.info("voicemailList is null or empty");
				return;
			}
		} // synchronized
		
		List<Voicemail> voicemails = new ArrayList<Voicemail>();
		synchronized (vmLock) {
			// Ids that are not in the cache are skipped without error. For example, ids [a, x]
			// with only a cached send just [a] to the provider.
			for (String messageId : messageIds) {
				if (voicemailList.containsKey(messageId)) {
					voicemails.add(voicemailList.get(messageId));
				}
			}
		} // synchronized
		
		if (!voicemails.isEmpty()) {
			// The caller is checked only once at least one id has matched, and only then is the
			// provider called with the matched Voicemail objects.
			checkIfAuthorizedForCall(clientId);
			voicemailProvider.markMessages(voicemails, voiceMailEventType);
		}
	}

	public void destroy() {
		// The flag is cleared first, so guarded API calls fail from this point on, while the
		// provider is being detached.
		this.isInitialized = false;
		_vmProviderListenerManager.removeListener(this);

		providerManager.detachFromProvider(ProviderType.VoiceMailProviderType);
		// After this, the provider reference is null, so init must run again before any call that
		// uses the provider.
		this.voicemailProvider = null;
		
		if(this.messagePlayerManager!=null){
			this.messagePlayerManager.removeMessagePlayerSessionListener(this);
			this.messagePlayerManager = null;
		}
			
		if (logger.isDebugEnabled()) {
			logger.debug("VoicemailServiceCore destroy....");
		}
	}

	/**
	 * Initializes the service: attaches to the voicemail provider and registers
	 * the configuration, credentials and message player listeners.
	 */
	public void init() {

		// Repeated calls return early, so the provider is attached once per init and destroy
		// cycle.
		if (this.isInitialized) {
			if (logger.isDebugEnabled()) {
				logger.debug("VoiceMailServiceCore already initialized.");
			}
			return;
		}
		logger.debug("initializing the VoicemailServiceCore ...");
		
		// The provider manager comes from the PMStartup singleton and replaces any value given
		// earlier through setProviderManager.
		providerManager = PMStartup.getInstance().getProviderManager();
		this.voicemailProvider = (VoicemailProvider) providerManager.attachToProvider(ProviderType.VoiceMailProviderType);
		
		ProviderID id = voicemailProvider.getProviderID();
		logger.debug("Voicemail Provider ID = " + id);

		// The listener manager needs the provider before subscribe's setupListener or logon's
		// addListener can register anything on it.
		_vmProviderListenerManager.setVoicemailProvider(voicemailProvider);

		// The service counts as initialized before the config, credential and player listeners are
		// added. configService and systemService must be non-null at this point.
		this.isInitialized = true;

		// Set configuration changes listener
		this.configService.getConfigListenerMgr().addNADListener(this);
		// Set system service change listener
		this.systemService.addCredentialListener(this);

		// Set MessagePlayerSessionListener
		if (this.messagePlayerManager != null) {
			// This object then receives the session events, errors and volume updates that it
			// passes on to clients and listeners.
			this.messagePlayerManager.addMessagePlayerSessionListener(this);
		}

	}

	public Boolean isInitialized() {
		return this.isInitialized;
	}

	/**
	 * Asks the provider listener manager rather than the provider directly.
	 */
	public boolean isSupportSecureMessageAccess() {
		return _vmProviderListenerManager.supportSecureMessageAccess();
	}

	/**
	 * This will always send the new state.
	 */
	public void refresh(ClientID clientId) {
		if (logger.isInfoEnabled()) {
			logger.info("- in - Client Id: " + clientId);
		}
		if (clientId == null) {
			logger.warn("- out - Missing Client Id: " + clientId);
			throw new IllegalArgumentException("Missing required parameter: " + ClientID.class.getSimpleName() + ", value=" + clientId);
		}
		// Unlike the other client calls, refresh does not check subscription, because subscribe
		// calls it right after adding the subscriber.
		if (!validRegisteredClient(clientId)) {
			logger.warn("- out - Invalid Client Id: " + clientId);
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		synchronized (this.callback) {
			// Called inside the callback lock, just before the snapshot publish it relates to.
			publisher.filterNextPublish(clientId);
			MessageCounts counts = getMessageCounts();
			// The snapshot always carries a null player session. Only the counts and capabilities
			// reflect current state.
			MessagePlayerSession messagePlayerSession = null;
			// Capabilities are worked out again for each snapshot through generateCaps.
			this.callback.onVoiceMailServiceSnapshot(counts, messagePlayerSession, generateCaps());
		}
		if (logger.isInfoEnabled()) {
			logger.info("- out - refresh");
		}
	}

	public void setProviderManager(ProviderManager providerManager) {
		this.providerManager = providerManager;
	}

	ProviderManager getProviderManager() {
		return this.providerManager;
	}

	public void setContactService(ContactServiceCore contactService) {
		// The contact service is held by the resolver, not by this class.
		this.vmContactResolver.setContactService(contactService);
	}

	/**
	 * Reference to the ConfigServiceCore service.
	 * 
	 * @param configService
	 */
	public void setConfigService(ConfigServiceCore configService) {
		this.configService = configService;
	}

	public void setSystemService(SystemServiceCore svc) {
		this.systemService = svc;
	}

	/**
	 * @param vmwsService
	 *            vmwsService to set
	 */
	public void setVmwsService(VmwsServiceCore vmwsService) {
		this.vmwsService = vmwsService;
		// The VmwsHelper singleton gets the service and is registered as its listener. The
		// download handler uses this helper to check for and queue decryption.
		VmwsHelper vmwsHelper = VmwsHelper.getInstance();
		vmwsHelper.setVmwsService(this.vmwsService);
		vmwsService.addVmwsServiceListener(vmwsHelper);
	}

	public void setMessagePlayerManager(MessagePlayerManager messagePlayerManager) {
			this.messagePlayerManager = messagePlayerManager;
	}

	/*
	 * UTILITY METHODS
	 */

	private String getUser() {
		// Returns null when the system service is unset or has no voicemail credentials.
		String user = null;
		CredentialsDataCore credentialsDataCore = null;
		if (this.systemService != null) {
			credentialsDataCore = this.systemService.getSpecificServiceCredentials(CredentialsType.VOICEMAIL_SERVICE);
		}
		if (credentialsDataCore != null) {
			user = credentialsDataCore.getUsername();
		}
		return user;
	}

	/**
	 * Reads the same credentials record as getUser in a separate call, so the username and
	 * password come from two lookups.
	 */
	private String getPassword() {
		String password = null;
		CredentialsDataCore credentialsDataCore = null;
		if (this.systemService != null) {
			credentialsDataCore = this.systemService.getSpecificServiceCredentials(CredentialsType.VOICEMAIL_SERVICE);
		}
		if (credentialsDataCore != null) {
			password = credentialsDataCore.getPassword();
		}
		return password;
	}

	private List<VoiceMessageCore> getVoiceMessageSnapshot() {
		List<VoiceMessageCore> snapshot = null;
		// The values are copied under vmLock so that getMessageCounts can iterate without holding
		// the lock. voiceMessageCoreList is assigned once in the constructor, so the copy is made
		// on every call.
		synchronized (vmLock) {
			if (voiceMessageCoreList != null) {
	            snapshot = Collections.synchronizedList(new LinkedList<VoiceMessageCore>());
	            Iterator<VoiceMessageCore> iter = voiceMessageCoreList.values().iterator();
	            while (iter.hasNext()) {
	                snapshot.add(iter.next());
	            }
			}
		}
		return snapshot;
	}

	/**
	 * Counts the cached views. For example, three messages (read and deleted; unread and deleted;
	 * unread and not deleted) give total 3, deleted 2, unread 2, unreadUndeleted 1. Note that the
	 * constructor takes its arguments in the order total, unread, deleted, unreadUndeleted.
	 */
	private MessageCounts getMessageCounts() {
		MessageCounts messageCounts = null;

		List<VoiceMessageCore> vmList = getVoiceMessageSnapshot();
		if (vmList != null && vmList.size() > 0) {
			int total = vmList.size();
			int deleted = 0;
			int unread = 0;
			int unreadUndeleted = 0;

			for (int i = 0; i < total; i++) {
				VoiceMessageCore vm = vmList.get(i);
				if (vm.isDeleted()) {
					deleted++;
				}
				if (!vm.isRead()) {
					unread++;
				}
				if (!vm.isRead() && !vm.isDeleted()) {
					unreadUndeleted++;
				}
			}
			messageCounts = new MessageCounts(total, unread, deleted, unreadUndeleted);
		} else {
			// empty list
			messageCounts = new MessageCounts();
		}

		return messageCounts;
	}

	/**
	 * This method to update the Voicemail Service based on the changes of the 
	 * Voicemail CDS options
	 */
	private void updateVoicemailServerConfiguration() {
		if(logger.isTraceEnabled()){
			logger.trace("updateVoicemailServerConfiguration - in");			
		}

		// Loads the configuration most recently delivered by onCallback into vmConfig before the
		// player settings are compared.
		vmConfig.onConfigChange(cdsConfigData);

		boolean isMessagePlayerConfigurationChanged = false;
		// vmConfig's current player settings are handed back to its own change check. The boolean
		// result decides whether the message player manager receives the new configuration.
		isMessagePlayerConfigurationChanged = vmConfig.onMessagePlayerConfigChange(
				vmConfig.getMessagePlayerUseStreams(),
				vmConfig.getMessagePlayerType());
		if (isMessagePlayerConfigurationChanged && messagePlayerManager != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Message Player configuration has changed. Sending a notification to Message Player Manager");
			}
			messagePlayerManager.updateConfiguration(vmConfig);
		}
		if(logger.isTraceEnabled()){
			logger.trace("updateVoicemailServerConfiguration - out");			
		}

	}

	/**
	 * Pushes whatever the system service holds now, including nulls. It is called from logon and
	 * whenever credentials change.
	 */
	private void updateUserCredentials() {
		String user = getUser();
		String password = getPassword();
		
		voicemailProvider.setCredentials(user, password);
	}

	/**
	 * Every call builds a new view. When the voicemail has an initiator participant id, the
	 * three-argument constructor is used.
	 */
	private VoiceMailCore convertToVoiceMailData(Voicemail vm) {
		VoiceMailCore vmData = null;
		String initiatorParticipantId = vm.getInitiatorParticipantId();
		if (initiatorParticipantId != null) {
			vmData = new VoiceMailCoreImpl(this, vm, initiatorParticipantId);
		} else {
			vmData = new VoiceMailCoreImpl(this, vm);
		}
		ContactDataCore contact = this.vmContactResolver.resolvedContact(vm);
		// The contact id is set only when the resolver finds a contact; otherwise the view has
		// none.
		if (contact != null) {
			((VoiceMailCoreImpl) vmData).setContactId(contact.getContactID());
		}
		return vmData;
	}

	private VoiceMessageCore convertToVoiceMessageData(Voicemail vm) {
		VoiceMessageCore vmData = convertToVoiceMailData(vm);
		return vmData;
	}

	/**
	 * Turns a status into a client error code. A null status or any state other than DISCONNECTED
	 * gives null. A DISCONNECTED status maps its cause; for example, NO_NETWORK becomes
	 * ServiceNetworkUnavailable, and both BAD_PORT and PORT_REQUIRES_SECURED_CONN become
	 * ServiceConfigInvalid.
	 */
	private CoreExceptionErrorCode getErrorCodeFromServerDisconnectedStatus(ServerConnectionStatus status) {
		CoreExceptionErrorCode errorCode = null;
		if (status == null) {
			// No change in error state
			errorCode = null;
		} else if (status.getState() != ServerConnectionState.DISCONNECTED) {
			// No change in error state
			errorCode = null;
		} else {
			switch (status.getCause()) {
				case NO_USERNAME:
					errorCode = CoreExceptionErrorCode.ServiceCredentialsNoUsername;
					break;
				case NO_PASSWORD:
					errorCode = CoreExceptionErrorCode.ServiceCredentialsNoPassword;
					break;
				case NO_HOST:
					errorCode = CoreExceptionErrorCode.ServiceConfigNoHost;
					break;
				case NO_PORT:
					errorCode = CoreExceptionErrorCode.ServiceConfigNoPort;
					break;
				case BAD_PORT:
					errorCode = CoreExceptionErrorCode.ServiceConfigInvalid;
					break;
				case PORT_REQUIRES_SECURED_CONN:
					errorCode = CoreExceptionErrorCode.ServiceConfigInvalid;
					break;
				case NO_NETWORK:
					errorCode = CoreExceptionErrorCode.ServiceNetworkUnavailable;
					break;
				case HOST_UNRECOGNIZED:
					errorCode = CoreExceptionErrorCode.ServiceNetworkHostUnknown;
					break;
				case HOST_UNREACHABLE:
					errorCode = CoreExceptionErrorCode.ServiceNetworkHostUnreachable;
					break;
				case UNSUPPORTED_SERVER:
					errorCode = CoreExceptionErrorCode.VoiceMailServerNotSupported;
					break;
				case SERVER_UNAVAILABLE:
					errorCode = CoreExceptionErrorCode.ServiceNetworkServerUnavailable;
					break;
				case CONNECTION_REFUSED:
					errorCode = CoreExceptionErrorCode.ServiceNetworkConnectionRefused;
					break;
				case SERVER_REJECTED:
					errorCode = CoreExceptionErrorCode.ServiceCredentialsRejected;
					break;
				case UNEXPECTED_ERROR:
					errorCode = CoreExceptionErrorCode.ServiceUnexpectedError;
					break;
				case NO_FOLDER:
					errorCode = CoreExceptionErrorCode.VoiceMailServerNoFolder;
					break;
				// Any cause not listed, such as LOGOFF, becomes ServiceUnexpectedError.
				default:
					errorCode = CoreExceptionErrorCode.ServiceUnexpectedError;
					break;
			}
		}
		return errorCode;
	}

	private VoiceMessageCore updateVoicemailCache(String messageId, Voicemail vm, boolean adding) {
		// Conversion happens before the lock is taken, so the lock is held only for the two map
		// writes. A removal also converts, so listeners still get a view of the message that was
		// removed.
		VoiceMessageCore vmCore = convertToVoiceMessageData(vm);
		synchronized (vmLock) {
			if (adding) {
				voicemailList.put(messageId, vm);
				voiceMessageCoreList.put(messageId, vmCore);
			} else {
				voicemailList.remove(messageId);
				voiceMessageCoreList.remove(messageId);
			}
		} // synchronized
		return vmCore;
	}

	private boolean validRegisteredClient(ClientID clientId) {
		// Registration is decided entirely by the system service.
		return systemService.isRegisteredClient(clientId);
	}

	private void logon() {
		if (logger.isDebugEnabled()) {
			logger.debug("logon() enter");
		}
		try {
			// Credentials are refreshed before the provider logs on, so the logon uses the current
			// username and password.
			updateUserCredentials();

			synchronized (voicemailBoxLock) {
				// The provider logs on, and this object then registers as its listener, all inside
				// the mailbox lock so that no expunge or logoff can run in between.
				voicemailProvider.logon();

				// ADD Listener after logon
				this._vmProviderListenerManager.addListener(this);
			}
		} catch (Throwable t) {
			// Any Throwable from the credentials update or the logon is logged and swallowed.
			// initialize sees no failure.
			logger.error(t.getMessage(), t);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("logon() exit");
		}
	}

	private void logoff() {
		if (logger.isDebugEnabled()) {
			logger.debug("logoff() enter");
		}
		
		// Unlike logon, logoff does not catch exceptions. A provider failure here reaches
		// unsubscribe before the caches are cleared.
		synchronized (voicemailBoxLock) {
			voicemailProvider.logoff();
		} // synchronized

		synchronized (vmLock) {
			voicemailList.clear();
			voiceMessageCoreList.clear();
		} // synchronized
		if (logger.isDebugEnabled()) {
			logger.debug("logoff() exit");
		}
	}

	/*
	 * Handles a voicemail server connection status change: reports errors,
	 * notifies listeners of the connection status and updates capabilities.
	 */
	public void VMStatusChanged(ServerConnectionStatus newStatus, ServerConnectionStatus oldStatus) {

		if (logger.isDebugEnabled()) {
			logger.debug("Voicemail Server status changed - new : " + newStatus + " -- old : " + oldStatus);
		}

		// A null new status is ignored entirely, and neither the error state nor the capabilities
		// change.
		if (newStatus == null) {
			return;
		}

		// Register as provider listener again once the service starts connecting
		if (newStatus.getState() == ServerConnectionState.CONNECTING) {
			// This pairs with handleVoicemailboxClosed, which queues this listener for removal.
			this._vmProviderListenerManager.addListener(this);
		}

		if (newStatus.getErrorState()) {
			// An error state whose status is not DISCONNECTED gives a null code. It is sent only
			// if the previous code was not null.
			CoreExceptionErrorCode newErrorCode = getErrorCodeFromServerDisconnectedStatus(newStatus);
			// Consecutive statuses that map to the same code are reported once. For example,
			// DISCONNECTED/NO_NETWORK arriving twice sends ServiceNetworkUnavailable once, and the
			// second is logged and suppressed.
			if (lastActiveErrorCode != newErrorCode) {
				lastActiveErrorCode = newErrorCode;

				// Send the error event
				handleAsyncErrorNotification(newErrorCode, 
						CoreExceptionDetailKey.VoiceMailServerStatus, 
						"Error", 
						newStatus.getStatusMessage());
			} else {
				logger.info("Voicemail Server status error not changed - new : " + newErrorCode + " -- old : "
						+ lastActiveErrorCode + " -- not sending to client.");
			}
		} else {
			// Not in an error state: notify listeners of the connection status
			this._vmscListenerManager.fireOnConnectionEvent(newStatus);
		}
		
		if(newStatus.getState() == ServerConnectionState.CONNECTED){
			// Reaching CONNECTED clears the last error, so a later repeat of an earlier error is
			// reported again.
			lastActiveErrorCode=null;
		}

		if (checkForCapabilitiesUpdate(newStatus, oldStatus)) {

			boolean isLogoff = false;
			// A logoff sends an empty capability list, and also clears the last error so that the
			// next session starts fresh.
			if (newStatus.getCause() == DisconnectedCause.LOGOFF) {
				isLogoff = true;
			}
			updateCaps(isLogoff);
			if (isLogoff){
				lastActiveErrorCode=null;				
			}
			
		}

	}

	/*
	 * Check current VM State and previous state to determine if
	 * Capabilities will need to be sent.
	 * 
	 * @param ServerConnectionStatus newStatus
	 * 
	 * @param ServerConnectionStatus oldStatus
	 * 
	 * @return boolean true : Update capabilities, false : no Update
	 * capabilities
	 */
	public boolean checkForCapabilitiesUpdate(ServerConnectionStatus newStatus, ServerConnectionStatus oldStatus) {

		// Returns true in three cases: the new state is CONNECTED; the new state is DISCONNECTED
		// with cause LOGOFF; or the old state was CONNECTED and the new one is not. For example,
		// CONNECTING to DISCONNECTED/NO_NETWORK gives false, while CONNECTED to
		// DISCONNECTED/NO_NETWORK gives true.
		ServerConnectionState vmState = null;
		ServerConnectionState oldVmState = null;
		DisconnectedCause vmCause = null;

		if (newStatus != null) {
			vmState = newStatus.getState();
			vmCause = newStatus.getCause();
		}

		if (oldStatus != null) {
			oldVmState = oldStatus.getState();
		}

		// Because && binds tighter than ||, this reads as (state is CONNECTED) or (state is
		// DISCONNECTED and cause is LOGOFF).
		if (vmState != null && vmState == ServerConnectionState.CONNECTED || vmState == ServerConnectionState.DISCONNECTED
						&& vmCause != null && vmCause == DisconnectedCause.LOGOFF) {
			return true;
		}

		// Check to see if current state is other than connected, but previous
		// state is connected
		if (oldVmState != null && oldVmState.equals(ServerConnectionState.CONNECTED) && vmState != null
				&& !vmState.equals(ServerConnectionState.CONNECTED)) {
			return true;
		}

		return false;

	}

	/**
	 * Add a new vmail message voicemailList cache and voiceMessageCoreList
	 * cache. Send the {@link VoiceMailEventType#RECEIVED} event to the
	 * listeners.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @param vm
	 *            voicemail object to be added to the cache
	 * 
	 * @see VoicemailListener#handleVoicemailAdd(Voicemail)
	 */
	@Override
	public void handleVoicemailAdd(Voicemail vm) {
		// A null voicemail is ignored. An existing cache entry with the same id is overwritten.
		if (vm != null) {
			String messageId = vm.getId();
			logger.info("handleVoicemailAdd for vm: " + vm.getDisplayName() + ", id = " + messageId);
			
			boolean adding = true;
			VoiceMessageCore vmCore = updateVoicemailCache(messageId, vm, adding);
			// RECEIVED goes only to in-process listeners, not to clients through the callback.
			_vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.RECEIVED);
		}
	}

	/**
	 * Update the voicemailList cache and voiceMessageCoreList cache by adding a new
	 * downloaded vm message. Fire the {@link VoiceMailEventType#DOWNLOADED}
	 * event to the listeners, unless the completed message was queued for
	 * decryption.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @param vm
	 *            {@link Voicemail}
	 * @param oldStatus
	 *            - previous download status
	 * @param newStatus
	 *            - new download status
	 * 
	 * @see VoicemailListener#handleVoicemailDownloadStatusChange(Voicemail, int,
	 *      int)
	 */
	public void handleVoicemailDownloadStatusChange(Voicemail vm, int oldStatus, int newStatus) {
		if (vm == null) {
			logger.warn("- out - No Voicemail to handle");
			return;
		}

		String messageId = vm.getId();
		logger.info("- in - for vm: " + vm.getDisplayName() + ", id = " + messageId + ", newStatus = " + newStatus);

		VoiceMailCoreImpl voicemailCore = null;
		Object obj = null;

		synchronized (vmLock) {
			// The cached view, not the incoming object, is used to ask the VmwsHelper whether the
			// message is waiting for decryption.
			if (voiceMessageCoreList.containsKey(messageId)) {
				obj = voiceMessageCoreList.get(messageId);
			}
		} // synchronized

		if (obj != null) {
			// Only VoiceMailCoreImpl views are checked for decryption. Any other type skips the
			// switch but is still cached and reported below.
			if (obj instanceof VoiceMailCoreImpl) {
				voicemailCore = (VoiceMailCoreImpl) obj;
			} else {
				logger.warn("Voicemail of unexpectged type: " + messageId + ", Type: " + obj.getClass().getName());
			}
		}

		if (voicemailCore != null) {
			boolean isPendingDecrypt = VmwsHelper.getInstance().isPendingDecrypt(voicemailCore);

			// Download status: 0, 1 reset; 2, 4 completed; 8 failed
			switch (newStatus) {
				case 0:
				case 1:
					logger.debug("Voicemail " 
							+ messageId 
							+ " " + (isPendingDecrypt ? "" : "NOT") 
							+ " pending decryption - Download Reset status: "
							+ newStatus);
					break;
				case 2:
				case 4:
					logger.debug("Voicemail " 
							+ messageId 
							+ " " + (isPendingDecrypt ? "" : "NOT") 
							+ " pending decryption - Download Completed status : " 
							+ newStatus);

					// When the message is pending decryption and queuing returns a transaction id,
					// the method returns early. The cache is not refreshed and no DOWNLOADED event
					// fires for this status.
					if (isPendingDecrypt) {
						String lastTransId = VmwsHelper.getInstance()
								.enqueueToDecryptVoicemailContent(voicemailCore, false);
						// When queuing returns null, the code falls through to the normal cache
						// update and the DOWNLOADED event.
						if (lastTransId == null) {
							logger.warn("Voicemail " 
									+ messageId 
									+ " " + (isPendingDecrypt ? "" : "NOT") 
									+ " pending decryption - Decryption queuing " 
									+ ((lastTransId == null) ? "FAILED" : new String("was queued with id: " + lastTransId)));
						} else {
					logger.debug("Voicemail " 
							+ messageId 
							+ " " + (isPendingDecrypt ? "" : "NOT") 
							+ " pending decryption - Decryption queuing " 
							+ ((lastTransId == null) ? "FAILED" : new String("was queued with id: " + lastTransId)));
							return;
						}
					}
					break;
				case 8:
					logger.warn("Voicemail " 
							+ messageId 
							+ " " + (isPendingDecrypt ? "" : "NOT") 
							+ " pending decryption - Download Failed status : " 
							+ newStatus);
					// Statuses outside the listed values match no case and go straight to the
					// cache update.
					break;
			}
		} else {
			// A message missing from the cache is still added below, and DOWNLOADED is fired for
			// it.
			logger.warn("Voicemail NOT Found for id: " + messageId + " or not matching expected type - Download Completed");
		}

		boolean adding = true;
		// Every status that gets this far, including reset and failed ones, refreshes the cache
		// and fires DOWNLOADED.
		VoiceMessageCore vmCore = updateVoicemailCache(messageId, vm, adding);
		
		// Notify listeners after caching
		this._vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.DOWNLOADED);

		logger.info("- out - for vm: " + vm.getDisplayName() + ", id = " + messageId + ", newStatus = " + newStatus);

	}

	/**
	 * Update the voicemailList cache and voiceMessageCoreList cache by updating
	 * a current voicemail message. Fires the DELETED/UNDELETED event for the
	 * deleted flag and the READ/UNREAD event for the read flag to the
	 * listeners; the recent flag is not supported.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @param vm
	 *            {@link Voicemail}
	 * @param property
	 *            - name of the voicemail property being changed
	 * 
	 * @see VoicemailListener#handleVoicemailPropertyChanged(Voicemail, String)
	 */
	@Override
	public void handleVoicemailPropertyChanged(Voicemail vm, String property) {
		if (vm != null) {
			String messageId = vm.getId();
			logger.info("handleVoicemailPropertyChange for vm: " + vm.getDisplayName() + ", id = " + messageId + ", property = "
					+ property);

			boolean adding = true;
			// The cache is refreshed for every property, including unsupported ones, before any
			// event fires.
			VoiceMessageCore vmCore = updateVoicemailCache(messageId, vm, adding);

			// Property names are matched exactly. The event follows the message's flag value now,
			// not the change direction; for example, READ_FLAG with isRead false fires UNREAD.
			if (property.equals("DELETED_FLAG")) {
				if (vm.isDeleted()) {
					_vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.DELETED);
				} else {
					_vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.UNDELETED);
				}
			} else if (property.equals("READ_FLAG")) {
				if (vm.isRead()) {
					_vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.READ);
				} else {
					_vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.UNREAD);
				}
			} else if (property.equals("RECENT_FLAG")) {
				if (logger.isDebugEnabled()) {
					logger.debug("Not supported yet");
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("handleVoicemailPropertyChange - unsupport property: " + property);
				}
			}
		}
	}

	/**
	 * Remove the vmail message from voicemailList cache and voiceMessageCoreList
	 * cache. Send the {@link VoiceMailEventType#PURGED} event to the
	 * listeners when the vm message is purged from the server.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @param vm
	 *            {@link Voicemail}
	 * 
	 * @see VoicemailListener#handleVoicemailRemove(Voicemail)
	 */
	@Override
	public void handleVoicemailRemove(Voicemail vm) {
		if (vm != null) {
			String messageId = vm.getId();
			logger.info("handleVoicemailRemove for vm: " + vm.getDisplayName() + ", id = " + messageId);
			
			boolean adding = false;
			// Passing false removes the id from both maps. The view sent with PURGED is a new
			// conversion of the removed message.
			VoiceMessageCore vmCore = updateVoicemailCache(messageId, vm, adding);
			this._vmscListenerManager.fireOnMessageEvent(vmCore, VoiceMailEventType.PURGED);
		}

	}

	/**
	 * Notify listeners that a voicemailbox has been closed and clear the
	 * caches.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @see VoicemailListener#handleVoicemailboxClosed()
	 */
	public void handleVoicemailboxClosed() {
		if (logger.isDebugEnabled()) {
			logger.info("handleVoicemailboxClosed");
		}
		
		// This listener is queued for removal through the listener manager rather than removed
		// directly. VMStatusChanged adds it back when a CONNECTING status arrives.
		this._vmProviderListenerManager.enqueueListenerTobeRemovedAfterEvent(this);
		
		// The caches are emptied, so getMessage fails and markMessages does nothing until the
		// mailbox is listed again.
		synchronized (vmLock) {
			voicemailList.clear();
			voiceMessageCoreList.clear();
		} // synchronized

		// The connection status is read again from the provider and sent only to in-process
		// listeners.
		ServerConnectionStatus status = voicemailProvider.getServerStatus();
		this._vmscListenerManager.fireOnConnectionEvent(status);

		// The VMWS session is logged out under the service's own client id, not any subscriber's.
		// handleVoicemailboxOpened logs it back in.
		this.vmwsService.logoutAsynch(ClientID.VOICE_MAIL_SERVICE_CLIENTID, null);
	}

	/**
	 * Notify listeners that a voicemailbox has been opened.
	 * 
	 * This is an infrastructure callback from the underlying provider.
	 * 
	 * @see VoicemailListener#handleVoicemailboxOpened()
	 */
	public void handleVoicemailboxOpened() {
		if (logger.isDebugEnabled()) {
			logger.debug("handleVoicemailboxOpen");
		}

		// As with a close, the current provider status goes to in-process listeners, and then the
		// service's own VMWS login starts asynchronously.
		ServerConnectionStatus status = voicemailProvider.getServerStatus();
		this._vmscListenerManager.fireOnConnectionEvent(status);

		this.vmwsService.loginAsynch(ClientID.VOICE_MAIL_SERVICE_CLIENTID, null);

	}

	/**
	 * Builds the exception to fire. The details map starts with the one key and value given, and
	 * gains ReasonText only for ServiceConfigInvalid. For example, ServiceConfigInvalid with key
	 * VoiceMailServerStatus and value "Error" produces a GenericVoicemailServiceException whose
	 * details hold both entries.
	 */
	public void handleAsyncErrorNotification(CoreExceptionErrorCode coreExceptionErrorCode,
			CoreExceptionDetailKey coreExceptionDetailKey, String coreExceptionDetailValue, String detailMessage) {

		Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();
		detailsMap.put(coreExceptionDetailKey, coreExceptionDetailValue);

		if (coreExceptionErrorCode.equals(CoreExceptionErrorCode.ServiceConfigInvalid)) {
			detailsMap.put(CoreExceptionDetailKey.ReasonText, detailMessage);
		}

		CoreException exception = null;

		// Only InvalidVoiceMessageId and VoiceMailServerError get their own exception types, with
		// the details merged into the exception's map. Every other code becomes
		// GenericVoicemailServiceException.
		switch (coreExceptionErrorCode) {
			case InvalidVoiceMessageId:
				exception = new InvalidVoiceMessageIdException(detailMessage);
				exception.getDetails().putAll(detailsMap);
				break;
			case VoiceMailServerError:
				exception = new VoicemailServerErrorException(detailMessage);
				exception.getDetails().putAll(detailsMap);
				break;
			default:
				exception = new GenericVoicemailServiceException(coreExceptionErrorCode, detailMessage, detailsMap);
				break;
		}

		// Hit both listener and callback
		fireOnError(exception, true, true);
	}

	/**
	 * VoiceMailService API to execute purge deleted messages from server.
	 * 
	 * @param clientId
	 *            Client ID of the caller.
	 * @throws CoreException
	 *             Failed to execute purge deleted
	 */
	@Override
	public void purgeDeletedMessages(ClientID clientId) {
		if (logger.isDebugEnabled()) {
			logger.debug(" - in - purgeDeletedMessages client:" + clientId);
		}
		
		checkIfAuthorizedForCall(clientId);
		
		synchronized (voicemailBoxLock) {
			// Expunges every deleted message on the server under the mailbox lock. This method
			// does not change the caches itself.
			voicemailProvider.expunge();
		} // synchronized
		
		if (logger.isDebugEnabled()) {
			logger.debug(" - out");
		}
	}

	/**
	 * VoiceMailService API to purge the given deleted messages from server.
	 * 
	 * @param clientId
	 *            Client ID of the caller.
	 * @param messageIds
	 *            List of voicemail message ids to purge.
	 * @throws CoreException
	 *             Failed to execute purge messages
	 */
	@Override
	public void purgeMessages(ClientID clientId, List<String> messageIds) {
		if (logger.isDebugEnabled()) {
			logger.debug(" - in - purgeMessages client:" + clientId);
		}
		
		// The caller is checked before the list is examined, whereas markMessages checks the list
		// first.
		checkIfAuthorizedForCall(clientId);
		
		int messageIdSize = 0;
		if (messageIds == null || messageIds.size() == 0) {
			logger.warn("messageIds is null or empty");
			if (logger.isDebugEnabled()) {
				logger.debug(" - out");
			}
			return;
		} else {
			messageIdSize = messageIds.size();
		}
		
		List<Voicemail> purgeVoicemailList = new LinkedList<Voicemail>();
		for (int i = 0; i < messageIdSize; i++) {
			String messageId = messageIds.get(i);
			Voicemail vm = null;
			synchronized (vmLock) {
				// Null ids and ids not in the cache are skipped without reporting an error.
				if (messageId != null && voicemailList.containsKey(messageId)) {
					vm = voicemailList.get(messageId);
				}
			} // synchronized
			if (vm != null) {
				// Only messages flagged as deleted are purged. Each message that is not deleted
				// fires its own InvalidVoiceMessageIdForPurge error, and the rest still go ahead.
				// For example, ids [a (deleted), b (not deleted), c (unknown)] purge [a], fire one
				// error for b and ignore c.
				if (vm.isDeleted()) {
					if (logger.isDebugEnabled()) {
						logger.debug("[ClientId=" + clientId + "]. " + "adding message [" + messageId + "] to purge list");
					}
					purgeVoicemailList.add(vm);
					continue;
				} else {
					handleAsyncErrorNotification(CoreExceptionErrorCode.InvalidVoiceMessageIdForPurge,
							CoreExceptionDetailKey.VoiceMessageID,
							messageId,
							"Purge request is for event not marked as deleted:" + messageId);
				}
			}
		}
		
		synchronized (voicemailBoxLock) {
			if (purgeVoicemailList != null && purgeVoicemailList.size() > 0) {
				// When the provider cannot purge a selection, nothing is purged and a single
				// CapabilityUnavailable error names the selected-list expunge capability.
				if (voicemailProvider.supportPurgeSelection()) {
					voicemailProvider.expunge(purgeVoicemailList);
				} else {
					String error = "Unsupported Capability Expunge Selection.";
					if (logger.isInfoEnabled()) {
						logger.info(error);
					}
	
					handleAsyncErrorNotification(CoreExceptionErrorCode.CapabilityUnavailable, 
									CoreExceptionDetailKey.CapabilityName, 
									VoiceMailServiceCapabilities.VOICEMAIL_EXPUNGE_SELECTED_LIST.toString(), 
									error);
				}
			}
		} // synchronized

		if (logger.isDebugEnabled()) {
			logger.debug(" - out");
		}
	}

	public ServerConnectionStatus getServerConnectionStatus(ClientID clientId) {
		if (logger.isDebugEnabled()) {
			logger.info("getServerConnectionStatus for client: " + clientId);
		}
		// Returns the provider status without checking the client.
		return voicemailProvider.getServerStatus();
	}

	/* START GenericListener Interface */
	public void onCallback(Object data) {

		logger.debug("Entering onCallback for Admin config data");
		// The delivered object must be a CDSConfigData, or the cast fails. The contact resolver
		// gets the new configuration before the server and player settings are updated.
		this.cdsConfigData = (CDSConfigData) data;

		vmContactResolver.setConfig(this.cdsConfigData);
		
		if(logger.isTraceEnabled()){
			logger.trace("Admin data change: " + cdsConfigData);
		}

		this.updateVoicemailServerConfiguration();
	}

	/* END GenericListener Interface */

	private void updateCaps(boolean isLogoff) {
		if (logger.isDebugEnabled()) {
			logger.debug("Update VMS capabilities.");
		}

		List<VoiceMailServiceCapabilities> capabilities = new LinkedList<VoiceMailServiceCapabilities>();

		// On logoff the capability list stays empty, so clients and listeners are told that
		// nothing is available.
		if (!isLogoff) {
			addCapabilities(capabilities);
		}

		// Capability updates go to clients through the callback and then to in-process listeners.
		this.callback.onCapabilitiesUpdated(capabilities);
		_vmscListenerManager.fireOnCapabilitiesUpdated(capabilities);
	}

	/**
	 * Used by refresh to build the snapshot, without the logoff special case.
	 */
	private List<VoiceMailServiceCapabilities> generateCaps() {
		List<VoiceMailServiceCapabilities> capabilities = new LinkedList<VoiceMailServiceCapabilities>();

		addCapabilities(capabilities);

		return capabilities;
	}

	private void addCapabilities(List<VoiceMailServiceCapabilities> capabilities) {
		// The whole discovery runs inside one try block. An exception stops discovery and keeps
		// only the capabilities added so far; for example, a failure in the first provider queries
		// leaves the list empty.
		try {
			boolean isUCXSecureConnection = voicemailProvider.supportSecureMessageAccess();
			boolean supportPurgeSelection = voicemailProvider.supportPurgeSelection();
			boolean supportDualFolders = voicemailProvider.supportDualFolders();

			if (isUCXSecureConnection) {
				capabilities.add(VoiceMailServiceCapabilities.SECURE_MESSAGE_ACCESS);
			}

			// VMWS support status 602 enables the decryption capability check
			if (vmwsService.isVmwsSupported() == 602) {
				List<VmwsServiceCapabilities> vmwsCaps = vmwsService.getServiceCapabilities();
				if(vmwsCaps != null){
					if (vmwsCaps.contains(VmwsServiceCapabilities.SECURE_MESSAGE_DECRYPTION)) {
						capabilities.add(VoiceMailServiceCapabilities.ENCRYPTED_MESSAGE_ACCESS);
					}
				}
			}

			// Check IMAP Connected
			boolean isMailboxReady = voicemailProvider.isConnected();
			// The list, read, mark, delete-all and expunge-all capabilities are offered only while
			// the provider reports a connection.
			if (isMailboxReady) {
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_LIST);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_READ);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_MARKREAD);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_MARKUNREAD);
				// Selected-list expunge and undelete need purge-selection support. Send-to-trash
				// additionally needs dual-folder support.
				if (supportPurgeSelection) {
					if (supportDualFolders) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_DELETE_SEND_TO_TRASH);
					}
					capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_EXPUNGE_SELECTED_LIST);
					capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_UNDELETE_SELECTED_LIST);
				}
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_DELETE_ALL);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_DELETE_SELECTED_LIST);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_EXPUNGE_ALL);
				capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_UNDELETE_ALL);
			}

			// Message Player Manager Service Capabilities
			if (messagePlayerManager != null) {
				if (messagePlayerManager.isReviewMessagePlayerSupported()) {
					capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_PLAYBACK);
					if (messagePlayerManager.isReviewMessagePlayerSupported("device-local")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_PLAYBACK_DEVICE_LOCAL);
					}
					if (messagePlayerManager.isReviewMessagePlayerSupported("device-phone-vms-calls")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_PLAYBACK_DEVICE_TRAP);
					}
					if (messagePlayerManager.isReviewMessagePlayerSupported("device-phone-calls-vms")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_PLAYBACK_DEVICE_REVERSE_TRAP);
					}
				}
				if (messagePlayerManager.isRecordMessagePlayerSupported()) {
					capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_RECORD);
					if (messagePlayerManager.isRecordMessagePlayerSupported("device-local")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_RECORD_DEVICE_LOCAL);
					}
					if (messagePlayerManager.isRecordMessagePlayerSupported("device-phone-vms-calls")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_RECORD_DEVICE_TRAP);
					}
					if (messagePlayerManager.isRecordMessagePlayerSupported("device-phone-calls-vms")) {
						capabilities.add(VoiceMailServiceCapabilities.VOICEMAIL_RECORD_DEVICE_REVERSE_TRAP);
					}
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("messagePlayerManager is NULL.");
				}
			}

		} catch (Exception e) {
			logger.error("dynamic discovery of capabilities - Exception", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Voicemail Service Capabilities: " + capabilities);
		}
	}

	/* START SystemServiceListener Interface */
	@Override
	public void onNetworkInterfaceAvailable(NetworkInterface netInterface) {
		// These system-service events are only logged. They change no connection, cache or
		// capability state.
		logger.info("onNetworkInterfaceAvailable - " + netInterface.toString());

	}

	@Override
	public void onNetworkInterfaceChanged(NetworkInterface netInterface) {
		logger.info("onNetworkInterfaceChanged - " + netInterface.toString());

	}

	@Override
	public void onSystemCapsChange(SystemServiceCapabilities newCaps) {
		logger.info("onSystemCapsChange - " + newCaps.toString());

	}

	@Override
	public void onSystemStateChange(SystemEvent newState, long timeOfEvent) {
		logger.info("onSystemStateChange - " + newState.toString());

	}

	/* END SystemServiceListener Interface */

	/* START Message Player API */
	public String openMessagePlayerForReview(ClientID clientId, String messageId) {
		// getMessage below runs the same checks again and throws when the id is not cached, so an
		// unknown id fails there.
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client Id: " + clientId);
			}
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId.convertClientIDToString());
		}
		
		String sessionId = null;
		VoiceMailCore vmCore = null;

		VoiceMessageCore vm = getMessage(clientId, messageId); // Search the messageCoreList
		if (vm != null && vm instanceof VoiceMailCore) {
			vmCore = (VoiceMailCore) vm;
		}
		if (vmCore == null) {
			Voicemail vmail = null;
			synchronized (vmLock) {
				// Falls back to converting the raw cached Voicemail when the cached view is not a
				// VoiceMailCore.
				vmail = voicemailList.get(messageId); // Search the voicemailList
			}
			if (vmail != null) {
				vmCore = convertToVoiceMailData(vmail);
			}
		}

		if (vmCore != null) {
			sessionId = this.openMessagePlayerForReview(clientId, vmCore);
		} else {
			logger.warn("Invalid message Id to open for review: " + messageId);
			throw new InvalidVoiceMessageIdException("Invalid message Id to open for review: " + messageId);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[Client Id = " + clientId + "] open message [" + messageId + "] for review.");
		}

		return sessionId;
	}

	public String openMessagePlayerForReview(ClientID clientId, VoiceMailCore vmail) {
		if (!isInitialized()) {
			logger.warn("VoiceMailServiceCore is not initialized");
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}

		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client Id: " + clientId);
			}
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId.convertClientIDToString());
		}
		// A missing player manager is reported here as ServiceNotInitializedCoreException.
		// openMessagePlayerForRecord reports the same case as MessagePlayerErrorException.
		if (messagePlayerManager == null) {
			logger.warn("MessagePlayerManager is Missing");
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore[MessagePlayerManager] not initialized");
		}

		if (vmail == null) {
			logger.warn("[Client Id = " + clientId + "] open message [-missing-] " + "for review failed/rejected");
			throw new IllegalArgumentException("Missing required voice message [vmail] reference");
		}

		// Check Secure Message here to verify it has secure support
		if (vmail.isEncrypted() || vmail.isSecure()) {
			List<VoiceMailServiceCapabilities> capabilities = new LinkedList<VoiceMailServiceCapabilities>();
			this.addCapabilities(capabilities);
			if (vmail.isEncrypted()) {
				if (!capabilities.contains(VoiceMailServiceCapabilities.ENCRYPTED_MESSAGE_ACCESS)
						|| !messagePlayerManager.isReviewMessagePlayerSupported()) {
					messagePlayerManager.closeAllMessagePlayer(clientId);
					CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MessagePlayerOpenNoSecureSupport;
					Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
					details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
					details.put(CoreExceptionDetailKey.VoiceMessageID, vmail.getMessageId());
					throw new MessagePlayerErrorException(errorCode, "[ClientID=" + clientId + "] open message [" + vmail.getMessageId()
							+ "] for review failed/rejected - no Encrypted Message Support", details);
				}
			} else { // vmail.isSecure()
				if (!capabilities.contains(VoiceMailServiceCapabilities.SECURE_MESSAGE_ACCESS)
						|| !messagePlayerManager.isReviewMessagePlayerSupported()) {
					messagePlayerManager.closeAllMessagePlayer(clientId);
					CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MessagePlayerOpenNoSecureSupport;
					Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
					details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
					details.put(CoreExceptionDetailKey.VoiceMessageID, vmail.getMessageId());
					throw new MessagePlayerErrorException(errorCode, "[ClientID=" + clientId + "] open message " + "[" + vmail.getMessageId()
							+ "] for review failed/rejected - no Secure Message Support", details);
				}
			}
		}

		// Open Message Player for Review
		String sessionId = null;
		// A null session id becomes MessagePlayerOpenFailed with the client and message ids in its
		// details. Player exceptions are logged and rethrown unchanged, and any other exception is
		// wrapped in MessagePlayerErrorException.
		try {
			sessionId = messagePlayerManager.openMessagePlayerForReview(clientId, vmail);
			if (sessionId == null) {
				logger.warn("[Client Id = " + clientId + "] open message [" + vmail.getMessageId() + "] for review failed/rejected");
				CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MessagePlayerOpenFailed;
				Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
				details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
				details.put(CoreExceptionDetailKey.VoiceMessageID, vmail.getMessageId());
				throw new MessagePlayerErrorException(errorCode, "[ClientID=" + clientId + "] open message [" + vmail.getMessageId()
						+ "] for review failed/rejected", details);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[Client Id = " + clientId + "] open message [" + vmail.getMessageId() + "] for review " + "[Session Id = "
							+ sessionId + "]");
				}
			}

		} catch (MessagePlayerErrorException mpEEx) {
			logger.error("[Client Id = " + clientId + "]. " + "Failed to open voice message [" + vmail.getMessageId() + "] for review", mpEEx);
			throw mpEEx;
		} catch (Exception e) {
			logger.error("[Client Id = " + clientId + "]. " + "Failed to open voice message [" + vmail.getMessageId() + "] for review", e);
			throw new MessagePlayerErrorException("open message player for review failed", e);
		}
		return sessionId;
	}

	@Override
	public String openMessagePlayerForRecord(ClientID clientId) {
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client id: " + clientId);
			}
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId.convertClientIDToString());
		}
		if (messagePlayerManager == null) {
			logger.warn("MessagePlayerManager is Missing");
			throw new MessagePlayerErrorException("VoiceMailServiceCore[MessagePlayerManager] not initialized");
		}

		String sessionId = null;
		try {
			// Same contract as review: a null session id throws MessagePlayerOpenFailed with the
			// client id, and other failures are wrapped.
			sessionId = messagePlayerManager.openMessagePlayerForRecord(clientId);
			if (sessionId == null) {
				logger.warn("[ClientID=" + clientId + "] open message player for record failed/rejected");
				CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MessagePlayerOpenFailed;
				Map<CoreExceptionDetailKey, String> details = new HashMap<CoreExceptionDetailKey, String>();
				details.put(CoreExceptionDetailKey.ClientID, clientId.convertClientIDToString());
				throw new MessagePlayerErrorException(errorCode, "[ClientID=" + clientId + "] open message player for record failed/rejected",
						details);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[Client Id =" + clientId + "] open message player for record [Session Id = " + sessionId + "]");
				}
			}
		} catch (MessagePlayerErrorException mpEEx) {
			logger.error("[ClientID=" + clientId + "]. Failed to open voice message player for record: ", mpEEx);
			throw mpEEx;
		} catch (Exception e) {
			logger.error("[ClientID=" + clientId + "]. Failed to open voice message player for record: ", e);
			throw new MessagePlayerErrorException("open message player for record failed", e);
		}
		return sessionId;
	}

	@Override
	public void closeMessagePlayer(ClientID clientId, String sessionId) {
		if (!isInitialized()) {
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore not initialized");
		}
		if (!validRegisteredClient(clientId)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Invalid Client id: " + clientId);
			}
			throw new InvalidClientIDCoreException(clientId.convertClientIDToString());
		}
		if (!publisher.isSubscribed(clientId)) {
			throw new ClientNotSubscribedCoreException(clientId.convertClientIDToString());
		}
		if (messagePlayerManager == null) {
			logger.warn("MessagePlayerManager is Missing");
			throw new ServiceNotInitializedCoreException("VoiceMailServiceCore[MessagePlayerManager] not initialized");
		}

		try {
			// A false result from the manager becomes MessagePlayerErrorException, which the catch
			// below logs and rethrows unchanged.
			if (!messagePlayerManager.closeMessagePlayer(clientId, sessionId)) {
				logger.warn("[ClientID=" + clientId + "] close message player failed/rejected");
				throw new MessagePlayerErrorException("[ClientID=" + clientId + "] close message player failed/rejected");
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ClientID=" + clientId + "] close message player.");
				}
			}
		} catch (MessagePlayerErrorException mpEEx) {
			logger.error("[ClientID=" + clientId + "]. Failed to close voice message player: ", mpEEx);
			throw mpEEx;
		} catch (Exception e) {
			logger.error("[ClientID=" + clientId + "]. Failed to close voice message player: ", e);
			throw new MessagePlayerErrorException("close message player failed", e);
		}
	}

	public void playMessagePlayer(ClientID clientId, String sessionId, long startTimeIndex) {
		// Play, pause, stop and skip do not check the client, and silently do nothing when no
		// player manager is set.
		if (messagePlayerManager != null) {
			messagePlayerManager.play(clientId, sessionId, startTimeIndex);
		}
	}

	public void pauseMessagePlayer(ClientID clientId, String sessionId) {
		if (messagePlayerManager != null) {
			messagePlayerManager.pause(clientId, sessionId);
		}
	}

	public void stopMessagePlayer(ClientID clientId, String sessionId) {
		if (messagePlayerManager != null) {
			messagePlayerManager.stop(clientId, sessionId);
		}
	}

	@Override
	public void skipMessagePlayer(ClientID clientId, String sessionId, boolean skipBack, boolean skipPart) {
		if (this.messagePlayerManager != null) {
			messagePlayerManager.skip(clientId, sessionId, skipBack, skipPart);
		}
	}

	@Override
	public int getSessionVolumeMessagePlayer(ClientID clientId, String sessionId) {
		if (messagePlayerManager != null) {
			return messagePlayerManager.getVolume(clientId, sessionId);
		}
		// Without a player manager, both volume getters return 50.
		return 50;
	}
	@Override
	public void setSessionVolumeMessagePlayer(ClientID clientId, String sessionId, int volume) {
		if (messagePlayerManager != null) {
			messagePlayerManager.setVolume(clientId, sessionId, volume);
		}
	}

	@Override
	public int getVolumeMessagePlayer(ClientID clientId) {
		if (messagePlayerManager != null) {
			return messagePlayerManager.getVolume(clientId);
		}
		return 50;
	}

	@Override
	public void setVolumeMessagePlayer(ClientID clientId, int volume) {
		if (messagePlayerManager != null) {
			messagePlayerManager.setVolume(clientId, volume);
		}
	}

	/* END Message Player API */

	/* START SystemServiceCredentialsListener Interface */
	@Override
	public void userCredentialsSet() {
		if (logger.isDebugEnabled()) {
			logger.debug("Notification on user credential change.");
		}
		// The current credentials go straight to the provider, whether or not the service has been
		// started.
		this.updateUserCredentials();
	}

	/* END SystemServiceCredentialsListener Interface */

	/* START MessagePlayerSessionListener Interface */
	@Override
	public void onMessagePlayerEvent(MessagePlayerSession session, MessagePlayerEventType event, MessagePlayerEventReason reason) {
		// A null session is dropped with an error log, because the owner id to publish under comes
		// from the session.
		if (session == null) {
			logger.error("Missing required parameter: session - Cannot fire event: " + event + ", reason: " + reason + " to listeners");
			return;
		}

		if (event == null) {
			logger.warn("Missing required parameter: event - Using session status as event: " + session.getStatus());
			// A null event is replaced by the session's own status, so a report is still sent.
			event = session.getStatus();
		}

		if (logger.isInfoEnabled()) {
			logger.info("Firing: " + event + ", Reason: " + reason + ", MessageId: " + session.getMessageId() + ", SessionId: "
					+ session.getSessionId());
		}
		// The event is published to clients and then to in-process listeners, both keyed by the
		// session owner's client id.
		callback.onMessagePlayerEvent(session.getOwnerId(), session, event, reason);
		_vmscListenerManager.fireOnMessagePlayerEvent(session.getOwnerId(), session, event, reason);
	}

	@Override
	public void onMessagePlayerError(MessagePlayerSession session, CoreException coreException) {
		logger.warn("Firing: " + coreException + ", for session: " + (session == null ? "-NA-" : session.getSessionId()));
		// The session is used only for the log line. fireOnError handles a null exception by
		// logging and sending nothing.
		fireOnError(coreException, true, true);
	}

	@Override
	public void onMessagePlayerVolumeUpdated(MessagePlayerSession session, int volumeLevel) {
		// As with player events, a null session is dropped because the owner id and session id
		// come from it.
		if (session == null) {
			logger.error("Missing required parameter: session - Cannot fire volume update event for VolumeLevel: " + volumeLevel);
			return;
		}

		if (logger.isInfoEnabled()) {
			logger.info("Firing: " + "VolumeUpdated, ClientId: " + session.getOwnerId() + ", SessionId: "
					+ session.getSessionId() + ", VolumeLevel:" + volumeLevel);
		}

		callback.onMessagePlayerVolumeUpdated(session.getOwnerId(), session.getSessionId(), volumeLevel);
		_vmscListenerManager.fireOnMessagePlayerVolumeUpdated(session.getOwnerId(), session.getSessionId(), volumeLevel);
	}
	/* END MessagePlayerSessionListener Interface */
}
