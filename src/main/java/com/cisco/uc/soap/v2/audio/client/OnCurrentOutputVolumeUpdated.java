package com.cisco.uc.soap.v2.audio.client;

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
 *         &lt;element name="volumeLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "volumeLevel"
})
@XmlRootElement(name = "onCurrentOutputVolumeUpdated")
public class OnCurrentOutputVolumeUpdated {

    // JAXB reads these fields directly because of field access, and propOrder fixes their element
    // order on output. A field rename must be matched in propOrder, or creating the JAXB context
    // fails.
    protected int sequenceNumber;
    // Declared required for the schema, but the setter below stores null without complaint.
    @XmlElement(required = true)
    protected String clientId;
    // An absent element leaves the default 0, the same as an explicit 0. Any int is accepted,
    // including negatives.
    protected int volumeLevel;

    /**
     * Gets the value of the sequenceNumber property.
     *
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the volumeLevel property.
     *
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Sets the value of the volumeLevel property.
     *
     */
    public void setVolumeLevel(int value) {
        this.volumeLevel = value;
    }

}
