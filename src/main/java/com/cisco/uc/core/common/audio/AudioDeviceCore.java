/*
 * Plain serializable holder of four text properties of an audio device, written and read through
 * getters and setters with no checks, so any of them may be null.
 */
package com.cisco.uc.core.common.audio;

import java.io.Serializable;

/**
 * An audio device as the core layer sees it: name, description, vendor and version.
 */
public class AudioDeviceCore implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String desription;
    private String vendor;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesription() {
        return desription;
    }

    public void setDesription(String desription) {
        this.desription = desription;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The value of the desription field is printed under the label description; null fields
        // appear as the text null through string concatenation.
        return "AudioDeviceCore [name=" + name + ", description=" + desription + ", vendor=" + vendor + ", version=" + version + "]";
    }
}
