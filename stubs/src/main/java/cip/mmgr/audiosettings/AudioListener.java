// Stand-in for the native media engine's audio event listener: not the real engine.
package cip.mmgr.audiosettings;

/**
 * Receives audio connection notices from the media termination.
 */
public interface AudioListener {
    void mtOnAudioConnectionStatus(int callId, boolean isDead);

    void mtOnAudioDeadConnection(int callId);
}
