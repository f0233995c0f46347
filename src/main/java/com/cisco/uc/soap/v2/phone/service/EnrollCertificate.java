package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts clientId before authString on the wire, whatever order the fields are declared
 * in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "authString"
})
@XmlRootElement(name = "enrollCertificate")
public class EnrollCertificate {

    @XmlElement(required = true)
    protected String clientId;
    // Marshalled as element text exactly as set. The setter also stores null, which leaves the
    // required element unfilled.
    @XmlElement(required = true)
    protected String authString;

    /**
     * Gets the value of the clientId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the authString property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuthString() {
        return authString;
    }

    /**
     * Sets the value of the authString property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAuthString(String value) {
        this.authString = value;
    }

}
