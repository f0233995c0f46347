package com.cisco.uc.core.common.presence;

import com.cisco.uc.core.common.utils.URIUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Privacy list data object for the current user.
 */
public class PrivacyItemsListDataCore implements Serializable, Cloneable {

    /** SerialVersionUID for java.io.Serializable interface*/
    private static final long serialVersionUID = 4067574813113168998L;

    /**
     * The helper methods pair URI and DOMAIN with a uri and CONTACT with a contactId.
     * addPrivacyEntryTypeToPrivacyList accepts any pairing.
     */
    public enum PrivacyEntryTypeDataCore {
        URI, CONTACT, DOMAIN
    }

    /**
     * One privacy rule, with no setters. Equality uses type, uri and contactId but not allow, so
     * inside a set an allow rule and a block rule for the same target are the same element.
     */
    public static class PrivacyListEntryDataCore implements Serializable {

        /** SerialVersionUID for java.io.Serializable interface*/
        private static final long serialVersionUID = -4775956825739726037L;

        private PrivacyEntryTypeDataCore type;
        private URI uri;
        private String contactId;
        private boolean allow;

        /**
         * Create an new privacy list entry
         * 
         * @param type
         *            privacy list entry type: contact
         * @param contactID
         *            contact id
         * @param allow
         *            the allow flag
         */
        public PrivacyListEntryDataCore(PrivacyEntryTypeDataCore type,
                String contactID, boolean allow) {
            this.type = type;
            this.contactId = contactID;
            this.allow = allow;
        }

        /**
         * Create an new privacy list entry
         * 
         * @param type
         *            privacy list entry type
         * @param uri
         *            contact URI
         * @param allow
         *            the allow flag
         */
        public PrivacyListEntryDataCore(PrivacyEntryTypeDataCore type, URI uri,
                boolean allow) {
            this.type = type;
            this.uri = uri;
            this.allow = allow;
        }

        public PrivacyEntryTypeDataCore getType() {
            return type;
        }

        public String getContactId() {
            return contactId;
        }

        public URI getUri() {
            return uri;
        }

        public boolean isAllowed() {
            return allow;
        }

        @Override
        public String toString() {
            return "Type=" + getType() + "uri=" + getUri() + ", contactId="
                    + getContactId() + ", allow=" + isAllowed();
        }

        /**
         * allow is left out to match equals. Adding the opposite flag for a target that already
         * has an entry leaves the set unchanged, because Set.add keeps the element already
         * present.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + (contactId == null ? 0 : contactId.hashCode());
            result = prime * result + (uri == null ? 0 : uri.hashCode());
            result = prime * result + (type == null ? 0 : type.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            PrivacyListEntryDataCore other = (PrivacyListEntryDataCore) obj;
            if (contactId == null) {
                if (other.contactId != null) {
                    return false;
                }
            } else if (!contactId.equals(other.contactId)) {
                return false;
            }
            if (uri == null) {
                if (other.uri != null) {
                    return false;
                }
            } else if (!uri.equals(other.uri)) {
                return false;
            }
            if (type == null) {
                if (other.type != null) {
                    return false;
                }
            } else if (!type.equals(other.type)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Insertion order is rule priority, because isUserURIBlockedByPrivacyList stops at the first
     * matching entry. getPrivacyEntries returns this set itself, but a reference held across
     * insertUserURIsIntoPrivacyListIfNeeded points to the replaced set.
     */
    private Set<PrivacyListEntryDataCore> privacyEntries = new LinkedHashSet<PrivacyListEntryDataCore>();
    // Defines if users of the logged in user's domain are allowed by default
    private boolean companyUsersAllowed = true;
    // Defines if all contacts are allowed by default
    private boolean allowAllContactsByDefault = false;
    // Defines if others (i.e. users of other domains) are allowed by default
    private boolean allOthersAllowed = true;

    public Set<PrivacyListEntryDataCore> getPrivacyEntries() {
        return privacyEntries;
    }

    /**
     * Returns if all contacts are allowed by default.
     * 
     * @return true if all contacts are allowed
     */
    public boolean areAllContactsAllowedByDefault() {
        return allowAllContactsByDefault;
    }

