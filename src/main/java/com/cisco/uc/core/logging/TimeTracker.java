package com.cisco.uc.core.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Utility to log key times in the CSF startup. To add a new time tracker, simply add an enum value and handle
 * the timing lines in the code that you want to measure in between.
 */
public enum TimeTracker {

    /**
     * Each constant's code is the prefix of its CSV labels and, for cross-thread actions, the
     * whole key in activeActionsWithDetails. Codes must stay unique, or two actions would collide
     * and the second logStart would be dropped as nested.
     */
    PHASE1_STARTUP("0_"),
    TIME_WAITING_FOR_JOIN_ON_STARTUP("1_"),
    CONFIG_SERVICE_INIT("5_"),
    SYSTEM_SERVICE_INIT("10_"),
    CONTACT_SERVICE_INIT("15_"),
    CONVERSATION_SERVICE_INIT("20_"),
    PHONE_SERVICE_INIT("25_"),
    AUDIO_SERVICE_INIT("30_"),
    CHS_SERVICE_INIT("35_"),
    DEVICE_SERVICE_INIT("40_"),
    VIDEO_SERVICE_INIT("45_"),
    VOICEMAIL_SERVICE_INIT("50_"),
    PRESENCE_SERVICE_INIT("55_"),
    IM_SERVICE_INIT("60_"),
    WEB_CONF_SERVICE_INIT("65_"),
    CSF_STARTED_CALLBACK("75_"),
    CSF_WAITING_FOR_REGISTER_CLIENT("76_"),

    // System Service logs
    SYSTEM_SERVICE_REGISTER_CLIENT("80_"),
    SYSTEM_SERVICE_SUBSCRIBE("81_"),
    SYSTEM_SERVICE_GET_CREDENTIALS("82_"),
    SYSTEM_SERVICE_SET_CREDENTIALS("83_"),
    SYSTEM_SERVICE_GET_PRODUCT_INFO("84_"),
    SYSTEM_SERVICE_GET_SERVER_ADDRESS_TYPES("85_"),
    SYSTEM_SERVICE_SET_SERVER_ADDRESS_TYPES("86_"),

    // Presence logs
    PRESENCE_SERVICE_INITIALIZE("90_"),
    PRESENCE_SERVICE_SUBSCRIBE("91_"),
    PRESENCE_XMPP_CONNECT("95_"),
    PRESENCE_XMPP_LOGIN("96_"),
    PRESENCE_GET_ONETIME_PASSWORD("97_"),

    // Contact Service logs
    CONTACT_SERVICE_INITIALIZE("100_"),
    CONTACT_SERVICE_SUBSCRIBE("101_"),
    CONTACT_SERVICE_GET_MY_CONTACT_DETAILS("102_"),

    CONTACT_SERVICE_ENABLE_PRESENCE_FOR_RESULTS("103_"),

    // IM Service logs
    IM_SERVICE_INITIALIZE("110_"),

    IM_SERVICE_SUBSCRIBE("111_"),

    // Device Service logs
    DEVICE_SERVICE_INITIALIZE("120_"),
    DEVICE_SERVICE_SUBSCRIBE("121_"),

    // Phone Service logs
    PHONE_SERVICE_INITIALIZE("130_"),

    PHONE_SERVICE_SUBSCRIBE("131_"),

    // Video CallService logs
    VIDEO_SERVICE_INITIALIZE("140_"),
    VIDEO_SERVICE_SUBSCRIBE("141_"),

    // Voicemail Service logs
    VOICEMAIL_SERVICE_INITIALIZE("150_"),
    VOICEMAIL_SERVICE_SUBSCRIBE("151_"),

    // Web Conf Service logs
    WEB_CONF_SERVICE_INITIALIZE("160_"),

    WEB_CONF_SERVICE_SUBSCRIBE("161_"),

    // CH Service logs
    CH_SERVICE_INITIALIZE("170_"),

    CH_SERVICE_SUBSCRIBE("171_"),

    CH_SERVICE_GETEVENTS("172_"),

    CH_SERVICE_LOAD_CHS_FILE("173_"),

