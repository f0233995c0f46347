package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VerifiedAddressObject complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VerifiedAddressObject">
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
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerifiedAddressObject", propOrder = { "firstName", "lastName", "primaryID", "alias", "displayName",
    "objectId" })
public class VerifiedAddressObject {

  // All six elements are required and not nillable, so each field must be set before marshalling.
  // A null field is dropped, not sent as nil. The order on the wire is the propOrder sequence,
  // ending with ObjectId.
  @XmlElement(name = "FirstName", required = true)
  protected String firstName;
  @XmlElement(name = "LastName", required = true)
  protected String lastName;
  // The XML name PrimaryID and the field name primaryID differ in case. The annotation keeps the
  // XML name, so renaming the field does not change the element.
  @XmlElement(name = "PrimaryID", required = true)
  protected String primaryID;
  @XmlElement(name = "Alias", required = true)
  protected String alias;
  @XmlElement(name = "DisplayName", required = true)
  protected String displayName;
  // ObjectId comes last in the sequence. Moving it in propOrder changes the element order, and a
  // strict sequence reader would reject the result.
  @XmlElement(name = "ObjectId", required = true)
  protected String objectId;

  /**
   * Gets the value of the firstName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getFirstName() {
    // Each getter returns null when its element was missing from the input.
    return this.firstName;
  }

  /**
   * Sets the value of the firstName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setFirstName(String value) {
    this.firstName = value;
  }

  /**
   * Gets the value of the lastName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLastName() {
    return this.lastName;
  }

  /**
   * Sets the value of the lastName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setLastName(String value) {
    this.lastName = value;
  }

  /**
   * Gets the value of the primaryID property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPrimaryID() {
    return this.primaryID;
  }

  /**
   * Sets the value of the primaryID property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setPrimaryID(String value) {
    this.primaryID = value;
  }

  /**
   * Gets the value of the alias property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAlias() {
    return this.alias;
  }

  /**
   * Sets the value of the alias property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAlias(String value) {
    this.alias = value;
  }

  /**
   * Gets the value of the displayName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDisplayName() {
    return this.displayName;
  }

  /**
   * Sets the value of the displayName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDisplayName(String value) {
    this.displayName = value;
  }

  /**
   * Gets the value of the objectId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getObjectId() {
    return this.objectId;
  }

  /**
   * Sets the value of the objectId property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setObjectId(String value) {
    this.objectId = value;
  }
}
