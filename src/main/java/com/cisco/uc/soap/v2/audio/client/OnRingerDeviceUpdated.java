package com.cisco.uc.soap.v2.audio.client;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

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
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ringerDevice" type="AudioDevice"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
    "sequenceNumber",
    "clientId",
    "ringerDevice"
})
@XmlRootElement(name = "onRingerDeviceUpdated")
public class OnRingerDeviceUpdated
{

    // The fields are bound by name under field access, and propOrder fixes their wire order. The
    // third element is ringerDevice, after the field. Renaming a field without updating propOrder
    // stops the JAXB context from building.
    protected int sequenceNumber;
    // Required appears only in the schema; the setter accepts null.
    @XmlElement(required = true)
    protected String clientId;
    // Despite being required, this can be null after unmarshal or a set call. The setter stores
    // the given reference, not a copy, so later changes to that device show through this event.
    @XmlElement(required = true)
    protected AudioDevice ringerDevice;

    /**
     * Gets the value of the sequenceNumber property.
     *
     */
    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     */
    public void setSequenceNumber(int value)
    {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setClientId(String value)
    {
        this.clientId = value;
    }

    /**
     * Gets the value of the ringerDevice property.
     *
     * @return possible object is {@link com.cisco.uc.soap.v2.audio.types.AudioDevice }
     *
     */
    public AudioDevice getRingerDevice()
    {
        return ringerDevice;
    }

    /**
     * Sets the value of the ringerDevice property.
     *
     * @param value allowed object is {@link AudioDevice }
     *
     */
    public void setRingerDevice(AudioDevice value)
    {
        this.ringerDevice = value;
    }

}
