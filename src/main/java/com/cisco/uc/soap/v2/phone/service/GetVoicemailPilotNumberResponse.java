package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The reply holds one string element. Field access binds it directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "voicemailPilotNumber"
})
@XmlRootElement(name = "getVoicemailPilotNumberResponse")
public class GetVoicemailPilotNumberResponse {

    // Kept as a String, so leading zeros or a plus sign pass through unchanged. It is null if the
    // reply omits the element.
    @XmlElement(required = true)
    protected String voicemailPilotNumber;

    /**
     * Gets the value of the voicemailPilotNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getVoicemailPilotNumber() {
        return voicemailPilotNumber;
    }

    /**
     * Sets the value of the voicemailPilotNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVoicemailPilotNumber(String value) {
        this.voicemailPilotNumber = value;
    }

}
