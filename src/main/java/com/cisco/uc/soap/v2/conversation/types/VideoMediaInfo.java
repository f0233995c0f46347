package com.cisco.uc.soap.v2.conversation.types;

import com.cisco.uc.soap.v2.base.ProfileLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VideoMediaInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="VideoMediaInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="streamId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nativeWidth" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nativeHeight" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="encoderProfileLevel" type="{http://base.v2.soap.uc.cisco.com/}ProfileLevel"/>
 *         &lt;element name="decoderProfileLevel" type="{http://base.v2.soap.uc.cisco.com/}ProfileLevel"/>
 *         &lt;element name="profileChangedReason" type="{http://conversation.v2.soap.uc.cisco.com/types}ProfileChangedReason"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VideoMediaInfo", propOrder = { "streamId", "nativeWidth",
        "nativeHeight", "encoderProfileLevel", "decoderProfileLevel",
        "profileChangedReason" })
public class VideoMediaInfo {

    // The three ints are primitives, always written and read as 0 when absent, so a streamId of 0
    // cannot be told from a missing one.
    protected int streamId;
    // Nothing here rejects zero or negative sizes. A fresh instance reports a width and height of
    // 0.
    protected int nativeWidth;
    protected int nativeHeight;
    // ProfileLevel comes from the base package and its schema type lives in that namespace. The
    // encoderProfileLevel and decoderProfileLevel elements themselves are still qualified with
    // this package's namespace.
    @XmlElement(required = true)
    protected ProfileLevel encoderProfileLevel;
    @XmlElement(required = true)
    protected ProfileLevel decoderProfileLevel;
    // Required in the schema. A null is omitted on marshal, while NO_CHANGE is written explicitly.
    @XmlElement(required = true)
    protected ProfileChangedReason profileChangedReason;

    /**
     * Gets the value of the streamId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getStreamId() {
        return streamId;
    }

    /**
     * Sets the value of the streamId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStreamId(int value) {
        this.streamId = value;
    }

    /**
     * Gets the value of the nativeWidth property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getNativeWidth() {
        return nativeWidth;
    }

    /**
     * Sets the value of the nativeWidth property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNativeWidth(int value) {
        this.nativeWidth = value;
    }

    /**
     * Gets the value of the nativeHeight property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getNativeHeight() {
        return nativeHeight;
    }

    /**
     * Sets the value of the nativeHeight property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setNativeHeight(int value) {
        this.nativeHeight = value;
    }

    /**
     * Gets the value of the encoderProfileLevel property.
     * 
     * @return possible object is {@link ProfileLevel }
     * 
     */
    public ProfileLevel getEncoderProfileLevel() {
        return encoderProfileLevel;
    }

    /**
     * Sets the value of the encoderProfileLevel property.
     * 
     * @param value
     *            allowed object is {@link ProfileLevel }
     * 
     */
    public void setEncoderProfileLevel(ProfileLevel value) {
        // Stores the caller's object as is, so later changes to it show up here.
        this.encoderProfileLevel = value;
    }

    /**
     * Gets the value of the decoderProfileLevel property.
     * 
     * @return possible object is {@link ProfileLevel }
     * 
     */
    public ProfileLevel getDecoderProfileLevel() {
        return decoderProfileLevel;
    }

    /**
     * Sets the value of the decoderProfileLevel property.
     * 
     * @param value
     *            allowed object is {@link ProfileLevel }
     * 
     */
    public void setDecoderProfileLevel(ProfileLevel value) {
        this.decoderProfileLevel = value;
    }

    /**
     * Gets the value of the profileChangedReason property.
     * 
     * @return possible object is {@link ProfileChangedReason }
     * 
     */
    public ProfileChangedReason getProfileChangedReason() {
        return profileChangedReason;
    }

    /**
     * Sets the value of the profileChangedReason property.
     * 
     * @param value
     *            allowed object is {@link ProfileChangedReason }
     * 
     */
    public void setProfileChangedReason(ProfileChangedReason value) {
        this.profileChangedReason = value;
    }

}
