/*
 * Looks up a contact in LDAP by URI on a background thread and merges the first directory match
 * into the cached contact for that URI. The constructor takes the URI, display name, executor and
 * notification flag; setLdapDao and setCache must be called before run, because run dereferences
 * both, and the callback, dial rules and IM domain are supplied by setters too. A static set
 * shared by all instances holds the URIs being searched, and a task whose URI is already in it
 * returns without querying. After the merge an update event is queued on the executor when the
 * contact changed or the notification flag was set.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.URIUtils;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

class UpdateContactDataByUriTask implements Runnable {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

    private URI uri;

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
     * Static, so one set is shared by every task of this class; an entry lives from the add in run
     * until its finally block.
     */
    private static Set<URI> uriSearchesInProgress = Collections
        .synchronizedSet(new LinkedHashSet<URI>());

    UpdateContactDataByUriTask(URI uri, String displayName, ExecutorService executorService,
        boolean sendOnContactUpdatedNotification) {
        this.uri = uri;
        this.displayName = displayName;
        this.taskExecutor = executorService;
        this.sendOnContactUpdatedNotification = sendOnContactUpdatedNotification;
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
     * Only reads the shared set; run adds the URI itself after this returns true.
     */
    private synchronized boolean isLdapLookupAllowed(URI uri) {
        if (uriSearchesInProgress.contains(uri)) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        LOGGER.debug("Updating Contact Data for Contact with uri=" + uri + "; displayName="
                     + displayName);

        if (!isLdapLookupAllowed(uri)) {
            LOGGER.debug("We are already searching for this uri (" + uri + ") in LDAP.");
            return;
        }
        uriSearchesInProgress.add(uri);

        try {
            List<ContactDataCore> contacts = getContactsThatMatchUri(uri);
            updateContactsByUri(contacts, uri, displayName);
        } catch (LdapException e) {
            LOGGER.error("Error in contact data by URI task: ",e);
        } finally {
            // Removed in finally so a lookup that throws does not keep later tasks for the same
            // URI from searching.
            uriSearchesInProgress.remove(uri);
        }
    }

    private List<ContactDataCore> getContactsThatMatchUri(URI uri) throws LdapException {
        List<ContactDataCore> contacts = ldapDao.getContactsByUri(URIUtils.toUnescapedString(uri));
        return contacts;
    }

    private void updateContactsByUri(List<ContactDataCore> contacts, URI uri, String displayName) {
        // A null result from the DAO is treated like no match and the cache is left untouched.
        if (contacts == null) {
            return;
        }

        if (contacts.size() >= 1) {
            // Several entries may match; the first one is used.
            ContactDataCore fisrtMatch = contacts.get(0);
            LOGGER.debug("Found " + contacts.size() + " matches. Using first match ("
                         + fisrtMatch.getDisplayName() + ")");
            updateContact(fisrtMatch, uri);
        }
    }

    private void updateContact(ContactDataCore newContact, URI uri) {
        LOGGER.debug("Updating Contact Data for Contact with uri=" + uri + "; displayName="
                     + displayName);

        // The match is merged into the contact the cache holds for the same URI rather than stored
        // as a new entry; ContactDataUpdater reports whether anything changed.
        ContactDataCore contact = cache.getContactByUri(uri);
        LOGGER.debug("Original contact data: " + contact);
        boolean isContactUpdated = ContactDataUpdater.updateContactData(contact, newContact,
            directoryLookupDialRules, imChatServerDomain);
        LOGGER.debug("isContactUpdated: " + isContactUpdated + " Updated contact data: " + contact);

        // Example: flag false and nothing changed sends no event; flag true sends one either way.
        if (this.sendOnContactUpdatedNotification || isContactUpdated) {
            sendOnContactUpdatedNotification(contact);
        }
    }

    private void sendOnContactUpdatedNotification(ContactDataCore contact) {
        SendOnContactUpdatedEventTask  handler = new SendOnContactUpdatedEventTask(contact);
        handler.setCallback(callback);

        // The event runs on the executor, so the callback is invoked asynchronously and this task
        // does not wait for it.
        taskExecutor.execute(handler);
    }

    public void setImChatServerDomain(String imChatServerDomain) {
        this.imChatServerDomain = imChatServerDomain;
    }

}
