package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Information about a video device.
 *       
 * 
 * <p>Java class for VideoDevice complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VideoDevice">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="deviceId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="vendor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="selected" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="osDeviceString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoDevice", propOrder = {
    "deviceId",
    "name",
    "vendor",
    "selected",
    "osDeviceString"
})
public class VideoDevice {

    // With FIELD access JAXB binds these fields directly. propOrder must list exactly these field
    // names in schema order, or the JAXB context fails to build. deviceId is primitive, so it
    // defaults to 0, is always written, and cannot express an absent id.
    protected int deviceId;
    // required only shapes the schema. setName does no null check, so a null name is accepted
    // here.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String vendor;
    // Defaults to false, so a device built without setSelected reports as not selected.
    protected boolean selected;
    @XmlElement(required = true)
    protected String osDeviceString;

    /**
     * Gets the value of the deviceId property.
     * 
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     */
    public void setDeviceId(int value) {
        // Stored as given; no uniqueness is enforced across devices in a list.
        this.deviceId = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the vendor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Sets the value of the vendor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendor(String value) {
        this.vendor = value;
    }

    /**
     * Gets the value of the selected property.
     * 
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the value of the selected property.
     * 
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Gets the value of the osDeviceString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsDeviceString() {
        return osDeviceString;
    }

    /**
     * Sets the value of the osDeviceString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsDeviceString(String value) {
        this.osDeviceString = value;
    }

}
