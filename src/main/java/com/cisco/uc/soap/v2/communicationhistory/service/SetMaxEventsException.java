package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.ws.WebFault;

/**
 * Thrown when an error response has been received from the Communications History service.
 */
@WebFault(targetNamespace = "http://v2.soap.uc.cisco.com/Base", name = "Error")
public class SetMaxEventsException extends Exception {
    /**
     * This must stay constant for serialized instances to load. It matches the other fault
     * exceptions here, which causes no clash because the value is checked per class.
     */
    public static final long serialVersionUID = 20110421094018L;

    /**
     * Holds the {@link com.cisco.uc.soap.v2.base.Error} instance encapsulating details of the error
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetMaxEventsException() {
        super();
    }

    public SetMaxEventsException(String message) {
        super(message);
    }

    public SetMaxEventsException(String message, Throwable cause) {
       super(message, cause);
    }

    /**
     * A null Error is accepted and later returned by getFaultInfo.
     */
    public SetMaxEventsException(String message, com.cisco.uc.soap.v2.base.Error error) {
    super(message);
    this.error = error;
    }

    public SetMaxEventsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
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
