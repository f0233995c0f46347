package com.cisco.uc.soap.v2.contact.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ContactSearchResults complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContactSearchResults">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="searchString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="directoryContacts" type="{http://contact.v2.soap.uc.cisco.com/types}Contact" maxOccurs="unbounded" minOccurs="0"
 *                     />
 *         &lt;element name="recentContacts" type="{http://contact.v2.soap.uc.cisco.com/types}Contact" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="moreMatchesInDirectory" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactSearchResults", propOrder = {"searchString", "directoryContacts", "recentContacts", "moreMatchesInDirectory"})
public class ContactSearchResults {

    // searchString is mandatory in the schema. The two contact lists that follow are optional and
    // may be empty.
    @XmlElement(required = true)
    protected String searchString;
    // Both lists are unbounded and optional. They stay null until their getter runs or
    // unmarshalling fills them, so read them through the getters rather than the fields.
    protected List<Contact> directoryContacts;
    protected List<Contact> recentContacts;
    // Primitive boolean, so it is false when the element is absent or the instance is new. Nothing
    // ties it to the sizes of the two lists.
    protected boolean moreMatchesInDirectory;

    /**
     * Gets the value of the searchString property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSearchString() {
        return searchString;
    }

    /**
     * Sets the value of the searchString property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSearchString(String value) {
        searchString = value;
    }

    /**
     * Gets the value of the directoryContacts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the directoryContacts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDirectoryContacts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Contact }
     * 
     * 
     */
    public List<Contact> getDirectoryContacts() {
        // The first call creates an empty list, so callers never see null. The same list is
        // returned afterwards and is changed in place.
        if (directoryContacts == null) {
            directoryContacts = new ArrayList<Contact>();
        }
        return this.directoryContacts;
    }

    /**
     * Gets the value of the recentContacts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the recentContacts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRecentContacts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Contact }
     * 
     * 
     */
    public List<Contact> getRecentContacts() {
        // Kept separately from directoryContacts. The same Contact may be added to both lists, and
        // nothing here removes duplicates.
        if (recentContacts == null) {
            recentContacts = new ArrayList<Contact>();
        }
        return this.recentContacts;
    }

    /**
     * Gets the value of the moreMatchesInDirectory property.
     * 
     */
    public boolean isMoreMatchesInDirectory() {
        return moreMatchesInDirectory;
    }

    /**
     * Sets the value of the moreMatchesInDirectory property.
     * 
     */
    public void setMoreMatchesInDirectory(boolean value) {
        // Setting this flag does not add or remove any contacts.
        moreMatchesInDirectory = value;
    }

}
