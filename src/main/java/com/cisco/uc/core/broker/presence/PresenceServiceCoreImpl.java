/*
 * Implements the presence service: it signs the local user in to a presence server over the XMPP
 * provider and, when nonCupDeployment is false, over the SOAP provider as well, then relays
 * provider events to the contact service and to subscribed clients. The login path runs subscribe,
 * then initialize, then setupConnectionToPresenceServer, which copies admin values into system
 * properties. In the SOAP-backed case it then runs a SOAP login with redirect and retry handling,
 * an XMPP connect with failover to a cached backup server, and a bounded wait for user
 * configuration. After that it creates the contact list, flushes buffered presence updates and
 * publishes capabilities. The presenceServiceCaps set gates most public operations, privacyLock
 * guards the master privacy list, and the buffered-update list is its own monitor. init() must run
 * after setConfigService and before initialize, and the last unsubscribe tears the session down
 * and resets the per-session fields.
 */
package com.cisco.uc.core.broker.presence;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.ContactServiceCapabilities;
import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.broker.conversation.CommunicationHistoryNotificationHandler;
import com.cisco.uc.core.broker.conversation.ConversationCore;
import com.cisco.uc.core.broker.conversation.ConversationServiceCoreImpl;
import com.cisco.uc.core.broker.conversation.EventReadUpdateOptions;
import com.cisco.uc.core.broker.info.InfoServiceImpl;
import com.cisco.uc.core.broker.instantmessage.InstantMessageServiceCoreImpl;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.keystore.KeystoreBuilderTask;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactSource;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.IMMediaInfoCore;
import com.cisco.uc.core.common.conversation.ParticipantDataCore;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.FailedToConnectCoreException;
import com.cisco.uc.core.common.exceptions.FailedToConnectInvalidServerVersionCoreException;
import com.cisco.uc.core.common.exceptions.FailedToGetPhonePresenceOptionCoreException;
import com.cisco.uc.core.common.exceptions.FailedToSetPhonePresenceOptionCoreException;
import com.cisco.uc.core.common.exceptions.FailedWebServiceIOException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToCreateCustomPresenceStateCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToGetCalendaringCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToSetCalendaringCoreException;
import com.cisco.uc.core.common.exceptions.contact.ModifyContactException;
import com.cisco.uc.core.common.exceptions.contact.SetPreferredNumberCoreException;
import com.cisco.uc.core.common.exceptions.instantmessage.FailedToSetCustomUserConfigSetting;
import com.cisco.uc.core.common.exceptions.presence.CUPRedirectRequestedCoreException;
import com.cisco.uc.core.common.exceptions.presence.PresenceServiceException.PresenceErrorCode;
import com.cisco.uc.core.common.exceptions.presence.RespondToSubscriptionRequestCoreException;
import com.cisco.uc.core.common.exceptions.presence.SetPresenceException;
import com.cisco.uc.core.common.exceptions.system.InvalidCredentialsCoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.CustomPresenceStateCore;
import com.cisco.uc.core.common.presence.DerivedPresenceDataCore;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.EntityCapsUpdatedListener;
import com.cisco.uc.core.common.presence.PhonePresenceOptionCore;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore.PrivacyEntryTypeDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsListDataCore.PrivacyListEntryDataCore;
import com.cisco.uc.core.common.presence.PrivacyItemsUpdatedListener;
import com.cisco.uc.core.common.presence.ServerConfig;
import com.cisco.uc.core.common.presence.SubscriptionListener;
import com.cisco.uc.core.common.presence.SubscriptionResponseCore;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.system.ServerTypesCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.OneTimePasswordRetriever;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.presence.ConnectionEventListener;
import com.cisco.uc.core.provider.common.presence.ContactEventListener;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProvider;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.io.IOException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.XMPPException;

/**
 *
 * This class is responsible for the business logic to be executed by Presence
 * Service.
 *
 */
public class PresenceServiceCoreImpl implements PresenceServiceCore, ConnectionEventListener, ContactEventListener, EntityCapsUpdatedListener, SubscriptionListener, PrivacyItemsUpdatedListener, GenericListener, OneTimePasswordRetriever
{
    /**
     * Upper bound for the latch wait on the user configuration thread; once it passes, login
     * continues with whatever user data the retriever holds at that moment.
     */
    private static final int NUMBER_SECONDS_TO_WAIT_FOR_CONFIGURATION = 30;
    /**
     * Key into customUserConfigSettings that is saved through saveCustomUserConfigSetting; an
     * empty value means out of office is off, because getOutOfOfficeStatus maps "" to null.
     */
    private static final String OUT_OF_OFFICE_KEY = "OUT_OF_OFFICE";
    /**
     * Local config key under PRESENCE_SERVICE_CLIENTID that holds the enum name of the phone
     * presence option; it is used only when nonCupDeployment is true.
     */
    private static final String PHONE_PRESENCE_INTEGRATION = "PHONE_PRESENCE_INTEGRATION";
    private static Logger LOGGER = Logger.getLogger("PresenceService");
    /**
     * Redirect budget for one SOAP login; highAvailabilitySOAPLogin raises it to
     * MAX_NUMBER_OF_REDIRECT_ATTEMPTS_ON_USER_MOVE while a user-move reconnection is in progress.
     */
    private static int MAX_NUMBER_OF_REDIRECT_ATTEMPTS_ON_LOGON = 3;
    /**
     * Number of connection failures (FailedToConnect, UnknownHost, IOException) tolerated per SOAP
     * login; the XMPP retry loop also uses it to count attempts in its warning text.
     */
    private static int MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION = 3;
    private static int MAX_NUMBER_OF_REDIRECT_ATTEMPTS_ON_USER_MOVE = 50;
    /**
     * Connect attempts made against one server address in
     * attemptConnectionToConnectionManagerServer before its last exception is rethrown.
     */
    private static final int MAX_NUMBER_OF_ATTEMPTS_FOR_CONNECTIONMANAGER_LOGON = 3;

    // Wait time in milliseconds before retrying a redirected login.
    private static int REDIRECT_RETRY_TIMEOUT = 5000;

    /**
     * A Boolean that init() sets to false; initialize sets it to true only after
     * setupConnectionToPresenceServer returns, and the last unsubscribe sets it back to false.
     */
    protected Boolean isInitialized;

    /**
     * publisher and callback refer to the same proxy object: publisher manages the subscriber set,
     * and each call on callback is published to the subscribed clients.
     */
    private Publisher publisher;
    private PresenceServiceCallback callback;

    private ProviderManager providerManager;
    private ConfigServiceCore configService;
    private SystemServiceCore systemService;
    private ContactServiceCore contactService;
    private InstantMessageServiceCoreImpl imServiceCore;
    /**
     * XMPP side of the session; setupConnectionToPresenceServer registers this object on it as
     * subscription, connection, contact, entity caps, one-time password and privacy listener.
     */
    protected CupProvider xmppProvider;
    /**
     * SOAP side of the session: login that yields the one-time password, server configuration,
     * contact edits, calendar, phone presence and custom settings when nonCupDeployment is false.
     */
    protected CUPSoapProvider cupSoapProvider;
    /**
     * Records which contact IDs have ad hoc presence subscriptions, so startWatching and
     * stopWatching only send XMPP requests for real changes; it is cleared on the last
     * unsubscribe.
     */
    private AdhocSubscriptionManagerCore adhocSubMan;
    /**
     * Server configuration fetched over SOAP during setup; it stays unset in a non-CUP deployment
     * and supplies the backup address, retry limits, domain and CDS admin data.
     */
    private ServerConfig configurationData;
    private CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler;
    private ConversationServiceCoreImpl conversationService;
    /**
     * Created only in a non-CUP deployment to track active call keys for on-the-phone presence; it
     * stays null in the SOAP-backed case.
     */
    private ClientSidePhonePresenceManager phonePresenceManager;
    /**
     * Starts as a NullDisconnectHandler and is replaced on each disconnect; initialize and
     * highAvailabilitySOAPLogin ask it whether a reconnection is in progress.
     */
    private AbstractPresenceDisconnectHandlerWorkerThread disconnectHandler;

    /**
     * Written by every setPresence call; at the last unsubscribe, when no out of office status is
     * set and this is false, presence is cleared back to derived presence.
     */
    private boolean latestSetPresenceShouldPersist = false;

    /**
     * Synchronized set of the current capabilities; validateCapabilityAvailability checks it, so
     * clearing it makes the gated operations throw until it is filled again.
     */
    private Set<PresenceServiceCapabilities> presenceServiceCaps = Collections
            .synchronizedSet(new HashSet<PresenceServiceCapabilities>());

    // Lock that protects privacyItemsListDataCoreMaster
    private final Object privacyLock = new Object();
    // This master copy of the privacyItemsListData is stored locally with the original JIDs.
    private PrivacyItemsListDataCore privacyItemsListDataCoreMaster = new PrivacyItemsListDataCore();
    /**
     * Cached calendar integration flag that updateCalendaringIntegrationCachedValue refreshes over
     * SOAP; it is sent in each snapshot.
     */
    private boolean isCalendarIntegrationEnabled = false;
    /**
     * Cached phone presence option; NEVER is the default and the fallback for a failed or null
     * read.
     */
    private PhonePresenceOptionCore phonePresenceOption = PhonePresenceOptionCore.NEVER;
    /**
     * One-time password from the SOAP login, passed to the XMPP connect; it stays "" in a non-CUP
     * deployment and is reset to "" on the last unsubscribe.
     */
    private String ciscoOneTimePassword;

    /**
     * Set to true in setup when the PRESENCE_SERVER_TYPE admin value is present and differs from
     * the CUPServer name; many methods branch between SOAP and local behaviour on it.
     */
    private boolean nonCupDeployment;
    private String serverDomain;
    /**
     * Address used for logins; SOAP redirects, the primary address reported by the server and
     * failover to the backup can each overwrite it during setup.
     */
    private String serverAddress;
    /**
     * Delivered through onCallback; setupConnectionToPresenceServer reads it, so it must already
     * have arrived when initialize runs.
     */
    private CDSConfigData cdsConfigData;
    private DirectoryLookupDialRules directoryLookupDialRules;

    /**
     * Cache of user settings loaded by the configuration thread and updated after each successful
     * SOAP save; the out of office status and enableDNDNoNotify are read from it.
     */
    private Map<String, String> customUserConfigSettings = new HashMap<String, String>();
    /**
     * Guarded by the presenceUpdatesPriorToContactList monitor; while false, incoming contact
     * presence is buffered instead of forwarded.
     */
    private boolean contactListLoaded;
    /**
     * Buffer for contact presence that arrives before the contact list exists;
     * sendInitialPresenceUpdates drains it once the list has been handed to the contact service.
     */
    protected List<ContactPresenceDataCore> presenceUpdatesPriorToContactList;

    /**
     * majorVersion and minorVersion are filled by getSystemVersionInformation on each subscribe
     * and sent with every SOAP login; they stay "" until then.
     */
    private String majorVersion = "";
    private String minorVersion = "";

    /**
     * When set, the last unsubscribe leaves presence alone and skips the SOAP logout; it is set by
     * onOtherClientLoginDetected and reset during teardown.
     */
    private boolean isOtherClientLoginDetected;

    /**
     * Store for custom presence states, chosen in setup: SOAP-backed in the SOAP-backed case,
     * local config otherwise. It stays null until setup runs.
     */
    private CustomPresenceOptionDAO customPresenceOptionDAO = null;

