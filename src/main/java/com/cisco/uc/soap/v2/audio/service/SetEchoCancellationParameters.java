package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Set acoustic echo cancellation parameters service request.
 *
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
 *         &lt;element name="enable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ecMode" type="{http://v2.soap.uc.cisco.com/Base}EchoCancellationECModes"/>
 *         &lt;element name="aesMode" type="{http://v2.soap.uc.cisco.com/Base}EchoCancellationAESModes"/>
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
@XmlType(name = "", propOrder = {"clientId", "enable", "ecMode", "aesMode", "aesAttentuation"})
@XmlRootElement(name = "setEchoCancellationParameters")
public class SetEchoCancellationParameters {
    // JAXB binds these five fields directly and writes them in propOrder order, without calling
    // the setters. Every propOrder entry must name a mapped field, so renaming a field means
    // editing that list too.
    @XmlElement(required = true)
    protected String clientId;
    // An absent enable element leaves this false, the same as an explicit false.
    protected boolean enable;
    // Both mode enums come from the Base namespace and are required by the schema. Without schema
    // validation, a missing element still leaves the field null.
    @XmlElement(required = true)
    protected EchoCancellationECModes ecMode;
    @XmlElement(required = true)
    protected EchoCancellationAESModes aesMode;
    // The field name is the element name, so renaming it changes what clients must send. An absent
    // element unmarshals as 0, and no range is checked.
    protected int aesAttentuation;

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the enable property.
     *
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * Sets the value of the enable property.
     *
     */
    public void setEnable(boolean value) {
        this.enable = value;
    }

    /**
     * Gets the value of the ecMode property.
     *
     * @return possible object is
     *     {@link EchoCancellationECModes }
     */
    public EchoCancellationECModes getEcMode() {
        return ecMode;
    }

    /**
     * Sets the value of the ecMode property.
     *
     * @param value allowed object is
     *     {@link EchoCancellationECModes }
     */
    public void setEcMode(EchoCancellationECModes value) {
        this.ecMode = value;
    }

    /**
     * Gets the value of the aesMode property.
     *
     * @return possible object is
     *     {@link EchoCancellationAESModes }
     */
    public EchoCancellationAESModes getAesMode() {
        return aesMode;
    }

    /**
     * Sets the value of the aesMode property.
     *
     * @param value allowed object is
     *     {@link EchoCancellationAESModes }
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
