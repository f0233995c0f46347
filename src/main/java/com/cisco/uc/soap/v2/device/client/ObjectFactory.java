package com.cisco.uc.soap.v2.device.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.device.client package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * This registry is listed in XmlSeeAlso on DeviceCallbackListener. That is how the JAXB
     * context finds these wrapper beans. A wrapper class left out here may be unknown when the
     * message is unmarshalled.
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    public OnPhoneModeUpdated createOnPhoneModeUpdated() {
        return new OnPhoneModeUpdated();
    }

    public OnDeviceUpdated createOnDeviceUpdated() {
        return new OnDeviceUpdated();
    }

    public OnDeviceAdded createOnDeviceAdded() {
        return new OnDeviceAdded();
    }

    public OnDeviceRemoved createOnDeviceRemoved() {
        return new OnDeviceRemoved();
    }

    public OnDeviceSelected createOnDeviceSelected() {
        return new OnDeviceSelected();
    }

    public OnDeviceSnapshot createOnDeviceSnapshot() {
        return new OnDeviceSnapshot();
    }

}
