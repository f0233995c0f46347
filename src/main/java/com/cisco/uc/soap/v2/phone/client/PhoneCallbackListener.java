/*
 * Declares the one-way SOAP callback endpoint that carries phone events to a client, with eleven
 * operations: reset, default-line change, line-state update and removal, snapshot, participant
 * update, capability update, authorization-code request, do-not-disturb change, call park and
 * error. Each operation except onError is wrapped: its parameters are packed into the
 * request-wrapper class named in its @RequestWrapper, whose propOrder fixes the element order as
 * sequenceNumber, clientId, then the event data. onError is BARE and takes a whole OnError element
 * from the Base namespace as its single part. Every operation is @Oneway, so the sender receives
 * no reply, and an implementation has no way to return a value or a fault to it.
 */
package com.cisco.uc.soap.v2.phone.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.phone.types.DoNotDisturbFeatureInformation;
import com.cisco.uc.soap.v2.phone.types.LineState;
import com.cisco.uc.soap.v2.phone.types.PhoneCapability;
import com.cisco.uc.soap.v2.phone.types.PhoneData;
import com.cisco.uc.soap.v2.phone.types.PhoneParticipant;
import com.cisco.uc.soap.v2.phone.types.ResetReason;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

@WebService(targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", name = "PhoneCallbackListener")
@XmlSeeAlso({
    // These four registries are the JAXB context's entry points for types that the method
    // signatures reach only indirectly. They cover the phone types (PhoneData, LineState,
    // PhoneCapability and others), this package's wrapper classes, the contact types and the Base
    // types that include OnError. No signature in this interface names the contact registry, so
    // this list is what brings it into the context. Removing an entry can leave its types unknown
    // when messages are bound.
    com.cisco.uc.soap.v2.phone.types.ObjectFactory.class,
    ObjectFactory.class,
    com.cisco.uc.soap.v2.contact.types.ObjectFactory.class,
    com.cisco.uc.soap.v2.base.ObjectFactory.class
})
public interface PhoneCallbackListener {


    /**
     * @param phoneData
     * @param sequenceNumber
     * @param clientId
     * @param resetReason
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onPhoneReset")
    @RequestWrapper(localName = "onPhoneReset", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnPhoneReset")
    @Oneway
    public void onPhoneReset(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "phoneData", targetNamespace = "")
        PhoneData phoneData,
        @WebParam(name = "resetReason", targetNamespace = "")
        ResetReason resetReason);

    /**
     * @param lineId
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onDefaultLineUpdated")
    @RequestWrapper(localName = "onDefaultLineUpdated", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnDefaultLineUpdated")
    @Oneway
    public void onDefaultLineUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "lineId", targetNamespace = "")
        String lineId);

    /**
     * @param line
     * @param sequenceNumber
     * @param clientId
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onLineStateUpdated")
    @RequestWrapper(localName = "onLineStateUpdated", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnLineStateUpdated")
    @Oneway
    public void onLineStateUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "line", targetNamespace = "")
        LineState line);

    /**
     * @param lineId
     * @param clientId
     * @param sequenceNumber
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onLineStateRemoved")
    @RequestWrapper(localName = "onLineStateRemoved", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnLineStateRemoved")
    @Oneway
    public void onLineStateRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "lineId", targetNamespace = "")
        String lineId);

    /**
     * @param phoneData
     * @param sequenceNumber
     * @param clientId
     * @param capabilities
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onPhoneSnapshot")
    @RequestWrapper(localName = "onPhoneSnapshot", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnPhoneSnapshot")
    @Oneway
    public void onPhoneSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "phoneData", targetNamespace = "")
        PhoneData phoneData,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<PhoneCapability> capabilities);

    /**
     * @param sequenceNumber
     * @param phoneParticipant
     * @param clientId
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onPhoneParticipantUpdated")
    @RequestWrapper(localName = "onPhoneParticipantUpdated", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnPhoneParticipantUpdated")
    @Oneway
    public void onPhoneParticipantUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "phoneParticipant", targetNamespace = "")
        PhoneParticipant phoneParticipant);

    /**
     * @param capabilities
     * @param sequenceNumber
     * @param clientId
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnCapabilitiesUpdated")
    @Oneway
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<PhoneCapability> capabilities);

    /**
     * @param sequenceNumber
     * @param clientId
     * @param conversationId
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onCallAuthorizationCodeExpected")
    @RequestWrapper(localName = "onCallAuthorizationCodeExpected", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnCallAuthorizationCodeExpected")
    @Oneway
    public void onCallAuthorizationCodeExpected(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId);

    /**
     *
     * @param onError
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        OnError onError);

    /**
     * @param sequenceNumber
     * @param clientId
     * @param doNotDisturbFeatureInformation
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onDoNotDisturbUpdated")
    @RequestWrapper(localName = "onDoNotDisturbUpdated", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnDoNotDisturbUpdated")
    @Oneway
    public void onDoNotDisturbUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "doNotDisturbFeatureInformation", targetNamespace = "")
        DoNotDisturbFeatureInformation doNotDisturbFeatureInformation);

    /**
     * @param sequenceNumber
     * @param clientId
     * @param conversationId
     * @param parkedToNumber
     */
    @WebMethod(action = "http://client.phone.v2.soap.uc.cisco.com/onCallParked")
    @RequestWrapper(localName = "onCallParked", targetNamespace = "http://client.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.client.OnCallParked")
    @Oneway
    public void onCallParked(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "")
        String conversationId,
        @WebParam(name = "parkedToNumber", targetNamespace = "")
        String parkedToNumber);

}
