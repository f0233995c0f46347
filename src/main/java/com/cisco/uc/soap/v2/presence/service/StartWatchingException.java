package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

/**
 * The exception thrown when the startWatching web method is called
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class StartWatchingException
    extends Exception
{
    /**
	 * Serialization interface.
	 */
    public static final long serialVersionUID = 20110421094022L;
    /**
	 * The error thrown when the startWatching web method is called
	 */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
	 * Creates an exception with a empty message and without error information
	 */
    public StartWatchingException() {
        // No fault bean is attached, so getFaultInfo returns null. The same is true for the
        // message-only and message-with-cause constructors.
        super();
    }
    /**
	 * Creates an exception with the given message and without error information
	 * @param    message    exception message
	 */
    public StartWatchingException(String message) {
        super(message);
    }
    /**
	 * Creates an exception with a given message and cause
	 * @param    message    exception message
	 * @param    cause    exception cause
	 */
    public StartWatchingException(String message, Throwable cause) {
        super(message, cause);
    }
    /**
	 * Creates an exception with a given message and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 */
    public StartWatchingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        // The fault bean is stored by reference and may be null.
        this.error = faultInfo;
    }
    /**
	 * Creates an exception with a given message, cause and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 * @param    cause    exception cause
	 */
    public StartWatchingException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }
    /**
	 * Returns the error information that was attached to the exception.
	 * @return
	 *     returns fault bean: com.cisco.uc.soap.v2.base.Error
	 */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS finds the fault detail by this method's name and return type, which must match
        // @WebFault(name = "Error"). It is null if no bean was given.
        return error;
    }

}
