package com.cisco.uc.core.broker.audio.fileplayback;

import com.cisco.audio.AudioStreamPlayback;
import com.cisco.audio.VoiceChannel;
import com.cisco.audio.VolumeControl;
import com.cisco.uc.core.common.CSFThreadFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * <P>
 * Playback of a list of audio streams, played one after another as a single multipart media item, using
 * {@link AudioStreamPlayback} instances on a shared voice channel.
 */
public class MultipartStreamPlaybackImpl extends AbstractPlayback {
    /**
     * List of stream beans to be played.
     */
    private StreamPlaybackBeanList _beanList;

    /**
     * List of playback objects.
     */
    private List<AudioStreamPlayback> _playbackList = new ArrayList<AudioStreamPlayback>();

    /**
     * Worker object
     */
    private PlaybackWorker _playbackWorker = new PlaybackWorker();

    /**
     * Synchronization object to prevent state changes for the playback instance.
     */
    private static final Object lock = new Object();

    /**
     * Worker polling interval
     */
    private int _pollingInterval = 50; // default

    /**
     * Pool size for the notification executor.
     */
    private static final int P_POOL_SIZE = 16;

    /**
     * Keep-alive time for threads created in the pool.
     */
    private static final int KEEP_ALIVE = 5;

    /**
     * Executor for the listener notification tasks.
     */
    private static final ExecutorService _executor = CSFThreadFactory.newThreadExecutor("play-stream", P_POOL_SIZE,
            KEEP_ALIVE);

    /**
     * Constant setting the minimum skip interval as 250ms, or .25sec.
     */
    private static final int MIN_SKIP_INTERVAL = 250;

    /**
     * Constructor using the default position checking interval of 250ms.
     *
     * @param playbackList     List of {@link StreamPlaybackBean}s to be played.
     * @param channel          The {@link VoiceChannel} instance to be used.
     * @param playbackListener The listener that will be notified of playback events.
     * @param volumeControl    The {@link VolumeControl} instance to be used.
     * @throws NullPointerException if any parameter is null.
     * @throws IOException          on errors setting up the playback stream list.
     */
    protected MultipartStreamPlaybackImpl(StreamPlaybackBeanList playbackList, VoiceChannel channel,
                                          FilePlaybackListener playbackListener, VolumeControl volumeControl)
            throws NullPointerException, IOException {
        this(playbackList, channel, playbackListener, volumeControl, MIN_SKIP_INTERVAL);
    }

    /**
     * Constructor with configurable position checking interval.
     *
     * @param fileList         List of {@link StreamPlaybackBean}s to be played.
     * @param channel          The {@link VoiceChannel} instance to be used.
     * @param playbackListener The listener that will be notified of playback events.
     * @param volumeControl    The {@link VolumeControl} instance to be used.
     * @param positionInterval The position checking interval to poll and notify listeners.
     * @throws NullPointerException if any parameter is null.
     * @throws IOException          on errors setting up the playback stream list.
     */
    protected MultipartStreamPlaybackImpl(StreamPlaybackBeanList fileList, VoiceChannel channel,
                                          FilePlaybackListener playbackListener, VolumeControl volumeControl, int positionInterval)
            throws NullPointerException, IOException {

        _beanList = fileList;

        if (fileList == null || fileList.size() == 0) {
            throw new IllegalArgumentException("The playback list is empty.");
        }

        // create a playback object for each stream
        for (StreamPlaybackBean nextBean : fileList) {
            AudioStreamPlayback audioFilePlayback = new AudioStreamPlayback(channel,
                    nextBean.getInputStream(),
                    convertFilePlaybackType(nextBean.getType()));

            _playbackList.add(audioFilePlayback);
        }

        _channel = channel;
        _volumeControl = volumeControl;
        _listener = playbackListener;

        synchronized (lock) {
            _initialVolume = _volumeControl.getSpeakerVolume();
            _sessionVolume = _initialVolume;
            _pollingInterval = positionInterval;

            _localInstanceId = _globalInstanceId;
            _globalInstanceId++;
        }
    }

