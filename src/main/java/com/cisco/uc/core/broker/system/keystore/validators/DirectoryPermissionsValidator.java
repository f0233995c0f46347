/*
 * Checks that a keystore directory can be read and then written, logging and throwing an
 * IOException with the matching message at the first missing permission.
 */
package com.cisco.uc.core.broker.system.keystore.validators;

import com.cisco.uc.core.broker.system.keystore.constants.KeystoreMessage;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 
 * DirectoryPermissionsValidator.java <br>
 * <br>
 * Validates permissions of the Keystore directory specified in the Keystore provider
 * 
 * 
 *
 */
public class DirectoryPermissionsValidator
{
    private static final Logger LOGGER = Logger.getLogger("SystemService");

    /**
     * Read is tested before write, so a directory lacking both reports only the read error; a null
     * file throws NullPointerException at the first check.
     */
    public static void validateKeystoreDirectoryPermissions(File file) throws IOException {
        if (!file.canRead()) {
            String message = KeystoreMessage.ERROR_MESSAGE_CANNOT_READ_FROM_DIRECTORY.getMessage();
            LOGGER.error(message);
            throw new IOException(message);
        }
        if (!file.canWrite()) {
            String message = KeystoreMessage.ERROR_MESSAGE_CANNOT_WRITE_TO_DIRECTORY.getMessage();
            LOGGER.error(message);
            throw new IOException(message);
        }
    }
}
