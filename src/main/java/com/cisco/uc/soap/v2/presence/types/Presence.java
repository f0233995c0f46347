/*
 * JAXB complex type bundling a full presence record: a nested PresenceDetails, the phone's
 * DNDState, the IMState, and two boolean flags. Elements marshal in propOrder sequence, so
 * reordering that list changes the XML layout that peers parse.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Presence", propOrder = {
    "presenceDetails",
    "phoneDndState",
    "hasPhone",
    "instantMessagingState",
    "subscriptionPending"
})
public class Presence {

    @XmlElement(required = true)
    protected PresenceDetails presenceDetails;
    @XmlElement(required = true)
    protected DNDState phoneDndState;
    // hasPhone and subscriptionPending are primitives that default to false and are always
    // marshalled, so incoming XML that omits either one reads as false rather than unknown.
    protected boolean hasPhone;
    @XmlElement(required = true)
    protected IMState instantMessagingState;
    protected boolean subscriptionPending;
    
    public PresenceDetails getPresenceDetails() {
        return presenceDetails;
    }

    public void setPresenceDetails(PresenceDetails value) {
        this.presenceDetails = value;
    }

    public DNDState getPhoneDndState() {
        return phoneDndState;
    }

    public void setPhoneDndState(DNDState value) {
        this.phoneDndState = value;
    }

    public boolean isHasPhone() {
        return hasPhone;
    }

    public void setHasPhone(boolean value) {
        this.hasPhone = value;
    }

    public IMState getInstantMessagingState() {
        return instantMessagingState;
    }

    public void setInstantMessagingState(IMState value) {
        this.instantMessagingState = value;
    }

    public boolean isSubscriptionPending() {
        return subscriptionPending;
    }

    public void setSubscriptionPending(boolean value) {
        this.subscriptionPending = value;
    }

}
