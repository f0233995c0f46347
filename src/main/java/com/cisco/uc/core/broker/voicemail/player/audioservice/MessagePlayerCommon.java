/*
 * Drives a MediaPlayer on behalf of a message player: play, pause, stop and skip requests are
 * checked against the shared status and current position, passed to the media player, and turned
 * into player events for listeners. _dataLock guards the status and cached position, and
 * _mediaPlayerLock serializes every call into the media player. The media player reports back
 * through the MediaPlayerListener callbacks, which store the reported position and, for PLAYING or
 * end-of-media STOPPED, update the status and fire events. Recording, gain, speed and recording id
 * requests throw UnsupportedOperationException.
 */
package com.cisco.uc.core.broker.voicemail.player.audioservice;

import com.cisco.uc.core.broker.voicemail.player.AbstractMessagePlayer;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.voicemail.player.MediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MediaPlayerListener;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;
import com.cisco.uc.core.common.wave.WaveFile;

import java.io.Serializable;

public class MessagePlayerCommon extends AbstractMessagePlayer implements MediaPlayerListener, Serializable {

    private static final long serialVersionUID = 1986087063610000041L;

    /**
     * Array that stores the loaded <code>WaveFile</code>s.
     * <p>
     */
    protected transient WaveFile _partsWaveFiles[];

    /**
     * Position starts at -1 so that the first play() rewinds to 0. With a player, this object
     * registers itself as the player's listener, so media callbacks arrive in onMediaPlayerEvent
     * and onMediaPlayerError, and the status becomes DEVICE_READY. A null player leaves the status
     * at ERROR, and later play or skip requests fail on their null checks.
     */
    public MessagePlayerCommon(MessagePlayerListener messagePlayerListener, MediaPlayer player, boolean playStreams) {
        super(messagePlayerListener, player);
        this._currentMessagePosition = -1;
        this._streamPlayer = playStreams;
        if (player != null) {
            player.setMediaPlayerListener(this);
            setStatus(MessagePlayerEventType.DEVICE_READY);
            updateCapabilities();
        } else {
            setStatus(MessagePlayerEventType.ERROR);
        }
    }

    /**
     * Returns -1 once the message is CLOSED. In any status other than PLAYING, it returns the
     * cached position without asking the media. Only while PLAYING does it query the media player
     * and cache the answer.
     */
    public long getPosition() {
        synchronized (_dataLock) {
            // Skip re-querying media when message closed
            if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("- out - getPosition request received for message, id=" + _messageId + ", status=" + _status);
                }

                return -1;
            }

