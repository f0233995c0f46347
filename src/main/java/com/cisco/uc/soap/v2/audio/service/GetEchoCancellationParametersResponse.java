package com.cisco.uc.soap.v2.audio.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is an automatically generated file, used to hold the method 
 * return values.
 *
 *
 *
 *
 */ 
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "parms"
})
@XmlRootElement(name = "getEchoCancellationParametersResponse")
public class GetEchoCancellationParametersResponse {

    // The field name parms is the element name and the propOrder entry. Its type is in this
    // package, so no import is needed. A response lacking the element still unmarshals, leaving
    // parms null.
    @XmlElement(required = true)
    protected EchoCancellationParmContainer parms;

    /**
     * Gets the value of the parms property.
     * 
     * @return
     *     possible object is
     *     {@link EchoCancellationParmContainer }
     *     
     */
    public EchoCancellationParmContainer getParms() {
        return parms;
    }

    /**
     * Sets the value of the parms property.
     * 
     * @param value
     *     allowed object is
     *     {@link EchoCancellationParmContainer }
     *     
     */
    public void setParms(EchoCancellationParmContainer value) {
        this.parms = value;
    }

}
