/*
 * Checked exception that @WebFault binds to the Error fault element. It lets an operation report a
 * SOAP fault whose detail is the Error bean passed to the last two constructors.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends Exception {
    
    public static final long serialVersionUID = 20110421094026L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public UnsubscribeException() {
        super();
    }
    
    public UnsubscribeException(String message) {
        super(message);
    }
    
    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS reads the fault detail through this getter. It returns null if no Error was supplied,
     * as with the no-argument, message-only and message-plus-cause constructors.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
