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
 *         &lt;element name="PropIds" nillable="true"/>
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
      "propIds"
    })
@XmlRootElement(name = "GetMessageProps")
public class GetMessageProps {

  // Field access binds these fields directly. The propOrder list names them and fixes the
  // SessionId, MessageId, PropIds order on the wire.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  // This is required but not nillable, so if left null, MessageId is omitted from the request
  // rather than sent as nil.
  @XmlElement(name = "MessageId", required = true)
  protected String messageId;

  // This is nillable. Null sends PropIds as a nil element, while an instance with an empty list
  // sends an empty PropIds; both differ from leaving it out.
  @XmlElement(name = "PropIds", required = true, nillable = true)
  protected GetMessageProps.PropIds propIds;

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

  /** Gets the value of the propIds property. */
  public GetMessageProps.PropIds getPropIds() {
    return propIds;
  }

  /** Sets the value of the propIds property. */
  public void setPropIds(GetMessageProps.PropIds value) {
    this.propIds = value;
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
  public static class PropIds {

    // With no @XmlElement, each property id is written as a repeated element named string, after
    // the field name.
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
      // Creating the list on first access means this getter never returns null, even after
      // unmarshalling a PropIds with no children.
      if (string == null) {
        string = new ArrayList<String>();
      }
      return this.string;
    }
  }
}
