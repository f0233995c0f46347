package com.cisco.uc.soap.v2.video.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.video.types package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.video.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VideoStreamInfo }
     * 
     */
    public VideoStreamInfo createVideoStreamInfo() {
        // JAXB calls these while unmarshalling. Each call returns a fresh instance, here with
        // streamId 0, localStream false and every required reference null until set.
        return new VideoStreamInfo();
    }

    /**
     * Create an instance of {@link VideoDevice }
     * 
     */
    public VideoDevice createVideoDevice() {
        return new VideoDevice();
    }

    /**
     * Create an instance of {@link VideoStreamRenderInfo }
     * 
     */
    public VideoStreamRenderInfo createVideoStreamRenderInfo() {
        return new VideoStreamRenderInfo();
    }

    /**
     * Create an instance of {@link VideoSettings }
     * 
     */
    public VideoSettings createVideoSettings() {
        // A new VideoSettings starts with every flag false, and with lowBitRateLevel and both
        // throttle caps null, although the schema marks those required.
        return new VideoSettings();
    }

}
