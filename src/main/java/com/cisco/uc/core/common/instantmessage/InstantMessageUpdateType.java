package com.cisco.uc.core.common.instantmessage;

/**
 * The instant message update type.
 */
public enum InstantMessageUpdateType
{
	/** Joined the Instant message conversation. */
	JOIN,

	/** Left the conversation. */
	LEAVE,

	/** Received instant message. */
	IM,

	/** Subject changed. */
	SUBJECT_CHANGE,

	/** Updated privacy settings */
	PRIVACY_CHANGE,

	/**
	 * Inserting or reordering constants shifts the ordinal of every later one, including
	 * CONNECTION_STATUS_CHANGE.
	 */
	REMOVED,

	/** Connection status has changed */
	CONNECTION_STATUS_CHANGE
}
