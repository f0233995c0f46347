/*
 * Defines a checked exception for local communication history file and directory failures, pairing
 * a message from the caller with an error code from the nested enum.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80;

public class CommunicationHistoryProviderException extends Exception {

    static final long serialVersionUID = 1208373594729512051L;

    /**
     * Each constant carries fixed text read through getMessage, covering reading, writing, a
     * missing file, a corrupt file, a failed delete of a corrupt file, and file or directory
     * creation.
     */
    public enum CommunicationHistoryErrorCode {
        LocalCommunicationHistoryFileReadError("There was a problem accessing the local Communication History file for reading. "),
        LocalCommunicationHistoryFileWriteError("There was a problem accessing the local Communication History file for writing. "),
        LocalCommunicationHistoryFileNotFoundError("The local CHS file was not found and could not retrieve communication history events. "),
        LocalCommunicationHistoryFileCorruptError("The local CHS file is corrupt and could not be read. "),
        LocalCommunicationHistoryFileCouldNotDeleteCorruptError("The local CHS file is corrupt and an attempt to delete it failed. "),
        LocalCommunicationHistoryFileCreateError("The local CHS file could not be created. "),
        LocalCommunicationHistoryDirectoryCreateError("The local CHS directory could not be created. ");

        private String message;

        private CommunicationHistoryErrorCode(String msg) {
            message = msg;
        }

        public String getMessage() {
            return message;
        }
    }

    public CommunicationHistoryErrorCode code;

    /**
     * msg goes to super as given and is not joined with errorCode's own text, so that text is
     * reached through code.getMessage().
     */
    public CommunicationHistoryProviderException(CommunicationHistoryErrorCode errorCode, String msg) {
        super(msg);
        this.code = errorCode;
    }
}
