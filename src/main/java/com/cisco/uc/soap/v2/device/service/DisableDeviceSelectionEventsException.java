/*
 * Checked fault for disableDeviceSelectionEvents, which JAX-WS maps to the Error element of the
 * base namespace. The optional Error detail is held in a field and returned by getFaultInfo.
 */
package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DisableDeviceSelectionEventsException extends Exception {

    public static final long serialVersionUID = 20110421094021L;

    private Error error;




    public DisableDeviceSelectionEventsException() {
        super();
    }

    public DisableDeviceSelectionEventsException(String message) {
        super(message);
    }

    public DisableDeviceSelectionEventsException(
            String message, Throwable cause) {
        super(message, cause);
    }

    public DisableDeviceSelectionEventsException(String message, 
            Error error) {
        super(message);
        this.error = error;
    }

    public DisableDeviceSelectionEventsException(String message, 
            Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }


    /**
     * Returns null when the exception was built by a constructor that takes no Error.
     */
    public Error getFaultInfo() {
        return error;
    }

}
