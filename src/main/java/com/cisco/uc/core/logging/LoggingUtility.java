/*
 * Sets up log4j for the whole process from one of three levels of detail saved in a one-line file,
 * and builds bracketed identifier fragments, fixed messages and logger category names for log
 * lines. initialializeLogging reads the saved setting, clears java.util.logging, then hands the
 * setting to changeLogSetting. changeLogSetting either keeps a log4j configuration that already
 * attached appenders (DEFAULT) or rebuilds the root logger with a rolling file appender and a
 * console appender, saves the choice and sets per-category levels. The current setting is held by
 * the instance from getInstance, so every call that depends on it should go through that one
 * instance.
 */
package com.cisco.uc.core.logging;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.conversation.ConversationId;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.logging.LogManager;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.Loader;

public class LoggingUtility {

	/**
	 * Uses the same name as the LoggingCategory constant, so setting a level on that category also
	 * controls the messages logged here.
	 */
	private static final Logger LOG = Logger.getLogger("LoggingUtility");

	// logsetting patterns
	private String LOG_SETTING_FILE = FileUtilities.getCscAppDataBaseDirectory() + "CSFLogSetting.dat";
	/**
	 * readLogSetting and writeLogSetting both resolve the path through this getter, so one change
	 * of the path moves both reading and writing.
	 */
	public final String getLogSettingFile() { return LOG_SETTING_FILE; }
	/**
	 * Package-private, so only code in this package can redirect the setting file, for example to
	 * a temporary path.
	 */
	void setLogSettingFile(String newFileName) { LOG_SETTING_FILE = newFileName; }

	private static final String LOG4J_PROPERTIES = "log4j.properties";
	private static final String LOG4J_CONFIGURATION = "log4j.configuration";
	/**
	 * Prints the full date, the level padded to 5 characters and the thread padded to 9, then the
	 * logger name, the simple class name, the method and the source line.
	 */
	private static final String FILE_LOG4J_PATTERN = "%d %-5p [%-9t] [%c] [%C{1}.%M(%L)] - %m%n";
	/**
	 * Same fields as the file pattern, but the console shows only the time of day instead of the
	 * full date.
	 */
	private static final String CONSOLE_LOG4J_PATTERN = "%d{HH:mm:ss,SSS} %-5p [%-9t] [%c] [%C{1}.%M(%L)] - %m%n";

	/**
	 * NOT_SET is only the starting state. The text "NOT_SET" in the setting file is not matched by
	 * convertLogSettingString and becomes REDUCED.
	 */
	public enum LogSetting{
		NOT_SET,
		DEFAULT,
		REDUCED,
		VERBOSE
	}

	// logging details for each setting, if needed
	private static final Level VERBOSE_ROOT_LOG_LEVEL = Level.DEBUG;
	/**
	 * log4j reads "5MB" as 5 * 1024 * 1024 bytes. With a backup index of 10, the current file plus
	 * .1 to .10 are kept, about 55 MB in all.
	 */
	private static final String VERBOSE_MAX_LOG_FILE_SIZE = "5MB";
	private static final int VERBOSE_MAX_LOG_BACKUP_INDEX = 10;
	/**
	 * Keys are log4j logger names. A more specific name such as
	 * org.springframework.beans.factory.support overrides the level of its parent
	 * org.springframework through the logger hierarchy.
	 */
	private static final HashMap<String,Level> VERBOSE_CATEGORY_SETTINGS = new HashMap<String, Level>();
	static {
		VERBOSE_CATEGORY_SETTINGS.put("org.springframework", Level.WARN);
		VERBOSE_CATEGORY_SETTINGS.put("org.springframework.beans.factory.support", Level.FATAL);
		VERBOSE_CATEGORY_SETTINGS.put("org.apache.commons.httpclient", Level.INFO);
		VERBOSE_CATEGORY_SETTINGS.put("org.mortbay.log", Level.WARN);
		VERBOSE_CATEGORY_SETTINGS.put("httpclient.wire.content", Level.INFO);
		VERBOSE_CATEGORY_SETTINGS.put("Wire.wire", Level.INFO);
		VERBOSE_CATEGORY_SETTINGS.put("httpclient.wire.header", Level.INFO);
		VERBOSE_CATEGORY_SETTINGS.put("httpclient", Level.INFO);
		VERBOSE_CATEGORY_SETTINGS.put("org.springframework.ws", Level.ERROR);
	}

