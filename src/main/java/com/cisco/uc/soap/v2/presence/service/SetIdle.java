package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as clientId, then idle. Binding uses the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"idle"
})
@XmlRootElement(name = "setIdle")
public class SetIdle {

    @XmlElement(required = true)
    protected String clientId;
    // This is a primitive boolean. When the element is missing, idle defaults to false rather than
    // null.
    protected boolean idle;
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
        // The setter does not check for null, so the required flag is enforced only by the schema.
        this.clientId = value;
    }

    /**
	 * Gets the value of the idle property.
	 */
    public boolean isIdle() {
        return idle;
    }

    /**
	 * Sets the value of the idle property.
	 */
    public void setIdle(boolean value) {
        this.idle = value;
    }

}
