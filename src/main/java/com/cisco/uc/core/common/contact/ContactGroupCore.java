/*
 * Represents one contact-list group as an id, a name, a default flag and an insertion-ordered set
 * of contact ids that callers edit in place. The id is fixed when the object is made and cannot be
 * reassigned, and equals and hashCode depend on it alone.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A named group of the contact list, holding the ids of its contacts. Each new group gets a
 * unique id; equality and hash use that id alone, so renaming keeps the group in its sets.
 */
public class ContactGroupCore implements Serializable {

    private static final long serialVersionUID = -6216483301972641850L;

    private final String groupId = UUID.randomUUID().toString();
    private String name;
    private boolean isDefault = false;
    /**
     * Returned live by getContactIds, so callers add and remove ids directly.
     */
    private Set<String> contactIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    /**
     * Leaves the name null until setName is called.
     */
    public ContactGroupCore() {
        super();
    }

    public ContactGroupCore(String name) {
        super();
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Set<String> getContactIds() {
        return contactIds;
    }

    @Override
    public int hashCode() {
        return groupId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return groupId.equals(((ContactGroupCore) obj).groupId);
    }

    @Override
    public String toString() {
        return "Group: groupId=" + groupId + ", name=" + name + ", isDefault=" + isDefault + ", contactIds=" + contactIds;
    }
}
