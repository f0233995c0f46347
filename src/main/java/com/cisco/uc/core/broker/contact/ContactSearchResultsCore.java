/*
 * Holds the outcome of one contact search: the text searched for, the contacts found in the
 * directory, whether the directory had more matches than were returned, and an id for the search.
 * Values pass through plain accessors with no checks between them.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ContactSearchResultsCore implements Serializable {

    private static final long serialVersionUID = -2497995000386625592L;

    private String searchString = "";
    /**
     * Starts as a synchronized wrapper around a HashSet, so adds and removes made through it are
     * serialized. A set passed to setDirectoryContacts replaces it as given, so the wrapper
     * survives only if the caller supplies one.
     */
    private Set<ContactDataCore> directoryContacts = Collections
            .synchronizedSet(new HashSet<ContactDataCore>());

    private boolean isMoreMatchesInDirectory = false;

    private String searchId;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * Returns the field itself, so callers that add or remove through it change this result's
     * contents.
     */
    public Collection<ContactDataCore> getDirectoryContacts() {
        return directoryContacts;
    }

    /**
     * Note: the value is stored as given, so pass at least an empty set rather than null.
     *
     * @param directoryContacts which contains at least empty set.
     */
    public void setDirectoryContacts(Set<ContactDataCore> directoryContacts) {
        this.directoryContacts = directoryContacts;
    }

    public boolean isMoreMatchesInDirectory() {
        return isMoreMatchesInDirectory;
    }

    public void setMoreMatchesInDirectory(boolean isMoreMatchesInDirectory) {
        this.isMoreMatchesInDirectory = isMoreMatchesInDirectory;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return searchId;
    }

}
