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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://types.system.v2.soap.uc.cisco.com}serverAddressTypes" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serverAddressTypes"
})
@XmlRootElement(name = "getServerAddressTypesResponse")
public class GetServerAddressTypesResponse {

    // Required with an unbounded maximum means at least one entry in the schema. That is not
    // enforced here, and an empty list is possible.
    @XmlElement(required = true)
    protected List<ServerAddressType> serverAddressTypes;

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
        // The list is created lazily on first access, so the getter never returns null and an
        // absent element reads as empty. Changes made to the returned list go straight into this
        // object, so there is no setter.
        if (serverAddressTypes == null) {
            serverAddressTypes = new ArrayList<ServerAddressType>();
        }
        return this.serverAddressTypes;
    }

}
