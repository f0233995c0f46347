/*
 * Checked fault that sendToMobile may throw, mapped by @WebFault to the SOAP fault element Error.
 * Only the two constructors taking an Error fill the fault bean; the others leave it null.
 * getFaultInfo returns whatever the constructor stored, possibly null.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SendToMobileException extends Exception {
    public static final long serialVersionUID = 20110421094023L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SendToMobileException() {
        super();
    }
    
    public SendToMobileException(String message) {
        super(message);
    }
    
    public SendToMobileException(String message, Throwable cause) {
        super(message, cause);
    }

    public SendToMobileException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SendToMobileException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
