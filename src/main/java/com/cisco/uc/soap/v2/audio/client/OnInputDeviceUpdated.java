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
 *         &lt;element name="inputDevice" type="AudioDevice"/>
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
        "inputDevice"
})
@XmlRootElement(name = "onInputDeviceUpdated")
public class OnInputDeviceUpdated
{

    // Field access binds these fields directly. Here the third element is named inputDevice, not
    // device, because the field is named that way, and propOrder must carry the same name or the
    // JAXB context fails.
    protected int sequenceNumber;
    // Required is a schema rule; the setter does not reject null.
    @XmlElement(required = true)
    protected String clientId;
    // Can be null after unmarshal or a set call, because required is not checked in this class.
    // The setter stores the given reference, not a copy.
    @XmlElement(required = true)
    protected AudioDevice inputDevice;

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
     * Gets the value of the inputDevice property.
     *
     * @return possible object is {@link AudioDevice }
     */
    public AudioDevice getInputDevice()
    {
        return inputDevice;
    }

    /**
     * Sets the value of the inputDevice property.
     *
     * @param value allowed object is {@link AudioDevice }
     */
    public void setInputDevice(AudioDevice value)
    {
        this.inputDevice = value;
    }

}
