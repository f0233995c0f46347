/*
 * Declares the SOAP port type that a presence service calls back into, with one one-way operation
 * per event. Every operation except onError is document/literal wrapped: the runtime packs its
 * parameters into the named request wrapper class and unpacks them on the receiving side. For that
 * reason, parameter names and order must match that class's elements. onError instead carries a
 * single OnError body element. Each operation's SOAP action is the namespace followed by the
 * operation name.
 */
package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceCapability;
import com.cisco.uc.soap.v2.presence.types.PresenceDetails;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * XmlSeeAlso adds the base, client and types ObjectFactory classes to the JAXB context, so wrapper
 * and payload types from all three packages can be bound.
 */
@WebService(targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", name = "PresenceCallbackListener")
@XmlSeeAlso({ com.cisco.uc.soap.v2.base.ObjectFactory.class, ObjectFactory.class,
        com.cisco.uc.soap.v2.presence.types.ObjectFactory.class })
public interface PresenceCallbackListener {

    // Oneway means no response message is defined, so the caller gets no result or fault back. An
    // empty targetNamespace makes each parameter an unqualified child element of the wrapper.
    @Oneway
    @RequestWrapper(localName = "onOutOfOfficeUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnOutOfOfficeUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onOutOfOfficeUpdated")
    public void onOutOfOfficeUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "status", targetNamespace = "") String status);

    // Parameters map to OnPrivacyListUpdated. The element name PrivacyList is capitalised here to
    // match that class's XmlElement name, so renaming either side alone breaks the mapping.
    @Oneway
    @RequestWrapper(localName = "onPrivacyListUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnPrivacyListUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onPrivacyListUpdated")
    public void onPrivacyListUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "PrivacyList", targetNamespace = "") java.util.List<PrivacyEntry> privacyList,
            @WebParam(name = "companyAllowed", targetNamespace = "") boolean companyAllowed,
            @WebParam(name = "allOthersAllowed", targetNamespace = "") boolean allOthersAllowed);

    // Carries only the sequence number and client id, with no further payload.
    @Oneway
    @RequestWrapper(localName = "onOtherClientLoginDetected", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnOtherClientLoginDetected")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onOtherClientLoginDetected")
    public void onOtherClientLoginDetected(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId);

    // Parameters map to OnSubscriptionRequest, where clientId and contactId are both required
    // elements.
    @Oneway
    @RequestWrapper(localName = "onSubscriptionRequest", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnSubscriptionRequest")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onSubscriptionRequest")
    public void onSubscriptionRequest(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "contactId", targetNamespace = "") String contactId);

    // A primitive boolean, so the wrapper always carries true or false, never an absent value.
    @Oneway
    @RequestWrapper(localName = "onCalendarIntegrationUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnCalendarIntegrationUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onCalendarIntegrationUpdated")
    public void onCalendarIntegrationUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "calendarIntegration", targetNamespace = "") boolean calendarIntegration);

    @Oneway
    @RequestWrapper(localName = "onDerivedPresenceUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnDerivedPresenceUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onDerivedPresenceUpdated")
    public void onDerivedPresenceUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "presenceDetails", targetNamespace = "") PresenceDetails presenceDetails);

    // Sends the whole state in one message, and its ten wrapped elements must keep this order.
    // Here privacyList is lower-case and PhonePresenceOption is capitalised, unlike in the
    // separate update operations. Each name must match this operation's own wrapper rather than
    // the other wrappers.
    @Oneway
    @RequestWrapper(localName = "onPresenceSnapshot", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnPresenceSnapshot")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onPresenceSnapshot")
    public void onPresenceSnapshot(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "capabilities", targetNamespace = "") java.util.List<PresenceCapability> capabilities,
            @WebParam(name = "customPresenceStates", targetNamespace = "") java.util.List<CustomPresenceState> customPresenceStates,
            @WebParam(name = "privacyList", targetNamespace = "") java.util.List<PrivacyEntry> privacyList,
            @WebParam(name = "companyAllowed", targetNamespace = "") boolean companyAllowed,
            @WebParam(name = "allOthersAllowed", targetNamespace = "") boolean allOthersAllowed,
            @WebParam(name = "PhonePresenceOption", targetNamespace = "") PhonePresenceOptionType phonePresenceOption,
            @WebParam(name = "calendarIntegration", targetNamespace = "") boolean calendarIntegration,
            @WebParam(name = "outOfOfficeStatus", targetNamespace = "") String outOfOfficeStatus);

    // BARE style drops the wrapper: the OnError object itself is the body element onError in the
    // Base namespace. Its type is reachable through the base ObjectFactory listed in XmlSeeAlso.
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @Oneway
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onError")
    public void onError(
            @WebParam(name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base", partName = "parameters") OnError parameters);

    // The element name phonePresenceOption is lower-case here, unlike in onPresenceSnapshot.
    @Oneway
    @RequestWrapper(localName = "onPhonePresenceOptionUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnPhonePresenceOptionUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onPhonePresenceOptionUpdated")
    public void onPhonePresenceOptionUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "phonePresenceOption", targetNamespace = "") PhonePresenceOptionType phonePresenceOption);

    // Each capability arrives as a repeated capabilities element in the wrapper.
    @Oneway
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnCapabilitiesUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "capabilities", targetNamespace = "") java.util.List<PresenceCapability> capabilities);

    // Same shape as onCapabilitiesUpdated, but with a list of custom presence states.
    @Oneway
    @RequestWrapper(localName = "onCustomPresenceStatesUpdated", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.presence.client.OnCustomPresenceStatesUpdated")
    @WebMethod(action = "http://client.presence.v2.soap.uc.cisco.com/onCustomPresenceStatesUpdated")
    public void onCustomPresenceStatesUpdated(
            @WebParam(name = "sequenceNumber", targetNamespace = "") int sequenceNumber,
            @WebParam(name = "clientId", targetNamespace = "") String clientId,
            @WebParam(name = "customPresenceStates", targetNamespace = "") java.util.List<CustomPresenceState> customPresenceStates);
}
