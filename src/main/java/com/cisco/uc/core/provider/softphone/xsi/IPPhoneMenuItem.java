package com.cisco.uc.core.provider.softphone.xsi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Not a root element; it is reached only as a MenuItem inside a menu.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MenuItem")
public class IPPhoneMenuItem {

    @XmlElement(name = "Name")
    protected String name;

    @XmlElement(name = "URL")
    protected String url;

    public String getName() {
        return name;
    }

    /**
     * Null when the MenuItem has no URL element.
     */
    public String getURL() {
        return url;
    }
}
