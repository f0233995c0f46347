/*
 * Checked exception mapped to the SOAP fault Error in the Base namespace, holding its Error bean.
 * Only the two constructors that take an Error set it, so otherwise it is null.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class GetEventsException
    extends Exception
{

    public static final long serialVersionUID = 20110421094018L;
    private Error error;

    public GetEventsException() {
        super();
    }

    public GetEventsException(String message) {
        super(message);
    }

    public GetEventsException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public GetEventsException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public GetEventsException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS obtains the fault detail through this method, and it may yield null.
     */
    public Error getFaultInfo() {
        return error;
    }

}
