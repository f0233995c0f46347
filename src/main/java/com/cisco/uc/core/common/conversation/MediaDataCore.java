/*
 * Holds the per-media state of a conversation leg: its communication type, peer address and
 * display name, current and previous lifecycle state, a secure flag, and optional video and IM
 * details. setStatus keeps a one-step history by moving the old state into previousStatus, so each
 * call overwrites that history. copyFrom merges another instance into this one only when both
 * carry the same communication type.
 */
package com.cisco.uc.core.common.conversation;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.video.VideoMediaInfoCore;

import java.io.Serializable;

public class MediaDataCore implements Serializable {

    static final long serialVersionUID = 1206882801434453468L;

    private CommunicationTypeCore conversationType;
    private String address; // Field exposed to UI to identify the peer
    private String displayName; // Field exposed to UI to for the name of the peer
    private ConversationStatesCore status;
    private ConversationStatesCore previousStatus;
    private boolean isSecure;
    private VideoMediaInfoCore videoMediaInfo;
    private IMMediaInfoCore imMediaInfo;

    /**
     * Starts uninitialized, with previousStatus equal to status, empty strings for address and
     * name, and an empty video info object. There is no IM info, so getImMediaInfo returns null
     * until one is set.
     */
    public MediaDataCore() {
        status = ConversationStatesCore.CONVERSATION_UNITIALIZED;
        previousStatus = status;
        conversationType = CommunicationTypeCore.UNKNOWN;
        address = "";
        displayName = "";
        videoMediaInfo = new VideoMediaInfoCore();
        imMediaInfo = null;
    }

    public VideoMediaInfoCore getVideoMediaInfo() {
        return videoMediaInfo;
    }

    public void setVideoMediaInfo(VideoMediaInfoCore videoMediaInfo) {
        this.videoMediaInfo = videoMediaInfo;
    }

    public IMMediaInfoCore getImMediaInfo() {
        return imMediaInfo;
    }

    public void setImMediaInfo(IMMediaInfoCore imMediaInfo) {
        this.imMediaInfo = imMediaInfo;
    }

    public CommunicationTypeCore getConversationType() {
        return conversationType;
    }

    public void setConversationType(CommunicationTypeCore conversationType) {
        this.conversationType = conversationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ConversationStatesCore getPreviousStatus() {
        return previousStatus;
    }

    /*
     * Get current status
     */
    public ConversationStatesCore getStatus() {
        return status;
    }

    /*
     * Saves the previous status and sets the current status
     */
    public void setStatus(ConversationStatesCore status) {
        // The old value must be saved before it is overwritten. Calling setStatus twice with
        // CONVERSATION_ACTIVE leaves both status and previousStatus as CONVERSATION_ACTIVE.
        previousStatus = this.status;
        this.status = status;
    }

    public void setSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    public boolean isSecure() {
        return isSecure;
    }

    @Override
    public String toString() {
        // previousStatus does not appear in this text.
        return "Conversation Type:" + conversationType + ", Status: "
                + status + ", Address: " + address + ", DisplayName: "
                + displayName + ", Secure: " + isSecure
                + ", videoMediaInfo: " + videoMediaInfo + ", imMediaInfo: " + imMediaInfo;
    }

    /**
     * Set data from a media data object into current object.
     *
     * @param mediaData
     */
    public void copyFrom(MediaDataCore mediaData) {
        // Nothing is copied for a null source or a differing conversationType, and
        // conversationType itself is never changed here. Status goes through setStatus, so
        // previousStatus becomes this object's old status rather than the source's previousStatus.
        // The video and IM info objects are assigned by reference, so both instances then share
        // them.
        if (mediaData != null && this.conversationType == mediaData.conversationType) {
            setAddress(mediaData.getAddress());
            setDisplayName(mediaData.getDisplayName());
            setStatus(mediaData.getStatus());
            setSecure(mediaData.isSecure());
            setVideoMediaInfo(mediaData.videoMediaInfo);
            setImMediaInfo(mediaData.imMediaInfo);
        }
    }
}
