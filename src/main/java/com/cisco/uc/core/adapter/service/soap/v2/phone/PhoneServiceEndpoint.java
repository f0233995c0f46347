/*
 * Exposes the phone operations as SOAP handlers for Spring WS. Each incoming payload goes to the
 * handler whose @PayloadRoot matches its root element name and namespace. That handler pulls out
 * the fields it needs, makes one call on the injected PhoneService and returns a response object.
 * Call operations pass the clientId and a conversationId, forwarding operations pass a lineId, and
 * the rest pass the clientId alone or with a single value. Only getCallStatistics, the two
 * attended transfers and getVoicemailPilotNumber carry a value back; the rest reply empty, and a
 * service exception leaves the handler before any response is built.
 */
package com.cisco.uc.core.adapter.service.soap.v2.phone;

import com.cisco.uc.soap.v2.phone.service.AttendedTransferToContact;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToContactException;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToContactResponse;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumber;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumberException;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumberResponse;
import com.cisco.uc.soap.v2.phone.service.CallForwardToContact;
import com.cisco.uc.soap.v2.phone.service.CallForwardToContactException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToContactResponse;
import com.cisco.uc.soap.v2.phone.service.CallForwardToNumber;
import com.cisco.uc.soap.v2.phone.service.CallForwardToNumberException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToNumberResponse;
import com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMail;
import com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMailException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMailResponse;
import com.cisco.uc.soap.v2.phone.service.CallPark;
import com.cisco.uc.soap.v2.phone.service.CallParkException;
import com.cisco.uc.soap.v2.phone.service.CallParkResponse;
import com.cisco.uc.soap.v2.phone.service.CancelAttendedTransfer;
import com.cisco.uc.soap.v2.phone.service.CancelAttendedTransferException;
import com.cisco.uc.soap.v2.phone.service.CancelAttendedTransferResponse;
import com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransfer;
import com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransferException;
import com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransferResponse;
import com.cisco.uc.soap.v2.phone.service.DeleteCtlFile;
import com.cisco.uc.soap.v2.phone.service.DeleteCtlFileException;
import com.cisco.uc.soap.v2.phone.service.DeleteCtlFileResponse;
import com.cisco.uc.soap.v2.phone.service.DisableCallForward;
import com.cisco.uc.soap.v2.phone.service.DisableCallForwardException;
import com.cisco.uc.soap.v2.phone.service.DisableCallForwardResponse;
import com.cisco.uc.soap.v2.phone.service.DisableMobility;
import com.cisco.uc.soap.v2.phone.service.DisableMobilityException;
import com.cisco.uc.soap.v2.phone.service.DisableMobilityResponse;
import com.cisco.uc.soap.v2.phone.service.EnableMobility;
import com.cisco.uc.soap.v2.phone.service.EnableMobilityException;
import com.cisco.uc.soap.v2.phone.service.EnableMobilityResponse;
import com.cisco.uc.soap.v2.phone.service.EnrollCertificate;
import com.cisco.uc.soap.v2.phone.service.EnrollCertificateException;
import com.cisco.uc.soap.v2.phone.service.EnrollCertificateResponse;
import com.cisco.uc.soap.v2.phone.service.GetCallStatistics;
import com.cisco.uc.soap.v2.phone.service.GetCallStatisticsException;
import com.cisco.uc.soap.v2.phone.service.GetCallStatisticsResponse;
import com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumber;
import com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumberException;
import com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumberResponse;
import com.cisco.uc.soap.v2.phone.service.Hold;
import com.cisco.uc.soap.v2.phone.service.HoldException;
import com.cisco.uc.soap.v2.phone.service.HoldResponse;
import com.cisco.uc.soap.v2.phone.service.IDivert;
import com.cisco.uc.soap.v2.phone.service.IDivertException;
import com.cisco.uc.soap.v2.phone.service.IDivertResponse;
import com.cisco.uc.soap.v2.phone.service.Initialize;
import com.cisco.uc.soap.v2.phone.service.InitializeException;
import com.cisco.uc.soap.v2.phone.service.InitializeResponse;
import com.cisco.uc.soap.v2.phone.service.PhoneService;
import com.cisco.uc.soap.v2.phone.service.Resume;
import com.cisco.uc.soap.v2.phone.service.ResumeException;
import com.cisco.uc.soap.v2.phone.service.ResumeResponse;
import com.cisco.uc.soap.v2.phone.service.SendDtmfTone;
import com.cisco.uc.soap.v2.phone.service.SendDtmfToneException;
import com.cisco.uc.soap.v2.phone.service.SendDtmfToneResponse;
import com.cisco.uc.soap.v2.phone.service.SendToMobile;
import com.cisco.uc.soap.v2.phone.service.SendToMobileException;
import com.cisco.uc.soap.v2.phone.service.SendToMobileResponse;
import com.cisco.uc.soap.v2.phone.service.SetDoNotDisturb;
import com.cisco.uc.soap.v2.phone.service.SetDoNotDisturbException;
import com.cisco.uc.soap.v2.phone.service.SetDoNotDisturbResponse;
import com.cisco.uc.soap.v2.phone.service.Subscribe;
import com.cisco.uc.soap.v2.phone.service.SubscribeException;
import com.cisco.uc.soap.v2.phone.service.SubscribeResponse;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContact;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContactException;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContactResponse;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumber;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumberException;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumberResponse;
import com.cisco.uc.soap.v2.phone.service.Unsubscribe;
import com.cisco.uc.soap.v2.phone.service.UnsubscribeException;
import com.cisco.uc.soap.v2.phone.service.UnsubscribeResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * SOAP endpoint that forwards PhoneService requests to the PhoneService implementation.
 */
