/*
 * Bridges the core video service to a native VideoTermination instance. Most public methods first
 * check the initialized flag, then forward the request to a native call or a system-info key, and
 * turn a nonzero return code into a typed VideoProviderException subclass. Data from the native
 * side comes back as XML strings; these are screened for an error root and then parsed with JDOM
 * into core objects such as VideoDeviceCore and VideoStreamInfoCore. Native events arrive through
 * onVideoTerminationEvent and are relayed as notifications, and cast updates also produce a
 * ServerHealthInfoCore for the CAST server. initialize() must succeed before the native-backed
 * methods will run, and the admin video-enabled setting decides whether the native layer runs at
 * all.
 */
package com.cisco.uc.core.provider.video;

import cip.mmgr.VideoTermination;
import cip.mmgr.VideoTermination.CallbackEvent;
import cip.mmgr.VideoTerminationListener;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.video.CastConnectionState;
import com.cisco.uc.core.common.video.CastServerInfo;
import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.StreamConnectionStatsCore;
import com.cisco.uc.core.common.video.StreamRenderInfoCore;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoConstants.CastDownReason;
import com.cisco.uc.core.common.video.VideoConstants.CastState;
import com.cisco.uc.core.common.video.VideoConstants.ProfileLevelCore;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.video.VideoAllocationException;
import com.cisco.uc.core.provider.common.video.VideoCVTARunningException;
import com.cisco.uc.core.provider.common.video.VideoFunctionCallPostMessageException;
import com.cisco.uc.core.provider.common.video.VideoInvalidDeviceIdException;
import com.cisco.uc.core.provider.common.video.VideoInvalidRenderCommandException;
import com.cisco.uc.core.provider.common.video.VideoInvalidRenderSequenceException;
import com.cisco.uc.core.provider.common.video.VideoInvalidStreamIdException;
import com.cisco.uc.core.provider.common.video.VideoNoDefaultDeviceException;
import com.cisco.uc.core.provider.common.video.VideoNoSuchPreferenceException;
import com.cisco.uc.core.provider.common.video.VideoNoSuchWindowException;
import com.cisco.uc.core.provider.common.video.VideoNotDefaultDeviceException;
import com.cisco.uc.core.provider.common.video.VideoNotImplementedException;
import com.cisco.uc.core.provider.common.video.VideoNotInitializedException;
import com.cisco.uc.core.provider.common.video.VideoProviderException;
import com.cisco.uc.core.provider.common.video.VideoThreadCreationException;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Holds one VideoTermination reference, vt, shared by every command method. initialize() obtains
 * it through VideoTermination.getInstance and registers this object as its listener, so the native
 * events for that instance arrive in onVideoTerminationEvent below.
 */
public class VideoProviderImpl extends VideoProvider implements VideoTerminationListener {

    /**
     * Cached values() arrays, indexed by integers that come from the native layer. Each values()
     * call returns a fresh copy, so caching avoids one allocation per lookup. castState is indexed
     * by the first value of a cast callback, and castDownReasons by the parsed
     * connection-down-reason system info. A number outside the enum range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static VideoConstants.CastState[]      castState          = VideoConstants.CastState.values();
    private static VideoConstants.CastDownReason[] castDownReasons    = VideoConstants.CastDownReason.values();
    /**
     * nativeShowCmd and showCommands convert between the core and native RenderShowCmd enums by
     * ordinal, so both enums must declare their constants in the same order. renderVideoStream
     * converts core to native, and getStreamInfo turns the native render-command number into a
     * core constant.
     */
    private static VideoTermination.RenderShowCmd[] nativeShowCmd      = VideoTermination.RenderShowCmd.values();
    private static VideoConstants.RenderShowCmd[]   showCommands       = VideoConstants.RenderShowCmd.values();
    /**
     * Directory passed to VideoTermination.getInstance at every acquisition, both in initialize
     * and in saveVideoSettings.
     */
    private static final String TRACE_DIR =  FileUtilities.cscLogDirectory;
    
    /**
     * Null until initialize or an admin re-enable acquires it. saveVideoSettings sets it back to
     * null after a failed re-init or when video is disabled.
     */
    private VideoTermination vt = null;

    /**
     * Gate read by checkInitialized. It is set true only after native init succeeded, and it is
     * cleared by destroy and by a failed re-init in saveVideoSettings.
     */
    private boolean initialized = false;
    /**
     * Refreshed from the "vt.cdp.mib.deviceid" system info on each cast callback. It is passed
     * into cast notifications and into CastServerInfo.
     */
    private String tetheredDeskphoneDeviceId = null;

    /**
     * Last published cast state and down reason, which updateCastServerHealthStatus compares
     * against to suppress repeated health updates. Both stay null until the first update is
     * published, and they are always written together.
     */
    private VideoConstants.CastState lastCastState = null;
    private VideoConstants.CastDownReason lastCastDownReason;

    /**
     * Holds only the explicit-camera and video-enabled admin keys. It is cleared and refilled on
     * each admin update and read by isVideoEnabled.
     */
    private Properties videoSettings = new Properties();
    /**
     * Device id of the last successful setVideoDevice, or -1 if none. It is reused to reselect the
     * camera after an IP address change and to name the device in camera-in-use mute updates.
     */
    private int lastSelectedVideoDeviceId = -1;
    
    /**
     * Builds its own ProviderID of VideoProviderType; the other constructor takes an id supplied
     * by the caller instead.
     */
    public VideoProviderImpl() {
        super(new ProviderID(ProviderType.VideoProviderType));
        LOG.trace("VideoProviderImpl Default constructor");
    }

    public VideoProviderImpl(ProviderID id) {
        super(id);
        LOG.debug("VideoProviderImpl Alt constructor");
    }

    /**
     * @return the videoSettings
     */
    public Properties getVideoSettings() {
        // Returns the live Properties object rather than a snapshot. Callers therefore see later
        // admin changes, and anything they put into it is read by isVideoEnabled.
        return videoSettings;
    }

    /**
     * @return the tetheredDeskphoneDeviceId
     */
    public String getTetheredDeskphoneDeviceId() {
        return tetheredDeskphoneDeviceId;
    }

    /**
     * @param tetheredDeskphoneDeviceId
     *            the tetheredDeskphoneDeviceId to set
     */
    public void setTetheredDeskphoneDeviceId(String tetheredDeskphoneDeviceId) {
        this.tetheredDeskphoneDeviceId = tetheredDeskphoneDeviceId;
    }

    /**
     * Does no work; native start-up happens in initialize().
     */
    public final void init() {
    }

    /**
     * Returns the video setting from admin - whether video is enabled or not
     * 
     * @return true if video is enabled
     */
    private boolean isVideoEnabled() {
        // Treats a missing or empty setting as enabled, so video runs unless the admin value is
        // present and is not "true". Boolean.parseBoolean ignores case: "TRUE" enables, while
        // "yes" or "1" disable.
        if (null == videoSettings)
            // if we are uninitialised, return the default
            return true;

        String videoEnabledStr = (String) videoSettings.get( AdminDataKeys.VIDEO_ENABLED);
        if (null == videoEnabledStr)
            // if setting unknown return the default
            return true;

        if ( 0 == videoEnabledStr.length()) 
            return true;
         
        return Boolean.parseBoolean(videoEnabledStr);
    }


