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
 *         &lt;element name="isMuted" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "isMuted"
})
@XmlRootElement(name = "onMuteStateUpdated")
public class OnMuteStateUpdated
{

    // Each field name is its element name, and propOrder fixes their order. Renaming one without
    // the other makes the JAXB context fail.
    protected int sequenceNumber;
    // Required applies to the schema only; the setter accepts null.
    @XmlElement(required = true)
    protected String clientId;
    // Defaults to false when the element is absent, so a missing value reads as unmuted. The
    // getter isIsMuted just adds the usual is-prefix to this name. Under field access JAXB ignores
    // it, so renaming it affects only Java callers.
    protected boolean isMuted;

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
     * Gets the value of the isMuted property.
     */
    public boolean isIsMuted()
    {
        return isMuted;
    }

    /**
     * Sets the value of the isMuted property.
     */
    public void setIsMuted(boolean value)
    {
        this.isMuted = value;
    }

}
