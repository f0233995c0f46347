/*
 * Reports a failure to set the preferred default group name as a checked JAX-WS fault, holding the
 * Error bean that becomes its SOAP fault detail.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetPreferredDefaultGroupNameException extends java.lang.Exception {
    /**
     * Same value as the sibling fault classes; changing it stops Java deserialisation of instances
     * serialised with the old value.
     */
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SetPreferredDefaultGroupNameException() {
        super();
    }
    
    /**
     * Message-only forms leave the fault detail null, so getFaultInfo returns null for them.
     */
    public SetPreferredDefaultGroupNameException(String message) {
        super(message);
    }
    
    public SetPreferredDefaultGroupNameException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetPreferredDefaultGroupNameException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetPreferredDefaultGroupNameException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
