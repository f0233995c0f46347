/*
 * Holds the fixed text for keystore errors and status logging; the validators log these strings
 * and pass the same text into the IOException they throw, so changing a message changes both the
 * log line and the exception text.
 */
package com.cisco.uc.core.broker.system.keystore.constants;

/**
 * 
 * Messages for KeyStore provider
 * 
 *
 */
public enum KeystoreMessage {
    
    ERROR_MESSAGE_DIRECTORY_DOES_NOT_EXIST("CSF Keystore directory does not exist"),
    ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK("CSF Keystore directory name cannot be blank"),
    /**
     * Informational rather than an error: it is logged at info level just before the directory is
     * created.
     */
    CREATING_KEYSTORE_DIRECTORY("Creating Keystore directory"),
    ERROR_MESSAGE_CANNOT_WRITE_TO_DIRECTORY("Cannot write to the specified directory"),
    ERROR_MESSAGE_CANNOT_READ_FROM_DIRECTORY("Cannot read from the specified directory"),
    ERROR_MESSAGE_KEYSTORE_DIRECTORY_MUST_BE_A_DIRECTORY("Keystore directory must specify a valid directory; it cannot be a file"),
    ERROR_MESSAGE_NOT_A_CERTIFICATE("The specified file is not a certificate"),    
    ERROR_MESSAGE_FILE_NOT_FOUND("The specified file could not be found"),
    ERROR_MESSAGE_PROBLEM_DELETING_CERTIFICATE_FROM_KEYSTORE("Could not delete certificate from keystore");

    private String message;
    
    private KeystoreMessage(String message){
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