	/**
	 * Used for REDUCED, and for DEFAULT when no existing log4j configuration is found. It matches
	 * the verbose values except for the INFO root level and the shorter category map.
	 */
	private static final Level BASIC_ROOT_LOG_LEVEL = Level.INFO;
	private static final String BASIC_MAX_LOG_FILE_SIZE = "5MB";
	private static final int BASIC_MAX_LOG_BACKUP_INDEX = 10;
	private static final HashMap<String,Level> BASIC_CATEGORY_SETTINGS = new HashMap<String, Level>();
	static {
		BASIC_CATEGORY_SETTINGS.put("org.springframework", Level.WARN);
		BASIC_CATEGORY_SETTINGS.put("org.springframework.beans.factory.support", Level.FATAL);
		BASIC_CATEGORY_SETTINGS.put("org.apache.cxf", Level.WARN);
		BASIC_CATEGORY_SETTINGS.put("org.mortbay.log", Level.WARN);
		BASIC_CATEGORY_SETTINGS.put("httpclient.wire.header", Level.INFO);
	}

	/**
	 * Starts as NOT_SET, which readLogSetting never returns, so the first changeLogSetting call
	 * from initialializeLogging always gets past the same-setting check.
	 */
	private LogSetting _currentLogSetting = LogSetting.NOT_SET;

	private static LoggingUtility instance = null;
	protected LoggingUtility() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The
	 * constructor is protected, so only this class, its package and subclasses can make others.
	 */
	public static LoggingUtility getInstance() {
		if (instance == null) {
			instance = new LoggingUtility();
		}
		return instance;
	}

	/**
	 * Convenience method to generate the client's ID log format.
	 */
	public static String generateClientIdLogFormat(String clientId) {
		return "[ClientId=" + clientId + "]";
	}

	/**
	 * Convenience method to generate the client's ID log format.
	 */
	public static String generateClientIdLogFormat(ClientID clientId) {
		if (null == clientId) {
			return "[ClientId=null]";
		}
		return "[ClientId=" + clientId + "]";
	}

	/**
	 * Convenience method to generate the SPIL conversation's ID log format.
	 */
	public static String generateConversationIdLogFormat(String conversationId) {
		return "[ConversationId=" + conversationId + "]";
	}

	/**
	 * Convenience method to generate the SPIL conversation's ID log format.
	 */
	public static String generateConversationIdLogFormat(ConversationId conversationId) {
		// Needed here because convertConversationIdToString would otherwise be called on null. The
		// String overload above gets the same "null" text from plain concatenation.
		if (null == conversationId) {
			return "[ConversationId=null]";
		}
		return "[ConversationId=" + conversationId.convertConversationIdToString() + "]";
	}

	//
	// Systems
	//

	/**
	 * Convenience method to make log message for service initialized.
	 */
	public static String serviceInitializedOperationLog() {
		return "Broker Service Initialized";
	}

	/**
	 * Convenience method to make log message for service destroyed.
	 */
	public static String serviceDestroyedOperationLog() {
		return "Broker Service Destroyed";
	}

	public LogSetting getCurrentLogSetting() {
		return _currentLogSetting;
	}

	/**
	 * The setting is read before anything is reset. LogManager.reset clears only java.util.logging
	 * handlers, not log4j appenders. dumpLogInfo runs last so it reports the appenders that
	 * changeLogSetting left in place.
	 */
	public void initialializeLogging() {

		// read saved log setting from CscAppData
		LogSetting mySetting = readLogSetting();

		// reset java.util.logging, start fresh
		LogManager logMgr = LogManager.getLogManager();
		logMgr.reset();

		// apply log setting
		changeLogSetting(mySetting);

		LOG.info("LOG SETTING INITIALIZED: " + _currentLogSetting);

		// log out where the info is going, good for debugging.
		dumpLogInfo();
	}

