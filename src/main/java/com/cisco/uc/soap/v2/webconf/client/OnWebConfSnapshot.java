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
@XmlRootElement(name = "onWebConfSnapshot")
public class OnWebConfSnapshot {

	// A primitive int that defaults to 0 when missing. Nothing here compares it with earlier
	// callbacks.
	protected int sequenceNumber;
	// Same shape as OnCapabilitiesUpdated, but a separate root element. The field names must match
	// the @WebParam names of onWebConfSnapshot.
	@XmlElement(required = true)
	protected String clientId;
	// At least one capability is expected by the schema, since minOccurs defaults to 1. That
	// minimum is not enforced on marshal or unmarshal.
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
		// Creates the list on first access, so callers never receive null. Changes to the returned
		// list write straight into this object.
		if (capabilities == null) {
			capabilities = new ArrayList<WebConfCapability>();
		}
		return this.capabilities;
	}

}
