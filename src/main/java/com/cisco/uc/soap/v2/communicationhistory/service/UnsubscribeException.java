package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class UnsubscribeException extends Exception {
    /**
     * Kept fixed so serialized instances stay readable; the value only needs to be stable for this
     * class.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * No message, cause or Error is set, so getFaultInfo returns null.
     */
    public UnsubscribeException() {
        super();
    }

    public UnsubscribeException(String message) {
        super(message);
    }

    public UnsubscribeException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * The Error is stored without checks.
     */
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * @return an instance of {@link com.cisco.uc.soap.v2.base.Error} describing the error, or null if none was given
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }
}