	public void changeLogSetting(LogSetting newSetting){

		// Calling again with the current setting returns before touching appenders, so it can't
		// add a second file or console appender.
		if (newSetting == _currentLogSetting) {
			LOG.info("ChangeLogSetting: nothing to do, already set to :" + _currentLogSetting);
			return;
		}

		// Set before the switch, so a DEFAULT request that falls back to the basic setup is still
		// recorded and saved as DEFAULT.
		_currentLogSetting = newSetting;

		String maxFileSize = BASIC_MAX_LOG_FILE_SIZE;
		int maxBackupIndex = BASIC_MAX_LOG_BACKUP_INDEX;
		Level myLevel = BASIC_ROOT_LOG_LEVEL;
		HashMap<String,Level> specialSettings = BASIC_CATEGORY_SETTINGS;

		switch (newSetting) {
			case VERBOSE:
				maxFileSize = VERBOSE_MAX_LOG_FILE_SIZE;
				maxBackupIndex = VERBOSE_MAX_LOG_BACKUP_INDEX;
				specialSettings = VERBOSE_CATEGORY_SETTINGS;
				myLevel = VERBOSE_ROOT_LOG_LEVEL;
				break;
			// Appenders already on the root logger (for example from a log4j.properties that log4j
			// loaded itself) are kept as they are. Only the choice is saved, and levels are left
			// alone. With no appenders, the code falls through to the basic INFO setup.
			case DEFAULT:
				if (setPropsFileLogging()) {
					writeLogSetting(newSetting);
					return;
				}
				break;
			case REDUCED:
				break;
			// Only NOT_SET can reach this case. It then gets the basic values, and
			// _currentLogSetting becomes NOT_SET.
			default:
				System.out.println("Unexpected LogSetting value, using 'BASIC': " + newSetting.name());
		}

		System.out.println("Setting up logging : " + newSetting.name());

		// setup separate loggers with the settings above

		// get the root logger
		Logger rootLogger = Logger.getRootLogger();
		rootLogger.setLevel(myLevel);

		// reset the root logger in case redoing setup
		if (rootLogger.getAllAppenders().hasMoreElements()) {
			rootLogger.removeAllAppenders();
		}

		// add the file appender
		RollingFileAppender fileAppender;
		try {
			// Opens in append mode, so earlier log content survives a restart until the file rolls
			// over at maxFileSize.
			fileAppender = new RollingFileAppender(new PatternLayout(FILE_LOG4J_PATTERN), FileUtilities.csfLogFileName, true);
			fileAppender.setName("FILE");
			fileAppender.setMaxFileSize(maxFileSize);
			fileAppender.setMaxBackupIndex(maxBackupIndex);
			rootLogger.addAppender(fileAppender);
		} catch (IOException e) {
			System.out.println("Could not create rolling file appender: " + e.getMessage());
			// continue on
		}

		addConsoleLogger();

		LOG.info("Setting root log level to :" + myLevel);

		// save the log setting
		writeLogSetting(newSetting);

		// hard-coded category levels
		for (String category : specialSettings.keySet()) {
			Level level = specialSettings.get(category);
			LOG.info("Setting category " + category + " to log level " + level);
			Logger logger = Logger.getLogger(category);
			logger.setLevel(level);
		}
	}

	/**
	 * This method adds a console/CLI appender to the root logger.
	 */
	public void addConsoleLogger() {
		Logger rootLogger = Logger.getRootLogger();
		ConsoleAppender console = new ConsoleAppender(new PatternLayout(CONSOLE_LOG4J_PATTERN));
		console.setName("CONSOLE");
		rootLogger.addAppender(console);
	}

	/**
	 * Checks whether a log4j configuration has already set up the root logger.
	 * @return true if the root logger has at least one appender, false otherwise
	 */
	private boolean setPropsFileLogging() {
		Logger rootLogger = Logger.getRootLogger();
		// Has no side effect besides the console message. The result only decides whether
		// changeLogSetting skips building its own appenders.
		if (!rootLogger.getAllAppenders().hasMoreElements()) {
			System.out.println("No log4j configuration found");
			return false;
		}
		return true;
	}

	/**
	 * Reads only the first line, and convertLogSettingString matches it exactly, so "verbose" or a
	 * trailing space gives REDUCED. A missing file, an empty first line or a read error gives
	 * DEFAULT. Only a missing file makes it write one.
	 */
	LogSetting readLogSetting() {

		System.out.println("Attempting to read saved log setting from file:\n" + getLogSettingFile());

		String settingStr = "";
		LogSetting setting = LogSetting.DEFAULT;

		try {
			BufferedReader in = new BufferedReader(new FileReader(getLogSettingFile()));
			settingStr = in.readLine();
			if (settingStr == null || settingStr.equals("")) {
				System.out.println("No setting found in file, using 'BASIC'");
			} else {
				System.out.println("Read log setting from file: " + settingStr);
				setting = convertLogSettingString(settingStr);
			}
			in.close();
		} catch (FileNotFoundException fnfe) {
			// did not find a log setting file, use the default and save it
			System.out.println("Log setting file not found, attempting to create one");
			// Saves DEFAULT so the next start finds a file. If this write also fails, the failure
			// is printed and DEFAULT is still returned.
			writeLogSetting(setting);
		} catch (IOException e) {
			System.out.println("Cannot read log setting from file: " + e.getMessage());
		}

		System.out.println("Using log setting: " + setting.name());

		return setting;
	}

