/*
 * Checked exception that wraps an optional Error fault detail, mapped by @WebFault to the Error
 * element in the Base namespace; getFaultInfo returns that detail.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetRingerDeviceException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    /**
     * Remains null for the no-argument, message-only and message-plus-cause constructors.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetRingerDeviceException() {
        super();
    }

    public SetRingerDeviceException(String message) {
        super(message);
    }

    public SetRingerDeviceException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Use this constructor or the next one to attach a fault detail that getFaultInfo can return.
     */
    public SetRingerDeviceException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetRingerDeviceException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
