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
 *         &lt;element name="SessionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="MessageId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RecordId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="PropInfo" nillable="true">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}Info" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="addrObjId" nillable="true">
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionId", "messageId", "recordId", "propInfo", "addrObjId" })
@XmlRootElement(name = "ForwardMessage")
public class ForwardMessage {

	// The five elements are written in propOrder sequence: SessionId, MessageId, RecordId,
	// PropInfo, addrObjId. Keep propOrder in step with the field names, or JAXB rejects the class.
	@XmlElement(name = "SessionId", required = true)
	protected String sessionId;

	@XmlElement(name = "MessageId", required = true)
	protected String messageId;

	// RecordId is required but not nillable. A null value is left out of the request rather than
	// sent as nil.
	@XmlElement(name = "RecordId", required = true)
	protected String recordId;

	// A null PropInfo is written as a nil element. A non-null PropInfo with an empty list is
	// written as an empty element.
	@XmlElement(name = "PropInfo", required = true, nillable = true)
	protected ForwardMessage.PropInfo propInfo;

	// No name is given, so the element takes the field name, addrObjId, in lower camel case unlike
	// its siblings. Renaming the field changes the element name. A null value is written as nil.
	@XmlElement(required = true, nillable = true)
	protected ForwardMessage.AddrObjId addrObjId;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSessionId(String value) {
		this.sessionId = value;
	}

	/**
	 * Gets the value of the messageId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Sets the value of the messageId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessageId(String value) {
		this.messageId = value;
	}

	/**
	 * Gets the value of the recordId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRecordId() {
		return recordId;
	}

	/**
	 * Sets the value of the recordId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRecordId(String value) {
		this.recordId = value;
	}

	/**
	 * Gets the value of the propInfo property.
	 * 
	 * @return possible object is {@link ForwardMessage.PropInfo }
	 * 
	 */
	public ForwardMessage.PropInfo getPropInfo() {
		return propInfo;
	}

	/**
	 * Sets the value of the propInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link ForwardMessage.PropInfo }
	 * 
	 */
	public void setPropInfo(ForwardMessage.PropInfo value) {
		this.propInfo = value;
	}

	/**
	 * Gets the value of the addrObjId property.
	 * 
	 * @return possible object is {@link ForwardMessage.AddrObjId }
	 * 
	 */
	public ForwardMessage.AddrObjId getAddrObjId() {
		return addrObjId;
	}

	/**
	 * Sets the value of the addrObjId property.
	 * 
	 * @param value
	 *            allowed object is {@link ForwardMessage.AddrObjId }
	 * 
	 */
	public void setAddrObjId(ForwardMessage.AddrObjId value) {
		this.addrObjId = value;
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
	public static class AddrObjId {

		// This field has no annotation but is bound by field access. Its element name, "string",
		// comes from the field name and matches the schema.
		protected List<String> string;

		/**
		 * Gets the value of the string property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the string property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getString().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link String }
		 * 
		 * 
		 */
		public List<String> getString() {
			// The list is created on first use. The returned list is live, so added entries are
			// marshalled.
			if (string == null) {
				string = new ArrayList<String>();
			}
			return this.string;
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
	 *         &lt;element ref="{}Info" maxOccurs="unbounded" minOccurs="0"/>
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

		// The name is given explicitly so each entry is written as the capitalised Info element.
		@XmlElement(name = "Info")
		protected List<Info> info;

		/**
		 * Gets the value of the info property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the info property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Info }
		 * 
		 * 
		 */
		public List<Info> getInfo() {
			// The list is created on first use. Entries added to the returned list are marshalled.
			if (info == null) {
				info = new ArrayList<Info>();
			}
			return this.info;
		}

	}

}
