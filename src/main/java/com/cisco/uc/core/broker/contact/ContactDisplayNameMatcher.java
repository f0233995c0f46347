package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stateless, package-private helper with a single static entry point.
 */
class ContactDisplayNameMatcher {

    private static final Logger LOGGER = Logger.getLogger("ContactService");

    /**
     * Returns the ContactData instance contained in the input list of contacts that
     * is a best match of the specified displayName. The specified displayName does
     * not necessarily have to be an exact match of the returned contact.
     * 
     * A match confidence value is computed for each contact in the specified list
     * using the Levenshtein Distance value between the input displayName and the
     * contact's display name (both compared in upper case).
     * 
     * The Levenshtein Distance value between two strings is the number of character changes
     * necessary to transform one string to another. One character changes is defined
     * as insertions, deletions or substitutions.
     * 
     * The contact with the smallest Levenshtein Distance value is returned as a best
     * match. When two or more contacts have the same smallest Levenshtein Distance
     * value, the contact whose difference string to the displayName is shortest wins;
     * on a further tie the earlier contact in the list is kept.
     * 
     * @param contacts list of contacts of which displayName is a best match for.
     * @param displayName used to search for the best matching contact.
     * @return the best matching contact, the first contact if the list has only one entry or
     *         displayName is blank, or null if the list is null or empty.
     */
    static ContactDataCore getContactThatBestMatchesDisplayName(List<ContactDataCore> contacts, String displayName) {

            LOGGER.debug("start of findBestContactMatch : numContactsInList=[" + (contacts != null ? contacts.size() : null)
                + "] displayName=[" + displayName + "]");


        // Null and empty lists both give null, so callers must handle a null result.
        if (contacts == null || contacts.size() == 0) {

            LOGGER.warn("contacts argument was invalid : contacts=[" + contacts + "]");

            return null;
        }

        // With one candidate no distance is computed. A blank displayName gives nothing to compare
        // against, so the first contact is returned.
        if (contacts.size() == 1 || StringUtils.isBlank(displayName)) {

            LOGGER.trace("only one contact in list or display name blank, contacts.size()=[" + contacts.size()
                    + "], displayName=[" + displayName + "]");

            return contacts.get(0);
        }

        // Upper-casing both sides makes case differences free, so "john smith" against "JOHN
        // SMITH" scores 0. Every contact needs a non-null display name, because
        // getLevenshteinDistance throws IllegalArgumentException on null.
        final String displayNameUpper = StringUtils.upperCase(displayName);

        /*
         * Get first contact and initialize Levenshtein Distance value for this contact
         * and set it as the current match.
         */

        ContactDataCore bestContactMatch = contacts.get(0);
        // The loop visits this first contact again, ties with itself and keeps it, so seeding from
        // it does not change the result.
        int bestCompareValue             = StringUtils.getLevenshteinDistance(displayNameUpper, StringUtils.upperCase(bestContactMatch.getDisplayName()));

        /*
         * In here we compare now the input display name with each of the contact's names, seeing if we're a closer match
         * to the input name.
         */

        for (ContactDataCore contact : contacts) {

            LOGGER.trace("====================");
            LOGGER.trace("looking at contact : " + contact.getDisplayName());

            String contactDisplayName = StringUtils.upperCase(contact.getDisplayName());

            int compareValue = StringUtils.getLevenshteinDistance(displayNameUpper, contactDisplayName);

            LOGGER.trace("compare Value : " + compareValue);

            // Only a strictly smaller distance replaces the current best.
            if (compareValue < bestCompareValue) {

                bestCompareValue = compareValue;
                bestContactMatch = contact;

            } else if (compareValue == bestCompareValue) {

                // difference() returns the tail of the second string from the first mismatch. For
                // input JOHN SMITH, both JON SMITH and JOHN SMITS are distance 1, but their tails
                // are "N SMITH" (7) and "S" (1), so the longer shared prefix wins.
                String difference1_endUpper = StringUtils.difference(displayNameUpper, contactDisplayName);
                String difference2_endUpper = StringUtils.difference(displayNameUpper, StringUtils.upperCase(bestContactMatch.getDisplayName()));

                // Strict comparison keeps the earlier contact when both tails are the same length.
                if (difference1_endUpper.length() < difference2_endUpper.length()) {
                    bestContactMatch = contact;
                }
            }

            LOGGER.trace("bestContactMatch : " + bestContactMatch.getDisplayName());
            LOGGER.trace("bestCompare Value : " + bestCompareValue);

        }

        return bestContactMatch;
    }

}
