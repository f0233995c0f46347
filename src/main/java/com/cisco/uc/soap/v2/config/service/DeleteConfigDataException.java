/*
 * Checked exception that JAX-WS maps to the deleteConfigData SOAP fault, whose detail is the base
 * Error bean held in the error field. The two constructors that take an Error store it for
 * getFaultInfo, which the runtime reads as the fault detail. The other three constructors leave it
 * null.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.xml.ws.WebFault;

@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
public class DeleteConfigDataException
    extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private com.cisco.uc.soap.v2.base.Error error;
    /**
     * Fixed serialization version, equal to the one in CreateConfigDataException. Changing it
     * stops instances serialized under the old value from deserializing.
     */
    public static final long serialVersionUID = 20110421094026L;

    public DeleteConfigDataException() {
        super();
    }

    public DeleteConfigDataException(String message) {
        super(message);
    }

    public DeleteConfigDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeleteConfigDataException(String message, com.cisco.uc.soap.v2.base.Error error) {
        super(message);
        this.error = error;
    }

    public DeleteConfigDataException(String message, com.cisco.uc.soap.v2.base.Error error, Throwable cause) {
        super(message, cause);
        this.error = error;
    }

    /**
     *
     * @return
     *     returns fault bean: com.cisco.uc.soap.v2.base.Error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

}
