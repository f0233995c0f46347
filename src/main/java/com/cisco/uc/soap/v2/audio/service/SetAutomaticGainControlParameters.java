package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The SetAutomaticGainControlParameters service request.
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
 *         &lt;element name="mode" type="{http://v2.soap.uc.cisco.com/Base}AutomaticGainControlModes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "enable", "mode"})
@XmlRootElement(name = "setAutomaticGainControlParameters")
public class SetAutomaticGainControlParameters {
    // JAXB binds these three fields directly, in the order clientId, enable, mode given by
    // propOrder. The setters are not called while unmarshalling.
    @XmlElement(required = true)
    protected String clientId;
    // A primitive needs no required flag. An absent enable element leaves it false, which cannot
    // be told apart from an explicit false.
    protected boolean enable;
    // The mode is an enum type from the Base namespace. The schema marks it mandatory, but an
    // absent element still leaves it null without validation.
    @XmlElement(required = true)
    protected AutomaticGainControlModes mode;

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
     * Gets the value of the mode property.
     *
     * @return possible object is
     *     {@link AutomaticGainControlModes }
     */
    public AutomaticGainControlModes getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is
     *     {@link AutomaticGainControlModes }
     */
    public void setMode(AutomaticGainControlModes value) {
        this.mode = value;
    }

}
