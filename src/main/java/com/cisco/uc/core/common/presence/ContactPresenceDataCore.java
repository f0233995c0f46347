/*
 * Carries one contact's presence as a mutable, serializable record: the contact URI and presence
 * data set at construction, an optional contact ID filled in later through setContactID, and a
 * flag marking that the presence subscription state changed. No equals or hashCode is overridden,
 * so two instances compare by identity.
 */
package com.cisco.uc.core.common.presence;

import java.io.Serializable;
import java.net.URI;

/**
 * Represents the presence data of a contact
 *
 */
public class ContactPresenceDataCore implements Serializable {

    private static final long serialVersionUID = 8863760900454389575L;

    private URI contactURI;
    private String contactID;


    // presence data of the contact
    private PresenceDataCore presenceData;
    private boolean isPresenceSubscriptionStateChanged;

    /**
     * Constructs the presence data for a particular contact URI
     *
     * @param presenceData
     * @param contactURI
     */

    public ContactPresenceDataCore( PresenceDataCore presenceData, URI contactURI) {
        this.contactURI = contactURI;
        this.presenceData = presenceData;
        // The flag starts false for each new record, and within this class only
        // setPresenceSubscriptionStateChanged changes it.
        this.isPresenceSubscriptionStateChanged = false;
    }

    public void setContactURI(URI contactURI) {
        this.contactURI = contactURI;
    }

    public URI getContactURI() {
        return contactURI;
    }

    public void setPresenceData(PresenceDataCore presenceData) {
        this.presenceData = presenceData;
    }

    public PresenceDataCore getPresenceData() {
        return presenceData;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getContactID() {
        return contactID;
    }

    public boolean isPresenceSubscriptionStateChanged() {
        return isPresenceSubscriptionStateChanged;
    }

    public void setPresenceSubscriptionStateChanged(boolean isPresenceSubscriptionStateChanged) {
        this.isPresenceSubscriptionStateChanged = isPresenceSubscriptionStateChanged;
    }

    @Override
    public String toString() {
        // contactID prints as null when setContactID was never called, since the constructor
        // leaves it unset.
        return "ContactPresenceDataCore [contactID=" + contactID + ", contactURI=" + contactURI
                + ", isPresenceSubscriptionStateChanged=" + isPresenceSubscriptionStateChanged + ", presenceData="
                + presenceData + "]";
    }


}
