package com.cisco.uc.soap.v2.device.client;

import com.cisco.uc.soap.v2.device.types.Device;
import com.cisco.uc.soap.v2.device.types.DeviceCapability;
import com.cisco.uc.soap.v2.device.types.PhoneMode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly rather than through the getters, so the lazy list creation below does
 * not run while unmarshalling. propOrder fixes the element order on the wire and must name every
 * bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sequenceNumber",
        "clientId",
        "devices",
        "capabilities",
        "phoneMode",
        "phoneControlDeviceName",
        "softphoneDeviceName"
})
@XmlRootElement(name = "onDeviceSnapshot")
public class OnDeviceSnapshot {

    // This is a primitive int, so an absent element reads as 0, and 0 is written when the value
    // was never set.
    protected int sequenceNumber;
    // required marks the element as mandatory in the schema. Without schema validation a missing
    // element is not rejected, and the field stays null.
    @XmlElement(required = true)
    protected String clientId;
    // There is no required flag, so an empty or absent device list is allowed. Each Device is
    // written as its own repeated element, with no wrapper element.
    protected List<Device> devices;
    @XmlElement(required = true)
    protected List<DeviceCapability> capabilities;
    @XmlElement(required = true)
    protected PhoneMode phoneMode;
    @XmlElement(required = true)
    protected String phoneControlDeviceName;
    @XmlElement(required = true)
    protected String softphoneDeviceName;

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
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Device }
     * 
     * 
     */
    public List<Device> getDevices() {
        // The list is created on first access so callers never see null, even when no device
        // element was received. Without a setter, this reference is the only way to fill the list.
        if (devices == null) {
            devices = new ArrayList<Device>();
        }
        return this.devices;
    }

    /**
     * Gets the value of the capabilities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DeviceCapability }
     * 
     * 
     */
    public List<DeviceCapability> getCapabilities() {
        // The same lazy creation as for devices applies here. An empty list still marshals to no
        // elements at all, even though the schema marks them as required.
        if (capabilities == null) {
            capabilities = new ArrayList<DeviceCapability>();
        }
        return this.capabilities;
    }

    /**
     * Gets the value of the phoneMode property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneMode }
     *     
     */
    public PhoneMode getPhoneMode() {
        return phoneMode;
    }

    /**
     * Sets the value of the phoneMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneMode }
     *     
     */
    public void setPhoneMode(PhoneMode value) {
        this.phoneMode = value;
    }

    /**
     * Gets the value of the phoneControlDeviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhoneControlDeviceName() {
        return phoneControlDeviceName;
    }

    /**
     * Sets the value of the phoneControlDeviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhoneControlDeviceName(String value) {
        this.phoneControlDeviceName = value;
    }

    /**
     * Gets the value of the softphoneDeviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSoftphoneDeviceName() {
        return softphoneDeviceName;
    }

    /**
     * Sets the value of the softphoneDeviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSoftphoneDeviceName(String value) {
        this.softphoneDeviceName = value;
    }

}
