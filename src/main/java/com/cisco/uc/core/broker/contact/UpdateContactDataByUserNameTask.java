/*
 * Looks up a contact in LDAP by user name on a background thread and merges the first directory
 * match into the cached non-federated contact with that user name. setLdapDao and setCache must be
 * called before run; the callback, dial rules, IM domain and photo flag are set the same way, and
 * the display-name updater may be null. A static set shared by all instances records the user
 * names being searched, and run checks and adds under that set's own lock so only one task at a
 * time claims a given name. After the merge the task may cache the photo, queues an update event,
 * and hands a local contact to the display-name updater.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

class UpdateContactDataByUserNameTask implements Runnable {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

    private String userName;

    private String displayName;

    private ContactDAO ldapDao;

    private ContactsCacheDAO cache;

    private ContactServiceCallback callback;

    private DirectoryLookupDialRules directoryLookupDialRules;

    private ExecutorService taskExecutor;

    /**
     * When true, an update event is sent even if the merge changed nothing.
     */
    private boolean sendOnContactUpdatedNotification;

    /**
     * Passed to ContactDataUpdater; stays empty unless setImChatServerDomain is called.
     */
    private String imChatServerDomain = "";

    /**
     * Off unless setCachePhoto(true) is called before run.
     */
    private boolean cachePhoto;

    private LocalUserDisplayNameUpdater displayNameUpdater;

    /**
     * Static, so one set is shared by every task of this class; run locks on it to claim a user
     * name.
     */
    private static Set<String> userNameSearchesInProgress = Collections
        .synchronizedSet(new LinkedHashSet<String>());

    UpdateContactDataByUserNameTask(String userName, String displayName,
        ExecutorService executorService, boolean sendOnContactUpdatedNotification,
        LocalUserDisplayNameUpdater displayNameUpdater) {

        this.userName = userName;
        this.displayName = displayName;
        this.taskExecutor = executorService;
        this.cachePhoto = false;
        this.sendOnContactUpdatedNotification = sendOnContactUpdatedNotification;
        this.displayNameUpdater = displayNameUpdater;
    }

    public void setCachePhoto(boolean cachePhoto) {
        this.cachePhoto = cachePhoto;

    }

    public void setLdapDao(ContactDAO ldapDao) {
        this.ldapDao = ldapDao;
    }

    public void setCache(ContactsCacheDAO cache) {
        this.cache = cache;
    }

    public void setCallback(ContactServiceCallback callback) {
        this.callback = callback;
    }

    public void setDirectoryLookupDialRules(DirectoryLookupDialRules directoryLookupDialRules) {
        this.directoryLookupDialRules = directoryLookupDialRules;
    }

    /**
     * Only reads the shared set; the caller holds the set's lock so the add that follows is part
     * of the same step.
     */
    private synchronized boolean isLdapLookupAllowed(String userName) {
        if (userNameSearchesInProgress.contains(userName)) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        LOGGER.debug("Updating Contact Data for Contact with userName=" + userName + "; displayName="
                     + displayName);

        // Collections.synchronizedSet locks on the set itself, so holding this lock makes the
        // contains check and the add one step relative to every other thread using the set.
        synchronized (userNameSearchesInProgress) {

            if (!isLdapLookupAllowed(userName)) {
                LOGGER.debug("We are already searching for this userName (" + userName
                             + ") in LDAP.");
                return;
            }
            userNameSearchesInProgress.add(userName);
        }
        
        try {
            List<ContactDataCore> contacts = getContactsThatMatchUserName(userName);
            updateContactsByUserName(contacts, userName, displayName);
            
        } catch (LdapException e) {
            LOGGER.error("Error in contact data by Username task: ",e);
        } finally {
            // Removed in finally so a lookup that throws does not keep later tasks for the same
            // user name from searching.
            userNameSearchesInProgress.remove(userName);
        }
    }

    private List<ContactDataCore> getContactsThatMatchUserName(String userName)
        throws LdapException {
        List<ContactDataCore> contacts = ldapDao.getContactsByUserName(userName);
        return contacts;
    }

    private void updateContactsByUserName(List<ContactDataCore> contacts, String userName,
        String displayName) {
        // A null result from the DAO is treated like no match and the cache is left untouched.
        if (contacts == null) {
            return;
        }

        if (contacts.size() >= 1) {
            // Several entries may match; the first one is used.
            ContactDataCore firstMatch = contacts.get(0);
            LOGGER.debug("Found " + contacts.size() + " matches. Using first match ("
                         + firstMatch.getDisplayName() + ")");
            updateContact(firstMatch, userName);
        }
    }

    private void updateContact(ContactDataCore newContact, String userName) {
        LOGGER.debug("Updating Contact Data for Contact with userName=" + userName + "; displayName="
                     + displayName);

        // Only the non-federated cached contact is looked up for this user name.
        ContactDataCore contact = cache.getNonFederatedContactByUserName(userName);
        LOGGER.debug("Original contact data: " + contact);
        boolean isContactUpdated = ContactDataUpdater.updateContactData(contact, newContact,
            directoryLookupDialRules, imChatServerDomain);
        LOGGER.debug("isContactUpdated: " + isContactUpdated + " Updated contact data: " + contact);

        // Needs both the flag and a photo URI on the LDAP match; the photo is cached for the
        // cached contact after the merge.
        if (this.cachePhoto) {
            if (newContact.getPhotoUri() != null) {
                ContactPhotoCacheManager.cachePhoto(contact);
            }
        }

        // Example: flag false and nothing changed sends no event; flag true sends one either way.
        if (this.sendOnContactUpdatedNotification || isContactUpdated) {
            sendOnContactUpdatedNotification(contact);
        }
        
        // The updater may be null when the constructor received null, in which case local contacts
        // are not passed on.
        if (contact.isLocalContact() && this.displayNameUpdater != null) {
            displayNameUpdater.cacheLocalUserDisplayname(contact);        
        }
    }

    private void sendOnContactUpdatedNotification(ContactDataCore contact) {
        SendOnContactUpdatedEventTask handler = new SendOnContactUpdatedEventTask(contact);
        handler.setCallback(callback);

        // The event runs on the executor, so the callback is invoked asynchronously and this task
        // does not wait for it.
        taskExecutor.execute(handler);
    }

    public void setImChatServerDomain(String imChatServerDomain) {
        this.imChatServerDomain = imChatServerDomain;
    }
}
