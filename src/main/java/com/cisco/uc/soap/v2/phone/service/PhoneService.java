/*
 * Declares a JAX-WS SOAP endpoint contract for remote phone control: call statistics, attended and
 * unattended transfers, call forwarding, hold and resume, park, divert, Do Not Disturb, mobility,
 * event subscription, DTMF tones, CTL file deletion and certificate enrollment. Every operation
 * takes a clientId as its first parameter, and the call-related ones also take a conversationId or
 * lineId to pick the target. Each operation uses wrapper style: the request and response are each
 * wrapped in an element named after the operation, bound to a bean class in this package, and sent
 * with a SOAP action built from the namespace plus the operation name. Four operations return a
 * value: getCallStatistics returns a CallStatistics object, the two attended transfers return the
 * transfer call's conversation ID as a String, and getVoicemailPilotNumber returns a String. Each
 * operation reports failure through its own checked exception type.
 */
package com.cisco.uc.soap.v2.phone.service;

import com.cisco.uc.soap.v2.phone.types.CallStatistics;
import com.cisco.uc.soap.v2.phone.types.DtmfCharacter;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The targetNamespace here and the name PhoneService fix the WSDL namespace and port type that
 * clients bind to. The same namespace string is repeated in every RequestWrapper, ResponseWrapper,
 * WebParam, WebResult and action URI below. If it is changed here, change all of those occurrences
 * the same way, so that the wrapper elements, parameters and actions stay in one namespace.
 */
