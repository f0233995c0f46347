/*
 * Represents a named group with a float index and a synchronized list of BuddyInfoCore entries.
 * Buddies are added, removed and checked by id: each call wraps the id in a new BuddyInfoCore and
 * relies on its id-only equals, so the index never affects matching. Group equality and hash use
 * only the name.
 */
package com.cisco.uc.core.common.buddy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupDataCore implements Serializable {
	
	private static final long serialVersionUID = 7949768977733569122L;	
	
	String _name;
	/**
	 * Defaults to 0, whereas a buddy entry without an index defaults to -1.
	 */
	float _index = 0;
	/**
	 * Single calls such as add, remove and contains are synchronized; getBuddiesIDs hands out this
	 * same list, so iterating it needs a lock on the list.
	 */
	private List<BuddyInfoCore> _buddiesIDs = Collections.synchronizedList(new ArrayList<BuddyInfoCore>());

	public GroupDataCore() {
		super();
	}

	public GroupDataCore(String name) {
		super();
		_name = name;
	}
	
	public GroupDataCore(String name, float index) {
		super();
		_name = name;
		_index = index;
	}
	
	/**
	 * Copies name and index, then adds rhs's entry objects to this group's own list, so the lists
	 * are separate but the entries are shared.
	 */
	public GroupDataCore(GroupDataCore rhs) {
		super();
		_name = rhs._name;
		_index = rhs._index;
		_buddiesIDs.addAll(rhs.getBuddiesIDs());
	}

	public String getName() {
		return _name;
	}
	public void setName(String name) {
		_name = name;
	}
	
	public float getIndex() {
		return _index;
	}
	
	public void setIndex(float index) {
		_index = index;
	}

	@Override
	public String toString() {
		return "Group: groupName=" + _name + ", index="	+ _index;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final GroupDataCore other = (GroupDataCore) obj;
		if (_name == null) {
			if (other._name != null)
				return false;
		} else if (!_name.equals(other._name))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_name == null) ? 0 : _name.hashCode());
		return result;
	}
	
	public List<BuddyInfoCore> getBuddiesIDs() {
		return _buddiesIDs;
	}
	
	/**
	 * Adds without checking for the id, so calling it twice with "a" leaves two entries, unlike
	 * the two-argument overload.
	 */
	public void addBuddy(String buddyId) {
		_buddiesIDs.add(new BuddyInfoCore(buddyId));
	}
	
	public void addBuddy(String buddyId, float index) {
		// An id already present is left untouched; adding "a" with 2 after "a" with 1 keeps index
		// 1.
		if (!containsBuddy(buddyId)) {
			_buddiesIDs.add(new BuddyInfoCore(buddyId, index));
		}
	}
	
	/**
	 * Removes only the first entry whose id matches.
	 */
	public void removeBuddy(String buddyId) {
		_buddiesIDs.remove(new BuddyInfoCore(buddyId));
	}
	
	public boolean containsBuddy(String buddyId) {
		return _buddiesIDs.contains(new BuddyInfoCore(buddyId));
	}

}
