// Stand-in for the native media engine's audio settings: not the real engine. Settings are held
// in memory and read back as set; status getters return 1 for enabled and 0 for disabled.
package cip.mmgr.audiosettings;

import cip.mmgr.MediaTerminationStatus;

/**
 * Automatic gain control (AGC), noise suppression (NS), echo cancellation (EC), voice activity
 * detection (VAD), low frequency rolloff and codec settings of the media termination.
 */
public class AudioSettings {
    private static final int MAX_ROLLOFF = 10;

    private boolean agcStatus;
    private int agcMode;
    private boolean nsStatus;
    private NSMode nsMode = NSMode.NS_Mode_Default;
    private boolean ecStatus;
    private int ecType;
    private int ecAesMode;
    private int ecAesAttn;
    private boolean vadStatus;
    private int vadMode;
    private int inputLowFreqRolloff;
    private int outputLowFreqRolloff;
    private boolean isacAdvertised;
    private int isacTargetRate;
    private boolean isacFixedFrameSize;
    private int isacMaxPayloadSize;
    private boolean g722Advertised;

    public synchronized MediaTerminationStatus mtSetAGCStatus(boolean enable) {
        agcStatus = enable;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetAGCStatus() {
        return agcStatus ? 1 : 0;
    }

    public synchronized MediaTerminationStatus mtSetAGCMode(int mode) {
        if (mode < 0) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        agcMode = mode;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetAGCMode() {
        return agcMode;
    }

    public synchronized MediaTerminationStatus mtSetNSStatus(boolean enable) {
        nsStatus = enable;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetNSStatus() {
        return nsStatus ? 1 : 0;
    }

    public synchronized MediaTerminationStatus mtSetNSMode(NSMode mode) {
        if (mode == null) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        if (mode != NSMode.NS_Mode_Unchanged) {
            nsMode = mode;
        }
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized NSMode mtGetNSMode() {
        return nsMode;
    }

    public synchronized MediaTerminationStatus mtSetECStatus(boolean enable) {
        ecStatus = enable;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetECStatus() {
        return ecStatus ? 1 : 0;
    }

    public synchronized MediaTerminationStatus mtSetECSettings(int type, int aesMode, int aesAttn) {
        if (type < 0 || aesMode < 0 || aesAttn < 0) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        ecType = type;
        ecAesMode = aesMode;
        ecAesAttn = aesAttn;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetECType() {
        return ecType;
    }

    public synchronized int mtGetECAESMode() {
        return ecAesMode;
    }

    public synchronized int mtGetECAESAttn() {
        return ecAesAttn;
    }

    public synchronized MediaTerminationStatus mtSetVADStatus(boolean enable) {
        vadStatus = enable;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetVADStatus() {
        return vadStatus ? 1 : 0;
    }

    public synchronized MediaTerminationStatus mtSetVADMode(int mode) {
        if (mode < 0) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        vadMode = mode;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int mtGetVADMode() {
        return vadMode;
    }

    public synchronized MediaTerminationStatus mtSetInputLowFreqRolloff(int rolloff) {
        if (rolloff < 0 || rolloff > MAX_ROLLOFF) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        inputLowFreqRolloff = rolloff;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetOutputLowFreqRolloff(int rolloff) {
        if (rolloff < 0 || rolloff > MAX_ROLLOFF) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        outputLowFreqRolloff = rolloff;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetISACCodecAdvertised(boolean advertised) {
        isacAdvertised = advertised;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetISACTargetRateAndFixedFrameSizeDefaults(int targetRate, boolean fixedFrameSize) {
        isacTargetRate = targetRate;
        isacFixedFrameSize = fixedFrameSize;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetISACMaxPayloadSizeDefault(int maxPayloadSize) {
        isacMaxPayloadSize = maxPayloadSize;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetG722CodecAdvertised(boolean advertised) {
        g722Advertised = advertised;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    /** No audio flows through this stand-in, so there are no metrics to dump. */
    public MediaTerminationStatus mtDumpAudioMetricsToFile(int groupId, int callId) {
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    /** Noise levels; no audio flows through this stand-in, so both are 0. */
    public AudioLevel mtGetNoiseMetrics() throws AudioSettingException {
        return new AudioLevel(0, 0);
    }

    /** Speech levels; no audio flows through this stand-in, so both are 0. */
    public AudioLevel mtGetSpeechMetrics() throws AudioSettingException {
        return new AudioLevel(0, 0);
    }

    /** Echo metrics; no audio flows through this stand-in, so all are 0. */
    public AudioEchoMetric mtGetEchoMetrics() throws AudioSettingException {
        return new AudioEchoMetric(0, 0, 0, 0);
    }
}