    CONTACT_SERVICE_ONCONTACTS_UPDATED("180_"),

    CONTACT_SERVICE_SEARCH_DIRECTORY("181_"),

    // Configuration Service Logs
    CONFIG_SERVICE_SUBSCRIBE("190_"),

    // Conversation Service logs
    CONVERSATION_SERVICE_SUBSCRIBE("200_"),


    // Conversation capabilities update logs
    CONVERSATION_SERVICE_START_AUDIO_CAPS_AVAILABLE("300_"),
    CONVERSATION_SERVICE_START_VIDEO_CAPS_AVAILABLE("310_"),
    CONVERSATION_SERVICE_START_IM_CAPS_AVAILABLE("320_"),

    // Time tracker for audio call / video call creation time
    CONVERSATION_CREATED("500_"),

    EXCESSION_AUTO_LOGIN_ENABLED("600_");

    /**
     * Becomes the label body, as in "T" + "15_" = "T15_" for a start time and "D15_" for a
     * duration.
     */
    private String actionName;

    private static final Logger logger = Logger.getLogger(TimeTracker.class);

    /**
     * This initializer runs before the static block near the end of the class because it comes
     * first in the text. If it were moved below that block, it would reset the origin to zero.
     */
    private static long timeOrigin = 0;

    /**
     * Set when the class loads, not when the process starts. It supplies the date in the first
     * column of each CSV row.
     */
    private static java.util.Date tStartCSFTime;

    /**
     * Once true, each record is appended to the file as soon as it is made, not held in the
     * deferred lists.
     */
    private static boolean haveFinishedStartup = false;

    /**
     * References to the ActionDetails objects for actions which are in progress. An action
     * started as public across threads is keyed by its action name alone, so logEnd() can be
     * called on a different thread than logStart(). Otherwise the key also contains the ID of
     * the thread that called logStart(), and the action must be ended on that same thread.
     */
    private static HashMap<String, ActionDetails> activeActionsWithDetails = new HashMap<String, ActionDetails>();

    /**
     * Deferred recordings for completed duration actions to be made once the startup phase
     * has been totally completed (i.e. once logAllMeasuredStartupTimes() has been called).
     */
    private static List<ActionDetails> completedDurationActions = new ArrayList<ActionDetails>();

    /**
     *  Same as completedDurationActions, but for time-stamp actions.
     */
    private static List<ActionDetails> completedTimestampActions = new ArrayList<ActionDetails>();

    private static final boolean DEBUG_NESTING = false;

