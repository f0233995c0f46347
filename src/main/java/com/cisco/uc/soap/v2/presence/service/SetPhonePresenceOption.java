package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields, not accessors. propOrder fixes the element order as clientId, then
 * phonePresenceIntegrationType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"phonePresenceIntegrationType"
})
@XmlRootElement(name = "setPhonePresenceOption")
public class SetPhonePresenceOption {

    @XmlElement(required = true)
    protected String clientId;
    // The XML element takes this field's name, not the type's name, because @XmlElement gives no
    // name. Renaming the field changes the wire element and requires the same change in propOrder.
    @XmlElement(required = true)
    protected PhonePresenceOptionType phonePresenceIntegrationType;
    /**
	 * Gets the value of the clientId property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
    public String getClientId() {
        return clientId;
    }

    /**
	 * Sets the value of the clientId property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
    public void setClientId(String value) {
        // No null check is made here, so required holds only through the schema.
        this.clientId = value;
    }

    /**
	 * Gets the value of the phonePresenceIntegrationType property.
	 * @return
	 *     possible object is
	 *     {@link PhonePresenceOptionType }
	 */
    public PhonePresenceOptionType getPhonePresenceIntegrationType() {
        return phonePresenceIntegrationType;
    }

    /**
	 * Sets the value of the phonePresenceIntegrationType property.
	 * @param value
	 *     allowed object is
	 *     {@link PhonePresenceOptionType }
	 */
    public void setPhonePresenceIntegrationType(PhonePresenceOptionType value) {
        this.phonePresenceIntegrationType = value;
    }

}
