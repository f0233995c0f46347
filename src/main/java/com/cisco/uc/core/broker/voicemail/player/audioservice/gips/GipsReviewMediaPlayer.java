/*
 * Adapts the media player base class to a file playback. Opening wraps every file name or stream
 * as a WAV bean, replaces any earlier playback with a new multipart one from the factory, and
 * records the total and per-part durations and start offsets in the base class. Play, stop, skip
 * and volume calls go to that single playback, and play opens it on demand. An inner listener
 * feeds the playback's position, part-end, end-of-media and error events back into the base class
 * state. Operations that need an open message throw IllegalStateException when none is open.
 */
package com.cisco.uc.core.broker.voicemail.player.audioservice.gips;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlayback;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackBean;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackBeanList;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackListener;
import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackType;
import com.cisco.uc.core.broker.audio.fileplayback.PlaybackBean;
import com.cisco.uc.core.broker.audio.fileplayback.StreamPlaybackBean;
import com.cisco.uc.core.broker.audio.fileplayback.StreamPlaybackBeanList;
import com.cisco.uc.core.broker.voicemail.player.audioservice.MediaPlayerCommon;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventReason;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerEventType;

import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Media player that plays voicemail parts on the local audio device through the audio service's
 * file playback. All parts of a message are opened as one multi-part playback; volumes are on the
 * audio service scale of 0 to 255.
 */
public class GipsReviewMediaPlayer extends MediaPlayerCommon {
    private static final Logger _LOG = Logger.getLogger(GipsReviewMediaPlayer.class.getSimpleName());

    private final FilePlaybackFactory _filePlaybackFactory;

    /** The playback of the opened parts; null while nothing is open. */
    private FilePlayback _playback;

    public GipsReviewMediaPlayer(FilePlaybackFactory filePlaybackFactory) {
        super();
        _filePlaybackFactory = filePlaybackFactory;
    }

    @Override
    protected long openOperation(InputStream[] inputStreams) throws Exception {
        // Every stream is labelled WAV whatever it holds; the content is not inspected.
        StreamPlaybackBeanList beans = new StreamPlaybackBeanList();
        for (InputStream stream : inputStreams) {
            beans.add(new StreamPlaybackBean(stream, FilePlaybackType.FPT_WAV));
        }
        // The earlier playback is closed before the new one is created, so at most one playback is
        // open at a time.
        closeOperation();
        _playback = _filePlaybackFactory.createMultipartFilePlayback(beans, new PlaybackListener());
        // Returns the total duration in milliseconds to the base class.
        return setupParts(beans);
    }

    @Override
    protected long openOperation(String[] fileNames) throws Exception {
        FilePlaybackBeanList beans = new FilePlaybackBeanList();
        for (String fileName : fileNames) {
            beans.add(new FilePlaybackBean(fileName, FilePlaybackType.FPT_WAV));
        }
        closeOperation();
        _playback = _filePlaybackFactory.createMultipartFilePlayback(beans, new PlaybackListener());
        return setupParts(beans);
    }

    @Override
    protected void closeOperation() throws Exception {
        if (_playback != null) {
            _playback.close();
            _playback = null;
        }
    }

    @Override
    public void playOperation(String[] fileNames, long startTimeIndex) throws Exception {
        // Play opens the message on demand. When one is already open, the names are ignored and
        // the open playback plays from the given position.
        if (_playback == null) {
            openOperation(fileNames);
        }
        // The playback takes an int millisecond position, so the long index is narrowed.
        _playback.play((int) startTimeIndex);
    }

    @Override
    public void playOperation(InputStream[] inputStreams, long startTimeIndex) throws Exception {
        if (_playback == null) {
            openOperation(inputStreams);
        }
        _playback.play((int) startTimeIndex);
    }

    @Override
    public boolean stopOperation() throws Exception {
        if (_playback == null) {
            // False tells the caller there was nothing to stop; true is returned whenever a
            // playback exists, even one already stopped.
            return false;
        }
        // Where it stops: the reported positions lag by up to a polling interval.
        if (_playback.isPlaying()) {
            setCurrentMessagePosition(_playback.getPosition());
        }
        _playback.stop();
        return true;
    }

