package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * CallForward is the information about call forwarding.
 * 
 * 
 * <p>
 * Java class for CallForward complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CallForward">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="contactId" type="{http://v2.soap.uc.cisco.com/Types/Phone}ContactId"/>
 *         &lt;element name="number" type="{http://v2.soap.uc.cisco.com/}DirectoryNumber"/>
 *         &lt;element name="state" type="{http://v2.soap.uc.cisco.com/Types/Phone}CallForwardState"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CallForward", propOrder = { "contactId", "number", "state" })
public class CallForward {

	// Nothing in this class checks contactId and number against state; any combination, nulls
	// included, is stored.
	@XmlElement(required = true)
	protected String contactId;
	@XmlElement(required = true)
	protected String number;
	// A null state is dropped on marshal. UNKNOWN is a separate value that is actually sent, so
	// callers must treat null and UNKNOWN as different cases.
	@XmlElement(required = true)
	protected CallForwardState state;

	/**
	 * Gets the value of the contactId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContactId() {
		return contactId;
	}

	/**
	 * Sets the value of the contactId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setContactId(String value) {
		this.contactId = value;
	}

	/**
	 * A DirectoryNumber can be any number a person or machine can call. Gets the value of the number property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNumber() {
		return number;
	}

	/**
	 * Sets the value of the number property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNumber(String value) {
		this.number = value;
	}

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link CallForwardState }
	 * 
	 */
	public CallForwardState getState() {
		// Returns null when state was never set or was absent from the input.
		return state;
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value
	 *            allowed object is {@link CallForwardState }
	 * 
	 */
	public void setState(CallForwardState value) {
		// Unchecked assignment. JAXB bypasses this setter when unmarshalling.
		this.state = value;
	}

}
