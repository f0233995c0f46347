package com.cisco.uc.core.broker.system.keystore;

/**
 * This subclass indicates that a directory does not exist.
 */
public class NoSuchDirectoryException extends Exception {
    /**
     * Thrown by KeystoreManager for a blank, missing or non-directory certificate path.
     */
    private static final long serialVersionUID = -1310604289606721499L;

    /**
     * Creates an instance with the given error message.
     *
     * @param message
     *            the error message
     */
    public NoSuchDirectoryException(final String message) {
        super(message);
    }
}