    /**
     * Sets if all contacts are allowed by default.
     * 
     * @param allowAllContactsByDefault
     *            if true then all the contacts are allowed to have presence
     *            information on the current user
     */
    public void setAllContactsAllowedByDefault(boolean allowAllContactsByDefault) {
        this.allowAllContactsByDefault = allowAllContactsByDefault;
    }

    public boolean areCompanyUsersAllowed() {
        return companyUsersAllowed;
    }

    /**
     * Sets if company users are allowed by default
     * 
     * @param allowLocalUsers
     */
    public void setCompanyAllowed(boolean allowLocalUsers) {
        this.companyUsersAllowed = allowLocalUsers;
    }

    public boolean areAllOthersAllowed() {
        return allOthersAllowed;
    }

    public void setOthersAllowed(boolean areOthersAllowed) {
        this.allOthersAllowed = areOthersAllowed;
    }

    public static String parseServer(URI userUri) {
        if (userUri == null) {
            return null;
        }
        String userUriStr = URIUtils.toUnescapedString(userUri);
        int atIndex = userUriStr.lastIndexOf("@");
        if (atIndex == -1) {
            return null;
        }
        if (atIndex + 1 > userUriStr.length()) {
            return "";
        }
        int slashIndex = userUriStr.indexOf("/");
        if (slashIndex > 0 && slashIndex > atIndex) {
            return userUriStr.substring(atIndex + 1, slashIndex).trim();
        }
        return userUriStr.substring(atIndex + 1).trim();
    }

    /**
     * Null is skipped. A new entry goes last and so has the lowest priority. If the URI already
     * has an entry, that entry keeps its old allow flag.
     */
    public void addUserURIToPrivacyList(URI uri, boolean allow) {
        if (uri != null) {
            privacyEntries.add(new PrivacyListEntryDataCore(
                    PrivacyEntryTypeDataCore.URI, uri, allow));
        }
    }

    public void addUserURIsToPrivacyList(Set<URI> uris, boolean allow) {
        if (uris != null) {
            for (URI uri : uris) {
                addUserURIToPrivacyList(uri, allow);
            }
        }
    }

    /**
     * Unlike the URI helpers, this adds null ids in the set as entries.
     */
    public void addContactsToPrivacyList(Set<String> contactIds, boolean allow) {
        if (contactIds != null) {
            for (String contactId : contactIds) {
                privacyEntries.add(new PrivacyListEntryDataCore(
                        PrivacyEntryTypeDataCore.CONTACT, contactId, allow));
            }
        }
    }

    public void addDomainURIToPrivacyList(URI domainURI, boolean allow) {
        if (domainURI != null) {
            privacyEntries.add(new PrivacyListEntryDataCore(
                    PrivacyEntryTypeDataCore.DOMAIN, domainURI, allow));
        }
    }

    public void addDomainJIDsToPrivacyList(Set<URI> domainURIs, boolean allow) {
        if (domainURIs != null) {
            for (URI domainURI : domainURIs) {
                addDomainURIToPrivacyList(domainURI, allow);
            }
        }
    }

    /**
     * Add a new privacy list entry
     * 
     * @param type
     *            privacy list entry type
     * @param id
     *            contact id
     * @param allow
     *            the allow flag
     */
    public void addPrivacyEntryTypeToPrivacyList(
            PrivacyEntryTypeDataCore type, String id, boolean allow) {
        privacyEntries.add(new PrivacyListEntryDataCore(type, id, allow));
    }

    /**
     * Add a new privacy list entry
     * 
     * @param type
     *            privacy list entry type
     * @param uri
     *            contact URI
     * @param allow
     *            the allow flag
     */
    public void addPrivacyEntryTypeToPrivacyList(
            PrivacyEntryTypeDataCore type, URI uri, boolean allow) {
        privacyEntries.add(new PrivacyListEntryDataCore(type, uri, allow));
    }

