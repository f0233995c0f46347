/*
 * Holds the settings of one group chat room: name, URI and subject, the room options persistRoom,
 * membersOnly and allowParticipantsToInviteOthers, privacy flags, capability flags and an
 * xhtmlRemoved marker. Every instance starts from the defaults of the no-argument constructor. The
 * other two constructors run it first and then overwrite fields from an IMConfigCore or from
 * another GroupChatConfig. Beyond its accessors, it compares itself with another config (equals)
 * and with an IMConfigCore plus GroupChatPrivacyInfoCore pair while skipping capability flags
 * (equalsIgnoreCapabilities). It also turns privacy flag differences into
 * ChatRoomPrivacyUpdateCore entries (getPrivacyChanges).
 */
package com.cisco.uc.core.provider.common.instantmessage;

import com.cisco.uc.core.common.conversation.GroupChatPrivacyInfoCore;
import com.cisco.uc.core.common.conversation.IMConfigCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateCore;
import com.cisco.uc.core.common.instantmessage.ChatRoomPrivacyUpdateType;
import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class GroupChatConfig {

    private String subject;
    private String roomName;
    private URI roomUri;
    /**
     * Separate from inviteOthersAllowed below; the two are set independently, and only this one is
     * read from IMConfigCore and checked by equalsIgnoreCapabilities.
     */
    private boolean allowParticipantsToInviteOthers;

    private boolean persistRoom;
    /**
     * Matched against GroupChatPrivacyInfoCore.isInvitationRequired and reported as
     * INVITATION_REQUIRED by getPrivacyChanges.
     */
    private boolean membersOnly;

    /**
     * Checked by both equality methods, but getPrivacyChanges never reports it.
     */
    private boolean externalDomain;
    private boolean nonCSFConfig;
    private boolean anonymousUsersAllowed;
    /**
     * These five flags, subjectUpdateAllowed through removeParticipantsAllowed, are copied,
     * printed and compared by equals, while equalsIgnoreCapabilities and getPrivacyChanges skip
     * them.
     */
    private boolean subjectUpdateAllowed;
    private boolean configUpdateAllowed;
    private boolean inviteOthersAllowed;
    private boolean destroyChatRoomAllowed;
    private boolean removeParticipantsAllowed;

    /**
     * Also left out of equalsIgnoreCapabilities and getPrivacyChanges.
     */
    private boolean xhtmlRemoved;

    /**
     * Defaults are an empty name and subject and a null URI; participants may invite others and
     * the room is members-only, and every other flag is false.
     */
    public GroupChatConfig() {
        roomName = "";
        roomUri = null;
        allowParticipantsToInviteOthers = true;

        persistRoom = false;
        subject = "";
        membersOnly = true;
        subjectUpdateAllowed = false;
        configUpdateAllowed = false;
        inviteOthersAllowed = false;
        destroyChatRoomAllowed = false;
        removeParticipantsAllowed = false;
        externalDomain = false;
        nonCSFConfig = false;
        anonymousUsersAllowed = false;
        xhtmlRemoved = false;

    }

    public GroupChatConfig(IMConfigCore imConfig) {
        // The defaults run first, so fields IMConfigCore does not supply keep their default
        // values, and so does every field when imConfig is null.
        this();
        if (imConfig == null) {
            return;
        }
        this.roomName = imConfig.getRoomName();
        this.roomUri = imConfig.getRoomUri();
        // Assigned directly, without the null-to-empty step that setSubject applies.
        this.subject = imConfig.getSubject();
        this.allowParticipantsToInviteOthers = imConfig.isAllowParticipantsToInviteOthers();
        this.persistRoom = imConfig.isPersistRoom();
    }

    /**
     * Copies all fifteen fields, and a null source leaves a default config. The URI reference is
     * shared, which cannot cause changes to show through because java.net.URI is immutable.
     */
    public GroupChatConfig(GroupChatConfig config) {
        this();
        if (config != null) {
            this.roomName = config.roomName;
            this.roomUri = config.roomUri;
            this.subject = config.subject;
            this.allowParticipantsToInviteOthers = config.allowParticipantsToInviteOthers;
            this.membersOnly = config.membersOnly;
            this.persistRoom = config.persistRoom;
            this.subjectUpdateAllowed = config.subjectUpdateAllowed;
            this.configUpdateAllowed = config.configUpdateAllowed;
            this.inviteOthersAllowed = config.inviteOthersAllowed;
            this.destroyChatRoomAllowed = config.destroyChatRoomAllowed;
            this.removeParticipantsAllowed = config.removeParticipantsAllowed;
            this.anonymousUsersAllowed = config.anonymousUsersAllowed;
            this.nonCSFConfig = config.nonCSFConfig;
            this.externalDomain = config.externalDomain;
            this.xhtmlRemoved = config.xhtmlRemoved;
        }

    }

    /**
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @return the allowParticipantsToInviteOthers
     */
    public boolean isAllowParticipantsToInviteOthers() {
        return allowParticipantsToInviteOthers;
    }

    /**
     * @return the membersOnly
     */
    public boolean isMembersOnly() {
        return membersOnly;
    }

    /**
     * @return the persistRoom
     */
    public boolean isPersistRoom() {
        return persistRoom;
    }

    /**
     * @param allowParticipantsToInviteOthers the allowParticipantsToInviteOthers to set
     */
    public void setAllowParticipantsToInviteOthers(boolean allowParticipantsToInviteOthers) {
        this.allowParticipantsToInviteOthers = allowParticipantsToInviteOthers;
    }

    /**
     * @param membersOnly the membersOnly to set
     */
    public void setMembersOnly(boolean membersOnly) {
        this.membersOnly = membersOnly;
    }

    /**
     * @param persistRoom the persistRoom to set
     */
    public void setPersistRoom(boolean persistRoom) {
        this.persistRoom = persistRoom;
    }

    /**
     * @param subject the subject to set
     */
    public void setSubject(String subject) {
        // A null subject becomes empty, so subject stays non-null after this setter; setRoomName
        // has no such guard.
        if (subject == null) {
            subject = "";
        }
        this.subject = subject;
    }

    /**
     * @return the roomName
     */
    public String getRoomName() {
        return roomName;
    }

    /**
     * @return the roomUri
     */
    public URI getRoomUri() {
        return roomUri;
    }

    /**
     * @param roomName the roomName to set
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * @param roomUri the roomUri to set
     */
    public void setRoomUri(URI roomUri) {
        this.roomUri = roomUri;
    }

    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE starts the text with the simple class name, followed by all fifteen
        // fields as name=value pairs.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("roomName", roomName).append("roomUri", roomUri).append("allowParticipantsToInviteOthers",
                allowParticipantsToInviteOthers).append("persistRoom", persistRoom).append("subject", subject).append("membersOnly", membersOnly).append("subjectUpdateAllowed",
                        subjectUpdateAllowed).append("configUpdateAllowed", configUpdateAllowed).append("inviteOthersAllowed", inviteOthersAllowed).append("destroyChatRoomAllowed",
                                destroyChatRoomAllowed).append("removeParticipantsAllowed", removeParticipantsAllowed).append("anonymousUsersAllowed", anonymousUsersAllowed).append(
                                        "nonCSFConfig", nonCSFConfig).append("externalDomain", externalDomain).append("xhtmlRemoved", xhtmlRemoved).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof GroupChatConfig)) {
            return false;
        }

        GroupChatConfig other = (GroupChatConfig) obj;

        // StringUtils.equals treats two nulls as equal, and the URI check is left to
        // URIUtils.uriEquals; all fifteen fields must match for true.
        if (StringUtils.equals(roomName, other.roomName) && URIUtils.uriEquals(roomUri, other.roomUri) && StringUtils.equals(subject, other.subject)
                && allowParticipantsToInviteOthers == other.allowParticipantsToInviteOthers && persistRoom == other.persistRoom && membersOnly == other.membersOnly
                && subjectUpdateAllowed == other.subjectUpdateAllowed && configUpdateAllowed == other.configUpdateAllowed && destroyChatRoomAllowed == other.destroyChatRoomAllowed
                && removeParticipantsAllowed == other.removeParticipantsAllowed && inviteOthersAllowed == other.inviteOthersAllowed && nonCSFConfig == other.nonCSFConfig
                && anonymousUsersAllowed == other.anonymousUsersAllowed && externalDomain == other.externalDomain && xhtmlRemoved == other.xhtmlRemoved) {
            return true;
        }

        return false;
    }

    /**
     * Returns false if either argument is null. Otherwise it matches name, URI, subject,
     * allowParticipantsToInviteOthers and persistRoom against imConfig, and membersOnly (as
     * invitation required), nonCSFConfig, anonymousUsersAllowed and externalDomain against
     * privacyInfo.
     */
    public boolean equalsIgnoreCapabilities(IMConfigCore imConfig, GroupChatPrivacyInfoCore privacyInfo) {
        if (imConfig == null || privacyInfo == null) {
            return false;
        }

        if (StringUtils.equals(roomName, imConfig.getRoomName()) && URIUtils.uriEquals(roomUri, imConfig.getRoomUri()) && StringUtils.equals(subject, imConfig.getSubject())
                && (allowParticipantsToInviteOthers == imConfig.isAllowParticipantsToInviteOthers()) && (persistRoom == imConfig.isPersistRoom())
                && (membersOnly == privacyInfo.isInvitationRequired()) && (nonCSFConfig == privacyInfo.isNonCSFConfig())
                && (anonymousUsersAllowed == privacyInfo.isAnonymousUsersAllowed()) && externalDomain == privacyInfo.isExternalDomain()) {
            return true;
        }

        return false;
    }

    public List<ChatRoomPrivacyUpdateCore> getPrivacyChanges(GroupChatPrivacyInfoCore oldPrivacyInfo) {
        List<ChatRoomPrivacyUpdateCore> result = new ArrayList<ChatRoomPrivacyUpdateCore>();

        // With no earlier privacy info, all three updates are returned whatever their values, in
        // the order anonymous, invitation, non-CSF.
        if (oldPrivacyInfo == null) {
            result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.ANONYMOUS_USERS_ALLOWED, anonymousUsersAllowed));
            result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.INVITATION_REQUIRED, membersOnly));
            result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.NON_CSF_CONFIG, nonCSFConfig));

        } else {

            // Only changed flags are added here, in the order invitation, anonymous, non-CSF. For
            // example, membersOnly true, anonymous false and nonCSF false against old values
            // false, false, false gives one INVITATION_REQUIRED update carrying true. The list is
            // never null and is empty when nothing changed.
            if (membersOnly != oldPrivacyInfo.isInvitationRequired()) {
                result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.INVITATION_REQUIRED, membersOnly));
            }

            if (anonymousUsersAllowed != oldPrivacyInfo.isAnonymousUsersAllowed()) {
                result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.ANONYMOUS_USERS_ALLOWED, anonymousUsersAllowed));
            }

            if (nonCSFConfig != oldPrivacyInfo.isNonCSFConfig()) {
                result.add(new ChatRoomPrivacyUpdateCore(ChatRoomPrivacyUpdateType.NON_CSF_CONFIG, nonCSFConfig));
            }
        }

        return result;
    }

    /**
     * @return the subjectUpdateAllowed
     */
    public boolean isSubjectUpdateAllowed() {
        return subjectUpdateAllowed;
    }

    /**
     * @param allowed the subjectUpdateAllowed to set
     */
    public void setSubjectUpdateAllowed(boolean allowed) {
        subjectUpdateAllowed = allowed;
    }

    /**
     * @return the configUpdateAllowed
     */
    public boolean isConfigUpdateAllowed() {
        return configUpdateAllowed;
    }

    /**
     * @param allowed the configUpdateAllowed to set
     */
    public void setConfigUpdateAllowed(boolean allowed) {
        configUpdateAllowed = allowed;
    }

    /**
     * @return the inviteOthersAllowed
     */
    public boolean isInviteOthersAllowed() {
        return inviteOthersAllowed;
    }

    /**
     * @param allowed the inviteOthersAllowed to set
     */
    public void setInviteOthersAllowed(boolean allowed) {
        inviteOthersAllowed = allowed;
    }

    /**
     * @return the removeParticipantsAllowed
     */
    public boolean isRemoveParticipantsAllowed() {
        return removeParticipantsAllowed;
    }

    public void setRemoveParticipantsAllowed(boolean allowed) {
        removeParticipantsAllowed = allowed;
    }

    /**
     * @return the anonymousUsersAllowed
     */
    public boolean isAnonymousUsersAllowed() {
        return anonymousUsersAllowed;
    }

    /**
     * @param allowed the anonymousUsersAllowed to set
     */
    public void setAnonymousUsersAllowed(boolean allowed) {
        // Unlike the other capability-style flags, this one is reported as ANONYMOUS_USERS_ALLOWED
        // and matched by equalsIgnoreCapabilities.
        anonymousUsersAllowed = allowed;
    }

    /**
     * @return true if there are external participants in chat room
     */
    public boolean isExternalDomain() {
        return externalDomain;
    }

    /**
     * @param isExternalDomain set true if there are external participants in chat room
     */
    public void setExternalDomain(boolean isExternalDomain) {
        this.externalDomain = isExternalDomain;
    }

    public boolean isNonCSFConfig() {
        return nonCSFConfig;
    }

    /**
     * Reported as NON_CSF_CONFIG by getPrivacyChanges and matched against
     * privacyInfo.isNonCSFConfig.
     */
    public void setNonCSFConfig(boolean isNonCSFConfig) {
        this.nonCSFConfig = isNonCSFConfig;
    }

    /**
     * Apart from its getter, only equals, the copy constructor and toString read this flag.
     */
    public void setXHTMLRemoved(boolean xhtmlRemoved) {
        this.xhtmlRemoved = xhtmlRemoved;
    }

    /**
     * @return the xhtmlRemoved
     */
    public boolean isXhtmlRemoved() {
        return xhtmlRemoved;
    }

    public boolean isDestroyChatRoomAllowed() {
        return destroyChatRoomAllowed;
    }

    /**
     * Apart from its getter, read only by equals, the copy constructor and toString.
     */
    public void setDestroyChatRoomAllowed(boolean destroyChatRoomAllowed) {
        this.destroyChatRoomAllowed = destroyChatRoomAllowed;
    }
}
