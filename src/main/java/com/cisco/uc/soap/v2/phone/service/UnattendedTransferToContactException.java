/*
 * Checked exception that reports a failed unattended transfer to a contact. Its @WebFault
 * annotation lets JAX-WS map a SOAP fault element named Error in the Base namespace to this class,
 * and callers read the Error detail through getFaultInfo.
 */
package com.cisco.uc.soap.v2.phone.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class UnattendedTransferToContactException
    extends Exception
{

    /**
	 * Default serial UID
	 */
	public static final long serialVersionUID = 20110421094023L;
    /**
     * Holds the fault detail, and stays null when a constructor without a faultInfo argument is
     * used.
     */
    private com.cisco.uc.soap.v2.base.Error error;

    public UnattendedTransferToContactException() {
        super();
    }

    public UnattendedTransferToContactException(String message) {
        super(message);
    }

    public UnattendedTransferToContactException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnattendedTransferToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo) {
        super(message);
        this.error = faultInfo;
    }

    public UnattendedTransferToContactException(String message, com.cisco.uc.soap.v2.base.Error faultInfo, Throwable cause) {
        super(message, cause);
        this.error = faultInfo;
    }

    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return this.error;
    }

}
