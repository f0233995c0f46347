/*
 * Exposes video control to SOAP clients by turning string client ids and SOAP enums or beans into
 * core types, handing the work to the injected VideoServiceCore, and mapping core results back
 * into SOAP beans. Each operation has the same shape: log the request, call the core inside a try,
 * and turn any CoreException, RuntimeException or Error into that operation's own SOAP exception
 * carrying a SOAP Error built by BaseConversions. The core reference is the only state the
 * operations share, and it must be set through the setter before any request arrives. init,
 * subscribe and initialize also bracket their work with TimeTracker start and end markers.
 * getStreamInfo does most of the real work, merging render data, per-direction connection data and
 * live statistics into one VideoStreamInfo.
 */
package com.cisco.uc.core.adapter.service.soap.v2.video;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.video.VideoServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.StreamConnectionStatsCore;
import com.cisco.uc.core.common.video.StreamRenderInfoCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.VideoFrameInfo;
import com.cisco.uc.soap.v2.base.VideoStreamConnectionInfo;
import com.cisco.uc.soap.v2.video.service.AttemptVideoWithHandsetCallsException;
import com.cisco.uc.soap.v2.video.service.CloneStreamException;
import com.cisco.uc.soap.v2.video.service.DisableVideoException;
import com.cisco.uc.soap.v2.video.service.EnableDynamicThrottlingException;
import com.cisco.uc.soap.v2.video.service.EnableStaticThrottlingException;
import com.cisco.uc.soap.v2.video.service.GetStreamInfoException;
import com.cisco.uc.soap.v2.video.service.GetVideoDeviceListException;
import com.cisco.uc.soap.v2.video.service.InitializeException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllNewCallsException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAllResumedCallsException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnAudioMuteException;
import com.cisco.uc.soap.v2.video.service.MuteVideoOnEscalationException;
import com.cisco.uc.soap.v2.video.service.PauseVideoException;
import com.cisco.uc.soap.v2.video.service.PlayVideoAsStreamException;
import com.cisco.uc.soap.v2.video.service.RecordVideoFromStreamException;
import com.cisco.uc.soap.v2.video.service.RenderVideoException;
import com.cisco.uc.soap.v2.video.service.RenderVideoFullscreenException;
import com.cisco.uc.soap.v2.video.service.SetLowBitRateLevelException;
import com.cisco.uc.soap.v2.video.service.SetThrottleDecodeCapException;
import com.cisco.uc.soap.v2.video.service.SetThrottleEncodeCapException;
import com.cisco.uc.soap.v2.video.service.SetVideoDeviceException;
import com.cisco.uc.soap.v2.video.service.SetVideoEncodeParametersException;
import com.cisco.uc.soap.v2.video.service.ShowVideoSettingsDialogException;
import com.cisco.uc.soap.v2.video.service.SubscribeException;
import com.cisco.uc.soap.v2.video.service.UnsubscribeException;
import com.cisco.uc.soap.v2.video.service.VideoService;
import com.cisco.uc.soap.v2.video.types.FrameSize;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.ShowCommand;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoStreamInfo;
import com.cisco.uc.soap.v2.video.types.VideoStreamRenderInfo;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Subscription bookkeeping and the callback marshaller come from SubscriptionBasedWebService. This
 * class adds the per-operation translation between SOAP types and core types.
 */
public class VideoServiceImpl extends SubscriptionBasedWebService implements VideoService {
    
    /**
     * The category is the fixed name "VideoService" rather than the class name, so log
     * configuration must target that name to filter this class's output.
     */
    private static final Logger logger = Logger.getLogger("VideoService");
    
    /**
     * Every operation reads this reference and none of them checks it for null. If it was never
     * injected, the resulting NullPointerException is caught as a RuntimeException and reaches the
     * client as the operation's SOAP fault.
     */
    private VideoServiceCore videoServiceCore;

    /**
     * Plain accessor for the injected core, so configuration code or tests can read back what was
     * wired.
     */
    public VideoServiceCore getVideoServiceCore() {
        return videoServiceCore;
    }

    /**
     * Setter injection point. Call it before the service starts taking requests, because nothing
     * else in this class assigns the field.
     */
    public void setVideoServiceCore(VideoServiceCore videoServiceCore) {
        this.videoServiceCore = videoServiceCore;
    }

