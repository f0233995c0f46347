/*
 * Plain holder for a device's name, model and description. Every field starts null and is set one
 * at a time through the setters, with no checks. toString prints all three in a bracketed form,
 * with null shown as "null", so a device whose setters never ran still prints without error.
 */
package com.cisco.uc.core.provider.common;

/**
 * A device of the user as the device providers (CCMCIP, UDS) list it. The providers fill it from
 * the <device> elements of their XML responses (name, model, description).
 */
public class Device {

    private String name;
    private String model;
    private String description;

    public Device() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "Device[name=" + name + ", model=" + model + ", description=" + description + "]";
    }
}