    /**
     * Insert the given user URIs into this privacy item list for the given
     * allow flag. Existing entries for the same URI are replaced, and URIs
     * whose outcome is already given by the remaining rules are removed from
     * the given set.
     * 
     * @param newUserURIs
     *            the user URI being inserted in the list
     * @param allow
     *            the allow flag
     * @param loggedInUserDomain
     *            logged in user domain required to determine default behavior
     *            in case there is no record in this list for the current
     *            contact
     */
    public void insertUserURIsIntoPrivacyListIfNeeded(Set<URI> newUserURIs,
            boolean allow, String loggedInUserDomain) {
        // A null or empty set, or one holding any null, returns with nothing changed. newUserURIs
        // itself is modified, so it must support Iterator.remove.
        if (newUserURIs == null || newUserURIs.size() == 0) {
            return;
        }
        for (URI newEntry : newUserURIs) {
            if (newEntry == null) {
                // no null entries are allowed in the new list
                return;
            }
        }
        // drop existing entries for the same URIs
        Iterator<URI> iter = newUserURIs.iterator();
        while (iter.hasNext()) {
            URI userURI = iter.next();
            PrivacyListEntryDataCore newEntry = new PrivacyListEntryDataCore(
                    PrivacyEntryTypeDataCore.URI, userURI, allow);
            // An existing entry with either flag matches, since allow is not part of equality. The
            // check runs on the list with entries for earlier URIs in this loop already removed.
            // Example: with allow true, dropping a block entry for a URI from another domain,
            // where no other rule matches and allOthersAllowed is true, gives false. That differs
            // from allow, so the URI is not added again.
            if (privacyEntries.contains(newEntry)) {
                // an entry of the same type exists already for that URI
                privacyEntries.remove(newEntry);

                if (PrivacyItemsListDataCore.isUserURIBlockedByPrivacyList(
                        newEntry.getUri(), this, loggedInUserDomain) != allow) {
                    // the remaining rules already give the wanted result,
                    // so the URI is not added again
                    iter.remove();
                }
            }
        }

        // URIs that had no entry are always added. Both branches give privacyEntries a new set, so
        // a reference to the old set, or a clone sharing it, no longer sees changes.
        if (allow) {
            // place all new entries first in the list (FIFO order); old
            // entries equal to a new one are not added again
            Set<PrivacyListEntryDataCore> oldList = privacyEntries;
            privacyEntries = new LinkedHashSet<PrivacyListEntryDataCore>();
            addUserURIsToPrivacyList(newUserURIs, allow);
            privacyEntries.addAll(oldList);
        } else {
            // allow flag = false
            Set<PrivacyListEntryDataCore> allowedEntries = new LinkedHashSet<PrivacyItemsListDataCore.PrivacyListEntryDataCore>();
            Set<PrivacyListEntryDataCore> otherEntries = new LinkedHashSet<PrivacyItemsListDataCore.PrivacyListEntryDataCore>();
            for (PrivacyListEntryDataCore entry : privacyEntries) {
                if (entry.getType().equals(PrivacyEntryTypeDataCore.URI)
                        && entry.isAllowed()) {
                    // allowed URI entries stay ahead of the new blocked ones
                    allowedEntries.add(entry);
                } else {
                    otherEntries.add(entry);
                }
            }
            // insert allow entries first (FIFO) and the not-allowed URIs
            privacyEntries = new LinkedHashSet<PrivacyListEntryDataCore>(
                    allowedEntries);
            addUserURIsToPrivacyList(newUserURIs, allow);
            // finally all other entries
            privacyEntries.addAll(otherEntries);
        }
    }

