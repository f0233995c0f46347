/*
 * Holds the playback state shared by media player implementations (message id, status, stored
 * position, part index, part durations and start positions, total duration), while subclasses
 * supply the real open, play, stop, close and live position logic. Each state getter and setter
 * synchronizes on _dataLock, but the listener is guarded by the instance's own monitor instead.
 * Subclasses report progress through fireOnMediaPlayerEvent, which only forwards to the listener.
 * They report errors through fireOnMediaPlayerError, which first records ERROR status and the
 * position. The createMessagePlayerException helpers build the CoreException passed to those error
 * reports.
 */
package com.cisco.uc.core.common.voicemail.player;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.voicemail.player.MessagePlayerErrorException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The base class for all media players. 
 */
public abstract class AbstractMediaPlayer implements MediaPlayer {
    
    protected String _messageId;
    protected MediaPlayerListener _listener;
    /**
     * Both part arrays are stored and returned by reference by their setters and getters, so every
     * caller shares the same array object.
     */
    protected long _partsStartPositions[]; 
    protected long _partsDurations[];
    /**
     * Starts as UNKNOWN but can become null through setStatus(null), which isPlaying and isPaused
     * guard against.
     */
    protected MessagePlayerEventType _status; 
    /**
     * Last stored position, written by setCurrentMessagePosition and fireOnMediaPlayerError; the
     * live position comes from the subclass's getPosition instead.
     */
    protected long _currentPosition; 
    protected long _currentIndex;
    protected long _numParts;
    /**
     * Total duration reported by getDuration and set only through setDuration.
     */
    protected long _maxDuration;
    
    /**
     * One lock guards every state field except the listener; it is final so all threads
     * synchronize on the same object.
     */
    protected final Object _dataLock = new Object(); 
    protected boolean _streamPlayer;
    protected long _lastSkipBackPartTimestamp = -1;

    public AbstractMediaPlayer() {
        _listener = null;
        _status = MessagePlayerEventType.UNKNOWN;
        _partsStartPositions = null;
        _partsDurations = null;
    }

    /**
     * this() runs first so status and arrays are initialized before the listener is installed;
     * since _listener is still null here, the given listener is always taken.
     */
    public AbstractMediaPlayer(MediaPlayerListener listener) {
        this();
        setMediaPlayerListener(listener);
    }

    public String getMessageId() {
        synchronized (_dataLock) {
            return _messageId;
        }
    }

    public void setMessageId(final String messageId) {
        synchronized (_dataLock) {
            _messageId = messageId;
        }
    }
    
    @Override
    public MessagePlayerEventType getStatus() {
        synchronized (_dataLock) {
            return _status;
        }
    }

    public void setStatus(final MessagePlayerEventType status) {
        synchronized (_dataLock) {
            _status = status;
        }
    }
    
    public long getCurrentMessagePosition() {
        synchronized (_dataLock) {
            return _currentPosition;
        }
    }

    public void setCurrentMessagePosition(final long position) {
        synchronized (_dataLock) {
            _currentPosition = position;
        }
    }

    public long getCurrentPartIndex() {
        synchronized (_dataLock) {
            return _currentIndex;
        }
    }

    public void setCurrentPartIndex(final long index) {
        synchronized (_dataLock) {
            _currentIndex = index;
        }
    }
    
    @Override
    public long[] getPartsDurations() {
        synchronized (_dataLock) {
            return _partsDurations;
        }
    }

    public void setPartsDurations(final long[] partsDurations) {
        synchronized (_dataLock) {
            _partsDurations = partsDurations;
        }
    }
    
    @Override
    public long[] getPartsStartPositions() {
        synchronized (_dataLock) {
            return _partsStartPositions;
        }
    }
    
    public void setPartsStartPositions(final long[] partsStartPositions) {
        synchronized (_dataLock) {
            _partsStartPositions = partsStartPositions;
        }
    }

    /**
     * An int count is widened into the long field, and getNumParts returns it as a long.
     */
    public void setNumParts(final int numParts) {
        synchronized (_dataLock) {
            _numParts = numParts;
        }
    }

    public long getNumParts() {
        synchronized (_dataLock) {
            return _numParts;
        }
    }

    @Override
    public long getDuration() {
        synchronized (_dataLock) {
            return _maxDuration;
        }
    }

    public void setDuration(final long maxDuration) {
        synchronized (_dataLock) {
            _maxDuration = maxDuration;
        }
    }
    
    /**
     * Install-once rule: a listener is accepted only while none is set, so once a non-null
     * listener is stored, later calls, including ones passing null, leave it unchanged.
     */
    @Override
    public synchronized void setMediaPlayerListener(final MediaPlayerListener listener) {
        if (null == _listener) {
            _listener = listener;
        }
    }
    
