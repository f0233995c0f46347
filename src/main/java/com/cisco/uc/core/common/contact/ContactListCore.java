/*
 * Holds the contact groups and contacts of a list in two insertion-ordered synchronized sets. The
 * constructor copies whatever collections it is given, so later changes to the caller's
 * collections do not show here, while the getters hand out the live sets. Equality and the hash
 * code depend only on the contents of both sets.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This class is use to store an array of groups and an array of contacts.
 * 
 */
public class ContactListCore implements Serializable {

	private static final long serialVersionUID = 3636546389640536829L;
	private Set<ContactGroupCore> groups;
    private Set<ContactDataCore> contacts;


    /**
     * A null argument yields an empty set, so neither field is null after construction; duplicate
     * contacts in the collection collapse to one through their equals.
     */
    public ContactListCore(Set<ContactGroupCore> contactGroups, Collection<ContactDataCore> contacts) {
        // synchronized wrappers
        if (contactGroups != null) {
            this.groups = Collections.synchronizedSet(new LinkedHashSet<ContactGroupCore>(contactGroups));
        } else {
            this.groups = Collections.synchronizedSet(new LinkedHashSet<ContactGroupCore>());
        }
        if (contacts != null) {
            this.contacts = Collections.synchronizedSet(new LinkedHashSet<ContactDataCore>(contacts));
        } else {
            this.contacts = Collections.synchronizedSet(new LinkedHashSet<ContactDataCore>());
        }
    }

    /**
     * Per Collections.synchronizedSet, a caller iterating the returned set should hold its lock,
     * since only single calls are synchronized.
     */
    public Set<ContactGroupCore> getGroups() {
        return groups;
    }

    public Set<ContactDataCore> getContacts() {
        return contacts;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A set's hash code is the sum of its elements' hash codes, so the result follows the
        // contents: 31 * (31 + contacts hash) + groups hash.
        result = prime * result + ((contacts == null) ? 0 : contacts.hashCode());
        result = prime * result + ((groups == null) ? 0 : groups.hashCode());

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
        ContactListCore other = (ContactListCore) obj;
        if (contacts == null) {
            if (other.contacts != null) {
                return false;
            }
        } else if (!contacts.equals(other.contacts)) {
            return false;
        }
        if (groups == null) {
            if (other.groups != null) {
                return false;
            }
        } else if (!groups.equals(other.groups)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String returnString = "NumGroups:" + groups.size() + ".\n";
        returnString += "NumContacts:" + contacts.size() + ".\n";

        for (ContactGroupCore group : groups) {
            returnString += "[" + group + "]\n";
        }
        return returnString;
    }

    public void clear() {
        synchronized(this) {
            if (contacts != null) {
                contacts.clear();
            }
            if (groups != null) {
                groups.clear();
            }
        }

    }
    
    /**
     * Groups are matched by name with StringUtils.equals, so two null names also match; only the
     * first matching group is flagged, and no other group's default flag is cleared. The argument
     * must not be null.
     */
    public void setDefaultGroup(ContactGroupCore group) {
    	if(groups != null) {
    		for(ContactGroupCore iterGroup : groups) {
    			if(StringUtils.equals(iterGroup.getName(), group.getName())){
    				iterGroup.setDefault(true);
    				return;
    			}
    		}
    	}
    }
}
