/*
 * Plays a voicemail message made of several audio parts through a MediaPlayer and keeps one
 * overall message position, built from the current part index and the position inside that part.
 * play(long) maps a target time to a part, rewinds that part's stream and hands it to the media
 * player. When the media player reports end of media, or getPosition finds it idle,
 * updateMessagePart either starts the next part or marks the message STOPPED. Status, part index
 * and positions are shared state, and most public methods lock on this before touching them.
 * Pause, stop and skips all go through stopInternal or play(long), and status changes are reported
 * to listeners with fireOnMessagePlayerEvent; recording, gain and speed do nothing.
 */
package com.cisco.uc.core.broker.voicemail.player.dummy;

import com.cisco.uc.core.broker.voicemail.player.AbstractMessagePlayer;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.voicemail.player.MediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MediaPlayerListener;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;
import com.cisco.uc.core.common.wave.WaveFile;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Registers itself as the media player's listener so end-of-media and error callbacks come back
 * here. The transient fields are not serialized, so after deserialization they hold null or 0,
 * while _currentMessagePosition keeps its value.
 */
public class DummyReviewMessagePlayer extends AbstractMessagePlayer implements MediaPlayerListener, Serializable
{
    private static final long serialVersionUID = 1986087063610000041L;

    /**
     * Overall position in the whole message; -1 means none is known yet, and play() treats any
     * negative value as a start from 0.
     */
    long _currentMessagePosition = -1;
    transient WaveFile[] _partsWaveFiles;
    /**
     * The part stream last handed to the media player, set only through makePlaybackInputStream;
     * null when no part could be prepared.
     */
    transient InputStream _currentWaveStream;
    /**
     * Time in milliseconds of an earlier backward part skip, used to spot a quick second press; 0
     * means nothing is pending, and every other kind of skip clears it.
     */
    transient long _doubleClickSkipPartTimestamp = 0;

    /**
     * Without a media player the status starts as ERROR, and play, pause and stop then fail with
     * -1.
     */
    public DummyReviewMessagePlayer(MessagePlayerListener listener, MediaPlayer mediaPlayer)
    {
        super(listener, mediaPlayer);
        if (mediaPlayer != null)
        {
            mediaPlayer.setMediaPlayerListener(this);
            _status = MessagePlayerEventType.DEVICE_READY;
            updateCapabilities();
        }
        else
            _status = MessagePlayerEventType.ERROR;
    }

    /**
     * Returns -1 once closed and the last known position when not playing or without a media
     * player. While playing it reads the media player's position, and if the media player has gone
     * idle it moves to the next part or ends the message, so polling this method can drive part
     * changes.
     */
    @Override
    public long getPosition()
    {
        synchronized (this)
        {
            if (_status.equals(MessagePlayerEventType.CLOSED))
            {
                if (logger.isDebugEnabled())
                    logger.debug("- out - get position request received for closed message, id=" + _messageId
                            + ", status=" + _status);
                return -1;
            }
            if (_mediaPlayer == null)
            {
                if (logger != null && logger.isInfoEnabled())
                    logger.info("- out - MediaPlayer missing[" + _mediaPlayer
                            + "], returning last known position: " + _currentMessagePosition);
                return _currentMessagePosition;
            }
            if (_status != MessagePlayerEventType.PLAYING)
            {
                if (logger.isDebugEnabled())
                    logger.debug("- out - Not Playing[" + _status + "], returning last known position: "
                            + _currentMessagePosition);
                return _currentMessagePosition;
            }
            updateMessagePosition();
            if (!_mediaPlayer.isPlaying())
            {
                updateMessagePart();
            }
            return _currentMessagePosition;
        }
    }

