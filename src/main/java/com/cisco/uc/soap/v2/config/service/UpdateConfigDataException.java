/*
 * Checked exception tied by @WebFault to the Error fault element. Its Error field, set only by the
 * two constructors that take one, is what JAX-WS sends as the fault detail.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UpdateConfigDataException extends Exception {
    
    public static final long serialVersionUID = 20110421094026L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public UpdateConfigDataException() {
        super();
    }
    
    public UpdateConfigDataException(String message) {
        super(message);
    }
    
    public UpdateConfigDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public UpdateConfigDataException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UpdateConfigDataException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * The runtime takes the fault bean from this method. It is null for the three constructors
     * that take no Error, so the fault then has no detail bean.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