    /**
     * Playback method to play from a starting position.
     *
     * @throws IOException and IllegalArgumentException.
     */
    @Override
    public void play(int startPosition) throws IOException, IllegalArgumentException {
        if (startPosition < 0 || startPosition >= getDuration()) {
            throw new IllegalArgumentException("Start position of " + startPosition + " is invalid.");
        }
        synchronized (lock) {
            if (_playbackList == null || _playbackList.isEmpty()) {
                throw new IOException("No files in list to play.");
            }
        }

        if (_closed) {
            throw new IOException("FilePlayback is already closed.");
        }

        try {
            _playbackWorker.play(startPosition);
        } catch (InterruptedException ex) {
            throw new IOException("Threading exception occurred during playback.");
        }
    }

    /**
     * Stops playback, either during file playback or while paused waiting for the next scheduled file to play.
     */
    @Override
    public void stop() {
        if (!_closed) {
            _playbackWorker.stopPlaying();
        }
    }

    /**
     * Stops playback, and closes the audio channel and stream layer instances.
     */
    @Override
    public void close() throws IllegalStateException {
        if (!_closed) {
            _closed = true;

            // stop the player worker
            _playbackWorker.stopPlaying();

            // destroy the playback objects and release the channel
            synchronized (lock) {
                if (_playbackList != null) {
                    for (AudioStreamPlayback nextPlayback : _playbackList) {
                        nextPlayback.destroy();
                    }
                }

                _playbackList = null;

                if (_channel != null) {
                    try {
                        _channel.stopPlayout();
                    } catch (IOException ex) {
                        logger.warn("Error in close operation, " + ex.getLocalizedMessage());
                    }

                    _channel.destroy();
                    _channel = null;
                }
            }
        }
    }

    /**
     * Determine if playback is currently active and in progress.
     *
     * @return True of the class is currently playing audio.
     */
    @Override
    public boolean isPlaying() {
        return _playbackWorker.isPlaying();
    }

    /**
     * Retrieve the current playback position of the player instance.
     *
     * @return The playback position, in milliseconds.
     */
    @Override
    public int getPosition() {
        try {
            return _playbackWorker.getPlaybackPosition();
        } catch (IOException ex) {
            logger.warn("Encountered exception when getting current position.", ex);
            return -1;
        }
    }

    /**
     * Get the duration of all of the files in the list.
     *
     * @return Aggregate duration, in total milliseconds, of all files.
     *
     * @throws IOException If the files could not be loaded, the duration could not be retrieved.
     */
    @Override
    public int getDuration() throws IOException {
        if (_totalDuration == 0) {
            int i = 0;
            synchronized (lock) {
                if (_playbackList != null) {
                    for (AudioStreamPlayback nextPlayback : _playbackList) {
                        int duration = nextPlayback.getDuration();
                        _beanList.get(i).setDuration(duration);
                        if (logger.isDebugEnabled()) {
                            logger.debug("Multipart " + i + " duration = " + duration + " milliseconds.");
                        }
                        _totalDuration += nextPlayback.getDuration();
                        ++i;
                    }
                }
            }
        }
        return _totalDuration;
    }

    /**
     * Skip backward one entry in the list.
     */
    @Override
    public void skipBackward() throws IOException {
        synchronized (lock) {
            if (_playbackList == null || _playbackList.isEmpty()) {
                throw new IOException("No files in list to play.");
            }
        }

        if (_closed) {
            throw new IOException("FilePlayback is already closed.");
        }

        try {
            _playbackWorker.skipBackward();
        } catch (InterruptedException ex) {
            throw new IOException("Threading exception occurred during playback.");
        }
    }

    /**
     * Skip forward one entry in the list.
     */
    @Override
    public void skipForward() throws IOException {
        synchronized (lock) {
            if (_playbackList == null || _playbackList.isEmpty()) {
                throw new IOException("No files in list to play.");
            }
        }

        if (_closed) {
            throw new IOException("FilePlayback is already closed.");
        }

        try {
            _playbackWorker.skipForward();
        } catch (InterruptedException ex) {
            throw new IOException("Threading exception occurred during playback.");
        }
    }

    /**
     * Skip backward within the entry in the list.
     */
    @Override
    public void skipBackward(int interval) throws IOException, IllegalArgumentException {
        synchronized (lock) {
            if (_playbackList == null || _playbackList.isEmpty()) {
                throw new IOException("No files in list to play.");
            }
        }

        if (interval < MIN_SKIP_INTERVAL) {
            throw new IllegalArgumentException("Skip interval must be at least " + MIN_SKIP_INTERVAL + " ms.");
        }

        if (_closed) {
            throw new IOException("FilePlayback is already closed.");
        }

        try {
            _playbackWorker.skipBackward(interval);
        } catch (InterruptedException ex) {
            throw new IOException("Threading exception occurred during playback.");
        }
    }

