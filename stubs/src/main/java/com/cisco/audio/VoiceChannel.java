// Stand-in for the voice engine's channel: not the real engine. It only tracks playout state.
package com.cisco.audio;

import java.io.IOException;

/**
 * A voice engine channel that playbacks play out on.
 */
public class VoiceChannel {
    private boolean playing;
    private boolean destroyed;

    VoiceChannel() {
    }

    public synchronized void startPlayout() throws IOException {
        if (destroyed) {
            throw new IOException("Channel is destroyed.");
        }
        playing = true;
    }

    public synchronized void stopPlayout() throws IOException {
        if (destroyed) {
            throw new IOException("Channel is destroyed.");
        }
        playing = false;
    }

    public synchronized void destroy() {
        playing = false;
        destroyed = true;
    }

    synchronized boolean isDestroyed() {
        return destroyed;
    }
}
