/*
 * Checked exception that JAX-WS turns into a SOAP fault named Error in the Base namespace. Its
 * detail is whatever Error bean was given at construction and returned by getFaultInfo.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class GetProductInformationException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public GetProductInformationException() {
        super();
    }
    
    public GetProductInformationException(String message) {
        super(message);
    }
    
    public GetProductInformationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Use this or the next constructor when the fault should carry detail; the other three leave
     * the error field null, so getFaultInfo returns null.
     */
    public GetProductInformationException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetProductInformationException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
