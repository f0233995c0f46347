package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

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
 *         &lt;element name="Volume" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "volume"
})
@XmlRootElement(name = "GetVolumeResponse")
public class GetVolumeResponse {

    // The field is an int, not an Integer. A response with no Volume element leaves 0, which
    // cannot be told apart from a real 0.
    @XmlElement(name = "Volume")
    protected int volume;

    /**
     * Gets the value of the volume property.
     * 
     */
    public int getVolume() {
        // Returns 0 until the value is set or unmarshalled.
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     */
    public void setVolume(int value) {
        this.volume = value;
    }

}
