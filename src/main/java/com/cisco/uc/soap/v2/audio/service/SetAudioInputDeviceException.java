/*
 * Reports a failed request to set the audio input device as a SOAP fault, with an optional Error
 * detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * The fault maps to the Error element of the Base namespace, which the other audio service faults
 * share.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetAudioInputDeviceException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetAudioInputDeviceException() {
        super();
    }

    public SetAudioInputDeviceException(String message) {
        super(message);
    }

    public SetAudioInputDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetAudioInputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetAudioInputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS reads the fault detail from here; it is null unless a constructor taking an Error was
     * used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
