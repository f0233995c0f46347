package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class is responsible for searching for a list of contacts in a provided set of contacts, using a search string.
 * The search for the search string is done inside each contacts individual Display Name, Nick Name, First Name,
 * Last Name, User Logon Name or phone number properties.
 */

class ContactsMatchingSearchStringRule implements ContactSearchRule {

    private static final Logger LOGGER = Logger.getLogger("ContactService");
    /**
     * Limits outside 0..201 are replaced by 10 in the constructor. A limit of 0 is accepted and
     * always yields an empty result.
     */
    private static final int MAXIMUM_UPPER_LIMIT = 201;
    private static final int DEFAULT_UPPER_LIMIT = 10;
	private static final int PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES = 3;

	private String searchString;
	private int upperLimit;
	private Collection<ContactDataCore> contacts;
	private boolean includeCachedDirectoryContacts;

	/**
	 * A null collection becomes an empty set and a blank search string is normalised, so
	 * getContacts returns an empty set for either instead of failing.
	 */
	ContactsMatchingSearchStringRule(Collection<ContactDataCore> contacts, String searchString, int upperLimit, boolean includeCachedDirectoryContacts) {


		if (contacts == null) {
			LOGGER.warn("Contacts is null.");
			this.contacts = new HashSet<ContactDataCore>();
		} else {
			this.contacts = contacts;
		}

		if (StringUtils.isBlank(searchString)) {
			LOGGER.warn("Search string is empty.");
			this.searchString = "";
		} else {
			this.searchString = searchString;
		}

		if (upperLimit < 0 || upperLimit > MAXIMUM_UPPER_LIMIT) {
			LOGGER.warn("Upper Limit '"
					+ upperLimit
					+ "' is not valid - resetting to default value of "
					+ DEFAULT_UPPER_LIMIT + ".");

			this.upperLimit = DEFAULT_UPPER_LIMIT;
		} else {
			this.upperLimit = upperLimit;
		}

		this.includeCachedDirectoryContacts = includeCachedDirectoryContacts;
	}


	/**
	 * Search Cached Contacts for matches to a search string.
	 * @return A Set of Contacts that match the Filter
	 */
	@Override
	public Set<ContactDataCore> getContacts(boolean isExactMatchRequired) {

		LOGGER.debug("Getting contacts that match search rule");

		Set<ContactDataCore> resultSet = new HashSet<ContactDataCore>();

		if (contacts == null || contacts.size() == 0) {

			LOGGER.debug("No contacts to search against");

			return resultSet;
		}
		if (StringUtils.isBlank(searchString)) {

			LOGGER.debug("No search string specified");

			return resultSet;
		}

		// The branches form an else-if chain, so each contact is added at most once and the
		// counter drops once per match. After upperLimit matches, later contacts are skipped but
		// still iterated.
		int remainingCapacity = upperLimit;
		SearchHelper searchHelper = new SearchHelper();

		// Which contacts fill the limit depends on the iteration order of the supplied collection.
		for (ContactDataCore c : contacts) {
			// Only recent contacts are searched unless cached directory contacts are included.
			if (c.isRecent() || includeCachedDirectoryContacts) {
				if (remainingCapacity > 0) {
					// Check if the DisplayName of a Contact begins with the search string
					if (c.getDisplayName()
							.toUpperCase()
							.startsWith(searchString.toUpperCase())
							&& StringUtils.isNotBlank(c.getDisplayName())) {
						resultSet.add(c);
						remainingCapacity--;
						// Check if the NickName of a Contact begins with the search string
					} else if ( c.getNickname().toUpperCase().startsWith(searchString.toUpperCase())
							&& StringUtils.isNotBlank(c.getNickname())) {
						resultSet.add(c);
						remainingCapacity--;
						// Match the FirstName field, but remove meta characters before matching.
					} else if (searchHelper.removeNameMetaCharacters(c.getFirstName()).toUpperCase().startsWith(searchHelper.removeNameMetaCharacters(searchString.toUpperCase())) && StringUtils.isNotBlank(c.getFirstName())) {
						resultSet.add(c);
						remainingCapacity--;
						// Match the LastName field, but remove meta characters before matching.
					} else if (searchHelper.removeNameMetaCharacters(c.getLastName()).toUpperCase().startsWith(searchHelper.removeNameMetaCharacters(searchString.toUpperCase())) && StringUtils.isNotBlank(c.getLastName())) {
                        resultSet.add(c);
						remainingCapacity--;
						// Match the User Logon Name field
					} else if (c.getUserLogonName().toUpperCase().startsWith(searchString.toUpperCase()) && StringUtils.isNotBlank(c.getUserLogonName())) {
                        resultSet.add(c);
						remainingCapacity--;
					} else if (searchString.length() >= PHONE_NUMBER_MIN_LENGTH_FOR_SEARCHES &&
							SearchHelper.contactHasPhoneNumberSubstring(c, searchString, isExactMatchRequired)) {
						resultSet.add(c);
						remainingCapacity--;
					} else if (searchHelper.contactMatchesPartialFirstNameLastName(c, searchString.toUpperCase())) { // Match search string (partial or full) against First Name + Last Name
						resultSet.add(c);
						remainingCapacity--;
					}
				}
			}
		}

		LOGGER.debug("Returning a total of " + resultSet.size() + " " + "contacts that match search string '" + searchString + "'");

		return resultSet;
	}
}
