/*
 * Manages one Smack XMPP connection and turns its lifecycle into provider events. connect builds a
 * configuration from the address, port and optional domain, and can put the token SASL mechanism
 * ahead of PLAIN. It then connects, tells the optional listener before login, and logs in with a
 * generated resource. After that it registers itself for connection events, refreshes the server
 * clock offset, and reports health and connected status. Failures tear the connection down, set it
 * to null and map XMPP error codes to credential, unknown-host or generic connect exceptions.
 * Closure callbacks report disconnected health, mark the last logged-in user offline and notify
 * listeners, with the connection field guarded by this object's monitor.
 */
package com.cisco.uc.core.provider.cup.connection;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.time.TimeUtils;
import com.cisco.uc.core.provider.cup.utils.XMPPUtil;
import com.cisco.uc.core.provider.cup.utils.XmppErrorCode;

import java.net.UnknownHostException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.XMPPError;

public class ConnectionManagerImpl implements ConnectionListener, ConnectionManager {

	private final Log LOGGER = LogFactory.getLog(ConnectionManagerImpl.class);
	private static final String CISCO_VTG_TOKEN = "CISCO-VTG-TOKEN";
	private static final String PLAIN = "PLAIN";
	private static final String SEE_OTHER_HOST_DISCONNECT_MESSAGE = "see-other-host";
	private static final String RESOURCE_CONFLICT_MESSAGE = "conflict";
	private static final String XCP_STREAM_ERROR_MESSAGE = "Connection is closing";
	private static final int RETRY_DELAY_TIME_MS = 1000;

	private String csfResource = null;
	private CupProviderImpl cupProvider;
	private XMPPConnection connection;
	private String serverAddress;
	private String userName;
	private String domainName;
	/**
	 * Cached clock offset: 0 until first computed, and recomputed only while isServerTimeDiffStale
	 * is true.
	 */
	private long connectedServerTimeDiffMillis = 0;
	private boolean isServerTimeDiffStale = true;
	/**
	 * When true the login string is user@domain instead of the bare user name; it is read on each
	 * connect.
	 */
	private boolean isJIDLogin = false;
	/**
	 * Set by every disconnect report and cleared by reportServerConnected, which then resends our
	 * presence; this skips the resend on a first connect.
	 */
	private boolean serverWasPreviouslyDisconnected = false;
	/**
	 * Set by the user-move and stream-error paths; only setReconnectionInProgressFinished clears
	 * it.
	 */
	private boolean reconnectionInProgress = false;
	/**
	 * Full JID reported by the server after login; reportOffline uses it and disconnect clears it
	 * to null.
	 */
	private JID lastLoginJID;

	/**
	 * Empty strings keep getDomainName and isLocalUser from seeing null before the first connect.
	 */
	public ConnectionManagerImpl(CupProviderImpl cupProviderImpl) {
		this.serverAddress = "";
		this.userName = "";
		this.domainName = "";
		this.lastLoginJID = null;
		this.isJIDLogin = false;
		cupProvider = cupProviderImpl;
	}

	public String getDomainName() {
		return this.domainName;
	}

	/**
	 * Compares the server part of the JID with the connected domain, ignoring case. "u@Dom/r"
	 * against domain "dom" gives true, while a blank JID or one without a server part gives false.
	 */
	public boolean isLocalUser(String userJID) {
		if (StringUtils.isBlank(userJID))
			return false;

		String userDomain = org.jivesoftware.smack.util.StringUtils.parseServer(userJID);
		String loggedInUserDomain = getDomainName();
		if (StringUtils.isNotBlank(userDomain) && userDomain.equalsIgnoreCase(loggedInUserDomain))
			return true;
		else
			return false;
	}

	/**
	 * Synchronized with disconnect and the connection callbacks, so only one connect runs at a
	 * time. The address, user and domain are stored before anything can fail, so the exceptions
	 * below carry the new address.
	 */
	@Override
	public synchronized void connect(final String serverAddress,
	                                 final String username,
	                                 final String password,
	                                 final int portNumber,
	                                 final NonAuthenticatedConnectionListener connectionAvailableListener,
	                                 final String ciscoOneTimePassword,
	                                 final String serverDomain)
	        throws InvalidCredentialsCoreException, UnknownHostException, FailedToConnectCoreException {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Entering connect, serverAddress: " + serverAddress + ", portNumber: " + portNumber + ", username: " + username + ", serverDomain: " + serverDomain);
		}

