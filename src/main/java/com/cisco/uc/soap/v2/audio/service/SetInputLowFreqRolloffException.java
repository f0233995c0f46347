/*
 * Checked exception that carries an optional Error fault detail; @WebFault binds it to the Error
 * element in the Base namespace, so getFaultInfo supplies that detail as the fault payload.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetInputLowFreqRolloffException extends Exception {

    public static final long serialVersionUID = 20110421094017L;

    /**
     * Fault detail that stays null unless one of the two constructors taking an Error is used, so
     * getFaultInfo may return null.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public SetInputLowFreqRolloffException() {
        super();
    }

    public SetInputLowFreqRolloffException(String message) {
        super(message);
    }

    public SetInputLowFreqRolloffException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetInputLowFreqRolloffException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetInputLowFreqRolloffException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
