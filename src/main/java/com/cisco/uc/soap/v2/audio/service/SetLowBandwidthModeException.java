/*
 * Checked exception that holds an optional Error fault detail; @WebFault maps it to the Error
 * element in the Base namespace, and getFaultInfo hands that detail to the web-services runtime.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetLowBandwidthModeException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    /**
     * Set only by the two constructors that accept an Error; the other three constructors leave it
     * null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetLowBandwidthModeException() {
        super();
    }

    public SetLowBandwidthModeException(String message) {
        super(message);
    }

    public SetLowBandwidthModeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetLowBandwidthModeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetLowBandwidthModeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
