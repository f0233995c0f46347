package com.cisco.uc.core.common.voicemail;

/**
 * Each non-zero status is a distinct bit, so STARTED | OK is 3; NOTSTARTED is zero, so only
 * equality can test it.
 */
public interface VoiceMailConstants {

	/**
	 * Flag that indicates a {@link VoiceMailContent} download has not started.
	 */
	public static final int DOWNLOAD_STATUS_NOTSTARTED = 0x00000000;

	/**
	 * Flag that indicates a {@link VoiceMailContent} download has started.
	 */
	public static final int DOWNLOAD_STATUS_STARTED = 0x00000001;

	/**
	 * Flag that indicates a {@link VoiceMailContent} download completed.
	 */
	public static final int DOWNLOAD_STATUS_OK = 0x00000002;

	/**
	 * Flag that indicates a secure {@link VoiceMailContent} download completed.
	 */
	public static final int DOWNLOAD_STATUS_OK_SECURE = 0x00000004;

	/**
	 * Flag that indicates a {@link VoiceMailContent} download failed.
	 */
	public static final int DOWNLOAD_STATUS_FAILED = 0x00000008;
}
