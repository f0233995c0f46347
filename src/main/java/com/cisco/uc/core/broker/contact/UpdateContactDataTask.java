/*
 * Looks up a contact in LDAP by phone number, falls back to the SIP URI when the number finds
 * nothing, and merges the chosen directory match into the cached contact. One LDAP match is used
 * as is, while several are narrowed by ContactDisplayNameMatcher using the display name. The
 * cached target is the first contact the cache holds for the phone number; in the URI path the
 * cache is searched by URI only when the number has no cached entry. A static set shared by all
 * instances holds the numbers being searched so a second task for the same number returns at once,
 * and an update event is queued only when the merge changed the contact.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

class UpdateContactDataTask implements Runnable {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

    private String phoneNumber;

    private String displayName;

    /**
     * SIP URI as a string, used only when the phone number finds no LDAP entry; it is turned into
     * a URI object just for the cache lookup.
     */
    private String uri;

    private ContactDAO ldapDao;

    private ContactsCacheDAO cache;

    private ContactServiceCallback callback;

    private DirectoryLookupDialRules directoryLookupDialRules;

    private ExecutorService taskExecutor;

    /**
     * Passed to ContactDataUpdater; stays empty unless setImChatServerDomain is called.
     */
    private String imChatServerDomain = "";

    /**
     * Static, so one set of in-flight phone numbers is shared by every task of this class.
     */
    private static Set<String> phoneNumberSearchesInProgress = Collections
        .synchronizedSet(new LinkedHashSet<String>());

    UpdateContactDataTask(String phoneNumber, String displayName, String uri,
        ExecutorService executorService) {
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
        this.uri = uri;
        this.taskExecutor = executorService;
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
     * Only reads the shared set; run adds the number itself after this returns true.
     */
    private synchronized boolean isLdapLookupAllowed(String phoneNumber) {
        if (phoneNumberSearchesInProgress.contains(phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        LOGGER.debug("Updating Contact Data for Contact with phone number=" + phoneNumber
                     + "; displayName=" + displayName);

        if (!isLdapLookupAllowed(phoneNumber)) {
            LOGGER.debug("We are already searching for this phone number (" + phoneNumber
                         + ") in LDAP.");
            return;
        }
        phoneNumberSearchesInProgress.add(phoneNumber);

        try {
            // try to find contact using the phone number
            List<ContactDataCore> contacts = getContactsThatMatchPhoneNumber(phoneNumber);
            // Example: the number finds 0 entries and the URI finds 2; the matcher picks one of
            // the 2 by display name and it is merged through updateContactsByUri.
            if (contacts == null || contacts.size() == 0) {
                // if phone number not found use the sip uri
                contacts = getContactsThatMatchUri(uri);
                // When the URI also finds nothing the task ends without touching the cache.
                if (contacts != null && contacts.size() != 0) {
                    updateContactsByUri(contacts, phoneNumber, displayName, uri);
                }

            } else {
                updateContactsByPhoneNumber(contacts, phoneNumber, displayName);
            }
        } catch (Exception e) {
            // Any exception, not only LdapException, lands here, so a failure in either lookup or
            // in the merge ends the task with just this log entry.
            LOGGER.error("Error updating Contact Data for Contact with phone number=" + phoneNumber
                         + "; displayName=" + displayName, e);

        } finally {
            // Removed in finally so a failed lookup does not keep later tasks for the same number
            // from searching.
            phoneNumberSearchesInProgress.remove(phoneNumber);
        }
    }

    private List<ContactDataCore> getContactsThatMatchPhoneNumber(String phoneNumber)
        throws LdapException {
        List<ContactDataCore> contacts = ldapDao.getContactsByPhoneNumber(phoneNumber);
        return contacts;
    }

    private List<ContactDataCore> getContactsThatMatchUri(String sipUri) throws LdapException {
        List<ContactDataCore> contacts = ldapDao.getContactsByUri(sipUri);
        return contacts;
    }

    private void updateContactsByPhoneNumber(List<ContactDataCore> contacts, String phoneNumber,
        String displayName) {
        // The two size checks below cannot both hold, and an empty list updates nothing.
        if (contacts == null) {
            return;
        }

        if (contacts.size() == 1) {
            LOGGER.debug("Found 1 match");
            updateContactByPhoneNumber(contacts.get(0), phoneNumber);
        }

        if (contacts.size() > 1) {
            LOGGER.debug("Found " + contacts.size()
                         + " matches. Using display name to determine best match");
            // With several matches the display name, not list order, decides which LDAP entry is
            // merged.
            ContactDataCore contact = ContactDisplayNameMatcher
                .getContactThatBestMatchesDisplayName(contacts, displayName);
            updateContactByPhoneNumber(contact, phoneNumber);
        }
    }

    private void updateContactsByUri(List<ContactDataCore> contacts, String phoneNumber,
        String displayName, String sipUri) {
        if (contacts == null) {
            return;
        }

        if (contacts.size() == 1) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Found 1 match for contact with phone number=" + phoneNumber
                             + "; displayName=" + displayName + "; sipUri=" + sipUri);
            }
            updateContactByUri(contacts.get(0), phoneNumber, sipUri);
        }

        if (contacts.size() > 1) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Found " + contacts.size()
                             + " matches for contact with phone number=" + phoneNumber
                             + "; displayName=" + displayName + "; sipUri=" + sipUri
                             + " Using display name to determine best match");
            }
            ContactDataCore contact = ContactDisplayNameMatcher
                .getContactThatBestMatchesDisplayName(contacts, displayName);
            updateContactByUri(contact, phoneNumber, sipUri);
        }
    }

    private void updateContactByPhoneNumber(ContactDataCore newContact, String phoneNumber) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Updating Contact Data for Contact with phone number=" + phoneNumber
                         + "; displayName=" + displayName);
        }

        // The cache may hold several contacts for one number; the first is used and a warning is
        // logged.
        List<ContactDataCore> contactList = cache.getContactsByPhoneNumber(phoneNumber);
        ContactDataCore contact = null;

        // No cached contact for the number means the LDAP match is dropped without a merge.
        if (contactList.isEmpty()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("contact list is empty for phoneNumber: " + phoneNumber);
            }
            return;
        } else if (contactList.size() > 1) {
            LOGGER.warn("Found multiple directory matches for phone number " + phoneNumber);
        }
        contact = contactList.get(0);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Original contact data: " + contact);
        }

        boolean isContactUpdated = ContactDataUpdater.updateContactData(contact, newContact,
            directoryLookupDialRules, imChatServerDomain);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("isContactUpdated: " + isContactUpdated + " Updated contact data: "
                         + contact);
        }

        // There is no flag to force an event here: one is sent only when the merge changed
        // something.
        if (isContactUpdated) {
            sendOnContactUpdatedNotification(contact);
        }
    }

    private void updateContactByUri(ContactDataCore newContact, String phoneNumber, String sipUri) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Updating Contact Data for Contact with phone number=" + phoneNumber
                         + "; displayName=" + displayName + "; uri=" + uri);
        }

        ContactDataCore cachedContact = null; 
        // The number is tried first even in the URI path, so a cached entry for the number wins
        // over one for the URI.
        List<ContactDataCore> matchingContacts = cache.getContactsByPhoneNumber(phoneNumber);

        if(matchingContacts != null && matchingContacts.size()>0) {
            if (matchingContacts.size() > 1) {
                LOGGER.warn("Found multiple directory matches for phone number " + phoneNumber);
            }
            cachedContact = matchingContacts.get(0);
        }else{
            // new URI throws on a malformed string; the exception is logged and cachedContact
            // stays null.
            try{
                cachedContact = cache.getContactByUri(new URI(sipUri));
            }
            catch(Exception e) {
                LOGGER.warn("Failed to get contact by uri from contact cache" 
                            + sipUri,e);
            }
        }
 
        LOGGER.debug("Original contact data: " + cachedContact);
        boolean isContactUpdated = ContactDataUpdater.updateContactData(cachedContact, newContact,
            directoryLookupDialRules, imChatServerDomain);
        LOGGER.debug("isContactUpdated: " + isContactUpdated + " Updated contact data: "
                     + cachedContact);

        if (isContactUpdated) {
            sendOnContactUpdatedNotification(cachedContact);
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