    /**
     * Skip forward within the entry in the list.
     */
    @Override
    public void skipForward(int interval) throws IOException, IllegalArgumentException {
        synchronized (lock) {
            if (_playbackList == null || _playbackList.isEmpty()) {
                throw new IOException("No files in list to play.");
            }
        }

        if (interval < MIN_SKIP_INTERVAL) {
            throw new IllegalArgumentException("Skip interval must be at least " + MIN_SKIP_INTERVAL + " ms.");
        }

        if (_closed) {
            throw new IOException("FilePlayback is already closed.");
        }

        try {
            _playbackWorker.skipForward(interval);
        } catch (InterruptedException ex) {
            throw new IOException("Threading exception occurred during playback.");
        }
    }

    /**
     * Sets the volume for each of the audio streams.
     *
     * @throws IllegalArgumentException on an invalid volume value.
     * @throws IllegalStateException    on a stream previously destroyed, or not yet initialized.
     */
    @Override
    protected void setVolumeScaling() throws IllegalArgumentException, IllegalStateException {
        synchronized (lock) {
            for (AudioStreamPlayback nextPlayback : _playbackList) {
                nextPlayback.setVolumeScaling(_volumeScale);
            }
        }
    }

    /**
     * Runnable implementation created on an available thread from an executor pool to play the audio streams using the
     * audio driver instance.
     */
    class PlaybackWorker extends AbstractPlaybackWorker {
        /** True once run() has started the current entry; before that the entry reports where it last stopped. */
        private boolean _entryStarted = false;

        /**
         * Creates the worker.
         */
        PlaybackWorker() {
            super();
        }

        /**
         * Starts the PlaybackWorker thread with a specified starting position.
         *
         * @param startPosition Starting position for this play session.
         * @throws InterruptedException if there is a threading error.
         * @throws IOException          if there are no files in the list.
         */
        @Override
        void play(int startPosition) throws InterruptedException, IOException {

            // stop any playback currently in progress
            stopIfRunning();

            int duration = 0;
            int index = 0;
            int tempPosition = startPosition;

            synchronized (lock) {
                if (_beanList == null || _beanList.isEmpty()) {
                    throw new IOException("No files in list to play.");
                } else {
                    for (StreamPlaybackBean nextBean : _beanList) {
                        duration = nextBean.getDuration();

                        if (tempPosition < duration) {
                            currentIndex = index;
                            currentPosition = tempPosition;

                            logger.debug("Play selected at index: " + currentIndex + " and position " + currentPosition + ".");
                            break;
                        } else {
                            logger.debug("Playback position " + tempPosition + " is greater than duration of part " + index + ".  Advancing to next part.");
                            tempPosition -= duration;
                            ++index;
                        }
                    }
                }
            }

            // start the worker
            startWorker();
        }

        /**
         * Stops playback currently in progress, and moves playback to the next entry.
         *
         * @throws InterruptedException if there is a threading error.
         */
        @Override
        public void skipForward() throws InterruptedException, IOException {
            // stop any playback currently in progress
            stopIfRunning();

            synchronized (lock) {
                // determine if there are available parts to advance
                if (_playbackList == null || _playbackList.isEmpty()) {
                    throw new IOException("No files in list to play.");
                } else if ((currentIndex + 1) < _playbackList.size()) {
                    ++currentIndex;
                    logger.debug("Skipped forward to index " + currentIndex);
                }
            }

            // set the starting position to zero
            currentPosition = 0;

            // start the worker
            startWorker();
        }

        /**
         * Stops playback currently in progress, and moves playback back by the given interval, crossing into previous
         * entries as needed.
         *
         * @throws InterruptedException if there is a threading error.
         */
        @Override
        public void skipBackward(int interval) throws InterruptedException, IOException {
            // stop any playback currently in progress
            stopIfRunning();

            synchronized (lock) {
                if (_beanList == null || _beanList.isEmpty()) {
                    throw new IOException("No files in list to play.");
                }

                int lTempInterval = interval;
                if ((currentPosition - lTempInterval) < 0
                        && currentIndex > 0)
                {
                    // find out how much of the original interval we have already taken
                    lTempInterval -= currentPosition;

                    // check the previous bean
                    for (int lIndex = currentIndex - 1; lIndex >= 0; --lIndex) {
                        StreamPlaybackBean lBean = _beanList.get(lIndex);
                        int lDuration = lBean.getDuration();
                        if ((lDuration - lTempInterval) >= 0) {
                            currentIndex = lIndex;
                            currentPosition = (lDuration - lTempInterval);
                            break;
                        } else if (lIndex == 0) {
                            currentIndex = 0;
                            currentPosition = 0;
                        }
                        lTempInterval -= lDuration;
                    }
                } else if ((currentPosition - lTempInterval) < 0 && currentIndex == 0) {
                    currentPosition = 0;
                } else {
                    currentPosition -= interval;
                }
            }

            // start the worker
            startWorker();
        }