    public synchronized MediaPlayerListener getMediaPlayerListener() {
        return _listener;
    }
    
    /**
     * The one-argument fireOnMediaPlayerEvent calls this, so each subclass must be able to report
     * its live position whenever an event is fired.
     */
    @Override
    public abstract long getPosition();
    
    @Override
    public abstract boolean isAudioFormatSupported(int audioFormat);

    @Override
    public abstract long play(final InputStream streams[], long position) throws Exception;
    
    @Override
    public abstract long play(final String messages[], long position) throws Exception;

    @Override
    public abstract long stop(MessagePlayerEventReason reason) throws Exception;
    
    @Override
    public abstract long open(final String[] messages) throws Exception;
    
    @Override
    public abstract long open(final InputStream[] streams) throws Exception;

    @Override
    public abstract void close() throws Exception;


    /**
     * Checks if the current player is in the middle of playing a media message (encrypted or not).
     * <p>
     * 
     * @return true if the current is in the playing mode
     */
    @Override
    public boolean isPlaying() {
        synchronized (_dataLock) {
            // A null status counts as not playing instead of throwing; otherwise only PLAYING
            // returns true.
            return null == _status ? false : _status.equals(MessagePlayerEventType.PLAYING);
        }
    }

    /**
     * Checks if the current player is paused.
     * <p>
     * 
     * @return true if the current is in the paused mode
     */
    public boolean isPaused() {
        synchronized (_dataLock) {
            return null == _status ? false : _status.equals(MessagePlayerEventType.PAUSED);
        }
    }

    /**
     * Reports an error from Player and sets the status to error
     * 
     * @param exception
     * @param position
     */
    protected void fireOnMediaPlayerError(final CoreException exception, final long position) {
        // Status and position change together under the lock, so readers never see ERROR with the
        // old position. The listener is then called outside the lock, so other threads using the
        // getters are not held up by the callback.
        synchronized (_dataLock) {
            _status = MessagePlayerEventType.ERROR;
            _currentPosition = position;
        }
        MediaPlayerListener listener = getMediaPlayerListener();
        if (null != listener) {
            listener.onMediaPlayerError(exception, position);
        }
    }

    /**
     * Reports an a player event
     * 
     * @param status
     *            Event for Active status
     */
    protected void fireOnMediaPlayerEvent(final MessagePlayerEventType status) {
        // Sends a null reason and the subclass's live position; neither event overload changes
        // _status, since only fireOnMediaPlayerError records a status.
        fireOnMediaPlayerEvent(status, null, getPosition());
    }

    /**
     * Reports an a player event
     * 
     * @param event
     *            the player event
     * @param reason
     *            the reason of the event
     * @param position
     *            the current position
     */
    protected void fireOnMediaPlayerEvent(final MessagePlayerEventType event, final MessagePlayerEventReason reason, final long position) {
        // The listener is read once through its synchronized getter, and events are dropped when
        // none is set.
        MediaPlayerListener listener = getMediaPlayerListener();
        if (null != listener) {
            listener.onMediaPlayerEvent(event, reason, position);
        }
    }

    /**
     * Generic detail key message with text would be created in error
     * 
     * @param coreExceptionErrorCode
     * @param reasonText
     *            string
     * @return player errors
     */
    public CoreException createMessagePlayerException(final CoreExceptionErrorCode coreExceptionErrorCode, final String reasonText) {
        CoreException exception = null;
        final Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();

        // With a reason, the text goes both into the message and into the details map under
        // ReasonText; with null, the exception carries no details map.
        if (null != reasonText) {
            detailsMap.put(CoreExceptionDetailKey.ReasonText, reasonText);
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, detailsMap);
        } else {
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, null);
        }
        return exception;
    }

    public CoreException createMessagePlayerException(final CoreExceptionErrorCode coreExceptionErrorCode, final String reason, final Throwable throwable) {
        CoreException exception = null;
        final Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();

        // reason is used only when throwable is non-null, and the text is then reason followed by
        // the throwable's toString. For example, "open failed: " with an IOException whose message
        // is "no file" gives "open failed: java.io.IOException: no file". When throwable is null,
        // the details hold an empty ReasonText.
        String reasonText = "";
        if (null != throwable) {
            reasonText = reason + throwable;
        }

        if (null != reasonText) {
            detailsMap.put(CoreExceptionDetailKey.ReasonText, reasonText);
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, detailsMap, throwable);
        } else {
            exception = new MessagePlayerErrorException(coreExceptionErrorCode, reasonText, throwable);
        }
        return exception;
    }

}
