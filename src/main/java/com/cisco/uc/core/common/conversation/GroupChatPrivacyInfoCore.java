/*
 * Holds four privacy flags for a group chat as a serializable value object with field-by-field
 * equality and a short-prefix string form. Callers set flags through the setters. The
 * null-tolerant static equals compares two instances, and the instance equals delegates to it, so
 * both give the same answer. A new instance starts with invitations required and every other flag
 * off.
 */
package com.cisco.uc.core.common.conversation;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Class that defines the Privacy info for a Conversation
 */
public class GroupChatPrivacyInfoCore implements Serializable {

    private static final long serialVersionUID = 2290050752918309909L;

    /**
     * All four flags take part in equality and toString. Two newly built instances compare equal,
     * because both start from these defaults, where only invitationRequired is true.
     */
    private boolean externalDomain = false;
    private boolean nonCSFConfig = false;
    private boolean anonymousUsersAllowed = false;
    private boolean invitationRequired = true;

    public boolean isAnonymousUsersAllowed() {
        return anonymousUsersAllowed;
    }

    public void setAnonymousUsersAllowed(boolean allowed) {
        this.anonymousUsersAllowed = allowed;
    }

    /**
     * @return the externalDomain
     */
    public boolean isExternalDomain() {
        return externalDomain;
    }

    /**
     * @param isExternalDomain the externalDomain to set
     */
    public void setExternalDomain(boolean isExternalDomain) {
        this.externalDomain = isExternalDomain;
    }

    /**
     * @return the nonCSFConfig
     */
    public boolean isNonCSFConfig() {
        return nonCSFConfig;
    }

    /**
     * @param isNonCSFConfig the nonCSFConfig to set
     */
    public void setNonCSFConfig(boolean isNonCSFConfig) {
        this.nonCSFConfig = isNonCSFConfig;
    }

    /**
     * @return the invitationRequired
     */
    public boolean isInvitationRequired() {
        return invitationRequired;
    }

    /**
     * @param isInvitationRequired the invitationRequired to set
     */
    public void setInvitationRequired(boolean isInvitationRequired) {
        this.invitationRequired = isInvitationRequired;
    }

    /**
     * Null-tolerant comparison: two nulls are equal, a null and a non-null are not, and otherwise
     * all four flags must match. For example, two instances that differ only in externalDomain
     * give false. ConversationConfigCore.equals relies on this to compare its privacy info.
     */
    public static boolean equals(GroupChatPrivacyInfoCore privacyInfo1,
            GroupChatPrivacyInfoCore privacyInfo2) {
        if (privacyInfo1 == null && privacyInfo2 == null) {
            return true;
        }

        if (privacyInfo1 == null || privacyInfo2 == null) {
            return false;
        }

        return privacyInfo1.anonymousUsersAllowed == privacyInfo2.anonymousUsersAllowed
                &&
                privacyInfo1.nonCSFConfig == privacyInfo2.nonCSFConfig &&
                privacyInfo1.externalDomain == privacyInfo2.externalDomain &&
                privacyInfo1.invitationRequired == privacyInfo2.invitationRequired;
    }

    /**
     * The instanceof check also returns false for null, so the static form never receives a null
     * argument from here.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupChatPrivacyInfoCore)) {
            return false;
        }

        return equals(this, (GroupChatPrivacyInfoCore) obj);
    }

    @Override
    public String toString() {
        // Lists all four flags in SHORT_PREFIX_STYLE, which is the simple class name followed by
        // name=value pairs in brackets.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("anonymousUsersAllowed", anonymousUsersAllowed)
                .append("nonCSFConfig", nonCSFConfig)
                .append("externalDomain", externalDomain)
                .append("invitationRequired", invitationRequired)
                .toString();
    }
}