    /**
     * Wraps the inherited initialisation in a start and end marker, so the time logged under
     * VIDEO_SERVICE_INIT covers only the base class setup.
     */
    @Override
    public void init() {
        TimeTracker.logStart(TimeTracker.VIDEO_SERVICE_INIT);
        // The parent's init must run between the two markers, or the recorded duration would not
        // cover the actual start-up work.
        super.init();
        TimeTracker.logEnd(TimeTracker.VIDEO_SERVICE_INIT);
    }
    
    /**
     * A new VideoCallback is built on every call, each wrapping whatever marshaller the base class
     * returns at that moment. Callers therefore should not expect the same instance twice.
     */
    @Override
    public BaseCallback getCallback() {
        // The marshaller is obtained from the base class, so the callback sends events through the
        // same channel that the subscription machinery manages.
        return new VideoCallback(getCallbackMarshaller());
    }

    /**
     * Registers the parsed client with the core for video events. The client id string is parsed
     * twice, once for the log line and once for the core call, so the parse must give equal
     * results both times.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException {
        logger.info("Received subscribe request for Client " + ClientID.parseClientID(clientId));
        try {
            // The start marker is inside the try, so the finally block always pairs it with an end
            // marker, even when the core throws.
            TimeTracker.logStart(TimeTracker.VIDEO_SERVICE_SUBSCRIBE);
            ClientID clientID = ClientID.parseClientID(clientId);
            videoServiceCore.subscribe(clientID);
        } catch (CoreException t) {
            String message = "Problem subscribing to the Video service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SubscribeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        } finally {
            // Runs on success and on every converted failure, so each subscribe attempt produces
            // exactly one end marker.
            TimeTracker.logEnd(TimeTracker.VIDEO_SERVICE_SUBSCRIBE);
        }

    }

    /**
     * Mirror of subscribe that removes the parsed client from the core, with the same three-way
     * fault conversion but without timing markers.
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException  {
        logger.info("Received unsubscribe request for Client " + ClientID.parseClientID(clientId));
        try {
            ClientID clientID = ClientID.parseClientID(clientId);
            videoServiceCore.unsubscribe(clientID);
        } catch (CoreException t) {
            String message = "Problem unsubscribing from the Video service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new UnsubscribeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new UnsubscribeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new UnsubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * The clientId parameter only feeds the error message. The core call receives just the raw
     * stream handle, the window handle and the translated show command.
     */
    @Override
    public void renderVideo(String clientId, int videoStreamHandle, int videoWindowHandle, com.cisco.uc.soap.v2.video.types.ShowCommand showCommand) throws RenderVideoException {
        logger.info("Executing operation renderVideo");
        try {
            // Only two SOAP values are accepted here, even though the core enum has more. For
            // example, SHOW becomes RS_SHOW, while the fullscreen variant is reachable only
            // through renderVideoFullscreen.
            VideoConstants.RenderShowCmd cmd;
            // Switching on a null showCommand throws a NullPointerException before any case is
            // chosen. That exception is then reported through the RuntimeException branch.
            switch (showCommand) {
            case HIDE:
                cmd = VideoConstants.RenderShowCmd.RS_HIDE;
                break;
            case SHOW:
                cmd = VideoConstants.RenderShowCmd.RS_SHOW;
                break;
            // Any enum value added to ShowCommand later ends up here. The exception built here
            // carries no SOAP Error object, unlike the converted faults below.
            default:
                String message = "Unsupported or unrecognized show command (" + showCommand + ").";
                logger.error(message);
                throw new RenderVideoException(message);
            }
            // Both handles are passed through as plain ints with no range checking in this layer,
            // so validating them is left to the core.
            videoServiceCore.renderVideoStream(videoStreamHandle, videoWindowHandle, cmd);
        } catch (CoreException t) {
            // Unlike subscribe, this message prefixes the client id and is also placed in the SOAP
            // exception, so the caller sees the client context as well as the localized core
            // message.
            String message = "Error rendering video for client '" + ClientID.parseClientID(clientId) + "'. ";
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new RenderVideoException(message + t.getLocalizedMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new RenderVideoException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new RenderVideoException(err.getMessage(), soapError);
        }
    }

    /**
     * Fullscreen rendering is selected by screen number and stream id. The client id serves only
     * to identify the caller in the error text.
     */
    @Override
    public void renderVideoFullscreen(String clientId, int screenNumber, int streamId) throws RenderVideoFullscreenException {
        logger.info("Executing operation renderVideoFullscreen");
        try {
            // No show-command translation is needed here, because the core method itself
            // represents the fullscreen mode.
            videoServiceCore.renderVideoFullscreen(screenNumber, streamId);
        } catch (CoreException t) {
            String message = "Error rendering full screen video for client '" + ClientID.parseClientID(clientId) + "'. ";
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new RenderVideoFullscreenException(message + t.getLocalizedMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new RenderVideoFullscreenException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new RenderVideoFullscreenException(err.getMessage(), soapError);
        }
    }

    /**
     * Prepares the core for the parsed client, timed under VIDEO_SERVICE_INITIALIZE. The finally
     * block closes the timing whether initialization succeeds or fails.
     */
    @Override
    public void initialize(String clientId) throws InitializeException {
        try {
            // Starting the marker before the parse means a failed parse is still timed and still
            // closed by the finally block.
            TimeTracker.logStart(TimeTracker.VIDEO_SERVICE_INITIALIZE);
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + "' to initialize the Video Service.");
            ClientID coreClientId = ClientID.parseClientID(clientId);
            videoServiceCore.initialize(coreClientId);
        } catch (CoreException t) {
            String message = "Problem initializing on the Video service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new InitializeException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new InitializeException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new InitializeException(err.getMessage(), soapError);
        } finally {
                TimeTracker.logEnd(TimeTracker.VIDEO_SERVICE_INITIALIZE);
        }
    }

    /**
     * Opens the settings dialog relative to a native parent window at the given pixel offsets. The
     * core receives no client identity; the client id only appears in the debug log.
     */
    @Override 
    public void showVideoSettingsDialog(String clientId, String windowTitle, int parentWindow,
            int offsetLeft, int offsetTop) throws ShowVideoSettingsDialogException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + "' to show video settings dialog.");
            videoServiceCore.showVideoSettingsDialog(windowTitle, parentWindow, offsetLeft, offsetTop);
        } catch (CoreException t) {
            logger.error("Problem showing video settings dialog. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new ShowVideoSettingsDialogException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new ShowVideoSettingsDialogException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new ShowVideoSettingsDialogException(err.getMessage(), soapError);
        }
    }

    /**
     * Maps the single boolean onto two of the core's enable modes. For example, disable=true sends
     * VIDEO_DISABLED and disable=false sends VIDEO_ENABLE_SEND_AND_RECEIVE, so no one-way mode can
     * be chosen through this operation.
     */
    @Override
    public void disableVideo(String clientId, boolean disable) throws DisableVideoException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to " + (disable ? "disable" : "enable") + " video.");
            // The first argument is the fixed value -1 on both branches. Only the mode argument
            // varies with the request.
            videoServiceCore.setVideoEnableMode(-1, (disable ? VideoConstants.VideoEnableMode.VIDEO_DISABLED
                    : VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE));
        } catch (CoreException t) {
            logger.error("Problem enabling/disabling video. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new DisableVideoException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new DisableVideoException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new DisableVideoException(err.getMessage(), soapError);
        }
    }

    /**
     * Forwards the flag directly to the core. Nothing is logged for the request, and the client id
     * is not used on any path, including errors.
     */
    @Override
    public void muteVideoOnAudioMute(String clientId, boolean muteVideoOnAudioMute) throws MuteVideoOnAudioMuteException {
        try {
            videoServiceCore.muteVideoOnAudioMute(muteVideoOnAudioMute);
        } catch (CoreException t) {
            logger.error("Problem setting muteVideoOnAudioMute setting. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new MuteVideoOnAudioMuteException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MuteVideoOnAudioMuteException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MuteVideoOnAudioMuteException(err.getMessage(), soapError);
        }
    }

    /**
     * Unlike most operations, this one passes the raw client id string, not a parsed ClientID. The
     * new stream's id is whatever int the core returns, passed back unchanged.
     */
    @Override
    public int cloneStream(String clientId, int streamId) throws CloneStreamException {
        try {
            return videoServiceCore.cloneStream(clientId, streamId);
        } catch (CoreException t) {
            logger.error("Problem cloning stream. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new CloneStreamException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new CloneStreamException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new CloneStreamException(err.getMessage(), soapError);
        }
    }

    /**
     * The core receives only the pause flag, so this call is not tied to a stream or a client; the
     * client id is used only in the log line.
     */
    @Override
    public void pauseVideo(String clientId, boolean pause) throws PauseVideoException {
         try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to " + (pause ? "pause" : "resume") + " video.");
            videoServiceCore.pauseVideo(pause);
        } catch (CoreException t) {
            logger.error("Problem pausing/resume video. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new PauseVideoException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new PauseVideoException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new PauseVideoException(err.getMessage(), soapError);
        } 
    }

    /**
     * Builds the result list before the try, so on success it holds one SOAP VideoDevice per core
     * device in the core's order. On any failure an exception is thrown and no partial list is
     * returned.
     */
    @Override
    public List<VideoDevice> getVideoDeviceList(String clientId) throws GetVideoDeviceListException {
        // If the core returns an empty list, the loop never runs and an empty list is returned. A
        // null list would fail in the for-each and be reported as GetVideoDeviceListException.
        LinkedList<VideoDevice> devices = new LinkedList<VideoDevice>();
        logger.info("Received getVideoDevices request for Client " + ClientID.parseClientID(clientId));
        try {
            List <VideoDeviceCore> coreDevices = videoServiceCore.getVideoDeviceList(ClientID.parseClientID(clientId));
            for (VideoDeviceCore cd:coreDevices) {
                // The device is added to the list before its fields are filled. This works because
                // the list holds the reference, so the later setters affect the element already in
                // the list.
                VideoDevice device = new VideoDevice(); 
                devices.add(device);
                device.setDeviceId(cd.getVideoDeviceId());
                device.setName(cd.getVideoDeviceName());
                // The vendor is always set to an empty string, because the core device data offers
                // no vendor value to copy.
                device.setVendor("");
                // The selected flag is copied per device, so a client can find the current camera
                // by scanning for the entry marked selected.
                device.setSelected(cd.isSelected());
                device.setOsDeviceString(cd.getOsDeviceString());
            }
        } catch (CoreException t) {
            String message = "Problem getting video devices from the Video service. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new GetVideoDeviceListException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new GetVideoDeviceListException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new GetVideoDeviceListException(err.getMessage(), soapError);
        }
        return devices;
    }

    /**
     * The device id is passed to the core without any check against the list returned by
     * getVideoDeviceList.
     */
    @Override
    public void setVideoDevice(String clientId, int deviceId) throws SetVideoDeviceException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set video device to camera:" + deviceId);
            videoServiceCore.setVideoDevice(ClientID.parseClientID(clientId), deviceId);
        } catch (CoreException t) {
            logger.error("Problem setting Video Device. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetVideoDeviceException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetVideoDeviceException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetVideoDeviceException(err.getMessage(), soapError);
        }
    }

    /**
     * The result bean is created before the try and returned only when every mapping step
     * succeeds. A null result from the core fails at the first getter and comes back as
     * GetStreamInfoException.
     */
    @Override
    public VideoStreamInfo getStreamInfo(String clientId, int streamId) throws GetStreamInfoException {
        VideoStreamInfo videoStream = new VideoStreamInfo();
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to get stream info for stream:" + streamId);

            // All five parts of the core result are read up front. Each one may be null and is
            // checked separately below, so a stream can come back with any mix of render, receive
            // and transmit data.
            VideoStreamInfoCore videoStreamInfo = videoServiceCore.getStreamInfo(ClientID.parseClientID(clientId), streamId);
            logger.debug("Got videoStreamInfo = " + videoStreamInfo);
            StreamRenderInfoCore streamRender = videoStreamInfo.getStreamRenderInfo();
            StreamConnectionInfoCore receiveStreamConnectionInfo = videoStreamInfo.getReceiveStreamConnectionInfo();
            StreamConnectionInfoCore transmitStreamConnectionInfo = videoStreamInfo.getTransmitStreamConnectionInfo();
            StreamConnectionStatsCore receiveStreamConnectionStats = videoStreamInfo.getReceiveStreamConnectionStats();
            StreamConnectionStatsCore transmitStreamConnectionStats = videoStreamInfo.getTransmitStreamConnectionStats();
            
            // The stream id and the local-stream flag are always copied. All other parts are set
            // only when the core supplied them, so absent parts stay unset on the SOAP bean.
            videoStream.setStreamId(videoStreamInfo.getStreamId());
            videoStream.setLocalStream(videoStreamInfo.isLocalStream());
            // Render details are attached only when the core has render info. Otherwise the
            // returned bean has no renderer info at all.
            if (streamRender != null) {
                VideoStreamRenderInfo render = new VideoStreamRenderInfo();
                render.setNativeHeight(streamRender.getNativeHeight());
                render.setNativeWidth(streamRender.getNativeWidth());
                render.setRenderWindow(streamRender.getRenderWindow());
                render.setRenderWidth(streamRender.getRenderWidth());
                render.setRenderHeight(streamRender.getRenderHeight());
                render.setRenderTop(streamRender.getRenderTop());
                render.setRenderLeft(streamRender.getRenderLeft());
                render.setRenderFlags(streamRender.getRenderFlags());
                render.setScalingStyle(streamRender.getScalingStyle());
                // A null show command leaves the render bean's show command unset instead of
                // defaulting it.
                VideoConstants.RenderShowCmd rendercmd = streamRender.getShowCommand();
                if (rendercmd != null) {
                    ShowCommand showcmd = null;
                    // The reverse mapping loses detail. RS_SHOW, RS_SHOW_FULLSCREEN and
                    // RS_SHOW_NOT_VISIBLE all become SHOW, so a fullscreen stream reports SHOW and
                    // a client cannot tell the modes apart.
                    switch(rendercmd) {
                    case RS_HIDE:
                        showcmd = ShowCommand.HIDE;
                        break;
                    case RS_SHOW:
                        showcmd = ShowCommand.SHOW;
                        break;
                    case RS_SHOW_FULLSCREEN:
                        showcmd = ShowCommand.SHOW;
                        break;
                    case RS_SHOW_NOT_VISIBLE:
                        showcmd = ShowCommand.SHOW;
                        break;
                    // This branch is reached only for core values beyond the four listed above.
                    // The exception it throws carries no SOAP Error object.
                    default:
                        String message = "Unsupported or unrecognized show command (" + rendercmd + ").";
                        logger.error(message);
                        throw new GetStreamInfoException(message);
                    }
                    render.setShowCommand(showcmd);
                }
                videoStream.setRendererInfo(render);
            }
            if (receiveStreamConnectionInfo != null) {
                VideoStreamConnectionInfo receive = new VideoStreamConnectionInfo();
                receive.setCallReference(receiveStreamConnectionInfo.getCallReference());
                receive.setIpAddress(receiveStreamConnectionInfo.getIpAddr());
                receive.setIpPort(receiveStreamConnectionInfo.getIpPort());
                receive.setCodec(receiveStreamConnectionInfo.getCodec());
                receive.setCodecWidth(receiveStreamConnectionInfo.getCodecWidth());
                receive.setCodecHeight(receiveStreamConnectionInfo.getCodecHeight());
                // Live statistics take priority over the connection record. For example, if the
                // receive stats report a frame rate of 15 while the connection info holds 30, the
                // client sees 15; without stats, it sees 30.
                if (receiveStreamConnectionStats != null) {
                    receive.setCodecBitrate(receiveStreamConnectionStats.getBitRate());
                    receive.setCodecFramerate(receiveStreamConnectionStats.getFrameRate());
                } else {
                    receive.setCodecBitrate(receiveStreamConnectionInfo.getCodecBitrate());
                    receive.setCodecFramerate(receiveStreamConnectionInfo.getCodecFramerate());
                }
                receive.setCodecLevel(receiveStreamConnectionInfo.getCodecLevel());
                // The profile levels go through the same BaseConversions.convertProfileLevel name
                // that the throttle-cap operations use in the SOAP-to-core direction.
                receive.setProfileLevel(BaseConversions.convertProfileLevel(receiveStreamConnectionInfo.getProfileLevel()));
                receive.setNegotiatedProfileLevel(BaseConversions.convertProfileLevel(receiveStreamConnectionInfo.getNegotiatedProfileLevel()));
                receive.setMtu(receiveStreamConnectionInfo.getMtu());
                receive.setRtpPayloadType(receiveStreamConnectionInfo.getRtpPayloadType());
                // The TOS value is copied as is; no conversion is applied in this layer.
                receive.setDscpTOS(receiveStreamConnectionInfo.getDscpTos());
                videoStream.setReceiveConnectionInfo(receive);
            }
            // Same mapping as the receive block, applied to the transmit side, with the same
            // preference for live bitrate and frame rate over the connection record.
            if (transmitStreamConnectionInfo != null) {
                VideoStreamConnectionInfo transmit = new VideoStreamConnectionInfo();
                transmit.setCallReference(transmitStreamConnectionInfo.getCallReference());
                transmit.setIpAddress(transmitStreamConnectionInfo.getIpAddr());
                transmit.setIpPort(transmitStreamConnectionInfo.getIpPort());
                transmit.setCodec(transmitStreamConnectionInfo.getCodec());
                transmit.setCodecWidth(transmitStreamConnectionInfo.getCodecWidth());
                transmit.setCodecHeight(transmitStreamConnectionInfo.getCodecHeight());
                // Transmit bitrate and frame rate prefer the transmit stats, falling back to the
                // connection info when no stats exist, exactly as on the receive side.
                if (transmitStreamConnectionStats != null) {
                    transmit.setCodecBitrate(transmitStreamConnectionStats.getBitRate());
                    transmit.setCodecFramerate(transmitStreamConnectionStats.getFrameRate());
                } else {
                    transmit.setCodecBitrate(transmitStreamConnectionInfo.getCodecBitrate());
                    transmit.setCodecFramerate(transmitStreamConnectionInfo.getCodecFramerate());
                }
                transmit.setCodecLevel(transmitStreamConnectionInfo.getCodecLevel());
                transmit.setProfileLevel(BaseConversions.convertProfileLevel(transmitStreamConnectionInfo.getProfileLevel()));
                transmit.setNegotiatedProfileLevel(BaseConversions.convertProfileLevel(transmitStreamConnectionInfo.getNegotiatedProfileLevel()));
                transmit.setMtu(transmitStreamConnectionInfo.getMtu());
                transmit.setRtpPayloadType(transmitStreamConnectionInfo.getRtpPayloadType());
                transmit.setDscpTOS(transmitStreamConnectionInfo.getDscpTos());
                videoStream.setTransmitConnectionInfo(transmit);
            }
            // Both statistics beans are always created and attached, even when neither direction
            // has stats. In that case every counter keeps the bean's default value, so a client
            // cannot tell "no data" from a real zero.
            VideoFrameInfo soapFrameInfo = new VideoFrameInfo();
            RTCPStatistics soapVideoRTCPStats = new RTCPStatistics();
            // The transmit stats fill only the sent-side fields plus round-trip time. With only
            // receive stats present, bytesSent, packetsSent and rtt stay at their defaults.
            if (transmitStreamConnectionStats != null) {
                soapFrameInfo.setSentDeltaFrames(transmitStreamConnectionStats.getDeltaFrames());
                soapFrameInfo.setSentKeyFrames(transmitStreamConnectionStats.getKeyFrames());
                soapFrameInfo.setZeroEncodeFrames(transmitStreamConnectionStats.getZeroCodeFrames());
                soapVideoRTCPStats.setBytesSent(transmitStreamConnectionStats.getBytes());
                soapVideoRTCPStats.setPacketsSent(transmitStreamConnectionStats.getPackets());
                soapVideoRTCPStats.setRtt(transmitStreamConnectionStats.getRtt());
            }
            // The receive stats fill the received counters, the decode-side frame counts and the
            // loss and jitter figures. None of these are filled from the transmit side.
            if (receiveStreamConnectionStats != null) {
                soapFrameInfo.setReceivedDeltaFrames(receiveStreamConnectionStats.getDeltaFrames());
                soapFrameInfo.setReceivedKeyFrames(receiveStreamConnectionStats.getKeyFrames());
                soapFrameInfo.setZeroDecodeFrames(receiveStreamConnectionStats.getZeroCodeFrames());
                soapFrameInfo.setErrorDecodeFrames(receiveStreamConnectionStats.getErrorCodeFrames());
                soapVideoRTCPStats.setBytesReceived(receiveStreamConnectionStats.getBytes());
                soapVideoRTCPStats.setPacketsReceived(receiveStreamConnectionStats.getPackets());
                soapVideoRTCPStats.setFractionLost(receiveStreamConnectionStats.getFractionLost());
                soapVideoRTCPStats.setCumulativeLost(receiveStreamConnectionStats.getCumulativeLost());
                soapVideoRTCPStats.setExtendedMax(receiveStreamConnectionStats.getExtMax());
                soapVideoRTCPStats.setJitter(receiveStreamConnectionStats.getJitter());
            }
            videoStream.setFrameStats(soapFrameInfo);
            videoStream.setRtcpStats(soapVideoRTCPStats);
        } catch (CoreException t) {
            logger.error("Problem getting stream info. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new GetStreamInfoException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new GetStreamInfoException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new GetStreamInfoException(err.getMessage(), soapError);
        }
        return videoStream;
    }

    /**
     * The frame size is converted through VideoServiceDataConverter, while frame rate and start
     * bandwidth are passed through unchanged. The last two core arguments are always -1 from this
     * operation.
     */
    @Override
    public void setVideoEncodeParameters(String clientId, int streamId, FrameSize frameSize, int frameRate, int startBandwidth) throws SetVideoEncodeParametersException {
        // This log line runs outside the try and prints the SOAP frame size before any conversion,
        // which is useful when a converter failure is reported afterwards.
        logger.debug("Requesting frame size of (" + frameSize + ")");
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to change video encode parameters.");
            videoServiceCore.setVideoEncodeParameters(ClientID.parseClientID(clientId), 
                    VideoServiceDataConverter.convertVideoFrameSize(frameSize),
                    frameRate, 
                    startBandwidth,
                    -1,
                    -1);
        } catch (CoreException t) {
            logger.error("Problem setting Video Device. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetVideoEncodeParametersException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetVideoEncodeParametersException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetVideoEncodeParametersException(err.getMessage(), soapError);
        }
    }

    /**
     * Sets the per-client handset-call video preference on the core. This is one of the settings
     * operations that passes the parsed client identity to the core.
     */
    @Override
    public void attemptVideoWithHandsetCalls(String clientId, boolean flag) throws AttemptVideoWithHandsetCallsException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set attemptVideoWithHandsetCalls:" + flag);
            videoServiceCore.attemptVideoWithHandsetCalls(ClientID.parseClientID(clientId), flag);
        } catch (CoreException t) {
            logger.error("Problem setting the flag of attemptVideoWithHandsetCalls. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new AttemptVideoWithHandsetCallsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new AttemptVideoWithHandsetCallsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new AttemptVideoWithHandsetCallsException(err.getMessage(), soapError);
        }
    }

    /**
     * The new-call mute flag is sent to the core with no client identity, so it is not scoped to
     * the requesting client.
     */
    @Override
    public void muteVideoOnAllNewCalls(String clientId, boolean flag) throws MuteVideoOnAllNewCallsException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set muteVideoOnAllNewCalls:" + flag);
            videoServiceCore.muteVideoOnAllNewCalls(flag);
        } catch (CoreException t) {
            logger.error("Problem setting the flag of muteVideoOnAllNewCalls. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new MuteVideoOnAllNewCallsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MuteVideoOnAllNewCallsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MuteVideoOnAllNewCallsException(err.getMessage(), soapError);
        }
    }

    /**
     * Like the other mute flags, only the boolean reaches the core; the client id is used for
     * logging alone.
     */
    @Override
    public void muteVideoOnEscalation(String clientId, boolean flag) throws MuteVideoOnEscalationException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set muteVideoOnEscalation:" + flag);
            videoServiceCore.muteVideoOnEscalation(flag);
        } catch (CoreException t) {
            logger.error("Problem setting the flag of muteVideoOnEscalation. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new MuteVideoOnEscalationException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MuteVideoOnEscalationException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MuteVideoOnEscalationException(err.getMessage(), soapError);
        }
    }

    /**
     * Sets the resumed-call mute flag on the core with no client identity. The request pattern and
     * fault conversion are the same as for the other mute flags.
     */
    @Override
    public void muteVideoOnAllResumedCalls(String clientId, boolean flag) throws MuteVideoOnAllResumedCallsException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set muteVideoOnAllResumedCalls:" + flag);
            videoServiceCore.muteVideoOnAllResumedCalls(flag);
        } catch (CoreException t) {
            logger.error("Problem setting the flag of muteVideoOnAllResumedCalls. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new MuteVideoOnAllResumedCallsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new MuteVideoOnAllResumedCallsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new MuteVideoOnAllResumedCallsException(err.getMessage(), soapError);
        }
    }

    /**
     * The SOAP level is converted through VideoServiceDataConverter before reaching the core. A
     * failure inside that conversion surfaces through the RuntimeException branch as
     * SetLowBitRateLevelException.
     */
    @Override
    public void setLowBitRateLevel(String clientId, LowBitRateLevel lowBitRateLevel) throws SetLowBitRateLevelException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set lowBitRateLevel to: " + lowBitRateLevel);
            videoServiceCore.setLowBitRateLevel(ClientID.parseClientID(clientId), VideoServiceDataConverter.convertLowBitRateLevel(lowBitRateLevel));
        } catch (CoreException t) {
            logger.error("Problem setting lowBitRateLevel. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetLowBitRateLevelException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetLowBitRateLevelException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetLowBitRateLevelException(err.getMessage(), soapError);
        }
    }

    /**
     * The enable flag is forwarded as given, so the same operation both turns dynamic throttling
     * on and turns it off.
     */
    @Override
    public void enableDynamicThrottling(String clientId, boolean enable) throws EnableDynamicThrottlingException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to enable Dynamic video throttling.");
            videoServiceCore.enableDynamicThrottling(ClientID.parseClientID(clientId), enable);
        } catch (CoreException t) {
            logger.error("Problem enabling dynamic throttling. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new EnableDynamicThrottlingException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new EnableDynamicThrottlingException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new EnableDynamicThrottlingException(err.getMessage(), soapError);
        }
    }

    /**
     * The static-throttling counterpart of enableDynamicThrottling. It forwards the parsed client
     * and the flag, with the same fault conversion.
     */
    @Override
    public void enableStaticThrottling(String clientId, boolean enable) throws EnableStaticThrottlingException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to enable Static video throttling.");
            videoServiceCore.enableStaticThrottling(ClientID.parseClientID(clientId), enable);
        } catch (CoreException t) {
            logger.error("Problem enabling static throttling. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new EnableStaticThrottlingException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new EnableStaticThrottlingException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new EnableStaticThrottlingException(err.getMessage(), soapError);
        }
    }

    /**
     * The SOAP profile level becomes a core profile level through BaseConversions before being
     * applied as the decoder ceiling for the parsed client.
     */
    @Override
    public void setThrottleDecodeCap(String clientId, ProfileLevel maxProfile) throws SetThrottleDecodeCapException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set video throttling decoder cap.");
            videoServiceCore.setThrottleDecodeCap(ClientID.parseClientID(clientId), BaseConversions.convertProfileLevel(maxProfile));
        } catch (CoreException t) {
            logger.error("Problem setting max video decode profile level. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetThrottleDecodeCapException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetThrottleDecodeCapException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetThrottleDecodeCapException(err.getMessage(), soapError);
        }
    }

    /**
     * Encoder-side counterpart of setThrottleDecodeCap, using the same profile-level conversion
     * and the same fault handling.
     */
    @Override
    public void setThrottleEncodeCap(String clientId, ProfileLevel maxProfile) throws SetThrottleEncodeCapException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + " to set video throttling encoder cap.");
            videoServiceCore.setThrottleEncodeCap(ClientID.parseClientID(clientId), BaseConversions.convertProfileLevel(maxProfile));
        } catch (CoreException t) {
            logger.error("Problem setting max video encode profile level. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetThrottleEncodeCapException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SetThrottleEncodeCapException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SetThrottleEncodeCapException(err.getMessage(), soapError);
        }
    }

    /**
     * The file name, stream id and loop flag go to the core unchanged. Any checks on the path or
     * the stream are left to the core.
     */
    @Override
    public void playVideoAsStream(String clientId, int streamId, String filename, boolean bLoop) throws PlayVideoAsStreamException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + "' to play video from file " + filename +
                                        " as stream " + streamId + "; " + ( bLoop ? "loop play back " : " no loopping"));
            videoServiceCore.playVideoAsStream(ClientID.parseClientID(clientId), streamId, filename, bLoop);
        } catch (CoreException t) {
            logger.error("Problem playing video. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new PlayVideoAsStreamException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new PlayVideoAsStreamException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new PlayVideoAsStreamException(err.getMessage(), soapError);
        }
    }

    /**
     * Records the given stream into the named file through the core. As with playback, the path is
     * not checked here, and core failures come back as RecordVideoFromStreamException.
     */
    @Override
    public void recordVideoFromStream(String clientId, int streamId, String filename) throws RecordVideoFromStreamException {
        try {
            logger.debug("Received request from client '" + ClientID.parseClientID(clientId) + "' to record video from stream " + streamId + " to file " + filename);
            videoServiceCore.recordVideoFromStream(ClientID.parseClientID(clientId), streamId, filename);
        } catch (CoreException t) {
            logger.error("Problem recording video. ", t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new RecordVideoFromStreamException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new RecordVideoFromStreamException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new RecordVideoFromStreamException(err.getMessage(), soapError);
        }
    }
}
