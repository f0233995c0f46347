/*
 * Keeps an in-memory contact cache keyed by contact ID and answers lookups against it by URI,
 * display name, ID, phone number, logon name, email address or the contacts' own matches test. The
 * shared state is the single synchronized map in the contacts field. Single-key operations rely on
 * the map's own locking. Every full scan runs inside synchronized (contacts), because iterating a
 * synchronized map's views needs the caller to hold the map's lock. createContactsCache swaps in a
 * new empty map, while clear empties the current one.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This is an implementation of the ContactsCacheDAO that operates on a simple HashMap in memory.
 */
public class InMemoryContactsCacheDAO implements ContactsCacheDAO {
    private static final Logger LOGGER = Logger.getLogger("ContactService");
	private static final int PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES = 3;

    /**
     * Values are stored under contact.getContactID(), so a second contact with the same ID
     * replaces the first on put.
     */
    private Map<String, ContactDataCore> contacts =
        Collections.synchronizedMap(new HashMap<String, ContactDataCore>(500));

	/**
     * This methods searches for a matching contact by the URI.
     * If no matching contact is found, null is returned.
     * The URI is checked with the Contact using the
     * following rules: 1. case-insensitive search on the raw URI. 2. case-insensitive search on the basic(core) part of
     * the URI excluding any parameters.
     */
	@Override
    public ContactDataCore getContactByUri(URI contactUri) {
        LOGGER.info("Looking for Contact with URI '" + contactUri + "'");

		// A null or blank URI returns null without scanning the cache.
		if (contactUri == null || StringUtils.isBlank(contactUri.toString())) {
            return null;
        }

        ContactDataCore contactMatching = null;
		synchronized (contacts) {
        	for (ContactDataCore c : contacts.values()) {

        		if (c.getUri() == null) {
        			continue;
        		}

                // A contact matches on either test: the whole URI string compared ignoring case,
                // or its scheme-specific part compared ignoring case with the raw scheme-specific
                // part of the argument. HashMap iteration order is unspecified, so if several
                // contacts match, which one is returned is not fixed.
                if (c.getUri().toString().equalsIgnoreCase(contactUri.toString()) ||
                    (c.getUriSchemeSpecificPart().equalsIgnoreCase(contactUri.getRawSchemeSpecificPart()))) {
        			contactMatching = c;
                    break;
        		}
	    	}
		}
        return contactMatching;
	}

	@Override
    public ContactDataCore getContactByDisplayName(String displayName) {
        LOGGER.debug("Looking for contact with displayName '" + displayName + "'");

		ContactDataCore matchingContact = null;

		// Blank names return null before the lock is taken. StringUtils.isBlank also covers null.
		if (displayName == null || StringUtils.isBlank(displayName)) {
			return null;
		}

		synchronized (contacts) {
			for (ContactDataCore c : contacts.values()) {
				if (c.getDisplayName() != null && c.getDisplayName().equalsIgnoreCase(displayName)) {
					matchingContact = c;
					break;
				}
			}
		}

		return matchingContact;
	}

	@Override
    public ContactDataCore getContactById(String contactId) {
        LOGGER.debug("Looking for contact with id '" + contactId + "'");

        // A plain key lookup with no scan. It returns null when no contact has this ID.
        return contacts.get(contactId);
    }

	@Override
    public void removeContact(ContactDataCore contact) {
		synchronized (contacts) {
	    	LOGGER.debug(contacts.size() + " contacts in cache Removing Contact:" + contact + ". Count before: " + contacts.size());
			if (contact != null) {
				// Removal is by contact ID, not by object equality, so any cached contact with the
				// same ID is dropped.
				contacts.remove(contact.getContactID());
        }
        LOGGER.debug("Contact count after:" + contacts.size());
    }
	}

	@Override
	public String addContactWithoutDuplicateCheck(ContactDataCore contact) {
		// Returns the empty string for a null contact, whereas addContact returns null in the same
		// case.
		String contactId = "";
		synchronized (contacts) {
			LOGGER.debug("Adding new Contact without comparing with existing contacts in cache:" + contact + ". Count before: " + contacts.size());
			if (contact != null) {
				// overwrite the existing contact with same id
				contacts.put(contact.getContactID(), contact);
				contactId = contact.getContactID();
			}
			LOGGER.debug("Contact count after: " + contacts.size());
		}
		return contactId;
	}