    /**
     * Default constructor for enum type.
     *
     * @param actionName Action name.
     */
    TimeTracker(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Getter method which returns the TimeTracker action name.
     *
     * @return Name of the TimeTracker action.
     */
    public String getActionName() {
        return this.actionName;
    }

    // stores a set of data for a given TimeTracker action
    private static class ActionDetails {
        /**
         * Always set to the starting thread, even for cross-thread actions where the key ignores
         * it.
         */
        long threadId;
        TimeTracker action;
        String metaData; // allows user to differentiate multiple actions
        /**
         * Milliseconds from tNow(). Subtract timeOrigin before writing.
         */
        long startTime;
        long endTime;
        Throwable stackInfo;

        public ActionDetails(TimeTracker action, long threadId) {
            this(action);
            this.threadId = threadId;
        }

        /**
         * Takes the start time at construction, so build the object at the moment being measured.
         */
        ActionDetails(TimeTracker action) {
            this.action = action;
            startTime = tNow();
        }
    }

    /**
     * Creates the key into the activeActionsWithDetails HashMap. This principally exists so that
     * the logStart(TimeTracker, String, boolean) function doesn't create an action key inconsistent with the other
     * methods in this class (i.e. logEnd). If the allowMultiThreadEndOrStart is set, the function
     * will create a key which ignores the ThreadId of the calling thread (and hence allows the
     * function logEnd() to be called from a different calling thread to log Start().
     * @param tt TimeTracker action to be logged.
     * @param allowMultiThreadEndOrStart Indicates whether ActionName is public across threads
     * @return Key to be used in the activeActionsWithDetails HashMap.
     */
    private static String getKeyFromActionName(TimeTracker tt, boolean allowMultiThreadEndOrStart) {
        // With thread 42 and CONTACT_SERVICE_INIT, the key is "15_" if cross-thread and "15__42"
        // if not. logStart and logEnd must pass the same flag, or logEnd finds nothing.
        return allowMultiThreadEndOrStart ? tt.getActionName() : tt.getActionName() + "_"
            + Thread.currentThread().getId();
    }

    /**
     * Wrapper for logStart(TimeTracker, boolean) but assumes boolean defaults to true
     * @param tt TimeTracker action
     */

    public static synchronized void logStart(TimeTracker tt) {
        // Defaults to cross-thread, matching logEnd(tt). Mixing this with logEnd(tt, false) leaves
        // the action unmatched.
        logStart(tt, true);
    }

    /**
     * Notes the start time of an action. Relative to the time origin for this run of CSF.
     * @param tt TimeTracker action.
     * @param metaDataString to be added to the end of the metric to identify it.
     * @param allowMultiThreadEndOrStart True if this action can be started/ended by different
     * threads (hence does not involve the use of the calling object's threadID). False if
     * the action will be completed by the calling thread and thus threadID will be used.
     */
    public static synchronized void logStart(TimeTracker tt, String metaDataString, boolean allowMultiThreadEndOrStart) {
        if (tt == null) {
            logger.warn("logStart() called with null parameter");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("### logStart : " + getTimestampLabelFromActionName(tt));
        }

        String actionKey = getKeyFromActionName(tt, allowMultiThreadEndOrStart);

        ActionDetails details = activeActionsWithDetails.get(actionKey);

        // check to see if we already have an action started
        if (details != null) {
            // The first start is kept and this call is ignored, so the measured duration runs from
            // the earlier start.
            String errString = "Nested TimeTracker.logStart() for action : " + actionKey;
            logger.warn(errString);
            return;
        }

        details = new ActionDetails(tt);
        details.threadId = Thread.currentThread().getId();

        // this will be printed on the end of the action name to reflect its state
        if (StringUtils.isNotBlank(metaDataString)) {
            details.metaData = metaDataString;
        }

        // The entry stays until logEnd removes it or logAllMeasuredStartupTimes clears the map.
        activeActionsWithDetails.put(actionKey, details);
    }
   
    /**
     * Wrapper for logStart(TimeTracker tt, String, boolean) with no meta data string added
     * @param tt TimeTracker action
     * @param allowMultiThreadEndOrStart  True if this action can be started/ended by different threads
     */

    public static synchronized void logStart(TimeTracker tt, boolean allowMultiThreadEndOrStart) {
            logStart(tt, null, allowMultiThreadEndOrStart);
    }
    
    
    /**
     * Wrapper for logStart(TimeTracker tt, String, boolean) but assuming boolean defaults to true
     * @param tt  - TimeTracker action 
     * @param metaDataString to be added to the end of the metric to identify it.
     */

    public static synchronized void logStart(TimeTracker tt, String metaDataString) {
        logStart(tt, metaDataString, true);
    }
    

    /**
     * Records a point in time for an action. Relative to the time origin for this run of CSF.
     * @param tt TimeTracker action.
     */
    public static synchronized void logTimestamp(TimeTracker tt) {
        if (tt == null) {
            logger.warn("logProgress() called with null parameter");
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("### logProgress : " + getTimestampLabelFromActionName(tt));
        }

        // Timestamps are never entered in activeActionsWithDetails, so they need no logEnd and can
        // repeat freely.
        ActionDetails details = new ActionDetails(tt, Thread.currentThread().getId());

        // write out log if we've already started up
        if (haveFinishedStartup) {
            logActionDetailsNow(details, false);
        } else {
            completedTimestampActions.add(details);
        }
    }

    /**
     * @return Current system time in milliseconds.
     */
    private static long tNow() {
        // This is a monotonic clock that is only meaningful as a difference within this JVM. For
        // example, 1,234,567,890 ns truncates to 1234 ms.
        return System.nanoTime() / 1000000L;
    }

    /**
     * Calls logEnd with actionNamePublicAcrossThreads
     * assumed to be true
     * @param tt TimeTracker action
     */
    public static synchronized void logEnd(TimeTracker tt) {
        logEnd(tt, true);
    }

    /**
     * Note the completion point of an action. Relative to the time origin for this run of CSF.
     * @param tt TimeTracker action.
     * @param allowMultiThreadEndOrStart True if this action can be started/ended by different
     * threads (hence does not involve the use of the calling object's threadID). False if
     * the action will be completed by the calling thread and thus threadID will be used.
     */
    public static synchronized void logEnd(TimeTracker tt, boolean allowMultiThreadEndOrStart) {
        if (tt == null) {
            logger.warn("logEnd() called with null parameter");
            return;
        }

        String actionKey = getKeyFromActionName(tt, allowMultiThreadEndOrStart);
        // Removing before the null check means a second logEnd for the same key is reported as
        // unmatched.
        ActionDetails details = activeActionsWithDetails.remove(actionKey);

        // check to see if we actually have this action in our list of active actions
        if (details == null) {
            if (logger.isEnabledFor(Level.WARN)) {
                logger.warn("Unmatched action specified in logEnd: " + tt);
            }
            return;
        }

        // The duration is endTime minus startTime, both from tNow(), so wall-clock changes do not
        // affect it.
        details.endTime = tNow();

        if (logger.isDebugEnabled()) {
            String logActionDetails = getLogActionDetailsDurationString(details);
            logger.debug("### logEnd : " + logActionDetails);
        }

        // write out log if we've already started up
        if (haveFinishedStartup) {
            logActionDetailsNow(details, true);
        } else {
            recordActionDetailsDuration(details);
        }
    }

    /**
     * Opens the file in append mode for each record. Any failure to open or write is only logged,
     * so the caller is never interrupted.
     */
    private static void logActionDetailsNow(ActionDetails details, boolean isDurationAction) {
        FileWriter outputStream = null;

        try {
            // The file name is the one last given to logAllMeasuredStartupTimes.
            outputStream = createAndOpenTimeTrackerLogFile();

            if (isDurationAction) {
                performLogActionDetailsDurationNow(outputStream, details);
            } else {
                performLogActionDetailsTimestampNow(outputStream, details);
            }
        } catch (Exception exc) {
            if (logger.isEnabledFor(Level.WARN)) {
                logger.warn("Unnexpected exception occurred in logMeasuredStartupTime().", exc);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exc) {
                    if (logger.isEnabledFor(Level.WARN)) {
                        logger.warn("Unnexpected problem closing \"" + logFileProp + "\".");
                    }
                }
            }
        }
    }

