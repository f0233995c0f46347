package com.cisco.uc.soap.v2.instantmessage.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrivacyUpdateType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PrivacyUpdateType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="privacySetting" type="PrivacySettingType"/>
 *         &lt;element name="newValue" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrivacyUpdateType", propOrder = {
    "privacySetting",
    "newValue"
})
public class PrivacyUpdateType {

    // Bound by field, setting before value in propOrder order; required only for the schema, so a
    // null setting is omitted when marshalled.
    @XmlElement(required = true)
    protected PrivacySettingType privacySetting;
    // A primitive, so a missing newValue reads as false, the same as an explicit false; each entry
    // pairs one setting with one flag.
    protected boolean newValue;

    /**
     * Gets the value of the privacySetting property.
     * 
     * @return
     *     possible object is
     *     {@link PrivacySettingType }
     *     
     */
    public PrivacySettingType getPrivacySetting() {
        return privacySetting;
    }

    /**
     * Sets the value of the privacySetting property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrivacySettingType }
     *     
     */
    public void setPrivacySetting(PrivacySettingType value) {
        this.privacySetting = value;
    }

    /**
     * Gets the value of the newValue property.
     * 
     */
    public boolean isNewValue() {
        return newValue;
    }

    /**
     * Sets the value of the newValue property.
     * 
     */
    public void setNewValue(boolean value) {
        this.newValue = value;
    }

}