    /**
     *
     * Default constructor for PresenceServiceCoreImpl.
     */
    public PresenceServiceCoreImpl()
    {
        // PublisherProxy builds one object that implements PresenceServiceCallback and is also a
        // Publisher, which is why it can be cast on the next line.
        callback = (PresenceServiceCallback) PublisherProxy.newInstance(PresenceServiceCallback.class, this);
        publisher = (Publisher) callback;
        this.contactListLoaded = false;
        this.ciscoOneTimePassword = "";
        this.serverDomain = "";
        this.serverAddress = "";
        adhocSubMan = new AdhocSubscriptionManagerCore();
        presenceUpdatesPriorToContactList = new ArrayList<ContactPresenceDataCore>();
        isOtherClientLoginDetected = false;
        this.phonePresenceManager = null;
        this.nonCupDeployment = false;
        // A null-object handler, so disconnect checks in initialize and unsubscribe can run before
        // any real disconnect has happened.
        disconnectHandler = new NullDisconnectHandler();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void subscribe(ClientID clientID) throws CoreException
    {
        LOGGER.debug("Entering subscribe. clientID: " + clientID);
        // A client registered without a callback interface cannot receive published events, so it
        // is rejected before it is added as a subscriber.
        if (systemService.getRegisteredNonCallbackClients().contains(clientID))
        {
            LOGGER
                    .error("Client is not capable of subscribing to Presence Service. It has not provided a callback interface. clientID: "
                            + clientID);
            throw new NonCallbackClientSubscribeCoreException(
                    "Client is not capable of subscribing to Presence Service. It has not provided a callback interface.", clientID);
        }

        publisher.addSubscriber(clientID, true);
        // The snapshot is sent only after the client has been added, so that the new subscriber
        // receives the current capabilities, privacy list and options.
        sendSnapshot(clientID);
        // Caches product and build version for later SOAP logins; a subscribe must therefore come
        // before initialize, or the login sends empty versions.
        getSystemVersionInformation();
        LOGGER.debug("Exiting subscribe.");
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void unsubscribe(ClientID clientID) throws CoreException
    {
        LOGGER.debug("Entering unsubscribe. clientID: " + clientID);
        publisher.removeSubscriber(clientID);
        // Teardown runs only when the last subscriber has left and the service is initialized;
        // earlier unsubscribes only remove the client.
        if (!publisher.hasSubscribers())
        {
            LOGGER.debug("The last client has just unsubscribed, detaching from provider.");
            if (isInitialized)
            {
                isInitialized = false;
                // When another client has signed in for the same user, this session leaves
                // presence alone and skips the SOAP logout.
                if (!isOtherClientLoginDetected)
                {
                    // A non-blank out of office status wins over clearing to derived presence;
                    // each step has its own try block, so one failure does not stop the later
                    // ones.
                    String outOfOffice = getOutOfOfficeStatus();
                    if (StringUtils.isNotBlank(outOfOffice))
                    {
                        try
                        {
                            setPresenceToOutOfOffice(outOfOffice);
                        }
                        catch (Exception e)
                        {
                            LOGGER.error("There was an error setting OOO at logout.", e);
                        }
                    }

                    else if (!latestSetPresenceShouldPersist)
                    {
                        try
                        {
                            // clearToDerivedPresence requires ADVANCED_PRESENCE; when that
                            // capability is absent it throws, and the exception is only logged
                            // here.
                            clearToDerivedPresence();
                        }
                        catch (Exception e)
                        {
                            LOGGER.error("There was an error clearing to derived at logout.", e);
                        }
                    }

                    try
                    {
                        cupSoapProvider.logout();
                    }
                    catch (Exception e)
                    {
                        LOGGER.error("There was an logging out of SOAP.", e);
                    }
                }
                else
                {
                    LOGGER.debug("OtherClientLoginDetected is set.");
                }

                try
                {
                    // A reconnection worker still running is interrupted before the disconnect, so
                    // that it does not go on reconnecting while the session is torn down.
                    if (disconnectHandler.isPresenceDisconnectHandlerInProgress())
                    {
                        disconnectHandler.interrupt();
                    }

                    if (imServiceCore != null)
                    {
                        imServiceCore.endAllConversations(clientID);
                    }
                    xmppProvider.disconnect();
                }
                catch (Throwable t)
                {
                    LOGGER.error("Error encountered while unsubscribing Presence Service", t);
                }
                finally
                {
                    // The finally block resets all per-session state even when the disconnect
                    // throws, so the next initialize starts from empty caches and default options.
                    contactService.resetContactList();
                    customUserConfigSettings.clear();
                    adhocSubMan.clear();
                    if (phonePresenceManager != null)
                    {
                        phonePresenceManager.clear();
                    }
                    synchronized (privacyLock)
                    {
                        // The master privacy list is replaced under privacyLock, matching every
                        // other read and write of it.
                        privacyItemsListDataCoreMaster = new PrivacyItemsListDataCore();
                    }
                    latestSetPresenceShouldPersist = false;
                    isOtherClientLoginDetected = false;
                    contactListLoaded = false;
                    ciscoOneTimePassword = "";
                    serverDomain = "";
                    serverAddress = "";
                    majorVersion = "";
                    minorVersion = "";
                    isCalendarIntegrationEnabled = false;
                    phonePresenceOption = PhonePresenceOptionCore.NEVER;
                    // The flag has been reset and the buffer is emptied, so presence that arrives
                    // before the next contact list is buffered again.
                    presenceUpdatesPriorToContactList.clear();
                    presenceServiceCaps.clear();
                }
            }
        }
        LOGGER.debug("Exiting unsubscribe.");
    }

    /**
     * Used only at the last unsubscribe, to publish the saved out of office message before the
     * connections close.
     */
    private void setPresenceToOutOfOffice(String outOfOffice)
    {
        LOGGER.debug("Setting Presence To Out Of Office: " + outOfOffice);
        xmppProvider.setOutOfOffice(outOfOffice);
    }

    /**
     * Runs the whole sign-in: it copies admin values into system properties, registers listeners,
     * then takes either the SOAP-backed path or the local path, and finally starts privacy list
     * retrieval. UnknownHost, invalid version and failed connect errors are mapped to
     * PresenceServiceException codes after the contact cache is reset.
     */
    private void setupConnectionToPresenceServer(String serverAddress, String userName, String password)
            throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Entering setupConnectionToPresenceServer. serverAddress: " + serverAddress + ", serverDomain: " + serverDomain);
        }
        try
        {
            // The address is stored first, because the failover helpers and the UnknownHost log
            // message read the field and not the parameter.
            this.serverAddress = serverAddress;

            // Admin values from cdsConfigData are copied into JVM system properties: some only
            // when they equal "false" or "true", others whenever they are not blank. An absent
            // value therefore leaves any existing property unchanged.
            String localTranscriptEnabledStr = cdsConfigData.getAdminValue(AdminDataKeys.IM_LOCAL_TRANSCRIPT_ENABLED);
            if ("false".equalsIgnoreCase(localTranscriptEnabledStr))
            {
                System.setProperty("im.local.transcript.enabled", "false");
            }
            String videoEnabledStr = cdsConfigData.getAdminValue(AdminDataKeys.VIDEO_ENABLED);
            if ("false".equalsIgnoreCase(videoEnabledStr))
            {
                // Unlike the transcript flag, this stores the admin string itself, so an admin
                // value of "FALSE" is stored as "FALSE".
                System.setProperty("video.enabled", videoEnabledStr);
            }
            String chsExpiryInDaysStr = cdsConfigData.getAdminValue(AdminDataKeys.COMM_HISTORY_ENTRY_EXPIRY_DAYS);
            if (StringUtils.isNotBlank(chsExpiryInDaysStr))
            {
                System.setProperty("chs.event.expiry.days", chsExpiryInDaysStr);
            }
            String informOtherClientLogin = cdsConfigData.getAdminValue(AdminDataKeys.INFORM_ON_OTHER_CLIENT_LOGIN);
            if ("false".equalsIgnoreCase(informOtherClientLogin))
            {
                System.setProperty("InformOnOtherClientLogin", "false");
            }

            String statServer = cdsConfigData.getAdminValue(AdminDataKeys.CSF_STATS_SERVER_KEY);
            if (StringUtils.isNotBlank(statServer))
            {
                System.setProperty("CsfStatsServer", statServer);
            }

            String statServerEnabled = cdsConfigData.getAdminValue(AdminDataKeys.CSF_STATS_COLLECTION_ENABLED_KEY);
            if ("true".equalsIgnoreCase(statServerEnabled))
            {
                System.setProperty("CsfStatsCollectionEnabled", "true");
            }

            String userSearchFields = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_SEARCH_FIELDS);
            if (StringUtils.isNotBlank(userSearchFields))
            {
                // The system property names below come from three sources: getRegistryKey,
                // getPropertyKey or the enum name(), depending on the key.
                System.setProperty(AdminDataKeys.LDAP_SEARCH_FIELDS.getRegistryKey(), userSearchFields);
            }

            String vvmAndWebConfDefaultToPresenceCredentials = cdsConfigData
                    .getAdminValue(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS);
            if ("false".equalsIgnoreCase(vvmAndWebConfDefaultToPresenceCredentials))
            {
                System.setProperty(AdminDataKeys.VVW_WEBCONF_DEFAULT_TO_PRESENCE_CREDENTIALS.getPropertyKey(), "false");
            }

            String phoneNumberWildcardEnabled = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES);
            if ("false".equalsIgnoreCase(phoneNumberWildcardEnabled))
            {
                System.setProperty(AdminDataKeys.LDAP_ENABLE_WILDCARD_MATCHES_FOR_PHONE_NUMBER_SEARCHES.name(), "false");
            }