	@Override
	public String addContact(ContactDataCore contact) {
		String contactId = null;
		synchronized (contacts) {
			LOGGER.debug("Adding new Contact:" + contact + ". Count before: " + contacts.size());
			if (contact != null) {
				// contains locks contacts again. Java monitors are reentrant, so this nested lock
				// does not block. Holding the lock across the check and the put keeps another
				// thread from adding a matching contact in between.
				ContactDataCore contactInCache = contains(contact);
				if (contactInCache == null) {
					contacts.put(contact.getContactID(), contact);
					LOGGER.trace("Adding new contact");
					contactId = contact.getContactID();
				} else {
					// When a matching contact is already cached it is kept unchanged, and its ID
					// is returned instead of the new contact's ID.
					contactId = contactInCache.getContactID();
					LOGGER.debug("A matching contact already existed in the cache : " + contactInCache);
					LOGGER.debug("Not updating existing contact in this product version. Returning ID '" + contactId + "'");
				}
			}
			LOGGER.debug("Contact count after: " + contacts.size());
		}
		return contactId;
	}

	@Override
	public void logContactsCache() {
        // The cache is only walked and locked when trace logging is on.
        if (LOGGER.isTraceEnabled()) {
    		LOGGER.trace("---- Contacts Cache ------------------------------------------------");
    		synchronized (contacts) {
    					for (ContactDataCore c : contacts.values()) {
	    			LOGGER.trace(c);
	    			}
			}
    		LOGGER.trace("--------------------------------------------------------------------");
		}
	}

	@Override
	public int getCachedContactsCount() {
		return contacts.size();
	}

