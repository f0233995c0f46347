package com.cisco.uc.core.common.config;

/**
 * ConfigFileError contains error codes for configuration file management data operations
 */
public enum ConfigFileError {
 /**
  * Writing the file failed
  */
    FILE_WRITE_ERROR,
    /**
     * Reading the file failed
     */
    FILE_READ_ERROR,
    /**
     * The directory path is bad
     */
    BAD_DIRECTORY_PATH, ;
}