            String internalMeetingOnly = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY);
            if (StringUtils.isNotBlank(internalMeetingOnly))
            {
                System.setProperty(AdminDataKeys.WEBCONF_INTERNAL_MEETING_ONLY.name(), internalMeetingOnly);
            }

            // CUP SSO
            String ssoIdentityProvider = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER);
            if (StringUtils.isNotBlank(ssoIdentityProvider))
            {
                System.setProperty(AdminDataKeys.WEBCONF_SSO_IDENTITY_PROVIDER.name(), ssoIdentityProvider);
            }
            String loginFormIDElementName = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_LOGIN_FORM_ID);
            if (StringUtils.isNotBlank(loginFormIDElementName))
            {
                System.setProperty(AdminDataKeys.WEBCONF_LOGIN_FORM_ID.name(), loginFormIDElementName);
            }
            String userInputElementName = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_NAME);
            if (StringUtils.isNotBlank(userInputElementName))
            {
                System.setProperty(AdminDataKeys.WEBCONF_USER_INPUT_NAME.name(), userInputElementName);
            }
            String userPasswordElementName = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_USER_PASSWORD);
            if (StringUtils.isNotBlank(userPasswordElementName))
            {
                System.setProperty(AdminDataKeys.WEBCONF_USER_PASSWORD.name(), userPasswordElementName);
            }
            String userLoginElementButton = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON);
            if (StringUtils.isNotBlank(userLoginElementButton))
            {
                System.setProperty(AdminDataKeys.WEBCONF_USER_INPUT_BUTTON.name(), userLoginElementButton);
            }
            String ticketElemetnName = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_SESSION_TICKET);
            if (StringUtils.isNotBlank(ticketElemetnName))
            {
                System.setProperty(AdminDataKeys.WEBCONF_SESSION_TICKET.name(), ticketElemetnName);
            }
            String allowCsfDeviceControlInDeskphone = cdsConfigData.getAdminValue(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE);
            if (StringUtils.isNotBlank(allowCsfDeviceControlInDeskphone))
            {
                System.setProperty(AdminDataKeys.ALLOW_CSF_DEVICE_CONTROL_IN_DESKPHONE_MODE.getRegistryKey(), allowCsfDeviceControlInDeskphone);
            }
            String ldapAttributeNameUri = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI);
            if (StringUtils.isNotBlank(ldapAttributeNameUri))
            {
                System.setProperty(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI.getRegistryKey(), ldapAttributeNameUri);
            }

            String ldapUriSchemeName = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_URI_SCHEME_NAME);
            if (StringUtils.isNotBlank(ldapUriSchemeName))
            {
                System.setProperty(AdminDataKeys.LDAP_URI_SCHEME_NAME.getRegistryKey(), ldapUriSchemeName);
            }

            String ldapSearchById = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_SEARCH_BY_USERNAME);
            // Only switching search by username on is propagated here; switching it off is not.
            if ("true".equalsIgnoreCase(ldapSearchById))
            {
                System.setProperty(AdminDataKeys.LDAP_SEARCH_BY_USERNAME.name(), "true");
            }

            String ctiGatewayJTAPIDownloadPort = cdsConfigData.getAdminValue(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT);
            if (StringUtils.isNotBlank(ctiGatewayJTAPIDownloadPort))
            {
                System.setProperty(AdminDataKeys.CTI_GATEWAY_JTAPI_LIB_PORT.name(), ctiGatewayJTAPIDownloadPort);
            }

            String disableNumberLookups = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS);
            if (StringUtils.isNotBlank(disableNumberLookups))
            {
                System.setProperty(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS.name(), disableNumberLookups);
            }

            String disableSecondaryNumberLookups = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS);
            if (StringUtils.isNotBlank(disableSecondaryNumberLookups))
            {
                System.setProperty(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS.name(), disableSecondaryNumberLookups);
            }

            String phoneNumberMask = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_PHONE_NUMBER_MASK);
            if (StringUtils.isNotBlank(phoneNumberMask))
            {
                System.setProperty(AdminDataKeys.LDAP_PHONE_NUMBER_MASK.name(), phoneNumberMask);
            }
            String webConfCustomPath = cdsConfigData.getAdminValue(AdminDataKeys.WEBCONF_CUSTOM_PATH);
            if (StringUtils.isNotBlank(webConfCustomPath))
            {
                System.setProperty(AdminDataKeys.WEBCONF_CUSTOM_PATH.name(), webConfCustomPath);
            }

            String customRingTonePath = cdsConfigData.getAdminValue(AdminDataKeys.AUDIO_CUSTOM_RINGTONE);
            if (StringUtils.isNotBlank(customRingTonePath))
            {
                System.setProperty(AdminDataKeys.AUDIO_CUSTOM_RINGTONE.name(), customRingTonePath);
            }

            String softphonePortRangePolicyValue = cdsConfigData.getAdminValue(AdminDataKeys.SOFTPHONE_PORT_RANGE_SPLIT_POLICY);
            if (StringUtils.isNotBlank(softphonePortRangePolicyValue))
            {
                System.setProperty(AdminDataKeys.SOFTPHONE_PORT_RANGE_SPLIT_POLICY.getPropertyKey(), softphonePortRangePolicyValue);
            }

            String presenceServerType = cdsConfigData.getAdminValue(AdminDataKeys.PRESENCE_SERVER_TYPE);

            // Listeners are registered before either connect call, so events raised while the
            // connection is being set up already reach this object.
            xmppProvider.addSubscriptionListener(this);
            xmppProvider.addConnectionEventListener(this);
            xmppProvider.addContactEventListener(this);
            xmppProvider.addEntityCapsUpdatedListener(this);
            xmppProvider.addOneTimePasswordRetriever(this);

            // An absent or empty server type, or one equal to the CUPServer name, keeps the
            // SOAP-backed path; any other value switches to the non-CUP path.
            if (!StringUtils.isEmpty(presenceServerType) && !presenceServerType.equals(ServerTypeCore.CUPServer.name()))
            {
                LOGGER.info("CSF Presence Service in Non Cup Deployment.");
                nonCupDeployment = true;
            }

            if (configService != null)
            {
                // When the admin value is "true" (case-insensitive), the XMPP provider is told to
                // log in with the JID.
                String value = configService.readAdminValue(com.cisco.uc.core.common.ClientID.ANY_CLIENT_CLIENTID,
                        AdminDataKeys.PRESENCE_LOGIN_USING_JID);
                if (StringUtils.equalsIgnoreCase("true", value))
                {
                    xmppProvider.setUseJIDLogin(true);
                }
            }

            if (!nonCupDeployment)
            {
                customPresenceOptionDAO = new CUPSoapCustomPresenceOptionDAO(cupSoapProvider);

                // The SOAP login happens before the XMPP connect; it yields the one-time password
                // used there and may move serverAddress through redirects or failover.
                ciscoOneTimePassword = getOneTimePassword();

                this.phonePresenceManager = null; // If null, then we know we are using the CUP.

                // The step below is to get necessary configuration data and
                // make sure that the CUPS server exists
                configurationData = cupSoapProvider.getServerConfiguration();
                if (configurationData == null)
                {
                    throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(PresenceErrorCode.FailToRetrivedConfigurationFromServer,
                            PresenceErrorCode.FailToRetrivedConfigurationFromServer.getMessage());
                }

                String secondaryServerAddress = configurationData.getServerBackupAddress();
                String primaryServerAddress = configurationData.getServerAddress();
                String upperRetryLimit = configurationData.getUpperRetryLimit();
                String lowerRetryLimit = configurationData.getLowerRetryLimit();

                // Caches primary and backup addresses for failover; a non-blank primary also
                // replaces serverAddress, which the XMPP connect below then uses.
                updatePrimaryAndSecondaryInLocalConfigCache(primaryServerAddress, secondaryServerAddress);
                updateUpperAndLowerRetryLimitsInLocalConfigCache(upperRetryLimit, lowerRetryLimit);

                serverDomain = configurationData.getServerDomain();

                systemService.setLDAPCredentialsToBeNotEditable();
                // Builds user@domain from the SOAP-reported domain and uses it both as the
                // transcript identifier and as the local contact address.
                String logonUserAddress = determineUsersLogonAddress(userName, serverDomain);
                imServiceCore.setUserIdentifierForTranscript(logonUserAddress);
                contactService.updateMyContactDetails(null, null, logonUserAddress, serverDomain);

                // User Configuration Retrieval
                UserConfigurationRetrievalWorkerThread userConfigurationDataRetriever = new UserConfigurationRetrievalWorkerThread(
                        cupSoapProvider, this, configurationData, configService, contactService, systemService);
                // The configuration thread starts before the XMPP connect, so the two run in
                // parallel; its latch is awaited only after the connect has finished.
                userConfigurationDataRetriever.start();

                highAvailabilityConnectionManagerConnect(userName, password, ciscoOneTimePassword, serverDomain);

                ContactListCore contactList = xmppProvider.getContactList();

                LOGGER.info("latching - Waiting for configuration.");

                try
                {
                    // The boolean returned by await is ignored, so a timeout, an interrupt or a
                    // normal count-down all continue with the data the retriever holds at that
                    // point.
                    userConfigurationDataRetriever.getConfigurationReceived().await(NUMBER_SECONDS_TO_WAIT_FOR_CONFIGURATION, TimeUnit.SECONDS);
                    LOGGER.info("Configuration Received");
                }
                catch (InterruptedException e)
                {
                    LOGGER.info("Interrupted while waiting for configuration");
                }

                customUserConfigSettings.putAll(userConfigurationDataRetriever.getUserData().getCustomUserConfigSettings());
                contactService.onContactListCreated(contactList, userConfigurationDataRetriever.getUserData().getPersonalContactList(),
                        userConfigurationDataRetriever.getUserData().getPersonalData());

                // Buffered presence is flushed only after onContactListCreated, so the contact
                // service already holds the contacts the updates refer to.
                sendInitialPresenceUpdates();
            }
            else
            {
                // The non-CUP path takes the domain from the CUP_DOMAIN admin value and uses no
                // SOAP login or configuration thread; the XMPP connect gets an empty one-time
                // password.
                serverDomain = cdsConfigData.getAdminValue(AdminDataKeys.CUP_DOMAIN);

                String logonUserAddress = determineUsersLogonAddress(userName, serverDomain);
                imServiceCore.setUserIdentifierForTranscript(logonUserAddress);

                phonePresenceManager = new ClientSidePhonePresenceManager();
                customPresenceOptionDAO = new LocalConfigCustomPresenceOptionDAO(configService);
                contactService.updateMyContactDetails(null, null, logonUserAddress, serverDomain);

                String groupchatOverrideDomain = cdsConfigData.getAdminValue(AdminDataKeys.GROUPCHAT_OVERRIDE_DOMAIN);
                if (StringUtils.isNotBlank(groupchatOverrideDomain))
                {
                    xmppProvider.setGroupChatOverrideDomain(groupchatOverrideDomain);
                }

                xmppProvider.connect(this.serverAddress, 0, userName, password, "", serverDomain, true);
                ContactListCore contactList = xmppProvider.getContactList();

                contactService.onContactListCreated(contactList, null, null);
                // Custom presence states come from local config here and are published at once,
                // since no user configuration thread runs on this path.
                callback.onCustomPresenceStatesUpdated(customPresenceOptionDAO.getCustomPresenceOptions());
                sendInitialPresenceUpdates();
            }

            // The privacy listener is added after the connect; onPrivacyListUpdated then replaces
            // the master list when retrieval delivers it.
            xmppProvider.addPrivacyItemsUpdatedListener(this);
            xmppProvider.startPrivacyListRetrieval();
            LOGGER.info("Presence Service successfully initialized.");
        }
        catch (UnknownHostException e)
        {
            // resetContactService clears the contact cache only while isInitialized is false, so a
            // failed reconnection of a session that was already initialized keeps its contacts.
            resetContactService();
            LOGGER.warn("Server cannot be reached: " + this.serverAddress + ". " + e.getMessage());
            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(PresenceErrorCode.UnknownServer, PresenceErrorCode.UnknownServer.getMessage());
        }
        catch (FailedToConnectInvalidServerVersionCoreException e)
        {
            resetContactService();
            LOGGER.warn("Invalid server version");
            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(PresenceErrorCode.InvalidServerVersion, PresenceErrorCode.InvalidServerVersion.getMessage());
        }
        catch (FailedToConnectCoreException e)
        {
            LOGGER.debug("Caught Failed To Connect Core Exception about to throw PresenceServiceCore Exception", e);
            resetContactService();
            PresenceErrorCode presenceError = PresenceErrorCode.FailToConnectedToServer;
            // A SASL authentication failure gets its own error code; any other connect failure is
            // reported as FailToConnectedToServer.
            if (checkIfErrorIsSASLAuthenticationError(e))
            {
                presenceError = PresenceErrorCode.SASLAuthenticationFailed;
            }
            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(presenceError, presenceError.getMessage());
        }
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Exiting setupConnectionToPresenceServer. serverAddress: " + serverAddress + ", userName: " + userName);
        }
    }

    /**
     * Returns true only when the cause is an XMPPException that carries no XMPPError and whose
     * message equals the fixed text exactly; every other cause returns false.
     */
    private boolean checkIfErrorIsSASLAuthenticationError(FailedToConnectCoreException failedToConnectCoreException)
    {
        boolean isXmppException = failedToConnectCoreException.getCause() instanceof XMPPException;
        if (isXmppException)
        {
            XMPPException xmppException = (XMPPException) failedToConnectCoreException.getCause();
            return ((xmppException.getXMPPError() == null) && xmppException.getMessage().equals("SASL authentication failed using mechanism CISCO-VTG-TOKEN"));
        }
        return false;
    }

    private void resetContactService()
    {
        if (contactService != null)
        {
            if (!this.isInitialized)
            {
                LOGGER.debug("Reseting Contact Service cache from the Presence Service");
                contactService.clear();
            }
        }
    }

    /**
     * Tries the current serverAddress with retries first; on UnknownHost or FailedToConnect it
     * falls back to the cached backup address. Invalid credentials are rethrown without failover,
     * and the original exception is rethrown when no backup exists.
     */
    private void highAvailabilityConnectionManagerConnect(String username, String password, String ciscoOneTimePassword, String serverDomain)
            throws InvalidCredentialsCoreException, UnknownHostException, FailedToConnectCoreException
    {

        try
        {
            attemptConnectionToConnectionManagerServer(this.serverAddress, username, password, ciscoOneTimePassword, serverDomain);
        }
        catch (InvalidCredentialsCoreException ex)
        {
            LOGGER.warn("Invalid credentials");
            throw ex;
        }
        catch (UnknownHostException ex)
        {
            // connect to the secondary presence node
            if (!connectToSecondaryConnectionManagerServer(username, password))
            {
                throw ex;
            }
        }
        catch (FailedToConnectCoreException ex)
        {
            if (!connectToSecondaryConnectionManagerServer(username, password))
            { // connect to the secondary presence node
                throw ex;
            }
        }
    }

    /**
     * Connects up to MAX_NUMBER_OF_ATTEMPTS_FOR_CONNECTIONMANAGER_LOGON times. For example, fail,
     * fail, succeed logs two warnings and then breaks. A third failure rethrows the last
     * exception, and exception types not caught here leave the loop at once.
     */
    private void attemptConnectionToConnectionManagerServer(String serverAddress, String userName, String password,
            String ciscoOneTimePassword, String serverDomain) throws InvalidCredentialsCoreException, UnknownHostException,
            FailedToConnectCoreException
    {

        int numberOfRetrys = MAX_NUMBER_OF_ATTEMPTS_FOR_CONNECTIONMANAGER_LOGON;

        while (numberOfRetrys > 0)
        {
            try
            {
                xmppProvider.connect(serverAddress, 0, userName, password, this.ciscoOneTimePassword, serverDomain, false);
                break;
            }
            catch (UnknownHostException ex)
            {
                --numberOfRetrys;
                // The count in the message is the constant minus the attempts left: after the
                // first failure two remain, so it reads "after 1 attempts".
                LOGGER.warn("Failed XMPP login after " + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - numberOfRetrys)
                        + " attempts.");
                if (numberOfRetrys == 0)
                {
                    throw ex;
                }
            }
            catch (FailedToConnectCoreException ex)
            {
                --numberOfRetrys;
                LOGGER.warn("Failed XMPP login after " + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - numberOfRetrys)
                        + " attempts.");
                if (numberOfRetrys == 0)
                {
                    throw ex;
                }
            }
        }
    }

    /**
     * Returns false only when no backup address is cached; otherwise it returns true after a
     * successful connect, and a failed connect propagates its exception.
     */
    private boolean connectToSecondaryConnectionManagerServer(String username, String password) throws InvalidCredentialsCoreException,
            UnknownHostException, FailedToConnectCoreException
    {
        boolean connected = false;
        String secondaryServer = getSecondaryServerAddress();

        LOGGER.warn("Primary Server cannot be reached: " + this.serverAddress + ".");
        if (StringUtils.isNotEmpty(secondaryServer))
        {
            attemptConnectionToConnectionManagerServer(secondaryServer, username, password, ciscoOneTimePassword, serverDomain);
            connected = true;
        }
        return connected;
    }

    private void sendInitialPresenceUpdates()
    {
        // The flag is set inside the same monitor that onContactPresenceUpdated takes, so an
        // update arriving concurrently is either in the buffer before the flush or forwarded
        // directly.
        synchronized (this.presenceUpdatesPriorToContactList)
        {
            contactListLoaded = true;

            if (presenceUpdatesPriorToContactList.size() > 0)
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Received presence updates prior to contact list being populated. Sending "
                            + presenceUpdatesPriorToContactList.size() + " presence updates.");
                }
                for (ContactPresenceDataCore presence : presenceUpdatesPriorToContactList)
                {
                    contactService.onContactPresenceUpdated(presence);
                }
            }
        }
        presenceUpdatesPriorToContactList.clear();
    }

    private String determineUsersLogonAddress(String user, String domain)
    {
        String logonUserAddress = user;
        logonUserAddress = logonUserAddress + "@" + domain;
        return logonUserAddress;
    }

    private void updatePrimaryAndSecondaryInLocalConfigCache(String primaryServerAddress, String secondaryServerAddress)
    {
        // A blank primary leaves both the cache and serverAddress unchanged. The backup entry is
        // always written, as "" when blank, so getSecondaryServerAddress then returns "" and
        // failover is skipped.
        if (StringUtils.isNotBlank(primaryServerAddress))
        {
            updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, ServerTypesCore.CUPServer.toString(), primaryServerAddress);
            this.serverAddress = primaryServerAddress;
        }

        if (StringUtils.isBlank(secondaryServerAddress))
        {
            updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, ServerTypesCore.CUPServerBackup.toString(), "");
        }
        else
        {
            updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, ServerTypesCore.CUPServerBackup.toString(), secondaryServerAddress);
        }
    }

    private void updateUpperAndLowerRetryLimitsInLocalConfigCache(String upperRetryLimit, String lowerRetryLimit)
    {
        // Each retry limit is written only when non-empty, so a missing value from the server
        // leaves the previously cached limit in place.
        if (StringUtils.isNotEmpty(upperRetryLimit))
        {
            updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, AdminDataKeys.CUP_SRM_UPPER_FAILOVER_LOGIN_RETRY_LIMIT.getRegistryKey(),
                    upperRetryLimit);
        }

        if (StringUtils.isNotEmpty(lowerRetryLimit))
        {
            updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, AdminDataKeys.CUP_SRM_LOWER_FAILOVER_LOGIN_RETRY_LIMIT.getRegistryKey(),
                    lowerRetryLimit);
        }
    }

    private void updateConfigLocalValue(ClientID clientId, String key, String value)
    {
        try
        {
            // readLocalValue throwing InvalidParameterCoreException is taken to mean the key does
            // not exist, so the value is created instead of updated.
            configService.readLocalValue(clientId, key);
        }
        catch (InvalidParameterCoreException ex)
        {
            configService.createLocalValue(clientId, key, value);
            return;
        }
        configService.updateLocalValue(clientId, key, value);
    }

    private void updatePrimaryServerAddressInLocalConfigCache(String primaryServerAddress)
    {
        // Called after a successful SOAP login, so the address that actually worked, possibly a
        // redirect target, becomes the cached primary.
        updateConfigLocalValue(ClientID.ANY_CLIENT_CLIENTID, ServerTypesCore.CUPServer.toString(), primaryServerAddress);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void initialize(ClientID clientID) throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        // Signs in when the service is not yet initialized or a disconnect handler is still
        // reconnecting, then builds and publishes capabilities. The finally block always sends the
        // resulting lists to the contact service and to clients, which makes a failed call report
        // an empty capability set.
        LOGGER.debug("Entering initialize. clientID: " + clientID);
        List<ContactServiceCapabilities> contactServiceCaps = new ArrayList<ContactServiceCapabilities>();
        List<ContactServiceCapabilities> contactServiceCapsRemoved = new ArrayList<ContactServiceCapabilities>();

        synchronized (publisher)
        {
            // ANY_CLIENT_CLIENTID skips the subscription check; every other client must already
            // have subscribed.
            if (!(clientID.equals(ClientID.ANY_CLIENT_CLIENTID)))
            {
                if (!publisher.isSubscribed(clientID))
                {
                    LOGGER.error("Client not subscribed to the presence service.");
                    throw new SubscriptionDoesNotExistCoreException(clientID);
                }
            }
        }

        // Capabilities are cleared before the attempt, so that when setup throws the finally block
        // publishes an empty set.
        this.presenceServiceCaps.clear();

        try
        {
            // While a reconnection is in progress the login is repeated even though isInitialized
            // is already true.
            if (isInitialized()
                    && !disconnectHandler.isPresenceDisconnectHandlerInProgress())
            {
                LOGGER.warn("Presence Service already initialized");
            }
            else
            {
                CredentialsDataCore credentialsDataCore = getPresenceCredentials();
                if (credentialsDataCore == null)
                {
                    String msg = "Unable to initialize Presence Service, Presence credentials are null";
                    LOGGER.error(msg);
                    throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                            PresenceErrorCode.PresenceCredentialsAreNull, msg);
                }
                String serverAddress = getServerAddress();
                if (StringUtils.isBlank(serverAddress))
                {
                    String msg = "Unable to initialize Presence Service, Server Address is empty";
                    LOGGER.error(msg);
                    throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(PresenceErrorCode.ServerAddressIsNull,
                            msg);
                }

                setupConnectionToPresenceServer(serverAddress, credentialsDataCore.getUsername(), credentialsDataCore.getPassword());

                isInitialized = true;
            }

            if (isInitialized())
            {
                contactServiceCaps.add(ContactServiceCapabilities.CONTACT_MANAGEMENT);
                contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_NICKNAME);

                if (!nonCupDeployment)
                {
                    this.presenceServiceCaps.add(PresenceServiceCapabilities.PRESENCE_OPTIONS_CONFIG);
                    this.presenceServiceCaps.add(PresenceServiceCapabilities.ADVANCED_PRESENCE);
                    this.presenceServiceCaps.add(PresenceServiceCapabilities.BASIC_PRESENCE);

                    // Kick off keystore builder asynchronously
                    KeystoreBuilderTask task = new KeystoreBuilderTask(configurationData.getCdsData());
                    // A single-thread executor runs the keystore task; shutdown right after
                    // execute lets the task finish and the thread end without taking further work.
                    ExecutorService service = Executors.newSingleThreadExecutor();
                    service.execute(task);
                    service.shutdown();

                    // Checks if CALENDARING_INTEGRATION_PRIMARY_SERVER admin key has value.
                    // If this is set, then Set calendar integration capability is enabled
                    if (configurationData != null && configurationData.getCdsData() != null)
                    {
                        String calendaringPrimaryServer = configurationData.getCdsData().getAdminValue(
                                AdminDataKeys.CALENDARING_INTEGRATION_PRIMARY_SERVER);
                        if (StringUtils.isNotBlank(calendaringPrimaryServer))
                        {
                            LOGGER.debug("CalendaringPrimaryServer : " + calendaringPrimaryServer);
                            this.presenceServiceCaps.add(PresenceServiceCapabilities.SET_CALENDAR_INTEGRATION);
                        }
                        else
                        {
                            LOGGER.debug("getAdminValue() return blank value for AdminDataKeys.CALENDARING_INTEGRATION_PRIMARY_SERVER.");
                        }
                    }

                    contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS);
                    // The cached out of office status is pushed to clients once the SOAP-backed
                    // capabilities are in place.
                    callback.onOutOfOfficeUpdated(getOutOfOfficeStatus());
                }
                else
                {
                    // In a non-CUP deployment full contact editing is withdrawn explicitly,
                    // because an earlier session may have granted it.
                    contactServiceCapsRemoved.add(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS);
                }
            }

            // Both refreshes notify clients only when the cached value actually changes.
            updateCalendaringIntegrationCachedValue();
            updatePhonePresenceOptionCachedValue();
        }
        finally
        {
            // Runs even when setup throws, so the contact service and clients always learn the
            // final capability state; on failure both contact lists are empty.
            contactService.onServiceCapsUpdated(contactServiceCaps);
            contactService.onServiceCapsRemoved(contactServiceCapsRemoved);
            callback.onPresenceServiceCapsChanged(new ArrayList<PresenceServiceCapabilities>(this.presenceServiceCaps));
        }
        LOGGER.debug("Exiting initialize.");
    }

    @Override
    public void init()
    {
        // Must run after setConfigService: it registers this object for admin config callbacks,
        // which deliver cdsConfigData, and attaches the XMPP and SOAP providers.
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("Entering Presence Service init");
        }
        isInitialized = false;

        configService.getConfigListenerMgr().addNADListener(this);

        providerManager = PMStartup.getInstance().getProviderManager();
        xmppProvider = (CupProvider) providerManager.attachToProvider(ProviderType.CUPProviderType);
        cupSoapProvider = (CUPSoapProvider) providerManager.attachToProvider(ProviderType.CUPSoapProviderType);

        LOGGER.info(LoggingUtility.serviceInitializedOperationLog());
    }

    @Override
    public void destroy()
    {
        // Releases both providers attached in init; it does not disconnect or reset session state.
        providerManager.detachFromProvider(ProviderType.CUPProviderType);
        providerManager.detachFromProvider(ProviderType.CUPSoapProviderType);
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public Boolean isInitialized()
    {
        // The Boolean is returned unboxed, so before init() sets it, the result is null.
        return isInitialized;
    }

    public void refresh(ClientID id)
    {
        // filterNextPublish is called for the client before the snapshot is sent again to that
        // client.
        publisher.filterNextPublish(id);
        sendSnapshot(id);
    }

    public void sendSnapshot(ClientID id)
    {
        PrivacyItemsListDataCore copyPrivacyDataCore = null;
        synchronized (privacyLock)
        {
            // The snapshot copy is converted to contact-ID form while privacyLock is held, so it
            // cannot interleave with a replacement of the master list.
            copyPrivacyDataCore = transformPrivacyItemsListDataCoreJIDsToContacts(privacyItemsListDataCoreMaster);
        }

        // The following check should never be false.
        if (copyPrivacyDataCore != null)
        {
            synchronized (publisher)
            {
                // Published while holding the publisher monitor, the same one initialize takes for
                // its subscription check.
                this.callback.onPresenceServiceSnapshot(new ArrayList<PresenceServiceCapabilities>(this.presenceServiceCaps),
                        copyPrivacyDataCore, isCalendarIntegrationEnabled, phonePresenceOption, getOutOfOfficeStatus());
            }
        }
    }

    public void setProviderManager(ProviderManager providerManager)
    {
        this.providerManager = providerManager;
    }

    public void setSystemService(SystemServiceCore systemService)
    {
        this.systemService = systemService;
    }

    public void setConfigService(ConfigServiceCore configService)
    {
        this.configService = configService;
    }

    public void setInstantMessageService(InstantMessageServiceCoreImpl instantMessageService)
    {
        this.imServiceCore = instantMessageService;
    }

    public void setContactService(ContactServiceCore contactService)
    {
        this.contactService = contactService;
    }

    public CommunicationHistoryNotificationHandler getCommunicationHistoryNotificationHandler()
    {
        return communicationHistoryNotificationHandler;
    }

    public void setCommunicationHistoryNotificationHandler(CommunicationHistoryNotificationHandler serviceHandler)
    {
        this.communicationHistoryNotificationHandler = serviceHandler;
    }

    public ConversationServiceCoreImpl getConversationService()
    {
        return conversationService;
    }

    public ConfigServiceCore getConfigService()
    {
        return configService;
    }

    public void setConversationService(ConversationServiceCoreImpl conversationService)
    {
        this.conversationService = conversationService;
    }

    public void onConnectionConnected()
    {
        // Update the set of information that can be retrieved from the service
        presenceServiceCaps.clear();
        presenceServiceCaps.add(PresenceServiceCapabilities.BASIC_PRESENCE);

        List<ContactServiceCapabilities> contactServiceCaps = new ArrayList<ContactServiceCapabilities>();
        contactServiceCaps.add(ContactServiceCapabilities.CONTACT_MANAGEMENT);
        contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_NICKNAME);

        if (!nonCupDeployment)
        {
            this.presenceServiceCaps.add(PresenceServiceCapabilities.PRESENCE_OPTIONS_CONFIG);
            this.presenceServiceCaps.add(PresenceServiceCapabilities.ADVANCED_PRESENCE);

            // Checks if CALENDARING_INTEGRATION_PRIMARY_SERVER admin key has value.
            // If this is set, then Set calendar integration capability is enabled
            if (configurationData != null && configurationData.getCdsData() != null && StringUtils.isNotBlank(configurationData
                                    .getCdsData().getAdminValue(AdminDataKeys.CALENDARING_INTEGRATION_PRIMARY_SERVER)))
            {
                this.presenceServiceCaps.add(PresenceServiceCapabilities.SET_CALENDAR_INTEGRATION);
            }

            contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS);
        }

        callback.onPresenceServiceCapsChanged(new ArrayList<PresenceServiceCapabilities>(this.presenceServiceCaps));

        contactService.onServiceCapsUpdated(contactServiceCaps);
    }

    public void onConnectionDisconnected(DisconnectReason reason)
    {
        // Update the set of information that can be retrieved from the service
        presenceServiceCaps.clear();
        callback.onPresenceServiceCapsChanged(new ArrayList<PresenceServiceCapabilities>(this.presenceServiceCaps));

        List<ContactServiceCapabilities> contactServiceCaps = new ArrayList<ContactServiceCapabilities>();
        contactServiceCaps.add(ContactServiceCapabilities.CONTACT_MANAGEMENT);
        contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_NICKNAME);

        if (!nonCupDeployment)
        {
            contactServiceCaps.add(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS);
        }

        contactService.onServiceCapsRemoved(contactServiceCaps);
        // USER_MOVED and XCP_STREAM_ERROR get reconnection workers; any other reason installs a
        // NullDisconnectHandler. Whichever handler is chosen is started right away.
        if (reason.equals(DisconnectReason.USER_MOVED))
        {
            disconnectHandler = DisconnectReconnectionHandlerWorkerThread.getUserMoveDisconnectionHandler(this);
        }
        else if (reason.equals(DisconnectReason.XCP_STREAM_ERROR))
        {
            disconnectHandler = DisconnectReconnectionHandlerWorkerThread.getXCPStreamErrorDisconnectionHandler(this);
        }
        else
        {
            disconnectHandler = new NullDisconnectHandler();
        }
        disconnectHandler.handleDisconnect();
    }

    public void reconnectingIn(int seconds)
    {
        // Only logs; the delay in seconds is not used.
        LOGGER.debug("We are reconnecting");
    }

    protected CredentialsDataCore getPresenceCredentials()
    {
        // Presence service credentials from the system service; a null result makes initialize and
        // getOneTimePassword throw PresenceCredentialsAreNull.
        return systemService.getSpecificServiceCredentials(CredentialsType.PRESENCE_SERVICE);
    }

    /**
     * Retrieves the server address from system service
     *
     * @return A server address (IP address or hostname)
     */
    protected String getServerAddress()
    {
        // The primary address as known to the system service; initialize refuses to start when it
        // is blank.
        return systemService.getSpecificServerAddress(ServerTypesCore.CUPServer);
    }

    protected String getSecondaryServerAddress()
    {
        // This is the backup cached by updatePrimaryAndSecondaryInLocalConfigCache. It is empty
        // when the server reported none, or before the first successful sign-in cached it.
        try
        {
            return configService.readLocalValue(ClientID.ANY_CLIENT_CLIENTID, ServerTypesCore.CUPServerBackup.toString());
        }
        catch (InvalidParameterCoreException ex)
        {
            return "";
        }
    }

    /**
     * This method is responsible to pass the notification about presence updates to the Contact Service.
     *
     * @param contactPresence
     *            - the presence data of a contact
     */
    public void onContactPresenceUpdated(ContactPresenceDataCore contactPresence)
    {
        // Shares its monitor with sendInitialPresenceUpdates, so an update is never lost between
        // the buffer flush and the flag flip.
        synchronized (presenceUpdatesPriorToContactList)
        {
            if (contactListLoaded)
            {
                contactService.onContactPresenceUpdated(contactPresence);
            }
            else
            {
                // If the contact list isn't obtained yet, we will store the presence updates
                // and send them as part of sendInitialPresenceUpdates;
                presenceUpdatesPriorToContactList.add(contactPresence);
            }
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void editContact(ContactDataCore oldContactData, ContactDataCore newContactData)
    {
        LOGGER.debug("Entering editContact");

        // Edits are silently ignored when the service is not initialized; no exception is thrown.
        if (!isInitialized())
        {
            LOGGER.debug("Presence Service not initialized");
            return;
        }

        // The new data keeps the stored type, so the branch below follows the old type.
        newContactData.setType(oldContactData.getType());

        if (!StringUtils.equals(newContactData.getNickname(), oldContactData.getNickname()))
        {
            // A nickname change on DIRECTORY or FEDERATED contacts updates both the XMPP roster
            // nickname and the SOAP record. Other types go to SOAP with the nickname, and an
            // unchanged nickname sends only the SOAP update.
            if (newContactData.getType().equals(ContactDataCore.ContactType.DIRECTORY)
                    || (newContactData.getType().equals(ContactDataCore.ContactType.FEDERATED)))
            {
                xmppProvider.modifyNickname(newContactData);
                cupSoapProvider.modifyContact(newContactData);
            }
            else
            {
                cupSoapProvider.modifyContact(newContactData, newContactData.getNickname());
            }
        }
        else
        {
            cupSoapProvider.modifyContact(newContactData);
        }
        LOGGER.debug("Exiting editContact");
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void addContactToGroup(ContactDataCore contactData, Set<ContactGroupCore> groups)
            throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        LOGGER.debug("Entering addContactToGroup");

        // PERSONAL contacts are handled only over SOAP; in a non-CUP deployment the failure goes
        // to the contact service through sendOnError and nothing is thrown.
        if (contactData.getType().equals(ContactDataCore.ContactType.PERSONAL))
        {
            if (this.isNonCupDeployment())
            {
                LOGGER.error("Cannot add Personal Contact, isNonCupDeployment:" + this.isNonCupDeployment());
                contactService.sendOnError(CoreExceptionErrorCode.AddContactToGroupsFailed.getValue(),
                        CoreExceptionDetailKey.ContactID.toString(), contactData.getContactID());
                return;
            }

            cupSoapProvider.addContactToGroup(contactData, groups);
            // After the SOAP add succeeds, the contact service is told directly, with the groups
            // copied into a list.
            onContactAdded(contactData, new ArrayList<ContactGroupCore>(groups));
        }
        else
        {
            // Other types are added to the XMPP roster first; a SOAP modify failure after that is
            // reported through sendOnError and does not undo the roster addition.
            xmppProvider.addContact(contactData, groups);

            if (!isNonCupDeployment())
            {
                try
                {
                    cupSoapProvider.modifyContact(contactData);
                }
                catch (ModifyContactException ex)
                {
                    contactService.sendOnError(CoreExceptionErrorCode.ModifyContactFailed.getValue(),
                            CoreExceptionDetailKey.ContactID.toString(), contactData.getContactID());
                    LOGGER.error(ex.getMessage());
                }
            }
        }
        LOGGER.debug("Exiting addContactToGroup");
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void clearToDerivedPresence()
    {

        // Requires ADVANCED_PRESENCE, which only the SOAP-backed deployment grants.
        validateCapabilityAvailability(PresenceServiceCapabilities.ADVANCED_PRESENCE);
        LOGGER.debug("Clearing to derived presence");
        xmppProvider.clearToDerivedPresence();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public synchronized void removeCustomPresenceState(CustomPresenceStateCore state) throws CoreException
    {
        // Synchronized together with createCustomPresenceState, so their read-modify-write of the
        // stored list does not interleave.
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Removing custom presence state with " + state.getState() + "/" + state.getMessage());
        }
        List<CustomPresenceStateCore> customPresenceStates = customPresenceOptionDAO.getCustomPresenceOptions();
        CustomPresenceStateCore existing = null;
        for (CustomPresenceStateCore current : customPresenceStates)
        {
            if (state.equals(current))
            {
                LOGGER.debug("Found existing ");
                existing = current;
                break;
            }
        }
        // When no stored state matches, the current list is republished so clients can
        // resynchronise, and nothing is written.
        if (existing == null)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Unable to remove custom presence state with " + state.getState() + "/" + state.getMessage()
                        + " because that custom presence state does not exist.");
            }
            callback.onCustomPresenceStatesUpdated(customPresenceStates);
            return;
        }

        customPresenceStates.remove(existing);
        try
        {
            // A failed store is only logged; the callback below still reports the list with the
            // state removed.
            customPresenceOptionDAO.updateCustomPresenceStates(customPresenceStates);
        }
        catch (FailedToCreateCustomPresenceStateCoreException e)
        {
            LOGGER.error("There was an error updating custom presence states", e);
        }

        callback.onCustomPresenceStatesUpdated(customPresenceStates);

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Finished removing custom presence state with " + state.getState() + "/" + state.getMessage());
        }
    }

    @Override
    public void setPreferredNumber(PreferredNumberCoreData preferredNumberCoreData)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("setPreferredNumber: " + preferredNumberCoreData);
        }
        try
        {
            // Only the enum name of the preferred number type is sent; any failure is wrapped in
            // SetPreferredNumberCoreException.
            cupSoapProvider.setPreferredNumber(preferredNumberCoreData.getType().name());
        }
        catch (Throwable t)
        {
            String err = "There was an error setting the preferred number.";
            LOGGER.error(err);
            throw new SetPreferredNumberCoreException(err, t);
        }
    }

    private void validateCapabilityAvailability(PresenceServiceCapabilities capability)
    {
        // Throws CapabilityUnavailableCoreException carrying the capability name when the
        // capability is not in the current set.
        if (!this.presenceServiceCaps.contains(capability))
        {
            throw new CapabilityUnavailableCoreException(capability.name());
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public synchronized void createCustomPresenceState(PresenceStateCore state, String message) throws CoreException
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Creating custom presence state with " + state + "/" + message);
        }
        validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);
        List<CustomPresenceStateCore> customPresenceStates = customPresenceOptionDAO.getCustomPresenceOptions();
        CustomPresenceStateCore newState = new CustomPresenceStateCore(state, message);
        // Duplicates are found with CustomPresenceStateCore.equals; a duplicate republishes the
        // unchanged list and returns without writing.
        for (CustomPresenceStateCore current : customPresenceStates)
        {
            if (newState.equals(current))
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("Cannot create custom presence state, a state with \"" + state.name() + "/" + message
                            + "\", already exists");
                }
                callback.onCustomPresenceStatesUpdated(customPresenceStates);
                return;
            }
        }
        customPresenceStates.add(newState);
        // Unlike removal, a failure to store here propagates to the caller, and the callback below
        // is then not sent.
        customPresenceOptionDAO.updateCustomPresenceStates(customPresenceStates);
        callback.onCustomPresenceStatesUpdated(customPresenceStates);
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Finished creating custom presence state with " + state + "/" + message);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void setCalendarIntegration(boolean enable) throws CoreException
    {
        validateCapabilityAvailability(PresenceServiceCapabilities.SET_CALENDAR_INTEGRATION);

        // After the set, the value is read back; for example, enable=true with a read-back of
        // false throws FailedToSetCalendaringCoreException.
        cupSoapProvider.setCalendarIntegration(enable);

        updateCalendaringIntegrationCachedValue();

        if (isCalendarIntegrationEnabled != enable)
        {
            throw new FailedToSetCalendaringCoreException(PresenceErrorCode.CalendarIntegrationSetFailed.getMessage());
        }
    }

    private void updateCalendaringIntegrationCachedValue()
    {
        // Calendar integration exists only over SOAP, so a non-CUP deployment keeps the cached
        // false.
        if (this.nonCupDeployment)
        {
            LOGGER.debug("Non CUP deployment, not updating calendaring integration cached value");
            return;
        }
        boolean oldCachedValue = isCalendarIntegrationEnabled;
        try
        {
            // The value is read only while initialized; a read failure forces false. A callback is
            // sent only when the value differs from the previous cache.
            if (isInitialized)
            {
                isCalendarIntegrationEnabled = cupSoapProvider.getCalendarIntegration();
            }
        }
        catch (FailedToGetCalendaringCoreException e)
        {
            LOGGER.error("Unable to getCalendarIntegration()", e);
            isCalendarIntegrationEnabled = false;
        }

        if (isCalendarIntegrationEnabled != oldCachedValue)
        {
            callback.onCalendarIntegrationUpdated(isCalendarIntegrationEnabled);
        }
    }

    private void updatePhonePresenceOptionCachedValue()
    {
        PhonePresenceOptionCore oldCachedValue = this.phonePresenceOption;
        try
        {
            if (isInitialized)
            {
                // The SOAP-backed deployment reads the option from the server. Otherwise it reads
                // the stored enum name from local config, and a missing key defaults to
                // WHEN_LOGGED_IN.
                if (!isNonCupDeployment())
                {
                    phonePresenceOption = cupSoapProvider.getPhonePresenceOption();
                }
                else
                {
                    try
                    {
                        phonePresenceOption = PhonePresenceOptionCore.valueOf(
                                configService.readLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, PHONE_PRESENCE_INTEGRATION));
                    }
                    catch (InvalidParameterCoreException e)
                    {
                        phonePresenceOption = PhonePresenceOptionCore.WHEN_LOGGED_IN;
                    }
                }
            }
        }
        catch (FailedToGetPhonePresenceOptionCoreException e)
        {
            LOGGER.error("Unable to getPhonePresenceOption()", e);
            phonePresenceOption = PhonePresenceOptionCore.NEVER;
        }

        // A null result from either source is normalised to NEVER before the change check, so
        // equals below is always called on a non-null value.
        if (this.phonePresenceOption == null)
        {
            this.phonePresenceOption = PhonePresenceOptionCore.NEVER;
        }

        if (!phonePresenceOption.equals(oldCachedValue))
        {
            callback.onPhonePresenceOptionUpdated(this.phonePresenceOption);
        }
        else
        {
            LOGGER.debug("PhonePresenceOption has not changed from what we previously reported : " + oldCachedValue);
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void setPhonePresenceOption(PhonePresenceOptionCore option) throws CoreException
    {
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);

        // Requires both BASIC_PRESENCE and an initialized service; the capability check comes
        // first.
        if (!isInitialized())
        {
            throw new ServiceNotInitializedCoreException();
        }

        if (!this.isNonCupDeployment())
        {
            cupSoapProvider.setPhonePresenceOption(option);
        }
        else
        {
            try
            {
                // A local upsert: create first and, when that throws, update the existing value.
                configService.createLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, PHONE_PRESENCE_INTEGRATION, option.name());
            }
            catch (CoreException c)
            {
                configService.updateLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, PHONE_PRESENCE_INTEGRATION, option.name());
            }

            // Switching to NEVER reverts on-the-phone presence if calls are active and forgets all
            // tracked calls.
            if (option == PhonePresenceOptionCore.NEVER)
            {
                if (phonePresenceManager.areActiveCalls())
                {
                    xmppProvider.setOnThePhone(false);
                }
                phonePresenceManager.clear();
            }
        }

        // The option is read back after the set and compared; a mismatch throws
        // FailedToSetPhonePresenceOptionCoreException.
        updatePhonePresenceOptionCachedValue();

        if (this.phonePresenceOption != option)
        {
            LOGGER.error("Failed to set PhonePresenceOption to " + option + ". Value returned from CUP after set is "
                    + phonePresenceOption);
            throw new FailedToSetPhonePresenceOptionCoreException(PresenceErrorCode.PhonePresenceOptionSetFailed.getMessage());
        }
    }

    /**
     * True only when the local user's current presence is DND and the requested state is not DND;
     * any exception while reading own details yields false.
     */
    private boolean hasUserDisabledDNDMode(PresenceStateCore state)
    {
        boolean hasUserDisabledDNDMode = false;

        try
        {
            ContactDataCore contactData = contactService.getMyContactDetails();
            PresenceDataCore localUserPresence = contactData.getPresenceDataCore();

            boolean alreadyInDND = localUserPresence.getPresenceState() == PresenceStateCore.DND;
            boolean userSettingOtherState = state != PresenceStateCore.DND;

            hasUserDisabledDNDMode = alreadyInDND && userSettingOtherState;
        }
        catch (Exception ex)
        {
            // Do nothing and just return false.
        }

        return hasUserDisabledDNDMode;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void setPresence(PresenceStateCore state, String message, boolean isPersistent)
    {
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Setting presence to " + state + " with message '" + message + "'");
        }
        // Stored before the presence is sent; the last unsubscribe uses it to decide whether to
        // clear to derived presence.
        this.latestSetPresenceShouldPersist = isPersistent;

        // Evaluated before setPresence, because it compares the request against the presence the
        // user had before the change.
        boolean hasUserDisabledDNDMode = hasUserDisabledDNDMode(state);
        xmppProvider.setPresence(state, message, isPersistent);

        if (hasUserDisabledDNDMode)
        {
            imServiceCore.userDisabledDNDMode();
        }
    }

    /**
     *
     * This method is responsible to pass the notification about contacts updates to the Contact Service. In the same
     * manner, when the 'isSubscriptionPending' parameter has value 'true' it means that we need to notify the user
     * about new contact invitation received.
     *
     * @param uri
     *            the contact URI.
     * @param groups
     *            the groups of the contact.
     */
    public void onContactUpdated(URI uri, List<String> groups, boolean isSubscriptionPending, String nickName)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Entering onContactUpdated uri: " + uri + ". isSubscriptionPending: " + isSubscriptionPending);
        }
        // Passed through unchanged; the contact service decides how a pending subscription is
        // shown.
        contactService.onContactUpdated(uri, groups, isSubscriptionPending, nickName);
        LOGGER.debug("Exiting onContactUpdated");
    }

    public void onContactAdded(ContactDataCore contactAdded, List<ContactGroupCore> groups)
    {
        LOGGER.debug("Entering onContactUpdated");

        // Also called by addContactToGroup after a SOAP add of a PERSONAL contact.
        contactService.onContactAdded(contactAdded, groups);
        LOGGER.debug("Exiting onContactUpdated");
    }

    public void onDerivedPresenceUpdated(DerivedPresenceDataCore derivedPresenceDataCore)
    {
        LOGGER.debug("Entering onDerivedPresenceUpdated");
        // Relayed to all subscribed clients through the callback proxy.
        getCallback().onDerivedPresenceUpdated(derivedPresenceDataCore);
        LOGGER.debug("Exiting onDerivedPresenceUpdated");
    }

    public void OnDerivedPresenceCleared()
    {
        LOGGER.debug("Entering OnDerivedPresenceCleared");
        getCallback().onDerivedPresenceCleared();
        LOGGER.debug("Exiting OnDerivedPresenceCleared");
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void removeContactsFromContactList(ContactDataCore contactData, ContactGroupCore groupName)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Entering removeContactsFromContactList groupName: " + groupName + ", contact: " + contactData);
        }

        // PERSONAL contacts are removed over SOAP, and the contact service is notified directly
        // with a one-element set. Other types are removed from the XMPP roster group. groupName
        // must not be null.
        if (contactData.getType().equals(ContactDataCore.ContactType.PERSONAL))
        {
            cupSoapProvider.removeContactFromGroup(contactData, groupName.getName());

            // If it reached here, it means everything went ok
            Set<ContactDataCore> contactsRemovedFromGroup = new HashSet<ContactDataCore>();
            contactsRemovedFromGroup.add(contactData);

            contactService.onContactRemoved(contactsRemovedFromGroup, groupName);
        }
        else
        {
            xmppProvider.removeContact(contactData, groupName.getName());
        }
        LOGGER.debug("Exiting removeContactsFromContactList");
    }

    @Override
    public void onEntityCapsUpdated(URI uriResource, Set<EntityCaps> caps)
    {
        // Forwarded only when the contact service also implements EntityCapsUpdatedListener;
        // otherwise the update is dropped.
        if (this.contactService != null)
        {
            if (this.contactService instanceof EntityCapsUpdatedListener)
            {
                ((EntityCapsUpdatedListener) this.contactService).onEntityCapsUpdated(uriResource, caps);
            }
        }
    }

    @Override
    public void makeUserURIsBlocked(Set<URI> usersToBeBlockedOrAllowed, boolean block)
    {
        PrivacyItemsListDataCore newPrivacyList = null;
        synchronized (privacyLock)
        {
            // The master list is cloned under the lock and the clone is edited outside it, so the
            // master list itself is not changed here; only onPrivacyListUpdated replaces it.
            newPrivacyList = (PrivacyItemsListDataCore) privacyItemsListDataCoreMaster.clone();
        }
        String loggedInUserDomain = xmppProvider.getLoggedInUserDomain();
        // The caller's set is modified in place: users already in the requested state are removed.
        // For example, block=true with {a, b} where a is already blocked leaves only b.
        Iterator<URI> iter = usersToBeBlockedOrAllowed.iterator();
        while (iter.hasNext())
        {
            URI userURI = iter.next();
            // Drop users whose blocked state already matches the requested one.
            if (isUserURIBlocked(userURI, loggedInUserDomain, newPrivacyList) == block)
            {
                iter.remove();
            }
        }

        if (usersToBeBlockedOrAllowed.size() > 0)
        {
            // Entries are added as allowed=!block, then sent as a full update through
            // setPrivacyList; a PresenceServiceException from that is only logged.
            newPrivacyList.insertUserURIsIntoPrivacyListIfNeeded(usersToBeBlockedOrAllowed, !block, loggedInUserDomain);
            try
            {
                setPrivacyList(newPrivacyList, true);
            }
            catch (com.cisco.uc.core.common.exceptions.presence.PresenceServiceException e)
            {
                LOGGER.error("setPrivacyList() threw an exception : ", e);
            }
        }
    }

    private boolean isUserURIBlocked(URI userURI, String loggedInUserDomain, PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // Only reorders the arguments for isUserURIBlockedByPrivacyList.
        return isUserURIBlockedByPrivacyList(userURI, privacyItemsListDataCore, loggedInUserDomain);
    }

    @Override
    public boolean isUserURIBlocked(URI userURI)
    {
        // The domain is read outside the lock; only the rule evaluation against the master list
        // runs under privacyLock.
        String loggedInUserDomain = xmppProvider.getLoggedInUserDomain();
        boolean userURIBlocked;
        synchronized (privacyLock)
        {
            userURIBlocked = isUserURIBlocked(userURI, loggedInUserDomain, privacyItemsListDataCoreMaster);
        }

        return userURIBlocked;
    }

    public void onPrivacyListUpdated(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        // A null list is logged and ignored, so the master list is never set to null.
        if (privacyItemsListDataCore == null)
        {
            LOGGER.error("null passed to onPrivacyListUpdated()");
            return;
        }

        synchronized (privacyLock)
        {
            // The master keeps the server form with JIDs; clients receive the contact-ID form
            // built below.
            privacyItemsListDataCoreMaster = privacyItemsListDataCore;
        }

        PrivacyItemsListDataCore transformedData = transformPrivacyItemsListDataCoreJIDsToContacts(privacyItemsListDataCore);

        if (transformedData != null)
        {
            getCallback().onPrivacyListUpdated(transformedData);
        }
        // Blocking states are compared against the new list just received, not against a copy read
        // from the master.
        updateBlockingStatusOfAllContactsAffected(privacyItemsListDataCore);
    }

    /**
     * Compares each contact's current blocked flag with the result of the new rules and sends one
     * combined notification, only when at least one contact changed.
     */
    private void updateBlockingStatusOfAllContactsAffected(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        String loggedInUserDomain = xmppProvider.getLoggedInUserDomain();
        Set<ContactDataCore> contactsThatAreNowBlocked = new HashSet<ContactDataCore>();
        Set<ContactDataCore> contactsThatAreNowAllowed = new HashSet<ContactDataCore>();
        Collection<ContactDataCore> contacts = contactService.getContactsCacheCopy();
        if (contacts == null)
        {
            LOGGER.error("ContactList is null");
            return;
        }
        for (ContactDataCore contact : contacts)
        {
            if (contact == null)
            {
                LOGGER.error("contact is null");
                continue;
            }

            // Only process contacts from CUP.
            if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL))
            {
                continue;
            }

            URI uri = contact.getUri();

            if (uri == null || StringUtils.isBlank(uri.getSchemeSpecificPart()))
            {
                continue;
            }

            String uriString = uri.getSchemeSpecificPart();

            boolean previouslyBlocked = contact.isBlocked();
            boolean isBlockedNow = isUserURIBlockedByPrivacyList(uri, privacyItemsListDataCore, loggedInUserDomain);
            if (LOGGER.isDebugEnabled())
            {
                if (isBlockedNow)
                {
                    LOGGER.debug(uriString + " IS blocked by the privacy list rules.");
                }
                else
                {
                    LOGGER.debug(uriString + " IS NOT blocked by the privacy list rules.");
                }
            }

            if (previouslyBlocked != isBlockedNow)
            {
                if (isBlockedNow)
                {
                    contactsThatAreNowBlocked.add(contact);
                }
                else
                {
                    contactsThatAreNowAllowed.add(contact);
                }
            }
        }

        if ((contactsThatAreNowBlocked.size() > 0) || (contactsThatAreNowAllowed.size() > 0))
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Informing Contact Service of " + contactsThatAreNowBlocked.size() + " newly blocked contacts and "
                        + contactsThatAreNowAllowed.size() + " newly allowed contacts");
            }
            contactService.onContactsBlockValueUpdated(contactsThatAreNowBlocked, contactsThatAreNowAllowed);
        }
    }

    private boolean isUserURIBlockedByPrivacyList(URI userURI, PrivacyItemsListDataCore privacyItemsListDataCore, String loggedInUserDomain)
    {
        // A URI with no "@", or one that starts with "@", is treated as not a user and is reported
        // as not blocked.
        int atIndex = URIUtils.toUnescapedString(userURI).lastIndexOf("@");
        if (atIndex <= 0)
        {
            LOGGER.error("Unexpectedly received non-user JID : " + userURI);
            return false;
        }

        // Entries are checked in list order, and the first matching CONTACT or URI entry decides.
        // At the first DOMAIN entry, a list that allows all by default returns false at once,
        // before any later entries are checked.
        for (PrivacyListEntryDataCore entry : privacyItemsListDataCore.getPrivacyEntries())
        {
            switch (entry.getType())
            {
                case CONTACT:
                    // CONTACT entries are resolved through the contact service; unknown IDs and
                    // contacts without a URI are skipped.
                    ContactDataCore cdc = contactService.getContactById(entry.getContactId());
                    if (cdc == null)
                    {
                        LOGGER.error("PrivacyItemsListDataCore contains an invalid CONTACT_ID : " + entry.getContactId());
                        continue;
                    }

                    if (cdc.getUri() == null)
                    {
                        LOGGER.error("CONTACT_ID referred to in privacy list doesn't have a sipURI");
                        continue;
                    }
                    if (URIUtils.uriEquals(userURI, cdc.getUri()))
                    {
                        return !entry.isAllowed();
                    }
                    continue;

                case URI:
                    if (URIUtils.uriEquals(userURI, entry.getUri()))
                    {
                        return !entry.isAllowed();
                    }
                    continue;
                case DOMAIN:
                    if (privacyItemsListDataCore.areAllContactsAllowedByDefault())
                    { // there are no contacts we care about that are blocked by domain anyway
                        return false;
                    }

                    if (isUserURIInDomain(userURI, URIUtils.toUnescapedString(entry.getUri())))
                    {
                        return !entry.isAllowed();
                    }
                    continue;
                default:
                    continue;
            }
        }

        // With no matching entry, the defaults apply. For example, with company not allowed and
        // others allowed, user1@mydomain is blocked and user1@elsewhere is not.
        if (privacyItemsListDataCore.areAllContactsAllowedByDefault())
        {
            return false;
        }

        if (isUserURIInDomain(userURI, loggedInUserDomain))
        {
            return !privacyItemsListDataCore.areCompanyUsersAllowed();
        }

        return !privacyItemsListDataCore.areAllOthersAllowed();
    }

    /**
     * Compares the server part from parseServer with the given domain by exact, case-sensitive
     * equality; a blank server part never matches.
     */
    private static boolean isUserURIInDomain(URI userURI, String domainURI)
    {
        String userDomain = PrivacyItemsListDataCore.parseServer(userURI);
        return (StringUtils.isNotBlank(userDomain) && userDomain.equals(domainURI));
    }

    public int getRedirectRetryTimeout()
    {
        return REDIRECT_RETRY_TIMEOUT;
    }

    /**
     * Builds the client-facing form: URI entries become CONTACT entries through makeContactByUri,
     * with the source set to ContactSource.CUP; DOMAIN entries are kept and other entries keep
     * their contact ID. Unresolvable URIs are dropped, and null input returns null.
     */
    private PrivacyItemsListDataCore transformPrivacyItemsListDataCoreJIDsToContacts(PrivacyItemsListDataCore privacyItemsListDataCore)
    {
        PrivacyItemsListDataCore transformedData = null;
        // convert the JIDs to a CONTACT_ID based privacyItemsListDataCore
        if (privacyItemsListDataCore != null)
        {
            transformedData = new PrivacyItemsListDataCore();
            // Only the company and others flags are copied onto the new list; the entries are
            // rebuilt one by one below.
            transformedData.setCompanyAllowed(privacyItemsListDataCore.areCompanyUsersAllowed());
            transformedData.setOthersAllowed(privacyItemsListDataCore.areAllOthersAllowed());

            for (PrivacyListEntryDataCore existingEntry : privacyItemsListDataCore.getPrivacyListEntriesAsList())
            {
                if (existingEntry.getType().equals(PrivacyEntryTypeDataCore.URI))
                {
                    ContactDataCore cdc = contactService.makeContactByUri(URIUtils.toUnescapedString(existingEntry.getUri()));
                    if (cdc == null)
                    {
                        LOGGER.warn(" contactService.makeContactByUri(" + existingEntry.getUri() + "); returned null.");
                        continue;
                    }
                    cdc.setSource(ContactSource.CUP);
                    transformedData.addPrivacyEntryTypeToPrivacyList(PrivacyEntryTypeDataCore.CONTACT, cdc.getContactID(), existingEntry.isAllowed());
                }
                else if (existingEntry.getType().equals(PrivacyEntryTypeDataCore.DOMAIN))
                {
                    transformedData.addPrivacyEntryTypeToPrivacyList(existingEntry.getType(), existingEntry.getUri(), existingEntry.isAllowed());
                }
                else
                {
                    transformedData.addPrivacyEntryTypeToPrivacyList(existingEntry.getType(), existingEntry.getContactId(), existingEntry.isAllowed());
                }
            }
        }
        return transformedData;
    }

    /**
     *
     * This given parameter <code>privacyItemsDataCore</code> contains only the new privacy rules to be add into CUPS
     * server.
     *
     */
    @Override
    public void setPrivacyList(PrivacyItemsListDataCore privacyItemsDataCore, boolean wantToUpdatePrivacyEntries)
            throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        // Has two modes. When wantToUpdatePrivacyEntries is true, the given entries are validated
        // and converted to URI or domain form. Otherwise the list sent is the contact-ID form of
        // the master. In both modes the company and others flags come from the argument.
        this.validateCapabilityAvailability(PresenceServiceCapabilities.ADVANCED_PRESENCE);

        if (privacyItemsDataCore == null)
        {
            LOGGER.error("setPrivacyList() passed a null value for privacyItemsDataCore");
            return;
        }

        List<PrivacyListEntryDataCore> privacyList = privacyItemsDataCore.getPrivacyListEntriesAsList();

        if (privacyList == null)
        {
            LOGGER.error("setPrivacyList() passed a null value for privacyItemsDataCore.getPrivacyListEntries()");
            return;
        }

        PrivacyItemsListDataCore copyDataCore = null;
        // Any invalid entry throws before anything is sent, so a partly valid request changes
        // nothing on the server.
        if (wantToUpdatePrivacyEntries)
        {
            ContactDataCore myDetails = contactService.getMyContactDetails();
            URI myURI = null;
            String myContactId = null;
            // When own details are missing, both self checks are disabled and no entry is dropped
            // as self.
            if (myDetails != null)
            {
                myContactId = myDetails.getContactID();
                myURI = myDetails.getUri();
            }

            copyDataCore = new PrivacyItemsListDataCore();

            for (PrivacyListEntryDataCore entry : privacyList)
            {
                if (entry == null)
                {
                    throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                            PresenceErrorCode.PrivacyListContainsNullEntry, PresenceErrorCode.PrivacyListContainsNullEntry.getMessage());
                }

                switch (entry.getType())
                {
                    case CONTACT:
                        if (StringUtils.isBlank(entry.getContactId()))
                        {
                            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                                    PresenceErrorCode.PrivacyEntryContainsNullOrEmptyId, entry.toString());
                        }
                        // An entry for the local contact is not supported, so it is dropped.
                        if (myContactId != null && myContactId.equals(entry.getContactId()))
                        {
                            LOGGER.error("Adding self to privacy list is not supported, removing.");
                            continue;
                        }
                        ContactDataCore contact = contactService.getContactById(entry.getContactId());
                        if (contact == null)
                        {
                            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                                    PresenceErrorCode.PrivacyEntryContainsInvalidOrUnknownContactId,
                                    "ContactId=" + entry.getContactId());
                        }
                        copyDataCore.addUserURIToPrivacyList(contact.getUri(), entry.isAllowed());
                        break;
                    case URI:
                        if (entry.getUri() == null)
                        {
                            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                                    PresenceErrorCode.PrivacyEntryContainsNullOrEmptyId, entry.toString());
                        }
                        // An entry for the local contact is not supported, so it is dropped.
                        if (myURI != null && myURI.equals(entry.getUri()))
                        {
                            LOGGER.error("Adding self to privacy list is not supported, removing.");
                            continue;
                        }
                        copyDataCore.addUserURIToPrivacyList(entry.getUri(), entry.isAllowed());
                        break;
                    case DOMAIN:
                        if (entry.getUri() == null)
                        {
                            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                                    PresenceErrorCode.PrivacyEntryContainsNullOrEmptyId, entry.toString());
                        }
                        copyDataCore.addDomainURIToPrivacyList(entry.getUri(), entry.isAllowed());
                        break;
                    default:
                        throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(
                                PresenceErrorCode.PrivacyEntryJIDTypeUnexpectedInSetPrivacyList, "URI:" + entry.getUri());
                }
            }
        }
        else
        {
            // The argument's entries are ignored in this mode; only its two flags are applied to
            // the contact-ID form of the master built here.
            synchronized (privacyLock)
            {
                copyDataCore = transformPrivacyItemsListDataCoreJIDsToContacts(privacyItemsListDataCoreMaster);
            }
        }

        copyDataCore.setCompanyAllowed(privacyItemsDataCore.areCompanyUsersAllowed());
        copyDataCore.setOthersAllowed(privacyItemsDataCore.areAllOthersAllowed());

        // The assembled list is handed to the XMPP provider; the master is replaced only when
        // onPrivacyListUpdated delivers a list.
        xmppProvider.setPrivacyList(copyDataCore);
    }

    @Override
    public void setIdle(boolean idle)
    {
        // Any failure from the provider is wrapped in SetPresenceException with SetPresenceError,
        // including its message.
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);

        LOGGER.debug("Setting presence to idle: " + idle);
        try
        {
            xmppProvider.setIdle(idle);
        }
        catch (Throwable t)
        {
            String msg = "There was an error setting idle to " + idle + ". " + t.getLocalizedMessage();
            LOGGER.error(msg, t);
            throw new SetPresenceException(CoreExceptionErrorCode.SetPresenceError, msg);
        }
    }

    public void onMissedPresenceSubscriptionReceived(List<URI> offlineSubscriptionRequestList)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Entering onMissedPresenceSubscriptionReceived, number of missed subscriptions: "
                    + offlineSubscriptionRequestList.size());
        }

        // Null URIs are skipped. With IM record avoidance on, the client is notified directly;
        // otherwise a MISSED, unread history entry is written. No DND check is made here.
        for (URI uri : offlineSubscriptionRequestList)
        {
            if (uri == null)
            {
                LOGGER.warn("Presence subscription uri is invalid: " + uri);
                continue;
            }
            else
            {
                ContactDataCore contact = getContactFromCacheOrLdapOrCreateNew(uri);
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("writeChsEventForIgnoredPresenceSubscriptionRequest for contact: " + contact);
                }

                if (imServiceCore != null && imServiceCore.isImRecordAvoidanceEnabled())
                {
                  callback.onSubscriptionRequest(contact.getContactID());
                }
                else
                {
                writeChsEventForPresenceSubscriptionRequest(contact, CommunicationHistoryEventDisposition.MISSED,
                        EventReadUpdateOptions.MARK_AS_UNREAD);
                }
            }
        }
        LOGGER.debug("Exiting onMissedPresenceSubscriptionReceived");
    }

    public void onPresenceSubscriptionRequested(URI uri)
    {
        // With DNDNoNotify active, the client is not prompted: a MISSED unread history entry is
        // written instead, unless record avoidance is on, in which case the client is notified.
        // Otherwise an ACTIVE read entry is written, and the client is notified only when that
        // write returns false.
        LOGGER.debug("Presence subscription request received from: " + uri);
        if (uri == null)
        {
            LOGGER.warn("Presence subscription uri is invalid");
            return;
        }

        boolean hasSubscriptionAlreadyBeingReported = false;
        ContactDataCore contact = getContactFromCacheOrLdapOrCreateNew(uri);

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Presence subscription request received from contact: " + contact);
        }

        // If DNDNoNotify Feature is active, onSubscriptionRequest() should not be called.
        if (this.isDNDNoNotifyFeatureActive())
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("DNDNoNotify feature is active, onSubscriptionRequest will not be sent to the client");
                LOGGER.debug("writeChsEventForIgnoredPresenceSubscriptionRequest for contact: " + contact);
            }

            if (imServiceCore != null && imServiceCore.isImRecordAvoidanceEnabled())
            {
              callback.onSubscriptionRequest(contact.getContactID());
            }
            else
            {
                // Creates a CHS entry for the incoming presence request.
                writeChsEventForPresenceSubscriptionRequest(contact, CommunicationHistoryEventDisposition.MISSED,
                        EventReadUpdateOptions.MARK_AS_UNREAD);
            }

            return;
        }

        hasSubscriptionAlreadyBeingReported = writeChsEventForPresenceSubscriptionRequest(contact, CommunicationHistoryEventDisposition.ACTIVE,
                EventReadUpdateOptions.MARK_AS_READ);

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Sending notification to: " + contact);
        }

        if (!hasSubscriptionAlreadyBeingReported)
        {
            callback.onSubscriptionRequest(contact.getContactID());
        }
    }

    /**
     * Looks the URI up in three tiers: the contact cache, then LDAP, then a contact created from
     * the unescaped URI string.
     */
    private ContactDataCore getContactFromCacheOrLdapOrCreateNew(URI uri)
    {
        ContactDataCore contact = contactService.getContactByUri(uri);
        if (contact == null)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Contact with URI: " + uri.toString() + " not found in cache, querying LDAP.");
            }
            contact = contactService.makeContactFromLdapByUri(uri);
            if (contact == null)
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug("LDAP search did not return valid result, creating new contact with URI: " + uri.toString());
                }
                contact = contactService.makeContactByUri(URIUtils.toUnescapedString(uri));
            }
        }
        return contact;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public synchronized void startWatching(Set<String> contactIds)
    {
        // Synchronized with stopWatching, so the ad hoc subscription records and the XMPP requests
        // stay consistent. Only DIRECTORY contacts that have a URI are watched, and the local user
        // is excluded. getMyContactDetails must return non-null here.
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);

        List<String> validContactIds = new ArrayList<String>();
        List<ContactDataCore> validContacts = new ArrayList<ContactDataCore>();

        getURIListFromDirectoryContactIds(contactIds, validContactIds, validContacts);

        ContactDataCore myContact = contactService.getMyContactDetails();
        String myContactId = myContact.getContactID();

        if (validContactIds.contains(myContactId))
        {
            validContactIds.remove(myContactId);
            validContacts.remove(myContact);
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Cannot call start watching on local contact, removing: " + myContactId);
            }
        }

        List<URI> notAlreadySubscribed = new ArrayList<URI>();
        // XMPP requests go out only for contacts not yet recorded. For example, with IDs {A, B}
        // where A is already subscribed, only B's URI is requested, but both IDs are passed to
        // addSubscriptions.
        for (ContactDataCore contact : validContacts)
        {
            if (!adhocSubMan.isSubscribed(contact.getContactID()))
            {
                notAlreadySubscribed.add(contact.getUri());
            }
        }

        xmppProvider.requestAdhocSubscriptions(notAlreadySubscribed);
        adhocSubMan.addSubscriptions(validContactIds);
    }

    /**
     * Unknown IDs, contacts without a URI and non-DIRECTORY contacts are skipped. The optional
     * output lists (null is allowed) are filled in the same order as the returned URIs.
     */
    private List<URI> getURIListFromDirectoryContactIds(Set<String> contactIds, List<String> validContactIds, List<ContactDataCore> contacts)
    {
        List<URI> uris = new ArrayList<URI>();
        for (String contactId : contactIds)
        {
            ContactDataCore contact = contactService.getContactById(contactId);
            URI uri = getURIFromContact(contact);

            if (uri != null)
            {
                // only care about directory contacts for start/stop watching
                if (contact.getType() == ContactDataCore.ContactType.DIRECTORY)
                {
                    uris.add(contact.getUri());
                    if (validContactIds != null)
                    {
                        validContactIds.add(contact.getContactID());
                    }
                    if (contacts != null)
                    {
                        contacts.add(contact);
                    }
                }
                else
                {
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug(uri + " is not a directory contact.");
                    }
                }
            }
        }
        return uris;
    }

    /**
     * No type filter is applied; only contacts without a URI are skipped. contactIds must not be
     * null.
     */
    private List<URI> getURIListFromContacts(Set<ContactDataCore> contacts, List<String> contactIds)
    {
        List<URI> uris = new ArrayList<URI>();
        for (ContactDataCore contact : contacts)
        {
            URI uri = getURIFromContact(contact);

            if (uri != null)
            {
                uris.add(contact.getUri());
                contactIds.add(contact.getContactID());
            }
        }
        return uris;
    }

    /**
     * Null contacts and contacts whose URI is null or empty yield null after a warning.
     */
    private URI getURIFromContact(ContactDataCore contact)
    {
        if (contact == null)
        {
            LOGGER.warn("NULL Contact passed");
            return null;
        }

        if (contact.getUri() == null || contact.getUri().toString().isEmpty())
        {
            LOGGER.warn("ContactId: " + contact.getContactID() + " does not have a valid URI, unable to start watching presence.");
            return null;
        }
        return contact.getUri();
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void startWatchingContactData(Set<ContactDataCore> contactDataCores)
    {
        // Reduces the contacts to IDs and reuses startWatching, which looks each ID up again in
        // the cache, so contacts missing from the cache or not of type DIRECTORY are dropped
        // there.
        List<String> contactIds = new ArrayList<String>();
        getURIListFromContacts(contactDataCores, contactIds);

        startWatching(new HashSet<String>(contactIds));
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public synchronized void stopWatching(Set<String> contactIds)
    {
        // Builds an ID-to-URI map, asks the subscription manager which IDs should really be
        // dropped, and removes XMPP subscriptions only for those.
        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);
        List<String> validContactIds = new ArrayList<String>();
        List<URI> uris = getURIListFromDirectoryContactIds(contactIds, validContactIds, null);
        Map<String, URI> contactIdToUri = new LinkedHashMap<String, URI>();
        ContactDataCore myContact = contactService.getMyContactDetails();
        String myContactId = myContact.getContactID();

        if (validContactIds.contains(myContactId))
        {
            // The local user is removed from both lists so the index pairing in the loop below
            // still lines up.
            uris.remove(myContact.getUri());
            validContactIds.remove(myContactId);
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Cannot call stop watching on local contact, removing: " + myContactId);
            }
        }

        // Depends on validContactIds and uris having the same length and order, as
        // getURIListFromDirectoryContactIds produces them.
        for (int i = 0; i < validContactIds.size(); i++)
        {
            contactIdToUri.put(validContactIds.get(i), uris.get(i));
        }

        List<String> contactIdsToBeRemoved = adhocSubMan.removeSubscriptions(contactIdToUri.keySet());
        List<URI> urisToRemove = new ArrayList<URI>();

        for (String contactId : contactIdsToBeRemoved)
        {
            urisToRemove.add(contactIdToUri.get(contactId));
        }
        xmppProvider.removeAdhocSubscriptions(urisToRemove);
    }

    /**
     *
     * {@inheritDoc}
     *
     */
    @Override
    public void respondToSubscriptionRequest(String contactId, SubscriptionResponseCore response)
    {

        this.validateCapabilityAvailability(PresenceServiceCapabilities.BASIC_PRESENCE);
        ContactDataCore contact = contactService.getContactById(contactId);

        // An unknown contact throws with InvalidContactId; a contact without a URI throws the
        // generic variant.
        if (contact == null)
        {
            String err = "Contact with contactId:" + contactId + " was not found";
            LOGGER.warn(err);
            throw new RespondToSubscriptionRequestCoreException(CoreExceptionErrorCode.InvalidContactId, err);
        }
        if (contact.getUri() == null)
        {
            String err = "Contact with contactId:" + contactId + " does not have a valid URI";
            LOGGER.warn(err);
            throw new RespondToSubscriptionRequestCoreException(err);
        }
        // IGNORE sends nothing to the server: the request stays pending and is only recorded as an
        // ACTIVE, read history entry.
        if (response.equals(SubscriptionResponseCore.IGNORE))
        {
            writeChsEventForPresenceSubscriptionRequest(contact, CommunicationHistoryEventDisposition.ACTIVE, EventReadUpdateOptions.MARK_AS_READ);
        }
        else
        {
            try
            {
                // Only ALLOW counts as accepted; any other response is sent as a refusal.
                xmppProvider.respondToSubscriptionRequest(contact.getUri(), isPresenceSubscriptionRequestAccepted(response));

                // No CHS event is written when IM record avoidance is enabled
                if (imServiceCore != null && !imServiceCore.isImRecordAvoidanceEnabled())
                {
                writeChsEventForPresenceSubscriptionRequest(contact, CommunicationHistoryEventDisposition.INACTIVE,
                        EventReadUpdateOptions.MARK_AS_READ);
                }
            }
            catch (RespondToSubscriptionRequestCoreException e)
            {
                String err = "There was an error responding to subscription request: " + e.getMessage();
                LOGGER.error(err, e);
                throw e;
            }
            catch (InvalidParameterCoreException e)
            {
                String err = "There was an error responding to subscription request, invalid URI: " + e.getMessage();
                LOGGER.error(err, e);
                throw new RespondToSubscriptionRequestCoreException(CoreExceptionErrorCode.InvalidContactId, err);
            }
            catch (Throwable t)
            {
                String err = "There was an error responding to subscription request: " + t.getMessage();
                LOGGER.error(err, t);
                throw new RespondToSubscriptionRequestCoreException(err);
            }
        }
    }

    /**
     * Records the request as an inactive conversation with a fresh ID between the local and remote
     * participants, with the remote side as initiator and accepted media info. The handler's
     * boolean result is returned; onPresenceSubscriptionRequested treats true as already reported.
     */
    protected boolean writeChsEventForPresenceSubscriptionRequest(ContactDataCore contact, CommunicationHistoryEventDisposition disposition,
            EventReadUpdateOptions readStatus)
    {
        ConversationId conversationId = ConversationId.generateConversationId();

        ParticipantDataCore remoteParticipant = conversationService.buildParticipant(conversationId,
                URIUtils.toUnescapedString(contact.getUri()), contact.getDisplayName(),
                CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST, ConversationStatesCore.CONVERSATION_INACTIVE);

        ParticipantDataCore localParticipant = conversationService.buildLocalParticipant(conversationId,
                CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST, ConversationStatesCore.CONVERSATION_INACTIVE);

        remoteParticipant.getMediaTypeData(CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST).setImMediaInfo(
                new IMMediaInfoCore(InvitationStatusCore.ACCEPTED));

        ConversationCore conversation = new ConversationCore(conversationId, localParticipant, remoteParticipant, true);
        conversation.setInitiatorParticipantId(remoteParticipant.getParticipantId());
        conversation.addConversationType(CommunicationTypeCore.INSTANT_MESSAGE);
        conversation.setState(ConversationStatesCore.CONVERSATION_INACTIVE);

        return communicationHistoryNotificationHandler.writePresenceSubscriptionEvent(conversation, disposition, readStatus, URIUtils.toUnescapedString(contact.getUri()));
    }

    protected boolean isPresenceSubscriptionRequestAccepted(SubscriptionResponseCore response)
    {
        // Returns true only for ALLOW.
        if (response.equals(SubscriptionResponseCore.ALLOW))
        {
            return true;
        }

        return false;
    }

    @Override
    public void renameGroup(ContactGroupCore groupCore, String newGroupName, Set<ContactDataCore> contactsInGroupToRename)
    {
        // In the SOAP-backed deployment, a group holding PERSONAL contacts is renamed over SOAP
        // only, and the contact service sees each such contact removed from the old group and
        // added to a new one. A group without PERSONAL contacts is renamed over XMPP.
        if (!this.nonCupDeployment)
        {
            Set<ContactDataCore> contactsRemovedFromGroup = new HashSet<ContactDataCore>();
            for (ContactDataCore contact : contactsInGroupToRename)
            {
                if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL))
                {
                    contactsRemovedFromGroup.add(contact);
                }
            }

            if (contactsRemovedFromGroup.size() > 0)
            {
                if (LOGGER.isDebugEnabled())
                {
                    LOGGER.debug(contactsRemovedFromGroup.size() + " contacts need to be renamed from CUP-SOAP");
                }

                try
                {
                    cupSoapProvider.renameGroup(groupCore.getName(), newGroupName);
                    contactService.onContactRemoved(contactsRemovedFromGroup, groupCore);
                    ContactGroupCore renamedGroup = new ContactGroupCore();
                    renamedGroup.setName(newGroupName);
                    String defaultGroup = contactService.getContactListManager().getDefaultGroup();

                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("The current default group is : " + defaultGroup);
                    }

                    // The renamed group inherits the default flag when the old name matches the
                    // default group, ignoring case.
                    if (defaultGroup.equalsIgnoreCase(groupCore.getName()))
                    {
                        renamedGroup.setDefault(true);
                    }
                    List<ContactGroupCore> groups = new ArrayList<ContactGroupCore>();
                    groups.add(renamedGroup);

                    for (ContactDataCore contact : contactsRemovedFromGroup)
                    {
                        this.contactService.onContactAdded(contact, groups);
                    }
                }
                catch (Throwable t)
                {
                    contactService.sendOnError(CoreExceptionErrorCode.RenameGroupFailed.getValue(), CoreExceptionDetailKey.GroupID.toString(),
                            groupCore.getGroupId());
                }
            }
            else
            {
                xmppProvider.renameGroup(groupCore.getName(), newGroupName);
            }
        }
        else
        {
            xmppProvider.renameGroup(groupCore.getName(), newGroupName);
        }
    }

    @Override
    public void removeGroup(ContactGroupCore group, Set<ContactDataCore> contactsInGroup)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Entering removeGroup groupName: " + group.getName());
        }

        // The XMPP group is removed first; afterwards PERSONAL contacts are removed over SOAP one
        // by one, each failure is reported separately, and the loop continues.
        xmppProvider.removeGroup(group.getName());

        if (!this.nonCupDeployment)
        {
            for (ContactDataCore contact : contactsInGroup)
            {
                if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL))
                {
                    try
                    {
                        cupSoapProvider.removeContactFromGroup(contact, group.getName());

                        // If it reached here, it means everything went ok
                        Set<ContactDataCore> contactsRemovedFromGroup = new HashSet<ContactDataCore>();
                        contactsRemovedFromGroup.add(contact);

                        contactService.onContactRemoved(contactsRemovedFromGroup, group);
                    }
                    catch (Throwable t)
                    {
                        contactService.sendOnError(CoreExceptionErrorCode.RemoveContactFromGroupFailed.getValue(),
                                CoreExceptionDetailKey.GroupID.toString(), group.getGroupId(), CoreExceptionDetailKey.ContactID.toString(),
                                contact.getContactID());
                    }
                }
            }
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Exiting removeGroup groupName: " + group.getName());
        }
    }

    /*
     * START: callbacks
     */

    public PresenceServiceCallback getCallback()
    {
        return this.callback;
    }

    public void onCallback(Object configData)
    {
        LOGGER.debug("Entering onCallback for Admin config data");

        // Matches the exact runtime class, so subclasses of either type fall through to the trace
        // branch. Each delivery replaces the stored object entirely.
        if (configData != null && configData.getClass() == DirectoryLookupDialRules.class)
        {
            directoryLookupDialRules = (DirectoryLookupDialRules) configData;
            if (LOGGER.isTraceEnabled())
            {
                LOGGER.trace("Directory Lookup Rules change: " + directoryLookupDialRules.toString());
            }
        }
        else if (configData != null && configData.getClass() == CDSConfigData.class)
        {
            cdsConfigData = (CDSConfigData) configData;
        }
        else
        {
            if (LOGGER.isTraceEnabled())
            {
                LOGGER.trace("Received data change event from Config Service: " + configData);
            }
        }
    }

    /*
     * END: Callbacks
     */

    protected AdhocSubscriptionManagerCore getAdhocSubMan()
    {
        return this.adhocSubMan;
    }

    protected void setAdhocSubMan(AdhocSubscriptionManagerCore adhocSubMan)
    {
        // Replacing the manager drops the subscriptions recorded so far; no XMPP requests are sent
        // for them.
        this.adhocSubMan = adhocSubMan;
    }

    protected void setCupSoapProvider(CUPSoapProvider cupSoapProvider)
    {
        this.cupSoapProvider = cupSoapProvider;
    }

    protected void setCupProvider(CupProvider xmppProvider)
    {
        this.xmppProvider = xmppProvider;
    }

    @Override
    public void saveCustomUserConfigSetting(String key, String value)
    {
        // Ignored in a non-CUP deployment, so the out of office methods still send their callback
        // even though nothing is stored.
        if (this.nonCupDeployment)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Non CUP Deployment, cannot save custom user config setting: " + key + "," + value);
            }
            return;
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("saveCustomUserConfigSetting. Key: " + key);
            LOGGER.debug("saveCustomUserConfigSetting. Value: " + value);
        }

        try
        {
            cupSoapProvider.saveCustomUserConfigSetting(key, value);
            // The cache is updated only after the SOAP save succeeds; a failure is wrapped in
            // FailedToSetCustomUserConfigSetting.
            customUserConfigSettings.put(key, value);
        }
        catch (Throwable t)
        {
            String err = "There was an error setting the user config setting";
            LOGGER.error(err);
            throw new FailedToSetCustomUserConfigSetting(err, t);
        }
    }

    @Override
    public String getCustomUserConfigSetting(String key)
    {
        // Returns null for a key that was never loaded or saved.
        return customUserConfigSettings.get(key);
    }

    @Override
    public boolean isDNDNoNotifyFeatureActive()
    {
        // First retrieve the current user Presence and check if it is null.
        ContactDataCore contactData = contactService.getMyContactDetails();
        // getMyContactDetails must return non-null; only a missing presence is checked here.
        PresenceDataCore localUserPresence = contactData.getPresenceDataCore();
        if (localUserPresence == null)
        {
            return false;
        }

        // Boolean.parseBoolean accepts only "true" in any case: "TRUE" enables the feature, while
        // "yes" or a missing key does not.
        boolean dndNoNotifyEnabled = Boolean.parseBoolean(getCustomUserConfigSetting("enableDNDNoNotify"));
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("dndNoNotifyEnabled=[" + dndNoNotifyEnabled + "] localUserPresence=[" + localUserPresence + "]");
        }
        return (dndNoNotifyEnabled && localUserPresence.getPresenceState() == PresenceStateCore.DND);
    }

    public String getOneTimePassword() throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        // Logs in over SOAP with retries. On FailToConnectedToServer or UnknownServer it switches
        // serverAddress to the cached backup once and tries again, and that field change also
        // applies to the later XMPP connect. Other error codes are rethrown with the same code.
        String ciscoOneTimePassword = null;
        CredentialsDataCore credentialsDataCore = getPresenceCredentials();
        if (credentialsDataCore == null)
        {
            String msg = "Unable to get OneTimePassword, Presence credentials are null";
            LOGGER.error(msg);
            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(PresenceErrorCode.PresenceCredentialsAreNull, msg);
        }

        try
        {
            ciscoOneTimePassword = highAvailabilitySOAPLogin(credentialsDataCore);
        }
        catch (InvalidCredentialsCoreException e)
        {
            LOGGER.warn("Invalid Credentials: " + e.getMessage());
            throw e;
        }
        catch (com.cisco.uc.core.common.exceptions.presence.PresenceServiceException ex)
        {
            LOGGER.debug("------ Entering with address : " + this.serverAddress);
            if (ex.code == PresenceErrorCode.FailToConnectedToServer || ex.code == PresenceErrorCode.UnknownServer)
            {
                String tempSecondaryServerAddress = this.getSecondaryServerAddress();
                if (StringUtils.isNotEmpty(tempSecondaryServerAddress))
                {
                    serverAddress = tempSecondaryServerAddress;
                    LOGGER.debug("Connecting to Secondary SOAP Server : " + serverAddress);
                    // A failure of this second login propagates without any further failover.
                    ciscoOneTimePassword = highAvailabilitySOAPLogin(credentialsDataCore);
                }
                else
                {
                    throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(ex.code, ex.getMessage());
                }
            }
            else
            {
                throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(ex.code, ex.getMessage());
            }
        }
        return ciscoOneTimePassword;
    }

    private String highAvailabilitySOAPLogin(CredentialsDataCore credentialsDataCore)
            throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        // Keeps two separate budgets: redirects, which move serverAddress to the target the server
        // names, and connection failures. Running out of redirects ends the loop with null as the
        // result, and a successful login caches the address that worked as primary.
        int maxNumberOfRedirectAttempts = MAX_NUMBER_OF_REDIRECT_ATTEMPTS_ON_LOGON;
        int remainingNumberOfAttempts = MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION;
        int redirectSleepTime = 0; // first iteration has no sleep time before attempt
        String oneTimePassword = null;

        if ((disconnectHandler.getDisconnectType() instanceof BrokerReconnectionManager.UserMoveWaitTimeStrategy)
                && disconnectHandler.isPresenceDisconnectHandlerInProgress())
        { // a user move reconnection is in progress, allow more redirects
            maxNumberOfRedirectAttempts = MAX_NUMBER_OF_REDIRECT_ATTEMPTS_ON_USER_MOVE;
        }

        while (maxNumberOfRedirectAttempts != 0 && remainingNumberOfAttempts != 0)
        {
            try
            {
                oneTimePassword = cupSoapProvider.login(serverAddress, 0, credentialsDataCore.getUsername(),
                        credentialsDataCore.getPassword(), majorVersion, minorVersion);

                updatePrimaryServerAddressInLocalConfigCache(serverAddress);
                break;
            }
            catch (CUPRedirectRequestedCoreException ex)
            {
                serverAddress = ex.getServerToRedirectNextLogin();
                --maxNumberOfRedirectAttempts;
                LOGGER.error("Server has redirected us to: " + serverAddress + ". Number of retry attempts: " + maxNumberOfRedirectAttempts);
                try
                {
                    // The first redirect retry happens at once and later ones wait
                    // REDIRECT_RETRY_TIMEOUT. For example, redirect, redirect, success sleeps 0 ms
                    // and then 5000 ms.
                    Thread.sleep(redirectSleepTime);
                }
                catch (InterruptedException e)
                {
                    // An interrupted sleep is only logged; the retry still goes ahead.
                    LOGGER.warn("Received Interrupted Expception while sleeping prior to re-direct attempt");
                }
                redirectSleepTime = REDIRECT_RETRY_TIMEOUT;
            }
            catch (FailedWebServiceIOException e)
            {
                // This exception ends the retries at once by zeroing the remaining count.
                remainingNumberOfAttempts = 0;
                String warningMessage = "Failed SOAP login after "
                        + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - remainingNumberOfAttempts) + " attempts.";
                throwPresenceErrorIfNoConnectionAttemptsRemain(remainingNumberOfAttempts, warningMessage,
                        PresenceErrorCode.FailToConnectedToServer, e);
            }
            catch (FailedToConnectCoreException e)
            {
                --remainingNumberOfAttempts;
                String warningMessage = "Failed SOAP login after "
                        + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - remainingNumberOfAttempts) + " attempts.";
                throwPresenceErrorIfNoConnectionAttemptsRemain(remainingNumberOfAttempts, warningMessage,
                        PresenceErrorCode.FailToConnectedToServer, e);
            }
            catch (UnknownHostException e)
            {
                --remainingNumberOfAttempts;
                String warningMessage = "Failed SOAP login after "
                        + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - remainingNumberOfAttempts) + " attempts.";
                throwPresenceErrorIfNoConnectionAttemptsRemain(remainingNumberOfAttempts, warningMessage, PresenceErrorCode.UnknownServer, e);
            }
            catch (IOException e)
            {
                --remainingNumberOfAttempts;
                String warningMessage = "Server cannot be reached: " + serverAddress + ". " + e.getMessage();
                throwPresenceErrorIfNoConnectionAttemptsRemain(remainingNumberOfAttempts, warningMessage, PresenceErrorCode.UnknownServer, e);
            }
        }
        return oneTimePassword;
    }

    private void throwPresenceErrorIfNoConnectionAttemptsRemain(int remainingAttempts, String warningMessage,
            PresenceErrorCode presenceErrorCode, Exception connectionException)
            throws com.cisco.uc.core.common.exceptions.presence.PresenceServiceException
    {
        // At zero, throws a PresenceServiceException with the code's message plus the cause's
        // message. Otherwise it logs the retry number, the constant minus the attempts left (2
        // left gives attempt 1), and returns so the loop tries again.
        if (remainingAttempts == 0)
        {
            LOGGER.warn(warningMessage);

            LOGGER.debug(connectionException);
            LOGGER.debug(presenceErrorCode.getMessage());

            throw new com.cisco.uc.core.common.exceptions.presence.PresenceServiceException(presenceErrorCode,
                    presenceErrorCode.getMessage() + ". " + connectionException.getMessage());
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Will now retry SOAP login to server: " + serverAddress + ". Retry attempt number: "
                    + (MAX_NUMBER_OF_ATTEMPTS_ON_FAILED_TO_CONNECT_CORE_EXCEPTION - remainingAttempts));
        }
    }

    @Override
    public void disableOutOfOffice()
    {
        this.validateCapabilityAvailability(PresenceServiceCapabilities.ADVANCED_PRESENCE);
        // Stores "" rather than removing the key; getOutOfOfficeStatus reads that as null,
        // matching the null sent to clients.
        this.saveCustomUserConfigSetting(OUT_OF_OFFICE_KEY, "");
        callback.onOutOfOfficeUpdated(null);
    }

    @Override
    public void enableOutOfOffice(String status)
    {
        this.validateCapabilityAvailability(PresenceServiceCapabilities.ADVANCED_PRESENCE);
        // The status sent to clients is the same one stored; a non-blank stored status is applied
        // as out of office at the last unsubscribe.
        this.saveCustomUserConfigSetting(OUT_OF_OFFICE_KEY, status);
        callback.onOutOfOfficeUpdated(status);
    }

    private String getOutOfOfficeStatus()
    {
        // Returns null when the key is absent or its value is "".
        String outOfOffice = null;
        if (customUserConfigSettings != null)
        {
            if (customUserConfigSettings.containsKey(OUT_OF_OFFICE_KEY))
            {
                outOfOffice = customUserConfigSettings.get(OUT_OF_OFFICE_KEY);
                outOfOffice = "".equals(outOfOffice) ? null : outOfOffice;
            }
        }
        return outOfOffice;
    }

    public void getSystemVersionInformation()
    {
        // Caches product and build version for the SOAP login; subscribe calls it.
        InfoServiceImpl info = new InfoServiceImpl();
        majorVersion = info.getProductVersion();
        minorVersion = info.getBuildVersion();
    }

    public void onOtherClientLoginDetected()
    {
        if (configService != null)
        {
            String value = configService.readAdminValue(com.cisco.uc.core.common.ClientID.ANY_CLIENT_CLIENTID,
                    AdminDataKeys.INFORM_ON_OTHER_CLIENT_LOGIN);
            // When the admin value is "false" in any case, the event is ignored and the logout
            // behaviour stays unchanged.
            if (value != null && value.equalsIgnoreCase("false"))
            {
                LOGGER.info("Admin setting INFORM_ON_OTHER_CLIENT_LOGIN is set to false, ignoring other client login");
                return;
            }
        }

        // The flag makes the last unsubscribe skip presence changes and the SOAP logout.
        isOtherClientLoginDetected = true;
        callback.onOtherClientLoginDetected();
    }

    @Override
    public URI getLocalUserUri()
    {
        // Returns null when the contact service or own details are missing.
        if (this.contactService != null)
        {
            ContactDataCore myContact = this.contactService.getMyContactDetails();
            if (myContact != null)
            {
                return myContact.getUri();
            }
        }
        return null;
    }

    protected ServerConfig getConfigurationData()
    {
        return configurationData;
    }

    protected void setConfigurationData(ServerConfig configurationData)
    {
        this.configurationData = configurationData;
    }

    protected Set<PresenceServiceCapabilities> getPresenceServiceCaps()
    {
        // Returns the live synchronized set, not a copy, so changes made through it affect
        // capability checks directly.
        return presenceServiceCaps;
    }

    @Override
    public boolean isNonCupDeployment()
    {
        return nonCupDeployment;
    }

    protected void setNonCupDeployment(boolean nonCupDeployment)
    {
        this.nonCupDeployment = nonCupDeployment;
    }

    public void onPhoneStateChanged(String key, boolean started)
    {
        // Phone state is only tracked on the client in a non CUP deployment.
        if (!this.isNonCupDeployment())
        {
            return;
        }

        // Events are also ignored before initialization and when no phone presence manager exists.
        if (phonePresenceManager == null || !isInitialized)
        {
            return;
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Change in Phone State. ConvId: " + key + " started: " + started);
        }

        // NEVER and null both mean phone state must not change presence.
        if (this.phonePresenceOption == null || this.phonePresenceOption == PhonePresenceOptionCore.NEVER)
        {
            LOGGER.debug("phonePresenceOption==" + this.phonePresenceOption + ", not setting onThePhone");
            return;
        }

        try
        {
            // Call keys are tracked so on-the-phone is set on the first tracked call and reverted
            // only when the manager reports no active calls. A start that arrives while calls are
            // already active is added to the manager without setting on-the-phone again.
            if (started)
            {
                // For example, starting "c1" sets on-the-phone. Starting "c2" sends nothing
                // because calls were already active, and ending "c1" sends nothing because "c2"
                // remains. Ending "c2" reverts on-the-phone. When addCall or removeCall returns
                // false, nothing is sent.
                boolean callsWereActive = phonePresenceManager.areActiveCalls();
                if (phonePresenceManager.addCall(key))
                {
                    if (!callsWereActive && phonePresenceManager.areActiveCalls())
                    {
                        if (LOGGER.isDebugEnabled())
                        {
                            LOGGER.debug("Setting presence to onThePhone.");
                        }
                        xmppProvider.setOnThePhone(started);
                    }
                }
            }
            else if (!started)
            {
                if (phonePresenceManager.removeCall(key) && !phonePresenceManager.areActiveCalls())
                {
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("Reverting presence from onThePhone.");
                    }
                    xmppProvider.setOnThePhone(started);
                }
            }
        }
        catch (Throwable t)
        {
            // Errors are logged and swallowed, so phone events never pass an exception back to the
            // caller.
            LOGGER.error("There was an error setting OnThePhone", t);
        }
    }
}
