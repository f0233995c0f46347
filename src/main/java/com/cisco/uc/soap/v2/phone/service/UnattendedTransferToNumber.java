package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The UnattendedTransferToNumber method is used to perform unattended transfer of a call over the Session Initiation Protocol (SIP) to a number.
 * <ul>
 * <li>This transfer function is completely under the control of Cisco Unified CallManager and is transparent to the phone.
 * <li>Upon a successful response, the phone will release its part of the call.
 * <li>The SIP "REFER" method is used to perform a blind transfer.
 * </ul>
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="clientId" type="{http://v2.soap.uc.cisco.com/}ClientId" form="unqualified"/&gt;
 *         &lt;element name="conversationId" type="{http://v2.soap.uc.cisco.com/Types/Phone}ConversationId" form="unqualified"/&gt;
 *         &lt;element name="directoryNumber" type="{http://v2.soap.uc.cisco.com/}DirectoryNumber" form="unqualified"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "conversationId", "directoryNumber" })
@XmlRootElement(name = "unattendedTransferToNumber")
public class UnattendedTransferToNumber {

	// With FIELD access, JAXB reads and writes these fields directly, so the accessors below are
	// bypassed on marshal and unmarshal. required=true is schema metadata only: the setters accept
	// null and nothing here rejects it.
	@XmlElement(required = true)
	protected String clientId;
	// Declaration order does not set the wire order; the propOrder list on the class does. It must
	// keep clientId, conversationId, directoryNumber in the schema's sequence.
	@XmlElement(required = true)
	protected String conversationId;
	// Kept as plain text. This class applies no format check to the number and sends it exactly as
	// set.
	@XmlElement(required = true)
	protected String directoryNumber;

	/**
	 * A ClientId is the ClientId assigned in the Url to which events are posted. Gets the value of the clientId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * A ConversationId is used to identify a call. The scope of the ConversationId is always limited to a client. Gets the value of the conversationId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConversationId() {
		return conversationId;
	}

	/**
	 * Sets the value of the conversationId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConversationId(String value) {
		this.conversationId = value;
	}

	/**
	 * A DirectoryNumber can be any number a person or machine can call. Gets the value of the directoryNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDirectoryNumber() {
		return directoryNumber;
	}

	/**
	 * Sets the value of the directoryNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDirectoryNumber(String value) {
		this.directoryNumber = value;
	}

}
