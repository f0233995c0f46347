package com.cisco.uc.core.common.conversation;

import com.cisco.uc.core.common.utils.URIUtils;

import java.io.Serializable;
import java.net.URI;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class IMConfigCore implements Serializable {

    private static final long serialVersionUID = 8544977896183558597L;

    /**
     * String fields start as "" rather than null. Only setSubject turns null back into "", while
     * the other setters store null as given.
     */
    private String roomName = ""; // String useed to identify the groupchat. This is user friendly
    // string
    private URI roomUri = null; // URI for groupchat.
    private String password = ""; // Group chat password
    private boolean autoCreateRoom = false; // Auto create the room for this conversation.
    private boolean allowParticipantsToInviteOthers = true; // Is the participants allowed to invite
    // others.
    private boolean persistRoom = false; // Is the room persistent.
    private String subject = ""; // Group chat subject or topic.
    private String inviteMessage = ""; // Invite message
    private boolean groupChat = false; // Indicates whether the conversation is group chat or it is
    // multiuser conference.
    private long subjectChangeTimestamp;// An epoch time. This is originally taken from message
    // which will be compared to a room variable for tracking
    // the subject change order
    // while rendering.

    public IMConfigCore() {}

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUri(URI roomUri) {
        this.roomUri = roomUri;
    }

    public void setAutoCreateRoom(boolean autoCreateRoom) {
        this.autoCreateRoom = autoCreateRoom;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public void setAllowParticipantsToInviteOthers(boolean allowParticipantsToInviteOthers) {
        this.allowParticipantsToInviteOthers = allowParticipantsToInviteOthers;
    }

    public void setPersistRoom(boolean persistRoom) {
        this.persistRoom = persistRoom;
    }

    /**
     * Sets the subject of the conference and timestamp for subject.
     *
     * @param subject   Conversation subject
     * @param timestamp a millisecond resolution timestamp; older than the last one is ignored
     */
    public void setSubject(String subject, long timestamp) {
        // This is to ignore the subject change that
        // has a past timestamp.
        if (timestamp >= subjectChangeTimestamp) {
            // null is stored as "", so getSubject never returns null once a subject has been set.
            if (subject == null) {
                subject = "";
            }
            this.subject = subject;
            subjectChangeTimestamp = timestamp;
        }
    }

    public String getRoomName() {
        return roomName;
    }

    public URI getRoomUri() {
        return roomUri;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isAutoCreateRoom() {
        return autoCreateRoom;
    }

    public boolean isGroupChat() {
        return groupChat;
    }

    public boolean isPersistRoom() {
        return persistRoom;
    }

    public boolean isAllowParticipantsToInviteOthers() {
        return allowParticipantsToInviteOthers;
    }

    @Override
    public String toString() {
        // password and roomUri are not included in this output.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("roomName", roomName)
                .append("autoCreateRoom", autoCreateRoom)
                .append("allowParticipantsToInviteOthers",
                        allowParticipantsToInviteOthers)
                .append("persistRoom", persistRoom)
                .append("subject", subject)
                .append("inviteMessage", inviteMessage)
                .append("groupChat", groupChat).toString();
    }

    public static String convertToString(IMConfigCore imConfig) {

        // Null-safe, unlike calling toString on a possibly null reference.
        return imConfig == null ? "IMConfig is null" : imConfig.toString();
    }

    /**
     * Two nulls are equal, and one null against a non-null is not. subjectChangeTimestamp is not
     * compared, so the same subject set at different times still matches.
     */
    public static boolean equals(IMConfigCore imConfig1, IMConfigCore imConfig2) {
        if (imConfig1 == null && imConfig2 == null) {
            return true;
        }

        if (imConfig1 == null || imConfig2 == null) {
            return false;
        }

        return URIUtils.uriEquals(imConfig1.roomUri, imConfig2.roomUri) &&
                StringUtils.equals(imConfig1.roomName, imConfig2.roomName) &&
                StringUtils.equals(imConfig1.inviteMessage, imConfig2.inviteMessage) &&
                StringUtils.equals(imConfig1.subject, imConfig2.subject) &&
                StringUtils.equals(imConfig1.password, imConfig2.password) &&
                imConfig1.allowParticipantsToInviteOthers == imConfig2.allowParticipantsToInviteOthers &&
                imConfig1.autoCreateRoom == imConfig2.autoCreateRoom &&
                imConfig1.groupChat == imConfig2.groupChat &&
                imConfig1.persistRoom == imConfig2.persistRoom;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IMConfigCore)) {
            return false;
        }

        return equals(this, (IMConfigCore) obj);
    }

}
