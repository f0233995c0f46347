package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.contact.presence.StartWatchingPresenceWorkerThread;
import com.cisco.uc.core.broker.presence.PresenceServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCapabilities;
import com.cisco.uc.core.broker.system.SystemServiceCore;
import com.cisco.uc.core.broker.system.SystemServiceCredentialsListener;
import com.cisco.uc.core.broker.system.SystemServiceListener;
import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.ErrorDataCore;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.contact.ContactListItemDataCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.InvalidContactIdCoreException;
import com.cisco.uc.core.common.exceptions.NonCallbackClientSubscribeCoreException;
import com.cisco.uc.core.common.exceptions.SubscriptionDoesNotExistCoreException;
import com.cisco.uc.core.common.exceptions.contact.AddContactToGroupsException;
import com.cisco.uc.core.common.exceptions.contact.AddGroupException;
import com.cisco.uc.core.common.exceptions.contact.BlockContactCoreException;
import com.cisco.uc.core.common.exceptions.contact.CannotAddYourselfToOwnContactListException;
import com.cisco.uc.core.common.exceptions.contact.ContactAlreadyInGroupException;
import com.cisco.uc.core.common.exceptions.contact.ContactNotPartOfGroupException;
import com.cisco.uc.core.common.exceptions.contact.CreateNewContactCoreException;
import com.cisco.uc.core.common.exceptions.contact.EditContactCoreException;
import com.cisco.uc.core.common.exceptions.contact.GroupNotFoundException;
import com.cisco.uc.core.common.exceptions.contact.RemoveGroupCoreException;
import com.cisco.uc.core.common.exceptions.contact.RenameGroupCoreException;
import com.cisco.uc.core.common.exceptions.contact.SetPreferredNumberCoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.EntityCapsUpdatedListener;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.CredentialsType;
import com.cisco.uc.core.common.utils.DomainUtils;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.logging.LoggingUtility;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationNotSupportedException;
import com.cisco.uc.core.provider.common.ldap.LdapConfigurationException;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;
import org.apache.log4j.Logger;

/**
 * The core implementation of the Contact Service.
 */
