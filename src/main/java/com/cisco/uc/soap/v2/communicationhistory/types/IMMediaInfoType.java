package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IMMediaInfoType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IMMediaInfoType", propOrder = {
    "invitationStatus",
    "rejectedReason",
    "removed"
})
public class IMMediaInfoType {

    // Fields are bound directly and written in propOrder order. Media.imMediaInfo, which holds
    // this object, is optional, so the whole object may be absent.
    @XmlElement(required = true)
    protected InvitationStatusType invitationStatus;
    // The schema requires this whatever invitationStatus is. If it is left null, it is simply
    // omitted when marshalled.
    @XmlElement(required = true)
    protected String rejectedReason;
    // This is a primitive, so a missing element reads as false.
    protected boolean removed;

    /**
     * Gets the value of the invitationStatus property.
     *
     * @return
     *     possible object is
     *     {@link InvitationStatusType }
     *
     */
    public InvitationStatusType getInvitationStatus() {
        return invitationStatus;
    }

    /**
     * Sets the value of the invitationStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link InvitationStatusType }
     *
     */
    public void setInvitationStatus(InvitationStatusType value) {
        this.invitationStatus = value;
    }

    /**
     * Gets the value of the rejectedReason property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRejectedReason() {
        return rejectedReason;
    }

    /**
     * Sets the value of the rejectedReason property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRejectedReason(String value) {
        this.rejectedReason = value;
    }

    /**
     * Gets the value of the removed property.
     *
     */
    public boolean isRemoved() {
        return removed;
    }

    /**
     * Sets the value of the removed property.
     *
     */
    public void setRemoved(boolean value) {
        this.removed = value;
    }

}
