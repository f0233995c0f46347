package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;

import java.io.IOException;

/**
 * The Interface Call which represents an active phone call.
 *
 */
public interface Call {

    /**
     * Originates a call to a destination.
     *
     * @param destination the destination
     * @throws IOException 
     * @throws PhoneProviderException 
     */
    void originate(String destination) throws PhoneProviderException, IOException;

    /**
     * Accept an incoming call.
     *
     */
    void accept();

    /**
     * Divert an incoming call to iDivert/VM.
     *
     */
    void iDivert();

    /**
     * Divert an incoming call.
     *
     * @param destination the destination number
     */
    void divert(String destination);

    /**
     * Cancels any current call setup by hanging up.
     *
     */
    void cancel();

    /**
     * Terminates this call object by hanging up.
     * @throws IOException 
     * @throws PhoneProviderException 
     *
     */
    void terminate() throws PhoneProviderException, IOException;

    /**
     * Sends a Dual-Tone Multi-Frequency (DTMF) signal, for example, to a call's destination.
     *
     * @param dtmfChar the DTMF char to send
     * @throws PhoneProviderException 
     */
    void sendDTMF(DtmfChar dtmfChar) throws PhoneProviderException;

    /**
     * Gets the call feature factory.
     *
     * @return the call feature factory
     */
    CallFeatureFactory getCallFeatureFactory();

    /**
     * Gets the call id.
     *
     * @return the call id
     */
    String getCallId();

    /**
     * Gets the call information.
     *
     * @return the call info
     */
    CallInfo getCallInfo();

    /**
     * Gets the DTMF type.
     *
     * @return the DTMF type
     */
    DtmfType getDTMFType();

    /**
     * Gets the RFC2833 payload type.
     *
     * @return the RFC2833 payload type
     */
    int GetRFC2833PayloadType();
    
    /**
     * Gets the video stream information which describes the video streaming parameters
     * for this call.
     *
     * @return the video stream information for this call
     */
    VideoStreamInfoCore getVideoStreamInfo();

    /**
     * Sets the video stream information which describes the video streaming parameters
     * for this call.
     *
     * @param info the video stream information to set
     */
    void setVideoStreamInfo(VideoStreamInfoCore info);

    /**
     * Merges a call with the current call into a conference call.
     *
     * @param call the call to merge with this current call
     */
    void merge(Call call);

    /**
     * Unassociates a call that is part of a conference call from the current conference call.
     *
     * @param call the call to remove from the conference call
     * @return true if the method call suceeded otherwise false
     */
    boolean unassociate(Call call);

    /**
     * Transfers the call.
     *
     * @param destination the transfer destination
     */
    void unattendedTransfer(final String destination);

    /**
     * Starts attended transfer.
     *
     * @param destination the transfer destination
     */
    void startAttendedTransfer(final String destination);

    /**
     * Completes an attended transfer call.
     */
    void completeAttendedTransfer();

    /**
     * Cancels an attended transfer call.
     */
    void cancelAttendedTransfer();

    /**
     * Sends a call to Mobile from the Deskphone.  Not applicable to CTI.
     */
    void sendToMobile();
    
    /**
     * Sets the video call mode to be send and receive, send only,
     * receive only or disabled.
     * 
     * @param mode Send and receive, send only or receive only or disabled mode
     */
    void setVideoMode(VideoConstants.VideoEnableMode mode);
    
    /**
     * Gets the video call mode for the call e.g. send and receive, send only, receive only, or disabled.
     */
    VideoConstants.VideoEnableMode getVideoMode();
    
    /**
     * Mutes or un-mutes the camera for the video call.  If the camera is muted
     * the video call will still send and receive video, but will send an empty
     * video stream to the remote side.
     * 
     * @param isMuted Boolean value of true will mute the video, false will remove mute from the video
     */
    void muteVideo(boolean isMuted);
    
    /**
     * Gets whether the video is muted or not on the call.
     * 
     * @return boolean value true for video is muted, false for video not muted
     */
    boolean isVideoMuted();
    
    /**
     * Sets a time stamp representing the time when the native layer received the INVITE message to initiate this call
     * @param timeStamp
     */
    void setCSFCreateTime(long timeStamp);
    
    /**
     * Gets a time stamp representing the time when the native layer received the INVITE message to initiate this call
     * @return timeStamp
     */
    long getCSFCreateTime();
    
}
