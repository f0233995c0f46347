/*
 * Implements the voice mail web service provider by keeping one VmwsClient per configured server
 * and sending every operation to a single active client. Configuration arrives through
 * setAdminConfigData and is parsed into a VmwsConfigData, either by initOnFirstConfig or, once
 * clients exist, by updateConfig. When servers and valid credentials are both present, initClients
 * builds the client list and posts one probe per client to a VmwsExecutorProc. Synchronous calls
 * run on the active client under the locks. Asynchronous calls post runners, and completions
 * delivered to onRunnerCompletedEvent are forwarded to VmwsProviderListener objects. Client status
 * callbacks are mapped to a provider status, stored by fireStatusChanged and turned into server
 * health information for the failover managers. Locks nest as _syncVmwsClient, then _clientLock,
 * then _dataLock.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsConfigData;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsServerConfigData;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.DecryptKeysVmwsRunner;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.LoginVmwsRunner;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.LogoutVmwsRunner;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.ProbeVmwsRunner;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsExecutorProc;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunner;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsRunnerListener;
import com.cisco.uc.core.provider.voicemailwebservice.asynch.VmwsTransactionGenerator;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClientContext;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClientImpl;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClientListener;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClientStatusListener;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstants;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsConstantsUtils;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCredentials;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptStream;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * This provider keeps one VmwsClient per configured server and treats
 * the list as one client.  All operations use the "active" VmwsClient;
 * the remaining clients in the list are there to support server failover.
 */
