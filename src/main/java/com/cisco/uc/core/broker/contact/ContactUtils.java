package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers shared by the contact classes in this package.
 */
class ContactUtils {

    private static final Logger LOGGER = Logger.getLogger("ContactService");

    public static final String LOCAL_USER_DISPLAY_NAME = "LOCAL_USER_DISPLAY_NAME";

    /**
     * If the size of the input contacts collection is larger than upperLimit, return a new Set that only includes
     * the first upperLimit contacts in the input collection. If not then return the original input contacts.
     * 
     * @param contacts collection of contacts
     * @param upperLimit is the upper limit of size of the returned collection.
     * @return new collection that only has the first upperLimit of the input contacts collection,
     * or the original input contacts if they collection size is smaller than upperLimit.
     */
    static Set<ContactDataCore> trimCollectionSize(Set<ContactDataCore> contacts, int upperLimit) {
        
        // Within the limit the same instance is returned, not a copy. A null set throws
        // NullPointerException.
        if (contacts.size() <= upperLimit) {
            return contacts;
        } else {
        
            // "First" follows the input's iteration order, which a HashSet does not define. The
            // result is always a plain HashSet.
            Set<ContactDataCore> trimmedSet = new HashSet<ContactDataCore>();
            int                  count      = 0;
            
            for (ContactDataCore contact : contacts) {
                // Checked before adding, so exactly upperLimit survive: 5 contacts with limit 3
                // give 3. A limit of 0 or below gives an empty set.
                if (count >= upperLimit) {
                    break;
                }
                trimmedSet.add(contact);
                
                count++;
            }
            
            return trimmedSet;
        }
        
    }

    /**
     * Applies Directory Lookup Dial Rules to a directory number.
     * 
     * @param directoryLookupDialRules Dial Rules to be applied to the directory number: i.e. defines how the
     *                                 directory number should be altered.
     * @param directoryNumber to apply dial rules to
     * 
     * @return new directory number with the Directory Lookup dial rules applied to it, or the number with invalid
     * characters removed if there are no rules, the number is blank, or the rules returned null.
     */
    static String applyDirectoryLookupRules(DirectoryLookupDialRules directoryLookupDialRules, String directoryNumber) {

        // Cleaning comes first, so the rules see only the cleaned number, and the cleaned number
        // is returned whenever the rules do not apply.
        String normalizedDirectoryNumber = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(directoryNumber);

        // Null rules, or a number that is blank after cleaning, skip the rules.
        if (directoryLookupDialRules != null && StringUtils.isNotBlank(normalizedDirectoryNumber)) {

            String output = directoryLookupDialRules.appliesTo(normalizedDirectoryNumber);
            // A null result from appliesTo falls back to the cleaned number.
            if (output != null) {

                StringBuffer logText = new StringBuffer("Directory Lookup Rules applied to: '" + normalizedDirectoryNumber + "'.");
                if (output.equals(normalizedDirectoryNumber)) {
                    logText.append(" No changes applied to number.");
                } else {
                    logText.append(" Changes applied, resulting in: '" + output + "'.");
                }

                LOGGER.trace(logText);

                return output;

            } else {
                LOGGER.trace("Directory Lookup Rules returned null.");
            }

        }

        return normalizedDirectoryNumber;
    }

}
