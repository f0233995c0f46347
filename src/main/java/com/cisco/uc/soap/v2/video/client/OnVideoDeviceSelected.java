package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *  &lt;sequence>
 *    &lt;element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *    &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *    &lt;element name="videoDeviceId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *  &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sequenceNumber",
        "clientId",
        "videoDeviceId"
})
@XmlRootElement(name = "onVideoDeviceSelected")
public class OnVideoDeviceSelected {

    // Field access means JAXB reads and writes these fields directly, bypassing the accessors.
    // propOrder fixes the element order to sequenceNumber, clientId, videoDeviceId, as in the
    // schema sequence.
    protected int sequenceNumber;
    // The schema requires clientId. Nothing in this class rejects a null value.
    @XmlElement(required = true)
    protected String clientId;
    // This field is a primitive int, so it is always written. If the element is missing on
    // unmarshal, it stays 0.
    protected int videoDeviceId;

    /**
     * Gets the value of the sequenceNumber property.
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the videoDeviceId property.
     */
    public int getVideoDeviceId() {
        return videoDeviceId;
    }

    /**
     * Sets the value of the videoDeviceId property.
     */
    public void setVideoDeviceId(int value) {
        this.videoDeviceId = value;
    }

}
