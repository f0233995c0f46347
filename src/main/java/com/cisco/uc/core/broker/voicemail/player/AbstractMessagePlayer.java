package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.voicemail.player.MessagePlayerErrorException;
import com.cisco.uc.core.common.voicemail.player.MediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerCapabilities;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;
import com.cisco.uc.core.common.wave.WaveFile;
import com.cisco.uc.core.common.wave.WaveFileImpl;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AbstractMessagePlayer implements MessagePlayer, Serializable {
    private static final long serialVersionUID = 1986087063600200031L;
    /**
     * The logger for this message player.
     */
    protected transient Logger logger;

    /**
     * This message player's internal message id.
     */
    protected transient String _messageId;

    /**
     * The message player's capabilities.
     */
    protected List<MessagePlayerCapabilities> _capabilities;

    /**
     * The lock for the message player's capabilities.
     */
    protected final Object _capabilitiesLock = new Object[0];

    /**
     * The input streams of this message player.
     */
    protected transient InputStream[] _partsStreams;

    /**
     * The filenames of this message player.
     */
    protected transient String[] _partsFileNames;

    /**
     * The start positions of each part in the total message.
     */
    protected long[] _partsStartPositions;

    /**
     * The durations of each part in the total message.
     */
    protected long[] _partsDurations;

    /**
     * The index of the part currently over run.
     */
    protected int _partIndex;

    /**
     * The position within the part currently over run.
     */
    protected transient long _partPosition;

    /**
     * The total duration.
     */
    protected long _totalDuration;

    /**
     * The current overall message position.
     */
    protected long _currentMessagePosition;

    /**
     * The status of this message player.
     */
    protected MessagePlayerEventType _status;

    /**
     * The lock for this message player's non-read only data.
     */
    protected final Object _dataLock = new Object[0];

    /**
     * The lock for this message player's media player.
     */
    protected final Object _mediaPlayerLock = new Object[0];

    /**
     * The default skip interval
     */
    protected long _skipInterval = 1000L;

    /**
     * The message player listener.
     */
    protected transient MessagePlayerListener _listener;

    /**
     * The underlying media player used by this message player.
     */
    protected transient MediaPlayer _mediaPlayer;

    /**
     * This is true after a stream load and false after a file load.
     */
    protected transient boolean _streamPlayer;

    protected CoreExceptionErrorCode _errorCode;

    protected Map<CoreExceptionDetailKey, String> _errorDetails;

    /**
     * Instantiates a new AbstractMessagePlayer.
     */
    public AbstractMessagePlayer() {
        // The logger is transient, so readObject sets it again after deserialization.
        logger = Logger.getLogger(this.getClass());

        _capabilities = new LinkedList<MessagePlayerCapabilities>();
        _partsStartPositions = null;
        _partsDurations = null;
        // -1 marks "not known" or "not positioned" for the part index, positions and total
        // duration until a load or seek sets them.
        _partIndex = -1;
        _partPosition = -1;
        _totalDuration = -1;
        _currentMessagePosition = -1;
        _messageId = null;
        _status = MessagePlayerEventType.UNKNOWN;
        _listener = null;
        _mediaPlayer = null;
    }

    /**
     * Creates a new instance of AbstractMessagePlayer.
     */
    public AbstractMessagePlayer(MessagePlayerListener listener, MediaPlayer mediaPlayer) {
        // The listener and media player are set only after the defaults above, so they are not
        // cleared again.
        this();
        setMessagePlayerListener(listener);
        setMediaPlayer(mediaPlayer);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        logger = Logger.getLogger(this.getClass());
    }

    /**
     * Set MessagePlayer listener.
     *
     * @param listener The MessagePlayerListener to set.
     */
    public void setMessagePlayerListener(MessagePlayerListener listener) {
        _listener = listener;
    }

    /**
     * Set the media player.
     *
     * @param mediaPlayer The MediaPlayer to set.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        synchronized (_mediaPlayerLock) {
            _mediaPlayer = mediaPlayer;
        }
    }

    /**
     * Return a list of all the message player's capabilities.
     *
     * @return A list of all the message player's capabilities.
     */
    @Override
    public List<MessagePlayerCapabilities> getCapabilities() {
        LinkedList<MessagePlayerCapabilities> capabilities = null;

        synchronized (_capabilitiesLock) {
            // The caller receives a copy, so later capability updates do not change it.
            capabilities = new LinkedList<MessagePlayerCapabilities>(_capabilities);
        }

        return capabilities;
    }

    /**
     * @return The message player's internal message id.
     */
    public String getMessageId() {
        synchronized (_dataLock) {
            return _messageId;
        }
    }

    /**
     * Set the internal message player message id.
     *
     * @param messageId
     *            The message id to set.
     */
    @Override
    public void setMessageId(String messageId) {
        synchronized (_dataLock) {
            _messageId = messageId;
        }
    }

    /**
     * Return the MessagePlayer's current status.
     *
     * @return The MessagePlayer's current status.
     */
    @Override
    public MessagePlayerEventType getStatus() {
        synchronized (_dataLock) {
            return _status;
        }
    }

    /**
     * Set the MessagePlayer's current status.
     *
     * @param status
     *            The MessagePlayer's status.
     */
    public void setStatus(final MessagePlayerEventType status) {
        synchronized (_dataLock) {
            _status = status;
        }
    }

    /**
     * @return The durations of each message part.
     */
    @Override
    public long[] getMessagePartDurations() {
        synchronized (_dataLock) {
            // The internal array itself is returned, not a copy. It may be replaced by a later
            // load.
            return _partsDurations;
        }
    }

    /**
     * @return The start positions of each message part.
     */
    @Override
    public long[] getMessagePartStartPositions() {
        synchronized (_dataLock) {
            return _partsStartPositions;
        }
    }

    public String[] getPartsFileNames() {
        synchronized (_dataLock) {
            return _partsFileNames;
        }
    }

    /**
     * @return The current overall message position.
     */
    public long getCurrentMessagePosition() {
        synchronized (_dataLock) {
            return _currentMessagePosition;
        }
    }

    /**
     * Set the current overall message position.
     *
     * @param position
     *            The current overall message position.
     */
    public void setCurrentMessagePosition(long position) {
        synchronized (_dataLock) {
            _currentMessagePosition = position;
        }
    }

    /**
     * Set the total message duration.
     *
     * @param totalDuration
     *            The total message duration.
     */
    public void setMessageDuration(long totalDuration) {
        synchronized (_dataLock) {
            _totalDuration = totalDuration;
        }
    }

    /**
     * @return The total message duration.
     */
    @Override
    public long getMessageDuration() {
        synchronized (_dataLock) {
            // Computed only while the total is still -1. It takes the end of the last part, e.g.
            // start positions {0, 4000, 9000} and durations {4000, 5000, 2000} give 9000 + 2000 =
            // 11000.
            if (_totalDuration == -1 && _partsDurations != null && _partsDurations.length > 0
                    && _partsStartPositions != null && _partsStartPositions.length > 0) {
                _totalDuration = _partsStartPositions[_partsStartPositions.length - 1]
                        + _partsDurations[_partsDurations.length - 1];
            }

            return _totalDuration;
        }
    }

    /**
     * Determine if this player is in this status.
     *
     * @param status
     *            The MessagePlayer's status.
     * @return <code>true</code> if this player is in this status, otherwise <code>false</code>.
     */
    public boolean isStatus(MessagePlayerEventType status) {
        synchronized (_dataLock) {
            return _status != null && _status.equals(status);
        }
    }

    /**
     * Pause the currently playing media.
     *
     * @return The current overall message position.
     */
    @Override
    public abstract long pause();

    @Override
    public abstract long getPosition();

    /**
     * Play the voicemail audio message from the beginning.
     *
     * @return The current overall message position.
     */
    @Override
    public abstract long play();

    /**
     * Play the voicemail audio message from the position provided.
     *
     * @param position
     *            The overall message position.
     * @return The current overall message position.
     */
    @Override
    public abstract long play(long position);

    /**
     * Stop the currently playing media.
     *
     * @return The current overall message position.
     */
    @Override
    public abstract long stop();

    /**
     * Close the currently playing media.
     */
    @Override
    public void close() {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("- in - close message, id=" + getMessageId());
            }

            // The player stops before its status becomes CLOSED, so stop runs against the
            // still-open media player.
            stop();

            synchronized (_dataLock) {
                _status = MessagePlayerEventType.CLOSED;
                _partIndex = -1;
                _partPosition = -1;
            }

            // The media player is closed and dropped. Afterwards getVolume returns -1 and
            // setVolume is ignored until a new one is set.
            synchronized (_mediaPlayerLock) {
                // reset the media player
                if (_mediaPlayer != null) {
                    _mediaPlayer.close();
                    _mediaPlayer = null;
                }
            }

            // The CLOSED event is fired last, after the media player is released.
            fireOnMessagePlayerEvent(MessagePlayerEventType.CLOSED, MessagePlayerEventReason.PLAYBACK_ENDED_SESSION_CLOSED);
        } catch (Exception ex) {
            logger.error(" - out- Exception while attempting to close: " + ex, ex);
            // A failure while closing goes through handleException, which sets the status to ERROR
            // in place of CLOSED.
            handleException(CoreExceptionErrorCode.MessagePlayerCloseFailed, ex);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("- out - closed message, id=" + getMessageId());
        }
    }

    /**
     * Return error code
     */
    @Override
    public CoreExceptionErrorCode getError() {
        synchronized (_dataLock) {
            if (_status != null && _status.equals(MessagePlayerEventType.ERROR)) {
                // The error code is only visible while the status is ERROR. It is kept, but
                // hidden, after the status changes.
                return _errorCode;
            }

            return null;
        }
    }

    /**
     * Set error code
     */
    protected void setError(CoreExceptionErrorCode code) {
        synchronized (_dataLock) {
            _errorCode = code;
        }
    }

    /**
     * Return error details
     */
    @Override
    public Map<CoreExceptionDetailKey, String> getErrorDetails() {
        synchronized (_dataLock) {
            // The details follow the same rule as getError and are only returned in ERROR status.
            if (_status != null && _status.equals(MessagePlayerEventType.ERROR)) {
                return _errorDetails;
            }
            return null;
        }
    }

    /**
     * Set error details
     */
    protected void setErrorDetails(Map<CoreExceptionDetailKey, String> details) {
        synchronized (_dataLock) {
            _errorDetails = details;
        }
    }

    public long getSkipInterval() {
        return _skipInterval;
    }

    public void setSkipInterval(long interval) {
        // Intervals below 250 ms are ignored and the previous value is kept. The default is 1000
        // ms.
        if (interval >= 250L) {
            _skipInterval = interval;
        }
    }

    /**
     * Start recording
     *
     * @return The current overall message position.
     */
    public abstract long record();

    /**
     * Start recording from position provided.
     *
     * @param position
     *            The overall message position.
     * @return The current overall message position.
     */
    public abstract long record(long position);

    /**
     * Skip forward interval or next part or backward interval or previous part.
     *
     * @param isForward
     *            True if forward should be used else backward.
     * @param isPartSkip
     *            True if this is a part skip.
     * @return The overall message position.
     */
    @Override
    public abstract long skip(boolean isForward, boolean isPartSkip);

    /**
     * Get the audio gain.
     *
     * @return The audio gain of the player.
     */
    public abstract int getGain();

    /**
     * Set the audio gain.
     *
     * @param gain
     *            The audio gain of the player.
     */
    public abstract void setGain(int gain);

    /**
     * Get the audio speed factor.
     *
     * @return The audio speed factor of the player.
     */
    public abstract int getSpeed();

    /**
     * Set the audio speed factor.
     *
     * @param speed
     *            The audio speed factor of the player.
     */
    public abstract void setSpeed(int speed);

    /**
     * Get the playback volume.
     *
     * @return The playback volume, or -1 if it is not available.
     */
    @Override
    public int getVolume() {
        synchronized (_dataLock) {
            synchronized (_mediaPlayerLock) {
                try {
                    // -1 means either no media player or a failed query. A failure is also reported as
                    // an error.
                    if (_mediaPlayer == null) {
                        return -1;
                    }

                    return _mediaPlayer.getVolume();
                } catch (Exception ex) {
                    logger.error("Failed to getVolume for message, id=" + getMessageId(), ex);
                    handleException(CoreExceptionErrorCode.MessagePlayerGetVolumeFailed, ex);
                }

                return -1;
            }
        }
    }

    /**
     * Set the playback volume.
     *
     * @param volume
     *            The playback volume.
     */
    @Override
    public void setVolume(int volume) {
        synchronized (_dataLock) {
            synchronized (_mediaPlayerLock) {
                // check for media player.
                try {
                    // Without a media player the volume request is ignored, and no error is raised.
                    if (_mediaPlayer != null) {
                        _mediaPlayer.setVolume(volume);
                    }
                } catch (Exception ex) {
                    logger.error("Failed to setVolume for message, id=" + getMessageId(), ex);
                    handleException(CoreExceptionErrorCode.MessagePlayerSetVolumeFailed, ex);
                }
            }
        }
    }

    /**
     * Get the overall position.
     *
     * @return The overall message position.
     */
    protected long getOverallPosition() {
        synchronized (_dataLock) {
            if (_partsStartPositions == null || _partsStartPositions.length == 0) {
                return -1;
            } else if (_partPosition >= 0) {
                if (_partIndex < 0 || _partIndex >= _partsStartPositions.length) {
                    return -1;
                }

                // This is the reverse of updatePartIndexAndPosition. Part index 1 starting at 4000
                // with part position 1500 gives 5500.
                return _partsStartPositions[_partIndex] + _partPosition;
            } else if (_partIndex >= 0) {
                return _partsStartPositions[_partIndex];
            }
        }

        return -1;
    }

    /**
     * Use the overall position to update the part index and position.
     *
     * @param newPosition
     *            The overall message position.
     * @return The overall message position.
     */
    protected long updatePartIndexAndPosition(final long newPosition) {
        synchronized (_dataLock) {
            int partIndex = getPartIndexFromOverallPosition(newPosition);
            if (partIndex == -1) {
                // An unresolvable position clears both the index and the in-part position to -1,
                // so getOverallPosition also reports -1.
                _partIndex = -1;
                _partPosition = -1L;
                return -1L;
            }

            long position = getPartPositionFromOverallPosition(partIndex, newPosition);
            if (position == -1) {
                _partIndex = -1;
                _partPosition = -1L;
                return -1L;
            }

            _partIndex = partIndex;
            _partPosition = position;
        }

        // Read again outside the lock, so a concurrent update can make this differ from the values
        // just set.
        return getOverallPosition();
    }

    /**
     * Calculate the part index from the overall position.
     *
     * @param position
     *            The overall message position.
     * @return The part index associated with the position, else -1.
     */
    protected int getPartIndexFromOverallPosition(final long position) {
        synchronized (_dataLock) {
            if (_partsStartPositions == null || _partsStartPositions.length == 0) {
                return -1;
            } else if (position < 0) {
                return -1;
            }

            int partLen = _partsStartPositions.length;

            // With a single part, every non-negative position maps to part 0, whatever its size.
            if (partLen == 1) {
                return 0;
            }

            int partIndex = 1;

            // Finds the last part whose start position is at or below the position. With start
            // positions {0, 4000, 9000}, a position of 3999 gives 0, 4000 gives 1, and 20000 gives
            // 2. Positions past the end land in the last part.
            while ((partIndex < partLen) && (_partsStartPositions[partIndex] <= position)) {
                logger.debug("Message, Id=" + _messageId + " SearchPosition: " + position + ", [" + partIndex + "] StartAt: "
                        + _partsStartPositions[partIndex]);
                partIndex++;
            }
            partIndex--;

            return partIndex;
        }
    }

    /**
     * Calculate the part position from the overall position and part index.
     *
     * @param partIndex
     *            The index of the part currently over run.
     * @param position
     *            the overall message position.
     * @return the part position within the part given the part index, else -1.
     */
    protected long getPartPositionFromOverallPosition(final int partIndex, final long position) {
        synchronized (_dataLock) {
            int pIndex = partIndex;
            // Only an index of -1 triggers a lookup. Any other index is used as given.
            if (partIndex == -1) {
                pIndex = getPartIndexFromOverallPosition(position);
                if (pIndex == -1) {
                    logger.error("Message, Id=" + _messageId + " could not resolve part index for position=" + position);
                    return -1L;
                }
            }

            // The result is not limited to the part's duration. A position of 5500 in part 1
            // starting at 4000 gives 1500.
            long partPosition = position - _partsStartPositions[pIndex];
            logger.debug("Message, Id=" + _messageId + " PartIndex=" + partIndex + ", Resolved PartIndex=" + pIndex + ", Position=" + position
                    + ", PartPosition=" + partPosition);

            return partPosition;
        }
    }

    /**
     * Updates the capabilities of this message player.
     */
    protected void updateCapabilities() {
        final MessagePlayerEventType status = getStatus();

        synchronized (_capabilitiesLock) {
            _capabilities.clear();

            // The status is read before taking _capabilitiesLock, so the list reflects the status
            // at that moment. Part skipping is offered only when more than one part is loaded.
            switch (status) {
            case PLAYBACK_READY:
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED);
                if ((_partsStartPositions != null) && (_partsStartPositions.length > 1)) {
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED);
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED);
                }
                break;

            case PLAYING:
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PAUSE_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_STOP_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED);
                if ((_partsStartPositions != null) && (_partsStartPositions.length > 1)) {
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED);
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED);
                }
                break;

            case PAUSED:
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_STOP_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED);
                if ((_partsStartPositions != null) && (_partsStartPositions.length > 1)) {
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED);
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED);
                }
                break;

            case STOPPED:
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_PLAY_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_REPOSITION_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_TIME_ENABLED);
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_TIME_ENABLED);
                if ((_partsStartPositions != null) && (_partsStartPositions.length > 1)) {
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_BWD_PART_ENABLED);
                    _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_SKIP_FWD_PART_ENABLED);
                }
                break;

            // Once the device is ready but playback is not, only volume changes are offered.
            case DEVICE_READY:
                _capabilities.add(MessagePlayerCapabilities.MESSAGE_PLAYER_CHANGE_PLAY_VOLUME_ENABLED);
                break;

            // ERROR, CLOSED, UNKNOWN and any other status leave the list empty.
            default:
                break;
            }
        }
    }

    /**
     * Fire capabilities changed event.
     */
    protected void fireOnCapabilitiesChanged() {
        updateCapabilities();

        if (_listener != null) {
            List<MessagePlayerCapabilities> caps = null;
            synchronized (_capabilitiesLock) {
                // The listener receives a copy, so it cannot change the internal list.
                caps = new LinkedList<MessagePlayerCapabilities>(_capabilities);
            }

            _listener.onCapabilitiesChanged(this, caps);
        }
    }

    /**
     * Fire message player event.
     */
    protected void fireOnMessagePlayerEvent(final MessagePlayerEventType event, final MessagePlayerEventReason reason) {
        // Capabilities are rebuilt from the current status before every event, so listeners can
        // query them consistently.
        updateCapabilities();

        if (_listener != null) {
            long eventPosition = -1L;

            synchronized (_dataLock) {
                // set the event position
                eventPosition = _currentMessagePosition;
                // The event position prefers the part start plus the in-part position. It falls
                // back to _currentMessagePosition when no part is positioned or the index is out
                // of range.
                if ((_partsStartPositions != null) && (_partIndex != -1) && (_partPosition >= 0) && (_partIndex < _partsStartPositions.length)
                        && (_partsStartPositions[_partIndex] >= 0)) {
                    eventPosition = _partsStartPositions[_partIndex] + _partPosition;
                }
            }

            // The bean fixes the position computed above. The listener is invoked without
            // _dataLock held.
            MessagePlayer eventBean = new MessagePlayerBean(this, eventPosition);
            _listener.onMessagePlayerEvent(eventBean, event, reason);
        }
    }

    /**
     * Fire message player error event.
     */
    protected void fireOnMessagePlayerError(final CoreException coreException) {
        // Capabilities are recomputed before the status becomes ERROR here. Callers coming through
        // handleException have already set ERROR.
        long eventPosition = 0;

        updateCapabilities();

        synchronized (_dataLock) {
            _status = MessagePlayerEventType.ERROR;

            if (_listener != null) {
                eventPosition = _currentMessagePosition;
                // This uses the same position rule as fireOnMessagePlayerEvent. The in-part
                // position wins when it is valid, otherwise _currentMessagePosition is used.
                if ((_partsStartPositions != null) && (_partIndex != -1) && (_partPosition >= 0) && (_partIndex < _partsStartPositions.length)
                        && (_partsStartPositions[_partIndex] >= 0)) {
                    eventPosition = _partsStartPositions[_partIndex] + _partPosition;
                }
            }
        }

        // The listener is called outside _dataLock.
        if (_listener != null) {
            MessagePlayer eventBean = new MessagePlayerBean(this, eventPosition);
            _listener.onMessagePlayerError(eventBean, coreException);
        }
    }

    /**
     * Load this player with audio streams. Validate stream object.Get the audio format. Get the duration.
     *
     * @param streams
     *            The audio streams.
     * @return <code>true</code> if the player was loaded successfully, otherwise <code>false</code>.
     */
    @Override
    public boolean load(InputStream[] streams) {
        // load the audio streams.
        synchronized (_dataLock) {
            // Loading a closed player succeeds without doing anything.
            if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                return true;
            }

            if (streams == null || streams.length == 0) {
                // handleException takes _dataLock again. Java monitors are reentrant, so this does
                // not block while the lock is held.
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed,
                        "Unable to load voicemail audio streams for message, id=" + _messageId + ".  No audio stream name(s) provided.");
                return false;
            }

            int len = streams.length;

            // The part arrays are replaced before any part is checked. If a later part fails, they
            // stay partly filled and the status is ERROR.
            _streamPlayer = true;
            _partsStreams = new InputStream[len];
            _partsDurations = new long[len];
            _partsStartPositions = new long[len];

            boolean loaded = true;
            for (int i = 0; i < len; i++) {
                if (streams[i] == null) {
                    handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Unable to load voicemail audio stream for message, id="
                            + _messageId + ".  Content is missing at index: " + i);
                    return false;
                }

                loaded = loadPart(i, streams);

                if (!loaded) {
                    return false;
                }
            }

            // DEVICE_READY is set before the media player is opened. PLAYBACK_READY follows only
            // after the open succeeds, and the events are fired in that order.
            _status = MessagePlayerEventType.DEVICE_READY;
        }

        // reset the media player with the audio streams.
        if (!initMediaPlayer(streams)) {
            return false;
        }

        fireOnMessagePlayerEvent(MessagePlayerEventType.DEVICE_READY, MessagePlayerEventReason.NOT_SET);

        printMessageParts();

        // Reaching PLAYBACK_READY means the media player's part information was accepted.
        setStatus(MessagePlayerEventType.PLAYBACK_READY);
        fireOnMessagePlayerEvent(MessagePlayerEventType.PLAYBACK_READY, MessagePlayerEventReason.NOT_SET);

        return true;
    }

    /**
     * Load this player with audio files. Validate the file types.Get the audio format. Get the duration.
     *
     * @param fileNames
     *            The audio files.
     * @return <code>true</code> if the player was loaded successfully, otherwise <code>false</code>.
     */
    @Override
    public boolean load(String[] fileNames) {
        // load the audio data.
        synchronized (_dataLock) {
            if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                return true;
            }

            if (fileNames == null || fileNames.length == 0) {
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed,
                        "Unable to load voicemail audio filenames for message, id=" + _messageId + ".  No audio file name(s) provided.");
                return false;
            }

            int len = fileNames.length;

            _streamPlayer = false;
            // The caller's array is kept as given, and getPartsFileNames returns that same array.
            _partsFileNames = fileNames;
            _partsDurations = new long[len];
            _partsStartPositions = new long[len];

            boolean loaded = true;

            for (int i = 0; i < len; i++) {
                String partFilename = getPartFileName(i);

                // A null or empty file name fails the whole load at that index.
                if ((partFilename == null) || (partFilename.equals(""))) {
                    handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Unable to access voicemail part file for message, id="
                            + _messageId + " index: " + i + " filename:" + partFilename);
                    return false;
                }

                loaded = loadPart(i, partFilename);
                if (!loaded) {
                    return false;
                }
            }

            _status = MessagePlayerEventType.DEVICE_READY;
        }

        // reset the media player with the audio data.
        if (!initMediaPlayer(fileNames)) {
            return false;
        }

        fireOnMessagePlayerEvent(MessagePlayerEventType.DEVICE_READY, MessagePlayerEventReason.NOT_SET);

        printMessageParts();

        setStatus(MessagePlayerEventType.PLAYBACK_READY);
        fireOnMessagePlayerEvent(MessagePlayerEventType.PLAYBACK_READY, MessagePlayerEventReason.NOT_SET);

        return true;
    }

    protected boolean loadPart(int partIndex, InputStream[] streams) {

        // Get the audio stream.
        InputStream stream = streams[partIndex];

        synchronized (_dataLock) {
            // Now create a new stream that supports mark and reset.
            try {
                // Wraps the caller's stream so it supports mark and reset, and puts the wrapper
                // back into the caller's array. The media player is later opened with that same
                // array, so it reads the buffered stream whose header was already read here and
                // then reset.
                _partsStreams[partIndex] = new BufferedInputStream(stream);
                // reset mediaplayer streams to our new stream!
                streams[partIndex] = _partsStreams[partIndex];
            } catch (Exception ex) {
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Unable to load voicemail audio stream for message, id="
                        + _messageId + ". Stream cannot be buffered[" + partIndex + "]: " + ex.getMessage());
                return false;
            }

            try {
                // The mark limit of Integer.MAX_VALUE keeps everything read for the header check
                // and the duration resettable, however far the WaveFileImpl reads. The buffer may
                // grow to hold all of it.
                _partsStreams[partIndex].mark(Integer.MAX_VALUE);
            } catch (Exception ex) {
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Unable to load voicemail audio stream for message, id="
                        + _messageId + ". Stream position cannot be marked[" + partIndex + "]: " + ex.getMessage());
                return false;
            }

            final WaveFile wfImpl = new WaveFileImpl(_partsStreams[partIndex]);

            // check audio file
            if (!checkEncoding(wfImpl, partIndex)) {
                return false;
            }

            // reset the stream before passing them along to the player.
            try {
                // A failed reset is only logged and loading continues. The media player may then
                // receive a stream that is no longer at its start.
                _partsStreams[partIndex].reset();
            } catch (Exception ex) {
                if (logger.isInfoEnabled()) {
                    logger.info("Failed to reset the InputStream [init] for message, id=" + _messageId + " at index: " + partIndex
                            + " - Exception: " + ex.getMessage());
                }
            }

            // get the audio message duration
            try {
                _partsDurations[partIndex] = wfImpl.getDurationMillis();

                // For streams, a non-positive duration is only logged and loading continues.
                if (_partsDurations[partIndex] <= 0) {
                    logger.warn("WaveFileImpl{" + wfImpl + "}");
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Duration of audio stream for message, id=" + getMessageId() + "[" + partIndex + "] reported as: ["
                            + _partsDurations[partIndex] + "].");
                }
            } catch (Exception e) {
                if (logger.isInfoEnabled()) {
                    logger.info("Caught Exception while loading audio stream for message, id=" + _messageId + "[" + partIndex + "] - ", e);
                }

                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Error loading audio stream for message, id=" + _messageId + "["
                        + partIndex + "] - " + e.getLocalizedMessage());
                return false;
            }

            // reset the stream before passing them along to the player.
            try {
                _partsStreams[partIndex].reset();
            } catch (Exception ex) {
                if (logger.isInfoEnabled()) {
                    logger.info("Failed to reset the InputStream [duration] for message, id=" + _messageId + "at index: " + partIndex
                            + " - Exception: " + ex.getMessage());
                }
            }

            // calculate start position
            int prevPart = partIndex - 1;
            // Start positions are cumulative, so parts must be loaded in index order. For example,
            // durations {4000, 5000, 2000} give start positions {0, 4000, 9000}.
            long startPos = 0L;
            if (prevPart >= 0) {
                startPos = _partsStartPositions[prevPart] + _partsDurations[prevPart];
            }
            _partsStartPositions[partIndex] = startPos;
        } // end of sync

        return true;
    }

    protected boolean checkEncoding(WaveFile wfImpl, int partIndex) {
        if (logger.isDebugEnabled()) {
            logger.debug("WaveFile for message, id=" + getMessageId() + " at index " + partIndex + " - " + wfImpl.toString());
        }

        // _dataLock is taken before _mediaPlayerLock, the order used throughout, because
        // handleException takes _dataLock. The stream-based loadPart already holds it.
        synchronized (_dataLock) {
            synchronized (_mediaPlayerLock) {
                // check audio stream container type.
                if (wfImpl.getFileType() == null || wfImpl.getRiffType() == null) {
                    handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed,
                            "Unable to load voicemail audio stream for message, id=" + getMessageId() + ".  Unsupported Audio container type["
                                    + partIndex + "]: File Type: " + wfImpl.getFileType() + ", Content Type: " + wfImpl.getRiffType());

                    return false;
                }

                // check audio stream format/codec
                if (_mediaPlayer != null) {
                    if (!_mediaPlayer.isAudioFormatSupported(wfImpl.getFormat())) {
                        handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Unable to load voicemail audio stream for message, id="
                                + getMessageId() + ". Unsupported Audio format/codec[" + partIndex + "]: " + wfImpl.getFormat());

                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected boolean loadPart(int partIndex, String partFilename) {
        // The encoding is checked before the duration block below takes _dataLock, unlike the stream path.
        final WaveFile wfImpl = new WaveFileImpl(partFilename);

        // check audio file
        if (!checkEncoding(wfImpl, partIndex)) {
            return false;
        }

        synchronized (_dataLock) {
            // get the audio message duration
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("Message, id=" + _messageId + " Part:" + partFilename + " - " + wfImpl.toString());
                }

                _partsDurations[partIndex] = wfImpl.getDurationMillis();

                if (_partsDurations[partIndex] <= 0) {
                    logger.warn("WaveFileImpl{" + wfImpl + "}");
                    // Unlike the stream path, a non-positive duration fails the file load here. It
                    // returns without calling handleException, so no error event is fired.
                    return false;
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Duration of audio stream for message, id=" + _messageId + "[" + partIndex + " filename [" + partFilename
                            + "] reported as: [" + _partsDurations[partIndex] + "].");
                }
            } catch (Exception e) {
                if (logger.isInfoEnabled()) {
                    logger.info("Caught Exception while loading audio file [" + partIndex + "] - ", e);
                }

                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Failed to load audio file for message, id=" + _messageId + "["
                        + partIndex + "]" + e.getLocalizedMessage());
                return false;
            }

            // calculate start position
            int prevPart = partIndex - 1;
            long startPos = 0L;
            if (prevPart >= 0) {
                startPos = _partsStartPositions[prevPart] + _partsDurations[prevPart];
            }
            _partsStartPositions[partIndex] = startPos;
        } // end of sync

        return true;
    }

    /**
     * Try to reset the media player and load the audio files.
     *
     * @param partFilenames
     *            The audio files to load.
     * @return <code>true</code> if the media player was reset, otherwise <code>false</code>.
     */
    protected boolean initMediaPlayer(String[] partFilenames) {
        long duration = -1;

        try {
            // A player closed during loading reports success without opening the media player.
            if (isStatus(MessagePlayerEventType.CLOSED)) {
                return true;
            }

            // load the media player with the audio files.
            boolean noPlayer;
            synchronized (_mediaPlayerLock) {
                noPlayer = _mediaPlayer == null;
                if (!noPlayer) {
                    // The duration returned here is checked in setupPartsInformation, where -1 is
                    // treated as a failed open.
                    duration = _mediaPlayer.open(partFilenames);
                }
            }
            if (noPlayer) {
                logger.error("Media Player is null for message, id=" + getMessageId() + " message player status=" + getStatus());
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Media Player has not been setup for message, id="
                        + getMessageId());
                return false;
            }
        } catch (Exception ex) {
            // The ERROR status is set before handleException, which sets it again and notifies the
            // listener.
            setStatus(MessagePlayerEventType.ERROR);
            logger.error("Failed to open Media Player for message, id=" + getMessageId() + " - " + "exception", ex);
            handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Failed to open message player for message, id=" + getMessageId()
                    + ex);
            return false;
        }

        // The durations and start positions reported by the media player replace the ones computed
        // during loadPart.
        return setupPartsInformation(duration);
    }

    /**
     * Try to reset the media player and load the audio streams.
     *
     * @param streams
     *            The audio streams to load.
     * @return <code>true</code> if the media player was reset, otherwise <code>false</code>.
     */
    protected boolean initMediaPlayer(InputStream[] streams) {
        long duration = -1;

        try {
            if (isStatus(MessagePlayerEventType.CLOSED)) {
                return true;
            }

            // load the media player with the audio streams.
            boolean noPlayer;
            synchronized (_mediaPlayerLock) {
                noPlayer = _mediaPlayer == null;
                if (!noPlayer) {
                    duration = _mediaPlayer.open(streams);
                }
            }
            if (noPlayer) {
                logger.error("Media Player is null for message, id=" + getMessageId() + " message player status=" + getStatus());
                handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Media Player has not been setup for message, id="
                        + getMessageId());
                return false;
            }
        } catch (Exception ex) {
            setStatus(MessagePlayerEventType.ERROR);
            logger.error("Failed to open Media Player for message, id=" + getMessageId() + "- " + "exception", ex);
            handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Failed to open message player for message, id=" + getMessageId()
                    + ex);
            return false;
        }

        return setupPartsInformation(duration);
    }

    protected boolean setupPartsInformation(long duration) {
        long[] partsDurations = null;
        long[] partsStartPositions = null;

        // A closed player reports success and keeps its existing part data.
        if (isStatus(MessagePlayerEventType.CLOSED)) {
            return true;
        }

        synchronized (_dataLock) {
            synchronized (_mediaPlayerLock) {
                if (_mediaPlayer == null) {
                    logger.error("Media Player is null for message, id=" + getMessageId() + " message player status=" + _status);
                    handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Media Player has not been setup for message, id="
                            + getMessageId());
                    return false;
                }

                // get the durations and start positions.
                try {
                    partsDurations = _mediaPlayer.getPartsDurations();
                    partsStartPositions = _mediaPlayer.getPartsStartPositions();
                } catch (Exception ex) {
                    setStatus(MessagePlayerEventType.ERROR);
                    logger.error("Failed to open Media Player" + " - " + "exception", ex);
                    handleException(CoreExceptionErrorCode.MessagePlayerOpenFailed, "Failed to open message player for message, id=" + getMessageId()
                            + ex);
                    return false;
                }
            }
        }

        synchronized (_dataLock) {
            // A -1 duration from the media player fails the load with an ERROR event, but no error
            // callback is made.
            if (duration == -1) {
                logger.error("Part not initialized - part duration -1 for message, id=" + _messageId);
                _status = MessagePlayerEventType.ERROR;
                // This fires while _dataLock is held, so the listener runs inside that lock here,
                // unlike in load.
                fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
                return false;
            }

            // This overwrites any value, so the lazy calculation in getMessageDuration no longer
            // applies once a load succeeds.
            _totalDuration = duration;

            // Empty or null arrays from the media player are rejected, and the previous arrays are
            // kept.
            if ((partsDurations == null) || (partsDurations.length <= 0)) {
                logger.error("Part not initialized - parts durations not set up for message, id=" + _messageId);
                _status = MessagePlayerEventType.ERROR;
                fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
                return false;
            } else {
                _partsDurations = partsDurations;
            }

            if ((partsStartPositions == null) || (partsStartPositions.length <= 0)) {
                logger.error("Part not initialized - parts start positions not set up for message, id=" + _messageId);
                _status = MessagePlayerEventType.ERROR;
                fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
                return false;
            } else {
                _partsStartPositions = partsStartPositions;
            }
        } // end of sync

        return true;
    }

    protected String getPartFileName(int partIndex) {
        String partFileName = null;

        synchronized (_dataLock) {

            // A missing array, an index out of range, or a null or empty name all give null.
            // Callers treat null as a failed load.
            if (_partsFileNames == null) {
                logger.error("message, id=" + _messageId + " _partFilenames is null");
                return null;
            }

            if ((partIndex < 0) || (partIndex >= _partsFileNames.length)) {
                logger.error("message, id=" + _messageId + " Invalid index:" + partIndex);
                return null;
            }

            partFileName = _partsFileNames[partIndex];
        }

        if ((partFileName == null) || (partFileName.equals(""))) {
            logger.error("message, id=" + _messageId + " Invalid part filename:" + partFileName);
            return null;
        }

        return partFileName;
    }

    /**
     * Each stream is copied to its own temporary file, deleted when the JVM exits, and the stream
     * is consumed and closed. A failure on one stream is logged and the loop continues.
     */
    public String[] getFilesFromStreams(InputStream[] streams) {
        int size = streams.length;
        String[] returnArray = new String[size];
        Date dateNow = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
        // A millisecond timestamp plus the index makes up the file name prefix. createTempFile
        // adds its own unique part and the ".wav" suffix.
        String fileNamePrefix = dateFormat.format(dateNow);
        for (int i = 0; i < size; i++) {
            Integer index = new Integer(i);
            returnArray[i] = fileNamePrefix + "_" + Integer.toString(index.intValue()) + ".wav";
            OutputStream outputStream = null;
            try {
                File tempFile = File.createTempFile(returnArray[i], ".wav");
                tempFile.deleteOnExit();
                // return the path of the file the stream is actually written to
                returnArray[i] = tempFile.getAbsolutePath();
                outputStream = new FileOutputStream(tempFile);
                byte[] readBuffer = new byte[1024];
                int readLength;
                // read returns -1 at the end of the stream. It returns 0 only for an empty buffer,
                // which this 1024-byte buffer is not.
                while ((readLength = streams[i].read(readBuffer)) > 0) {
                    outputStream.write(readBuffer, 0, readLength);
                }
                outputStream.close();
                streams[i].close();
                WaveFileImpl waveFile = new WaveFileImpl(returnArray[i]);
                if (logger.isDebugEnabled()) {
                    logger.debug("message, id=" + getMessageId() + " - " + returnArray[i] + " - " + waveFile.toString());
                }
            } catch (Exception ex) {
                logger.warn("message, id=" + getMessageId() + " Could not write stream[" + i + "] to file");
            }
        }
        return returnArray;
    }

    /**
     * Creates a CoreException from the error code and the provided error message text and reports it.
     */
    protected void handleException(CoreExceptionErrorCode errorCode, String error) {
        CoreException coreException = null;

        coreException = createMessagePlayerException(errorCode, error);

        // The message text is carried inside the created CoreException, so no separate reason text
        // is passed.
        handleException(errorCode, null, coreException);
    }

    /**
     * Reports the provided exception with the given error code.
     */
    protected void handleException(CoreExceptionErrorCode errorCode, Exception exception) {
        handleException(errorCode, null, exception);
    }

    /**
     * Reports the provided exception as CoreException with provided error code and reason text to the listener. Will set the
     * MessagePlayer's status to ERROR.
     */
    protected void handleException(CoreExceptionErrorCode errorCode, String reasonText, Exception exception) {
        CoreException coreException = null;

        // The status is set to ERROR before any event, so the capability update inside
        // fireOnMessagePlayerEvent falls to the default case and clears all capabilities.
        setStatus(MessagePlayerEventType.ERROR);

        // A CoreException is reported as it is, and the error code and reason text are not applied
        // to it.
        if (exception instanceof CoreException) {
            coreException = (CoreException) exception;
        } else {
            if (reasonText == null) {
                // With no reason text, the error code's string form is used as the reason.
                reasonText = errorCode.toString();
            }

            coreException = createMessagePlayerException(errorCode, reasonText, exception);
        }

        // The listener gets a generic ERROR event first and then the error callback with the
        // CoreException.
        fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.ERROR);
        fireOnMessagePlayerError(coreException);
    }

    /**
     * Creates a MessagePlayerException
     */
    public CoreException createMessagePlayerException(CoreExceptionErrorCode coreExceptionErrorCode, String reasonText) {
        CoreException exception = null;
        Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();
        if (reasonText != null) {
            detailsMap.put(CoreExceptionDetailKey.ReasonText, reasonText);
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, detailsMap);
        } else {
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, null);
        }
        return exception;
    }

    /**
     * Creates a MessagePlayerException
     */
    public CoreException createMessagePlayerException(CoreExceptionErrorCode coreExceptionErrorCode, String reason, Throwable throwable) {
        CoreException exception = null;
        Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();
        // The reason text is the reason followed by the throwable's string form. Without a
        // throwable it is the empty string.
        String reasonText = "";
        if (throwable != null) {
            reasonText = reason + throwable;
        }
        if (reasonText != null) {
            detailsMap.put(CoreExceptionDetailKey.ReasonText, reasonText);
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, detailsMap, throwable);
        } else {
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, throwable);
        }
        return exception;
    }

    /**
     * This logs each part's start position and duration. It is skipped entirely when debug logging
     * is off or no logger is set.
     */
    protected void printMessageParts() {
        if ((logger != null) && (logger.isDebugEnabled())) {
            synchronized (_dataLock) {

                logger.debug("id=" + _messageId + "Status: " + _status);
                if (_partsStartPositions != null) {
                    for (int i = 0; i < _partsStartPositions.length; i++) {
                        logger.debug("id=" + _messageId + " Message part [" + i + "] - StartAt: " + _partsStartPositions[i] + ", Duration: "
                                + _partsDurations[i]);
                    }
                } else {
                    logger.debug("[-] id=" + _messageId + " no message parts loaded");
                }
            }
        }
    }
}
