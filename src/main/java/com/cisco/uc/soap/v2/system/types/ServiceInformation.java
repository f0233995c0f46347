package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Name and state of a service.
 * 
 * 
 *  <p>Java class for ServiceInformation complex type.
 * 
 * 
 * <pre>
 * &lt;complexType name="ServiceInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://system.v2.soap.uc.cisco.com/types}ServiceName"/>
 *         &lt;element name="state" type="{http://system.v2.soap.uc.cisco.com/types}ServiceState"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceInformation", propOrder = {
    "name",
    "state"
})
public class ServiceInformation 
{
    // Both fields are enums written by constant name; propOrder puts name before state.
    @XmlElement(required = true)
    protected ServiceName name;
    @XmlElement(required = true)
    protected ServiceState state;

    /**
     * Returns the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceName }
     *     
     */
    public ServiceName getName() {
        // Null until set or unmarshalled; the field has no default.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceName }
     *     
     */
    public void setName(ServiceName value) {
        this.name = value;
    }

    /**
     * Get the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceState }
     *     
     */
    public ServiceState getState() {
        // An unset state is null, not DISABLED_NOT_CONFIGURED; callers must handle null
        // separately.
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceState }
     *     
     */
    public void setState(ServiceState value) {
        this.state = value;
    }

}
