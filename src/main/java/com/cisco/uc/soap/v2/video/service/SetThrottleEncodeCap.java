/*
 * JAXB request bean for the setThrottleEncodeCap element, carrying a client id and a ProfileLevel.
 * JAXB reads and writes the fields directly, client id first.
 */
package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.base.ProfileLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "profileLevel"
})
@XmlRootElement(name = "setThrottleEncodeCap")
public class SetThrottleEncodeCap {

    @XmlElement(required = true)
    protected String clientId;
    // Schema-required; as an object reference it stays null until setProfileLevel assigns it.
    @XmlElement(required = true)
    protected ProfileLevel profileLevel;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public ProfileLevel getProfileLevel() {
        return profileLevel;
    }

    public void setProfileLevel(ProfileLevel value) {
        this.profileLevel = value;
    }

}
