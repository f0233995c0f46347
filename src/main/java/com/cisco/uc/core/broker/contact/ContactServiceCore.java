package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.contact.ContactListItemDataCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.contact.RemoveGroupCoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Lookups with a cache-miss flag read the cache first and consult the directory only when the flag
 * is true. Operations that take a ClientID identify the requesting client.
 */
public interface ContactServiceCore extends SubscriptionService {

    /**
     * Returns a set list of contacts that have the specified email address.
     *
     * @param emailAddress that is to be used to search for contacts.
     * @param lookUpDirectoryOnCacheMiss determines if a directory lookup is to be performed if a cache miss occurs,
     *                                   i.e. no contact with the specified email address can be found in the cache.
     * @return a collection of contacts that have the input email address, null if no contacts can be found.
     */
    Set<ContactDataCore> getContactsByEmailAddress(String emailAddress, boolean lookUpDirectoryOnCacheMiss);

    /**
     * Get contacts by a User URI
     *
     * @param userUri Uri to search
     * @return a contact if found else returns null
     */
    ContactDataCore getContactByUri(URI userUri);

    /**
     * Get contacts by a User name.
     * Note: Similar to {@link ContactServiceCore#getContactByUri(URI)} but
     * uses only the displayName of the contact rather than having to muck around
     * with generating a full blown URI.
     *
     * @param displayName to search for
     * @param searchDirectoryOnCacheMiss determines if a directory look-up is to be performed.
     * @return the contact if found otherwise returns null.
     */
    ContactDataCore getContactByDisplayName(String displayName, boolean searchDirectoryOnCacheMiss);

    /**
     * Try to get a contact from the Contacts cache by URI - if not found, then lookup
     * the directory for the corresponding contact.  Note that this method will return
     * the first-non-null Contacts cache entry as opposed to the best contact across
     * the cache by performing a 'best match' comparison.
     *
     * @param uri         a Contact search key
     * @param searchDirectoryOnCacheMiss determines if the directory is to be searched for the contact on a cache miss.
     * @return Contacts if found else returns null
     */
    ContactDataCore getContactByUri(URI uri, boolean searchDirectoryOnCacheMiss);

    /**
     * Create a new contact by looking up the contact in the directory by URI.
     *
     * @param uri         a Contact search key
     * @return the new Contacts if the contact is found in the directory else returns null.
     */
    ContactDataCore makeContactFromLdapByUri(URI uri);

    /**
     * Fetches the contact from cache by uid
     */
    ContactDataCore getContactById(String uid);

    /**
     * Copy of contacts cache
     *
     * @return Returns copy of contacts cache
     */
    Collection<ContactDataCore> getContactsCacheCopy();

    /**
     * Get the length of any cached contacts.
     * Will return 0 if there are no contacts in the cache.
     */
    int getCachedContactsCount();

    /**
     * Adds a contact to the cache, returning a canonical representation of that contact.  This
     * may or may not be the same contact as the one submitted.  If contact cache should get
     * refreshed at some point in time, checkForCachedPhoto() should be called for canonical
     * contact on every incoming contact change/update notification since photo is installed
     * only when contact is added to contact cache, so contact urls pointing to cached files
     * are stored as contact object canonical value.
     *
     * @param contact
     * @return a reference to a contact in the cache.
     */
    public ContactDataCore addContact(ContactDataCore contact);

    /**
     * Add a contact associated with caller to personal contact cache and
     * persist contact into person's address book. Function generates unique
     * ID for new contact and stores is as key to be able to find contact
     * later (i.e. to update and/or remove).
     *
     * @param contact The contact to insert into cache.
     *
     * @return Personal contact uuid.
     */
    String addPersonalContactToCache(ContactDataCore contact);

    /**
     * Returns the contacts containing a phone number that matches the specified phoneNumberToCheck.
     *
     * @param phoneNumberToCheck is the number used to find the contact..
     * @param lookUpDirectoryOnCacheMiss determines if the directory is to be searched for the contact in the event of a cache miss.
     * @return list of contacts that match the specified phone number.
     */
	List<ContactDataCore> getContactsByPhoneNumber(String phoneNumberToCheck, boolean lookUpDirectoryOnCacheMiss);

	/**
     * Returns list of contacts containing a phone number that matches the specified phoneNumberToCheck.
     *
     * @param phoneNumberToCheck is the number used to find the contact.
     * @param lookUpDirectoryOnCacheMiss determines if the directory is to be searched for the contact in the event of a cache miss.
     * @param perfectMatchOnly is only perfect matched contacts are to be included in the returned contacts.  When true, this
     *                         means that the search string and the number phone matches must be exactly the same.
     * @return list of contacts that match the specified phone number, else empty array.
     */
    List<ContactDataCore> getContactsByPhoneNumber(String phoneNumberToCheck,
                                                          boolean lookUpDirectoryOnCacheMiss,
                                                          boolean perfectMatchOnly);