@WebService(targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", name = "PhoneService")
@XmlSeeAlso({
    // These three ObjectFactory classes are added to the JAXB context built for this interface, so
    // the element and type declarations in the base, service and types packages are known when
    // messages are marshalled and unmarshalled. This covers types such as CallStatistics and
    // DtmfCharacter and the wrapper beans named by className. If one factory is removed,
    // declarations that only that factory registers are no longer available to the context.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.phone.service.ObjectFactory.class,
    com.cisco.uc.soap.v2.phone.types.ObjectFactory.class
})
public interface PhoneService {


    /**
     * Initializes the phone service for the given client.
     *
     * @param clientId
     * @throws InitializeException
     */
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.InitializeResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/initialize")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws InitializeException
    ;

    /**
     * Gets the call statistics for the conversation specified by the given conversation ID.
     *
     * @param clientId
     * @param conversationId
     * @return
     * returns com.cisco.uc.soap.v2.phone.types.CallStatistics
     * @throws GetCallStatisticsException
     */
    @WebResult(name = "callStatistics", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getCallStatistics", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.GetCallStatistics")
    @ResponseWrapper(localName = "getCallStatisticsResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.GetCallStatisticsResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/getCallStatistics")
    public CallStatistics getCallStatistics(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws GetCallStatisticsException
    ;

    /**
     * Forwards calls to the given phone number.
     *
     * @param clientId
     * @param forwardingPhoneNumber
     * @param lineId
     * @throws CallForwardToNumberException
     */
    @RequestWrapper(localName = "callForwardToNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToNumber")
    @ResponseWrapper(localName = "callForwardToNumberResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToNumberResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/callForwardToNumber")
    public void callForwardToNumber(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "forwardingPhoneNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String forwardingPhoneNumber,
        @WebParam(name = "lineId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String lineId)
        throws CallForwardToNumberException
    ;

    /**
     * Activates or deactivates the Do Not Disturb mode.
     *
     * @param clientId
     * @param doNotDisturb
     * @throws SetDoNotDisturbException
     */
    @RequestWrapper(localName = "setDoNotDisturb", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SetDoNotDisturb")
    @ResponseWrapper(localName = "setDoNotDisturbResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SetDoNotDisturbResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/setDoNotDisturb")
    public void setDoNotDisturb(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "doNotDisturb", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        boolean doNotDisturb)
        throws SetDoNotDisturbException
    ;

    /**
     * Subscribes the calling client for device events.
     *
     * @param clientId
     * @throws SubscribeException
     */
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SubscribeResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/subscribe")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws SubscribeException
    ;

    /**
     * Transfers a call to the contact specified by the given contact ID.
     *
     * @param clientId
     * @param conversationId
     * @param contactId
     * @return
     * returns java.lang.String
     * @throws AttendedTransferToContactException
     */
    @WebResult(name = "conversationIdOfTransferCall", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "attendedTransferToContact", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.AttendedTransferToContact")
    @ResponseWrapper(localName = "attendedTransferToContactResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.AttendedTransferToContactResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/attendedTransferToContact")
    public String attendedTransferToContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId,
        @WebParam(name = "contactId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String contactId)
        throws AttendedTransferToContactException
    ;

    /**
     * Transfers a call to the specified phone number.
     *
     * @param clientId
     * @param conversationId
     * @param directoryNumber
     * @return
     * returns java.lang.String
     * @throws AttendedTransferToNumberException
     */
    @WebResult(name = "conversationIdOfTransferCall", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "attendedTransferToNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumber")
    @ResponseWrapper(localName = "attendedTransferToNumberResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumberResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/attendedTransferToNumber")
    public String attendedTransferToNumber(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId,
        @WebParam(name = "directoryNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String directoryNumber)
        throws AttendedTransferToNumberException
    ;

    /**
     * Forwards calls to voicemail.
     *
     * @param clientId
     * @param lineId
     * @throws CallForwardToVoiceMailException
     */
    @RequestWrapper(localName = "callForwardToVoiceMail", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMail")
    @ResponseWrapper(localName = "callForwardToVoiceMailResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMailResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/callForwardToVoiceMail")
    public void callForwardToVoiceMail(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "lineId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String lineId)
        throws CallForwardToVoiceMailException
    ;

    /**
     * Diverts the specified conversation.
     *
     * @param clientId
     * @param conversationId
     * @throws IDivertException
     */
    @RequestWrapper(localName = "iDivert", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.IDivert")
    @ResponseWrapper(localName = "iDivertResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.IDivertResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/iDivert")
    public void iDivert(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws IDivertException
    ;

    /**
     * Transfers a call to the specified phone number, dropping out of the conversation after the transfer.
     *
     * @param clientId
     * @param conversationId
     * @param directoryNumber
     * @throws UnattendedTransferToNumberException
     */
    @RequestWrapper(localName = "unattendedTransferToNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumber")
    @ResponseWrapper(localName = "unattendedTransferToNumberResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumberResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/unattendedTransferToNumber")
    public void unattendedTransferToNumber(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId,
        @WebParam(name = "directoryNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String directoryNumber)
        throws UnattendedTransferToNumberException
    ;

    /**
     * Resumes the specified conversation.
     *
     * @param clientId
     * @param conversationId
     * @throws ResumeException
     */
    @RequestWrapper(localName = "resume", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.Resume")
    @ResponseWrapper(localName = "resumeResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.ResumeResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/resume")
    public void resume(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws ResumeException
    ;

    /**
     * Deletes the CTL file from the phone that is specified by the clientId.
     *
     * @param clientId
     * @throws DeleteCtlFileException
     */
    @RequestWrapper(localName = "deleteCtlFile", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DeleteCtlFile")
    @ResponseWrapper(localName = "deleteCtlFileResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DeleteCtlFileResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/deleteCtlFile")
    public void deleteCtlFile(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws DeleteCtlFileException
    ;

    /**
     * Cancels an attended transfer.
     *
     * @param clientId
     * @param conversationId
     * @throws CancelAttendedTransferException
     */
    @RequestWrapper(localName = "cancelAttendedTransfer", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CancelAttendedTransfer")
    @ResponseWrapper(localName = "cancelAttendedTransferResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CancelAttendedTransferResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/cancelAttendedTransfer")
    public void cancelAttendedTransfer(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws CancelAttendedTransferException
    ;

    /**
     * Transfers a call to the configured mobile phone.
     *
     * @param clientId
     * @param conversationId
     * @throws SendToMobileException
     */
    @RequestWrapper(localName = "sendToMobile", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SendToMobile")
    @ResponseWrapper(localName = "sendToMobileResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SendToMobileResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/sendToMobile")
    public void sendToMobile(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws SendToMobileException
    ;

    /**
     * Transfers a call to the contact specified by the given contact ID, dropping out of the
     * conversation after the transfer.
     *
     * @param clientId
     * @param conversationId
     * @param contactId
     * @throws UnattendedTransferToContactException
     */
    @RequestWrapper(localName = "unattendedTransferToContact", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContact")
    @ResponseWrapper(localName = "unattendedTransferToContactResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContactResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/unattendedTransferToContact")
    public void unattendedTransferToContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId,
        @WebParam(name = "contactId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String contactId)
        throws UnattendedTransferToContactException
    ;

    /**
     * Disables the mobility feature for the calling client.
     *
     * @param clientId
     * @throws DisableMobilityException
     */
    @RequestWrapper(localName = "disableMobility", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DisableMobility")
    @ResponseWrapper(localName = "disableMobilityResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DisableMobilityResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/disableMobility")
    public void disableMobility(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws DisableMobilityException
    ;

    /**
     * Forwards calls to the contact specified by the given contact ID.
     *
     * @param clientId
     * @param contactId
     * @param lineId
     * @throws CallForwardToContactException
     */
    @RequestWrapper(localName = "callForwardToContact", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToContact")
    @ResponseWrapper(localName = "callForwardToContactResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallForwardToContactResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/callForwardToContact")
    public void callForwardToContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "contactId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String contactId,
        @WebParam(name = "lineId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String lineId)
        throws CallForwardToContactException
    ;

    /**
     * Completes an attended transfer.
     *
     * @param clientId
     * @param conversationId
     * @throws CompleteAttendedTransferException
     */
    @RequestWrapper(localName = "completeAttendedTransfer", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransfer")
    @ResponseWrapper(localName = "completeAttendedTransferResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransferResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/completeAttendedTransfer")
    public void completeAttendedTransfer(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws CompleteAttendedTransferException
    ;

    /**
     * Sends a request to the phone associated with the given clientId to enroll a certificate.
     *
     * @param clientId
     * @param authString
     * @throws EnrollCertificateException
     */
    @RequestWrapper(localName = "enrollCertificate", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.EnrollCertificate")
    @ResponseWrapper(localName = "enrollCertificateResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.EnrollCertificateResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/enrollCertificate")
    public void enrollCertificate(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "authString", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String authString)
        throws EnrollCertificateException
    ;

    /**
     * Gets the voicemail pilot number for the device associated with the given clientId.
     *
     * @param clientId
     * @return
     * returns java.lang.String
     * @throws GetVoicemailPilotNumberException
     */
    @WebResult(name = "voicemailPilotNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getVoicemailPilotNumber", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumber")
    @ResponseWrapper(localName = "getVoicemailPilotNumberResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumberResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/getVoicemailPilotNumber")
    public String getVoicemailPilotNumber(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws GetVoicemailPilotNumberException
    ;

    /**
     * Sends the specified DTMF character in the given conversation.
     *
     * @param clientId
     * @param conversationId
     * @param dtmfCharacter
     * @throws SendDtmfToneException
     */
    @RequestWrapper(localName = "sendDtmfTone", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SendDtmfTone")
    @ResponseWrapper(localName = "sendDtmfToneResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.SendDtmfToneResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/sendDtmfTone")
    public void sendDtmfTone(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId,
        @WebParam(name = "dtmfCharacter", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        DtmfCharacter dtmfCharacter)
        throws SendDtmfToneException
    ;

    /**
     * Unsubscribes the calling client from device events.
     *
     * @param clientId
     * @throws UnsubscribeException
     */
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.UnsubscribeResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/unsubscribe")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws UnsubscribeException
    ;

    /**
     * Disables the call forward service.
     *
     * @param clientId
     * @param lineId
     * @throws DisableCallForwardException
     */
    @RequestWrapper(localName = "disableCallForward", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DisableCallForward")
    @ResponseWrapper(localName = "disableCallForwardResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.DisableCallForwardResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/disableCallForward")
    public void disableCallForward(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "lineId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String lineId)
        throws DisableCallForwardException
    ;

    /**
     * Parks the given conversationId call.
     *
     * @param clientId
     * @param conversationId
     * @throws CallParkException
     */
    @RequestWrapper(localName = "callPark", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallPark")
    @ResponseWrapper(localName = "callParkResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.CallParkResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/callPark")
    public void callPark(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws CallParkException
    ;

    /**
     * Puts the specified conversation on hold.
     *
     * @param clientId
     * @param conversationId
     * @throws HoldException
     */
    @RequestWrapper(localName = "hold", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.Hold")
    @ResponseWrapper(localName = "holdResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.HoldResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/hold")
    public void hold(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "conversationId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String conversationId)
        throws HoldException
    ;

    /**
     * Enables the mobility feature for the calling client.
     *
     * @param clientId
     * @throws EnableMobilityException
     */
    @RequestWrapper(localName = "enableMobility", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.EnableMobility")
    @ResponseWrapper(localName = "enableMobilityResponse", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.phone.service.EnableMobilityResponse")
    @WebMethod(action = "http://service.phone.v2.soap.uc.cisco.com/enableMobility")
    public void enableMobility(
        @WebParam(name = "clientId", targetNamespace = "http://service.phone.v2.soap.uc.cisco.com")
        String clientId)
        throws EnableMobilityException
    ;

}
