package com.cisco.uc.soap.v2.phone.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content class in this package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.cisco.uc.soap.v2.phone.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SetDoNotDisturb }
     * 
     */
    public SetDoNotDisturb createSetDoNotDisturb() {
        // Because this class carries @XmlRegistry, a JAXB context built from this package learns
        // its bound classes from the return types of these methods. If a class's method is removed
        // here, that class may drop out of the context, and marshalling or unmarshalling it would
        // then fail unless it is reached some other way.
        return new SetDoNotDisturb();
    }

    /**
     * Create an instance of {@link UnattendedTransferToNumber }
     * 
     */
    public UnattendedTransferToNumber createUnattendedTransferToNumber() {
        return new UnattendedTransferToNumber();
    }

    /**
     * Create an instance of {@link ResumeResponse }
     * 
     */
    public ResumeResponse createResumeResponse() {
        // Operations come in pairs: a request type and its matching Response type, as with Resume
        // and ResumeResponse. When an operation is added, both halves need a method here, or the
        // reply to the call may not be bound.
        return new ResumeResponse();
    }

    /**
     * Create an instance of {@link IDivertResponse }
     * 
     */
    public IDivertResponse createIDivertResponse() {
        // The type name is used exactly as it stands. The method name is the type name with a
        // create prefix, and the return type must stay that exact class, because registration goes
        // by return type.
        return new IDivertResponse();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link DeleteCtlFileResponse }
     * 
     */
    public DeleteCtlFileResponse createDeleteCtlFileResponse() {
        return new DeleteCtlFileResponse();
    }

    /**
     * Create an instance of {@link DisableMobility }
     * 
     */
    public DisableMobility createDisableMobility() {
        return new DisableMobility();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link DisableCallForwardResponse }
     * 
     */
    public DisableCallForwardResponse createDisableCallForwardResponse() {
        return new DisableCallForwardResponse();
    }

    /**
     * Create an instance of {@link EnableMobility }
     * 
     */
    public EnableMobility createEnableMobility() {
        // The methods are found by reflection rather than by position, so their order in this file
        // has no effect and new methods can go anywhere.
        return new EnableMobility();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link SendToMobile }
     * 
     */
    public SendToMobile createSendToMobile() {
        return new SendToMobile();
    }

    /**
     * Create an instance of {@link CallPark }
     * 
     */
    public CallPark createCallPark() {
        return new CallPark();
    }

    /**
     * Create an instance of {@link DisableCallForward }
     * 
     */
    public DisableCallForward createDisableCallForward() {
        return new DisableCallForward();
    }

    /**
     * Create an instance of {@link DisableMobilityResponse }
     * 
     */
    public DisableMobilityResponse createDisableMobilityResponse() {
        return new DisableMobilityResponse();
    }

    /**
     * Create an instance of {@link SetDoNotDisturbResponse }
     * 
     */
    public SetDoNotDisturbResponse createSetDoNotDisturbResponse() {
        return new SetDoNotDisturbResponse();
    }

    /**
     * Create an instance of {@link GetCallStatisticsResponse }
     * 
     */
    public GetCallStatisticsResponse createGetCallStatisticsResponse() {
        return new GetCallStatisticsResponse();
    }

    /**
     * Create an instance of {@link SendToMobileResponse }
     * 
     */
    public SendToMobileResponse createSendToMobileResponse() {
        return new SendToMobileResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link Initialize }
     * 
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * Create an instance of {@link GetVoicemailPilotNumberResponse }
     * 
     */
    public GetVoicemailPilotNumberResponse createGetVoicemailPilotNumberResponse() {
        return new GetVoicemailPilotNumberResponse();
    }

    /**
     * Create an instance of {@link CancelAttendedTransferResponse }
     * 
     */
    public CancelAttendedTransferResponse createCancelAttendedTransferResponse() {
        return new CancelAttendedTransferResponse();
    }

    /**
     * Create an instance of {@link SendDtmfToneResponse }
     * 
     */
    public SendDtmfToneResponse createSendDtmfToneResponse() {
        return new SendDtmfToneResponse();
    }

    /**
     * Create an instance of {@link CallForwardToContact }
     * 
     */
    public CallForwardToContact createCallForwardToContact() {
        return new CallForwardToContact();
    }

    /**
     * Create an instance of {@link Hold }
     * 
     */
    public Hold createHold() {
        return new Hold();
    }

    /**
     * Create an instance of {@link GetVoicemailPilotNumber }
     * 
     */
    public GetVoicemailPilotNumber createGetVoicemailPilotNumber() {
        return new GetVoicemailPilotNumber();
    }

    /**
     * Create an instance of {@link SendDtmfTone }
     * 
     */
    public SendDtmfTone createSendDtmfTone() {
        return new SendDtmfTone();
    }

    /**
     * Create an instance of {@link CallForwardToNumber }
     * 
     */
    public CallForwardToNumber createCallForwardToNumber() {
        return new CallForwardToNumber();
    }

    /**
     * Create an instance of {@link CallForwardToVoiceMailResponse }
     * 
     */
    public CallForwardToVoiceMailResponse createCallForwardToVoiceMailResponse() {
        return new CallForwardToVoiceMailResponse();
    }

    /**
     * Create an instance of {@link AttendedTransferToContactResponse }
     * 
     */
    public AttendedTransferToContactResponse createAttendedTransferToContactResponse() {
        return new AttendedTransferToContactResponse();
    }

    /**
     * Create an instance of {@link UnattendedTransferToContactResponse }
     * 
     */
    public UnattendedTransferToContactResponse createUnattendedTransferToContactResponse() {
        return new UnattendedTransferToContactResponse();
    }

    /**
     * Create an instance of {@link CompleteAttendedTransferResponse }
     * 
     */
    public CompleteAttendedTransferResponse createCompleteAttendedTransferResponse() {
        return new CompleteAttendedTransferResponse();
    }

    /**
     * Create an instance of {@link AttendedTransferToNumberResponse }
     * 
     */
    public AttendedTransferToNumberResponse createAttendedTransferToNumberResponse() {
        return new AttendedTransferToNumberResponse();
    }

    /**
     * Create an instance of {@link DeleteCtlFile }
     * 
     */
    public DeleteCtlFile createDeleteCtlFile() {
        return new DeleteCtlFile();
    }

    /**
     * Create an instance of {@link IDivert }
     * 
     */
    public IDivert createIDivert() {
        return new IDivert();
    }

    /**
     * Create an instance of {@link CancelAttendedTransfer }
     * 
     */
    public CancelAttendedTransfer createCancelAttendedTransfer() {
        return new CancelAttendedTransfer();
    }

    /**
     * Create an instance of {@link Resume }
     * 
     */
    public Resume createResume() {
        return new Resume();
    }

    /**
     * Create an instance of {@link GetCallStatistics }
     * 
     */
    public GetCallStatistics createGetCallStatistics() {
        return new GetCallStatistics();
    }

    /**
     * Create an instance of {@link EnrollCertificateResponse }
     * 
     */
    public EnrollCertificateResponse createEnrollCertificateResponse() {
        return new EnrollCertificateResponse();
    }

    /**
     * Create an instance of {@link AttendedTransferToContact }
     * 
     */
    public AttendedTransferToContact createAttendedTransferToContact() {
        return new AttendedTransferToContact();
    }

    /**
     * Create an instance of {@link CallForwardToNumberResponse }
     * 
     */
    public CallForwardToNumberResponse createCallForwardToNumberResponse() {
        return new CallForwardToNumberResponse();
    }

    /**
     * Create an instance of {@link CallForwardToVoiceMail }
     * 
     */
    public CallForwardToVoiceMail createCallForwardToVoiceMail() {
        return new CallForwardToVoiceMail();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     * 
     */
    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link UnattendedTransferToNumberResponse }
     * 
     */
    public UnattendedTransferToNumberResponse createUnattendedTransferToNumberResponse() {
        return new UnattendedTransferToNumberResponse();
    }

    /**
     * Create an instance of {@link EnableMobilityResponse }
     * 
     */
    public EnableMobilityResponse createEnableMobilityResponse() {
        return new EnableMobilityResponse();
    }

    /**
     * Create an instance of {@link HoldResponse }
     * 
     */
    public HoldResponse createHoldResponse() {
        return new HoldResponse();
    }

    /**
     * Create an instance of {@link AttendedTransferToNumber }
     * 
     */
    public AttendedTransferToNumber createAttendedTransferToNumber() {
        return new AttendedTransferToNumber();
    }

    /**
     * Create an instance of {@link CallParkResponse }
     * 
     */
    public CallParkResponse createCallParkResponse() {
        return new CallParkResponse();
    }

    /**
     * Create an instance of {@link EnrollCertificate }
     * 
     */
    public EnrollCertificate createEnrollCertificate() {
        // Like every method here, this takes no arguments and sets no fields. The new object holds
        // only its own field defaults until the caller fills it before sending.
        return new EnrollCertificate();
    }

    /**
     * Create an instance of {@link UnattendedTransferToContact }
     * 
     */
    public UnattendedTransferToContact createUnattendedTransferToContact() {
        return new UnattendedTransferToContact();
    }

    /**
     * Create an instance of {@link CompleteAttendedTransfer }
     * 
     */
    public CompleteAttendedTransfer createCompleteAttendedTransfer() {
        return new CompleteAttendedTransfer();
    }

    /**
     * Create an instance of {@link CallForwardToContactResponse }
     * 
     */
    public CallForwardToContactResponse createCallForwardToContactResponse() {
        return new CallForwardToContactResponse();
    }

}
