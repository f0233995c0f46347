package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;

import java.net.URI;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Class to perform cache update operations for corresponding {@link ContactsCacheDAO}. The tasks are submitted to the provided executor.
 */
public class CacheUpdater implements LdapInitializationListener, LocalUserDisplayNameUpdater {
    private static final Logger LOGGER = Logger.getLogger("ContactService");
    private static final String LDAP_NOT_INITIALIZED_MESSAGE = "LDAP access is currently unavailable. " + "You need to initialize the Contact Service "
            + "with valid credentials and make sure that LDAP configuration is correct.";

    private ContactDAO ldapDao;
    private ContactsCacheDAO contactsCacheDao;
    private ContactServiceCallback callback;
    private ConfigServiceCore configService; // not using for dialing rules

    private DirectoryLookupDialRules directoryLookupDialRules;
    private ExecutorService taskExecutionService;
    /**
     * Gates every cache update request. It changes only through the constructor and
     * onLdapAvailabilityStatusUpdate. While it is false, requests are dropped and never queued.
     */
    private boolean isProviderInitialized;
    /**
     * Stays empty until setImChatServerDomain is called. Each task is handed the value current
     * when it is submitted.
     */
    private String imChatServerDomain = "";

    CacheUpdater(ContactDAO ldapDao, ContactsCacheDAO contactsCacheDao, ContactServiceCallback callback, ExecutorService taskExecutionService,
            boolean isProviderInitialized, ConfigServiceCore configService) {
        this.ldapDao = ldapDao;
        this.contactsCacheDao = contactsCacheDao;
        this.callback = callback;
        this.taskExecutionService = taskExecutionService;
        this.isProviderInitialized = isProviderInitialized;
        this.configService = configService;
    }

    /**
     * Using the given (encoded) userName and plain text displayName, find the contact and update the contacts cache.
     * 
     * @param userName
     *            Encoded username for which to search in LDAP, not <code>null</code>.
     * @param displayName
     *            display name to associate with the contact, not <code>null</code>
     * @param sendOnContactUpdate
     *            passed on to the update task; controls when the contact update callback is sent
     * @param cachePhoto
     *            whether the task should also cache the contact photo
     * @return True in case we were able to submit a cache update task to the executor, <code>false</code> otherwise.
     */
    protected boolean updateContactInCacheUsingUserNameAsKey(String userName, String displayName, boolean sendOnContactUpdate, boolean cachePhoto) {
        LOGGER.trace("Updating contact data for userName=" + userName + ";displayname=" + displayName);
        if (!isProviderInitialized) {
            LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            return false;
        }
        // Only the user-name task is also given this updater.
        UpdateContactDataByUserNameTask task = new UpdateContactDataByUserNameTask(userName, displayName, taskExecutionService, sendOnContactUpdate, this);
        task.setImChatServerDomain(imChatServerDomain);
        task.setLdapDao(ldapDao);
        task.setCache(contactsCacheDao);
        task.setCallback(callback);
        // The rules reference is taken at submit time. It is null if setDirectoryLookupDialRules
        // was never called.
        task.setDirectoryLookupDialRules(directoryLookupDialRules);
        task.setCachePhoto(cachePhoto);
        // True is returned only after the executor accepts the task. If the executor rejects it,
        // the exception propagates instead.
        taskExecutionService.execute(task);
        return true;
    }

