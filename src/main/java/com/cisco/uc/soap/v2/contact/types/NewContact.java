package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             NewContact
 *             
 *             		userLogonName - Name used by users to logon to the client and also maps to that unique identifier in the federated network.  Unfederated name.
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
 *             		additionalPersonalData - this is required if you are using draft contact
 *         
 * 
 * <p>
 * Java class for NewContact complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NewContact">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
 *         &lt;element name="additionalPersonalData" type="{http://contact.v2.soap.uc.cisco.com/types}AdditionalPersonalData"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewContact", propOrder = {"userLogonName", "displayName", "firstName", "lastName", "nickname", "emailAddress", "sipUri",
        "photoUri", "businessPhone", "homePhone", "mobilePhone", "otherPhone", "streetAddress", "location", "state", "postalCode", "country",
        "title", "companyName", "additionalPersonalData"})
public class NewContact {

    // Holds the same fields as Contact except contactId, contactType, capabilities,
    // preferredNumber and blocked. All twenty elements are mandatory in the schema and follow
    // propOrder, so a new field must be listed there too or JAXBContext creation fails. FIELD
    // access means JAXB writes the fields directly and skips setter logic.
    @XmlElement(required = true)
    protected String userLogonName;
    // Display name, first name and last name are stored separately, and nothing derives one from
    // the others.
    @XmlElement(required = true)
    protected String displayName;
    @XmlElement(required = true)
    protected String firstName;
    @XmlElement(required = true)
    protected String lastName;
    @XmlElement(required = true)
    protected String nickname;
    // Stored as given, with no address format check here.
    @XmlElement(required = true)
    protected String emailAddress;
    @XmlElement(required = true)
    protected String sipUri;
    // Independent of the photoUri inside additionalPersonalData, so the two can differ.
    @XmlElement(required = true)
    protected String photoUri;
    // The four phone strings are free text, and no number normalisation takes place.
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
    // Not created on demand, unlike the lists elsewhere in the package. It stays null until set,
    // even though the schema requires it.
    @XmlElement(required = true)
    protected AdditionalPersonalData additionalPersonalData;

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
        // Not validated, so null and empty strings are stored unchanged, as in every setter of
        // this class.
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
     * Gets the value of the additionalPersonalData property.
     * 
     * @return possible object is {@link AdditionalPersonalData }
     * 
     */
    public AdditionalPersonalData getAdditionalPersonalData() {
        // Returns the stored instance, so adding phones through it changes this NewContact.
        return additionalPersonalData;
    }

    /**
     * Sets the value of the additionalPersonalData property.
     * 
     * @param value allowed object is {@link AdditionalPersonalData }
     * 
     */
    public void setAdditionalPersonalData(AdditionalPersonalData value) {
        // Keeps the caller's reference rather than a copy. The same AdditionalPersonalData can
        // therefore end up shared between objects.
        additionalPersonalData = value;
    }

}
