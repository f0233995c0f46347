package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.authentication;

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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PropInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Info" type="{urn:Authentication}Info" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "propInfo" })
@XmlRootElement(name = "LoginResponse")
public class LoginResponse {

  // SessionId is required. The login call copies this value into its SessionId holder.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;
  // PropInfo is nillable. A nil element in the reply leaves the propInfo holder value null.
  @XmlElement(name = "PropInfo", required = true, nillable = true)
  protected PropInfo propInfo;

  /**
   * Gets the value of the sessionId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSessionId() {
    return this.sessionId;
  }

  /**
   * Sets the value of the sessionId property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setSessionId(String value) {
    this.sessionId = value;
  }

  /**
   * Gets the value of the propInfo property.
   * 
   * @return possible object is {@link PropInfo }
   * 
   */
  public PropInfo getPropInfo() {
    // This may return null, as described for the field.
    return this.propInfo;
  }

  /**
   * Sets the value of the propInfo property.
   * 
   * @param value allowed object is {@link PropInfo }
   * 
   */
  public void setPropInfo(PropInfo value) {
    this.propInfo = value;
  }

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
   *         &lt;element name="Info" type="{urn:Authentication}Info" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "info" })
  public static class PropInfo {

    // Maps the field to the element Info, whose type is the Info type in the urn:Authentication
    // namespace.
    @XmlElement(name = "Info")
    protected List<Info> info;

    /**
     * Gets the value of the info property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the info property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link Info }
     * 
     * 
     */
    public List<Info> getInfo() {
      // This never returns null. An empty list can mean the reply had no Info entries.
      if (this.info == null) {
        this.info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