    /**
     * This method matches a given user URI to a list of privacy items.
     * 
     * @param userUri
     *            the user URI
     * @param privacyItemsListDataCore
     *            the privacy list to use for locating this user URI
     * @param loggedInUserDomain
     *            current logged in user domain used when locating rules which
     *            should be applied by default
     * @return true if the given user URI is blocked by the given privacy list
     */
    public static boolean isUserURIBlockedByPrivacyList(URI userUri,
            PrivacyItemsListDataCore privacyItemsListDataCore,
            String loggedInUserDomain) {
        // A URI with no '@', or with '@' first, is never blocked, before any rule is checked. A
        // null or different loggedInUserDomain falls through to the all-others rule.
        int atIndex = URIUtils.toUnescapedString(userUri).lastIndexOf("@");
        if (atIndex <= 0) {
            return false;
        }
        for (PrivacyListEntryDataCore entry : privacyItemsListDataCore
                .getPrivacyEntries()) {
            // An entry with a null type throws NullPointerException in this switch.
            switch (entry.getType()) {
            case CONTACT:
                // a contact entry cannot be matched against a user URI here, so it is skipped
                break;
            case URI: {
                if (URIUtils.uriEquals(userUri, entry.getUri())) {
                    return !entry.isAllowed();
                }
                break;
            }
            case DOMAIN: {
                if (privacyItemsListDataCore.areAllContactsAllowedByDefault()) {
                    // all contacts are allowed - domains will not be checked
                    return false;
                }
                // This is an exact, case-sensitive compare of parseServer's result with the entry
                // URI's string form. The entry must therefore read as the bare domain, for example
                // "example.com".
                if (isUserJIDInDomain(userUri,
                        URIUtils.toUnescapedString(entry.getUri()))) {
                    return !entry.isAllowed();
                }
                break;
            }
            }
        }
        // check default rules
        if (privacyItemsListDataCore.areAllContactsAllowedByDefault()) {
            // if all contacts are allowed by default, then no need to check
            // further
            return false;
        }
        // if the domain is the same with the current user's domain, then the
        // company users rule applies
        if (isUserJIDInDomain(userUri, loggedInUserDomain)) {
            return !privacyItemsListDataCore.areCompanyUsersAllowed();
        }
        // other domains then with the current user's
        return !privacyItemsListDataCore.areAllOthersAllowed();
    }

    /**
     * This method checks if a given user URI matches a certain domain.
     * 
     * @param userJID
     *            the user URI
     * @param domain
     *            the domain to match
     * @return true if the user URI's domain equals the given domain
     */
    private static boolean isUserJIDInDomain(URI userJID, String domain) {
        // A null or blank server part never matches, even when domain is blank too.
        String userDomain = PrivacyItemsListDataCore.parseServer(userJID);
        return StringUtils.isNotBlank(userDomain) && userDomain.equals(domain);
    }

    /**
     * Retrieves a list of privacy list entries defined and stored locally
     * 
     * @return the list of privacy items already defined
     */
    public List<PrivacyListEntryDataCore> getPrivacyListEntriesAsList() {
        // A snapshot in priority order. The list is fixed-size, so add and remove throw
        // UnsupportedOperationException, and it does not follow later changes to the set.
        return Arrays
                .asList(privacyEntries
                        .toArray(new PrivacyListEntryDataCore[privacyEntries
                                .size()]));
    }

    @Override
    public int hashCode() {
        // allowAllContactsByDefault is in neither hashCode nor equals. Entries compare as a set,
        // ignoring order and allow flags, so lists holding the same targets in another order or
        // with flipped flags are equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + (allOthersAllowed ? 1231 : 1237);
        result = prime * result + (companyUsersAllowed ? 1231 : 1237);
        result = prime * result
                + (privacyEntries == null ? 0 : privacyEntries.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PrivacyItemsListDataCore other = (PrivacyItemsListDataCore) obj;
        if (allOthersAllowed != other.allOthersAllowed) {
            return false;
        }
        if (companyUsersAllowed != other.companyUsersAllowed) {
            return false;
        }
        if (privacyEntries == null) {
            if (other.privacyEntries != null) {
                return false;
            }
        } else if (!privacyEntries.equals(other.privacyEntries)) {
            return false;
        }
        return true;
    }

    @Override
    public Object clone() {
        // This cannot fail, because the class implements Cloneable. The copies share one entry set
        // until insertUserURIsIntoPrivacyListIfNeeded gives one of them a new set; add methods
        // called before then change both.
        PrivacyItemsListDataCore clone = null;
        try {
            // shallow copy: the privacy entries set is shared with the original
            clone = (PrivacyItemsListDataCore) super.clone();
        } catch (CloneNotSupportedException e) {
            // this should not happen
        }
        return clone;
    }
}