    /**
     * The last-part branch sets the in-part position to the part's duration, so the overall
     * position becomes start of last part plus its length, e.g. a last part starting at 12000 with
     * duration 3000 gives 15000. Listeners get STOPPED with end of media; otherwise the next part
     * is started through play(long). If the media player is still playing, nothing changes.
     */
    private long updateMessagePart()
    {
        // Once the media player has stopped, either finish at the last part or move on to the next one.
        if (!_mediaPlayer.isPlaying())
        {
            if (_partIndex >= _partsStreams.length - 1)
            {
                //Start position of last part + length
                _partIndex = _partsStreams.length - 1;
                _partPosition = _partsDurations[_partIndex];
                _currentMessagePosition = getOverallPosition();
                _status = MessagePlayerEventType.STOPPED;

                if (logger.isDebugEnabled())
                    logger.debug("Audio playback has stopped at [" + _currentMessagePosition + "] - notifying listeners.");

                // Passing null only drops the reference to the finished part's stream without
                // preparing another.
                makePlaybackInputStream(null);

                if (logger.isDebugEnabled())
                {
                    logger.debug("The end of the audio file was reached...notifying listeners");
                }

                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA);
            }
            else
            {
                //play next part
                int targetIndex = _partIndex + 1;
                // Status is still PLAYING here, so play(long) stops the media player before
                // switching to the part at targetIndex. A result below that part's start, such as
                // the -1 returned on any failure, counts as a failed move.
                long playNewPart = play(_partsStartPositions[targetIndex]);
                if (playNewPart < _partsStartPositions[targetIndex])
                {
                    logger.warn("play next part failed - PlayAt: " + playNewPart + ", expected >= "
                            + _partsStartPositions[targetIndex]);
                    _status = MessagePlayerEventType.ERROR;
                    fireOnMessagePlayerEvent(MessagePlayerEventType.ERROR, MessagePlayerEventReason.PLAYBACK_ENDED_ERROR);
                }
            }
        }
        return _currentMessagePosition;
    }

    /**
     * No recording is kept for a review message, so there is no id to report.
     */
    public String getRecordingId()
    {
        return null;
    }

    @Override
    public long pause()
    {
        synchronized (this)
        {
            if (_mediaPlayer == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - pause, no MediaPlayer");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            // Pausing anything that is not playing is a no-op that returns the last known position
            // without an event.
            if (_status != MessagePlayerEventType.PLAYING)
            {
                return _currentMessagePosition;
            }

            // stopInternal sets PAUSED and fires its own event on success, so this extra event
            // only fires when the status ends up different and the returned position is above 0.
            long pausePosition = stopInternal(true, true);
            if (pausePosition > 0 && !_status.equals(MessagePlayerEventType.PAUSED))
            {
                _status = MessagePlayerEventType.PAUSED;
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_PAUSE);
            }
            return pausePosition;
        }
    }

    @Override
    public long play()
    {
        synchronized (this)
        {
            if (_mediaPlayer == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play, no MediaPlayer");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            // if audio is already playing, just report the current position
            if (_status == MessagePlayerEventType.PLAYING)
            {
                return getPosition();
            }

            long maxDuration = -1;
            if (_partsStartPositions == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play, no parts loaded");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            // Message length is the start of the last part plus that part's duration, e.g. 12000 +
            // 3000 = 15000.
            maxDuration = _partsStartPositions[_partsStartPositions.length - 1]
                    + _partsDurations[_partsDurations.length - 1];
            if (maxDuration < 0)
            {
                _status = MessagePlayerEventType.ERROR;
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            // Resumes from the last known position, but restarts at 0 when none is known or the
            // message already ran to its end, e.g. after stopping at 15000 of 15000.
            if (_currentMessagePosition < 0 || _currentMessagePosition >= maxDuration)
            {
                _currentMessagePosition = 0;
            }
            return play(_currentMessagePosition);
        }
    }

    /**
     * Valid targets run from 0 up to but not including the message length; anything outside fails
     * with ERROR and -1 before the media player is touched.
     */
    @Override
    public long play(long startTimeIndex)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("- in - StartTimeIndex: " + startTimeIndex);
        }

        synchronized (this)
        {
            if (_status.equals(MessagePlayerEventType.CLOSED))
            {
                if (logger.isDebugEnabled())
                    logger.debug("- out - play request received for closed message, id=" + _messageId + ", status="
                            + _status);
                return -1;
            }

            if (_mediaPlayer == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play from: " + startTimeIndex + ", no MediaPlayer");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            long maxDuration = -1;
            if (_partsStartPositions == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play from: " + startTimeIndex + ", no parts loaded");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            maxDuration = _partsStartPositions[_partsStartPositions.length - 1]
                    + _partsDurations[_partsDurations.length - 1];
            if (maxDuration < 0)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play from: " + startTimeIndex + ", invalid max Duration value: " + maxDuration);
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            if (startTimeIndex < 0 || startTimeIndex >= maxDuration)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - play from: " + startTimeIndex + ", invalid value - Expected: min: " + 0
                        + ", max: " + maxDuration);
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            // Initialize the position of the stream here. We should reposition the stream to the desired point
            long playPosition = -1;
            try
            {
                // While playing, the position is read first, because once the status leaves
                // PLAYING updateMessagePosition no longer asks the media player. The stop uses
                // NOT_SET, so the resulting media event is ignored by onMediaPlayerEvent.
                if (_status == MessagePlayerEventType.PLAYING)
                {
                    updateMessagePosition();
                    long pausePosition = _mediaPlayer.stop(MessagePlayerEventReason.NOT_SET);
                    _status = MessagePlayerEventType.PAUSED;

                    if (pausePosition < 0)
                    {
                        _status = MessagePlayerEventType.ERROR;
                        logger.warn("- out - play repositioning to: " + startTimeIndex
                                + ", shows invalid current position from MediaPlayer: " + pausePosition);
                        fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_ERROR);
                        return -1;
                    }
                }

                _currentMessagePosition = startTimeIndex;
                // Picks the part that holds startTimeIndex and the offset inside it; the stream of
                // that part is then rewound and played from that offset.
                updatePartIndexAndPosition(startTimeIndex);

                makePlaybackInputStream(_partsStreams[_partIndex]);

                if (_currentWaveStream == null)
                {
                    _status = MessagePlayerEventType.ERROR;
                    logger.warn("- out - play from: " + startTimeIndex + ", could not make an inputstream to play");
                    fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_ERROR);
                    return -1;
                }

                if (logger.isDebugEnabled())
                {
                    logger.debug("- - [Before] StartTimeIndex: " + startTimeIndex + ", playPosition: " + playPosition
                            + ", CurrentPosition: " + _currentMessagePosition + ", PartPosition: " + _partPosition);
                }

                // The media player receives a single part stream and an offset relative to that
                // part, not the overall message time.
                playPosition = _mediaPlayer.play(new InputStream[] { _currentWaveStream }, _partPosition);
                // PLAYING must be set before the position is refreshed, since
                // updateMessagePosition reads the media player only in that state.
                _status = MessagePlayerEventType.PLAYING;

                // Listeners hear PLAYING only when the refreshed position is at least the position
                // the media player returned from play.
                if (updateMessagePosition() >= playPosition)
                {
                    fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.NOT_SET);
                }

                if (logger.isDebugEnabled())
                {
                    logger.debug("- - [After] StartTimeIndex: " + startTimeIndex + ", playPosition: " + playPosition
                            + ", CurrentPosition: " + _currentMessagePosition + ", PartPosition: " + _partPosition);
                }
            }
            catch (Exception ex)
            {
                // catch any exceptions, just in case. Otherwise, we won't properly alert any
                // interested listeners
                _status = MessagePlayerEventType.ERROR;
                logger.error("- out - Exception while attempting to perform PLAY from position request: " + ex, ex);
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_ERROR);
                return -1;
            }

            // Returns the overall message position, not the media player's in-part value.
            return updateMessagePosition();
        }
    }

    @Override
    public long record()
    {
        synchronized (this)
        {
            // Delegates with -1; the recording call itself returns -1 whatever it is given.
            return record(-1);
        }
    }

    @Override
    public long record(long startTimeIndex)
    {
        synchronized (this)
        {
            //No recording supported
        }
        return -1;
    }

    @Override
    public long stop()
    {
        long stopPosition;
        synchronized (this)
        {
            // stopInternal fires STOPPED with the user-stop reason on success. The extra event
            // here covers states it does not stop, e.g. DEVICE_READY with a known position of 0,
            // which becomes STOPPED and is reported here.
            stopPosition = stopInternal(true, false);

            if (stopPosition >= 0 && !_status.equals(MessagePlayerEventType.STOPPED))
            {
                _status = MessagePlayerEventType.STOPPED;
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_STOP);
            }
            return stopPosition;
        }
    }


    /**
     * Shared body of stop and pause: pause selects PAUSED over STOPPED, and userAction selects the
     * user pause or stop reason over NOT_SET. States other than PLAYING and PAUSED only return the
     * current position without calling the media player.
     */
    private long stopInternal(boolean userAction, boolean pause)
    {
        synchronized (this)
        {
            if (_status.equals(MessagePlayerEventType.CLOSED))
            {
                if(logger.isDebugEnabled())
                    logger.debug("- out - " + ((pause) ? "pause" : "stop") + " request received for closed message, id=" + _messageId + ", status="
                            + _status);
                return -1;
            }

            if (_mediaPlayer == null)
            {
                _status = MessagePlayerEventType.ERROR;
                logger.warn("- out - stop, no MediaPlayer");
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            if (!_status.equals(MessagePlayerEventType.PLAYING) && !_status.equals(MessagePlayerEventType.PAUSED))
            {
                return getPosition();
            }

            MessagePlayerEventType opEvent = MessagePlayerEventType.STOPPED;
            if (pause)
                opEvent = MessagePlayerEventType.PAUSED;

            MessagePlayerEventReason opReason = MessagePlayerEventReason.NOT_SET;
            if (userAction)
            {
                if (pause)
                    opReason = MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_PAUSE;
                else
                    opReason = MessagePlayerEventReason.PLAYBACK_ENDED_USER_ACTION_STOP;
            }

            if (logger.isDebugEnabled())
                logger.debug("- - Setup UserAction: " + userAction + ", Pause: " + pause + ", OpEvent: " + opEvent
                        + ", OpReason: " + opReason + ", Current Status: " + _status);

            long stopPosition = -1;
            try
            {
                // The position must be read while the status is still PLAYING, before the stop and
                // the status change freeze it.
                updateMessagePosition();
                stopPosition = _mediaPlayer.stop(opReason);

                _status = opEvent;
            }
            catch (Exception ex)
            {
                // catch any exceptions, just in case. Otherwise, we won't properly alert any
                // interested listeners
                _status = MessagePlayerEventType.ERROR;
                logger.error("- out - Exception while attempting to perform STOP request: " + ex, ex);
                fireOnMessagePlayerEvent(_status, MessagePlayerEventReason.ERROR);
                return -1;
            }

            if (logger.isDebugEnabled())
                logger.debug("- - Post UserAction: " + userAction + ", Pause: " + pause + ", OpEvent: " + opEvent
                        + ", OpReason: " + opReason + ", Current Status: " + _status);

            // The media player's stop position is kept as the in-part position, while the method
            // returns the overall position.
            _partPosition = stopPosition;

            fireOnMessagePlayerEvent(_status, opReason);
            return _currentMessagePosition;
        }
    }

    @Override
    public int getGain()
    {
        //No voice message gain control
        return 0;
    }

    @Override
    public void setGain(int gain)
    {
        //Nothing to set
    }

    @Override
    public int getSpeed()
    {
        //No voice message speed control
        return 0;
    }

    @Override
    public void setSpeed(int speed)
    {
        //Nothing to set
    }

    @Override
    public long skip(boolean skipBack, boolean skipPart)
    {
        // Not locked itself; each skip target locks on its own.
        if (isStatus(MessagePlayerEventType.CLOSED))
        {
            if (logger.isDebugEnabled())
                logger.debug("- out - skip request received for closed message, id=" + getMessageId() + ", status="
                        + getStatus());
            return -1;
        }

        // Only a backward part skip keeps the pending timestamp, so just two back-part presses in
        // a row can count as a quick double press.
        if (skipBack)
        {
            if (skipPart)
            {
                return skipBwdPart();
            }

            _doubleClickSkipPartTimestamp = 0;
            return skipBwdTime();
        }

        if (skipPart)
        {
            _doubleClickSkipPartTimestamp = 0;
            return skipFwdPart();
        }

        _doubleClickSkipPartTimestamp = 0;
        return skipFwdTime();
    }

    /**
     * Backward part skips aim at odd indices: an even target drops by one more, e.g. from part 3
     * the target 2 becomes 1. An odd target is used as is, except that when an earlier press left
     * a timestamp under 500 ms old it drops one more. Index 0 is the floor and clears the
     * timestamp.
     */
    public long skipBwdPart()
    {
        synchronized (this)
        {
            if (_partsStartPositions == null || _partsStartPositions.length == 0)
            {
                return -1;
            }
            int nextIndex = _partIndex - 1;
            if (nextIndex <= 0)
            {
                nextIndex = 0;
                _doubleClickSkipPartTimestamp = 0;
            }
            else if (nextIndex % 2 == 0)
            {
                nextIndex -= 1;
                if (_doubleClickSkipPartTimestamp != 0)
                    _doubleClickSkipPartTimestamp = System.currentTimeMillis();
            }
            else
            {
                if (_doubleClickSkipPartTimestamp != 0)
                {
                    long diff = System.currentTimeMillis() - _doubleClickSkipPartTimestamp;
                    if (diff < 500L)
                    {
                        nextIndex -= 1;
                    }
                    _doubleClickSkipPartTimestamp = 0;
                }
                else
                {
                    // First press on an odd target only records the time; the second press decides
                    // whether it was quick enough.
                    _doubleClickSkipPartTimestamp = System.currentTimeMillis();
                }
            }

            logger.info("- - Skip To Part: " + nextIndex + ", From Part: " + _partIndex);
            // Playback starts at the beginning of the chosen part.
            return play(_partsStartPositions[nextIndex]);
        }
    }

    public long skipBwdTime()
    {
        synchronized (this)
        {
            if (_partsStartPositions == null || _partsStartPositions.length == 0)
            {
                return -1;
            }

            long position = getPosition();
            if (position < 0)
            {
                return -1;
            }

            // Moves back by the skip interval and stops at the start, e.g. 3000 minus an interval
            // of 5000 gives 0.
            long jumpPosition = position - _skipInterval;
            if (jumpPosition < 0)
            {
                jumpPosition = 0;
            }

            // Update the part index and part position for the target time before playing from it.
            jumpPosition = updatePartIndexAndPosition(jumpPosition);
            logger.info("- - Skip To Time: " + jumpPosition + ", From Time: " + position);
            // play(long) maps the time to a part again, so the skip works across part boundaries.
            return play(jumpPosition);
        }
    }

    /**
     * Forward part skips also aim at odd indices: an even target moves up one more. A target past
     * the end is clamped to the last part and flagged atEnd.
     */
    public long skipFwdPart()
    {
        synchronized (this)
        {
            if (_partsStartPositions == null || _partsStartPositions.length == 0)
            {
                return -1;
            }

            boolean atEnd = false;
            int nextIndex = _partIndex + 1;
            if (nextIndex >= _partsStartPositions.length)
            {
                nextIndex = _partsStartPositions.length - 1;
                atEnd = true;
            }
            else if (nextIndex % 2 == 0)
            {
                nextIndex += 1;
                if (nextIndex >= _partsStartPositions.length)
                {
                    nextIndex = _partsStartPositions.length - 1;
                    atEnd = true;
                }
            }

            // Skipping to a part starts at its beginning. When the last part is the target,
            // the position is set 2 short of its end so the end of the media is not reached.
            long skipToPosition = _partsStartPositions[nextIndex];
            if (atEnd)
            {
                // Example: parts 0 to 2 with the last starting at 12000 and lasting 3000; from
                // part 1 the target 2 is even, moves to 3, is clamped back to 2, and playback goes
                // to 14998.
                skipToPosition += _partsDurations[nextIndex] - 2;
            }

            logger.info("- - Skip To Part: " + nextIndex + " at position: " + skipToPosition + ", From Part: "
                    + _partIndex + " at position: " + _partPosition);
            return play(skipToPosition);
        }
    }

    public long skipFwdTime()
    {
        synchronized (this)
        {
            if (_partsStartPositions == null || _partsStartPositions.length == 0)
            {
                return -1;
            }

            // Same message length as in play(), used to clamp the forward jump.
            long maxDuration = _partsStartPositions[_partsStartPositions.length - 1]
                    + _partsDurations[_partsDurations.length - 1];
            long position = getPosition();
            if (position < 0)
            {
                return -1;
            }

            // Example: length 15000, position 12000, interval 5000; 17000 is clamped to 14999
            // before the part lookup.
            long jumpPosition = position + _skipInterval;
            if (jumpPosition >= maxDuration)
            {
                jumpPosition = maxDuration - 1;
            }

            // Update the part index and part position for the target time before playing from it.
            // The -1 keeps the position short of the end of the media.
            jumpPosition = updatePartIndexAndPosition(jumpPosition) - 1;
            logger.info("- - Skip To Time: " + jumpPosition + ", From Time: " + position);
            return play(jumpPosition);
        }
    }

    /**
     * The media player's position is read only while PLAYING; in any other state the last known
     * overall position is returned unchanged.
     */
    private long updateMessagePosition()
    {
        if (_mediaPlayer == null)
        {
            return _currentMessagePosition;
        }

        synchronized (this)
        {
            if (_status.equals(MessagePlayerEventType.PLAYING))
            {
                _currentMessagePosition = updateMessagePositionFromRelativePos(_mediaPlayer.getPosition());
            }
            return _currentMessagePosition;
        }
    }

    /**
     * The media player reports positions relative to the current part; this converts one to an
     * overall position. Outside PLAYING the value passed in is ignored.
     */
    private synchronized long updateMessagePositionFromRelativePos(long newRelPosition)
    {
        if (MessagePlayerEventType.PLAYING.equals(_status))
        {
            // Set part position to the position relative to the current part
            _partPosition = newRelPosition;

            //Calculate the overall position by adding the partStart position of the last
            //indexed part
            _currentMessagePosition = getOverallPosition();
        }

        return _currentMessagePosition;
    }

    /**
     * Rewinds the given part stream with reset so a part replays from its start, with the offset
     * inside the part passed to the media player separately. If reset throws, the field is left
     * null and play(long) reports the failure.
     */
    private InputStream makePlaybackInputStream(InputStream stream)
    {
        synchronized (this)
        {
            if (_currentWaveStream != null)
            {
                _currentWaveStream = null;
            }

            if (stream == null)
            {
                return null;
            }

            try
            {
                _currentWaveStream = stream;
                _currentWaveStream.reset();
            }
            catch (Exception ex)
            {
                if (logger.isInfoEnabled())
                    logger.info("Failed to reset the stream: " + ex.getMessage(), ex);

                _currentWaveStream = null;
            }

            return _currentWaveStream;
        }
    }

    /**
     * Only STOPPED with end of media is acted on; stops caused by stop calls on the media player
     * carry other reasons and are ignored. The event's position becomes the in-part position
     * before the next part is started or playback ends.
     */
    public void onMediaPlayerEvent(MessagePlayerEventType event, MessagePlayerEventReason reason, long position)
    {
        logger.info("- MediaPlayerEvent - MessagePlayer Status: " + getStatus() + ", Media Event: " + event
                + ", Media Reason: " + reason + ", Media Position: " + position);

        if (event == null)
        {
            //Shouldn't happen
            return;
        }

        switch (event)
        {
        //If the end of media has been reached, move on to the next part.
            case STOPPED:
                if (reason == null)
                {
                    //Shouldn't happen
                    return;
                }
                if (reason.equals(MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA))
                {
                    synchronized (this)
                    {
                        updateMessagePositionFromRelativePos(position);
                        //Play the next part or finish playback
                        updateMessagePart();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the position, tries to move to the next part or finish, then passes the error to
     * listeners; a null exception is ignored.
     */
    public void onMediaPlayerError(CoreException coreException, long position)
    {
        logger.info("- MediaPlayerError - CoreException: " + coreException + ", Media Position: " + position);

        if (coreException != null)
        {
            updateMessagePositionFromRelativePos(position);
            updateMessagePart();
            fireOnMessagePlayerError(coreException);
        }
    }

}
