package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

/**
 * The exception thrown when the setPhonePresenceOption web method is called
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetPhonePresenceOptionException
    extends Exception
{
    /**
	 * Serialization interface.
	 */
    public static final long serialVersionUID = 20110421094022L;
    /**
	 * The error thrown when the setPhonePresenceOption web method is called
	 */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
	 * Creates an exception with a empty message and without error information
	 */
    public SetPhonePresenceOptionException() {
        // This leaves the fault bean null, as the message-only and message-with-cause constructors
        // also do, so getFaultInfo then returns null.
        super();
    }
    /**
	 * Creates an exception with the given message and without error information
	 * @param    message    exception message
	 */
    public SetPhonePresenceOptionException(String message) {
        super(message);
    }
    /**
	 * Creates an exception with a given message and cause
	 * @param    message    exception message
	 * @param    cause    exception cause
	 */
    public SetPhonePresenceOptionException(String message, Throwable cause) {
        super(message, cause);
    }
    /**
	 * Creates an exception with a given message and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 */
    public SetPhonePresenceOptionException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        // The fault bean is stored by reference, without a copy or null check.
        this.error = faultInfo;
    }
    /**
	 * Creates an exception with a given message, cause and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 * @param    cause    exception cause
	 */
    public SetPhonePresenceOptionException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }
    /**
	 * Returns the error information that was attached to the exception.
	 * @return
	 *     returns fault bean: com.cisco.uc.soap.v2.base.Error
	 */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS reads the fault detail through this method, so its name and return type must stay
        // as they are for @WebFault(name = "Error"). It returns null if no bean was attached.
        return error;
    }

}
