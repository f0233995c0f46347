// Stand-in for the native video termination engine: not the real engine. It captures, sends, draws
// and records no video. Its cameras are the names of the system property mmgr.standin.cameras; its
// streams are the bookkeeping of the calls that have video (a remote and a local stream per call);
// it keeps system settings, encoder preferences, mute and pause state and calls back its listeners
// on its own thread.
package cip.mmgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The process-wide video termination. Methods return 0 on success or a negative error code;
 * queries answer in XML, with an &lt;error&gt; root holding the code on failure.
 *
 * Cameras: {@value #CAMERAS_PROPERTY} lists their names, comma separated (default "Camera"); ids
 * count from 1 and the first camera starts selected. Streams: "vt.perCallVideoEnableMode" set to
 * "CALLREF:MODE" for a call (CALLREF above 0) creates the call's remote stream when MODE receives
 * and its local stream when MODE sends and a camera is selected, and destroys those no longer
 * wanted, each announced with CB_STREAM_UPDATE. When a call's media opens (MediaTermination opens
 * its receive channel) the engine asks for the call's mode with CB_PENDING_RECEIVE; when it closes,
 * the call's streams go. Callbacks come on the engine's own thread, those of a closing call's
 * streams on the closing thread.
 */
public class VideoTermination {
    /** Bits of the first value of a CB_MUTE_UPDATE callback. */
    public static final int MUTE_VIDEO = 0x1;
    public static final int MUTE_REASON_USER = 0x2;
    public static final int MUTE_REASON_CAMERA_IN_USE = 0x4;

    /** Bits of the second value of a CB_STREAM_UPDATE callback. */
    static final int STREAM_CREATED = 0x2;
    static final int STREAM_DESTROYED = 0x4;
    static final int STREAM_STARTED = 0x400;
    static final int STREAM_IS_LOCAL = 0x1000000;
    static final int STREAM_IS_REMOTE = 0x2000000;

    /** Error codes. */
    public static final int ERROR = -1;
    public static final int ERROR_NOT_INITIALIZED = -1003;
    public static final int ERROR_INVALID_STREAM_ID = -1010;
    public static final int ERROR_INVALID_DEVICE_ID = -1011;

    public static final String CAMERAS_PROPERTY = "mmgr.standin.cameras";
    private static final String PER_CALL_MODE = "vt.perCallVideoEnableMode";
    /** H.264 levels in the order of the core's profile level numbers. */
    private static final List<String> LEVELS = Arrays.asList("1", "1b", "1.1", "1.2", "1.3", "2", "2.1", "2.2", "3", "3.1",
            "3.2", "4", "4.1", "4.2", "5", "5.1");
    /** Frame sizes the encoder takes, and their width and height. */
    private static final List<String> FRAME_SIZES = Arrays.asList("QCIF", "CIF", "VGA", "720P");
    private static final int[][] DIMENSIONS = { { 176, 144 }, { 352, 288 }, { 640, 480 }, { 1280, 720 } };
    /** Encoder defaults: frame size, frame rate, start, max and min bandwidth (kbit/s). */
    private static final Object[] ENCODER_DEFAULTS = { "VGA", 30, 384, 1536, 64 };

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

    /** A stream: the remote or local video of a call, or a clone of one. */
    private static class Stream {
        final int id;
        final int callRef;
        final boolean local;
        final int camera;
        RenderShowCmd command = RenderShowCmd.RS_HIDE;
        long window;
        String recordFile;
        String playFile;

        Stream(int id, int callRef, boolean local, int camera) {
            this.id = id;
            this.callRef = callRef;
            this.local = local;
            this.camera = camera;
        }
    }

    private static VideoTermination instance;

