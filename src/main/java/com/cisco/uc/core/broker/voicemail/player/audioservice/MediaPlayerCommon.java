package com.cisco.uc.core.broker.voicemail.player.audioservice;

import com.cisco.uc.core.common.voicemail.player.AbstractMediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MediaPlayerListener;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;

import java.io.File;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Keeps position, status and event firing here, while subclasses supply the device work through
 * the *Operation methods. Starts with duration and position at -1 and status DEVICE_READY.
 */
public abstract class MediaPlayerCommon extends AbstractMediaPlayer {
    private static final Logger _LOG = Logger.getLogger(MediaPlayerCommon.class.getSimpleName());


    public MediaPlayerCommon() {
        this(null);
    }
    
    public MediaPlayerCommon(MediaPlayerListener listener) {
        super(listener);
        // -1 marks an unknown duration. Until a subclass sets a non-negative duration,
        // getPlayStartPosition returns -1.
        setDuration(-1L);
        setCurrentMessagePosition(-1L);
        setStatus(MessagePlayerEventType.DEVICE_READY);
    }
    

    /**
     * This function returns the current offset in milliseconds from the beginning of the combined files 
     * @return Offset in milliseconds from the beginning of the combined files
     */
    @Override
    public long getPosition() {
        // The position is read from the device only while playing. When paused or stopped, the
        // last cached position is returned.
        if (isPlaying()) {
            setCurrentMessagePosition(getPositionOperation());
        }
        
        return(getCurrentMessagePosition());
    }
    
    /**
     * This function opens wave streams and makes them ready for playback. 
     * @param inputStreams: Array of incoming streams
     * @return Duration of the streams as reported by the open operation
     * @throws Exception
     */
    @Override
    public long open(InputStream inputStreams[]) throws Exception {
        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- in - Opening; Status: " + getStatus() + " Position:" + getCurrentMessagePosition());
        }

