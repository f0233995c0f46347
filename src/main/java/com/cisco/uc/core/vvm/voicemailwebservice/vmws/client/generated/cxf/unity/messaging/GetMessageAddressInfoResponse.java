package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.messaging;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RecipientInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="UserInfo" type="{}UserInfo" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="SenderInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="UserInfo" type="{}UserInfo" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "", propOrder = { "recipientInfo", "senderInfo" })
@XmlRootElement(name = "GetMessageAddressInfoResponse")
public class GetMessageAddressInfoResponse {

	// A nil RecipientInfo reaches callers as null, so check it before calling getUserInfo. A
	// present but empty RecipientInfo gives an empty list.
	@XmlElement(name = "RecipientInfo", required = true, nillable = true)
	protected GetMessageAddressInfoResponse.RecipientInfo recipientInfo;

	// SenderInfo follows RecipientInfo because of propOrder. It is nillable too, so it can also
	// arrive as null.
	@XmlElement(name = "SenderInfo", required = true, nillable = true)
	protected GetMessageAddressInfoResponse.SenderInfo senderInfo;

	/**
	 * Gets the value of the recipientInfo property.
	 * 
	 * @return possible object is {@link GetMessageAddressInfoResponse.RecipientInfo }
	 * 
	 */
	public GetMessageAddressInfoResponse.RecipientInfo getRecipientInfo() {
		return recipientInfo;
	}

	/**
	 * Sets the value of the recipientInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link GetMessageAddressInfoResponse.RecipientInfo }
	 * 
	 */
	public void setRecipientInfo(GetMessageAddressInfoResponse.RecipientInfo value) {
		this.recipientInfo = value;
	}

	/**
	 * Gets the value of the senderInfo property.
	 * 
	 * @return possible object is {@link GetMessageAddressInfoResponse.SenderInfo }
	 * 
	 */
	public GetMessageAddressInfoResponse.SenderInfo getSenderInfo() {
		return senderInfo;
	}

	/**
	 * Sets the value of the senderInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link GetMessageAddressInfoResponse.SenderInfo }
	 * 
	 */
	public void setSenderInfo(GetMessageAddressInfoResponse.SenderInfo value) {
		this.senderInfo = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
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
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "userInfo" })
	public static class RecipientInfo {

		// The name is given explicitly so each entry is written as the capitalised UserInfo
		// element.
		@XmlElement(name = "UserInfo")
		protected List<UserInfo> userInfo;

		/**
		 * Gets the value of the userInfo property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the userInfo property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getUserInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link UserInfo }
		 * 
		 * 
		 */
		public List<UserInfo> getUserInfo() {
			// The list is created on first use, so callers never see null. The returned list is
			// live.
			if (userInfo == null) {
				userInfo = new ArrayList<UserInfo>();
			}
			return this.userInfo;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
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
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "userInfo" })
	public static class SenderInfo {

		// SenderInfo has the same shape as RecipientInfo but is a separate class. An instance of
		// one cannot be used where the other is expected.
		@XmlElement(name = "UserInfo")
		protected List<UserInfo> userInfo;

		/**
		 * Gets the value of the userInfo property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the userInfo property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getUserInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link UserInfo }
		 * 
		 * 
		 */
		public List<UserInfo> getUserInfo() {
			// An absent list becomes an empty one. The returned list is live, so changes to it are
			// what gets marshalled.
			if (userInfo == null) {
				userInfo = new ArrayList<UserInfo>();
			}
			return this.userInfo;
		}

	}

}
