/*
 * Checked exception mapped by JAX-WS to a SOAP fault named Error in the Base namespace. The Error
 * bean given to a constructor, if any, is what getFaultInfo returns as the fault detail.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
@SuppressWarnings("all") public class RefreshClientException extends Exception {
    public static final long serialVersionUID = 20110421094024L;
    
    /**
     * Stays null unless a constructor taking an Error set it; nothing reassigns it after
     * construction.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public RefreshClientException() {
        super();
    }
    
    public RefreshClientException(String message) {
        super(message);
    }
    
    public RefreshClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public RefreshClientException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public RefreshClientException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
