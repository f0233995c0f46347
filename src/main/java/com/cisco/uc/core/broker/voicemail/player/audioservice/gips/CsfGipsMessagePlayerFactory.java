/*
 * Creates voicemail message players for review on the local device, backed by the injected file
 * playback factory; record players are never created. Review support depends only on that factory
 * being set and on the device id naming the local device. The flag is recomputed on every query,
 * so a factory set after init() still takes effect.
 */
package com.cisco.uc.core.broker.voicemail.player.audioservice.gips;

import com.cisco.uc.core.broker.audio.fileplayback.FilePlaybackFactory;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactory;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerManager;
import com.cisco.uc.core.broker.voicemail.player.audioservice.MessagePlayerCommon;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;

import org.apache.log4j.Logger;

/**
 * Factory that builds review players for the local device, playing voicemail through the audio
 * service's file playback. Recording is not offered.
 */
public class CsfGipsMessagePlayerFactory implements MessagePlayerFactory {

    private static final Logger _LOG = Logger.getLogger(CsfGipsMessagePlayerFactory.class);

    FilePlaybackFactory _filePlaybackFactory;

    boolean _supportLocal;
    boolean _isInited;

    public CsfGipsMessagePlayerFactory() {
    }

    public void setFilePlaybackFactory(FilePlaybackFactory filePlaybackFactory) {
        _filePlaybackFactory = filePlaybackFactory;
    }

    /**
     * Only the first call does any work; later calls return at once.
     */
    public void init() {
        if (_isInited) {
            return;
        }
        updateFlags();
        _isInited = true;
    }

    /**
     * Always returns null after logging, so callers must handle a null player.
     */
    @Override
    public MessagePlayer createMessagePlayerForRecord(MessagePlayerListener listener, String deviceId) {
        _LOG.warn("createMessagePlayerForRecord() - - Unsupported device with ID: " + deviceId);
        return null;
    }

    @Override
    public MessagePlayer createMessagePlayerForReview(MessagePlayerListener listener, String deviceId, boolean streamPlayer) {
        MessagePlayer player = null;
        if (isMessagePlayerForReviewSupported(deviceId)) {
            // Each call builds a new media player around the shared playback factory and passes
            // the stream flag through to MessagePlayerCommon.
            player = new MessagePlayerCommon(listener, new GipsReviewMediaPlayer(_filePlaybackFactory), streamPlayer);
        } else {
            // An unsupported device gets null rather than an exception.
            _LOG.warn("createMessagePlayerForReview() - - Unsupported device with ID: " + deviceId);
        }
        return player;
    }

    @Override
    public boolean isMessagePlayerForRecordSupported(String deviceId) {
        // Matches createMessagePlayerForRecord, which always returns null.
        return false;
    }

    /**
     * Local review is supported once a file playback factory is set. Flags are recomputed on every
     * query.
     */
    @Override
    public boolean isMessagePlayerForReviewSupported(String deviceId) {
        updateFlags();
        // Accepts a null, empty or all-whitespace id, or exactly DEVICE_LOCAL. For example, "  "
        // trims to length 0 and is accepted, while any other id is refused.
        return _supportLocal && (deviceId == null || deviceId.trim().length() == 0 || deviceId.equals(MessagePlayerManager.DEVICE_LOCAL));
    }

    private void updateFlags() {
        // True exactly when a playback factory has been set.
        _supportLocal = _filePlaybackFactory != null;
    }
}
