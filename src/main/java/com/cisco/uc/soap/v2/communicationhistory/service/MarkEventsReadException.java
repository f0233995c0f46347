/*
 * Checked exception mapped to the SOAP fault Error in the Base namespace that carries an Error
 * bean. Only the constructors that take an Error set the bean, so it is otherwise null.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class MarkEventsReadException
    extends Exception
{

    public static final long serialVersionUID = 20110421094018L;
    private Error error;

    public MarkEventsReadException() {
        super();
    }
  
    public MarkEventsReadException(String message) {
        super(message);
    }

    public MarkEventsReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public MarkEventsReadException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public MarkEventsReadException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS pulls the fault detail from this method, which may return null.
     */
    public Error getFaultInfo() {
        return this.error;
    }
}
