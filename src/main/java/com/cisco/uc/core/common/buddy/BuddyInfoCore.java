/*
 * Holds one buddy's id and a float ordering index; equals and hashCode use only the id, so any
 * lookup or comparison by id ignores the index.
 */
package com.cisco.uc.core.common.buddy;

import java.io.Serializable;

public class BuddyInfoCore implements Serializable {
	private static final long serialVersionUID = 4709059654288667150L;
	private String _buddyId;
	/**
	 * Stays -1 when the one-argument constructor is used, since only the two-argument one sets it.
	 */
	private float _index = -1;

	BuddyInfoCore(String buddyId, float index) {
		super();
		setBuddyId(buddyId);
		setIndex(index);
	}

	/**
	 * Because equality rests on the id alone, an instance built here matches any entry with the
	 * same id, whatever its index.
	 */
	BuddyInfoCore(String buddyId) {
		super();
		setBuddyId(buddyId);
	}

	public void setBuddyId(String buddyId) {
		_buddyId = buddyId;
	}

	public String getBuddyId() {
		return _buddyId;
	}

	public void setIndex(float index) {
		_index = index;
	}

	public float getIndex() {
		return _index;
	}

    @Override
    public String toString() {
        final String info = "BuddyInfoCore: BuddyId=" + _buddyId
                + ", index=" + _index;
        return info;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((_buddyId == null) ? 0 : _buddyId.hashCode());
        return result;
    }
/**
 * buddyId must be the same
 *
 */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals a BuddyInfoCore.
        if (getClass() != obj.getClass()) return false;
        final BuddyInfoCore other = (BuddyInfoCore) obj;
        // Two null ids count as equal; for example ("a", 1) equals ("a", 5), because the index is
        // not compared.
        if (_buddyId == null) {
            if (other._buddyId != null)
                return false;
        } else if (!_buddyId.equals(other._buddyId))
            return false;
        return true;
    }
}
