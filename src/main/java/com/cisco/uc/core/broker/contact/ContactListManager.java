package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.contact.ContactCapabilitiesDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactSource;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactType;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData.PreferredNumberCoreType;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The contact list manager Provides utility to perform operations on ContactListCore such as
 * getContactsInGroup, checkIfGroupExistsInGlobalList
 */
public class ContactListManager {

    // Logger
    private final static Logger LOGGER = Logger.getLogger("ContactService"); //$NON-NLS-1$

    // Contact list core.
    private ContactListCore contactList;

    // Contact cache dao
    private ContactsCacheDAO contactsCacheDao;

    // Callback for client notifications
    private ContactServiceCallback callback;

    // cache updater
    private CacheUpdater cacheUpdater;

    /**
     * contactList stays null until onContactListCreated accepts a list, and again after
     * resetContactList. Most methods here need it set.
     */
    private ContactServiceCoreImpl contactService;
    /**
     * Guards reading and replacing a contact's presence, separately from the monitor on this
     * object.
     */
    private Object presenceLock;

    /**
     * This value is used as a modulus in sendOnContactsUpdated, so it must stay above zero.
     */
    private static int ON_CONTACTS_UPDATED_BATCH_SIZE = 50;

    /**
     * Instantiates a new contact list manager.
     *
     * @param contactService
     *            the contact service
     * @param contactsCacheDao
     *            the contacts cache dao
     * @param callback
     *            the callback
     * @param cacheUpdater
     *            the cache updater
     */
    public ContactListManager(ContactServiceCoreImpl contactService, ContactsCacheDAO contactsCacheDao, ContactServiceCallback callback,
            CacheUpdater cacheUpdater) {
        this.contactService = contactService;
        this.contactsCacheDao = contactsCacheDao;
        this.callback = callback;
        this.cacheUpdater = cacheUpdater;
        this.presenceLock = new Object();
    }

    /**
     * Gets the contact list.
     *
     * @return the contact list
     */
    public ContactListCore getContactList() {
        return contactList;
    }

    /**
     * Sets the contacts cache dao.
     *
     * @param contactsCacheDao
     *            the new contacts cache dao
     */
    public void setContactsCacheDao(ContactsCacheDAO contactsCacheDao) {
        this.contactsCacheDao = contactsCacheDao;
    }

    /**
     * Clear contact list.
     */
    public void clearContactList() {
        if (contactList != null) {
            contactList.clear();
        }
    }

    /**
     * Compares contacts with existing contact in ContactCacheDao for ContactList contacts. New contacts - Add to ContactCacheDao. Existing contact - Update fields. Trigger LDAP lookup. Send
     * onContactsUpdated to client. When existing contacts are updated, update same contact within ContactListCore
     *
     * @param contacts
     *            the contacts
     */
    private synchronized void addContactListContactsToCache(Set<ContactDataCore> contacts) {
        LOGGER.debug("Entering addContactListContactsToCache"); //$NON-NLS-1$

        String contactId = ""; //$NON-NLS-1$
        // Properties is used only as a map from the list contact's id to the id of the matching
        // cache entry. If a list id repeats, the last cache id wins.
        Properties contactIds = new Properties();

        Set<ContactDataCore> contactsToSendToClient = new HashSet<ContactDataCore>();
        Set<ContactDataCore> directoryContactsWeWantToSearchADFor = new HashSet<ContactDataCore>();
        for (ContactDataCore contact : contacts) {

            // Dial rules are applied before the cache add, so both a new entry and the fill-in of
            // an existing entry see the adjusted numbers.
            ContactPhoneNumbersUpdater.applyDirectoryLookupRules(contactService.getDirectoryLookupDialRules(), contact);

            // Add contact to ContactCacheDao
            if (contact.getType().equals(ContactType.PERSONAL)) {
                // Personal contacts skip the duplicate check in the cache. Every other type may
                // resolve to an existing cache entry.
                contactId = contactsCacheDao.addContactWithoutDuplicateCheck(contact);
            } else {
                contactId = contactsCacheDao.addContact(contact);
            }
            // Existing contact found in Cache and ID is retrieved
            if (!contactId.equalsIgnoreCase(contact.getContactID())) {
                ContactDataCore contactInCache = contactsCacheDao.getContactById(contactId);
                // Some contact information might not be available for this
                // contact in cache.
                // Update contact information in cache with information from
                // contactlist
                ContactDataUpdater.updateContactByFillingEmptyData(contactInCache, contact, contactService.getDirectoryLookupDialRules(), ""); //$NON-NLS-1$
                // The cached entry takes the list contact's type, even if the cache held it under
                // another type.
                contactInCache.setType(contact.getType());
                contactIds.setProperty(contact.getContactID(), contactId);

                LOGGER.debug("Contact " + contact.getUriSchemeSpecificPart() + " is already in cache. We need to replace old contactId " + contact.getContactID() + " with contactId "
                        + contactId);
                continue;
            }
            boolean sendOnContactUpdate = false;
            if (ContactDataUpdater.isContactUpdatedForContactList(contact)) {
                sendOnContactUpdate = true;
                LOGGER.debug("onContactUpdated needs to be sent to the client."); //$NON-NLS-1$
            }

            if (contact.getType().equals(ContactType.DIRECTORY)) {
                directoryContactsWeWantToSearchADFor.add(contact);
                LOGGER.debug("Enterprise Contact, ContactId " + contact.getContactID() + " is not in cache, triggering ldap lookup"); //$NON-NLS-1$ //$NON-NLS-2$
                // A true result means the cache updater has taken the contact and sends the
                // onContactUpdated itself. The contact is queued for the client only when the
                // updater did not take it and an update is needed.
                boolean isContactBeingProcessed = cacheUpdater.updateContactInCacheUsingUserNameAsKey(contact.getUserLogonName(), contact.getDisplayName(), sendOnContactUpdate, false);
                if (!isContactBeingProcessed && sendOnContactUpdate) {
                    contactsToSendToClient.add(contact);
                }
            } else {
                contactsToSendToClient.add(contact);
            }
        }

        // Replacement waits until after the loop because it removes and re-adds entries in
        // getContactList().getContacts(). When this method is called from onContactListCreated,
        // that is the very set the loop above iterates, so replacing inside the loop would break
        // the iteration.
        for (Map.Entry<Object, Object> entry : contactIds.entrySet()) {
            String contactIdBefore = (String) entry.getKey();
            String contactIdAfter = (String) entry.getValue();
            replaceContactsInContactListWithContactsFromCache(contactIdBefore, contactIdAfter);
        }

        for (ContactDataCore contact : contactsToSendToClient) {
            // The blocked flag is refreshed only for contacts with a non-blank URI part. Others
            // keep their current value.
            if (StringUtils.isNotBlank(contact.getUriSchemeSpecificPart())) {
                contact.setBlocked(contactService.isUserURIBlocked(contact.getUri()));
            }
        }

        sendOnContactsUpdated(contactsToSendToClient);
    }

