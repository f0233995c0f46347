/*
 * Receives phone event notifications as a SOAP web service endpoint and reports each one to the
 * log and the console. Every operation takes the same two steps: it logs its own name at INFO
 * through the single static logger, then prints each argument to standard output in parameter
 * order. The class has no fields besides the logger, so calls may arrive in any order or at the
 * same time without affecting one another. Nothing is returned to the sender.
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
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * The endpointInterface attribute makes the SOAP operations and parameter bindings come from the
 * PhoneCallbackListener interface rather than from this class's own methods. The serviceName,
 * portName and targetNamespace match the QNames that PhoneCallbackListener_Service and the client
 * use to look up this port.
 */
@WebService(
                      serviceName = "PhoneCallbackListener",
                      portName = "PhoneCallbackListenerSOAP",
                      targetNamespace = "http://client.phone.v2.soap.uc.cisco.com",
                      wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneCallbackListener.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener")
                      
public class PhoneCallbackListenerImpl implements PhoneCallbackListener {

    /**
     * The logger is keyed on the class name, so its level and handlers can be configured on their
     * own. Because it is static, every instance and request thread shares it.
     */
    private static final Logger LOG = Logger.getLogger(PhoneCallbackListenerImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onCallAuthorizationCodeExpected(int, java.lang.String, java.lang.String)
     */
    public void onCallAuthorizationCodeExpected(int sequenceNumber,String clientId,String conversationId) { 
        // The log record goes to java.util.logging handlers, which write to standard error by
        // default, while the values below go to standard output. On a console the two may
        // therefore not appear in order.
        LOG.info("Executing operation onCallAuthorizationCodeExpected");
        // The int sequence number always prints as digits. String arguments print as they are, and
        // a null one prints as the word null instead of throwing.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onError(com.cisco.uc.soap.v2.base.OnError)
     */
    public void onError(OnError parameters) { 
        LOG.info("Executing operation onError");
        // The OnError object is shown through its toString, and a null argument prints null.
        System.out.println(parameters);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onDoNotDisturbUpdated(int, java.lang.String, com.cisco.uc.soap.v2.phone.types.DoNotDisturbFeatureInformation)
     */
    public void onDoNotDisturbUpdated(int sequenceNumber,String clientId,DoNotDisturbFeatureInformation doNotDisturbFeatureInformation) { 
        LOG.info("Executing operation onDoNotDisturbUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // The feature information object appears via its toString and is never dereferenced, so a
        // null value causes no exception here.
        System.out.println(doNotDisturbFeatureInformation);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onLineStateRemoved(int, java.lang.String, java.lang.String)
     */
    public void onLineStateRemoved(int sequenceNumber,String clientId,String lineId) { 
        LOG.info("Executing operation onLineStateRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onLineStateUpdated(int, java.lang.String, com.cisco.uc.soap.v2.phone.types.LineState)
     */
    public void onLineStateUpdated(int sequenceNumber,String clientId,LineState line) { 
        LOG.info("Executing operation onLineStateUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(line);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onPhoneSnapshot(int, java.lang.String, com.cisco.uc.soap.v2.phone.types.PhoneData, java.util.List)
     */
    public void onPhoneSnapshot(int sequenceNumber,String clientId,PhoneData phoneData,List<PhoneCapability> capabilities) { 
        LOG.info("Executing operation onPhoneSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(phoneData);
        // The capability list is printed through the list's own toString, so its elements appear
        // in list order; a null list prints null.
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onPhoneParticipantUpdated(int, java.lang.String, com.cisco.uc.soap.v2.phone.types.PhoneParticipant)
     */
    public void onPhoneParticipantUpdated(int sequenceNumber,String clientId,PhoneParticipant phoneParticipant) { 
        LOG.info("Executing operation onPhoneParticipantUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(phoneParticipant);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onPhoneReset(int, java.lang.String, com.cisco.uc.soap.v2.phone.types.PhoneData, com.cisco.uc.soap.v2.phone.types.ResetReason)
     */
    public void onPhoneReset(int sequenceNumber,String clientId,PhoneData phoneData,ResetReason resetReason) { 
        LOG.info("Executing operation onPhoneReset");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(phoneData);
        // Both the phone data and the reset reason print via toString, after the sequence number
        // and the client id.
        System.out.println(resetReason);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onDefaultLineUpdated(int, java.lang.String, java.lang.String)
     */
    public void onDefaultLineUpdated(int sequenceNumber,String clientId,String lineId) { 
        LOG.info("Executing operation onDefaultLineUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(lineId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onCapabilitiesUpdated(int, java.lang.String, java.util.List)
     */
    public void onCapabilitiesUpdated(int sequenceNumber,String clientId,List<PhoneCapability> capabilities) { 
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.phone.client.PhoneCallbackListener#onCallParked(int, java.lang.String, java.lang.String, java.lang.String)
     */
    public void onCallParked(int sequenceNumber,String clientId,String conversationId,String parkedToNumber) { 
        LOG.info("Executing operation onCallParked");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(conversationId);
        // Like onPhoneSnapshot and onPhoneReset, this prints four values. Here all of them are
        // strings or an int, so no printing step can throw.
        System.out.println(parkedToNumber);
    }

}
