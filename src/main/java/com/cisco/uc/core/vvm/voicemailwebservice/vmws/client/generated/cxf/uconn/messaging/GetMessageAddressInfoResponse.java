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
 *         &lt;element name="RecipientInfo" nillable="true"/>
 *         &lt;element name="SenderInfo" nillable="true"/>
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
      "recipientInfo",
      "senderInfo"
    })
@XmlRootElement(name = "GetMessageAddressInfoResponse")
public class GetMessageAddressInfoResponse {

  // Both parts are required and nillable. Either may arrive as nil and then reads as null, so
  // check each one separately before use.
  @XmlElement(name = "RecipientInfo", required = true, nillable = true)
  protected GetMessageAddressInfoResponse.RecipientInfo recipientInfo;

  // SenderInfo follows RecipientInfo in the sequence, and propOrder keeps that order when this
  // object is marshalled.
  @XmlElement(name = "SenderInfo", required = true, nillable = true)
  protected GetMessageAddressInfoResponse.SenderInfo senderInfo;

  /** Gets the value of the recipientInfo property. */
  public GetMessageAddressInfoResponse.RecipientInfo getRecipientInfo() {
    return recipientInfo;
  }

  /** Sets the value of the recipientInfo property. */
  public void setRecipientInfo(GetMessageAddressInfoResponse.RecipientInfo value) {
    // Setting null sends RecipientInfo as a nil element. An empty instance sends it with no
    // children.
    this.recipientInfo = value;
  }

  /** Gets the value of the senderInfo property. */
  public GetMessageAddressInfoResponse.SenderInfo getSenderInfo() {
    return senderInfo;
  }

  /** Sets the value of the senderInfo property. */
  public void setSenderInfo(GetMessageAddressInfoResponse.SenderInfo value) {
    this.senderInfo = value;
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
   *         &lt;element name="UserInfo" type="{}UserInfo" maxOccurs="unbounded" minOccurs="0"/>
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
        "userInfo"
      })
  public static class RecipientInfo {

    // This has the same shape as SenderInfo but is a separate class, so the two wrappers are not
    // interchangeable. Each entry is one UserInfo element.
    @XmlElement(name = "UserInfo")
    protected List<UserInfo> userInfo;

    /**
     * Gets the value of the userInfo property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the userInfo property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getUserInfo().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link UserInfo }
     */
    public List<UserInfo> getUserInfo() {
      // This returns an empty list, never null, when RecipientInfo held no UserInfo children.
      if (userInfo == null) {
        userInfo = new ArrayList<UserInfo>();
      }
      return this.userInfo;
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
   *         &lt;element name="UserInfo" type="{}UserInfo" maxOccurs="unbounded" minOccurs="0"/>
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
        "userInfo"
      })
  public static class SenderInfo {

    // Each entry is one repeated UserInfo element in SenderInfo, kept in list order.
    @XmlElement(name = "UserInfo")
    protected List<UserInfo> userInfo;

    /**
     * Gets the value of the userInfo property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the userInfo property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getUserInfo().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link UserInfo }
     */
    public List<UserInfo> getUserInfo() {
      // The list is made on first use, so additions through the returned reference are what gets
      // marshalled.
      if (userInfo == null) {
        userInfo = new ArrayList<UserInfo>();
      }
      return this.userInfo;
    }
  }
}
