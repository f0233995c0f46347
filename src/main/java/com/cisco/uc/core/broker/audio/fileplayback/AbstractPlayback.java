/*
 * Shared base for playbacks that play audio through a VoiceChannel. It holds the channel, the
 * volume state and the open/closed flags, and maps broker file types to engine formats. It also
 * supplies a worker skeleton: the worker opens the channel's playout once through openSession,
 * runs on its own thread started by startWorker, and is stopped by clearing _running and joining
 * that thread. Subclasses supply play(position), the skip variants and setVolumeScaling.
 */
package com.cisco.uc.core.broker.audio.fileplayback;

import com.cisco.audio.AudioFileFormat;
import com.cisco.audio.VoiceChannel;
import com.cisco.audio.VolumeControl;

import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class AbstractPlayback implements FilePlayback {
    protected static Logger logger = Logger.getLogger("AudioService");

    protected VoiceChannel _channel;
    protected VolumeControl _volumeControl;
    protected boolean _closed = false;
    protected boolean _opened = false;
    protected int _totalDuration = 0;
    protected int _initialVolume = -1; // invalid value to show we haven't initialized our volume from the engine yet.
    protected int _sessionVolume = -1;
    protected float _volumeScale = 1.0f;
    /**
     * Static, so one monitor guards openSession and closeSession across every playback instance,
     * not only this one.
     */
    private static final Object lock = new Object();

    /**
     * Most recent worker thread; startWorker replaces it and stopIfRunning joins it.
     */
    private Thread _workerThread;
    /**
     * Subclass hook that setVolume calls after updating _volumeScale, so the new scale is applied.
     */
    protected abstract void setVolumeScaling() throws IllegalArgumentException, IllegalStateException;

    protected static int _globalInstanceId = 0;
    protected int _localInstanceId = 0;

    protected FilePlaybackListener _listener;

    /**
     * Convert between the public FilePlaybackType and the private AudioFileFormat used by the audio engine.
     * 
     * @param type The broker interfaces' enumerator of supported file types.
     * @return The audio engine's internal enumerator of supported file types.
     */
    protected static AudioFileFormat convertFilePlaybackType(FilePlaybackType type) {
        // WAV is the fallback: a type not matched below is logged as a warning and yields WAV; a
        // null type throws NullPointerException at the switch.
        AudioFileFormat converted = AudioFileFormat.WAV;
        
        switch(type) {
        case FPT_PCM_16KHZ:
            converted = AudioFileFormat.PCM_16KHZ;
            break;
        case FPT_COMPRESSED:
            converted = AudioFileFormat.COMPRESSED;
            break;
        case FPT_PCM_8KHZ:
            converted = AudioFileFormat.PCM_8KHZ;
            break;
        case FPT_WAV:
            converted = AudioFileFormat.WAV;
            break;
        default:
            logger.warn("Invalid conversion value : " + type + ". Defaulting to wav format.");
        }
                
        return converted;
    }
    
    /**
     * Passes the stored duration to the listener's mediaEnded, so _listener must be set by the
     * time this runs.
     */
    class MediaEndedNotifier implements Runnable {
        private int _duration = 0;
 
        MediaEndedNotifier(int duration) {
            this._duration = duration;
        }
 
        @Override
        public void run() {
            AbstractPlayback.this._listener.mediaEnded(_duration);
        }
    }
    
    /**
     * currentIndex selects the element of a multi-part playback and currentPosition the offset
     * within it; both are read when a new worker thread starts.
     */
    abstract class AbstractPlaybackWorker implements Runnable {
        /**
         * Volatile so that a stop requested from another thread is seen by the running worker.
         */
        volatile boolean _running = false;
        int currentIndex = 0;
        int currentPosition = 0;
        
        abstract void play(int position) throws InterruptedException, IOException;
        
        /**
         * If a worker was running, the current element restarts from 0; if playback was stopped,
         * it first steps back one element, never below index 0. For example, index 2 while stopped
         * becomes index 1 at 0, while index 2 while playing stays at 2. The old thread is joined
         * before the new one starts.
         */
        public void skipBackward() throws InterruptedException, IOException {
            boolean wasRunning = _running;
            
            stopIfRunning();
            
            if(wasRunning) {
                currentPosition = 0;
            } else {
                if(currentIndex > 0) {
                    currentIndex--;
                }
                
                currentPosition = 0;
            }
            
            startWorker();
        }
        
        public abstract void skipForward() throws InterruptedException, IOException;
        
        public abstract void skipBackward(int amount) throws InterruptedException, IOException;

        public abstract void skipForward(int amount) throws InterruptedException, IOException;
        
        void stopPlaying() {
            logger.debug("Stop playing called on PlaybackWorker.");
            
            _running = false;
        }
        
        boolean isPlaying() {
            return _running;
        }

        /**
         * Starts the channel's playout only on the first call after a close; repeated calls do
         * nothing until closeSession clears _opened.
         */
        void openSession() throws IOException {
            synchronized(lock) {
                if(!_opened) {
                    _opened = true;
    
                    if(_channel != null) {
                        _channel.startPlayout();
                    }
                }
            }
        }
        
        /**
         * An IOException from stopPlayout is only logged, and the session is still marked closed
         * so a later openSession can start playout again.
         */
        void closeSession() {
            synchronized(lock) {
                if(_opened) {
                    if(_channel != null) {
                        try {
                            _channel.stopPlayout();
                        } catch(IOException ex) {
                            logger.warn("Error stopping playout, " + ex.getLocalizedMessage());
                        }
                    }
                    
                    _opened = false;
                }
            }
        }
        
        void startWorker() {
            logger.debug("Starting thread for playback in index " + currentIndex + " at position " + currentPosition);
            
            // Set before the thread starts, so isPlaying reports true at once.
            _running = true;
            _workerThread = new Thread(this, "Playback-Worker-" + _localInstanceId);
            _workerThread.start();            
        }
        
        void stopIfRunning() throws InterruptedException {
            if(_running) {
                if(logger.isDebugEnabled()) {
                    logger.debug("PlaybackWorker is currently running.  Shutting down.");
                }
                
                stopPlaying();
            }
            
            // Joins even when _running was already false, so a worker finishing on its own is
            // still awaited before the caller continues.
            if(_workerThread != null) {
                _workerThread.join();
            }
        }
    }    
    
    @Override
    public void play() throws IOException {
        play(0);
    }

    @Override
    public void setVolume(int level) throws IllegalArgumentException, IllegalStateException, IOException {
        if(level < 0 || level > 255) {
            throw new IllegalArgumentException("Volume level of " + level + " is not within the acceptable range of 0-255.");
        }

        _sessionVolume = level;
        // Linear scale: 255 gives 1.0, 0 gives 0.0 and 128 gives about 0.502.
        _volumeScale = (float) _sessionVolume / 255f;

        if(logger.isDebugEnabled()) {
            logger.debug("Set volume scale to " + _volumeScale);
        }

        setVolumeScaling();
    }
    
    @Override
    public int getVolume() {
        // Returns -1 until setVolume has been called at least once.
        return _sessionVolume;
    }        
}
