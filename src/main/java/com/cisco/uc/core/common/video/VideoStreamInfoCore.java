/*
 * Serializable holder for one video stream's state. It records whether the stream is local, its id
 * and size, and the local device id. It also keeps separate connection info and statistics objects
 * for the receive and transmit directions, render info, and the reason the profile last changed.
 * Every field is set and read through plain accessors with no validation and no cross-field
 * checks. toString puts the scalar fields on one line, then the render and connection-info objects
 * on later lines, each formatted by its own toString.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

import com.cisco.uc.core.common.video.VideoConstants.ProfileChangedReasonCore;

/**
 * Class containing core information about a video stream.
 */
public class VideoStreamInfoCore implements Serializable {

    private static final long serialVersionUID = -9050695754355977323L;
    /**
     * False until setLocalStream is called; streamId, width and height likewise start at 0 because
     * no constructor sets them, unlike VideoMediaInfoCore, whose stream id starts at -1.
     */
    private boolean localStream;
    private int streamId;
    private int width;
    private int height;
    private String localDeviceId;
    /**
     * Receive and transmit data live in separate fields, so callers must choose the direction
     * explicitly; all four connection objects and the render info start null.
     */
    private StreamConnectionInfoCore receiveStreamConnectionInfo;
    private StreamConnectionInfoCore transmitStreamConnectionInfo;
    private StreamConnectionStatsCore receiveStreamConnectionStats;
    private StreamConnectionStatsCore transmitStreamConnectionStats;
    private StreamRenderInfoCore streamRenderInfo;
    /**
     * The only field with a non-null starting value, NO_CHANGE, so the getter returns that
     * constant until a setter replaces it.
     */
    private ProfileChangedReasonCore profileChangedReason = ProfileChangedReasonCore.NO_CHANGE;

    public ProfileChangedReasonCore getProfileChangedReason() {
        return profileChangedReason;
    }

    public void setProfileChangedReason(ProfileChangedReasonCore profileChangedReason) {
        this.profileChangedReason = profileChangedReason;
    }

    public boolean isLocalStream() {
        return localStream;
    }

    public void setLocalStream(boolean localStream) {
        this.localStream = localStream;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocalDeviceId() {
        return localDeviceId;
    }

    public void setLocalDeviceId(String localDeviceId) {
        this.localDeviceId = localDeviceId;
    }

    public StreamConnectionInfoCore getReceiveStreamConnectionInfo() {
        return receiveStreamConnectionInfo;
    }

    public void setReceiveStreamConnectionInfo(StreamConnectionInfoCore receiveStreamConnectionInfo) {
        this.receiveStreamConnectionInfo = receiveStreamConnectionInfo;
    }

    public StreamConnectionStatsCore getReceiveStreamConnectionStats() {
        return receiveStreamConnectionStats;
    }

    public void setReceiveStreamConnectionStats(StreamConnectionStatsCore receiveStreamConnectionStats) {
        this.receiveStreamConnectionStats = receiveStreamConnectionStats;
    }

    public StreamConnectionStatsCore getTransmitStreamConnectionStats() {
        return transmitStreamConnectionStats;
    }

    public void setTransmitStreamConnectionStats(StreamConnectionStatsCore transmitStreamConnectionStats) {
        this.transmitStreamConnectionStats = transmitStreamConnectionStats;
    }

    public StreamRenderInfoCore getStreamRenderInfo() {
        return streamRenderInfo;
    }

    public void setStreamRenderInfo(StreamRenderInfoCore streamRenderInfo) {
        this.streamRenderInfo = streamRenderInfo;
    }

    public StreamConnectionInfoCore getTransmitStreamConnectionInfo() {
        return transmitStreamConnectionInfo;
    }

    public void setTransmitStreamConnectionInfo(StreamConnectionInfoCore transmitStreamConnectionInfo) {
        this.transmitStreamConnectionInfo = transmitStreamConnectionInfo;
    }

    @Override
    public String toString() {
        // Concatenation turns a null nested object into the text "null", so an unfilled stream
        // prints without throwing; the two statistics objects and profileChangedReason are not
        // included in the output.
        StringBuffer sb = new StringBuffer("VideoStreamInfoCore: ");
        sb.append("streamId:" + streamId);
        sb.append("|width:"+width);
        sb.append("|height:"+height);
        sb.append("|localStream:"+isLocalStream());
        sb.append("|localDeviceId:"+localDeviceId);
        sb.append("\nstreamRenderInfo:"+streamRenderInfo);
        sb.append("\nreceiveStreamConnectionInfo:"+receiveStreamConnectionInfo);
        sb.append("\ntransmitStreamConnectionInfo:"+transmitStreamConnectionInfo);
        return sb.toString();
    }

}
