package com.cisco.uc.soap.v2.system.service;

import com.cisco.uc.soap.v2.system.types.Credentials;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "credentials",
    "rememberCredentials"
})
@XmlRootElement(name = "setCredentials")
public class SetCredentials {

    // Required. The field names must match propOrder, which fixes the order clientId, credentials,
    // rememberCredentials.
    @XmlElement(required = true)
    protected String clientId;
    // Bound through the field, so each list entry is written as its own repeated credentials
    // element with no wrapper. There is no setter.
    @XmlElement(required = true)
    protected List<Credentials> credentials;
    // A primitive with no annotation: it is always written, and it stays false when the element is
    // absent on input.
    protected boolean rememberCredentials;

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
     * Gets the value of the credentials property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the credentials property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCredentials().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Credentials }
     * 
     * 
     */
    public List<Credentials> getCredentials() {
        // Created on first access so callers never see null. An empty list marshals the same as
        // null, with no credentials elements.
        if (credentials == null) {
            credentials = new ArrayList<Credentials>();
        }
        return this.credentials;
    }

    /**
     * Gets the value of the rememberCredentials property.
     * 
     */
    public boolean isRememberCredentials() {
        return rememberCredentials;
    }

    /**
     * Sets the value of the rememberCredentials property.
     * 
     */
    public void setRememberCredentials(boolean value) {
        this.rememberCredentials = value;
    }

}
