package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IMMediaInfoType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IMMediaInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="invitationStatus" type="{http://conversation.v2.soap.uc.cisco.com/types}InvitationStatusType"/>
 *         &lt;element name="rejectedReason" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="removed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IMMediaInfoType", propOrder = { "invitationStatus",
        "rejectedReason", "removed" })
public class IMMediaInfoType {

    // Required in the schema, but a null is omitted on marshal rather than rejected. The value is
    // one of the InvitationStatusType names.
    @XmlElement(required = true)
    protected InvitationStatusType invitationStatus;
    // The schema requires rejectedReason whatever invitationStatus holds. Nothing here ties it to
    // REJECTED or clears it on other statuses.
    @XmlElement(required = true)
    protected String rejectedReason;
    // Removed is a primitive. A missing element reads as false, and the flag is always written.
    protected boolean removed;

    /**
     * Gets the value of the invitationStatus property.
     * 
     * @return possible object is {@link InvitationStatusType }
     * 
     */
    public InvitationStatusType getInvitationStatus() {
        return invitationStatus;
    }

    /**
     * Sets the value of the invitationStatus property.
     * 
     * @param value
     *            allowed object is {@link InvitationStatusType }
     * 
     */
    public void setInvitationStatus(InvitationStatusType value) {
        this.invitationStatus = value;
    }

    /**
     * Gets the value of the rejectedReason property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRejectedReason() {
        return rejectedReason;
    }

    /**
     * Sets the value of the rejectedReason property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRejectedReason(String value) {
        this.rejectedReason = value;
    }

    /**
     * Gets the value of the removed property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isRemoved() {
        return removed;
    }

    /**
     * Sets the value of the removed property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setRemoved(boolean value) {
        this.removed = value;
    }

}
