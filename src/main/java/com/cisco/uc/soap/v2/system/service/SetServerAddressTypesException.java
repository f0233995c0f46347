/*
 * Signals a failed server address type update as a SOAP fault named Error; a constructor stores
 * the error bean once and getFaultInfo reads it, with no setter to change it afterwards.
 */
package com.cisco.uc.soap.v2.system.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetServerAddressTypesException extends Exception {
    /**
     * Java serialization checks this value, so changing it stops older serialized instances from
     * deserializing.
     */
    public final static long serialVersionUID = 20110421094024L;

    private com.cisco.uc.soap.v2.base.Error error;

    public SetServerAddressTypesException() { super(); }
    public SetServerAddressTypesException(String message) { super(message); }
    public SetServerAddressTypesException(String message, Throwable cause) { super(message, cause); }

    public SetServerAddressTypesException(String message, com.cisco.uc.soap.v2.base.Error error)
    {
        super(message);
        this.error = error;
    }

    public SetServerAddressTypesException(String message, com.cisco.uc.soap.v2.base.Error error,
                                    Throwable cause)
    {
        super(message, cause);
        this.error = error;
    }

    /**
     * Returns the Error object associated with this exception.
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo()
    {
        return error;
    }
}
