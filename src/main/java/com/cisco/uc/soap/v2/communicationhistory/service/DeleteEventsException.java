/*
 * Checked exception that JAX-WS maps to the SOAP fault element Error in the Base namespace. It
 * carries that fault's Error bean. Constructors that take no Error leave it null.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.base.Error;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DeleteEventsException
    extends Exception
{

  public static final long serialVersionUID = 20110421094018L;
    private Error error;

    public DeleteEventsException() {
        super();
    }
   
    public DeleteEventsException(String message) {
        super(message);
    }

    public DeleteEventsException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeleteEventsException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public DeleteEventsException(String message, Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * JAX-WS reads the fault bean through this method. It returns null unless an Error-taking
     * constructor was used.
     */
    public Error getFaultInfo() {
        return this.error;
    }

}