    /**
     * Initialize Video Termination if we have not already.
     * 
     * @throws VideoProviderException
     */
    public final void initialize() throws VideoProviderException {
        // Steps in order: skip if already initialized, publish the current settings, stop quietly
        // when video is disabled, init the native layer, set two system-info options, mark
        // initialized, then register callbacks. When video is disabled the method returns without
        // error and initialized stays false, so later calls fail with
        // VideoNotInitializedException.
        int ret = -1;

        if (initialized) {
            LOG.debug("VideoProviderImpl already initialized - skipping...");
            return;
        }

        //update the saved settings
        sendConfigUpdateNotification(videoSettings);
        
        if ( !isVideoEnabled() ) {
            LOG.info("Video Features are Disabled. NOT initializing!");
            return;
        }

        LOG.debug("VideoProviderImpl starting to initialize...");
        try {
            // An exception from getInstance or init is wrapped with the original as its cause. A
            // nonzero code is mapped below; for example, -1015 becomes VideoCVTARunningException.
            vt = VideoTermination.getInstance(TRACE_DIR);
            ret = vt.init();
        }
        catch (Exception e) {
            String message = "VideoTermination Failed to init" + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "VideoTermination Failed to init - return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

        // Confirm all video streams.
        if (vt.setSysInfo("vt.confirmAllVideo", "1") == 0) {
            LOG.debug("confirmAllVideo feature turned on");
        }
        else {
            LOG.debug("Error while turning on confirmAllVideo feature");
        }

        // Both system-info settings are best effort: a nonzero result is only logged and start-up
        // continues. confirmAllVideo is set first, then configDir, which points the native layer
        // at the client config directory.
        if (vt.setSysInfo("vt.configDir", FileUtilities.cscConfigDirectory) == 0) {
            LOG.debug("vt.configDir Set correctly");
        }
        else {
            LOG.error("vt.configDir not set");
        }

        LOG.debug("VideoProviderImpl init'ed");

        // initialized is set before registration so that a failed registration can undo everything
        // through destroy(). destroy() clears the flag again and terms the native layer.
        initialized = true;

        LOG.debug("VideoProviderImpl registering for callbacks...");
        ret = -1;
        try {
            // getInstance is called again rather than reusing vt from above, and its result
            // replaces vt. registerForCallbacks(this) then makes this object the listener that
            // receives onVideoTerminationEvent.
            vt = VideoTermination.getInstance(TRACE_DIR);
            ret = vt.registerForCallbacks(this);
        }
        catch (Exception e) {
            String message = "VideoTermination Failed to register callbacks" + e.getMessage();
            LOG.error(message, e);
            destroy();
            throw new VideoProviderException(message, e);
        }

        // Both registration failure paths call destroy() before throwing, so the native layer
        // started above is terminated and initialized returns to false.
        if (ret != 0) {
            String message = "VideoTermination Failed to to register for callbacks - return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            destroy();
            throw vpe;
        }
        else {
            LOG.debug("Registered for callbacks ok");
        }
    }

    public final void destroy() {
        // The flag is cleared first, so checkInitialized rejects calls even when vt is null or
        // term fails.
        initialized = false;

        LOG.debug("VideoProviderImpl starting to destroy...");

        if (vt == null) {
            LOG.debug("VideoProviderImpl already terminated... returning");
            return;
        }

        LOG.debug("shutting down video termination");

        int ret = -1;
        try {
            // term receives this listener. If it throws, ret stays at -1, so the failure is also
            // logged by the return-code check below.
            ret = vt.term(this);
            LOG.debug("VideoProviderImpl destroy'ed");
        }
        catch (Exception e) {
            String message = "VideoTermination Failed to terminate" + e.getMessage();
            LOG.error(message, e);
        }

        if (ret != 0) {
            String message = "VideoTermination Failed to terminate - return code:" + ret;
            LOG.error(message);
            // The failure is only logged, not thrown.
        }
    }

    public void systemEventNotification(SystemEvent ev) {
        
        // Null events are ignored, and IP_ADDR_CHANGE is the only event acted on.
        if (ev == null) {
            LOG.debug("SystemEventNotification - event is null.  Return.");
            return;
        }

        LOG.debug("SystemEventNotification - in [" + ev.toString() + "]");
        switch (ev) {
        case IP_ADDR_CHANGE:  //Dock/Undock event
            LOG.info("Responding to IP_ADDR_CHANGE, possibly due to a dock/undock event.");
            try {
                // On an IP change, the previously chosen camera is set again as the default
                // through setVideoDevice. If no camera was chosen (-1) nothing happens. Any
                // failure, including the provider not being initialized, is logged rather than
                // thrown.
                if(lastSelectedVideoDeviceId != -1){
                    LOG.debug("Reselected previously selected video device if one was selected before");
                    setVideoDevice(ClientID.VIDEO_SERVICE_CLIENTID, lastSelectedVideoDeviceId);
                }
            } catch (VideoProviderException e) {
                LOG.error("Got exceptions getting video devices, responding to system Event. " + e);
            }
            break;
        default:
            LOG.debug("Event not handled:" + ev);
            break;
        }
        LOG.debug("SystemEventNotification - out");
    }

    /**
     * Behaves the same as onAdminConfigDataChange: non-null data goes to saveVideoSettings, and
     * null data is logged and otherwise ignored.
     */
    public void setAdminConfigData(CDSConfigData adminData) {
        if (adminData != null) {
            LOG.debug("setAdminConfigData invoked, notifying listeners");
            saveVideoSettings(adminData);
        }
        else {
            LOG.debug("setAdminConfigData invoked, no admin data though");
        }
    }

    public void onAdminConfigDataChange(CDSConfigData adminData) {

        if (adminData != null) {
            LOG.debug("onAdminConfigDataChange invoked, notifying listeners");
            saveVideoSettings(adminData);
        }
        else {
            LOG.debug("onAdminConfigDataChange invoked, no admin data though");
        }
    }

    private void saveVideoSettings(CDSConfigData adminData) {
        // The enabled state is sampled before and after replacing the settings, so only a real
        // change toggles the native layer. Example: with initialized true, a change from "true" to
        // "false" stops the layer and drops vt. A change from empty (which counts as enabled) to
        // "true" changes nothing.
        boolean wasEnabled = isVideoEnabled();
        
        // clear() drops any earlier keys, so only the two admin keys written below remain.
        videoSettings.clear();
        videoSettings.put( AdminDataKeys.VIDEO_EXPLICIT_CAMERA_ENABLED,  adminData.getAdminValue(AdminDataKeys.VIDEO_EXPLICIT_CAMERA_ENABLED));
        videoSettings.put( AdminDataKeys.VIDEO_ENABLED, adminData.getAdminValue(AdminDataKeys.VIDEO_ENABLED));        
                
        boolean isEnabled = isVideoEnabled();
        
        //if video has been enabled or disabled, start or stop the native layer.
        if ((initialized) && (isEnabled != wasEnabled)) {
            
            // The toggle runs only after initialize has succeeded, so if video was disabled at
            // initialize, enabling it here does not start the native layer. On re-enable, an init
            // failure clears initialized and vt, and a registration failure goes through
            // destroy(). Nothing in this block throws to the caller.
            if(isEnabled)
            {
                LOG.info("initializing video native layer");
                vt = VideoTermination.getInstance(TRACE_DIR);
                int ret = vt.init();
                if (ret != 0) {
                    LOG.error("VideoTermination Failed to init - return code:" + ret);
                    initialized = false;
                    vt = null;
                }
                else {
                    try {
                        ret = vt.registerForCallbacks(this);
                    }
                    catch (Exception e) {
                        LOG.error("VideoTermination Failed to register callbacks" + e.getMessage(), e);
                        ret = -1;
                    }
                    if (ret != 0) {
                        LOG.error("VideoTermination Failed to to register for callbacks - return code:" + ret);
                        destroy();
                    }
                }
            }
            else
            {
                // Disabling terms the layer and sets vt to null while initialized stays true. A
                // later change back to enabled therefore takes the branch above again.
                LOG.info("terminating video native layer");
                vt.term(this);
                vt = null;
            }
        }
        //update the saved settings
        sendConfigUpdateNotification(videoSettings);
    }

    /**
     * Guard at the start of native-backed public methods. It throws VideoNotInitializedException
     * when initialize has not succeeded or destroy has run.
     */
    private void checkInitialized() throws VideoProviderException {

        if (!initialized) {
            throw new VideoNotInitializedException("Video service not initialized.");
        }
    }
    
    /**
     * Screens a native XML reply. It returns normally when the root element is not "error" or the
     * error text is empty. It throws when the root is "error" with a code, when the string is null
     * or blank, or when parsing fails. Example: "<error>-1011</error>" yields
     * VideoInvalidDeviceIdException, while "<error>abc</error>" yields a plain
     * VideoProviderException caused by NumberFormatException.
     */
    private void checkXmlError(String xml) throws VideoProviderException {

        // Strings representing the xml formatted video information returned from the
        // VideoTermination

        if ((xml != null) && (xml.trim().length() != 0)) {
            try {
                // Parser settings repeated in each XML method: DTD validation is off, external
                // general and parameter entities are not loaded, and element-content whitespace is
                // ignored.
                SAXBuilder builder = new SAXBuilder();
                builder.setValidation(false);
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setIgnoringElementContentWhitespace(true);

                StringReader stringReader = new StringReader(xml);

                Document doc = builder.build(stringReader);

                Element root = doc.getRootElement();
                String rootName = root.getName();
                LOG.debug("XML Root name = " + rootName);

                // Any other root, such as a camera list or stream document, counts as success.
                if (!rootName.equals("error")) {
                    LOG.debug("No error tag found in the XML doc");
                    return;
                }

                String error = root.getText();

                if ((error == null) || (error.length() == 0)) {
                    LOG.debug("No Error code found in the XML doc");
                    return;
                }

                LOG.debug("Error returned by native in XML: " + error);
                int errorCode = Integer.parseInt(error);

                String message = "The XML returned by the native contain <error> tag, return code:" + errorCode;
                LOG.info(message);
                VideoProviderException vpe = getProviderExceptionForErrorCode(errorCode, message);
                throw vpe;
            }
            catch (IOException io) {
                String message = "Problem reading XML document. " + io.getMessage();
                LOG.error(message, io);
                throw new VideoProviderException(message, io);
            }
            catch (JDOMException jdom) {
                String message = "Problem creating XML document. " + jdom.getMessage();

                LOG.error(message, jdom);
                throw new VideoProviderException(message, jdom);
            }
            catch (NumberFormatException nfe) {
                String message = "Problem parsing errorcode to an int" + nfe.getMessage();
                LOG.error(message, nfe);
                throw new VideoProviderException(message, nfe);
            }
            catch (VideoProviderException vpe) {
                throw vpe;
            }
            catch (Exception e) {
                String message = "Problem checking XML error. " + e.getMessage();
                LOG.error(message, e);
                throw new VideoProviderException(message, e);
            }
        }
        
      // Reached only for null or blank input, because every successful path returns inside the
      // try.
      String message = "checkXMLError(), XML string is null or empty";
      LOG.error(message);
      throw new VideoProviderException(message);
        
    }

    /**
     * Returns null when there is no VideoTermination. Otherwise the camera XML has already passed
     * checkXmlError before it is returned.
     */
    private String getVideoDevicesXml() throws VideoProviderException {

        String xml = null;

        if (vt != null) {
            LOG.debug("Calling native getCameras");
            xml = vt.getCameras();

            checkXmlError(xml);

            LOG.debug("Got camera list, xml = :" + xml);
        }
        return xml;
    }

    /**
     * Requires initialize first. The id is remembered only after the native call returns 0, so a
     * failed attempt leaves the previous lastSelectedVideoDeviceId in place for IP-change
     * reselection and mute callbacks.
     */
    public void setVideoDevice(ClientID clientId, int deviceId) throws VideoProviderException {

        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("calling native setCameraAsDefault(deviceId=" + deviceId + ")");
            ret = vt.setCameraAsDefault(deviceId);
        }
        catch (Exception e) {
            String message = "Failed setting video device (deviceId=" + deviceId + ") as default. Reason=" + e.getMessage();

            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "VideoTermination Failed to set Camera as default - return code:" + ret;
            LOG.error(message);

            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

        LOG.debug("Set lastSelectedVideoDeviceId to " + deviceId);
        lastSelectedVideoDeviceId = deviceId;
    }

    /**
     * Reads one camera's XML and maps deviceid, name, selectedcamera and nativeosid onto a
     * VideoDeviceCore. A missing deviceid makes Integer.parseInt fail. selectedcamera is true only
     * for the text "true", ignoring case. The final catch also catches the typed exception from
     * checkXmlError and wraps it in a generic VideoProviderException with the original as cause.
     */
    public VideoDeviceCore getVideoDevice(int deviceId) throws VideoProviderException {

        String cameraInfo = null;
        VideoDeviceCore device = null;

        checkInitialized();

        try {
            LOG.debug("Calling native getCamera()");
            String xml = vt.getCamera(deviceId);

            checkXmlError(xml);

            LOG.debug("Got camera with id =" + deviceId + "; xml = :" + cameraInfo);

            SAXBuilder builder = new SAXBuilder();
            builder.setValidation(false);
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            builder.setIgnoringElementContentWhitespace(true);

            StringReader stringReader = new StringReader(xml);

            Document doc = builder.build(stringReader);
            Element root = doc.getRootElement();

            device = new VideoDeviceCore();

            device.setVideoDeviceId(Integer.parseInt(root.getChildText("deviceid")));
            device.setVideoDeviceName(root.getChildText("name"));
            device.setVideoSelected((Boolean.valueOf(root.getChildText("selectedcamera"))));
            device.setOsDeviceString(root.getChildText("nativeosid"));

            return device;
        }
        catch (IOException io) {
            String message = "Problem reading XML document. " + io.getMessage();
            LOG.error(message, io);
            throw new VideoProviderException(message, io);
        }
        catch (JDOMException jdom) {
            String message = "Problem creating XML document. " + jdom.getMessage();
            LOG.error(message, jdom);
            throw new VideoProviderException(message, jdom);
        }
        catch (Exception e) {
            String message = "Problem getting video devices from the VideoTermination. " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }
    }

    /**
     * Builds one VideoDeviceCore per "camera" child of the root, in document order; a root with no
     * camera children yields an empty list. As in getVideoDevice, any failure, including a typed
     * error from checkXmlError, reaches the caller as a VideoProviderException wrapping the cause.
     */
    public List<VideoDeviceCore> getVideoDeviceList() throws VideoProviderException {

        checkInitialized();
        LinkedList<VideoDeviceCore> devices = new LinkedList<VideoDeviceCore>();

        try {
            String xml = getVideoDevicesXml();

            SAXBuilder builder = new SAXBuilder();
            builder.setValidation(false);
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            builder.setIgnoringElementContentWhitespace(true);

            StringReader stringReader = new StringReader(xml);
            Document doc = builder.build(stringReader);
            Element root = doc.getRootElement();

            // The cast is needed because JDOM's getChildren returns a raw List.
            List<Element> deviceElements = (List<Element>) root.getChildren("camera");
            for (Element e : deviceElements) {
                VideoDeviceCore device = new VideoDeviceCore();
                // Each device is added before its fields are set. If parsing a field throws, the
                // whole list is discarded along with the exception.
                devices.add(device);

                device.setVideoDeviceId(Integer.parseInt(e.getChildText("deviceid")));
                device.setVideoDeviceName(e.getChildText("name"));
                device.setVideoSelected((Boolean.valueOf(e.getChildText("selectedcamera"))));
                device.setOsDeviceString(e.getChildText("nativeosid"));
            }

            return devices;
        }
        catch (IOException io) {
            String message = "Problem reading XML document. " + io.getMessage();
            LOG.error(message, io);
            throw new VideoProviderException(message, io);
        }
        catch (JDOMException jdom) {
            String message = "Problem creating XML document. " + jdom.getMessage();
            LOG.error(message, jdom);
            throw new VideoProviderException(message, jdom);
        }
        catch (Exception e) {
            String message = "Problem getting video devices from the VideoTermination. " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }
    }

    /**
     * Parses the native stream XML into a VideoStreamInfoCore. A stream-type of "local" (any case)
     * marks a local stream whose size and device id come from the renderer element. Any other type
     * is treated as remote and filled from the connection and statistics elements. Optional
     * numeric children are parsed only when present; a value that is present but not a valid int
     * makes the whole call throw a VideoProviderException.
     */
    public VideoStreamInfoCore getStreamInfo(int streamId) throws VideoProviderException {

        String streamInfo = null;
        VideoStreamInfoCore videoStreamInfo = null;

        checkInitialized();

        try {
            LOG.debug("Calling native getStreamInfo() for stream: " + streamId);
            String xml = vt.getStreamInfo(streamId);

            checkXmlError(xml);

            if (LOG.isTraceEnabled()) {
                LOG.trace("Got info for stream " + streamId + "; xml = :" + xml);
            }
            SAXBuilder builder = new SAXBuilder();
            builder.setValidation(false);
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setIgnoringElementContentWhitespace(true);

            StringReader stringReader = new StringReader(xml);

            Document doc = builder.build(stringReader);

            Element root = doc.getRootElement();

            videoStreamInfo = new VideoStreamInfoCore();
            videoStreamInfo.setStreamId(Integer.parseInt(root.getChildText("streamid")));
                       
            String streamType = root.getChildText("stream-type");
                       
            // A missing stream-type element makes this call throw, and the exception ends up as a
            // generic VideoProviderException.
            videoStreamInfo.setLocalStream(streamType.equalsIgnoreCase("local"));
            
            StreamRenderInfoCore streamRenderInfo = new StreamRenderInfoCore();
            Element renderer = root.getChild("renderer");

            // Render info is attached only when a renderer element exists. Otherwise the stream
            // keeps whatever render info VideoStreamInfoCore starts with.
            if (renderer != null) {
                if (renderer.getChildText("native-width") != null) {
                    streamRenderInfo.setNativeWidth(Integer.parseInt(renderer.getChildText("native-width")));
                }
                if (renderer.getChildText("native-height") != null) {
                    streamRenderInfo.setNativeHeight(Integer.parseInt(renderer.getChildText("native-height")));
                }
                if (renderer.getChildText("render-command") != null) {
                    // The render-command number is used as an ordinal into the core RenderShowCmd
                    // values.
                    streamRenderInfo.setShowCommand(showCommands[Integer.parseInt(renderer.getChildText("render-command"))]);

                }
                if (renderer.getChildText("render-window") != null) {
                    streamRenderInfo.setRenderWindow(Integer.parseInt(renderer.getChildText("render-window")));
                }
                if (renderer.getChildText("render-width") != null) {
                    streamRenderInfo.setRenderWidth(Integer.parseInt(renderer.getChildText("render-width")));
                }
                if (renderer.getChildText("render-height") != null) {
                    streamRenderInfo.setRenderHeight(Integer.parseInt(renderer.getChildText("render-height")));
                }
                if (renderer.getChildText("render-top") != null) {
                    streamRenderInfo.setRenderTop(Integer.parseInt(renderer.getChildText("render-top")));
                }
                if (renderer.getChildText("render-left") != null) {
                    streamRenderInfo.setRenderLeft(Integer.parseInt(renderer.getChildText("render-left")));
                }
                if (renderer.getChildText("render-flags") != null) {
                    streamRenderInfo.setRenderFlags(Integer.parseInt(renderer.getChildText("render-flags")));
                }
                if (renderer.getChildText("render-scalestyle") != null) {
                    streamRenderInfo.setScalingStyle(Integer.parseInt(renderer.getChildText("render-scalestyle")));
                }

                videoStreamInfo.setStreamRenderInfo(streamRenderInfo);
            }

            // For local streams the width and height equal the renderer's native size. Example:
            // native-width 1280 and native-height 720 give a 1280x720 stream, with the same
            // numbers in the render info.
            if(videoStreamInfo.isLocalStream()){
                if (renderer != null) {
                    if (renderer.getChildText("native-width") != null) {
                        videoStreamInfo.setWidth(Integer.parseInt(renderer.getChildText("native-width")));
                    }
                    
                    if (renderer.getChildText("native-height") != null) {
                        videoStreamInfo.setHeight(Integer.parseInt(renderer.getChildText("native-height")));
                    }
                    if (renderer.getChildText("deviceid") != null) {
                        videoStreamInfo.setLocalDeviceId(renderer.getChildText("deviceid"));
                    }
                }
            }
            else{
                // Each connection element is routed by its direction text: "receive" fills
                // receiveStream, "transmit" fills transmitStream, and anything else is skipped. A
                // missing direction child throws. If two elements share a direction, the later
                // values overwrite the earlier ones on the same object.
                List<Element> connections = (List<Element>)root.getChildren("connection");
                if(!connections.isEmpty()){
                    StreamConnectionInfoCore receiveStream = new StreamConnectionInfoCore();
                    StreamConnectionInfoCore transmitStream = new StreamConnectionInfoCore();

                    for(Element connection: connections){
                        String direction = connection.getChildText("direction");
                        if(direction.equals("receive")){
                            receiveStream.setDirection(direction);

                            if(connection.getChildText("callreference") != null){
                                receiveStream.setCallReference(Integer.parseInt(connection.getChildText("callreference")));
                            }
                        
                            if(connection.getChildText("ipaddress") != null){
                                receiveStream.setIpAddr(connection.getChildText("ipaddress"));
                            }
                        
                            if(connection.getChildText("codec") != null){
                                receiveStream.setCodec(connection.getChildText("codec"));
                            }
                        
                            if(connection.getChildText("ipport") != null){
                                receiveStream.setIpPort(Integer.parseInt(connection.getChildText("ipport")));
                            }
                        
                            // Only the receive side sets the stream's own width and height.
                            // Example: receive codec-width 640 and codec-height 360 give a 640x360
                            // stream, whatever the transmit side reports.
                            if(connection.getChildText("codec-width") != null){
                                videoStreamInfo.setWidth(Integer.parseInt(connection.getChildText("codec-width")));
                                receiveStream.setCodecWidth(Integer.parseInt(connection.getChildText("codec-width")));
                            }
                        
                            if(connection.getChildText("codec-height") != null){
                                videoStreamInfo.setHeight(Integer.parseInt(connection.getChildText("codec-height")));
                                receiveStream.setCodecHeight(Integer.parseInt(connection.getChildText("codec-height")));
                            }
                        
                            if(connection.getChildText("codec-bitrate") != null){
                                receiveStream.setCodecBitrate(Integer.parseInt(connection.getChildText("codec-bitrate")));
                            }
                        
                            if(connection.getChildText("codec-framerate") != null){
                                receiveStream.setCodecFramerate(Integer.parseInt(connection.getChildText("codec-framerate")));
                            }
                            // throttled-codec-level is stored both as a number and as the
                            // ProfileLevelCore at that ordinal, while codec-level sets only the
                            // negotiated level. Example: a throttled level of 2 stores 2 and
                            // ProfileLevelCore.values()[2]. An index beyond the enum's size ends
                            // the call with a VideoProviderException.
                            if(connection.getChildText("throttled-codec-level") != null){
                                int level = Integer.parseInt(connection.getChildText("throttled-codec-level"));
                                receiveStream.setCodecLevel(level);
                                receiveStream.setProfileLevel(ProfileLevelCore.values()[level]);
                            }
                            if(connection.getChildText("codec-level") != null){
                                int level = Integer.parseInt(connection.getChildText("codec-level"));
                                receiveStream.setNegotiatedProfileLevel(ProfileLevelCore.values()[level]);
                            }
                            if(connection.getChildText("mtu") != null){
                                receiveStream.setMtu(Integer.parseInt(connection.getChildText("mtu")));
                            }
                            if(connection.getChildText("rtp-payload-type") != null){
                                receiveStream.setRtpPayloadType(Integer.parseInt(connection.getChildText("rtp-payload-type")));
                            }
                            if(connection.getChildText("dscp-tos") != null){
                                receiveStream.setDscpTos(Integer.parseInt(connection.getChildText("dscp-tos")));
                            }
                            // The connection object is attached only after it is filled, so a
                            // direction with no element leaves that connection info unset on the
                            // stream.
                            videoStreamInfo.setReceiveStreamConnectionInfo(receiveStream);
                        }
                        else if(direction.equals("transmit")){
                            transmitStream.setDirection(direction);
                        
                            if(connection.getChildText("callreference") != null){
                                transmitStream.setCallReference(Integer.parseInt(connection.getChildText("callreference")));
                            }
                        
                            if(connection.getChildText("ipaddress") != null){
                                transmitStream.setIpAddr(connection.getChildText("ipaddress"));
                            }
                        
                            if(connection.getChildText("codec") != null){
                                transmitStream.setCodec(connection.getChildText("codec"));
                            }
                        
                            if(connection.getChildText("ipport") != null){
                                transmitStream.setIpPort(Integer.parseInt(connection.getChildText("ipport")));
                            }
                        
                            if(connection.getChildText("codec-width") != null){
                                transmitStream.setCodecWidth(Integer.parseInt(connection.getChildText("codec-width")));
                            }
                        
                            if(connection.getChildText("codec-height") != null){
                                transmitStream.setCodecHeight(Integer.parseInt(connection.getChildText("codec-height")));
                            }
                        
                            if(connection.getChildText("codec-bitrate") != null){
                                transmitStream.setCodecBitrate(Integer.parseInt(connection.getChildText("codec-bitrate")));
                            }
                        
                            if(connection.getChildText("codec-framerate") != null){
                                transmitStream.setCodecFramerate(Integer.parseInt(connection.getChildText("codec-framerate")));
                            }
                            if(connection.getChildText("throttled-codec-level") != null){
                                int level = Integer.parseInt(connection.getChildText("throttled-codec-level"));
                                transmitStream.setCodecLevel(level);
                                transmitStream.setProfileLevel(ProfileLevelCore.values()[level]);
                            }
                            if(connection.getChildText("codec-level") != null){
                                int level = Integer.parseInt(connection.getChildText("codec-level"));
                                transmitStream.setNegotiatedProfileLevel(ProfileLevelCore.values()[level]);
                            }
                            if(connection.getChildText("mtu") != null){
                                transmitStream.setMtu(Integer.parseInt(connection.getChildText("mtu")));
                            }
                            if(connection.getChildText("rtp-payload-type") != null){
                                transmitStream.setRtpPayloadType(Integer.parseInt(connection.getChildText("rtp-payload-type")));
                            }
                            if(connection.getChildText("dscp-tos") != null){
                                transmitStream.setDscpTos(Integer.parseInt(connection.getChildText("dscp-tos")));
                            }
                            videoStreamInfo.setTransmitStreamConnectionInfo(transmitStream);
                        }
                    }
                }
                // Statistics are attached only when at least one connection-statistics element
                // exists. In that case both the receive and the transmit stats objects are
                // attached, even if only one direction appeared. Any direction other than
                // "receive" goes to the transmit stats.
                Element stats = root.getChild("statistics");
                if(stats != null) {
                    List<Element> connstatsList = (List<Element>)stats.getChildren("connection-statistics");
                    if(!connstatsList.isEmpty()) {
                        StreamConnectionStatsCore receiveStats = new StreamConnectionStatsCore();
                        StreamConnectionStatsCore transmitStats = new StreamConnectionStatsCore();
                        StreamConnectionStatsCore currentStats = null;
                        for(Element connstats : connstatsList) {
                            String direction = connstats.getChildText("direction");
                            if(direction.equals("receive")){
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Filling in receive video stats");
                                }
                                currentStats = receiveStats;
                            }else{
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Filling in transmit video stats");
                                }
                                currentStats = transmitStats;
                            }
                            currentStats.setDirection(direction);
                            if(connstats.getChildText("fraction_lost") != null) {
                                currentStats.setFractionLost(Integer.parseInt(connstats.getChildText("fraction_lost")));
                            }
                            if(connstats.getChildText("cum_lost") != null ) {
                                currentStats.setCumulativeLost(Integer.parseInt(connstats.getChildText("cum_lost")));
                            }
                            if(connstats.getChildText("ext_max") != null) {
                                currentStats.setExtMax((Integer.parseInt(connstats.getChildText("ext_max"))));
                            }
                            if(connstats.getChildText("jitter") != null) {
                                currentStats.setJitter(Integer.parseInt(connstats.getChildText("jitter")));
                            }
                            if(connstats.getChildText("RTT") != null) {
                                currentStats.setRtt(Integer.parseInt(connstats.getChildText("RTT")));
                            }
                            // bytes and packets are parsed as int, so a counter above 2147483647
                            // throws NumberFormatException and the call fails with a
                            // VideoProviderException.
                            if(connstats.getChildText("bytes") != null) {
                                currentStats.setBytes(Integer.parseInt(connstats.getChildText("bytes")));
                            }
                            if(connstats.getChildText("packets") != null) {
                                currentStats.setPackets(Integer.parseInt(connstats.getChildText("packets")));
                            }
                            if(connstats.getChildText("frameRate") != null) {
                                currentStats.setFrameRate(Integer.parseInt(connstats.getChildText("frameRate")));
                            }
                            if(connstats.getChildText("bitRate") != null) {
                                currentStats.setBitRate(Integer.parseInt(connstats.getChildText("bitRate")));
                            }
                            if(connstats.getChildText("keyFrames") != null) {
                                currentStats.setKeyFrames(Integer.parseInt(connstats.getChildText("keyFrames")));
                            }
                            if(connstats.getChildText("deltaFrames") != null) {
                                currentStats.setDeltaFrames(Integer.parseInt(connstats.getChildText("deltaFrames")));
                            }
                            if(connstats.getChildText("zeroCodeFrames") != null) {
                                currentStats.setZeroCodeFrames(Integer.parseInt(connstats.getChildText("zeroCodeFrames")));
                            }
                            if(connstats.getChildText("errorCodeFrames") != null) {
                                currentStats.setErrorCodeFrames(Integer.parseInt(connstats.getChildText("errorCodeFrames")));
                            }
                        }
                        videoStreamInfo.setReceiveStreamConnectionStats(receiveStats);
                        videoStreamInfo.setTransmitStreamConnectionStats(transmitStats);
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("ReceiveStats: \n" + receiveStats);
                            LOG.debug("TransmitStats: \n" + transmitStats);
                        }
                    }
                }
            }

