package com.cisco.uc.soap.v2.phone.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.phone.types package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.cisco.uc.soap.v2.phone.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PhoneData }
     * 
     */
    public PhoneData createPhoneData() {
        // JAXB finds this package's classes through this @XmlRegistry class, so a new schema type
        // needs a matching factory method here. Each method returns a fresh instance with every
        // field unset. Required elements stay null until a setter is called.
        return new PhoneData();
    }

    /**
     * Create an instance of {@link VideoCallStatistics }
     * 
     */
    public VideoCallStatistics createVideoCallStatistics() {
        return new VideoCallStatistics();
    }

    /**
     * Create an instance of {@link CallStatistics }
     * 
     */
    public CallStatistics createCallStatistics() {
        return new CallStatistics();
    }

    /**
     * Create an instance of {@link AudioDiagnosticInfo }
     * 
     */
    public AudioDiagnosticInfo createAudioDiagnosticInfo() {
        return new AudioDiagnosticInfo();
    }

    /**
     * Create an instance of {@link LineState }
     * 
     */
    public LineState createLineState() {
        return new LineState();
    }

    /**
     * Create an instance of {@link AudioEchoMetric }
     * 
     */
    public AudioEchoMetric createAudioEchoMetric() {
        return new AudioEchoMetric();
    }

    /**
     * Create an instance of {@link AudioLevelMetric }
     * 
     */
    public AudioLevelMetric createAudioLevelMetric() {
        return new AudioLevelMetric();
    }

    /**
     * Create an instance of {@link PhoneParticipant }
     * 
     */
    public PhoneParticipant createPhoneParticipant() {
        // A new participant needs no setup before getCapabilities().add(...), because that list is
        // created on first access.
        return new PhoneParticipant();
    }

    /**
     * Create an instance of {@link CallForward }
     * 
     */
    public CallForward createCallForward() {
        return new CallForward();
    }

    /**
     * Create an instance of {@link AudioStreamInfo }
     * 
     */
    public AudioStreamInfo createAudioStreamInfo() {
        return new AudioStreamInfo();
    }

    /**
     * Create an instance of {@link DoNotDisturbFeatureInformation }
     * 
     */
    public DoNotDisturbFeatureInformation createDoNotDisturbFeatureInformation() {
        return new DoNotDisturbFeatureInformation();
    }

    /**
     * Create an instance of {@link AudioCallStatistics }
     * 
     */
    public AudioCallStatistics createAudioCallStatistics() {
        // List properties of the returned object start null and are created by their getters, so
        // one instance should not be reused between messages without clearing them.
        return new AudioCallStatistics();
    }

}
