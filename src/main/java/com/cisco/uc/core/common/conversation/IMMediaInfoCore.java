/*
 * Records the invitation outcome of an instant-message media leg: its invitation status, an
 * optional reject reason and a removed flag. Both constructors start with removed set to false.
 * The one-argument constructor sets the reason to an empty string, while the two-argument one
 * stores the given reason as is, including null. isEqual compares two instances field by field and
 * treats the reason case-insensitively.
 */
package com.cisco.uc.core.common.conversation;

import com.cisco.uc.core.common.InvitationStatusCore;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class IMMediaInfoCore implements Serializable {
    private static final long serialVersionUID = 7255991317127887248L;

    private InvitationStatusCore invitationStatus;

    /**
     * Holds an empty string rather than null after the one-argument constructor or
     * setRejectReason; only the two-argument constructor can leave it null.
     */
    private String rejectReason;

    private boolean removed;

    public IMMediaInfoCore(InvitationStatusCore invitationStatus,
            String rejectReason) {
        this.invitationStatus = invitationStatus;
        this.rejectReason = rejectReason;
        this.removed = false;
    }

    public IMMediaInfoCore(InvitationStatusCore invitationStatus) {
        this.invitationStatus = invitationStatus;
        this.rejectReason = "";
        this.removed = false;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public InvitationStatusCore getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(InvitationStatusCore invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean isRemoved) {
        this.removed = isRemoved;
    }

    /**
     * @param rejectReason - converts null to empty string ""
     */
    public void setRejectReason(String rejectReason) {
        // Because null is normalized to "", a reason cleared with null still matches an instance
        // built by the one-argument constructor in isEqual. This matters because
        // StringUtils.equalsIgnoreCase treats null and "" as different.
        if (rejectReason == null) {
            this.rejectReason = "";
        } else {
            this.rejectReason = rejectReason;
        }
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("invitationStatus", invitationStatus)
                .append("rejectReason", rejectReason)
                .append("removed", removed)
                .toString();
    }

    /**
     * The same reference, including two nulls, is equal, and exactly one null is not. Otherwise
     * the statuses must be the same reference (==), the reasons must match ignoring case (so
     * "Busy" equals "busy"), and the removed flags must agree.
     */
    public static boolean isEqual(IMMediaInfoCore imMediaInfo, IMMediaInfoCore imMediaInfo2) {
        if (imMediaInfo == imMediaInfo2) {
            return true;
        }

        if (imMediaInfo == null || imMediaInfo2 == null) {
            return false;
        }

        return imMediaInfo.invitationStatus == imMediaInfo2.invitationStatus &&
                StringUtils.equalsIgnoreCase(imMediaInfo.rejectReason, imMediaInfo2.rejectReason) &&
                imMediaInfo.removed == imMediaInfo2.removed;
    }
}
