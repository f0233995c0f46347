/*
 * Signals a failed enable-device-selection-events call as a checked exception. The five
 * constructors differ only in whether they store a message, a cause and a fault detail object, and
 * getFaultInfo hands that detail back to the caller.
 */
package com.cisco.uc.soap.v2.device.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps a SOAP fault whose detail element is Error in this namespace onto this exception.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnableDeviceSelectionEventsException extends Exception {
    
	public static final long serialVersionUID = 20110421094021L;
	private com.cisco.uc.soap.v2.base.Error error;

    public EnableDeviceSelectionEventsException() {
        super();
    }
    
    public EnableDeviceSelectionEventsException(String message) {
        super(message);
    }
    
    public EnableDeviceSelectionEventsException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnableDeviceSelectionEventsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EnableDeviceSelectionEventsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
