/*
 * Checked exception that JAX-WS maps to a SOAP fault named Error in the Base namespace. A service
 * raising it can attach an Error bean, which getFaultInfo hands back as the fault detail.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class GetCredentialsException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public GetCredentialsException() {
        super();
    }
    
    public GetCredentialsException(String message) {
        super(message);
    }
    
    public GetCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetCredentialsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetCredentialsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns null when one of the three constructors without an Error argument was used, so the
     * fault then carries no detail bean.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
