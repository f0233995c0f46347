package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.ContactSearchResults;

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
 *         &lt;element name="results" type="{http://v2.soap.uc.cisco.com/Contact/Types}contactSearchResults"/>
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
    "results"
})
@XmlRootElement(name = "searchContactsResponse")
public class SearchContactsResponse {

    // This element is required in the schema, but without validation JAXB leaves results null when
    // the element is absent, so readers must allow for null.
    @XmlElement(required = true)
    protected ContactSearchResults results;

    /**
     * Gets the value of the results property.
     * 
     * @return
     *     possible object is
     *     {@link ContactSearchResults }
     *     
     */
    public ContactSearchResults getResults() {
        // Returns the held object itself, so changes made to it also show in this response.
        return results;
    }

    /**
     * Sets the value of the results property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContactSearchResults }
     *     
     */
    public void setResults(ContactSearchResults value) {
        this.results = value;
    }

}
