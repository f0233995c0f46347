package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Methods for matching contacts to phone numbers.
 * 
 */
class ContactsPhoneNumberMatcher {

	private static final Logger LOGGER = Logger
			.getLogger("ContactLdapProvider");

	/**
	 * Filter a list of contacts into those matched to a number.
	 * 
	 * @param phoneNumber The phone number.
	 * @param contacts The contacts list.
	 * @param filterOnExactMatch True if false matches should be removed.
	 * @return The filtered list of contacts.
	 */
	static synchronized List<ContactDataCore> sortContactsThatMatchPhoneNumber(
			String phoneNumber, List<ContactDataCore> contacts, boolean filterOnExactMatch) {

		// filter out invalid contacts lists
		if (contacts == null) {
			// A null input gives an empty list rather than null, so callers can iterate without
			// checking.
			return new LinkedList<ContactDataCore>();
		}

		// contact search results sorted by phone number field where they match
		List<ContactDataCore> businessPhoneMatches = Collections
				.synchronizedList(new LinkedList<ContactDataCore>());
		List<ContactDataCore> homePhoneMatches = Collections
				.synchronizedList(new LinkedList<ContactDataCore>());
		List<ContactDataCore> mobilePhoneMatches = Collections
				.synchronizedList(new LinkedList<ContactDataCore>());
		List<ContactDataCore> otherPhoneMatches = Collections
				.synchronizedList(new LinkedList<ContactDataCore>());
		List<ContactDataCore> results = Collections
				.synchronizedList(new LinkedList<ContactDataCore>());

		// for each of the contacts in the search results
		for (ContactDataCore c : contacts) {

			// checking for exact phone number match
			if (ContactPhoneNumberChecker.isBusinessPhoneNumberOwnedByContact(c, phoneNumber)) {
				LOGGER.debug("Confirmed good match: " + c + " based on businessPhone");
				businessPhoneMatches.add(c);
				continue;
			} else if (ContactPhoneNumberChecker.isHomePhoneNumberOwnedByContact(c, phoneNumber)) {
				LOGGER.debug("Confirmed good match: " + c + " based on homePhone");
				homePhoneMatches.add(c);
				continue;
			} else if (ContactPhoneNumberChecker.isMobilePhoneNumberOwnedByContact(c, phoneNumber)) {
				LOGGER.debug("Confirmed good match: " + c + " based on mobilePhone");
				mobilePhoneMatches.add(c);
				continue;
			} else if (ContactPhoneNumberChecker.isOtherPhoneNumberOwnedByContact(c, phoneNumber)) {
				LOGGER.debug("Confirmed good match: " + c + " based on otherPhone");
				otherPhoneMatches.add(c);
				continue;
			}
			// if we are not filtering (therefore false positives are ok)
			else if (filterOnExactMatch == false) {
				// When not filtering, non-matching contacts share the other-phone bucket. They
				// come after other-phone matches only where they appear after them in the input.
				LOGGER.debug("adding contact without filtering on exact match: " + c);
				otherPhoneMatches.add(c);
				continue;
			}
			
			// When filtering, a contact whose stored numbers all fail to match is dropped.
			LOGGER.debug("Filtering false match: " + c);
		}

		// the results will be a combination of all the various phone match
		// results
		// ordered based on the matched attribute
		synchronized (results) {
			// The bucket order sets result priority: business matches first, then home, mobile and
			// other. Input order is kept within each bucket.
			results.addAll(businessPhoneMatches);
			results.addAll(homePhoneMatches);
			results.addAll(mobilePhoneMatches);
			results.addAll(otherPhoneMatches);
		}

		LOGGER.debug("Returning " + results.size() + " matches: " + results);

		// return the results
		return results;
	}

}
