// Stand-in for the native media termination engine: not the real engine. It keeps volumes, mute,
// tones, ringer and channel state in memory and sends no audio.
package cip.mmgr;

import cip.mmgr.audiosettings.AudioNotifier;
import cip.mmgr.audiosettings.AudioSettings;

import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide media termination: volumes, mute, tones, DTMF, ringer, RTP channels, audio
 * settings and the device manager.
 */
public class MediaTermination {
    private static MediaTermination instance;

    private static final int MAX_VOLUME = 255;

    private final AudioSettings audioSettings = new AudioSettings();
    private final AudioNotifier audioNotifier = new AudioNotifier();
    private final NativeAudioDeviceManager deviceManager = new NativeAudioDeviceManager();
    private final Set<Long> egressChannels = new HashSet<Long>();
    private final Set<Long> ingressChannels = new HashSet<Long>();

    private final String traceDir;
    private boolean initialized;
    private boolean trace;
    private int inputVolume = MAX_VOLUME / 2;
    private int outputVolume = MAX_VOLUME / 2;
    private int ringerVolume = MAX_VOLUME / 2;
    private boolean muted;
    private boolean lowBandwidthCodecOnly;
    private int localIpAddr;
    private ToneType currentTone;
    private int dtmfDigit = -1;
    private boolean ringing;

    private MediaTermination(String traceDir) {
        this.traceDir = traceDir;
    }

    /** Returns the one media termination; the trace directory of the first call is kept. */
    public static synchronized MediaTermination getInstance(String traceDir) {
        if (instance == null) {
            instance = new MediaTermination(traceDir);
        }
        return instance;
    }

    public synchronized boolean init() {
        initialized = true;
        return true;
    }

    public synchronized void term() {
        initialized = false;
        egressChannels.clear();
        ingressChannels.clear();
        currentTone = null;
        ringing = false;
    }

    public synchronized void setTrace(boolean trace) {
        this.trace = trace;
    }

    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    public AudioNotifier getAudioNotifier() {
        return audioNotifier;
    }

    public NativeAudioDeviceManager getNativeAudioDeviceManager() {
        return deviceManager;
    }

    public synchronized MediaTerminationStatus mtSetInputVolume(int level) {
        if (!validVolume(level)) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        inputVolume = level;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetOutputVolume(int level) {
        if (!validVolume(level)) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        outputVolume = level;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetRingerVolume(int level) {
        if (!validVolume(level)) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        ringerVolume = level;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized int getInputVolume() {
        return inputVolume;
    }

    public synchronized int getOutputVolume() {
        return outputVolume;
    }

    public synchronized int getRingerVolume() {
        return ringerVolume;
    }

    /** Mutes or unmutes the microphone; the video termination may follow. */
    public MediaTerminationStatus mtMute(boolean mute) {
        synchronized (this) {
            muted = mute;
        }
        VideoTermination.audioMuted(mute);
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtUseLowBandwidthCodecOnly(boolean enable) {
        lowBandwidthCodecOnly = enable;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public MediaTerminationStatus mtStartTone(ToneType tone, ToneDirection direction) {
        return mtStartTone(tone, direction, 0, 0);
    }

    public synchronized MediaTerminationStatus mtStartTone(ToneType tone, ToneDirection direction, int streamId, int alertInfo) {
        if (tone == null || direction == null) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        currentTone = tone == ToneType.STOP ? null : tone;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    /** Stops the given tone if it is playing; STOP stops any tone. */
    public synchronized MediaTerminationStatus mtStopTone(ToneType tone, int streamId) {
        if (tone == ToneType.STOP || tone == currentTone) {
            currentTone = null;
        }
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtDtmfOn(int digit, int direction) {
        dtmfDigit = digit;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtDtmfOff() {
        dtmfDigit = -1;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtStartRinger(int ringMode, boolean ringOnce, int ringType, String customRingTone, int userData) {
        ringing = true;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtStopRinger() {
        ringing = false;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtSetLocalIPAddr(int ipAddr) {
        localIpAddr = ipAddr;
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    /** Packs a dotted IPv4 address into an int, first octet in the high byte; 0 when it is not one. */
    public static int stringIpToInt(String ip) {
        if (ip == null) {
            return 0;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        int value = 0;
        try {
            for (String part : parts) {
                int octet = Integer.parseInt(part);
                if (octet < 0 || octet > 255) {
                    return 0;
                }
                value = (value << 8) | octet;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }

    /**
     * Opens the receive channel given by args[0] (group) and args[1] (call); returns 0, or -1 on bad
     * args. The video termination then asks for the call's video mode.
     */
    public synchronized int mtOpenEgressChannel(int[] args, short localPort, int[] multicastAddrs, int multicastCount,
            int algorithmId, short keyLen, short saltLen, byte[] key, byte[] salt) {
        if (args == null || args.length < 2) {
            return -1;
        }
        egressChannels.add(channelKey(args[0], args[1]));
        VideoTermination.callMediaOpened(args[1]);
        return 0;
    }

    /** Closes the receive channel; the video termination then ends the call's streams. */
    public MediaTerminationStatus mtCloseEgressChannel(int groupId, int callId, int streamId) {
        synchronized (this) {
            if (!egressChannels.remove(channelKey(groupId, callId))) {
                return MediaTerminationStatus.MT_STATUS_FAILURE;
            }
        }
        VideoTermination.callMediaClosed(callId);
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    /** Opens the send channel given by args[0] (group) and args[1] (call). */
    public synchronized MediaTerminationStatus mtOpenIngressChannel(int[] args, short remotePort, boolean vad, int algorithmId,
            short keyLen, short saltLen, byte[] key, byte[] salt) throws MediaTerminationException {
        if (args == null || args.length < 2) {
            throw new MediaTerminationException("Missing channel arguments");
        }
        ingressChannels.add(channelKey(args[0], args[1]));
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    public synchronized MediaTerminationStatus mtCloseIngressChannel(int groupId, int callId, int streamId) {
        return ingressChannels.remove(channelKey(groupId, callId)) ? MediaTerminationStatus.MT_STATUS_OK
                : MediaTerminationStatus.MT_STATUS_FAILURE;
    }

    /** Returns the number of codecs offered: all known ones, or only the low-bandwidth ones when so set. */
    public synchronized int mtGetCodecList(int requestType) {
        if (lowBandwidthCodecOnly) {
            return 1;
        }
        return MediaType.values().length;
    }

    /**
     * Fills the statistics pegs of a channel. No media flows through this stand-in, so every
     * counter is 0.
     */
    public synchronized MediaTerminationStatus mtGetPegs(int channel, int[] pegs) {
        if (pegs == null) {
            return MediaTerminationStatus.MT_STATUS_INVALID_PARAMETER;
        }
        for (int i = 0; i < pegs.length; i++) {
            pegs[i] = 0;
        }
        return MediaTerminationStatus.MT_STATUS_OK;
    }

    private static boolean validVolume(int level) {
        return level >= 0 && level <= MAX_VOLUME;
    }

    private static long channelKey(int groupId, int callId) {
        return ((long) groupId << 32) | (callId & 0xffffffffL);
    }
}
