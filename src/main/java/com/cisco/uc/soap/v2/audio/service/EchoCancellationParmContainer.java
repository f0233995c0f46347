package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EchoCancellationParmContainer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EchoCancellationParmContainer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ecMode" type="EchoCancellationECModes"/>
 *         &lt;element name="aesMode" type="EchoCancellationAESModes"/>
 *         &lt;element name="aesAttentuation" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EchoCancellationParmContainer", propOrder = {
    "status",
    "ecMode",
    "aesMode",
    "aesAttentuation"
})
public class EchoCancellationParmContainer {

    // Under field access the field names become the element names, and propOrder fixes their
    // sequence as status, ecMode, aesMode, aesAttentuation. Renaming a field or reordering that
    // list changes the XML. status reads false when absent.
    protected boolean status;
    // required is declared in the schema only. Without schema validation, ecMode can be null after
    // unmarshalling.
    @XmlElement(required = true)
    protected EchoCancellationECModes ecMode;
    // required is declared in the schema only. Without schema validation, aesMode can be null
    // after unmarshalling.
    @XmlElement(required = true)
    protected EchoCancellationAESModes aesMode;
    // The spelling matches the schema element name and must stay as it is. As a primitive, this
    // reads 0 when the element is absent.
    protected int aesAttentuation;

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
     * Gets the value of the ecMode property.
     * 
     * @return
     *     possible object is
     *     {@link EchoCancellationECModes }
     *     
     */
    public EchoCancellationECModes getEcMode() {
        return ecMode;
    }

    /**
     * Sets the value of the ecMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link EchoCancellationECModes }
     *     
     */
    public void setEcMode(EchoCancellationECModes value) {
        this.ecMode = value;
    }

    /**
     * Gets the value of the aesMode property.
     * 
     * @return
     *     possible object is
     *     {@link EchoCancellationAESModes }
     *     
     */
    public EchoCancellationAESModes getAesMode() {
        return aesMode;
    }

    /**
     * Sets the value of the aesMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link EchoCancellationAESModes }
     *     
     */
    public void setAesMode(EchoCancellationAESModes value) {
        this.aesMode = value;
    }

    /**
     * Gets the value of the aesAttentuation property.
     * 
     */
    public int getAesAttentuation() {
        return aesAttentuation;
    }

    /**
     * Sets the value of the aesAttentuation property.
     * 
     */
    public void setAesAttentuation(int value) {
        this.aesAttentuation = value;
    }

}
