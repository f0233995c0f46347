/*
 * Acts as the XMPP provider front end. It builds one connection manager and hands it to the
 * roster, instant message, privacy and subscription managers, then turns URI-based calls into
 * JID-based calls on those managers. connect must run before most other calls: it opens the
 * connection, then starts offline message handling, bookmark retrieval and roster packet
 * processing, in that order. Listener collections are created and held here and returned live by
 * the getters. Group chat support is found on background threads: after login, the multi user chat
 * service names are discovered with retries and one service is picked at random and kept for the
 * session. Server health reports save group chats on disconnect and rejoin them on reconnect.
 */
package com.cisco.uc.core.provider.cup;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.contact.AddContactToGroupsException;
import com.cisco.uc.core.common.exceptions.contact.RemoveContactFromGroupException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToGetChatRoomConfigCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.instantmessage.GroupChatBookmarkDataCore;
import com.cisco.uc.core.common.instantmessage.InstantMessageContentDataCore;
import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.common.presence.EntityCapsUpdatedListener;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsUpdatedListener;
import com.cisco.uc.core.common.presence.SubscriptionListener;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.OneTimePasswordRetriever;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatConfig;
import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.common.instantmessage.InstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.OfflineInstantMessageEventListener;
import com.cisco.uc.core.provider.common.instantmessage.SupportedGroupChatFeatures;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.addressutils.JIDAdapter;
import com.cisco.uc.core.provider.cup.connection.ConnectionManagerImpl;
import com.cisco.uc.core.provider.cup.connection.NonAuthenticatedConnectionListener;
import com.cisco.uc.core.provider.cup.privacy.PrivacyItemsManager;
import com.cisco.uc.core.provider.cup.privacy.PrivacyItemsManagerImpl;
import com.cisco.uc.core.provider.cup.privacy.SubscriptionManager;
import com.cisco.uc.core.provider.cup.privacy.SubscriptionManagerImpl;
import com.cisco.uc.core.provider.cup.roster.RosterManagerImpl;
import com.cisco.uc.core.provider.instantmessage.GroupChatUtils;
import com.cisco.uc.core.provider.instantmessage.InstantMessageManagerImpl;

import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 
 * Class implementation of the CUPProvider. This class encapsulates all the modules for core functionality provided by
 * the core.
 * 
 * 
 */
public class CupProviderImpl extends CupProvider implements NonAuthenticatedConnectionListener {

    /** Logger for this class **/
    private static final Logger logger = Logger.getLogger("CUPProvider");

    /** Default port for server */
    private static final int DEFAULT_SERVER_PORT = 5222;

    /**
     * Entity caps listeners are kept in a set, so adding the same listener twice keeps one copy;
     * addEntityCapsUpdatedListener silently ignores a null listener.
     */
    private Set<EntityCapsUpdatedListener> entityCapsUpdatedEventListeners;

    /** Listeners for connection events **/
    private ArrayList<ConnectionEventListener> connectionEventListeners;

    /** Listeners for presence contact events **/
    private ArrayList<ContactEventListener> contactEventListeners;

    /** Listeners for IM conversation events **/
    private ArrayList<InstantMessageEventListener> imEventListeners;

    /**
     * Privacy listeners are kept in a set, so duplicates collapse, while
     * addPrivacyItemsUpdatedListener rejects null with IllegalArgumentException.
     */
    private Set<PrivacyItemsUpdatedListener> privacyListeners;

    /**
     * Offline message listeners are kept in a set, so a repeated add changes nothing; the getter
     * returns this live set.
     */
    private Set<OfflineInstantMessageEventListener> offlineImEventListeners;

    /**
     * Created in the constructor before every other manager, because each of them is built with
     * it.
     */
    private ConnectionManagerImpl connectionManager = null;

    /**
     * @return the connectionManager
     */
    public ConnectionManagerImpl getConnectionManager() {
        return connectionManager;
    }

    /**
     * Built before the instant message manager, which takes this manager's entity caps manager at
     * construction.
     */
    private RosterManagerImpl rosterManager = null;

    /**
     * Its packet filters are registered through registerSubscriptionManagerPacketFilter, not by
     * connect.
     */
    private SubscriptionManager subscriptionManager = null;

    /**
     * disconnect, reportServerHealth and a few lookups check this for null before use, but most
     * delegating methods call it directly.
     */
    private InstantMessageManagerImpl instantMessageManager = null;

    /**
     * Serves startPrivacyListRetrieval and setPrivacyList, and is returned by
     * getPrivacyItemsManager.
     */
    private PrivacyItemsManager privacyItemsManager = null;

    /**
     * Empty until the first connect, which overwrites it on every call.
     */
    private String serverAddress = "";

    /**
     * Starts at the default client port 5222 and is only overwritten by connect when the port it
     * is given is positive.
     */
    private int serverPort = DEFAULT_SERVER_PORT;

    /**
     * Subscription listeners are kept in a set; a null listener is ignored rather than rejected.
     */
    private Set<SubscriptionListener> subscriptionListeners;

    /**
     * Holds the lowercased service names from discovery. chooseMUCServiceName appends to this list
     * without clearing it, so callers that want a fresh list clear it first, as
     * checkAndValidateChosenMultiUserChatServiceName and the disconnect branch of
     * reportServerHealth do.
     */
    private List<String> multiUserChatServiceNames;

    /**
     * The service used for this session's group chats. It is null when discovery found none, and
     * rediscovery keeps it while it is still in the list.
     */
    private String chosenMultiUserChatServiceName;

    /**
     * Stored by connect and setIsNonCupDeployment, and read only through isNonCupDeployment.
     */
    private boolean isNonCupDeployment;

