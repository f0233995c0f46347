/*
 * Checked exception that JAX-WS maps to a SOAP fault named Error in the Base namespace. An Error
 * bean supplied at construction is returned by getFaultInfo and serves as the fault detail.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class GetServerAddressTypesException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    /**
     * Set only by the two constructors with an Error parameter and left null by the rest; no
     * method changes it later.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public GetServerAddressTypesException() {
        super();
    }
    
    public GetServerAddressTypesException(String message) {
        super(message);
    }
    
    public GetServerAddressTypesException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetServerAddressTypesException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetServerAddressTypesException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
