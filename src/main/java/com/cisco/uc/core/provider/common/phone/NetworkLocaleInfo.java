/*
 * Holds the network locale entry of a device configuration as a field-bound JAXB bean that can
 * also be serialized.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The network locale of the device config: its name, uid and version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class NetworkLocaleInfo implements Serializable {

    static final long serialVersionUID = 1L;

    private String name;
    /**
     * A primitive int, so an absent uid reads back as 0, which cannot be told apart from a real
     * uid of 0.
     */
    private int uid;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
