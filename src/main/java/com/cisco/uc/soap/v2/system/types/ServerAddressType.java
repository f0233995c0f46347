package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *  <p>Java class for ServerAddressType complex type.
  * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * <complexType name="ServerAddressType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="address" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="serverType" type="{http://system.v2.soap.uc.cisco.com/types}ServerType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerAddressType", propOrder = {
    "address",
    "serverType"
})
public class ServerAddressType {

    // address is free text; nothing here checks it as a host name or IP address, and propOrder
    // writes it before serverType.
    @XmlElement(required = true)
    protected String address;
    // Written by constant name; null until set, and a null value is left out when marshalled.
    @XmlElement(required = true)
    protected ServerType serverType;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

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

}
