/*
 * Implements the VideoService endpoint interface that the JAX-WS runtime calls for each incoming
 * SOAP operation, passing the request fields as Java arguments. Every method follows one pattern:
 * it logs the operation name at INFO through the shared class logger, then prints each argument to
 * standard output with one println per parameter, in parameter order. No fields hold per-client or
 * per-stream state, so calls may arrive in any order and none depends on an earlier one. No method
 * throws its declared exception. The three methods with results return fixed values: 0 from
 * cloneStream, and null from getVideoDeviceList and getStreamInfo.
 */
package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.base.ProfileLevel;
import com.cisco.uc.soap.v2.video.types.FrameSize;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.ShowCommand;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoStreamInfo;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take operation names, parameter bindings and faults from
 * VideoService rather than from this class. The classpath: wsdlLocation makes it publish the
 * packaged WSDL instead of generating one. serviceName and portName name the service and port
 * entries taken from that WSDL.
 */
@WebService(serviceName = "VideoService",
                      portName = "VideoServiceSOAP",
                      targetNamespace = "http://service.video.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:VideoService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.video.service.VideoService")

public class VideoServiceImpl implements VideoService {

    /**
     * A single static logger, named by this class's fully qualified name, serves all operations;
     * it records only which operation ran, never the argument values.
     */
    private static final Logger LOG = Logger.getLogger(VideoServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#setVideoEncodeParameters(java .lang.String clientId ,)int streamId ,)com.cisco.uc.soap.v2.video.types.FrameSize frameSize ,)int frameRate ,)int maxBandwidth )*
     */
    public void setVideoEncodeParameters(String clientId,int streamId,FrameSize frameSize,int frameRate,int maxBandwidth) throws SetVideoEncodeParametersException    { 
        LOG.info("Executing operation setVideoEncodeParameters");
        // Argument values go to System.out, not the logger, so they bypass any log handler
        // configuration; a null String such as a missing clientId prints as the text null without
        // throwing.
        System.out.println(clientId);
        System.out.println(streamId);
        // Enums print through Enum.toString, which FrameSize does not override, so FS_720_P prints
        // as FS_720_P rather than as its wire string FS_720P.
        System.out.println(frameSize);
        System.out.println(frameRate);
        System.out.println(maxBandwidth);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#playVideoAsStream(java .lang.String clientId ,)int streamId ,)java.lang.String fileName ,)boolean loopPlayback )*
     */
    public void playVideoAsStream(String clientId,int streamId,String fileName,boolean loopPlayback) throws PlayVideoAsStreamException    { 
        LOG.info("Executing operation playVideoAsStream");
        System.out.println(clientId);
        System.out.println(streamId);
        System.out.println(fileName);
        // Booleans print as true or false; loopPlayback does not change what this method does.
        System.out.println(loopPlayback);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#enableStaticThrottling(java .lang.String clientId ,)boolean staticThrottlingEnabled )*
     */
    public void enableStaticThrottling(String clientId,boolean staticThrottlingEnabled) throws EnableStaticThrottlingException    { 
        LOG.info("Executing operation enableStaticThrottling");
        System.out.println(clientId);
        System.out.println(staticThrottlingEnabled);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#renderVideo(java .lang.String clientId ,)int videoStreamHandle ,)int videoWindowHandle ,)com.cisco.uc.soap.v2.video.types.ShowCommand showCommand )*
     */
    public void renderVideo(String clientId,int videoStreamHandle,int videoWindowHandle,ShowCommand showCommand) throws RenderVideoException    { 
        LOG.info("Executing operation renderVideo");
        System.out.println(clientId);
        System.out.println(videoStreamHandle);
        System.out.println(videoWindowHandle);
        // ShowCommand prints its constant name, SHOW or HIDE, which is also its wire value because
        // ShowCommand.value() returns name(); the two int handles print as plain numbers.
        System.out.println(showCommand);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#muteVideoOnEscalation(java .lang.String clientId ,)boolean muteVideoOnEscalation )*
     */
    public void muteVideoOnEscalation(String clientId,boolean muteVideoOnEscalation) throws MuteVideoOnEscalationException    { 
        LOG.info("Executing operation muteVideoOnEscalation");
        System.out.println(clientId);
        System.out.println(muteVideoOnEscalation);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#initialize(java .lang.String clientId )*
     */
    public void initialize(String clientId) throws InitializeException    { 
        LOG.info("Executing operation initialize");
        // Nothing is prepared here, and the other operations do not check whether initialize ran
        // for a clientId, so calling it zero or many times leaves their behavior unchanged.
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#enableDynamicThrottling(java .lang.String clientId ,)boolean dynamicThrottlingEnabled )*
     */
    public void enableDynamicThrottling(String clientId,boolean dynamicThrottlingEnabled) throws EnableDynamicThrottlingException    { 
        LOG.info("Executing operation enableDynamicThrottling");
        System.out.println(clientId);
        System.out.println(dynamicThrottlingEnabled);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#recordVideoFromStream(java .lang.String clientId ,)int streamId ,)java.lang.String fileName )*
     */
    public void recordVideoFromStream(String clientId,int streamId,String fileName) throws RecordVideoFromStreamException    { 
        LOG.info("Executing operation recordVideoFromStream");
        System.out.println(clientId);
        System.out.println(streamId);
        // fileName is only printed; no file is opened or created, so an empty or invalid path
        // produces the same output as a valid one.
        System.out.println(fileName);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#subscribe(java .lang.String clientId )*
     */
    public void subscribe(String clientId) throws SubscribeException    { 
        LOG.info("Executing operation subscribe");
        // No subscriber set is kept, so subscribing the same clientId twice just logs and prints
        // twice.
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#cloneStream(java .lang.String clientId ,)int streamId )*
     */
    public int cloneStream(String clientId,int streamId) throws CloneStreamException    { 
        LOG.info("Executing operation cloneStream");
        System.out.println(clientId);
        System.out.println(streamId);
        // The result is 0 whatever the inputs; for example, streamId 7 and streamId -1 both yield
        // 0, and no stream is looked up or copied.
        int _return = 0;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#setThrottleDecodeCap(java .lang.String clientId ,)com.cisco.uc.soap.v2.base.ProfileLevel profileLevel )*
     */
    public void setThrottleDecodeCap(String clientId,ProfileLevel profileLevel) throws SetThrottleDecodeCapException    { 
        LOG.info("Executing operation setThrottleDecodeCap");
        System.out.println(clientId);
        // ProfileLevel is printed through its own toString; the encode-cap setter below prints the
        // same way, and neither stores the level.
        System.out.println(profileLevel);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#setThrottleEncodeCap(java .lang.String clientId ,)com.cisco.uc.soap.v2.base.ProfileLevel profileLevel )*
     */
    public void setThrottleEncodeCap(String clientId,ProfileLevel profileLevel) throws SetThrottleEncodeCapException    { 
        LOG.info("Executing operation setThrottleEncodeCap");
        System.out.println(clientId);
        System.out.println(profileLevel);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#muteVideoOnAllResumedCalls(java .lang.String clientId ,)boolean muteVideoOnAllResumedCalls )*
     */
    public void muteVideoOnAllResumedCalls(String clientId,boolean muteVideoOnAllResumedCalls) throws MuteVideoOnAllResumedCallsException    { 
        LOG.info("Executing operation muteVideoOnAllResumedCalls");
        System.out.println(clientId);
        System.out.println(muteVideoOnAllResumedCalls);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#attemptVideoWithHandsetCalls(java .lang.String clientId ,)boolean attemptVideoWithHandsetCalls )*
     */
    public void attemptVideoWithHandsetCalls(String clientId,boolean attemptVideoWithHandsetCalls) throws AttemptVideoWithHandsetCallsException    { 
        LOG.info("Executing operation attemptVideoWithHandsetCalls");
        System.out.println(clientId);
        System.out.println(attemptVideoWithHandsetCalls);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#unsubscribe(java .lang.String clientId )*
     */
    public void unsubscribe(String clientId) throws UnsubscribeException    { 
        LOG.info("Executing operation unsubscribe");
        // Mirrors subscribe: removing an unknown clientId behaves exactly like removing a known
        // one, since nothing is stored.
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#getVideoDeviceList(java .lang.String clientId )*
     */
    public List<VideoDevice> getVideoDeviceList(String clientId) throws GetVideoDeviceListException    { 
        LOG.info("Executing operation getVideoDeviceList");
        System.out.println(clientId);
        // The device list is null rather than an empty list, so a direct Java caller must
        // null-check before iterating; the clientId does not change the result.
        List<VideoDevice> _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#disableVideo(java .lang.String clientId ,)boolean disable )*
     */
    public void disableVideo(String clientId,boolean disable) throws DisableVideoException    { 
        LOG.info("Executing operation disableVideo");
        System.out.println(clientId);
        // One flag covers both directions; true and false are handled identically here.
        System.out.println(disable);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#showVideoSettingsDialog(java .lang.String clientId ,)java.lang.String windowTitle ,)int parentWindow ,)int offsetLeft ,)int offsetTop )*
     */
    public void showVideoSettingsDialog(String clientId,String windowTitle,int parentWindow,int offsetLeft,int offsetTop) throws ShowVideoSettingsDialogException    { 
        // No dialog is opened; the title, parent window and offsets are only printed, in the order
        // clientId, windowTitle, parentWindow, offsetLeft, offsetTop.
        LOG.info("Executing operation showVideoSettingsDialog");
        System.out.println(clientId);
        System.out.println(windowTitle);
        System.out.println(parentWindow);
        System.out.println(offsetLeft);
        System.out.println(offsetTop);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#pauseVideo(java .lang.String clientId ,)boolean pause )*
     */
    public void pauseVideo(String clientId,boolean pause) throws PauseVideoException    { 
        LOG.info("Executing operation pauseVideo");
        System.out.println(clientId);
        System.out.println(pause);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#setLowBitRateLevel(java .lang.String clientId ,)com.cisco.uc.soap.v2.video.types.LowBitRateLevel lowBitRateLevel )*
     */
    public void setLowBitRateLevel(String clientId,LowBitRateLevel lowBitRateLevel) throws SetLowBitRateLevelException    { 
        LOG.info("Executing operation setLowBitRateLevel");
        System.out.println(clientId);
        // LowBitRateLevel prints its constant name, e.g. LOW_BITRATE_LEVEL_3, which matches its
        // wire value because value() returns name().
        System.out.println(lowBitRateLevel);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#setVideoDevice(java .lang.String clientId ,)int deviceId )*
     */
    public void setVideoDevice(String clientId,int deviceId) throws SetVideoDeviceException    { 
        LOG.info("Executing operation setVideoDevice");
        System.out.println(clientId);
        // deviceId is not checked against getVideoDeviceList, which returns null here, so any int
        // is accepted, including 0 and negatives.
        System.out.println(deviceId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#getStreamInfo(java .lang.String clientId ,)int streamId )*
     */
    public VideoStreamInfo getStreamInfo(String clientId,int streamId) throws GetStreamInfoException    { 
        LOG.info("Executing operation getStreamInfo");
        System.out.println(clientId);
        System.out.println(streamId);
        // Returns null for every streamId, so a direct caller must null-check before reading
        // fields such as getRtcpStats().
        VideoStreamInfo _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#renderVideoFullscreen(java .lang.String clientId ,)int screenNumber ,)int streamId )*
     */
    public void renderVideoFullscreen(String clientId,int screenNumber,int streamId) throws RenderVideoFullscreenException    { 
        // Here screenNumber precedes streamId, unlike the other stream methods, where streamId
        // comes right after clientId; the prints follow this order.
        LOG.info("Executing operation renderVideoFullscreen");
        System.out.println(clientId);
        System.out.println(screenNumber);
        System.out.println(streamId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#muteVideoOnAllNewCalls(java .lang.String clientId ,)boolean muteVideoOnAllNewCalls )*
     */
    public void muteVideoOnAllNewCalls(String clientId,boolean muteVideoOnAllNewCalls) throws MuteVideoOnAllNewCallsException    { 
        LOG.info("Executing operation muteVideoOnAllNewCalls");
        System.out.println(clientId);
        System.out.println(muteVideoOnAllNewCalls);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.video.service.VideoService#muteVideoOnAudioMute(java .lang.String clientId ,)boolean muteVideoOnAudioMute )*
     */
    public void muteVideoOnAudioMute(String clientId,boolean muteVideoOnAudioMute) throws MuteVideoOnAudioMuteException    { 
        LOG.info("Executing operation muteVideoOnAudioMute");
        System.out.println(clientId);
        // Like the other mute-preference setters, this prints its flag without recording it, so a
        // later call sees no effect of an earlier one.
        System.out.println(muteVideoOnAudioMute);
        
    }

}
