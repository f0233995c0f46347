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
 *         &lt;element name="MessageIds" nillable="true"/>
 *         &lt;element name="DeleteType" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
      "messageIds",
      "deleteType"
    })
@XmlRootElement(name = "DeleteMessage")
public class DeleteMessage {

  // Field access means JAXB fills these fields directly on unmarshal. The names in propOrder are
  // field names, so renaming a field without updating that list stops the JAXB context from
  // building.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  // This is nillable, so a null wrapper is still written as MessageIds with xsi:nil set. An empty
  // wrapper writes MessageIds with no children.
  @XmlElement(name = "MessageIds", required = true, nillable = true)
  protected DeleteMessage.MessageIds messageIds;

  // DeleteType comes last in the sequence. propOrder fixes that order on the wire, whatever order
  // the setters were called in.
  @XmlElement(name = "DeleteType", required = true)
  protected String deleteType;

  /** Gets the value of the sessionId property. */
  public String getSessionId() {
    return sessionId;
  }

  /** Sets the value of the sessionId property. */
  public void setSessionId(String value) {
    this.sessionId = value;
  }

  /** Gets the value of the messageIds property. */
  public DeleteMessage.MessageIds getMessageIds() {
    return messageIds;
  }

  /** Sets the value of the messageIds property. */
  public void setMessageIds(DeleteMessage.MessageIds value) {
    this.messageIds = value;
  }

  /** Gets the value of the deleteType property. */
  public String getDeleteType() {
    return deleteType;
  }

  /** Sets the value of the deleteType property. */
  public void setDeleteType(String value) {
    this.deleteType = value;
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
  public static class MessageIds {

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
      // With no @XmlElement, the items take the field name, so each id is a repeated string
      // element. The list is created on first access, so callers never see null.
      if (string == null) {
        string = new ArrayList<String>();
      }
      return this.string;
    }
  }
}
