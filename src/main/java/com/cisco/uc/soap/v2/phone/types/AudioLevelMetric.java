package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AudioLevelMetric complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AudioLevelMetric">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="transmitLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="receiveLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AudioLevelMetric", propOrder = {
    "transmitLevel",
    "receiveLevel"
})
public class AudioLevelMetric {

    // Primitive int: an absent element reads back as 0, and both levels are always marshalled, as
    // 0 if never set.
    protected int transmitLevel;
    protected int receiveLevel;

    /**
     * Gets the value of the transmitLevel property.
     * 
     */
    public int getTransmitLevel() {
        return transmitLevel;
    }

    /**
     * Sets the value of the transmitLevel property.
     * 
     */
    public void setTransmitLevel(int value) {
        // Stores the value unchecked. No unit or range is enforced here.
        this.transmitLevel = value;
    }

    /**
     * Gets the value of the receiveLevel property.
     * 
     */
    public int getReceiveLevel() {
        return receiveLevel;
    }

    /**
     * Sets the value of the receiveLevel property.
     * 
     */
    public void setReceiveLevel(int value) {
        this.receiveLevel = value;
    }

}