		this.serverAddress = serverAddress;
		this.userName = username;
		this.domainName = serverDomain;
		try {

			LOGGER.debug("Domain name after processing userURI this.domainName: " + this.domainName);
			// The token mechanism reads these static values when login builds its token, so they
			// must be set before login runs.
			SASLCiscoVTGTokenMechanism.setCiscoOneTimePassword(ciscoOneTimePassword);
			SASLCiscoVTGTokenMechanism.setServerDomain(domainName);

			ConnectionConfiguration advConnection = null;

			// With a blank domain the configuration is built without an explicit service name.
			if (StringUtils.isNotBlank(domainName)) {
				advConnection = new ConnectionConfiguration(serverAddress, portNumber, domainName);
			} else {
				advConnection = new ConnectionConfiguration(serverAddress, portNumber);
			}

			// Log all incoming and outgoing XML unless "xmpp.debug.off" is set
			try {
				// Any failure reading or setting the properties, such as a SecurityException, is
				// only logged, so debug setup cannot stop the connect.
				if (System.getProperty("xmpp.debug.off") == null) {
					System.setProperty("smack.debuggerClass", "com.cisco.uc.core.provider.debugger.SmackDebugLogger");
					advConnection.setDebuggerEnabled(true);
				}
			}
			catch (Throwable t) {
				LOGGER.debug("unable to read system properties : " + t.getMessage());
			}

			advConnection.setSASLAuthenticationEnabled(true);
			// Login sends no initial presence; reportServerConnected asks the roster manager to
			// send it after a reconnect.
			advConnection.setSendPresence(false);
			advConnection.setSocketFactory(new DirectSocketFactoryWithTimeout(5000));
			// An existing connection object is reused, so the configuration built above only takes
			// effect when a new one is created.
			if (connection == null) {
				connection = new XMPPConnection(advConnection);
			}

			// Registration is global to Smack. With a one-time password the token mechanism gets
			// priority 0 and PLAIN gets 1, so the token is preferred, and the registration stays
			// in place for later connects.
			if (!StringUtils.isEmpty(ciscoOneTimePassword)) {
				LOGGER.debug("About to add CISCO-VTG-Token as a sasl mechanism and assign 1st priority");
				SASLAuthentication.registerSASLMechanism(CISCO_VTG_TOKEN, SASLCiscoVTGTokenMechanism.class);
				SASLAuthentication.supportSASLMechanism(CISCO_VTG_TOKEN, 0);
				SASLAuthentication.supportSASLMechanism(PLAIN, 1);
			}

			TimeTracker.logStart(TimeTracker.PRESENCE_XMPP_CONNECT);
			try {
				// The finally block records the end time even when connecting throws.
				connection.connect();
			}
			finally {
				TimeTracker.logEnd(TimeTracker.PRESENCE_XMPP_CONNECT);
			}

			// Called after the socket connects but before login, so getConnection already returns
			// an unauthenticated connection.
			if (connectionAvailableListener != null) {
				connectionAvailableListener.onNonAuthenticatedConnectionAvailable();
			}

			TimeTracker.logStart(TimeTracker.PRESENCE_XMPP_LOGIN);
			try {

				// For user "u1" and domain "dom" this gives "u1@dom" when isJIDLogin is true,
				// otherwise "u1".
				String loginString = isJIDLogin ? userName + "@" + domainName : userName;
				connection.login(loginString, password, generateCSFResource());
			}
			finally {
				TimeTracker.logEnd(TimeTracker.PRESENCE_XMPP_LOGIN);
			}

			connection.addConnectionListener(this);

			cupProvider.registerSubscriptionManagerPacketFilter();

			// Recomputes the clock offset against this connection if a closure marked it stale;
			// the first connect always computes it because the flag starts true.
			updateStaleTimeDiffIfRequired();

			// report server health info to the provider
			ServerHealthInfoCore serverHealth = XMPPUtil.buildServerHealthDetails(this.connection, cupProvider.getProviderID(), ServerConnectionStatusCore.Connected,
			                                                                      CoreExceptionErrorCode.NoError);
			cupProvider.reportServerHealth(serverHealth);

			// Stored so that a later closure can report this user offline.
			setLastLoginJID(JID.create(getConnection().getUser()));

			// Runs last so listeners are told only once login, health and user are set; it also
			// resends presence after a previous disconnect.
			reportServerConnected();
		}
		catch (XMPPException xmppException) {
			// Disconnects while ignoring any error, then sets the connection to null so the next
			// connect creates a fresh one.
			if (connection != null) {
				try {
					connection.disconnect();
				}
				catch (Throwable t) {
					LOGGER.error("There was an error disconnecting from server: ", t);
				}
			}
			connection = null;
			final XMPPError error = xmppException.getXMPPError();
			LOGGER.error("Received XMPP Exception errorMessage: " + xmppException.getMessage());
			// Stays 0 when the exception carries no XMPPError, which falls through to
			// FailedToConnectCoreException.
			int errorCode = 0;
			if (error != null) {
				LOGGER.error("Received XMPP Exception errorCode: " + error.getCode() + ", errorCondition: " + error.getCondition() + "errorType: " + error.getType());
				errorCode = error.getCode();
			}

			// A not-authorized code becomes InvalidCredentialsCoreException. I/O, unknown-host and
			// 504 codes become UnknownHostException with the server address. Any other code keeps
			// the message and cause in FailedToConnectCoreException.
			if (errorCode == XmppErrorCode.NOT_AUTHORIZED.getCode()) {
				throw new InvalidCredentialsCoreException();
			}
			else if (errorCode == XmppErrorCode.IO_EXCEPTION.getCode() || errorCode == XmppErrorCode.UNKNOWN_HOST.getCode() || errorCode == 504) {
				throw new UnknownHostException(this.serverAddress);
			}
			else {
				LOGGER.debug("Inside xmppException.getMessage : " + xmppException.getMessage());
				throw new FailedToConnectCoreException(xmppException.getMessage(), this.serverAddress, xmppException);
			}
		}
		catch (Exception ex) {
			// Any other exception, including runtime ones from the provider, clears the connection
			// and becomes FailedToConnectCoreException, with an empty message if it had none.
			connection = null;
			LOGGER.error("Error connecting to XMPP server: ", ex);
			throw new FailedToConnectCoreException(ex.getMessage() == null ? "" : ex.getMessage(), this.serverAddress, ex);
		}
		LOGGER.debug("Exiting connect");
	}

	protected void setLastLoginJID(JID jid) {
		this.lastLoginJID = jid;
	}

	@Override
	public synchronized void disconnect() {
		LOGGER.debug("Entering disconnect.");
		setLastLoginJID(null);
		try {
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
			else {
				LOGGER.warn("Unable to disconnect, connection == null");
			}
		}
		catch (Throwable ex) {
			LOGGER.error("There was an error disconnecting from server: ", ex);
		}
		LOGGER.debug("Exiting disconnect");
	}

	@Override
	public synchronized void connectionClosed() {
		LOGGER.info("connectionClosed");
		ServerHealthInfoCore serverHealth = XMPPUtil.buildServerHealthDetails(connection, cupProvider.getProviderID(), ServerConnectionStatusCore.Disconnected,
		                                                                      CoreExceptionErrorCode.NoError);
		cupProvider.reportServerHealth(serverHealth);
		reportOffline();
		reportServerDisconnected(ConnectionEventListener.DisconnectReason.UNKNOWN);
	}

	@Override
	public synchronized void connectionClosedOnError(final Exception reason) {
		LOGGER.error("connectionClosedOnError reason: " + reason.getMessage());
		if (checkExceptionReasonIsValid(reason, SEE_OTHER_HOST_DISCONNECT_MESSAGE)) {
			reportServerHealthOnUserMove();
		}
		else if (checkExceptionReasonIsValid(reason, RESOURCE_CONFLICT_MESSAGE)) {
			logOutOfCSFOnDetectionOfOtherClientsLoggedIn();
		}
		else {
			reportServerHealthOnXCPStreamError();
		}

	}

	/**
	 * Order matters here. reportOffline must run before disconnect, which clears lastLoginJID. The
	 * clock offset is marked stale so the next connect recomputes it for the new server.
	 */
	private void reportServerHealthOnUserMove() {
		LOGGER.info("User move detected. Will attempt re-connecting to new server.");

		reconnectionInProgress = true;

		reportServerHealth(ServerConnectionStatusCore.Disconnected_WaitingToRetry, CoreExceptionErrorCode.NoError);
		reportOffline();
		disconnect();
		reportServerDisconnected(ConnectionEventListener.DisconnectReason.USER_MOVED);

		serverTimeDiffIsStale();
	}

	/**
	 * Same sequence as the user-move path; only the disconnect reason given to listeners differs.
	 */
	private void reportServerHealthOnXCPStreamError() {
		LOGGER.info("XCP stream error message detected. Will attempt re-connecting to new server.");

		reconnectionInProgress = true;

		reportServerHealth(ServerConnectionStatusCore.Disconnected_WaitingToRetry, CoreExceptionErrorCode.NoError);
		reportOffline();
		disconnect();
		reportServerDisconnected(ConnectionEventListener.DisconnectReason.XCP_STREAM_ERROR);

		serverTimeDiffIsStale();
	}

	/**
	 * Case-sensitive substring test; a null or blank message never matches.
	 */
	private boolean checkExceptionReasonIsValid(Exception exceptionReason, String validReason) {
		return (StringUtils.isNotBlank(exceptionReason.getMessage()) && exceptionReason.getMessage().contains(validReason));
	}

	/**
	 * Only notifies contact listeners; the connection is not closed and no health is reported
	 * here.
	 */
	private void logOutOfCSFOnDetectionOfOtherClientsLoggedIn() {

		LOGGER.info("Resource conflict -> other client login detected.");

		for (ContactEventListener listener : cupProvider.getContactEventListeners()) {
			listener.onOtherClientLoginDetected();
		}
	}

	/**
	 * Builds health from whatever connection is current, which may already be null.
	 */
	private void reportServerHealth(ServerConnectionStatusCore statusCore, CoreExceptionErrorCode code) {
		ServerHealthInfoCore serverHealth = XMPPUtil.buildServerHealthDetails(connection, cupProvider.getProviderID(), statusCore, code);
		cupProvider.reportServerHealth(serverHealth);
	}

	/**
	 * Reads lastLoginJID once into a local; it is null after disconnect.
	 */
	private void reportOffline() {
		final JID userJID = this.lastLoginJID;
		cupProvider.getRosterManager().reportOffline(userJID);
	}

	@Override
	public synchronized void reconnectingIn(final int reconnectingInTimeout) {
		LOGGER.info("reconnectingIn " + reconnectingInTimeout);
	}

	@Override
	public synchronized void reconnectionFailed(final Exception ex) {
		LOGGER.error("reconnectionFailed ", ex);
	}

	private void performReconnectionWork() {
		LOGGER.debug("Entering performReconnectionWork()");

		serverTimeDiffIsStale();

		cupProvider.triggerOfflineMessageEventsForReconnection();

		ServerHealthInfoCore serverHealth = null;
		synchronized(this) {
			if(this.connection == null) {
				return;
			}
			serverHealth = XMPPUtil.buildServerHealthDetails(this.connection, cupProvider.getProviderID(), ServerConnectionStatusCore.Connected,
			                                                 CoreExceptionErrorCode.NoError);
		}
		cupProvider.reportServerHealth(serverHealth);

		reportServerConnected();

		LOGGER.debug("Completed performReconnectionWork()");
	}

	private void getNewOneTimePasswordWithRetry() {
		if (!cupProvider.isNonCupDeployment()) {
			LOGGER.debug("This is a CUP deployment, so need to get the \"one time password\".");

			try {

				while (true) {
					LOGGER.debug("Attempting to get \"one time password\".");

					try {
						String oneTimePassword = this.cupProvider.getOneTimePasswordRetriever().getOneTimePassword();
						LOGGER.debug("Successfully got \"one time password\".");

						if (StringUtils.isNotEmpty(oneTimePassword)) {
							SASLCiscoVTGTokenMechanism.setCiscoOneTimePassword(oneTimePassword);
						}
						else {
							LOGGER.debug("\"one time password\" is empty.");
							SASLCiscoVTGTokenMechanism.setCiscoOneTimePassword("");
						}

						break;
					}
					catch (PresenceServiceException e) {
						LOGGER.error("Error occurred getting OneTimePassword, retrying in " + RETRY_DELAY_TIME_MS + " ms.");
						Thread.sleep(RETRY_DELAY_TIME_MS);
					}
				}

			}
			catch (final InterruptedException ie) {
				LOGGER.warn("Interrupted while retrying to get \"one time password\".");
			}
		}
	}

	@Override
	public void reconnectionSuccessful() {
		LOGGER.info("reconnectionSuccessful() called by smack.");
		LOGGER.info("reconnectionSuccessful() completed.");
	}

	/**
	 * Sets the flag before notifying, so the next reportServerConnected resends our presence.
	 */
	private void reportServerDisconnected(ConnectionEventListener.DisconnectReason reason) {
		serverWasPreviouslyDisconnected = true;
		for (ConnectionEventListener listener : cupProvider.getConnectionEventListeners()) {
			listener.onConnectionDisconnected(reason);
		}
	}

	private void reportServerReconnectingIn(int reconnectingInTimeout) {
		serverWasPreviouslyDisconnected = true;
		for (ConnectionEventListener listener : cupProvider.getConnectionEventListeners()) {
			listener.reconnectingIn(reconnectingInTimeout);
		}
	}

	/**
	 * Notifies every connection listener. Only if a disconnect was reported since the last call
	 * does it clear the flag and resend our presence.
	 */
	private void reportServerConnected() {
		for (ConnectionEventListener listener : cupProvider.getConnectionEventListeners()) {
			LOGGER.debug("Notifying listener " + listener.getClass().getSimpleName() + " that we are now connected to CUP.");
			listener.onConnectionConnected();
		}

		if (serverWasPreviouslyDisconnected) {
			serverWasPreviouslyDisconnected = false;

			// Resend our own presence after a previous disconnect
			this.cupProvider.getRosterManager().updateMyPresence();
		}
	}

	/**
	 * False when there is no connection object; otherwise reflects Smack's own connected state.
	 */
	public synchronized boolean isConnected() {
		if (this.connection == null) {
			return false;
		}
		return this.connection.isConnected();
	}

	@Override
	public synchronized XMPPConnection getConnection() {
		return connection;
	}

	protected synchronized void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	public String getResourceName() {
		return csfResource;
	}

	@Override
	public long getConnectedServerTimeDiffMillis() {
		updateStaleTimeDiffIfRequired();
		return connectedServerTimeDiffMillis;
	}

	/**
	 * Asks TimeUtils for the offset between this domain and the current connection and clears the
	 * stale flag. Later calls reuse that value until serverTimeDiffIsStale runs.
	 */
	private synchronized void updateStaleTimeDiffIfRequired() {
		if (isServerTimeDiffStale) {
			LOGGER.debug("server time diff is stale, updating..");
			connectedServerTimeDiffMillis = TimeUtils.getDomainTimeDiffMs(this.domainName, connection);
			isServerTimeDiffStale = false;
		}
	}

	private synchronized void serverTimeDiffIsStale() {
		LOGGER.debug("marking server time diff as stale..");
		isServerTimeDiffStale = true;
	}

	/**
	 * When isNonCupDeployment is false, the resource is "cucsf" plus Math.random()*100000
	 * truncated to 0..99999, so 0.123456 gives "cucsf12345". Otherwise it is a fixed name. A new
	 * value is stored on every login.
	 */
	private String generateCSFResource() {

		if (!cupProvider.isNonCupDeployment()) {
			csfResource = "cucsf" + new Double(Math.random() * 100000).intValue();
		}
		else {
			csfResource = "wbxconnect";
		}

		return csfResource;
	}

	public boolean isJIDLogin() {
		return isJIDLogin;
	}

	/**
	 * Affects only the login string built by the next connect.
	 */
	public void setJIDLogin(boolean isJIDLogin) {
		LOGGER.debug("Setting isJIDLogin: " + isJIDLogin);
		this.isJIDLogin = isJIDLogin;
	}

	public boolean isReconnectionInProgress() {
		return reconnectionInProgress;
	}

	public void setReconnectionInProgressFinished() {
		this.reconnectionInProgress = false;
	}

}
