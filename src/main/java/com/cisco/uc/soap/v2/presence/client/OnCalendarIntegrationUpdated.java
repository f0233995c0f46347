package com.cisco.uc.soap.v2.presence.client;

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
 *         <element name="calendarIntegration" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "calendarIntegration" })
@XmlRootElement(name = "onCalendarIntegrationUpdated")
public class OnCalendarIntegrationUpdated {

    // A primitive int: a missing element leaves 0, so an absent sequence number cannot be told
    // apart from 0. It is always written on marshalling.
    protected int sequenceNumber;
    // Required by the schema; the setter still accepts null.
    @XmlElement(required = true)
    protected String clientId;
    // A primitive boolean defaults to false and is always written. There is no null value to mean
    // unknown.
    protected boolean calendarIntegration;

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
     * Gets the value of the calendarIntegration property.
     * 
     */
    public boolean isCalendarIntegration() {
        return calendarIntegration;
    }

    /**
     * Sets the value of the calendarIntegration property.
     * 
     */
    public void setCalendarIntegration(boolean value) {
        this.calendarIntegration = value;
    }

}
