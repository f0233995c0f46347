/*
 * Checked fault for the resume operation, mapped by @WebFault to a SOAP fault element named Error.
 * It carries an optional Error fault bean, returned by getFaultInfo. Constructors that take no
 * Error leave the field null, so getFaultInfo then returns null.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class ResumeException extends Exception {
    public static final long serialVersionUID = 20110421094023L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public ResumeException() {
        super();
    }
    
    public ResumeException(String message) {
        super(message);
    }
    
    public ResumeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResumeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public ResumeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
