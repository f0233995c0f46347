package com.cisco.uc.soap.v2.conversation.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Media complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Media">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://conversation.v2.soap.uc.cisco.com/types}MediaType"/>
 *         &lt;element name="address" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="displayName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="state" type="{http://conversation.v2.soap.uc.cisco.com/types}MediaState"/>
 *         &lt;element name="secure" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="videoMediaInfo" type="{http://conversation.v2.soap.uc.cisco.com/types}VideoMediaInfo"/>
 *         &lt;element name="imMediaInfo" type="{http://conversation.v2.soap.uc.cisco.com/types}IMMediaInfoType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Media", propOrder = { "type", "address", "displayName",
        "state", "secure", "videoMediaInfo", "imMediaInfo" })
public class Media {

    // JAXB binds fields directly in propOrder. The required markers shape the schema only, and
    // null fields are dropped on marshal.
    @XmlElement(required = true)
    protected MediaType type;
    // Address and displayName are free strings. Nothing here checks their format.
    @XmlElement(required = true)
    protected String address;
    @XmlElement(required = true)
    protected String displayName;
    @XmlElement(required = true)
    protected MediaState state;
    // Secure is a primitive, so a missing element makes isSecure return false. It is always
    // written.
    protected boolean secure;
    // The schema requires both videoMediaInfo and imMediaInfo whatever the type, so even VOICE
    // media needs both elements to match it. A null one is simply omitted.
    @XmlElement(required = true)
    protected VideoMediaInfo videoMediaInfo;
    @XmlElement(required = true)
    protected IMMediaInfoType imMediaInfo;

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link MediaType }
     * 
     */
    public MediaType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link MediaType }
     * 
     */
    public void setType(MediaType value) {
        this.type = value;
    }

    /**
     * Gets the value of the address property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link MediaState }
     * 
     */
    public MediaState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *            allowed object is {@link MediaState }
     * 
     */
    public void setState(MediaState value) {
        this.state = value;
    }

    /**
     * Gets the value of the secure property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isSecure() {
        return secure;
    }

    /**
     * Sets the value of the secure property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setSecure(boolean value) {
        this.secure = value;
    }

    /**
     * Gets the value of the videoMediaInfo property.
     * 
     * @return possible object is {@link VideoMediaInfo }
     * 
     */
    public VideoMediaInfo getVideoMediaInfo() {
        // Returns the held object itself, so changes made through it show up in this Media.
        return videoMediaInfo;
    }

    /**
     * Sets the value of the videoMediaInfo property.
     * 
     * @param value
     *            allowed object is {@link VideoMediaInfo }
     * 
     */
    public void setVideoMediaInfo(VideoMediaInfo value) {
        this.videoMediaInfo = value;
    }

    /**
     * Gets the value of the imMediaInfo property.
     * 
     * @return possible object is {@link IMMediaInfoType }
     * 
     */
    public IMMediaInfoType getImMediaInfo() {
        return imMediaInfo;
    }

    /**
     * Sets the value of the imMediaInfo property.
     * 
     * @param value
     *            allowed object is {@link IMMediaInfoType }
     * 
     */
    public void setImMediaInfo(IMMediaInfoType value) {
        this.imMediaInfo = value;
    }

}
