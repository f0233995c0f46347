/*
 * Checked exception mapped by JAX-WS to a SOAP fault whose element is Error in the Base namespace.
 * getFaultInfo returns the Error bean given at construction as the fault detail, if any.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class GetServicesInformationException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public GetServicesInformationException() {
        super();
    }
    
    public GetServicesInformationException(String message) {
        super(message);
    }
    
    public GetServicesInformationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only this constructor and the next attach an Error bean; without them getFaultInfo returns
     * null and the fault has no detail bean.
     */
    public GetServicesInformationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetServicesInformationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
