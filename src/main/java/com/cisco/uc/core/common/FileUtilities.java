package com.cisco.uc.core.common;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * A class responsible for providing several utilities that can be utilized by both the service and client layers
 *
 *
 */
public class FileUtilities {

    protected static final Logger logger = Logger.getLogger("FileUtilities");

    final public static String CSF_ADDRESS_FILE_NAME = "CSFAddress.dat";
    final public static String CSF_SECURITY_KEY_FILE_NAME = "CSFSecurityKey.dat";
    final public static String CSF_LOCK_FILE_NAME = "CSF.loc";
    final public static String CSF_STOPPING_LOCK_FILE_NAME = ".CSFExit.loc";
    final public static String CSF_LOG_SETTING_FILE_NAME = "CSFLogSetting.dat";
    final public static String GIPS_LOG_FILE = "VoiceEngineTrace.txt";
    final public static String CSF_SECURITY_KEYSTORE_NAME = "cacerts";

    private final static String AppDataDirVista = "AppData";
    private final static String LocalDataDirVista = "Local";
    private final static String RoamingDirVista = "Roaming";
    private final static String LocalDataDirXP = "Local Settings";
    private final static String AppDataDirXP = "Application Data";

    private final static String UserHomeSystemKey = "user.home";
    private final static String CompanyName = "Cisco";
    private final static String UCDir = "Unified Communications";
    private final static String CSFDir = "Client Services Framework";

    // These keys can be used as JVM parameters in order to allow the
    // relocation of the local and roaming data directories.
    private final static String UserLocalAppDataKey = "cisco.uc.localappdata";
    private final static String UserAppDataKey = "cisco.uc.appdata";

    /**
     * For example "Cisco\Unified Communications\Client Services Framework" on Windows.
     */
    private final static String CSFDirPath = CompanyName + File.separator + UCDir + File.separator + CSFDir;

    private static final String extensionSeparator = ".";

    /*
     * Note, even though on vista, the appdata has the following structure
     * User\Appdata Appdata has both local and roaming Sub directories,
     * application RW data is stored into the local dir.
     */
    private static final String localBaseDirVista = getUserLocalDirectoryVista();
    private static final String localBaseDirXP = getUserLocalDirectoryXP();

    private static final String cscAppDataBaseDirectoryVista = localBaseDirVista + File.separator + CSFDirPath
            + File.separator;

    private static final String cscAppDataBaseDirectoryXP = localBaseDirXP + File.separator + CSFDirPath
            + File.separator;

    /*
     * Some of the data needs to be stored in roaming directories if user
     * profiles are in use; in particular, profile information should be stored
     * in the roaming directory.
     */
    private static final String roamingBaseDirVista = getUserRoamingDirectoryVista();
    private static final String roamingBaseDirXP = getUserRoamingDirectoryXP();

    private static final String cscRoamingDataBaseDirectoryVista = roamingBaseDirVista + File.separator + CSFDirPath
            + File.separator;

    private static final String cscRoamingDataBaseDirectoryXP = roamingBaseDirXP + File.separator + CSFDirPath
            + File.separator;

    /**
     * The null initializer runs at class load. This declaration must stay above the public
     * directory fields below, or the value computed for them would be reset to null.
     */
    private static OperatingSystemFamily _detectedOSFamily = null;

    /**
     * An enum type Operating System family.
     */
    public enum OperatingSystemFamily {
        UNKNOWN, WINDOWS_XP, WINDOWS_VISTA, WINDOWS_7
    }

