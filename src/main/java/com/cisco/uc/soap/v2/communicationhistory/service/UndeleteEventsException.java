package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class UndeleteEventsException extends Exception {
    /**
     * Changing this breaks deserialization of instances written with the current value.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UndeleteEventsException() {
        super();
    }

    public UndeleteEventsException(String message) {
        super(message);
    }

    public UndeleteEventsException(String message, Throwable cause) {
       super(message, cause);
    }

    public UndeleteEventsException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    /**
     * Sets both the cause chain and the fault detail; either may be null.
     */
    public UndeleteEventsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * @return an instance of {@link com.cisco.uc.soap.v2.base.Error} describing the error, or null if none was given
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null when the exception was built through a constructor without an Error.
        return error;
    }
}
