package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.utils.DomainUtils;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.core.support.LdapContextSource;
import org.springframework.ldap.filter.Filter;
import org.springframework.ldap.pool.factory.MutablePoolingContextSource;

/**
 * The Class LDAPContactDAO.
 */
public class LDAPContactDAO extends ContactDAO implements LdapServerHealthSubscriber {

    /**
     * Sets the server health task.
     * 
     * @param serverHealthTask
     *            the new server health task
     */
    public void setServerHealthTask(LdapServerHealthData serverHealthTask) {
        this.serverHealthTask = serverHealthTask;
    }
    
    /**
     * Sets the ldap search task factory.
     * 
     * @param ldapSearchTaskFactory
     *            the new ldap search task factory
     */
    public void setLdapSearchTaskFactory(LdapSearchTaskFactory ldapSearchTaskFactory) {
        this.ldapSearchTaskFactory = ldapSearchTaskFactory;
    }
    
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");

    /**
     * This is the default for max number of entries that client can handle in one response cache.
     */
    private static final String LDAP_MAX_CACHE_SIZE = "1000";
    
    /**
     * 
     * This is the default for max number of entries in one response.
     */
    private static final String LDAP_RESULT_SET_MAX_SIZE = "250";
        
    /**
     * This is the default for interval at which reconnection attempts/server health checks will be done.
     */
    private static final String LDAP_SCHEDULE_INTERVAL = "0";
    
    /**
     * 
     * This is the default for how long a single deep LDAP search take before the timeout is exceeded.
     */
    private static final String LDAP_SEARCH_TIME_LIMIT = "5000";

    /**
     * The time to hold failed phone number lookups in cache. In milliseconds.
     */
    private static final long PHONE_NUMBER_SEARCH_TIMEOUT = 3600000L; // 1 hr = 60
                                                                      // *
                                                                      // 60
                                                                      // *
                                                                      // 1000

    /**
     * The CDS configuration data.
     */
    private CDSConfigData configurationData;

    /**
     * The ldap credentials.
     */
    private LdapCredentials ldapCredentials;

    /**
     * The server health task.
     */
    private LdapServerHealthData serverHealthTask;

    /**
     * 
     * The current LDAP Server health information.
     */
    private ServerHealthInfoCore currentServerHealthInformation;

    /**
     * This is a class that will create LDAP objects that will do the real work.
     */
    private LdapSearchTaskFactory ldapSearchTaskFactory;
    
    /**
     * A map of phone numbers that have not been found in LDAP
     * <p>
     * This is to ensure that we do not perform repeated LDAP lookups for the same phone number.
     * <p>
     * Cache entries (phone number that could not be found in LDAP) will persist for
     * PHONE_NUMBER_SEARCH_TIMEOUT milliseconds.
     * <p>
     * Old entries will be removed when a new lookup is made for an existing number.
     */
    private Map<String, Long> failedPhoneNumberSearches;

    /**
     * This object deals with LDAP attributes
     */
    private LDAPAttributeManager ldapAttributeManager;
    
    /**
     * The phone number mask.
     */
    private PhoneNumberMask phoneNumberMask = PhoneNumberMask.EMPTY;


     /**
     * The pool size; the number of worker threads.
     */
    private static final int POOL_SIZE = 5;

    /**
     * The keep alive time; the number of seconds a thread will live without doing work.
     */
    private static final int KEEP_ALIVE = 10;

    // thread pool executor service
    private static volatile ExecutorService _executor = CSFThreadFactory.newThreadExecutor("contactDAO", POOL_SIZE, KEEP_ALIVE);


    
    /**
     * Instantiates a new LDAP contact DAO.
     * 
     * @param id
     *            the id
     */
    public LDAPContactDAO(ProviderID id) {
        super(id);
        LOGGER.debug("Creating LDAP DAO Provider with id '" + id.toString() + "'");
        // Credentials start empty. Until setCredentials is called, non-anonymous, non-SSO
        // validation fails for lack of a username.
        ldapCredentials = new LdapCredentials("", "");
        configurationData = new CDSConfigData();
        serverHealthTask = new LdapServerHealthData(id);
        currentServerHealthInformation = new ServerHealthInfoCore(id, ServerTypeCore.LDAPServer);
        // The status starts as Unknown, so the first distinct health report counts as a change.
        currentServerHealthInformation.setStatus(ServerConnectionStatusCore.Unknown);
        // Each map call is atomic. Compound check-then-act sequences still depend on this object's
        // monitor.
        failedPhoneNumberSearches = Collections.synchronizedMap(new HashMap<String, Long>());
        ldapSearchTaskFactory = new LdapSearchTaskFactory();
        ldapAttributeManager = new LDAPAttributeManager();

        try {
            LdapContextSource contextSourceTarget = new LdapContextSource();
            contextSourceTarget.setUrl("ldap://localhost:389");
            // afterPropertiesSet is Spring's initialization hook. It must run after the properties
            // are set and before the source is used.
            contextSourceTarget.afterPropertiesSet();

            final MutablePoolingContextSource contextSource = new MutablePoolingContextSource();
            final LdapTemplate ldapTemplate = new LdapTemplate();
            ldapTemplate.setContextSource(contextSource);
            // NameNotFoundException and PartialResultException are ignored by the template. A
            // search against a missing base or one that returns referrals yields whatever was
            // found instead of throwing.
            ldapTemplate.setIgnoreNameNotFoundException(true);
            ldapTemplate.setIgnorePartialResultException(true);
            ldapTemplate.afterPropertiesSet();
            // The template, the target context source and the pooling source are all handed to the
            // factory, which builds the search tasks.
            ldapSearchTaskFactory.setLdapService(ldapTemplate);
            ldapSearchTaskFactory.setLdapContextSource(contextSourceTarget);
            ldapSearchTaskFactory.setPoolingContextSource(contextSource);
        } catch (Exception e) {
            // Any failure while wiring the LDAP sources aborts construction of this DAO.
            throw new ServiceInternalErrorCoreException("Failed to start LDAP.", e);
        }
    }