	@Override
	public List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) {
		LOGGER.debug("Looking for contact with phone number '" + phoneNumber + "'");
		if (StringUtils.isBlank(phoneNumber)) {
			return new ArrayList<ContactDataCore>();
		}

		return getContactByPhone(phoneNumber);
	}

	@Override
	public void createContactsCache() {
		// Replaces the map reference instead of clearing it. A scan already running keeps
		// iterating, and locking, the old map.
		contacts = Collections.synchronizedMap(new HashMap<String, ContactDataCore>(500));
	}

	@Override
	public Collection<ContactDataCore> getContactsCacheCopy() {
		// The ArrayList constructor calls toArray on the synchronized values view, which takes the
		// map's lock, so the snapshot is consistent. The contact objects themselves are shared
		// with the cache.
		return new ArrayList<ContactDataCore>(contacts.values());
	}

	private List<ContactDataCore> getContactByPhone(String phone) {


		List<ContactDataCore> foundContacts = new ArrayList<ContactDataCore>();
		if (StringUtils.isBlank(phone)) {
			return foundContacts;
		}

		List<ContactDataCore> businessPhoneMatches = new ArrayList<ContactDataCore>();
		List<ContactDataCore> homePhoneMatches = new ArrayList<ContactDataCore>();
		List<ContactDataCore> mobilePhoneMatches = new ArrayList<ContactDataCore>();
		List<ContactDataCore> otherPhoneMatches = new ArrayList<ContactDataCore>();
		List<ContactDataCore> additionalPersonalPhoneMatches = new ArrayList<ContactDataCore>();

		synchronized (contacts) {
			for (ContactDataCore contact : contacts.values()) {

				// Only contacts flagged recent take part in phone lookups.
				if (!contact.isRecent()) {
					continue;
				}

				// Search strings shorter than three characters never match, so a two-digit number
				// returns an empty list.
				if (phone.length() < PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES) {
					continue;
				}

				// Each check passes true, presumably for exact matching. Each contact is put into
				// at most one bucket, the first of business, home, mobile, other, additional
				// personal that matches. For example, a contact matching on both business and
				// mobile numbers appears once, in the business group.
				if (SearchHelper.contactHasBusinessPhoneNumberMatch(contact, phone, true)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("found business phone match with contactID : " + contact.getContactID());
					}
					businessPhoneMatches.add(contact);
					continue;
				}
				if (SearchHelper.contactHasHomePhoneNumberMatch(contact, phone, true)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("found home phone match with contactID : " + contact.getContactID());
					}
					homePhoneMatches.add(contact);
					continue;
				}
				if (SearchHelper.contactHasMobilePhoneNumberMatch(contact, phone, true)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("found mobile phone match with contactID : " + contact.getContactID());
					}
					mobilePhoneMatches.add(contact);
					continue;
				}
				if (SearchHelper.contactHasOtherPhoneNumber(contact, phone, true)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("found other phone match with contactID : " + contact.getContactID());
					}
					otherPhoneMatches.add(contact);
					continue;
				}
				if (SearchHelper.contactHasAdditionalPersonalPhoneNumber(contact, phone, true)) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("found additional personal phone match with contactID : " + contact.getContactID());
					}
					additionalPersonalPhoneMatches.add(contact);
					continue;
				}
			}
		}

		// The buckets are concatenated in priority order, so every business-phone match comes
		// before every home-phone match, and so on.
		foundContacts.addAll(businessPhoneMatches);
		foundContacts.addAll(homePhoneMatches);
		foundContacts.addAll(mobilePhoneMatches);
		foundContacts.addAll(otherPhoneMatches);
		foundContacts.addAll(additionalPersonalPhoneMatches);

        return foundContacts;
    }

    /**
     * Checks for a non-federated user in the cache using userLogonName.
     * @return The matching contact if available in the cache. Else, null.
     */
    @Override
	public ContactDataCore getNonFederatedContactByUserName(String userName) {
		LOGGER.debug("Looking for contact with username '" + userName + "'");

		if (StringUtils.isBlank(userName)) {
			return null;
		}

		ContactDataCore contact = null;

		synchronized (contacts) {

			for (ContactDataCore c : contacts.values()) {
				// Federated contacts are skipped even when their logon name matches, so only the
				// first non-federated match is returned.
				if (c.getUserLogonName().equalsIgnoreCase(userName) &&
						!c.getType().equals(ContactDataCore.ContactType.FEDERATED)) {
					LOGGER.debug("Found user with logon name '" + userName + "'");
					contact = c;
					break;
				}
			}
		}

		if (contact == null) {
			LOGGER.warn("No user found with logon name '" + userName + "'");
		}

		return contact;
		}

	@Override
	public ContactDataCore getMatchingContactFromCache(ContactDataCore contact) {

		if (contact == null) {
			return null;
		}

		synchronized (contacts) {
			for (ContactDataCore c : contacts.values()) {
				// Equality here is whatever ContactDataCore.matches decides. The first matching
				// cached contact in iteration order is returned.
				if (c.matches(contact)) {
					return c;
				}
			}
		}

		return null;
	}

	@Override
	public ContactDataCore contains(ContactDataCore contact) {
		return getMatchingContactFromCache(contact);
		}


	@Override
	public ContactDataCore updateContactDisplayName(String contactId, String displayName) {
		LOGGER.debug("Updating contact '" + contactId + "' display name to '" + displayName + "'");
        // The contactId is turned into a URI and resolved through getContactByUri, not through the
        // ID key. The cached object is then changed in place, so every holder of that reference
        // sees the new name.
        ContactDataCore contact = getContactByUri(URIUtils.buildURI(contactId));
		if (contact != null) {
			contact.setDisplayName(displayName);
		} else {
			LOGGER.warn("Attempt to update display name for a contact that does not exist");
		}
		return contact;
	}

	@Override
    public Set<ContactDataCore> getContactsByEmailAddress(String emailAddress) {

		LOGGER.debug("Looking for contacts with email address '" + emailAddress + "'");

		// A LinkedHashSet keeps the matches in the order the scan found them.
		// StringUtils.equalsIgnoreCase is null-safe, so contacts without an email address simply
		// don't match.
		Set<ContactDataCore> matches = new LinkedHashSet<>();

		if (StringUtils.isBlank(emailAddress)) {
			return matches;
		}

		ContactDataCore contact = null;

		synchronized (contacts) {
			for (ContactDataCore c : contacts.values()) {
				if (StringUtils.equalsIgnoreCase(c.getEmailAddress(), emailAddress)) {
					matches.add(c);
				}
			}
		}

		return matches;
    }

    @Override
    public void clear() {
        LOGGER.info("Clearing the InMemoryContactsCacheDAO.");
        // Empties the current map in place, so any reference to it stays valid.
        this.contacts.clear();
    }

}
