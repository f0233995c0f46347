/*
 * Declares the SOAP contract of a presence web service as a JAX-WS endpoint interface, implemented
 * on the server by PresenceServiceImpl and on the client by the proxy that PresenceService_Service
 * returns. Each operation's arguments are bound to a JAXB request bean named by its
 * @RequestWrapper, and its reply to the bean named by its @ResponseWrapper. Every operation takes
 * clientId first and returns void. Each one declares its own exception type for faults. The
 * interface itself imposes no order of calls.
 */
package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceState;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;
import com.cisco.uc.soap.v2.presence.types.SubscriptionResponse;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The targetNamespace is the namespace of the wrapper elements and the prefix of every SOAPAction
 * below. The name is the port type name, so changing either breaks the match with peers built from
 * the same WSDL.
 */
@WebService(targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", name = "PresenceService")
@XmlSeeAlso({
    // @XmlSeeAlso adds these three ObjectFactory classes to the JAXB context built for this
    // interface. Types reachable only through them, such as those of the base package, can then be
    // marshalled and unmarshalled.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.presence.types.ObjectFactory.class,
    ObjectFactory.class
})
public interface PresenceService {

    // clientId travels as an unqualified child element, because its targetNamespace is empty,
    // inside the initialize request element, and the action value is sent as the SOAPAction. Every
    // operation below follows this pattern with its own element names.
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.Initialize")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws InitializeException
    ;

    // status is a plain string; this interface sets no range or allowed values for it.
    @RequestWrapper(localName = "enableOutOfOffice", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.EnableOutOfOffice")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/enableOutOfOffice")
    @ResponseWrapper(localName = "enableOutOfOfficeResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.EnableOutOfOfficeResponse")
    public void enableOutOfOffice(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "status", targetNamespace = "")
        String status)
        throws EnableOutOfOfficeException
    ;

    // idle is a primitive boolean, so a Java caller always supplies true or false and can never
    // leave it null.
    @RequestWrapper(localName = "setIdle", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetIdle")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/setIdle")
    @ResponseWrapper(localName = "setIdleResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetIdleResponse")
    public void setIdle(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "idle", targetNamespace = "")
        boolean idle)
        throws SetIdleException
    ;

    // state is sent as the schema-bound PresenceState type and message as a string. persistent is
    // a primitive boolean and so is always present in the request.
    @RequestWrapper(localName = "setPresence", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPresence")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/setPresence")
    @ResponseWrapper(localName = "setPresenceResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPresenceResponse")
    public void setPresence(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "state", targetNamespace = "")
        PresenceState state,
        @WebParam(name = "message", targetNamespace = "")
        String message,
        @WebParam(name = "persistent", targetNamespace = "")
        boolean persistent)
        throws SetPresenceException
    ;

    // privacyList goes out as one privacyList element per PrivacyEntry, so an empty list produces
    // no such elements. The two primitive booleans are sent in every case.
    @RequestWrapper(localName = "setPrivacyList", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPrivacyList")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/setPrivacyList")
    @ResponseWrapper(localName = "setPrivacyListResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPrivacyListResponse")
    public void setPrivacyList(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "privacyList", targetNamespace = "")
        List<PrivacyEntry> privacyList,
        @WebParam(name = "companyAllowed", targetNamespace = "")
        boolean companyAllowed,
        @WebParam(name = "allOthersAllowed", targetNamespace = "")
        boolean allOthersAllowed)
        throws SetPrivacyListException
    ;

    // contactIds goes out as one contactIds element per string, the same shape startWatching uses.
    @RequestWrapper(localName = "stopWatching", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.StopWatching")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/stopWatching")
    @ResponseWrapper(localName = "stopWatchingResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.StopWatchingResponse")
    public void stopWatching(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "contactIds", targetNamespace = "")
        List<String> contactIds)
        throws StopWatchingException
    ;

    // Takes only clientId, so the request element holds a single child.
    @RequestWrapper(localName = "clearToDerivedPresence", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresence")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/clearToDerivedPresence")
    @ResponseWrapper(localName = "clearToDerivedPresenceResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresenceResponse")
    public void clearToDerivedPresence(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws ClearToDerivedPresenceException
    ;

    // Same shape as stopWatching: clientId plus one contactIds element per id in the list.
    @RequestWrapper(localName = "startWatching", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.StartWatching")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/startWatching")
    @ResponseWrapper(localName = "startWatchingResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.StartWatchingResponse")
    public void startWatching(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "contactIds", targetNamespace = "")
        List<String> contactIds)
        throws StartWatchingException
    ;

    // Unlike the watching operations, this one names a single contactId string, and the reply
    // travels as the SubscriptionResponse type.
    @RequestWrapper(localName = "respondToSubscriptionRequest", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequest")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/respondToSubscriptionRequest")
    @ResponseWrapper(localName = "respondToSubscriptionRequestResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequestResponse")
    public void respondToSubscriptionRequest(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "contactId", targetNamespace = "")
        String contactId,
        @WebParam(name = "response", targetNamespace = "")
        SubscriptionResponse response)
        throws RespondToSubscriptionRequestException
    ;

    // Takes the same clientId, state and message triple as removeCustomPresenceState.
    @RequestWrapper(localName = "createCustomPresenceState", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceState")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/createCustomPresenceState")
    @ResponseWrapper(localName = "createCustomPresenceStateResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceStateResponse")
    public void createCustomPresenceState(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "state", targetNamespace = "")
        PresenceState state,
        @WebParam(name = "message", targetNamespace = "")
        String message)
        throws CreateCustomPresenceStateException
    ;

    // Takes only clientId, like unsubscribe.
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.Subscribe")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws SubscribeException
    ;

    // The element name is phonePresenceIntegrationType, as the Java parameter is, and its value is
    // bound through the PhonePresenceOptionType type.
    @RequestWrapper(localName = "setPhonePresenceOption", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOption")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/setPhonePresenceOption")
    @ResponseWrapper(localName = "setPhonePresenceOptionResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOptionResponse")
    public void setPhonePresenceOption(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "phonePresenceIntegrationType", targetNamespace = "")
        PhonePresenceOptionType phonePresenceIntegrationType)
        throws SetPhonePresenceOptionException
    ;

    // The RemoveCustomPresenceState wrapper lists clientId, state and message in that propOrder,
    // each marked @XmlElement(required = true). Its response bean
    // RemoveCustomPresenceStateResponse has an empty sequence, so the reply carries no data.
    @RequestWrapper(localName = "removeCustomPresenceState", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceState")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/removeCustomPresenceState")
    @ResponseWrapper(localName = "removeCustomPresenceStateResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceStateResponse")
    public void removeCustomPresenceState(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "state", targetNamespace = "")
        PresenceState state,
        @WebParam(name = "message", targetNamespace = "")
        String message)
        throws RemoveCustomPresenceStateException
    ;

    // Takes only clientId, like subscribe.
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.Unsubscribe")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws UnsubscribeException
    ;

    // Takes only clientId, while enableOutOfOffice also carries a status string.
    @RequestWrapper(localName = "disableOutOfOffice", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.DisableOutOfOffice")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/disableOutOfOffice")
    @ResponseWrapper(localName = "disableOutOfOfficeResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.DisableOutOfOfficeResponse")
    public void disableOutOfOffice(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId)
        throws DisableOutOfOfficeException
    ;

    // enable is a primitive boolean, so the request always holds true or false.
    @RequestWrapper(localName = "setCalendarIntegration", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetCalendarIntegration")
    @WebMethod(action = "http://service.presence.v2.soap.uc.cisco.com/setCalendarIntegration")
    @ResponseWrapper(localName = "setCalendarIntegrationResponse", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.service.SetCalendarIntegrationResponse")
    public void setCalendarIntegration(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "enable", targetNamespace = "")
        boolean enable)
        throws SetCalendarIntegrationException
    ;

}
