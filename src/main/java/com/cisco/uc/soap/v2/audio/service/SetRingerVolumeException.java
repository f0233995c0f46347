/*
 * Checked exception that carries an optional Error fault detail; @WebFault declares it as the
 * Error element, and getFaultInfo exposes the stored detail.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetRingerVolumeException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    /**
     * This constructor and the next two leave the fault detail null.
     */
    public SetRingerVolumeException() {
        super();
    }

    public SetRingerVolumeException(String message) {
        super(message);
    }

    public SetRingerVolumeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetRingerVolumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetRingerVolumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * May return null, so callers must check before reading fields of the fault detail.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