    void sendContactDetailsInformationToClient() {
        Set<ContactDataCore> contactsToSendToClient = new HashSet<ContactDataCore>();

        for (ContactDataCore contactFromContactList : contactList.getContacts()) {
            ContactDataCore contactFromCache = contactsCacheDao.getContactById(contactFromContactList.getContactID());
            // contactList must be set, and every listed id must exist in the cache. Only
            // directory, federated and personal contacts that need an update are sent.
            if (ContactDataUpdater.isContactUpdatedForContactList(contactFromCache)
                    && (contactFromCache.getType().equals(ContactType.DIRECTORY) || contactFromCache.getType().equals(ContactType.FEDERATED) || contactFromCache.getType().equals(ContactType.PERSONAL))) {
                contactsToSendToClient.add(contactFromCache);
            }
        }
        sendOnContactsUpdated(contactsToSendToClient);
    }

    /**
     * Send contact updates to client in batches.
     *
     * @param contactsToSendToClient
     *            the contacts to send to client
     */
    private void sendOnContactsUpdated(Set<ContactDataCore> contactsToSendToClient) {
        if (contactsToSendToClient == null) {
            return;
        }
        LOGGER.debug("num contacts to send to client : " + contactsToSendToClient.size()); //$NON-NLS-1$
        Set<ContactDataCore> contactsBatch = new HashSet<ContactDataCore>(ON_CONTACTS_UPDATED_BATCH_SIZE);
        Iterator<ContactDataCore> it = contactsToSendToClient.iterator();
        while (it.hasNext()) {
            // The flush happens before the add, so every full batch holds exactly
            // ON_CONTACTS_UPDATED_BATCH_SIZE contacts. For 120 contacts and a size of 50, the
            // client gets 50, then 50, then the last 20 after the loop. An empty set sends
            // nothing.
            if (contactsBatch.size() > 0 && contactsBatch.size() % ON_CONTACTS_UPDATED_BATCH_SIZE == 0) {
                LOGGER.debug("Sending " + contactsBatch.size() + " contact updates to the client."); //$NON-NLS-1$ //$NON-NLS-2$
                // The same set instance is cleared right after this call, so the callback must
                // consume its contents during the call and not keep the reference.
                callback.onContactsUpdated(contactsBatch);
                contactsBatch.clear();
            }
            contactsBatch.add(it.next());
        }
        if (contactsBatch.size() > 0) {
            LOGGER.debug("Sending " + contactsBatch.size() + " contact updates to the client."); //$NON-NLS-1$ //$NON-NLS-2$
            callback.onContactsUpdated(contactsBatch);
        }
        LOGGER.debug("Exiting sendOnContactsUpdated"); //$NON-NLS-1$
    }

