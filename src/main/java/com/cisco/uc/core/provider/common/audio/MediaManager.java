package com.cisco.uc.core.provider.common.audio;

/**
 * Reports the status of audio devices.
 */
public interface MediaManager {

	/**
	 * UNKNOWN is the status for a device whose on/off state can't be reported.
	 */
	public abstract AudioDeviceStatus getAudioDeviceStatus(
			AudioDeviceType type);

}
