package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class PurgeDeletedEventsByTypeException extends Exception {
    /**
     * Changing this value makes serialized instances written earlier fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Constructors that take no Error leave the fault detail null, so callers of getFaultInfo must
     * handle null.
     */
    public PurgeDeletedEventsByTypeException() {
        super();
    }

    public PurgeDeletedEventsByTypeException(String message) {
        super(message);
    }

    public PurgeDeletedEventsByTypeException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * The Error is stored as given, null included.
     */
    public PurgeDeletedEventsByTypeException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    public PurgeDeletedEventsByTypeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
