package com.cisco.uc.soap.v2.phone.service;

import com.cisco.uc.soap.v2.phone.types.CallStatistics;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a single CallStatistics element. Its inner layout comes from the CallStatistics binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "callStatistics"
})
@XmlRootElement(name = "getCallStatisticsResponse")
public class GetCallStatisticsResponse {

    // Required in the schema, but JAXB does not validate by default, so a reply missing this
    // element leaves it null.
    @XmlElement(required = true)
    protected CallStatistics callStatistics;

    /**
     * Gets the value of the callStatistics property.
     *
     * @return
     *     possible object is
     *     {@link CallStatistics }
     *
     */
    public CallStatistics getCallStatistics() {
        return callStatistics;
    }

    /**
     * Sets the value of the callStatistics property.
     *
     * @param value
     *     allowed object is
     *     {@link CallStatistics }
     *
     */
    public void setCallStatistics(CallStatistics value) {
        this.callStatistics = value;
    }

}
