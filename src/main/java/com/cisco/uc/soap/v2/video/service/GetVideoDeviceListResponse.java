package com.cisco.uc.soap.v2.video.service;

import com.cisco.uc.soap.v2.video.types.VideoDevice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "devices"
})
@XmlRootElement(name = "getVideoDeviceListResponse")
public class GetVideoDeviceListResponse {

    // The field stays null until first read, so code in this class should go through getDevices
    // rather than the field.
    protected List<VideoDevice> devices;

    /**
     * Gets the value of the devices property.
     * 
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the devices property.
     * 
     * <p> For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p> Objects of the following type(s) are allowed in the list {@link VideoDevice }
     * 
     */
    public List<VideoDevice> getDevices() {
        // Created on demand, so getDevices never returns null. An empty list writes no device
        // elements, the same as a null one.
        if (devices == null) {
            devices = new ArrayList<VideoDevice>();
        }
        return this.devices;
    }

}
