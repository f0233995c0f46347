/*
 * Request wrapper for the one-way onStarted operation. It carries a port number and the location
 * of a security key file.
 */
package com.cisco.uc.soap.v2.system.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "portNumber",
    "securityKeyFile"
})
@XmlRootElement(name = "onStarted")
public class OnStarted {

    // Primitive int, so 0 is both the default and what an unset port is written as.
    protected int portNumber;
    // Required, and typed as anyURI in the schema, so the value travels as a URI string while Java
    // keeps it as a plain String.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String securityKeyFile;

    public int getPortNumber() {
        return this.portNumber;
    }

    public void setPortNumber(int value) {
        this.portNumber = value;
    }

    public String getSecurityKeyFile() {
        return this.securityKeyFile;
    }

    public void setSecurityKeyFile(String value) {
        this.securityKeyFile = value;
    }

}
