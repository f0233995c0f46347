/*
 * Plays a list of files as one multipart playback by opening a FileInputStream per file and
 * handing the streams to the stream-based superclass, which does the playing. The public
 * constructors open the streams before delegating, then keep the file list. The stream list is
 * held so close() can release the files after the superclass has stopped. getDuration also copies
 * each stream's duration back onto the matching file bean, so holders of the file list see
 * per-file durations after asking for the total.
 */
package com.cisco.uc.core.broker.audio.fileplayback;

import com.cisco.audio.VoiceChannel;
import com.cisco.audio.VolumeControl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Playback of a list of audio files, played one after another as a single multipart media item.
 * Each file is opened as a stream and played through {@link MultipartStreamPlaybackImpl}; the
 * files are closed when the playback is closed.
 */
public class MultipartFilePlaybackImpl extends MultipartStreamPlaybackImpl {
    /**
     * The streams opened on the files, closed by close().
     */
    private StreamPlaybackBeanList _streamList;

    /**
     * The file beans, given the durations found for their streams.
     */
    private FilePlaybackBeanList _fileList;

    /**
     * Constructor using the default position checking interval.
     *
     * @param playbackList     List of {@link FilePlaybackBean}s to be played.
     * @param channel          The {@link VoiceChannel} instance to be used.
     * @param playbackListener The listener that will be notified of playback events.
     * @param volumeControl    The {@link VolumeControl} instance to be used.
     * @throws FileNotFoundException if a file cannot be opened.
     * @throws IOException           on errors setting up the playback list.
     */
    protected MultipartFilePlaybackImpl(FilePlaybackBeanList playbackList, VoiceChannel channel,
                                        FilePlaybackListener playbackListener, VolumeControl volumeControl)
            throws FileNotFoundException, IOException {
        // openStreams runs as the argument of this(), so the files are opened before any
        // superclass setup. If one file is missing, nothing stays open, because openStreams closes
        // what it had already opened.
        this(openStreams(playbackList), channel, playbackListener, volumeControl);
        // Assigned only after the delegating constructor returns; until then getDuration skips the
        // per-file copying.
        _fileList = playbackList;
    }

    /**
     * Constructor with configurable position checking interval.
     *
     * @param playbackList     List of {@link FilePlaybackBean}s to be played.
     * @param channel          The {@link VoiceChannel} instance to be used.
     * @param playbackListener The listener that will be notified of playback events.
     * @param volumeControl    The {@link VolumeControl} instance to be used.
     * @param positionInterval The position checking interval to poll and notify listeners.
     * @throws FileNotFoundException if a file cannot be opened.
     * @throws IOException           on errors setting up the playback list.
     */
    protected MultipartFilePlaybackImpl(FilePlaybackBeanList playbackList, VoiceChannel channel,
                                        FilePlaybackListener playbackListener, VolumeControl volumeControl, int positionInterval)
            throws FileNotFoundException, IOException {
        this(openStreams(playbackList), channel, playbackListener, volumeControl, positionInterval);
        _fileList = playbackList;
    }

    /**
     * Private: stream lists reach it only through openStreams, so the streams recorded here are
     * ones this class opened and later closes.
     */
    private MultipartFilePlaybackImpl(StreamPlaybackBeanList streamList, VoiceChannel channel,
                                      FilePlaybackListener playbackListener, VolumeControl volumeControl)
            throws IOException {
        super(streamList, channel, playbackListener, volumeControl);
        _streamList = streamList;
    }

    private MultipartFilePlaybackImpl(StreamPlaybackBeanList streamList, VoiceChannel channel,
                                      FilePlaybackListener playbackListener, VolumeControl volumeControl, int positionInterval)
            throws IOException {
        super(streamList, channel, playbackListener, volumeControl, positionInterval);
        _streamList = streamList;
    }

    /**
     * Get the duration of all of the files in the list, and cache each file's duration in its bean.
     *
     * @return Aggregate duration, in total milliseconds, of all files.
     * @throws IOException If the files could not be loaded, the duration could not be retrieved.
     */
    @Override
    public int getDuration() throws IOException {
        int duration = super.getDuration();
        // _fileList is null until construction finishes and _streamList is null after close(); in
        // either case only the superclass total is returned.
        if (_fileList != null && _streamList != null) {
            // Files and streams pair up by index, because openStreams creates one stream per file
            // in list order. For example, streams lasting 4000 and 2500 ms give the two file beans
            // durations 4000 and 2500.
            for (int i = 0; i < _fileList.size() && i < _streamList.size(); i++) {
                _fileList.get(i).setDuration(_streamList.get(i).getDuration());
            }
        }
        return duration;
    }

    /**
     * Stops playback, closes the audio channel and the files.
     */
    @Override
    public void close() throws IllegalStateException {
        // Playback is stopped through the superclass before the files below are closed.
        super.close();
        if (_streamList != null) {
            closeStreams(_streamList);
            // Cleared so that a second close() does not close the files again.
            _streamList = null;
        }
    }

    /**
     * Opens a stream on each file, keeping the file's playback type. If one file cannot be opened,
     * the streams already opened are closed again.
     */
    private static StreamPlaybackBeanList openStreams(FilePlaybackBeanList fileList) throws FileNotFoundException {
        // Rejected before any file is opened, so this case leaves nothing to clean up.
        if (fileList == null || fileList.size() == 0) {
            throw new IllegalArgumentException("The playback list is empty.");
        }
        StreamPlaybackBeanList streamList = new StreamPlaybackBeanList();
        try {
            for (FilePlaybackBean nextBean : fileList) {
                streamList.add(new StreamPlaybackBean(new FileInputStream(nextBean.getFilename()), nextBean.getType()));
            }
        } catch (FileNotFoundException ex) {
            // Closes the streams opened for earlier files before rethrowing; for example, a
            // missing third file still releases the first two.
            closeStreams(streamList);
            throw ex;
        }
        return streamList;
    }

    private static void closeStreams(StreamPlaybackBeanList streamList) {
        // Each stream is closed in its own try, so a failing close is logged and the remaining
        // streams are still closed.
        for (StreamPlaybackBean nextBean : streamList) {
            InputStream in = nextBean.getInputStream();
            try {
                in.close();
            } catch (IOException ex) {
                logger.warn("Error closing playback file, " + ex.getLocalizedMessage());
            }
        }
    }
}
