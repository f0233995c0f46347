/*
 * Holds one line of a device. Its id, directory number and partition are fixed at construction,
 * while button location, label, alias and the default flag can be set later. DeviceInfo keys its
 * line map by getLineId and copies lines through clone, which is a field-by-field copy. That copy
 * is enough because the fixed fields are strings and a LineIdCore, whose only field is final.
 * equals compares all seven fields; hashCode uses only the line id.
 */
package com.cisco.uc.core.common.phone;

import java.io.Serializable;

/**
 * Description of one line of a device: its id, directory number, partition, button location,
 * label, alias and whether it is the device's default line.
 */
public class LineDescriptionCore implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    private LineIdCore lineId;
    private String directoryNumber;
    private String partition;
    /**
     * 0 until setButtonLocation is called; no range is checked.
     */
    private int buttonLocation;
    private String label;
    private String alias;
    private boolean defaultLine = false;

    public LineDescriptionCore(LineIdCore lineId, String directoryNumber, String partition) {
        this.lineId = lineId;
        this.directoryNumber = directoryNumber;
        this.partition = partition;
    }

    public LineIdCore getLineId() {
        return lineId;
    }

    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public String getPartition() {
        return partition;
    }

    public int getButtonLocation() {
        return buttonLocation;
    }

    public void setButtonLocation(int buttonLocation) {
        this.buttonLocation = buttonLocation;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isDefaultLine() {
        return defaultLine;
    }

    public void setDefaultLine(boolean defaultLine) {
        this.defaultLine = defaultLine;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy shares the same strings and LineIdCore, none of which can change, so setter
        // calls on one object never affect the other.
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LineDescriptionCore other = (LineDescriptionCore) obj;
        return eq(lineId, other.lineId) && eq(directoryNumber, other.directoryNumber)
                && eq(partition, other.partition) && buttonLocation == other.buttonLocation
                && eq(label, other.label) && eq(alias, other.alias) && defaultLine == other.defaultLine;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashing only the line id stays consistent with equals, since equal lines always have
        // equal ids; a null id hashes to 0.
        return lineId != null ? lineId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LineDescription[lineId=" + lineId + ", dn=" + directoryNumber + ", partition=" + partition
                + ", button=" + buttonLocation + ", label=" + label + ", alias=" + alias + ", default="
                + defaultLine + "]";
    }
}
