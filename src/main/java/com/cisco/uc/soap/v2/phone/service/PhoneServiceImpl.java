/*
 * Server-side implementation of the PhoneService SOAP endpoint, bound to the service name, port
 * name and WSDL given in its annotation. Each operation receives its arguments from the JAX-WS
 * runtime and writes one INFO record naming the operation through the shared static logger. It
 * then prints the arguments to standard output in parameter order. No instance state is kept, so
 * no operation depends on an earlier call such as initialize or subscribe. The value-returning
 * operations give back null (getCallStatistics) or an empty string (both attended transfers and
 * getVoicemailPilotNumber), and no body throws any of its declared checked faults.
 */
package com.cisco.uc.soap.v2.phone.service;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take the web method signatures and bindings from the
 * PhoneService interface rather than from this class, and wsdlLocation makes it serve the
 * classpath WSDL instead of generating one, so a signature change must be made in the interface
 * and WSDL as well.
 */
@WebService(
                      serviceName = "PhoneService",
                      portName = "PhoneServiceSOAP",
                      targetNamespace = "http://service.phone.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:PhoneService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.phone.service.PhoneService")
                      
public class PhoneServiceImpl implements PhoneService {

    /**
     * All operations share this one logger. Each call logs only a fixed message, so argument
     * values reach the log handlers only through the System.out lines, not through
     * java.util.logging.
     */
    private static final Logger LOG = Logger.getLogger(PhoneServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#initialize(java.lang.String  clientId )*
     */
    @Override
    public void initialize(String clientId) throws InitializeException    { 
        // The record holds just the operation name, which is the only per-call trace that goes
        // through the logging configuration.
        LOG.info("Executing operation initialize");
    // println prints the text null for a null clientId rather than throwing. Nothing is registered
    // here, so the other operations do not need initialize to have run first.
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#getCallStatistics(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public com.cisco.uc.soap.v2.phone.types.CallStatistics getCallStatistics(java.lang.String clientId,java.lang.String conversationId) throws GetCallStatisticsException    { 
        // The two identifiers are only echoed and play no part in the result.
        LOG.info("Executing operation getCallStatistics");
    System.out.println(clientId);
    System.out.println(conversationId);
            // _return is never assigned anything but null, so every call yields null whatever
            // clientId and conversationId are.
            com.cisco.uc.soap.v2.phone.types.CallStatistics _return = null;
            return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#callForwardToNumber(java.lang.String  clientId ,)java.lang.String  forwardingPhoneNumber ,)java.lang.String  lineId )*
     */
    @Override
    public void callForwardToNumber(java.lang.String clientId,java.lang.String forwardingPhoneNumber,java.lang.String lineId) throws CallForwardToNumberException    { 
        LOG.info("Executing operation callForwardToNumber");
    // The three strings are printed one per line in declaration order. A null
    // forwardingPhoneNumber or lineId prints as the text null, so output for a missing value looks
    // the same as for the literal string.
    System.out.println(clientId);
    System.out.println(forwardingPhoneNumber);
    System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#setDoNotDisturb(java.lang.String  clientId ,)boolean doNotDisturb )*
     */
    @Override
    public void setDoNotDisturb(java.lang.String clientId,boolean doNotDisturb) throws SetDoNotDisturbException    { 
        LOG.info("Executing operation setDoNotDisturb");
    System.out.println(clientId);
    // doNotDisturb is a primitive, so it prints as true or false and, unlike the String
    // parameters, can never be null.
    System.out.println(doNotDisturb);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#subscribe(java.lang.String  clientId )*
     */
    @Override
    public void subscribe(java.lang.String clientId) throws SubscribeException    { 
        LOG.info("Executing operation subscribe");
    // No subscription is recorded. A later unsubscribe with the same clientId finds no state and
    // likewise only prints it.
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#attendedTransferToContact(java.lang.String  clientId ,)java.lang.String  conversationId ,)java.lang.String  contactId )*
     */
    @Override
    public String attendedTransferToContact(java.lang.String clientId,java.lang.String conversationId,java.lang.String contactId) throws AttendedTransferToContactException    { 
        LOG.info("Executing operation attendedTransferToContact");
    System.out.println(clientId);
    System.out.println(conversationId);
    System.out.println(contactId);
            // The same empty string comes back for any contactId. Callers get an empty result
            // rather than null, unlike getCallStatistics.
            java.lang.String _return = "";
            return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#attendedTransferToNumber(java.lang.String  clientId ,)java.lang.String  conversationId ,)java.lang.String  directoryNumber )*
     */
    @Override
    public String attendedTransferToNumber(java.lang.String clientId,java.lang.String conversationId,java.lang.String directoryNumber) throws AttendedTransferToNumberException    { 
        LOG.info("Executing operation attendedTransferToNumber");
    System.out.println(clientId);
    System.out.println(conversationId);
    System.out.println(directoryNumber);
            // Like attendedTransferToContact, the result is always the empty string, whatever
            // directoryNumber is passed.
            java.lang.String _return = "";
            return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#callForwardToVoiceMail(java.lang.String  clientId ,)java.lang.String  lineId )*
     */
    @Override
    public void callForwardToVoiceMail(java.lang.String clientId,java.lang.String lineId) throws CallForwardToVoiceMailException    { 
        LOG.info("Executing operation callForwardToVoiceMail");
    System.out.println(clientId);
    // Only the two identifiers are printed. No forwarding target is stored, so disableCallForward
    // later has nothing to undo.
    System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#iDivert(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void iDivert(java.lang.String clientId,java.lang.String conversationId) throws IDivertException    { 
        LOG.info("Executing operation iDivert");
    System.out.println(clientId);
    // iDivert keeps the name as declared by the interface and only echoes its two identifiers.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#unattendedTransferToNumber(java.lang.String  clientId ,)java.lang.String  conversationId ,)java.lang.String  directoryNumber )*
     */
    @Override
    public void unattendedTransferToNumber(java.lang.String clientId,java.lang.String conversationId,java.lang.String directoryNumber) throws UnattendedTransferToNumberException    { 
        LOG.info("Executing operation unattendedTransferToNumber");
    System.out.println(clientId);
    System.out.println(conversationId);
    // Unlike attendedTransferToNumber, this operation returns nothing. Its three arguments are
    // printed in the same order as they are passed.
    System.out.println(directoryNumber);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#resume(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void resume(java.lang.String clientId,java.lang.String conversationId) throws ResumeException    { 
        LOG.info("Executing operation resume");
    System.out.println(clientId);
    // resume does not check that hold was called for this conversationId before; both operations
    // only print their identifiers.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#deleteCtlFile(java.lang.String  clientId )*
     */
    @Override
    public void deleteCtlFile(java.lang.String clientId) throws DeleteCtlFileException    { 
        LOG.info("Executing operation deleteCtlFile");
    // Only clientId is printed; the body touches no file.
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#cancelAttendedTransfer(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void cancelAttendedTransfer(java.lang.String clientId,java.lang.String conversationId) throws CancelAttendedTransferException    { 
        LOG.info("Executing operation cancelAttendedTransfer");
    // No check is made that an attended transfer was started for this conversationId, so cancel
    // and complete behave alike: each prints the two identifiers.
    System.out.println(clientId);
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#sendToMobile(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void sendToMobile(java.lang.String clientId,java.lang.String conversationId) throws SendToMobileException    { 
        LOG.info("Executing operation sendToMobile");
    System.out.println(clientId);
    // conversationId is printed after clientId, matching the element order of the SendToMobile
    // request wrapper.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#unattendedTransferToContact(java.lang.String  clientId ,)java.lang.String  conversationId ,)java.lang.String  contactId )*
     */
    @Override
    public void unattendedTransferToContact(java.lang.String clientId,java.lang.String conversationId,java.lang.String contactId) throws UnattendedTransferToContactException    { 
        LOG.info("Executing operation unattendedTransferToContact");
    System.out.println(clientId);
    System.out.println(conversationId);
    // The printed order is clientId, conversationId, contactId, which is also the propOrder of the
    // UnattendedTransferToContact wrapper.
    System.out.println(contactId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#disableMobility(java.lang.String  clientId )*
     */
    @Override
    public void disableMobility(java.lang.String clientId) throws DisableMobilityException    { 
        LOG.info("Executing operation disableMobility");
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#callForwardToContact(java.lang.String  clientId ,)java.lang.String  contactId ,)java.lang.String  lineId )*
     */
    @Override
    public void callForwardToContact(java.lang.String clientId,java.lang.String contactId,java.lang.String lineId) throws CallForwardToContactException    { 
        LOG.info("Executing operation callForwardToContact");
    System.out.println(clientId);
    System.out.println(contactId);
    // Here contactId comes before lineId, the reverse of the position lineId takes in
    // callForwardToNumber's argument list relative to its target. Printed lines follow this
    // declared order.
    System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#completeAttendedTransfer(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void completeAttendedTransfer(java.lang.String clientId,java.lang.String conversationId) throws CompleteAttendedTransferException    { 
        LOG.info("Executing operation completeAttendedTransfer");
    System.out.println(clientId);
    // Completing keeps no transfer state, so calling it twice or without a prior attended transfer
    // gives the same output.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#enrollCertificate(java.lang.String  clientId ,)java.lang.String  authString )*
     */
    @Override
    public void enrollCertificate(java.lang.String clientId,java.lang.String authString) throws EnrollCertificateException    { 
        LOG.info("Executing operation enrollCertificate");
    // authString is accepted but neither printed nor logged. This is the only operation that does
    // not echo every argument to standard output.
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#getVoicemailPilotNumber(java.lang.String  clientId )*
     */
    @Override
    public String getVoicemailPilotNumber(java.lang.String clientId) throws GetVoicemailPilotNumberException    { 
        LOG.info("Executing operation getVoicemailPilotNumber");
    System.out.println(clientId);
            java.lang.String _return = "";
            // The empty string is returned for any clientId; no pilot number is looked up.
            return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#sendDtmfTone(java.lang.String  clientId ,)java.lang.String  conversationId ,)com.cisco.uc.soap.v2.phone.types.DtmfCharacter dtmfCharacter )*
     */
    @Override
    public void sendDtmfTone(java.lang.String clientId,java.lang.String conversationId,com.cisco.uc.soap.v2.phone.types.DtmfCharacter dtmfCharacter) throws SendDtmfToneException    { 
        LOG.info("Executing operation sendDtmfTone");
    System.out.println(clientId);
    System.out.println(conversationId);
    // println(Object) prints dtmfCharacter through String.valueOf, so it shows its toString text,
    // or null when the element is absent.
    System.out.println(dtmfCharacter);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#unsubscribe(java.lang.String  clientId )*
     */
    @Override
    public void unsubscribe(java.lang.String clientId) throws UnsubscribeException    { 
        LOG.info("Executing operation unsubscribe");
    // No subscription state exists to remove, so unsubscribing without an earlier subscribe gives
    // the same output.
    System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#disableCallForward(java.lang.String  clientId ,)java.lang.String  lineId )*
     */
    @Override
    public void disableCallForward(java.lang.String clientId,java.lang.String lineId) throws DisableCallForwardException    { 
        LOG.info("Executing operation disableCallForward");
    System.out.println(clientId);
    // Only the client and line identifiers are printed; no forwarding setting is read or cleared.
    System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#callPark(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void callPark(java.lang.String clientId,java.lang.String conversationId) throws CallParkException    { 
        LOG.info("Executing operation callPark");
    System.out.println(clientId);
    // callPark prints the same pair of identifiers as hold and resume and keeps no parked-call
    // record.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#hold(java.lang.String  clientId ,)java.lang.String  conversationId )*
     */
    @Override
    public void hold(java.lang.String clientId,java.lang.String conversationId) throws HoldException    { 
        LOG.info("Executing operation hold");
    System.out.println(clientId);
    // hold records nothing, so resume and other call operations for this conversationId are not
    // affected by it.
    System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.service.PhoneService#enableMobility(java.lang.String  clientId )*
     */
    @Override
    public void enableMobility(java.lang.String clientId) throws EnableMobilityException    { 
        LOG.info("Executing operation enableMobility");
    // enableMobility and disableMobility both only print clientId and keep no flag, so repeated or
    // out-of-order calls produce identical results.
    System.out.println(clientId);
    }

}
