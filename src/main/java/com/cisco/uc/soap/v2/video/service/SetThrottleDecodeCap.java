/*
 * JAXB request bean for the setThrottleDecodeCap element, carrying a client id and a ProfileLevel.
 * Fields are bound directly and written in propOrder sequence.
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
@XmlRootElement(name = "setThrottleDecodeCap")
public class SetThrottleDecodeCap {

    @XmlElement(required = true)
    protected String clientId;
    // Required in the schema; being an object, it stays null if never set, unlike a primitive int
    // field.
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
