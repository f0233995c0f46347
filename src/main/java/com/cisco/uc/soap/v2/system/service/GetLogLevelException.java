/*
 * Checked exception mapped by JAX-WS to a SOAP fault whose element is Error in the Base namespace.
 * The optional Error bean passed to a constructor becomes the fault detail through getFaultInfo.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class GetLogLevelException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    /**
     * Only the constructors taking an Error assign this field, and nothing changes it afterwards,
     * so it stays null otherwise.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public GetLogLevelException() {
        super();
    }
    
    public GetLogLevelException(String message) {
        super(message);
    }
    
    public GetLogLevelException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetLogLevelException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetLogLevelException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