    /**
     * Set only by addOneTimePasswordRetriever, which rejects null; a later call replaces the
     * earlier retriever.
     */
    private OneTimePasswordRetriever oneTimePasswordRetriever;

    /** Number of milliseconds to sleep between checking to see if user has successfully logged in **/
    private static final int WAIT_FOR_LOGIN_DELAY_BETWEEN_RETRIES_MS = 1000;

    /**
     * Number of times to retry to see if user has successfully logged in before the group chat discovery thread times
     * out
     **/
    private static final int WAIT_FOR_LOGIN_MAX_RETRIES = 20;

    /** Maximum number of retries to retrieving chat services from server */
    private static final int MUC_SERVICE_DISCOVERY_MAX_RETRIES = 30;

    /** The amount of time to wait between retrieving service names from the server */
    private static final int MUC_SERVICE_DISCOVERY_RETRY_INTERVAL_MS = 10000;

    /**
     * Constructor for this provider with a pre-generated ID.
     */
    public CupProviderImpl() {
        // Generates a fresh ProviderID of the CUP provider type and delegates to the main
        // constructor.
        this(new ProviderID(ProviderType.CUPProviderType));
    }

    /**
     * Constructor for this provider. Instantiates objects and base data structures.
     * 
     * @param providerID
     *            An instance of the ProviderID associated with this provider.
     * 
     */
    public CupProviderImpl(ProviderID providerID) {
        super(providerID);
        // This is a static Smack default. Rosters created after this call leave incoming
        // subscription requests for the application to answer instead of accepting or rejecting
        // them, and the setting applies across the whole process, not just to this provider.
        Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);

        // All listener collections and the service name list are created here, so none of their
        // getters returns null once construction finishes.
        connectionEventListeners = new ArrayList<ConnectionEventListener>();
        contactEventListeners = new ArrayList<ContactEventListener>();
        imEventListeners = new ArrayList<InstantMessageEventListener>();
        privacyListeners = new HashSet<PrivacyItemsUpdatedListener>();
        entityCapsUpdatedEventListeners = new HashSet<EntityCapsUpdatedListener>();
        subscriptionListeners = new HashSet<SubscriptionListener>();
        offlineImEventListeners = new HashSet<OfflineInstantMessageEventListener>();
        multiUserChatServiceNames = new ArrayList<String>();

        // The connection manager gets this provider as its owner and is then passed to every
        // manager built below.
        connectionManager = new ConnectionManagerImpl(this);

