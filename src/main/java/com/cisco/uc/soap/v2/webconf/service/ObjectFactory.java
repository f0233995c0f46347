package com.cisco.uc.soap.v2.webconf.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.webconf.service package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.webconf.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateWebConference }
     * 
     */
    public CreateWebConference createCreateWebConference() {
        // Every factory method returns a new instance with no fields set, so required elements
        // such as clientId stay null until the caller sets them. WebConfService lists this factory
        // in @XmlSeeAlso, which is how the JAXB context learns every wrapper class in this
        // package.
        return new CreateWebConference();
    }

    /**
     * Create an instance of {@link GetMeetingList }
     * 
     */
    public GetMeetingList createGetMeetingList() {
        return new GetMeetingList();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        // Keep one create method for each class named in a @RequestWrapper or @ResponseWrapper of
        // WebConfService. Otherwise that wrapper may be missing from the context built from this
        // registry.
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link GetMeetingURL }
     * 
     */
    public GetMeetingURL createGetMeetingURL() {
        return new GetMeetingURL();
    }

    /**
     * Create an instance of {@link GetCurrentHostedMeetingResponse }
     * 
     */
    public GetCurrentHostedMeetingResponse createGetCurrentHostedMeetingResponse() {
        return new GetCurrentHostedMeetingResponse();
    }

    /**
     * Create an instance of {@link GetMeetingDetails }
     * 
     */
    public GetMeetingDetails createGetMeetingDetails() {
        return new GetMeetingDetails();
    }

    /**
     * Create an instance of {@link GetCurrentHostedMeeting }
     * 
     */
    public GetCurrentHostedMeeting createGetCurrentHostedMeeting() {
        return new GetCurrentHostedMeeting();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     * 
     */
    public InitializeResponse createInitializeResponse() {
        // InitializeResponse, SubscribeResponse and UnsubscribeResponse have no fields. The void
        // operations still name them as response wrappers, so each call answers with an empty
        // element rather than no message at all.
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link GetMeetingURLResponse }
     * 
     */
    public GetMeetingURLResponse createGetMeetingURLResponse() {
        return new GetMeetingURLResponse();
    }

    /**
     * Create an instance of {@link Initialize }
     * 
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * Create an instance of {@link GetMeetingListResponse }
     * 
     */
    public GetMeetingListResponse createGetMeetingListResponse() {
        return new GetMeetingListResponse();
    }

    /**
     * Create an instance of {@link CreateWebConferenceResponse }
     * 
     */
    public CreateWebConferenceResponse createCreateWebConferenceResponse() {
        return new CreateWebConferenceResponse();
    }

    /**
     * Create an instance of {@link GetMeetingDetailsResponse }
     * 
     */
    public GetMeetingDetailsResponse createGetMeetingDetailsResponse() {
        return new GetMeetingDetailsResponse();
    }

}
