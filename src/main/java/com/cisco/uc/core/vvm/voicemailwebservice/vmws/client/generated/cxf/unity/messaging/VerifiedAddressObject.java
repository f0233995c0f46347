package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VerifiedAddressObject complex type. 
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>&lt;complexType name="VerifiedAddressObject"> 
 *   &lt;complexContent> 
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"> 
 *       &lt;sequence> 
 *         &lt;element name="FirstName" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="LastName" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="PrimaryID" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="Alias" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *         &lt;element name="ObjectId" type="{http://www.w3.org/2001/XMLSchema}string"/> 
 *       &lt;/sequence> 
 *     &lt;/restriction> 
 *   &lt;/complexContent> 
 * &lt;/complexType></pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerifiedAddressObject", propOrder = {
    "firstName",
    "lastName",
    "primaryID",
    "alias",
    "displayName",
    "objectId"
})
public class VerifiedAddressObject {

    // There is no @XmlRootElement, so this type is only marshalled inside another element or
    // wrapped in a JAXBElement. With FIELD access, JAXB sets these fields directly and bypasses
    // the setters.
    @XmlElement(name = "FirstName", required = true)
    protected String firstName;
    @XmlElement(name = "LastName", required = true)
    protected String lastName;
    // The field name primaryID must match the propOrder entry exactly, including case, while the
    // XML name PrimaryID is set separately here. Renaming one without the other makes JAXB context
    // creation fail.
    @XmlElement(name = "PrimaryID", required = true)
    protected String primaryID;
    @XmlElement(name = "Alias", required = true)
    protected String alias;
    @XmlElement(name = "DisplayName", required = true)
    protected String displayName;
    // The elements are written in propOrder sequence, so ObjectId always comes last. Like the
    // other fields it is required but not nillable, so a null is simply left out.
    @XmlElement(name = "ObjectId", required = true)
    protected String objectId;

    /**
     * Gets the value of the firstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the lastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the primaryID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrimaryID() {
        return primaryID;
    }

    /**
     * Sets the value of the primaryID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrimaryID(String value) {
        this.primaryID = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the objectId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * Sets the value of the objectId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectId(String value) {
        this.objectId = value;
    }

}
