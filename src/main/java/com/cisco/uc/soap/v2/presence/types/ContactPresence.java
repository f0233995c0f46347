/*
 * JAXB complex type pairing a contact identifier with that contact's Presence, marshalled in the
 * order contactId then presence.
 */
package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactPresence", propOrder = {
    "contactId",
    "presence"
})
public class ContactPresence {

    // Required in the generated schema, but the setters do no null check, so callers must supply
    // both values before marshalling.
    @XmlElement(required = true)
    protected String contactId;
    @XmlElement(required = true)
    protected com.cisco.uc.soap.v2.presence.types.Presence presence;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String value) {
        this.contactId = value;
    }

    public com.cisco.uc.soap.v2.presence.types.Presence getPresence() {
        return presence;
    }

    public void setPresence(com.cisco.uc.soap.v2.presence.types.Presence value) {
        this.presence = value;
    }

}
