package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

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
 *         &lt;element name="MessageIds" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="PropInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Info" type="{urn:Messaging}Info" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "sessionId", "messageIds", "propInfo" })
@XmlRootElement(name = "SetMessageProps")
public class SetMessageProps {

  // Elements go out in the order given by propOrder, which lists Java field names rather than XML
  // names. SessionId is required but not nillable, so a null value is left out when marshalled
  // instead of written as xsi:nil.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;
  // Required and nillable, so a null value is marshalled as an empty MessageIds element marked
  // xsi:nil="true" and the element is always present.
  @XmlElement(name = "MessageIds", required = true, nillable = true)
  protected MessageIds messageIds;
  // Like MessageIds, a null PropInfo is sent as a nil element rather than omitted. On unmarshal, a
  // nil element leaves this field null.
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
   * Gets the value of the messageIds property.
   * 
   * @return possible object is {@link MessageIds }
   * 
   */
  public MessageIds getMessageIds() {
    return this.messageIds;
  }

  /**
   * Sets the value of the messageIds property.
   * 
   * @param value allowed object is {@link MessageIds }
   * 
   */
  public void setMessageIds(MessageIds value) {
    this.messageIds = value;
  }

  /**
   * Gets the value of the propInfo property.
   * 
   * @return possible object is {@link PropInfo }
   * 
   */
  public PropInfo getPropInfo() {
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
   *         &lt;element name="string" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   * 
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "string" })
  public static class MessageIds {

    // Without @XmlElement, field access names the element after the field, so this field must stay
    // named "string" to match the schema's child element.
    protected List<String> string;

    /**
     * Gets the value of the string property.
     * 
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the string property.
     * 
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getString().add(newItem);
     * </pre>
     * 
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getString() {
      // The list is created on first access, so an untouched instance marshals with no string
      // children. Later calls return the same list, and additions made through it are what gets
      // sent.
      if (this.string == null) {
        this.string = new ArrayList<String>();
      }
      return this.string;
    }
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
   *         &lt;element name="Info" type="{urn:Messaging}Info" maxOccurs="unbounded" minOccurs="0"/>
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

    // The annotation maps the lower-case field to the element name Info. Each list entry becomes
    // one Info element, in list order.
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
      // This never returns null. An empty list marshals as a PropInfo element with no children,
      // which the schema allows because minOccurs is 0.
      if (this.info == null) {
        this.info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
