package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version7;

/**
 * Checked failure of the local communication history file handling; the error code travels
 * alongside the message.
 */
public class CommunicationHistoryProviderException extends Exception {
    static final long serialVersionUID = 1208373594729512051L;
    /**
     * Public and non-final, so callers can read or replace it; the constructor stores it without a
     * null check.
     */
    public CommunicationHistoryErrorCode code;

    /**
     * Each code carries a fixed English text that ends in a space; getMessage returns it
     * unchanged.
     */
    public static enum CommunicationHistoryErrorCode {
        /**
         * There was a problem accessing the local CHS file for reading.
         */
        LocalCommunicationHistoryFileReadError("There was a problem accessing the local Communication History file for reading. "), //$NON-NLS-1$

        /**
         * There was a problem accessing the local CHS file for writing.
         */
        LocalCommunicationHistoryFileWriteError("There was a problem accessing the local Communication History file for writing. "), //$NON-NLS-1$

        /**
         * The local CHS file was not found and could not retrieve communication
         * history events.
         */
        LocalCommunicationHistoryFileNotFoundError("The local CHS file was not found and could not retrieve communication history events. "), //$NON-NLS-1$

        /**
         * The local CHS file is corrupt and could not be read.
         */
        LocalCommunicationHistoryFileCorruptError("The local CHS file is corrupt and could not be read. "), //$NON-NLS-1$

        /**
         * The local CHS file is corrupt and an attempt to delete it failed.
         */
        LocalCommunicationHistoryFileCouldNotDeleteCorruptError("The local CHS file is corrupt and an attempt to delete it failed. "), //$NON-NLS-1$

        /**
         * The local CHS file could not be created;
         */
        LocalCommunicationHistoryFileCreateError("The local CHS file could not be created. "), //$NON-NLS-1$

        /**
         * The local CHS directory could not be created;
         */
        LocalCommunicationHistoryDirectoryCreateError("The local CHS directory could not be created. "); //$NON-NLS-1$

        private String message;

        /**
         * Class constructor
         * 
         * @param message
         *            message
         */

        CommunicationHistoryErrorCode(final String message) {
            this.message = message;

        }

        /**
         * Gets the message
         * 
         * @return The message
         */

        public String getMessage() {
            return this.message;
        }

    }

    /**
     * msg becomes the Throwable message. The code's own text is not included, so read
     * code.getMessage() for it.
     */
    public CommunicationHistoryProviderException(final CommunicationHistoryErrorCode errorCode, final String msg) {
        super(msg);
        this.code = errorCode;
    }

}
