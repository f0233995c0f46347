/*
 * Checked exception bound to the SOAP fault named Error for enableOutOfOffice. It keeps an
 * optional base Error detail, exposed through getFaultInfo.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnableOutOfOfficeException extends Exception {

    /**
     * Fixed serialization version shared with the other fault classes.
     */
    public static final long serialVersionUID = 20110421094022L;

    /**
     * Fault detail. It is null unless a constructor taking an Error was used.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public EnableOutOfOfficeException() {
        super();
    }

    public EnableOutOfOfficeException(String message) {
        super(message);
    }

    public EnableOutOfOfficeException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnableOutOfOfficeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EnableOutOfOfficeException(String message, com.cisco.uc.soap.v2.base.Error error,
            Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Read by JAX-WS to marshal the fault detail; it can be null.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
