/*
 * Connects application requests (credentials, logon and logoff, message reads, marks and expunges,
 * admin configuration and system events) to the static VoicemailBox mailbox and the
 * VoicemailServerInfo singleton, and turns server connection reports into health records for the
 * failover manager. A login state field is set by logon and by reportServerConnectionStatus, and
 * logoff uses it to decide whether to run now or to record a pending request that a later status
 * report replays. Credential changes run on a work queue: if the server is connecting, they are
 * parked in a list and applied one per later status report. voicemailBoxLock serialises mailbox
 * access, and two further locks guard the pending logoff flag and the waiting-credentials list.
 */
package com.cisco.uc.core.provider.voicemail;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.voicemail.VoicemailServerErrorException;
import com.cisco.uc.core.common.utils.WorkQueue;
import com.cisco.uc.core.common.voicemail.DisconnectedCause;
import com.cisco.uc.core.common.voicemail.ServerConnectionState;
import com.cisco.uc.core.common.voicemail.ServerConnectionStatus;
import com.cisco.uc.core.common.voicemail.VoiceMailEventType;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.system.failover.FailoverCallbackHandler;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;
import com.cisco.uc.core.provider.common.voicemail.config.VoicemailServerConfigData;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailBox;
import com.cisco.uc.core.provider.voicemail.imap.VoicemailServerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Implementation of the VoicemailProvider API.
 */
public class VoicemailProviderImpl extends VoicemailProvider implements FailoverCallbackHandler {

    // VoiceMailBox request lock
    private final Object voicemailBoxLock = new Object();
    
    /**
     * Admin configuration kept by updateConfiguration; switchServerConfiguration and
     * getCurrentServerConfigData look up per-host server data in it.
     */
    private VoicemailConfiguration vmServerConfig = new VoicemailConfiguration();

    /**
     * An enumeration of possible login request status.
     */
    public enum LoginRequestStatus {
        /** There is no pending login request to be handled. */
        LOGIN_NONE, 
        /** There is a login request which is starting right now. */
        LOGIN_START, 
        /** There is a login request which is in progress. */
        LOGIN_IN_PROGRESS, 
        /** The login request has failed previously. */
        LOGIN_FAILED, 
        /** The login request has been completed successfully */
        LOGIN_DONE
    }
  
    /** The status of login request. */
    private LoginRequestStatus loginStatus = LoginRequestStatus.LOGIN_NONE;

    // logoff request control
    /** Whether there is a logoff request not being processed. */
    private boolean pendingLogoffRequest = false;
    /** The lock to guard the logoff request status. */
    private final Object pendingLogoffLock = new Object();

    // New credentials request
    /** A list of new credentials to be used if there is a pending login or logoff request. */
    private List<NewCredentialsSetting> newCredentailsRequestList;
    /** The lock to guard new credential request processing. */
    private final Object newCredentialsLock = new Object();
    /** The queue to process new credentials. */
    private WorkQueue vmCredsLoadingWorkQueue = new WorkQueue("VoicemailProvider-Creds-WorkQ-", 1);