    private final String traceDir;
    private final Map<String, String> sysInfo = new TreeMap<String, String>();
    private final List<VideoTerminationListener> listeners = new CopyOnWriteArrayList<VideoTerminationListener>();
    private final List<String> cameras = new ArrayList<String>();
    private final Map<Integer, Stream> streams = new TreeMap<Integer, Stream>();
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "video engine callbacks");
            t.setDaemon(true);
            return t;
        }
    });
    private int selectedCamera;
    private int lastStreamId;
    private boolean initialized;
    private boolean muted;
    private boolean paused;
    private final Object[] encoderPrefs = ENCODER_DEFAULTS.clone();

    private VideoTermination(String traceDir) {
        this.traceDir = traceDir;
        for (String name : System.getProperty(CAMERAS_PROPERTY, "Camera").split(",")) {
            if (name.trim().length() > 0) {
                cameras.add(name.trim());
            }
        }
        selectedCamera = cameras.isEmpty() ? 0 : 1;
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

    /** Removes the listener and shuts the termination down; its streams end. */
    public synchronized int term(VideoTerminationListener listener) {
        listeners.remove(listener);
        initialized = false;
        streams.clear();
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

    /** Stores a setting; "vt.perCallVideoEnableMode" ("CALLREF:MODE") also sets up the call's streams. */
    public int setSysInfo(String name, String value) {
        if (name == null || name.length() == 0) {
            return ERROR;
        }
        synchronized (this) {
            sysInfo.put(name, value);
        }
        if (PER_CALL_MODE.equals(name) && value != null && value.indexOf(':') > 0) {
            try {
                int callRef = Integer.parseInt(value.substring(0, value.indexOf(':')));
                String mode = value.substring(value.indexOf(':') + 1);
                if (callRef > 0) {
                    setCallStreams(callRef, mode.equals("send and receive") || mode.equals("receive"),
                            mode.equals("send and receive") || mode.equals("send"), false);
                }
            } catch (NumberFormatException e) {
                return ERROR;
            }
        }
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

    /** The camera list as &lt;cameras&gt;&lt;camera&gt;...&lt;/camera&gt;...&lt;/cameras&gt;. */
    public synchronized String getCameras() {
        StringBuilder xml = new StringBuilder("<cameras>");
        for (int id = 1; id <= cameras.size(); id++) {
            xml.append(camera(id));
        }
        return xml.append("</cameras>").toString();
    }

    public synchronized String getCamera(int deviceId) {
        return deviceId >= 1 && deviceId <= cameras.size() ? camera(deviceId) : error(ERROR_INVALID_DEVICE_ID);
    }

    /** Selects the camera for all calls; -1 deselects. */
    public synchronized int setCameraAsDefault(int deviceId) {
        if (deviceId != -1 && (deviceId < 1 || deviceId > cameras.size())) {
            return ERROR_INVALID_DEVICE_ID;
        }
        selectedCamera = Math.max(deviceId, 0);
        return 0;
    }

    /** There is no screen to show the dialog on; it answers as if closed at once. */
    public synchronized int showCameraSettingsDialog(String windowTitle, int parentWindow, int offsetLeft, int offsetTop) {
        return selectedCamera == 0 ? ERROR_INVALID_DEVICE_ID : 0;
    }

    public synchronized String getStreamInfo(int streamId) {
        Stream s = streams.get(streamId);
        if (s == null) {
            return error(ERROR_INVALID_STREAM_ID);
        }
        int[] size = DIMENSIONS[FRAME_SIZES.indexOf(encoderPrefs[0])];
        StringBuilder xml = new StringBuilder("<stream><streamid>").append(s.id).append("</streamid><stream-type>")
                .append(s.local ? "local" : "remote").append("</stream-type><renderer><native-width>").append(size[0])
                .append("</native-width><native-height>").append(size[1]).append("</native-height><render-command>")
                .append(s.command.ordinal()).append("</render-command><render-window>").append((int) s.window)
                .append("</render-window>");
        if (s.local) {
            return xml.append("<deviceid>").append(s.camera).append("</deviceid></renderer></stream>").toString();
        }
        xml.append("</renderer>").append(connection("receive", s.callRef, size, "vt.throttling.throttlingDecodeCap"))
                .append(connection("transmit", s.callRef, size, "vt.throttling.throttlingEncodeCap")).append("<statistics>");
        for (String direction : new String[] { "receive", "transmit" }) {
            // no media flows through this stand-in, so every counter is 0
            xml.append("<connection-statistics><direction>").append(direction).append("</direction><packets>0</packets>")
                    .append("<bytes>0</bytes><frameRate>0</frameRate><bitRate>0</bitRate><keyFrames>0</keyFrames>")
                    .append("<deltaFrames>0</deltaFrames></connection-statistics>");
        }
        return xml.append("</statistics></stream>").toString();
    }

    public synchronized int renderStream(int streamId, long hwnd, RenderShowCmd cmd) {
        Stream s = streams.get(streamId);
        if (s == null) {
            return ERROR_INVALID_STREAM_ID;
        }
        s.command = cmd;
        s.window = hwnd;
        return 0;
    }

    /** Adds a stream showing the same video as the given one; returns its id. */
    public synchronized int cloneStream(int streamId) {
        Stream s = streams.get(streamId);
        if (s == null) {
            return ERROR_INVALID_STREAM_ID;
        }
        Stream clone = new Stream(++lastStreamId, s.callRef, s.local, s.camera);
        streams.put(clone.id, clone);
        return clone.id;
    }

    /** Takes the stream's video from the file (which must exist) instead of its source. */
    public synchronized int playVideoAsStream(int streamId, String filename, boolean loop) {
        Stream s = streams.get(streamId);
        if (s == null) {
            return ERROR_INVALID_STREAM_ID;
        }
        if (filename == null || !new File(filename).isFile()) {
            return ERROR;
        }
        s.playFile = filename;
        return 0;
    }

    /** Records the stream into the file; nothing is written since no video flows. */
    public synchronized int recordVideoFromStream(int streamId, String filename) {
        Stream s = streams.get(streamId);
        if (s == null) {
            return ERROR_INVALID_STREAM_ID;
        }
        if (filename == null || filename.length() == 0) {
            return ERROR;
        }
        s.recordFile = filename;
        return 0;
    }

    /** Mutes or unmutes the outgoing video and sends CB_MUTE_UPDATE. */
    public int mute(boolean mute) {
        synchronized (this) {
            muted = mute;
        }
        fire(CallbackEvent.CB_MUTE_UPDATE, mute ? (MUTE_VIDEO | MUTE_REASON_USER) : 0, 0, false);
        return 0;
    }

    public synchronized int pause(boolean pause) {
        paused = pause;
        return 0;
    }

    /**
     * Sets the encoder preferences. An empty frame size and -1 for a number keep the current
     * value; a bandwidth below -1 (such as -2) restores the default.
     */
    public synchronized int setEncoderPrefs(String frameSize, int frameRate, int startBandwidth, int maxBandwidth, int minBandwidth) {
        Object[] prefs = encoderPrefs.clone();
        if (frameSize != null && frameSize.length() > 0) {
            if (!FRAME_SIZES.contains(frameSize)) {
                return ERROR;
            }
            prefs[0] = frameSize;
        }
        int[] values = { frameRate, startBandwidth, maxBandwidth, minBandwidth };
        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0 || (i == 0 && values[i] < -1)) {
                return ERROR;
            }
            if (values[i] != -1) {
                prefs[i + 1] = values[i] < -1 ? ENCODER_DEFAULTS[i + 1] : values[i];
            }
        }
        if ((Integer) prefs[4] > (Integer) prefs[3]) {
            return ERROR;
        }
        System.arraycopy(prefs, 0, encoderPrefs, 0, prefs.length);
        return 0;
    }

    /** The audio was muted or unmuted: with "vt.linkAVMute" "true" the video follows. */
    static void audioMuted(boolean mute) {
        VideoTermination vt = current();
        if (vt != null && "true".equals(vt.getSysInfo("vt.linkAVMute"))) {
            vt.mute(mute);
        }
    }

    /** The call's media opened: asks for its video mode with CB_PENDING_RECEIVE. */
    static void callMediaOpened(int callRef) {
        VideoTermination vt = current();
        if (vt != null && callRef > 0) {
            vt.fire(CallbackEvent.CB_PENDING_RECEIVE, callRef, 0, false);
        }
    }

    /** The call's media closed: its streams end, announced on the caller's thread before it goes on. */
    static void callMediaClosed(int callRef) {
        VideoTermination vt = current();
        if (vt != null && callRef > 0) {
            vt.setCallStreams(callRef, false, false, true);
        }
    }

    private static synchronized VideoTermination current() {
        return instance;
    }

    /** Creates or destroys the remote and local stream of a call as wanted, announcing each change. */
    private void setCallStreams(int callRef, boolean remote, boolean local, boolean now) {
        List<int[]> updates = new ArrayList<int[]>();
        synchronized (this) {
            boolean hasRemote = false;
            boolean hasLocal = false;
            for (Iterator<Stream> it = streams.values().iterator(); it.hasNext();) {
                Stream s = it.next();
                if (s.callRef == callRef && (s.local ? local : remote)) {
                    hasRemote |= !s.local;
                    hasLocal |= s.local;
                } else if (s.callRef == callRef) {
                    it.remove();
                    updates.add(new int[] { s.id, STREAM_DESTROYED | (s.local ? STREAM_IS_LOCAL : STREAM_IS_REMOTE) });
                }
            }
            if (initialized && remote && !hasRemote) {
                Stream s = new Stream(++lastStreamId, callRef, false, 0);
                streams.put(s.id, s);
                updates.add(new int[] { s.id, STREAM_CREATED | STREAM_STARTED | STREAM_IS_REMOTE });
            }
            if (initialized && local && !hasLocal && selectedCamera != 0) {
                Stream s = new Stream(++lastStreamId, callRef, true, selectedCamera);
                streams.put(s.id, s);
                updates.add(new int[] { s.id, STREAM_CREATED | STREAM_STARTED | STREAM_IS_LOCAL });
            }
        }
        for (int[] update : updates) {
            fire(CallbackEvent.CB_STREAM_UPDATE, update[0], update[1], now);
        }
    }

    /** A receive or transmit connection of a call's video at the negotiated size and levels. */
    private String connection(String direction, int callRef, int[] size, String capKey) {
        StringBuilder xml = new StringBuilder("<connection><direction>").append(direction).append("</direction><callreference>")
                .append(callRef).append("</callreference><codec>H264</codec><codec-width>").append(size[0])
                .append("</codec-width><codec-height>").append(size[1]).append("</codec-height><codec-framerate>")
                .append(encoderPrefs[1]).append("</codec-framerate><codec-bitrate>").append(encoderPrefs[2])
                .append("</codec-bitrate>");
        int level = LEVELS.indexOf(sysInfo.get("vt.decoderPrefs.profileLevel"));
        if (level >= 0) {
            int throttled = level;
            try {
                int cap = Integer.parseInt(String.valueOf(sysInfo.get(capKey)));
                if ("true".equals(sysInfo.get("vt.throttling.staticThrottlingInUse")) && cap >= 0) {
                    throttled = Math.min(level, cap);
                }
            } catch (NumberFormatException e) {
                // no cap set
            }
            xml.append("<codec-level>").append(level).append("</codec-level><throttled-codec-level>").append(throttled)
                    .append("</throttled-codec-level>");
        }
        return xml.append("</connection>").toString();
    }

    private String camera(int id) {
        return "<camera><deviceid>" + id + "</deviceid><name>" + escape(cameras.get(id - 1)) + "</name><selectedcamera>"
                + (id == selectedCamera) + "</selectedcamera><nativeosid>/dev/video" + (id - 1) + "</nativeosid></camera>";
    }

    /** Calls the listeners back now or on the engine's callback thread, in order. */
    private void fire(final CallbackEvent event, final int firstValue, final int secondValue, boolean now) {
        Runnable callback = new Runnable() {
            public void run() {
                for (VideoTerminationListener l : listeners) {
                    l.onVideoTerminationEvent(event, firstValue, secondValue);
                }
            }
        };
        if (now) {
            callback.run();
        } else {
            callbackThread.execute(callback);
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
