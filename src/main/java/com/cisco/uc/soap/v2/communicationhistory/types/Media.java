package com.cisco.uc.soap.v2.communicationhistory.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Media complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Media", propOrder = {
    "type",
    "address",
    "displayName",
    "imMediaInfo"
})
public class Media {

    // Fields are bound directly and written as type, address, displayName, then imMediaInfo. The
    // schema requires the first three, but a null is simply omitted when marshalled.
    @XmlElement(required = true)
    protected MediaType type;
    @XmlElement(required = true)
    protected String address;
    @XmlElement(required = true)
    protected String displayName;
    // This is the only optional element here. A null value is left out, and on unmarshal it stays
    // null when absent, so readers must check before use. Nothing here ties its presence to type
    // being IM.
    protected IMMediaInfoType imMediaInfo;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link MediaType }
     *
     */
    public MediaType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link MediaType }
     *
     */
    public void setType(MediaType value) {
        this.type = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the displayName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the imMediaInfo property.
     *
     * @return
     *     possible object is
     *     {@link IMMediaInfoType }
     *
     */
    public IMMediaInfoType getImMediaInfo() {
        return imMediaInfo;
    }

    /**
     * Sets the value of the imMediaInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link IMMediaInfoType }
     *
     */
    public void setImMediaInfo(IMMediaInfoType value) {
        this.imMediaInfo = value;
    }

}
