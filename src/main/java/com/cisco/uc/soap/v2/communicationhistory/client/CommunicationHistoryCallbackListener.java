/*
 * Declares the one-way SOAP callbacks that a communication-history listener receives, and both
 * sides follow it. The implementation class names it as its endpoint interface and the server
 * publishes that class, while the client gets a proxy for it from the service class and calls
 * these same methods. Every operation except onError sends a sequenceNumber and a clientId before
 * its payload, and each is packed into a request bean of this package. onError instead sends one
 * base-schema bean as the whole body. No operation returns anything, so a sender gets no reply
 * back.
 */
package com.cisco.uc.soap.v2.communicationhistory.client;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * XmlSeeAlso puts the three ObjectFactory classes into the JAXB context, so the wrapper beans, the
 * base error bean and the event types can all be marshalled; a new payload type needs its factory
 * listed here.
 */
@WebService(targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", name = "CommunicationHistoryCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.communicationhistory.client.ObjectFactory.class, com.cisco.uc.soap.v2.communicationhistory.types.ObjectFactory.class})
public interface CommunicationHistoryCallbackListener {

    // Oneway requires a void return and no declared exceptions. The RequestWrapper names the bean
    // whose child elements carry these parameters in order, and the empty targetNamespace on each
    // WebParam leaves those child elements unqualified.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onCommunicationEventsPurged")
    @RequestWrapper(localName = "onCommunicationEventsPurged", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsPurged")
    public void onCommunicationEventsPurged(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "eventIds", targetNamespace = "")
        java.util.List<java.lang.String> eventIds
    );

    // BARE style makes the single parameter the entire message body, an onError element in the
    // base namespace, instead of wrapping it. That style allows only this one body parameter.
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onError")
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
    com.cisco.uc.soap.v2.base.OnError parameters
    );

    // Uses the same wrapped layout as the purge call, but each Event is sent whole as a repeated
    // events element; the wrapper bean's schema marks that element required, with no upper bound.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onCommunicationEventsModified")
    @RequestWrapper(localName = "onCommunicationEventsModified", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsModified")
    public void onCommunicationEventsModified(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "events", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> events
    );

    // The only callback with two payload parameters. The EventCounts element is capitalised on the
    // wire while the Java parameter is not, so only the WebParam name decides the element name.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onCommunicationHistorySnapshot")
    @RequestWrapper(localName = "onCommunicationHistorySnapshot", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationHistorySnapshot")
    public void onCommunicationHistorySnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "EventCounts", targetNamespace = "")
        com.cisco.uc.soap.v2.communicationhistory.types.EventCounts eventCounts,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> capabilities
    );

    // Capabilities travel as repeated capabilities elements. The wrapper schema allows zero of
    // them, and the wrapper's getter turns an absent list into an empty one.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability> capabilities
    );

    // Adds a single eventId string between clientId and the transcript list; the parameter order
    // here is the order of the child elements in the wrapper.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onInstantMessageTranscriptsRetrieved")
    @RequestWrapper(localName = "onInstantMessageTranscriptsRetrieved", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnInstantMessageTranscriptsRetrieved")
    public void onInstantMessageTranscriptsRetrieved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "eventId", targetNamespace = "")
        java.lang.String eventId,
        @WebParam(name = "instantMessageTranscripts", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.InstantMessageData> instantMessageTranscripts
    );

    // Matches onCommunicationEventsModified parameter for parameter; only the action and the
    // wrapper element name tell the two messages apart.
    @Oneway
    @WebMethod(action = "http://client.communicationhistory.v2.soap.uc.cisco.com/onCommunicationEventsAdded")
    @RequestWrapper(localName = "onCommunicationEventsAdded", targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.client.OnCommunicationEventsAdded")
    public void onCommunicationEventsAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "events", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.communicationhistory.types.Event> events
    );
}
