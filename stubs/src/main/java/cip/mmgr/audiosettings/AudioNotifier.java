// Stand-in for the native media engine's audio event notifier: not the real engine.
package cip.mmgr.audiosettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes audio connection notices to its listeners.
 */
public class AudioNotifier {
    private final List<AudioListener> listeners = new CopyOnWriteArrayList<AudioListener>();

    public void addListener(AudioListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners whether the audio connection of a call is alive; a dead one also gets the dead-connection notice. */
    public void notifyConnectionStatus(int callId, boolean isDead) {
        for (AudioListener l : listeners) {
            l.mtOnAudioConnectionStatus(callId, isDead);
            if (isDead) {
                l.mtOnAudioDeadConnection(callId);
            }
        }
    }
}
