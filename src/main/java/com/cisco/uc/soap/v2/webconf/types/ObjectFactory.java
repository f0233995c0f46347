package com.cisco.uc.soap.v2.webconf.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.cisco.uc.soap.v2.webconf.types package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: com.cisco.uc.soap.v2.webconf.types
     */
    public ObjectFactory() {
    }


    /**
     * Create an instance of {@link MeetingInfo }
     */
    public MeetingInfo createMeetingInfo() {
        // Each call returns a new, empty instance. JAXB locates this @XmlRegistry class when a
        // context is built from the package name and uses these methods to learn which types
        // belong to it.
        return new MeetingInfo();
    }


    /**
     * Create an instance of {@link MeetingDetail }
     */
    public MeetingDetail createMeetingDetail() {
        return new MeetingDetail();
    }


    /**
     * Create an instance of {@link MeetingSummary }
     */
    public MeetingSummary createMeetingSummary() {
        return new MeetingSummary();
    }

}
