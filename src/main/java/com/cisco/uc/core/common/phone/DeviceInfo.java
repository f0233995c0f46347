/*
 * Holds one phone device's fields and its lines in a LinkedHashMap keyed by each line's id.
 * getLineDescriptions therefore iterates in insertion order. Adding a line whose id is already
 * present replaces it and keeps its first position. The string setters turn null into empty, so
 * equals can compare them directly; availability and state start as UNKNOWN. clone rebuilds the
 * line map from copies made by LineDescriptionCore.clone. equals compares every field, including
 * the whole line map, while hashCode uses only the device name.
 */
package com.cisco.uc.core.common.phone;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A phone device as the device service sees it: name, type (model), description, alias,
 * availability, hook state and its lines, kept by line id in the order they were added. Type,
 * description and alias are never null: an unset one is empty, as the device list compares them.
 */
public class DeviceInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceName;
    private String deviceType = "";
    private String description = "";
    private String alias = "";
    private DeviceAvailabilityCore availability = DeviceAvailabilityCore.UNKNOWN;
    private DeviceStateCore deviceState = DeviceStateCore.UNKNOWN;
    /**
     * Keyed by each line's getLineId(); the key always matches the stored line's id because only
     * addLineDescription puts into this map and it derives the key itself.
     */
    private LinkedHashMap<LineIdCore, LineDescriptionCore> lineDescriptions = new LinkedHashMap<LineIdCore, LineDescriptionCore>();

    /**
     * The name is stored as given and has no setter, so it is fixed for the object's life; a null
     * name is accepted by equals and hashCode.
     */
    public DeviceInfo(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType == null ? "" : deviceType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
    }

    public DeviceAvailabilityCore getAvailability() {
        return availability;
    }

    public void setAvailability(DeviceAvailabilityCore availability) {
        this.availability = availability;
    }

    public DeviceStateCore getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceStateCore deviceState) {
        this.deviceState = deviceState;
    }

    public Collection<LineDescriptionCore> getLineDescriptions() {
        // Returns the map's live values view in insertion order: it reflects later adds, and
        // removing through it removes the line from this device.
        return lineDescriptions.values();
    }

    public LineDescriptionCore getLineDescription(LineIdCore lineId) {
        return lineDescriptions.get(lineId);
    }

    /** Adds the line, or replaces the line of the same id. */
    public void addLineDescription(LineDescriptionCore lineDescription) {
        // A null lineDescription throws NullPointerException here, because getLineId is called on
        // it before anything is stored.
        lineDescriptions.put(lineDescription.getLineId(), lineDescription);
    }

    /** @return the removed line, or null when the device has no line of that id */
    public LineDescriptionCore removeLineDescription(LineIdCore lineId) {
        return lineDescriptions.remove(lineId);
    }

    public void clearLineDescriptions() {
        lineDescriptions.clear();
    }

    /** The copy holds copies of the line descriptions, so changing them leaves this device as it is. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        DeviceInfo copy = (DeviceInfo) super.clone();
        // super.clone copies fields shallowly, so without this fresh map the copy and this device
        // would share and change one line map.
        copy.lineDescriptions = new LinkedHashMap<LineIdCore, LineDescriptionCore>();
        for (LineDescriptionCore line : lineDescriptions.values()) {
            // Each copy is keyed by its own getLineId, which equals the original key because the
            // line clone is a field copy; order is kept because values() iterates in insertion
            // order.
            copy.addLineDescription((LineDescriptionCore) line.clone());
        }
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;
        return eq(deviceName, other.deviceName) && eq(deviceType, other.deviceType)
                && eq(description, other.description) && eq(alias, other.alias)
                && availability == other.availability && deviceState == other.deviceState
                && lineDescriptions.equals(other.lineDescriptions);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashing only the name stays consistent with equals, since equal devices always have
        // equal names; devices that share a name but differ in other fields simply hash alike.
        return deviceName != null ? deviceName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DeviceInfo[name=" + deviceName + ", type=" + deviceType + ", description=" + description
                + ", alias=" + alias + ", availability=" + availability + ", state=" + deviceState
                + ", lines=" + lineDescriptions.values() + "]";
    }
}
