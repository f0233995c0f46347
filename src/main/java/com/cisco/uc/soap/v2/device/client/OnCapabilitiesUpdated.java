package com.cisco.uc.soap.v2.device.client;

import com.cisco.uc.soap.v2.device.types.DeviceCapability;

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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"sequenceNumber",
	"clientId",
	"capabilities"
})
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

	// propOrder fixes the element order as sequenceNumber, clientId, capabilities. Renaming a
	// field means updating propOrder too. The primitive int defaults to 0 and is never null.
	protected int sequenceNumber;
	// FIELD access makes JAXB read and write these fields directly, bypassing the accessors.
	// required=true affects the schema only, and the field can still be null in Java.
	@XmlElement(required = true)
	protected String clientId;
	@XmlElement(required = true)
	protected List<DeviceCapability> capabilities;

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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * Gets the value of the capabilities property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the capabilities property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCapabilities().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DeviceCapability }
	 * 
	 * 
	 */
	public List<DeviceCapability> getCapabilities() {
		// Lazy creation means this getter never returns null. After the first call, a message
		// without capabilities cannot be told apart from one with an empty list.
		if (capabilities == null) {
			capabilities = new ArrayList<DeviceCapability>();
		}
		return this.capabilities;
	}

}
