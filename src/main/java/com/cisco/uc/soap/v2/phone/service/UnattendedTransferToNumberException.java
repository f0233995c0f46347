/*
 * Checked exception for a failed unattended transfer to a number. @WebFault binds it to the Error
 * fault element of the Base namespace, so JAX-WS can throw it with the decoded fault detail
 * attached.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnattendedTransferToNumberException
    extends Exception
{

    /**
	 * Default serial UID
	 */
	public static final long serialVersionUID = 20110421094023L;
    /**
     * Fault detail returned by getFaultInfo, which is null unless one of the two faultInfo
     * constructors set it.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnattendedTransferToNumberException() {
        super();
    }

    public UnattendedTransferToNumberException(String message) {
        super(message);
    }

    public UnattendedTransferToNumberException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnattendedTransferToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    public UnattendedTransferToNumberException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }

}
