package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.log4j.Logger;

public class NativeLogManager {
    
    /**
     * All native messages go through this one logger, so its configured level also filters what
     * native code gets to log.
     */
    private static final Logger LOG = Logger.getLogger("system-native");

    private static NativeLogManager _instance;

    static {
        // Loads the native library when the class is initialized, so init and the other native
        // methods are bound first.
        LOG.debug("NativeLogManager loading system library...");
        LoadSystemLib.loadSystemLibrary();
    }

    public static NativeLogManager getInstance() {
        if (null == _instance) {
            LOG.debug("Creating instance of NativeLogManager");
            _instance = new NativeLogManager();
        }
        return _instance;
    }

    /**
     * Provides the binding for the Log Manager class; called from native code.
     */
    public static void traceLogCallback(String msg) {
        LOG.trace(msg);
    }

    /**
     * One callback per log4j level, so the level the caller picks is kept in log4j.
     */
    public static void debugLogCallback(String msg) {
        LOG.debug(msg);
    }

    public static void infoLogCallback(String msg) {
        LOG.info(msg);
    }

    public static void warnLogCallback(String msg) {
        LOG.warn(msg);
    }

    public static void errorLogCallback(String msg) {
        LOG.error(msg);
    }

    /**
     * Initialize the native logging subsystem.
     *
     */
    public native void init();

    public native void setLogLevel(int severity);

    /**
     * Enable or disable forwarding of native log messages to Java.
     *
     * @param status true to forward native log messages to Java, false to stop forwarding them.
     */
    public native void enableNativeLogsToJava(boolean status);

    private NativeLogManager() {

    }


}