        /**
         * Stops playback currently in progress, and moves playback forward by the given interval, crossing into
         * following entries as needed.
         *
         * @throws InterruptedException if there is a threading error.
         */
        @Override
        public void skipForward(int interval) throws InterruptedException, IOException {
            // stop any playback currently in progress
            stopIfRunning();

            int lTempInterval = interval;
            synchronized (lock) {
                if (_beanList == null || _beanList.isEmpty()) {
                    throw new IOException("No files in list to play.");
                }

                StreamPlaybackBean lBean = _beanList.get(currentIndex);
                int lDuration = lBean.getDuration();

                if ((currentPosition + interval) > lDuration
                        && (currentIndex + 1) < _playbackList.size()) {
                    // find out how much of the original interval we have already taken
                    lTempInterval -= (lDuration - currentPosition);

                    // check the next bean
                    for (int lIndex = currentIndex + 1; lIndex < _playbackList.size(); ++lIndex) {
                        lBean = _beanList.get(lIndex);
                        lDuration = lBean.getDuration();
                        if (lTempInterval <= lDuration) {
                            currentIndex = lIndex;
                            currentPosition = lTempInterval;
                            break;
                        } else if (lIndex == _playbackList.size() - 1) {
                            currentIndex = lIndex;
                            currentPosition = lDuration;
                        }
                        lTempInterval -= lDuration;
                    }
                } else {
                    currentPosition = Math.min(currentPosition + interval, lDuration);
                }
            }

            // start the worker
            startWorker();
        }

