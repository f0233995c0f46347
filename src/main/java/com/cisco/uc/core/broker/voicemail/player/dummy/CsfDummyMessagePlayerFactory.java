/*
 * Hands out simulated review players for the local device only: a null, blank or "device-local"
 * id. Recording is never offered, so record requests log a warning and return null. The support
 * flags come from updateFlags, which sets fixed values: local on, phone off. init runs it once,
 * and isMessagePlayerForReviewSupported runs it again on every call. A review request builds a
 * DummyReviewMediaPlayer through getMediaPlayer and passes it, with the listener, to a new
 * DummyReviewMessagePlayer.
 */
package com.cisco.uc.core.broker.voicemail.player.dummy;

import com.cisco.uc.core.broker.config.ConfigServiceCore;
import com.cisco.uc.core.broker.vmws.VmwsServiceCore;
import com.cisco.uc.core.broker.voicemail.player.MessagePlayerFactory;
import com.cisco.uc.core.common.voicemail.player.MediaPlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayer;
import com.cisco.uc.core.common.voicemail.player.MessagePlayerListener;

import org.apache.log4j.Logger;

public class CsfDummyMessagePlayerFactory implements MessagePlayerFactory {
    
    private final static Logger _LOG = Logger.getLogger(CsfDummyMessagePlayerFactory.class);
    
    ConfigServiceCore _configServiceCore;
    VmwsServiceCore _vmwsServiceCore;

    /**
     * Set to false by updateFlags.
     */
    boolean _supportPhone;
    boolean _supportLocal;
    boolean _isInited;

    
    @Override
    public MessagePlayer createMessagePlayerForRecord(MessagePlayerListener listener,
                                                      String deviceId) {
        MessagePlayer player = null;
        _LOG.warn("createMessagePlayerForRecord() - - Unsupported device with ID: " + deviceId);

        return player;
    }

    @Override
    public MessagePlayer createMessagePlayerForReview(MessagePlayerListener listener,
                                                      String deviceId,
                                                      boolean streamPlayer) {
        MessagePlayer player = null;

        // Local means null, blank after trim, or exactly "device-local"; for example "  " counts
        // as local, but "Device-Local" does not, because equals is case-sensitive.
        if (deviceId == null || deviceId.trim().length() == 0 || deviceId.equals("device-local")) {
            // getMediaPlayer repeats the support check; while _supportLocal is true it returns a
            // fresh dummy media player.
            MediaPlayer mp = getMediaPlayer(deviceId, false);
            DummyReviewMessagePlayer dummyPlayer = new DummyReviewMessagePlayer(listener, mp);
            player = dummyPlayer;
        } else {
            _LOG.warn("createMessagePlayerForReview() - - Unsupported device with ID: " + deviceId);
        }
        
        return player;
    }

    @Override
    public boolean isMessagePlayerForRecordSupported(String deviceId) {
        return false;
    }

    @Override
    public boolean isMessagePlayerForReviewSupported(String deviceId) {
        updateFlags();
        // Same local-id rule as createMessagePlayerForReview, gated on the flag that updateFlags
        // has just set.
        if (_supportLocal && (deviceId == null || deviceId.trim().length() == 0 || deviceId.equals("device-local"))) {
            return true;
        }
        return false;
    }

    public void setConfigurationService(ConfigServiceCore configService) {
        this._configServiceCore = configService;
    }

    public void setVmwsService(VmwsServiceCore vmwsService) {
        _vmwsServiceCore = vmwsService;
    }
    
    /**
     * Returns at once after the first successful call, so repeated calls do nothing.
     */
    public void init() {
        if (_isInited) {
            return;
        }
        
        updateFlags();
        
        _isInited = true;
        
        return;
    }

    /**
     * Both values are constants, so calling this again never changes the flags.
     */
    private void updateFlags() {
        boolean supportLocal = true;
        boolean supportPhone = false;
        
        _supportLocal = supportLocal;
        _supportPhone = supportPhone;
        return;
    }

    /**
     * A record request returns null; a review request returns null unless the device passes
     * isMessagePlayerForReviewSupported.
     */
    private MediaPlayer getMediaPlayer(String deviceId, boolean record) {
        // Recording is not supported
        if (record) {
            return null;
        } else {
            if (isMessagePlayerForReviewSupported(deviceId)) {
                return new DummyReviewMediaPlayer();
            }
        }
        return null;
    }

}
