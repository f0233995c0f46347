package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationNotSupportedException;
import com.cisco.uc.core.provider.common.ldap.LdapConfigurationException;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Helper class to interact with the LDAP DAO
 * while handling the various ways it might fail.
 */
class LdapSearchHelper {
    private static final Logger LOGGER = Logger.getLogger("ContactService");

	/**
	 * Used to look up contacts that match a given search string
	 * from the LDAP repository.
	 */
	static synchronized Set<ContactDataCore> getSearchMatchesForDirectoryContacts(
			int upperLimit, String searchString, ContactDAO ldapDao, LdapExceptionHandler ldapExceptionHandler)
					throws LdapAuthenticationException {
		LOGGER.debug("Searching LDAP for " + upperLimit + " contacts that match search string '" + searchString + "'");

		Set<ContactDataCore> resultSet = new HashSet<>();

		try {
        	// Results go into a new HashSet, so duplicates by equals collapse.
        	resultSet.addAll(ldapDao.getContactsThatMatchSearchString(searchString, upperLimit));
        } catch (LdapConfigurationException e) {
	        ldapExceptionHandler.handleConfigurationException(e);
		} catch (LdapAuthenticationException e) {
            ldapExceptionHandler.handleAuthenticationException(e);
            throw e;
		} catch (LdapAuthenticationNotSupportedException e) {
	        ldapExceptionHandler.handleAuthenticationNotSupportedException(e);
		} catch (LdapException e) {
	        ldapExceptionHandler.handleGenericLdapException(e);
		} catch (Exception e) {
	        // While this shouldn't happen as long as the LDAP DAO layer is operating properly, we will catch all Exceptions just in case.
	        // If something goes wrong here, the capabilities / callback manager will not be updated.
	        LOGGER.error("Caught unexpected exception. " + e.getMessage());
	        e.printStackTrace();
	    } catch (Throwable t) {
	        // While this shouldn't happen as long as the LDAP DAO layer is operating properly, we will catch all runtime Exceptions just in case.
	        // If something goes wrong here, the capabilities / callback manager will not be updated.
	        LOGGER.error("Caught unexpected runtime exception. " + t.getMessage());
	        t.printStackTrace();
	    }

		// A DAO returning more than upperLimit is cut down, e.g. 12 results with a limit of 10
		// return 10. Which contacts survive depends on HashSet order, and a negative limit yields
		// an empty set.
		if (resultSet.size() > upperLimit) {
			LOGGER.debug("The result set is too large."
					+ " Trimming by " + (resultSet.size() - upperLimit));

			Set<ContactDataCore> contacts = Collections.synchronizedSet(new HashSet<ContactDataCore>());
			LOGGER.debug("result set: " + resultSet.size());
			for (ContactDataCore contact : resultSet) {
				LOGGER.debug("result set: " + resultSet.size() +  "; upperLimit=" + upperLimit);
				if (contacts.size() < upperLimit) {
					contacts.add(contact);
				} else {
					break;
				}
			}
			LOGGER.debug("result set: " + contacts.size());
			return contacts;
		} else {
			LOGGER.debug("result set: " + resultSet.size());
			return resultSet;
		}
	}
}
