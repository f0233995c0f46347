/*
 * JAXB request bean for the setVideoDevice element, pairing a client id with an integer device id,
 * bound field by field in propOrder sequence.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "deviceId"
})
@XmlRootElement(name = "setVideoDevice")
public class SetVideoDevice {

    @XmlElement(required = true)
    protected String clientId;
    // A primitive, so it is always written and reads as 0 when never set or absent from input.
    protected int deviceId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int value) {
        this.deviceId = value;
    }

}
