package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.PresenceCapability;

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
 *         <element name="capabilities" type="{http://presence.v2.soap.uc.cisco.com/types}PresenceCapability" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "capabilities" })
@XmlRootElement(name = "onCapabilitiesUpdated")
public class OnCapabilitiesUpdated {

    // A primitive int: an absent element reads as 0, the same as an explicit 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema requires at least one capability, because minOccurs defaults to 1, but nothing
    // here enforces it. An empty list marshals as no capabilities elements.
    @XmlElement(required = true)
    protected List<PresenceCapability> capabilities;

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
     * Gets the value of the capabilities property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link PresenceCapability}
     */
    public List<PresenceCapability> getCapabilities() {
        // Created on first access, so this never returns null. There is no setter; fill the
        // returned list.
        if (capabilities == null) {
            capabilities = new ArrayList<PresenceCapability>();
        }
        return this.capabilities;
    }

}
