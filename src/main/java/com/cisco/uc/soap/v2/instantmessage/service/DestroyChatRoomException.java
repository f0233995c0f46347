/*
 * Checked exception for a failed destroy-room call that pairs the usual message and cause with the
 * SOAP fault's Error detail.
 */
package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS uses this to map a fault whose detail is an Error element in this namespace onto this
 * class.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DestroyChatRoomException
    extends Exception
{

    public static final long serialVersionUID = 20110421094025L;
    /**
     * Null when built by the first three constructors.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public DestroyChatRoomException() {
        super();
    }

    public DestroyChatRoomException(String message) {
        super(message);
    }

    public DestroyChatRoomException(String message, Throwable cause) {
        super(message, cause);
    }

    public DestroyChatRoomException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public DestroyChatRoomException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     * 
     * @return
     *     the error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // Returns the fault detail, possibly null.
        return this.error;
    }

}