    /**
     * Replace contacts in ContactListCore with updated contact data from cache. When a contact is replaced it will also be updated within groups
     *
     * @param beforeContactID
     *            the before contact id
     * @param afterContactId
     *            the after contact id
     */
    private void replaceContactsInContactListWithContactsFromCache(String beforeContactID, String afterContactId) {
        LOGGER.debug("Entering replaceContactsInContactListWithContactsFromCache beforeContactID " + beforeContactID + "  afterContactId: " + afterContactId); //$NON-NLS-1$ //$NON-NLS-2$
        replaceContactsFromContactList(beforeContactID, afterContactId);
        replaceContactInGroupsFromContactList(beforeContactID, afterContactId);
        LOGGER.debug("Exiting replaceContactsInContactListWithContactsFromCache beforeContactID " + beforeContactID + "  afterContactId: " + afterContactId); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Replace contacts within groups.
     *
     * @param beforeContactID
     *            the before contact id
     * @param afterContactId
     *            the after contact id
     */
    private void replaceContactInGroupsFromContactList(String beforeContactID, String afterContactId) {
        LOGGER.debug("Entering replaceContactInGroupsFromContactList beforeContactID " + beforeContactID + "  afterContactId: " + afterContactId); //$NON-NLS-1$ //$NON-NLS-2$
        Iterator<ContactGroupCore> iterator = getContactList().getGroups().iterator();
        ContactGroupCore group = null;
        while (iterator.hasNext()) {
            group = iterator.next();
            // Group membership is replaced by exact id match.
            if (group.getContactIds().contains(beforeContactID)) {
                // Replace old contact with the new contact in group.
                synchronized (getContactList()) {
                    LOGGER.debug("Found contact " + beforeContactID + ", will replace with contact " + afterContactId); //$NON-NLS-1$ //$NON-NLS-2$
                    group.getContactIds().remove(beforeContactID);
                    group.getContactIds().add(afterContactId);
                }
            }
        }
        LOGGER.debug("Exiting replaceContactInGroupsFromContactList"); //$NON-NLS-1$
    }

    /**
     * Replace contacts from contact list.
     *
     * @param beforeContactID
     *            the before contact id
     * @param afterContactId
     *            the after contact id
     */
    private void replaceContactsFromContactList(String beforeContactID, String afterContactId) {
        LOGGER.debug("Entering replaceContactsFromContactList beforeContactID " + beforeContactID + "  afterContactId: " + afterContactId); //$NON-NLS-1$ //$NON-NLS-2$

        Iterator<ContactDataCore> iterator = getContactList().getContacts().iterator();
        boolean isContactReplacable = false;
        while (iterator.hasNext()) {
            ContactDataCore contact = iterator.next();
            // Only the first case-insensitive match is removed. The cached contact for the new id
            // is added only if something was removed.
            if (contact.getContactID().equalsIgnoreCase(beforeContactID)) {
                LOGGER.debug("Removing contact " + beforeContactID + " from contactList.getContacts()"); //$NON-NLS-1$ //$NON-NLS-2$
                iterator.remove();
                isContactReplacable = true;
                break;
            }
        }
        if (isContactReplacable) {
            synchronized (getContactList()) {
                getContactList().getContacts().add(contactsCacheDao.getContactById(afterContactId));
                LOGGER.debug("Adding contact " + afterContactId + " to contactList.getContacts()"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        LOGGER.debug("Exiting replaceContactsFromContactList"); //$NON-NLS-1$
    }

    /**
     * Gets the contacts in the specified group.
     *
     * @param group
     *            Group in contact list
     * @return Set< ContactDataCore> list of contacts in group
     */
    protected Set<ContactDataCore> getContactsInGroup(ContactGroupCore group) {
        // LinkedHashSet keeps the order of the group's ids. Ids with no matching contact in the
        // list are skipped, and matching is exact and case-sensitive.
        Set<ContactDataCore> contactsInGroup = new LinkedHashSet<ContactDataCore>();
        for (String contactIds : group.getContactIds()) {
            ContactDataCore contactInGroup = null;
            for (ContactDataCore contact : getContactList().getContacts()) {
                if (contactIds.equals(contact.getContactID())) {
                    contactInGroup = contact;
                    break;
                }
            }
            if (contactInGroup != null) {
                contactsInGroup.add(contactInGroup);
            }
        }
        return contactsInGroup;
    }

    /**
     * Check if group exists in global list.
     *
     * @param group
     *            Group to check
     * @return contact group if already exists else null
     */
    private ContactGroupCore checkIfGroupExistsInGlobalList(ContactGroupCore group) {
        for (ContactGroupCore existingGroup : getContactList().getGroups()) {
            // The same group, or one of the same name: groups reported by the presence server
            // (roster pushes) are new objects that carry only the name.
            if (existingGroup.equals(group) || StringUtils.equals(existingGroup.getName(), group.getName())) {
                return existingGroup;
            }
        }
        return null;
    }

    /**
     * Goes though all the contacts in the contact list and does an LDAP lookup.
     */
    protected void performLdapLookupForContactList() {
        if (getContactList() != null) {
            LOGGER.debug("Attempting ldap lookup for all contacts in cache with a source of CUP & not federated or personal"); //$NON-NLS-1$
            for (ContactDataCore contact : contactsCacheDao.getContactsCacheCopy()) {
                // This filter lets contacts of several types through, but lookupContactInLDAP acts
                // only on the DIRECTORY type. Photos are cached, and no onContactUpdated is
                // requested.
                if (contact.getSource() != ContactSource.DIRECTORY && contact.getType() != ContactType.FEDERATED && contact.getType() != ContactType.PERSONAL) {
                    lookupContactInLDAP(contact, false, true);
                }
            }
        }
    }

    /**
     * Lookup contact in ldap.
     *
     * @param contact
     *            the contact
     * @param sendOnContactUpdate
     *            the send on contact update
     * @param cachePhoto
     *            the cache photo
     * @return true, if successful
     */
    private boolean lookupContactInLDAP(ContactDataCore contact, boolean sendOnContactUpdate, boolean cachePhoto) {
        boolean retValue = false;
        // Only directory-type contacts whose source is not the directory are looked up. All others
        // return false without a lookup.
        if (contact.getSource() != ContactSource.DIRECTORY && contact.getType() == ContactType.DIRECTORY) { // Not a personal or federated contact
            String ldapAttributeNameUri = contactService.getCDSConfigData(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI);
            // The URI is the lookup key only when an LDAP URI attribute is configured and the
            // contact has a URI. Otherwise the user logon name is the key.
            if (StringUtils.isNotBlank(ldapAttributeNameUri) && contact.getUri() != null) {
                retValue = cacheUpdater.updateContactInCacheUsingUriAsKey(contact.getUri(), contact.getDisplayName(), sendOnContactUpdate);
            } else {
                retValue = cacheUpdater.updateContactInCacheUsingUserNameAsKey(contact.getUserLogonName(), contact.getDisplayName(), sendOnContactUpdate, cachePhoto);
            }
        }

        return retValue;
    }

    /**
     * Adds the contact to the cache, sends onContactUpdated where needed and sends onContactsAddedToGroup for each group the contact is
     * not yet part of.
     *
     * @param contactAdded
     *            Contact to be added
     * @param groups
     *            Group for contact add
     */
    public void onContactAdded(ContactDataCore contactAdded, List<ContactGroupCore> groups) {
        ContactPhoneNumbersUpdater.applyDirectoryLookupRules(contactService.getDirectoryLookupDialRules(), contactAdded);

        LOGGER.debug("Entering onContactAdded \nContactListCore BEFORE onContactAdded: " + getContactList()); //$NON-NLS-1$

        LOGGER.debug("contactAdded: " + contactAdded); //$NON-NLS-1$
        String contactId = ""; //$NON-NLS-1$

        // Add contact to ContactCacheDao
        if (contactAdded.getType().equals(ContactType.PERSONAL)) {
            contactId = contactsCacheDao.addContactWithoutDuplicateCheck(contactAdded);
        } else {
            contactId = contactsCacheDao.addContact(contactAdded);
        }

        // Existing contact found in Cache and ID is retrieved
        if (!contactId.equalsIgnoreCase(contactAdded.getContactID())) {
            // When the cache already held the contact, the cached instance replaces the argument,
            // so the group steps below use the cached id. The lookup is asked to send
            // onContactUpdated.
            contactAdded = contactsCacheDao.getContactById(contactId);
            LOGGER.debug("Contact " + contactAdded.getUriSchemeSpecificPart() + " is already in cache. We need to replace old contactId " + contactAdded.getContactID() + " with contactId "
                    + contactId);
            lookupContactInLDAP(contactAdded, true, true);
        } else {
            boolean sendOnContactUpdate = false;
            if (ContactDataUpdater.isContactUpdatedForContactList(contactAdded)) {
                sendOnContactUpdate = true;
                LOGGER.debug("onContactUpdated needs to be sent to the client."); //$NON-NLS-1$
            }

            if (contactAdded.getType().equals(ContactType.DIRECTORY)) {
                LOGGER.debug("Enterprise Contact, ContactId " + contactAdded.getContactID() + " is not in cache, triggering ldap lookup"); //$NON-NLS-1$ //$NON-NLS-2$
                boolean isContactBeingProcessed = lookupContactInLDAP(contactAdded, sendOnContactUpdate, true);
                // The lookup returns true when the cache updater took the contact, and the updater
                // then sends the update itself. Only otherwise is the update sent here.
                if (!isContactBeingProcessed && sendOnContactUpdate) {
                    LOGGER.debug("Enterprise Contact, ContactId " + contactAdded.getContactID() + " needs to send an onContactUpdated directly, the " + "cacheUpdater won't send it."); //$NON-NLS-1$ //$NON-NLS-2$
                    callback.onContactUpdated(contactAdded);
                }
            } else {
                LOGGER.debug(contactAdded.getType() + ", ContactId " + contactAdded.getContactID()); //$NON-NLS-1$
                callback.onContactUpdated(contactAdded);
            }
        }

        for (ContactGroupCore group : groups) {
            ContactGroupCore existingGroup = checkIfGroupExistsInGlobalList(group);
            if (existingGroup != null) {
                // A contact already in the group causes no change and no notification.
                if (existingGroup.getContactIds().contains(contactAdded.getContactID())) {
                    LOGGER.debug("ContactId:" + contactAdded.getContactID() + " already part of group " + existingGroup.getGroupId() + ", no notifications will be send."); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    existingGroup.getContactIds().add(contactAdded.getContactID());
                    contactList.getContacts().add(contactAdded);
                    sendOnContactsAddedToGroupNotification(existingGroup.getGroupId(), contactAdded);
                }
            } else {
                // A group not yet in the list is added. onGroupsAdded is sent before
                // onContactsAddedToGroup so the client knows the group before its new member
                // arrives.
                getContactList().getGroups().add(group);
                group.getContactIds().add(contactAdded.getContactID());
                contactList.getContacts().add(contactAdded);
                sendOnGroupsAddedNotification(group);
                sendOnContactsAddedToGroupNotification(group.getGroupId(), contactAdded);
            }
        }

        LOGGER.debug("Exiting onContactAdded \nContactListCore after onContactAdded: " + getContactList()); //$NON-NLS-1$
    }

    /**
     * Sends an onContactRemoved for notification and to remove contact from group.
     *
     * @param contactsRemoved
     * @param group
     */
    public void onContactRemoved(Set<ContactDataCore> contactsRemoved, ContactGroupCore group) {
        // contactsRemoved must not be null. Only the group's id list changes; the contacts stay in
        // the list's contacts and in the cache.
        LOGGER.debug("onContactRemoved size: " + contactsRemoved.size()); //$NON-NLS-1$
        // once the call-back is send to the UI, the state has to be updated to
        // keep the state in sync
        callback.onContactsRemovedFromGroup(group.getGroupId(), contactsRemoved);

        for (ContactDataCore contactRemoved : contactsRemoved) {
            group.getContactIds().remove(contactRemoved.getContactID());
        }
        LOGGER.debug("ContactListCore AFTER onContactRemoved: " + getContactList()); //$NON-NLS-1$
    }

    /**
     * Handler for new presence updates received
     *
     * @param contactPresenceUpdated
     *            the contact presence updated
     */
    public void onContactPresenceUpdated(ContactPresenceDataCore contactPresenceUpdated) {
        LOGGER.debug("Update received for: " + contactPresenceUpdated.getContactURI()); //$NON-NLS-1$

        ContactDataCore contact = null;

        contact = contactsCacheDao.getContactByUri(contactPresenceUpdated.getContactURI());

        if (contact == null) {
            LOGGER.error("A contact with a URI of " + contactPresenceUpdated.getContactURI() + " was not found"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        } else {
            LOGGER.debug("Found contact " + contact.getContactID() + " to match presence update for " + contactPresenceUpdated.getContactURI()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        contactPresenceUpdated.setContactID(contact.getContactID());

        Set<ContactPresenceDataCore> contactsPresence = new HashSet<ContactPresenceDataCore>();
        contactsPresence.add(contactPresenceUpdated);

        boolean offlineToOffline = false;
        boolean offlineToOnline = false;
        // The offline check and the presence replacement happen under one lock.
        // sendOnPresenceUpdatedForAllContacts holds the same lock, so a full presence snapshot
        // never interleaves with a single update.
        synchronized (presenceLock) { // Synchronize on the presence lock while reading and replacing the presence state

            // Check whether the new presence state is the same as the old presence state, if so do nothing
            offlineToOffline = checkOffline(contact.getPresenceDataCore()) && checkOffline(contactPresenceUpdated.getPresenceData());
            // An offline-to-offline transition sends nothing to the client, but the new presence
            // is still stored below.
            if (!offlineToOffline) {
                // Presence update to send to the client
                callback.onContactPresencesUpdated(contactsPresence);
            } else {
                LOGGER.debug(contactPresenceUpdated.getContactURI() + " is transitioning from offline to offline. No presence update required."); //$NON-NLS-1$
            }

            // Both checks read the contact's old presence, so they must run before
            // setPresenceDataCore replaces it.
            offlineToOnline = checkOffline(contact.getPresenceDataCore()) && !checkOffline(contactPresenceUpdated.getPresenceData());

            // Set the contact's new presence state
            contact.setPresenceDataCore(contactPresenceUpdated.getPresenceData());
        }

        // let's process the Preferred Number Type if any
        boolean preferredNumberChange = processPreferredNumberType(contact, contactPresenceUpdated.getPresenceData().isPreferredPhoneTypeSet(),
                contactPresenceUpdated.getPresenceData().getPreferredPhoneType());

        // Preferred number change, presence transition or pending entity caps change
        if (preferredNumberChange || offlineToOnline || contact.getCapabilities().isUpdatePending()) {
            // A capability change held as pending while the contact was offline is delivered here
            // on the next presence update. The pending flag is then cleared.
            LOGGER.debug("Sending contact update for " + contact.getSource() + " contact, Offline->Online=" + //$NON-NLS-1$ //$NON-NLS-2$
                    offlineToOnline + ", update pending=" + contact.getCapabilities().isUpdatePending() + ", preferredNumberChange=" + preferredNumberChange); //$NON-NLS-1$ //$NON-NLS-2$
            callback.onContactUpdated(contact);
            contact.getCapabilities().setUpdatePending(false);
        }
    }

    /**
     * Applies a preferred phone type received with presence. Returns true only when the stored
     * type changes. Nothing changes when preferredPhoneTypeSet is false, and a new phone number
     * under an unchanged type also returns false.
     */
    private boolean processPreferredNumberType(ContactDataCore contact, boolean preferredPhoneTypeSet, String preferredPhoneNumberType) {
        boolean sendContactUpdate = false;
        if (preferredPhoneTypeSet) {
            PreferredNumberCoreType phoneType = PreferredNumberCoreType.NOT_SET;
            if (StringUtils.isNotBlank(preferredPhoneNumberType)) {
                try {
                    // valueOf is case-sensitive and throws on an unknown name. The type then stays
                    // NOT_SET, and the final else branch clears the preference. For example,
                    // "business" ends as NOT_SET, while "BUSINESS" selects the business phone.
                    phoneType = PreferredNumberCoreType.valueOf(preferredPhoneNumberType);
                } catch (IllegalArgumentException ex) {
                    LOGGER.debug(new StringBuilder().append("Preferred number type ").append(preferredPhoneNumberType).append(" is illegal. ").append("Exception: ").append(ex).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
            if (StringUtils.isBlank(preferredPhoneNumberType)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.NOT_SET)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.NOT_SET);
                    sendContactUpdate = true;
                }
            } else if (phoneType.equals(PreferredNumberCoreType.BUSINESS)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.BUSINESS)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.BUSINESS);
                    // For BUSINESS, HOME, MOBILE and OTHER, the preferred number is copied from
                    // the matching phone field. UNKNOWN and NOT_SET change only the type and leave
                    // the stored number as it is.
                    contact.getPreferredNumber().setNumber(contact.getBusinessPhone());
                    sendContactUpdate = true;
                }
            } else if (phoneType.equals(PreferredNumberCoreType.HOME)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.HOME)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.HOME);
                    contact.getPreferredNumber().setNumber(contact.getHomePhone());
                    sendContactUpdate = true;
                }
            } else if (phoneType.equals(PreferredNumberCoreType.MOBILE)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.MOBILE)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.MOBILE);
                    contact.getPreferredNumber().setNumber(contact.getMobilePhone());
                    sendContactUpdate = true;
                }
            } else if (phoneType.equals(PreferredNumberCoreType.OTHER)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.OTHER)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.OTHER);
                    contact.getPreferredNumber().setNumber(contact.getOtherPhone());
                    sendContactUpdate = true;
                }
            } else if (phoneType.equals(PreferredNumberCoreType.UNKNOWN)) {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.UNKNOWN)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.UNKNOWN);
                    sendContactUpdate = true;
                }
            } else {
                if (!contact.getPreferredNumber().getType().equals(PreferredNumberCoreType.NOT_SET)) {
                    contact.getPreferredNumber().setType(PreferredNumberCoreType.NOT_SET);
                    sendContactUpdate = true;
                }
            }
        }
        LOGGER.debug("Received update for preferredPhoneNumberType: " + preferredPhoneNumberType + " for " + contact.getContactID()); //$NON-NLS-1$ //$NON-NLS-2$

        return sendContactUpdate;
    }

    /**
     * Re-set the contact list if it already exists.
     */
    public void resetContactList() {
        clearContactList();
        // Clearing the list and then dropping the reference lets onContactListCreated accept a new
        // list.
        contactList = null;
    }

    /**
     * called when the contact list is populated for the first time from the base contact list obtained from contact service administration
     *
     * @param contactList
     *            list of contacts
     * @param personalContactList
     *            personal contact list
     * @param personalContactData
     *            personal contact data
     */
    public void onContactListCreated(ContactListCore contactList, ContactListCore personalContactList, Set<ContactDataCore> personalContactData) {
        // Order matters here. The cache update and its onContactsUpdated come first, then
        // onGroupsAdded for all groups, then one onContactsAddedToGroup per group, so the client
        // knows each group before it receives the group's members.
        LOGGER.debug("Entering onContactListCreated."); //$NON-NLS-1$

        // A null list is ignored, and only the first non-null list is accepted. The client already
        // holds that first list, so resetContactList must run before another list can take its
        // place.
        if (contactList == null) {
            LOGGER.warn("Contact List is null"); //$NON-NLS-1$
            return;
        }

        if (this.contactList != null) {
            // We have already funneled a contact list to the UI.
            // We cannot propagate a new contact list to the UI.
            LOGGER.warn("Contact List is already created."); //$NON-NLS-1$
            return;
        }

        // Update the contact list with personal data information
        if (personalContactData != null) {
            // Personal data is applied before the merge. It therefore fills in only contacts that
            // came from the administration list, not the personal contacts merged in next.
            updateContactListWithPersonalData(contactList, personalContactData);
        }

        // Attempt to merge the personal contact list
        if (personalContactList != null) {
            mergeContactListWithPersonalList(contactList, personalContactList);
        }

        // Set the master contact list to the passed-in contact list.
        this.contactList = contactList;
        LOGGER.debug("onContactListCreated \nContactListCore: " + this.contactList); //$NON-NLS-1$
        // This call matters for its side effect. It may make an existing group the default or add
        // a new default group, and that happens before the groups are sent to the client.
        getDefaultGroup();

        // Update contact cache, base contact list (method also sends onContactsUpdated)
        addContactListContactsToCache(contactList.getContacts());

        // Send initial contact list to clients
        sendInitialContactListSummaryToClients();

        // Send contact summary information to clients
        sendContactSummariesToClient();

        LOGGER.debug("Exiting onContactListCreated \nContactListCore: " + this.contactList); //$NON-NLS-1$
    }

    /**
     * return default group name if set, get default group name from CUP cache and set it in CDS
     *
     * @return default group name, or an empty string if none is known
     */
    public String getDefaultGroup() {
        // Returns the name of a group already flagged default, if there is one. Otherwise the name
        // stored on the presence service under cupPreferredDefaultGroup wins. Failing that, the
        // contact service's preferred name is used and also saved there. Returns an empty string,
        // never null, when no list exists or no name is found.
        String defaultGroup = new String();

        if (contactList != null) {
            for (ContactGroupCore group : contactList.getGroups()) {
                if (group.isDefault()) {
                    return group.getName();
                }
            }

            String preferredDefaultGroupName = null;
            if (contactService.getPresenceService() != null && StringUtils.isNotBlank(contactService.getPresenceService().getCustomUserConfigSetting("cupPreferredDefaultGroup"))) { //$NON-NLS-1$
                preferredDefaultGroupName = contactService.getPresenceService().getCustomUserConfigSetting("cupPreferredDefaultGroup"); //$NON-NLS-1$
            } else if (contactService != null && contactService.getPresenceService() != null && StringUtils.isNotBlank(contactService.getPreferredDefaultGroupName())) {
                preferredDefaultGroupName = contactService.getPreferredDefaultGroupName();
                // Saving the name here means later calls take the first branch and read it back
                // from the presence service.
                contactService.getPresenceService().saveCustomUserConfigSetting("cupPreferredDefaultGroup", preferredDefaultGroupName); //$NON-NLS-1$
            } else {
                LOGGER.warn("The default group name has not been set by the client and was not set on CUP"); //$NON-NLS-1$
            }

            if (StringUtils.isNotBlank(preferredDefaultGroupName)) {
                LOGGER.debug("getCustomUserConfigSetting, preferredDefaultGroupName is " + preferredDefaultGroupName); //$NON-NLS-1$
                // Make sure we have a group of this name available in the return contacts.
                for (ContactGroupCore group : contactList.getGroups()) {
                    // A group with that exact name becomes the list's default group. If none
                    // exists, a new group flagged default is added, so calling this method can
                    // grow the group list.
                    if (group.getName().equals(preferredDefaultGroupName)) {
                        contactList.setDefaultGroup(group);
                        return preferredDefaultGroupName;
                    }
                }

                // Preferred default group does not exist, create it
                ContactGroupCore newGroup = new ContactGroupCore();
                newGroup = new ContactGroupCore(preferredDefaultGroupName);
                newGroup.setDefault(true);
                contactList.getGroups().add(newGroup);
                return preferredDefaultGroupName;
            }
        }
        return defaultGroup;
    }

    /**
     * Updates the preferred default group name in the contact service.
     *
     * @param clientIdCore
     *            Client ID
     * @param preferredDefaultGroupName
     *            Name of the Preferred default group to be set
     */
    public void setPreferredDefaultGroupName(ClientID clientIdCore, String preferredDefaultGroupName) {
        contactService.updatePreferredDefaultGroupName(preferredDefaultGroupName);
    }

    /**
     * Adjust the pre-existing master contact list with the provided personal (group and data)
     *
     * @param masterContactList
     *            the master contact list
     * @param personalContactList
     *            the personal contact list
     */
    private void mergeContactListWithPersonalList(ContactListCore masterContactList, ContactListCore personalContactList) {

        LOGGER.debug("Entering mergeContactListWithPersonalList"); //$NON-NLS-1$
        // Process Groups - ensure all personal groups existed, if they do copy personal contacts, if no group create group and copy personal contacts into that
        for (ContactGroupCore personalContactGroup : personalContactList.getGroups()) {
            // Groups are matched by exact, null-safe name comparison. A personal group with no
            // match is added to the master list as the same object.
            ContactGroupCore groupCore = getGroupFromGroupName(masterContactList, personalContactGroup.getName());
            // Found a personal group that is different than any master contact list group
            if (groupCore == null) {
                groupCore = personalContactGroup;
                masterContactList.getGroups().add(groupCore);
            }
            // Copy the personal contact to the new group
            for (String personalContactId : personalContactGroup.getContactIds()) {
                groupCore.getContactIds().add(personalContactId);
            }
        }

        // Process Personal Data - add all personal contacts
        for (ContactDataCore contacts : personalContactList.getContacts()) {
            // Every personal contact is added to the master contacts, whether or not a group
            // refers to it.
            masterContactList.getContacts().add(contacts);
        }
        LOGGER.debug("Exiting mergeContactListWithPersonalList"); //$NON-NLS-1$
    }

    private void updateContactListWithPersonalData(ContactListCore masterContactList, Set<ContactDataCore> personalContactsData) {
        LOGGER.debug("Entering updateContactListWithPersonalData personalContactsData.size:" + personalContactsData.size()); //$NON-NLS-1$

        // Compare all personal data contact data with the one in the ContactList from
        // contact service administration
        for (ContactDataCore personalDataContact : personalContactsData) {
            for (ContactDataCore contact : masterContactList.getContacts()) {
                // Matching uses the full URI string and ignores case, so every contact in both
                // collections must have a non-null URI. All master contacts with that URI are
                // updated, not just the first.
                if (contact.getUri().toString().equalsIgnoreCase(personalDataContact.getUri().toString())) {
                    // Only empty fields are filled from the personal data, with no dial rules. The
                    // additional personal data is then replaced outright.
                    ContactDataUpdater.updateContactByFillingEmptyData(contact, personalDataContact, null, ""); //$NON-NLS-1$
                    contact.setAdditionalPersonalData(personalDataContact.getAdditionalPersonalData());
                }
            }
        }
        LOGGER.debug("Exiting updateContactListWithPersonalData"); //$NON-NLS-1$
    }

    protected void sendInitialContactListSummaryToClients() {
        callback.onGroupsAdded(getContactList().getGroups());
    }

    protected void sendContactSummariesToClient() {
        for (ContactGroupCore group : getContactList().getGroups()) {
            Set<ContactDataCore> contactsInGroup = getContactsInGroup(group);
            // go through these and check for a cache photo and set the location
            ContactPhotoCacheManager.checkForCachedPhotos(contactsInGroup);
            // now let's pass the contacts with their cached photos back to the UI
            callback.onContactsAddedToGroup(group.getGroupId(), contactsInGroup);
        }
    }

    /**
     * Gets the group from the contact list based on the group name.
     *
     * @param contactList
     *            the contact list
     * @param name
     *            the name
     * @return the group from group name, or null if not found
     */
    protected ContactGroupCore getGroupFromGroupName(ContactListCore contactList, String name) {
        for (ContactGroupCore iterGroup : contactList.getGroups()) {
            if (StringUtils.equals(iterGroup.getName(), name)) {
                return iterGroup;
            }
        }
        return null;
    }

    /**
     * Check if group contains contact id.
     *
     * @param contactGroup
     *            the contact group
     * @param contactid
     *            the contactid
     * @return true, if successful
     */
    protected boolean checkGroupContainsContact(ContactGroupCore contactGroup, String contactid) {
        for (String id : contactGroup.getContactIds()) {
            if (StringUtils.equals(id, contactid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * send current presence status of all contacts in contact cache.
     */
    public void sendOnPresenceUpdatedForAllContacts() {
        LOGGER.debug("entering sendOnPresenceUpdatedForAllContacts"); //$NON-NLS-1$
        Set<ContactPresenceDataCore> contactsPresence = new HashSet<ContactPresenceDataCore>();
        Collection<ContactDataCore> contacts = contactsCacheDao.getContactsCacheCopy();
        synchronized (presenceLock) {
            for (ContactDataCore contact : contacts) {
                PresenceDataCore pres = contact.getPresenceDataCore();
                // Only include non-default presence, and only if not personal contact.
                if (pres != null && contact.getType() != ContactType.PERSONAL && !PresenceDataCore.isDefault(contact.getPresenceDataCore())) {
                    // Personal contacts and contacts with default presence are left out. Nothing
                    // is sent if no contact qualifies.
                    ContactPresenceDataCore contactPresence = new ContactPresenceDataCore(contact.getPresenceDataCore(), contact.getUri());
                    contactPresence.setContactID(contact.getContactID());
                    contactsPresence.add(contactPresence);
                    LOGGER.debug("adding : " + contact.getUriSchemeSpecificPart() + " : " + contact.getPresenceDataCore().getPresenceState()+" : "+contact.getContactID()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
            if (contactsPresence.size() > 0) {
                callback.onContactPresencesUpdated(contactsPresence);
            } else {
                LOGGER.debug("No contacts to send presence update for"); //$NON-NLS-1$
            }
        }
        LOGGER.debug("exiting sendOnPresenceUpdatedForAllContacts"); //$NON-NLS-1$
    }

    /**
     * Processes contact updates - nickname, add/remove group, subscription pending state. The contact is retrieved from the cache by URI.
     *
     * @param uri
     *            the uri
     * @param groups
     *            List of groups that the contact belongs to
     * @param isSubscriptionPending
     *            Boolean value for subscription pending
     * @param nickName
     *            new nickname to be set
     */
    public void onContactUpdated(URI uri, List<String> groups, boolean isSubscriptionPending, String nickName) {
        LOGGER.debug("Entering onContactUpdated \nContactListCore BEFORE onContactUpdated: " + getContactList()); //$NON-NLS-1$
        LOGGER.debug("uri: " + uri + " isSubscriptionPending:" + isSubscriptionPending); //$NON-NLS-1$ //$NON-NLS-2$

        ContactDataCore contactUpdated = contactsCacheDao.getContactByUri(uri);

        if (contactUpdated == null) {
            LOGGER.warn("Received an onContactUpdated for a uri that does not exist in the contact cache."); //$NON-NLS-1$
            return;
        }

        // A null nickname means no change. onContactUpdated goes out only when the value actually
        // differs.
        if ((nickName != null) && (!StringUtils.equals(contactUpdated.getNickname(), nickName))) {
            contactUpdated.setNickname(nickName);
            callback.onContactUpdated(contactUpdated);
        }

        // Set the subscription pending state and send a presence update if the state changed
        if (isSubscriptionPending && contactUpdated.getPresenceDataCore() == null) {
            // A pending subscription needs a presence object to carry the flag, so one is created.
            // With no pending subscription and no presence, nothing is created.
            contactUpdated.setPresenceDataCore(new PresenceDataCore());
        }

        // Ad hoc presence is left alone. A presence update is sent only when the pending flag
        // actually changes.
        if (contactUpdated.getPresenceDataCore() != null && !contactUpdated.getPresenceDataCore().isAdhocPresence()
                && contactUpdated.getPresenceDataCore().isSubscriptionPending() != isSubscriptionPending) {
            contactUpdated.getPresenceDataCore().setSubscriptionPending(isSubscriptionPending);
            ContactPresenceDataCore contactPresenceUpdated = new ContactPresenceDataCore(contactUpdated.getPresenceDataCore(), contactUpdated.getUri());
            contactPresenceUpdated.setContactID(contactUpdated.getContactID());
            Set<ContactPresenceDataCore> contactsPresence = new HashSet<ContactPresenceDataCore>();
            contactsPresence.add(contactPresenceUpdated);

            callback.onContactPresencesUpdated(contactsPresence);
        }

        // Get a list of all of the groups that the contact is added to that we know about
        List<ContactGroupCore> groupsContactIsAMemberOf = getGroupsContactIsMemberOf(contactUpdated.getContactID());

        // Check these groups to see if they are in the contact update groups
        // if not send onContactsRemovedFromGroup
        for (ContactGroupCore group : groupsContactIsAMemberOf) {
            LOGGER.debug(" Processing CSF Group: " + group); //$NON-NLS-1$
            // Membership is matched by group name. The contact leaves every group whose name is
            // absent from groups, so an empty list removes it from all known groups. groups must
            // not be null.
            if (!groups.contains(group.getName())) {
                LOGGER.debug("Contact:" + contactUpdated.getContactID() + " has being removed from " + group.getName()); //$NON-NLS-1$ //$NON-NLS-2$
                group.getContactIds().remove(contactUpdated.getContactID());
                sendOnContactsRemovedFromGroupNotification(group.getGroupId(), contactUpdated);
            }
        }

        // Check these groups to see if they are NOT in the cached groups
        for (String group : groups) {
            // The group name is known, is the contact part of that group?
            LOGGER.debug(" Processing XMPP Group: " + group); //$NON-NLS-1$
            ContactGroupCore existingGroup = getGroupFromGroupName(getContactList(), group);
            if (existingGroup != null) {
                // Group already exists in global list, is the contact part of that group?
                if (existingGroup.getContactIds().contains(contactUpdated.getContactID())) {
                    LOGGER.debug("ContactId:" + contactUpdated.getContactID() + " already part of group " + existingGroup.getGroupId() + ", no notifications will be send."); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    LOGGER.debug("ContactId:" + contactUpdated.getContactID() + " NOT part of group " + existingGroup.getGroupId() + ", onContactAddedToGroup notificaiton will be sent."); //$NON-NLS-1$ //$NON-NLS-2$
                    existingGroup.getContactIds().add(contactUpdated.getContactID());
                    contactList.getContacts().add(contactUpdated);
                    sendOnContactsAddedToGroupNotification(existingGroup.getGroupId(), contactUpdated);
                }
            } else {
                // Contact was being added to a group that is not known by this client.
                // If this group name is the default group name then add the contact to the default group
                // otherwise create this group and add the user to the created group.
                LOGGER.debug("Group does not exist '" + group + "' sending two notifications."); //$NON-NLS-1$ //$NON-NLS-2$
                // For an unknown name other than the default group name, the new group is added to
                // the list. For the default group name, an existing group with that name is reused
                // if found, and the group used is flagged default. getDefaultGroup is called for
                // the comparison and may itself add a group.
                existingGroup = new ContactGroupCore(group);

                if (getDefaultGroup() != null && !getDefaultGroup().equals(existingGroup.getName())) {
                    getContactList().getGroups().add(existingGroup);
                    existingGroup.getContactIds().add(contactUpdated.getContactID());
                    contactList.getContacts().add(contactUpdated);
                } else {
                    Iterator<ContactGroupCore> iterator = contactList.getGroups().iterator();
                    ContactGroupCore groupCore = null;
                    while (iterator.hasNext()) {
                        groupCore = iterator.next();
                        if (groupCore.getName().equals(existingGroup.getName())) {
                            existingGroup = groupCore;
                        }
                    }
                    existingGroup.getContactIds().add(contactUpdated.getContactID());
                    existingGroup.setDefault(true);
                    LOGGER.debug("Setting a new default group as previous default group was renamed. " + existingGroup.toString()); //$NON-NLS-1$
                }

                sendOnGroupsAddedNotification(existingGroup);
                sendOnContactsAddedToGroupNotification(existingGroup.getGroupId(), contactUpdated);
            }
        }
        LOGGER.debug("Exiting onContactUpdated \nContactListCore AFTER onContactUpdated: " + getContactList()); //$NON-NLS-1$
    }

    private void sendOnGroupsAddedNotification(ContactGroupCore existingGroup) {
        Set<ContactGroupCore> groupsToSendToClient = new HashSet<ContactGroupCore>();
        groupsToSendToClient.add(existingGroup);
        callback.onGroupsAdded(groupsToSendToClient);
    }

    private void sendOnContactsAddedToGroupNotification(String groupId, ContactDataCore contactUpdated) {
        Set<ContactDataCore> contactsToSendToClient = new HashSet<ContactDataCore>();
        contactsToSendToClient.add(contactUpdated);
        callback.onContactsAddedToGroup(groupId, contactsToSendToClient);
    }

    private void sendOnContactsRemovedFromGroupNotification(String groupId, ContactDataCore contactRemoved) {
        Set<ContactDataCore> contacts = new HashSet<ContactDataCore>();
        contacts.add(contactRemoved);
        callback.onContactsRemovedFromGroup(groupId, contacts);
    }

    private List<ContactGroupCore> getGroupsContactIsMemberOf(String contactID) {
        List<ContactGroupCore> groupsContactIsAMemberOf = new ArrayList<ContactGroupCore>();

        // Iterate through all the groups for the contact
        Iterator<ContactGroupCore> iterator = getContactList().getGroups().iterator();
        ContactGroupCore groupCore = null;
        while (iterator.hasNext()) {
            groupCore = iterator.next();
            if (groupCore.getContactIds().contains(contactID)) {
                groupsContactIsAMemberOf.add(groupCore);
                LOGGER.debug("Prior to this update contact is a member of group: " + groupCore.getName() + ". groupId: " + groupCore.getGroupId()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }

        return groupsContactIsAMemberOf;
    }

    /**
     * Updates last-received capabilities for the given contact resource. If the client-actionable capabilities changed, sends
     * onContactUpdated while the contact is online, otherwise marks the update as pending until the next presence update.
     *
     * @param uriResource
     *            Resource of the contact
     * @param caps
     *            the caps
     */
    public void updateContactEntityCapabilities(URI uriResource, Set<EntityCaps> caps) {

        LOGGER.debug("Entity caps update for: " + uriResource + ": " + caps); //$NON-NLS-1$ //$NON-NLS-2$
        // Everything after the first '/' is dropped so the cache can be searched by the bare URI.
        String bareUri = getBareAddress(uriResource);

        if (StringUtils.isBlank(bareUri)) {

            // can't update entity capabilities without a URI
            LOGGER.warn("Cannot update entity capabilities, invalid URI"); //$NON-NLS-1$
            return;
        }

        ContactDataCore contact = null;

        contact = contactsCacheDao.getContactByUri(URIUtils.buildURI(bareUri));

        if (contact == null) {
            LOGGER.debug("Contact with URI: " + bareUri + " not found in contact cache"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        Set<EntityCaps> before = getClientActionableEntityCaps(contact.getCapabilities());
        // Null caps means the resource went away, so its capabilities are removed rather than
        // replaced.
        if (caps == null) {
            LOGGER.debug("Removing contact caps for resource: " + uriResource + " on contact: " + contact.getContactID()); //$NON-NLS-1$ //$NON-NLS-2$
            contact.getCapabilities().removeResource(uriResource);
        } else {
            contact.getCapabilities().addResource(uriResource, caps);
        }

        // If there was no change in client-actionable caps, no need to proceed further
        if (before.equals(getClientActionableEntityCaps(contact.getCapabilities()))) {
            // Only the client-actionable subset is compared, so changes to other capabilities
            // never reach the client.
            LOGGER.debug("No change in client-actionable contact capabilities for " + contact.getContactID() + ", not sending update to client. "); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }

        // While offline, do not send the update to client; mark it as pending
        if (checkOffline(contact.getPresenceDataCore())) {
            LOGGER.debug("Contact caps for: " + contact.getContactID() + " have been updated, pending a presence update"); //$NON-NLS-1$ //$NON-NLS-2$
            // While the contact's presence is the default, treated as offline, the update is held
            // back. onContactPresenceUpdated sends it on the next presence update and clears the
            // flag.
            contact.getCapabilities().setUpdatePending(true);
        } else {
            // Contact is online and an important capability has changed, send update to client
            // and reset the update pending state
            LOGGER.debug("Sending onContactUpdated for Entity Caps change."); //$NON-NLS-1$
            contact.getCapabilities().setUpdatePending(false);
            callback.onContactUpdated(contact);
        }
    }

    private boolean checkOffline(PresenceDataCore presence) {
        // The default presence state counts as offline throughout this class.
        return PresenceDataCore.isDefault(presence);
    }

    private Set<EntityCaps> getClientActionableEntityCaps(ContactCapabilitiesDataCore cap) {
        Set<EntityCaps> actionable = new HashSet<>();
        for (EntityCaps ac : EntityCaps.getClientActionableEntityCapabilities()) {
            // A non-null result from hasCapability means the capability is present.
            if (cap.hasCapability(ac) != null) {
                actionable.add(ac);
            }
        }
        return actionable;
    }

    /**
     * Gets the bare address.
     *
     * @param uriResource
     *            the uri resource
     * @return the bare address
     */
    private String getBareAddress(URI uriResource) {
        // Null in gives null out. The caller treats both null and blank as invalid.
        if (uriResource == null) {
            return null;
        }

        String uriStr = URIUtils.toUnescapedString(uriResource);
        // For "name/res" the result is "name". For "/res" it is an empty string, which the caller
        // rejects as blank. A string with no '/' is returned whole.
        int charPosition = uriStr.indexOf("/"); // Trim off the resource (everything after the '/') //$NON-NLS-1$
        if (charPosition > 0) {
            return uriStr.substring(0, charPosition);
        } else if (charPosition == 0) {
            return ""; // bad uri. return blank string. //$NON-NLS-1$
        }

        return uriStr; // orignal URI given does not include a "/". nothing to trim.
    }

    /**
     * Sets the callback.
     *
     * @param callback
     *            Callback to Contact Service communicator
     */
    protected void setCallback(ContactServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the contact list.
     */
    public synchronized void clear() {
        // This holds the same monitor as addContactListContactsToCache, so the two never run at
        // the same time. clearContactList does the same clearing without the lock.
        if (contactList != null) {
            contactList.clear();
        }
    }
}
