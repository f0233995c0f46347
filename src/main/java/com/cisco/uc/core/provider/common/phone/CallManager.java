/*
 * Holds one call manager entry of a device configuration as a plain bean. JAXB reads and writes it
 * field by field because of the field access type, and Java serialization can carry it as well.
 */
package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A call manager of the device's call manager group: its name, description, ports and process
 * node name (the address the phone connects to).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CallManager implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay readable while the field layout stays compatible.
     */
    static final long serialVersionUID = 1L;

    private String name;
    private String description;
    /**
     * Kept as a nested object rather than plain numbers; it is left out of toString.
     */
    private Ports ports;
    private String processNodeName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Ports getPorts() {
        return ports;
    }

    public void setPorts(Ports ports) {
        this.ports = ports;
    }

    public String getProcessNodeName() {
        return processNodeName;
    }

    public void setProcessNodeName(String processNodeName) {
        this.processNodeName = processNodeName;
    }

    @Override
    public String toString() {
        // Ports are not printed, so two entries that differ only in their ports give the same
        // text.
        return "Call Manager: name=" + name + ", description=" + description + ", processNodeName="
                + processNodeName;
    }
}
