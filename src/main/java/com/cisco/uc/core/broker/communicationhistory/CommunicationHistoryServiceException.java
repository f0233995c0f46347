/*
 * Carries a CommunicationHistoryErrorCode alongside a free-text message for failures in the
 * communication history service.
 */
package com.cisco.uc.core.broker.communicationhistory;

public class CommunicationHistoryServiceException extends Exception {
  static final long serialVersionUID = 1206527460587078888L;

  /**
   * Each code holds a fixed description that the enum's own getMessage returns.
   */
  public enum CommunicationHistoryErrorCode {
    // errors
    InvalidClientID("Invalid Client ID. "),
    InvalidInputParameter("Invalid input parameter. "),
    ClientIDNotFound("Client ID not found. "),
    InvalidCommunicationType("Invalid communication type"),
    ServiceNotInitialized("The Communication History service has not been initialized"),
    FunctionNotAvailable("Functionality not available"),
    CommunicationManagerIsNull("Initialization error: Communication Manager is null"),
    CannotInstantiateCHProvider("Cannot instantiate communication history provider"),
    CHSFileIOException("There was a problem accessing the local CHS file"),
    CHSEventsNotLoadedException("Loading of CHS events has not finished");

    private String message;

    private CommunicationHistoryErrorCode(String message) {
      this.message = message;
    }

    public String getMessage() {
      return this.message;
    }
  }

  /**
   * Public and non-final, so handlers read the code directly and it can be reassigned after
   * construction.
   */
  public CommunicationHistoryErrorCode code;

  /**
   * super receives msg, not the code's description, so the exception's getMessage returns only
   * msg; the fixed text comes from code.getMessage().
   */
  public CommunicationHistoryServiceException(
      CommunicationHistoryErrorCode errorCode, String msg
      ) {
    super(msg);
    this.code = errorCode;
  }
}
