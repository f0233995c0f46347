/*
 * Checked fault declared by sendDtmfTone and mapped through @WebFault to the Error fault element.
 * It holds an optional Error detail object that getFaultInfo exposes. The first three constructors
 * never set that detail, so getFaultInfo returns null for exceptions built with them.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SendDtmfToneException extends Exception {
    public static final long serialVersionUID = 20110421094023L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SendDtmfToneException() {
        super();
    }
    
    public SendDtmfToneException(String message) {
        super(message);
    }
    
    public SendDtmfToneException(String message, Throwable cause) {
        super(message, cause);
    }

    public SendDtmfToneException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SendDtmfToneException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