        /**
         * Thread routine to open a session with the audio media engine, and play the entries in turn. Updates are sent
         * to the saved listener.
         */
        @Override
        public void run() {
            try {
                openSession();

                while (_running) {
                    AudioStreamPlayback audioFilePlayback = null;
                    _executor.execute(new PositionNotifier(currentPosition, currentIndex));

                    try {
                        synchronized (lock) {
                            if (_playbackList != null) {
                                audioFilePlayback = _playbackList.get(currentIndex);
                                if (audioFilePlayback != null) {
                                    // start the file playback for this index
                                    audioFilePlayback.playFromPosition(currentPosition);
                                    _entryStarted = true;
                                }
                            }
                        }

                        Thread.sleep(_pollingInterval);

                        boolean keepPlaying = _running;
                        while (keepPlaying) {
                            synchronized (lock) {
                                if (_playbackList != null) {
                                    audioFilePlayback = _playbackList.get(currentIndex);
                                    if (audioFilePlayback != null) {
                                        keepPlaying = audioFilePlayback.isPlaying();
                                        if (keepPlaying) {
                                            currentPosition = audioFilePlayback.getPlaybackPosition();
                                        } else {
                                            // playback has ended naturally
                                            break;
                                        }
                                    }
                                }
                            }
                            // execute current time notify task
                            _executor.execute(new PositionNotifier(currentPosition, currentIndex));

                            if (!_running) {
                                // notify if playback was terminated by an API call
                                logger.debug("Playback terminated by API.  Saved currentPosition at " + currentPosition);
                                break;
                            } else {
                                // pause for a polling interval
                                Thread.sleep(_pollingInterval);
                            }
                        }

                    } catch (Exception ex) {
                        String errorDescription = "Error playing file "
                                + audioFilePlayback.toString();
                        logger.error("Error playing file " + audioFilePlayback.toString());

                        _executor.execute(new ErrorNotifier(currentPosition, currentIndex, ex));
                        logger.error(errorDescription, ex);

                        // stop playing after an error
                        stopPlaying();
                    }
                    _entryStarted = false;

                    if (_running) {
                        // check to see if we are at the end
                        if ((currentIndex + 1) < _playbackList.size()) {
                            // notify individual segment ended
                            _executor.execute(new SegmentEndedNotifier(currentIndex));
                            ++currentIndex;
                            currentPosition = 0;
                        } else {
                            // stop playing
                            stopPlaying();
                            // asynchronous notification, sent when all entries have been played
                            _executor.execute(new MediaEndedNotifier(_totalDuration));
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error("Error during file playback, " + ex.getLocalizedMessage());
                // asynchronous notification of the error
                _executor.execute(new ErrorNotifier(currentPosition, currentIndex, ex));
            } finally {
                closeSession();
            }
        }

        /**
         * Retrieves the current playback position, relative to the combined audio file set duration.  This method
         * adds the durations of the entries before the current one to the position within the current entry.
         *
         * @return Current position, relative to the file set, not the current file.
         * @throws IOException if a duration or position could not be retrieved.
         */
        private int getPlaybackPosition() throws IOException {
            if (-1 == currentPosition) {
                return currentPosition;
            }
            int position = 0;
            int i = 0;

            synchronized (lock) {
                if (_playbackList != null) {
                    for (AudioStreamPlayback nextPlayback : _playbackList) {
                        if (currentIndex > i) {
                            position += nextPlayback.getDuration();
                            ++i;
                        } else {
                            if (_running && _entryStarted) {
                                position += nextPlayback.getPlaybackPosition();
                                break;
                            } else {
                                position += currentPosition;
                                break;
                            }
                        }
                    }
                }
            }

            return position;
        }

    }

    /**
     * Runnable implementation for a position-changed notification.
     */
    class PositionNotifier implements Runnable {
        private int currentPosition;
        private int currentIndex;

        /**
         * Constructor which sets the position and index of the clip.
         *
         * @param position True position of the clip at the time of packing the notification.
         * @param index    The index of the clip being notified.
         */
        PositionNotifier(int position, int index) {
            currentIndex = index;
            currentPosition = position;
        }

        /**
         * Issues a callback on the listener, with the relative position of the clip within the set of files.
         */
        @Override
        public void run() {
            int realPosition = 0;
            int currentIter = 0;

            for (StreamPlaybackBean nextBean : _beanList) {
                if (currentIndex == currentIter) {
                    realPosition += currentPosition;
                    break;
                } else {
                    realPosition += nextBean.getDuration();
                    ++currentIter;
                }
            }

            _listener.currentPosition(realPosition);
        }
    }

    /**
     * Runnable implementation for a segment-ended notification, which occurs when playback of an individual segment has
     * reached the end of the clip, and is about to move to the next file in the list.
     */
    class SegmentEndedNotifier implements Runnable {
        private int _segment;

        /**
         * Constructor which takes the ended segment index, for notification purposes.
         *
         * @param segment Index of the file segment being played.
         */
        SegmentEndedNotifier(int segment) {
            _segment = segment;
        }

        /**
         * Callback that passes the ended segment index and its end position within the set on to the listener.
         */
        @Override
        public void run() {
            int realPosition = 0;
            int currentIter = 0;

            for (StreamPlaybackBean nextBean : _beanList) {
                if (_segment == currentIter) {
                    realPosition += nextBean.getDuration();
                    break;
                } else {
                    realPosition += nextBean.getDuration();
                    ++currentIter;
                }
            }

            _listener.partEnded(_segment, realPosition);
        }
    }

    /**
     * Runnable implementation for an error encountered while playing the file list.
     */
    class ErrorNotifier implements Runnable {
        private int _position;
        private int _index;
        private Throwable _t;

        /**
         * Constructor which packages information about the error, and when it occurred during the playback routine.
         *
         * @param position    The position within the file being played when the error occurred.
         * @param index       The index of the file played at the time of the error.
         * @param t The error that occurred.
         */
        ErrorNotifier(int position, int index, Throwable t) {
            _position = position;
            _index = index;
            _t = t;
        }

        /**
         * Performs the callback on the listener, passing off to it the position relative to the file set and the error
         * that occurred.
         */
        @Override
        public void run() {
            int realPosition = 0;
            int currentIter = 0;

            for (StreamPlaybackBean nextBean : _beanList) {
                if (_index == currentIter) {
                    realPosition += _position;
                    break;
                } else {
                    realPosition += nextBean.getDuration();
                    ++currentIter;
                }
            }

            _listener.errorOccurred(realPosition, _t);
        }
    }
}
