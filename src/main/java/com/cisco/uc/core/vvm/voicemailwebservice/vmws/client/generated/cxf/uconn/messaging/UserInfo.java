package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="EmailAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ContactNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserInfo", propOrder = { "objectId", "displayName", "emailAddress", "contactNumber" })
public class UserInfo {

  // All four elements are required and none is nillable. A null field is left out on marshal,
  // which produces XML the schema does not accept. The element order is fixed by propOrder.
  @XmlElement(name = "ObjectId", required = true)
  protected String objectId;
  @XmlElement(name = "DisplayName", required = true)
  protected String displayName;
  @XmlElement(name = "EmailAddress", required = true)
  protected String emailAddress;
  // ContactNumber is a plain string here, so no number format is checked on either side.
  @XmlElement(name = "ContactNumber", required = true)
  protected String contactNumber;

  /**
   * Gets the value of the objectId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getObjectId() {
    // If ObjectId is absent from the input, nothing fills in a default and this returns null.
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
   * Gets the value of the emailAddress property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailAddress() {
    return this.emailAddress;
  }

  /**
   * Sets the value of the emailAddress property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setEmailAddress(String value) {
    this.emailAddress = value;
  }

  /**
   * Gets the value of the contactNumber property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getContactNumber() {
    return this.contactNumber;
  }

  /**
   * Sets the value of the contactNumber property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setContactNumber(String value) {
    this.contactNumber = value;
  }
}
