/*
 * Short form of a contact: an id, a display name, a uri and an optional photo uri, marshalled as
 * child elements in that order. It has no root element, so it travels only inside another message.
 * JAXB reads and writes the four fields directly, and the setters assign without any checks.
 */
package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             ContactSummary
 *             
 *             		contactId
 *             		name
 *             		uri
 *             		photoUri
 *         
 * 
 * <p>
 * Java class for ContactSummary complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContactSummary">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="uri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="photoUri" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactSummary", propOrder = {"contactId", "name", "uri", "photoUri"})
public class ContactSummary {

    // contactId, name and uri are marked required, which only shapes a derived schema. Null values
    // are omitted on marshal, not rejected.
    @XmlElement(required = true)
    protected String contactId;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String uri;
    // photoUri has no required flag, so it maps to an optional element that is absent whenever the
    // field is null.
    protected String photoUri;

    /**
     * Gets the value of the contactId property.
     * 
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     */
    public void setContactId(String value) {
        // Assigns the unqualified field name because the parameter is called value, so nothing is
        // shadowed.
        contactId = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     */
    public String getUri() {
        // The uri is kept as plain text; it is not parsed or checked as a URI.
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     */
    public void setUri(String value) {
        uri = value;
    }

    /**
     * Gets the value of the photoUri property.
     * 
     */
    public String getPhotoUri() {
        // Returns null for contacts sent without a photoUri element.
        return photoUri;
    }

    /**
     * Sets the value of the photoUri property.
     * 
     */
    public void setPhotoUri(String value) {
        photoUri = value;
    }

}
