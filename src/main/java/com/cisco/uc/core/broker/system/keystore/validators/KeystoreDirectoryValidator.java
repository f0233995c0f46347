/*
 * Validates a keystore base directory, creating it when absent, and throws an IOException at the
 * first failed check after logging that same message.
 */
package com.cisco.uc.core.broker.system.keystore.validators;

import com.cisco.uc.core.broker.system.keystore.constants.KeystoreMessage;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class KeystoreDirectoryValidator {

    private static final Logger LOGGER = Logger.getLogger("SystemService");
    
    /**
     * Order matters: the null check must come first because every later check dereferences the
     * file, and the blank-name check runs before any mkdir attempt, so a path such as new
     * File("/"), whose getName() is empty, is rejected without touching the disk.
     */
    public static void validateKeystoreDirectory(final File keystoreBaseDirectory) throws IOException
    {
        validateKeystoreIsNotNull(keystoreBaseDirectory);
        
        validateKeystoreNameIsNotBlank(keystoreBaseDirectory);
        
        validateKeystoreDirectoryExists(keystoreBaseDirectory);
        
        validateIsDirectory(keystoreBaseDirectory);
    }

    private static void validateIsDirectory(final File keystoreBaseDirectory) throws IOException
    {
        // Runs after existence is ensured, so this catches a path that already existed as a
        // regular file.
        if (!keystoreBaseDirectory.isDirectory()) {
            String message = KeystoreMessage.ERROR_MESSAGE_KEYSTORE_DIRECTORY_MUST_BE_A_DIRECTORY
                    .getMessage();
            LOGGER.error(message + ": " + keystoreBaseDirectory);
            throw new IOException(message);
        }
    }

    private static void validateKeystoreDirectoryExists(final File keystoreBaseDirectory) throws IOException
    {
        if(!keystoreBaseDirectory.exists()){
            LOGGER.info(KeystoreMessage.CREATING_KEYSTORE_DIRECTORY.getMessage() + ": " + keystoreBaseDirectory);
            final boolean isCreated = keystoreBaseDirectory.mkdir();
            // mkdir creates only the last path element and returns false whenever it did not
            // create it, including when the directory appeared in the meantime, so failure is
            // reported only if the path still does not exist.
            if (!isCreated && !keystoreBaseDirectory.exists()){
                String message = KeystoreMessage.ERROR_MESSAGE_DIRECTORY_DOES_NOT_EXIST
                        .getMessage() + ": " + keystoreBaseDirectory;
                LOGGER.error(message);
                throw new IOException(message);
            }
        }
    }
    
    private static void validateKeystoreNameIsNotBlank(final File keystoreBaseDirectory) throws IOException
    {
      if (StringUtils.isBlank(keystoreBaseDirectory.getName())) {
          LOGGER.error(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK
                    .getMessage());
          throw new IOException(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK
                    .getMessage());
      }
    }

    private static void validateKeystoreIsNotNull(final File keystoreBaseDirectory) throws IOException
    {
        // Null reuses the blank-name message, so both cases give the same text.
        if (keystoreBaseDirectory == null) {

            LOGGER.error(KeystoreMessage.ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK
                    .getMessage());

            throw new IOException(
                    KeystoreMessage.ERROR_MESSAGE_DIRECTORY_NAME_CANNOT_BE_BLANK
                            .getMessage());
        }
    }
}
