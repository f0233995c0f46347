/*
 * Holds a derived presence state together with a derived status as a value object. Both are set
 * only by the constructor and the class offers no setters, so callers read them through the
 * getters. equals and hashCode compare both fields, treating null as a value of its own.
 */
package com.cisco.uc.core.common.presence;

import java.io.Serializable;

/**
 * DerivedPresenceData for a user
 */
public class DerivedPresenceDataCore implements Serializable {


    private static final long serialVersionUID = -6471526067484638547L;
    
    /** Derived Presence */
    private PresenceStateCore derivedPresence;

    /** The derived status */
    private DerivedStatusCore derivedStatus;
    
    /**
     * Create the Presence data for the user
     *
     */
    public DerivedPresenceDataCore(PresenceStateCore derivedPresence, DerivedStatusCore derivedStatus) {
       
        // Either argument may be null; equals, hashCode and toString all tolerate null fields.
        this.derivedPresence = derivedPresence;
        this.derivedStatus = derivedStatus;
    }
    
    public PresenceStateCore getDerivedPresence() {
        return derivedPresence;
    }

    public DerivedStatusCore getDerivedStatus() {
        return derivedStatus;
    }

    @Override
    public String toString() {
        return "DerivedPresenceDataCore [derivedPresence=" + derivedPresence + ", derivedStatus=" + derivedStatus
                + "]";
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961, the same for every such
        // instance.
        result = prime * result + ((derivedPresence == null) ? 0 : derivedPresence.hashCode());
        result = prime * result + ((derivedStatus == null) ? 0 : derivedStatus.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class check: a subclass instance never equals an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        DerivedPresenceDataCore other = (DerivedPresenceDataCore) obj;
        if (derivedPresence == null) {
            if (other.derivedPresence != null)
                return false;
        }
        else if (!derivedPresence.equals(other.derivedPresence))
            return false;
        if (derivedStatus == null) {
            if (other.derivedStatus != null)
                return false;
        }
        else if (!derivedStatus.equals(other.derivedStatus))
            return false;
        return true;
    }

}
