package com.cisco.uc.soap.v2.audio.client;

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
 *         &lt;element name="volumeLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
        "volumeLevel"
})
@XmlRootElement(name = "onDefaultInputVolumeUpdated")
public class OnDefaultInputVolumeUpdated
{

    // Under field access the getters and setters play no part in binding. The field names
    // themselves are the element names, in the order propOrder gives, and a mismatch fails at
    // context creation.
    protected int sequenceNumber;
    // Required is declared for the schema; null or empty values pass through the setter unchecked.
    @XmlElement(required = true)
    protected String clientId;
    // Stays 0 when the element is absent, the same as a real 0. No bounds are enforced here.
    protected int volumeLevel;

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
     * Gets the value of the volumeLevel property.
     */
    public int getVolumeLevel()
    {
        return volumeLevel;
    }

    /**
     * Sets the value of the volumeLevel property.
     */
    public void setVolumeLevel(int value)
    {
        this.volumeLevel = value;
    }

}
