/*
 * Holds one user's presence snapshot (presence state, custom message, phone availability, IM
 * state, meeting, idle and subscription flags, and phone-type preference flags) as a serializable,
 * cloneable value. The no-argument constructor fills in the baseline values, and a shared instance
 * built that way is what isDefault compares against. Equality and hashing use the same ten fields,
 * so equal objects hash alike. The ad hoc and self-update flags stay outside equality, hashing and
 * toString, but clone carries them over. isDefault uses a looser private comparison that also
 * ignores the two phone-type preference fields.
 */
package com.cisco.uc.core.common.presence;

import java.io.Serializable;

public class PresenceDataCore implements Serializable {


    /** SerialVersionUID for java.io.Serializable interface*/
    private static final long serialVersionUID = 4278378640623265398L;

/**
 * Shared baseline built by the no-argument constructor; the class only reads it, through
 * isDefault, so changing the defaults in that constructor changes what counts as default.
 */
private static PresenceDataCore defaultPresence = new PresenceDataCore();

    private PresenceStateCore presenceState;
    private String customMessage;
    private PhoneAvailabilityDataCore phoneAvailability;
    private IMStateCore instantMessagingState;
    private boolean inMeeting;
    private boolean isIdle;
    private boolean isSubscriptionPending;

    private boolean isManual;
    private String preferredPhoneType;
    private boolean isPreferredPhoneTypeSet;
    private boolean isAdhocPresence;
    private boolean isSelfPresenceUpdate;

    /**
     * preferredPhoneType is the only field not set here, so it starts as null.
     */
    public PresenceDataCore() {
        presenceState = PresenceStateCore.UNAVAILABLE;
        customMessage = "";
        phoneAvailability = new PhoneAvailabilityDataCore();
        instantMessagingState = IMStateCore.NONE;
        inMeeting = false;
        isIdle = false;
        isSubscriptionPending = false;
        isManual = false;
        isPreferredPhoneTypeSet = false;
        isAdhocPresence = false;
        isSelfPresenceUpdate = false;
    }

    /**
     * References are stored as given, with no copying and no null checks. subscriptionState
     * becomes isSubscriptionPending. isManual, isPreferredPhoneTypeSet, isAdhocPresence and
     * isSelfPresenceUpdate stay false and preferredPhoneType stays null, so callers must set those
     * afterwards.
     */
    public PresenceDataCore(PresenceStateCore presenceState, String customMessage,
            PhoneAvailabilityDataCore phoneAvailability,
            IMStateCore instantMessagingState, boolean inMeeting,
            boolean isIdle, boolean subscriptionState) {
        this.presenceState = presenceState;
        this.customMessage = customMessage;
        this.phoneAvailability = phoneAvailability;
        this.instantMessagingState = instantMessagingState;
        this.inMeeting = inMeeting;
        this.isIdle = isIdle;
        this.isSubscriptionPending = subscriptionState;
    }

    /**
     * Clones the current presence object
     */
    @Override
    public PresenceDataCore clone() {
        // The copy gets its own phoneAvailability object and every field of the source, so it
        // equals the source.
        PresenceDataCore copy = new PresenceDataCore(presenceState, customMessage, phoneAvailability == null ? null
                : new PhoneAvailabilityDataCore(phoneAvailability.getPhoneState(), phoneAvailability.getDndState(),
                        phoneAvailability.isHasPhone()), instantMessagingState,
                inMeeting, isIdle, isSubscriptionPending);
        // The seven-argument constructor does not take these five fields, so they are copied after
        // it; a field added to the class must also be copied here or clones will silently lose it.
        copy.isManual = isManual;
        copy.preferredPhoneType = preferredPhoneType;
        copy.isPreferredPhoneTypeSet = isPreferredPhoneTypeSet;
        copy.isAdhocPresence = isAdhocPresence;
        copy.isSelfPresenceUpdate = isSelfPresenceUpdate;
        return copy;
    }

    /**
     * @param presenceState
     *            the presenceState to set
     */
    public void setPresenceState(PresenceStateCore presenceState) {
        this.presenceState = presenceState;
    }

    /**
     * @return the presenceState
     */
    public PresenceStateCore getPresenceState() {
        return presenceState;
    }

    /**
     * @param customMessage
     *            the customMessage to set
     */
    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    /**
     * @return the customMessage
     */
    public String getCustomMessage() {
        return customMessage;
    }

    /**
     * @param phoneAvailability
     *            the phoneAvailability to set
     */
    public void setPhoneAvailability(PhoneAvailabilityDataCore phoneAvailability) {
        this.phoneAvailability = phoneAvailability;
    }

