package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;

import java.util.ArrayList;
import java.util.List;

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
 *         <element name="customPresenceStates" type="{http://presence.v2.soap.uc.cisco.com/types}CustomPresenceState" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "customPresenceStates" })
@XmlRootElement(name = "onCustomPresenceStatesUpdated")
public class OnCustomPresenceStatesUpdated {

    // A primitive int defaulting to 0, so a missing element cannot be told apart from sequence
    // number 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Optional (minOccurs 0). A list that is never touched and an empty list both write no
    // customPresenceStates elements, so zero states is a valid message.
    protected List<CustomPresenceState> customPresenceStates;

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
     * Gets the value of the customPresenceStates property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link CustomPresenceState}
     */
    public List<CustomPresenceState> getCustomPresenceStates() {
        // Lazily created, so the result is never null. Changes to it are changes to this message.
        if (customPresenceStates == null) {
            customPresenceStates = new ArrayList<CustomPresenceState>();
        }
        return this.customPresenceStates;
    }

}
