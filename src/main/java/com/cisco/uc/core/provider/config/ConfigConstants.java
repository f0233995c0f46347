/*
 * Holds the file and directory names for the local user config and the CDS config. The local and
 * remote directories both resolve to the same FileUtilities directory, so userData.properties and
 * cdsData.properties sit in one place. Each full path joins a directory and a file name by plain
 * string concatenation, with no separator added.
 */
package com.cisco.uc.core.provider.config;

import com.cisco.uc.core.common.FileUtilities;

public final class ConfigConstants {

    // Base directory naming
    public static final String localDataDir = "Local Data";
    public static final String networkDataDir = "Network Data";
    public static final String configDir = "Config";
    public static final String localDataFileName = "userData.properties";
    public static final String remoteDataFileName = "cdsData.properties";
    public static final String userDataFilename = "userData.properties";

    public static final String cdsDataFileName = "cdsData.properties";

    public static final String BACKUP_EXTENSION = ".backup";

    public static final String ciscoLocalDataDir = FileUtilities.cscUserDataConfigDirectory;
    public static final String ciscoRemoteDataDir = FileUtilities.cscUserDataConfigDirectory;

    public static final String userConfigDir = ciscoLocalDataDir;
    public static final String cdsConfigDir = ciscoRemoteDataDir;

    public static final String localDataFileWithPath = userConfigDir + localDataFileName;
    public static final String remoteDataFileWithPath = cdsConfigDir + cdsDataFileName;

    public static final String userDataFileWithPath = localDataFileWithPath;
    public static final String cdsDataFileWithPath = remoteDataFileWithPath;

    private ConfigConstants() {
        // Throwing here also blocks instantiation through reflection.
        throw new AssertionError(); // This class should not be instantiated.
    }

}
