/*
 * Surfaces a fault from the voicemail-pilot-number lookup as a checked exception that holds an
 * optional Error fault bean from the Base namespace.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

/**
 * The fault element name and namespace given here must match the fault declared for the operation,
 * or the fault will not map to this class.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetVoicemailPilotNumberException extends Exception {
    public final static long serialVersionUID = 20110421094023L;
	
	private com.cisco.uc.soap.v2.base.Error error;
    
    public GetVoicemailPilotNumberException() {
        super();
    }
    
    public GetVoicemailPilotNumberException(String message) {
        super(message);
    }
    
    public GetVoicemailPilotNumberException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetVoicemailPilotNumberException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public GetVoicemailPilotNumberException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns whatever Error was handed to the constructor, which may be null.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }
}
