/*
 * Checked exception that pairs a message and an optional cause with an optional Error fault
 * detail, declared by @WebFault as the Error element so getFaultInfo can expose it.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetNoiseSuppressionParametersException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetNoiseSuppressionParametersException() {
        super();
    }

    public SetNoiseSuppressionParametersException(String message) {
        super(message);
    }

    public SetNoiseSuppressionParametersException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetNoiseSuppressionParametersException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Fullest constructor, which sets the message, the cause and the fault detail together.
     */
    public SetNoiseSuppressionParametersException(String message, com.cisco.uc.soap.v2.base.Error error,
            Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null when the instance was built without an Error.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