public class ContactServiceCoreImpl implements ContactServiceCore, GenericListener, SystemServiceCredentialsListener,
        EntityCapsUpdatedListener, SystemServiceListener {

    /**
     * Log message that indicates that LDAP is unavailable.
     */
    private static final String LDAP_NOT_INITIALIZED_MESSAGE = "LDAP access is currently unavailable. You need to initialize the " +
            "Contact Service with valid credentials and make sure that LDAP configuration is correct.";

    /**
     * The local config key under which the preferred number type name is stored.
     */
    private static final String PREFERRED_NUMBER_TYPE = "PreferredNumber";

    private static final Logger LOGGER = Logger.getLogger("ContactService");

    /**
     * The default group name used when the default group is replaced.
     */
    private String preferredDefaultGroupName;

    /**
     * The trimmed LDAP username; empty when none is set, and reset by clear().
     */
    private String username;
    private String password;

    /**
     * Indicates that the bean has been initialized.
     */
    protected boolean isBeanInitialized;

    private ContactServiceCallback callback;

    private Publisher publisher;

    /**
     * Cache of the contact details that have been retrieved by this service.
     */
    private ContactsCacheDAO contactsCacheDao;

    /**
     * The copy of the ldap data access object.
     */
    private ContactDAO ldapDao;

    /**
     * Reference to the provider manager that controls the various providers. The ContactService
     * receives its access to these methods via this reference to the ProviderManager.
     */
    private ProviderManager providerManager;

    /**
     * The copy of the system Service Core.
     */
    protected SystemServiceCore systemService;

    /**
     * May be null; several methods check for that and return early.
     */
    private PresenceServiceCore presenceService;

    /**
     * Handles a variety of LDAP issues.
     */
    private LdapExceptionHandler ldapExceptionHandler;

    /**
     * Evaluates Contact Service capabilities.
     */
    private CapabilitiesManager capabilitiesManager;

    /**
     * Indicates that LDAP credentials have been set.
     */
    private boolean isLdapCredentialsSet;

    /**
     * The copy of the directory lookup dial rules from the configuration service.
     * Used for retrieving new rules and passing them to objects that need them.
     */
    private DirectoryLookupDialRules directoryLookupDialRules;

    private ConfigServiceCore configService;

    /**
     * Indicates that the LDAP Provider is initialized.
     */
    private boolean isProviderInitialized;

    /**
     * The contactID of the local user.
     */
    private String localUserContactId;

    /**
     * The uri of the local user.
     */
    private URI localUserUri;

    private static final int POOL_SIZE = 5;
    private static final int KEEP_ALIVE = 5;

    /**
     * Created once with the instance. destroy() shuts it down and nothing here creates a new one,
     * so any task submitted after destroy() is rejected by the executor.
     */
    private ExecutorService _executor = CSFThreadFactory.newThreadExecutor("contact", POOL_SIZE, KEEP_ALIVE);

    /**
     * Listeners to notify when the Provider has been initialized.
     */
    private Set<LdapInitializationListener> providerInitializionListeners;

    /**
     * The manager for contact lists.
     */
    private ContactListManager contactListManager;

    /**
     * Updates the contact cache using the directory.
     */
    private CacheUpdater cacheUpdater;

    /**
     * The master username identifies the local user.
     */
    private String masterUsername;

    /**
     * Indicates that the first Contact Service initialize() call has been received.
     */
    private boolean isFirstContactServiceInitializationRequestReceived;

    /**
     * The copy of the Contact Directory Service (CDS) config data received from the config service.
     */
    private CDSConfigData cdsConfigData;

    /**
     * The domain name for the IM/Chat Server.
     */
    private String imChatServerDomain;

    /**
     * Credentials set by another service; when present they win over the system service ones in
     * initialize().
     */
    private CredentialsDataCore credentials;

    /**
     * By default search results do not have presence enabled.
     */
    private boolean isPresenceForSearchResultsEnable = false;
    /**
     * In RTX mode a display name equal to the logon name is kept instead of being treated as a
     * placeholder.
     */
    private boolean isRTXMode = false;

    /**
     * Boolean to set if client is using Native Directory for Contact Search
     */
    private boolean usingNativeDirectory = false;

    public boolean isUsingNativeDirectory() {
        return usingNativeDirectory;
    }

    /**
     * Indicated that we have already tried to read the cached DisplayName file
     */
    private boolean isCachedDisplayNameRead = false;

    /**
     * Indicated that we have already tried to read the cached Contact Photo file
     */
    private boolean isCachedContactPhotoRead = false;

    public void setContactsCacheDao(ContactsCacheDAO contactsCacheDao) {
        this.contactsCacheDao = contactsCacheDao;
        // The manager follows the new DAO, but cacheUpdater keeps the DAO it was built with.
        if (null != this.contactListManager) {
            this.contactListManager.setContactsCacheDao(contactsCacheDao);
        }
    }

    /**
     * Sets the presence service.
     *
     * @param presenceService The PresenceService bean to use.
     */
    public void setPresenceService(PresenceServiceCore presenceService) {
        this.presenceService = presenceService;
    }

    /**
     * Getter method for the presence service.
     *
     * @return the presence service.
     */
    public PresenceServiceCore getPresenceService() {
        return this.presenceService;
    }

    /**
     * Sets the LDAP DAO. Intended for tests.
     *
     * @param ldapDao The ldapDao to use.
     */
    public void setLdapDao(ContactDAO ldapDao) {
        LOGGER.debug("Setting LDAP DAO - should only see this while running some tests - never in production");
        // init() replaces this with the DAO from the provider manager, and cacheUpdater keeps the
        // one it was built with.
        this.ldapDao = ldapDao;
    }

    /**
     * Getter method for the LDAP DAO.
     *
     * @return the ldapDao held in the Contact Service core.
     */
    ContactDAO getLdapDao() {
        return this.ldapDao;
    }

    /**
     * Sets the provider manager.
     *
     * @param providerManager The ProviderManager bean to use.
     */
    public void setProviderManager(ProviderManager providerManager) {
        // init() replaces this with the provider manager from PMStartup.
        this.providerManager = providerManager;
    }

    /**
     * Sets the config service.
     *
     * @param configService the contact-specific config service.
     */
    public void setConfigService(ConfigServiceCore configService) {
        this.configService = configService;
    }

    /**
     * Default Constructor.
     */
    public ContactServiceCoreImpl() {
        LOGGER.debug("Initializing ContactServiceCore");
        isBeanInitialized = false;
        isLdapCredentialsSet = false;

        // Create callback to other layers
        callback = (ContactServiceCallback) PublisherProxy.newInstance(ContactServiceCallback.class, this);
        // publisher and callback start as the same object. setCallback later replaces only
        // callback, and publisher keeps this proxy.
        publisher = (Publisher) callback;
        publisher.setSecondaryPublisher();

        ldapExceptionHandler = new LdapExceptionHandler();

        capabilitiesManager = new CapabilitiesManager(callback);
        ldapExceptionHandler.setCapabilitiesManager(capabilitiesManager);
        ldapExceptionHandler.setCallbackManager(callback);

        // Empty strings rather than null, so code such as localUserContactId.equals() in
        // addExistingContactToGroup needs no null check. clear() restores the same values.
        this.localUserContactId = "";
        this.username = "";
        this.password = "";
        this.masterUsername = "";

        // The set is created before setProviderInitialized(false) below, so that call notifies an
        // empty set.
        providerInitializionListeners = new HashSet<LdapInitializationListener>();

        setProviderInitialized(false);

        isFirstContactServiceInitializationRequestReceived = false;
        this.cdsConfigData = new CDSConfigData();
    }

    /**
     * This reads cacheUpdater, so it must run after setupCacheUpdater, as init() does. Run it
     * earlier and the manager is built with a null updater.
     */
    protected void setupContactListManager() {
        // Create the Contact List Manager
        this.contactListManager = new ContactListManager(this, contactsCacheDao, callback, cacheUpdater);
    }

    /**
     * This must run before setupContactListManager, which receives cacheUpdater.
     * isProviderInitialized is copied by value here. Later changes reach the updater only through
     * the listener registered on the next line.
     */
    protected void setupCacheUpdater() {
        // Create the Cache Updater
        this.cacheUpdater = new CacheUpdater(ldapDao, contactsCacheDao, callback, _executor, isProviderInitialized, this.configService);
        providerInitializionListeners.add(cacheUpdater);
        // These are whatever rules onCallback has stored so far, possibly null. Rules that arrive
        // later are pushed in by onCallback.
        cacheUpdater.setDirectoryLookupDialRules(directoryLookupDialRules);
    }

    /**
     * Stores the value to indicate that the LDAP Provider is initialized.
     *
     * @param isInitialized the value of the isInitialized.
     */
    private void setProviderInitialized(boolean isInitialized) {
        // The field is written before the listeners run, so a listener that calls
        // isLdapProviderInitialized sees the new value. Listeners are notified on every call, even
        // when the value does not change.
        this.isProviderInitialized = isInitialized;
        // Inform any listeners that we are initialized / not initialized
        if (providerInitializionListeners != null) {
            for (LdapInitializationListener listener : providerInitializionListeners) {
                listener.onLdapAvailabilityStatusUpdate(isInitialized);
            }
        }
    }

    public void setCallback(ContactServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Getter method for retrieving a copy of the Callback object.
     *
     * @return a copy of the Callback object.
     */
    protected ContactServiceCallback getCallback() {
        return this.callback;
    }

    /**
     * Getter method for retrieving a copy of the contacts cache DAO object.
     *
     * @return a copy of the contactsCache DAO object.
     */
    protected ContactsCacheDAO getContactsCacheDao() {
        return this.contactsCacheDao;
    }

    /**
     * Getter method for retrieving a copy of the cache updater object.
     *
     * @return a copy of the cache updater object.
     */
    protected CacheUpdater getCacheUpdater() {
        return this.cacheUpdater;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() {
        LOGGER.info(LoggingUtility.serviceInitializedOperationLog());

        // Bootstrap the provider manager
        providerManager = PMStartup.getInstance().getProviderManager();
        // Attach to our ldap DAO
        LOGGER.debug("Initializing Contact Service");

        // With CUCM SSO and LDAPS, wait for the keystore before attaching to the provider
        String cucmSSOEnabledStr = configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.SSO_ENABLED_CUCM);
        String ldapServerUrl = configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.LDAP_SERVER_1);

        // Only an exact "true" enables the wait, and the LDAP server URL only has to contain
        // "ldaps" in any case. The wait is at most 3000 ms. On timeout the service goes on
        // attaching to the provider.
        if ("true".equalsIgnoreCase(cucmSSOEnabledStr) && StringUtils.containsIgnoreCase(ldapServerUrl, "ldaps")) {
            LOGGER.debug("waiting on keystore creation");
            if (!systemService.awaitKeyStoreCreation(3000L)) {
                LOGGER.warn("Keystore not created within timeout");
            }
            LOGGER.debug("finished waiting on keystore creation");
        }

        // The modes must be read before a provider is chosen. RTX mode wins over the native
        // directory when both admin values are "1".
        setContactServiceMode();
        if (isRTXMode) {
            // The cast through Object lets the result be cast to ContactDAO whatever type
            // attachToProvider declares.
            this.ldapDao = (ContactDAO) (Object) providerManager.attachToProvider(ProviderType.RTXProviderType);
        } else if (this.usingNativeDirectory) {
            // A failure to attach to the native directory provider is only logged, and ldapDao
            // keeps its previous value.
            try {
                this.ldapDao = (ContactDAO) (Object) providerManager.attachToProvider(ProviderType.ActiveDirectoryProviderType);
            } catch (Exception e) {
                LOGGER.error("An error occured attaching to Native AD Provider");
                LOGGER.error(e);
            }
        } else {
            this.ldapDao = (ContactDAO) (Object) providerManager.attachToProvider(ProviderType.LdapProviderType);
        }

        // Listen for directory dial lookup rule changes from the config service.
        // These rules will update handle various phone number normalization to
        // E.164.
        configService.getConfigListenerMgr().addDirLookupDialRulesListener(this);
        configService.fetchDirLookupDialRulesConfig();

        setupCacheUpdater();

        setupContactListManager();

        // The service counts as initialized before it registers for credential and OS events.
        // Those events can call initialize() from then on.
        isBeanInitialized = true;
        systemService.addCredentialListener(this);
        systemService.addOSEventListener(this);

        systemService.setLDAPSingleSignOnAvailable(ldapDao.isSingleSignOnAvailable());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        LOGGER.info(LoggingUtility.serviceDestroyedOperationLog());
        // clear local cache so we don't have old data in new session
        getContactListManager().clearContactList();
        isBeanInitialized = false;
        setProviderInitialized(false);
        // After this, sendOnContactUpdatedNotification and sendOnContactsBlockValueUpdated cannot
        // queue work any more.
        _executor.shutdown();
        isFirstContactServiceInitializationRequestReceived = false;
    }

    /**
     * Indicates whether or not the Contact Service is initialized.
     *
     * @return the value of isBeanInitialized
     */
    @Override
    public Boolean isInitialized() {
        return isBeanInitialized;
    }

    /**
     * Reads the RTX and native directory modes from the admin configuration.
     */
    protected void setContactServiceMode() {
        if (configService != null) {

            String rtxMode = configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.RTX_MODE);
            // Only the exact value "1" enables a mode; an absent value means false. Without a
            // config service the previous values stay in place.
            isRTXMode = StringUtils.equals(rtxMode, "1");

            String nativeDirectoryEnabled = configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, AdminDataKeys.NATIVE_DIRECTORY);
            this.usingNativeDirectory = StringUtils.equals(nativeDirectoryEnabled, "1");
        }
    }

    /**
     * Subscribes the given <code>ClientID</code> to Contact Service notifications.
     * A snapshot containing the Contact Service capabilities will be sent as a result of subscribing.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public void subscribe(ClientID clientID) throws CoreException {
        LOGGER.debug("Subscribing client " + clientID);
        // Non-callback clients are refused before they are added as subscribers.
        if (systemService != null && systemService.getRegisteredNonCallbackClients().contains(clientID)) {
            throw new NonCallbackClientSubscribeCoreException("Client is not capable of subscribing to Contact Service.", clientID);
        }

        publisher.addSubscriber(clientID, true);
        LOGGER.debug("Is client '" + clientID + "' subscribed to the Contact Service? " + publisher.isSubscribed(clientID));
        if (isLdapCredentialsSet) {
            LOGGER.debug("Credentials are set; sending capabilities snapshot");
        } else {
            LOGGER.warn("Credentials are NOT set; sending capabilities snapshot anyway");
        }
        // When there is no presence service, or the deployment is not non-CUP, full editing is
        // granted. It is added before the snapshot so the new client sees it, and nothing here
        // removes it again.
        if (presenceService == null || !presenceService.isNonCupDeployment()) {
            capabilitiesManager.addCapability(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS);
        }
        sendSnapshot(clientID);

        // The contact list is pushed from a separate thread, so subscribe returns before clients
        // receive it. Every subscribe while a list exists starts another notifier thread.
        if (getContactListManager().getContactList() != null) {
            ContactListNotifier notifier = new ContactListNotifier();
            notifier.start();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unsubscribe(ClientID clientID) {
        LOGGER.debug("Unsubscribing client " + clientID);
        publisher.removeSubscriber(clientID);
	/*
	 * Clear the cache only if there are no subscribers left. This means that
	 * for the next client who subscribes, the ContactServiceSnapshot will not
	 * have any contacts details and these will have to be gathered again from
	 * the directory.
	 */
        if (!publisher.hasSubscribers()) {
            // clear() also resets the credentials, the local user and the initialization flags.
            // The next subscriber has to go through initialize() again.
            clear();
        }
        LOGGER.debug("Is client '" + clientID + "' subscribed to the Contact Service? " + publisher.isSubscribed(clientID));
    }

    @Override
    public Collection<ContactDataCore> getContactsCacheCopy() {
        return contactsCacheDao.getContactsCacheCopy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore getContactByUri(URI contactUri) {
        // This overload only consults the cache.
        return this.getContactByUri(contactUri, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore getContactByUri(URI contactUri, boolean searchInCacheOnly) {
        LOGGER.info("Looking for Contact with URI '" + contactUri + "'");

        // A null URI, or one that unescapes to a blank string, is treated as not found, with no
        // lookup.
        if (contactUri == null || StringUtils.isBlank(URIUtils.toUnescapedString(contactUri))) {
            return null;
        }

        ContactDataCore contact = contactsCacheDao.getContactByUri(contactUri);

        // The directory is queried only on a cache miss, and isProviderInitialized is not checked
        // first. The first directory hit is passed through addContact, which may return an already
        // cached match instead.
        if (contact == null && !searchInCacheOnly) {
            try {
                List<ContactDataCore> contacts = ldapDao.getContactsByUri(URIUtils.toUnescapedString(contactUri));
                if (contacts.size() > 0) {
                    contact = contacts.get(0);
                    contact = addContact(contact);
                } else {
                    LOGGER.debug("A contact was not found with the uri :" + URIUtils.toUnescapedString(contactUri));
                    LOGGER.debug("Searching the contact cache");
                    // With no directory result, the cache is consulted a second time.
                    contact = contactsCacheDao.getContactByUri(contactUri);
                }

                if (contacts.size() > 1) {
                    LOGGER.warn("More than one contact was found with the uri :" + URIUtils.toUnescapedString(contactUri));
                }
            } catch (LdapException e) {
                // On an LDAP error the method returns whatever the first cache lookup found, which
                // is null at this point.
                ldapExceptionHandler.handleGenericLdapException(e);
            }
        }

        return contact;
    }

    @Override
    public synchronized ContactDataCore getContactByDisplayName(String displayName, boolean searchInCacheOnly) {
        LOGGER.info("Looking for Contact with display name '" + displayName + "'");

        if (displayName == null || StringUtils.isBlank(displayName)) {
            return null;
        }

        ContactDataCore contact = contactsCacheDao.getContactByDisplayName(displayName);

        if (contact == null && !searchInCacheOnly) {
            try {
                List<ContactDataCore> contacts = ldapDao.getContactsByDisplayName(displayName);

                // Only the first directory hit is cached and returned. Further hits are just
                // logged.
                if (contacts.size() > 0) {
                    contact = contacts.get(0);

                    contact = addContact(contact);
                }
                if (contacts.size() > 1) {
                    LOGGER.warn("More than one contact was found with the display name :" + displayName);
                }
            } catch (LdapException e) {
                ldapExceptionHandler.handleGenericLdapException(e);
            }
        }

        return contact;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore makeContactFromLdapByUri(URI contactUri) {

        if (contactUri == null) {
            LOGGER.debug("Input URI is null");
            return null;
        }

        ContactDataCore existingContact = contactsCacheDao.getContactByUri(contactUri);
        // A cached contact is returned and marked recent without asking the directory.
        if (existingContact != null) {
            LOGGER.debug("Contact already exists in cache " + existingContact);
            // Mark that it is recent.
            existingContact.setRecent(true);
            return existingContact;
        }

        List<ContactDataCore> contacts = null;
        try {
            contacts = ldapDao.getContactsByUri(URIUtils.toUnescapedString(contactUri));
        } catch (LdapException e) {
            LOGGER.error("Error retrieving LDAP data for URI: " + contactUri);
            return null;
        }
        // Exactly one directory result is required. Zero or several results give null.
        if (contacts != null && contacts.size() == 1) {
            ContactDataCore contact = contacts.get(0);
            contact.setRecent(true);
            contact.setContactType(imChatServerDomain);

            // Also add to cache immediately
            contactsCacheDao.addContact(contact);

            callback.onContactUpdated(contact);
            return contact;
        }

        if (contacts.size() == 0) {
            LOGGER.error("No results found in LDAP");
        } else {
            LOGGER.error("Invalid response from LDAP: " + contacts);
        }
        return null;
    }


    @Override
    public synchronized ContactDataCore makeContactByUri(String uri) {
        LOGGER.info("Called makeContactByUri('" + uri + "')");
        if (StringUtils.isBlank(uri)) {
            return null;
        }
        String contactDomainName = "";
        String contactLogonName = "";
        URI contactUri = URIUtils.buildURI(uri);
        if (contactUri == null) return null;
        int indexOfAt = uri.indexOf("@");
        if (indexOfAt != -1) {
            contactLogonName = uri.substring(0, indexOfAt);
            contactDomainName = uri.substring(indexOfAt + 1, uri.length());
        }
        ContactDataCore contactData = null;
        contactData = contactsCacheDao.getContactByUri(contactUri);
        if (contactData != null) {
            return contactData;
        }
        // Lookup by logon name only happens for users in the IM/chat server domain, compared
        // ignoring case.
        if (!StringUtils.isBlank(contactDomainName) && contactDomainName.equalsIgnoreCase(this.imChatServerDomain)) {
            contactData = getContactByUserName(contactLogonName);
        }
        if (contactData == null) {
            LOGGER.debug("Creating new Contact");
            contactData = new ContactDataCore();
            contactData.setSource(ContactDataCore.ContactSource.OTHER);
            contactData.setUri(URIUtils.toUnescapedString(contactUri), true);
            contactData = addContact(contactData);
        }
        // A matched contact that has no URI yet is given the requested one.
        if (contactData.getUri() == null || !StringUtils.isNotBlank(URIUtils.toUnescapedString(contactData.getUri()))) {
            contactData.setUri(URIUtils.toUnescapedString(contactUri), true);
        }
        contactData.setRecent(true);
        contactData.setContactType(this.imChatServerDomain);
        // Contacts that are neither from the directory nor federated are refreshed in the
        // background, keyed by logon name.
        if (!contactData.getSource().equals(ContactDataCore.ContactSource.DIRECTORY) && !contactData.getType().equals(ContactDataCore.ContactType.FEDERATED)) {
            this.cacheUpdater.updateContactInCacheUsingUserNameAsKey(contactData.getUserLogonName(), "", false, false);
        }
        return contactData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore getContactById(String contactId) {
        if (StringUtils.isBlank(contactId)) {
            return null;
        }
        return contactsCacheDao.getContactById(contactId);
    }

    /**
     * add a given contact to the cache.
     *
     * @param contact the contact to be added.
     * @return the contact that has been added. either new contact or matching contact found in cache
     */
    @Override
    public synchronized ContactDataCore addContact(ContactDataCore contact) {

        ContactDataCore contactResult = null;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Request to add contact to cache: " + contact);
        }

        // A null contact gives null and changes nothing.
        if (contact == null) {
            return contactResult;
        }

        // The argument itself is modified. It is marked recent, typed, and has its numbers
        // normalized before matching, so cached and new numbers compare in the same E.164 form.
        contact.setRecent(true);

        // Update pre-set IM/Chat data in any contact that gets retrieved
        contact.setContactType(imChatServerDomain);

		/* Apply the current directory lookup E.164 rules before adding the contact */
        ContactPhoneNumbersUpdater.applyDirectoryLookupRules(directoryLookupDialRules, contact);

        ContactDataCore existingContact = contactsCacheDao.getMatchingContactFromCache(contact);
        // A match in the cache absorbs the new data and is returned in place of the argument.
        // Clients are notified only if the merge changed something.
        if (existingContact != null) {
            contactResult = existingContact;

            boolean isContactUpdated = ContactDataUpdater.updateContactData(existingContact, contact, this.directoryLookupDialRules, this.imChatServerDomain);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Matching contact already exists. the matching contact : " +
                        contactResult.getContactID() + " will be returned "
                                + " instead of the original contact: "
                                + contact.getContactID()
                                + ". isContactUpdated : "
                                + isContactUpdated);
            }

            if (isContactUpdated) {
                sendOnContactUpdatedNotification(existingContact);
            }
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Contact not already in cache. Adding new contact to cache: " + contact.getContactID());
            }
            // Add contact to cache directly
            boolean contactDataChanged = contact.setContactType(imChatServerDomain);
            String contactId = contactsCacheDao.addContact(contact);

            // A null id from the DAO leaves the result null even though the contact was passed in.
            if (contactId != null) {
                contactResult = this.getContactById(contactId);
            }

            // Because of the short-circuit ||, markNewContactAsBlockedIfNeeded runs only when
            // setContactType reported no change. A new contact whose type changed is therefore
            // never checked for the blocked state on this path.
            if (contactDataChanged || this.markNewContactAsBlockedIfNeeded(contact)) {
                sendOnContactUpdatedNotification(contact);
            }
        }
        return contactResult;
    }

    /**
     * mark CDC current blocked status based on its sip URI.
     *
     * @param cdc the CDC to be marked.
     * @return the block status for the CDC
     */
    private boolean markNewContactAsBlockedIfNeeded(ContactDataCore cdc) {
        boolean isBlocked = false;
        // Without a presence service no contact is reported as blocked.
        if (null == this.presenceService) {
            LOGGER.error("Failed markNewContactAsBlockedIfNeeded() as presenceService is null.");
            return false;
        }
        if (null != cdc && null != cdc.getUri() && StringUtils.isNotBlank(URIUtils.toUnescapedString(cdc.getUri()))) {
            isBlocked = this.presenceService.isUserURIBlocked(cdc.getUri());
            // Only ever sets blocked. A contact already marked blocked is not cleared here.
            if (isBlocked) {
                cdc.setBlocked(isBlocked);
            }
        }
        return isBlocked;
    }

    @Override
    public synchronized int getCachedContactsCount() {
        return contactsCacheDao.getCachedContactsCount();
    }

    /**
     * Applies the current directory lookup E.164 rules to the given phone number to normalize it.
     *
     * @param phoneNumber the phone number to normalize using the directory lookup E.164 rules.
     * @return the normalized phone number.
     */
    @Override
    public String applyContactNumberNormalisationRules(String phoneNumber) {
        return ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, phoneNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber, boolean searchInCacheOnly) {
        return getContactsByPhoneNumber(phoneNumber, searchInCacheOnly, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber, boolean searchInCacheOnly, boolean searchLdapEvenIfResultsFoundInCache) {
        LOGGER.debug("Looking for contact with phone number '" + phoneNumber + "'");
        // A blank number, or one left blank after invalid characters are removed, gives an empty
        // list and no lookup.
        if (StringUtils.isBlank(phoneNumber) || StringUtils.isBlank(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phoneNumber))) {
            return new LinkedList<ContactDataCore>();
        }
		/* order contacts based on phone type */
        Set<ContactDataCore> orderedContacts = new HashSet<ContactDataCore>(getContactsByPhoneNumberOrderedByPhoneType(phoneNumber, searchInCacheOnly, searchLdapEvenIfResultsFoundInCache));
        return getContactListFromSet(orderedContacts);
    }

    private List<ContactDataCore> getContactsByPhoneNumberOrderedByPhoneType(String phoneNumber, boolean searchInCacheOnly, boolean searchLdapEvenIfResultsFoundInCache) {

        // The LinkedHashSet keeps cache hits ahead of directory hits and drops duplicates.
        final Set<ContactDataCore> contacts = Collections.synchronizedSet(new LinkedHashSet<ContactDataCore>());
        // The dial rules are applied before both the cache and the directory lookups, so stored
        // and searched numbers are in the same form.
        contacts.addAll(contactsCacheDao.getContactsByPhoneNumber(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, phoneNumber)));

        // When the cache already has hits and the caller did not ask for a directory search
        // anyway, the directory is skipped.
        if (contacts.size() > 0 && !searchLdapEvenIfResultsFoundInCache) {
            return new ArrayList<ContactDataCore>(contacts);
        }

        if (!searchInCacheOnly) {
            if (!isProviderInitialized) {
                LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            } else {
                LOGGER.debug("Contact was not found in cache. Looking in directory.");
                try {
                    List<ContactDataCore> directoryContactsResultSet = ldapDao.getContactsByPhoneNumber(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules,
                            phoneNumber));
                    final Collection<ContactDataCore> filterDirectoryResult = addDirectoryResultSetToCache(directoryContactsResultSet);
                    contacts.addAll(filterDirectoryResult);
                } catch (LdapConfigurationException e) {
                    ldapExceptionHandler.handleConfigurationException(e);
                } catch (LdapAuthenticationException e) {
                    ldapExceptionHandler.handleAuthenticationException(e);
                    LOGGER.warn("Disabling LDAP access until service is initialized with correct credentials and/or configuration.");
                    setProviderInitialized(false);
                } catch (LdapAuthenticationNotSupportedException e) {
                    ldapExceptionHandler.handleAuthenticationNotSupportedException(e);
                } catch (LdapException e) {
                    ldapExceptionHandler.handleGenericLdapException(e);
                }
            }
        }

        return new ArrayList<ContactDataCore>(contacts);
    }

    private List<ContactDataCore> getContactListFromSet(Set<ContactDataCore> contacts) {
        List<ContactDataCore> contactList = new LinkedList<ContactDataCore>();
        if (contacts != null) {
            contactList.addAll(contacts);
        }

        return contactList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore getMyContactDetails() {

        LOGGER.debug("Looking up contact details for local user. username=[" + masterUsername + "] localUserContactId=[" + localUserContactId + "] localUserUri=["
                + localUserUri + "]");

        // This is captured before localUserContactId is overwritten below. It records whether the
        // local contact was unknown on entry.
        boolean init = StringUtils.isEmpty(localUserContactId);

        // Resolve the master username if it is not known yet
        if (StringUtils.isBlank(masterUsername)) {
            setMasterUsername();
        }

        // try contact by ID first
        ContactDataCore contact = getContactById(localUserContactId);

        if (contact == null && StringUtils.isNotBlank(masterUsername)) {
            LOGGER.debug("contact not found by ID, looking for contact by username");
            contact = getContactByUserName(masterUsername);
        }

        if (contact == null && this.localUserUri != null) {
            LOGGER.debug("contact not found by ID or username, looking for contact by uri");
            contact = getContactByUri(this.localUserUri);
        }

        if (contact == null) {

            contact = new ContactDataCore();
            if (StringUtils.isNotBlank(masterUsername)) {
                LOGGER.debug("Creating new contact. Username is '" + masterUsername + "'");
                contact.setUserLogonName(masterUsername);
                contact.setDisplayName(masterUsername);
            } else {
                LOGGER.debug("Creating new contact. Username was blank");
            }

            if (this.localUserUri != null) {
                contact.setUri(URIUtils.toUnescapedString(this.localUserUri));
            }

            contact = this.addContact(contact);
            // A display name that is blank, or equal to the logon name outside RTX mode, counts as
            // a placeholder. It is replaced from the LDAP account's contact.
            contact.setType(ContactDataCore.ContactType.DIRECTORY);
        } else if (StringUtils.isBlank(contact.getDisplayName()) || (StringUtils.equals(contact.getUserLogonName(), contact.getDisplayName()) && !this.isRTXMode)) {
            updateContactDetailsByADUsername(contact);
        }

        // if no previous my contact was found then this is the earliest point
        // we mark it as the new my contact
        if (init) {
            contact.setRecent(true);
        }

        // update the local user ID and marks that this contact is it
        localUserContactId = contact.getContactID();
        contact.setLocalContact(true);

        // Read the cached photo and display name once the contact list exists
        if (this.contactListManager != null && this.contactListManager.getContactList() != null) {
            if (!this.isCachedContactPhotoRead) {
                this.isCachedContactPhotoRead = ContactPhotoCacheManager.checkForCachedPhoto(contact);
            }

            if (!this.isCachedDisplayNameRead) {
                if (cacheUpdater != null) {
                    this.isCachedDisplayNameRead = cacheUpdater.checkForCachedDisplayName(contact);
                }
            }
        }

        LOGGER.debug("Local contact details: " + contact);

        return contact;
    }

    /**
     * Fills in missing details of the local user's contact.
     */
    @Override
    public void updateMyContactDetails(String phoneNumber, String displayName, String uri, String userDomain) {
        LOGGER.debug("phoneNumber=[" + phoneNumber + "] displayName=[" + displayName + "] uri=[" + uri + "]" + "] userDomain=[" + userDomain + "]");
        boolean isUpdated = false;

        ContactDataCore contact = this.getMyContactDetails();

        // Only missing values are filled in. Existing ones are kept, except a placeholder display
        // name.
        if (StringUtils.isBlank(contact.getUriSchemeSpecificPart()) && StringUtils.isNotBlank(uri)) {
            contact.setUri(uri, true);
            this.localUserUri = contact.getUri();
            LOGGER.debug("set uri : " + contact.getUriSchemeSpecificPart());
            isUpdated = true;
        }
        // The domain is adopted only while none is known, and it becomes the IM/chat server domain
        // for every later contact.
        if (StringUtils.isBlank(this.imChatServerDomain) && StringUtils.isNotBlank(userDomain)) {
            contact.setUserDomain(userDomain);
            this.imChatServerDomain = userDomain;
            LOGGER.debug("set contact domain: " + contact.getUserDomain());
            isUpdated = true;
        }

        // The domain is pushed to the updater on every call, even when it did not change.
        this.cacheUpdater.setImChatServerDomain(imChatServerDomain);

        if (StringUtils.isBlank(contact.getBusinessPhone()) && StringUtils.isNotBlank(phoneNumber)) {
            // The number is normalized with the directory lookup rules before it is stored.
            contact.setBusinessPhone(this.applyContactNumberNormalisationRules(phoneNumber));
            LOGGER.debug("set contact business phone : " + contact.getBusinessPhone());
            isUpdated = true;
        }

        if ((StringUtils.isBlank(contact.getDisplayName()) || (StringUtils.equals(contact.getUserLogonName(), contact.getDisplayName()) && !isRTXMode)) && StringUtils.isNotBlank(displayName)) {
            contact.setDisplayName(displayName);
            LOGGER.debug("set contact display name: " + contact.getDisplayName());
            isUpdated = true;
        }

        if (isUpdated) {
            sendOnContactUpdatedNotification(contact);
        }

        LOGGER.debug("Local User contactId=" + contact.getContactID());
    }


    /**
     * Called when the master username changes.
     */
    void updateMyContactDetailsByMasterUsername() {
        LOGGER.debug("Updating my contact details based on master username changing");

        if (StringUtils.isNotBlank(masterUsername)) {
            // We already have the master username, so lets try to load based on that
            ContactDataCore contact = getContactByUserName(masterUsername);

            // IF we get nothing back, it means she doesnt have LDAP configured or wasn't correct
            // so we will just use what we were given in the credentials
            if (null == contact) {
                contact = new ContactDataCore();
                contact.setUserLogonName(masterUsername);
                contact.setDisplayName(masterUsername);

                contact = this.addContact(contact);
                contact.setType(ContactDataCore.ContactType.DIRECTORY);
            }

            localUserContactId = contact.getContactID();
            localUserUri = contact.getUri();

            // update the contact with the AD Username.. because the master username could be different and not in LDAP
            if (StringUtils.isBlank(contact.getDisplayName()) || (StringUtils.equals(contact.getUserLogonName(), contact.getDisplayName()) && !isRTXMode)) {
                updateContactDetailsByADUsername(contact);
            }
            LOGGER.debug("Updated My Contact Details: " + contact);

            sendOnContactUpdatedNotification(contact);
        }
    }

    /**
     * Sets the display name of the given contact from the contact of the LDAP user.
     */
    void updateContactDetailsByADUsername(ContactDataCore contact) {
        LOGGER.debug("Updating contact details based on AD username");
        if (contact != null) {
            CredentialsDataCore ldapCredentials = systemService.getSpecificServiceCredentials(CredentialsType.CONTACT_SERVICE);
            // This only acts when LDAP credentials were applied successfully. The display name is
            // copied only from a different, non-blank contact.
            if (ldapCredentials != null && this.isLdapCredentialsSet) {
                ContactDataCore adContact = getContactByUserName(ldapCredentials.getUsername());
                if (adContact != null && !StringUtils.equals(adContact.getContactID(), contact.getContactID())) {
                    if (StringUtils.isNotBlank(adContact.getDisplayName())) {
                        contact.setDisplayName(adContact.getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized ContactDataCore getContactByUserName(String userName) {
        LOGGER.debug("Getting contact for username '" + userName + "'");

        if (StringUtils.isBlank(userName)) {
            return null;
        }

        // Federated contacts are not returned by username from the cache.
        ContactDataCore contact = contactsCacheDao.getNonFederatedContactByUserName(userName);

        if (contact == null) {
            if (!isProviderInitialized) {
                LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            } else {
                LOGGER.debug("No contact found in cache - trying LDAP directory");
                try {
                    List<ContactDataCore> contacts = ldapDao.getContactsByUserName(userName);
                    final Collection<ContactDataCore> filterDirectoryResult = addDirectoryResultSetToCache(contacts);
                    final ArrayList<ContactDataCore> filterList = new ArrayList<ContactDataCore>(filterDirectoryResult);

                    // The directory hits are merged into the cache first; the first merged contact
                    // is returned.
                    if (filterList.size() > 0)
                        contact = filterList.get(0);
                } catch (LdapConfigurationException e) {
                    ldapExceptionHandler.handleConfigurationException(e);
                } catch (LdapAuthenticationException e) {
                    ldapExceptionHandler.handleAuthenticationException(e);
                    LOGGER.warn("Disabling LDAP access until service is initialized with correct credentials and/or configuration.");
                    setProviderInitialized(false);
                } catch (LdapAuthenticationNotSupportedException e) {
                    ldapExceptionHandler.handleAuthenticationNotSupportedException(e);
                } catch (LdapException e) {
                    ldapExceptionHandler.handleGenericLdapException(e);
                }
            }
        }
        return contact;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ContactDataCore> getContactsByEmailAddress(String emailAddress, boolean searchInCacheOnly) {
        LOGGER.debug("Looking for contact with email address '" + emailAddress + "'; looking in "
                + (searchInCacheOnly ? "cache" : "cache+directory"));

        // A blank address gives an empty set and no lookup.
        if (StringUtils.isBlank(emailAddress)) {
            LOGGER.trace("Email address is blank");
            return new HashSet<ContactDataCore>();
        }

        // The address is trimmed for both the cache and the directory lookups.
        Set<ContactDataCore> contacts = contactsCacheDao.getContactsByEmailAddress(emailAddress.trim());

        if (!searchInCacheOnly) {
            if (!isProviderInitialized) {
                LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            } else {
                try {
                    List<ContactDataCore> directoryContactsResultSet = ldapDao.getContactsByEmailAddress(emailAddress.trim());
                    final Collection<ContactDataCore> filterDirectoryResult = addDirectoryResultSetToCache(directoryContactsResultSet);
                    contacts.addAll(filterDirectoryResult);
                } catch (LdapConfigurationException e) {
                    ldapExceptionHandler.handleConfigurationException(e);
                } catch (LdapAuthenticationException e) {
                    ldapExceptionHandler.handleAuthenticationException(e);
                    LOGGER.warn("Disabling LDAP access until service is initialized with correct credentials and/or configuration.");
                    setProviderInitialized(false);
                } catch (LdapAuthenticationNotSupportedException e) {
                    ldapExceptionHandler.handleAuthenticationNotSupportedException(e);
                } catch (LdapException e) {
                    ldapExceptionHandler.handleGenericLdapException(e);
                }
            }
        }
        LOGGER.debug("Found " + contacts.size() + " contact(s) with email address '" + emailAddress + "'");

        return contacts;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContactSearchResultsCore searchContacts(ClientID clientID, String searchString, int upperLimit, boolean searchInCacheOnly) {
        LOGGER.info("Get a maximum of " + upperLimit + " contacts that match the search string '" + searchString + "'");

        // A blank search string becomes null before it reaches the search rules.
        String normalizedSearchString = StringUtils.trimToNull(searchString);

        ContactSearchResultsCore results = new ContactSearchResultsCore();
        results.setSearchString(searchString);

        //Hold all matches
        Set<ContactDataCore> combinedSearchResults = Collections.synchronizedSet(new HashSet<ContactDataCore>());

        //To track which category we lookup
        List<ContactDataCore> cachedContactsResultSet = Collections.synchronizedList(new LinkedList<ContactDataCore>());
        List<ContactDataCore> directoryContactsResultSet = Collections.synchronizedList(new LinkedList<ContactDataCore>());

        boolean includeCachedDirectoryContacts = true;

        // When searching the cache only, cached directory contacts are left out of the cache
        // matches.
        if (searchInCacheOnly) {
            includeCachedDirectoryContacts = false;
        }

        cachedContactsResultSet.addAll(getSearchMatchesForCachedPersonalContacts(upperLimit, normalizedSearchString, includeCachedDirectoryContacts));

        if (!searchInCacheOnly) {
            if (!isProviderInitialized) {
                LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            } else {
                try {
                    // one more than the limit is requested to detect further matches in the directory
                    Set<ContactDataCore> searchMatchesForDirectoryContacts =
                            LdapSearchHelper.getSearchMatchesForDirectoryContacts(upperLimit + 1, normalizedSearchString, ldapDao, ldapExceptionHandler);
                    final Collection<ContactDataCore> filterDirectoryResult = addDirectoryResultSetToCache(searchMatchesForDirectoryContacts);

                    directoryContactsResultSet.addAll(filterDirectoryResult);
                    if (searchMatchesForDirectoryContacts.size() > upperLimit) {
                        results.setMoreMatchesInDirectory(true);
                    }
                } catch (LdapAuthenticationException e) {
                    LOGGER.warn("Disabling LDAP access until service is initialized with correct credentials and/or configuration.");
                    setProviderInitialized(false);
                }
            }
        }
        // The HashSet merges cache and directory matches, dropping duplicates before trimming.
        combinedSearchResults.addAll(cachedContactsResultSet);
        combinedSearchResults.addAll(directoryContactsResultSet);

        //make sure we trim the number of results to the upper limit.
        results.setDirectoryContacts(ContactUtils.trimCollectionSize(combinedSearchResults, upperLimit));

        LOGGER.debug("Found " + results.getDirectoryContacts().size() + " results");

        // count a reference for each matched contact
        for (ContactDataCore contact : results.getDirectoryContacts()) {
            contact.incrementRefCount();
        }

        // Presence is watched only for the trimmed results, and only while
        // enablePresenceForSearchResults is on. This flag is one value for all clients.
        if (combinedSearchResults.size() > 0 && isPresenceForSearchResultsEnable) {
            StartWatchingPresenceWorkerThread presenceDataRetriever = new StartWatchingPresenceWorkerThread(this.presenceService, new HashSet<ContactDataCore>(results.getDirectoryContacts()), this.contactsCacheDao);
            presenceDataRetriever.start();
        }

        // Print the contact cache for debugging purposes.
        contactsCacheDao.logContactsCache();

        return results;
    }


    /**
     * Fills in a missing URI from the user logon name and the local user's domain, and updates the contact type
     * and user domain.
     *
     * @param c the contact to update
     * @return true if the URI was set or the contact type changed.
     */

    private Boolean updateInstantMessageChatDetails(ContactDataCore c) {
        Boolean hasContactDataChanged = false;

        String localUsersDomain = URIUtils.getDomainFromURI(this.localUserUri);
        if ((null == c.getUri() || StringUtils.isBlank(URIUtils.toUnescapedString(c.getUri()))) && StringUtils.isNotBlank(localUsersDomain)) {
            try {
                c.setUri(c.getUserLogonName() + "@" + localUsersDomain);
                hasContactDataChanged = true;
            } catch (Throwable t) {
                LOGGER.info(t.getMessage());
            }
        }

        final String userDomain = URIUtils.getDomainFromURI(c.getUri());
        // The contact type is computed from the local user's domain here, not from
        // imChatServerDomain as elsewhere.
        final boolean hasContactTypeChanged = c.setContactType(localUsersDomain); // The IM Chat Server domain

        // The user domain is overwritten with the URI's domain on every call.
        c.setUserDomain(userDomain);

        return hasContactDataChanged || hasContactTypeChanged;
    }

    private void sendOnContactUpdatedNotification(ContactDataCore contact) {
        // The callback fires on _executor, after this method has returned.
        SendOnContactUpdatedEventTask task = new SendOnContactUpdatedEventTask(contact);
        task.setCallback(callback);
        _executor.execute(task);
    }

    /**
     * One thread-safe method to receive the up to date blocked & allowed contact id lists and
     * fire callback in the second therad
     *
     * @param newlyBlockedContactIds The new contact id that have been blocked
     * @param newAllowedContactIds   The new contact id that have been allowed
     */
    private void sendOnContactsBlockValueUpdated(final Set<String> newlyBlockedContactIds, final Set<String> newAllowedContactIds) {
        // The callback is captured now, so a later setCallback does not affect a queued task.
        // Blocked ids are delivered before allowed ids, and null or empty sets are skipped.
        final ContactServiceCallback csc = this.callback;

        this._executor.execute(new Runnable() {
            @Override
            public void run() {
                if (newlyBlockedContactIds != null && newlyBlockedContactIds.size() > 0) {
                    csc.onContactsBlocked(newlyBlockedContactIds);
                }
                if (newAllowedContactIds != null && newAllowedContactIds.size() > 0) {
                    csc.onContactsAllowed(newAllowedContactIds);
                }
            }
        });
    }

    /**
     * Inserts the directory result set into the respective cache that can be later used by the contact service.
     *
     * @param directoryResultSet
     * @return the cached contacts matching the directory results
     */
    private Collection<ContactDataCore> addDirectoryResultSetToCache(Collection<ContactDataCore> directoryResultSet) {

        LOGGER.debug("Entering addDirectoryResultSetToCache");
        final Set<ContactDataCore> filterdResults = Collections.synchronizedSet(new LinkedHashSet<ContactDataCore>());

        // Each directory hit goes through addContact, so the result holds cached instances
        // wherever a match existed, in directory order.
        for (ContactDataCore c : directoryResultSet) {
            updateInstantMessageChatDetails(c);
            final ContactDataCore newlyAddedContact = addContact(c);
            if (!c.equals(newlyAddedContact)) {
                //A contact matching this was already in the cache.
                //Don't add this contact as is... instead, add the matching one.
                filterdResults.add(newlyAddedContact);
            } else {
                filterdResults.add(c);
                // Directory hits that are new to the cache are not kept as recent, undoing the
                // flag addContact set.
                c.setRecent(false);
            }
        }

        LOGGER.debug("Exiting addDirectoryResultSetToCache filterdResults.size: " + filterdResults.size());
        return filterdResults;
    }

    private Set<ContactDataCore> getSearchMatchesForCachedPersonalContacts(int upperLimit, String searchString, boolean includeCachedDirectoryContacts) {
        ContactSearchRule searchRule = new ContactsMatchingSearchStringRule(contactsCacheDao.getContactsCacheCopy(), searchString, upperLimit, includeCachedDirectoryContacts);
        return searchRule.getContacts(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cacheContacts(ClientID clientId, Collection<ContactDataCore> contacts, ContactDataCore.ContactSource source) {
        // Add each one to the cache
        if (contacts != null) {
            for (ContactDataCore c : contacts) {
                // The given source overwrites each contact's own source before it is cached.
                c.setSource(source);
                addContact(c);
            }
        }
        // Print contacts cache (for debugging purposes)
        contactsCacheDao.logContactsCache();
    }

    /**
     * Implementation for creating a new contact.
     *
     * @param contact The Contact Data needed to create the new contact.
     * @return the contactId as a string(after the contact is added to the cache).
     */
    @Override
    public String createNewContact(ClientID clientId, ContactDataCore contact) {
        // The subscription is checked under the publisher lock, the lock sendSnapshot also holds.
        // The same check opens every client request below.
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientId)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientId);
            }
        }

        // Either full editing or nickname editing is enough to create a contact.
        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS)
                && !capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_EDIT_NICKNAME)) {
            String message = "Capability to create new contact is not available.";
            LOGGER.error(message);
            throw new CreateNewContactCoreException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        contact.setContactType(imChatServerDomain);
        LOGGER.debug("createNewContact Data: " + contact);
        contactsCacheDao.logContactsCache();
        String contactId = "";
        contact.setSource(ContactDataCore.ContactSource.CLIENT);
        contact.setRecent(true);
		/* Apply the current directory lookup E.164 rules before adding the contact */
        ContactPhoneNumbersUpdater.applyDirectoryLookupRules(directoryLookupDialRules, contact);
        // Personal contacts bypass duplicate matching, so identical personal entries can coexist.
        if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL)) {
            contactId = addPersonalContactToCache(contact);
        } else {
            ContactDataCore existingContact = contactsCacheDao.getMatchingContactFromCache(contact);
            // An existing match absorbs the client data. Its id is returned in place of a new one,
            // and clients are notified only if it changed.
            if (existingContact != null) {
                contactId = existingContact.getContactID();
                String message = "Contact already exists, existing contactId: " + contactId;
                LOGGER.info(message);
                boolean sendContactUpdate = ContactDataUpdater.updateContactWithNewClientData(existingContact, contact, this.imChatServerDomain);
                if (sendContactUpdate) {
                    sendOnContactUpdatedNotification(existingContact);
                }
            } else {
                LOGGER.debug("Adding new contact to cache");

                // The blocked state is set before insertion so the first notification already
                // carries it.
                markNewContactAsBlockedIfNeeded(contact);

                // Add contact to cache directly
                contactId = contactsCacheDao.addContact(contact);
                sendOnContactUpdatedNotification(contact);
            }
        }

        contactsCacheDao.logContactsCache();
        return contactId;
    }

    @Override
    public String addPersonalContactToCache(ContactDataCore contact) {
        String contactId = "";
        if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL)) {
            LOGGER.debug("Adding new personal contact to cache");
            contactId = contactsCacheDao.addContactWithoutDuplicateCheck(contact);
            sendOnContactUpdatedNotification(contact);
        } else {
            LOGGER.debug("Contact is not a personal contact. Will not add to cache");
        }
        return contactId;
    }

    public Collection<ContactDataCore> getPersonalContactsCache() {
        return contactsCacheDao.getContactsCacheCopy();
    }

    /**
     * Sets credentials for use by this service.
     */
    @Override
    public void setCredentialsByService(String username, String password) {
        // Stored only; it takes effect on the next initialize(), where it wins over the system
        // service credentials. clear() does not reset it.
        credentials = new CredentialsDataCore(CredentialsType.CONTACT_SERVICE, username, password, false);
    }

    /**
     * Stores the username and password and passes them to the LDAP provider.
     *
     * @param username the username to be set.
     * @param password the password to be set.
     */
    private void setCredentials(String username, String password) {
        LOGGER.debug("Setting username to '" + username + "'");
        synchronized (this) {
            // Null values become empty strings, and both are trimmed before use.
            this.username = StringUtils.trimToEmpty(username);
            this.password = StringUtils.trimToEmpty(password);
        }
        LdapCredentials credentials = new LdapCredentials(this.username, this.password);
        try {
            boolean isAuthenticated = ldapDao.setCredentials(credentials);
            // A successful bind grants authenticated and search capabilities. A refused bind
            // removes all LDAP capabilities.
            if (isAuthenticated) {
                capabilitiesManager.updateCapabilities(ContactServiceCapabilities.USER_AUTHENTICATED_WITH_LDAP, true);
                capabilitiesManager.updateCapabilities(ContactServiceCapabilities.LDAP_AVAILABLE_FOR_SEARCHING, true);
                isLdapCredentialsSet = true;
            } else {
                capabilitiesManager.removeAllLdapCapabilities();
                isLdapCredentialsSet = false;
            }
        } catch (LdapAuthenticationException e) {
            LOGGER.error("Authentication failed for supplied username " + credentials.getUsername(), e);
            LOGGER.warn("Disabling LDAP access until service is initialized with correct credentials and/or configuration.");
            ldapExceptionHandler.handleAuthenticationException(e);
            setProviderInitialized(false);
            capabilitiesManager.removeAllLdapCapabilities();
        } catch (LdapException e) {
            LOGGER.error("Problem setting credentials with the LDAP Provider. " +
                    "Check LDAP Configuration. Credentials = " + credentials.getUsername() + "." + e.getMessage());
            isLdapCredentialsSet = false;
            capabilitiesManager.removeAllLdapCapabilities();
        } catch (Throwable t) {
            LOGGER.error("Problem setting credentials with the LDAP Provider. " + t.getMessage());
            isLdapCredentialsSet = false;
            capabilitiesManager.removeAllLdapCapabilities();
        }

    }

    public void refresh(ClientID id) {
        sendSnapshot(id);
    }

    /**
     * Sends a snapshot to all listeners.
     */
    public void sendSnapshot(ClientID id) {
        List<ContactServiceCapabilities> capabilities = new LinkedList<ContactServiceCapabilities>();

        // All capabilities to this list
        capabilities.addAll(capabilitiesManager.getCapabilities());

        synchronized (publisher) {
            callback.onContactServiceSnapshot(capabilities);
        }

    }

    /**
     * Sets the system service.
     *
     * @param systemService the system service core to use.
     */
    public void setSystemService(SystemServiceCore systemService) {
        this.systemService = systemService;
    }

    /**
     * This method can be called as often as needed.
     */
    @Override
    public void initialize(ClientID clientId) {
        LOGGER.debug("Initializing contact service for Client " + clientId);

        isFirstContactServiceInitializationRequestReceived = true;

        // With the native directory, LDAP counts as available before any credentials are applied,
        // and the contact list lookup starts at once. It may run again below.
        if (usingNativeDirectory) {
            setProviderInitialized(true);
            this.contactListManager.performLdapLookupForContactList();
        }

        // Credentials set by another service take precedence over those held by the system
        // service.
        CredentialsDataCore credentials = this.credentials;
        if (credentials != null) {
            LOGGER.info("Credentials have being set by another service");
        } else if (this.systemService != null) {
            LOGGER.info("Credentials will be retrieved from the System Service.");
            credentials = systemService.getSpecificServiceCredentials(CredentialsType.CONTACT_SERVICE);
        } else {
            LOGGER.error("System Service is not set");
            capabilitiesManager.removeAllLdapCapabilities();
        }

        // Reset until the credentials have been applied
        isLdapCredentialsSet = false;

        if (credentials != null) {
            LOGGER.debug("Found contact service credentials. These will be used to authenticate with LDAP. ");
            // The master username is resolved before the LDAP bind.
            setMasterUsername();
            // Set the credentials - regardless of what happens below
            setCredentials(credentials.getUsername(), credentials.getPassword());

            // Whenever credentials are set, the local user's details must be looked up again
            localUserContactId = "";

            if (isLdapCredentialsSet) {
                LOGGER.debug("Found LDAP Credentials. Initializing LDAP Provider.");
                setProviderInitialized(true);
                this.contactListManager.performLdapLookupForContactList();
            }

            // isProviderInitialized may still be true from an earlier call or the native directory
            // branch, so capabilities are removed only when it is false.
            if (!isProviderInitialized) {
                LOGGER.debug("LDAP Credentials not found. Cannot initialize LDAP Provider.");
                capabilitiesManager.removeAllLdapCapabilities();
            }

        } else {
            LOGGER.debug("LDAP Credentials are not set. Attempting anonymous LDAP authentication.");
            // An anonymous bind with empty username and password; success enables LDAP in the same
            // way.
            attemptAnnonymousLdapAuthentication();

            if (isLdapCredentialsSet) {
                LOGGER.debug("Initializing LDAP Provider. LDAP is using Anonymous Bind");
                setProviderInitialized(true);
                this.contactListManager.performLdapLookupForContactList();
            }
        }

        // Update the System Service with LDAP SSO availability information.
        systemService.setLDAPSingleSignOnAvailable(ldapDao.isSingleSignOnAvailable());
    }

    private void setMasterUsername() {
        // RTX mode takes the username from the data store. Single sign-on takes the OS login.
        // Otherwise it comes from the phone service credentials. Every branch that sets a name
        // clears localUserContactId.
        if (isRTXMode) {
            try {
                ContactDataCore localContactDetails = ldapDao.getMyContactDetails();
                if (localContactDetails != null && StringUtils.isNotEmpty(localContactDetails.getUserLogonName())) {
                    setMasterUsername(localContactDetails.getUserLogonName());
                }
            } catch (LdapException e) {
                LOGGER.error("There was a problem getting local users contact details from RTX data store. " + e.getMessage());
            }
        } else if (isCucmSSOEnabled()) {
            LOGGER.debug("CUCM SSO is enabled, setting master username to username of the user that logged into the OS");
            synchronized (this) {
                // This is different from the master username that was passed into the system service from the phone services login, so we have to update it
                setMasterUsername(DomainUtils.getLoggedInUser());
                this.localUserContactId = ""; // To ensure we dont keep the last user incase they log out/in
            }
        } else {
            CredentialsDataCore masterCredentials = getMasterCredentials();
            if (masterCredentials != null) {
                LOGGER.debug("Setting master username to '" + masterCredentials.getUsername() + "'. " + "This will be used to identify the local user. ");
                synchronized (this) {
                    this.masterUsername = masterCredentials.getUsername();
                    this.localUserContactId = ""; // To ensure we dont keep the last user incase they log out/in
                }
            }
        }
    }

    /**
     * Indicates CUCM SSO is enabled.
     *
     * @return whether or not CUCM SSO is enabled
     */
    private boolean isCucmSSOEnabled() {
        return systemService.getCapabilities().contains(SystemServiceCapabilities.CUCM_SINGLE_SIGN_ON);
    }

    /**
     * Sets the master username.
     *
     * @param masterUserName the master user name to set.
     */
    protected void setMasterUsername(String masterUserName) {
        // A null name is ignored; an empty one is accepted.
        if (masterUserName != null) {
            LOGGER.debug("Setting master username to '" + masterUserName + "'. " + "This will be used to identify the local user. ");
            synchronized (this) {
                this.masterUsername = masterUserName;
                this.localUserContactId = ""; // To ensure we dont keep the last user incase they log out/in
            }
        }
    }

    /**
     * Getter method for retrieving the master user name.
     *
     * @return the master username.
     */
    protected String getMasterUsername() {
        return masterUsername;
    }

    private CredentialsDataCore getMasterCredentials() {
        CredentialsDataCore masterCredentials = systemService.getSpecificServiceCredentials(CredentialsType.PHONE_SERVICE);
        return masterCredentials;

    }

    /**
     * Attempt to authenticate to LDAP, anonymously. Used when LDAP credentials are not available.
     */
    private void attemptAnnonymousLdapAuthentication() {
        LOGGER.debug("No contact service credentials found - attempting anonymous authentication.");
        setCredentials("", "");
    }

    /**
     * Handler for config data changes from the config service.
     */
    public void onCallback(Object configData) {

        LOGGER.debug("Entering onCallback for Admin config data" + configData);
        // The class is matched exactly, so subclasses of these config types fall through to the
        // trace branch.
        if (configData != null && configData.getClass() == DirectoryLookupDialRules.class) {
            directoryLookupDialRules = (DirectoryLookupDialRules) configData;
            // Before init() there is no updater yet. setupCacheUpdater then picks up the stored
            // rules.
            if (cacheUpdater != null) {
                cacheUpdater.setDirectoryLookupDialRules(directoryLookupDialRules);
            }
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Directory Lookup Rules change: " + directoryLookupDialRules.toString());
            }

        } else if (configData != null && configData.getClass() == CDSConfigData.class) {
            cdsConfigData = (CDSConfigData) configData;

        } else {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Received data change event from Config Service: " + configData);
            }
        }
    }

    /**
     * Attempt to retrieve a contact that has the given uri, or name and phone number, from the cache.
     * If no contact matches, a new contact is created and added to the cache.
     * Return null when neither a uri nor a usable phone number is given
     *
     * @param businessPhone - a business phone number that needs to match the found contact
     * @return a Matched or new Contact Object, or null
     */
    private synchronized ContactDataCore getContact(String businessPhone, String homePhone, String mobilePhone, String otherPhone,
                                                    String newDisplayName, String firstName, String lastName, String userLogonName, String uri,
                                                    String photoUri, String title, String emailAddress, String companyName) {
        LOGGER.debug("Looking for a contact with number=[" + businessPhone + "]");
        ContactDataCore contactData = null;
        URI contactUri = null;
        boolean contactUriKeyProvided = false;
        // A cache hit by URI returns at once. A URI with no hit lets the phone lookup run even
        // with a blank number.
        if (!StringUtils.isEmpty(uri)) {
            contactUri = URIUtils.buildURI(uri);
            contactData = getContactByUri(contactUri);
            if (contactData != null) {
                return contactData;
            } else {
                contactUriKeyProvided = true;
            }
        }

        if (StringUtils.isBlank(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(businessPhone)) && !contactUriKeyProvided) {
            LOGGER.debug("uri is blank & number is blank after removing invalid phone number characters, returning null");
            return null;
        }

        // Only the cache is searched here, and the directory is skipped even when the cache has no
        // hits.
        List<ContactDataCore> contactsWithMatchingNumber = getContactsByPhoneNumberOrderedByPhoneType(businessPhone, true, false);
        if (contactsWithMatchingNumber.size() > 0) {
            LOGGER.trace("Found " + contactsWithMatchingNumber.size() + " contacts that match phone number '" + businessPhone + "'");
            // Without a display name, an exact match on the raw business number is preferred.
            // Otherwise the first hit is used.
            if (!StringUtils.isNotBlank(newDisplayName)) {
                // newDisplayName is blank - look for business (work) phone
                // number
                for (ContactDataCore cdc : contactsWithMatchingNumber) {
                    if (businessPhone.equals(cdc.getBusinessPhone())) {
                        contactData = cdc;
                        break;
                    }
                }
                // If no exact matches, use the first one
                if (contactData == null) {
                    contactData = contactsWithMatchingNumber.get(0);
                }

                //Validate that the contact knows about the URI too
                if (!contactData.canContactsBeMatchedBasedOnUri(contactUri))
                    contactData = null;
            } else {
                contactData = ContactDisplayNameMatcher.getContactThatBestMatchesDisplayName(contactsWithMatchingNumber, newDisplayName);
                if (!contactData.canContactsBeMatchedBasedOnUri(contactUri))
                    contactData = null;
                else {
                    // Go ahead and update those fields & send notification if updated:
                    boolean isContactUpdated = ContactDataUpdater.updateContactDisplayName(contactData, newDisplayName, ContactDataCore.ContactSource.OTHER);
                    if (isContactUpdated) {
                        sendOnContactUpdatedNotification(contactData);
                    }
                }
            }

            LOGGER.trace("ContactData already exists, best match : " + contactData);
        }

        // Make new Contact Object
        if (contactData == null) {
            contactData = makeNewContact(businessPhone, homePhone, mobilePhone, otherPhone,
                    newDisplayName, firstName, lastName, userLogonName, uri, photoUri, title, emailAddress, companyName);
            contactData = addContact(contactData);
        }

        return contactData;
    }

    /**
     * Make a new contact with the given details.
     */
    private synchronized ContactDataCore makeNewContact(String businessPhone, String homePhone, String mobilePhone, String otherPhone,
                                                        String newDisplayName, String firstName, String lastName, String userLogonName,
                                                        String uri, String photoUri, String title, String emailAddress, String companyName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Creating new contact in cache for phone number '" + businessPhone + "' displayName '" + newDisplayName + "'");
        }
        ContactDataCore contactData = new ContactDataCore();
        // Built with source OTHER and marked recent. It is not cached here, so callers pass it
        // through addContact.
        contactData.setSource(ContactDataCore.ContactSource.OTHER);
        contactData.setRecent(true);
        contactData.setUri(uri, true);
        // Numbers are stored with invalid characters removed, and blank fields are left unset.
        if (StringUtils.isNotBlank(businessPhone))
            contactData.setBusinessPhone(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(businessPhone));
        if (StringUtils.isNotBlank(homePhone))
            contactData.setHomePhone(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(homePhone));
        if (StringUtils.isNotBlank(mobilePhone))
            contactData.setMobilePhone(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(mobilePhone));
        if (StringUtils.isNotBlank(otherPhone))
            contactData.setOtherPhone(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(otherPhone));

        if (StringUtils.isNotBlank(newDisplayName))
            contactData.setDisplayName(newDisplayName);
        if (StringUtils.isNotBlank(firstName))
            contactData.setFirstName(firstName);
        if (StringUtils.isNotBlank(lastName))
            contactData.setLastName(lastName);
        if (StringUtils.isNotBlank(userLogonName))
            contactData.setUserLogonName(userLogonName);
        if (StringUtils.isNotBlank(photoUri))
            contactData.setPhotoUri(photoUri);
        if (StringUtils.isNotBlank(title))
            contactData.setTitle(title);
        if (StringUtils.isNotBlank(emailAddress))
            contactData.setEmailAddress(emailAddress);
        if (StringUtils.isNotBlank(companyName))
            contactData.setCompanyName(companyName);

        // Update contact type
        contactData.setContactType(imChatServerDomain);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Returning contact: " + contactData);
        }
        return contactData;
    }

    @Override
    public ContactDataCore makeContactWithoutLdapLookup(String businessPhone, String homePhone, String mobilePhone, String otherPhone,
                                                        String displayName, String firstName, String lastName, String userLogonName,
                                                        String sipUri, String photoUri, String title, String emailAddress, String companyName){
        return getContact(businessPhone, homePhone, mobilePhone, otherPhone,
                displayName, firstName, lastName, userLogonName, sipUri, photoUri, title, emailAddress, companyName);
    }
    /**
     * Attempt to retrieve a contact that has the given name and phone number from the cache,
     * creating a new one if none matches.
     *
     * @param number      - a phone number that needs to match the contact
     * @param displayName - the name of the contact
     * @return the found or created contact
     */
    @Override
    public ContactDataCore makeContact(String number, String displayName) {
        return makeContact(number, displayName, null);

    }

    /**
     * Returns the found/created contact. Firstly, attempt to retrieve a contact that has the given name and
     * phone number from the cache, creating a new one if none matches. Contacts that are not from the directory
     * are then updated in the background using the phone number.
     *
     * @param number
     * @param displayName
     * @param uri
     * @return the found or created contact, or null when none could be made.
     */
    @Override
    public ContactDataCore makeContact(String number, String displayName, String uri) {
        // The uri is not used for matching; it is only handed to the background update below.
        ContactDataCore contactData = this.getContact(number, "", "", "",
                displayName, "", "", "", "", "", "", "", "");
        if (null != contactData) {
            // Directory and federated contacts skip the background refresh by phone number and are
            // just marked recent.
            if (!contactData.getSource().equals(ContactDataCore.ContactSource.DIRECTORY) &&
                    !contactData.getType().equals(ContactDataCore.ContactType.FEDERATED)) {
                cacheUpdater.updateContactInCacheUsingPhoneNumberAsKey(number, displayName, uri);
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Contact with name ='" + displayName + "' and phone number ='" + number
                            + "' has been updated from LDAP already or is a federated user and is in the Cache.");
                }
                contactData.setRecent(true);
            }
        }
        return contactData;
    }


    /**
     * Looks for a contact in the cache, then in the directory, and creates a new contact if none was found.
     *
     * @param businessPhone - a phone number that needs to match the contact
     * @param displayName   - the name of the contact
     * @param sipUri        - a sipUri that needs to match the contact
     * @return ContactDataCore
     */
    @Override
    public ContactDataCore getContactFromDirectory(String businessPhone, String displayName, String sipUri) {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Looking for a contact (from directory if it exists there) with phone number '" + businessPhone + "' displayName '" + displayName + "' sipUri '" + sipUri + "'");
        }
        ContactDataCore contactData = null;

        // first search with existing notification data
        contactData = getContactFromCache(businessPhone, displayName, sipUri);

        if (null == contactData) {
            contactData = updateContactFromLdap(businessPhone, displayName, sipUri);
        }

        // Make new Contact Data, if we still can't find a match
        if (contactData == null) {
            contactData = makeNewContact(businessPhone, "", "", "",
                    displayName, "", "", "", sipUri, "", "", "", "");

            contactData = addContact(contactData);
        }

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Returning contact: " + contactData);
        }

        return contactData;

    }

    private ContactDataCore getContactFromCache(String businessPhone, String displayName, String sipUri) {
        ContactDataCore contactData = null;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Looking for a cached contact with phone number '" + businessPhone + "' displayName '" + displayName + "' sipUri '" + sipUri + "'");
        }

        // Return null when a contact could not be found
        if (StringUtils.isBlank(PhoneNumberUtils.removeInvalidPhoneNumberCharacters(businessPhone))) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("phone number " + businessPhone + " is blank after removing invalid phone number characters, returning null");
            }
            return null;
        }

        List<ContactDataCore> contactsWithMatchingNumber = getContactsByPhoneNumberOrderedByPhoneType(businessPhone, true, false);

        if (contactsWithMatchingNumber.size() > 0) {

            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Found " + contactsWithMatchingNumber.size() + " contacts that match phone number '" + businessPhone + "' displayName '" + displayName
                        + "' sipUri '" + sipUri + "'");
            }
			/* existing contacts in cache, select best matching display name or first contactData */
            contactData = ContactDisplayNameMatcher.getContactThatBestMatchesDisplayName(contactsWithMatchingNumber, displayName);

            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("ContactData already exists, best match : " + contactData);
            }
            // Display names of directory contacts are not overwritten with the caller's name.
            if (!contactData.getSource().equals(ContactDataCore.ContactSource.DIRECTORY)) {
                // Go ahead and update those fields & send notification if updated:
                boolean isContactUpdated = ContactDataUpdater.updateContactDisplayName(contactData, displayName, ContactDataCore.ContactSource.OTHER);
                if (isContactUpdated) {
                    sendOnContactUpdatedNotification(contactData);
                }
            }

        }

        return contactData;
    }

    private ContactDataCore updateContactFromLdap(String businessPhone, String displayName, String sipUri) {

        ContactDataCore contact = null;
        List<ContactDataCore> matchingContacts = null;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Looking for a directory contact with phone number '" + businessPhone + "' displayName '" + displayName + "' sipUri '" + sipUri + "'");
        }

        try {
            // The raw number is sent to the directory, without the dial rules applied in
            // getContactsByPhoneNumber. isProviderInitialized is not checked here.
            matchingContacts = ldapDao.getContactsByPhoneNumber(businessPhone);

            // fall back to the uri when nothing matches the phone number
            if (null == matchingContacts || matchingContacts.size() == 0) {
                matchingContacts = ldapDao.getContactsByUri(sipUri);
            }
        } catch (Exception e) {
            LOGGER.error("Error while trying to get contact " + businessPhone + " " + displayName + " " + sipUri + " from Ldap",e);
        }


        if (null != matchingContacts && matchingContacts.size() > 0) {


            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Found " + matchingContacts.size() + " contacts that match phone number '" + businessPhone + "' displayName '" + displayName + "' sipUri '"
                        + sipUri + "'");
            }

            //If we have found a directory contact then update the CDC and add it to the cache
            contact = ContactDisplayNameMatcher.getContactThatBestMatchesDisplayName(matchingContacts, displayName);

            if (null != contact) {

                updateInstantMessageChatDetails(contact);

                contact = addContact(contact);

            } else {
                LOGGER.warn("Expected to find a contact from " + matchingContacts + " that matched displayName " + displayName + " but didn't");
            }

        } else {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Did not find a directory match for contact - businessPhone '" + businessPhone + "' displayName '" + displayName + "' sipUri '" + sipUri
                        + "'");
            }
        }

        return contact;

    }

    /**
     * Indicates that the LDAP Provider has been initialized.
     *
     * @return the value of ldapProviderInitialized
     */
    boolean isLdapProviderInitialized() {
        return this.isProviderInitialized;
    }

    @Override
    public void userCredentialsSet() {
        LOGGER.debug("Received notification from the System Service that credentials have been changed");

        // If we have received a initiaize message before, we should re-initialize.
        // If we HAVENT yet received a initiaize message to the contact service, we should
        // wait till that is received.
        if (isFirstContactServiceInitializationRequestReceived) {
            initialize(ClientID.ANY_SERVICE_CLIENTID);
            updateMyContactDetailsByMasterUsername();
        }
    }

    /**
     * Package method for retrieving the LDAP username.
     *
     * @return the username.
     */
    String getUsername() {
        return username;
    }

    /**
     * Package method for retrieving the LDAP password.
     *
     * @return the password.
     */
    String getPassword() {
        return password;
    }

    /**
     * Handler for adding an existing contact to a group - if the group does not exist
     * the group will be created.
     *
     * @param clientID   The ClientID that is requesting this contact be added to this group.
     * @param contactId  The contactId that will be added to the group name.
     * @param groupName  The name of the group to add this contact to
     */
    @Override
    public void addExistingContactToGroup(ClientID clientID, String contactId, String groupName) {
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to add contact is not available.";
            LOGGER.error(message);
            throw new AddContactToGroupsException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }
        ContactDataCore contact = contactsCacheDao.getContactById(contactId);
        if (contact == null) {
            String message = "Invalid contactId: " + contactId;
            LOGGER.error(message);
            throw new InvalidContactIdCoreException(message);
        }

        // The local user cannot be added to the local user's own contact list.
        if (this.localUserContactId.equals(contact.getContactID())) {
            String message = "Cannot add your self to your own contact list.";
            LOGGER.error(message);
            throw new CannotAddYourselfToOwnContactListException(message);
        }

        ContactGroupCore group = getContactListManager().getGroupFromGroupName(contactListManager.getContactList(), groupName);
        //if the group does not exist - then create a new ContactGroup.
        if (group == null) {
            group = new ContactGroupCore();
            group.setName(groupName);
        } else {
            //Otherwise check to see if the contact is already part of the group
            if (getContactListManager().checkGroupContainsContact(group, contactId)) {
                String message = "Contact already exists in group " + groupName;
                LOGGER.error(message);
                throw new ContactAlreadyInGroupException(message);
            }
        }

        // Get all the groups to which the contact is to be added
        Set<ContactGroupCore> groupSet = new HashSet<ContactGroupCore>();
        groupSet.add(group);
        // Also keep every group that already contains the contact
        for (ContactGroupCore contactGroup : getContactListManager().getContactList().getGroups()) {
            if (getContactListManager().checkGroupContainsContact(contactGroup, contactId)) {
                groupSet.add(contactGroup);
            }
        }

        try {
            presenceService.addContactToGroup(contact, groupSet);
            contact.setRecent(true);
        } catch (Throwable t) {
            String msg = "There was an error adding contact to group";
            LOGGER.error(msg);
            throw new AddContactToGroupsException(msg, t);
        }
    }

    private void checkClientSubscribedAndServiceHasCaps(ClientID clientID) {
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to rename group is not available.";
            LOGGER.error(message);
            throw new CapabilityUnavailableCoreException(ContactServiceCapabilities.CONTACT_MANAGEMENT.toString(), message);
        }

    }

    /**
     * Renames the group.
     *
     * @param clientID
     * @param groupId
     * @param newGroupName
     */
    @Override
    public void renameGroup(ClientID clientID, String groupId, String newGroupName) {

        checkClientSubscribedAndServiceHasCaps(clientID);

        if (getContactListManager() != null && getContactListManager().getContactList() != null) {
            ContactGroupCore groupCore = null;
            for (ContactGroupCore iterGroup : getContactListManager().getContactList().getGroups()) {
                if (StringUtils.equals(iterGroup.getGroupId(), groupId)) {
                    groupCore = iterGroup;
                    break;
                }
            }

            if (groupCore == null) {
                String msg = "GroupId " + groupId + " not found in contact list.";
                LOGGER.warn(msg);
                throw new RenameGroupCoreException(CoreExceptionErrorCode.GroupNotFound, msg);
            }

            // A null or empty new name is rejected, but one made only of spaces is accepted.
            if (StringUtils.isEmpty(newGroupName)) {
                String msg = "new group name is empty";
                LOGGER.warn(msg);
                throw new RenameGroupCoreException(CoreExceptionErrorCode.RenameGroupFailedNewNameInvalid, msg);
            }

            // The names are compared ignoring case, so "Friends" to "FRIENDS" is refused as the
            // same name.
            if (groupCore.getName().equalsIgnoreCase(newGroupName)) {
                String msg = "New group name is the same as old group name";
                LOGGER.warn(msg);
                throw new RenameGroupCoreException(CoreExceptionErrorCode.RenameGroupFailedNewNameSameAsOldName, msg);
            }

            if (groupCore != null && contactListManager.getDefaultGroup() != null && contactListManager.getDefaultGroup().equalsIgnoreCase(groupCore.getName())) {
                LOGGER.debug("Default group was " + contactListManager.getDefaultGroup() + ". The new default group name is " + newGroupName);
                groupCore.setDefault(true);

                // Store the new default group name as the preferred default group
                if (getPresenceService() != null) {
                    getPresenceService().saveCustomUserConfigSetting("cupPreferredDefaultGroup", newGroupName);
                }
            }

            // A group with contacts is renamed through the presence service. An empty group is
            // only recreated locally, and only if the new name is not taken yet.
            if (groupCore.getContactIds().size() > 0) {
                presenceService.renameGroup(groupCore, newGroupName, getContactListManager().getContactsInGroup(groupCore));
            } else if (getContactListManager().getGroupFromGroupName(contactListManager.getContactList(), newGroupName) == null) {
                // no contacts in group so creating a new name doesnt do anything... but we do have to trigger the creation manually
                ContactGroupCore newGroup = new ContactGroupCore();
                newGroup.setName(newGroupName);
                if (getContactListManager().getDefaultGroup() != null && getContactListManager().getDefaultGroup().equalsIgnoreCase(groupCore.getName())) {
                    newGroup.setDefault(true);
                }

                // add this to the contact list, tell UI to create it
                getContactListManager().getContactList().getGroups().add(newGroup);
                Set<ContactGroupCore> groupSet = new HashSet<ContactGroupCore>();
                groupSet.add(newGroup);
                callback.onGroupsAdded(groupSet);
            }

            //Only remove after the contacts have been moved
            getContactListManager().getContactList().getGroups().remove(groupCore);

            // remove the groupid that was updated
            callback.onGroupRemoved(groupCore.getGroupId());
            LOGGER.debug("ContactListCore AFTER renameGroup: " + getContactListManager().getContactList());
        } else {
            String msg = "GroupId " + groupId + " not found in contact list.";
            LOGGER.warn(msg);
            throw new RenameGroupCoreException(CoreExceptionErrorCode.GroupNotFound, msg);
        }
    }

    /**
     * Removes the given group, clientID must be subscribed to the contact service
     *
     * @param clientID
     * @param groupId
     * @throws RemoveGroupCoreException
     *
     */
    @Override
    public void removeGroup(ClientID clientID, String groupId) throws RemoveGroupCoreException {
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to remove group is not available.";
            LOGGER.error(message);
            throw new RemoveGroupCoreException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        if (getContactListManager() != null && getContactListManager().getContactList() != null) {
            ContactGroupCore groupCore = null;
            for (ContactGroupCore iterGroup : getContactListManager().getContactList().getGroups()) {
                if (StringUtils.equals(iterGroup.getGroupId(), groupId)) {
                    groupCore = iterGroup;
                    break;
                }
            }

            if (groupCore == null) {
                String msg = "GroupId: " + groupId + " not found in contact list.";
                LOGGER.warn(msg);
                throw new RemoveGroupCoreException(CoreExceptionErrorCode.GroupNotFound, msg);
            }

            // Note that the presence service requires a list of contacts for it's stuff but the contact list manager
            // doesnt so we use the same object for both, thats why the function is explicitly called from here
            presenceService.removeGroup(groupCore, getContactListManager().getContactsInGroup(groupCore));

            //Only remove after the contacts have been removed
            getContactListManager().getContactList().getGroups().remove(groupCore);

            callback.onGroupRemoved(groupCore.getGroupId());

            // If the group that was removed was the default group, we should replace it with our preferred default group name
            if (groupCore.isDefault()) {
                replaceDefaultGroup();
            }
            LOGGER.debug("ContactListCore AFTER onGroupRemoved: " + getContactListManager().getContactList());
        } else {
            String msg = "GroupId " + groupId + " not found in contact list.";
            LOGGER.warn(msg);
            throw new RemoveGroupCoreException(CoreExceptionErrorCode.GroupNotFound, msg);

        }
    }

    /**
     * This force adds the default group to the contact list when it has been removed.
     */
    protected boolean replaceDefaultGroup() {
        // Without a preferred default name nothing is added and false is returned.
        if (StringUtils.isNotBlank(getPreferredDefaultGroupName())) {

            ContactGroupCore newGroup = new ContactGroupCore(preferredDefaultGroupName);
            newGroup.setDefault(true);

            // add this to the contact list and tell the clients about it
            getContactListManager().getContactList().getGroups().add(newGroup);
            Set<ContactGroupCore> groupSet = new HashSet<ContactGroupCore>();
            groupSet.add(newGroup);
            callback.onGroupsAdded(groupSet);

            // Store the preferred name as the preferred default group
            if (getPresenceService() != null) {
                getPresenceService().saveCustomUserConfigSetting("cupPreferredDefaultGroup", getPreferredDefaultGroupName());
            }

            return true;
        } else {
            LOGGER.warn("The preferred default group name was not set");
            return false;
        }
    }

    /**
     * Adds the given group, clientID must be subscribed to this group and the group must not already exist
     *
     * @param clientID
     * @param groupName
     * @return groupId of the newly added group
     */
    @Override
    public String addGroup(ClientID clientID, String groupName) {
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to add group is not available.";
            LOGGER.error(message);
            throw new AddGroupException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        // A name already in the contact list is refused. The new group exists only locally until
        // contacts are added to it.
        if (getContactListManager().getGroupFromGroupName(contactListManager.getContactList(), groupName) != null) {
            String msg = "Group: " + groupName + " already exists.";
            LOGGER.warn(msg);
            throw new AddGroupException(CoreExceptionErrorCode.AddGroupFailed, msg);
        }
        ContactGroupCore newGroup = new ContactGroupCore();
        newGroup.setName(groupName);

        getContactListManager().getContactList().getGroups().add(newGroup);
        Set<ContactGroupCore> groupSet = new HashSet<ContactGroupCore>();
        groupSet.add(newGroup);
        callback.onGroupsAdded(groupSet);

        return newGroup.getGroupId();
    }

    /**
     * Releases a reference to each given contact and removes the contacts that may be deleted from the cache.
     *
     * @param clientId
     * @param contactIds the List of contacts IDs represent CDC to be removed from cache
     */
    @Override
    public void removeContactsFromCache(ClientID clientId, List<String> contactIds) {
        LOGGER.debug("Received request to remove " + contactIds.size() + " from cache.");

        synchronized (publisher) {
            if (!publisher.isSubscribed(clientId)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientId);
            }
        }
        try {
            // Presence watching stops before references are released. An unavailable capability is
            // only logged.
            presenceService.stopWatching(new HashSet<String>(contactIds));
        } catch (CapabilityUnavailableCoreException e) {
            LOGGER.error("Unable to cancel temp presence subscriptions, capabilitiy is not available", e);
        }

        Set<ContactDataCore> contactsRemoveNotificationsToSendToClient = new HashSet<ContactDataCore>();

        for (String contactId : contactIds) {
            ContactDataCore contactCore = contactsCacheDao.getContactById(contactId);

            // Unknown ids are reported through onError and skipped; the rest are still processed.
            if (contactCore == null) {
                LOGGER.info("Request to remove contact from cache that does not exist: " + contactId);
                sendOnError(CoreExceptionErrorCode.ContactNotFound.getValue(), CoreExceptionDetailKey.ContactID.toString(), contactId);
                continue;
            }
            contactCore.decrementReference();
            // A contact leaves the cache only once it is no longer referenced.
            if (contactCore.canContactBeDeletedFromCache()) {
                // If the contact is no longer referenced remove it from the cache, otherwise leave it in the cache
                contactsCacheDao.removeContact(contactCore);
                contactsRemoveNotificationsToSendToClient.add(contactCore);
            }
        }

        // All removals go out in one onContactsRemoved call.
        if (contactsRemoveNotificationsToSendToClient.size() > 0) {
            LOGGER.debug("Sending " + contactsRemoveNotificationsToSendToClient.size() + " contact remove events to the client.");
            callback.onContactsRemoved(contactsRemoveNotificationsToSendToClient);
        }

        LOGGER.debug("===== Contact Cache after removing contacts from cache. size =" + contactsCacheDao.getCachedContactsCount() + ".  =====");

        // Print contacts cache (for debugging purposes)
        contactsCacheDao.logContactsCache();
    }


    /**
     * Set the user's preferred number type (Work, Mobile, etc), update the local contact and store the type
     * in the local config.
     *
     * @param clientId            - the sender of the request
     * @param preferredNumberData - the type of number
     */
    @Override
    public void setPreferredNumberType(ClientID clientId, PreferredNumberCoreData preferredNumberData) {

        synchronized (publisher) {
            if (!publisher.isSubscribed(clientId)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientId);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to set preferred number is not available.";
            LOGGER.error(message);
            throw new SetPreferredNumberCoreException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        ContactDataCore myContact = getMyContactDetails();
        LOGGER.debug("Setting preferred number for MyContactDetails: " + myContact);

        String preferredNumber = "";
        if (preferredNumberData.getType().equals(PreferredNumberCoreData.PreferredNumberCoreType.BUSINESS)) {
            preferredNumber = myContact.getBusinessPhone();
        } else if (preferredNumberData.getType().equals(PreferredNumberCoreData.PreferredNumberCoreType.HOME)) {
            preferredNumber = myContact.getHomePhone();
        } else if (preferredNumberData.getType().equals(PreferredNumberCoreData.PreferredNumberCoreType.MOBILE)) {
            preferredNumber = myContact.getMobilePhone();
        }

        // NOT_SET is accepted with an empty number. Any other type needs a non-blank number in the
        // matching field.
        if (StringUtils.isBlank(preferredNumber) && !preferredNumberData.getType().equals(PreferredNumberCoreData.PreferredNumberCoreType.NOT_SET)) {
            String message = "Number is empty in LDAP field " + preferredNumberData.getType();
            throw new SetPreferredNumberCoreException(CoreExceptionErrorCode.SetPreferredNumberFailedNumberIsEmptyInLDAPField, message);
        }

        PreferredNumberCoreData preferredNumberCoreData = new PreferredNumberCoreData(preferredNumber, preferredNumberData.getType());

        // Pass the preferred number to the presence service
        presenceService.setPreferredNumber(preferredNumberCoreData);

        // Update the My Contact Details with the selected Number
        myContact.setPreferredNumber(preferredNumberCoreData);
        sendOnContactUpdatedNotification(myContact);
        // If createLocalValue throws a CoreException, the type is written with updateLocalValue
        // instead.
        try {

            configService.createLocalValue(ClientID.ANY_CLIENT_CLIENTID, PREFERRED_NUMBER_TYPE, preferredNumberCoreData.getType().toString());

        } catch (CoreException e) {
            configService.updateLocalValue(ClientID.ANY_CLIENT_CLIENTID, PREFERRED_NUMBER_TYPE, preferredNumberCoreData.getType().toString());
        }
        LOGGER.debug("Preferred number set for MyContact: " + myContact);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContactListManager getContactListManager() {
        return contactListManager;
    }

    /**
     * @see ContactListManager#onContactPresenceUpdated(com.cisco.uc.core.common.presence.ContactPresenceDataCore)
     */
    @Override
    public void onContactPresenceUpdated(ContactPresenceDataCore contactPresence) {
        getContactListManager().onContactPresenceUpdated(contactPresence);
    }

    /**
     * @see com.cisco.uc.core.broker.contact.ContactListManager#onContactUpdated(java.net.URI, java.util.List, boolean, String)
     */
    @Override
    public void onContactUpdated(URI uri, List<String> groups, boolean isSubscriptionPending, String nickName) {
        getContactListManager().onContactUpdated(uri, groups, isSubscriptionPending, nickName);
    }

    @Override
    public void onContactAdded(ContactDataCore contact, List<ContactGroupCore> groups) {
        // The blocked state is refreshed from presence before the manager sees the contact. This
        // only happens when the contact has a URI and an id.
        if (null != this.presenceService && null != contact && null != contact.getUri() && StringUtils.isNotBlank(contact.getContactID())) {
            contact.setBlocked(this.presenceService.isUserURIBlocked(contact.getUri()));
        }
        this.contactListManager.onContactAdded(contact, groups);
    }

    @Override
    public void onContactRemoved(Set<ContactDataCore> contactData, ContactGroupCore group) {
        this.contactListManager.onContactRemoved(contactData, group);
    }

    /**
     * This method edits the phone numbers of a contact.
     */
    @Override
    public void editContactsPhoneNumbers(ClientID clientID, String contactId, ContactDataCore newContactData) {

        LOGGER.debug("In editContactsPhoneNumber method with contactId= " + contactId);

        // Check if the client is subscribed
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        // Only the subscription is checked here, not the edit capabilities.
        ContactDataCore oldContact = contactsCacheDao.getContactById(contactId);
        if (oldContact == null) {
            String message = "Contact id not found.";
            LOGGER.error(message);
            throw new EditContactCoreException(CoreExceptionErrorCode.ContactNotFound, message);
        }

        // Apply the new phone numbers to the cached contact
        ContactDataUpdater.updateContactDataPhoneNumbers(oldContact, newContactData);

        // Send notification to UI of the updated contact
        sendOnContactUpdatedNotification(oldContact);

        LOGGER.debug("editContactsPhoneNumber newContactData: " + newContactData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void editContact(ClientID clientID, String contactId, ContactDataCore newContactData) {
        LOGGER.debug("In edit contact method with contactId= " + contactId);
        // Check if the client is subscribed
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        /*
         * Check for the capability to modify all fields or the nickname.
		 */
        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_EDIT_ALL_FIELDS)
                && !capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_EDIT_NICKNAME)) {
            String message = "Capability to edit contacts is not available.";
            LOGGER.error(message);
            throw new EditContactCoreException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        ContactDataCore oldContact = contactsCacheDao.getContactById(contactId);

        if (oldContact == null) {
            String message = "Contact id not found.";
            LOGGER.error(message);
            throw new EditContactCoreException(CoreExceptionErrorCode.ContactNotFound, message);
        }
        LOGGER.debug("EditContact oldContactDetails: " + oldContact);
        contactsCacheDao.logContactsCache();

        // check if user has edited the Uri field.
        if (checkIfUriHadChanged(oldContact.getUri(), newContactData.getUri())) {
            String message = "Uri field cannot be changed.";
            LOGGER.error(message);
            throw new EditContactCoreException(CoreExceptionErrorCode.ModifyContactFailedUriCannotBeModified, message);

        }

        //set the contactID of old contactData to the new contact
        newContactData.setContactID(oldContact.getContactID());

		/*
         * If the contact is part of a group, the edit is also passed to the presence service
		 */
        if (getContactListManager() != null && getContactListManager().getContactList() != null && getContactListManager().getContactList().getGroups() != null) {

            // Check if contact is part of a group
            for (ContactGroupCore contactGroup : getContactListManager().getContactList().getGroups()) {
                // The presence service is told once, if the contact is in any group.
                if (getContactListManager().checkGroupContainsContact(contactGroup, contactId)) {
                    presenceService.editContact(oldContact, newContactData);
                    break;
                }
            }
        } else {
            LOGGER.debug("No contact list found.");
        }

        LOGGER.debug("Before updateContactDataWithNewContactData");

        // Regardless of a change in the contact list then Update the contact data details
        ContactDataUpdater.updateContactDataWithNewContactData(oldContact, newContactData, this.imChatServerDomain);

        // Send notification to UI of the updated contact
        sendOnContactUpdatedNotification(oldContact);
        LOGGER.debug("EditContact newContactData: " + newContactData);
        contactsCacheDao.logContactsCache();

    }

    /**
     * This method implements the logic to determine if user has edited a contacts Uri field.
     * <p/>
     * Compare two URIs taking into consideration that either URI field may have a null value.
     *
     * @param uri
     * @param uri2
     * @return false = no change, true = change.
     */
    private boolean checkIfUriHadChanged(URI uri, URI uri2) {
        // Null on both sides is unchanged; null on one side is a change. "sip:A@x" and "sip:a@x"
        // count as unchanged.
        if (uri == null && uri2 == null) {
            return false;
        }

        if (uri == null && uri2 != null) {
            return true;
        }

        if (uri != null && uri2 == null) {
            return true;
        }

        if (!StringUtils.equalsIgnoreCase(URIUtils.toUnescapedString(uri), URIUtils.toUnescapedString(uri2))) {
            return true;
        }

        return false;
    }

    /**
     * Block the Contacts whose info has been passed
     *
     * @param clientID         the sender of the request
     * @param contactIdList    List of the contacts to be blocked/unblocked
     * @param block            if true, contact will be blocked, else unblocked
     * @throws CoreException thrown when one of the contacts is not found
     */
    @Override
    public void blockContacts(ClientID clientID, List<String> contactIdList, boolean block) throws CoreException {
        // Check if the client is subscribed
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        // Without a presence service the request returns silently after the subscription check.
        if (null == this.presenceService) {
            LOGGER.error("Cannot blockContacts as presenceService is null.");
            return;
        }

        Set<URI> urisToBeBlockedOrAllowed = new HashSet<URI>();
        for (String contactId : contactIdList) {
            ContactDataCore contactFromCache = getContactById(contactId);

            if (null == contactFromCache) {
                String message = "Contact id not found.";
                LOGGER.error(message);
                // An unknown id aborts the whole request before anything is blocked or unblocked.
                throw new BlockContactCoreException(CoreExceptionErrorCode.ContactNotFound, message);
            }

            // Personal contacts and contacts without a URI are skipped without an error.
            if (contactFromCache.getType().equals(ContactDataCore.ContactType.PERSONAL)) {
                String message = "Cannot block/unblock .";
                LOGGER.error(message);
                continue;
            }

            URI sipURI = contactFromCache.getUri();
            if (null == sipURI || StringUtils.isBlank(URIUtils.toUnescapedString(sipURI))) {
                String message = "Contact has no URI.";
                LOGGER.error(message);
                continue;
            }
            urisToBeBlockedOrAllowed.add(sipURI);
        }
        // make the call for the set of URIS that are to be blocked/unblocked
        this.presenceService.makeUserURIsBlocked(urisToBeBlockedOrAllowed, block);
    }


    /**
     * Remove contacts identified by contact id from the given groups.
     * It is valid to send a list of multiple contacts to delete from the same group
     *
     * @param clientID         the sender of the request
     * @param contactListItems list of contact in group removal request.
     */
    @Override
    public void removeContactsFromContactList(ClientID clientID, List<ContactListItemDataCore> contactListItems) {
        // Check if the client is subscribed
        synchronized (publisher) {
            if (!publisher.isSubscribed(clientID)) {
                LOGGER.error("Client not subscribed to the contact service.");
                throw new SubscriptionDoesNotExistCoreException(clientID);
            }
        }

        if (!capabilitiesManager.getCapabilities().contains(ContactServiceCapabilities.CONTACT_MANAGEMENT)) {
            String message = "Capability to remove contacts is not available.";
            LOGGER.error(message);
            throw new EditContactCoreException(CoreExceptionErrorCode.CapabilityUnavailable, message);
        }

        // A contact list is needed to remove contacts from it
        if (contactListManager.getContactList() == null) {
            throw new CapabilityUnavailableCoreException("Capability to remove contacts is not available.");
        }

        for (ContactListItemDataCore contactListItem : contactListItems) {
            LOGGER.debug("contactListItem groupId:" + contactListItem.getGroupId() + ", contactId: " + contactListItem.getContactId());

            ContactGroupCore contactGroup = null;
            for (ContactGroupCore existingGroup : contactListManager.getContactList().getGroups()) {

                LOGGER.debug("Checking that existingGroupId: " + existingGroup.getGroupId() + ", '" + existingGroup.getName() + "' matches groupId to remove contact from.");
                if (existingGroup.getGroupId().equals(contactListItem.getGroupId())) {
                    contactGroup = existingGroup;
                    break;
                }
            }

            if (contactGroup == null) {
                sendOnError(CoreExceptionErrorCode.GroupNotFound.getValue(), CoreExceptionDetailKey.GroupID.toString(), contactListItem.getGroupId());
                continue; // goto next element
            }

            // Get contact from cache, if we have a stale contacts or presence errors will occur.
            if (contactListManager.checkGroupContainsContact(contactGroup, contactListItem.getContactId())) {

                ContactDataCore contactFromCache = contactsCacheDao.getContactById(contactListItem.getContactId());

                if (null == contactFromCache) {
                    sendOnError(CoreExceptionErrorCode.ContactNotFound.getValue(), CoreExceptionDetailKey.ContactID.toString(), contactListItem.getContactId());
                    continue;
                }

                try {
                    presenceService.removeContactsFromContactList(contactFromCache, contactGroup);
                } catch (ContactNotPartOfGroupException ex) {
                    sendOnError(CoreExceptionErrorCode.ContactNotPartOfGroup.getValue(), CoreExceptionDetailKey.GroupID.toString(), contactListItem.getGroupId(),
                            CoreExceptionDetailKey.ContactID.toString(), contactListItem.getContactId());

                } catch (GroupNotFoundException ex) {
                    sendOnError(CoreExceptionErrorCode.GroupNotFound.getValue(), CoreExceptionDetailKey.GroupID.toString(), contactListItem.getGroupId());

                } catch (Throwable t) {
                    sendOnError(CoreExceptionErrorCode.RemoveContactFromGroupFailed.getValue(), CoreExceptionDetailKey.GroupID.toString(), contactListItem.getGroupId(),
                            CoreExceptionDetailKey.ContactID.toString(), contactListItem.getContactId());
                }
            } else {

                sendOnError(CoreExceptionErrorCode.ContactNotPartOfGroup.getValue(), CoreExceptionDetailKey.GroupID.toString(), contactListItem.getGroupId(),
                        CoreExceptionDetailKey.ContactID.toString(), contactListItem.getContactId());
            }
        }
    }

    /**
     * Convenience method for sending onError to the client
     *
     * @param value the error code
     */
    @Override
    public void sendOnError(int value, String keyDetail1, String valueDetail1, String keyDetail2, String valueDetail2) {
        ErrorDataCore exception = new ErrorDataCore();
        // The code is sent as a decimal string.
        exception.setCode(Integer.toString(value));
        exception.addKeyValueDetail(keyDetail1, valueDetail1);
        exception.addKeyValueDetail(keyDetail2, valueDetail2);

        callback.onError(exception);
    }

    /**
     * Convenience method for sending onError to the client
     *
     * @param value the error code
     */
    @Override
    public void sendOnError(int value, String keyDetail, String valueDetail) {
        ErrorDataCore exception = new ErrorDataCore();
        exception.setCode(Integer.toString(value));
        exception.addKeyValueDetail(keyDetail, valueDetail);

        callback.onError(exception);
    }

    /**
     * @see EntityCapsUpdatedListener
     */
    @Override
    public void onEntityCapsUpdated(URI uriResource, Set<EntityCaps> caps) {
        contactListManager.updateContactEntityCapabilities(uriResource, caps);
    }

    private class ContactListNotifier extends Thread {

        public ContactListNotifier() {
            // The suffix is random in 0 to 99, so two notifier threads can share a name.
            super("ContactListNotifier-" + RandomUtils.nextInt(100));
        }

        @Override
        public void run() {

            LOGGER.debug("Entering RUN method of ContactListNotifier.");
            // Order: list summary, contact summaries, presence, then contact details.
            ContactServiceCoreImpl.this.contactListManager.sendInitialContactListSummaryToClients();
            ContactServiceCoreImpl.this.contactListManager.sendContactSummariesToClient();
            ContactServiceCoreImpl.this.contactListManager.sendOnPresenceUpdatedForAllContacts();
            ContactServiceCoreImpl.this.contactListManager.sendContactDetailsInformationToClient();

            LOGGER.debug("Exiting RUN method of ContactListNotifier.");

        }
    }

    @Override
    public void onContactListCreated(ContactListCore contactList, ContactListCore personalContactList, Set<ContactDataCore> personalContactData) {
        LOGGER.debug("\n\n\n---- Contacts Cache BEFORE CONTACT LIST ADDED ------------------------------");
        contactsCacheDao.logContactsCache();

        this.contactListManager.onContactListCreated(contactList, personalContactList, personalContactData);

        LOGGER.debug("\n\n\n---- Contacts Cache AFTER CONTACT LIST ADDED ------------------------------");
        contactsCacheDao.logContactsCache();
    }

    @Override
    public void onServiceCapsUpdated(List<ContactServiceCapabilities> contactServiceCaps) {
        capabilitiesManager.updateCapabilities(true, contactServiceCaps);
    }

    @Override
    public void onServiceCapsRemoved(List<ContactServiceCapabilities> contactServiceCaps) {
        capabilitiesManager.updateCapabilities(false, contactServiceCaps);
    }

    @Override
    public void enablePresenceForSearchResults(ClientID clientIdCore, boolean enable) {
        LOGGER.debug("enablePresenceForSearchResults invoked enable: " + enable);
        // One flag for all clients; the client id is not used.
        this.isPresenceForSearchResultsEnable = enable;
    }

    @Override
    public void resetContactList() {
        this.contactListManager.resetContactList();
    }

    @Override
    public void logContactsCache() {
        contactsCacheDao.logContactsCache();
    }

    /**
     * Getter for directoryLookupDialRules
     *
     * @return the directory lookup dial rules
     */
    public DirectoryLookupDialRules getDirectoryLookupDialRules() {
        return directoryLookupDialRules;
    }

    @Override
    public void onContactsBlockValueUpdated(Set<ContactDataCore> contactsNowBlocked, Set<ContactDataCore> contactsNowAllowed) {
        Set<String> newlyBlockedContactIds = new HashSet<String>();
        Set<String> newlyAllowedContactIds = new HashSet<String>();
        // Mark any cached version in the cache for the contacts to be blocked/allowed
        for (ContactDataCore cdc : contactsNowBlocked) {
            cdc.setBlocked(true);

            // Store the contactIds for contacts that have been marked as 'blocked'
            newlyBlockedContactIds.add(cdc.getContactID());
        }

        for (ContactDataCore cdc : contactsNowAllowed) {
            cdc.setBlocked(false);

            // Store the contactIds for contacts that have been marked as 'allowed'
            newlyAllowedContactIds.add(cdc.getContactID());
        }

        // notify the clients of the contactIds of the blocked contacts
        sendOnContactsBlockValueUpdated(newlyBlockedContactIds, newlyAllowedContactIds);
    }

    /**
     * Method to indicate whether a URI has been blocked
     *
     * @param userURI the URI of a contact
     * @return true if the contact is blocked, otherwise false
     */
    public boolean isUserURIBlocked(URI userURI) {
        // Without a presence service every URI counts as not blocked.
        return null != this.presenceService && this.presenceService.isUserURIBlocked(userURI);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        LOGGER.info("Clearing the contact service...");

        // The field is set directly instead of through setProviderInitialized, so
        // LdapInitializationListeners such as cacheUpdater are not told that LDAP is gone.
        this.isProviderInitialized = false;
        // The domain becomes null, not empty. Until updateMyContactDetails sets it again,
        // makeContactByUri never looks users up by logon name and setContactType receives null.
        this.imChatServerDomain = null;
        // With this flag false, userCredentialsSet no longer re-initializes. A client must call
        // initialize() again before credential changes take effect.
        this.isFirstContactServiceInitializationRequestReceived = false;
        this.isBeanInitialized = false;
        this.isLdapCredentialsSet = false;

        this.localUserContactId = "";
        this.username = "";
        this.password = "";
        this.masterUsername = "";
        this.localUserUri = null;

        // The cached contacts are dropped, but the contact list held by contactListManager and the
        // executor are left as they are. The credentials stored by setCredentialsByService are
        // also kept.
        if (this.contactsCacheDao != null) {
            this.contactsCacheDao.clear();
        }
    }

    protected void updatePreferredDefaultGroupName(String newDefaultGroup) {
        this.preferredDefaultGroupName = newDefaultGroup;
    }

    protected String getPreferredDefaultGroupName() {
        return this.preferredDefaultGroupName;
    }

    protected void setRTXMode(boolean isRTXMode) {
        this.isRTXMode = isRTXMode;
    }

    /**
     * Sets whether the client uses the Native Directory.
     *
     * @param usingNativeDirectory
     */
    protected void setNativeDirectory(boolean usingNativeDirectory) {
        this.usingNativeDirectory = usingNativeDirectory;
    }

    @Override
    public void onSystemCapsChange(SystemServiceCapabilities newCaps) {
    }

    @Override
    public void onNetworkInterfaceAvailable(NetworkInterface netInterface) {
    }

    @Override
    public void onNetworkInterfaceChanged(NetworkInterface netInterface) {
    }

    @Override
    public void onSystemStateChange(SystemEvent newState, long eventTime) {
        if (SystemEvent.IP_ADDR_CHANGE == newState) {
            try {
                // Only an IP address change while LDAP is unavailable triggers a new initialize().
                if (!this.isProviderInitialized) {
                    LOGGER.info("The Contact Service is not initialized and there has been an IP Address change, retrying connection to server");
                    initialize(ClientID.ANY_CLIENT_CLIENTID);
                }
            } catch (Throwable t) {
                LOGGER.error("There was an error initializing the Contact Service on IP address change", t);
            }
        }
    }

    String getCDSConfigData(AdminDataKeys key) {
        // This reads the admin value from the config service; the cdsConfigData field is not
        // consulted.
        return configService.readAdminValue(ClientID.ANY_SERVICE_CLIENTID, key);
    }
}