            if (LOG.isTraceEnabled()) {
                LOG.trace("Parsed VideoStreamInfo: \n" + videoStreamInfo.toString());
            }
        }
        catch (IOException io) {
            String message = "Problem reading XML document. " + io.getMessage();
            LOG.error(message, io);
            throw new VideoProviderException(message, io);
        }
        catch (JDOMException jdom) {
            String message = "Problem creating XML document. " + jdom.getMessage();
            LOG.error(message, jdom);
            throw new VideoProviderException(message, jdom);
        }
        catch (VideoProviderException vpe) {
            throw vpe;
        }
        catch (Exception e) {
            String message = "Problem getting video stream info from the VideoTermination. " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        LOG.debug("Done parsing XML - returning info as java core object.");
        return videoStreamInfo;
    }


    /**
     * nHwnd is passed through unchanged, and the show command is translated by ordinal into the
     * native enum before rendering. A null nShowCmd throws inside the try and is wrapped in a
     * VideoProviderException.
     */
    public void renderVideoStream(int nStream, long nHwnd, VideoConstants.RenderShowCmd nShowCmd) throws VideoProviderException {

        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native renderStream(" + nShowCmd + ")");

            VideoTermination.RenderShowCmd nativeCmd = nativeShowCmd[nShowCmd.ordinal()];
            ret = vt.renderStream(nStream, nHwnd, nativeCmd);
        }
        catch (Exception e) {
            String message = "Failed to render video." + e.getMessage();
            LOG.error(message, e);

            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {

            String message = "Failed to render video.  Return code= " + ret;
            LOG.error(message);

            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }

    /**
     * Passes the request straight to the native camera settings dialog. Thrown exceptions are
     * wrapped and nonzero codes are mapped to typed exceptions, the same pattern most setters
     * below follow.
     */
    public void showVideoSettingsDialog(String windowTitle, int parentWindow, int offsetLeft, int offsetTop) throws VideoProviderException {

        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native showCameraSettingsDialog()");
            ret = vt.showCameraSettingsDialog(windowTitle, parentWindow, offsetLeft, offsetTop);
        }
        catch (Exception e) {
            String message = "Failed to show Camera Settings Dialog." + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to show Camera Settings Dialog - return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }

    public void setVideoEnableMode(int callRef, VideoConstants.VideoEnableMode mode) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
        	
        	if (LOG.isDebugEnabled()) {
        		LOG.debug("Video Provider- setting for videoEnableMode: " +
        				   mode + " for callRef: " + callRef);
        	}
        	
            // Sends "callRef:mode" as a single per-call setting. Example: callRef 12 with
            // VIDEO_ENABLE_RECEIVE_ONLY sends "12:receive".
            ret = vt.setSysInfo("vt.perCallVideoEnableMode", "" + callRef + ":" + convertVideoEnableMode(mode));
        }
        catch (Exception e) {
            String message = "Failed to set video enable mode." + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set video enable mode.  Return code= " + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }

    /**
     * Converts the enum VideoEnableMode to a string value to give to the VT API.
     * Default value is disabled.
     */
    private String convertVideoEnableMode(VideoConstants.VideoEnableMode mode) {
        // A null mode, or any constant not listed in the switch, keeps the value "disabled".
        String ret = "disabled";

        if (mode != null) {
            switch (mode) {
            case VIDEO_DISABLED:
                ret = "disabled";
                break;
            case VIDEO_ENABLE_SEND_AND_RECEIVE:
                ret = "send and receive";
                break;
            case VIDEO_ENABLE_RECEIVE_ONLY:
                ret = "receive";
                break;
            case VIDEO_ENABLE_SEND_ONLY:
                ret = "send";
                break;
            case VIDEO_OFF:
                ret = "off";
                break;
            }
        }
        return ret;
    }

    public final String getNativeRevision() {
        // Returns fixed text and does not query the native layer.
        return "not implemented";
    }

    /**
     * Only logs; the argument has no effect.
     */
    @Override
    public void muteVideoOnHardphoneCall(boolean muteVideoOnHardphoneCall) {
        LOG.debug("Video Provider Unimplemented method muteVideoOnHardphoneCall");

    }

    /**
     * Unlike the other calls, success here is any non-negative return, which is handed back to the
     * caller. Only negative values are mapped; for example, -1010 becomes
     * VideoInvalidStreamIdException. The clientId argument is not used.
     */
    @Override
    public int cloneStream(String clientId, int streamId) throws VideoProviderException {
        checkInitialized();
        int ret = -1;
        try {
            LOG.debug("Calling native cloneStream()");
            ret =  vt.cloneStream(streamId);
        }
        catch (Exception e) {
            String message = "Failed to clone stream. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }
        
        if(ret < 0){
            String message = "Failed to clone stream. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
        return ret;
    }

    @Override
    public void muteVideoOnAudioMute(boolean muteVideoOnAudioMute) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native setPreference( " + muteVideoOnAudioMute + " ) for muteVideoOnAudioMute");
            // Links video mute to audio mute through the "vt.linkAVMute" setting, sent as the text
            // "true" or "false".
            ret = vt.setSysInfo("vt.linkAVMute", muteVideoOnAudioMute ? "true":"false");
        }
        catch (Exception e) {
            String message = "Failed to set preference. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set preference. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }         
    }    
    
    @Override
    public void muteVideo(boolean mute) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Video Provider - calling VideoTermination mute( " + mute + " ) for muteVideo");
            // muteVideo and pauseVideo forward the boolean to vt.mute and vt.pause and map nonzero
            // codes in the usual way.
            ret = vt.mute(mute);
        }
        catch (Exception e) {
            String message = "Failed to " + (mute ? "mute" : "unmute") + "mute video. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to " + (mute ? "mute" : "unmute") + " video. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }       
    }
    
    @Override
    public void pauseVideo(boolean pause) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Video Provider - calling VideoTermination pause( " + pause + "  ) for pauseVideo");
            ret = vt.pause(pause);
        }
        catch (Exception e) {
            String message = "Failed to " + (pause ? "pause" : "un-pause") + " video. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to " + (pause ? "pause" : "un-pause") + " video. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }       
    }    
    
    @Override
    public void setVideoEncodeParameters(String frameSize, int frameRate,
                                                int startBandwidth, int maxBandwidth,
                                                int minBandwidth) throws VideoProviderException {
        checkInitialized();
        int ret = -1;
        try {
            LOG.debug("Video Provider - calling VideoTermination SetEncoderPrefs( )");
            // All five encoder preferences go to the native layer in one call. No range checks are
            // made here.
            ret =  vt.setEncoderPrefs(frameSize, frameRate, startBandwidth, maxBandwidth, minBandwidth);
        }
        catch (Exception e) {
            String message = "Failed to set encoder prefs. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set encoder prefs. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }      
       
    }    

    // Native callback: an event and two integer values whose meaning depends on the event.
    public void onVideoTerminationEvent(CallbackEvent event, int firstValue, int secondValue) {

        try {
            // Every Throwable is caught and logged, so nothing propagates back into the
            // VideoTermination that made the call. A null event throws at the switch and is logged
            // the same way.
            switch (event) {

            case CB_MUTE_UPDATE:
                boolean isMuted = false;

                // The reported mute is true only when both the MUTE_VIDEO bit and the
                // MUTE_REASON_USER bit are set. Example: a mask with MUTE_VIDEO set but the user
                // reason clear reports unmuted. The camera-in-use bit separately sends a
                // device-in-use notification for lastSelectedVideoDeviceId, which is -1 if no
                // camera was ever selected.
                if ((firstValue & vt.MUTE_VIDEO) != 0) {

                    if ((firstValue & vt.MUTE_REASON_USER) != 0) {
                        isMuted = true;
                    }
                }

                sendVideoMutedNotify(isMuted);

                if ((firstValue & vt.MUTE_REASON_CAMERA_IN_USE) != 0) {
                    sendDeviceInUseNotify(lastSelectedVideoDeviceId);
                }

                break;
            case CB_STREAM_UPDATE:
                // Send the Stream update notification to Core Layer from the Service Layer.
                sendStreamUpdateNotify(firstValue, secondValue);
                break;
            case CB_CAST_UPDATE:
                // Update the tethered deskphone device id
                setTetheredDeskphoneDeviceId(getSystemInfo("vt.cdp.mib.deviceid"));
                // The deskphone id is refreshed first so the cast notification carries the current
                // value. firstValue is the CastState ordinal, and the same state then drives the
                // CAST server health update.
                sendCastNotify(castState[firstValue], getTetheredDeskphoneDeviceId());
                
                //Send Cast Server Availability
                updateCastServerHealthStatus(castState[firstValue]);
                break;
            case CB_CAPTURE_DEVICE_ADDED:
                sendDeviceAddedNotify(firstValue);
                break;
            case CB_CAPTURE_DEVICE_REMOVED:
                sendDeviceRemovedNotify(firstValue);
                break;
            case CB_CAMERA_IN_USE:
                // For camera-in-use, secondValue only affects the log text; the notification
                // carries just the device id.
                LOG.debug("Got Camera In Use callback from native layer - notifying listeners.  Device Id = " + firstValue + " device in use = " + ((secondValue == 0)?"false":"true"));
                sendDeviceInUseNotify(firstValue);
                break;
            // The remaining cases pass both values unchanged to their notifications, and unknown
            // events are ignored.
            case CB_PENDING_RECEIVE:
                LOG.debug("Receiving pending receive callback. callref=" + firstValue);
                sendPendingReceiveNotify(firstValue, secondValue);
                break;
            case CB_REMOTE_ESCALATION:
                LOG.debug("Receiving remote escalation callback. callref=" + firstValue);
                sendRemoteEscalationNotify(firstValue, secondValue);
                break;
            case CB_WINDOW_CLOSED:
                LOG.debug("Receiving cb_window_closed callback, streamId=" + firstValue);
                sendWindowClosedNotify(firstValue, secondValue);
                break;
            default:
                break;
            }
        } catch (Throwable t) {
            LOG.error("Caught Exception while serviceing native callback: ", t);
        }
    }

    /**
     * Publishes CAST server health only when something relevant changed. The steps run in a fixed
     * order: the down reason is read from native system info, two checks can return early, and
     * both last values are stored before the ServerHealthInfoCore is built and set.
     */
    public void updateCastServerHealthStatus(CastState castState) throws NumberFormatException, VideoProviderException {
        LOG.debug("updateCastServerHealthStatus(), last castState=" + lastCastState + " ; new castState=" + castState);
        
        // Getting the new CastDownReason
        CastDownReason newCastDownReason = castDownReasons[Integer.parseInt(getSystemInfo("vt.cast.connectiondownreason"))];

        // The reason was read just above by parsing "vt.cast.connectiondownreason" as an ordinal.
        // A non-numeric value throws NumberFormatException to the caller, and when called from a
        // cast callback the handler there logs it.
        LOG.debug("Previous Cast Down Reason = " + lastCastDownReason + "; new Cast Down Reason = " +  newCastDownReason);
        
        //Skip the update if a non-NONE cast down reason is unchanged.
        if((lastCastDownReason != null) &&  (!lastCastDownReason.equals(CastDownReason.CAST_DOWN_REASON_NONE)) && lastCastDownReason.equals(newCastDownReason)){
            // First check: a down reason other than NONE that equals the last one returns here
            // whatever the state. Example: last and new reason both CAST_MISSED_KEEPALIVES skips
            // the update even if castState differs.
            LOG.debug("Cast down reason unchanged - no need to send update for Cast Server Health Status");
            return;
        }

        // Second check: when the last reason is NONE, an unchanged state is skipped. A change of
        // reason away from NONE reaches the code below. lastCastDownReason is non-null here
        // because it is always stored together with lastCastState.
        if (lastCastState != null && castState.equals(lastCastState) && lastCastDownReason.equals(CastDownReason.CAST_DOWN_REASON_NONE)) {
            LOG.debug("Cast state unchanged - no need to send update for Cast Server Health Status");
            return;
        }

        // Stored only when an update will be sent, so skipped calls do not move the comparison
        // baseline.
        lastCastState = castState;
        lastCastDownReason = newCastDownReason; //Update newCastDownReason
        
        // Contacting the native layer
        String ipAddress = getSystemInfo("vt.cast.ipaddress");
        
        
        // The tethered deskphone's device id serves as the server address, and the port is left
        // empty.
        CastServerInfo castServer = new CastServerInfo (castState, newCastDownReason, getTetheredDeskphoneDeviceId(), ipAddress);
        
        ServerHealthInfoCore healthInfo = new ServerHealthInfoCore(getProviderID(), ServerTypeCore.CASTServer);
        
        healthInfo.setValue(ServerInfoKeyCore.serverFriendlyName, castServer.getFriendlyName());
        healthInfo.setValue(ServerInfoKeyCore.serverAddress, castServer.getDeviceId());
        healthInfo.setValue(ServerInfoKeyCore.serverPort, ""); //No specific port number
        healthInfo.setValue(ServerInfoKeyCore.transportProtocol, "CAST");
        
        // Maps the connection state onto the health status. Only DISCONNECTED also sets an error
        // code.
        CastConnectionState state = castServer.getCastConnectionServerState();
        switch(state){
        
            case CONNECTED:
                healthInfo.setStatus(ServerConnectionStatusCore.Connected);
                break;
                
            case CONNECTING:
                healthInfo.setStatus(ServerConnectionStatusCore.Connecting);
                break;
            
            case CONNECTED_VIDEO_DISABLED:
                healthInfo.setStatus(ServerConnectionStatusCore.ConnectedVideoDisabled);
                break;
                
            case DISCONNECTED:
                // For DISCONNECTED, the status defaults to Disconnected and the cause picks the
                // error code; cause NONE gives status Unknown with no code. If no code was chosen
                // but CastServerInfo reports an error state, ServiceUnexpectedError is used.
                // Example: CAST_READ_ERROR gives Disconnected with CastDownReadError.
                ServerConnectionStatusCore statusCore = ServerConnectionStatusCore.Disconnected;
                CoreExceptionErrorCode errorCode = null;
                switch (castServer.getCastDisconnectedCause()) {
                    case NONE:
                        statusCore = ServerConnectionStatusCore.Unknown;
                        break;
                    case CAST_CDP_NO_PHONE:
                        errorCode = CoreExceptionErrorCode.CastCdpNoPhone;
                        break;
                    case CAST_MISSED_KEEPALIVES:
                        errorCode = CoreExceptionErrorCode.CastDownMissedKeepAlives;
                        break;
                    case CAST_PREMATURE_CLOSE:
                        errorCode = CoreExceptionErrorCode.CastDownPrematureClose;
                        break;
                    case CAST_READ_ERROR:
                        errorCode = CoreExceptionErrorCode.CastDownReadError;
                        break;
                    case CAST_WRITE_ERROR:
                        errorCode = CoreExceptionErrorCode.CastDownWriteError;
                        break;
                    case CAST_CONNECTION_REFUSED:
                        errorCode = CoreExceptionErrorCode.CastDownConnectionRefused;
                        break;
                    case CAST_CONNECTIONS_DISABLED:
                        errorCode = CoreExceptionErrorCode.CastDownConnectionDisabled;
                        break;
                    case CAST_SOCKET_ERROR:
                        errorCode = CoreExceptionErrorCode.CastDownSocketError;
                        break;
                    case CAST_DOWN_REASON_CONNECT_TIMEOUT:
                        errorCode = CoreExceptionErrorCode.CastDownConnectionTimeOut;
                        break;
                    case UNEXPECTED_ERROR:
                        errorCode = CoreExceptionErrorCode.CastUnknownError;
                        break;
                    default:
                        LOG.warn("Unhandled DisconnectedCause: " + castServer.getCastDisconnectedCause() + ", for State: " + state);
                        if(castServer.getErrorState()) {
                            errorCode = CoreExceptionErrorCode.ServiceUnexpectedError;
                        }
                        break;
                }
                if(errorCode == null && castServer.getErrorState()) {
                    LOG.warn("Unable to map a disconnected cause to an error code for State: " + state + " | statusCode: " + statusCore + "| Cause: " + castServer.getCastDisconnectedCause());
                    errorCode = CoreExceptionErrorCode.ServiceUnexpectedError;
                }
                healthInfo.setStatus(statusCore);
                healthInfo.setErrorCode(errorCode);
                break;
                
            // Other states leave the status unset and are only logged, but the health info is
            // still published below.
            default:
                LOG.warn("Unhandled ServerConnectionState: " + state + ", Cast Server Info: " + castServer);
                break;
           
        }
        
        LOG.debug("Set the server health info for CAST" + healthInfo);
        setServerHealthInfo(healthInfo);  
    }

    /**
     * Reads one named system value from the native layer as a string. Only the empty-name query is
     * screened by checkXmlError; named values come back raw, for example the numeric text parsed
     * by updateCastServerHealthStatus. Returns null without calling the native layer when vt is
     * null, and throws VideoNotInitializedException before initialize.
     */
    private String getSystemInfo(String systemName) throws VideoProviderException {
        checkInitialized();

        String xml = null;

        if (vt != null) {
            try {
                LOG.debug("Calling native getSysInfo");

                if ((systemName == null) || (systemName.length() == 0)) {
                    xml = vt.getSysInfo("");
                    checkXmlError(xml);
                }
                else {
                    xml = vt.getSysInfo(systemName);
                }

                LOG.debug("getSysInfo's xml = " + xml);
            }
            catch (Exception e) {
                // This catch also covers a checkXmlError failure, so callers always see a plain
                // VideoProviderException with the cause attached.
                String message = "Failed calling native getSysInfo(). Reason= " + e.getMessage();
                LOG.error(message, e);
                throw new VideoProviderException(message, e);
            }
        }
        return xml;
    }

    /**
     * Maps native return codes -1015 through -1002 to specific VideoProviderException subclasses,
     * appending a short reason to the caller's message. Every other code, including -1 and -1001,
     * gets the base class. Example: -1011 with the prefix "X" gives VideoInvalidDeviceIdException
     * with the message "X invalid camera id".
     */
    private VideoProviderException getProviderExceptionForErrorCode(int code, String messagePrefix) {
        VideoProviderException vpe = null;

        switch (code) {
        case -1015:
            vpe = new VideoCVTARunningException(messagePrefix + " CUVA / CVTA is already running");
            break;

        case -1014:
            vpe = new VideoNoSuchWindowException(messagePrefix + " The window does not exist");
            break;

        case -1013:
            vpe = new VideoNoSuchPreferenceException(messagePrefix + " The preference does not exist");
            break;

        case -1012:
            vpe = new VideoFunctionCallPostMessageException(messagePrefix + " Functioncall postmessage failed");
            break;

        case -1011:
            vpe = new VideoInvalidDeviceIdException(messagePrefix + " invalid camera id");
            break;

        case -1010:
            vpe = new VideoInvalidStreamIdException(messagePrefix + " invalid stream id");
            break;

        case -1009:
            vpe = new VideoInvalidRenderSequenceException(messagePrefix + " invalid rendering (e.g. calling setpos before Render)");
            break;

        case -1008:
            vpe = new VideoInvalidRenderCommandException(messagePrefix + " invalid rendering (e.g. parameters incorrect)");
            break;

        case -1007:
            vpe = new VideoNoDefaultDeviceException(messagePrefix + " No Camera is set as the default");
            break;

        case -1006:
            vpe = new VideoNotDefaultDeviceException(messagePrefix + " Camera is not the the default");
            break;

        case -1005:
            vpe = new VideoAllocationException(messagePrefix + " Calling new or similar allocator returned 0");
            break;

        case -1004:
            vpe = new VideoThreadCreationException(messagePrefix + " Could not create thread");
            break;

        case -1003:
            vpe = new VideoNotInitializedException(messagePrefix + " VideoConstants DLL needs to be initialized via Init()");
            break;

        case -1002:
            vpe = new VideoNotImplementedException(messagePrefix + " Code not implemented for this method.");
            break;

        default:
            vpe = new VideoProviderException(messagePrefix + " Unexpected error internal to module.");
            break;
        }

        return vpe;
    }

    /**
     * The profile level text goes unchanged to "vt.decoderPrefs.profileLevel"; it is not validated
     * here.
     */
    @Override
    public void setDecodeProfileLevel(String profileLevel) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Video Provider - calling VideoTermination setSysInfo(vt.decoderPrefs.profileLevel," + profileLevel + ")");
            ret = vt.setSysInfo("vt.decoderPrefs.profileLevel", profileLevel);
        }
        catch (Exception e) {
            String message = "Failed to set profile level. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set profile level. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

    }

    /**
     * The level is sent as the decimal text of toInteger(). A null argument throws inside the try
     * when equals is called and is wrapped as a VideoProviderException.
     */
    @Override
    public void setThrottleEncodeCap(ProfileLevelCore profileLevelCore) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            if (profileLevelCore.equals(ProfileLevelCore.H264_PROFILE_NONE)) {
                profileLevelCore = ProfileLevelCore.H264_PROFILE_3_1; // Defaults to this value to avoid passing H264_PROFILE_NONE to the native layer
            }
            LOG.debug("Calling native layer to change vt.throttling.throttlingEncodeCap to " + profileLevelCore );
            ret =  vt.setSysInfo("vt.throttling.throttlingEncodeCap", Integer.toString(profileLevelCore.toInteger()));
        }
        catch (Exception e) {
            String message = "Failed to set throttle encoder cap. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set throttle encoder cap. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }

    /**
     * Decode counterpart of setThrottleEncodeCap. It writes "vt.throttling.throttlingDecodeCap"
     * with the same NONE substitution and the same null handling.
     */
    @Override
    public void setThrottleDecodeCap(ProfileLevelCore profileLevelCore) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            if (profileLevelCore.equals(ProfileLevelCore.H264_PROFILE_NONE)) {
                profileLevelCore = ProfileLevelCore.H264_PROFILE_3_1; // Defaults to this value to avoid passing H264_PROFILE_NONE to the native layer
            }
            LOG.debug("Calling native layer to change vt.throttling.throttlingDecodeCap to " + profileLevelCore);
            ret = vt.setSysInfo("vt.throttling.throttlingDecodeCap", Integer.toString(profileLevelCore.toInteger()));
        }
        catch (Exception e) {
            String message = "Failed to set throttle decoder cap. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to set throttle decoder cap. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

    }

    /**
     * Toggles the native CPU-monitor setting, while enableStaticThrottling below toggles
     * "vt.throttling.staticThrottlingInUse". Both send the text "true" or "false".
     */
    @Override
    public void enableDynamicThrottling(boolean enable) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native layer to change vt.throttling.cpuMonitorInUse (dynamic video throttling) to " + enable);
            ret = vt.setSysInfo("vt.throttling.cpuMonitorInUse", enable?"true":"false"); 
        }
        catch (Exception e) {
            String message = "Failed to enable/disable dynamic throttling. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed toenable/disable dynamic throttling. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

    }

    @Override
    public void enableStaticThrottling(boolean enable) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native layer to change vt.throttling.staticThrottlingInUse to " + enable);
            ret =  vt.setSysInfo("vt.throttling.staticThrottlingInUse", enable?"true":"false");
        }
        catch (Exception e) {
            String message = "Failed to enable/disable static throttling. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to enable/disable static throttling. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }

    }

    /**
     * Passes the file name and loop flag unchanged to the native layer. Nothing about the file is
     * checked here, and any nonzero code maps to an exception.
     */
    @Override
    public void playVideoAsStream(int streamId, String strFilename, boolean bLoop) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native layer to play video from file" + strFilename + " as stream " + streamId + "; loop playback = " + bLoop);
            ret = vt.playVideoAsStream(streamId,  strFilename, bLoop);
        }
        catch (Exception e) {
            String message = "Failed to play video. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to play video. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }

    /**
     * Records the given stream into the named file through the native layer, with the same
     * wrapping of thrown exceptions and mapping of nonzero codes.
     */
    @Override
    public void recordVideoFromStream(int streamId, String strFilename) throws VideoProviderException {
        checkInitialized();
        int ret = -1;

        try {
            LOG.debug("Calling native layer to record a video stream " + streamId + " to file " + strFilename);
            ret = vt.recordVideoFromStream(streamId, strFilename);
        }
        catch (Exception e) {
            String message = "Failed to record video. Reason= " + e.getMessage();
            LOG.error(message, e);
            throw new VideoProviderException(message, e);
        }

        if (ret != 0) {
            String message = "Failed to record video. Return code:" + ret;
            LOG.error(message);
            VideoProviderException vpe = getProviderExceptionForErrorCode(ret, message);
            throw vpe;
        }
    }
}
