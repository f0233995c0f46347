package com.cisco.uc.soap.v2.device.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lineId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lineAlias" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "clientId", "deviceName", "lineId", "lineAlias" })
@XmlRootElement(name = "setLineAlias")
public class SetLineAlias {

    // propOrder lists all four fields in write order: clientId, deviceName, lineId, lineAlias. A
    // field missing from that list, or a list entry with no field, makes JAXBContext creation
    // fail.
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String deviceName;
    // lineId names the line on the device given by deviceName. Both must be set for the request to
    // be complete in schema terms.
    @XmlElement(required = true)
    protected String lineId;
    // Required only in the schema. Without validation, a missing lineAlias leaves this null after
    // unmarshalling, and this class never rejects null or empty values.
    @XmlElement(required = true)
    protected String lineAlias;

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
     * Gets the value of the deviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    /**
     * Gets the value of the lineId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLineId() {
        return lineId;
    }

    /**
     * Sets the value of the lineId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLineId(String value) {
        this.lineId = value;
    }

    /**
     * Gets the value of the lineAlias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLineAlias() {
        return lineAlias;
    }

    /**
     * Sets the value of the lineAlias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLineAlias(String value) {
        // JAXB sets the field itself, so code added to this setter does not run when a request is
        // read from XML.
        this.lineAlias = value;
    }

}
