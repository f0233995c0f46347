/*
 * Merges an incoming ContactDataCore into an existing one in place, and each merge method returns
 * whether it reports a change. updateContactData picks the strategy from the incoming source:
 * directory data overwrites every differing field, and any other source only fills fields that are
 * blank. Client edits go through updateContactWithNewClientData, which overwrites fully unless the
 * existing contact is of directory type. Display name writes pass a source-precedence check that
 * also records the last display name source, and the IM URI is only ever filled when empty. Both
 * directory and fill merges then hand the contact to ContactPhoneNumbersUpdater with the dial
 * rules and refresh the preferred number from the phone field its type names.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.dialrules.DirectoryLookupDialRules;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactSource;
import com.cisco.uc.core.common.contact.ContactDataCore.ContactType;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData.PreferredNumberCoreType;
import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;

import org.apache.commons.lang.StringUtils;

/**
 * Stateless holder of static helpers; every method mutates its first contact argument directly and
 * never the second, so callers must not expect a copy.
 */
class ContactDataUpdater {

    /**
     * Decides whether the incoming source may overwrite, then applies the name. The source is
     * recorded only when the name actually changed, so a rejected or same-value update leaves the
     * earlier source governing later precedence checks. Example: the last source is CLIENT and
     * DIRECTORY sends "Bob"; replacement is refused, so "Bob" is written only if the current name
     * is blank, and the source then becomes DIRECTORY.
     */
    static boolean updateContactDisplayName(ContactDataCore contact, String displayName, ContactSource displayNameSource) {
        boolean isReplaceAllowed = isDisplayNameReplaceAllowed(contact, displayNameSource);
        boolean isUpdated = updateDisplayName(contact, displayName, isReplaceAllowed);

        if (isUpdated) {
            contact.setLastDisplayNameSource(displayNameSource);
        }

        return isUpdated;
    }

