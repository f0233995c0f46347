package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;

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
 *         <element name="phonePresenceOption" type="{http://presence.v2.soap.uc.cisco.com/types}PhonePresenceOptionType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "phonePresenceOption" })
@XmlRootElement(name = "onPhonePresenceOptionUpdated")
public class OnPhonePresenceOptionUpdated {

    // A primitive int: a missing element reads as 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Required by the schema, but it starts null and the setter accepts null.
    @XmlElement(required = true)
    protected PhonePresenceOptionType phonePresenceOption;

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
     * Gets the value of the phonePresenceOption property.
     * 
     * @return possible object is {@link PhonePresenceOptionType }
     * 
     */
    public PhonePresenceOptionType getPhonePresenceOption() {
        return phonePresenceOption;
    }

    /**
     * Sets the value of the phonePresenceOption property.
     * 
     * @param value
     *            allowed object is {@link PhonePresenceOptionType }
     * 
     */
    public void setPhonePresenceOption(PhonePresenceOptionType value) {
        this.phonePresenceOption = value;
    }

}