    /**
     * Function returns the time causality string which accompanies each measure
     * in the CSV file.
     * @param actionName Action name
     * @return Time causality label
     */
    private static final String getTimestampLabelFromActionName(TimeTracker actionName) {
        return "T" + actionName.getActionName();
    }

    /**
     * Creates a string which can be used as the duration label in the CSV file.
     * @param actionName Action name
     * @return Duration label
     */
    private static final String getDurationLabelFromActionName(TimeTracker actionName) {
        return "D" + actionName.getActionName();
    }

    private static void performLogActionDetailsDurationNow(FileWriter outputStream, ActionDetails details)
        throws IOException {
        // There is no newline, so a record written after startup continues the last row in the
        // file.
        outputStream.write(getLogActionDetailsDurationString(details));
    }

    /**
     * Function returns a string starting with a comma so that it can be appended
     * to the current row in the CSV file.
     *
     * @param details ActionDetails object for a given action.
     * @return String which can be written in the CSV file to accompany the column headers.
     */
    private static String getLogActionDetailsDurationString(ActionDetails details) {
        String metaDataString = "";
        // if there is extra info on this time
        if (details.metaData != null) {
            metaDataString = "_" + details.metaData;
        }

        // With metadata "x", a start of 1200 and an end of 1500 for code "15_", this gives ",
        // T15__x, 1200, D15__x, 300".
        return
            // ", = delimeter for new column
            ", " +
            // start time
            getTimestampLabelFromActionName(details.action) +
            metaDataString +
            // delimeter
            ", " +
            mapTimeToOrigin(details.startTime) +
            // =============================
            // duration label
            ", " +
            getDurationLabelFromActionName(details.action) +
            metaDataString +
            // delimeter
            ", " +
            // duration
            (details.endTime - details.startTime);
    }

