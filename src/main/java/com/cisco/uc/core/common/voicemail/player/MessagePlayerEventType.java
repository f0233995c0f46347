package com.cisco.uc.core.common.voicemail.player;

/**
 * Message player event enumeration
 */
public enum MessagePlayerEventType {
	// Any status switched; unknown event
	UNKNOWN,

	// New instance of player session created
	CREATED,

	// Player subsystem initializing
	PLAYER_INITIALIZING,

	// Player subsystem initialized
	PLAYER_INITIALIZED,

	// Player subsystem has opened the device, device is ready to accept commands
	DEVICE_READY,

	// Buffering
	BUFFERING,

	// Playback ready
	PLAYBACK_READY,

	// Record ready
	RECORD_READY,

	// Playback started
	PLAYING,

	// Recording started
	RECORDING,

	// Playback or record paused
	PAUSED,

	// Recording alert
	RECORD_RECORD_LIMIT_ALERT,

	// Playback or record stopped
	STOPPED,

	// Player closed
	CLOSED,

	// General error; unknown error
	ERROR,
}
