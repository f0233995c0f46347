package com.cisco.uc.soap.v2.system.service;

import com.cisco.uc.soap.v2.system.types.ServiceCredentials;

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
 *         &lt;element ref="{http://service.system.v2.soap.uc.cisco.com}credentials" maxOccurs="unbounded"/>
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
    "credentials"
})
@XmlRootElement(name = "getCredentialsResponse")
public class GetCredentialsResponse {

    // Required with an unbounded maximum means at least one entry in the schema. Nothing here
    // enforces that, so the list may be empty.
    @XmlElement(required = true)
    protected List<ServiceCredentials> credentials;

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
     * {@link ServiceCredentials }
     * 
     * 
     */
    public List<ServiceCredentials> getCredentials() {
        // The list is created on first access, so callers never get null, and an absent element
        // reads as an empty list. The returned list is the field itself, which is why there is no
        // setter.
        if (credentials == null) {
            credentials = new ArrayList<ServiceCredentials>();
        }
        return this.credentials;
    }

}
