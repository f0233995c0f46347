package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.webconf.types.WebConfCapability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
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
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="capabilities" type="{http://v2.soap.uc.cisco.com/WebConf}WebConfCapability" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "capabilities" })
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

	// This is a primitive int, so a missing sequenceNumber reads as 0. Nothing here checks
	// ordering or duplicates across callbacks.
	protected int sequenceNumber;
	// The field names and propOrder must match the @WebParam names of onCapabilitiesUpdated. The
	// wrapper is bound to those parameters by name.
	@XmlElement(required = true)
	protected String clientId;
	// The schema gives maxOccurs unbounded with the default minOccurs of 1, so at least one
	// capability is expected. An empty list is still marshalled without complaint.
	@XmlElement(required = true)
	protected List<WebConfCapability> capabilities;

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
	 * Gets the value of the capabilities property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the capabilities property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getCapabilities().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link WebConfCapability }
	 * 
	 * 
	 */
	public List<WebConfCapability> getCapabilities() {
		// Creates the list on first access, so the getter never returns null. It returns the live
		// list, not a copy.
		if (capabilities == null) {
			capabilities = new ArrayList<WebConfCapability>();
		}
		return this.capabilities;
	}

}
