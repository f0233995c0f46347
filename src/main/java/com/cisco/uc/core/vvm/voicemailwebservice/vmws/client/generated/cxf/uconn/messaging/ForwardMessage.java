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
 *         &lt;element name="MessageId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RecordId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PropInfo" nillable="true"/>
 *         &lt;element name="addrObjId" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {
      "sessionId",
      "messageId",
      "recordId",
      "propInfo",
      "addrObjId"
    })
@XmlRootElement(name = "ForwardMessage")
public class ForwardMessage {

  // Field access binds these fields, not the accessors. propOrder fixes the wire order as
  // SessionId, MessageId, RecordId, PropInfo, addrObjId, as the sequence requires.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  @XmlElement(name = "MessageId", required = true)
  protected String messageId;

  // Like the two ids above, this is required but not nillable. Leaving it null drops the RecordId
  // element from the request instead of sending it empty.
  @XmlElement(name = "RecordId", required = true)
  protected String recordId;

  // This is nillable, so a null PropInfo is sent as a nil element rather than omitted. An empty
  // PropInfo is sent with no Info children.
  @XmlElement(name = "PropInfo", required = true, nillable = true)
  protected ForwardMessage.PropInfo propInfo;

  // No element name is given, so the wire name comes from the field and is the lower-case
  // addrObjId the sequence expects. Renaming this field renames the element.
  @XmlElement(required = true, nillable = true)
  protected ForwardMessage.AddrObjId addrObjId;

  /** Gets the value of the sessionId property. */
  public String getSessionId() {
    return sessionId;
  }

  /** Sets the value of the sessionId property. */
  public void setSessionId(String value) {
    this.sessionId = value;
  }

  /** Gets the value of the messageId property. */
  public String getMessageId() {
    return messageId;
  }

  /** Sets the value of the messageId property. */
  public void setMessageId(String value) {
    this.messageId = value;
  }

  /** Gets the value of the recordId property. */
  public String getRecordId() {
    return recordId;
  }

  /** Sets the value of the recordId property. */
  public void setRecordId(String value) {
    this.recordId = value;
  }

  /** Gets the value of the propInfo property. */
  public ForwardMessage.PropInfo getPropInfo() {
    return propInfo;
  }

  /** Sets the value of the propInfo property. */
  public void setPropInfo(ForwardMessage.PropInfo value) {
    this.propInfo = value;
  }

  /** Gets the value of the addrObjId property. */
  public ForwardMessage.AddrObjId getAddrObjId() {
    return addrObjId;
  }

  /** Sets the value of the addrObjId property. */
  public void setAddrObjId(ForwardMessage.AddrObjId value) {
    this.addrObjId = value;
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
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {
        "string"
      })
  public static class AddrObjId {

    // This list is unannotated, so each entry goes out as its own string element inside addrObjId,
    // in list order.
    protected List<String> string;

    /**
     * Gets the value of the string property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the string property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getString().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getString() {
      // The list is created on first access so callers can add entries without building it.
      // Reading through this getter alone adds nothing to the request.
      if (string == null) {
        string = new ArrayList<String>();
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
   *         &lt;element name="Info" type="{}Info" maxOccurs="unbounded" minOccurs="0"/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(
      name = "",
      propOrder = {
        "info"
      })
  public static class PropInfo {

    // Each entry becomes one repeated Info element inside PropInfo, in list order.
    @XmlElement(name = "Info")
    protected List<Info> info;

    /**
     * Gets the value of the info property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the info property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getInfo().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Info }
     */
    public List<Info> getInfo() {
      if (info == null) {
        info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
