/*
 * Checked fault raised for the getAudioInputDevices operation. @WebFault maps it to the Error
 * fault element, whose detail is held in the error field and read back through getFaultInfo. Only
 * the two constructors that accept an Error set it; the others leave getFaultInfo returning null.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetAudioInputDevicesException extends Exception {
    
    /**
     * A fixed version id keeps serialized instances compatible across builds.
     */
    public static final long serialVersionUID = 20110421094017L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public GetAudioInputDevicesException() {
        super();
    }
    
    public GetAudioInputDevicesException(String message) {
        super(message);
    }
    
    public GetAudioInputDevicesException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetAudioInputDevicesException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetAudioInputDevicesException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
