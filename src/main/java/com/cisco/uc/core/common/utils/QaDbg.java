package com.cisco.uc.core.common.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <code>QaDbg</code> Logging framework for QA instrumentation.
 *
 */
public class QaDbg {

	/**
	 * Same text as the logger name below; the two must be changed together.
	 */
	public static final String QADBG_PACKAGE_NAME = "com.cisco.QaDbg";

	private static Log logger = LogFactory.getLog("com.cisco.QaDbg");
	
    /**
     * Static members only; no instances.
     */
    private QaDbg() {
	}

    private static final String SEP = " | ";

    /**
     * Codes for the code field marking the start and end of an operation.
     */
    public static final String START_CODE = "100";
    public static final String STOP_CODE = "990";

    public static final String QA_DBG = "QA_DBG";
    public static final String OK = "OK";
    public static final String FAIL = "FAIL";
    /**
     * Placeholder for a field with nothing to report.
     */
    public static final String NA = "-";

    /**
     * Write a message in a fixed format with fixed keywords.
     * 
     * @param id A unique ID for the instance of the message
     * @param name  The name of the message
     * @param code The result code
     * @param details Further details of the message
     */
    public static void log(String id, String name, String code, String details) {

      // Produces lines such as " | QA_DBG | 7 | Play Voicemail | OK | -"; each line begins with
      // the separator.
      if (logger.isInfoEnabled()) { 
          logger.info(SEP + QA_DBG + SEP + id + SEP + name + SEP + code + SEP + details);
      }

    }
    
    /**
     * Return true if logging is turned on.
     */
    public static boolean on() {
        // Lets callers skip building details when the message would be discarded.
        return (logger.isInfoEnabled()); 
    }
    
    /**
     * These names are written verbatim into the name field of each line.
     */
    public static final String CONNECT = "Connect";
    public static final String DOWNLOAD = "Download Voicemail";
    public static final String READ_HDRS = "Read Headers";
    public static final String MARK_READ = "Mark Voicemail Read";
    public static final String MARK_UNREAD = "Mark Voicemail Unread";
    public static final String MARK_DELETED = "Mark Voicemail Deleted"; 
    public static final String MARK_UNDELETED = "Mark Voicemail Undeleted";
    public static final String SORT_CHANGE = "Sort Order Change";
    public static final String DOWNLOAD_STATUS = "Download Status Change"; 
    public static final String ADD_VOICEMAIL = "Add Voicemail";
    public static final String PURGE = "Purge Deleted Voicemail";
    public static final String OPEN = "Open Voicemail Player"; // Open Playback control UI
    public static final String CLOSE = "Close Voicemail Player"; // Close Playback control
    public static final String FILTER = "Filter Selected";
    public static final String PLAY = "Play Voicemail";
    public static final String STOP = "Stop Voicemail";
    public static final String PAUSE = "Pause Voicemail";
    public static final String JUMP_BACK = "Jump Back";
    public static final String JUMP_AHEAD = "Jump Ahead";
    public static final String STATUS_CHANGE = "Person Status Change";
    public static final String DETAILED_LOGGING = "Detailed Logging";
    public static final String SEEK_TO = "Seek To";
    public static final String VOLUME_CHANGE = "Volume Change";
}