    /**
     * Gets the contacts by common name.
     * 
     * @param commonName
     *            the common name
     * @return the contacts that match the common name
     * @throws LdapException
     *             the ldap exception
     */
    public synchronized List<ContactDataCore> getContactsByCommonName(String commonName) throws LdapException {
        LOGGER.debug("Getting contacts that match common name '" + commonName + "'");
        // The early return hands back this empty list, and the list returned at the end is a new
        // one built from the sorted set.
        List<ContactDataCore> contacts = Collections.synchronizedList(new LinkedList<ContactDataCore>());
        if (StringUtils.isBlank(commonName)) {
            LOGGER.warn("Common Name is blank.");
            return contacts;
        }
        Filter filter = LdapFilterFactory.makeCommonNameFilter(commonName, configurationData);
        LdapSearchJob ldapSearchStrategy =
                new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);
        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " contacts in LDAP that match '" + commonName + "'");
        // The TreeSet drops duplicates and orders the contacts by ContactDataCore's natural
        // ordering. Contacts that compare as equal collapse into one entry. Only the common-name
        // search reshapes its results this way.
        return new LinkedList<ContactDataCore>(new TreeSet<ContactDataCore>(contacts));
    }

    /**
     * Gets the contacts by phone number.
     * 
     * @param phoneNumber
     *            the phone number
     * @return the contacts that match the phone number
     * @throws LdapException
     *             the ldap exception
     */
    //called multiple times. Needs to be thread safe.
    public synchronized List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) throws LdapException {
        LOGGER.debug("Getting contacts that match phone number '" + phoneNumber + "'");
        List<ContactDataCore> contacts = Collections.synchronizedList(new LinkedList<ContactDataCore>());
        if (StringUtils.isBlank(phoneNumber)) {
            LOGGER.warn("Phone Number is blank.");
            return contacts;
        }
        // A number that failed recently returns an empty list without contacting LDAP.
        if (!isLdapLookupAllowed(phoneNumber)) {
            LOGGER.warn("A previous recent search determined that this Phone Number (" + phoneNumber + ") is not in LDAP.");
            return contacts;
        }
        String maskedPhoneNumber = this.phoneNumberMask.applyMaskToNumber(phoneNumber);
        // maskApplies is true only when the mask produced a different string from the input.
        boolean maskApplies = !StringUtils.equals(maskedPhoneNumber, phoneNumber);

        //if the ldap.phonenumber.mask property applies then go do that search with an exact match
        // then we do not send wild cards for the search or for the match
        if (maskApplies) {
            // Once the mask changes the number, the masked number is always searched with an exact
            // match, whatever the wildcard setting is.
            contacts = searchPhoneNumbersUsingExactMatch(maskedPhoneNumber);
        } else if (isWildcardMatchingEnabledForPhoneNumberSearches()) {
            contacts = searchPhoneNumbersUsingWildCardMatch(phoneNumber);
        } else {
            contacts = searchPhoneNumbersUsingExactMatch(phoneNumber);
        }
        LOGGER.debug("Found " + contacts.size() + " potential matches for phone number '" + phoneNumber + "'");
        // Matching and sorting use the original number, even when the search used the masked one.
        // The last argument is false exactly when the mask applied.
        return ContactsPhoneNumberMatcher.sortContactsThatMatchPhoneNumber(phoneNumber, contacts, !maskApplies);
    }

   protected List<ContactDataCore> searchPhoneNumbersUsingWildCardMatch(final String phoneNumber) throws LdapException {
        List<ContactDataCore> contacts = Collections.synchronizedList(new LinkedList<ContactDataCore>());
        // When lookups are disabled, an empty list is returned and nothing is added to the
        // failed-search cache.
        if (isPhoneNumberLookupsDisabled()) {
            LOGGER.debug("Phone number LDAP lookup is disabled.");
            return contacts;
        }

        Filter filter = LdapFilterFactory.makeWildCardMatchOnPrimaryPhoneNumberFieldsFilter(phoneNumber, configurationData);
        LdapSearchJob ldapSearchStrategy = new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask,ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);

        LOGGER.debug("Perform a wildcard search on the primary phone number field for '" + phoneNumber + "' and filter: " + filter);
        Set<ContactDataCore> contactsInSearchResult = ldapSearchStrategy.getContacts();
        if (!contactsInSearchResult.isEmpty()) {
            contacts.addAll(contactsInSearchResult);
        //If we can't match using the primary number then lets try matching using all number fields
        } else {
            // The number is recorded as failed as soon as the primary-field wildcard search finds
            // nothing, before the all-fields search runs; a match there removes it again.
            failedPhoneNumberSearches.put(phoneNumber, System.currentTimeMillis());
            filter = LdapFilterFactory.makeWildCardMatchOnAllPhoneNumberFieldsFilter(phoneNumber, configurationData);
               LOGGER.debug("No match found after performing a wildcard search on primary phone number field. Searching for formatted match on all phone number fields for '"
                    + phoneNumber + "' and filter: " + filter);
            ldapSearchStrategy = new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory,
                    _executor, filter);
            LOGGER.debug("perform a wildcard search on all phone number fields for '" + phoneNumber + "' and filter: " + filter);
            contactsInSearchResult = ldapSearchStrategy.getContacts();
            if (!contactsInSearchResult.isEmpty()) {
                failedPhoneNumberSearches.remove(phoneNumber);
                contacts.addAll(contactsInSearchResult);
            } else {
                LOGGER.debug("No match found after performing a wildcard search on all phone number fields.");
                failedPhoneNumberSearches.put(phoneNumber, System.currentTimeMillis());
            }
        }
        return contacts;

   }
    
   protected List<ContactDataCore> searchPhoneNumbersUsingExactMatch(final String phoneNumber) throws LdapException {
    List<ContactDataCore> contacts = Collections.synchronizedList(new LinkedList<ContactDataCore>());
    // A primary miss is cached as a failure only when the secondary search actually runs and also
    // finds nothing. If secondary lookups are disabled, a miss is not recorded, so the next call
    // for that number queries LDAP again.
    if (isPhoneNumberLookupsDisabled()) {
        LOGGER.debug("Phone number LDAP lookup is disabled.");
        return contacts;
    }
    Filter filter = LdapFilterFactory.makeExactMatchOnPrimaryPhoneNumberFilter(phoneNumber, configurationData);
    LOGGER.debug("Searching for exact match on primary phone number for '" + phoneNumber + "' and filter: " + filter);
    LdapSearchJob ldapSearchStrategy = new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
    ldapSearchStrategy.addServerHealthSubscriber(this);
    Set<ContactDataCore> contactsInSearchResult = ldapSearchStrategy.getContacts();
        // Exact match, primary number found, no need to search secondary numbers
    if (!contactsInSearchResult.isEmpty()) {
        contacts.addAll(contactsInSearchResult);
        return contacts;
    }
    if(!isSecondaryPhoneNumberLookupsDisabled()) {
        filter = LdapFilterFactory.makeExactMatchOnAllPhoneNumberFieldsFilter(phoneNumber, configurationData);
        LOGGER.debug("No exact match found on primary number, Now going to search for exact matched on all phone number fields for '" + phoneNumber + "' and filter: "
                + filter);
        ldapSearchStrategy = new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        contactsInSearchResult = ldapSearchStrategy.getContacts();
        if (!contactsInSearchResult.isEmpty()) {
            contacts.addAll(contactsInSearchResult);
        } else {
            failedPhoneNumberSearches.put(phoneNumber, System.currentTimeMillis());
        }
    } else  {
        LOGGER.debug("Secondary phone number LDAP lookup is disabled.");
    }
    return contacts;
   }
    
    /**
     * Checks if is it worthwhile to query LDAP.
     * 
     * @param phoneNumber
     *            the phone number
     * @return true, if we think it worthwhile to query LDAP.
     */
    private synchronized boolean isLdapLookupAllowed(String phoneNumber) {
        // The containsKey here and the get in isFailedSearchResultExpired are two separate map
        // calls. They rely on this object's monitor, which every synchronized caller holds, so the
        // entry cannot be removed between them. The synchronized map alone only makes each single
        // call atomic.
        if (!failedPhoneNumberSearches.containsKey(phoneNumber)) {
            return true;
        }

        return isFailedSearchResultExpired(phoneNumber);
    }

    /**
     * Checks if a failed search result is expired.
     * 
     * @param phoneNumber
     *            the phone number
     * @return true, if is failed search result expired
     */
    private boolean isFailedSearchResultExpired(String phoneNumber) {
        // A failed lookup blocks LDAP only while it is strictly younger than
        // PHONE_NUMBER_SEARCH_TIMEOUT. If the failure was recorded at t=0, a lookup at t=3,600,000
        // ms is still refused, and one at t=3,600,001 ms removes the entry and is allowed. Entries
        // are only removed here, when the same number is asked for again.
        if (System.currentTimeMillis() - failedPhoneNumberSearches.get(phoneNumber) > PHONE_NUMBER_SEARCH_TIMEOUT) {
            failedPhoneNumberSearches.remove(phoneNumber);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is LDAP Phone Number Lookups disabled.
     * 
     * @return true, if phone number lookups via LDAP are disabled.
     */
    private boolean isPhoneNumberLookupsDisabled() {
        if (configurationData != null) {
            // Only "true", in any case, disables lookups, and a missing value leaves them enabled.
            // If configurationData were null, lookups would count as enabled.
            return "true".equalsIgnoreCase(configurationData.getAdminValue(AdminDataKeys.LDAP_DISABLE_NUMBER_LOOKUPS));
        }
        return false;
    }
    
    /**
     * Is LDAP Secondary Phone Number Lookups disabled.
     * 
     * @return true, if secondary phone number lookups via LDAP are disabled.
     */
    private boolean isSecondaryPhoneNumberLookupsDisabled() {
        if (configurationData != null) {
            return "true".equalsIgnoreCase(configurationData.getAdminValue(AdminDataKeys.LDAP_DISABLE_SECONDARY_NUMBER_LOOKUPS));
        }
        return false;
    }

    /**
     * Is wildcard matches enabled.
     * 
     * @return true if wild card matches enabled. False otherwise
     */
    private boolean isWildcardMatchingEnabledForPhoneNumberSearches() {
        // configurationData is not null-checked here. The constructor sets it and
        // handleConfigDataUpdate never stores null. After trimming, "true", "T", "yes" and "Y"
        // match in any case, and "1" matches exactly. " Yes " enables matching, while "on" or a
        // blank value does not.
        String value = configurationData.getEnableWildcardMatchesForPhoneNumberSearches();
        if (StringUtils.isBlank(value)) {
            return false;
        }
        value = value.trim();
        if (StringUtils.equalsIgnoreCase(value, "true")) {
            return true;
        }
        if (StringUtils.equalsIgnoreCase(value, "T")) {
            return true;
        }
        if (StringUtils.equalsIgnoreCase(value, "yes")) {
            return true;
        }
        if (StringUtils.equalsIgnoreCase(value, "Y")) {
            return true;
        }
        if (StringUtils.equals(value, "1")) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Gets the contacts by user name.
     * 
     * @param userName
     *            the user name
     * @return the contacts that match the user name
     * @throws LdapException
     *             the ldap exception
     */
    //called multiple times. Needs to be thread safe.
    public synchronized List<ContactDataCore> getContactsByUserName(String userName) throws LdapException {
        LOGGER.debug("Getting contacts that match username '" + userName + "'");
        List<ContactDataCore> contacts = new LinkedList<ContactDataCore>();
        if (StringUtils.isBlank(userName)) {
            LOGGER.warn("Username is blank.");
            return contacts;
        }
        Filter filter = LdapFilterFactory.makeUserNameFilter(userName, configurationData);
        LdapSearchJob ldapSearchStrategy =
                new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);
        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " matches for username '" + userName + "'");
        return contacts;
    }

    /**
     * Gets the contacts by uri.
     * 
     * @param uri
     *            the uri
     * @return the contacts by uri
     * @throws LdapException
     *             the ldap exception
     */
    //called multiple times. Needs to be thread safe.
    public synchronized List<ContactDataCore> getContactsByUri(String uri) throws LdapException {
        LOGGER.debug("Getting contacts that match URI '" + uri + "'");
        List<ContactDataCore> contacts = new LinkedList<ContactDataCore>();
        if (StringUtils.isBlank(uri)) {
            LOGGER.warn("URI is blank.");
            return contacts;
        }
        Filter filter = LdapFilterFactory.makeUriFilter(uri, configurationData);
        LdapSearchJob ldapSearchStrategy =
                new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);



        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " matches for uri '" + uri + "'");
        return contacts;
    }

    /**
     * Gets the contacts by display name.
     * 
     * @param displayName
     *            the display name
     * @return the contacts by display name
     * @throws LdapException
     *             the ldap exception
     */
    //called multiple times. Needs to be thread safe.
    public synchronized List<ContactDataCore> getContactsByDisplayName(String displayName) throws LdapException {
        LOGGER.debug("Getting contacts that match display name '" + displayName + "'");
        List<ContactDataCore> contacts = new LinkedList<ContactDataCore>();
        if (StringUtils.isBlank(displayName)) {
            LOGGER.warn("display name is blank.");
            return contacts;
        }

        Filter filter = LdapFilterFactory.makeDisplayNameFilter(displayName, configurationData);

        LdapSearchJob ldapSearchStrategy =
                new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);
        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " matches for display name '" + displayName + "'");
        return contacts;

    }

    /**
     * Gets the contact by email address.
     * 
     * @param emailAddress
     *            the email address
     * @return the contacts by email address
     * @throws LdapException
     *             the ldap exception
     */
    public List<ContactDataCore> getContactsByEmailAddress(String emailAddress) throws LdapException {
        LOGGER.debug("Getting contacts that match email address '" + emailAddress + "'");
        List<ContactDataCore> contacts = new LinkedList<ContactDataCore>();
        if (StringUtils.isBlank(emailAddress)) {
            LOGGER.warn("Email address is blank.");
            return contacts;
        }
        Filter filter = LdapFilterFactory.makeEmailFilter(emailAddress, configurationData);
        LdapSearchJob ldapSearchStrategy =
                new GetFirstMatchLdapSearchJob(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, _executor, filter);
        ldapSearchStrategy.addServerHealthSubscriber(this);
        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " matches for email address '" + emailAddress + "'");
        return contacts;
    }

    /**
     * Gets the contacts that match the search string, limited to the number of contacts specified.
     * 
     * @param searchString
     *            the search string
     * @param upperLimit
     *            the upper limit
     * @return the contacts that match search criteria
     * @throws LdapException
     *             the ldap exception
     */
    //called multiple times. Needs to be thread safe.
    public synchronized List<ContactDataCore> getContactsThatMatchSearchString(String searchString, int upperLimit) throws LdapException {
        LOGGER.debug("Getting " + upperLimit + " contacts that match search string '" + searchString + "'");
        List<ContactDataCore> contacts = new LinkedList<ContactDataCore>();
        if (StringUtils.isBlank(searchString)) {
            LOGGER.warn("Search string is blank.");
            return contacts;
        }
        if (upperLimit < 1) {
            // Limits below 1 are raised to 1, so 0 or -5 both search for one contact. There is no
            // upper cap applied here.
            int DEFAULT_UPPER_LIMIT = 1;
            LOGGER.warn("Specified upper limit is not valid. Setting to " + DEFAULT_UPPER_LIMIT);
            upperLimit = DEFAULT_UPPER_LIMIT;
        }

        Filter filter = LdapFilterFactory.makeSearchStringFilter(searchString, configurationData);
        LdapSearchJob ldapSearchStrategy =
                new GetAllMatchesLdapSearchJob(configurationData, serverHealthTask,  ldapCredentials, ldapSearchTaskFactory, _executor, filter, upperLimit);
        ldapSearchStrategy.addServerHealthSubscriber(this);
        contacts.addAll(ldapSearchStrategy.getContacts());
        LOGGER.debug("Found " + contacts.size() + " contacts in LDAP that match '" + searchString + "'");
        return contacts;
    }

    /**
     * Destroy.
     */
    public void destroy() {
        LOGGER.info("Destroying LDAP Provider");
        // The executor is static, so this shuts down the pool shared by every instance of this
        // class. A shut-down executor rejects newly submitted tasks, so a fresh pool replaces it
        // for the instances that remain or are created later.
        _executor.shutdown();
        _executor = CSFThreadFactory.newThreadExecutor("contactDAO", POOL_SIZE, KEEP_ALIVE);
    }

    /**
     * Inits the LDAP Provider.
     */
    public void init() {
        LOGGER.info("Initializing LDAP Provider");
    }

    /**
     * Callback that is invoked when Admin configuration data is updated.
     * 
     * @param configData
     *            the configuration data
     */
    public void onAdminConfigDataChange(final CDSConfigData configData) {
        LOGGER.info("Received notification that Admin Config Data Changed");
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("  config data received: " + configData);
        }
        handleConfigDataUpdate(configData);
    }
    
    /**
     * If the values we should have set in the CSF MDS are not present then need default values.
     * 
     * If a value is missing set only in memory
     * 
     * @param configData
     *            the config data to set the defaults on.
     */
    private void setupLdapDefaultValue(CDSConfigData configData) {
        if(StringUtils.isBlank(configData.getAdminValue(AdminDataKeys.LDAP_MAX_CACHE_SIZE))) {
            configData.setAdminValue(AdminDataKeys.LDAP_MAX_CACHE_SIZE, LDAP_MAX_CACHE_SIZE);
        }
        if(StringUtils.isBlank(configData.getAdminValue(AdminDataKeys.LDAP_RESULT_SET_MAX_SIZE))) {
            configData.setAdminValue(AdminDataKeys.LDAP_RESULT_SET_MAX_SIZE, LDAP_RESULT_SET_MAX_SIZE);
        }
        if(StringUtils.isBlank(configData.getAdminValue(AdminDataKeys.LDAP_SEARCH_TIME_LIMIT))) {
            configData.setAdminValue(AdminDataKeys.LDAP_SEARCH_TIME_LIMIT, LDAP_SEARCH_TIME_LIMIT);
        }

        LOGGER.debug("CDS Data after LDAP Processing of default values: " + configData);
    }
    
    /**
     * Callback that is invoked when setting Admin configuration data.
     * 
     * @param configData
     *            the configuration data
     */
    public void setAdminConfigData(CDSConfigData configData) {
        LOGGER.info("Received request to set Admin Config Data");
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("  config data received: " + configData);
        }
        try {
            // Anything thrown while applying the configuration is logged and swallowed here, so
            // callers of this method never see a failure. onAdminConfigDataChange runs the same
            // code without this guard, and the RuntimeException reaches its caller.
            handleConfigDataUpdate(configData);
        } catch (Throwable t) {
            LOGGER.error("Failed to validate LDAP configuration and credentials. Please recheck both.");
        }
    }

    /**
     * Handles the configuration data update.
     * 
     * @param configData
     *            the config data
     */

    private void handleConfigDataUpdate(CDSConfigData configData) {
        LOGGER.debug("Received Config Data Update");
        if (configData == null) {
            LOGGER.error("Config data passed to LDAP Provider is null");
            return;
        }

        String ldapServerAddress = configData.getLdapServer();
        if (ldapServerAddress != null) {
            ldapServerAddress.trim();
        }
        
        // Defaults are written into the passed object itself, and only where a value is blank:
        // 1000 for cache size, 250 for result set size and 5000 for search time limit.
        setupLdapDefaultValue(configData);
        
        // The new config object is stored before the server address is checked or the connection
        // validated. A blank or malformed address, or a failed validation, still leaves this
        // configuration and its phone number mask in effect.
        configurationData = configData;
        // The mask is rebuilt from LDAP_PHONE_NUMBER_MASK on every configuration update.
        phoneNumberMask = new PhoneNumberMask(configurationData.getAdminValue(AdminDataKeys.LDAP_PHONE_NUMBER_MASK));

        if (ldapAttributeManager != null) {
            ldapAttributeManager.setConfigData(configData);
        }

        boolean isLdapServerAdddressConfigured = true;

        try {
            // A blank address skips validation entirely and publishes no health update.
            if (StringUtils.isBlank(ldapServerAddress)) {
                LOGGER.error("No LDAP Server Address was specified in Admin Config Data.");
                isLdapServerAdddressConfigured = false;
            } else {
                configData = LdapUtils.updateLdapServerEntryInConfigData(configData);
            }
        } catch (URISyntaxException e) {
            String message="The configuration entry for LDAP Server is not a valid URL";
            LOGGER.error(message, e);
            isLdapServerAdddressConfigured = false;
        }

        try {
            if (isLdapServerAdddressConfigured){
                boolean isSingleSignOnAvailable=isSingleSignOnAvailable();
                // The same ordering as in setCredentials: the factory's previous SSO flag is read
                // before setLdapSingleSignOnAvailable replaces it.
                boolean changingFromSSOToNonSSOConfig =ldapSearchTaskFactory.isLdapSingleSignOnEnabled() && !isSingleSignOnAvailable;
                
                ldapSearchTaskFactory.setLdapSingleSignOnAvailable(isSingleSignOnAvailable);
                validateLdapConfiguration(changingFromSSOToNonSSOConfig);
            }
        } catch (LdapAuthenticationException e) {
            LOGGER.error(
                "Problem connecting to LDAP. Check LDAP configuration and credentials.",
                e);

            // Only authentication failures publish a health update here. Other LdapExceptions have
            // already published theirs in validateLdapUser or validateLdapConfiguration before
            // reaching this point.
            sendServerHealthUpdate(ServerConnectionStatusCore.NotConfigured,CoreExceptionErrorCode.ServiceCredentialsInvalid);

            throw new RuntimeException(e);
        }
        catch (LdapException e) {
            LOGGER.error(
                "Problem connecting to LDAP. Check LDAP configuration and credentials.",
                e);
            
            throw new RuntimeException(e);
        } 
        catch (Throwable t) {
            LOGGER.error(
                "Problem connecting to LDAP. Check LDAP configuration and credentials.",
                t);
            
            throw new RuntimeException(t);
        }
    }

    /**
     * 
     * @param changingFromSSOToNonSSOConfig if we are changing from SSO to non SSO configuration then we don't want to do a ldap search yet
     * @return a boolean(success) or an Exception
     * @throws LdapException an LDAP exception
     */
    protected boolean validateLdapConfiguration(boolean changingFromSSOToNonSSOConfig)  throws LdapException{

        if (LOGGER.isDebugEnabled()){
          LOGGER.debug("Validating LDAP configuration, changingFromSSOToNonSSOConfig : " +  changingFromSSOToNonSSOConfig);
        }
        
        /**
         * Reset server health since there has been a config change
         * so there is no current information available.
         */
        resetServerHealth();

        /**
         * Cases to consider:
         * 1. Anonymous Match Enabled - test connection using "anonymous"
         * 2. Anonymous Match Disabled && SSO Available - test connection using logged in credentials 
         * 3. Anonymous Match Disabled && SSO NOT Available - test connection using ldap credentials 
         */
        
        // Check 1 :
        if (LdapUtils.isLdapAnonymousAuthenticationEnabled(configurationData)) {
            LOGGER.debug("Validating LDAP configuration - Anonymous LDAP authentication is enabled.");
            // Anonymous bind is validated by running a normal username search for the literal name
            // "anonymous". This check comes before the server health and SSO checks, so it
            // bypasses them.
            validateLdapUser("anonymous");
            return true;
        }else {
            LOGGER.debug("Anonymous LDAP authentication is NOT enabled. Validating LDAP configuration and credentials..");
        }
        
        // Without server health, or when leaving SSO, only report the state and validate later.
        if (getServerHealth() == null || changingFromSSOToNonSSOConfig) {
            LOGGER.debug("server health will be updated, ldap validation will be done later");
            sendServerHealthUpdate(ServerConnectionStatusCore.NotConfigured,CoreExceptionErrorCode.NoError);
            return false;
        }
        
        // Check 2 : 
        if (isSingleSignOnAvailable()) {
            // With SSO available, validation searches for the logged-in user's own name instead of
            // the stored credentials.
            validateLdapUser(DomainUtils.getLoggedInUser());
            return true;
        }

        // Check 3 :

        if (StringUtils.isBlank(ldapCredentials.getUsername())) {
            String errorMessage = "LDAP username is null. We expect a valid LDAP username since LDAP Anonymous Bind has not been enabled. Please recheck LDAP credentials and configuration.";
            LOGGER.error(errorMessage);

            sendServerHealthUpdate(ServerConnectionStatusCore.NotConfigured,CoreExceptionErrorCode.ServiceCredentialsNoUsername);

            // Health is published as NotConfigured before throwing, so subscribers see the state
            // even when the caller handles the exception.
            throw new LdapAuthenticationException(CoreExceptionErrorCode.ServiceCredentialsNoUsername, errorMessage);
        }

        // Only the part before the first "@" is searched: "user@corp" becomes "user".
        // StringUtils.split drops empty tokens, so "@corp" would become "corp". The blank check
        // above guarantees at least one token.
        String userName = StringUtils.split(ldapCredentials.getUsername(), "@")[0];
        validateLdapUser(userName);
        return true;
    }

    /**
     * Validates ldap using the supplied ldapUsername.
     * 
     * @param ldapUsername
     *            the ldap user
     * @return the contacts that match the ldap user
     * @throws LdapException
     *             if validation fails
     */
    public List<ContactDataCore> validateLdapUser(String ldapUsername) throws LdapException {
        try {
            // Validation is a real username search. It succeeds whenever the search completes,
            // including when it finds no contacts.
            return getContactsByUserName(ldapUsername);
        } catch (LdapException e) {
            LOGGER.error("Failed to validate LDAP configuration. Please check LDAP configuration and credentials. " + e);

            sendServerHealthUpdate(ServerConnectionStatusCore.NotConfigured, e.coreExceptionErrorCode);
            throw e;
        } catch (Throwable t) {
            LOGGER.error("Failed to validate LDAP configuration. Please check LDAP configuration and credentials.", t);

            sendServerHealthUpdate(ServerConnectionStatusCore.NotConfigured,CoreExceptionErrorCode.ServiceUnexpectedError);
            // Any non-LDAP failure becomes an LdapException with ServiceUnexpectedError. Only the
            // message is carried over, and the full stack trace is available only in the log entry
            // above.
            throw new LdapException(CoreExceptionErrorCode.ServiceUnexpectedError, t.getMessage());
        }
    }

    /**
     * Callback that is invoked upon receiving a system event.
     * 
     * @param event
     *            the event
     */
    public void systemEventNotification(SystemEvent event) {
        LOGGER.trace("Received system event notification : " + event);
    }

    /**
     * Sets the LDAP credentials.
     * 
     * @param credentials
     *            the credentials
     * @throws LdapException
     *             the ldap exception
     */
    public boolean setCredentials(LdapCredentials credentials) throws LdapException {
        LOGGER.debug("Setting LDAP credentials for user: " + credentials.getUsername());

        // The username must not be null, because contains is called before the emptiness check. An
        // empty username is stored unchanged, and validation without anonymous bind or SSO then
        // fails with ServiceCredentialsNoUsername.
        if (credentials.getUsername().contains("@")) {
            // username already carries a domain
            ldapCredentials = credentials;
        } else if (StringUtils.isEmpty(credentials.getUsername())) {
            ldapCredentials = credentials;
        }
        // otherwise attach the configured logon domain to the user name
        else {
            // With no domain in the name, the configured logon domain is appended: "user" plus
            // domain "corp" gives "user@corp". A blank domain leaves "user" as it is.
            String domain = configurationData.getLdapUserLogonDomain();
            StringBuffer username = new StringBuffer();
            username.append(credentials.getUsername());
            if (StringUtils.isNotBlank(domain)) {
                username.append("@").append(domain);
            }
            LdapCredentials modifiedCredentials = new LdapCredentials(username.toString(), credentials.getPassword());
            ldapCredentials = modifiedCredentials;

        }
        boolean isSingleSignOnAvailable=isSingleSignOnAvailable();
        // The factory's previous SSO flag is read before the new availability is stored. This lets
        // the comparison detect a move from SSO to non-SSO, which makes validateLdapConfiguration
        // only report NotConfigured instead of searching.
        boolean changingFromSSOToNonSSOConfig =ldapSearchTaskFactory.isLdapSingleSignOnEnabled() && !isSingleSignOnAvailable;
        
        ldapSearchTaskFactory.setLdapSingleSignOnAvailable(isSingleSignOnAvailable);
        return validateLdapConfiguration(changingFromSSOToNonSSOConfig);
    }

    /**
     * Handles a server health update; the stored health is only updated when it has changed.
     * 
     * @param newServerHealth
     *            the new server health
     */
    synchronized void handleServerHealthUpdate(final ServerHealthInfoCore newServerHealth) {
        if (newServerHealth == null) {
            return;
        }
        // currentServerHealthInformation is one object that is updated in place and handed to the
        // superclass again on every change. Updates equal to it are only traced, not republished.
        if (currentServerHealthInformation.equals(newServerHealth)) {
            LOGGER.trace("LDAP Server Health has not changed. It is still " + newServerHealth.getStatus().toString());
        } else {
            LOGGER.debug("LDAP Server Health has changed from \n" + currentServerHealthInformation.toString() + " to \n"
                    + newServerHealth.toString());
            updateServerHealth(newServerHealth);
            super.setServerHealthInfo(currentServerHealthInformation);
        }
    }

    /**
     * Update server health.
     * 
     * @param newServerHealth
     *            the new server health
     */
    private synchronized void updateServerHealth(final ServerHealthInfoCore newServerHealth) {
        // Only the status, address, friendly name, port, transport protocol and error code are
        // copied. Any other values already held stay as they were.
        currentServerHealthInformation.setStatus(newServerHealth.getStatus());
        currentServerHealthInformation.setValue(ServerInfoKeyCore.serverAddress,
                newServerHealth.getValue(ServerInfoKeyCore.serverAddress));
        currentServerHealthInformation.setValue(ServerInfoKeyCore.serverFriendlyName,
                newServerHealth.getValue(ServerInfoKeyCore.serverFriendlyName));
        currentServerHealthInformation.setValue(ServerInfoKeyCore.serverPort,
                newServerHealth.getValue(ServerInfoKeyCore.serverPort));
        currentServerHealthInformation.setValue(ServerInfoKeyCore.transportProtocol,
                newServerHealth.getValue(ServerInfoKeyCore.transportProtocol));
        currentServerHealthInformation.setErrorCode(newServerHealth.getErrorCode());
    }

    /**
     * Reset server health, it is not currently known. Prior to any tests. This will leave the state unknown
     * and trued up later.
     */
    private synchronized void resetServerHealth() {
        // Only the status is reset. The address, port and error code keep their previous values
        // until the next update.
        currentServerHealthInformation.setStatus(ServerConnectionStatusCore.Unknown);
    }

    /**
     * Gets the current server health information.
     * 
     * @return the current server health information
     */
    ServerHealthInfoCore getCurrentServerHealthInformation() {
        return currentServerHealthInformation;
    }

    /**
     * On server health updated.
     * 
     * @param serverHealthInformation
     *            the server health information
     */
    @Override
    public void onLdapServerHealthUpdated(ServerHealthInfoCore serverHealthInformation) {
        handleServerHealthUpdate(serverHealthInformation);
    }

    /**
     * Gets the configuration data.
     * 
     * @return the configuration data
     */
    CDSConfigData getConfigurationData() {
        return configurationData;
    }

    /**
     * Sends the server health update.
     * 
     * @param serverConnectionStatusCore
     *            the server connection status core
     * @param coreExceptionErrorCode
     *            the core exception error code
     */
    public void sendServerHealthUpdate(ServerConnectionStatusCore serverConnectionStatusCore,CoreExceptionErrorCode coreExceptionErrorCode) {
        // A fresh health record is built from the current server address on each call. It goes
        // through handleServerHealthUpdate, so an unchanged state is not published again.
        LdapServerHealthData ldapServerHealthData = new LdapServerHealthData(this.getProviderID());
        ldapServerHealthData.setServerHealthInformation(serverConnectionStatusCore, coreExceptionErrorCode, this.configurationData.getLdapServer());
        handleServerHealthUpdate(ldapServerHealthData.getServerHealthInformation());
    }

    /**
     * Gets the contact details for the currently logged-in user.
     * 
     * @return always null
     * @throws LdapException
     *             the ldap exception
     */
    public ContactDataCore getMyContactDetails() throws LdapException {
        // This provider never supplies the logged-in user's details, so this always returns null.
        return null;
    }

    /**
     * Return true if single sign on available.
     * 
     * @return true, if single sign on available.  False otherwise.
     */
    public boolean isSingleSignOnAvailable() {
        boolean singleSignOnAvailable=false;
        boolean inSSODeployment = false;
        if(configurationData != null){
            inSSODeployment = "true".equalsIgnoreCase(configurationData.getAdminValue(AdminDataKeys.SSO_ENABLED_CUCM));
        }

        if(!inSSODeployment){
            LOGGER.debug("CSF is not operating in an SSO deployment");
            singleSignOnAvailable =false;
        }
        else if(ldapAttributeManager != null){
            // The hostname, GSSAPI support and Active Directory checks are read while holding the
            // attribute manager's monitor. SSO is available only when SSO_ENABLED_CUCM is "true"
            // and all three conditions hold.
            synchronized (ldapAttributeManager) {
                
                final String ldapServerDNSHostName=ldapAttributeManager.getDNSHostname();
                final String loggedInUsersDomain=DomainUtils.getDomain();
                
                singleSignOnAvailable=(ldapAttributeManager.isGSSAPIAuthenticationSupported() && ldapAttributeManager.isActiveDirectoryServer() && DomainUtils.hasCommonParentDomain(ldapServerDNSHostName,loggedInUsersDomain));
            }
        }
        
        if (LOGGER.isDebugEnabled()){
            LOGGER.debug("singleSignOnAvailable: "+singleSignOnAvailable);
        }
        return singleSignOnAvailable;
    }
}