    /**
     * Static method to give insight into the Operating System that a CSFService(core) is running on.
     *
     * NOTE: Currently the determination logic only distinguishes between Windows XP, Vista and 7; any other system is
     * reported as UNKNOWN.
     *
     *
     * @return OperatingSystemFamily detected for this host system.
     *
     * Synchronized so that the detected value is only computed once.
     */
    private static synchronized OperatingSystemFamily getOperatingSystemFamily() {
        // The result is cached after the first call, and the method is synchronized, so detection
        // runs at most once per class load.
        if (_detectedOSFamily != null) {
            // Already Detected
            if (logger.isDebugEnabled()) {
                logger.debug("Previous Operating System Family Detected: " + _detectedOSFamily);
            }
            return _detectedOSFamily;
        }

        // get os.version value.
        String osVers = System.getProperty("os.version");
        if (osVers == null) {
            osVers = "";
        }

        // get os.name value.
        String osName = System.getProperty("os.name");
        if (osName == null) {
            osName = "";
        }

        if (osName.length() == 0) {
            // can't detect OS Family - os.name has not been set.
            _detectedOSFamily = OperatingSystemFamily.UNKNOWN;
            logger.warn("Can't perform Operating System Family detection - Missing \"os.name\" value.");
            return _detectedOSFamily; // return detected value.
        }

        // detect OS Family based the os.name value.
        osName = osName.toLowerCase();

        // Any "win" name not matched below is treated as XP. For example, os.version "6.2" gives
        // WINDOWS_XP.
        if (osName.startsWith("win")) {
            _detectedOSFamily = OperatingSystemFamily.WINDOWS_XP; // default -
                                                                  // assume XP.
            if (osName.equalsIgnoreCase("Windows Vista")) {
                _detectedOSFamily = OperatingSystemFamily.WINDOWS_VISTA; // Vista.
            } else if (osName.equalsIgnoreCase("Windows 7")) {
                _detectedOSFamily = OperatingSystemFamily.WINDOWS_7; // Windows 7.
            } else if (osVers.startsWith("6.0")) { // check for Vista Windows
                                                    // version number.
                _detectedOSFamily = OperatingSystemFamily.WINDOWS_VISTA; // Vista.
            } else if (osVers.startsWith("6.1")) { // check for Windows 7
                                                   // version number.
                _detectedOSFamily = OperatingSystemFamily.WINDOWS_7; // Windows
                                                                     // 7.
            }
        } else {
            logger.warn("Unknown Operating System: os.name: " + osName + ", os.version: " + osVers);
            _detectedOSFamily = OperatingSystemFamily.UNKNOWN;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Operating System Family: " + _detectedOSFamily);
        }

        return _detectedOSFamily; // return detected value.
    }

    /**
     * Built from the roaming base, while cscConfigDirectory below uses the local base.
     */
    final public static String cscUserDataConfigDirectory = getCscRoamingDataBaseDirectory() + "Config"
            + File.separator;

    final public static String cscLogDirectory = getCscAppDataBaseDirectory() + "Logs" + File.separator;

    final public static String cscConfigDirectory = getCscAppDataBaseDirectory() + "Config" + File.separator;

    final public static String cscAvatarsConfigDirectory = getCscAppDataBaseDirectory() + "Config" + File.separator
            + "Avatars" + File.separator;

    final public static String cscPhotoConfigDirectory = getCscAppDataBaseDirectory() + "Config" + File.separator
            + "Photos" + File.separator;

    final public static String cscProfileConfigDirectory = getCscAppDataBaseDirectory() + "Config" + File.separator
            + "Profile" + File.separator;

    final public static String csfKeystoreBaseDirectory = getCscAppDataBaseDirectory() + "keystore";
    final public static String csfCertificateBaseDirectory = getCscAppDataBaseDirectory() + "certificates";

    final public static String cscCHSConfigDirectory = getCscAppDataBaseDirectory() + "Communication History"
            + File.separator;

    final public static String cscTranscriptHistoryBaseDirectory = getCscAppDataBaseDirectory() + "Transcripts"
            + File.separator + "files" + File.separator;

    final public static String cscJarConfigDirectory = getCscAppDataBaseDirectory() + "Jars" + File.separator;

    final public static String csfLogFileName = cscLogDirectory + "Core.log";

    /**
     * The base already ends in a separator, so this path has a doubled separator before
     * "ringtone".
     */
    final public static String RoamingRingToneDir = getCscRoamingDataBaseDirectory() + File.separator + "ringtone";
    final public static String LocalRingToneDir = getCscAppDataBaseDirectory() + File.separator + "ringtone";

    /**
     * @return the cscAppDataBaseDirectory which is based on the OS; the XP directory is used if the OS is unknown
     */
    public static String getCscAppDataBaseDirectory() {
        // An unknown OS, such as any non-Windows system, falls back to the XP layout.
        String retValue = cscAppDataBaseDirectoryXP; // default XP.

        OperatingSystemFamily osFamily = getOperatingSystemFamily();
        switch (osFamily) {
        case WINDOWS_XP:
            // no-op
            break;

        case WINDOWS_VISTA:
        case WINDOWS_7:

            retValue = cscAppDataBaseDirectoryVista;
            break;

        default:
            logger.warn("UNKNOWN Operating System - using default: " + retValue);
            break;
        }

        return retValue;
    }

