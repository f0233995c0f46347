package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.util.Set;

/**
 * A contact search rule defines the rules for searching for contacts for a given search string and max number of results.
 *
 */
public interface ContactSearchRule {

    /**
     * Gets all the contacts matching a rule.
     * @param isCacheOnly determines if only a cache lookup is to be done or if a lookup against the directory is to be performed.
     *                    true - do a cache only lookup and do not do a lookup against any directory
     *                    false - do a lookup against any directory
     * @return a set of contacts, null if none found.
     */
    Set<ContactDataCore> getContacts(boolean isCacheOnly);

}
