package com.cisco.uc.core.provider.cup.presence;

/**
 * Mutable status holder. equals and hashCode cover every field, so an instance changed while held
 * in a hash collection can no longer be found there.
 */
public class Activities {

    /*
     * The only derived statuses are ON_THE_PHONE and IN_A_MEETING. They are the derived statues by the CUP server
     * based on the real circumstances of the state of the user.
     */
    
    /*
     * Presence status. These are the XMPP/SIP presence values which can be sent by the client to the server, this the
     * the primary presence value.
     */
    public enum PresenceStatus {
        Available,
        Busy,
        DND,
        Unavailable,
        Unknown,
        Away,
        Vacation
    }
    
    public enum DerivedStatus {
        ON_THE_PHONE,
        IN_A_MEETING
    }

    /**
     * Starts as Unknown rather than null. PIDFExtension.toXML lowercases this value into an
     * element name, so it must be non-null when serialized.
     */
    private PresenceStatus presence = PresenceStatus.Unknown;
    private boolean phoneStatusAvailable;
    private boolean onThePhone;
    private boolean inAMeeting;
    private boolean imAvailable;
    private boolean activityClassManual;
    private boolean isUserInputIdle;

    // This tracks what the DerivedStatus is set to on the SIP integration but the
    // same status is not used by XMPP protocol
    private PresenceStatus derivedPresence = null;

    // This tracks what the DerivedStatus is set to on the XMPP integration but the
    // same status is not used by SIP protocol
    private DerivedStatus derivedStatus = null;
    
    /**
     * The flags are set to false explicitly, the same as their defaults. The derived fields stay
     * null.
     */
    public Activities() {
        phoneStatusAvailable = false;
        onThePhone = false;
        imAvailable = false;
        activityClassManual = false;
        inAMeeting = false;
        isUserInputIdle = false;
    }

    /**
     * Only used with SIP integration. This is the presence used to override the PresenceStatus.
     */
    public void setDerivedPresence(PresenceStatus derivedPresence) {
        this.derivedPresence = derivedPresence;
    }
    
    /**
     * Only used with SIP integration, on Xmpp it should always be null. Returns the derivedPresence that's only used in
     * SIP integration.
     */
    public PresenceStatus getDerivedPresence() {
        return derivedPresence;
    }

    /**
     * Only do this in XMPP since the same status is not used by SIP protocol
     * @param derivedStatus
     */
    public void setDerivedStatus(DerivedStatus derivedStatus) {
        this.derivedStatus = derivedStatus;
    }
    
    /**
     * Only used with XMPP, on SIP it should always be null, since we can never obtain those states in SIP
     */
    public DerivedStatus getDerivedStatus() {
        return derivedStatus;
    }
    
    public void setPresence(PresenceStatus presence) {
        this.presence = presence;
    }

    public PresenceStatus getPresence() {
        return presence;
    }

    public void setPhoneStatusAvailable(boolean phoneStatusAvailable) {
        this.phoneStatusAvailable = phoneStatusAvailable;
    }

    public boolean isPhoneStatusAvailable() {
        return phoneStatusAvailable;
    }

    public void setOnThePhone(boolean onThePhone) {
        this.onThePhone = onThePhone;
    }

    public boolean isOnThePhone() {
        return onThePhone;
    }

    public void setImAvailable(boolean imAvailable) {
        this.imAvailable = imAvailable;
    }

    public boolean isImAvailable() {
        return imAvailable;
    }

    public void setActivityClassManual(boolean activityClass) {
        this.activityClassManual = activityClass;
    }

    public boolean isActivityClassManual() {
        return activityClassManual;
    }

    public boolean isInAMeeting() {
        return inAMeeting;
    }

    public void setInAMeeting(boolean inAMeeting) {
        this.inAMeeting = inAMeeting;
    }

    public boolean isUserInputIdle() {
        return isUserInputIdle;
    }

    public void setUserInputIdle(boolean isUserInputIdle) {
        this.isUserInputIdle = isUserInputIdle;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append("presence=").append(presence).append(", ");
        sb.append("phoneStatusAvailable=").append(phoneStatusAvailable).append(", ");
        sb.append("onThePhone=").append(onThePhone).append(", ");
        sb.append("inAMeeting=").append(inAMeeting).append(", ");
        sb.append("imAvailable=").append(imAvailable).append(", ");
        sb.append("derivedPresence=").append(derivedPresence).append(", ");
        sb.append("derivedStatus=").append(derivedStatus).append(", ");
        sb.append("activityClass=").append(activityClassManual).append(", ");
        sb.append("isUserInputIdle=").append(isUserInputIdle);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses, combined with prime 31. Any field
        // added to equals must be added here too, or equal objects may hash differently.
        result = prime * result + (activityClassManual ? 1231 : 1237);
        result = prime * result + ((derivedPresence == null) ? 0 : derivedPresence.hashCode());
        result = prime * result + ((derivedStatus == null) ? 0 : derivedStatus.hashCode());
        result = prime * result + (imAvailable ? 1231 : 1237);
        result = prime * result + (inAMeeting ? 1231 : 1237);
        result = prime * result + (isUserInputIdle ? 1231 : 1237);
        result = prime * result + (onThePhone ? 1231 : 1237);
        result = prime * result + (phoneStatusAvailable ? 1231 : 1237);
        result = prime * result + ((presence == null) ? 0 : presence.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Null derived or presence values equal only null.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance is never equal to an
        // Activities.
        if (getClass() != obj.getClass())
            return false;
        Activities other = (Activities) obj;
        if (activityClassManual != other.activityClassManual)
            return false;
        if (derivedPresence == null) {
            if (other.derivedPresence != null)
                return false;
        } else if (!derivedPresence.equals(other.derivedPresence))
            return false;
        if (derivedStatus == null) {
            if (other.derivedStatus != null)
                return false;
        } else if (!derivedStatus.equals(other.derivedStatus))
            return false;
        if (imAvailable != other.imAvailable)
            return false;
        if (inAMeeting != other.inAMeeting)
            return false;
        if (isUserInputIdle != other.isUserInputIdle)
            return false;
        if (onThePhone != other.onThePhone)
            return false;
        if (phoneStatusAvailable != other.phoneStatusAvailable)
            return false;
        if (presence == null) {
            if (other.presence != null)
                return false;
        } else if (!presence.equals(other.presence))
            return false;
        return true;
    }
}
