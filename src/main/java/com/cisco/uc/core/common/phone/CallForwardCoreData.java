package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * This class stores information on call forwarding. It is composed of the following: @ state: [Enum value] 1. DISABLED 2. FORWARD_TO_VOICEMAIL 3. FORWARD_TO_NUMBER 4. FORWARD_TO_CONTACT
 * 5. UNKNOWN @ number: [string] If state==CallForwardCoreState.FORWARD_TO_NUMBER this will contain a phone number (not necessarily a 10 digit number) of whom the call will be forwarded,
 * empty string otherwise @ contactId: [string] If state==CallForwardCoreState.FORWARD_TO_CONTACT this will contain the contactId of who the call will be forwarded, empty string
 * otherwise
 */
public class CallForwardCoreData implements Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 1710835050952125460L;

    /**
     * Both strings start empty and state starts UNKNOWN, so getters return null only after a
     * setter is given null.
     */
    private String number = "";
    private String contactId = "";
    private CallForwardCoreState state = CallForwardCoreState.UNKNOWN;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public CallForwardCoreState getState() {
        return state;
    }

    public void setState(CallForwardCoreState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Null fields are printed as the text "null".
        StringBuffer buf = new StringBuffer();

        buf.append("State = ");
        buf.append(state);
        buf.append(", number = ");
        buf.append(number);
        buf.append(", contactId = ");
        buf.append(contactId);

        return buf.toString();
    }
}
