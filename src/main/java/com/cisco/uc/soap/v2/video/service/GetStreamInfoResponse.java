package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.video.types.VideoStreamInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "streamInfo"
})
@XmlRootElement(name = "getStreamInfoResponse")
public class GetStreamInfoResponse {

    // required=true is a schema hint only. If the element is missing, JAXB leaves streamInfo null,
    // so readers of getStreamInfo must allow for null.
    @XmlElement(required = true)
    protected VideoStreamInfo streamInfo;

    /**
     * Gets the value of the streamInfo property.
     * 
     * @return
     *     possible object is
     *     {@link VideoStreamInfo }
     *     
     */
    public VideoStreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * Sets the value of the streamInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoStreamInfo }
     *     
     */
    public void setStreamInfo(VideoStreamInfo value) {
        this.streamInfo = value;
    }

}
