package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             ContactListItem
 *             
 *             		groupId
 * 					contactId
 *         
 * 
 * <p>
 * Java class for ContactListItem complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContactListItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="groupId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactListItem", propOrder = {"groupId", "contactId"})
public class ContactListItem {

    // Pairs one groupId with one contactId, and both elements are mandatory in the schema. The
    // Java fields start as null, and the setters take any string. Under FIELD access the fields
    // are bound directly in propOrder sequence, so reordering propOrder changes the element order
    // on the wire.
    @XmlElement(required = true)
    protected String groupId;
    @XmlElement(required = true)
    protected String contactId;

    /**
     * Gets the value of the groupId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setGroupId(String value) {
        // No check is made that the group or contact exists, because the item only carries the two
        // identifiers.
        groupId = value;
    }

    /**
     * Gets the value of the contactId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setContactId(String value) {
        contactId = value;
    }

}