    /**
     * @return the phoneAvailability
     */
    public PhoneAvailabilityDataCore getPhoneAvailability() {
        return phoneAvailability;
    }

    /**
     * @param instantMessagingState
     *            the instantMessagingState to set
     */
    public void setInstantMessagingState(IMStateCore instantMessagingState) {
        this.instantMessagingState = instantMessagingState;
    }

    /**
     * @return the instantMessagingState
     */
    public IMStateCore getInstantMessagingState() {
        return instantMessagingState;
    }

    /**
     * @param inMeeting
     *            the inMeeting to set
     */
    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    /**
     * @return the inMeeting
     */
    public boolean isInMeeting() {
        return inMeeting;
    }

    /**
     * @return the isIdle
     */
    public boolean isIdle() {
        return isIdle;
    }

    /**
     * @param isIdle
     *            the isIdle to set
     */
    public void setIdle(boolean isIdle) {
        this.isIdle = isIdle;
    }

    /**
     * The seven-argument constructor also sets this flag, from its subscriptionState parameter.
     */
    public boolean isSubscriptionPending() {
        return isSubscriptionPending;
    }

    public void setSubscriptionPending(boolean isSubscriptionPending) {
        this.isSubscriptionPending = isSubscriptionPending;
    }

    /**
     * This method converts the contents of all attributes contained in
     * this object to a human readable string
     * 
     * @return this object as a human readable string
     */
    @Override
    public String toString() {
        // Only seven fields are printed, and name() is called on presenceState and
        // instantMessagingState, so both must be non-null. For a default object the output begins
        // "[PresenceState=UNAVAILABLE;CustomMessage=;PhoneAvailability=" and ends
        // ";IMState=NONE;inMeeting=false;isIdle=false]".
        String str = "[";

        str += "PresenceState=" + presenceState.name();

        str += ";CustomMessage=" + customMessage;

        str += ";PhoneAvailability=";

        str += phoneAvailability == null ? "null" : phoneAvailability.toString();

        str += ";isSubscriptionPending=" + isSubscriptionPending;

        str += ";IMState=" + instantMessagingState.name();
        str += ";inMeeting=" + inMeeting;
        str += ";isIdle=" + isIdle;

        str += "]";

        return str;
    }

    /**
     * Covers the same ten fields that equals compares, leaving out isAdhocPresence and
     * isSelfPresenceUpdate. Booleans add 1231 for true and 1237 for false, and null references add
     * 0. For example, an empty customMessage gives 31*1+0=31 after the first step, and
     * inMeeting=false then gives 31*31+1237=2198.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (customMessage == null ? 0 : customMessage.hashCode());
        result = prime * result + (inMeeting ? 1231 : 1237);
        result = prime * result + (instantMessagingState == null ? 0 : instantMessagingState.hashCode());
        result = prime * result + (isIdle ? 1231 : 1237);
        result = prime * result + (isManual ? 1231 : 1237);
        result = prime * result + (isSubscriptionPending ? 1231 : 1237);
        result = prime * result + (phoneAvailability == null ? 0 : phoneAvailability.hashCode());
        result = prime * result + (preferredPhoneType == null ? 0 : preferredPhoneType.hashCode());
        result = prime * result + (presenceState == null ? 0 : presenceState.hashCode());
        result = prime * result + (isPreferredPhoneTypeSet ? 1231 : 1237);
        return result;
    }

    /**
     * Compares eight fields: customMessage, inMeeting, instantMessagingState, isIdle, isManual,
     * isSubscriptionPending, phoneAvailability and presenceState. Unlike equals, it ignores
     * preferredPhoneType and isPreferredPhoneTypeSet. Its only caller is isDefault.
     */
    private boolean simpleEquals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never matches, even when every
        // field is equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        PresenceDataCore other = (PresenceDataCore) obj;
        if (customMessage == null) {
            if (other.customMessage != null) {
                return false;
            }
        } else if (!customMessage.equals(other.customMessage)) {
            return false;
        }
        if (inMeeting != other.inMeeting) {
            return false;
        }
        if (instantMessagingState == null) {
            if (other.instantMessagingState != null) {
                return false;
            }
        } else if (!instantMessagingState.equals(other.instantMessagingState)) {
            return false;
        }
        if (isIdle != other.isIdle) {
            return false;
        }
        if (isManual != other.isManual) {
            return false;
        }
        if (isSubscriptionPending != other.isSubscriptionPending) {
            return false;
        }
        if (phoneAvailability == null) {
            if (other.phoneAvailability != null) {
                return false;
            }
        } else if (!phoneAvailability.equals(other.phoneAvailability)) {
            return false;
        }
        if (presenceState == null) {
            if (other.presenceState != null) {
                return false;
            }
        } else if (!presenceState.equals(other.presenceState)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Returns false at the first field that differs, and nulls are equal only to nulls. The
        // field set matches hashCode; isAdhocPresence and isSelfPresenceUpdate are ignored, so
        // objects that differ only in those flags are equal.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PresenceDataCore other = (PresenceDataCore) obj;
        if (customMessage == null) {
            if (other.customMessage != null) {
                return false;
            }
        } else if (!customMessage.equals(other.customMessage)) {
            return false;
        }
        if (inMeeting != other.inMeeting) {
            return false;
        }
        if (instantMessagingState == null) {
            if (other.instantMessagingState != null) {
                return false;
            }
        } else if (!instantMessagingState.equals(other.instantMessagingState)) {
            return false;
        }
        if (isIdle != other.isIdle) {
            return false;
        }
        if (isManual != other.isManual) {
            return false;
        }
        // Unlike simpleEquals, this also checks the phone-type preference flag and, below,
        // preferredPhoneType itself.
        if (isPreferredPhoneTypeSet != other.isPreferredPhoneTypeSet) {
            return false;
        }
        if (isSubscriptionPending != other.isSubscriptionPending) {
            return false;
        }
        if (phoneAvailability == null) {
            if (other.phoneAvailability != null) {
                return false;
            }
        } else if (!phoneAvailability.equals(other.phoneAvailability)) {
            return false;
        }
        if (preferredPhoneType == null) {
            if (other.preferredPhoneType != null) {
                return false;
            }
        } else if (!preferredPhoneType.equals(other.preferredPhoneType)) {
            return false;
        }
        if (presenceState == null) {
            if (other.presenceState != null) {
                return false;
            }
        } else if (!presenceState.equals(other.presenceState)) {
            return false;
        }
        return true;
    }

