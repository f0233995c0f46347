package com.cisco.uc.soap.v2.contact.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Sets the blocked state for one or more contacts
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
 *         &lt;element name="clientId" type="{http://v1.soap.uc.cisco.com/Type}ClientID"/>
 *         &lt;element name="contactIds" type="{http://v1.soap.uc.cisco.com/Type}ContactID" maxOccurs="unbounded"/>
 *         &lt;element name="block" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "clientId",
    "contactIds",
    "block"
})
@XmlRootElement(name = "blockContacts")
public class BlockContacts {

	// Field access binds clientId, contactIds and block by field name, in that propOrder order.
	@XmlElement(required = true)
	protected String clientId;
	@XmlElement(required = true)
	protected List<String> contactIds;
	// block is a primitive, so it is always marshalled. If never set it is false, which asks for
	// every listed contact to be unblocked.
	protected boolean block;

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
	 * Gets the value of the contactIds property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is no <CODE>set</CODE> method for the contactIds property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getContactIds().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getContactIds() {
		// This never returns null; add ids to the returned live list. An empty list writes no
		// contactIds elements, though the schema needs at least one.
		if (contactIds == null) {
			contactIds = new ArrayList<String>();
		}
		return this.contactIds;
	}

	/**
	 * Gets the value of the block property.
	 * 
	 */
	public boolean isBlock() {
		return block;
	}

	/**
	 * Sets the value of the block property.
	 * 
	 */
	public void setBlock(boolean value) {
		this.block = value;
	}

}
