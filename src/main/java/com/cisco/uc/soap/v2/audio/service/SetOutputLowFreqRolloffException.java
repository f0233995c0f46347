/*
 * Checked exception that carries an optional Error fault detail; @WebFault ties it to the Error
 * element in the Base namespace, with getFaultInfo as the accessor for that detail.
 */
package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetOutputLowFreqRolloffException extends Exception {

    /**
     * Fixed serialization version; changing it breaks deserializing instances written with the
     * current value.
     */
    public static final long serialVersionUID = 20110421094017L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetOutputLowFreqRolloffException() {
        super();
    }

    public SetOutputLowFreqRolloffException(String message) {
        super(message);
    }

    public SetOutputLowFreqRolloffException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetOutputLowFreqRolloffException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetOutputLowFreqRolloffException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Null unless a constructor taking an Error was used.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
