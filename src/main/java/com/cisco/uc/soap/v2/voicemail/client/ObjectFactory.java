package com.cisco.uc.soap.v2.voicemail.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.voicemail.client package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.voicemail.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnVoiceMailSnapshot }
     * 
     */
    public OnVoiceMailSnapshot createOnVoiceMailSnapshot() {
        // VoiceMailCallbackListener lists this class in @XmlSeeAlso, so the four wrappers become
        // known to the JAXB context through these methods. A new wrapper in this package needs a
        // matching create method here. Each method returns a fresh, empty instance.
        return new OnVoiceMailSnapshot();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnMessagePlayerEvent }
     * 
     */
    public OnMessagePlayerEvent createOnMessagePlayerEvent() {
        return new OnMessagePlayerEvent();
    }

    /**
     * Create an instance of {@link OnMessagePlayerVolumeUpdated }
     * 
     */
    public OnMessagePlayerVolumeUpdated createOnMessagePlayerVolumeUpdated() {
        return new OnMessagePlayerVolumeUpdated();
    }

}