    /**
     * Creates an instance of VoicemailProviderImpl using an alternate id.
     * 
     * @param providerID
     *            the ProviderID to use for this VoicemailProviderImpl instance
     */
    public VoicemailProviderImpl(ProviderID providerID) {
        // The failover manager is built and initialised in the constructor because
        // reportServerConnectionStatus and updateConfiguration call it without a null check.
        super(providerID);

        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "VoicemailProviderImpl alternate constructor.");
        }

        failoverManager = new VoicemailProviderFailoverManager(this);
        failoverManager.init();
    }

    /**
     * Creates an instance of VoicemailProviderImpl using the default ProviderID.
     */
    public VoicemailProviderImpl() {
        // Same setup as the other constructor, using a ProviderID of the voicemail provider type.
        super(new ProviderID(ProviderType.VoiceMailProviderType));

        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "VoicemailProviderImpl default constructor.");
        }

        // Start off the failover mgr
        failoverManager = new VoicemailProviderFailoverManager(this);
        failoverManager.init();
    }

    @Override
    public void destroy() {
        // Only clears the flag; it does not log off the mailbox or touch the credentials work
        // queue.
        _initialized = false;
    }

    @Override
    public void init() {
        _initialized = true;
    }

    @Override
    public void systemEventNotification(final SystemEvent event) {
        // A null event would make the enum switch below throw, so it is dropped here.
        if (event == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("SystemEventNotification - event is null.  Return.");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("SystemEventNotification - in [" + event.toString() + "]");
        }
        switch (event) {
            case IP_ADDR_CHANGE:
            // network change is not handled
                logger.info("Not support yet.");
                break;
            // A suspend goes through the normal logoff path, so during a login it becomes a
            // pending request rather than an immediate logoff.
            case SUSPEND:
                logoff();
                break;
            // A resume goes through logon, which also cancels any logoff still pending from an
            // earlier suspend.
            case RESUME:
                logon();
                break;
            default:
                if (logger.isInfoEnabled()) {
                    logger.debug(("Event not handled:" + event));
                }
                break;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("SystemEventNotification - out");
        }
    }


    @Override
    public void setAdminConfigData(CDSConfigData adminData) {
        if (logger.isDebugEnabled()) {
            logger.debug("setting the admin config data.");
        }
    	// Both the initial set and later change callbacks go through updateConfiguration, so the
    	// config, failover servers and server info are refreshed the same way.
    	updateConfiguration(adminData);
    }

    @Override
    public void onAdminConfigDataChange(CDSConfigData adminData) {
        if (logger.isDebugEnabled()) {
            logger.debug("on admin config data change callback.");
        }	    
        updateConfiguration(adminData);
    }

    /**
     * Reports the server connection status to the Voicemail Provider.
     * 
     * @param serverConnectionStatus
     *            The connection status for the server.
     */
    public void reportServerConnectionStatus(final ServerConnectionStatus serverConnectionStatus) {
        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "reportServerConnectionStatus - status = "
                    + serverConnectionStatus);
        }
        // Builds a health record from the current server name, port and transport; its status and
        // error code are filled in by the state switch below.
        ServerHealthInfoCore sinfo = new ServerHealthInfoCore(getProviderID(),
                ServerTypeCore.Mailstore);
        
    	VoicemailServerInfo serverInfo = VoicemailServerInfo.getInstance();
        sinfo.setValue(ServerInfoKeyCore.serverFriendlyName, serverInfo.getServer());
        sinfo.setValue(ServerInfoKeyCore.serverAddress, serverInfo.getServer());
        sinfo.setValue(ServerInfoKeyCore.serverPort, serverInfo.getPort());
        // Null when there is no current mailbox, and the record is published with that null value.
        sinfo.setValue(ServerInfoKeyCore.transportProtocol, getVoicemailServerTransportProtocol());

        // Besides the health status, each state also moves loginStatus; CONNECTING sets
        // LOGIN_IN_PROGRESS, which makes logoff and processWaitingLogoff defer.
        ServerConnectionState state = serverConnectionStatus.getState();
        switch (state) {
            case CONNECTED:
                loginStatus = LoginRequestStatus.LOGIN_DONE;
                sinfo.setStatus(ServerConnectionStatusCore.Connected);
                break;
            case CONNECTING:
                loginStatus = LoginRequestStatus.LOGIN_IN_PROGRESS;
                sinfo.setStatus(ServerConnectionStatusCore.Connecting);
                break;
            case DISCONNECTED:
                ServerConnectionStatusCore status = ServerConnectionStatusCore.Disconnected;
                CoreExceptionErrorCode errCode = null;

                // NONE and LOGOFF end the login as LOGIN_DONE with no error code; every other
                // cause, including unknown ones in the default branch, sets LOGIN_FAILED.
                // Configuration causes map to NotConfigured, network and server causes map to
                // Disconnected.
                switch (serverConnectionStatus.getCause()) {
                    case NONE:
                        // Reported as Unknown rather than Disconnected, so the failover manager is
                        // not told about this disconnect.
                        status = ServerConnectionStatusCore.Unknown;
                        loginStatus = LoginRequestStatus.LOGIN_DONE;
                        break;
                    case LOGOFF:
                        status = ServerConnectionStatusCore.Disconnected;
                        loginStatus = LoginRequestStatus.LOGIN_DONE;
                        break;
                    case NO_USERNAME:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceCredentialsNoUsername;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                     case NO_PASSWORD:
                       status = ServerConnectionStatusCore.Disconnected;
                       errCode = CoreExceptionErrorCode.ServiceCredentialsNoPassword;
                       loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case NO_HOST:
                        status = ServerConnectionStatusCore.NotConfigured;
                        errCode = CoreExceptionErrorCode.ServiceConfigNoHost;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case NO_PORT:
                        status = ServerConnectionStatusCore.NotConfigured;
                        errCode = CoreExceptionErrorCode.ServiceConfigNoPort;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case BAD_PORT:
                        status = ServerConnectionStatusCore.NotConfigured;
                        errCode = CoreExceptionErrorCode.ServiceConfigInvalid;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case PORT_REQUIRES_SECURED_CONN:
                        status = ServerConnectionStatusCore.NotConfigured;
                        errCode = CoreExceptionErrorCode.ServiceConfigInvalid;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case NO_NETWORK:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceNetworkUnavailable;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case HOST_UNRECOGNIZED:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceNetworkHostUnknown;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case HOST_UNREACHABLE:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceNetworkHostUnreachable;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case UNSUPPORTED_SERVER:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.VoiceMailServerNotSupported;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case SERVER_UNAVAILABLE:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceNetworkServerUnavailable;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case CONNECTION_REFUSED:
                        status = ServerConnectionStatusCore.Disconnected;
                        errCode = CoreExceptionErrorCode.ServiceNetworkConnectionRefused;
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
                        break;
                    case SERVER_REJECTED:
                        // Rejected credentials are reported as LastConnectSucceeded, not
                        // Disconnected, so this cause does not reach
                        // failoverManager.onDisconnected below.
                        status = ServerConnectionStatusCore.LastConnectSucceeded;
							errCode = CoreExceptionErrorCode.ServiceCredentialsRejected;
							loginStatus = LoginRequestStatus.LOGIN_FAILED;
						break;
					case UNEXPECTED_ERROR:
						status = ServerConnectionStatusCore.Disconnected;
						errCode = CoreExceptionErrorCode.ServiceUnexpectedError;
						loginStatus = LoginRequestStatus.LOGIN_FAILED;
						break;
					case NO_FOLDER:
						status = ServerConnectionStatusCore.Disconnected;
						errCode = CoreExceptionErrorCode.VoiceMailServerNoFolder;
						loginStatus = LoginRequestStatus.LOGIN_FAILED;
						break;
					default:
						// An unknown cause fails the login; it gets an error code here only if the
						// report is flagged as an error.
						logger.warn("Unhandled DisconnectedCause: " + serverConnectionStatus.getCause() + ", for State: " + serverConnectionStatus.getStatusMessage());
						if (serverConnectionStatus.getErrorState()) {
							errCode = CoreExceptionErrorCode.ServiceUnexpectedError;
					}
                        loginStatus = LoginRequestStatus.LOGIN_FAILED;
						break;
				}

				// Ensures that a report flagged as an error always carries an error code; for
				// example cause NONE with getErrorState true ends as status Unknown with
				// ServiceUnexpectedError.
				if (errCode == null && serverConnectionStatus.getErrorState()) {
					logger.warn("No Error Code selected when status is in failure mode - Status: "
									+ serverConnectionStatus + ", State: "
									+ serverConnectionStatus.getStatusMessage() + " | " + status
									+ ", Cause: " + serverConnectionStatus.getCause());
					errCode = CoreExceptionErrorCode.ServiceUnexpectedError;
				}

				sinfo.setStatus(status);
				sinfo.setErrorCode(errCode);
				break;
			// Any other state, such as NONE, leaves loginStatus unchanged and the record's status
			// unset, so neither failover callback fires.
			default:
				logger.warn("Unhandled ServerConnectionState: " + state + ", Status: "
						+ serverConnectionStatus);
		} // switch state

		// Only Connected and Disconnected reach the failover manager; Connecting, Unknown,
		// NotConfigured and LastConnectSucceeded do not.
		if (sinfo.getStatus() == ServerConnectionStatusCore.Connected) {
			failoverManager.onConnected(sinfo);
		} else if (sinfo.getStatus() == ServerConnectionStatusCore.Disconnected) {
			failoverManager.onDisconnected(sinfo);
		}

		logger.debug("Set the server health info: " + sinfo);
		try {
			// A failure to publish is logged and swallowed so the replay of waiting requests below
			// still runs.
			setServerHealthInfo(sinfo);
		} catch (Exception e) {
			logger.warn("Exception while repoting server health info", e);
		}

		// Waiting credentials take priority over a pending logoff, and only one of them is handled
		// per report; a pending logoff waits for a later report once the credential list is empty.
		if (isNewCredsWaiting()) {
			processNewCredentialsOnWaiting(state);
		} else if (isLogoffWaiting()) {
			processWaitingLogoff(state, loginStatus);
		}

	}

	@Override
	public boolean isConnected() {
		VoicemailBox mailbox = VoicemailBox.getCurrentMailbox();
		// No mailbox means not connected; otherwise the mailbox's numeric status is compared with
		// 3.
		return (mailbox == null) ? false : (mailbox.getStatus() == 3);
	}

	@Override
	public synchronized void addListener(VoicemailProviderEventListener listener) {
		// The listener manager is created lazily under the instance monitor; removeListener and
		// getServerStatus use listenerManager directly, so they need a prior addListener.
		if (listenerManager == null) {
			listenerManager = new VoicemailProviderListenerManager(this);
		}
		listenerManager.addVoicemailProviderListener(listener);
	}

	@Override
	public void removeListener(VoicemailProviderEventListener listener) {
		// Uses the manager created by addListener.
		listenerManager.removeVoicemailProviderListener(listener);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This implementation will watch for and filter out duplicate sets of either the userName or password credentials.
	 */
	@Override
	public void setCredentials(String userName, String password) {
        // Duplicate credentials are filtered by isCredentialsChanged; a real change is handed to
        // the work queue, so the caller returns without waiting for voicemailBoxLock.
        VoicemailServerInfo vmInfo = VoicemailServerInfo.getInstance();

        if (logger.isDebugEnabled()) {
            String oldUser = vmInfo.getUser();
            String oldPwd = vmInfo.getPassword();
            // Passwords are logged only as null or as a placeholder, never in clear text.
            logger.debug("Set Credentials.  New: " + userName + "[password="
                    + ((password == null) ? "null" : "<stripped>") + "] -- Old: " + oldUser
                    + "[password=" + ((oldPwd == null) ? "null" : "<stripped>") + "]");
        }
        if (vmInfo.isCredentialsChanged(userName, password)) {
            vmCredsLoadingWorkQueue.enqueue(new NewCredentialsExecutor(userName, password));
        }
    }

    /**
     * Sets the voicemail credentials only when there are no credentials yet. If credentials have been entered already,
     * this call is ignored.
     */
    @Override
    public void setInitialCredentials(String userName, String password) {
        // Unlike setCredentials, this path writes straight to VoicemailServerInfo with no queue,
        // no connection check and no account change.
        VoicemailServerInfo vmInfo = VoicemailServerInfo.getInstance();
        String oldUser = vmInfo.getUser();
        String oldPwd = vmInfo.getPassword();
        if (logger.isDebugEnabled()) {
            logger.debug("in - Set Initial Credentials.  New: " + userName + "[password="
					+ ((password == null) ? "null" : "<stripped>") + "] -- Old: " + oldUser
                    + "[password=" + ((oldPwd == null) ? "null" : "<stripped>") + "]");
        }

		// if old stored credential is null, set credential directly without going queue.
		if ((oldUser == null) && (oldPwd == null)) {
			// Only when both stored values are null; if either a user or a password already exists
			// the request is ignored.
			if (vmInfo.isCredentialsChanged(userName, password)) {
				vmInfo.onCredentialChange(userName, password);
				logger.info("out - Set Initial Credentials - Username: " + userName + " [password="
						+ ((password == null) ? "null" : "<stripped>") + "]");
			} else {
                logger.info("out - credentials not changed.");
            }
        } else {
            logger.warn("out - Prior credentials exists; ignore request");
        }
    }

    /**
     * A parked credential pair held in newCredentailsRequestList until
     * processNewCredentialsOnWaiting replays it.
     */
    private class NewCredentialsSetting {
        String newUser;
        String newPassword;

        public NewCredentialsSetting(String user, String password) {
            this.newUser = user;
            this.newPassword = password;
        }
    }

    /**
     * Add the given user and password as new credentails.
     */
    private void addToNewCredRequestedList(String user, String password) {
        // The list is created on first use; besides the synchronized wrapper, every read and write
        // in this class also holds newCredentialsLock.
        synchronized (newCredentialsLock) {
            if (newCredentailsRequestList == null) {
                newCredentailsRequestList = Collections.synchronizedList(new ArrayList<NewCredentialsSetting>());
            }
            newCredentailsRequestList.add(new NewCredentialsSetting(user, password));
        }
    }

    private boolean isNewCredsWaiting() {
        synchronized (newCredentialsLock) {
            // A list that was never created and an empty list both mean nothing is waiting.
            return (newCredentailsRequestList != null) && (newCredentailsRequestList.size() > 0);
        }
    }

    private boolean isLogoffWaiting() {
        synchronized (pendingLogoffLock) {
            // Read under the same lock that logon and logoff use to write the flag.
            return pendingLogoffRequest;
        }
    }

    /**
     * Processes the oldest waiting new credentials request once the connection is no longer connecting.
     */
    private void processNewCredentialsOnWaiting(ServerConnectionState state) {
        if (logger.isDebugEnabled()) {
            logger.debug("processNewCredentialsOnWaiting() - in - server connection state = " + state);
        }

        // Returns when nothing waits, which also keeps iter.next below from running on an empty or
        // uncreated list.
        if (isNewCredsWaiting() == false) {
            return;
        }

        synchronized (newCredentialsLock) {
            // While still connecting, every request stays parked. Otherwise only the oldest is
            // taken: with A then B parked, the next non-connecting report applies A and a later
            // one applies B.
            if (state != ServerConnectionState.CONNECTING) {
                // Take the first waiting request.
                Iterator<NewCredentialsSetting> iter = newCredentailsRequestList.iterator();
                NewCredentialsSetting newCreds = iter.next();
                // NewCredentialsSetting does not override equals, so this removes exactly the
                // entry returned by the iterator.
                newCredentailsRequestList.remove(newCreds);

                // Stored at once and then re-run through NewCredentialsExecutor, which reads the
                // status again and decides whether an account change is needed.
                VoicemailServerInfo.getInstance().onCredentialChange(newCreds.newUser,
                        newCreds.newPassword);

                vmCredsLoadingWorkQueue.enqueue(new NewCredentialsExecutor(newCreds.newUser,
                        newCreds.newPassword));
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("processNewCredentialsOnWaiting() - out");
        }
    }

    private void processWaitingLogoff(ServerConnectionState state, LoginRequestStatus loginStatus) {
        // Guards against a call when logon or logoff has already cleared the flag.
        if (!isLogoffWaiting()) {
            logger.warn("out - No pending logoff request to handle");
            // bypass if there is no pending
            return;
        }

        // Do logoff only if login has stopped.
        if (loginStatus.equals(LoginRequestStatus.LOGIN_START) || loginStatus.equals(LoginRequestStatus.LOGIN_IN_PROGRESS)) {
			// Still logging in: the flag stays set and the next status report tries again.
			logger.info("out - pending logoff request cannot be performed yet: ServerConnection[" + state + "], LoginRequest["
					+ loginStatus + "]");
            return;
        } else {
            // For LOGIN_NONE, LOGIN_FAILED or LOGIN_DONE, logoff checks loginStatus again under
            // voicemailBoxLock, clears the flag and logs the mailbox off.
            logoff();
        }
    }

    /**
     * Runs the new credentials request for VoicemailServerInfo.
     */
    private class NewCredentialsExecutor implements Runnable {
        /**
         * Runs on vmCredsLoadingWorkQueue; it applies the credentials, or parks them while
         * connecting, and then triggers a re-login when the current connection needs it.
         */
        String user;
        String password;

        public NewCredentialsExecutor(String user, String password) {
            this.user = user;
            this.password = password;
        }

        @Override
        public void run() {
            logger.info("in - NewCredentialsExecutor[username=" + user + ", [password="
                    + ((password == null) ? "-1" : "<stripped>") + "]");

            boolean needAccountChange = false;
            ServerConnectionStatus status = null;
            ServerConnectionState state = null;

            // The status read and the credential write happen under voicemailBoxLock, so they
            // cannot interleave with logon, logoff or mailbox reads.
            synchronized (voicemailBoxLock) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Fetching status");
                }
                status = getServerStatus();
                if (logger.isDebugEnabled()) {
                    logger.debug("Current connection status and state: " + status);
                }

                // With no status to judge, the credentials are only stored and no re-login is
                // attempted.
                if (status == null) {
                    VoicemailServerInfo.getInstance().onCredentialChange(user, password);
					logger.info("out - no connection status, applied credentials");
                    return;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Fetching state");
                }

                state = status.getState();
                // Credentials are not applied during CONNECTING; they are parked and applied by
                // processNewCredentialsOnWaiting after a later status report.
                if (state == ServerConnectionState.CONNECTING) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Current connection state is CONNECTING.  Will wait to bypass this state then apply the new credentials.");
                    }
                    addToNewCredRequestedList(user, password);
					logger.info("out - Current connection state is CONNECTING. Added change to waiting list.");
                    return;
                } else if (state == ServerConnectionState.NONE) {
                    // No connection attempt yet, so storing the credentials is enough and no
                    // account change follows.
                    VoicemailServerInfo.getInstance().onCredentialChange(user, password);
					logger.info("out - no logon state yet, applied credentials");
                    return;
                }
                // For any other state the credentials are stored now, and the account-change
                // decision below runs after the lock is released.
                VoicemailServerInfo.getInstance().onCredentialChange(user, password);
                logger.info("Applied credentials");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Checking if account change is required");
            }
            // CONNECTED re-logs in with the new credentials. DISCONNECTED re-logs in only after an
            // error, so a SERVER_REJECTED disconnect is retried with the new pair, while LOGOFF or
            // NONE leave the mailbox logged off.
            if (state == ServerConnectionState.CONNECTED) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Current connection state is CONNECTED");
                }
                needAccountChange = true;
            } else if (state == ServerConnectionState.DISCONNECTED) {
                DisconnectedCause cause = status.getCause();
                if (logger.isDebugEnabled()) {
                    logger.debug("Current connection state is DISCONNECTED, cause is " + cause);
                }
                if (cause == DisconnectedCause.LOGOFF 
                        || cause == DisconnectedCause.NONE) {
                    // No account change after a logoff or without a known disconnect cause.
                } else {
                    needAccountChange = true;
                }
            }

            if (needAccountChange) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Do account change now.");
                }
                // accountChanged takes voicemailBoxLock on its own.
                accountChanged();
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("out - No account change.");
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation will watch for and filter out duplicate logon requests.
     */
    @Override
    public void logon() {
        if (logger.isDebugEnabled()) {
            logger.debug("logon() - in");
        }
        // Held for the whole logon, so logon, logoff and credential application cannot interleave.
        synchronized (voicemailBoxLock) {
            try {
                // Remove the logoff pending request immediately since the login command is an override.
                synchronized (pendingLogoffLock) {
                    // Cleared first so that a logon cancels any logoff that was deferred during an
                    // earlier login.
                    pendingLogoffRequest = false;
                }
    
                // Skip logon while a login is already in progress.
                if (loginStatus == LoginRequestStatus.LOGIN_START
                        || loginStatus == LoginRequestStatus.LOGIN_IN_PROGRESS) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("The logon is in progress.");
                    }
                } else {
                    // Set it to the started state and will stay in this state until logon call returns.
                    loginStatus = LoginRequestStatus.LOGIN_START;
                    // LOGIN_START stays until a status report moves it to LOGIN_IN_PROGRESS,
                    // LOGIN_DONE or LOGIN_FAILED; a repeat logon meanwhile is skipped by the check
                    // above.
                    VoicemailBox.logon();
                }
            } catch (Throwable t) {
                // Any Throwable is logged and not rethrown; LOGIN_FAILED is set only when no
                // mailbox exists, so a later logon is not blocked by a stale LOGIN_START.
                logger.error(t.getMessage(), t);
                if (VoicemailBox.getCurrentMailbox() == null) { // the logon didn't complete
                    loginStatus = LoginRequestStatus.LOGIN_FAILED;
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("logon() - out");
        }
    }

    @Override
    public void logoff() {
        if (logger.isDebugEnabled()) {
            logger.debug("logoff() - in");
        }
        synchronized (voicemailBoxLock) {
            // During a login, logoff only records a pending request; processWaitingLogoff replays
            // it from a later status report once the login has stopped.
            if (loginStatus == LoginRequestStatus.LOGIN_START
                    || loginStatus == LoginRequestStatus.LOGIN_IN_PROGRESS) { // being login
                synchronized (pendingLogoffLock) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Login status [" + loginStatus
                                + "] is not allowed to logoff now. Adding Pending request.");
                    }
                    pendingLogoffRequest = true;
                }
            } else { // It doesn't require to wait for any logon event here.
                synchronized (pendingLogoffLock) {
                    // Cleared so that a later status report does not repeat this logoff.
                    pendingLogoffRequest = false;
                }
                VoicemailBox.logoff();
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("logoff() - out");
        }
    }

    private void accountChanged() {
        // Skipped when there is no mailbox, unless the last login failed; in that case
        // onAccountChanged still runs, so a failed first login is retried with the new
        // credentials.
        if (VoicemailBox.getCurrentMailbox() == null
                && loginStatus != LoginRequestStatus.LOGIN_FAILED) {
            if (logger.isDebugEnabled()) {
                logger.debug("There is no logon yet.  Won't do accountChanged.");
            }
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Voicemail Credentials has changed. Sending a request to logoff and login again");
        }
        try {
            synchronized (voicemailBoxLock) {
                // Runs under voicemailBoxLock; failures are logged and not passed to the caller.
                VoicemailBox.onAccountChanged();
            }
        } catch (Exception e) {
            logger.error("Failed to restart Voicemail box logon", e);
        }
    }

    @Override
    public List<Voicemail> getVoicemails() {
        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "getVoicemails() request.");
        }
        // Returns null when there is no mailbox; otherwise it returns the mailbox's own result as
        // it is.
        List<Voicemail> vmList = null;
        synchronized (voicemailBoxLock) {
            VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
            if (vmBox != null) {
                vmList = vmBox.getVoicemails();
            }
        }
        return vmList;
    }

	@Override
	public Voicemail getVoicemail(String voicemailId) {
		if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "getVoicemail - message id = " + voicemailId);
        }

		synchronized (voicemailBoxLock) {
			VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
			if (vmBox != null) {
				// Linear search by id that returns the first match; a null id matches nothing and
				// gives null, as does a missing mailbox.
				List<Voicemail> voicemails = vmBox.getVoicemails();
				if (voicemails != null) {
					for (Voicemail voicemail : voicemails) {
						if (voicemail.getId().equals(voicemailId)) {
							return voicemail;
						}
					}
				}
			}
		}

        return null;
    }

    @Override
    public void markMessages(List<Voicemail> voicemails, VoiceMailEventType voiceMailEventType) {
        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "mark messages - number of voicemails: "
                    + (voicemails == null ? null : voicemails.size()) + " - event: "
                    + voiceMailEventType);
        }
        int voicemailSize = 0;

        // A null or empty list returns before the lock is taken.
        if ((voicemails == null) || (voicemails.size() == 0)) {
            logger.warn("Voicemail list is null or empty.  Return.");
            return;
        }
        voicemailSize = voicemails.size();
        // The lock is held for the whole loop, so the full batch is marked without other mailbox
        // calls in between.
        synchronized (voicemailBoxLock) {
            for (int i = 0; i < voicemailSize; i++) {
                Voicemail vm = voicemails.get(i);
                // Null entries are skipped.
                try {
                    if (vm != null) {
                        // Null entries are skipped; an unknown event type moves on to the next
                        // entry via continue, without the debug log.
                        switch (voiceMailEventType) {
                            case READ:
                                vm.setRead(true);
                                break;
                            case UNREAD:
                                vm.setRead(false);
                                break;
                            case DELETED:
                                vm.setDeleted(true);
                                break;
                            case UNDELETED:
                                vm.setDeleted(false);
                                break;
                            default:
                                logger.warn("Received unknown voice mail event type:"
                                        + voiceMailEventType);
                                continue;
                        }
                        if (logger.isDebugEnabled()) {
                            logger.debug("Marked message [" + vm.getId() + "] "
                                    + voiceMailEventType.toString());
                        }
                    }
                } catch (Exception e) {
                    logger.error("Failed to mark voice message [" + vm.getId() + "] "
                            + voiceMailEventType.toString(), e);
                    // The first failure is wrapped and thrown, which stops the loop; entries
                    // before it keep their new flags.
                    throw new VoicemailServerErrorException(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void expunge(List<Voicemail> voicemails) {
        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "expunge() request - number of messages: "
                    + (voicemails == null ? null : voicemails.size()));
        }

        if ((voicemails == null) || (voicemails.size() == 0)) {
            if (logger.isDebugEnabled()) {
                logger.debug("expunge() out - nothing to expunge");
            }
            return;
        }

        // Keep only the voicemails marked as deleted.
        List<Voicemail> expungeList = new ArrayList<Voicemail>();
        // Only entries already marked deleted (for example by markMessages with DELETED) are
        // passed on; others in the list are ignored.
        for (Voicemail vm : voicemails) {
            if (vm.isDeleted()) {
                expungeList.add(vm);
            }
        }

        if (expungeList.isEmpty()) {
            logger.warn("There are no 'deleted' voicemails.  Return");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG,
                    "expunge() filtered - number of messages: "
                            + (expungeList == null ? null : expungeList.size()));
        }

        synchronized (voicemailBoxLock) {
            VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
            if (vmBox != null) {
                // Servers without selective purge get nothing expunged here; there is no fallback
                // to expunging the whole mailbox.
                if (vmBox.supportPurgeSomeDeletedVoicemail()) {
                    Voicemail[] vmList = new Voicemail[expungeList.size()];
                    // Array sized to the filtered list, so toArray fills it rather than allocating
                    // a new one.
                    vmList = expungeList.toArray(vmList);
                    vmBox.expunge(vmList);
                } else {
                    logger.warn("Voicemail server does not support expunge selection of deleted voicemail");
                }
            }
        }
    }

    @Override
    public void expunge() {
        if (logger.isDebugEnabled()) {
            logger.log(Level.DEBUG, "expunge() request.");
        }
        synchronized (voicemailBoxLock) {
            VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
            if (vmBox != null) {
                // Expunges at mailbox level rather than for a chosen list; does nothing when there
                // is no mailbox.
                vmBox.expunge();
            }
        }
    }

    @Override
    public boolean supportSecureMessageAccess() {
        VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
        // Each capability check returns false when there is no mailbox yet.
        return vmBox == null ? false : vmBox.isUCXSecureConnection();
    }

    @Override
    public boolean supportPurgeSelection() {
        VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
        return vmBox == null ? false : vmBox.supportPurgeSomeDeletedVoicemail();
    }

    @Override
    public boolean supportDualFolders() {
        VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
        return vmBox == null ? false : vmBox.supportDualFoldersMode();
    }

    /**
     * Returns the VoicemailServerConnection status and state
     * 
     * @return A {@link ServerConnectionStatus} representing the current status and state of the connection to the Voicemail
     *         server.
     */
    @Override
    public ServerConnectionStatus getServerStatus() {
        // Delegates to the listener manager, which must already exist from addListener.
        return listenerManager.getServerStatus();
    }

	@Override
	public BaseServerConfigData getCurrentServerConfigData() {
		// Null when there is no mailbox; otherwise the config entry for the host currently set in
		// VoicemailServerInfo.
		VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
		if (vmBox != null) {
			VoicemailServerInfo serverInfo = VoicemailServerInfo.getInstance();
             String currentServer = serverInfo.getServer();
			return vmServerConfig.getServerConfigData(currentServer);
		}
		return null;
	}

	// For failover
	@Override
	public void onConnectionFailover(String newHost) {
		if (logger.isDebugEnabled()) {
            logger.debug("On connection failback event - in");
        }

		// The new host is stored first, so the account change below reconnects to it.
		switchServerConfiguration(newHost);

		if (logger.isDebugEnabled()) {
            logger.debug("Switch over to new connection now.");
        }

		// Only an existing mailbox is re-connected; a failure is logged at info level and not
		// rethrown.
		if (VoicemailBox.getCurrentMailbox() != null) {
            try {
                VoicemailBox.onAccountChanged();
            } catch (Exception e) {
                if (logger.isInfoEnabled()) {
                    logger.info("VoicemailBox.onAccountChanged() throws exception:\n" + e);
                }
            }
        }
		if (logger.isDebugEnabled()) {
            logger.debug("On connection failback event - out");
        }
	}

	@Override
	public void onConnectionRetry(int delayedTimer, String newHost) {
		if (logger.isDebugEnabled()) {
            logger.debug("Received on connection retry event.  Will set delayed reconnect at timer = "
                    + delayedTimer);
        }

		// Sets a reconnect delay on the current mailbox; without one the retry request is dropped.
		VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
		if (vmBox != null) {
			vmBox.setDelayedReconnect(delayedTimer);
		}
	}

    /**
     * Null when there is no mailbox.
     */
    private String getVoicemailServerTransportProtocol() {
        String proto = null;
        VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
        if (vmBox != null) {
            proto = vmBox.getTransportProtocolInString();
        }
        return proto;
    }

    private boolean isAllowedToLogin() {
        // Allowed when there is no mailbox, or when the mailbox's numeric status is 0 or 1; any
        // other value refuses.
        VoicemailBox vmBox = VoicemailBox.getCurrentMailbox();
        // if mailbox is null, then, let it through
        if (vmBox == null) {
            return true;
        } else {
            int mode = vmBox.getStatus();
            switch (mode) {
                case 0:
                case 1:
                    return true;
                default:
                    return false;
            }
        }
    }

    private boolean isLoggedIn() {
        // Delegates to the static state of VoicemailBox.
        return VoicemailBox.isLogon();
    }

	private void updateConfiguration(CDSConfigData adminData) {
        // The new admin data is merged into vmServerConfig first; everything below reads the
        // updated values.
        logger.debug("Old config: " + vmServerConfig);
		vmServerConfig.onConfigChange(adminData);
        logger.debug("New config: " + vmServerConfig);

		VoicemailServerConfigData primaryServerConfig = vmServerConfig.getPrimaryServer();
		VoicemailServerConfigData backupServerConfig = vmServerConfig.getBackupServer();

		// The failover manager always gets both primary and backup entries, either of which may be
		// null.
		failoverManager.setServerConfig(primaryServerConfig, backupServerConfig);

		VoicemailServerInfo vmServerInfo = VoicemailServerInfo.getInstance();

        String host = null;
        String port = null;

		// Primary wins; with only a backup configured the server info points at the backup host,
		// and with neither, null host and port are passed on.
		if (primaryServerConfig != null) {
			host = primaryServerConfig.getHost();
			port = primaryServerConfig.getPort();
            logger.debug("using Primary server configuration");
		} else if (backupServerConfig != null) {
			host = backupServerConfig.getHost();
			port = backupServerConfig.getPort();
            logger.debug("using Backup server configuration");
        } else {
            logger.debug("no server configured");
		}

        logger.debug("Old info: " + vmServerInfo);
        // Folder, trash folder, encryption, polling, directory, dual-folder and idle settings all
        // come from the same updated config.
        vmServerInfo.onConfigChange(host, port, vmServerConfig.getFolderName(),
                vmServerConfig.getTrashFolderName(), vmServerConfig.isEncryptedConnection(),
                vmServerConfig.getPollIntSecProp(), vmServerConfig.getVmDirName(),
                vmServerConfig.getDualFolderMode(), vmServerConfig.getIdleEnableFlag(),
                vmServerConfig.getIdleExpireTimeInMinute());
        logger.debug("New info: " + vmServerInfo);
    }

	private void switchServerConfiguration(String newHost) {
		// A null host is ignored, so the server info keeps its current host and port.
		if (newHost != null) {
			if (logger.isDebugEnabled()) {
                logger.debug("Update to use the new server now: " + newHost);
            }
			// Looks up the stored configuration entry for that host.
			VoicemailServerConfigData serverConfig = vmServerConfig.getServerConfigData(newHost);

			VoicemailServerInfo vmServerInfo = VoicemailServerInfo.getInstance();
			// Only host and port change; folder and the other connection settings stay as set by
			// updateConfiguration.
			vmServerInfo.onServerConfigChange(serverConfig.getHost(),
					serverConfig.getPort());
		}
	}
}
