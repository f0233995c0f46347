package com.cisco.uc.soap.v2.contact.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Contact
 *             
 *             		contactId - Unique contactId for the contact. Maps to a userID in the directory or a row in the database table that stores contacts
 * 					
 * 					userLogonName - Name used by users to logon to the client and also maps to that unique identifier in the federated network.  Unfederated name.
 *           
 *             		displayName - Text that is displayed in the client when a uer tries to search a contact.
 * 					firstName - Text that is used first in almost every visual client (client must decide order of first/last)
 * 					lastName - 
 *                  nickname - Additional identifier that can be associated with a contact
 * 					emailAddress - Emailaddress used to reach a person when instant messaging.  Used for federation.
 * 					sipUri - 
 * 					photoUri - URI to retrieve the thumbnail from if applicable.  Web address for picture to be loaded in the client.
 *           
 *             		businessPhone - 
 * 					homePhone - 
 * 					mobilePhone - 
 * 					otherPhone - 
 *           
 *             		streetAddress - 
 * 					location - This is the city location
 * 					state -
 * 					postalCode - 
 * 					country - 
 *           
 *             		title - The title of the contact in his company (Director of Engineering).
 * 					companyName - 
 *           
 *             		contactType - Specifies the type of contact
 * 					capabilities - List of capability objects and if they are set true or false.  Capabilities that are applicable to the contact in question, not what a specific client feature may be.
 * 					preferredNumber - This is the contacts preferred phone number to be called in the client
 * 					additionalPersonalData - this is required if you are using draft contact
 * 					blocked - Information related to the ability and/or status of blocking or disallowing further request or communication from this contact (add, modify and remove from block list or change in blocking status)
 *         
 * 
 * <p>
 * Java class for Contact complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Contact">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="userLogonName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="firstName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lastName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nickname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="emailAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sipUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="photoUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="businessPhone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="homePhone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mobilePhone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="otherPhone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="streetAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="location" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="state" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="postalCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="country" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="companyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactType" type="{http://contact.v2.soap.uc.cisco.com/types}ContactType"/>
 *         &lt;element name="capabilities" type="{http://contact.v2.soap.uc.cisco.com/types}ContactCapability" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="preferredNumber" type="{http://contact.v2.soap.uc.cisco.com/types}PreferredNumberData"/>
 *         &lt;element name="additionalPersonalData" type="{http://contact.v2.soap.uc.cisco.com/types}AdditionalPersonalData"/>
 *         &lt;element name="blocked" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contact", propOrder = {"contactId", "userLogonName", "displayName", "firstName", "lastName", "nickname", "emailAddress",
        "sipUri", "photoUri", "businessPhone", "homePhone", "mobilePhone", "otherPhone", "streetAddress", "location", "state", "postalCode",
        "country", "title", "companyName", "contactType", "capabilities", "preferredNumber", "additionalPersonalData", "blocked"})
public class Contact {