    /**
     * Like the duration form but with only the label and start time. For example, ", T15_, 1200".
     */
    private static void performLogActionDetailsTimestampNow(FileWriter outputStream, ActionDetails details)
        throws IOException {
        outputStream.write(getLogActionDetailsTimestampString(details));
    }

    /**
     * Function returns a string starting with a comma so that it can be appended
     * to the current row in the CSV file.
     *
     * @param details ActionDetails object for a given action.
     * @return String which can be written in the CSV file to accompany the column headers.
     */
    private static String getLogActionDetailsTimestampString(ActionDetails details) {
        String metaDataString = "";
        // if there is extra info on this time
        if (details.metaData != null) {
            metaDataString = "_" + details.metaData;
        }

        // Only the timestamp is included here because there is no duration.
        return
            // ", = delimeter for new column
            ", " +
            // start time
            getTimestampLabelFromActionName(details.action) +
            metaDataString +
            // delimeter
            ", " +
            mapTimeToOrigin(details.startTime);
    }

    /**
     * Function adds an actions's completion details to the completed actions list
     * @param details Details of the TimeTracker action to be added to the completed actions list.
     */
    private static void recordActionDetailsDuration(ActionDetails details) {
        completedDurationActions.add(details);
    }

    /**
     * Function writes out all currently measured startup times and then prevents
     * any future time measurement to be added to the CSV file. Relative to the
     * time origin for this run of CSF
     * @param logFileName File name of the startup CSV file where the metrics
     * will be logged.
     */
    public static synchronized void logAllMeasuredStartupTimes(String logFileName) {
        if (logFileName == null) {
            logger.warn("logAllMeasuredStartupTimes() passed null value for logFileName.");
            return;
        }
        // The null check above is repeated by the callee, so this guard only changes the order of
        // the warnings.
        logAllMeasuredStartupTimes(logFileName, null);
    }

    /**
     * Record call creation time for the given conversation ID. Used for measuring call creation time
     * 
     * @param convId Conversation ID
     * @param createTime Create-Time in nano-seconds
     */
    public static synchronized void setCallCreationTime(String convId, long createTime) {
        // createTime must come from System.nanoTime(), the same clock as tNow(). For example,
        // 5,000,000,000 ns is stored as 5000 ms. A repeated convId overwrites the earlier time.
        convStartTimes.put(convId, createTime / 1000000);
    }

    // Keep track of start times. Will evict old ones periodically
    private static HashMap<String, Long> convStartTimes = new HashMap<String, Long>();

