/*
 * Checked fault for the merge operation; @WebFault binds it to the Error element of the Base
 * namespace, whose content is held in the error field.
 */
package com.cisco.uc.soap.v2.conversation.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MergeException extends Exception {
    /**
     * Same serialVersionUID as the sibling fault classes; changing it breaks deserialization of
     * instances serialized earlier.
     */
    public static final long serialVersionUID = 20110421094020L;
    
    private com.cisco.uc.soap.v2.base.Error error;

    public MergeException() {
        super();
    }
    
    public MergeException(String message) {
        super(message);
    }
    
    public MergeException(String message, Throwable cause) {
        super(message, cause);
    }

    public MergeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public MergeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
