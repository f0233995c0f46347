package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class SubscribeException extends Exception {
    /**
     * Serialization checks this value per class, so sharing it across fault exceptions is
     * harmless. Changing it breaks reading stored instances.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * Leaves the Error null, so getFaultInfo then returns null.
     */
    public SubscribeException() {
        super();
    }

    public SubscribeException(String message) {
        super(message);
    }

    public SubscribeException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * The Error passed here is what getFaultInfo returns, null included.
     */
    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    public SubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
