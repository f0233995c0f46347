package com.cisco.uc.soap.v2.device.client;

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
	"deviceName"
})
@XmlRootElement(name = "onDeviceRemoved")
public class OnDeviceRemoved {

	// The primitive int defaults to 0 when unset. propOrder puts the removed device's name after
	// sequenceNumber and clientId.
	protected int sequenceNumber;
	@XmlElement(required = true)
	protected String clientId;
	// deviceName is a plain string, not a Device, so only the name of the removed device is
	// carried.
	@XmlElement(required = true)
	protected String deviceName;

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
	 * Gets the value of the deviceName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Sets the value of the deviceName property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDeviceName(String value) {
		this.deviceName = value;
	}

}