    /**
     * Returns a contact object representing the local user
     * "me" (user logged in).
     *
     * @return Returns local contact object representing "me".
     */
	ContactDataCore getMyContactDetails();

	/**
	 * One ContactSearchResultsCore holds the search string, the matching directory contacts, a
	 * search id and a more-matches flag.
	 */
	ContactSearchResultsCore searchContacts(ClientID requesterId, String substringToSearchFor, int maxNumberToReturn, boolean searchLDAP);

	/**
	 * The group is addressed by its current name, unlike removeGroup, which takes a groupId.
	 */
	void renameGroup( ClientID requesterId, String contactGroupName, String newName);

	/**
	 * Create cache of new contacts (avoid insertion of duplicate entries).
	 *
	 * @param requesterId Client requesting operation.
	 * @param uris Set of Contact to cache.
	 * @param source Source of contacts (like AB or Contact event).
	 */

	void cacheContacts(ClientID requesterId, Collection<ContactDataCore> uris, ContactDataCore.ContactSource source);

	void initialize(ClientID requesterId);

	/**
	 * Method to create a contact from the given URL and display name.
	 * 
	 * @param url the URL of the contact
	 * @param displayName the display name of the contact
	 * 
	 * @return the created ContactDataCore object
	 */
	ContactDataCore makeContact(String url, String displayName);

	/**
	 * Method to create a contact from the given email address and display name and if tries LDAP (if connected and authenticated to LDAP).
	 * 
	 * @param emailAddress the email address of the contact
	 * @param displayName the display name of the contact
	 * 
	 * @return the created ContactDataCore object
	 */
	ContactDataCore makeContact(String emailAddress, String displayName, String midNumberDigits);

	/**
	 * Method to create a contact from the given URL, display name, and phone number.
	 * 
	 * @param url the URL of the contact
	 * @param displayName the displayName of the contact
	 * @param phoneNumber the phone number of the contact
	 * 
	 * @return the created ContactDataCore object
	 */
	ContactDataCore getContactFromDirectory(String url, String displayName, String phoneNumber);

	/**
	 * Method to create a contact from the given URL and tries looking up the directory by the URL.
	 * 
	 * @param url the URL of the contact
	 * 
	 * @return the created ContactDataCore object
	 */
	ContactDataCore makeContactByUri(String url);

	/**
	 * Builds a contact only from the supplied strings, with no directory lookup. This differs from
	 * the three-argument makeContact, which tries the directory.
	 */
	ContactDataCore makeContactWithoutLdapLookup(String firstName, String lastName, String telephoneNumber,
			String workPhone, String uri, String mobileNumber,
			String homePhoneNumber, String altFirstName, String altLastName, 
			String id, String altEmailId, String nickName, String title);


	/**
	 * Returns the normalised number as a new string; the argument itself cannot change.
	 */
	String applyContactNumberNormalisationRules(String telephoneNumber);

    /**
     * Unlike editContact, this takes no ClientID or contact id.
     */
    void updateMyContactDetails(String firstName, String lastName, String displayName, String nickName);

    /**
     * Receives the incoming list, the cached list and the blocked contacts together.
     */
    void onContactListCreated(ContactListCore incomingContactList, ContactListCore cachedContactList, Set<ContactDataCore> blockedContacts);

    /**
     * Callback that is called when a contact is added. This will set any groups that this contact was added to.
     *
     * @param contact that has been updated.
     * @param groups that the contact was added to.
     */
    void onContactAdded(ContactDataCore contact, List<ContactGroupCore> groups);

	void onContactPresenceUpdated(ContactPresenceDataCore cpd);

	String addGroup (ClientID requestId, String groupName);

	void addExistingContactToGroup (ClientID requesterId, String groupName, String contactName);

	/**
	 * May be null before the manager is set up; ContactServiceCoreMock.setCallback checks for
	 * that.
	 */
	ContactListManager getContactListManager();

	/**
	 * The contact is addressed by URI rather than by object or uid.
	 */
	void onContactUpdated(URI id, List<String> updatedProperties, boolean fetchMore, String contactFetchFailureReason);

    /**
     * Takes contact list items. removeContactsFromCache, by contrast, takes strings and works on
     * the cache.
     */
    void removeContactsFromContactList(ClientID requesterId, List<ContactListItemDataCore> listOfContactListItems);

