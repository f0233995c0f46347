/*
 * Turns a mute failure into a SOAP fault: the message and optional cause go to Exception, and the
 * Error detail bean is kept for getFaultInfo.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MuteException extends Exception {
    public static final long serialVersionUID = 20110421094020L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public MuteException() {
        super();
    }
    
    public MuteException(String message) {
        super(message);
    }
    
    public MuteException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the given Error as is; passing null here makes getFaultInfo return null, just like the
     * constructors without a detail.
     */
    public MuteException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public MuteException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
