/*
 * Checked exception that JAX-WS maps to and from a SOAP fault named Error in the Base namespace.
 * The optional Error bean rides along as the fault detail and is exposed through getFaultInfo.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException extends Exception
{
    
    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private com.cisco.uc.soap.v2.base.Error error;
    
    public UnsubscribeException() {
    }
    
    public UnsubscribeException(String message) {
        super(message);
    }
    
    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }
    
    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }
    
    /**
     * @return
     *     returns fault bean: Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns null when the exception was built with a constructor that takes no Error, so
        // callers must check before reading fault details.
        return error;
    }
    
    public static final long serialVersionUID = 20110421094022L;
}