    /**
     * @return the cscRoamingDataBaseDirectory which is based on the OS; the XP directory is used if the OS is unknown
     */
    public static String getCscRoamingDataBaseDirectory() {
        String retValue = cscRoamingDataBaseDirectoryXP; // use XP as default.

        OperatingSystemFamily osFamily = getOperatingSystemFamily();
        switch (osFamily) {
        case WINDOWS_XP:
            // no-op
            break;

        case WINDOWS_VISTA:
        case WINDOWS_7:
            retValue = cscRoamingDataBaseDirectoryVista;
            break;

        default:
            logger.warn("UNKNOWN Operating System - using default: " + retValue);
            break;
        }

        return retValue;
    }

    public static boolean fileExists(String filename) {
        File serverCert = new File(filename);
        return serverCert.exists();
    }

    public static String getFileExtension(String filename) {
        String extension = "";
        // The last dot wins: "a.tar.gz" gives "gz", "name." gives "", and "dir.v2/file" gives
        // "v2/file". A null filename throws NullPointerException.
        int mid = filename.lastIndexOf(extensionSeparator);
        if (mid == -1) {
            return extension;
        }
        extension = filename.substring(mid + 1, filename.length());

        return extension;
    }

    public static boolean deleteFile(String markedForDeath) {
        boolean success = false;
        File fileToDelete = new File(markedForDeath);
        // Returns false both when the file is missing and when deletion fails. A SecurityException
        // is logged, not thrown.
        if (fileToDelete.exists()) {
            try {
                success = fileToDelete.delete();
                if (!success) {
                    logger.error("failed to delete file: " + markedForDeath);
                } else {
                    logger.info("file deleted: " + markedForDeath);
                }
            } catch (SecurityException e) {
                logger.error("Security error when deleting file: " + markedForDeath + ", message= " + e.getMessage());
            }

        } else {
            logger.info("file doesn't exist, nothing to delete  File: " + markedForDeath);
        }
        return success;
    }

    public static String escapeFileName(String filename) {
        if (filename == null) {
            return null;
        }

        // "\\\\" is the regex for one backslash. For example, "a:b/c" becomes "a%3Ab%2Fc".
        filename = filename.replaceAll("\\\\", "%5C");
        filename = filename.replaceAll(":", "%3A");
        filename = filename.replaceAll("<", "%3C");
        filename = filename.replaceAll(">", "%3E");
        // replaceAll() uses regex, so | must be escaped here to avoid
        // PatternSyntaxException
        filename = filename.replaceAll("\\|", "%7C");
        // * is wildcard in regex, so need escape
        filename = filename.replaceAll("\\*", "%2A");
        // ? is wildcard in regex, so need escape
        filename = filename.replaceAll("\\?", "%3F");
        filename = filename.replaceAll("\"", "%22");
        filename = filename.replaceAll("/", "%2F");

        return filename;
    }

    private static String getUserLocalDirectoryVista() {
        // If the property is set, it replaces the whole base, including "AppData\Local", and the
        // CSF path is still appended. If user.home is unset, the path begins with "null".
        return (System.getProperty(UserLocalAppDataKey) != null) ? System.getProperty(UserLocalAppDataKey) : System
                .getProperty(UserHomeSystemKey)
                + File.separator
                + AppDataDirVista + File.separator + LocalDataDirVista;
    }

    private static String getUserLocalDirectoryXP() {
        // On XP the default is user.home\Local Settings\Application Data. It uses the same
        // override key as Vista.
        return (System.getProperty(UserLocalAppDataKey) != null) ? System.getProperty(UserLocalAppDataKey) : System
                .getProperty(UserHomeSystemKey)
                + File.separator
                + LocalDataDirXP + File.separator + AppDataDirXP;
    }

    private static String getUserRoamingDirectoryVista() {
        return (System.getProperty(UserAppDataKey) != null) ? System.getProperty(UserAppDataKey) : System
                .getProperty(UserHomeSystemKey)
                + File.separator
                + AppDataDirVista + File.separator + RoamingDirVista;
    }

    private static String getUserRoamingDirectoryXP() {
        // On XP the roaming default is user.home\Application Data. It uses the same override key
        // as Vista.
        return (System.getProperty(UserAppDataKey) != null) ? System.getProperty(UserAppDataKey) : System
                .getProperty(UserHomeSystemKey)
                + File.separator
                + AppDataDirXP;
    }
}
