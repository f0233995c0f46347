/*
 * JAXB complex type for one privacy rule: a PrivacyEntryType tag, either CONTACT_ID or DOMAIN, for
 * the value string, plus an allowed flag, marshalled in that order.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrivacyEntry", propOrder = {
    "privacyEntryType",
    "value",
    "allowed"
})
public class PrivacyEntry {

    @XmlElement(required = true)
    protected PrivacyEntryType privacyEntryType;
    @XmlElement(required = true)
    protected String value;
    // Primitive, so it defaults to false, and an entry built without calling setAllowed marshals
    // allowed as false.
    protected boolean allowed;
    
    public PrivacyEntryType getPrivacyEntryType() {
        return privacyEntryType;
    }

    public void setPrivacyEntryType(PrivacyEntryType value) {
        this.privacyEntryType = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean value) {
        this.allowed = value;
    }

}
