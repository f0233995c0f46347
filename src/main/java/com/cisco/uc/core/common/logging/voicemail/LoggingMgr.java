/*
 * Keeps one process-wide numeric log threshold and hands out Apache Commons Logging loggers by
 * name. getLogger records each requested name in a shared set and returns the library's Log, while
 * setLevel announces and stores a level from 1 (trace) to 6 (fatal). The isXxxEnabled checks
 * compare only that stored number, not the returned Log objects' own levels; a check is true when
 * the threshold is at or below its constant.
 */
package com.cisco.uc.core.common.logging.voicemail;

import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoggingMgr {
    protected static Log logger = LogFactory.getLog(LoggingMgr.class.getPackage().getName());
    public static final int LEVEL_TRACE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_FATAL = 6;

    /**
     * Starts at 4, so until setLevel runs only the warn, error and fatal checks return true.
     */
    protected static int logLevel = 4;
    /**
     * Collects every name passed to getLogger; a repeated name is stored once.
     */
    protected static HashSet names = new HashSet();

    protected LoggingMgr() {
    }

    public static synchronized Log getLogger(String name) {
        synchronized (names) {
            names.add(name);
        }

        Log logger = LogFactory.getLog(name);

        return logger;
    }

    public static synchronized void setLevel(int level) {
        switch (level) {

            case LEVEL_TRACE:
                logger.info("setLevel: trace");
                break;
            case LEVEL_DEBUG:
                logger.info("setLevel: debug");
                break;
            case LEVEL_INFO:
                logger.info("setLevel: info");
                break;
            case LEVEL_WARN:
                logger.info("setLevel: warn");
                break;
            case LEVEL_ERROR:
                logger.info("setLevel: error");
                break;
            case LEVEL_FATAL:
                logger.info("setLevel: fatal");
                break;

            default:
                logger.info("setLevel: warn");
                break;
        }
        // This runs before the assignment below, so it tests the old threshold: going from 4 to 1
        // skips this line, while going from 3 to 5 logs it.
        if (isInfoEnabled()) {
            logger.info("setLevel: " + level);
        }

        logLevel = level;
    }

    public static boolean isTraceEnabled() {
        boolean traceEnabled = (logLevel <= LEVEL_TRACE);
        return traceEnabled;
    }

    public static boolean isDebugEnabled() {
        boolean debugEnabled = (logLevel <= LEVEL_DEBUG);
        return debugEnabled;

    }

    public static boolean isInfoEnabled() {
        return (logLevel <= LEVEL_INFO);
    }

    public static boolean isWarnEnabled() {
        return (logLevel <= LEVEL_WARN);
    }

    public static boolean isErrorEnabled() {
        return (logLevel <= LEVEL_ERROR);
    }

    public static boolean isFatalEnabled() {
        return (logLevel <= LEVEL_FATAL);
    }
}
