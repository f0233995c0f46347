package com.cisco.uc.core.broker.audio.fileplayback;

import com.cisco.audio.AudioDeviceControl;
import com.cisco.audio.VoiceEngine;
import com.cisco.audio.VolumeControl;

import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

/**
 * Wrapper object that retrieves the VE instance asynchronously on a separate thread.  This wrapper is then able to
 * deliver the up-and-running engine to the file playback objects, upon request.
 */
public class VoiceEngineWrapper {
    /**
     * Logger instance.
     */
    private static final Logger logger = Logger.getLogger("AudioService");

    /**
     * The actual voice engine instance.
     */
    private VoiceEngine _engine;
    private VolumeControl _volumeControl;
    private AudioDeviceControl _audioDeviceControl;

    /**
     * Latch that is released once the background thread has finished retrieving the voice engine, to prevent a
     * race-condition between the calling threads and the background spawned thread.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    /**
     * Spawns the background thread to access the voice engine.
     */
    public VoiceEngineWrapper() {
        VoiceEngineInitThread voiceEngineInitThread = new VoiceEngineInitThread();
        voiceEngineInitThread.setDaemon(true);
        voiceEngineInitThread.start();
    }

    /**
     * Blocks until the background thread has finished retrieving the voice engine.
     */
    private void waitForVoiceEngineToInit() {
        try {
            latch.await();
        } catch (InterruptedException ignore) {
            // stop waiting and continue when interrupted
        }
    }

    /**
     * Retrieves the voice engine once the thread has signaled that all engine artifacts are up and running.
     *
     * @return The voice engine instance.
     */
    public VoiceEngine getVoiceEngine() {
        waitForVoiceEngineToInit();
        return _engine;
    }

    /**
     * Retrieves the volume control once the thread has signaled that all engine artifacts are up and running.
     *
     * @return The volume control instance.
     */
    public VolumeControl getVolumeControl() {
        waitForVoiceEngineToInit();
        return _volumeControl;
    }

    /**
     * Retrieves the audio device control once the thread has signaled that all engine artifacts are up and running.
     *
     * @return The audio device control instance.
     */
    public AudioDeviceControl getAudioDeviceControl() {
        waitForVoiceEngineToInit();
        return _audioDeviceControl;
    }

    /**
     * Thread implementation that retrieves and stores the voice engine and associated artifacts in the thread run()
     * method.
     */
    class VoiceEngineInitThread extends Thread {
        /**
         * Instantiates a thread with a custom name for logging and screening purposes.
         */
        VoiceEngineInitThread() {
            super("VoiceEngineInitThread");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            try {
                logger.debug("Retrieving VoiceEngine.");
                // get the engine and its controls
                _engine = VoiceEngine.getVoiceEngine();
                _volumeControl = _engine.getVolumeControl();
                _audioDeviceControl = _engine.getAudioDeviceControl();
                logger.debug("VoiceEngine retrieved.");
            } catch (Throwable t) {
                logger.warn("Failed to initialize VoiceEngine.", t);
            } finally {
                // take down the latch
                latch.countDown();
            }
        }
    }

}
