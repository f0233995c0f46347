package com.cisco.uc.soap.v2.presence.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as clientId, then contactIds. Binding uses the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"contactIds"
})
@XmlRootElement(name = "startWatching")
public class StartWatching {

    @XmlElement(required = true)
    protected String clientId;
    // Each id maps to a repeated contactIds element. With no setter, ids are added through
    // getContactIds.
    @XmlElement(required = true)
    protected List<String> contactIds;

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
        this.clientId = value;
    }

    /**
	 * Gets the value of the contactIds property.
	 */
    public List<String> getContactIds() {
        // The list is created on first access, so callers never get null. The live field is
        // returned, not a copy.
        if (contactIds == null) {
            contactIds = new ArrayList<String>();
        }
        return this.contactIds;
    }

}
