package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.Parameters;

import java.io.Serializable;

/**
 * The final class CallParticipant which represents the information for a call participant.
 *
 */
public final class CallParticipant extends Parameters implements Serializable {

    static final long serialVersionUID = 1206899223678673385L;
    
    /**
     * Keys into the inherited parameter store; each getter and setter pair must use the same key
     * string.
     */
    private static final String PARTICIPANT_ID_KEY = "participantId";
    private static final String CONTACT_ID_KEY = "contactId";
    private static final String PARTY_NAME_KEY = "partyName";
    private static final String PARTY_NUMBER_KEY = "partyNumber";

    /**
     * Held outside the parameter store, so equals, hashCode and toString each handle it
     * separately.
     */
    private boolean _hasDisconnected;

    /**
     * Gets the call participant id field.
     *
     * @return the participant id
     */
    public String getParticipantId() {
        return getParameter(PARTICIPANT_ID_KEY);
    }

    /**
     * Sets the call participant id field.
     *
     * @param id the participant id
     */
    public void setParticipantId(String id) {
        setParameter(PARTICIPANT_ID_KEY, id);
    }

    /**
     * Gets the contact id for the call participant.
     *
     * @return the contact id
     */
    public String getContactId() {
        return getParameter(CONTACT_ID_KEY);
    }

    /**
     * Sets the contact id for the call participant.
     *
     * @param contactId the contact id
     */
    public void setContactId(String contactId) {
        setParameter(CONTACT_ID_KEY, contactId);
    }

    /**
     * The party name for the call participant.
     *
     * @return the party name
     */
    public String getPartyName() {
        return getParameter(PARTY_NAME_KEY);
    }

    /**
     * The party name for the call participant.
     *
     * @param partyName the party name
     */
    public void setPartyName(String partyName) {
        setParameter(PARTY_NAME_KEY, partyName);
    }

    /**
     * The party phone number associated with the call participant.
     *
     * @return the party number
     */
    public String getPartyNumber() {
        return getParameter(PARTY_NUMBER_KEY);
    }

    /**
     * The party phone number associated with the call participant.
     *
     * @param partyNumber the party number
     */
    public void setPartyNumber(String partyNumber) {
        setParameter(PARTY_NUMBER_KEY, partyNumber);
    }

    /**
     * Sets whether the call participant has disconnected.
     *
     * @param disconnected true if the participant has disconnected
     */
    public void setHasDisconnected(boolean disconnected) {
        this._hasDisconnected = disconnected;
    }

    /**
     * Gets whether the call participant has disconnected.
     *
     * @return true if participant disconnected from the call
     */
    public boolean hasDisconnected() {
        return this._hasDisconnected;
    }

    /**
     * checks if the CallParticipant's data is equal to the current CallParticipant's data.
     *
     * @param obj the object data
     * @return true, if this participant is equal to the parameter
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match; the class is final, so this only rules out objects of other types.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CallParticipant other = (CallParticipant) obj;
        // The disconnect flag is compared first; the rest of the comparison is left to the
        // inherited equals.
        if (this._hasDisconnected != other._hasDisconnected) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        } else {
        	return true;
        }
    }

    /**
     * gets the <code>HashCode</code> for this call participant.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // Mixes the flag with the inherited hash to match equals. With an inherited hash of s, a
        // disconnected participant gives 83 * (83 * 7 + 1) + s = 48306 + s, and a connected one
        // gives 48223 + s; overflow wraps silently.
        int hash = 7;
        hash = 83 * hash + (this._hasDisconnected ? 1 : 0);
        hash = 83 * hash + super.hashCode();
        return hash;
    }

    /**
     * Returns string representation of the information for this call participant.
     * 
     * @return String representation of information for this call participant
     */
    @Override
    public String toString() {
        // Wraps the inherited parameter text and appends the disconnect flag last.
        final StringBuilder output = new StringBuilder("CallParticipant: ");
        output.append(super.toString());
        output.append("hasDisconnected=").append(_hasDisconnected);
        return output.toString();
    }

}
