/*
 * Declares the SOAP operations a peer invokes on this callback endpoint, carrying capabilities,
 * meeting alerts, newly created conferences, errors and snapshots. Every operation is one-way, so
 * the caller gets no response and an exception thrown by an implementation cannot reach it. Four
 * operations use wrapper style: the RequestWrapper class is the bean whose fields become the
 * method parameters, in that bean's propOrder. onError is bare and takes the whole OnError element
 * as its only part. XmlSeeAlso loads the three ObjectFactory registries into the JAXB context, so
 * the wrapper, base and webconf types can all be bound.
 */
package com.cisco.uc.soap.v2.webconf.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.WebConfCapability;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * This targetNamespace is the same one used in every action URI and request wrapper below, so
 * change them together.
 */
@WebService(targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", name = "WebConfCallbackListener")
@XmlSeeAlso({ ObjectFactory.class, com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.webconf.types.ObjectFactory.class })
public interface WebConfCallbackListener {

    // The empty targetNamespace on each WebParam makes each parameter an unqualified child element
    // of the wrapper.
    @WebMethod(action = "http://client.webconf.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @Oneway
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.client.OnCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<WebConfCapability> capabilities);

    // meetingDetails arrives as a single required MeetingDetail element, not as a list.
    @WebMethod(action = "http://client.webconf.v2.soap.uc.cisco.com/onMeetingAlert")
    @Oneway
    @RequestWrapper(localName = "onMeetingAlert", targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.client.OnMeetingAlert")
    public void onMeetingAlert(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "meetingDetails", targetNamespace = "")
        MeetingDetail meetingDetails);

    // handle and meetingInfo follow sequenceNumber and clientId, matching the propOrder of
    // OnWebConferenceCreated.
    @WebMethod(action = "http://client.webconf.v2.soap.uc.cisco.com/onWebConferenceCreated")
    @Oneway
    @RequestWrapper(localName = "onWebConferenceCreated", targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.client.OnWebConferenceCreated")
    public void onWebConferenceCreated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "handle", targetNamespace = "")
        String handle,
        @WebParam(name = "meetingInfo", targetNamespace = "")
        MeetingInfo meetingInfo);

    // BARE style uses no wrapper bean. The single onError element from the Base namespace is
    // unmarshalled directly into OnError, so no sequenceNumber or clientId parameters appear here.
    @WebMethod(action = "http://client.webconf.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base", partName = "parameters")
        OnError parameters);

    // Same three fields as onCapabilitiesUpdated, but with its own action and wrapper, so the two
    // operations are dispatched separately.
    @WebMethod(action = "http://client.webconf.v2.soap.uc.cisco.com/onWebConfSnapshot")
    @Oneway
    @RequestWrapper(localName = "onWebConfSnapshot", targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.webconf.client.OnWebConfSnapshot")
    public void onWebConfSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<WebConfCapability> capabilities);

}
