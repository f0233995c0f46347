/*
 * The checked fault that unregisterClient declares. @WebFault maps it to a SOAP fault whose detail
 * is the Error element in the base namespace. getFaultInfo returns that Error bean, and it is null
 * when the exception was built by any of the three constructors that take no Error.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnregisterClientException extends Exception {
	
    /**
     * This is a fixed serialization version, so serialized instances stay compatible while the
     * field layout stays unchanged.
     */
    public static final long serialVersionUID = 20110421094024L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public UnregisterClientException() {
        super();
    }
    
    public UnregisterClientException(String message) {
        super(message);
    }
    
    public UnregisterClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnregisterClientException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public UnregisterClientException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
