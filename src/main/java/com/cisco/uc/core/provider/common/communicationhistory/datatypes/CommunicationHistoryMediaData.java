package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

import com.cisco.uc.core.common.InvitationStatusCore;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import org.apache.commons.lang.StringUtils;

/**
 * This class holds the data about a media session.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CommunicationHistoryMediaData implements Serializable, Cloneable {

    /**
     * Kept fixed so previously serialized instances still deserialize after compatible changes.
     */
    private static final long serialVersionUID = 9097457121976825198L;

    /**
     * Media Attribute: The display name of the media.
     */
    @XmlAttribute(name = "displayName", required = false)
    private String displayName = "";

    /**
     * Media Attribute: The media address.
     */
    @XmlAttribute(name = "address", required = false)
    private String address = "";

    /**
     * Media Attribute: The media invitation status.
     */
    @XmlAttribute(name = "invitationStatus", required = false)
    private InvitationStatusCore invitationStatus = null;

    /**
     * Media Attribute: Reason why a media participant reject a local participant request to join media session.
     */
    @XmlAttribute(name = "rejectedReason", required = false)
    private String rejectedReason = null;

    /**
     * Media Attribute: Flag to indicate whether this participant has been removed from the conversation or not.
     */
    @XmlAttribute(name = "removed", required = false)
    private Boolean removed = null;

    /**
     * Default constructor
     */
    public CommunicationHistoryMediaData() {

    }

    /**
     * Creates media data with the given address and display name.
     */
    public CommunicationHistoryMediaData(String address, String displayName) {
        // Values are stored as given. A null value is omitted from XML and printed as "null" by
        // toString.
        this.address = address;
        this.displayName = displayName;
    }

    /**
     * Gets the display name.
     *
     * @return String
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Sets the display name.
     *
     * @param displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Gets the address.
     *
     * @return String
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * Sets the address.
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Sets the rejected reason.
     *
     * @param rejectedReason
     */
    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    /**
     * Gets the rejected reason.
     *
     * @return String
     */
    public String getRejectedReason() {
        return rejectedReason;
    }

    /**
     * Returns the current invitation status.
     *
     * @return {@link InvitationStatusCore}
     */
    public InvitationStatusCore getInvitationStatus() {
        return this.invitationStatus;
    }

    /**
     * Sets the current invitation status.
     *
     * @param invitationStatus {@link InvitationStatusCore}
     */
    public void setInvitationStatus(InvitationStatusCore invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    /**
     * Returns the flag indicating whether the user has been removed or not.
     *
     * @return true if the user has been removed
     */
    public Boolean getRemoved() {
        // Null means not recorded, which is distinct from false. JAXB omits the attribute and
        // toString skips it.
        return removed;
    }

    /**
     * Sets the flag indicating whether the user has been removed or not.
     *
     * @param removed true if the user has been removed
     */
    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    /**
     * Writes one line per field, each ending in the platform separator. Invitation status and
     * removed appear only when non-null, and the rejected reason only when it has non-whitespace
     * text.
     */
    @Override
    public String toString() {

        StringBuilder result = new StringBuilder();
        // Platform dependent: "\r\n" on Windows and "\n" on most other systems, so the output
        // differs between them.
        String NEW_LINE = System.getProperty("line.separator");

        // Media fields
        result.append(" Media Address : " + this.getAddress() + NEW_LINE);
        result.append(" Media Display Name : " + this.getDisplayName() + NEW_LINE);
        if (invitationStatus != null) {
            result.append(" Invitation Status : " + this.getInvitationStatus() + NEW_LINE);
        }
        if (StringUtils.isNotBlank(rejectedReason)) {
            result.append(" Rejected Reason : " + this.getRejectedReason() + NEW_LINE);
        }
        if (removed != null) {
            result.append(" removed : " + this.getRemoved() + NEW_LINE);
        }
        return result.toString();
    }

}
