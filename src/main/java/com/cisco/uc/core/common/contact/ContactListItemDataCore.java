/*
 * Pairs a group id with a contact id and orders such pairs by group. Both ids are fixed at
 * construction and may be null or blank, and compareTo places pairs with a blank id last.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class ContactListItemDataCore implements Serializable, Comparable<ContactListItemDataCore> {

	private static final long serialVersionUID = 5488065362768001990L;


	private String contactId;
	private String groupId;


	
	public ContactListItemDataCore(String groupId, String contactId) {
		this.groupId = groupId;
		this.contactId = contactId;
	}
	
	
	public String getContactId() {
		return contactId;
	}

	
	public String getGroupId() {
		return groupId;
	}
	
	@Override
	public String toString() {
		return "{ groupId:" + groupId + ", contactId: " + contactId + "}";
	}

	


    private static final int    BEFORE        = -1;

    private static final int    EQUAL         = 0;

    private static final int    AFTER         = 1;


    /**
     * Orders by groupId alone: two items in the same group compare as 0 whatever their contactIds.
     * An item with a blank id sorts after an item without one; two items with blank ids compare as 0.
     */
    @Override
    public int compareTo(ContactListItemDataCore o) {
        //make nulls last
        if (this == null && o == null) {
            return EQUAL;
        }
        if (this == null) {
            return AFTER;
        }
        // With a null argument, this item sorts first.
        if (o == null) {
            return BEFORE;
        }

        // The class does not override equals, so this check only catches the very same instance.
        if (equals(o)) {
            return EQUAL;
        }
         
        // Blank covers null, empty and whitespace-only strings, per StringUtils; both ids of both
        // items must be present for the items to compare by group.
        if(StringUtils.isNotBlank(groupId)
        		&& StringUtils.isNotBlank(o.groupId)
        		&& StringUtils.isNotBlank(contactId)
        		&& StringUtils.isNotBlank(o.contactId)) {

        	if (groupId.compareTo(o.getGroupId()) == 0 && contactId.compareTo(o.getContactId()) == 0) {
             return EQUAL;
        	}
         else {
             // Plain String ordering applies: group "a" against group "b" returns a negative
             // value, so "a" sorts first.
             return (groupId.compareTo(o.getGroupId()));
         }
        }else{
            boolean thisBlank = StringUtils.isBlank(groupId) || StringUtils.isBlank(contactId);
            boolean otherBlank = StringUtils.isBlank(o.groupId) || StringUtils.isBlank(o.contactId);
            if (thisBlank && otherBlank) {
                return EQUAL;
            }
            return thisBlank ? AFTER : BEFORE;
        }



    }

}
