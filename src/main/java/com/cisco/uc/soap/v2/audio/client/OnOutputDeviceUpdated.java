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
 *         &lt;element name="outputDevice" type="AudioDevice"/>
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
    "outputDevice"
})
@XmlRootElement(name = "onOutputDeviceUpdated")
public class OnOutputDeviceUpdated
{

    // Field access makes these field names the element names, in propOrder order. The third
    // element is outputDevice, matching the field. Renaming a field without updating propOrder
    // fails at JAXB context creation.
    protected int sequenceNumber;
    // Required marks the schema only; the setter stores null unchecked.
    @XmlElement(required = true)
    protected String clientId;
    // May be null after unmarshal or a set call, since nothing in this class enforces required.
    // The setter shares the caller's reference instead of copying it, so changes made through
    // either one are seen by both.
    @XmlElement(required = true)
    protected AudioDevice outputDevice;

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
     * Gets the value of the outputDevice property.
     *
     * @return possible object is {@link com.cisco.uc.soap.v2.audio.types.AudioDevice }
     *
     */
    public AudioDevice getOutputDevice()
    {
        return outputDevice;
    }

    /**
     * Sets the value of the outputDevice property.
     *
     * @param value allowed object is {@link AudioDevice }
     *
     */
    public void setOutputDevice(AudioDevice value)
    {
        this.outputDevice = value;
    }

}