            // Skip re-querying media when not playing
            if (!_status.equals(MessagePlayerEventType.PLAYING)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("- out - id=" + _messageId + " Not Playing[" + _status + "], returning last known position: " + _currentMessagePosition);
                }
                return _currentMessagePosition;
            }
        }

        // The media is queried after _dataLock is released, and the result is stored afterwards
        // through setCurrentMessagePosition.
        long currTime = -1;
        synchronized (_mediaPlayerLock) {
            // Otherwise, get our position from the media.
            currTime = _mediaPlayer.getPosition();
        }

        setCurrentMessagePosition(currTime);

        return currTime;
    }

    public String getRecordingId() {
        throw new UnsupportedOperationException("Getting Recording Id not supported");
    }

    /**
     * A pause outside PLAYING changes nothing and returns the cached position, with no event
     * fired. Otherwise stopInternal stops the media with the pause reason, caches the returned
     * position and fires PAUSED. Any exception is reported through handleException, and -1 is
     * returned.
     */
    public long pause() {
        long pausePosition = 0;

        try {
            synchronized (_dataLock) {
                if (_status != null && !_status.equals(MessagePlayerEventType.PLAYING)) {
                    return _currentMessagePosition;
                }
            }

            // Handle pausing
            pausePosition = stopInternal(true, true);
            return pausePosition;
        } catch (Exception ex) {
            logger.error("- out - Exception while attempting to pause: " + ex, ex);

            this.handleException(CoreExceptionErrorCode.MessagePlayerPausePlayFailed, ex);
        }

        return -1;
    }

    /**
     * If the message is already PLAYING, this returns the live position and does not restart.
     * Otherwise it resumes from the cached position, wrapping positions outside [0,
     * _totalDuration) to 0. Example: if a pause left 12000 cached, play resumes at 12000. If the
     * position is -1, or 60000 with a total of 60000 after end of media, play starts again at 0.
     */
    public long play() {
        long position = 0;

        synchronized (_dataLock) {
            // Skip re-playing if already playing
            if (_status.equals(MessagePlayerEventType.PLAYING)) {
                return getPosition();
            }

            if (_currentMessagePosition < 0 || _currentMessagePosition >= _totalDuration) {
                _currentMessagePosition = 0;
            }

            position = _currentMessagePosition;
        }

        return play(position);
    }

    /**
     * Returns the media player's start position, or -1 after any failure. The start index is
     * validated and cached by messageSetupForPlay before the CLOSED check, so a rejected closed
     * play still overwrites the cached position.
     */
    public long play(long startTimeIndex) {

        if (logger.isDebugEnabled()) {
            logger.debug("- in - id=" + getMessageId() + ", StartTimeIndex: " + startTimeIndex);
        }

        // Validate the start position and record it as the current position
        long maxDuration = messageSetupForPlay(startTimeIndex);
        if (maxDuration == -1) {
            return -1;
        }

        long playPosition = -1;
        try {

            boolean isPlayingAudioStream = true;
            synchronized (_dataLock) {

                if (logger.isDebugEnabled()) {
                    logger.debug("- - id=" + _messageId + "[Before] StartTimeIndex: " + startTimeIndex + ", playPosition: " + playPosition + ", CurrentPosition: "
                            + startTimeIndex);
                }

                if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("- out - play request received for closed message, id=" + _messageId + ", status=" + _status);
                    }

                    return -1;
                }

                // The stream flag is copied while holding _dataLock, so the media call below runs
                // under _mediaPlayerLock alone.
                isPlayingAudioStream = _streamPlayer;
            }

            synchronized (_mediaPlayerLock) {

                if (_mediaPlayer == null) {
                    logger.error("Media Player is null");
                    this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, "Media Player has not been setup for message, id=" + this.getMessageId());
                    return -1;
                }

                // Stream players receive _partsStreams and all other players receive
                // _partsFileNames, both started at the same index.
                if (isPlayingAudioStream) {
                    playPosition = _mediaPlayer.play(_partsStreams, startTimeIndex);
                } else {
                    playPosition = _mediaPlayer.play(_partsFileNames, startTimeIndex);
                }
            }

            // The status becomes PLAYING only after the media play call returns without throwing.
            // If it throws, the catch reports MessagePlayerPlayFailed and the status stays
            // unchanged.
            setStatus(MessagePlayerEventType.PLAYING);

            if (logger.isDebugEnabled()) {
                logger.debug("- - [After] StartTimeIndex: " + startTimeIndex + ", playPosition: " + playPosition + ", CurrentPosition: " + startTimeIndex);
            }

            return playPosition;
        } catch (Exception ex) {
            logger.error("- out - Exception while attempting to perform PLAY from position request: " + ex, ex);

            this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, ex);
        }

        return -1;
    }

    public long record() {
        throw new UnsupportedOperationException("Record Operations not supported");
    }

    public long record(long startTimeIndex) {
        throw new UnsupportedOperationException("Record Operations not supported");
    }

    /**
     * Acts only from PLAYING or PAUSED. Any other status returns the cached position untouched.
     * Stopping a paused message still calls the media stop, then switches the status to STOPPED
     * with the user-stop reason.
     */
    public long stop() {
        long stopPosition = 0;

        synchronized (_dataLock) {
            if (!_status.equals(MessagePlayerEventType.PLAYING) && !_status.equals(MessagePlayerEventType.PAUSED)) {
                return _currentMessagePosition;
            }
        }

        try {
            stopPosition = stopInternal(true, false);
            return stopPosition;
        } catch (Exception ex) {
            logger.error("- out - Exception while attempting to perform PLAY from position request: " + ex, ex);

            this.handleException(CoreExceptionErrorCode.MessagePlayerStopPlayFailed, ex);
        }

        return -1;
    }

    /**
     * Shared by pause and stop. The pause flag chooses PAUSED or STOPPED as the event. When
     * userAction is set, the reason is the matching user-action reason; without it, the reason is
     * NOT_SET. Both callers in this class pass userAction as true.
     */
    private long stopInternal(boolean userAction, boolean pause) {

        MessagePlayerEventType opEvent = MessagePlayerEventType.STOPPED;

        if (pause) {
            opEvent = MessagePlayerEventType.PAUSED;
        }

        MessagePlayerEventReason opReason = MessagePlayerEventReason.NOT_SET;
        if (userAction) {
            if (pause) {
                opReason = MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_PAUSE;
            } else {
                opReason = MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_STOP;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("- - Setup UserAction: " + userAction + ", Pause: " + pause + ", OpEvent: " + opEvent + ", OpReason: " + opReason + ", Current Status: " + _status);
        }

        long stopPosition = -1;
        try {
            synchronized (_dataLock) {

                if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("- out - " + (pause ? "pause" : "stop") + " request received for closed message, id=" + _messageId + ", status=" + _status);
                    }

                    return -1;
                }
            }

            // The position the media player returns from stop becomes the cached position, which
            // is where a later play() resumes.
            synchronized (_mediaPlayerLock) {
                stopPosition = _mediaPlayer.stop(opReason);
            }
        } catch (Exception ex) {
            // On failure the status and position stay as they were and no event is fired. Only the
            // error is reported.
            this.handleException(CoreExceptionErrorCode.MessagePlayerStopPlayFailed, "Exception while attempting to perform STOP request: " + ex);
            return -1;
        }

        // Status and position are written before listeners are notified. A listener that calls
        // getPosition while handling PAUSED or STOPPED therefore gets this stop position from the
        // cache.
        synchronized (_dataLock) {
            _status = opEvent;
            _currentMessagePosition = stopPosition;
            if (logger.isDebugEnabled()) {
                logger.debug("- - Post UserAction: " + userAction + ", id: " + _messageId + (pause ? " pause" : " stop") + ", OpEvent: " + opEvent + ", OpReason: " + opReason
                        + ", Current Status: " + _status);

            }
        }

        fireOnMessagePlayerEvent(opEvent, opReason);

        return stopPosition;
    }

    public int getGain() {
        throw new UnsupportedOperationException("Getting Gain not supported");
    }

    public void setGain(int gain) {
        throw new UnsupportedOperationException("Setting Gain not supported");
    }

    public int getSpeed() {
        throw new UnsupportedOperationException("Getting Speed not supported");
    }

    public void setSpeed(int speed) {
        throw new UnsupportedOperationException("Setting Speed not supported");
    }

    /**
     * Returns the media player's result for a skip by part or by _skipInterval. The cached
     * position and status are left alone, so they catch up only on the next getPosition while
     * PLAYING or on a media callback. A closed message returns -1.
     */
    public long skip(boolean skipBack, boolean skipPart) {
        long skipTime;

        try {
            synchronized (_dataLock) {
                if (_status != null && _status.equals(MessagePlayerEventType.CLOSED)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("- out - skip request received for closed message, id=" + _messageId + ", status=" + _status);
                    }

                    return -1;
                }
            }

            synchronized (_mediaPlayerLock) {
                if (skipPart) {
                    if (_mediaPlayer == null) {
                        logger.error("Media Player is null");
                        this.handleException(CoreExceptionErrorCode.MessagePlayerSkipPartFailed, "Media Player has not been setup");
                        return -1;
                    }
                    skipTime = _mediaPlayer.skipPart(skipBack);
                } else {
                    if (_mediaPlayer == null) {
                        logger.error("Media Player is null");
                        this.handleException(CoreExceptionErrorCode.MessagePlayerSkipTimeFailed, "Media Player has not been setup");
                        return -1;
                    }
                    skipTime = _mediaPlayer.skipTime(skipBack, _skipInterval);
                }
            }

            return skipTime;
        } catch (Exception ex) {
            logger.error("- out - Exception while attempting to skip: " + ex, ex);
            // Exceptions from either skip kind are reported under the play-failed code, not the
            // skip-specific codes used for the null-player cases above.
            this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, ex);
        }
        return -1;
    }

    /**
     * Returns _totalDuration when the start index is usable, otherwise reports
     * MessagePlayerPlayFailed and returns -1. It requires loaded parts, a non-negative total, and
     * 0 <= start < total. With a total of 30000, a start of 29999 is accepted and 30000 is
     * rejected. With a total of 0, every start is rejected.
     */
    private long messageSetupForPlay(long startTimeIndex) {
        synchronized (_dataLock) {
            if (_partsStartPositions == null) {
                this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, "play from: " + startTimeIndex + ", no parts loaded");
                return -1;
            }

            if (_totalDuration < 0) {
                this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, "play from: " + startTimeIndex + ", invalid max Duration value: " + _totalDuration);
                return -1;
            }

            if (startTimeIndex < 0 || startTimeIndex >= _totalDuration) {
                this.handleException(CoreExceptionErrorCode.MessagePlayerPlayFailed, "play from: " + startTimeIndex + ", invalid value - Expected: min: " + 0 + ", max: " + _totalDuration);
                return -1;
            }

            // The requested start is cached before playback begins. If the media play fails
            // afterwards, the cached position stays at this value.
            _currentMessagePosition = startTimeIndex;
            return _totalDuration;
        }
    }

    /**
     * The reported position is always cached, even when no exception accompanies it. The status is
     * not changed here, and an error reaches listeners only for a non-null exception.
     */
    public void onMediaPlayerError(CoreException exception, long position) {
        logger.info("- onMediaPlayerError - MessagePlayer Status: " + this.getStatus() + ", Media Position: " + position + ", Media Error" + exception);
        setCurrentMessagePosition(position);
        if (exception != null) {
            this.fireOnMessagePlayerError(exception);
        }
    }

    /**
     * Every media event updates the cached position. Only STOPPED with the end-of-media reason and
     * PLAYING change the status and fire events. All other events, including STOPPED for other
     * reasons, are logged and otherwise ignored, because stopInternal fires its own PAUSED and
     * STOPPED events.
     */
    public void onMediaPlayerEvent(MessagePlayerEventType opEvent, MessagePlayerEventReason opReason, long position) {
        logger.info("- MediaPlayerEvent - MessagePlayer Status: " + this.getStatus() + ", Media Event: " + opEvent + ", Media Reason: " + opReason + ", Media Position: " + position);
        setCurrentMessagePosition(position);
        if (opEvent != null) {
            switch (opEvent) {
                case STOPPED:
                    if (opReason != null && opReason.equals(MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA)) {
                        handleMediaPlayerEndOfMedia(position);
                    }
                    break;
                case PLAYING:
                    handleMediaPlayerPlaying(position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks the message STOPPED at the reported position and tells listeners playback reached the
     * end. If that position is at or beyond _totalDuration, the next play() starts again from 0.
     */
    private long handleMediaPlayerEndOfMedia(long position) {
        synchronized (_dataLock) {
            _currentMessagePosition = position;
            _status = MessagePlayerEventType.STOPPED;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Audio playback has stopped at [" + _currentMessagePosition + "] - notifying listeners.");
        }
        fireOnMessagePlayerEvent(MessagePlayerEventType.STOPPED, MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA);
        if (logger.isDebugEnabled()) {
            logger.debug("The end of the audio file was reached...notifying listeners");
        }
        return position;
    }

    /**
     * Brings the status and position in line with playback the media player reports as started,
     * then fires PLAYING with reason NOT_SET.
     */
    private long handleMediaPlayerPlaying(long position) {
        synchronized (_dataLock) {
            _currentMessagePosition = position;
            _status = MessagePlayerEventType.PLAYING;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Audio playback has started at [" + getCurrentMessagePosition() + "] - notifying listeners.");
        }
        fireOnMessagePlayerEvent(MessagePlayerEventType.PLAYING, MessagePlayerEventReason.NOT_SET);
        return position;
    }

}
