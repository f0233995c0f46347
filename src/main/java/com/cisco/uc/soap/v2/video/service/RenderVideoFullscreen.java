/*
 * JAXB request bean for the renderVideoFullscreen element, naming a client, a screen number and a
 * stream id. Fields are bound directly and written in the propOrder sequence.
 */
package com.cisco.uc.soap.v2.video.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientId",
    "screenNumber",
    "streamId"
})
@XmlRootElement(name = "renderVideoFullscreen")
public class RenderVideoFullscreen {

    @XmlElement(required = true)
    protected String clientId;
    // Primitive ints are always written and stay 0 when their element is absent on input, so 0
    // cannot be told apart from unset.
    protected int screenNumber;
    protected int streamId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int value) {
        this.screenNumber = value;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int value) {
        this.streamId = value;
    }

}
