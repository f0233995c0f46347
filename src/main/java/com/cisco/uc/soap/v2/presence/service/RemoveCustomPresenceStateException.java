/*
 * Java form of the Error fault declared for removeCustomPresenceState. The Error bean it carries
 * reaches callers through getFaultInfo. The no-argument, message-only and message-with-cause
 * constructors leave that bean null.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

/**
 *  
 * Generated for each fault:
 * 
 *    Error
 *
 */
@WebFault (name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class RemoveCustomPresenceStateException extends Exception {
    // Fixed value so serialized instances stay compatible while the fields are unchanged.
    public static final long serialVersionUID = 20110421094022L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public RemoveCustomPresenceStateException() {
        super();
    }
    
    public RemoveCustomPresenceStateException(String message) {
        super(message);
    }
    
    public RemoveCustomPresenceStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoveCustomPresenceStateException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RemoveCustomPresenceStateException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    // JAX-WS reads the fault detail through this method; it returns null unless one of the two
    // constructors taking an Error was used.
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
