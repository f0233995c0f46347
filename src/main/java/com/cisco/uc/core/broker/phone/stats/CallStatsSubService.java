/*
 * Collects per-call audio and video statistics and writes them to the log, both when a call event
 * happens and on a repeating timer. Call events store the current call's id and numbers and set a
 * call-active flag, while log-level changes set a reporting-requested flag; the timer runs only
 * while both flags are true. Each report builds a CallStatisticsCore by first checking that some
 * conversation is held or connected, then filling audio data from native media-termination
 * counters and metrics, then video data from the video service. Call establish and terminate
 * events log a full dump, and each timer tick logs an abbreviated one.
 */
package com.cisco.uc.core.broker.phone.stats;

import cip.mmgr.MediaTermination;
import cip.mmgr.MediaTerminationStatus;
import cip.mmgr.audiosettings.AudioEchoMetric;
import cip.mmgr.audiosettings.AudioLevel;
import cip.mmgr.audiosettings.AudioSettingException;
import cip.mmgr.audiosettings.AudioSettings;

import com.cisco.uc.core.broker.phone.CallConversationManager;
import com.cisco.uc.core.broker.phone.PhoneEventsListener;
import com.cisco.uc.core.broker.phone.PhoneServiceCoreImpl;
import com.cisco.uc.core.broker.system.LogLevelChangeListener;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.phone.CallStatisticsInvalidCallStateException;
import com.cisco.uc.core.common.exceptions.system.LogLevelCoreException;
import com.cisco.uc.core.common.exceptions.video.VideoCoreInvalidStreamIdException;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.common.system.LogLevelCore;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.StreamConnectionStatsCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.phone.AudioMediaConnectionInfo;
import com.cisco.uc.core.provider.common.phone.Call;
import com.cisco.uc.core.provider.softphone.cm.SoftPhoneProviderImpl;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CallStatsSubService implements LogLevelChangeListener, PhoneEventsListener
{
    /**
     * All output goes to the shared "PhoneService" category, so every trace, debug and info check
     * below follows that category's level, including the info check that gates every dump.
     */
    private static final Log LOGGER = LogFactory.getLog("PhoneService");
    /**
     * Directory handed to MediaTermination.getInstance in init.
     */
    private static final String TRACE_DIR = FileUtilities.cscLogDirectory;
    /**
     * Both timer values are milliseconds as Timer.scheduleAtFixedRate takes them: the first
     * abbreviated dump comes 1000 ms after the start, then one every 10000 ms, e.g. at 1 s, 11 s
     * and 21 s after startTimer for as long as the timer lives.
     */
    private static final long TIMER_DELAY = 1000;
    private static final long TIMER_PERIOD = 10000;

    // default is DISABLED, as we won't enable it unless we're at the right debug level
    private boolean _requestEnablePeriodicLogging = false;
    /**
     * True from onCallEstablished until onCallTerminated, and written only through setCallActive;
     * startCallStatLogging needs it together with the reporting request before it starts the
     * timer.
     */
    private boolean _callActive = false;

    /**
     * Caller number, called number and call id of the most recently established call, written by
     * setCallInfo on the event thread and read by LoggingTask on the timer thread at every tick;
     * they are not cleared when the call ends.
     */
    private String _callerNumber = "";
    private String _calledNumber = "";
    private String _callId = "";
    /**
     * Non-null exactly while a dump schedule exists: startTimer creates it only when null, and
     * stopTimer cancels it and sets it back to null.
     */
    private Timer _timer = null;

    /**
     * Obtained in init; while it is null both audio refresh methods log an error and leave the
     * statistics untouched.
     */
    private MediaTermination _mediaTerm = null;

    /**
     * Supplies local and remote addresses and ports in getMediaInfo; after clearPhoneProvider the
     * audio stats are still filled from the counters but carry no address data.
     */
    protected SoftPhoneProviderImpl _phoneProvider;
    /**
     * Source of the CallConversationManager for the two-argument stats getters, so it must be set
     * before any of them runs, the periodic task included.
     */
    protected PhoneServiceCoreImpl _phoneService;

    /**
     * Asked in refreshVideoCallStats for its initialized state and for current stream information
     * by stream id.
     */
    private VideoServiceCore videoService;

    // Constructor
    public CallStatsSubService()
    {
        LOGGER.debug("default constructor");
    }

    /**
     * Fetches the media-termination instance only when the field is still null, so repeated init
     * calls keep the same instance; a null result is logged and the audio refresh methods then
     * skip their work.
     */
    public void init()
    {
        LOGGER.trace("Entering init");

        // get a reference to the
        // media termination library instance
        if (null == _mediaTerm)
        {
            _mediaTerm = MediaTermination.getInstance(TRACE_DIR);
            if (null == _mediaTerm)
            {
                LOGGER.error("Media termination library instance was null!");
            }
        }

    }

    /**
     * Cancels any running dump timer; the reporting and call-active flags keep their values.
     */
    public void destroy()
    {
        LOGGER.trace("Entering destroy");
        stopCallStatLogging();
    }

    public void setPhoneProvider(SoftPhoneProviderImpl provider)
    {
        LOGGER.debug("Setting softphone provider in CallStatsSubService.");
        this._phoneProvider = provider;
    }

    public void setPhoneService(PhoneServiceCoreImpl phoneSvc)
    {
        this._phoneService = phoneSvc;
    }

    /**
     * Once cleared, getMediaInfo returns null, so audio stats carry no addresses or ports.
     */
    public void clearPhoneProvider()
    {
        LOGGER.debug("Clearing softphone provider in CallStatsSubService.");
        this._phoneProvider = null;
    }

    public void setVideoService(VideoServiceCore videoService)
    {
        this.videoService = videoService;
    }

    public VideoServiceCore getVideoService()
    {
        return videoService;
    }



    /**
     * Records the request to report periodically and tries to start the timer; when no call is
     * active the request stays set and a later setCallActive(true) starts the timer. Enabling
     * again while already requested only logs a warning. Synchronized with disableReporting so the
     * flag and the timer change together.
     */
    public synchronized void enableReporting()
    {
        LOGGER.debug("Entering enableReporting");

        if (_requestEnablePeriodicLogging)
        {
            LOGGER.warn("call stats reporting already enabled");
        }
        else
        {
            // The flag must be set before startCallStatLogging, which reads it.
            _requestEnablePeriodicLogging = true;
            if (!startCallStatLogging())
            {
                LOGGER.info("No calls active at the moment, periodic call stat reporting paused");
            }
        }
    }

    /**
     * Stops the timer only when reporting had been requested, then clears the request so a later
     * call start will not start the timer.
     */
    public synchronized void disableReporting()
    {
        LOGGER.debug("Entering disableReporting");

        if (_requestEnablePeriodicLogging)
        {
            LOGGER.debug("attempting to stop call stat log timer");
            stopCallStatLogging();
        }
        // Cleared after the stop, so the flag reads false whether or not a timer was running.
        _requestEnablePeriodicLogging = false;
    }

    /**
     * Parses the call id as a decimal int, e.g. "42" becomes 42, before asking the provider; a
     * non-numeric id makes the Integer constructor throw NumberFormatException. Returns null while
     * no provider is set or when the provider returns null for that id.
     */
    public AudioMediaConnectionInfo getMediaInfo(String callIdStr)
    {
        int convertedCallId = new Integer(callIdStr).intValue();
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("convertedCallId = " + convertedCallId);
        }
        AudioMediaConnectionInfo mediaInfo = null;
        if (_phoneProvider != null)
        {
            mediaInfo = _phoneProvider.getMediaConnectionInfo(convertedCallId);
        }
        return mediaInfo;
    }

    /**
     * Fills a new AudioCallStatisticsCore from the native counter array for channel 0 and from the
     * provider's media addresses, then attaches it to callStats, replacing any audio stats it
     * held. Returns without changing callStats when callStats or the media termination is null or
     * the counter read does not report success.
     */
    protected void refreshAudioCallStats(String callIdStr, CallStatisticsCore callStats)
    {
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("Entering refreshAudioCallStats, callIdStr = " + callIdStr);
        }

        if (null == callStats)
        {
            LOGGER.warn("No call stats object found!  Invalid invocation! Not looking up call stats!");
            return;
        }

        if (null == _mediaTerm)
        {
            LOGGER.error("media term was null!");
            return;
        }

        // jni call for audio codec stats
        int channel = 0;
        // peg slots read below go up to index 77
        final int[] pegs = new int[78];
        // mtGetPegs writes the counters into the supplied array; every index read below, from 1 up
        // to 77, has to fall inside its 78 slots, so reading a higher index means enlarging the
        // array.
        MediaTerminationStatus mtStatus = _mediaTerm.mtGetPegs(channel, pegs);

        // Any status other than MT_STATUS_OK ends the refresh before a stats object is built, so
        // callStats keeps whatever audio stats it had.
        if (mtStatus != MediaTerminationStatus.MT_STATUS_OK)
        {
            LOGGER.warn("media termination get call stat pegs failed!  rc = " + mtStatus);
            return;
        }

        if (null == pegs)
        {
            LOGGER.warn("call stat pegs were null!");
            return;
        }

        // fill-in audio call stat with send/recv codec/bitrates, etc

        // send codec [27]
        final int sendCodec = pegs[27];
        // recv codec [28]
        final int recvCodec = pegs[28];
        // send bitrate [56]
        final int sendBitRate = pegs[56];
        // receive bitrate [57]
        final int recvBitRate = pegs[57];
        // total packets sent [2]
        final int totalPacketsSent = pegs[2];
        // total packets receive [1]
        final int totalPacketsReceived = pegs[1];
        // total bytes sent [33]
        final int totalBytesSent = pegs[33];
        // total bytes received [34]
        final int totalBytesReceived = pegs[34];

        // fractionLost [74]
        final int fractionLost = pegs[74];
        // extendedMax [75]
        final int extendedMax = pegs[75];
        // jitter [76]
        final int jitter = pegs[76];
        // roundtriptime [77]
        final int roundtriptime = pegs[77];

        // cumulative packets lost [6]
        final long cumulativePacketsLost = pegs[6];

        // average jitter [3]
        final long averageJitter = pegs[3];

        // max jitter [4]
        final long maxJitter = pegs[4];

        // discarded packets [5]
        final long discardedPackets = pegs[5];

        // diffserv dscp value [73]
        final int dscpValue = pegs[73];

        // Values sit in locals first so the trace output and the setters below use the same
        // numbers.
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("send Codec = " + sendCodec);
            LOGGER.trace("recv Codec = " + recvCodec);

            LOGGER.trace("send bitrate = " + sendBitRate);
            LOGGER.trace("recv bitrate = " + recvBitRate);

            LOGGER.trace("total packets sent = " + totalPacketsSent);
            LOGGER.trace("total packets received = " + totalPacketsReceived);
            LOGGER.trace("total bytes sent = " + totalBytesSent);
            LOGGER.trace("total bytes received = " + totalBytesReceived);

            LOGGER.trace("fractional lost = " + fractionLost);
            LOGGER.trace("extended Max = " + extendedMax);
            LOGGER.trace("jitter = " + jitter);
            LOGGER.trace("rtt = " + roundtriptime);

            LOGGER.trace("cumulative packets lost = " + cumulativePacketsLost);
            LOGGER.trace("average jitter = " + averageJitter);

            LOGGER.trace("max jitter = " + maxJitter);
            LOGGER.trace("discarded packets = " + discardedPackets);

            LOGGER.trace("dscp value = " + dscpValue);
        }

        // A new object on every refresh, so no value from an earlier report carries over into this
        // one.
        AudioCallStatisticsCore audioStats = new AudioCallStatisticsCore();
        // set details of audio stats from collected information

        audioStats.setSendCodec(sendCodec);
        audioStats.setRecvCodec(recvCodec);
        audioStats.setSendBitRate(sendBitRate);
        audioStats.setRecvBitRate(recvBitRate);
        audioStats.setAverageJitter(averageJitter);
        audioStats.setMaxJitter(maxJitter);
        audioStats.setDiscardedPackets(discardedPackets);
        audioStats.setFractionLost(fractionLost);
        audioStats.setCumulativePacketsLost(cumulativePacketsLost);
        audioStats.setExtendedMax(extendedMax);
        audioStats.setJitter(jitter);
        audioStats.setRtt(roundtriptime);

        audioStats.setTotalBytesSent(totalBytesSent);
        audioStats.setTotalPacketsSent(totalPacketsSent);
        audioStats.setTotalBytesReceived(totalBytesReceived);
        audioStats.setTotalPacketsReceived(totalPacketsReceived);
        audioStats.setSendDSCPValue(dscpValue);

        // check for media info and assign as available
        AudioMediaConnectionInfo mediaInfo = getMediaInfo(callIdStr);
        // Missing media info drops only the address and port fields; the counter values set above
        // are still attached.
        if (null == mediaInfo)
        {
            LOGGER.warn("media info was null!  callIdStr = " + callIdStr);
        }
        else
        {
            if (LOGGER.isTraceEnabled())
            {
                LOGGER.trace("mediaInfo = " + mediaInfo.toString());
            }

            audioStats.setSourceIPAddr(mediaInfo.getLocalIpAddress());
            audioStats.setSourcePort(mediaInfo.getLocalPort());
            audioStats.setDestinationIPAddr(mediaInfo.getRemoteIpAddress());
            audioStats.setDestinationPort(mediaInfo.getRemotePort());
        }

        // Attached last, and every early return above comes before the object is built, so
        // callStats never receives a partly filled audio object from this method.
        callStats.setAudioStats(audioStats);
    }

    // Provides the audio noise level values
    protected void setNoise(AudioCallStatisticsCore audioStats, AudioLevel noiseMetrics)
    {
        // A null metrics object leaves any noise levels already on audioStats in place.
        if (null == noiseMetrics)
        {
            LOGGER.warn("Noise metrics instance was null!");
            return;
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Noise metrics: tx=" + noiseMetrics.getTransmitLevel() + ", rx=" + noiseMetrics.getReceiveLevel());
        }

        // The native levels are copied field by field into a new core object, which is what
        // audioStats holds.
        AudioLevelMetricCore noiseCore = new AudioLevelMetricCore();

        noiseCore.setReceiveLevel(noiseMetrics.getReceiveLevel());
        noiseCore.setTransmitLevel(noiseMetrics.getTransmitLevel());

        audioStats.setNoiseLevels(noiseCore);
    }

    // Provides the audio speech level values
    protected void setSpeech(AudioCallStatisticsCore audioStats, AudioLevel speechMetrics)
    {
        // A null metrics object leaves any speech levels already on audioStats in place.
        if (null == speechMetrics)
        {
            LOGGER.warn("Speech metrics instance was null!");
            return;
        }
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Speech metrics: tx=" + speechMetrics.getTransmitLevel() + ", rx=" + speechMetrics.getReceiveLevel());
        }

        AudioLevelMetricCore speechCore = new AudioLevelMetricCore();

        speechCore.setReceiveLevel(speechMetrics.getReceiveLevel());
        speechCore.setTransmitLevel(speechMetrics.getTransmitLevel());

        audioStats.setSpeechLevels(speechCore);
    }

    // Provides the audio echo metrics values
    protected void setEcho(AudioCallStatisticsCore audioStats, AudioEchoMetric echoMetrics)
    {
        // A null metrics object leaves any echo metrics already on audioStats in place.
        if (null == echoMetrics)
        {
            LOGGER.warn("Echo metrics instance was null!");
            return;
        }

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Echo metrics: " + echoMetrics.getErl() + ", " + echoMetrics.getErle() + ", " + echoMetrics.getRerl() + ", "
                    + echoMetrics.getAnlp());
        }

        // All four echo values are copied into a new core object before it is attached.
        AudioEchoMetricCore echoCore = new AudioEchoMetricCore();

        echoCore.setErl(echoMetrics.getErl());
        echoCore.setErle(echoMetrics.getErle());
        echoCore.setRerl(echoMetrics.getRerl());
        echoCore.setAnlp(echoMetrics.getAnlp());

        audioStats.setEchoMetrics(echoCore);
    }

    /**
     * Adds noise, speech and echo readings from the native audio settings to the audio stats that
     * refreshAudioCallStats attached, so it must run after that method. Each group is read in its
     * own try, so an AudioSettingException loses only that one group.
     */
    protected void refreshAudioDiagnostics(String callIdStr, CallStatisticsCore callStats)
    {
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("Entering refreshAudioDiagnostics, callIdStr = " + callIdStr);
        }

        if (null == callStats)
        {
            LOGGER.warn("No call stats object found!  Invalid invocation! Not looking up call stats!");
            return;
        }

        // On a new CallStatisticsCore whose counter read failed, nothing was attached, so this is
        // null and diagnostics are skipped.
        AudioCallStatisticsCore audioStats = callStats.getAudioStats();
        if (null == audioStats)
        {
            LOGGER.warn("No Audio call stats object found!  Audio call stats will not be available!");
            return;
        }

        if (null == _mediaTerm)
        {
            LOGGER.error("media term was null!");
            return;
        }

        final AudioSettings nativeAudioSettings = _mediaTerm.getAudioSettings();

        if (null == nativeAudioSettings)
        {
            LOGGER.error("native audio settings was null!");
            return;
        }

        // noise metrics
        try
        {
            // A failure here is caught below and speech and echo are still read.
            final AudioLevel noiseMetrics = nativeAudioSettings.mtGetNoiseMetrics();
            setNoise(audioStats, noiseMetrics);
        }
        catch (AudioSettingException ex)
        {
            LOGGER.warn("Failed retrieving NOISE metrics!", ex);
        }

        // speech metrics
        try
        {
            final AudioLevel speechMetrics = nativeAudioSettings.mtGetSpeechMetrics();
            setSpeech(audioStats, speechMetrics);
        }
        catch (AudioSettingException ex)
        {
            LOGGER.warn("Failed retrieving SPEECH metrics!", ex);
        }

        // echo metrics
        try
        {
            final AudioEchoMetric echoMetrics = nativeAudioSettings.mtGetEchoMetrics();
            setEcho(audioStats, echoMetrics);
        }
        catch (AudioSettingException ex)
        {
            LOGGER.warn("Failed retrieving ECHO metrics!", ex);
        }
    }

    // This method will retrieve information related to the video stats and put them in a VideoStats object.
    protected void refreshVideoCallStats(String callIdStr, CallConversationManager convMgr, CallStatisticsCore callStats)
    {
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("Entering refreshVideoCallStats, callIdStr = " + callIdStr);
        }

        if (null == convMgr)
        {
            LOGGER.warn("No Call Conversation Manager found!  Invalid invocation! Not looking up call stats!");
            return;
        }

        if (null == callStats)
        {
            LOGGER.warn("No call stats object found!  Invalid invocation! Not looking up call stats!");
            return;
        }

        // Returns without touching callStats when the video service is not initialized, so earlier
        // video stats on callStats stay as they were.
        if (!videoService.isInitialized())
        {
            LOGGER.warn("Video service not initialized - skipping video stats collection.");
            return;
        }

        /* Fetch all calls and find the call for which call stats has been requested */
        Call connectedCall = null;
        // Only CONNECTED calls are compared, ignoring case; the first match ends the loop and each
        // connected call with another id is logged as a mismatch. Held or other calls are skipped
        // silently, so a held call never yields video stats.
        boolean callIdMatchFound = false;
        for (Call eachCall : convMgr.getAllCalls())
        {
            final CallInfo callInfo = eachCall.getCallInfo();
            if (callInfo.getCallState() != CallState.CONNECTED)
            {
                continue;
            }

            final String connectedCallId = eachCall.getCallId();

            if (callIdStr.equalsIgnoreCase(connectedCallId))
            {

                if (LOGGER.isTraceEnabled())
                {
                    LOGGER.trace("callids match for video stats lookup!  callIdStr = " + callIdStr);
                }

                callIdMatchFound = true;
                connectedCall = eachCall;
                break;
            }
            else
            {
                LOGGER.warn("callids did NOT match for video stats lookup!  callIdStr = " + callIdStr + ", connectedCallId = "
                        + connectedCallId);
            }
        }

        // Stays null unless a matching call with usable stream info is found, and is set on
        // callStats even when null, which clears earlier video stats; e.g. with no connected call
        // whose id is "7", setVideoStats(null) runs.
        VideoCallStatisticsCore videoStats = null;
        if (callIdMatchFound && null != connectedCall)
        {
            VideoStreamInfoCore videoStreamInfo = connectedCall.getVideoStreamInfo();

            // This return is the one path after the call search that leaves the video stats on
            // callStats unchanged.
            if (null == videoStreamInfo)
            {
                LOGGER.info("no video stream info for call " + connectedCall.getCallId());
                return;
            }
            else
            {
                // The call's stream id is used to fetch current info from the video service; if
                // that lookup throws, videoStreamInfo still holds the call's own info and stats
                // are built from it, while a null result from the service skips building.
                final int streamId = videoStreamInfo.getStreamId();
                try
                {
                    videoStreamInfo = videoService.getStreamInfo(ClientID.PHONE_SERVICE_CLIENTID, streamId);
                }
                catch(VideoCoreInvalidStreamIdException isid)
                {
                    LOGGER.info("Caught exception while getting video stream info: " + isid.getMessage());
                }
                catch (Exception e)
                {
                    LOGGER.warn("Caught exception while getting video stream info: ", e);
                }

                // guard against no video stream info available
                if (null != videoStreamInfo)
                {
                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("found video stream info from connected call!  extracting receive and transmit connection info...");
                    }

                    StreamConnectionInfoCore recvInfo = videoStreamInfo.getReceiveStreamConnectionInfo();
                    StreamConnectionInfoCore tranInfo = videoStreamInfo.getTransmitStreamConnectionInfo();
                    StreamConnectionStatsCore receiveStreamConnectionStats = videoStreamInfo.getReceiveStreamConnectionStats();
                    StreamConnectionStatsCore transmitStreamConnectionStats = videoStreamInfo.getTransmitStreamConnectionStats();

                    // Receive and transmit sides are built separately; a side gets bitrate and
                    // frame rate only when its connection stats exist, otherwise it carries only
                    // the connection info.
                    videoStats = new VideoCallStatisticsCore();
                    VideoStatsStreamInfoCore rcvVideoStreamInfoCore = new VideoStatsStreamInfoCore(recvInfo);
                    VideoStatsStreamInfoCore transVideoStreamInfoCore = new VideoStatsStreamInfoCore(tranInfo);
                    if (receiveStreamConnectionStats != null)
                    {
                        rcvVideoStreamInfoCore.setCodecBitrate(receiveStreamConnectionStats.getBitRate());
                        rcvVideoStreamInfoCore.setCodecFramerate(receiveStreamConnectionStats.getFrameRate());
                    }
                    if (transmitStreamConnectionStats != null)
                    {
                        transVideoStreamInfoCore.setCodecBitrate(transmitStreamConnectionStats.getBitRate());
                        transVideoStreamInfoCore.setCodecFramerate(transmitStreamConnectionStats.getFrameRate());
                    }
                    
                    videoStats.setReceiveInfo(rcvVideoStreamInfoCore);
                    videoStats.setTransmitInfo(transVideoStreamInfoCore);

                    StreamConnectionStatsCore recvStats, transStats;
                    recvStats = videoStreamInfo.getReceiveStreamConnectionStats();
                    transStats = videoStreamInfo.getTransmitStreamConnectionStats();

                    // Transmit stats give sent delta and key frames and zero-encode frames;
                    // receive stats give received counts plus zero- and error-decode frames; a
                    // missing side leaves its fields as the new object holds them.
                    VideoStatsFrameInfoCore frameStats = new VideoStatsFrameInfoCore();
                    if (transStats != null)
                    {
                        frameStats.setSentDeltaFrames(transStats.getDeltaFrames());
                        frameStats.setSentKeyFrames(transStats.getKeyFrames());
                        frameStats.setZeroEncodeFrames(transStats.getZeroCodeFrames());
                    }
                    if (recvStats != null)
                    {
                        frameStats.setReceivedDeltaFrames(recvStats.getDeltaFrames());
                        frameStats.setReceivedKeyFrames(recvStats.getKeyFrames());
                        frameStats.setZeroDecodeFrames(recvStats.getZeroCodeFrames());
                        frameStats.setErrorDecodeFrames(recvStats.getErrorCodeFrames());
                    }
                    videoStats.setFrameinfo(frameStats);

                    // Same split for RTCP: bytes, packets and round-trip time come from the
                    // transmit side, while loss, extended max and jitter come from the receive
                    // side.
                    RTCPStatisticInfoCore rtcpStats = new RTCPStatisticInfoCore();
                    if (transStats != null)
                    {
                        rtcpStats.setBytesSent(transStats.getBytes());
                        rtcpStats.setPacketsSent(transStats.getPackets());
                        rtcpStats.setRtt(transStats.getRtt());
                    }
                    if (recvStats != null)
                    {
                        rtcpStats.setBytesReceived(recvStats.getBytes());
                        rtcpStats.setPacketsbReceived(recvStats.getPackets());
                        rtcpStats.setFractionLost(recvStats.getFractionLost());
                        rtcpStats.setCumulativeLost(recvStats.getCumulativeLost());
                        rtcpStats.setExtMax(recvStats.getExtMax());
                        rtcpStats.setJitter(recvStats.getJitter());
                    }
                    videoStats.setRtcpStats(rtcpStats);

                    if (LOGGER.isDebugEnabled())
                    {
                        LOGGER.debug("Video Stats: " + videoStats);
                    }
                }
            }
        }
        callStats.setVideoStats(videoStats);

    }

    /**
     * Passes when at least one conversation is held or connected, e.g. a count of 0 fails and 1 or
     * more passes; the non-passive count is only traced. A null manager also fails.
     */
    private boolean validCallStatus(CallConversationManager convMgr)
    {
        if (null == convMgr)
        {
            LOGGER.warn("No Call Conversation Manager found!  Invalid invocation! Not looking up call stats!");
            return false;
        }

        // check the call state
        final int heldOrConnectedCalls = convMgr.getNumberOfHeldOrConnectedConversations();
        final int nonPassiveCalls = convMgr.getNumberOfNonPassiveConversations();

        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("Number of held/connected calls is " + heldOrConnectedCalls);
            LOGGER.trace("Number of nonPassive calls is " + nonPassiveCalls);
        }

        // CHECK for 0 HELD/Connected calls
        if (heldOrConnectedCalls == 0)
        {
            LOGGER.info("No held/active calls!  So, ignoring get call statistics request!");
            return false;
        }

        return true;
    }

    /**
     * extracts the audio call stats
     * 
     * @param callIdStr
     * @param avCallStats
     *            (input is empty CallStatisticsCoreObject we'll fill in the details from the available information)
     * @return the filled-in avCallStats
     * @throws CoreException
     */
    public CallStatisticsCore getAudioCallStats(String callIdStr, CallStatisticsCore avCallStats) throws CoreException
    {
        LOGGER.debug("Entering getAudioCallStats: callIdStr = " + callIdStr);

        // get the call conversation mgr
        final CallConversationManager convMgr = _phoneService.getCallConversationManager();
        // On failure the timer is stopped before throwing, so a timer still running after the last
        // call ends stops itself on its next tick; the call-active and reporting flags stay set.
        if (!validCallStatus(convMgr))
        {
            LOGGER.warn("Invalid call status for getAudioCallStats!");
            stopCallStatLogging();
            throw new CallStatisticsInvalidCallStateException("invalid call state for getting audio call stats!");
        }

        // get audio call stats
        refreshAudioCallStats(callIdStr, avCallStats);

        // get audio diagnostic information
        refreshAudioDiagnostics(callIdStr, avCallStats);

        // Returns the same object it was given, filled in place; failures inside the refresh
        // methods are only logged, so the result can lack audio stats or diagnostics without any
        // exception.
        return avCallStats;
    }

    /**
     * extracts the video call stats into the given object
     * 
     * @param callIdStr
     * @param avCallStats
     * @return the filled-in avCallStats
     * @throws CoreException
     */
    public CallStatisticsCore getVideoCallStats(String callIdStr, CallStatisticsCore avCallStats) throws CoreException
    {
        LOGGER.debug("Entering getVideoCallStats: callIdStr = " + callIdStr);

        // get the call conversation mgr
        final CallConversationManager convMgr = _phoneService.getCallConversationManager();
        // Same check and timer stop as getAudioCallStats, so a dump that asks for audio and then
        // video validates twice.
        if (!validCallStatus(convMgr))
        {
            LOGGER.warn("Invalid call status for getVideoCallStats!");
            stopCallStatLogging();
            throw new CallStatisticsInvalidCallStateException("invalid call state for getting video call stats!");
        }

        // The call search uses the manager from the phone service, and the given object is filled
        // in place and returned.
        refreshVideoCallStats(callIdStr, convMgr, avCallStats);
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace(avCallStats.toString());
        }
        return avCallStats;
    }

    /**
     * Maps a conversation id string to a call id through the given manager, then delegates to the
     * call-id overload, which validates again with the phone service's own manager. This first
     * check throws without stopping the timer. A null conversation id returns null before any
     * check.
     */
    public CallStatisticsCore getAudioCallStats(String conversationId, CallConversationManager convMgr, CallStatisticsCore avCallStats) throws CoreException
    {
        LOGGER.debug("Entering getAudioCallStats: conversationId = " + conversationId);

        if (null == conversationId)
        {
            return null;
        }

        // parse out conversation ID
        final ConversationId convId = ConversationId.parseConversationId(conversationId);

        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("parsed convId = " + convId);
        }

        if (!validCallStatus(convMgr))
        {
            LOGGER.warn("Invalid call status for getCallStats!");
            throw new CallStatisticsInvalidCallStateException("invalid call state for getting audio call stats!");
        }

        // The call id found here reaches getMediaInfo, which parses it as an int.
        final String callIdStr = convMgr.getCallId(convId);
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("callConversationMgr lookup of conversation id resulted in callIdStr = " + callIdStr);
        }

        return getAudioCallStats(callIdStr, avCallStats);
    }

    /**
     * Video counterpart of the overload above, with the same null, validation and delegation
     * behavior.
     */
    public CallStatisticsCore getVideoCallStats(String conversationId, CallConversationManager convMgr, CallStatisticsCore avCallStats) throws CoreException
    {
        LOGGER.debug("Entering getVideoCallStats: conversationId = " + conversationId);

        if (null == conversationId)
        {
            return null;
        }

        // parse out conversation ID
        final ConversationId convId = ConversationId.parseConversationId(conversationId);

        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("parsed convId = " + convId);
        }

        if (!validCallStatus(convMgr))
        {
            LOGGER.warn("Invalid call status for getVideoCallStats!");
            throw new CallStatisticsInvalidCallStateException("invalid call state for getting audio video stats!");
        }

        final String callIdStr = convMgr.getCallId(convId);
        if (LOGGER.isTraceEnabled())
        {
            LOGGER.trace("callConversationMgr lookup of conversation id resulted in callIdStr = " + callIdStr);
        }

        return getVideoCallStats(callIdStr, avCallStats);
    }

    /**
     * Called only from onCallEstablished, storing the values the periodic task reports with.
     */
    private void setCallInfo(String callIdStr, String ourNumber, String destNumber)
    {
        _callerNumber = ourNumber;
        _calledNumber = destNumber;
        _callId = callIdStr;
    }

    private String getCallerNumber()
    {
        return _callerNumber;
    }

    private String getCalledNumber()
    {
        return _calledNumber;
    }

    private String getCallId()
    {
        return _callId;
    }

    /**
     * The flag is updated before the start or stop because startCallStatLogging reads it: true
     * starts the timer only when reporting is also requested, false always cancels it.
     */
    private void setCallActive(boolean active)
    {
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("setCallActive active=" + active);
        }
        _callActive = active;

        if (_callActive)
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("attempting to START call stat logging...");
            }
            if (!startCallStatLogging())
            {
                LOGGER.info("Debug level not set low enough for call stat logging");
            }
        }
        else
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("attempting to STOP call stat logging...");
            }
            stopCallStatLogging();
        }
    }

    /**
     * Each tick reads the stored call id and numbers when it runs, so it reports on whichever call
     * was established last.
     */
    private class LoggingTask extends TimerTask
    {
        @Override
        public void run()
        {
            dumpAbbrevAudioCallStats(getCallId(), getCallerNumber(), getCalledNumber());
        }
    }

    /**
     * A start while a timer exists is ignored, so repeated call starts or enable requests never
     * create a second schedule.
     */
    private void startTimer()
    {
        LOGGER.debug("Entering startTimer");

        if (_timer == null)
        {
            _timer = new Timer();
            _timer.scheduleAtFixedRate(new LoggingTask(), TIMER_DELAY, TIMER_PERIOD);
        }
        else
        {
            LOGGER.debug("call stat timer already started...skipping redundant start request.");
        }
    }

    /**
     * The field is set to null in every case because a cancelled Timer cannot be scheduled again;
     * the next startTimer then creates a new one.
     */
    private void stopTimer()
    {
        LOGGER.debug("Entering stopTimer");

        if (null != _timer)
        {
            LOGGER.debug("canceling timer");

            _timer.cancel();
        }
        else
        {
            LOGGER.debug("timer was null!  nothing to cancel!");
        }
        _timer = null;
    }

    /**
     * Returns true when both flags allow logging, whether the timer was just started or already
     * running, and false otherwise after logging both flag values.
     */
    private boolean startCallStatLogging()
    {
        if (_callActive && _requestEnablePeriodicLogging)
        {
            LOGGER.debug("attempting to start call stat log timer");
            startTimer();
            return true;
        }
        LOGGER.info("did not start call stat log timer: callsActive=" + _callActive + ", requestEnable=" + _requestEnablePeriodicLogging);
        return false;
    }

    /**
     * Always returns true; callers use it only for cancelling the timer.
     */
    private boolean stopCallStatLogging()
    {
        LOGGER.debug("stopCallStatLogging");

        stopTimer();

        return true;
    }

    /**
     * Runs on the timer thread each period: builds new stats, fills audio then video, and logs the
     * abbreviated form, and does nothing unless info logging is on. An invalid call state is
     * caught and logged, and the getter that threw has already stopped the timer.
     */
    private void dumpAbbrevAudioCallStats(String callId, String fromNumber, String toNumber)
    {
        // check first to see if info log level enabled
        if (LOGGER.isInfoEnabled())
        {
            // throws exception (CallStatisticsInvalidCallStateException) when no active/held calls
            // otherwise returning CallStatisticsCore object
            try
            {
                // initialize the std object
                CallStatisticsCore callStatData = new CallStatisticsCore();
                // populate audio stats data into std object
                callStatData = getAudioCallStats(callId, callStatData);

                // Video is requested only after audio returned; an exception from audio skips
                // video and the log line.
                callStatData = getVideoCallStats(callId, callStatData);
                if (null == callStatData)
                {
                    LOGGER.warn("Call stats returned was null!");
                }
                else
                {
                    // finally we have valid call stats data
                    LOGGER.info(callStatData.abbreviatedDump(callId, fromNumber, toNumber));
                }
            }
            catch (CallStatisticsInvalidCallStateException invalidCallStateEx)
            {
                LOGGER.warn("invalid call state to retrieve call stats");
            }
            catch (CoreException ex)
            {
                LOGGER.warn("Failed to get call stats! Error msg=" + ex.getMessage());
            }
        }
    }

    /**
     * Same steps as dumpAbbrevAudioCallStats but logs the full formatted dump; called from the
     * call-established and call-terminated events.
     */
    private void dumpFullAudioCallStats(String callId, String fromNumber, String toNumber)
    {
        // check first to see if info log level enabled
        if (LOGGER.isInfoEnabled())
        {
            // throws exception (CallStatisticsInvalidCallStateException) when no active/held calls
            // otherwise returning CallStatisticsCore object
            try
            {
                // initialize the std object
                CallStatisticsCore callStatData = new CallStatisticsCore();
                // populate audio stats data into std object
                callStatData = getAudioCallStats(callId, callStatData);

                callStatData = getVideoCallStats(callId, callStatData);

                if (null == callStatData)
                {
                    LOGGER.warn("Call stats returned was null!");
                }
                else
                {
                    // finally we have valid call stats data
                    LOGGER.info(callStatData.fullFormattedDump(callId, fromNumber, toNumber));
                }
            }
            catch (CallStatisticsInvalidCallStateException invalidCallStateEx)
            {
                LOGGER.warn("invalid call state to retrieve call stats");
            }
            catch (CoreException ex)
            {
                LOGGER.warn("Failed to get call stats! Error msg=" + ex.getMessage());
            }
        }
    }

    /**
     * DEFAULT and REDUCED disable periodic reporting and VERBOSE enables it; any other level
     * throws LogLevelCoreException back to the notifier.
     */
    @Override
    public void onLogLevelChange(LogLevelCore level)
    {
        LOGGER.debug("Entering onLogLevelChange");

        switch (level)
        {
            case DEFAULT:
            case REDUCED:
                disableReporting();
                break;
            case VERBOSE:
                enableReporting();
                break;
            default:
                throw new LogLevelCoreException(CoreExceptionErrorCode.InvalidLogLevel,
                        "Unexpected log level: " + level.name());
        }

    }

    @Override
    public void onCallInitiated(CallInfo info)
    {
        // we just want to know when established and terminated for call stat report
    }

    @Override
    public void onCallOffered(CallInfo info)
    {
        // we just want to know when established and terminated for call stat report
    }

    @Override
    public void onCallEstablished(CallInfo info)
    {
        // need to grab caller id and called number here so we can later reference inside this class

        final String fromNumber = info.getCallingPartyNumber();
        // The call details are stored before the dump and before the call is marked active, so a
        // timer started by setCallActive already sees this call's id and numbers; the full dump
        // runs first, and the first periodic dump follows 1000 ms after the start.
        final String toNumber = info.getCalledPartyNumber();
        final String callId = info.getCallid();

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("callId=" + callId + ", fromNumber=" + fromNumber + ", toNumber=" + toNumber);
        }

        setCallInfo(callId, fromNumber, toNumber);

        dumpFullAudioCallStats(callId, fromNumber, toNumber);

        setCallActive(true);

    }

    /**
     * Dumps the final full stats, then marks no call active, which cancels the timer. If the
     * manager already reports zero held or connected conversations, the dump only logs an
     * invalid-state warning.
     */
    @Override
    public void onCallTerminated(CallInfo info)
    {
        final String fromNumber = info.getCallingPartyNumber();
        final String toNumber = info.getCalledPartyNumber();
        final String callId = info.getCallid();

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("callId=" + callId + ", fromNumber=" + fromNumber + ", toNumber=" + toNumber);
        }

        // The stored call fields keep the ended call's values until the next established call
        // overwrites them.
        dumpFullAudioCallStats(callId, fromNumber, toNumber);

        setCallActive(false);

    }

    @Override
    public void onCallHeld(CallInfo info)
    {
        // not using these for now
    }
}
