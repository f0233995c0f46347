package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as clientId, then enable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	        "clientId",
	        "enable"
})
@XmlRootElement(name = "setCalendarIntegration")
public class SetCalendarIntegration {

    @XmlElement(required = true)
    protected String clientId;
    // This is a primitive, so it can never be null. If the element is absent, enable stays false.
    protected boolean enable;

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
        // No null check is made here, so required is kept only by the schema.
        this.clientId = value;
    }

    /**
	 * Gets the value of the enable property.
	 */
    public boolean isEnable() {
        return enable;
    }

    /**
	 * Sets the value of the enable property.
	 */
    public void setEnable(boolean value) {
        this.enable = value;
    }

}
