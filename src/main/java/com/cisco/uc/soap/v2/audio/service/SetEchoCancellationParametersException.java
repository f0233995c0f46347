/*
 * Reports a failed request to set echo cancellation parameters as a SOAP fault, with an optional
 * Error detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * Shares the Error element of the Base namespace with the other audio service faults, so they all
 * carry one detail type.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetEchoCancellationParametersException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetEchoCancellationParametersException() {
        super();
    }

    public SetEchoCancellationParametersException(String message) {
        super(message);
    }

    public SetEchoCancellationParametersException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetEchoCancellationParametersException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetEchoCancellationParametersException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the Error given at construction; it is null after the first three constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