    /**
     * Using the given (encoded) uri and plain text displayName, find the contact and update the contacts cache.
     * 
     * @param uri
     *            Encoded uri for which to search in LDAP, not <code>null</code>.
     * @param displayName
     *            display name to associate with the contact, not <code>null</code>
     * @param sendOnContactUpdate
     *            passed on to the update task; controls when the contact update callback is sent
     * @return True in case we were able to submit a cache update task to the executor, <code>false</code> otherwise.
     */
    protected boolean updateContactInCacheUsingUriAsKey(URI uri, String displayName, boolean sendOnContactUpdate) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Updating contact data for uri=" + uri + ";displayname=" + displayName);
        }
        if (!isProviderInitialized) {
            LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            return false;
        }

        UpdateContactDataByUriTask task = new UpdateContactDataByUriTask(uri, displayName, taskExecutionService, sendOnContactUpdate);
        task.setImChatServerDomain(imChatServerDomain);
        task.setLdapDao(ldapDao);
        task.setCache(contactsCacheDao);
        task.setCallback(callback);
        task.setDirectoryLookupDialRules(directoryLookupDialRules);
        taskExecutionService.execute(task);
        return true;
    }

    /**
     * Apply the directory lookup dial rules on the given <code>number</code> to get a phone number and submit a task that updates the cache with
     * that phone number along with the given <code>displayName</code> and <code>uri</code>.
     * 
     * @param number
     *            Number which needs to be changed according to the directory lookup dial rules, not <code>null</code>.
     * @param displayName
     *            displayName to associate with the phone number, could be <code>null</code>
     * @param uri
     *            uri to associate with the phone number, could be <code>null</code>
     */
    protected void updateContactInCacheUsingPhoneNumberAsKey(String number, String displayName, String uri) {
        // The dial rules are applied before the availability check, so the conversion runs even
        // when no task is submitted.
        String phoneNumber = ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, number);
        if (!isProviderInitialized) {
            LOGGER.warn(LDAP_NOT_INITIALIZED_MESSAGE);
            return;
        }
        UpdateContactDataTask task = new UpdateContactDataTask(phoneNumber, displayName, uri, taskExecutionService);
        task.setImChatServerDomain(imChatServerDomain);
        task.setLdapDao(ldapDao);
        task.setCache(contactsCacheDao);
        task.setCallback(callback);
        task.setDirectoryLookupDialRules(directoryLookupDialRules);
        taskExecutionService.execute(task);
    } 

    @Override
    public void onLdapAvailabilityStatusUpdate(boolean statusUpdate) {
        // Requests dropped while this was false are not replayed when it turns true.
        this.isProviderInitialized = statusUpdate;
    }

    public void setDirectoryLookupDialRules(DirectoryLookupDialRules directoryLookupDialRules) {
        this.directoryLookupDialRules = directoryLookupDialRules;
    }

    /**
     * Update the domain used by chatservice.
     * @param imChatServerDomain
     */
    public void setImChatServerDomain(String imChatServerDomain) {
        this.imChatServerDomain = imChatServerDomain;
    }

    @Override
    public void cacheLocalUserDisplayname(ContactDataCore contact) {
        // Only one value is stored for the presence client ID, so a later contact replaces the
        // cached name of an earlier one.
        if (configService == null) {
            LOGGER.warn("this.configService == null");
            return;
        }

        if (contact == null) {
            LOGGER.warn("contact == null");
            return;
        }

        if (!StringUtils.isBlank(contact.getDisplayName())) {
            // Stored as the URI scheme-specific part and the display name joined by a newline. For
            // example, "u@host" and "A B" become "u@host\nA B". checkForCachedDisplayName splits
            // on that newline.
            final String name = contact.getUriSchemeSpecificPart() + "\n" + contact.getDisplayName();
            try {
                // Create is tried first, and a CoreException is treated as meaning the value
                // already exists. Any exception from the update call propagates.
                configService.createLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, "LOCAL_USER_DISPLAY_NAME", name);
            } catch (CoreException c) {
                configService.updateLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, "LOCAL_USER_DISPLAY_NAME", name);
            }
        } else {
            LOGGER.debug("Unable to cache displayname as it is blank for contact: " + contact.getUriSchemeSpecificPart());
        }
    }

    @Override
    public boolean checkForCachedDisplayName(ContactDataCore contact) {
        if (contact == null) {
            LOGGER.warn("contact == null");
            return false;
        }
        if (StringUtils.isBlank(contact.getUriSchemeSpecificPart())) {
            LOGGER.warn("contact.getUriSchemeSpecificPart() is blank");
            return false;
        }
        if (configService == null) {
            LOGGER.warn("configService == null");
            return false;
        }

        String cachedName = null;
        try {
            // A missing value shows up here as InvalidParameterCoreException and is treated as no
            // cache.
            cachedName = configService.readLocalValue(ClientID.PRESENCE_SERVICE_CLIENTID, "LOCAL_USER_DISPLAY_NAME");
        } catch (InvalidParameterCoreException e) {
            LOGGER.debug("No cached display name found.");
            return false;
        }

        if (StringUtils.isBlank(cachedName)) {
            LOGGER.debug("No cached display name found.");
            return false;
        }

        // Exactly two parts are required. A URI part or display name containing a newline gives
        // more than two and is rejected. "u@host\n" splits to one part, because trailing empty
        // strings are dropped.
        String[] split = cachedName.split("\n");
        if (split.length != 2) {
            LOGGER.warn("Invalid cached data: " + cachedName);
            return false;
        }

        // The cached name is used only when it was stored for this same URI part.
        if (!StringUtils.equals(contact.getUriSchemeSpecificPart(), split[0])) {
            LOGGER.debug("The cached displayName " + split[0] + ":" + split[1] + " is for a different user: " + contact.getUriSchemeSpecificPart());
            return false;
        }

        LOGGER.debug("Using cached display name: " + split[1]);
        // Mutates the passed contact. True means its display name was replaced.
        contact.setDisplayName(split[1]);
        return true;
    }

}
