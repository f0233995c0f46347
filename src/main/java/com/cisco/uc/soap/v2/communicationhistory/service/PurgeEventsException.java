package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class PurgeEventsException extends Exception {
    /**
     * This is a fixed identifier for serialization; keep it unchanged so stored instances still
     * deserialize.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public PurgeEventsException() {
        super();
    }

    public PurgeEventsException(String message) {
        super(message);
    }

    public PurgeEventsException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * Only this constructor and the one that also takes a cause set the Error; all others leave it
     * null.
     */
    public PurgeEventsException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    /**
     * Cause and Error are independent, and either may be null.
     */
    public PurgeEventsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
