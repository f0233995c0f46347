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
 *         &lt;element name="MessageEnvelopes" nillable="true"/>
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
      "messageEnvelopes"
    })
@XmlRootElement(name = "GetMessagesResponse")
public class GetMessagesResponse {

  // A nil or absent MessageEnvelopes reads as null here, so check it before calling
  // getMsgEnvelope().
  @XmlElement(name = "MessageEnvelopes", required = true, nillable = true)
  protected GetMessagesResponse.MessageEnvelopes messageEnvelopes;

  /** Gets the value of the messageEnvelopes property. */
  public GetMessagesResponse.MessageEnvelopes getMessageEnvelopes() {
    // The wrapper is returned by reference, so edits to its list change this response.
    return messageEnvelopes;
  }

  /** Sets the value of the messageEnvelopes property. */
  public void setMessageEnvelopes(GetMessagesResponse.MessageEnvelopes value) {
    // A null value marshals as a nil MessageEnvelopes element, not an omitted one.
    this.messageEnvelopes = value;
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
   *         &lt;element name="MsgEnvelope" type="{}MsgEnvelope" maxOccurs="unbounded" minOccurs="0"/>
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
        "msgEnvelope"
      })
  public static class MessageEnvelopes {

    // Each MsgEnvelope child becomes one entry, kept in document order. The schema sets no upper
    // limit on the count.
    @XmlElement(name = "MsgEnvelope")
    protected List<MsgEnvelope> msgEnvelope;

    /**
     * Gets the value of the msgEnvelope property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the msgEnvelope property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getMsgEnvelope().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link MsgEnvelope }
     */
    public List<MsgEnvelope> getMsgEnvelope() {
      // This returns an empty list, never null, when MessageEnvelopes had no MsgEnvelope children.
      if (msgEnvelope == null) {
        msgEnvelope = new ArrayList<MsgEnvelope>();
      }
      return this.msgEnvelope;
    }
  }
}
