/*
 * Reports a failed play-audio-file request as a SOAP fault, holding an optional Error detail next
 * to the usual message and cause.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS binds this fault to the Error element of the Base namespace.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class PlayAudioFileException extends Exception {
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public PlayAudioFileException() {
        super();
    }

    public PlayAudioFileException(String message) {
        super(message);
    }

    public PlayAudioFileException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlayAudioFileException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public PlayAudioFileException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the detail given to a constructor, or null if one of the first three constructors
     * was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
