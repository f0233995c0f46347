package com.cisco.uc.soap.v2.contact.client;

import com.cisco.uc.soap.v2.contact.types.GroupSummary;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This event is sent when one or more groups are added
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
 *         &lt;element name="groupSummary" type="{http://v1.soap.uc.cisco.com/Type}GroupSummary" maxOccurs="unbounded"/>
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
    "groupSummary"
})
@XmlRootElement(name = "onGroupsAdded")
public class OnGroupsAdded {

	// JAXB binds the fields themselves, so the field names are the element names on the wire,
	// including the singular groupSummary for a list. sequenceNumber defaults to 0.
	protected int sequenceNumber;
	@XmlElement(required = true)
	protected String clientId;
	// This holds one GroupSummary per added group. The name stays singular to match the schema
	// element.
	@XmlElement(required = true)
	protected List<GroupSummary> groupSummary;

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
	 * Gets the value of the groupSummary property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is no <CODE>set</CODE> method for the groupSummary property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getGroupSummary().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GroupSummary }
	 * 
	 * 
	 */
	public List<GroupSummary> getGroupSummary() {
		// The list is created lazily, so callers never see null and add through the returned list.
		// Empty, it marshals no groupSummary elements, while the schema expects at least one.
		if (groupSummary == null) {
			groupSummary = new ArrayList<GroupSummary>();
		}
		return this.groupSummary;
	}

}