public class VmwsProviderImpl extends VmwsProvider implements
		VmwsClientListener, VmwsClientStatusListener, VmwsRunnerListener {

	private static Log _log = LogFactory.getLog(VmwsProviderImpl.class.getSimpleName());

	
	/**
	 * Controls basic provider state
	 * 
	 * - _initialized: 	Flag indicating if init() called
	 * - _probed:		Flag indicating probe requests were posted for the clients
	 * - _setConfigDone:	Flag indicating setAdminConfigData() called
	 * - _configured:	Flag indicating the clients have been initialized
	 * - _serverConfigured:	Flag indicating server list is set
	 * - _accountConfigured:	Flag indicating account/credential info is set
	 * - _loginRequestedWaitingForActiveClient:	Flag indicating a login request is pending since there was no active client
	 */
	private boolean _initialized;	// if init() called
	private boolean _probed;
	private VmwsConfigData _vmwsConfig;
	private boolean _setConfigDone;
	private boolean _configured;
	private boolean _serverConfigured;
	private boolean _accountConfigured;
	/**
	 * Set once setServerHealthInfo has been called for the current provider status.
	 * fireStatusChanged clears it whenever _serviceStatus changes, so each status reaches
	 * setServerHealthInfo at most once.
	 */
	private transient boolean _serverHealthReported = false;
	private boolean _loginRequestedWaitingForActiveClient;
	
	/**
	 *  Keep a copy of the aggregated status
	 */
	private int _prevSvcStatus;
	/**
	 * Aggregated provider status. Only fireStatusChanged writes it and getServiceStatus reads it;
	 * it starts at 0 after reset().
	 */
	private int _serviceStatus;
	/**
	 * Cause code paired with _serviceStatus. It stays -1 after reset() until the first status
	 * event is mapped.
	 */
	private int _serviceReason;

	/**
	 * Guards _vmwsConfig, the configuration flags and the status fields. Wherever it is nested in
	 * this class it is the innermost lock, taken after _clientLock.
	 */
	private final Object _dataLock = new Object();
	
	/**
	 * All of the VmwsClient objects, one per configured server.
	 * Only the active one is used for operations; the rest support failover.
	 */
	private VmwsClient _activeClient;
	/**
	 * Null until initClients builds it from the server list. It is set back to null whenever
	 * credentials or configuration are replaced, and is iterated only while holding _clientLock.
	 */
	private List<VmwsClient> _clients;
	/**
	 * Guards _clients and _activeClient. It is taken after _syncVmwsClient and before _dataLock.
	 */
	private final Object _clientLock = new Object();

	/**
	 * Strong Lock objects
	 */
	private Object _syncVmwsClient = new Object();
	
	/**
	 * An asynchronous operations processor
	 */
	private VmwsExecutorProc _vmwsProc;
	
	/**
	 * A manager for VmwsProviderListener
	 */
	private VmwsProviderListenerManager _vmwsProviderListenerManager;

	/**
	 * Receives this provider at construction, every configuration through updateConfig, and every
	 * server health snapshot through updateServerConnectionStatusChanged.
	 */
	private VmwsProviderFailoverManager _vmwsProviderFailoverManager;
	
	/**
	 * Receives each configuration and is consulted on every probe completion in
	 * fireOnProbeResponse. The health info it may return is reported like any other snapshot.
	 */
	private VmwsProviderProbingFailoverManager _vmwsProviderProbingFailoverManager;
	
	
	/**
	 * Default constructor to call VmwsProvider constructor with default Provider Type
	 */
	public VmwsProviderImpl() {
		this(new ProviderID(ProviderType.VoiceMailWebServiceProviderType)); 
	}
	
	/**
	 * Constructor to call VmwsProvider constructor with specified Provider ID
	 */
	public VmwsProviderImpl(ProviderID id) {
		super(id);
		// reset() runs first because it sets _vmwsProc to null. Creating the executor before it
		// would leave the provider with no executor.
		reset();
		_vmwsProviderListenerManager = new VmwsProviderListenerManager();
		_vmwsProc = new VmwsExecutorProc();
		// The executor is started at construction so probes can be posted as soon as initClients
		// builds clients. finalize() stops it.
		_vmwsProc.start();
		// Both failover managers get this provider now, but their init() runs only when init() is
		// first called.
		_vmwsProviderFailoverManager = new VmwsProviderFailoverManager(this);
		_vmwsProviderProbingFailoverManager = new VmwsProviderProbingFailoverManager(this);
	}
	
	@Override
	public void finalize() throws Exception {
		// Teardown order: clear the client list, clear and drop the listener manager, stop the
		// executor, drop both managers, then let reset() clear every flag and the configuration.
		if (_clients != null)
			_clients.clear();
		
		if (_vmwsProviderListenerManager != null) {
			_vmwsProviderListenerManager.clear();
			_vmwsProviderListenerManager = null;
		}
		
		if (_vmwsProc != null)
			_vmwsProc.stopExec();
		
		if (_vmwsProviderFailoverManager != null) {
			_vmwsProviderFailoverManager = null;
		}
		
		if (_vmwsProviderProbingFailoverManager != null) {
			_vmwsProviderProbingFailoverManager = null;
		}
		
		// reset() sets _vmwsProc to null after stopExec(), so no further runner can be posted
		// through this instance.
		reset();
		
		return;
	}
	
	/**
	 * Puts every configuration, client and status field back to its pre-configuration value and
	 * sets _setConfigDone to true. The listener manager and the failover managers are not touched
	 * here.
	 */
	private void reset() {
		_activeClient = null;
		_clients = null;
		_vmwsConfig = null;
		_initialized = false;
		_probed = false;
		_setConfigDone = true;
		_configured = false;
		_serverConfigured = false;
		_accountConfigured = false;
		_loginRequestedWaitingForActiveClient = false;
		
		_prevSvcStatus = 0;
		_serviceStatus = 0;
		_serviceReason = -1;
		
		_vmwsProc = null;
	}
	
	@Override
	public synchronized void addVmwsProviderListener(VmwsProviderListener listener) {
		// Synchronized on the provider instance rather than on _clientLock or _dataLock, so
		// listener registration does not wait on client operations.
		_vmwsProviderListenerManager.addVmwsProviderListener(listener);
	}

	@Override
	public synchronized void removeVmwsProviderListener(VmwsProviderListener listener) {
		_vmwsProviderListenerManager.removeVmwsProviderListener(listener);
	}

	
	/**
	 * Return previous state of init()
	 * 
	 * @return true if VMWS provider is already initialized, false otherwise 
	 */
	@Override
	public boolean isInitialized() {
		return _initialized;
	}
	
	/**
	 * Return whether the clients have been initialized from the configuration
	 * 
	 * @return true if VMWS provider has valid configuration and ready to use, false otherwise 
	 */
	@Override
	public boolean isConfigured() {
		// _configured becomes true only at the end of initClients, after the probes are posted.
		// Dropping clients in initCredentials or updateConfig does not clear it, so later configs
		// keep going to updateConfig.
		return _configured;
	}
	
	/**
	 * Returns 602 once probes have been posted and at least one client reports Authentication
	 * support. Every other path returns -1: no list, an empty list, not yet probed, or no client
	 * with support.
	 */
	public int isVmwsSupported () {
		synchronized (_clientLock) {
			if (_clients == null) {
				return -1;
			}
			if (_clients.size() > 0) {
				/** Only after the probe requests were posted can we know the supported state of the provider.
				  */
				if (_probed == false) {
					return -1;
				}
				
				/** At this point, _probed == true
				  */
				Iterator<VmwsClient> lIt = _clients.iterator();
				while (lIt.hasNext()) {
					VmwsClient client = lIt.next();
					if (client.isVmwsApiSupported ("Authentication")) {
						return 602;
					}
				}
			}
		}
		synchronized (_dataLock) {
			if (_serverConfigured == true) {
				if (_probed == false) {
					return -1;
				}
			}
		}
		
		return -1;
	}

	/** Only when the provider is VMWS capable, the active client decides whether
	  * the given API or operation id is supported.
	  */
	@Override
	public boolean isVmwsApiSupported(int vmwsApiIdOrOpId) {
		// Every query answers false unless isVmwsSupported() returns 602. Only the listed API ids
		// and operation ids are passed on; any other id yields false.
		if (isVmwsSupported() == 602) {
			switch (vmwsApiIdOrOpId) {
				case VmwsConstants.VMWS_APIID_PROBE:
				case VmwsConstants.VMWS_APIID_AUTH:
				case VmwsConstants.VMWS_APIID_CALLCONTROL:
				case VmwsConstants.VMWS_APIID_MESSAGING:
				case VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION:
					// Both id groups are answered the same way, by the active client under
					// _clientLock. With no active client the answer is false even though the
					// provider is supported.
					synchronized (_clientLock) {
						if (_activeClient == null) {
							return false;
						}
						return _activeClient.isVmwsApiSupported(vmwsApiIdOrOpId);
					}
				case VmwsConstants.VMWS_OPID_PROBE_PROBE:
				case VmwsConstants.VMWS_OPID_AUTH_LOGON:
				case VmwsConstants.VMWS_OPID_AUTH_RELOGON:
				case VmwsConstants.VMWS_OPID_AUTH_LOGOFF:
				case VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID:
				case VmwsConstants.VMWS_OPID_CALLCONTROL_STOP:
				case VmwsConstants.VMWS_OPID_CALLCONTROL_PLAY:
				case VmwsConstants.VMWS_OPID_CALLCONTROL_RECORD:
				case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
				case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
					synchronized (_clientLock) {
						if (_activeClient == null) {
							return false;
						}
						return _activeClient.isVmwsApiSupported(vmwsApiIdOrOpId);
					}
				default:
					return false;
			}
		}
		return false;
	}
	
	/**
	 * Return the aggregated provider status derived from the client status notifications
	 */
	@Override
	public int getServiceStatus() {
		synchronized (_dataLock) {
			return _serviceStatus;
		}
	}

	@Override
	public void setCredentials(String username, String password, boolean encPassword) {
		if (_log.isTraceEnabled()) _log.trace("setCredentials() - in");
		
		// The same-credentials check, the logout of existing clients and the rebuild of the client
		// list all happen in initCredentials.
		initCredentials(username, password, encPassword);
		
		if (_log.isTraceEnabled()) _log.trace("setCredentials() - out");
	}

	/*
	 * Parses the first config data and keeps it.
	 * If the current credentials are valid, the clients are initialized.
	 */
	private void initOnFirstConfig(CDSConfigData config) {
		// Accepts only the first usable configuration. It must contain at least one server; if its
		// credentials are already valid, the account is marked configured and the clients are
		// built at once. Otherwise the clients wait for setCredentials.
		if (_log.isDebugEnabled())
			_log.debug("initOnFirstConfig() - in - config data: " + (config == null ? "Missing" : "Present") + ", class: " + (config == null ? "n/a" : config.getClass().getSimpleName()));
		
		// Holds _clientLock, then _dataLock, for the whole parse, so no operation or status read
		// sees a half-applied configuration.
		synchronized(_clientLock) {
			synchronized(_dataLock) {
				if (config == null) {
					_log.warn("initOnFirstConfig() - out - " + "No configuration data");
					return;
				}
				
				// Once _vmwsConfig is set, later configs return here. onCDSConfigChange sends
				// configs to updateConfig only after clients are configured, so a second config
				// that arrives while credentials are still incomplete ends at this check.
				if (_vmwsConfig != null) {
					_log.info("initOnFirstConfig() - out - " + "Configuration update");
					return;
				}
		
				// Parse config data
				VmwsConfigData tmpVmwsConfig = new VmwsConfigData(config);
				if (tmpVmwsConfig == null) {
					_log.warn("initOnFirstConfig() - out - " + "Failed to do 'new' of VmwsConfigData");
					return;
				}
				
				if (_log.isInfoEnabled()) {
					String password = tmpVmwsConfig.getPassword();
					String encPassd = tmpVmwsConfig.getEncPassword();
					_log.info("initOnFirstConfig() - - VMWS config data: " + 
							"username: " + tmpVmwsConfig.getUsername() + ", " +
							"password: " + (password == null ? "null" : "<stripped>") + ", " +
							"encPassword: " + (encPassd == null ? "null" : "<stripped>") + ", " +
							"IsEncPassword: " + tmpVmwsConfig.isEncPassword() + ", " +
							"AllowEmptyPassword: " + tmpVmwsConfig.allowEmptyPassword());
				}
				
				// A config with no servers leaves _vmwsConfig null, so the next config is again
				// handled as a first one.
				List serverList = tmpVmwsConfig.getServerList();
				if (serverList == null || serverList.size() < 1) {
					_log.warn("initOnFirstConfig() - out - " + "No server configured");
					return;
				}
				
				// Save data and mark configured
				_vmwsConfig = tmpVmwsConfig;
				// _vmwsConfig and _serverConfigured are assigned together, only after the server
				// list passes its check. Both managers then see the same object.
				_serverConfigured = true;
				
				// Update _vmwsProviderFailoverManager with config
				_vmwsProviderFailoverManager.updateConfig (_vmwsConfig);

				// Update _vmwsProviderProbingFailoverManager with config
				_vmwsProviderProbingFailoverManager.updateConfig (_vmwsConfig);
				
				// Check if current credentials are set and valid
				// If yes, initialize the clients
				if (_vmwsConfig.hasValidCredentialsSet() == true) {
					_log.warn("initOnFirstConfig() - - Auto Credential config - init all clients");
					
					// Credentials carried in the config count as a configured account. A later
					// setCredentials call therefore takes the logout-and-rebuild branch of
					// initCredentials.
					_accountConfigured = true;
					String password = _vmwsConfig.getPassword();
					// Affects only the log: the encrypted password is looked at when no plain one
					// exists, just to print null or <stripped>.
					if (password == null && _vmwsConfig.isEncPassword())
						password = _vmwsConfig.getEncPassword();
					
					_log.warn("initOnFirstConfig() - - Credentials are complete, initializing clients " +
							"- Username: " + _vmwsConfig.getUsername() + 
							", Password: " + (password == null ? "null" : "<stripped>") + 
							", isEncrypted: " + _vmwsConfig.isEncPassword() + 
							", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
					
					// initClients is entered with _clientLock and _dataLock already held. Java
					// monitors are reentrant, so its own synchronized blocks do not block.
					initClients();
				} else {
					String password = _vmwsConfig.getPassword();
					if (password == null && _vmwsConfig.isEncPassword())
						password = _vmwsConfig.getEncPassword();
					if (_log.isDebugEnabled())
						_log.debug("initOnFirstConfig() - out - Credentials are incomplete, not initializing clients " +
							"- Username: " + _vmwsConfig.getUsername() + 
							", Password: " + (password == null ? "null" : "<stripped>") + 
							", isEncrypted: " + _vmwsConfig.isEncPassword() + 
							", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
				}			
			}
		}
		
		return;
	}
	
	/* 
	 * Update credentials 
	 * 
	 * - if the "same" credentials appear, no action is taken
	 * - before any credentials are set, the credentials are stored in the config
	 * - after credentials are set, all clients are logged out and dropped before the new credentials are stored
	 * - if the resulting credentials are valid, the clients are initialized
	 */
	private void initCredentials(String username, String password, boolean encPassword) {
		if (_log.isTraceEnabled()) _log.trace("initCredentials() - in");
		
		// Takes all three locks in the documented order because it may log out clients, drop the
		// list and rebuild it as one step.
		synchronized(_syncVmwsClient) {
			synchronized(_clientLock) {
				synchronized(_dataLock) {
					// Credentials can only be stored in a parsed configuration, so a
					// setCredentials call made before the first config is dropped with a warning.
					if (_vmwsConfig == null) {
						_log.warn("initCredentials() - out - Missing VMWS configuration object - initOnFirstConfig not called?");
						return;
					}
		
					if (_serverConfigured == false)
						_log.warn("initCredentials() - - Server not yet configured");
		
					// Only username and password are compared. A call that differs only in
					// encPassword counts as no change and returns before anything is stored.
					if (_vmwsConfig.isSameCredentials(username, password)) {
						if (_log.isInfoEnabled()) 
							_log.info("No credentials changes for user: " + username);
						return;
					}
					
					// While no account is configured, initClients has refused to build clients, so
					// no list exists and the credentials are simply stored.
					if (_accountConfigured == false) {
						_vmwsConfig.setCredentials(username, password, encPassword);
						_accountConfigured = true;
					} else {
						// kill the old client group first before setting
						logoutAllClient();
						// Clients are logged out before they are dropped, so sessions opened under
						// the old credentials are closed while the clients can still be reached.
						// initClients below builds a fresh list.
						_activeClient = null;
						if (_clients != null)
							_clients.clear();
						_clients = null;
						_vmwsConfig.setCredentials(username, password, encPassword);
					}
		
					// With incomplete credentials the provider is left with no client list and no
					// active client until valid credentials arrive.
					if (_vmwsConfig.hasValidCredentialsSet() == true) {
						if (_log.isDebugEnabled()) {
							_log.debug("initCredentials() - - Credentials are complete, initializing clients " +
									"- Username: " + username + 
									", Password: " + (password == null ? "null" : "<stripped>") + 
									", isEncrypted: " + encPassword + 
									", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
						}
						
						initClients();
					} else {
						_log.warn("initCredentials() - out - Credentials are incomplete, not initializing clients " +
								"- Username: " + username + 
								", Password: " + (password == null ? "null" : "<stripped>") + 
								", isEncrypted: " + encPassword + 
								", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
					}
		
					return;
				}
			}
		}
	}

	/**
	 * Each precondition failure returns before any client exists: no config, no servers, no
	 * account, or invalid credentials. An existing list is reused, not rebuilt. Every client then
	 * gets one probe runner posted to the executor.
	 */
	private void initClients() {
		if (_log.isInfoEnabled())
			_log.info("initClients() - in");
		
		synchronized(_clientLock) {
			synchronized(_dataLock) {
				if (_vmwsConfig == null) {
					_log.warn("initClients() - out - Missing VMWS configuration object - initOnFirstConfig not called?");
					return;
				}
		
				if (_serverConfigured == false) {
					_log.warn("initClients() - - No servers configured.");
					return;
				}
				
				if (_accountConfigured == false) {
					_log.warn("initClients() - out - No Account or Credentials configured.");
					return;
				}
				
				if (_vmwsConfig.hasValidCredentialsSet() == false) {
					_log.warn("initClients() - out - Invalid or Incomplete Credentials configured.");
					return;
				}
				
				/**
				 * Lock order is:
				 * 1) _syncVmwsClient
				 * 2) _clientLock
				 * 3) _dataLock
				 */
				if (_clients == null) {
					// Both the plain and the encrypted password are handed to every client's
					// credentials, whichever one the config actually holds.
					_clients = makeClientList (_vmwsConfig.getServerList(), _vmwsConfig.getUsername(), _vmwsConfig.getPassword(), _vmwsConfig.getEncPassword());
					
					if (_clients == null) {
						_log.warn("initClients() - out - No server configured");
						return;
					}
				}
			}
			
			// This check runs after _dataLock is released but still under _clientLock, which is
			// the lock guarding _clients.
			if (_clients.size() < 1) {
				_log.warn("initClients() - out - No VmwsClient configured");
				return;
			}
			
			Iterator lIt = _clients.iterator();
			while (lIt.hasNext()) {
				VmwsClient client = (VmwsClient) lIt.next();
				try {
					String ownerId = "Probe";
					// Each client gets its own transaction id under the probe API id. Completions
					// reach fireOnProbeResponse through onRunnerCompletedEvent because of the
					// probe operation id.
					String transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_PROBE);
					ProbeVmwsRunner runner = new ProbeVmwsRunner(ownerId, transactionId, this, client); 
					_vmwsProc.addRequest(runner);
					// The active client is picked while probes are being posted. The pick reflects
					// each client's Authentication support at that moment, not the result of the
					// probe just queued. If none qualifies, selectActiveClient tries again on the
					// next operation.
					if (_activeClient == null && client.isVmwsApiSupported("Authentication")) {
						_activeClient = client;
					}
				} catch (Exception ex) {
					_log.warn("initClients() - - VmwsClient: " + client + " - probe failed with Exception: " + ex, ex);
				}
			}		
			// _probed and _configured are set even if every post threw, because the loop only logs
			// exceptions.
			_probed = true;
			_configured = true;
		}
		
		return;
	}
	
	/**
	 * Applies an updated configuration: the current credentials are carried over
	 * into the newly parsed configuration, all current clients are logged out and
	 * dropped, and the clients are re-initialized if the credentials are valid.
	 */
	private void updateConfig(CDSConfigData config) {
		// Requires a first configuration to exist. Both the new and the current server lists must
		// be non-empty before anything changes. Only then are all clients logged out and dropped,
		// the new config installed in both managers, and the clients rebuilt if the carried-over
		// credentials are valid.
		if (_log.isInfoEnabled())
			_log.info("updateConfig() - in");
		
		synchronized(_syncVmwsClient) {
			synchronized(_clientLock) {
				synchronized(_dataLock) {
					if (_vmwsConfig == null) {
						_log.warn("updateConfig() - out - Missing VMWS configuration object - initOnFirstConfig not called");
						return;
					}
					
					VmwsConfigData newConfig = new VmwsConfigData(config);
					if (newConfig == null) {
						_log.warn("updateConfig() - out - Failed to do 'new' of VmwsConfigData");
						return;
					}
					
					// The carried-over password is the encrypted one when the current config is
					// marked encrypted, otherwise the plain one. The flag is passed along so the
					// new config keeps the same form.
					String password = _vmwsConfig.getPassword();
					if (_vmwsConfig.isEncPassword())
						password = _vmwsConfig.getEncPassword();
					newConfig.setCredentials(_vmwsConfig.getUsername(), password, _vmwsConfig.isEncPassword());
		
					if (_log.isInfoEnabled())
						_log.info("updateConfig() - - VMWS config data: " + 
								"username: " + _vmwsConfig.getUsername() + ", " + 
								"password: " + (_vmwsConfig.getPassword() == null ? "null" : "<stripped>") + ", " + 
								"encPasswd: " + (_vmwsConfig.getEncPassword() == null ? "null" : "<stripped>") + ", " + 
								"isEncrypted: " + _vmwsConfig.isEncPassword() + ", " + 
								"SelPasswd: " + (password == null ? "null" : "<stripped>"));
			
					// Both list checks come before logoutAllClient. A failing update therefore
					// leaves the current clients, active client and configuration untouched.
					List newList = newConfig.getServerList();
					if (newList == null || newList.size() < 1) {
						_log.warn("updateConfig() - out - No server configured in update");
						return;
					}
					
					List oldList = _vmwsConfig.getServerList();
					if (oldList == null || oldList.size() < 1) {
						_log.warn("updateConfig() - out - No server configured in current");
						return;
					}
					
					// Log out all current VmwsClient
					logoutAllClient();
					
					// Kill current group
					_activeClient = null;
					// After this the provider has no clients until initClients succeeds below. A
					// config with invalid credentials leaves it without any.
					if (_clients != null)
						_clients.clear();
					_clients = null;
					
					// Swap and now reapply
					_vmwsConfig = newConfig;
					
					// Update _vmwsProviderFailoverManager with config
					_vmwsProviderFailoverManager.updateConfig (_vmwsConfig);

					// Update _vmwsProviderProbingFailoverManager with config
					_vmwsProviderProbingFailoverManager.updateConfig (_vmwsConfig);
					
					// Check if current credentials are set and valid
					// If yes, initialize the clients
					if (_vmwsConfig.hasValidCredentialsSet() == true) {
						if (_log.isDebugEnabled()) {
							_log.debug("updateConfig() - - Credentials are complete, initializing clients " +
									"- Username: " + _vmwsConfig.getUsername() + 
									", Password: " + (password == null ? "null" : "<stripped>") + 
									", isEncrypted: " + _vmwsConfig.isEncPassword() + 
									", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
						}
						
						// _configured is already true and stays so, which keeps later configs on
						// this update path.
						initClients();
					} else {
						_log.warn("updateConfig() - out - Credentials are incomplete, not initializing clients " +
								"- Username: " + _vmwsConfig.getUsername() + 
								", Password: " + (password == null ? "null" : "<stripped>") + 
								", isEncrypted: " + _vmwsConfig.isEncPassword() + 
								", AllowEmptyPassword: " + _vmwsConfig.allowEmptyPassword());
					}			
				}
			}
		}
		
		return;
	}

	/**
	 * Builds one client per server entry, in list order; that order decides which client
	 * selectActiveClient prefers. Returns null for a null or empty server list, and an empty list
	 * is never produced from a non-empty one.
	 */
	private List makeClientList (List serverList, String username, String password, String encPassword) {
		if (_log.isInfoEnabled())
			_log.info("makeClientList() - in");
		
		if (serverList == null || serverList.size() < 1) {
			_log.warn("makeClientList() - out - No server configured");
			return null;
		}
		
		List<VmwsClient> clients = new ArrayList<VmwsClient>();
		boolean haveCredentials = false;

		// A null or blank username means clients are created without credentials. The password
		// values are not checked here.
		if (username != null && username.trim().length() > 0)
			haveCredentials = true;

		Iterator lIt = serverList.iterator();
		while (lIt.hasNext()) {
			VmwsServerConfigData scd = (VmwsServerConfigData) lIt.next();
			// Every client is built around the shared _syncVmwsClient object, the same monitor
			// this provider holds around blocking client calls.
			VmwsClient client = new VmwsClientImpl(_syncVmwsClient);
			client.setServiceLocation(scd.getProtocol(), scd.getHost(), scd.getPort());
			if (haveCredentials == true) {
				VmwsCredentials creds = new VmwsCredentials(username, password, encPassword);
				client.setServiceCredentials(creds);
				
				if (_log.isInfoEnabled())
					_log.info("makeClientList() - - VMWS Client data: " + 
							"username: " + creds.getUsername() + ", " + 
							"password: " + (creds.getPassword() == null ? "N/A" : "Present[]"));
			}
			// Registering as both listener types sends operation results to onVmwsEvent and status
			// changes to the two status callbacks. All of them feed updateVmwsServiceStatus.
			client.addVmwsClientListener(this);
			client.addVmwsClientStatusListener(this);	// status events are used to determine whether or not to failover
			clients.add(client);
		}
		
		return clients;
	}

	/**
	 * Logs out every client in the current list under _clientLock. A null list is a no-op. It does
	 * not drop the list or clear the active client; callers do that afterwards.
	 */
	private void logoutAllClient() {
		if (_log.isInfoEnabled())
			_log.info("logoutAllClient() - in");
		
		// log out all the VmwsClients in the group
		synchronized(_clientLock) {
			if (_clients == null) {
				if (_log.isDebugEnabled())
					_log.debug("No client list.  Return.");
				return;
			}
			
			Iterator oldIt = _clients.iterator();
			while (oldIt.hasNext()) {
				VmwsClient client = (VmwsClient) oldIt.next();
				try {
					// A failing logout is logged and the loop continues, so every client gets a
					// logout attempt.
					client.logout();
				} catch (Exception ex) {
					_log.warn("logoutAllClient() - - Logout from server faile with Exception: " + ex);
				}
			}
		}
		
		if (_log.isInfoEnabled())
			_log.info("logoutAllClient() - out");
		
		return;
	}
	
	/**
	 * Selects the active client if there is none yet - the first client in the
	 * list supporting Authentication.
	 * 
	 * Returns true if an active client is available.
	 */
	private boolean selectActiveClient () {
		// Keeps an existing active client. Otherwise it scans the list in order and takes the
		// first client that reports Authentication support. For example, with clients A, B, C
		// where only B and C qualify, B is chosen at position 1.
		synchronized (_clientLock) {
			if (_activeClient == null) {
				if (_clients != null && _clients.size() > 0) {
					int i=0;
					Iterator lIt = _clients.iterator();
					VmwsClient client = null;
					// The loop condition ends the scan as soon as a client is chosen. The counter
					// i is used only in the log messages.
					while (_activeClient == null && lIt.hasNext()) {
						client = (VmwsClient) lIt.next();
						if (client.isVmwsApiSupported("Authentication")) {
							_activeClient = client;
							if (_log.isInfoEnabled())
								_log.info("selectActiveClient() - - Selected " + i + "'th Client in list: " + _activeClient);
						} else {
							if (_log.isDebugEnabled())
								_log.debug("selectActiveClient() - - Rejected " + i + "'th Client in list: " + client);
						}
						i++;
					}
				} else {
					if (_log.isInfoEnabled())
						_log.info("selectActiveClient() - - Cannot select Active Client - no list or empty, list:  " + _clients +
								"size: " + (_clients != null ? Integer.toString(_clients.size()) : "N/A"));
				}
			}
			
			if (_activeClient == null) {
				_log.warn("selectActiveClient() - out - No Active Client Selected");
				return false;
			}
		}

		return true;
	}
	
	@SuppressWarnings("unused")
	private boolean changeActiveClient () {
		// When an active client already exists this returns false and changes nothing. Only the
		// no-active-client case delegates to selectActiveClient.
		synchronized (_clientLock) {
			// always try to select active client if not already have one
			if (_activeClient == null) {
				return selectActiveClient();
			}
			
			// switching to another client in the list is not supported
			if (_clients != null && _clients.size() > 1) {
			}
			return false;
		}
	}
	
	/*
	 * Make the client of the given host the active client
	 */
	private boolean switchActiveClient (String newClient) {
		// Requires an existing active client and at least two clients. It finds the first client
		// whose isSelf matches the host, makes it active and returns true. It returns false for
		// the current host, an unknown host, or a single-client list.
		synchronized (_clientLock) {
			if (_activeClient == null)
				return false;

			// Asking to switch to the client that is already active is reported as no switch, so
			// onServerConnectionFailover does not log in again.
			if (_activeClient.isSelf(newClient)) {
				_log.warn("The current active client [" + newClient + "] is the same.  Will not switch over.");
				return false;
			}
			
			// With a single configured client there is no other client to switch to, whatever host
			// is asked for.
			if (_clients.size() > 1) {
				Iterator lIt = _clients.iterator();
				VmwsClient client = null;
				while (lIt.hasNext()) {
					client = (VmwsClient) lIt.next();
					if (!client.isSelf(newClient))
						continue;
					
					// A matching client that does not report Authentication is still made active,
					// after resetContext(). Failover therefore goes ahead even to a server that
					// does not report Authentication at that moment.
					if (client.isVmwsApiSupported("Authentication")) {
						_activeClient = client;
					} else {
						// The client does not report Authentication support; reset its context and use it anyway
						_log.warn("switchActiveClient() - Current state of this client is not support VMWS_API_AUTHENTICATION.  It could be inactive before.");
						_log.warn("Will reset the context and try to switch to it.");
						_activeClient = client;
						_activeClient.resetContext();
					}
					if (_log.isInfoEnabled())
						_log.info("switchActiveClient() - out - Found it [" + newClient + "]");
					return true;
				}
				if (_log.isInfoEnabled())
					_log.info("switchActiveClient() - out - the new client is not configured.");
				return false;
			} else {
				_log.warn("There is only one client configured - can not switch to an unconfigured client.");
				return false;
			}
		}
	}
	
	/**
	 * VMWSProvider lifecycle methods - init / destroy
	 */
	public void init() {
		// Only the first call after construction or destroy() initializes the two managers. Later
		// calls leave everything as it is.
		if (_initialized == false) {
			_initialized = true;
			
			_vmwsProviderFailoverManager.init();
			
			_vmwsProviderProbingFailoverManager.init ();
		}
	}
	
	public void destroy() {
		// Clears only the flag. Clients, configuration and the executor stay, so a later init()
		// calls the managers' init() again.
		_initialized = false;
	}
	
	/**
	 * Process system notification events sent to all providers
	 */
	public void systemEventNotification(SystemEvent sysEvent) {
	}
	
	/**
	 * Setter for the configuration data 
	 */
	public void setAdminConfigData (CDSConfigData adminData) {
		// A null config is ignored. Every other config goes through onCDSConfigChange, which
		// decides between first-time setup and update.
		if (adminData == null) {
			_log.warn("setAdminConfigData() - out - No configuration data");
			return;
		}
		
		onCDSConfigChange (adminData);
		
		synchronized (_dataLock) {
			// _setConfigDone is set here only once a configuration object has been accepted.
			if (_vmwsConfig != null)
				_setConfigDone = true;
		}
	}
	
	/**
	 * Forwards to setAdminConfigData()
	 */
	public void onAdminConfigDataChange (Object adminData) {
		if (adminData == null) {
			_log.warn("onAdminConfigDataChange() - out - No configuration data");
			return;
		}
		
		// The cast throws ClassCastException for any non-null object that is not a CDSConfigData.
		setAdminConfigData ((CDSConfigData) adminData);
	}
	
	/**
	 * Forwards to setAdminConfigData()
	 */
	public void onAdminConfigDataChange (CDSConfigData adminData) {
		if (adminData == null) {
			_log.warn("onAdminConfigDataChange() - out - No configuration data");
			return;
		}
		
		setAdminConfigData (adminData);
	}
	
	/**
	 * Handles all configuration changes: the first configuration initializes
	 * the provider, subsequent ones update it once clients are configured.
	 */
	private void onCDSConfigChange (CDSConfigData data) {
		if (data == null) {
			_log.warn("onCDSConfigChange() - out - No configuration data");
			return;
		}
		
		// The two flags are copied under _dataLock and the lock is released before the call. Both
		// targets take _clientLock first, and entering them with _dataLock held would reverse the
		// lock order.
		boolean configured = false;
		boolean serverConfigured = false;
		synchronized (_dataLock) {
			configured = _configured;
			serverConfigured = _serverConfigured;
		}
		
		if (configured == true && serverConfigured == true) {
			// update only
			updateConfig (data);
		} else {
			initOnFirstConfig (data);
		}
	}
	
	/**
	 * Return a VMWS transaction identifier for this operation
	 */
	public String reserveAsynchTransactionId(int vmwsAPIIdConstant) {
		// Serializes id reservation among this provider's callers. The generator is reached
		// through a static method.
		synchronized(_clientLock) {
			return VmwsTransactionGenerator.reserveAsynchTransactionId(vmwsAPIIdConstant);
		}
	}
	
    /** 
     * Login on the active client
     * 
     * Returns true if login is successful, false otherwise.
     * If there is no active client, the login request is remembered and
     * started once a probe succeeds.
     */
	@Override
	public boolean login (ClientID clientId) {
		if (_log.isInfoEnabled()) 
			_log.info("login() - in - ClientId: " + clientId);
		
		int loginSuccess = 0;
		// With no active client the request is remembered and false is returned.
		// fireOnProbeResponse later starts loginAsynch once any probe reports a successful service
		// status.
		if (selectActiveClient() == false) {
			_log.warn("login() - out - ClientId: " + clientId + " - No Active Client Selected");
			synchronized(_dataLock) {
				_loginRequestedWaitingForActiveClient = true;
			}
			return false;
		}

		// _syncVmwsClient, then _clientLock, following the lock order, for the blocking login on
		// the active client.
		synchronized (_syncVmwsClient) {
			synchronized (_clientLock) {
				try {
					// An exception leaves loginSuccess at 0, so the result is whatever
					// VmwsCodes.isSuccessCode(0) returns.
					loginSuccess = _activeClient.login();
				} catch (Exception opEx) {
					// Return false
				}
			}
		}
		
		if (_log.isInfoEnabled()) 
			_log.info("login() - out - ClientId: " + clientId + " - Success: " + loginSuccess);
		
		return VmwsCodes.isSuccessCode(loginSuccess);
	}
	
    /** 
     * Logout
     * 
     * Without an active client, all clients are logged out and true is returned.
     * Otherwise returns the logout result of the active client.
     */
	@Override
	public boolean logout (ClientID clientId) {
		boolean logoutSuccess = false;
		synchronized (_syncVmwsClient) {
			synchronized (_clientLock) {
				// Without an active client, every client in the list is logged out with failures
				// ignored. True is returned even when the list is null.
				if (_activeClient == null) {
					if (_clients != null) {
						for (Iterator lIt = _clients.iterator(); lIt.hasNext(); ) {
							VmwsClient client = (VmwsClient) lIt.next();
							try {
								client.logout();
							} catch (Exception opEx) {
								// Ignore
							}
						}
					}
					if (_log.isInfoEnabled())
						_log.info("logout() - out - ClientId: " + clientId + " - Default Success");
					return true;
				} else {
					try {
						// The active client's logout result is returned as is. An exception leaves
						// it false.
						logoutSuccess = _activeClient.logout();
					} catch (Exception opEx) {
						// Return false
					}
				}
			}
		}
		
		if (_log.isInfoEnabled())
			_log.info("logout() - out - ClientId: " + clientId + " - Success: " + logoutSuccess);
		
		return logoutSuccess;
	}
    
    /** 
     * Posts a login request on the active client.
     * Returns the transaction id, or null if nothing was posted.
     */
	@Override
	public String loginAsynch(ClientID clientId, String transactionId) {
		if (_log.isInfoEnabled()) 
			_log.info("loginAsynch() - in - ClientId: " + clientId);
		
		// clientId must not be null, since it is dereferenced here. A ClientID that converts to
		// null gets owner id not-provided.
		String ownerId = clientId.convertClientIDToString();
		if (ownerId == null)
			ownerId = "not-provided";

		// A caller-supplied transaction id is used unchanged. Otherwise one is reserved under the
		// AUTH API id, and a null reservation returns before anything is posted.
		if (transactionId == null) {
			transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_AUTH);
			if (transactionId == null)
				return null;	
		}

		// This is the same deferral as login(), after a transaction id may already have been
		// reserved. The probe-triggered login later uses the voice mail service client id and a
		// new transaction id, not this caller's.
		if (selectActiveClient() == false) {
			_log.warn("loginAsynch() - out - ClientId: " + clientId + " - No Active Client Selected");
			synchronized(_dataLock) {
				_loginRequestedWaitingForActiveClient = true;
			}
			return null;
		}
		
		synchronized (_clientLock) {
			LoginVmwsRunner runner = new LoginVmwsRunner(ownerId, transactionId, this, _activeClient); 
			_vmwsProc.addRequest(runner);
		}
		
		if (_log.isInfoEnabled())
			_log.info("loginAsynch() - out - ClientId: " + clientId + ", Transaction: " + transactionId + " - Posted");
		
		return transactionId;
	}
    
	/** 
     * Posts a logout request.
     * Returns the transaction id, or null if nothing was posted.
     */
	@Override
	public String logoutAsynch(ClientID clientId, String transactionId) {
		// Posts one logout runner for the active client with the given or reserved id. Without an
		// active client, it posts one runner per client with numbered ids. It returns null only
		// when reservation fails or no list exists.
		if (_log.isInfoEnabled())
			_log.info("logoutAsynch() - in - ClientId: " + clientId);
		
		String ownerId = clientId.convertClientIDToString();
		if (ownerId == null)
			ownerId = "not-provided";

		if (transactionId == null) {
			transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_AUTH);
			if (transactionId == null)
				return null;	
		}

		/* 
		 * Without an active client, a logout is posted for every client.
		 * Each gets the same transaction id with a different number extension.
		 */
		synchronized (_clientLock) {
			// Example: base id T with three clients posts T#1, T#2 and T#3 and returns T. The
			// listener therefore sees the suffixed ids, not the returned one.
			if (_activeClient == null) {
				String iterId = null;
				if (_clients != null) {
					int i = 1;
					Iterator lIt = _clients.iterator();
					while (lIt.hasNext()) {
						VmwsClient client = (VmwsClient) lIt.next();
						try {
							// Each suffixed id is logged when the next one is about to be created,
							// and the last one is logged after the loop. Ids that failed to post
							// are still logged.
							if (i > 1 && _log.isInfoEnabled())
								_log.info("logoutAsynch() - - ClientId: " + clientId + ", Transaction: " + iterId + " - Posted");
							iterId = new String(transactionId + "#" + (i++));
							LogoutVmwsRunner runner = new LogoutVmwsRunner(ownerId, iterId, this, client);
							_vmwsProc.addRequest(runner);
						} catch (Exception opEx) {
							continue;
						}
					}
					if (iterId != null) {
						if (_log.isInfoEnabled()) 
							_log.info("logoutAsynch() - out - ClientId: " + clientId + ", Transaction: " + iterId + " - Posted");
					} else {
						if (_log.isInfoEnabled())
							_log.info("logoutAsynch() - out - ClientId: " + clientId + ", No server/VmwsClient found");
					}
					// The base id is returned even when the list was empty and nothing was posted.
					return transactionId;
				} else {
					if (_log.isInfoEnabled())
						_log.info("logoutAsynch() - out - ClientId: " + clientId + ", No server/VmwsClient configured");
					return null;
				}
			} else {
				LogoutVmwsRunner runner = new LogoutVmwsRunner(ownerId, transactionId, this, _activeClient); 
				_vmwsProc.addRequest(runner);
			}
		}
		
		if (_log.isInfoEnabled()) 
			_log.info("logoutAsynch() - out - ClientId: " + clientId + ", Transaction: " + transactionId + " - Posted");
		
		return transactionId;
	}
    
    /** 
     * Determines whether a voicemail is encrypted or not, using the active client.
     */
	@Override
	public boolean isEncryptedVoicemail (InputStream secureMessageStream) {
		// Null stream or no active client gives false. Otherwise the active client answers while
		// only _clientLock is held, without _syncVmwsClient.
		if (_log.isInfoEnabled())
			_log.info("isEncryptedVoicemail() - in - SecureMessage Stream: " + secureMessageStream);
		
		if (secureMessageStream == null) {
			_log.warn("isEncryptedVoicemail() - out - Missing required argument[secureMessageStream]");
			return false;
		}
		
		if (selectActiveClient() == false) {
			_log.warn("isEncryptedVoicemail() - out - No Active Client Selected");
			return false;
		}

		// The stream is passed straight to the active client. Whatever it consumes from the stream
		// is gone for the caller.
		synchronized (_clientLock) {
			return _activeClient.isEncryptedVoicemail(secureMessageStream);
		}
	}
 	
    /** 
     * Decrypts the key synchronously.
     * Both byte arrays have to be at least 24 bytes long; the decrypted key
     * is copied into secureMessageDecKeyData.
     * 
     * Returns true if successful, false otherwise.
     */
	@Override
	public boolean decryptKey (ClientID clientId, 
			String secureMessageId, 
			byte[] secureMessageEncKeyData,
			byte[] secureMessageDecKeyData) {
		if (_log.isInfoEnabled()) 
			_log.info("decryptKey() - in - ClientId: " + clientId + ", MsgId: " + secureMessageId + ", EncKeys: " + secureMessageEncKeyData + ", DecKey: " + secureMessageDecKeyData);

		// The destination array is checked before an active client is required, and the source
		// array after. A 16-byte destination throws even with no active client, but a missing
		// source array with no active client just returns false.
		if (secureMessageDecKeyData == null || secureMessageDecKeyData.length < 24)
			throw new IllegalArgumentException(
						"Missing or Invalid argument[secureMessageDecKeyData] - Value: " + secureMessageDecKeyData + 
						", Size: " + (secureMessageDecKeyData == null ? -1 : secureMessageDecKeyData.length) + 
						" minimum expected is 24");

		int success = 0;
		
		if (selectActiveClient() == false) {
			_log.warn("decryptKey() - out - ClientId: " + clientId + " - No Active Client Selected");
			return false;
		}

		if (secureMessageEncKeyData == null || secureMessageEncKeyData.length < 24)
			throw new IllegalArgumentException(
						"Missing or Invalid argument[secureMessageEncKeyData] - Value: " + secureMessageEncKeyData + 
						", Size: " + (secureMessageEncKeyData == null ? -1 : secureMessageEncKeyData.length) + 
						" minimum expected is 24");
		
		VmwsCryptData[] inputDataArray = makeVmwsCryptData (clientId, secureMessageId, secureMessageEncKeyData);
		if (inputDataArray == null) {
			return false;
		}

		// Both arrays have one element. After the call, element 0 of the output is the only result
		// examined.
		VmwsCryptData[] outputDataArray = new VmwsCryptData[inputDataArray.length];
		outputDataArray[0] = null;
		
		try {
			// _syncVmwsClient, then _clientLock, as in login(), around the blocking decrypt on the
			// active client.
			synchronized (_syncVmwsClient) {
				synchronized (_clientLock) {
					success = _activeClient.decryptKeys(inputDataArray, outputDataArray);
				}						
			}	
			
			// The result is inspected only on a success code. A missing result object, a null blob
			// or an empty blob replaces the code with -5 before the final isSuccessCode check.
			if (VmwsCodes.isSuccessCode(success) == true) {
				if (outputDataArray[0] != null) {
					if (outputDataArray[0].blob != null && outputDataArray[0].blob.length > 0) {
						// Copies exactly secureMessageDecKeyData.length bytes. A result blob
						// shorter than that throws IndexOutOfBoundsException, which the catch
						// below logs and reports as a failure.
						System.arraycopy(outputDataArray[0].blob, 0, secureMessageDecKeyData, 0, secureMessageDecKeyData.length);
					} else {
						if (outputDataArray[0] == null)			_log.error("decrpytKey() - - Result data missing");
						else if (outputDataArray[0].blob == null)	_log.error("decrpytKey() - - Result blob missing");
						else if (outputDataArray[0].blob.length < 1)	_log.error("decrpytKey() - - Result blob too small");
						success = -5;
					}
				} else {
					if (outputDataArray[0] == null)			_log.error("decrpytKey() - - Result data missing");
					
					success = -5;
				}
			}
		} catch (Exception opEx) {
			// Any exception, including one from the copy above, is logged and replaces the code
			// with -5.
			_log.error("decryptKey() - out - Exception during operation: " + opEx, opEx);
			success = -5;
		}
		
		if (_log.isInfoEnabled())
			_log.info("decryptKey() - out - ClientId: " + clientId + " - Success: " + success + "[" + VmwsCodes.isSuccessCode(success) + "]");
		
		return VmwsCodes.isSuccessCode(success);
	}
	
    /** 
     * Decrypts synchronously from a stream.  The decrypted data is written
     * to decryptedWaveStream, which must not be null.
     * 
     * Returns true if successful, false otherwise.
     */
	@Override
	public boolean decryptKey (ClientID clientId, 
			String secureMessageId, 
			InputStream secureMessageWaveStream,
			OutputStream decryptedWaveStream) {
		if (_log.isInfoEnabled()) 
			_log.info("decryptKey() - in - ClientId: " + clientId + ", MsgId: " + secureMessageId + ", EncKeysStream: " + secureMessageWaveStream + ", DecWaveStream: " + decryptedWaveStream);

		// The output stream is checked first. A null input stream throws only later in
		// makeVmwsCryptStream, which is never reached when there is no active client.
		if (decryptedWaveStream == null)
			throw new IllegalArgumentException(
						"Missing or Invalid argument[decryptedWaveStream] - Value: " + decryptedWaveStream );

		int success = 0;
		if (selectActiveClient() == false) {
			_log.warn("decryptKey() - out - ClientId: " + clientId + " - No Active Client Selected");
			return false;
		}

		VmwsCryptStream[] encWaveStreams = makeVmwsCryptStream(clientId, secureMessageId, secureMessageWaveStream);
		if (encWaveStreams == null) {
			return false;
		}

		VmwsCryptStream[] decWaveStreams = new VmwsCryptStream[encWaveStreams.length];
		decWaveStreams[0] = null;
		
		try {
			synchronized (_syncVmwsClient) {
				synchronized (_clientLock) {
					success = _activeClient.decryptKeys(encWaveStreams, decWaveStreams);
				}						
			}

			if (VmwsCodes.isSuccessCode(success) == true) {
				if (decWaveStreams[0] != null) {
					if (decWaveStreams[0].iStream != null) {
						// Copies one byte per read() until -1, then closes the decrypted input
						// stream. decryptedWaveStream is written but neither flushed nor closed,
						// so it stays with the caller.
						for (int readByte = decWaveStreams[0].iStream.read(); readByte != -1; readByte = decWaveStreams[0].iStream.read()) {
							decryptedWaveStream.write(readByte);
						}
						decWaveStreams[0].iStream.close();
					} else {
						if (decWaveStreams[0] == null)			_log.error("decryptKey() - - Result data missing");
						else if (decWaveStreams[0].iStream == null)	_log.error("decryptKey() - - Result stream missing");
						success = -5;
					}
				} else {
					if (decWaveStreams[0] == null)			_log.error("decryptKey() - - Result data missing");
					
					success = -5;
				}
			}
		} catch (Exception opEx) {
			_log.error("decryptKey() - out - Exception during operation: " + opEx, opEx);
			success = -5;
		}
		
		if (_log.isInfoEnabled())
			_log.info("decryptKey() - out - ClientId: " + clientId + " - Success: " + success + "[" + VmwsCodes.isSuccessCode(success) + "]");
		
		return VmwsCodes.isSuccessCode(success);
	}
	
	/**
	 * Wraps one encrypted key in a one-element array. The minimum length is checked again here
	 * because decryptKeyAsynch reaches this method without any earlier check, so a key of 23 bytes
	 * throws IllegalArgumentException.
	 */
	private VmwsCryptData[] makeVmwsCryptData(ClientID clientId, String secureMessageId, byte[] secureMessageEncKeyData) {
		if (secureMessageEncKeyData == null || secureMessageEncKeyData.length < 24)
			throw new IllegalArgumentException(
					"Missing or Invalid argument[secureMessageEncKeyData] - Value: " + secureMessageEncKeyData + 
					", Size: " + (secureMessageEncKeyData == null ? -1 : secureMessageEncKeyData.length) + 
					" minimum expected is 24");
		
		// Fall back to the client id as reference name
		if (secureMessageId == null || secureMessageId.length() < 1) {
			// A null or empty message id falls back to the client id string as reference name.
			// clientId must then be non-null.
			secureMessageId = clientId.convertClientIDToString();
		}
		VmwsCryptData[] inputDataArray = new VmwsCryptData[1];
		inputDataArray[0] = new VmwsCryptData();
		inputDataArray[0].refName = secureMessageId;
		// The caller's array is stored by reference, not copied. Changing it before an
		// asynchronous runner executes changes what gets decrypted.
		inputDataArray[0].blob = secureMessageEncKeyData;

		return inputDataArray;
	}

	/** 
     * Posts a key decryption request.  The byte array secureMessageEncKeyData has to be at least 24 bytes long.
     * 
     * Returns the transaction id, or null if nothing was posted.  The result is delivered
     * through the VmwsProviderListener message encryption response.
     */
	@Override
	public String decryptKeyAsynch (ClientID clientId, 
			String transactionId, 
			String secureMessageId, 
			byte[] secureMessageEncKeyData) {
		// Order matters for callers: no active client returns null first, then an id is reserved.
		// Only after that does makeVmwsCryptData validate the key, so a short key throws after an
		// id was already reserved.
		if (_log.isInfoEnabled())
			_log.info("decryptKeyAsynch() - in - ClientId: " + clientId + ", MsgId: " + secureMessageId + ", EncKeys: " + secureMessageEncKeyData);
		
		if (selectActiveClient() == false) {
			_log.warn("decryptKeyAsynch() - out - ClientId: " + clientId + " - No Active Client Selected");
			return null;
		}

		String ownerId = clientId.convertClientIDToString();
		if (ownerId == null)
			ownerId = "not-provided";

		if (transactionId == null) {
			transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION);
			if (transactionId == null)
				return null;	
		}
		
		// The key length is validated here by an exception rather than by a null return.
		VmwsCryptData[] inputDataArray = makeVmwsCryptData(clientId, secureMessageId, secureMessageEncKeyData);
		if (inputDataArray == null) {
			_log.warn("decryptKeyAsynch() - out - ClientId: " + clientId + " - No encrypt data setup");
			return null;	
		}
		
		VmwsCryptData[] outputDataArray = new VmwsCryptData[inputDataArray.length];
		outputDataArray[0] = null;

		synchronized (_clientLock) {
			DecryptKeysVmwsRunner runner = new DecryptKeysVmwsRunner(ownerId, transactionId, this, _activeClient, inputDataArray, outputDataArray); 
			_vmwsProc.addRequest(runner);
		}
		
		if (_log.isInfoEnabled())
			_log.info("decryptKeyAsynch() - out - ClientId: " + clientId + ", Transaction: " + transactionId + " - Posted");
		
		return transactionId;
	}

	/**
	 * Only wraps the stream with its reference name. Nothing reads the stream here, and a null
	 * stream throws IllegalArgumentException.
	 */
	private VmwsCryptStream[] makeVmwsCryptStream(ClientID clientId, String secureMessageId, InputStream secureMessageWaveStream) {
		if (secureMessageWaveStream == null)
			throw new IllegalArgumentException(
					"Missing or Invalid argument[secureMessageWaveStream] - Value: " + secureMessageWaveStream);

		// Fall back to the client id as reference name
		if (secureMessageId == null || secureMessageId.length() < 1) {
			secureMessageId = clientId.convertClientIDToString();
		}

		VmwsCryptStream[] encWaveStreams = new VmwsCryptStream[1];
		encWaveStreams[0] = new VmwsCryptStream();
		// The caller's stream object itself is stored. Reading it happens wherever the crypt
		// stream is later consumed.
		encWaveStreams[0].iStream = secureMessageWaveStream;
		encWaveStreams[0].refName = secureMessageId;

		return encWaveStreams;
	}
	
	/** 
	 * Posts a stream decryption request.
	 * 
	 * Returns the transaction id, or null if nothing was posted.  The result is delivered
	 * through the VmwsProviderListener message encryption response.
	 */
	@Override
	public String decryptKeyAsynch (ClientID clientId,
							String transactionId,
							String secureMessageId, 
							InputStream secureMessageWaveStream) {
		// Follows the same order as the byte-array variant: active client check, owner id,
		// transaction id reservation, and then validation of the stream, which may throw after the
		// id is reserved.
		if (_log.isInfoEnabled()) 
			_log.info("decryptKeyAsynch() - in - ClientId: " + clientId + ", MsgId: " + secureMessageId + ", EncKeysStream: " + secureMessageWaveStream);

		if (selectActiveClient() == false) {
			_log.warn("decryptKeyAsynch() - out - ClientId: " + clientId + " - No Active Client Selected");
			return null;
		}

		String ownerId = clientId.convertClientIDToString();
		if (ownerId == null)
			ownerId = "not-provided";

		if (transactionId == null) {
			transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION);
			if (transactionId == null)
				return null;	
		}

		// A null stream throws from makeVmwsCryptStream rather than returning null.
		VmwsCryptStream[] encWaveStreams = makeVmwsCryptStream (clientId, secureMessageId, secureMessageWaveStream);
		if (encWaveStreams == null) {
			_log.warn("decryptKeyAsynch() - out - ClientId: " + clientId + " - No encrypt streams setup");
			return null;	
		}

		VmwsCryptStream[] decWaveStreams = new VmwsCryptStream[encWaveStreams.length];
		decWaveStreams[0] = null;

		synchronized (_clientLock) {
			DecryptKeysVmwsRunner runner = new DecryptKeysVmwsRunner(ownerId, transactionId, this, _activeClient, encWaveStreams, decWaveStreams); 
			_vmwsProc.addRequest(runner);
		}
		
		if (_log.isInfoEnabled()) 
			_log.info("decryptKeyAsynch() - out - ClientId: " + clientId + ", Transaction: " + transactionId + " - Posted");
		
		return transactionId;
	}

	/**
	 * Implementation of VmwsClientListener
	 * 
	 * Received when a VMWS operation has been completed on a VmwsClient.
	 */
	@Override
	public boolean onVmwsEvent(VmwsClient client, VmwsResult result) {

		// A null result is ignored but still acknowledged with true.
		if (result == null)
			return true;
		
		boolean success = (result.operationResult == 1);
		
		int resultCode = selectResultCodeFromVmwsResult (result);
		
		// Update Service level status and notify the listeners
		updateVmwsServiceStatus (client);
		
		// Always true. The provider status update reads the client's own connection and service
		// state in updateVmwsServiceStatus rather than the fields of this result.
		return true;
	}

	/**
	 * Implementation of VmwsClientStatusListener
	 * 
	 * Received upon connection status and service status changes of a VmwsClient.
	 */
	@Override
	public boolean onVmwsConnectionStatusEvent(VmwsClient client, int status, int causeCode) {
		
		// A null client is rejected with false before any status mapping.
		if (client == null)
			return false;

		// Update Service level status and notify the listeners
		updateVmwsServiceStatus (client);
		
		return true;
	}

	@Override
	public boolean onVmwsServiceStatusEvent(VmwsClient client, int status, int causeCode) {
		if (client == null) {
			if (_log.isInfoEnabled())
				_log.info("onVmwsServiceStatusEvent() - out - Missing required argument [client]");
			return false;
		}
		
		// Update Service level status and notify the listeners
		updateVmwsServiceStatus (client);
		
		return true;
	}

	/* 
	 * Maps the client connection status, service status and cause code to a provider status
	 * and reports it through fireStatusChanged().
	 * Status events of non-active clients in connection states 1 and 2 are ignored.
	 */
	private void updateVmwsServiceStatus (VmwsClient client) {
		// Turns one client's connection status, service status and cause code into a provider
		// status and passes it with the cause code to fireStatusChanged. Service status overrides
		// come first, then the connection status mapping; for connection status 64 the result also
		// depends on the previous provider status.
		if (client == null)	{
			if (_log.isInfoEnabled())
				_log.info("updateVmwsServiceStatus() - out - Missing required argument [client]");
			return;
		}
		
		boolean moreThanOne = false;
		synchronized (_clientLock) {
			if (_clients != null && _clients.size() > 1) {
				moreThanOne = true;
			}
		}
		
		// The client's three values are read once. The mapping below works only on these copies
		// and on prevSvcStatus.
		int clientConStatus = client.getConnectionStatus();	
		int clientSvcStatus = client.getServiceStatus();	
		int clientCauseCode = client.getConnectionCause();	
		int prevSvcStatus = -1;
		synchronized (_dataLock) {
			prevSvcStatus = _prevSvcStatus;
		}

		if (_log.isDebugEnabled()) 
			_log.debug("Client[" + client.getContext().getHost() +"] " +
					"Mapping client status to provider status " +
					"[client old conn status=" + VmwsConstantsUtils.vmwsConnectionStatusToString(client.getConnectionStatusPrevious()) + 
					"[" + client.getConnectionStatusPrevious() + "], " +
					"client new conn status=" + VmwsConstantsUtils.vmwsConnectionStatusToString(clientConStatus) + 
					"[" + clientConStatus + "], " +
					"client service status=" + VmwsCodes.toString(clientSvcStatus) + ", " +
					"cause code=" + VmwsCodes.toString(clientCauseCode) + ", " +
					"old provider status=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (prevSvcStatus) +
					"[" + prevSvcStatus + "]");

		
		/*
		 * Only report these states for the active client
		 */
		if ((clientConStatus == 1) || (clientConStatus == 2)) {
			// Connection states 1 and 2 reported by any client other than the active one end here,
			// so they never move the provider status. With no active client, the host is compared
			// with an empty string.
			String probingClientHostname = client.getContext().getHost();
			String activeClientHostname = "";
			if (_activeClient != null)
				activeClientHostname = _activeClient.getContext().getHost();
			
			if (probingClientHostname.compareTo(activeClientHostname) != 0) {
				if (_log.isDebugEnabled())
					_log.debug(" - out - Probe status is reporting for non-active client: " + probingClientHostname);
				return;
			}
		}
		
		/*
		 * Directly map some service status values first.
		 */
		int serverStatus = 0;
		// These service statuses win over any connection status: 603 and 604 give provider status
		// 8, and 608 gives 1.
		switch (clientSvcStatus) {
			case 603:
			case 604:
				serverStatus = 8;
				break;
			case 608:
				serverStatus = 1;
				break;
			default:
				break;
		}
		
		// Example: connection status 8 gives 4, which convertToServerHealthInfo reports as
		// Connected. Connection statuses 1 and 4 give 2, 16 gives 32, and 32 gives 64.
		if (serverStatus == 0) {
			/*
			 * Map the connection status to serverStatus
			 */
			switch (clientConStatus) {
				case 1:
				case 4:
					serverStatus = 2;
					break;
				case 2:
					// Connection status 2 gives 1 for service type Unknown and 2 for a success
					// cause code. Otherwise it stays 0.
					if (client.getServiceType().equals("Unknown")) {
						serverStatus = 1;
					} else if (VmwsCodes.isSuccessCode (clientCauseCode)) {
						serverStatus = 2;
					}
					break;
				case 8:
					serverStatus = 4;
					break;
				case 16:
					serverStatus = 32;
					break;
				case 32:
					serverStatus = 64;
					break;
				case 64:
					// depends on the previous provider status
					int lastConnectionStatus = client.getConnectionStatusPrevious();
					switch (prevSvcStatus) {
						case 0:
							if ((lastConnectionStatus == 1) ||
								(lastConnectionStatus == 2) ||
								(lastConnectionStatus == 4)) {
								if (client.getServiceType().equals("Unknown")) {
									serverStatus = 1;
								} else {
									serverStatus = 16;
								}
							}
							break;
						case 1:
							serverStatus = 1;
							break;
						case 2:
						case 4:
							serverStatus = 16;
							break;
						case 8:
							serverStatus = 8;
							break;
						case 32:
						case 64:
							serverStatus = 128;
							break;
						default:
							serverStatus = prevSvcStatus;
							break;
						}
					break;
				// Connection statuses not listed leave the provider status at 0.
				default:
					break;
			}
		}
		
		if (_log.isDebugEnabled())
			_log.debug("fireStatusChanged " +
					"[provider status=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (serverStatus) + ", " +
					"cause code=" + VmwsCodes.toString(clientCauseCode) + "]");

		/**
		 * Report to listener and exit
		 */
		fireStatusChanged (serverStatus, clientCauseCode);
		
		return;
	}

	/**
	 * Stores the hint as the new provider status with its reason. On a real change it records the
	 * old value in _prevSvcStatus, notifies listeners and clears _serverHealthReported. Either way
	 * it then pushes health information outside _dataLock.
	 */
	private void fireStatusChanged (int statusHint, int reasonCode) {
		int reportStatus;
		int reportReason;
	  
		synchronized (_dataLock) {
			int curStatus = _serviceStatus;
			int curReason = _serviceReason;

			if (_log.isDebugEnabled())
				_log.debug("fireStatusChanged " +
					   "[old provider status=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (curStatus) + "[" + curStatus + "], " +
					   "new provider status=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (statusHint) + "[" + statusHint + "], " +
					   "reason=" + VmwsCodes.toString(_serviceReason) + "]");
	      
			// Every case assigns the hint and reason unchanged, so after the switch _serviceStatus
			// always equals statusHint, whatever the current status.
			switch (curStatus) {
				case 0:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 1:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 2:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 4:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 8:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 16:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 32:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				case 64:
				case 128:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
				default:
					_serviceStatus = statusHint;
					_serviceReason = reasonCode;
					break;
			}
	  
			// Example: current 4, hint 16. _prevSvcStatus becomes 4, listeners get 16 and the
			// health flag is cleared. A repeated 16 fires no listener event, and its health report
			// is suppressed.
			if (curStatus != _serviceStatus) {
				_prevSvcStatus = curStatus;
				_vmwsProviderListenerManager.fireOnVmwsStatusChanged(_serviceStatus, _serviceReason);
				if (_log.isDebugEnabled())
					_log.debug("updateServerHealthInformation " +
						   "[oldstatus=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (curStatus) + "[" + curStatus + "], " +
						   "newstatus=" + VmwsProviderListenerUtils.vmwsServerConnectionStatusToString (_serviceStatus) + "[" + _serviceStatus + "], " +
						   "reason=" + VmwsCodes.toString(_serviceReason) + "[" + _serviceReason + "]");
	
				_serverHealthReported = false;
			}
	      
			reportStatus = _serviceStatus;
			reportReason = _serviceReason;
		}
		// Called after _dataLock is released, since building health info takes _clientLock and
		// must not be nested inside _dataLock.
		updateServerHealthInformation (reportStatus, reportReason);
	}

	/**
	 * Converts status and reason into health info for the active client without touching
	 * _serviceStatus. Failed authentication and encryption responses use this path directly.
	 */
	protected void updateServerHealthInformation (int status, int reason) {
		ServerHealthInfoCore serverHealthInfoCore = convertToServerHealthInfo(status, reason);
		updateServerHealthInformation (serverHealthInfoCore);						
	}
	
	/**
	 * Every non-null snapshot goes to the failover manager. setServerHealthInfo is called only for
	 * the first snapshot since the last status change, including snapshots from probe and
	 * authentication paths.
	 */
	private void updateServerHealthInformation (ServerHealthInfoCore serverHealthInfoCore) {
	    if (serverHealthInfoCore != null) {
			_vmwsProviderFailoverManager.updateServerConnectionStatusChanged(serverHealthInfoCore);
			// the server health info is only set once per status change
			if (!_serverHealthReported){
				_serverHealthReported = true;
				setServerHealthInfo (serverHealthInfoCore);
	      	} else {
	      		if (_log.isDebugEnabled())
	      			_log.debug("Already report this server health.  Skip this time.");
	      	}
		}
	  }

	
	
	// convert the provider status and reason to server health info of the active client
	private ServerHealthInfoCore convertToServerHealthInfo (int status, int reason) {

		// Returns null when there is no active client, so in that case neither the failover
		// manager nor setServerHealthInfo receives anything.
		ServerHealthInfoCore serverHealthInfoCore = new ServerHealthInfoCore (getProviderID(), ServerTypeCore.VMWSServer);
		
	    synchronized (_clientLock) {
		    VmwsClientContext curClientContext = null;
		    if (_activeClient == null) {
		    	return null;
		    }
			curClientContext = _activeClient.getContext();
	
			if (curClientContext != null) {
				// The active client's host is used both as friendly name and as address.
				serverHealthInfoCore.setValue(ServerInfoKeyCore.serverFriendlyName, curClientContext.getHost());
				serverHealthInfoCore.setValue(ServerInfoKeyCore.serverAddress, curClientContext.getHost());
				serverHealthInfoCore.setValue(ServerInfoKeyCore.serverPort, curClientContext.getPort());
				
				String transportProtocol = curClientContext.getProtocol();
				if (transportProtocol != null)
					serverHealthInfoCore.setValue(ServerInfoKeyCore.transportProtocol, transportProtocol);
			}
		}
	    
		ServerConnectionStatusCore coreStatus = ServerConnectionStatusCore.Unknown;
		CoreExceptionErrorCode coreErrorCode = null;
		
		// Status 4 maps to Connected with no error code. Status 1 always gives
		// ServiceNetworkConnectionRefused whatever the reason. 64 and 128 both give Disconnected.
		// Every other case derives the error code from the reason.
		switch (status) {
		case 0:
			coreStatus = ServerConnectionStatusCore.Unknown;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		case 1:
			coreStatus = ServerConnectionStatusCore.Unknown;
			coreErrorCode = CoreExceptionErrorCode.ServiceNetworkConnectionRefused;
			break;
		case 2:
			coreStatus = ServerConnectionStatusCore.Connecting;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		case 4:
			coreStatus = ServerConnectionStatusCore.Connected;
			coreErrorCode = null;
			break;
		case 8:
			coreStatus = ServerConnectionStatusCore.Disconnected_WaitingToRetry;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		case 16:
			coreStatus = ServerConnectionStatusCore.Disconnected;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		case 32:
			coreStatus = ServerConnectionStatusCore.Disconnecting;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		case 64:
		case 128:
			coreStatus = ServerConnectionStatusCore.Disconnected;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		default:
			coreStatus = ServerConnectionStatusCore.Unknown;
			coreErrorCode = convertConnectionStatusReasonToCoreExceptionErrorCode(reason);
			break;
		}
		
		if (_log.isDebugEnabled())
			_log.debug("Setting ServerHealthInformation" +
					"[status=" + coreStatus +", " +
					"failureCode=" + coreErrorCode + "]");
		serverHealthInfoCore.setStatus(coreStatus);
		serverHealthInfoCore.setErrorCode(coreErrorCode);
		
		return serverHealthInfoCore;
	}
	
	/**
	 * Success codes give null. Codes 100 to 599 are split by range, with 403, 404 and 503 singled
	 * out, and every other value below 600 gives NoError. Only values from 600 up, and 0 when it
	 * is not a success code, reach the switch. For example, 404 gives IOError and 631 gives
	 * ServiceCredentialsRejected.
	 */
	public CoreExceptionErrorCode convertConnectionStatusReasonToCoreExceptionErrorCode (int reason) {
		if (VmwsCodes.isSuccessCode(reason)) {
			return null;
		} else if ((reason >= 100) && (reason < 600)) {
			if ((reason >= 100) && (reason < 300))			return CoreExceptionErrorCode.NoError;
			if ((reason >= 300) && (reason < 400))			return CoreExceptionErrorCode.VoiceMailServerError;
			if ((reason >= 400) && (reason < 500)) {
				if (reason == 404)			return CoreExceptionErrorCode.IOError;
				else if (reason == 403)	return CoreExceptionErrorCode.ServiceConfigInvalid;
				else 													return CoreExceptionErrorCode.ServiceUnexpectedError;
			}
			if ((reason >= 500) && (reason < 600)) {
				if (reason == 503)		return CoreExceptionErrorCode.ServiceNetworkServerUnavailable;
				else 													return CoreExceptionErrorCode.VoiceMailServerError;
			}
		} else if ((reason > 0) && (reason < 100)) {
			return CoreExceptionErrorCode.NoError;
		} else if (reason < 0) {
			return CoreExceptionErrorCode.NoError;
		}
		
		// Any code of 600 or more that is not listed gives ServiceUnexpectedError.
		switch (reason) {
			case -1:
									return CoreExceptionErrorCode.ServiceUnexpectedError;
			case 603:
			case 604:
									return CoreExceptionErrorCode.ServiceNetworkServerUnavailable;
			case 606:
			case 631:
			case 632:
			case 633:
									return CoreExceptionErrorCode.ServiceCredentialsRejected;
			case 608:
			case 611:
									return CoreExceptionErrorCode.VoiceMailServerError;
			case 658:
									return CoreExceptionErrorCode.ServiceInternalError;
			default:
									return CoreExceptionErrorCode.ServiceUnexpectedError;
		}
	}

	

	/**
	 * Runner listener - dispatches the completed runner to the response
	 * notification matching its operation id.
	 */
	@Override
	public void onRunnerCompletedEvent(VmwsRunner runner, boolean opExecuted, boolean opSuccess) {
		// Dispatches on the runner's operation id. Probe, authentication and message encryption
		// completions are forwarded; call control and any other ids are dropped.
		if (_log.isDebugEnabled()) {
			_log.debug("Runner=" + runner.toString() + " opExecuted=" + opExecuted + " opSuccess=" + opSuccess);
		}

		switch (runner.getOperationId()) {
			case VmwsConstants.VMWS_OPID_PROBE_PROBE:
				fireOnProbeResponse (runner, opExecuted, opSuccess);
				break;
			case VmwsConstants.VMWS_OPID_AUTH_LOGON:
			case VmwsConstants.VMWS_OPID_AUTH_RELOGON:
			case VmwsConstants.VMWS_OPID_AUTH_LOGOFF:
				fireOnAuthenticationResponse (runner, opExecuted, opSuccess);
				break;
			case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
			case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
				fireOnMessageEncryptionResponse (runner, opExecuted, opSuccess);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Reports any health info the probing manager returns, always notifies listeners of the probe
	 * result, and starts a deferred login when the probed client's service status is a success
	 * code.
	 */
	private void fireOnProbeResponse (VmwsRunner runner, boolean opExecuted, boolean opSuccess) {
		if (runner == null)
			return;
		
		// The probing manager's health info goes through the same once-per-status gate as
		// status-driven reports.
		ServerHealthInfoCore serverHealthInfo = _vmwsProviderProbingFailoverManager.fireOnVmwsProbeResponse (runner.getClient());
		if (serverHealthInfo != null) {
			updateServerHealthInformation (serverHealthInfo);
		}

		// Update _vmwsProviderListenerManager regardless
		_vmwsProviderListenerManager.fireOnVmwsProbeResponse (runner.getOperationId(), 
								opSuccess, 
								runner.getResultCode(), 
								runner.getClient().getServiceType());

		// This is the service status of the client that was probed, which need not be the active
		// client.
		int serviceStatus = runner.getClient().getServiceStatus();
		boolean startLogin = false;
		// The waiting flag is tested and cleared under _dataLock, so only one deferred login
		// starts even if several probes succeed together. The login itself starts after the lock
		// is released, in keeping with the lock order.
		synchronized (_dataLock) {
			if (VmwsCodes.isSuccessCode(serviceStatus) == false) {
				if (_loginRequestedWaitingForActiveClient == true) {
					if (_log.isDebugEnabled())
						_log.debug("Got an unsuccessful probe result=" + VmwsCodes.toString(serviceStatus) + 
								".  There is a login request waiting to have an active client available.");
				}
			} else {
				if (_loginRequestedWaitingForActiveClient == true) {
					if (_log.isInfoEnabled())
						_log.info("Got a probe result successful.  There is a login request waiting to have an active client available.  Will start the login asynch now.");
					_loginRequestedWaitingForActiveClient = false;
					startLogin = true;
				}
			}
		}
		// Uses the voice mail service client id and a newly reserved transaction id, not those of
		// the original login request.
		if (startLogin)
			loginAsynch(ClientID.VOICE_MAIL_SERVICE_CLIENTID, null);
	}
	
	/**
	 * Notifies the listeners of an authentication response.
	 * A failed authentication is also reported as server health information.
	 */
	private void fireOnAuthenticationResponse (VmwsRunner runner, boolean opExecuted, boolean opSuccess) {
		// Listeners are always notified. A failed authentication is also reported as health status
		// 64, and it leaves _serviceStatus unchanged.
		if (runner == null) {
			_log.error("fireOnAuthenticationResponse() - out - Missing required argument [runner]");
			return;
		}
		
		String cId = runner.getOwnerId();
		String reqId = runner.getTransactionId();
		int opId = runner.getOperationId();
		int code = runner.getResultCode();

		if (opSuccess == false)
		{
			VmwsClient client = runner.getClient();
			_log.info("Authentication performed on host [" + 
					client.getContext().getHost() +
					"] failed.  " +
					"Result = " + VmwsCodes.toString(code) + ".  " +
					"Will update server health info.");

			// 64 is reported as Disconnected, with the result code mapped through
			// convertConnectionStatusReasonToCoreExceptionErrorCode. It is skipped if health was
			// already reported for the current status.
			int serverStatus = 64;
			int reason = code;
			updateServerHealthInformation (serverStatus, reason);
		}

	    // Sent after any health update, with the owner id and transaction id the runner was
	    // created with.
	    _vmwsProviderListenerManager.fireOnVmwsAuthenticationResponse(
	    			cId, reqId, opId, 
	    			opSuccess, code);
	}

	/**
	 * Notifies the listeners of a message encryption response.
	 * On failure a single result carrying the code is sent; on success one result
	 * per decrypted stream or data item is sent.
	 */
	private void fireOnMessageEncryptionResponse (VmwsRunner runner, boolean opExecuted, boolean opSuccess) {
		// On failure, codes that isServerDisconnected accepts are reported as health status 64,
		// and listeners get one result carrying only the code. On success, a decrypt runner's
		// streams, or else its data items, become one result each.
		if (runner == null) {
			_log.error("fireOnMessageEncryptionResponse() - out - Missing required argument [runner]");
			return;
		}
		
		String cId = runner.getOwnerId();
		String reqId = runner.getTransactionId();
		int opId = runner.getOperationId();
		int code = runner.getResultCode();
		
		VmwsMessageEncryptionResult[] meResults = null;
		if (opSuccess == false) {
			// Only the five codes listed in isServerDisconnected skip the health report. Every
			// other failure code reports 64.
			if (isServerDisconnected (code) == true) {
				int serverStatus = 64;
				int reason = code;
				if (_log.isInfoEnabled()) {
					VmwsClient client = runner.getClient();
					_log.info("fireOnMessageEncryptionResponse() - performed on host [" + 
							client.getContext().getHost() +
							"].  Operation = " + opSuccess + ".  " +
							"Result = " + VmwsCodes.toString(code) + ".  " +
							"Will update server health info.");
				}
				updateServerHealthInformation (serverStatus, reason);
			}
			
			// The failure result carries just the code; keyId, stream and blob stay unset.
			meResults = new VmwsMessageEncryptionResult[1];
			meResults[0] = new VmwsMessageEncryptionResult();
			meResults[0].code = code;
		}
		else if (runner instanceof DecryptKeysVmwsRunner)
		{
			// Decrypted streams take precedence. Data items are used only when the stream array is
			// null or empty.
			VmwsCryptStream[] decryptedStreams = ((DecryptKeysVmwsRunner)runner).getDecryptedStreams();
			VmwsCryptData[] decryptedDatas = ((DecryptKeysVmwsRunner)runner).getDecryptedDatas();
			
			if (decryptedStreams != null && decryptedStreams.length > 0) {
				meResults = new VmwsMessageEncryptionResult[decryptedStreams.length];
				for (int i=0; i<decryptedStreams.length; i++) {
					meResults[i] = new VmwsMessageEncryptionResult();
					meResults[i].keyId = decryptedStreams[i].refName;
					// Each item's own result id is converted to an int code, so items in one
					// successful response can carry different codes.
					meResults[i].code = VmwsCodes.intValue(decryptedStreams[i].resultId);
					meResults[i].iStream = decryptedStreams[i].iStream;
				}
			} else if (decryptedDatas != null && decryptedDatas.length > 0) {
				meResults = new VmwsMessageEncryptionResult[decryptedDatas.length];
				for (int i=0; i<decryptedDatas.length; i++) {
					meResults[i] = new VmwsMessageEncryptionResult();
					meResults[i].keyId = decryptedDatas[i].refName;
					meResults[i].code = VmwsCodes.intValue(decryptedDatas[i].resultId);
					// A null or empty blob leaves the result's blob unset.
					if (decryptedDatas[i].blob != null && decryptedDatas[i].blob.length > 0)
						meResults[i].blob = decryptedDatas[i].blob;
				}
			}
		}

	    // A successful response from a runner that is not a DecryptKeysVmwsRunner, or one with no
	    // results, reaches listeners with a null result array.
	    _vmwsProviderListenerManager.fireOnVmwsMessageEncryptionResponse(
	    			cId, reqId, opId, 
	    			opSuccess, code, meResults);
	}

	/**
	 * Picks the first usable source in this order: a result code string longer than three
	 * characters, a SOAP fault other than 0 and -1, a SOAP result other than 0 and -1, and finally
	 * -1 for a failed operation. Example: result code "12" is skipped and SOAP fault 500 yields
	 * 500; a successful result with nothing else yields 0.
	 */
	private int selectResultCodeFromVmwsResult(VmwsResult result) {
		int resultCode = 0;
		
		if (result.resultCode != null && result.resultCode.length() > 3)
			resultCode = VmwsCodes.intValue(result.resultCode);
		else if (result.soapFault != 0 && result.soapFault != -1)
			resultCode = result.soapFault;
		else if (result.soapResult != 0 && result.soapResult != -1)
			resultCode = result.soapResult;
		else if (result.operationResult != 1)
			resultCode = -1;
		
		return resultCode;
	}

	/**
	 * Switches the active client to the given host and logs in again on it.
	 */
	public void onServerConnectionFailover(String newHost) {
		// An empty or null host is rejected before any switch is tried.
		if (newHost == null || newHost.length() == 0) {
			_log.warn("onServerConnectionFailover - out - no new host provided.");
			return;
		}
		if (_log.isDebugEnabled())
			_log.debug("onServerConnectionFailover() - in - new host = " + newHost);
		// A login is posted only after a real switch. Asking for the current host or an unknown
		// host changes nothing.
		if (switchActiveClient(newHost) == true) {
			if (_log.isDebugEnabled())
				_log.debug("Switch over to this new host " + newHost);
			loginAsynch(ClientID.VOICE_MAIL_SERVICE_CLIENTID, null);
		}		
		
		if (_log.isDebugEnabled())
			_log.debug("onServerConnectionFailover() - out");
		
		return;
	}

	public void onServerConnectionRetry(String host) {
		if (_log.isDebugEnabled())
			_log.debug("onServerConnectionRetry() - in - host = " + host);
		// The host must match the active client's host exactly. loginAsynch is called while
		// _clientLock is held, which works because the monitor is reentrant.
		synchronized (_clientLock) {

			// Only perform this if the current client is on the right host
			VmwsClientContext currentContext = (_activeClient == null)?null:_activeClient.getContext();
			if (currentContext != null  && currentContext.getHost().equals(host)) {
				if (_log.isDebugEnabled())
					_log.debug("Perform logon again on this host " + host);
				loginAsynch(ClientID.VOICE_MAIL_SERVICE_CLIENTID, null);
			} else {
				_log.warn("No matching host on the current (active) client.  No retry logon performed.");
			}
				
		}
	}
	
	/**
	 * Posts a new probe request for the client of the given host.
	 */
	public void onProbingConnectionRetry(String host) {
		
		if (_log.isDebugEnabled())
			_log.debug("onProbingConnectionRetry() - in - on host = " + host);
		
        // Posts one probe with owner id Probe for the client whose host exactly matches. Its
        // completion follows the same path as the initial probes, including starting a deferred
        // login.
        String ownerId = "Probe";
        String transactionId = reserveAsynchTransactionId(VmwsConstants.VMWS_APIID_PROBE);
        VmwsClient client = getClient(host);
       
        ProbeVmwsRunner runner = new ProbeVmwsRunner (ownerId,
                transactionId, this, client);
        
        _vmwsProc.addRequest(runner);
		
		return;
	}
	
	/**
	 * Returns the first client whose context host equals the argument exactly, or null when none
	 * matches.
	 */
	private VmwsClient getClient(String host) {
		synchronized (_clientLock) {
			for (Iterator<VmwsClient> lIt = _clients.iterator(); lIt.hasNext(); ) {
				VmwsClient client = lIt.next();
				if (client.getContext().getHost().equals(host)) {
                    return client;
                }
			}
		}
		
		return null;
	}
	
	/**
	 * Returns false for the five listed codes and true for every other code, success codes
	 * included. Callers here pass only failure codes.
	 */
	private boolean isServerDisconnected (int failureCode) {
		switch (failureCode) {
			case 607:
			case 651:
			case 621:
			case 622:
			case 623:
				return false;
			default:
				break;
		}
		return true;
	}

}