    /**
     * The only group operation declared to throw, so callers must handle RemoveGroupCoreException.
     */
    void removeGroup(ClientID requesterId, String groupId) throws RemoveGroupCoreException;

    /**
     * Callback method for when contacts have been removed.
     * @param removedContacts is a set list of contacts that have been removed.
     * @param group is the group that the contact was removed from.
     */
    void onContactRemoved(Set<ContactDataCore> removedContacts, ContactGroupCore group);

    /**
     * Shorter form without the error source and id that the five-argument overload carries.
     */
    void sendOnError( int errorCode, String errorKey, String errorMessageString);

    void sendOnError( int errorCode, String errorKey, String errorMessageString, String errorSource, String errorId);

    /**
     * Handle the callback from ApplicationServiceCore that an update to the contact service capabilities has been made.
     * 
     * @param serviceCaps is list containing the new service capabilities.
     */
    void onServiceCapsUpdated( List<ContactServiceCapabilities> serviceCaps);
    
    /**
     * Handle the callback from ApplicationServiceCore that an update to the contact service capabilities has been removed.
     * 
     * @param serviceCaps is list containing the removed service capabilities.
     */
    void onServiceCapsRemoved( List<ContactServiceCapabilities> serviceCaps);

    /** Edit existing contact stored in AddressBook or Contacts cache.
     *
     * @param requesterId the requester id.
     *
     * @param contactId id of the contact to be updated.
     * <br>If the clientID is for Local User(me), then the contactId will be ambiguous/ignored
     *
     * @param newDetails contains updated values. Only values provided with
     *                   this object will be updated (existing values will
     *                   be cleared).
     */
    void editContact(ClientID requesterId,
                     String contactId, ContactDataCore newDetails);

    /** Edit PhoneNumbers of an existing contact stored in AddressBook or Contacts cache.
     *
     * @param requesterId the requester id.
     *
     * @param contactId id of the contact to be updated.
     * <br>If the clientID is for Local User(me), then the contactId will be ambiguous/ignored
     *
     * @param newDetails contains updated values. Only values provided with
     *                   this object will be updated.
     */
    void editContactsPhoneNumbers(ClientID requesterId, String contactId, ContactDataCore newDetails);

	/** Block or Unblock the contacts
     * @param requesterId the requester id.
	 * @param contactUris the contacts that need to be blocked or unblocked
	 * @param block is whether we are blocking or unblocking. true means block,
	 * 					false means unblock.
	 */
	void blockContacts(ClientID requesterId, final List<String> contactUris,
			final boolean block)
					throws CoreException;

	/** Add new Contact.
	 */
	String createNewContact(ClientID requesterId, ContactDataCore newDetails);

    void resetContactList();

	/**
	 * The DAO declares the same logging operation.
	 */
	void logContactsCache();

	void setCredentialsByService(String username, String password);

    /**
     * Sets the local user's preferred phone number. If the new preferred number is different than the old number, then the new and old number is sent to the
     * user call registry
     *
     * @param requesterId
     *            is the requester of this operation.
     * @param newPreferredNumber
     *            is the new preferred number
     */
    void setPreferredNumberType(ClientID requesterId, PreferredNumberCoreData newPreferredNumber);

    /**
     * Enable or disable the presence capability for all contacts in the search results and contacts cache.
     *
     * @param requesterId is the requester of this operation.
     * @param enableGACL is true then the enable presence for all contacts in the search results and contacts cache, else the contacts will be
     *                         disabled.
     */
    void enablePresenceForSearchResults(ClientID requesterId, boolean enableGACL);

    /**
     * Handle the onContactBlockValueUpdated callback for all of the contact's that were blocked or unblocked.
     *
     * @param blockedContacts that were blocked.
     * @param unblockedContacts that were unblocked.
     */
    void onContactsBlockValueUpdated(Set<ContactDataCore> blockedContacts, Set<ContactDataCore> unblockedContacts);

    /**
     * Removes the contacts in the input contact list from the cache.
     *
     * @param requesterID of the operation to remove the contact from the contacts cache.
     * @param contactsToRemove is the contacts that are to be removed from the cache.
     */
    void removeContactsFromCache(ClientID requesterID, List<String> contactsToRemove);

    /**
     * Clears out all of the contact items stored.
     */
    void clear();
    
    /**
     * For one user name matching several cached contacts, see how getNonFederatedContactByUserName
     * in ContactsCacheDAO resolves them.
     */
    ContactDataCore getContactByUserName(String userName);

}
