package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.video.types.VideoCapability;
import com.cisco.uc.soap.v2.video.types.VideoDevice;
import com.cisco.uc.soap.v2.video.types.VideoSettings;

import java.util.ArrayList;
import java.util.List;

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
 *    &lt;element name="videoSettings" type="{http://v2.soap.uc.cisco.com/Video/Types}VideoSettings"/>
 *    &lt;element name="capabilities" type="{http://v2.soap.uc.cisco.com/Video/Types}VideoCapability" maxOccurs="unbounded"/>
 *    &lt;element name="videoDeviceList" type="{http://v2.soap.uc.cisco.com/Video/Types}VideoDevice" maxOccurs="unbounded" minOccurs="0"/>
 *  &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sequenceNumber",
        "clientId",
        "videoSettings",
        "capabilities",
        "videoDeviceList"
})
@XmlRootElement(name = "onVideoSnapshot")
public class OnVideoSnapshot {

    // Elements go out in propOrder: sequenceNumber, clientId, videoSettings, capabilities,
    // videoDeviceList. Reordering these fields does not change the wire order; only propOrder
    // does.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema requires videoSettings, but nothing here enforces it. A null value reaches the
    // marshaller unchanged.
    @XmlElement(required = true)
    protected VideoSettings videoSettings;
    // The schema allows any number of capabilities but at least one. This class does not check the
    // list size, and it has no setter, so the list is filled through getCapabilities().
    @XmlElement(required = true)
    protected List<VideoCapability> capabilities;
    // The schema marks this list minOccurs="0", so a snapshot with no devices is valid. It has no
    // setter either.
    protected List<VideoDevice> videoDeviceList;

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
     * Gets the value of the videoSettings property.
     *
     * @return possible object is
     * {@link VideoSettings }
     */
    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    /**
     * Sets the value of the videoSettings property.
     *
     * @param value allowed object is
     *              {@link VideoSettings }
     */
    public void setVideoSettings(VideoSettings value) {
        this.videoSettings = value;
    }

    /**
     * Gets the value of the capabilities property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     * getCapabilities().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link VideoCapability }
     */
    public List<VideoCapability> getCapabilities() {
        // The list is created on first access, so callers never get null, even when unmarshalling
        // found no capabilities element. The returned list is the live field, so additions go into
        // the next marshalled message.
        if (capabilities == null) {
            capabilities = new ArrayList<>();
        }
        return this.capabilities;
    }

    /**
     * Gets the value of the videoDeviceList property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the videoDeviceList property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     * getVideoDeviceList().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link VideoDevice }
     */
    public List<VideoDevice> getVideoDeviceList() {
        // Same lazy creation as getCapabilities(). An absent device list comes back as an empty,
        // modifiable list, never null.
        if (videoDeviceList == null) {
            videoDeviceList = new ArrayList<>();
        }
        return this.videoDeviceList;
    }

}
