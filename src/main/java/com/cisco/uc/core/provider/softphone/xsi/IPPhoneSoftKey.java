/*
 * JAXB type for one soft key of a menu, mapping the Name, Position, URL and URLDown child elements
 * onto fields. It carries no root element annotation and is bound as an entry of IPPhoneMenu's
 * soft key list rather than on its own.
 */
package com.cisco.uc.core.provider.softphone.xsi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SoftKeyItem")
public class IPPhoneSoftKey {

    /**
     * required and nillable describe the schema; unmarshalling does not enforce them, so an absent
     * Name simply leaves the field null.
     */
    @XmlElement(name = "Name", required = true, nillable = true)
    protected String name;
    @XmlElement(name = "Position")
    protected int position;

    @XmlElement(name = "URL", required = true, nillable = true)
    protected String url;
    @XmlElement(name = "URLDown")
    protected String urlDown;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String value) {
        this.url = value;
    }

    public String getURLDown() {
        return urlDown;
    }

    public void setURLDown(String value) {
        this.urlDown = value;
    }
}
