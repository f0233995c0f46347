package com.cisco.uc.core.common.presence;

import java.io.Serializable;

/**
 * PhoneAvailabilityDataCore holds the phone state, the DND state and whether
 * the user has a phone.
 * 
 */
public class PhoneAvailabilityDataCore implements Serializable {

	private static final long serialVersionUID = 4890872120044234481L;

	private PhoneStateCore phoneState;
	private DNDStateCore dndState;
	private boolean hasPhone;

	/**
	 * Create the data for the phone availability status
	 *
	 */
    public PhoneAvailabilityDataCore() {
        // A new object starts with no phone and both states UNKNOWN.
        hasPhone = false;
        dndState = DNDStateCore.UNKNOWN;
        phoneState = PhoneStateCore.UNKNOWN;
    }

	/**
	 * Create the data for the phone availability status
	 *
	 */
	public PhoneAvailabilityDataCore(PhoneStateCore phoneState,
			DNDStateCore dndState, boolean hasPhone) {

		// Null states are accepted here; equals and hashCode handle them, but toString does not.
		this.hasPhone = hasPhone;
		this.dndState = dndState;
		this.phoneState = phoneState;
	}

    public void setPhoneState ( PhoneStateCore phoneState ) {
        this.phoneState = phoneState;
    }
    
	/**
	 * Get the current state for the phone
	 * 
	 * @return the PhoneStateCore state of the phone
	 */
	public PhoneStateCore getPhoneState() {
		return phoneState;
	}
    
    public void setDndState ( DNDStateCore dndState ) {
        this.dndState = dndState;
    }
    
	/**
	 * Get the state of DND on the phone
	 * 
	 * @return a DNDStateCore state
	 */
	public DNDStateCore getDndState() {
		return dndState;
	}
    
	public void setHasPhone ( boolean hasPhone ) {
        this.hasPhone = hasPhone;
    }
	
	/**
	 * A flag that states if the user has a phone configured or not
	 * 
	 * @return true if the user has a phone, false otherwise.
	 */
	public boolean isHasPhone() {
		return hasPhone;
	}

	/**
	 * String representation of this object for debugging
	 * 
	 */
	@Override
	public String toString() {
		String str = "[";
				// name() requires phoneState and dndState to be non-null, otherwise this throws
				// NullPointerException.
				str += "PhoneState=" + phoneState.name() + ";";
				str += "DNDState=" + dndState.name() + ";";
				str += "HasPhone=" + hasPhone;
				str += "]";
		return str;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dndState == null) ? 0 : dndState.hashCode());
		// 1231 and 1237 are the same values that Boolean.hashCode returns for true and false.
		result = prime * result + (hasPhone ? 1231 : 1237);
		result = prime * result
				+ ((phoneState == null) ? 0 : phoneState.hashCode());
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
		PhoneAvailabilityDataCore other = (PhoneAvailabilityDataCore) obj;
		if (dndState == null) {
			if (other.dndState != null) {
				return false;
            }
		} else if (!dndState.equals(other.dndState)) {
			return false;
        }
		// All three fields must match; the two states may each be null on both sides.
		if (hasPhone != other.hasPhone) {
			return false;
        }
		if (phoneState == null) {
			if (other.phoneState != null) {
				return false;
            }
		} else if (!phoneState.equals(other.phoneState)) {
			return false;
        }
		return true;
	}

}
