/*
 * Identifies a provider by its type plus a number from a static counter that starts at 0. toString
 * joins the two, for example "LdapProviderType-3".
 */
package com.cisco.uc.core.provider.common;

import java.io.Serializable;

public class ProviderID implements Serializable {
	private static final long serialVersionUID = -4254777716217501510L;
	/**
	 * Static, so all types share one numbering: the first ID made is 0 and the next is 1, whatever
	 * their types.
	 */
	private static int idCounter = 0;

    private int idNumber;
    private ProviderType idType;

    public ProviderID(ProviderType type) {
        this.idType = type;
        this.idNumber = idCounter++;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public ProviderType getIdType() {
        return idType;
    }

    public String toString() {
        return idType + "-" + idNumber;
    }

    /**
     * Equal only when class, number and type all match, so a deserialized copy equals the ID it
     * came from.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProviderID other = (ProviderID) obj;
        if (this.idNumber != other.idNumber) {
            return false;
        }
        if (this.idType != other.idType) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = 7;
        hash = 79 * hash + this.idNumber;
        hash = 79 * hash + (this.idType != null ? this.idType.hashCode() : 0);
        return hash;
    }
}
