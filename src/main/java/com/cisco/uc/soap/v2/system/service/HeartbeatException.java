/*
 * Checked exception that JAX-WS maps to a SOAP fault named Error in the Base namespace. An
 * optional Error bean, fixed at construction, is exposed by getFaultInfo as the fault detail.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class HeartbeatException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public HeartbeatException() {
        super();
    }
    
    public HeartbeatException(String message) {
        super(message);
    }
    
    public HeartbeatException(String message, Throwable cause) {
        super(message, cause);
    }

    public HeartbeatException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public HeartbeatException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null when a constructor without an Error argument was used, since only those with
     * one assign the field.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
