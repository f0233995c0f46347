// Stand-in for the native video termination engine: not the real engine. It has no cameras and
// no streams; it keeps system settings, mute and pause state and calls back its listeners.
package cip.mmgr;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide video termination. Methods return 0 on success or a negative error code;
 * queries answer in XML, with an &lt;error&gt; root holding the code on failure.
 */
public class VideoTermination {
    /** Bits of the first value of a CB_MUTE_UPDATE callback. */
    public static final int MUTE_VIDEO = 0x1;
    public static final int MUTE_REASON_USER = 0x2;
    public static final int MUTE_REASON_CAMERA_IN_USE = 0x4;

    /** Error codes. */
    public static final int ERROR_NOT_INITIALIZED = -1003;
    public static final int ERROR_INVALID_STREAM_ID = -1010;
    public static final int ERROR_INVALID_DEVICE_ID = -1011;

    /** Callback events. */
    public enum CallbackEvent {
        CB_MUTE_UPDATE,
        CB_STREAM_UPDATE,
        CB_CAST_UPDATE,
        CB_CAPTURE_DEVICE_ADDED,
        CB_CAPTURE_DEVICE_REMOVED,
        CB_CAMERA_IN_USE,
        CB_PENDING_RECEIVE,
        CB_REMOTE_ESCALATION,
        CB_WINDOW_CLOSED
    }

    /** Render commands, in the order of the core's render commands. */
    public enum RenderShowCmd {
        RS_HIDE,
        RS_SHOW,
        RS_SHOW_FULLSCREEN,
        RS_SHOW_NOT_VISIBLE
    }

    private static VideoTermination instance;

    private final String traceDir;
    private final Map<String, String> sysInfo = new TreeMap<String, String>();
    private final List<VideoTerminationListener> listeners = new CopyOnWriteArrayList<VideoTerminationListener>();
    private boolean initialized;
    private boolean muted;
    private boolean paused;
    private String encoderPrefs;

    private VideoTermination(String traceDir) {
        this.traceDir = traceDir;
    }

    /** Returns the one video termination; the trace directory of the first call is kept. */
    public static synchronized VideoTermination getInstance(String traceDir) {
        if (instance == null) {
            instance = new VideoTermination(traceDir);
        }
        return instance;
    }

    public synchronized int init() {
        initialized = true;
        return 0;
    }

    /** Removes the listener and shuts the termination down. */
    public synchronized int term(VideoTerminationListener listener) {
        listeners.remove(listener);
        initialized = false;
        return 0;
    }

    public int registerForCallbacks(VideoTerminationListener listener) {
        synchronized (this) {
            if (!initialized) {
                return ERROR_NOT_INITIALIZED;
            }
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return 0;
    }

    public synchronized int setSysInfo(String name, String value) {
        if (name == null || name.length() == 0) {
            return -1;
        }
        sysInfo.put(name, value);
        return 0;
    }

    /**
     * With an empty name, returns all settings as &lt;sysinfo&gt;&lt;name&gt;value&lt;/name&gt;...;
     * otherwise the stored value of that setting, or null.
     */
    public synchronized String getSysInfo(String name) {
        if (name == null || name.length() == 0) {
            StringBuilder xml = new StringBuilder("<sysinfo>");
            for (Map.Entry<String, String> e : sysInfo.entrySet()) {
                xml.append("<item><name>").append(escape(e.getKey())).append("</name><value>")
                        .append(escape(e.getValue())).append("</value></item>");
            }
            return xml.append("</sysinfo>").toString();
        }
        return sysInfo.get(name);
    }

    /** The camera list; this stand-in has no cameras. */
    public String getCameras() {
        return "<cameras/>";
    }

    public String getCamera(int deviceId) {
        return error(ERROR_INVALID_DEVICE_ID);
    }

    public int setCameraAsDefault(int deviceId) {
        return ERROR_INVALID_DEVICE_ID;
    }

    public int showCameraSettingsDialog(String windowTitle, int parentWindow, int offsetLeft, int offsetTop) {
        return ERROR_INVALID_DEVICE_ID;
    }

    public String getStreamInfo(int streamId) {
        return error(ERROR_INVALID_STREAM_ID);
    }

    public int renderStream(int streamId, long hwnd, RenderShowCmd cmd) {
        return ERROR_INVALID_STREAM_ID;
    }

    public int cloneStream(int streamId) {
        return ERROR_INVALID_STREAM_ID;
    }

    public int playVideoAsStream(int streamId, String filename, boolean loop) {
        return ERROR_INVALID_STREAM_ID;
    }

    public int recordVideoFromStream(int streamId, String filename) {
        return ERROR_INVALID_STREAM_ID;
    }

    /** Mutes or unmutes the outgoing video and sends CB_MUTE_UPDATE. */
    public int mute(boolean mute) {
        synchronized (this) {
            muted = mute;
        }
        fire(CallbackEvent.CB_MUTE_UPDATE, mute ? (MUTE_VIDEO | MUTE_REASON_USER) : 0, 0);
        return 0;
    }

    public synchronized int pause(boolean pause) {
        paused = pause;
        return 0;
    }

    public synchronized int setEncoderPrefs(String frameSize, int frameRate, int startBandwidth, int maxBandwidth, int minBandwidth) {
        if (frameRate <= 0 || minBandwidth > maxBandwidth) {
            return -1;
        }
        encoderPrefs = frameSize + ":" + frameRate + ":" + startBandwidth + ":" + maxBandwidth + ":" + minBandwidth;
        return 0;
    }

    private void fire(CallbackEvent event, int firstValue, int secondValue) {
        for (VideoTerminationListener l : listeners) {
            l.onVideoTerminationEvent(event, firstValue, secondValue);
        }
    }

    private static String error(int code) {
        return "<error>" + code + "</error>";
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