	/**
	 * Replaces the whole file with the enum name and a line separator. readLine strips the
	 * separator when reading it back. Write failures are printed and not thrown.
	 */
	void writeLogSetting(LogSetting setting) {
		try {
			FileWriter outFile = new FileWriter(getLogSettingFile());
			PrintWriter out = new PrintWriter(outFile);
			out.println(setting.name());
			out.close();
			outFile.close();
			System.out.println("Wrote log setting (" + setting.name() + ") to file: " + getLogSettingFile());
		} catch (IOException e) {
			System.out.println("Cannot write log setting to file: " + e.getMessage());
		}
	}

	/**
	 * Expects a non-null string, which readLogSetting guarantees. Any text that isn't REDUCED,
	 * DEFAULT or VERBOSE, including "NOT_SET", becomes REDUCED.
	 */
	LogSetting convertLogSettingString(String setting) {
		LogSetting result;
		if (setting.equals(LogSetting.REDUCED.name())) {
			result = LogSetting.REDUCED;
		} else if (setting.equals(LogSetting.DEFAULT.name())) {
			result = LogSetting.DEFAULT;
		} else if (setting.equals(LogSetting.VERBOSE.name())) {
			result = LogSetting.VERBOSE;
		} else {
			result = LogSetting.REDUCED;
			System.out.println("Unknown value: " + setting);
			System.out.println("Assuming value: " + LogSetting.REDUCED.name());
		}

		return result;
	}

	private void dumpLogInfo() {

		Logger rootLogger = Logger.getRootLogger();
		// Uses System.out here because, with no appenders, messages sent to LOG would go nowhere.
		if (!rootLogger.getAllAppenders().hasMoreElements()) {
			// no appenders, can't do anything else
			System.out.println("No logging appenders found!");
			return;
		}

		if (_currentLogSetting == LogSetting.DEFAULT) {
			// Looks the file up the same way log4j's default setup does: the log4j.configuration
			// system property if it is set and not empty, otherwise "log4j.properties", found
			// through log4j's Loader. This only reports the location and doesn't load it.
			String log4jConfig = System.getProperty(LOG4J_CONFIGURATION);
			if (log4jConfig == null || log4jConfig.equals("")) {
				log4jConfig = LOG4J_PROPERTIES;
			}

			URL log4jResource = Loader.getResource(log4jConfig);
			if (log4jResource == null) {
				System.out.println("Couldn't find a log4j configuration resource: " + log4jConfig);
			} else {
				LOG.info("Using log4j configuration found here: " + log4jResource);
			}
		}
		LOG.info("Current log setting: " + _currentLogSetting);
		LOG.info("Root log level: " + rootLogger.getLevel());
		LOG.info("Log4J appenders: ");

		// A file appender is listed with its path, for example "FILE -> : " followed by the log
		// file name. Other appenders, such as CONSOLE, are listed by name only.
		Enumeration<Appender> appenders = rootLogger.getAllAppenders();
		while(appenders.hasMoreElements()) {
			Appender appender = appenders.nextElement();
			if(appender instanceof FileAppender) {
				FileAppender fileAppender = (FileAppender) appender;
				LOG.info("  " + fileAppender.getName() + " -> : " + fileAppender.getFile());
			} else {
				LOG.info("  " + appender.getName());
			}
		}
	}

	///////////////////////////////////// Start Logging Categories /////////////////////////////////////

	// Adapter categories
    public static final String ControllerCategory = "Controller";
    /**
     * These constants are plain logger names that other classes pass to log4j. Nothing in this
     * class looks them up, so changing a value splits that category's level and output from any
     * configuration that uses the old name.
     */
    public static final String AudioAdapterCategory = "AudioAdapter";
    public static final String ServiceAdapterCategory = "ServiceAdapter";
    public static final String EventAdapterCategory = "EventAdapter";
    public static final String InstantMessageAdapterCategory = "InstantMessageAdapter";
    public static final String BuddyAdapterCategory = "BuddyAdapter";
    public static final String PresenceAdapterCategory = "PresenceAdapter";
    public static final String ConversationAdapterCategory = "ConversationAdapter";
    public static final String VoiceMailAdapterCategory = "VoiceMailAdapter";
    public static final String DeviceAdapterCategory = "DeviceAdapter";
    public static final String ConfigAdapterCategory = "ConfigAdapter";
    public static final String RemoteAccessHandler = "RemoteAccessHandler";
    public static final String WebConfAdapterCategory = "WebConfAdapter";

