package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AutomaticGainControlParmContainer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AutomaticGainControlParmContainer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="mode" type="AutomaticGainControlModes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AutomaticGainControlParmContainer", propOrder = {
    "status",
    "mode"
})
public class AutomaticGainControlParmContainer {

    // Field access is declared, so JAXB reads and writes these fields directly and bypasses the
    // setters. Because status is a primitive, it reads false when the element is absent.
    protected boolean status;
    // required marks mode as mandatory in the schema only. Without schema validation on the
    // unmarshaller, mode can still be null.
    @XmlElement(required = true)
    protected AutomaticGainControlModes mode;

    /**
     * Gets the value of the status property.
     * 
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     */
    public void setStatus(boolean value) {
        this.status = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link AutomaticGainControlModes }
     *     
     */
    public AutomaticGainControlModes getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link AutomaticGainControlModes }
     *     
     */
    public void setMode(AutomaticGainControlModes value) {
        this.mode = value;
    }

}
