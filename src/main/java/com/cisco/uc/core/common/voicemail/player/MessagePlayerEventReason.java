package com.cisco.uc.core.common.voicemail.player;

/**
 * Message player event reason enumeration
 */
public enum MessagePlayerEventReason {

    /** Event reason not set */
    NOT_SET,

    /** Unknown/unspecific reason */
    UNKNOWN,

    /** General error during play/record. */
    ERROR,

    // Playback Ended

    /** The media playback has ended because the end of the media was reached */
    PLAYBACK_ENDED_END_OF_MEDIA,

    /** The user ended the playback using the stop API */
    PLAYBACK_ENDED_USER_ACTION_STOP,

    /** The user ended the media playback by pausing the message */
    PLAYBACK_ENDED_USER_ACTION_PAUSE,

    /** The media playback has ended because the messaging session where playback was attempted has been closed due to an external/system reason */
    PLAYBACK_ENDED_SESSION_CLOSED,

    /** The media playback has ended because the player encountered an error */
    PLAYBACK_ENDED_ERROR,

    // Record Ended

    /** The recording has ended because the max allowed recording limit was reached */
    RECORD_ENDED_RECORD_LIMIT_REACHED,

    /** The user ended the record session from the stop API */
    RECORD_ENDED_USER_ACTION_STOP,

    /** The user ended the record session by pausing the player */
    RECORD_ENDED_USER_ACTION_PAUSE,

    /** The messaging session where recording was started has been closed due to an external/system reason */
    RECORD_ENDED_SESSION_CLOSED,

    /** The recording has ended because the player encountered an error */
    RECORD_ENDED_ERROR,
}
