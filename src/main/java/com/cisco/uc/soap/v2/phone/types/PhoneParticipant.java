package com.cisco.uc.soap.v2.phone.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhoneParticipant complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <complexType name="PhoneParticipant">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="participantId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="conversationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="contactId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="callState" type="{http://phone.v2.soap.uc.cisco.com/types}CallState"/>
 *         <element name="reasonText" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="lineId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="participantNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="participantName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="originalCalledName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="originalCalledNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="lastRedirectingName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="lastRedirectingNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="capabilities" type="{http://phone.v2.soap.uc.cisco.com/types}CallCapability" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneParticipant", propOrder = { "participantId", "conversationId", "contactId", "callState",
        "reasonText", "lineId", "participantNumber", "participantName", "originalCalledName", "originalCalledNumber",
        "lastRedirectingName", "lastRedirectingNumber", "capabilities" })
public class PhoneParticipant {

    // Every element up to lastRedirectingNumber is required by the schema, but all of them are
    // plain references that start null. An instance from the factory carries none of them until
    // set, and no setter below rejects null.
    @XmlElement(required = true)
    protected String participantId;
    // With field access, these field names are the element names. Each must appear under the same
    // spelling in propOrder, whose order, not this declaration order, fixes the XML sequence.
    @XmlElement(required = true)
    protected String conversationId;
    @XmlElement(required = true)
    protected String contactId;
    // callState is the only non-string scalar here, so its XML text is limited to what the
    // CallState type maps.
    @XmlElement(required = true)
    protected CallState callState;
    @XmlElement(required = true)
    protected String reasonText;
    @XmlElement(required = true)
    protected String lineId;
    @XmlElement(required = true)
    protected String participantNumber;
    @XmlElement(required = true)
    protected String participantName;
    @XmlElement(required = true)
    protected String originalCalledName;
    @XmlElement(required = true)
    protected String originalCalledNumber;
    @XmlElement(required = true)
    protected String lastRedirectingName;
    @XmlElement(required = true)
    protected String lastRedirectingNumber;
    // capabilities is the only optional element (minOccurs 0). It comes last in propOrder, so it
    // follows lastRedirectingNumber in the XML.
    protected List<CallCapability> capabilities;

    /**
     * Gets the value of the participantId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParticipantId() {
        // Returns null until set or unmarshalled. The required flag is not checked on read.
        return participantId;
    }

    /**
     * Sets the value of the participantId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParticipantId(String value) {
        this.participantId = value;
    }

    /**
     * Gets the value of the conversationId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the value of the conversationId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setConversationId(String value) {
        this.conversationId = value;
    }

    /**
     * Gets the value of the contactId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setContactId(String value) {
        this.contactId = value;
    }

    /**
     * Gets the value of the callState property.
     * 
     * @return possible object is {@link CallState }
     * 
     */
    public CallState getCallState() {
        return callState;
    }

    /**
     * Sets the value of the callState property.
     * 
     * @param value
     *            allowed object is {@link CallState }
     * 
     */
    public void setCallState(CallState value) {
        // Null is accepted here even though the schema requires the element.
        this.callState = value;
    }

    /**
     * Gets the value of the reasonText property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReasonText() {
        return reasonText;
    }

    /**
     * Sets the value of the reasonText property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReasonText(String value) {
        this.reasonText = value;
    }

    /**
     * Gets the value of the lineId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLineId() {
        // A plain string; nothing in this class ties it to a line held by PhoneData.
        return lineId;
    }

    /**
     * Sets the value of the lineId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLineId(String value) {
        this.lineId = value;
    }

    /**
     * Gets the value of the participantNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParticipantNumber() {
        return participantNumber;
    }

    /**
     * Sets the value of the participantNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParticipantNumber(String value) {
        // Number and name are stored independently; setting one does not update the other.
        this.participantNumber = value;
    }

    /**
     * Gets the value of the participantName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParticipantName() {
        return participantName;
    }

    /**
     * Sets the value of the participantName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setParticipantName(String value) {
        this.participantName = value;
    }

    /**
     * Gets the value of the originalCalledName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOriginalCalledName() {
        return originalCalledName;
    }

    /**
     * Sets the value of the originalCalledName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOriginalCalledName(String value) {
        this.originalCalledName = value;
    }

    /**
     * Gets the value of the originalCalledNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOriginalCalledNumber() {
        return originalCalledNumber;
    }

    /**
     * Sets the value of the originalCalledNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOriginalCalledNumber(String value) {
        this.originalCalledNumber = value;
    }

    /**
     * Gets the value of the lastRedirectingName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLastRedirectingName() {
        return lastRedirectingName;
    }

    /**
     * Sets the value of the lastRedirectingName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLastRedirectingName(String value) {
        // The original-called and last-redirecting pairs are separate fields. Updating one pair
        // leaves the other unchanged.
        this.lastRedirectingName = value;
    }

    /**
     * Gets the value of the lastRedirectingNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLastRedirectingNumber() {
        return lastRedirectingNumber;
    }

    /**
     * Sets the value of the lastRedirectingNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLastRedirectingNumber(String value) {
        this.lastRedirectingNumber = value;
    }

    /**
     * Gets the value of the capabilities property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link CallCapability}
     */
    public List<CallCapability> getCapabilities() {
        // The list is created on first access, so this never returns null. Without a setter,
        // callers add to the returned list. A null or empty list writes no capabilities elements,
        // and duplicates are kept.
        if (capabilities == null) {
            capabilities = new ArrayList<CallCapability>();
        }
        return this.capabilities;
    }

}
