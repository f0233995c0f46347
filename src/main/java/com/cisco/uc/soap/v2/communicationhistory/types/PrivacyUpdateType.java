package com.cisco.uc.soap.v2.communicationhistory.types;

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
 * &lt;complexType name="PrivacyUpdateType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="privacySetting" type="{http://communicationhistory.v2.soap.uc.cisco.com/types}PrivacySettingType"/&gt;
 *         &lt;element name="newValue" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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

    // The schema requires this element, but the field starts out null until it is set or
    // unmarshalled.
    @XmlElement(required = true)
    protected PrivacySettingType privacySetting;
    // This is a primitive boolean, so it defaults to false and is always marshalled. An absent
    // newValue and an explicit false cannot be told apart after unmarshalling.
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
