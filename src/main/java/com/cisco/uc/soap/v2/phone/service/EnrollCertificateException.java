/*
 * Reports a failed certificate enrollment as a checked exception, with the SOAP fault detail kept
 * in an optional Error bean.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class EnrollCertificateException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	/**
	 * Set only by the two constructors that accept an Error, and null otherwise.
	 */
	private com.cisco.uc.soap.v2.base.Error error;
    
    public EnrollCertificateException() {
        super();
    }
    
    public EnrollCertificateException(String message) {
        super(message);
    }
    
    public EnrollCertificateException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the message and the fault bean but records no cause.
     */
    public EnrollCertificateException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public EnrollCertificateException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
