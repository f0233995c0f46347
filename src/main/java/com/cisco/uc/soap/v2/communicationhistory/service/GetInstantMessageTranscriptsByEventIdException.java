/*
 * Checked exception that JAX-WS maps to the SOAP fault element Error in the Base namespace,
 * carrying an Error bean. The constructors without an Error argument leave that bean null.
 * Declaring the field before serialVersionUID changes nothing, since field order has no effect on
 * serialization here.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetInstantMessageTranscriptsByEventIdException
    extends Exception
{

    private Error error;
    public static final long serialVersionUID = 20110421094018L;

    public GetInstantMessageTranscriptsByEventIdException() {
        super();
    }

    public GetInstantMessageTranscriptsByEventIdException(String message) {
        super(message);
    }

    public GetInstantMessageTranscriptsByEventIdException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public GetInstantMessageTranscriptsByEventIdException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public GetInstantMessageTranscriptsByEventIdException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS reads the fault bean through this accessor. It returns null when no Error was
     * supplied.
     */
    public Error getFaultInfo() {
        return error;
    }

}
