/*
 * Holds one media entry of a communication history record: an address, a display name, an optional
 * invite outcome and an optional rejection reason, each mapped to an XML attribute through JAXB.
 * Callers fill it through either constructor and the setters, print it with toString, and turn it
 * into the datatypes-package CommunicationHistoryMediaData with convertToVersion81.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80;

import com.cisco.uc.core.common.InvitationStatusCore;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import org.apache.commons.lang.StringUtils;

/**
 * FIELD access makes JAXB read and write the private fields directly, so the attribute names come
 * from the field annotations and the getters and setters take no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryMediaData implements Serializable, Cloneable {
    private static final long serialVersionUID = 9097457121976825198L;
    @XmlAttribute(name = "displayName", required = false)
    private String displayName = "";
    @XmlAttribute(name = "address", required = false)
    private String address = "";
    @XmlAttribute(name = "inviteAccepted", required = false)
    private Boolean inviteAccepted = null;
    @XmlAttribute(name = "rejectedReason", required = false)
    private String rejectedReason = null;

    public CommunicationHistoryMediaData() {

    }

    public CommunicationHistoryMediaData(String address, String displayName) {
        this.address = address;
        this.displayName = displayName;
    }

    public String communicationType() {
        return displayName;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param rejectedReason the rejectedReason to set
     */
    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    /**
     * @return the rejectedReason
     */
    public String getRejectedReason() {
        return rejectedReason;
    }

    public Boolean getInviteAccepted() {
        return inviteAccepted;
    }

    public void setInviteAccepted(Boolean inviteAccepted) {
        this.inviteAccepted = inviteAccepted;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        // The platform line separator is used, so the printed text differs between operating
        // systems.
        String NEW_LINE = System.getProperty("line.separator");

        result.append(" Media Address : " + getAddress() + NEW_LINE);
        result.append(" Media Display Name : " + getDisplayName() + NEW_LINE);
        if (inviteAccepted != null)
            result.append(" Invite Accepted : " + getInviteAccepted() + NEW_LINE);
        // isNotBlank skips null, empty and whitespace-only reasons, so a reason of "  " prints
        // nothing.
        if (StringUtils.isNotBlank(rejectedReason))
            result.append(" Rejected Reason : " + getRejectedReason() + NEW_LINE);

        return result.toString();
    }

    public com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData convertToVersion81() {
        com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData version81 = new com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryMediaData();
        version81.setAddress(address);
        version81.setDisplayName(displayName);

        // Boolean.TRUE.equals also handles null; false and null both leave the new object's
        // invitation status untouched, so a rejection is carried only by rejectedReason.
        if (Boolean.TRUE.equals(inviteAccepted)) {
            version81.setInvitationStatus(InvitationStatusCore.ACCEPTED);
        }
        version81.setRejectedReason(rejectedReason);
        return version81;
    }
}
