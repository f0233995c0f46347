package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.PresenceDetails;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="presenceDetails" type="{http://presence.v2.soap.uc.cisco.com/types}PresenceDetails"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "presenceDetails" })
@XmlRootElement(name = "onDerivedPresenceUpdated")
public class OnDerivedPresenceUpdated {

    // A primitive int: absent reads as 0 and is always written back out.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Required by the schema, but it starts null and the setter does not reject null.
    @XmlElement(required = true)
    protected PresenceDetails presenceDetails;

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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the presenceDetails property.
     * 
     * @return possible object is {@link PresenceDetails }
     * 
     */
    public PresenceDetails getPresenceDetails() {
        // Returns the stored reference; changes to it show in this message.
        return presenceDetails;
    }

    /**
     * Sets the value of the presenceDetails property.
     * 
     * @param value
     *            allowed object is {@link PresenceDetails }
     * 
     */
    public void setPresenceDetails(PresenceDetails value) {
        this.presenceDetails = value;
    }

}
