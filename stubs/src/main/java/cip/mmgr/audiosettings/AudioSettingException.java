// Stand-in for the native media engine's audio settings exception: not the real engine.
package cip.mmgr.audiosettings;

/**
 * Thrown when an audio setting or metric cannot be read.
 */
public class AudioSettingException extends Exception {
    private static final long serialVersionUID = 1L;

    public AudioSettingException(String message) {
        super(message);
    }
}
