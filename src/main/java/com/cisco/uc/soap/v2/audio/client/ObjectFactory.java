package com.cisco.uc.soap.v2.audio.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.audio.client package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.audio.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnDevicePluggedIn }
     * 
     */
    public OnDevicePluggedIn createOnDevicePluggedIn() {
        // This class is marked @XmlRegistry so that JAXB can find the message classes of this
        // package through these factory methods. A message class with no create method here is not
        // found that way. Each method returns a fresh, empty instance on every call and shares
        // nothing between calls. On a new instance, int fields are 0 and object fields are null.
        // Required elements such as clientId stay null until set. List fields stay null until
        // their getter first runs. Method order here does not matter.
        return new OnDevicePluggedIn();
    }

    /**
     * Create an instance of {@link OnInputDeviceUpdated }
     * 
     */
    public OnInputDeviceUpdated createOnInputDeviceUpdated() {
        return new OnInputDeviceUpdated();
    }

    /**
     * Create an instance of {@link OnMuteStateUpdated }
     * 
     */
    public OnMuteStateUpdated createOnMuteStateUpdated() {
        return new OnMuteStateUpdated();
    }

    /**
     * Create an instance of {@link OnCurrentOutputVolumeUpdated }
     * 
     */
    public OnCurrentOutputVolumeUpdated createOnCurrentOutputVolumeUpdated() {
        return new OnCurrentOutputVolumeUpdated();
    }

    /**
     * Create an instance of {@link OnDeadConnectionStateUpdated }
     * 
     */
    public OnDeadConnectionStateUpdated createOnDeadConnectionStateUpdated() {
        return new OnDeadConnectionStateUpdated();
    }

    /**
     * Create an instance of {@link OnOutputDeviceUpdated }
     * 
     */
    public OnOutputDeviceUpdated createOnOutputDeviceUpdated() {
        return new OnOutputDeviceUpdated();
    }

    /**
     * Create an instance of {@link OnAudioSnapshot }
     * 
     */
    public OnAudioSnapshot createOnAudioSnapshot() {
        // The three lists of the new snapshot are null fields. getCapabilities, getInputDevices
        // and getOutputDevices each create an empty list on first call, so callers fill them
        // through the getters.
        return new OnAudioSnapshot();
    }

    /**
     * Create an instance of {@link OnInputDeviceRemoved }
     * 
     */
    public OnInputDeviceRemoved createOnInputDeviceRemoved() {
        return new OnInputDeviceRemoved();
    }

    /**
     * Create an instance of {@link OnDefaultOutputVolumeUpdated }
     * 
     */
    public OnDefaultOutputVolumeUpdated createOnDefaultOutputVolumeUpdated() {
        return new OnDefaultOutputVolumeUpdated();
    }

    /**
     * Create an instance of {@link OnRingerDeviceUpdated }
     * 
     */
    public OnRingerDeviceUpdated createOnRingerDeviceUpdated() {
        return new OnRingerDeviceUpdated();
    }

    /**
     * Create an instance of {@link OnDeviceUnplugged }
     * 
     */
    public OnDeviceUnplugged createOnDeviceUnplugged() {
        return new OnDeviceUnplugged();
    }

    /**
     * Create an instance of {@link OnDefaultInputVolumeUpdated }
     * 
     */
    public OnDefaultInputVolumeUpdated createOnDefaultInputVolumeUpdated() {
        return new OnDefaultInputVolumeUpdated();
    }

    /**
     * Create an instance of {@link OnRingerVolumeUpdated }
     * 
     */
    public OnRingerVolumeUpdated createOnRingerVolumeUpdated() {
        return new OnRingerVolumeUpdated();
    }

    /**
     * Create an instance of {@link OnCurrentInputVolumeUpdated }
     * 
     */
    public OnCurrentInputVolumeUpdated createOnCurrentInputVolumeUpdated() {
        return new OnCurrentInputVolumeUpdated();
    }

    /**
     * Create an instance of {@link OnOutputDeviceRemoved }
     * 
     */
    public OnOutputDeviceRemoved createOnOutputDeviceRemoved() {
        return new OnOutputDeviceRemoved();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        // Same as the snapshot: capabilities starts null and is created by its getter.
        return new OnCapabilitiesUpdated();
    }

}
