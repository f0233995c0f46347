/*
 * Checked fault for the getAudioInputDevice operation. @WebFault ties it to the Error fault
 * element, and the error field carries the fault detail that getFaultInfo returns. Constructors
 * that take no Error argument leave that detail null.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetAudioInputDeviceException extends Exception {
    
    /**
     * A fixed version id keeps serialized instances of this exception compatible across builds.
     */
    public static final long serialVersionUID = 20110421094017L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public GetAudioInputDeviceException() {
        super();
    }
    
    public GetAudioInputDeviceException(String message) {
        super(message);
    }
    
    public GetAudioInputDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetAudioInputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetAudioInputDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
