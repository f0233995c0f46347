/*
 * JAXB request bean for the setVideoEncodeParameters element, carrying a client id, stream id,
 * FrameSize, frame rate and maximum bandwidth. Fields are bound directly and written in propOrder
 * sequence, so reordering that list changes the order of the XML elements.
 */
package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.video.types.FrameSize;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "streamId",
    "frameSize",
    "frameRate",
    "maxBandwidth"
})
@XmlRootElement(name = "setVideoEncodeParameters")
public class SetVideoEncodeParameters {

    @XmlElement(required = true)
    protected String clientId;
    // The int fields are always written and default to 0 when unset or missing on input, so 0
    // cannot be told apart from an omitted value.
    protected int streamId;
    // Required object reference; it stays null until setFrameSize is called.
    @XmlElement(required = true)
    protected FrameSize frameSize;
    protected int frameRate;
    protected int maxBandwidth;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int value) {
        this.streamId = value;
    }

    public FrameSize getFrameSize() {
        return frameSize;
    }

    public void setFrameSize(FrameSize value) {
        this.frameSize = value;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int value) {
        this.frameRate = value;
    }

    public int getMaxBandwidth() {
        return maxBandwidth;
    }

    public void setMaxBandwidth(int value) {
        this.maxBandwidth = value;
    }

}
