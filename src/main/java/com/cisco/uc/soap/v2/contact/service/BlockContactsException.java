/*
 * Checked exception for a SOAP fault whose detail, when present, is the error object held here
 * next to the message and cause.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class BlockContactsException extends Exception {
    /**
     * Fixed value keeps serialized instances readable as long as the class stays compatible.
     */
    public static final long serialVersionUID = 20110421094019L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public BlockContactsException() {
        super();
    }
    
    public BlockContactsException(String message) {
        super(message);
    }
    
    public BlockContactsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Attaches the fault detail without a cause; getFaultInfo later returns this same error
     * reference.
     */
    public BlockContactsException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public BlockContactsException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
