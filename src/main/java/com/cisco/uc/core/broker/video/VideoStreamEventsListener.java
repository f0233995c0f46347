package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;

/**
 * Video events listener
 */
public interface VideoStreamEventsListener extends VideoEventsListener {

	/**
	 * Notifies when video stream has been created
	 * 
	 * @param streamInfo
	 */
	void onStreamCreated(final VideoStreamInfoCore streamInfo);

    /**
     * Notifies when video stream has been destroyed
     *
     * @param callId
     */
    void onStreamDestroyed(final int callId, final boolean mediaChange, final VideoConstants.ProfileChangedReasonCore profileChangedReason);

	/**
	 * Notifies when video stream parameters have been updated
	 * 
	 * @param streamInfo
	 */
	void onStreamUpdated(final VideoStreamInfoCore streamInfo);
	
	/**
	 * Notifies when stream is started
	 * 
	 * @param streamInfo
	 */
	void onStreamStarted(final VideoStreamInfoCore streamInfo);
	
	/**
	 * Notifies when stream is stopped
	 * 
	 * @param streamInfo
	 */
	void onStreamStopped(final VideoStreamInfoCore streamInfo);
	
	/**
	 * Notifies when stream is pending receive (no notification on stop)
	 * 
	 * @param callHandle
	 */
	void onStreamPendingReceive(final int callHandle);

	/**
	 * Notifies when remote stream requests escalation
	 * 
	 * @param callHandle
	 */
	void onRemoteEscalationReceived(final int callHandle);
}