    /**
     * @param preferredPhoneType
     *            the preferredPhoneType to set
     */
    public void setPreferredPhoneType(String preferredPhoneType) {
        this.preferredPhoneType = preferredPhoneType;
    }

    /**
     * @return the preferredPhoneType
     */
    public String getPreferredPhoneType() {
        return preferredPhoneType;
    }

    /**
     * @param preferredNumberSet
     *            the isPreferredPhoneTypeSet to set
     */
    public void setIsPreferredPhoneTypeSet(boolean preferredNumberSet) {
        // The parameter name differs from the field name, but it sets isPreferredPhoneTypeSet.
        this.isPreferredPhoneTypeSet = preferredNumberSet;
    }

    /**
     * @return the isPreferredPhoneTypeSet
     */
    public boolean isPreferredPhoneTypeSet() {
        return isPreferredPhoneTypeSet;
    }

    /**
     * @return the isManual
     */
    public boolean isManual() {
        return isManual;
    }

    /**
     * @param isManual
     *            the isManual to set
     */
    public void setManual(boolean isManual) {
        this.isManual = isManual;
    }

    /**
     * Passing null returns false. Example: new PresenceDataCore() after setPreferredPhoneType("x")
     * still counts as default, because that field is ignored. After setManual(true) it no longer
     * counts, and neither does an object from the seven-argument constructor with an empty message
     * but presenceState AVAILABLE.
     */
    public static boolean isDefault(PresenceDataCore pres) {

        return defaultPresence.simpleEquals(pres);

    }

    /**
     * @return the isAdhocPresence
     */
    public boolean isAdhocPresence() {
        // This flag is copied by clone but plays no part in equals, hashCode, isDefault or
        // toString.
        return isAdhocPresence;
    }

    /**
     * @param isAdhocPresence
     *            the isAdhocPresence to set
     */
    public void setAdhocPresence(boolean isAdhocPresence) {
        this.isAdhocPresence = isAdhocPresence;
    }

    /**
     * @param isSelfPresenceUpdate
     *            the isSelfPresenceUpdate to set
     */
    public void setSelfPresenceUpdate(boolean isSelfPresenceUpdate) {
        // Like isAdhocPresence, this flag is copied by clone but is left out of equality, hashing
        // and the string form.
        this.isSelfPresenceUpdate = isSelfPresenceUpdate;
    }

    /**
     * @return the isSelfPresenceUpdate
     */
    public boolean isSelfPresenceUpdate() {
        return isSelfPresenceUpdate;
    }

}
