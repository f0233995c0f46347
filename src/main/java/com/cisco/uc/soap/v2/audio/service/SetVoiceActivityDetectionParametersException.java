/*
 * Checked exception with an optional Error fault detail alongside its message and cause; @WebFault
 * binds it to the Error element in the Base namespace, and getFaultInfo reads the detail back.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetVoiceActivityDetectionParametersException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    /**
     * Assigned only by the two constructors that take an Error; otherwise null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetVoiceActivityDetectionParametersException() {
        super();
    }

    public SetVoiceActivityDetectionParametersException(String message) {
        super(message);
    }

    public SetVoiceActivityDetectionParametersException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetVoiceActivityDetectionParametersException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    /**
     * Sets the message, the cause and the fault detail in one call.
     */
    public SetVoiceActivityDetectionParametersException(String message, com.cisco.uc.soap.v2.base.Error error,
            Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
