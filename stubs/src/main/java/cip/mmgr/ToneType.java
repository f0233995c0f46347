// Stand-in for the native media engine's tone types: not the real engine.
package cip.mmgr;

/**
 * Tones the media termination can play.
 */
public enum ToneType {
    INSIDE_DIALTONE_TONE,
    OUTSIDE_DIALTONE_TONE,
    BUSY_TONE,
    ALERTING_TONE,
    BUSY_VERIFICATION_TONE,
    STUTTER_TONE,
    MESSAGE_WAITING_TONE,
    REORDER_TONE,
    CALL_WAITING_TONE,
    CALL_WAITING2_TONE,
    CALL_WAITING3_TONE,
    CALL_WAITING4_TONE,
    HOLD_TONE,
    CONFIRMATION_TONE,
    PERMANENT_TONE,
    REMINDER_TONE,
    ZIP_ZIP_TONE,
    ZIP_TONE,
    BEEP_BONK_TONE,
    RECORDING_TONE,
    MONITORING_TONE,
    MUTE_ON_TONE,
    MUTE_OFF_TONE,
    STOP
}
