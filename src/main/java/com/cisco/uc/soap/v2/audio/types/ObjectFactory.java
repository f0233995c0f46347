package com.cisco.uc.soap.v2.audio.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.audio.types package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.audio.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AudioSettings }
     * 
     */
    public AudioSettings createAudioSettings() {
        // JAXB finds this package's types through this registry when a context is built from the
        // package name, so a new type needs a method here. This returns a fresh instance with null
        // devices, zero volumes and muted false.
        return new AudioSettings();
    }

    /**
     * Create an instance of {@link AudioDevice }
     * 
     */
    public AudioDevice createAudioDevice() {
        return new AudioDevice();
    }

    /**
     * Create an instance of {@link AudioStatistics }
     * 
     */
    public AudioStatistics createAudioStatistics() {
        return new AudioStatistics();
    }

}