        long duration = openOperation(inputStreams);

        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- out - Opening; Duration: " + duration);
        }

        return(duration);
    }
    
    @Override
    public long open(String fileNames[]) throws Exception {
        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- in - Opening; Status: " + getStatus() + " Position:" + getCurrentMessagePosition());
        }

        // Fixup filenames
        String mediaFileNames[] = fixupWaveFileNames(fileNames);

        // openOperation only ever receives absolute paths. A null or empty name is rejected before
        // any device call.
        long duration = openOperation(mediaFileNames);

        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- out - Opening; Duration: " + duration);
        }

        return(duration);
    }
    
    @Override
    public void close() throws Exception {
        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- in - Closing; Status: " + getStatus() + " Position:" + getCurrentMessagePosition());
        }

        // Stops without notifying, because the CLOSED event below is the one listeners receive.
        if (isPlaying()) {
            stopInternal(false, MessagePlayerEventReason.NOT_SET, true);
        }
        closeOperation();

        // Not forced, so no event fires if the status is already CLOSED.
        updateStatus(MessagePlayerEventType.CLOSED, MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED, false);

        if (_LOG.isDebugEnabled()) {
            _LOG.debug("- in - Closing; Status: " + getStatus() + " Position:" + getCurrentMessagePosition());
        }
    }
    
    /**
     *  Changing or reading the playback speed is not supported
     *  @throws UnsupportedOperationException always
     */
    public int getSpeed() {
        throw new UnsupportedOperationException("Setting Speed not supported");
    }

    /**
     *  Changing the playback speed is not supported
     *  @throws UnsupportedOperationException always
     */
    public void setSpeed(int speed) {
        throw new UnsupportedOperationException("Speed change not supported");
    }

    /**
     *  Gets the volume of the device
     *  @return volume
     *  @throws Exception on errors
     */
    @Override
    public int getVolume() throws Exception {
        return(getVolumeOperation());
    }
    
    /**
     *  Sets the volume of the device
     *  @param volume new volume
     *  @throws Exception on errors
     */
    @Override
    public void setVolume(int volume) throws Exception {
        setVolumeOperation(volume);
    }

    /**
     * This function plays the wave files in sequence beginning at the specified
     * offset.
     * 
     * @param fileNames: list of files to be played
     * @param startTimeIndex: offset in milliseconds from the beginning
     * @return Returns the start position actually used, clamped to the message duration
     * @throws Exception 
     */
    @Override
    public long play(String fileNames[], long startTimeIndex) throws Exception {
        // Fixup filenames
        String mediaFileNames[] = fixupWaveFileNames(fileNames);

        // A negative duration yields -1, which is passed to playOperation unchanged. Position and
        // PLAYING status are recorded only after playOperation returns without throwing.
        long startPosition = getPlayStartPosition(startTimeIndex);
        // Initiate the playback
        playOperation(mediaFileNames, startPosition);

        // All good so far
        updatePlayState(startPosition);
        _LOG.debug("StartPosition: " + startPosition);

        return(startPosition);
    }   
    
    @Override
    public long play(InputStream[] inputStreams, long startTimeIndex) throws Exception {
        long startPosition = getPlayStartPosition(startTimeIndex);
        // Initiate the playback
        playOperation(inputStreams, startPosition);

        // All good so far
        updatePlayState(startPosition);
        _LOG.debug("StartPosition: " + startPosition);

        return(startPosition);
    }

    /**
     * This function stops playing any of the open streams. 
     * @return Offset in milliseconds from the beginning of the combined files 
     *         where the stop operation was performed
     * @throws Exception
     */
    @Override
    public long stop(MessagePlayerEventReason reason) throws Exception {
        return(stopInternal(true, reason, /* notify */ true));
    }
    
    @Override
    public long skipPart(boolean skipBack) throws Exception {
        return(skipPartOperation(skipBack));
    }
    
    @Override
    public long skipTime(boolean skipBack, long skipInterval) throws Exception {
        return(skipTimeOperation(skipBack, skipInterval));
    }

    @Override
    public boolean isAudioFormatSupported(int waveFormatId) {
        return true;  // We support all formats
    }
    
    protected abstract long openOperation(InputStream[] inputStreams) throws Exception;
    protected abstract long openOperation(String fileNames[]) throws Exception;
    protected abstract void closeOperation() throws Exception;
    
    public abstract void playOperation(String fileNames[], long startTimeIndex) throws Exception;
    public abstract void playOperation(InputStream inputStreams[], long startTimeIndex) throws Exception;
    public abstract boolean stopOperation() throws Exception;
    public abstract long getPositionOperation();
    public abstract int getVolumeOperation() throws Exception;
    public abstract void setVolumeOperation(int volume) throws Exception;
    public abstract boolean isPlayingOperation() throws Exception;
    public abstract long skipPartOperation(boolean skipBack) throws Exception;
    public abstract long skipTimeOperation(boolean skipBack, long skipInterval) throws Exception;
    
    
    protected void updateStatus(MessagePlayerEventType newStatus, MessagePlayerEventReason newReason, boolean forceNotification) {
        if (newStatus == null) {
            _LOG.warn("- out - Missing new Status for update");
            return;
        }

        boolean changed = false;
        MessagePlayerEventType oldStatus = null;
        // The status is compared and swapped under _dataLock. The position read and the listener
        // call happen after the lock is released.
        synchronized (_dataLock) {
            if ((_status == null) || (!_status.equals(newStatus))) {
                changed = true;
            }
            oldStatus = _status;
            _status = newStatus;
        }
        // A forced notification fires again even when the status did not change.
        if (changed || forceNotification) {
            // Notify only if changed or forced
            long position = getPosition();
            _LOG.warn("- firing - oldStatus: " + oldStatus + ", newStatus: " + newStatus + ", newReason: " + newReason + ", position: " + position);

            fireOnMediaPlayerEvent(newStatus, newReason, position);
        }
    }

    /**
     * Example with duration 60000: -5 gives 0, 1500 gives 1500, 60000 and 70000 both give 59999.
     * With duration 0, any non-negative index is returned unchanged.
     */
    protected  long getPlayStartPosition(long startTimeIndex) {
        // Clamp the requested start into the message duration
        long duration = getDuration();
        if (duration < 0) {     
            _LOG.error("invalid file duration - " + duration);
            return(-1L);
        }
        
        long startPosition = 0;
        if (startTimeIndex < 0L) {
            startPosition = 0L;
        } else if (duration > 0L && startTimeIndex >= duration) {
            startPosition = duration - 1;                
        } else {
            startPosition = startTimeIndex;
        }
        return(startPosition);
    }

    protected void updatePlayState(long startPosition) {
        // All good so far
        synchronized (_dataLock) {
            // Position, part index and status change together under _dataLock, so readers holding
            // the lock never see them mismatched.
            _currentPosition = startPosition;
            _currentIndex = getPartIndexFromOverallPosition(startPosition);
            _status = MessagePlayerEventType.PLAYING;
        }

        // Fire an event update
        fireOnMediaPlayerEvent(MessagePlayerEventType.PLAYING, MessagePlayerEventReason.NOT_SET, startPosition);
    }

    private long stopInternal(boolean userInitiated, MessagePlayerEventReason reason, boolean notify) throws Exception {
        // Time to end playback
        MessagePlayerEventType stopEvent = null;
        MessagePlayerEventReason stopReason = reason;
        // reason must be non-null. Only PLAYBACK_ENDED_USER_ACTION_PAUSE maps to PAUSED; every
        // other reason maps to STOPPED.
        if (stopReason.equals(MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_PAUSE)) {
            stopEvent = MessagePlayerEventType.PAUSED;
        } else {
            stopEvent = MessagePlayerEventType.STOPPED;
        }        

        boolean done = false;
        // If stopOperation returns false, IllegalStateException is thrown and the status is left
        // unchanged.
        done = stopOperation();

        if (done) {
            if (notify) {
                updateStatus(stopEvent, stopReason, /* forceNotification */ false);
            }
            return(getPosition());
        } else {
            throw (new IllegalStateException("Failed to stop the play operation: " + getStatus() + " position:" + getPosition() + ", event: " + stopEvent + " and reason: " + stopReason));
        }
    }

    /**
     * Assumes ascending part start positions. Example with starts {0, 10000, 25000}: 9999 gives 0,
     * 10000 gives 1, 30000 gives 2. No parts or a negative position gives -1; a single part gives
     * 0 for any non-negative position.
     */
    protected int getPartIndexFromOverallPosition(long position) {
        synchronized (_dataLock) {
            if((_partsStartPositions == null) || (_partsStartPositions.length == 0)) {
                return(-1);
            }
            if (position < 0L) {
                return(-1);
            }

            int partLen = _partsStartPositions.length;
            if (partLen == 1) {
                return(0); // Only one part
            }

            int partIndex = 1;
            // The scan starts at index 1 because part 0 covers every position below the second
            // start.
            while ((partIndex < partLen) && (_partsStartPositions[partIndex] <= position)) {
                _LOG.debug("SearchPosition: " + position + ", [" + partIndex + "] StartAt: " + _partsStartPositions[partIndex]);
                partIndex++;
            }
            // Back up the current index
            partIndex--;

            // And now, we have the part index
            return(partIndex);
        }
    }

    /**
     * Returns a new array and leaves the input unchanged. Relative names resolve against the
     * process working directory. A null or empty array, or any null or empty entry, throws
     * IllegalArgumentException.
     */
    private String[] fixupWaveFileNames(String waveFileNames[]) throws Exception {
        // Missing file names
        if ((waveFileNames == null) || (waveFileNames.length <= 0)) {
            throw (new IllegalArgumentException("Missing voicemail files"));
        }
        
        String mediaWaveFileNames[] = new String[waveFileNames.length];
        for (int i = 0; i < waveFileNames.length; i++) {
            if ((waveFileNames[i] == null) || waveFileNames[i].equals("")) {
                throw (new IllegalArgumentException("Missing voicemail file at index " + i));                
            }
            
            // Fixup the media file name
            File f = new File(waveFileNames[i]);
            mediaWaveFileNames[i] = f.getAbsolutePath();
        }
        
        return(mediaWaveFileNames);
    }
}
