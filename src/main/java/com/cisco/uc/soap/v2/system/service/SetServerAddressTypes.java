package com.cisco.uc.soap.v2.system.service;

import com.cisco.uc.soap.v2.system.types.ServerAddressType;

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
    "serverAddressTypes"
})
@XmlRootElement(name = "setServerAddressTypes")
public class SetServerAddressTypes {

    // Field names must match propOrder, so clientId is always written first.
    @XmlElement(required = true)
    protected String clientId;
    // Each entry marshals as its own serverAddressTypes element, repeated with no wrapper. With no
    // setter, the getter's list is the only way to fill it.
    @XmlElement(required = true)
    protected List<ServerAddressType> serverAddressTypes;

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
     * Gets the value of the serverAddressTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serverAddressTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServerAddressTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServerAddressType }
     * 
     * 
     */
    public List<ServerAddressType> getServerAddressTypes() {
        // Lazily created so the result is never null. Elements read on input go straight into the
        // field, and an empty list writes no elements at all.
        if (serverAddressTypes == null) {
            serverAddressTypes = new ArrayList<ServerAddressType>();
        }
        return this.serverAddressTypes;
    }

}
