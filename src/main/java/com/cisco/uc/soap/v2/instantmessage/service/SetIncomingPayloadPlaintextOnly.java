package com.cisco.uc.soap.v2.instantmessage.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A SetIncomingPayloadPlaintextOnly message request.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientId", "plainTextOnly"})
@XmlRootElement(name = "setIncomingPayloadPlaintextOnly")
public class SetIncomingPayloadPlaintextOnly {
    /**
     * The client id associated with the IM client.
     *  
     */
    @XmlElement(required = true)
    protected String clientId;   
    /**
     * Indicates whether or not the plain text only indicator is set.
     * An enabled indicator means the IM Client accepts incoming IM's in plain text only.
     */
    protected boolean plainTextOnly;

    /**
     * Get the value of clientId.
     * 
     * @return value of clientId.
     */
    public String getClientId() {
        // JAXB reads the field directly, so this getter only serves Java callers. The value is
        // null until set, and required=true is only checked under schema validation.
        return clientId;
    }

    /**
     * Set the value for clientId.
     * 
     * @param value
     *            new value for the clientId.
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Get the value of plainTextOnly.
     * 
     * @return value of plainTextOnly.
     */
    public boolean isPlainTextOnly() {
        // Because this is a primitive, the element is always written, and a message without it
        // unmarshals as false, meaning not limited to plain text.
        return plainTextOnly;
    }

    /**
     * Set the value for plainTextOnly.
     * 
     * @param value
     *            new value for the plainTextOnly.
     */
    public void setPlainTextOnly(boolean value) {
        // The element name follows the field name and must stay in step with propOrder.
        this.plainTextOnly = value;
    }
}