    /**
     * Returns true as soon as any one of the checked text fields is non-blank, in the order shown,
     * or the phone details are non-empty; a null contact gives false. Nickname, URI and the
     * address fields are not consulted, so a contact holding only those counts as not updated.
     */
    static boolean isContactUpdatedForContactList(ContactDataCore contact) {

        if (contact == null) {
            return false;
        }

        if (StringUtils.isNotBlank(contact.getBusinessPhone())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getCompanyName())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getDisplayName())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getEmailAddress())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getFirstName())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getHomePhone())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getLastName())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getMobilePhone())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getOtherPhone())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getTitle())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getUserLogonName())) {
            return true;
        }

        if (StringUtils.isNotBlank(contact.getPhotoUri())) {
            return true;
        }

        // Reached only when every text field above is blank; getAdditionalPersonalData and
        // getPhoneDetails are dereferenced without checks, so both must be non-null here.
        if (contact.getAdditionalPersonalData().getPhoneDetails().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Precedence rules: CLIENT always replaces; DIRECTORY replaces anything except a CLIENT name;
     * OTHER replaces only an OTHER name. A null incoming source matches no branch and yields
     * false. Example: last source DIRECTORY, incoming OTHER gives false, so the OTHER name can
     * only fill a blank.
     */
    private static boolean isDisplayNameReplaceAllowed(ContactDataCore existingContact, ContactSource displayNameSource) {
        boolean isReplaceAllowed = false;

        // Use current source if the lastDisplayNameSource hasn't been set
        ContactSource existingDisplayNameSource = existingContact.getSource();
        // The last display name source wins over the contact source because
        // updateContactWithDirectoryData can switch the contact source to DIRECTORY while the name
        // itself still came from the client.
        if (existingContact.getLastDisplayNameSource() != null) {
            existingDisplayNameSource = existingContact.getLastDisplayNameSource();
        }

        // Replace any data received from the CLIENT
        if (displayNameSource == ContactSource.CLIENT) {
            isReplaceAllowed = true;
        } else if (displayNameSource == ContactSource.DIRECTORY && existingDisplayNameSource != ContactSource.CLIENT) {
            isReplaceAllowed = true;
        } else if (displayNameSource == ContactSource.OTHER && existingDisplayNameSource == ContactSource.OTHER) {
            isReplaceAllowed = true;
        }

        return isReplaceAllowed;
    }

    /**
     * A blank incoming name never clears an existing one on either branch. When replacement is
     * allowed, a case-only difference is ignored, so "alice" does not overwrite "Alice". When it
     * is not allowed, the name is written only into a blank slot.
     */
    private static boolean updateDisplayName(ContactDataCore contact, String displayName, boolean isReplaceAllowed) {
        boolean isUpdated = false;

        if (isReplaceAllowed) {
            if (StringUtils.isNotBlank(displayName) && !StringUtils.equalsIgnoreCase(contact.getDisplayName(), displayName)) {
                contact.setDisplayName(displayName);
                isUpdated = true;
            }
        } else {
            if (StringUtils.isBlank(contact.getDisplayName()) && StringUtils.isNotBlank(displayName)) {
                contact.setDisplayName(displayName);
                isUpdated = true;
            }
        }
        return isUpdated;
    }

    /**
     * Acts only when the existing URI is null or blank, so an existing URI is never overwritten by
     * any merge path. A non-blank supplied URI is stored in unescaped string form; otherwise,
     * given both a domain and a logon name, one is built, e.g. logon "jdoe" with domain "d" gives
     * "jdoe@d". Returns false when neither source is available.
     */
    private static boolean updateInstantMessageChatAddress(ContactDataCore existingContact, URI uri, String imChatServerDomain) {
        boolean isUpdated = false;
        if ((existingContact.getUri() == null) ||
            StringUtils.isBlank(existingContact.getUri().toString())) {
            // Use the uri from the model object if one exists
            if (uri != null && StringUtils.isNotBlank(uri.toString())) {
                existingContact.setUri(URIUtils.toUnescapedString(uri));
                isUpdated = true;

            } else if (StringUtils.isNotBlank(imChatServerDomain) &&
                       StringUtils.isNotBlank(existingContact.getUserLogonName())) {
                // Construct a default URI
                existingContact.setUri(existingContact.getUserLogonName() + "@" + imChatServerDomain);

                // Overwrite the user domain, if set
                existingContact.setUserDomain(imChatServerDomain);
                // Overwrite the contact type, if set
                existingContact.setContactType(imChatServerDomain);

                isUpdated = true;
            }
        }
        return isUpdated;
    }

    /**
     * Updates existing contact data with updated contact data.
     *
     * @param existingContact Contact data to be updated
     * @param updatedContact Updated contact data
     * @return Boolean indicating if the contact was updated
     */
    static boolean updateContactData(ContactDataCore existingContact, ContactDataCore updatedContact,
                                            DirectoryLookupDialRules directoryLookupDialRules, String imChatServerDomain) {
        // Either null argument leaves the existing contact untouched and reports no change.
        if (updatedContact == null) {
            return false;
        }

        if (existingContact == null) {
            return false;
        }

        boolean isUpdated = false;

        // Fill in data based on contact source
        if (updatedContact.getSource() == ContactSource.DIRECTORY) {
            // Only DIRECTORY counts as authoritative; every other source, including a null source,
            // goes to the fill-only path below.
            isUpdated = updateContactWithDirectoryData(existingContact, updatedContact, directoryLookupDialRules, imChatServerDomain);

        } else {
            isUpdated = updateContactByFillingEmptyData(existingContact, updatedContact, directoryLookupDialRules, imChatServerDomain);
        }

        return isUpdated;
    }

    /**
     * Updates the existing contact data with the directory information
     *
     * @return Boolean indicating if the contact was updated
     */
    static boolean updateContactWithDirectoryData(ContactDataCore existingContact, ContactDataCore updatedContact,
                                            DirectoryLookupDialRules directoryLookupDialRules, String imChatServerDomain) {
        // Unlike the fill path, each field is replaced whenever it differs, including by null or
        // blank, so a field the directory no longer returns is cleared locally.
        boolean isUpdated = false;

        // Overwrite data from contact source with updated data
        if (updateContactDisplayName(existingContact, updatedContact.getDisplayName(), updatedContact.getSource())) {
            isUpdated = true;
        }

        // The comparison ignores case, so a case-only change is not written; null and "" are
        // unequal, so a null field receiving "" is set and reported as a change.
        if (!StringUtils.equalsIgnoreCase(existingContact.getBusinessPhone(), updatedContact.getBusinessPhone())) {
            existingContact.setBusinessPhone(updatedContact.getBusinessPhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getCompanyName(), updatedContact.getCompanyName())) {
            existingContact.setCompanyName(updatedContact.getCompanyName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getEmailAddress(), updatedContact.getEmailAddress())) {
            existingContact.setEmailAddress(updatedContact.getEmailAddress());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getFirstName(), updatedContact.getFirstName())) {
            existingContact.setFirstName(updatedContact.getFirstName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getHomePhone(), updatedContact.getHomePhone())) {
            existingContact.setHomePhone(updatedContact.getHomePhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getLastName(), updatedContact.getLastName())) {
            existingContact.setLastName(updatedContact.getLastName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getMobilePhone(), updatedContact.getMobilePhone())) {
            existingContact.setMobilePhone(updatedContact.getMobilePhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getOtherPhone(), updatedContact.getOtherPhone())) {
            existingContact.setOtherPhone(updatedContact.getOtherPhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getPhotoUri(), updatedContact.getPhotoUri())) {
            existingContact.setPhotoUri(updatedContact.getPhotoUri());
            isUpdated = true;
        }

        // A source change is not counted as an update. It runs after the display name step, so
        // that precedence check saw the old source. Reached through updateContactData, the
        // incoming source here is DIRECTORY.
        if (existingContact.getSource() != updatedContact.getSource()) {
            existingContact.setSource(updatedContact.getSource());
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getTitle(), updatedContact.getTitle())) {
            existingContact.setTitle(updatedContact.getTitle());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getUserLogonName(), updatedContact.getUserLogonName())) {
            existingContact.setUserLogonName(updatedContact.getUserLogonName());
            isUpdated = true;
        }

        // Runs after the logon name update so a constructed default URI uses the new logon name;
        // it still fills only a blank URI, even for directory data.
        if (updateInstantMessageChatAddress(existingContact, updatedContact.getUri(), imChatServerDomain)) {
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getCountry(), updatedContact.getCountry())) {
            existingContact.setCountry(updatedContact.getCountry());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getLocation(), updatedContact.getLocation())) {
            existingContact.setLocation(updatedContact.getLocation());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getPostalCode(), updatedContact.getPostalCode())) {
            existingContact.setPostalCode(updatedContact.getPostalCode());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getState(), updatedContact.getState())) {
            existingContact.setState(updatedContact.getState());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getStreetAddress(), updatedContact.getStreetAddress())) {
            existingContact.setStreetAddress(updatedContact.getStreetAddress());
            isUpdated = true;
        }

        // Called after every phone field is merged, and before the preferred number is refreshed,
        // so the refresh copies the phone fields as they stand after this call.
        ContactPhoneNumbersUpdater.applyDirectoryLookupRules(directoryLookupDialRules, existingContact);

        // getPreferredNumber must be non-null. Any non-null type, UNKNOWN included, marks the
        // contact updated even when no value changed, so this method reports true whenever a
        // preferred type is set. Example: type MOBILE and mobile "123" set the preferred number to
        // "123" and return true.
        PreferredNumberCoreType preferredPhoneType = existingContact.getPreferredNumber().getType();
        if (preferredPhoneType != null) {
            if (preferredPhoneType.equals(PreferredNumberCoreType.BUSINESS)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getBusinessPhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.HOME)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getHomePhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.MOBILE)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getMobilePhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.OTHER)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getOtherPhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.UNKNOWN)) {
                // No action is taken.
                isUpdated = true;
            }
        }

        return isUpdated;
    }

    /**
     * Updates the existing contact data by filling the empty data
     *
     * @return Boolean indicating if the contact was updated
     */
    static boolean updateContactByFillingEmptyData(ContactDataCore existingContact, ContactDataCore updatedContact,
                                            DirectoryLookupDialRules directoryLookupDialRules, String imChatServerDomain) {
        // Only blank existing fields take non-blank incoming values; nothing is cleared or
        // overwritten here, except the display name, which follows the precedence rules.
        boolean isUpdated = false;

        // Update display name on populated data if it is allowed.
        if (updateContactDisplayName(existingContact, updatedContact.getDisplayName(), updatedContact.getSource())) {
            // Example: an OTHER name over an existing OTHER name replaces it, but over a DIRECTORY
            // name only fills a blank.
            isUpdated = true;
        }

        // Populate any empty phone numbers, names, etc. with data from the updated data.
        if (StringUtils.isBlank(existingContact.getBusinessPhone()) && StringUtils.isNotBlank(updatedContact.getBusinessPhone())) {
            existingContact.setBusinessPhone(updatedContact.getBusinessPhone());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getCompanyName()) && StringUtils.isNotBlank(updatedContact.getCompanyName())) {
            existingContact.setCompanyName(updatedContact.getCompanyName());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getEmailAddress()) && StringUtils.isNotBlank(updatedContact.getEmailAddress())) {
            existingContact.setEmailAddress(updatedContact.getEmailAddress());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getFirstName()) && StringUtils.isNotBlank(updatedContact.getFirstName())) {
            existingContact.setFirstName(updatedContact.getFirstName());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getHomePhone()) && StringUtils.isNotBlank(updatedContact.getHomePhone())) {
            existingContact.setHomePhone(updatedContact.getHomePhone());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getLastName()) && StringUtils.isNotBlank(updatedContact.getLastName())) {
            existingContact.setLastName(updatedContact.getLastName());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getMobilePhone()) && StringUtils.isNotBlank(updatedContact.getMobilePhone())) {
            existingContact.setMobilePhone(updatedContact.getMobilePhone());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getOtherPhone()) && StringUtils.isNotBlank(updatedContact.getOtherPhone())) {
            existingContact.setOtherPhone(updatedContact.getOtherPhone());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getPhotoUri()) && StringUtils.isNotBlank(updatedContact.getPhotoUri())) {
            existingContact.setPhotoUri(updatedContact.getPhotoUri());
            isUpdated = true;
        }

        // The incoming source is adopted only when the existing contact has none, and like the
        // directory path this is not counted as an update.
        if (existingContact.getSource() == null && updatedContact.getSource() != null) {
            existingContact.setSource(updatedContact.getSource());
        }

        if (StringUtils.isBlank(existingContact.getTitle()) && StringUtils.isNotBlank(updatedContact.getTitle())) {
            existingContact.setTitle(updatedContact.getTitle());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getUserLogonName()) && StringUtils.isNotBlank(updatedContact.getUserLogonName())) {
            existingContact.setUserLogonName(updatedContact.getUserLogonName());
            isUpdated = true;
        }

        // Runs after the logon name fill so a default URI can use a logon name supplied by this
        // same update.
        if (updateInstantMessageChatAddress(existingContact, updatedContact.getUri(), imChatServerDomain)) {
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getCountry()) && StringUtils.isNotBlank(updatedContact.getCountry())) {
            existingContact.setCountry(updatedContact.getCountry());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getLocation()) && StringUtils.isNotBlank(updatedContact.getLocation())) {
            existingContact.setLocation(updatedContact.getLocation());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getPostalCode()) && StringUtils.isNotBlank(updatedContact.getPostalCode())) {
            existingContact.setPostalCode(updatedContact.getPostalCode());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getState()) && StringUtils.isNotBlank(updatedContact.getState())) {
            existingContact.setState(updatedContact.getState());
            isUpdated = true;
        }

        if (StringUtils.isBlank(existingContact.getStreetAddress()) && StringUtils.isNotBlank(updatedContact.getStreetAddress())) {
            existingContact.setStreetAddress(updatedContact.getStreetAddress());
            isUpdated = true;
        }

        // Same ordering as the directory path: all phone fields are filled first, then the dial
        // rules, then the preferred number refresh.
        ContactPhoneNumbersUpdater.applyDirectoryLookupRules(directoryLookupDialRules, existingContact);

        // As in the directory path, a non-null preferred type makes the result true even if every
        // field above was already filled.
        PreferredNumberCoreType preferredPhoneType = existingContact.getPreferredNumber().getType();
        if (preferredPhoneType != null) {
            if (preferredPhoneType.equals(PreferredNumberCoreType.BUSINESS)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getBusinessPhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.HOME)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getHomePhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.MOBILE)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getMobilePhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.OTHER)) {
                existingContact.getPreferredNumber().setNumber(existingContact.getOtherPhone());
                isUpdated = true;

            } else if (preferredPhoneType.equals(PreferredNumberCoreType.UNKNOWN)) {
                // No action is taken.
                isUpdated = true;
            }
        }

        return isUpdated;
    }

    /**
     * Updates contact data based on existing contact type.
     *
     * @return Boolean indicating if the contact was updated or not
     */
    static boolean updateContactWithNewClientData(ContactDataCore existingContactData, ContactDataCore clientContactData, String imChatServerDomain) {
        // getType must be non-null since equals is called on it. Directory-type contacts keep
        // their directory fields; only the nickname and additional personal data come from the
        // client, and the result is always true even if both were unchanged.
        boolean isUpdated = false;

        if (existingContactData.getType().equals(ContactType.DIRECTORY)) {
            // Directory contact, update nickname and additional personal data only.
            existingContactData.setNickname(clientContactData.getNickname());
            existingContactData.setAdditionalPersonalData(clientContactData.getAdditionalPersonalData());
            isUpdated = true;

        } else {
            // Non-directory contacts are overwritten field by field from the client data.
            isUpdated = updateContactDataWithNewContactData(existingContactData, clientContactData, imChatServerDomain);
        }

        return isUpdated;
    }

    /**
     * Updates the contact data with the new contact data
     *
     * @return Boolean indicating if the contact was updated or not
     */
    static boolean updateContactDataWithNewContactData(ContactDataCore existingContact, ContactDataCore updatedContact, String imChatServerDomain) {

        // Mirrors the incoming contact: every differing field is replaced, null and blank
        // included. The display name is set directly, bypassing the precedence check, and neither
        // the last display name source nor the contact source is changed.
        boolean isUpdated = false;

        if (!StringUtils.equalsIgnoreCase(existingContact.getDisplayName(), updatedContact.getDisplayName())) {
            existingContact.setDisplayName(updatedContact.getDisplayName());
            isUpdated = true;
        }

        // The nickname is compared here too, unlike the directory and fill paths, which never
        // touch it.
        if (!StringUtils.equalsIgnoreCase(existingContact.getNickname(), updatedContact.getNickname())) {
            existingContact.setNickname(updatedContact.getNickname());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getBusinessPhone(), updatedContact.getBusinessPhone())) {
            existingContact.setBusinessPhone(updatedContact.getBusinessPhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getCompanyName(), updatedContact.getCompanyName())) {
            existingContact.setCompanyName(updatedContact.getCompanyName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getEmailAddress(), updatedContact.getEmailAddress())) {
            existingContact.setEmailAddress(updatedContact.getEmailAddress());
            isUpdated = true;
        }

        // First and last names are compared case-sensitively, so "smith" to "Smith" is written and
        // reported, while every other field ignores case-only changes.
        if (!StringUtils.equals(existingContact.getFirstName(), updatedContact.getFirstName())) {
            existingContact.setFirstName(updatedContact.getFirstName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getHomePhone(), updatedContact.getHomePhone())) {
            existingContact.setHomePhone(updatedContact.getHomePhone());
            isUpdated = true;
        }

        if (!StringUtils.equals(existingContact.getLastName(), updatedContact.getLastName())) {
            existingContact.setLastName(updatedContact.getLastName());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getMobilePhone(), updatedContact.getMobilePhone())) {
            existingContact.setMobilePhone(updatedContact.getMobilePhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getOtherPhone(), updatedContact.getOtherPhone())) {
            existingContact.setOtherPhone(updatedContact.getOtherPhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getPhotoUri(), updatedContact.getPhotoUri())) {
            existingContact.setPhotoUri(updatedContact.getPhotoUri());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getTitle(), updatedContact.getTitle())) {
            existingContact.setTitle(updatedContact.getTitle());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getUserLogonName(), updatedContact.getUserLogonName())) {
            existingContact.setUserLogonName(updatedContact.getUserLogonName());
            isUpdated = true;
        }

        // Even on a full overwrite the URI is only filled when blank; an existing URI differing
        // from the incoming one is kept.
        if (updateInstantMessageChatAddress(existingContact, updatedContact.getUri(), imChatServerDomain)) {
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getCountry(), updatedContact.getCountry())) {
            existingContact.setCountry(updatedContact.getCountry());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getLocation(), updatedContact.getLocation())) {
            existingContact.setLocation(updatedContact.getLocation());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getPostalCode(), updatedContact.getPostalCode())) {
            existingContact.setPostalCode(updatedContact.getPostalCode());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getState(), updatedContact.getState())) {
            existingContact.setState(updatedContact.getState());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getStreetAddress(), updatedContact.getStreetAddress())) {
            existingContact.setStreetAddress(updatedContact.getStreetAddress());
            isUpdated = true;
        }

        // Replaced unconditionally and not counted, so a change only in additional personal data
        // returns false.
        existingContact.setAdditionalPersonalData(updatedContact.getAdditionalPersonalData());

        return isUpdated;
    }

    /**
     * Updates the contact phone numbers with new phone numbers.
     *
     * @return Boolean indicating if the contact was updated
     */
    static boolean updateContactDataPhoneNumbers(ContactDataCore existingContact, ContactDataCore updatedContact) {
        // Only the four phone fields are compared, each ignoring case. No dial rules are applied
        // and the preferred number is not refreshed, so a caller relying on either must do it
        // separately.
        boolean isUpdated = false;

        if (!StringUtils.equalsIgnoreCase(existingContact.getBusinessPhone(), updatedContact.getBusinessPhone())) {
            existingContact.setBusinessPhone(updatedContact.getBusinessPhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getHomePhone(), updatedContact.getHomePhone())) {
            existingContact.setHomePhone(updatedContact.getHomePhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getMobilePhone(), updatedContact.getMobilePhone())) {
            existingContact.setMobilePhone(updatedContact.getMobilePhone());
            isUpdated = true;
        }

        if (!StringUtils.equalsIgnoreCase(existingContact.getOtherPhone(), updatedContact.getOtherPhone())) {
            existingContact.setOtherPhone(updatedContact.getOtherPhone());
            isUpdated = true;
        }

        // Set regardless of content and left out of the result, as in
        // updateContactDataWithNewContactData.
        existingContact.setAdditionalPersonalData(updatedContact.getAdditionalPersonalData());

        return isUpdated;
    }
}