    // Every element here except capabilities is mandatory in the schema and appears in propOrder
    // sequence. A new field must also be listed in propOrder, or creating the JAXBContext fails.
    // With FIELD access JAXB writes these fields directly and bypasses the setters. The required
    // flag only describes the XML contract, and nothing in this class stops a field from being
    // null.
    @XmlElement(required = true)
    protected String contactId;
    @XmlElement(required = true)
    protected String userLogonName;
    @XmlElement(required = true)
    protected String displayName;
    @XmlElement(required = true)
    protected String firstName;
    @XmlElement(required = true)
    protected String lastName;
    @XmlElement(required = true)
    protected String nickname;
    @XmlElement(required = true)
    protected String emailAddress;
    // sipUri and photoUri are plain strings. No URI parsing or checking happens in this class, so
    // malformed values pass through unchanged.
    @XmlElement(required = true)
    protected String sipUri;
    // Separate from the photoUri inside additionalPersonalData, and nothing here keeps the two in
    // step.
    @XmlElement(required = true)
    protected String photoUri;
    // The four phone strings are independent of preferredNumber. Nothing here keeps the preferred
    // number matching any of them.
    @XmlElement(required = true)
    protected String businessPhone;
    @XmlElement(required = true)
    protected String homePhone;
    @XmlElement(required = true)
    protected String mobilePhone;
    @XmlElement(required = true)
    protected String otherPhone;
    @XmlElement(required = true)
    protected String streetAddress;
    @XmlElement(required = true)
    protected String location;
    @XmlElement(required = true)
    protected String state;
    @XmlElement(required = true)
    protected String postalCode;
    @XmlElement(required = true)
    protected String country;
    @XmlElement(required = true)
    protected String title;
    @XmlElement(required = true)
    protected String companyName;
    // Can only hold a ContactType constant or null. An XML value outside PERSONAL, FEDERATED,
    // DIRECTORY and UNKNOWN has no constant to map to.
    @XmlElement(required = true)
    protected ContactType contactType;
    // This is the only optional, repeating element of the type and the only field without
    // @XmlElement(required = true). It has no setter and is reached only through getCapabilities.
    protected List<ContactCapability> capabilities;
    // The getter hands out this same instance, so changing the returned object changes this
    // contact.
    @XmlElement(required = true)
    protected PreferredNumberData preferredNumber;
    // Mandatory in the schema for Contact as it is for NewContact. The field is not created on
    // demand, so getAdditionalPersonalData returns null until it is set or unmarshalled.
    @XmlElement(required = true)
    protected AdditionalPersonalData additionalPersonalData;
    // Primitive boolean, so an absent element leaves it false. A missing value and an explicit
    // false cannot be told apart.
    protected boolean blocked;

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
        // No check is made on the value, and null or an empty string is stored as given.
        contactId = value;
    }

    /**
     * Gets the value of the userLogonName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUserLogonName() {
        return userLogonName;
    }

    /**
     * Sets the value of the userLogonName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUserLogonName(String value) {
        userLogonName = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the value of the firstName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFirstName(String value) {
        firstName = value;
    }

    /**
     * Gets the value of the lastName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLastName(String value) {
        lastName = value;
    }

    /**
     * Gets the value of the nickname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Sets the value of the nickname property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNickname(String value) {
        nickname = value;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the value of the emailAddress property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEmailAddress(String value) {
        emailAddress = value;
    }

    /**
     * Gets the value of the sipUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSipUri() {
        return sipUri;
    }

    /**
     * Sets the value of the sipUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSipUri(String value) {
        sipUri = value;
    }

    /**
     * Gets the value of the photoUri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPhotoUri() {
        return photoUri;
    }

    /**
     * Sets the value of the photoUri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPhotoUri(String value) {
        photoUri = value;
    }

    /**
     * Gets the value of the businessPhone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBusinessPhone() {
        return businessPhone;
    }

    /**
     * Sets the value of the businessPhone property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBusinessPhone(String value) {
        businessPhone = value;
    }

    /**
     * Gets the value of the homePhone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHomePhone() {
        return homePhone;
    }

    /**
     * Sets the value of the homePhone property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHomePhone(String value) {
        homePhone = value;
    }

    /**
     * Gets the value of the mobilePhone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Sets the value of the mobilePhone property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMobilePhone(String value) {
        mobilePhone = value;
    }

    /**
     * Gets the value of the otherPhone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOtherPhone() {
        return otherPhone;
    }

    /**
     * Sets the value of the otherPhone property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setOtherPhone(String value) {
        otherPhone = value;
    }

    /**
     * Gets the value of the streetAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStreetAddress() {
        return streetAddress;
    }

    /**
     * Sets the value of the streetAddress property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setStreetAddress(String value) {
        streetAddress = value;
    }

    /**
     * Gets the value of the location property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLocation(String value) {
        location = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setState(String value) {
        state = value;
    }

    /**
     * Gets the value of the postalCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the value of the postalCode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCountry(String value) {
        country = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Gets the value of the companyName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Sets the value of the companyName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCompanyName(String value) {
        companyName = value;
    }

    /**
     * Gets the value of the contactType property.
     * 
     * @return possible object is {@link ContactType }
     * 
     */
    public ContactType getContactType() {
        return contactType;
    }

    /**
     * Sets the value of the contactType property.
     * 
     * @param value allowed object is {@link ContactType }
     * 
     */
    public void setContactType(ContactType value) {
        contactType = value;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ContactCapability }
     * 
     * 
     */
    public List<ContactCapability> getCapabilities() {
        // Lazy creation keeps getCapabilities from returning null. The first call allocates an
        // empty list, and every later call returns that same list.
        if (capabilities == null) {
            capabilities = new ArrayList<ContactCapability>();
        }
        // Callers add or remove capabilities on this list directly, and duplicates are not
        // filtered.
        return this.capabilities;
    }

    /**
     * Gets the value of the preferredNumber property.
     * 
     * @return possible object is {@link PreferredNumberData }
     * 
     */
    public PreferredNumberData getPreferredNumber() {
        return preferredNumber;
    }

    /**
     * Sets the value of the preferredNumber property.
     * 
     * @param value allowed object is {@link PreferredNumberData }
     * 
     */
    public void setPreferredNumber(PreferredNumberData value) {
        // Stores the given reference, not a copy, so later changes to the passed object show up in
        // this contact.
        preferredNumber = value;
    }

    /**
     * Gets the value of the additionalPersonalData property.
     * 
     * @return possible object is {@link AdditionalPersonalData }
     * 
     */
    public AdditionalPersonalData getAdditionalPersonalData() {
        return additionalPersonalData;
    }

    /**
     * Sets the value of the additionalPersonalData property.
     * 
     * @param value allowed object is {@link AdditionalPersonalData }
     * 
     */
    public void setAdditionalPersonalData(AdditionalPersonalData value) {
        // Stores the caller's instance. Passing null clears the nested data even though the schema
        // still marks it as required.
        additionalPersonalData = value;
    }

    /**
     * Gets the value of the blocked property.
     * 
     */
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Sets the value of the blocked property.
     * 
     */
    public void setBlocked(boolean value) {
        // Changing the flag here does nothing beyond storing it. No list or other field is updated
        // with it.
        blocked = value;
    }

}
