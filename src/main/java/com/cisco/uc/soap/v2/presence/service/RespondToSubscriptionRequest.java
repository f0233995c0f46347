package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.SubscriptionResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, not the getters, because access is FIELD. propOrder fixes the
 * wire order as clientId, contactId, response, and it must list every bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"contactId",
	"response"
})
@XmlRootElement(name = "respondToSubscriptionRequest")
public class RespondToSubscriptionRequest {

    // required = true only shapes the generated schema. None of the setters rejects null, so
    // callers must fill all three fields.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String contactId;
    @XmlElement(required = true)
    protected SubscriptionResponse response;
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
	 * Gets the value of the contactId property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
    public String getContactId() {
        return contactId;
    }

    /**
	 * Sets the value of the contactId property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
    public void setContactId(String value) {
        this.contactId = value;
    }

    /**
	 * Gets the value of the response property.
	 * @return
	 *     possible object is
	 *     {@link SubscriptionResponse }
	 */
    public SubscriptionResponse getResponse() {
        return response;
    }

    /**
	 * Sets the value of the response property.
	 * @param value
	 *     allowed object is
	 *     {@link SubscriptionResponse }
	 */
    public void setResponse(SubscriptionResponse value) {
        this.response = value;
    }

}
