package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class PurgeDeletedEventsException extends Exception {
    /**
     * Java serialization compares this value on read, so changing it makes earlier serialized
     * instances fail to load.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public PurgeDeletedEventsException() {
        super();
    }

    public PurgeDeletedEventsException(String message) {
        super(message);
    }

    public PurgeDeletedEventsException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * Keeps the Error reference as passed; a null Error makes getFaultInfo return null.
     */
    public PurgeDeletedEventsException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    public PurgeDeletedEventsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * @return an instance of {@link com.cisco.uc.soap.v2.base.Error} describing the error, or null if none was given
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Null whenever a constructor without an Error was used.
        return error;
    }
}
