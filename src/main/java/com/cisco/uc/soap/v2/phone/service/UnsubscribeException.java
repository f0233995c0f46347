/*
 * Checked exception thrown when unsubscribing a client fails. @WebFault binds it to the Error
 * element of the Base namespace, so JAX-WS carries the fault detail into it.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnsubscribeException
    extends Exception
{

    /**
	 * Default serial UID
	 */
	public static final long serialVersionUID = 20110421094023L;
    /**
     * This is null after any of the three constructors that take no faultInfo, so check the result
     * of getFaultInfo before using it.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnsubscribeException() {
        super();
    }

    public UnsubscribeException(String message) {
        super(message);
    }

    public UnsubscribeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    public UnsubscribeException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }

}
