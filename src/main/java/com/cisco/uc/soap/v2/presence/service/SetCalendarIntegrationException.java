package com.cisco.uc.soap.v2.presence.service;

import javax.xml.ws.WebFault;

/**
 * The exception thrown when the setCalendarIntegration web method is called
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class SetCalendarIntegrationException
    extends Exception
{
    /**
	 * Serialization interface.
	 */
    public static final long serialVersionUID = 20110421094022L;
    /**
	 * The error thrown when the setCalendarIntegration web method is called
	 */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
	 * Creates an exception with a empty message and without error information
	 */
    public SetCalendarIntegrationException() {
        // This leaves the fault bean null, as do the message-only and message-with-cause
        // constructors, so getFaultInfo returns null then.
        super();
    }
    /**
	 * Creates an exception with the given message and without error information
	 * @param    message    exception message
	 */
    public SetCalendarIntegrationException(String message) {
        super(message);
    }
    /**
	 * Creates an exception with a given message and cause
	 * @param    message    exception message
	 * @param    cause    exception cause
	 */
    public SetCalendarIntegrationException(String message, Throwable cause) {
        super(message, cause);
    }
    /**
	 * Creates an exception with a given message and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 */
    public SetCalendarIntegrationException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        // The fault bean is stored by reference, and a null argument is accepted.
        this.error = faultInfo;
    }
    /**
	 * Creates an exception with a given message, cause and error information
	 * @param    message    exception message
	 * @param    faultInfo    error information
	 * @param    cause    exception cause
	 */
    public SetCalendarIntegrationException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }
    /**
	 * Returns the error information that was attached to the exception.
	 * @return
	 *     returns fault bean: com.cisco.uc.soap.v2.base.Error
	 */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        // JAX-WS finds the fault detail through this exact method name and return type, paired
        // with @WebFault(name = "Error"). Don't rename it. The result is null when no fault bean
        // was supplied.
        return error;
    }

}
