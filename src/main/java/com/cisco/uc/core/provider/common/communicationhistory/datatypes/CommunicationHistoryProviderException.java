/*
 * A checked exception that carries a CommunicationHistoryErrorCode alongside its text message. The
 * constructor passes the caller's msg to Exception and stores the code in a public field. Callers
 * can read that field to tell the failure kinds apart, and can call getMessage() on it for each
 * kind's fixed text.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

/**
 * This class is used as Communication History provider's exception, the code can be used to identify the error for the caller to display appropriate information.
 */
public class CommunicationHistoryProviderException extends Exception {
    static final long serialVersionUID = 1208373594729512051L;
    /**
     * Public and not final, so any holder can read or replace the code after construction.
     */
    public CommunicationHistoryErrorCode code;

    public enum CommunicationHistoryErrorCode {
        LocalCommunicationHistoryFileReadError("There was a problem accessing the local Communication History file for reading. "),
        LocalCommunicationHistoryFileWriteError("There was a problem accessing the local Communication History file for writing. "),
        LocalCommunicationHistoryFileNotFoundError("The local CHS file was not found and could not retrieve communication history events. "),
        LocalCommunicationHistoryFileCorruptError("The local CHS file is corrupt and could not be read. "),
        LocalCommunicationHistoryFileCouldNotDeleteCorruptError("The local CHS file is corrupt and an attempt to delete it failed. "),
        LocalCommunicationHistoryFileCreateError("The local CHS file could not be created. "),
        LocalCommunicationHistoryDirectoryCreateError("The local CHS directory could not be created. ");

        /**
         * Each constant keeps its own text, separate from the exception's message.
         */
        private String message;

        CommunicationHistoryErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * The getMessage() of the exception returns msg, not the code's text; callers who want the
     * code's text must ask the code.
     */
    public CommunicationHistoryProviderException(CommunicationHistoryErrorCode code, String msg) {
        super(msg);
        this.code = code;
    }
}
