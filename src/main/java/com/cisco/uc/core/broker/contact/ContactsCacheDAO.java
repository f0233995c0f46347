package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Cache storage behind the contact service; ContactServiceFactory supplies an
 * InMemoryContactsCacheDAO.
 */
public interface ContactsCacheDAO {

    /**
     * Retrieves the first value that equals the supplied Uri, or null if not found
     */
    ContactDataCore getContactByUri(URI uri);

    /**
     * Retrieves contact based on display name from contact cache.
     */
    ContactDataCore getContactByDisplayName(String displayName);

    /**
     * Retrieves the first value that equals the supplied uid, or null if not found
     */
    ContactDataCore getContactById(String uid);

    /**
     * Counterpart of addContactWithoutDuplicateCheck; use this one when the contact may already be
     * cached.
     */
    String addContact(ContactDataCore contactData);

    /**
     * Adds the contact into the cache without checking if the contact already created (i.e. duplicate).
     */
    String addContactWithoutDuplicateCheck(ContactDataCore contactData);

    /**
     * Get the length of any cached contacts.
     * Will return 0 if there are no contacts in the cache.
     */
    int getCachedContactsCount();

    /**
     * Returns the contacts from the contact cache with the specified phone number.
     *
     * @param phNum to get contact for.
     * @return contacts from the cache with matching phone number.
     */
    List<ContactDataCore> getContactsByPhoneNumber(String phNum);

    /**
     * Creates a contacts cache if one does not exists
     */
    void createContactsCache();

    /**
     * Gets a copy of the contacts cache values
     * @return a copy of all the cached contacts.
     */
    Collection<ContactDataCore> getContactsCacheCopy();

    /**
     * Uses to fetch a non-federated contact from the cache. If there are multiple
     * contacts with the same user name, the exact contact match is returned.
     * If not, the first contact with matching userName is returned.
     */
    ContactDataCore getNonFederatedContactByUserName(String userName);

    /**
     * Returns a contact rather than a boolean, so a non-null result can be used directly.
     */
    ContactDataCore contains(ContactDataCore contactData);

    /**
     * The contact is addressed by a URI string here, unlike getContactByUri, which takes a URI.
     */
    ContactDataCore updateContactDisplayName(String uri, String displayName);

    /**
     * Returns set of contacts that match email address
     * @param emailAddress is the email address to be matched.
     */
    Set<ContactDataCore> getContactsByEmailAddress(String emailAddress);

    /**
     * Returns contact if it is contained in cache.
     *
     * @param contact is the contact to check for in the cache.
     * @return the contact if found, else null.
     */
    ContactDataCore getMatchingContactFromCache(ContactDataCore contact);

    void logContactsCache();

    /**
     * Delete a contact from the contact cache.
     *
     * @param contact to remove.
     */
    void removeContact(ContactDataCore contact);

    void clear();

}