    /**
     * Log the number of milliseconds elapsed for the call creation
     * 
     * @param convId Conversation ID
     */
    public static synchronized void logCallCreationTime(String convId) {
        // Find the startup time for this conversation and log it as the txn time for creating a call
        Long convStartTime = convStartTimes.remove(convId);
        // Read once, so the same instant serves both the logged duration and the stale check.
        long currentTime = tNow();
        if (convStartTime != null) {
            logger.debug(getTimestampLabelFromActionName(TimeTracker.CONVERSATION_CREATED)
                    + " Call creation time conversationId = " + convId + " creationTime = " + (currentTime - convStartTime));

            // Construct an action directly rather than registering it as an active tracker, and write it out now.
            ActionDetails details = new ActionDetails(TimeTracker.CONVERSATION_CREATED, Thread.currentThread()
                .getId());
            // Written at once whatever the startup state, after mapping to origin like any other
            // action.
            details.startTime = convStartTime;
            details.endTime = currentTime;
            details.metaData = convId;
            logActionDetailsNow(details, true);
        } else {
            logger.debug("TimeTracker does not have a start time for " + convId);
        }

        // Evict stale conv start times
        Iterator<String> it = convStartTimes.keySet().iterator();
        // The iterator's remove() is used so the map can shrink during the walk without a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            final String startConvId = it.next();
            final long startTime = convStartTimes.get(startConvId);
            // If it's more than 10 seconds old, it's more than sufficient to assume it's stale.
            if (currentTime > (startTime + 10000)) {
                it.remove();
                logger.debug("TimeTracker removing stale conv start time of " + startConvId);
            }
        }
    }

    /**
     * Allows user to add metadata to the startup metric column to keep track of
     * other information about the logged metrics (cold vs warm start, 4test,
     * control etc).
     *
     * @param logFileName File name of the startup CSV file where the metrics
     * will be logged.
     * @param dateFieldTag This string will be added to the first field of the CSV
     * entry, unless it is blank or contains a comma.
     */
    public static synchronized void logAllMeasuredStartupTimes(String logFileName, String dateFieldTag) {
        if (logFileName == null) {
            logger.warn("logAllMeasuredStartupTimes() passed null value for logFileName.");
            return;
        }

        // Rows are written only once per run. Later records are appended as soon as they are made.
        if (haveFinishedStartup) {
            logger
                .warn("logMeasuredStartupTime() already called. It's an error to call this function twice in a given run of CSF.");
            return;
        }

        FileWriter outputStream = null;

        try {
            // Stored before opening the file so that later per-record writes reuse the same file.
            logFileProp = logFileName;

            outputStream = createAndOpenTimeTrackerLogFile();
       
            // The leading newline starts a new row for this run. Earlier runs remain because the
            // file is appended to.
            String firstColumnValue = "\n"
                + DateFormatUtils.format(tStartCSFTime, "dd/MM/yyyy (HH:mm:ss)");

            // if the parameter was provided and does not contain ',' (a comma)
            if (StringUtils.isNotBlank(dateFieldTag) && !StringUtils.contains(dateFieldTag, ",")) {
                firstColumnValue += " " + dateFieldTag;
            }

            outputStream.write(firstColumnValue);

            // this outputs the duration actions recorded before getting here
            for (ActionDetails ad : completedDurationActions) {
                performLogActionDetailsDurationNow(outputStream, ad);
            }

            // this outputs the timestamp (non-duration) actions recorded before getting here
            for (ActionDetails ad : completedTimestampActions) {
                performLogActionDetailsTimestampNow(outputStream, ad);
            }

            if (logger.isEnabledFor(Level.WARN) && !activeActionsWithDetails.isEmpty()) {
                for (ActionDetails activeDetail : activeActionsWithDetails.values()) {
                    logger.warn("Found unended logStart: " + activeDetail.action
                        + ". Call stack indicates where logStart() was called.", activeDetail.stackInfo);
                }
            }

            // stop any future measure of our start up time to be registered in the CSV file
            haveFinishedStartup = true;
        } catch (Exception exc) {
            if (logger.isEnabledFor(Level.WARN)) {
                logger.warn("Unnexpected exception occurred in logMeasuredStartupTime().", exc);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exc) {
                    if (logger.isEnabledFor(Level.WARN)) {
                        logger.warn("Unnexpected problem closing \"" + logFileName + "\".");
                    }
                }
            }
        }

        // The lists are cleared even after a failure, so deferred records are not written twice.
        // Clearing the active map means ending an action that was started before this point is
        // reported as unmatched.
        completedDurationActions.clear();
        completedTimestampActions.clear();
        activeActionsWithDetails.clear();
    }

    private static String logFileProp;

    /**
     * Creates the parent directory and file for the CSV file logging the metrics.
     * Then opens a writable stream to the file.
     * @return an open FileWriter stream to the metric log file.
     * @throws IOException if the file cannot be created or opened.
     */
    private static FileWriter createAndOpenTimeTrackerLogFile() throws IOException {
        File logFile = new File(logFileProp);

        File dir = logFile.getParentFile();
        // The parent is null for a bare file name, which then resolves against the working
        // directory.
        if (dir != null) {
            dir.mkdirs();
        }
        // Its return value is ignored. The FileWriter below creates the file if it is still
        // missing.
        logFile.createNewFile();

        // log file now should always exist
        FileWriter outputStream = new FileWriter(logFile, true);

        return outputStream;
    }

    /**
     * This function maps the given time to our origin time value, which is the
     * start time of the process. It's a crude way of having a timeline of
     * metrics being measured.
     *
     * @param time Time that is to be mapped.
     * @return Transformed value of the time.
     */
    private static long mapTimeToOrigin(long time) {
        // The result is the number of milliseconds since the process started, as calculated in the
        // static block.
        return time - timeOrigin;
    }

    // This static constructor will run when this class is loaded. It sets the
    // time origin so that times are measured from the process start time.
    static {
        // Get the mxBean for the runtime, using the mxBean get the process uptime
        java.lang.management.RuntimeMXBean mxbean = java.lang.management.ManagementFactory.getRuntimeMXBean();

        // This is the calendar time that the process started (because calendar time can potentially jump around, we need
        // a proxy to relative time which retains the duration between those times)
        long processStartCalendarTime = mxbean.getStartTime();

        // Both clocks are read in quick succession so that their difference reflects the same
        // instant.
        long tNow = tNow();

        // Calendar time now
        long tNowCalendarTime = Calendar.getInstance().getTimeInMillis();

        // So the diff is how much we were away from the tNow-relative then to get the calendar time then
        long diffTime = tNowCalendarTime - processStartCalendarTime;

        // This carries the process start onto the monotonic clock. For example, a start at
        // 1,000,000, a wall-clock now of 1,002,500 and tNow 80,000 give an origin of 77,500, so an
        // action at 78,000 is written as 500.
        timeOrigin = tNow - diffTime;
        tStartCSFTime = Calendar.getInstance().getTime();
    }

    /**
     * Dump Memory Info to log file for debugging purpose only.
     */
    public static void dumpMemoryInfo() {
        // This method is not synchronized and shares no state with the timers. Any exception is
        // swallowed.
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("\nDUMPING MEMORY INFO\n");

            java.lang.management.MemoryMXBean memorymbean = java.lang.management.ManagementFactory.getMemoryMXBean();
            sb.append("\nHeap Memory Usage: " + memorymbean.getHeapMemoryUsage());
            sb.append("\nNon-Heap Memory Usage: " + memorymbean.getNonHeapMemoryUsage());

            sb.append("\n\nGarbage Collection information");
            List<java.lang.management.GarbageCollectorMXBean> gcmbeans = java.lang.management.ManagementFactory.getGarbageCollectorMXBeans();
            for (java.lang.management.GarbageCollectorMXBean gcmbean : gcmbeans) {
                sb.append("\nName: " + gcmbean.getName());
                sb.append("\n\tCollection count: " + gcmbean.getCollectionCount());
                sb.append("\n\tCollection time: " + gcmbean.getCollectionTime());
                sb.append("\n\tMemory Pools:  ");
                String[] memoryPoolNames = gcmbean.getMemoryPoolNames();
                for (int i = 0; i < memoryPoolNames.length; i++) {
                    // Each name is followed by ", ", including the last one.
                    sb.append(memoryPoolNames[i] + ", ");
                }
            }

            sb.append("\n\nMemory Pools Info");
            List<java.lang.management.MemoryPoolMXBean> mempoolsmbeans = java.lang.management.ManagementFactory.getMemoryPoolMXBeans();
            for (java.lang.management.MemoryPoolMXBean mempoolmbean : mempoolsmbeans) {
                sb.append("\nName: " + mempoolmbean.getName());
                sb.append("\n\tUsage: " + mempoolmbean.getUsage());
                sb.append("\n\tCollection Usage: " + mempoolmbean.getCollectionUsage());
                sb.append("\n\tPeak Usage: " + mempoolmbean.getPeakUsage());
                sb.append("\n\tType: " + mempoolmbean.getType());
                sb.append("\n\tMemory Manager Names: ");
                String[] memManagerNames = mempoolmbean.getMemoryManagerNames();
                for (int i = 0; i < memManagerNames.length; i++) {
                    sb.append(memManagerNames[i] + ", ");
                }
                sb.append("\n");
            }

            logger.info(sb.toString());
        } catch (Exception ex) {}
    }
}