@Endpoint
public class PhoneServiceEndpoint {

    /**
     * Must be set before the first request, because every handler uses it without a check.
     */
    private PhoneService phoneService;

    /**
     * The only state the handlers use; each call goes directly to the object passed here last,
     * with nothing in between.
     */
    public void setPhoneService(PhoneService phoneService) {
        this.phoneService = phoneService;
    }

    /**
     * initialize, subscribe and unsubscribe are separate handlers that take only the client id;
     * this class enforces no order among them or with the call operations, so any sequencing rule
     * is the service's to keep.
     */
    @PayloadRoot(localPart = "initialize", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request) throws InitializeException {
        phoneService.initialize(request.getClientId());
        return new InitializeResponse();
    }

    @PayloadRoot(localPart = "getCallStatistics", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public GetCallStatisticsResponse getCallStatistics(GetCallStatistics request) throws GetCallStatisticsException {
        GetCallStatisticsResponse response = new GetCallStatisticsResponse();
        // The statistics object is set into the response exactly as the service returned it for
        // that conversation; nothing here fills in or checks its fields.
        response.setCallStatistics(phoneService.getCallStatistics(request.getClientId(), request.getConversationId()));
        return response;
    }

    @PayloadRoot(localPart = "callForwardToNumber", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CallForwardToNumberResponse callForwardToNumber(CallForwardToNumber request) throws CallForwardToNumberException {
        // Forwards the line named by lineId to the number; disableCallForward further down takes
        // the same lineId, so the caller needs that id again to undo it.
        phoneService.callForwardToNumber(request.getClientId(), request.getForwardingPhoneNumber(), request.getLineId());
        return new CallForwardToNumberResponse();
    }

    @PayloadRoot(localPart = "setDoNotDisturb", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public SetDoNotDisturbResponse setDoNotDisturb(SetDoNotDisturb request) throws SetDoNotDisturbException {
        // Only a flag and the client id are passed, with no line or conversation id, so this
        // handler cannot set the flag per line.
        phoneService.setDoNotDisturb(request.getClientId(), request.isDoNotDisturb());
        return new SetDoNotDisturbResponse();
    }

    @PayloadRoot(localPart = "subscribe", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
        // Repeated subscribes are not filtered here; each one reaches the service.
        phoneService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }

    @PayloadRoot(localPart = "attendedTransferToContact", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public AttendedTransferToContactResponse attendedTransferToContact(AttendedTransferToContact request) throws AttendedTransferToContactException {
        AttendedTransferToContactResponse response = new AttendedTransferToContactResponse();
        // The reply carries the conversation id of the new transfer call, so the caller can refer
        // to that call in later requests.
        response.setConversationIdOfTransferCall(phoneService.attendedTransferToContact(request.getClientId(), request.getConversationId(), request.getContactId()));
        return response;
    }

    @PayloadRoot(localPart = "attendedTransferToNumber", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public AttendedTransferToNumberResponse attendedTransferToNumber(AttendedTransferToNumber request) throws AttendedTransferToNumberException {
        AttendedTransferToNumberResponse response = new AttendedTransferToNumberResponse();
        // Same flow as attendedTransferToContact, except that the target is a directory number
        // string instead of a contact id; both return the new call's conversation id.
        response.setConversationIdOfTransferCall(phoneService.attendedTransferToNumber(request.getClientId(), request.getConversationId(), request.getDirectoryNumber()));
        return response;
    }

    @PayloadRoot(localPart = "callForwardToVoiceMail", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CallForwardToVoiceMailResponse callForwardToVoiceMail(CallForwardToVoiceMail request) throws CallForwardToVoiceMailException {
        // Only the line is given, with no destination, so where voice mail lives is left entirely
        // to the service.
        phoneService.callForwardToVoiceMail(request.getClientId(), request.getLineId());
        return new CallForwardToVoiceMailResponse();
    }

    @PayloadRoot(localPart = "iDivert", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public IDivertResponse iDivert(IDivert request) throws IDivertException {
        // Acts on the one conversation named; the empty reply means the caller learns of failure
        // only through an exception.
        phoneService.iDivert(request.getClientId(), request.getConversationId());
        return new IDivertResponse();
    }

    @PayloadRoot(localPart = "unattendedTransferToNumber", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public UnattendedTransferToNumberResponse unattendedTransferToNumber(UnattendedTransferToNumber request) throws UnattendedTransferToNumberException {
        // Unlike the attended variants, nothing comes back; the caller gets an empty response and
        // no id for a second call.
        phoneService.unattendedTransferToNumber(request.getClientId(), request.getConversationId(), request.getDirectoryNumber());
        return new UnattendedTransferToNumberResponse();
    }

    @PayloadRoot(localPart = "resume", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public ResumeResponse resume(Resume request) throws ResumeException {
        // Counterpart of hold further down, taking the same client and conversation ids.
        phoneService.resume(request.getClientId(), request.getConversationId());
        return new ResumeResponse();
    }

    @PayloadRoot(localPart = "deleteCtlFile", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public DeleteCtlFileResponse deleteCtlFile(DeleteCtlFile request) throws DeleteCtlFileException {
        // No file name is passed, only the client id, so which file is removed is decided by the
        // service.
        phoneService.deleteCtlFile(request.getClientId());
        return new DeleteCtlFileResponse();
    }

    @PayloadRoot(localPart = "cancelAttendedTransfer", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CancelAttendedTransferResponse cancelAttendedTransfer(CancelAttendedTransfer request) throws CancelAttendedTransferException {
        // The conversation id is forwarded unchanged, so which call of the transfer it must name
        // is the service's rule, not this handler's.
        phoneService.cancelAttendedTransfer(request.getClientId(), request.getConversationId());
        return new CancelAttendedTransferResponse();
    }

    @PayloadRoot(localPart = "sendToMobile", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public SendToMobileResponse sendToMobile(SendToMobile request) throws SendToMobileException {
        // Takes the same two ids as hold and resume and returns an empty reply.
        phoneService.sendToMobile(request.getClientId(), request.getConversationId());
        return new SendToMobileResponse();
    }

    @PayloadRoot(localPart = "unattendedTransferToContact", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public UnattendedTransferToContactResponse unattendedTransferToContact(UnattendedTransferToContact request) throws UnattendedTransferToContactException {
        // The contact-id counterpart of unattendedTransferToNumber, again with no id returned.
        phoneService.unattendedTransferToContact(request.getClientId(), request.getConversationId(), request.getContactId());
        return new UnattendedTransferToContactResponse();
    }

    @PayloadRoot(localPart = "disableMobility", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public DisableMobilityResponse disableMobility(DisableMobility request) throws DisableMobilityException {
        // enableMobility at the end of the class is its counterpart; both take only the client id
        // and return no result.
        phoneService.disableMobility(request.getClientId());
        return new DisableMobilityResponse();
    }

    @PayloadRoot(localPart = "callForwardToContact", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CallForwardToContactResponse callForwardToContact(CallForwardToContact request) throws CallForwardToContactException {
        // The third forward target besides a number and voice mail; all three forwarding handlers
        // pass lineId as the last argument.
        phoneService.callForwardToContact(request.getClientId(), request.getContactId(), request.getLineId());
        return new CallForwardToContactResponse();
    }

    @PayloadRoot(localPart = "completeAttendedTransfer", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CompleteAttendedTransferResponse completeAttendedTransfer(CompleteAttendedTransfer request) throws CompleteAttendedTransferException {
        // Takes only a conversation id; the id that attendedTransferToContact or
        // attendedTransferToNumber returned is available to the caller for this, but nothing here
        // checks which id is sent.
        phoneService.completeAttendedTransfer(request.getClientId(), request.getConversationId());
        return new CompleteAttendedTransferResponse();
    }

    @PayloadRoot(localPart = "enrollCertificate", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public EnrollCertificateResponse enrollCertificate(EnrollCertificate request) throws EnrollCertificateException {
        // The auth string from the request goes straight to the service; this handler neither logs
        // nor keeps it.
        phoneService.enrollCertificate(request.getClientId(), request.getAuthString());
        return new EnrollCertificateResponse();
    }

    @PayloadRoot(localPart = "getVoicemailPilotNumber", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public GetVoicemailPilotNumberResponse getVoicemailPilotNumber(GetVoicemailPilotNumber request) throws GetVoicemailPilotNumberException {
        GetVoicemailPilotNumberResponse response = new GetVoicemailPilotNumberResponse();
        // The number string is copied from the service into the response as returned, with no
        // formatting or check here.
        response.setVoicemailPilotNumber(phoneService.getVoicemailPilotNumber(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "sendDtmfTone", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public SendDtmfToneResponse sendDtmfTone(SendDtmfTone request) throws SendDtmfToneException {
        // The tone character reaches the service as given; nothing here limits it to the DTMF set
        // of digits, star, pound and A to D.
        phoneService.sendDtmfTone(request.getClientId(), request.getConversationId(), request.getDtmfCharacter());
        return new SendDtmfToneResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
        // Counterpart of subscribe, taking the same single client id.
        phoneService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "disableCallForward", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public DisableCallForwardResponse disableCallForward(DisableCallForward request) throws DisableCallForwardException {
        // Clears forwarding only for the line named by lineId, the same id the callForwardTo
        // handlers take.
        phoneService.disableCallForward(request.getClientId(), request.getLineId());
        return new DisableCallForwardResponse();
    }

    @PayloadRoot(localPart = "callPark", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public CallParkResponse callPark(CallPark request) throws CallParkException {
        // The response carries no park number; only success or an exception comes back.
        phoneService.callPark(request.getClientId(), request.getConversationId());
        return new CallParkResponse();
    }

    @PayloadRoot(localPart = "hold", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public HoldResponse hold(Hold request) throws HoldException {
        // Takes the conversation to hold; resume with the same ids reverses it.
        phoneService.hold(request.getClientId(), request.getConversationId());
        return new HoldResponse();
    }

    @PayloadRoot(localPart = "enableMobility", namespace = "http://service.phone.v2.soap.uc.cisco.com")
    public EnableMobilityResponse enableMobility(EnableMobility request) throws EnableMobilityException {
        phoneService.enableMobility(request.getClientId());
        return new EnableMobilityResponse();
    }
}