    @Override
    public long getPositionOperation() {
        if (_playback == null) {
            // With nothing open, the last position stored in the base class is reported instead.
            return getCurrentMessagePosition();
        }
        return _playback.getPosition();
    }

    @Override
    public int getVolumeOperation() throws Exception {
        if (_playback == null) {
            // -1 tells the caller that no volume is available because no message is open.
            return -1;
        }
        return _playback.getVolume();
    }

    @Override
    public void setVolumeOperation(int volume) throws Exception {
        if (_playback == null) {
            throw new IllegalStateException("No message is open.");
        }
        _playback.setVolume(volume);
    }

    @Override
    public boolean isPlayingOperation() throws Exception {
        return _playback != null && _playback.isPlaying();
    }

    @Override
    public long skipPartOperation(boolean skipBack) throws Exception {
        if (_playback == null) {
            throw new IllegalStateException("No message is open.");
        }
        if (skipBack) {
            _playback.skipBackward();
        } else {
            _playback.skipForward();
        }
        // Returns the position the playback reports after the skip.
        return _playback.getPosition();
    }

    @Override
    public long skipTimeOperation(boolean skipBack, long skipInterval) throws Exception {
        if (_playback == null) {
            throw new IllegalStateException("No message is open.");
        }
        if (skipBack) {
            _playback.skipBackward((int) skipInterval);
        } else {
            _playback.skipForward((int) skipInterval);
        }
        return _playback.getPosition();
    }

    /**
     * Reads the total duration, which also gives each bean its duration, and records the part
     * durations and start positions.
     */
    private long setupParts(List<? extends PlaybackBean> beans) throws Exception {
        // Must run before the loop, because asking the playback for its total duration is what
        // fills in each bean's duration.
        long duration = _playback.getDuration();
        long[] durations = new long[beans.size()];
        long[] starts = new long[beans.size()];
        long start = 0L;
        // Start positions are running sums of the part durations; for example, parts of 3000, 5000
        // and 2000 ms start at 0, 3000 and 8000.
        for (int i = 0; i < durations.length; i++) {
            durations[i] = beans.get(i).getDuration();
            starts[i] = start;
            start += durations[i];
        }
        setPartsDurations(durations);
        setPartsStartPositions(starts);
        setNumParts(durations.length);
        setDuration(duration);
        // A newly opened message always starts at position 0.
        setCurrentMessagePosition(0L);
        return duration;
    }

    /**
     * Turns the playback's events into media player events.
     */
    private class PlaybackListener implements FilePlaybackListener {
        @Override
        public void errorOccurred(int position, Throwable t) {
            _LOG.warn("Playback error at position " + position + ": " + t);
            // Reported as a play-failed player error, at the position the playback gave.
            fireOnMediaPlayerError(createMessagePlayerException(CoreExceptionErrorCode.MessagePlayerPlayFailed, "Playback error: ", t), position);
        }

        @Override
        public void mediaEnded(int duration) {
            // Sets the position to the total duration before reporting the stop, so a later
            // position query reads the end.
            setCurrentMessagePosition(duration);
            updateStatus(MessagePlayerEventType.STOPPED, MessagePlayerEventReason.PLAYBACK_ENDED_END_OF_MEDIA, false);
        }

        @Override
        public void partEnded(int index, int position) {
            if (_LOG.isDebugEnabled()) {
                _LOG.debug("Part " + index + " ended at position " + position);
            }
            // The part that ended is index, so the next part becomes current; for example, the end
            // of part 0 makes part 1 current.
            setCurrentPartIndex(index + 1);
        }

        @Override
        public void currentPosition(int position) {
            // After a stop or pause the playback reports once more, from past where it stopped.
            if (_playback != null && _playback.isPlaying()) {
                setCurrentMessagePosition(position);
            }
        }
    }
}
