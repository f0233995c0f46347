/*
 * Reports a failed request to set the audio output device as a SOAP fault, with an optional Error
 * detail alongside the message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetAudioOutputDeviceException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    /**
     * Stays null for the three constructors that take no Error, and is set only at construction.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetAudioOutputDeviceException() {
        super();
    }

    public SetAudioOutputDeviceException(String message) {
        super(message);
    }

    public SetAudioOutputDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetAudioOutputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetAudioOutputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Gives JAX-WS the fault detail to marshal; this may be null.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
