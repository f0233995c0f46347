package com.cisco.uc.soap.v2.audio.client;

import com.cisco.uc.soap.v2.audio.types.AudioDevice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="device" type="AudioDevice"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
        "sequenceNumber",
        "clientId",
        "device"
})
@XmlRootElement(name = "onDeviceUnplugged")
public class OnDeviceUnplugged
{

    // The fields are bound by name through field access, and propOrder fixes their element order.
    // Renaming a field means updating propOrder, or the JAXB context fails to build.
    protected int sequenceNumber;
    // Required is declared for the schema; the setter accepts null.
    @XmlElement(required = true)
    protected String clientId;
    // Not guaranteed non-null despite being required. The setter stores the given reference
    // without copying it, so the caller and this object share one device instance.
    @XmlElement(required = true)
    protected AudioDevice device;

    /**
     * Gets the value of the sequenceNumber property.
     */
    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     */
    public void setSequenceNumber(int value)
    {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is {@link String }
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setClientId(String value)
    {
        this.clientId = value;
    }

    /**
     * Gets the value of the device property.
     *
     * @return possible object is {@link AudioDevice }
     */
    public AudioDevice getDevice()
    {
        return device;
    }

    /**
     * Sets the value of the device property.
     *
     * @param value allowed object is {@link AudioDevice }
     */
    public void setDevice(AudioDevice value)
    {
        this.device = value;
    }

}
