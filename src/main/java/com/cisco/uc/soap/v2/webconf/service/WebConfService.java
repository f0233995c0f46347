/*
 * Declares the SOAP port type for web conferencing: eight operations, each keyed by a clientId
 * string, of which five return a value and three (subscribe, unsubscribe, initialize) return
 * nothing. For every call, JAX-WS wraps the Java arguments in the request bean named by
 * @RequestWrapper, such as Subscribe carrying clientId, and unwraps the result from the matching
 * response bean; for the three void operations that bean has no content. Parameters and results
 * use targetNamespace "" so they travel as unqualified child elements inside wrappers that live in
 * the service namespace. A failure comes back as the declared checked exception, whose
 * getFaultInfo holds the base Error fault bean. WebConfServiceImpl serves this interface, and
 * WebConfService_Service hands out client proxies that implement it.
 */
package com.cisco.uc.soap.v2.webconf.service;

import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "WebConfService", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com")
@XmlSeeAlso({
    // These three factories let the JAXB context built for this interface also register the base
    // package's types (including the Error fault bean), this package's wrapper beans, and the
    // meeting types returned by the list and detail operations.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    ObjectFactory.class,
    com.cisco.uc.soap.v2.webconf.types.ObjectFactory.class
})
public interface WebConfService {


    /**
     * 
     * @param numParticipants
     * @param duration
     * @param meetingTitle
     * @param meetingPassword
     * @param preferredMeetingId
     * @param clientId
     * @return
     *     returns java.lang.String
     * @throws CreateWebConferenceException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/createWebConference")
    @WebResult(name = "handle", targetNamespace = "")
    @RequestWrapper(localName = "createWebConference", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.CreateWebConference")
    @ResponseWrapper(localName = "createWebConferenceResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.CreateWebConferenceResponse")
    public String createWebConference(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "numParticipants", targetNamespace = "")
        int numParticipants,
        @WebParam(name = "duration", targetNamespace = "")
        int duration,
        @WebParam(name = "meetingPassword", targetNamespace = "")
        String meetingPassword,
        @WebParam(name = "preferredMeetingId", targetNamespace = "")
        String preferredMeetingId,
        @WebParam(name = "meetingTitle", targetNamespace = "")
        String meetingTitle)
        throws CreateWebConferenceException
    ;

    /**
     * 
     * @param endDateTime
     * @param startDateTime
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.webconf.types.MeetingSummary>
     * @throws GetMeetingListException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/getMeetingList")
    @WebResult(name = "meetingSummary", targetNamespace = "")
    @RequestWrapper(localName = "getMeetingList", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingList")
    @ResponseWrapper(localName = "getMeetingListResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingListResponse")
    public List<MeetingSummary> getMeetingList(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "startDateTime", targetNamespace = "")
        long startDateTime,
        @WebParam(name = "endDateTime", targetNamespace = "")
        long endDateTime)
        throws GetMeetingListException
    ;

    /**
     * 
     * @param clientId
     * @param isHost
     * @param meetingKey
     * @return
     *     returns java.lang.String
     * @throws GetMeetingURLException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/getMeetingURL")
    @WebResult(name = "URL", targetNamespace = "")
    @RequestWrapper(localName = "getMeetingURL", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingURL")
    @ResponseWrapper(localName = "getMeetingURLResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingURLResponse")
    public String getMeetingURL(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "meetingKey", targetNamespace = "")
        String meetingKey,
        @WebParam(name = "isHost", targetNamespace = "")
        boolean isHost)
        throws GetMeetingURLException
    ;

    /**
     * 
     * @param clientId
     * @throws UnsubscribeException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws UnsubscribeException
    ;

    /**
     * 
     * @param clientId
     * @throws InitializeException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/initialize")
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws InitializeException
    ;

    /**
     * 
     * @param clientId
     * @param meetingKey
     * @return
     *     returns com.cisco.uc.soap.v2.webconf.types.MeetingDetail
     * @throws GetMeetingDetailsException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/getMeetingDetails")
    @WebResult(name = "meetingDetails", targetNamespace = "")
    @RequestWrapper(localName = "getMeetingDetails", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingDetails")
    @ResponseWrapper(localName = "getMeetingDetailsResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetMeetingDetailsResponse")
    public MeetingDetail getMeetingDetails(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "meetingKey", targetNamespace = "")
        String meetingKey)
        throws GetMeetingDetailsException
    ;

    /**
     * 
     * @param clientId
     * @throws SubscribeException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws SubscribeException
    ;

    /**
     * 
     * @param clientId
     * @return
     *     returns java.util.List<com.cisco.uc.soap.v2.webconf.types.MeetingInfo>
     * @throws GetCurrentHostedMeetingException
     */
    @WebMethod(action = "http://service.webconf.v2.soap.uc.cisco.com/getCurrentHostedMeeting")
    @WebResult(name = "meetingInfo", targetNamespace = "")
    @RequestWrapper(localName = "getCurrentHostedMeeting", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeeting")
    @ResponseWrapper(localName = "getCurrentHostedMeetingResponse", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeetingResponse")
    public List<MeetingInfo> getCurrentHostedMeeting(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws GetCurrentHostedMeetingException
    ;

}