    // Service categories
    public static final String SystemServiceCategory = "SystemService";
    public static final String ConversationServiceCategory = "ConversationService";
    public static final String CollabNotifierCategory = "CollabNotifier";
    public static final String InfoServiceCategory = "InfoService";
    public static final String ConfigServiceCategory = "ConfigService";
    public static final String BuddyServiceCategory = "BuddyService";
    public static final String PresenceServiceCategory = "PresenceService";
    public static final String LoggingServiceCategory = "LoggingService";
    public static final String ContactServiceCategory = "ContactService";
    public static final String DirectoryServiceCategory = "DirectoryService";
	/**
	 * "CommunicationHistService" here and "CommunicationHistoryService" below are different
	 * strings, so they name two separate log4j categories.
	 */
	public static final String CommunicationHistServiceCategory = "CommunicationHistService";
	public static final String FileTransferServiceCategory = "FileTransferService";

    public static final String AudioServiceCategory = "AudioService";
    public static final String VideoServiceCategory = "VideoService";

	public static final String PhoneServiceCategory = "PhoneService";
	public static final String CommunicationHistoryServiceCategory = "CommunicationHistoryService";
	public static final String InstantMessageServiceCategory = "InstantMessageService";
	public static final String InstantMessageTranscriptServiceCategory = "InstantMessageTranscriptService";
	public static final String VoiceMailServiceCategory = "VoiceMailService";
	public static final String DeviceServiceCategory = "DeviceService";
	/**
	 * The value differs from the constant's name, so log configuration has to use "VmwsService" as
	 * it stands.
	 */
	public static final String VoiceMailWebServiceServiceCategory = "VmwsService";

	public static final String WebConfServiceCategory = "WebConfService";

    // Provider categories

    // Provider manager
    public static final String ProviderManagerCategory = "ProviderManager";

    // Provider
    public static final String ProviderCategory = "Provider";

    // System provider
    public static final String WindowsSystemProviderCategory = "WindowsSystemProvider";

    // Config provider
    public static final String CDSConfigProviderCategory = "CDSConfigProvider";
    public static final String LocalFileConfigProviderCategory = "LocalFileConfigProvider";
    public static final String RegistryConfigProviderCategory = "RegistryConfigProvider";

    // Conversation provider
    public static final String SoftPhoneProviderCategory = "SoftPhoneProvider";

    // Buddy provider
    public static final String BuddyProviderCategory = "BuddyProvider";

    public static final String SystemProviderCategory = "SystemProvider";
    public static final String MediaProviderCategory = "MediaProvider";
    public static final String InstantMessageProviderCategory = "InstantMessageProvider";
    public static final String CommunicationHistoryCuchsProviderCategory = "CommunicationHistoryCuchsProvider";
    public static final String CommunicationHistoryLocalProviderCategory = "CommunicationHistoryLocalProvider";
    
    public static final String DeskphoneProviderCategory = "DeskphoneProvider";

	// VoiceMailProvider category
	public static final String VoiceMailProviderCategory = "VoiceMailProvider";

	public static final String WebConfProviderCategory = "WebConfProvider";

    // Buddy provider's contact provider
    public static final String ContactFileCategory = "ContactFileProvider";

	// CUP contact provider categories
	public static final String ContactLdapProvider = "ContactLdapProvider";
	public static final String ContactRTXProvider = "ContactRTXProvider";
	public static final String CCMCIPProvider = "CCMCIPProvider";
	public static final String ContactActiveDirectoryProvider = "ContactActiveDirectoryProvider";
	public static final String CUPProvider = "CUPProvider";
	public static final String CUPSoapProvider = "CUPSoapProvider";
	public static final String InstantMessageTranscriptProvider = "InstantMessageTranscriptProvider";

	public static final String VoiceMailWebServiceProviderCategory = "VmwsProvider";

	/**
	 * Like the other provider names, this is an unqualified logger name. It has no dots, so in
	 * log4j's hierarchy its only parent is the root logger.
	 */
	public static final String UDSProvider = "UDSProvider";
	public static final String SSOProvider = "SSOProvider";

	// Device provider category
	public static final String DeviceProvider = "DeviceProvider";

    // Native DLLs
    public static final String MediaTerminationDLL = "MTDLL";
    /**
     * Categories for output from native libraries. They are short plain strings like the others,
     * with no special handling in this class.
     */
    public static final String SIPStackDLL = "SIP";

    // Logging and pubsub categories
    public static final String LoggingCategory = "LoggingUtility";
    /**
     * Unlike LoggingCategory above it, no logger in this class uses this name.
     */
    public static final String PubsubCategory = "Pubsub";
	
	//Voice mail message playback log category
	public static final String VoiceMailMessagePlayerCategory="VoiceMailMessagePlayer";

    // CHS Conversion tool
    public static final String ChsConversionToolCategory = "ChsConversionTool";
    
}
