/*
 * JAXB bean for one device: its name, hook state, availability, type, alias, description and the
 * lines it carries. JAXB reads and writes the fields directly (FIELD access) and emits them in
 * propOrder sequence. Plain setters let code fill the scalar fields, but the line list has no
 * setter and is built lazily.
 */
package com.cisco.uc.soap.v2.device.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Device", propOrder = {
    "deviceName",
    "deviceState",
    "availability",
    "deviceType",
    "alias",
    "description",
    "lineDescriptions"
})
public class Device {

    // Six scalar elements are marked required in the schema, but nothing here rejects a null
    // value.
    @XmlElement(required = true)
    protected String deviceName;
    @XmlElement(required = true)
    protected DeviceState deviceState;
    @XmlElement(required = true)
    protected DeviceAvailability availability;
    @XmlElement(required = true)
    protected String deviceType;
    @XmlElement(required = true)
    protected String alias;
    @XmlElement(required = true)
    protected String description;
    // This element has no required flag, so a device with no lines is valid. Each list entry
    // becomes one repeated element.
    protected List<LineDescription> lineDescriptions;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState value) {
        this.deviceState = value;
    }

    public DeviceAvailability getAvailability() {
        return availability;
    }

    public void setAvailability(DeviceAvailability value) {
        this.availability = value;
    }
    
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Creates an empty ArrayList on the first call and returns the live list, so callers add lines
    // through it; the method never returns null.
    public List<LineDescription> getLineDescriptions() {
        if (lineDescriptions == null) {
            lineDescriptions = new ArrayList<LineDescription>();
        }
        return this.lineDescriptions;
    }

}
