/*
 * Simulates wave message playback without producing audio: the position is the start offset plus
 * the wall-clock time since play began. play(InputStream[], long) first reads each stream's wave
 * header to set the maximum duration. play then clamps the start index, records timestamps and
 * starts a DummyReviewTimeWaster thread, which waits until the computed position reaches the
 * duration and then calls endOfMedia. Every status change goes through updateStatus, which
 * rebuilds the capability list that play and stop check, and notifies listeners only on a real
 * change. Timestamps and positions are shared between caller threads and the waster thread, and
 * are mostly guarded by the player's monitor.
 */
package com.cisco.uc.core.broker.voicemail.player.dummy;

import com.cisco.uc.core.common.voicemail.player.AbstractMediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MediaPlayerListener;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.wave.WaveFile;
import com.cisco.uc.core.common.wave.WaveFileImpl;
import com.cisco.uc.core.provider.common.voicemail.player.config.MessagePlayerConfiguration;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class DummyReviewMediaPlayer extends AbstractMediaPlayer {

    private static final Logger _LOG = Logger.getLogger(DummyReviewMediaPlayer.class.getSimpleName());
    
    /**
     * Starts at the configured default; setVolume stores the result of
     * MessagePlayerConfiguration.checkVolume.
     */
    int _volume;                    
    /**
     * Millisecond offset where the current play began; -1 means nothing has started.
     */
    long _startPosition;
    /**
     * Duration in milliseconds read from the wave header; -1 means unknown, which makes play fail
     * with ERROR.
     */
    long _maxDuration;
    /**
     * Wall-clock millisecond times; _stopTimestamp stays -1 while the clock is running.
     */
    long _startTimestamp;
    long _stopTimestamp;
    /**
     * Last value computed by updatePosition; getPosition returns it whenever the status is not
     * PLAYING.
     */
    long _currentPosition;

    /**
     * Commands allowed in the current status, rebuilt by updateCapabilities under this monitor.
     */
    List<MessagePlayerCapabilities> _mpCaps;

    /**
     * The waster and the thread started by the latest play; _wasterUseSleep chooses polling sleeps
     * over a notifiable wait.
     */
    DummyReviewTimeWaster _waster;
    Thread _runner;
    boolean _wasterUseSleep;

    public DummyReviewMediaPlayer() {
        this(null);
    }
    
    public DummyReviewMediaPlayer(MediaPlayerListener listener) {
        super(listener);
        _volume = MessagePlayerConfiguration.DEFAULT_VOLUME_LEVEL;
        _startPosition = -1;
        _maxDuration = -1;
        _startTimestamp = -1;
        _stopTimestamp = -1;
        _currentPosition = -1;
        _mpCaps = new LinkedList<MessagePlayerCapabilities>();
        // Starting in DEVICE_READY makes updateCapabilities below enable play and volume change.
        _status = MessagePlayerEventType.DEVICE_READY;
        _waster = null;
        _runner = null;
        _wasterUseSleep = false;
        updateCapabilities();
    }

    public DummyReviewMediaPlayer(MediaPlayerListener listener, boolean wasterUseSleep) {
        this(listener);
        _wasterUseSleep = wasterUseSleep;
    }
    
    /**
     * Returns a copy taken under the lock, so callers can iterate it while updateCapabilities
     * clears and refills the live list.
     */
    public List<MessagePlayerCapabilities> getCapabilities() {
        List<MessagePlayerCapabilities> outCaps;
        synchronized(this) {
            outCaps = new LinkedList<MessagePlayerCapabilities>();
            outCaps.addAll(_mpCaps);
        }
        return outCaps;
    }
    
    @Override
    public long getDuration() {
        return _maxDuration;
    }

    @Override
    public long getPosition() {
        // While playing, the position comes from the clock and is capped at the duration; once
        // capped, the stop time is recorded. Example: start 2000, playing for 10 s, duration 8000
        // gives 12000, capped to 8000.
        long position = -1;
        if (isPlaying()) {
            position = updatePosition();
            if (_maxDuration > -1 && position >= _maxDuration) {
                position = _maxDuration;
                synchronized (this) {
                    if (_status == MessagePlayerEventType.PLAYING) {
                        _stopTimestamp = System.currentTimeMillis();
                    }
                }
            }
        } else {
            position = _currentPosition;
        }
        return position;
    }

    /**
     * Example: start 3000, started at t=100000, stopped at t=104500 gives 3000 + 4500 = 7500. With
     * no start timestamp the start offset is returned, and with no start offset the result is -1.
     * The result is also cached in _currentPosition.
     */
    protected synchronized long updatePosition() {
        long position = -1;
        if (_startPosition != -1) {
            if (_startTimestamp != -1) {
                if (_stopTimestamp == -1) {
                    position = _startPosition + (System.currentTimeMillis() - _startTimestamp);
                } else {
                    position = _startPosition + (_stopTimestamp - _startTimestamp);
                }
            } else {
                position = _startPosition;
            }
        }
        _currentPosition = position;
        return _currentPosition;
    }

    @Override
    public boolean isAudioFormatSupported(int waveFormatId) {
        return true;
    }

    /**
     * Parses nothing; returns the current duration, which stays -1 until initPlayback succeeds.
     */
    @Override
    public long open(InputStream[] streams) {
        return _maxDuration;
    }

    @Override
    public long open(String[] filenames) {
        return _maxDuration;
    }

    @Override
    public void close() {
        // Stops without a user reason; the catch handles stop being refused when neither STOP is
        // enabled nor a runner exists.
        _LOG.info("- in - Closing; Status: " + _status + ", Position: " + getPosition());
        try {
            stopInternal(false, true);
        } catch (Exception ex) {
            synchronized (this) {
                // Even then, the clock is frozen, the waster is ended and STOPPED is reported, so
                // CLOSED always follows a stop.
                _stopTimestamp = System.currentTimeMillis();
                if (_waster != null) {
                    _waster.killTheWaste();
                }
            }
            updateStatus(MessagePlayerEventType.STOPPED, MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED);
        }
        updateStatus(MessagePlayerEventType.CLOSED, MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED);
        _LOG.info("- out - Closing; Status: " + _status + ", Position: " + getPosition());
    }

    /**
     * Fixed value; setSpeed refuses every change.
     */
    public int getSpeed() {
        return 200;
    }

    @Override
    public MessagePlayerEventType getStatus() {
        return _status;
    }

    @Override
    public int getVolume() {
        return _volume;
    }

    /**
     * The checks run in order: a negative duration sets ERROR and returns -1, and a zero duration
     * returns position 0 without starting a thread or changing status. Without PLAY_ENABLED, for
     * example while already PLAYING, it throws.
     */
    @Override
    public long play(String[] fileNames, long startTimeIndex) {
        if (_maxDuration < 0) {
            _LOG.error("Missing/Invalid Max Duration: " + _maxDuration);
            updateStatus(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
            return -1;
        }

        if (_maxDuration == 0) {
            _startPosition = 0;
            getPosition();
            return 0;
        }
        
        if (!_mpCaps.contains(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED)) {
            throw new IllegalStateException("Command not allowed in current state: " + getStatus() + ", command: play");
        }

        synchronized (this) {
            _stopTimestamp = -1;
            // Clamps the start; with duration 8000, -5 becomes 0 and 9000 becomes 7999.
            if (startTimeIndex < 0) {
                _startPosition = 0;
            } else if (startTimeIndex >= _maxDuration) {
                _startPosition = _maxDuration - 1;
            } else {
                _startPosition = startTimeIndex;
            }
            _currentPosition = _startPosition;
            _startTimestamp = System.currentTimeMillis();
            // Ends any earlier waster first, so only one thread can report end of media.
            if (_waster != null) {
                _waster.killTheWaste();
            }
            if (_wasterUseSleep) {
                _waster = new DummyReviewTimeWaster(this, _maxDuration, _wasterUseSleep);
            } else {
                _waster = new DummyReviewTimeWaster(this, _maxDuration);
            }
            _runner = new Thread(_waster, "DummyMediaPlayer-Waster");
            _runner.start();
        }
        // Runs after the lock is released; updateStatus notifies listeners, which read the
        // position through getPosition.
        updateStatus(MessagePlayerEventType.PLAYING, MessagePlayerEventReason.NOT_SET);
        _LOG.debug("StartPosition: " + _startPosition);
        
        return _startPosition;
    }

    @Override
    public long play(InputStream[] waveStream, long startTimeIndex) {
        // The header is parsed first; on failure the status is already ERROR. The file-name path
        // then runs with null names.
        if (!initPlayback(waveStream)) {
            return -1;
        }
        return play((String[])null, startTimeIndex);
    }

    @Override
    public long skipPart(boolean skipBack) {
        throw new UnsupportedOperationException("Skip operations not supported");
    }

    @Override
    public long skipTime(boolean skipBack, long skipInterval) {
        throw new UnsupportedOperationException("Skip operations not supported");
    }

    public void setSpeed(int speed) {
        throw new UnsupportedOperationException("Speed change no supported");
    }

    @Override
    public void setVolume(int volume) {
        _LOG.info("- in - Old Volume: " + _volume + ", New Volume: " + volume);
        _volume = MessagePlayerConfiguration.checkVolume(volume);
    }

    @Override
    public long stop(MessagePlayerEventReason reason) {
        // Treated as a user action with notification; returns the position once the clock is
        // frozen.
        return stopInternal(true, true);
    }

    /**
     * STOP is enabled only in PLAYING and PAUSED; in that case the clock is frozen and the waster
     * ended. Otherwise, if a waster thread was ever started, it is only ended and the timestamps
     * stay unchanged. With neither, it throws.
     */
    private long stopInternal(boolean userAction, boolean notify) {
        MessagePlayerEventType event = MessagePlayerEventType.STOPPED;
        MessagePlayerEventReason reason = MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_STOP;

        if (!userAction) {
            reason = MessagePlayerEventReason.NOT_SET;
        }
        
        boolean done = false;
        synchronized (this) {
            if (_mpCaps.contains(MessagePlayerCapabilities.MESSAGE_PLAYER_STOP_ENABLED)) {
                _stopTimestamp = System.currentTimeMillis();
                updatePosition();
                if (_waster != null) {
                    _waster.killTheWaste();
                }
                done = true;
            } else if (_runner != null) {
                if (_waster != null) {
                    _waster.killTheWaste();
                }
                done = true;
            }
        }

        if (done) {
            if (notify) {
                updateStatus(event, reason);
            }
            // After STOPPED is set, getPosition returns the cached _currentPosition and no longer
            // reads the clock.
            return getPosition();
        }
        throw new IllegalStateException("Command not allowed in current state: " + getStatus() + ", command: stop with event: " + event + " and reason: " + reason);
    }
    
    /**
     * Maps the status to the commands it allows. Any status not listed here, such as ERROR or
     * CLOSED, leaves the list empty, so play and the STOP branch of stopInternal are refused.
     */
    private void updateCapabilities() {
        synchronized (this) {
            _mpCaps.clear();
            MessagePlayerEventType status = getStatus();
            switch (status) {
                case DEVICE_READY:
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                    break;
                case PLAYING:
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PAUSE_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_STOP_ENABLED);
                    break;
                case PAUSED:
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_STOP_ENABLED);
                    break;
                case STOPPED:   // Fall through
                case PLAYBACK_READY:
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                    _mpCaps.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                    break;
            }
        }
    }

    private void updateStatus(MessagePlayerEventType newStatus, MessagePlayerEventReason newReason) {
        if (_LOG.isDebugEnabled()) {
            _LOG.debug("oldStatus:" + _status + " newStatus:" + newStatus + " newreason:" + newReason);
        }

        // A null status is logged and ignored, leaving status and capabilities unchanged.
        if (newStatus == null) {
            _LOG.warn("- out - Missing new Status for update");
            return;
        }
        
        boolean changed = false;
        MessagePlayerEventType oldStatus = _status;
        synchronized (this) {
            // Setting the same status again still rebuilds capabilities, but fires no event.
            if (_status == null || !_status.equals(newStatus)) {
                changed = true;
            }
            _status = newStatus;
            updateCapabilities();
        }
        if (changed) {
            // The event position is read after the new status is set, so a STOPPED event carries
            // the cached position.
            fireStatusChanged(oldStatus, newStatus, newReason, getPosition());
        }
    }
    
    /**
     * Called from the waster thread when the clock reaches the duration without a kill.
     */
    protected void endOfMedia() {
        updateStatus(MessagePlayerEventType.STOPPED,  MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA);
    }
    
    private void fireStatusChanged(MessagePlayerEventType oldStatus, MessagePlayerEventType newStatus, MessagePlayerEventReason newReason, long position) {
        _LOG.warn("- firing - oldStatus: " + oldStatus + ", newStatus: " + newStatus + ", newReason: " + newReason + ", position: " + position);
        fireOnMediaPlayerEvent(newStatus, newReason, position);
    }

    private boolean initPlayback(InputStream[] waveStream) {
        synchronized (this) {
            // Each stream is wrapped, marked and parsed, then rewound with reset; the duration
            // comes from the last stream and is not a sum. An empty array leaves the duration
            // unchanged and returns true.
            for (int i=0; i<waveStream.length; i++) {
                BufferedInputStream bIs = new BufferedInputStream(waveStream[i]);
                try {
                    bIs.mark(Integer.MAX_VALUE);

                    // Parse the wave header for the duration, then rewind the stream
                    WaveFile waveFile = new WaveFileImpl(bIs);
                    bIs.reset();
                    _maxDuration = waveFile.getDurationMillis();
                    _startPosition = -1;

                } catch (Exception ex) {
                    _maxDuration = -1;
                    _startPosition = -1;
                    _startTimestamp = -1;
                    _stopTimestamp = -1;
                    updateStatus(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        if (_status != null && _status.equals(MessagePlayerEventType.PLAYING)) {
            return true;
        }
        return false;
    }
    
    /**
     * Runs on its own thread. _killRun, set through killTheWaste, is the only way to end it early,
     * and it also suppresses end of media.
     */
    private class DummyReviewTimeWaster implements Runnable {
        DummyReviewMediaPlayer _parent;
        long _maxDuration;
        boolean _killRun;
        boolean _useSleepWaster = false;
        
        public DummyReviewTimeWaster(DummyReviewMediaPlayer parent, long maxDuration) {
            this(parent, maxDuration, false);
        }
        
        public DummyReviewTimeWaster(DummyReviewMediaPlayer parent, long maxDuration, boolean sleepWaster) {
            this._parent = parent;
            this._maxDuration = maxDuration;
            this._killRun = false;
            this._useSleepWaster = sleepWaster;
        }
        
        /**
         * In wait mode, notifyAll wakes run at once; in sleep mode, the flag is seen after the
         * current slice of at most 125 ms.
         */
        public synchronized void killTheWaste() {
            _killRun = true;
            if (!_useSleepWaster) {
                notifyAll();
            }
        }
        
        @Override
        public void run() {
            boolean sendEOM = false;
            // Example: duration 8000, position 5000. Wait mode waits up to 3000 ms, then reads the
            // position again; sleep mode loops in 125 ms slices.
            long position = _parent.getPosition();
            while (position < _maxDuration && !_killRun) {
                long remainder = _maxDuration - position;
                if (_useSleepWaster) {
                    sleepWaster(remainder);
                } else {
                    waitWaster(remainder);
                }
                synchronized (this) {
                    if (_killRun) {
                        // Goes back to the loop condition, which exits because _killRun is now
                        // true.
                        continue;
                    }
                }
                position = _parent.getPosition();
            }

            synchronized (this) {
                // Read under the lock, so a kill arriving after the loop still stops endOfMedia.
                sendEOM = !_killRun;
            }

            if (sendEOM) {
                _parent.endOfMedia();
            }
           
        }
        
        /**
         * The slice is kept between 65 and 125 ms: a remainder of 3000 gives 125, and 40 gives 65.
         * The last slice may overshoot, but getPosition caps the value at the duration.
         */
        private boolean sleepWaster(long remainder) {
            long sleepMillis = remainder;
            try {
                if (sleepMillis > 125) {
                    // no more than 125ms wasted time to check on killRun 
                    sleepMillis = 125;
                } else if (sleepMillis < 65) {
                    // but at least 65ms
                    sleepMillis = 65;
                }
                synchronized (this) {
                    if (_killRun) {
                        return false;
                    }
                }
                if (!_killRun && sleepMillis > 0) {
                    Thread.sleep(sleepMillis);
                }
            } catch (Exception ex) {
                // interrupted; the caller re-checks the position
            }
            return true;
        }
        
        /**
         * Waits on this waster's monitor, which killTheWaste notifies. The remainder > 0 guard
         * matters because wait(0) would wait until notified, with no timeout.
         */
        private boolean waitWaster(long remainder) {
            try {
                synchronized (this) {
                    if (_killRun) {
                        return false;
                    }
                    if (!_killRun && remainder > 0) {
                        wait(remainder);
                    }
                }
                
            } catch (Exception ex) {
                // interrupted; the caller re-checks the position
            }
            return true;
        }        
    }
}
