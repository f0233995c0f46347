package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.PhoneDetailsDataCore;

import org.apache.commons.lang.StringUtils;

/**
 * Rewrites a contact's phone numbers in place.
 */
class ContactPhoneNumbersUpdater {


    /**
     * Applies directory lookup dial rules to all of the contact's phone numbers
     * 
     * @param directoryLookupDialRules specifies what rules are to be applied to the
     *                                 contact's phone numbers.
     * @param contact contact whose phone numbers will be updated.
     */
    static void applyDirectoryLookupRules(DirectoryLookupDialRules directoryLookupDialRules, ContactDataCore contact) {

        // The four fixed numbers are always reassigned, even when the rules are null, because the
        // helper still strips invalid characters.
        contact.setBusinessPhone(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, contact.getBusinessPhone()));
        contact.setHomePhone(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, contact.getHomePhone()));
        contact.setMobilePhone(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, contact.getMobilePhone()));
        contact.setOtherPhone(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, contact.getOtherPhone()));
        
        // Detail entries are handled differently. A null list, null entries and blank numbers are
        // skipped and left as they are, and the rest are updated in place.
        if (contact.getAdditionalPersonalData() != null && contact.getAdditionalPersonalData().getPhoneDetails() != null) {
        	for (PhoneDetailsDataCore phone : contact.getAdditionalPersonalData().getPhoneDetails()) {
                if (phone != null && StringUtils.isNotBlank(phone.getNumber())) {
                    phone.setNumber(ContactUtils.applyDirectoryLookupRules(directoryLookupDialRules, phone.getNumber()));
                }
			}
        }

    }

}
