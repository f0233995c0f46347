package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Provides information about a Unified CM IME server connection.  
 *
 *  <p>Java class for ServerHealthInformation complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <complexType name="ServerHealthInformation">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="serverType" type="{http://system.v2.soap.uc.cisco.com/types}ServerType"/>
 *         <element name="status" type="{http://system.v2.soap.uc.cisco.com/types}ServerConnectionStatus"/>
 *         <element name="serverFriendlyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="serverAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="serverPort" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="transportProtocol" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="failureCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerHealthInformation", propOrder = {
    "serverType",
    "status",
    "serverFriendlyName",
    "serverAddress",
    "serverPort",
    "transportProtocol",
    "failureCode"
})
public class ServerHealthInformation {

    // Every object field starts null; required = true is not checked here, so a null one is simply
    // left out of the XML.
    @XmlElement(required = true)
    protected ServerType serverType;
    @XmlElement(required = true)
    protected ServerConnectionStatus status;
    @XmlElement(required = true)
    protected String serverFriendlyName;
    @XmlElement(required = true)
    protected String serverAddress;
    // serverPort is a string, so no numeric range is enforced; code parsing it must handle empty
    // or non-numeric text.
    @XmlElement(required = true)
    protected String serverPort;
    @XmlElement(required = true)
    protected String transportProtocol;
    // Primitive int with no @XmlElement: it is always written, and a never-set value goes out as
    // 0, indistinguishable from an explicit 0.
    protected int failureCode;

    /**
     * Gets the value of the serverType property.
     * 
     * @return
     *     possible object is
     *     {@link ServerType }
     *     
     */
    public ServerType getServerType() {
        return serverType;
    }

    /**
     * Sets the value of the serverType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerType }
     *     
     */
    public void setServerType(ServerType value) {
        this.serverType = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link ServerConnectionStatus }
     *     
     */
    public ServerConnectionStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerConnectionStatus }
     *     
     */
    public void setStatus(ServerConnectionStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the serverFriendlyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerFriendlyName() {
        return serverFriendlyName;
    }

    /**
     * Sets the value of the serverFriendlyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerFriendlyName(String value) {
        this.serverFriendlyName = value;
    }

    /**
     * Gets the value of the serverAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Sets the value of the serverAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerAddress(String value) {
        this.serverAddress = value;
    }

    /**
     * Gets the value of the serverPort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerPort() {
        return serverPort;
    }

    /**
     * Sets the value of the serverPort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerPort(String value) {
        this.serverPort = value;
    }

    /**
     * Gets the value of the transportProtocol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransportProtocol() {
        return transportProtocol;
    }

    /**
     * Sets the value of the transportProtocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransportProtocol(String value) {
        this.transportProtocol = value;
    }

    /**
     * Gets the value of the failureCode property.
     * 
     */
    public int getFailureCode() {
        // Returns 0 both when nothing was set and when 0 was set; the type cannot tell these
        // apart.
        return failureCode;
    }

    /**
     * Sets the value of the failureCode property.
     * 
     */
    public void setFailureCode(int value) {
        // Any int is stored without a range check, negative values included.
        this.failureCode = value;
    }

}
