/*
 * JAXB bean describing one line, as held in Device's line list. With FIELD access, JAXB reads the
 * fields directly. The order of the names in propOrder, not the order of the field declarations,
 * decides the order of the XML elements.
 */
package com.cisco.uc.soap.v2.device.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LineDescription", propOrder = {
    "lineId",
    "directoryNumber",
    "partition",
    "alias",
    "lineLabel",
    "buttonIndex",
    "_default"
})
public class LineDescription {

    @XmlElement(required = true)
    protected String lineId;
    @XmlElement(required = true)
    protected String directoryNumber;
    @XmlElement(required = true)
    protected String partition;
    @XmlElement(required = true)
    protected String alias;
    @XmlElement(required = true)
    protected String lineLabel;
    // This is a primitive int, so it is always written to the XML and reads 0 when never set.
    protected int buttonIndex;
    // The element is named default because that word is a Java keyword and cannot name the field;
    // propOrder therefore lists the field name _default.
    @XmlElement(name = "default")
    protected boolean _default;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String value) {
        this.lineId = value;
    }

    public String getDirectoryNumber() {
        return directoryNumber;
    }

    public void setDirectoryNumber(String value) {
        this.directoryNumber = value;
    }

    public String getPartition() {
        return partition;
    }

    public void setPartition(String value) {
        this.partition = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getLineLabel() {
        return lineLabel;
    }

    public void setLineLabel(String value) {
        this.lineLabel = value;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(int value) {
        this.buttonIndex = value;
    }

    // The boolean getter uses the is prefix and returns false when the value was never set.
    public boolean isDefault() {
        return _default;
    }

    public void setDefault(boolean value) {
        this._default = value;
    }

}
