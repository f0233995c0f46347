/*
 * Checked fault declared by setDoNotDisturb, which @WebFault maps to the Error fault element. It
 * wraps an optional Error fault bean reachable through getFaultInfo. Instances made with the
 * no-argument, message-only or message-and-cause constructors carry no bean, so getFaultInfo
 * returns null for them.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetDoNotDisturbException extends Exception {
    public static final long serialVersionUID = 20110421094023L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public SetDoNotDisturbException() {
        super();
    }
    
    public SetDoNotDisturbException(String message) {
        super(message);
    }
    
    public SetDoNotDisturbException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetDoNotDisturbException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public SetDoNotDisturbException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
