package com.cisco.uc.soap.v2.base;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.base package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.base
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ErrorDetail }
     * 
     */
    public ErrorDetail createErrorDetail() {
        // JAXB discovers the Base types through this registry when a context is built from the
        // package name; a type without a method here is not found that way.
        return new ErrorDetail();
    }

    /**
     * Create an instance of {@link VideoStreamConnectionInfo }
     * 
     */
    public VideoStreamConnectionInfo createVideoStreamConnectionInfo() {
        return new VideoStreamConnectionInfo();
    }

    /**
     * Create an instance of {@link RTCPStatistics }
     * 
     */
    public RTCPStatistics createRTCPStatistics() {
        return new RTCPStatistics();
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        // The new Error has code 0 and no details list until getDetails is called.
        return new Error();
    }

    /**
     * Create an instance of {@link VideoFrameInfo }
     * 
     */
    public VideoFrameInfo createVideoFrameInfo() {
        return new VideoFrameInfo();
    }

    /**
     * Create an instance of {@link RTPStatistics }
     * 
     */
    public RTPStatistics createRTPStatistics() {
        return new RTPStatistics();
    }

    /**
     * Create an instance of {@link OnError }
     * 
     */
    public OnError createOnError() {
        // The new OnError has sequence number 0 and a null clientId and error, both of which the
        // schema requires.
        return new OnError();
    }

}
