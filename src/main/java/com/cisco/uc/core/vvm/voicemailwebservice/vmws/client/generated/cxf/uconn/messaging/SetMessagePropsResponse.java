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
 *         &lt;element name="MessageErr" nillable="true">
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
@XmlType(name = "", propOrder = { "messageErr" })
@XmlRootElement(name = "SetMessagePropsResponse")
public class SetMessagePropsResponse {

  // MessageErr is required and nillable. When the reply carries it as xsi:nil, the field stays
  // null, so callers must check getMessageErr() for null before reading its entries.
  @XmlElement(name = "MessageErr", required = true, nillable = true)
  protected MessageErr messageErr;

  /**
   * Gets the value of the messageErr property.
   * 
   * @return possible object is {@link MessageErr }
   * 
   */
  public MessageErr getMessageErr() {
    return this.messageErr;
  }

  /**
   * Sets the value of the messageErr property.
   * 
   * @param value allowed object is {@link MessageErr }
   * 
   */
  public void setMessageErr(MessageErr value) {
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
  public static class MessageErr {

    // Maps the field to the element name Info. Entries keep the order in which they appear in the
    // reply.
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
      // This never returns null, so an empty list can mean either that the reply held no Info
      // entries or that nothing was read into this object. Both cases look the same to callers.
      if (this.info == null) {
        this.info = new ArrayList<Info>();
      }
      return this.info;
    }
  }
}
