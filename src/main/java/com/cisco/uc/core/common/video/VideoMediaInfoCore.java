/*
 * Serializable bean that carries one video stream's id, native width and height, encoder and
 * decoder profiles and the reason a profile changed. toString prints all six fields on one line,
 * separated by pipes.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

import com.cisco.uc.core.common.video.VideoConstants.ProfileChangedReasonCore;
import com.cisco.uc.core.common.video.VideoConstants.ProfileLevelCore;

public class VideoMediaInfoCore implements Serializable {

    private static final long serialVersionUID = -447485049833679425L;
    /**
     * Starts at -1 from the constructor rather than the int default 0, while the native width and
     * height do start at 0.
     */
    private int streamId;
    private int nativeWidth;
    private int nativeHeight;
    /**
     * The three enum fields start at the non-null defaults shown, so getters and toString return a
     * constant rather than null until a setter replaces them; the setters accept null without
     * checking.
     */
    private ProfileChangedReasonCore profileChangedReason = ProfileChangedReasonCore.NO_CHANGE;
    private ProfileLevelCore encoderProfile = ProfileLevelCore.H264_PROFILE_NONE;
    private ProfileLevelCore decoderProfile = ProfileLevelCore.H264_PROFILE_NONE;

    public ProfileChangedReasonCore getProfileChangedReason() {
        return profileChangedReason;
    }

    public void setProfileChangedReason(
            ProfileChangedReasonCore profileChangedReason) {
        this.profileChangedReason = profileChangedReason;
    }

    public ProfileLevelCore getEncoderProfile() {
        return encoderProfile;
    }

    public void setEncoderProfile(ProfileLevelCore encoderProfile) {
        this.encoderProfile = encoderProfile;
    }

    public ProfileLevelCore getDecoderProfile() {
        return decoderProfile;
    }

    public void setDecoderProfile(ProfileLevelCore decoderProfile) {
        this.decoderProfile = decoderProfile;
    }

    public VideoMediaInfoCore() {
        streamId = -1;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public int getNativeWidth() {
        return nativeWidth;
    }

    public void setNativeWidth(int nativeWidth) {
        this.nativeWidth = nativeWidth;
    }

    public int getNativeHeight() {
        return nativeHeight;
    }

    public void setNativeHeight(int nativeHeight) {
        this.nativeHeight = nativeHeight;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order with '|' separators, and enums print through their
        // toString, so a fresh instance begins "VideoMediaInfoCore:
        // streamId:-1|nativeWidth:0|nativeHeight:0".
        StringBuffer sb = new StringBuffer("VideoMediaInfoCore: ");
        sb.append("streamId:" + streamId);
        sb.append("|nativeWidth:"+nativeWidth);
        sb.append("|nativeHeight:"+nativeHeight);
        sb.append("|encoderProfile:"+encoderProfile);
        sb.append("|decoderProfile:"+decoderProfile);
        sb.append("|profileChangedResason:"+profileChangedReason);
        return sb.toString();
    }


}
