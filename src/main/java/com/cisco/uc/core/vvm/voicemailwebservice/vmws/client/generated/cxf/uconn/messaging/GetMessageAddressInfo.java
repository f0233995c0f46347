package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messaging;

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
      "messageId"
    })
@XmlRootElement(name = "GetMessageAddressInfo")
public class GetMessageAddressInfo {

  // Because of field access, JAXB binds these fields directly, so any checks added to the setters
  // will not run on unmarshal. propOrder must list the field names.
  @XmlElement(name = "SessionId", required = true)
  protected String sessionId;

  // This is required but not nillable, so a null id is omitted from the request rather than sent
  // empty or nil.
  @XmlElement(name = "MessageId", required = true)
  protected String messageId;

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
}
