/*
 * Collects the contact ids of one search result under a search id taken from a random UUID at
 * construction. Ids are appended in call order, and duplicates are kept. Equality rests on the
 * search id alone, so two separately constructed instances differ even when they hold the same
 * contacts.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class SearchResultData implements Serializable {

    private static final long   serialVersionUID = 5488065362768001990L;
    private String              searchId;
    private List<String>        contactIds       = new ArrayList<String>();

    public SearchResultData() {
        this.searchId = (UUID.randomUUID()).toString();
    }

    public String toString() {
        String message = "SearchResultData [searchId: " + this.searchId + "]  contacts=";
        for (String contactId : this.contactIds) {
            message = message + contactId + " | ";
        }
        return message;
    }

    /**
     * @return the contactIds
     */
    public List<String> getContactIds() {
        // Returns the live list, so changes the caller makes alter this result.
        return this.contactIds;
    }

    /**
     * @param contactId
     *            the contact id to add
     */
    public void addContactId(String contactId) {
        this.contactIds.add(contactId);
    }

    /**
     * @return the searchId
     */
    public String getSearchId() {
        return this.searchId;
    }

    /**
     * Appends the ids in the set's iteration order; the argument must not be null.
     */
    public void addContactIds(Set<ContactDataCore> combinedSearchResults) {
        for (ContactDataCore contact : combinedSearchResults) {
            this.contactIds.add(contact.getContactID());
        }
    }

    /**
     * A linear, case-sensitive match against the stored ids.
     */
    public boolean isContactInSearchResult(String contactId) {
        return this.contactIds.contains(contactId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchResultData other = (SearchResultData) obj;
        // The ids are compared ignoring case, and the search id must not be blank; a UUID string
        // never is.
        if (StringUtils.isNotBlank(this.searchId) && this.searchId.equalsIgnoreCase(other.searchId)) {
            return true;
        }
        return false;
    }

}