        rosterManager = new RosterManagerImpl(this, connectionManager);
        // Needs the roster manager's entity caps manager, so the roster manager must be
        // constructed first.
        instantMessageManager =
            new InstantMessageManagerImpl(this, connectionManager, rosterManager.getEntityCapsManager());
        privacyItemsManager = new PrivacyItemsManagerImpl(this, connectionManager);
        subscriptionManager = new SubscriptionManagerImpl(this, connectionManager);
        isNonCupDeployment = false;
    }

    /**
     * Connects the user to the server and starts offline message, bookmark and roster processing.
     * 
     * {@inheritDoc}
     */
    @Override
	public void connect(String serverName, int serverPort, String username, String password, String ciscoOneTimePassword, String serverDomain,
	        boolean isNonCupDeployment) throws InvalidCredentialsCoreException, UnknownHostException,
	        FailedToConnectCoreException {

		// The password and one-time password are left out of this log line.
		logger.debug("Entering connect, serverName: " + serverName + ", " + "serverPort: " + serverPort + ", "
			+ "username: " + username + ", isNonCupDeployment: " + isNonCupDeployment);

		this.serverAddress = serverName;
		this.isNonCupDeployment = isNonCupDeployment;

		// A port of zero or below keeps the current port: 5222 on the first call, otherwise the
		// last positive port given. For example, connect with port 0 after an earlier connect with
		// 5223 reuses 5223.
		if (serverPort > 0) {
			this.serverPort = serverPort;
		}

		// This provider is passed as the non-authenticated connection listener. If this call
		// throws, the offline message, bookmark and roster steps below never run.
		connectionManager.connect(serverAddress, username, password, this.serverPort, this, ciscoOneTimePassword,
		        serverDomain);

        // Retrieve and process any offline messages before proceeding with getting the
        // conversation back on reconnect
        triggerOfflineMessageWatcher();

		// Retrieve the chat room bookmarks from the server
		instantMessageManager.triggerBookmarkRetrieval();

		// Kick off packet processing for contacts and roster entries
		rosterManager.registerPacketFilters();
		// Needs the connection opened above; the roster manager is then registered to receive
		// roster changes as a RosterListener.
		connectionManager.getConnection().getRoster().addRosterListener(rosterManager);

		logger.debug("Exiting connect");
	}

    /**
     * Triggers offline message processing, using the reconnection variant when a reconnection is in progress.
     */
    private void triggerOfflineMessageWatcher() {
        // During a reconnect, this takes the reconnection variant and then clears the reconnection
        // flag, so the next connect that is not a reconnection takes the plain offline message
        // path.
        if (connectionManager.isReconnectionInProgress()) {
            logger.debug("About to trigger OfflineMessageEventsForReconnection");
            triggerOfflineMessageEventsForReconnection();
            connectionManager.setReconnectionInProgressFinished();
        } else {
            logger.debug("About to trigger OfflineMessageEvents");
            instantMessageManager.triggerOfflineMessageEvents();
        }
    }

    /**
     * chooses the name of the MUC service, sets it to null if there are none available
     */  
    private void chooseMUCServiceName() {
        if (logger.isDebugEnabled()) {
            logger.debug("MUC service names : " + multiUserChatServiceNames); //$NON-NLS-1$
            logger.debug("Chosen MUC node : " + chosenMultiUserChatServiceName); //$NON-NLS-1$
        }
        // Any Throwable ends discovery and is only logged, so control always returns to the
        // caller; the chosen name stays whatever it was when the failure happened.
        try {
            // When a lookup fails, the time it took is subtracted from the wait before the next retry.
            final Collection<String> serviceNames = new ArrayList<String>();

            // numRetries runs from 0 up to MUC_SERVICE_DISCOVERY_MAX_RETRIES inclusive. With 30
            // retries that allows at most 31 lookups, each followed by a sleep when nothing is
            // found, which is roughly 310 seconds in the worst case plus lookup time.
            int numRetries = 0;
            while (numRetries <= MUC_SERVICE_DISCOVERY_MAX_RETRIES) {
                if (logger.isDebugEnabled()) {
                    logger.debug("numRetries : " + numRetries);
                }

                // Stays 0 when the lookup returns normally, even with an empty result, so an empty
                // answer waits the full 10000 ms. A failed lookup that took 2500 ms makes the next
                // sleep 7500 ms.
                long reducedSleepTimeMs = 0L;
                final long startTime = System.currentTimeMillis();
                try {
                    // Names are added to this local collection, which is not cleared between
                    // attempts.
                    serviceNames.addAll(MultiUserChat.getServiceNames(connectionManager.getConnection()));
                } catch (final XMPPException e) {
                    logger.error("There was an error retrieving the group chat service names.", e);
                    reducedSleepTimeMs = System.currentTimeMillis() - startTime;
                }

                // Stops as soon as any attempt has found a name.
                if (serviceNames.size() > 0) {
                    break;
                }

                try {
                    // numRetries only grows after a sleep that was not interrupted.
                    Thread.sleep(MUC_SERVICE_DISCOVERY_RETRY_INTERVAL_MS - reducedSleepTimeMs);
                    numRetries++;
                    continue;
                } catch (final InterruptedException ex) {
                    // Log it and bail
                    logger.warn("sleep interrupted");
                }
                // Reached only when the sleep was interrupted, so discovery stops with no names
                // found.
                break;
            }

            // Names are lowercased before they are stored, so the contains check on the chosen
            // name below compares against lowercased names.
            for (final String serviceName : serviceNames) {
                multiUserChatServiceNames.add(StringUtils.lowerCase(serviceName));
            }

            // No service means the chosen name becomes null. doesChatRoomExist(String) then
            // returns false, and checkAndValidateChosenMultiUserChatServiceName raises no event.
            if (multiUserChatServiceNames.size() == 0) {
                logger.debug("there are no MUC services available on the server");
                chosenMultiUserChatServiceName = null;
            } else {
                // The chosen name is sticky. A blank one is replaced by a random pick; an existing
                // one is kept while the new list still contains it and replaced at random only
                // when it is gone. For example, with chosen b and a new list [a, b] it stays b;
                // with [a, c] it becomes a or c.
                if (StringUtils.isBlank(chosenMultiUserChatServiceName)) {
                    // MUC service name hasn't been chosen for this session
                    chosenMultiUserChatServiceName = getRandomMultiUserChatServiceName();
                } else {
                    // MUC service name has been chosen for this session, reuse if available
                    if (multiUserChatServiceNames.contains(chosenMultiUserChatServiceName)) {
                        logger.debug("the chosen MUC service name is in the new list of service, reusing it");
                    } else {
                        chosenMultiUserChatServiceName = getRandomMultiUserChatServiceName();
                    }
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug("MUC service names : " + multiUserChatServiceNames); //$NON-NLS-1$
                logger.debug("Chosen MUC node for this session : " + chosenMultiUserChatServiceName); //$NON-NLS-1$
            }
        } catch (final Throwable t) {
            // Warn and continue
            logger.warn("Unable to discover service names for Multi User Chat", t);
        }
    }

    /**
     * Callback for the listener passed to connectionManager.connect. It gives the instant message
     * manager the chat manager of the current connection.
     */
    @Override
    public void onNonAuthenticatedConnectionAvailable() {
        instantMessageManager.setChatManager(connectionManager.getConnection().getChatManager());
    }

    /**
     * The connection is torn down first, and then the subscription, instant message and roster
     * managers are told, in that order. Each manager is null-checked before it is called.
     */
    @Override
    public void disconnect() {
        logger.debug("About to disconnect from CUP.");
        connectionManager.disconnect();
        if (null != subscriptionManager) {
            subscriptionManager.disconnected();
        }
        if (null != instantMessageManager) {
            instantMessageManager.onServerDisconnect();
        }

        if (null != rosterManager) {
            rosterManager.disconnected();
        }
        logger.debug("Disconnected from CUP.");
    }

    /**
     * Both Disconnected and Disconnected_WaitingToRetry count as disconnected here.
     */
    private boolean isServerHealthDisconnected(ServerHealthInfoCore serverHealthData) {
        return serverHealthData.getStatus() == ServerConnectionStatusCore.Disconnected
                || serverHealthData.getStatus() == ServerConnectionStatusCore.Disconnected_WaitingToRetry;
    }

    private boolean isServerHealthConnected(ServerHealthInfoCore serverHealthData) {
        return serverHealthData.getStatus() == ServerConnectionStatusCore.Connected;
    }

    /**
     * Stores the health first, then reacts only when an instant message manager exists. A
     * disconnected status clears the service names and saves group chats; Connected notifies
     * conversations and rejoins chats; any other status is only stored. Each reaction runs on a
     * new thread so this caller is not blocked, and the thread name suffix is a random number
     * below 100, so names are not unique.
     */
    public void reportServerHealth(ServerHealthInfoCore serverHealthData) {
        logger.debug("Sending server health: " + serverHealthData);

        setServerHealthInfo(serverHealthData);

        if (instantMessageManager != null) {
            if (isServerHealthDisconnected(serverHealthData)) {
                // clear the MUC service names before disconnecting, since the list is about to expire.
                multiUserChatServiceNames.clear();

                // Conversations are told about the reconnection before the group chats are saved.
                // An exception in either step is logged and ends the thread.
                new Thread("ChatDisconnectHandler-" + RandomUtils.nextInt(100)) {
                    @Override
                    public void run() {
                        try {
                            instantMessageManager.notifyAllConversationsOfReconnectionInProgress();
                            instantMessageManager.saveGroupChatsForReconnect();
                        } catch (final Exception ex) {
                            logger.error("error in saveGroupChatsForReconnect", ex);
                        }
                    }
                }.start();
            } else if (isServerHealthConnected(serverHealthData)) {
                // Steps run in order: conversations are told of the connection, peer-to-peer chats
                // are reactivated, then group chats are rejoined. An exception in an earlier step
                // skips the later ones.
                new Thread("ChatReconnectionHandler-" + RandomUtils.nextInt(100)) {
                    @Override
                    public void run() {
                        try {
                            instantMessageManager.notifyAllConversationsOfSuccessfulConnection();
                            instantMessageManager.reactivateP2PChatsOnReconnect();
                            instantMessageManager.rejoinGroupChatsOnReconnect();

                        } catch (final Exception ex) {
                            logger.error("error in rejoinGroupChatsOnReconnect", ex);
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void addContact(ContactDataCore contactData, Set<ContactGroupCore> groups) {
        logger.debug("Entering addContact. contactData: " + contactData);
        // Stays null when groups is null, and that null is passed on to addEntryToGroups; an empty
        // set gives an empty array.
        String[] groupsArray = null;

        if (null != groups) {
            groupsArray = new String[groups.size()];
            int i = 0;
            for (final ContactGroupCore group : groups) {
                groupsArray[i++] = group.getName();
            }
        }

        // A blank nickname, such as null or only spaces, falls back to the display name.
        if (contactData != null && contactData.getUri() != null) {
            String displayName = contactData.getNickname();
            if (StringUtils.isBlank(displayName)) {
                displayName = contactData.getDisplayName();
            }
            rosterManager.addEntryToGroups(JIDAdapter.URIToJID(contactData.getUri()), displayName, groupsArray);

            logger.debug("Exiting addContact.");
            return;
        }

        // Reached only when contactData or its URI is null.
        throw new AddContactToGroupsException(CoreExceptionErrorCode.AddContactToGroupsFailed,
                "Contact may not be null and must have a valid URI");
    }

    @Override
    public void addGroup(String name) {
        logger.debug("Entering addGroup. name: " + name);

        rosterManager.addGroup(name);

        logger.debug("Exiting addGroup.");
    }

    /**
     * @return the list of connection event listeners
     */
    public List<ConnectionEventListener> getConnectionEventListeners() {
        // Returns the live list, not a copy.
        return connectionEventListeners;
    }

    /**
     * {@inheritDoc}
     */
    public void destroy() {
        // We have not used yet and do not need to destroy.
    }

    /**
     * {@inheritDoc}
     */
    public void init() {
        // We have not used yet and do not need to initialize.
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {
        // Nothing is done on admin config data change.
    }

    public void setAdminConfigData(CDSConfigData adminData) {
        // CDSConfigData is not stored.
    }

    /**
     * {@inheritDoc}
     */
    public void systemEventNotification(SystemEvent ev) {
        // Nothing is done here.
    }

    /**
     * @param connectionManager
     *            the connectionManager to set
     */
    public void setConnectionManager(ConnectionManagerImpl connectionManager) {
        this.connectionManager = connectionManager;
    }

    /**
     * @return the rosterManager
     */
    public RosterManagerImpl getRosterManager() {
        return rosterManager;
    }

    /**
     * @param rosterManager
     *          the rosterManager to set
     */
    public void setRosterManager(RosterManagerImpl rosterManager) {
        this.rosterManager = rosterManager;
    }

    /**
     * @return the privacyItemsManager
     */
    public PrivacyItemsManager getPrivacyItemsManager() {
        return this.privacyItemsManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addConnectionEventListener(ConnectionEventListener listener) {
        logger.debug("Entered CupProviderImpl.addConnectionEventListener().");

        // Null is rejected. Duplicates are found with contains, so equals decides, and a duplicate
        // is logged and not added twice.
        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        if (!connectionEventListeners.contains(listener)) {
            connectionEventListeners.add(listener);
        } else {
            logger.warn("Data listener already in current list.");
        }

        logger.debug("Exiting addContactPresenceListener.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        logger.debug("Entering removePresenceContactListener.");

        // Null is rejected with the same message the add methods use; a listener that is not
        // present is only logged.
        if (null == listener) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        if (connectionEventListeners.contains(listener)) {
            connectionEventListeners.remove(listener);
        } else {
            logger.warn("Data listener not found as a current listener.");
        }

        logger.debug("Exiting removePresenceContactListener.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addContactEventListener(ContactEventListener listener) {
        logger.debug("Entering addContactEventListener.");

        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        // A listener that is already present is ignored with a debug message, unlike the warning
        // in addConnectionEventListener.
        if (contactEventListeners.contains(listener)) {
            logger.debug("This listener has already been added");
            return;
        }

        contactEventListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeContactEventListener(ContactEventListener listener) {
        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        if (!contactEventListeners.contains(listener)) {
            logger.debug("This listener was not found");
            return;
        }

        contactEventListeners.remove(listener);
    }

    /**
     * @return the list of contactListeners
     */
    public List<ContactEventListener> getContactEventListeners() {
        return this.contactEventListeners;
    }

    /**
     * @return the list of instantMessageListeners
     */
    public List<InstantMessageEventListener> getInstantMessageEventListeners() {
        // Returns the same live list that initialiseGroupChat and
        // checkAndValidateChosenMultiUserChatServiceName send the group chat feature events to.
        return this.imEventListeners;
    }

    /**
     * @return the list of offlineInstantMessageListeners
     */
    public Set<OfflineInstantMessageEventListener> getOfflineInstantMessageEventListeners() {
        return this.offlineImEventListeners;
    }

    /**
     * @return the set of entity caps updated listeners
     */
    public Set<EntityCapsUpdatedListener> getEntityCapsUpdatedListeners() {
        return this.entityCapsUpdatedEventListeners;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addEntityCapsUpdatedListener(EntityCapsUpdatedListener listener) {
        // Null is silently skipped here, whereas most other add methods throw.
        if (listener != null) {
            entityCapsUpdatedEventListeners.add(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addSubscriptionListener(SubscriptionListener listener) {
        // Null is silently skipped, and the set drops duplicates.
        if (listener != null) {
            subscriptionListeners.add(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<SubscriptionListener> getSubscriptionListeners() {
        return this.subscriptionListeners;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addInstantMessageEventListener(InstantMessageEventListener listener) {
        logger.debug("Entering addInstantMessageEventListener.");

        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        // Equality is checked with contains, so equals decides; a duplicate is only logged.
        if (!imEventListeners.contains(listener)) {
            imEventListeners.add(listener);
        } else {
            logger.warn("Data listener already in current list.");
        }

        logger.debug("Exiting addInstantMessageEventListener.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeInstantMessageEventListener(InstantMessageEventListener listener) {
        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        if (!imEventListeners.contains(listener)) {
            logger.debug("This listener was not found");
            return;
        }

        imEventListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendInstantMessage(URI remoteUri, InstantMessageContentDataCore message) {
        // Converts the URI to a JID before delegating, as every URI-taking method below does.
        instantMessageManager.sendInstantMessage(JIDAdapter.URIToJID(remoteUri), message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUsersUri() {
        // Returns the bare address with any resource part removed, so user@host/desk becomes
        // user@host. Returns an empty string while there is no connection.
        if (connectionManager != null && connectionManager.getConnection() != null) {
            return org.jivesoftware.smack.util.StringUtils.parseBareAddress(connectionManager.getConnection().getUser());
        }
        return "";
    }

    @Override
    public boolean isConnected() {
        // True only when a connection exists, is connected and is authenticated; an open
        // connection that has not logged in counts as not connected.
        if (null != connectionManager.getConnection() && connectionManager.getConnection().isConnected()
                && connectionManager.getConnection().isAuthenticated()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GroupChatConfig joinConferenceConversation(URI roomUri, String roomPassword,
            CountDownLatch readyForEventsLatch) {
        return instantMessageManager.joinConferenceConversation(JIDAdapter.URIToJID(roomUri), roomPassword,
                readyForEventsLatch, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GroupChatConfig getRoomConfig(URI roomUri) throws FailedToGetChatRoomConfigCoreException {
        return instantMessageManager.getRoomConfig(JIDAdapter.URIToJID(roomUri));
    }

    @Override
    public boolean doesChatRoomExist(String roomName) {
        // Uses the service chosen by the last discovery without rediscovering. A null or blank
        // choice means no room can be checked, so the method returns false.
        final String mucServiceName = getChosenMultiUserChatServiceName();

        if (StringUtils.isBlank(mucServiceName)) {
            logger.info("no multi user chat service available");
            return false;
        }

        // Builds the room URI as roomName@service; for example, room team on service svc becomes
        // team@svc.
        return doesChatRoomExist(URIUtils.buildURI(roomName + "@" + mucServiceName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doesChatRoomExist(URI roomUri) {
        return instantMessageManager.doesChatRoomExist(JIDAdapter.URIToJID(roomUri));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateChatRoomConfiguration(URI roomUri, GroupChatConfig config) {
        instantMessageManager.updateChatRoomConfiguration(JIDAdapter.URIToJID(roomUri), config);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rejectChatRoomInvite(URI roomUri, String reason, URI inviterUri) {
        instantMessageManager
            .rejectChatRoomInvite(JIDAdapter.URIToJID(roomUri), reason, JIDAdapter.URIToJID(inviterUri));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addParticipants(URI roomUri, List<URI> participantUris, String inviteMessage) {
        instantMessageManager.addParticipantsToRoom(JIDAdapter.URIToJID(roomUri), JIDAdapter.URIsToJIDs(participantUris), inviteMessage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endConferenceConversation(URI roomURI) {
        instantMessageManager.endConferenceConversation(JIDAdapter.URIToJID(roomURI));
    }

    @Override
    public void endConferenceConversationOnUnsubscribe(URI roomUri) {
        instantMessageManager.endConferenceConversationOnUnsubscribe(JIDAdapter.URIToJID(roomUri));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endP2PConversation(URI remotePartyUri) {
        instantMessageManager.endP2PConversation(JIDAdapter.URIToJID(remotePartyUri));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GroupChatConfig startConferenceConversation(List<URI> participantUris, GroupChatConfig config,
            String inviteMessage, CountDownLatch readyForEventsLatch) {
        // Rediscovers the service before starting. When the server returns no services, this can
        // block the call for as long as the discovery retries run.
        checkAndValidateChosenMultiUserChatServiceName();
        return instantMessageManager.startConferenceConversation(JIDAdapter.URIsToJIDs(participantUris),
                config,
                inviteMessage,
                readyForEventsLatch);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendInstantMessageToRoom(URI roomUri, InstantMessageContentDataCore message) {
        instantMessageManager.sendInstantMessageToRoom(JIDAdapter.URIToJID(roomUri), message);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPresence(PresenceStateCore state, String message, boolean isPersistent) {
        rosterManager.setPresence(state, message, isPersistent);
    }

    @Override
    public void setIdle(boolean idle) {
        rosterManager.setIdle(idle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearToDerivedPresence() {
        rosterManager.clearToDerivedPresence();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeContact(ContactDataCore contactData, String group) {
        logger.debug("Entering removeContact. group: " + group + ", contactData: " + contactData);

        // Removes the entry from the named group only. contactData and its URI must be non-null,
        // otherwise RemoveContactFromGroupException is thrown.
        if (contactData != null && contactData.getUri() != null) {
            rosterManager.removeEntryFromGroup(JIDAdapter.URIToJID(contactData.getUri()), group);

            logger.debug("Exiting removeContact.");
            return;
        }

        throw new RemoveContactFromGroupException(CoreExceptionErrorCode.RemoveContactFromGroupFailed,
                "Contact may not be null and must have a valid URI");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIsTypingIndicator(URI conversationUri, boolean isTyping) {
        instantMessageManager.setIsTypingIndicator(JIDAdapter.URIToJID(conversationUri), isTyping);
    }

    @Override
    public void setGroupChatIsTypingIndicator(URI conversationUri, boolean isTyping) {
        instantMessageManager.setGroupChatIsTypingIndicator(JIDAdapter.URIToJID(conversationUri), isTyping);
    }

    @Override
    public void addPrivacyItemsUpdatedListener(PrivacyItemsUpdatedListener listener) {
        logger.debug("Entering addPrivacyItemsUpdatedListener.");

        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        // No duplicate check is needed, because the set drops equal listeners.
        privacyListeners.add(listener);

        logger.debug("Exiting addInstantMessageEventListener.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<PrivacyItemsUpdatedListener> getPrivacyItemsUpdatedListeners() {
        return this.privacyListeners;
    }

    /**
     * @return the xmpp domain on which the current user is logged in
     */
    @Override
    public String getLoggedInUserDomain() {
        // Asks the connection manager on each call instead of caching the domain.
        return getConnectionManager().getDomainName();
    }

    @Override
    public void startPrivacyListRetrieval() {
        privacyItemsManager.startPrivacyListRetrieval();
    }

    @Override
    public void setPrivacyList(PrivacyItemsListDataCore privacyItemsDataCore) throws PresenceServiceException {
        privacyItemsManager.setPrivacyList(privacyItemsDataCore);
    }

    @Override
    public void respondToSubscriptionRequest(URI uri, boolean accept) {
        subscriptionManager.respondToSubscriptionRequest(JIDAdapter.URIToJID(uri), accept);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOfflineInstantMessageEventListener(OfflineInstantMessageEventListener listener) {
        logger.debug("Entering addOfflineInstantMessageEventListener.");

        if (listener == null) {
            logger.warn("Cannot add a null listener.");
            throw new IllegalArgumentException("Cannot add a null listener.");
        }

        // Null is rejected, and the set keeps one copy of a repeated listener.
        offlineImEventListeners.add(listener);

        logger.debug("Exiting addOfflineInstantMessageEventListener.");
    }

    @Override
	public void removeGroup(String groupName) {
		rosterManager.removeGroup(groupName);
	}

	/* (non-Javadoc)
	 * @see com.cisco.uc.core.provider.cup.CupProvider#renameGroup(java.lang.String, java.lang.String)
	 */
	@Override
	public void renameGroup(String oldName, String newName) {
		rosterManager.renameGroup(oldName, newName);
	}

    /**
     * @return a random service name from the list of chat services for the server or an empty string in case the list
     *         is empty
     */
    private String getRandomMultiUserChatServiceName() {
        // Returns an empty string when the list is null or empty; chooseMUCServiceName only calls
        // this with a non-empty list. nextInt(n) gives 0 to n-1, so with three names the index is
        // 0, 1 or 2.
        String result = "";
        if ((multiUserChatServiceNames != null) && (multiUserChatServiceNames.size() != 0)) {
            final int randomIndex = RandomUtils.nextInt(multiUserChatServiceNames.size());
            if (logger.isDebugEnabled()) {
                logger.debug("num of services : " + multiUserChatServiceNames.size() + " : randomIndex : "
                        + randomIndex);
            }
            result = multiUserChatServiceNames.get(randomIndex);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("result : " + result);
        }
        return result;
    }

    /**
     * Returns the live list, which discovery appends to and the disconnect handling clears.
     */
    public List<String> getMultiUserChatServiceNames() {
        return multiUserChatServiceNames;
    }

    @Override
    public ContactListCore getContactList() {
        return rosterManager.createContactList();
    }

    @Override
    public void setChatRoomBookmarks(Collection<GroupChatBookmarkDataCore> groupChatBookmarkDataCores) {
        instantMessageManager.setChatRoomBookmarks(groupChatBookmarkDataCores);
    }

    /**
     * @return true if this is a non-cup deployment, otherwise false
     */
    public boolean isNonCupDeployment() {
        return isNonCupDeployment;
    }

    public void setIsNonCupDeployment(boolean isNonCupDeployment) {
        this.isNonCupDeployment = isNonCupDeployment;
    }

    @Override
    public void destroyChatRoom(URI roomUri, String reason) {
        instantMessageManager.destroyChatRoom(JIDAdapter.URIToJID(roomUri), reason);
    }

    @Override
    public void removeAdhocSubscriptions(List<URI> uris) {
        rosterManager.removeAdhocSubscriptions(JIDAdapter.URIsToJIDs(uris));

    }

    @Override
    public void requestAdhocSubscriptions(List<URI> uris) {
        rosterManager.requestAdhocSubscriptions(JIDAdapter.URIsToJIDs(uris));
    }

    @Override
    public void addOneTimePasswordRetriever(OneTimePasswordRetriever oneTimePasswordRetriever) {
        logger.debug("Entering addOneTimePasswordRetriever.");

        if (oneTimePasswordRetriever == null) {
            logger.warn("Cannot add a null oneTimePasswordRetriever.");
            throw new IllegalArgumentException("Cannot add a null oneTimePasswordRetriever.");
        }

        // Replaces any earlier retriever.
        this.oneTimePasswordRetriever = oneTimePasswordRetriever;

        logger.debug("Exiting addOneTimePasswordRetriever.");
    }

    public OneTimePasswordRetriever getOneTimePasswordRetriever() {
        return oneTimePasswordRetriever;
    }

    @Override
    public void updateChatRoomSubject(URI roomUri, String subject) {
        instantMessageManager.updateChatRoomSubject(JIDAdapter.URIToJID(roomUri), subject);
    }

    @Override
    public void setOutOfOffice(String status) {
        rosterManager.setOutOfOffice(status);
    }

    @Override
    public List<OfflineInstantMessage> retrieveChatHistoryForRoomFromServer(URI roomUri, long transcriptTimeStamp) {
        final List<OfflineInstantMessage> messages =
            instantMessageManager.retrieveChatHistoryForRoomFromServer(JIDAdapter.URIToJID(roomUri),
                    transcriptTimeStamp);
        return messages;
    }

    /**
     * @return the multiUserChatServiceName
     */
    public String getChosenMultiUserChatServiceName() {
        // Null when discovery found no service, and also before any discovery has run.
        return chosenMultiUserChatServiceName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeParticipants(URI roomUri, List<URI> participantUris, String reason) {
        instantMessageManager.removeParticipants (JIDAdapter.URIToJID(roomUri), JIDAdapter.URIsToJIDs(participantUris), reason );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.cup.CupProvider#isDestroyChatRoomAllowed(java.net.URI)
     */
    @Override
    public boolean isDestroyChatRoomAllowed(URI roomUri) {
        return instantMessageManager.isDestroyChatRoomAllowed(JIDAdapter.URIToJID(roomUri));
    }

    /**
     * Triggers offline message processing for the conversations that were active before a reconnection.
     */
    public void triggerOfflineMessageEventsForReconnection() {
        instantMessageManager.triggerOfflineMessageEventsForReconnection();
    }

    /**
     * Returns a new empty list when no instant message manager is set.
     */
    public List<JID> getGroupChatJIDsForLocalUser() {
        if (null != instantMessageManager) {
            return instantMessageManager.getGroupChatJIDsForLocalUser();
        }
        return new ArrayList<JID>();

    }

    /**
     * Passes a change in the presence of a peer on to the instant message manager.
     * 
     * @param remotePartyJID
     * @param presenceData
     */
    public void p2pPartyPresenceChanged(JID remotePartyJID, PresenceDataCore presenceData) {
        // Ignored when no instant message manager is set.
        if (null != instantMessageManager) {
            instantMessageManager.p2pPartyPresenceChanged(remotePartyJID, presenceData);
        }
    }

    /**
     * Package-private setter that bypasses discovery. The next
     * checkAndValidateChosenMultiUserChatServiceName compares against this value when deciding
     * whether to raise the feature event.
     */
    void setChosenMultiUserChatServiceName(String chosenMultiUserChatServiceName) {
        this.chosenMultiUserChatServiceName = chosenMultiUserChatServiceName;
    }

    /**
     * Replaces the list object itself, so the getter and discovery use the new list from then on.
     */
    void setMultiUserChatServiceNames(List<String> multiUserChatServiceNames) {
        this.multiUserChatServiceNames = multiUserChatServiceNames;
    }

    void setInstantMessageManager(InstantMessageManagerImpl instantMessageManager) {
        this.instantMessageManager = instantMessageManager;
    }

    public void onGroupChatEnded(JID roomJID, GroupChatEndedReason reason, String reasonText) {
        instantMessageManager.onGroupChatEnded(roomJID, reason, reasonText);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.provider.cup.CupProvider#initialiseGroupChat()
     */
    @Override
    public void initialiseGroupChat() {
        logger.debug("starting new thread to initialise group chat features");
        // Runs on its own thread, because waitForUserToLogin can take about 20 seconds and
        // discovery can take minutes.
        new Thread("GroupChatInitialise-" + RandomUtils.nextInt(100)) {
            @Override
            public void run() {
                // Stays empty when the user never logs in or no service is found, and the empty
                // set is still sent, so listeners get one event per call either way.
                final Set<SupportedGroupChatFeatures> result = new HashSet<SupportedGroupChatFeatures>();
                final boolean hasUserLoggedIn = waitForUserToLogin();
                if (hasUserLoggedIn) {
                    // get multi user chat service name
                    chooseMUCServiceName();
                    // Ad hoc group chat is offered whenever any service exists; persistent chat
                    // features are asked for on the chosen service.
                    if ((multiUserChatServiceNames != null) && multiUserChatServiceNames.size() > 0) {
                        result.add(SupportedGroupChatFeatures.AD_HOC_GROUP_CHAT);
                        result.addAll(instantMessageManager.getPersistentChatFeatures(chosenMultiUserChatServiceName));
                    }
                    if (logger.isDebugEnabled()) {
                        logger.debug("result= " + result);
                    }
                } else {
                    logger.debug("user has not logged in");
                }
                // raise onGroupChatSupportedFeaturesUpdated event
                for (final InstantMessageEventListener imEventListener : imEventListeners) {
                    // Listeners are called on this background thread, not on the thread that
                    // called initialiseGroupChat.
                    imEventListener.onGroupChatSupportedFeaturesUpdated(result);
                }
            }
        }.start();
    }

    /**
     * waits for the user to login for a specific amount of time and then returns
     * 
     * @return true if user has logged in, otherwise false
     */
    public boolean waitForUserToLogin() {
        // Polls for authentication up to 20 times, one second apart, then checks once more. For
        // example, a login that finishes at 3.5 seconds is seen on the fifth check, at about 4
        // seconds.
        int i = 0;
        while (i < WAIT_FOR_LOGIN_MAX_RETRIES) {
            if (getConnectionManager() != null && getConnectionManager().getConnection() != null
                    && getConnectionManager().getConnection().isAuthenticated()) {
                return true;
            }

            logger.debug("waiting for user to login");
            // Possibly wait some time before retrying
            try {
                Thread.sleep(WAIT_FOR_LOGIN_DELAY_BETWEEN_RETRIES_MS);
                i++;
                continue;
            } catch (final InterruptedException ex) {
                // Stop waiting when interrupted.
            }
            // An interrupted sleep ends the wait early; the check below still decides the result.
            break;
        }

        // Re-checks after the loop, so a login that completes during the last sleep still returns
        // true.
        if (getConnectionManager() == null || getConnectionManager().getConnection() == null
                || !getConnectionManager().getConnection().isAuthenticated()) {
            logger.debug("user still not logged in, returning false");
            return false;
        }

        return true;
    }

    /**
     * Register the subscription manager for handling incoming subscription requests
     */
    public void registerSubscriptionManagerPacketFilter() {
        // connect does not call this, so subscription packet handling starts only when this is
        // called.
        subscriptionManager.registerPacketFilters();
    }

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cisco.uc.core.provider.cup.CupProvider#modifyNickname(com.cisco.uc.core.common.contact.ContactDataCore)
	 */
	@Override
	public void modifyNickname(ContactDataCore contactData) {
		// Unlike addContact, there is no null check here, so contactData must not be null.
		rosterManager.modifyNickname(JIDAdapter.URIToJID(contactData.getUri()), contactData.getNickname());
	}

    @Override
    public void setUseJIDLogin(boolean useJIDLogin) {
        // Without a connection manager, the flag is dropped and only an error is logged.
        if (null != connectionManager) {
            connectionManager.setJIDLogin(useJIDLogin);
        } else {
            logger.error("Cannot set useJIDLogin, connectionManager is null");
        }
    }

    @Override
    public void setGroupChatOverrideDomain(String groupChatOverrideDomain) {
        logger.debug("Setting Group Chat Override Domain: " + groupChatOverrideDomain);
        // Handed to GroupChatUtils through a static call rather than stored in this provider.
        GroupChatUtils.setGroupChatOverrideDomain(groupChatOverrideDomain);
    }

    @Override
    public void setOnThePhone(boolean started) {
        rosterManager.setOnThePhone(started);
    }

    /**
     * Rediscovers the MUC services and the chosen service name. If a service is chosen and it differs from the
     * previous one, raises the onGroupChatSupportedFeaturesUpdated event.
     */
    public void checkAndValidateChosenMultiUserChatServiceName() {
        if (logger.isDebugEnabled()) {
            logger.debug("Inside checkAndValidateChosenMultiUserChatServiceName with current chosenMultiUserChatServiceName as "
                    + chosenMultiUserChatServiceName);
        }
        // The previous choice is captured before discovery, because chooseMUCServiceName
        // overwrites it.
        final String existingMultiUserChatServiceName = chosenMultiUserChatServiceName;
        // Clearing first means the list holds only names from this discovery, so the chosen name
        // is kept only if it is still among them.
        multiUserChatServiceNames.clear();
        chooseMUCServiceName();
        // The event fires only when a service was found and it differs from the previous choice.
        // For example, previous null with new a fires; previous a with a still listed does not; no
        // service found does not.
        if ((null != chosenMultiUserChatServiceName) && !chosenMultiUserChatServiceName.equals(existingMultiUserChatServiceName)) {
            final Set<SupportedGroupChatFeatures> result = new HashSet<SupportedGroupChatFeatures>();
            result.add(SupportedGroupChatFeatures.AD_HOC_GROUP_CHAT);
            result.addAll(instantMessageManager.getPersistentChatFeatures(chosenMultiUserChatServiceName));
            if (logger.isDebugEnabled()) {
                logger.debug("SupportedGroupChatFeatures result= " + result);
            }
            // Listeners are called on the caller's thread here, unlike in initialiseGroupChat.
            for (final InstantMessageEventListener imEventListener : imEventListeners) {
                imEventListener.onGroupChatSupportedFeaturesUpdated(result);
            }
        }
    }
}
