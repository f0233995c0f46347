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
 *         &lt;element name="callId" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
        "callId"
})
@XmlRootElement(name = "onDeadConnectionStateUpdated")
public class OnDeadConnectionStateUpdated
{

    // Element names come from these field names, and propOrder lists them in wire order. Both must
    // change together, or the JAXB context cannot be created.
    protected int sequenceNumber;
    // Required is a schema rule only; this class never checks it.
    @XmlElement(required = true)
    protected String clientId;
    // Defaults to 0 when the element is missing, so a call id of 0 cannot be told apart from an
    // absent one.
    protected int callId;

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
     * Gets the value of the callId property.
     */
    public int getCallId()
    {
        return callId;
    }

    /**
     * Sets the value of the callId property.
     */
    public void setCallId(int value)
    {
        this.callId = value;
    }

}
