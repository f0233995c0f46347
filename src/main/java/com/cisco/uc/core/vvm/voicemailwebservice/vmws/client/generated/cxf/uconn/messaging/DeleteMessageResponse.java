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
 *         &lt;element name="MessageErr" nillable="true"/>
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
      "messageErr"
    })
@XmlRootElement(name = "DeleteMessageResponse")
public class DeleteMessageResponse {

  // MessageErr is nillable, and a nil or missing MessageErr leaves this field null. Callers must
  // check it before reading the error list.
  @XmlElement(name = "MessageErr", required = true, nillable = true)
  protected DeleteMessageResponse.MessageErr messageErr;

  /** Gets the value of the messageErr property. */
  public DeleteMessageResponse.MessageErr getMessageErr() {
    return messageErr;
  }

  /** Sets the value of the messageErr property. */
  public void setMessageErr(DeleteMessageResponse.MessageErr value) {
    this.messageErr = value;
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
  public static class MessageErr {

    // Each entry is one repeated Info element directly under MessageErr. The schema sets no upper
    // limit on how many there are.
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
      // Creating the list here means a MessageErr with no Info children reads the same as one with
      // zero entries. In both cases the result is an empty list, never null.
      if (info == null) {
        info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
