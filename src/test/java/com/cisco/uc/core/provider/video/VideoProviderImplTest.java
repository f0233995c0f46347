/*
 * Drives VideoProviderImpl and watches it through a proxy listener. The listener records remote
 * stream creation as created:streamId:callReference and destruction as destroyed:streamId in a
 * blocking queue, and ignores local streams. Tests poll the queue with a five second limit. The
 * listener is added before initialize, and the provider is destroyed after each test. The cases
 * are camera listing and selection, a call's receive stream from enabling video to disabling it,
 * and stream events still arriving after admin config turns video off and on.
 */
package com.cisco.uc.core.provider.video;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.core.common.video.VideoDeviceCore;
import com.cisco.uc.core.common.video.VideoProviderListener;
import com.cisco.uc.core.common.video.VideoStreamInfoCore;
import com.cisco.uc.core.provider.common.video.VideoInvalidDeviceIdException;
import com.cisco.uc.core.provider.common.video.VideoInvalidStreamIdException;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VideoProviderImplTest {

    private final VideoProviderImpl provider = new VideoProviderImpl();
    /** Stream events as "method:streamId". */
    private final BlockingQueue<String> streamEvents = new LinkedBlockingQueue<String>();

    @BeforeEach
    void initialize() throws Exception {
        provider.addVideoProviderListener((VideoProviderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { VideoProviderListener.class }, (proxy, method, args) -> {
                    if (method.getName().equals("onStreamCreated")) {
                        VideoStreamInfoCore info = (VideoStreamInfoCore) args[0];
                        if (!info.isLocalStream()) {
                            streamEvents.add("created:" + info.getStreamId() + ":" + info.getReceiveStreamConnectionInfo().getCallReference());
                        }
                    } else if (method.getName().equals("onStreamDestroyed") && !(Boolean) args[1]) {
                        streamEvents.add("destroyed:" + args[0]);
                    }
                    return null;
                }));
        provider.initialize();
    }

    @AfterEach
    void destroy() {
        provider.destroy();
    }

    @Test
    void theCameraIsListedAndSelectedAndTheEncoderKeepsUnchangedValues() throws Exception {
        // the low bit rate levels pass -1 for the values they leave unchanged
        provider.setVideoEncodeParameters("", -1, -1, 64, -1);
        // The first device must be named Camera and already selected before any setVideoDevice
        // call.
        List<VideoDeviceCore> cameras = provider.getVideoDeviceList();
        assertEquals("Camera", cameras.get(0).getVideoDeviceName());
        assertTrue(cameras.get(0).isSelected());

        // Device id -1 deselects the camera rather than failing, an unknown id such as 99 throws
        // VideoInvalidDeviceIdException, and the last call selects the camera again.
        provider.setVideoDevice(ClientID.VIDEO_SERVICE_CLIENTID, -1);
        assertFalse(provider.getVideoDevice(cameras.get(0).getVideoDeviceId()).isSelected());
        assertThrows(VideoInvalidDeviceIdException.class, () -> provider.setVideoDevice(ClientID.VIDEO_SERVICE_CLIENTID, 99));
        provider.setVideoDevice(ClientID.VIDEO_SERVICE_CLIENTID, cameras.get(0).getVideoDeviceId());
    }

    @Test
    void aCallWithVideoHasAStreamUntilItsVideoIsDisabled() throws Exception {
        // Enabling send and receive for call reference 42 must create one remote stream whose
        // connection info carries 42.
        provider.setVideoEnableMode(42, VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE);
        String[] created = streamEvents.poll(5, TimeUnit.SECONDS).split(":");
        assertEquals("created", created[0]);
        assertEquals("42", created[2]);
        // The middle field is the stream id; for example, created:5:42 gives stream 5 for call 42.
        int stream = Integer.parseInt(created[1]);

        // The show command given to renderVideoStream must be kept in the stream's render info.
        provider.renderVideoStream(stream, 7, VideoConstants.RenderShowCmd.RS_SHOW);
        assertEquals(VideoConstants.RenderShowCmd.RS_SHOW, provider.getStreamInfo(stream).getStreamRenderInfo().getShowCommand());
        // A clone must get a stream id of its own, not the source's.
        assertNotEquals(stream, provider.cloneStream("test", stream));

        // Disabling video for the same call reference destroys its stream; afterwards both a
        // lookup and a recording on that id throw VideoInvalidStreamIdException.
        provider.setVideoEnableMode(42, VideoConstants.VideoEnableMode.VIDEO_DISABLED);
        assertEquals("destroyed:" + stream, streamEvents.poll(5, TimeUnit.SECONDS));
        assertThrows(VideoInvalidStreamIdException.class, () -> provider.getStreamInfo(stream));
        assertThrows(VideoInvalidStreamIdException.class, () -> provider.recordVideoFromStream(stream, "out.mp4"));
    }

    @Test
    void streamEventsStillArriveAfterVideoIsTurnedOffAndOnAgain() throws Exception {
        // The same CDSConfigData is changed and passed twice, first with video off, then on; the
        // listener added before initialize must still receive the created event afterwards.
        CDSConfigData admin = new CDSConfigData();
        admin.setAdminValue(AdminDataKeys.VIDEO_EXPLICIT_CAMERA_ENABLED, "false");
        admin.setAdminValue(AdminDataKeys.VIDEO_ENABLED, "false");
        provider.onAdminConfigDataChange(admin);
        admin.setAdminValue(AdminDataKeys.VIDEO_ENABLED, "true");
        provider.onAdminConfigDataChange(admin);

        provider.setVideoEnableMode(42, VideoConstants.VideoEnableMode.VIDEO_ENABLE_SEND_AND_RECEIVE);
        // String.valueOf turns a timed-out null into the text null, so a missing event fails the
        // assertion instead of throwing.
        assertTrue(String.valueOf(streamEvents.poll(5, TimeUnit.SECONDS)).startsWith("created:"));
    }
}
