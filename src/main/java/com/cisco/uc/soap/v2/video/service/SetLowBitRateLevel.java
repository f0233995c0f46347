/*
 * JAXB request bean for the setLowBitRateLevel element, pairing a client id with a LowBitRateLevel
 * value. Both fields are bound directly rather than through the accessors, and the client id is
 * written first, as propOrder lists.
 */
package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "lowBitRateLevel"
})
@XmlRootElement(name = "setLowBitRateLevel")
public class SetLowBitRateLevel {

    @XmlElement(required = true)
    protected String clientId;
    // Marked required in the schema, as clientId is; unlike a primitive, it stays null if never
    // set.
    @XmlElement(required = true)
    protected LowBitRateLevel lowBitRateLevel;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public LowBitRateLevel getLowBitRateLevel() {
        return lowBitRateLevel;
    }

    public void setLowBitRateLevel(LowBitRateLevel value) {
        this.lowBitRateLevel = value;
    }

}
