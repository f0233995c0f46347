package com.cisco.uc.soap.v2.contact.client;

import com.cisco.uc.soap.v2.presence.types.ContactPresence;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This event is sent when the contact's presence is updated
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://v1.soap.uc.cisco.com/Type}ClientID"/>
 *         &lt;element name="contactPresences" type="{http://v2.soap.uc.cisco.com/Presence}ContactPresence" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "contactPresences"
})
@XmlRootElement(name = "onPresenceUpdated")
public class OnPresenceUpdated {

	// The fields are bound directly by name, in propOrder order, so renaming one changes the XML.
	// sequenceNumber is always written and is 0 until set.
	protected int sequenceNumber;
	@XmlElement(required = true)
	protected String clientId;
	// Each entry is a ContactPresence from the presence types package. The schema puts that
	// element type in the presence namespace, not the Type namespace the ids use.
	@XmlElement(required = true)
	protected List<ContactPresence> contactPresences;

	/**
	 * Gets the value of the sequenceNumber property.
	 * 
	 */
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Sets the value of the sequenceNumber property.
	 * 
	 */
	public void setSequenceNumber(int value) {
		this.sequenceNumber = value;
	}

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * Gets the value of the contactPresences property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is no <CODE>set</CODE> method for the contactPresences property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getContactPresences().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ContactPresence }
	 * 
	 * 
	 */
	public List<ContactPresence> getContactPresences() {
		// This never returns null: the list is made on first call and returned live. Left empty,
		// no contactPresences elements are written, though the schema requires at least one.
		if (contactPresences == null) {
			contactPresences = new ArrayList<ContactPresence>();
		}
		return this.contactPresences;
	}

}
