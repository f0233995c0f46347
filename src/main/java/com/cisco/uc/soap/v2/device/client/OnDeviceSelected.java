package com.cisco.uc.soap.v2.device.client;

import com.cisco.uc.soap.v2.device.types.PhoneMode;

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
	"phoneMode",
	"deviceName"
})
@XmlRootElement(name = "onDeviceSelected")
public class OnDeviceSelected {

	// The element order is sequenceNumber, clientId, phoneMode, deviceName. This must match the
	// parameter order of onDeviceSelected on the interface. The primitive int defaults to 0.
	protected int sequenceNumber;
	@XmlElement(required = true)
	protected String clientId;
	// required=true applies to the schema only. The setters accept null, so a null phoneMode or
	// deviceName reaches the field unchanged.
	@XmlElement(required = true)
	protected PhoneMode phoneMode;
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
	 * Gets the value of the phoneMode property.
	 * 
	 * @return possible object is {@link PhoneMode }
	 * 
	 */
	public PhoneMode getPhoneMode() {
		return phoneMode;
	}

	/**
	 * Sets the value of the phoneMode property.
	 * 
	 * @param value allowed object is {@link PhoneMode }
	 * 
	 */
	public void setPhoneMode(PhoneMode value) {
		this.phoneMode = value;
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
