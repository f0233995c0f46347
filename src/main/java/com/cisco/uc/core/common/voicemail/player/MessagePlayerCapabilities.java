package com.cisco.uc.core.common.voicemail.player;

/**
 * This enumeration defines the capabilities supported by the player. Note that each message player implementation SHOULD determine which of these capabilities are supported and which ones are not
 * supported on the specific platform and appropriately notify the client via the MessagePlayerListener.onCapabilitiesChanged() API.
 */
public enum MessagePlayerCapabilities {

    MESSAGE_PLAYER_CHANGE_PLAY_SPEED_ENABLED,

    MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED,

    MESSAGE_PLAYER_CHANGE_RECORD_GAIN_ENABLED,

    MESSAGE_PLAYER_PAUSE_ENABLED,

    MESSAGE_PLAYER_PLAY_ENABLED,

    MESSAGE_PLAYER_RECORD_ENABLED,

    MESSAGE_PLAYER_RECORD_APPEND_SUPPORTED,

    MESSAGE_PLAYER_RECORD_EDIT_SUPPORTED,

    MESSAGE_PLAYER_REPOSITION_ENABLED,

    /**
     * Skip capabilities are split by direction and by part versus time, so a player can allow
     * forward part skips while refusing backward ones.
     */
    MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED,

    MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED,

    MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED,

    MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED,

    MESSAGE_PLAYER_STOP_ENABLED;

}
