/*
 * Implements the callback port as a logging endpoint. Each of the eleven operations logs its name
 * at INFO and then prints every argument to standard output, one line each, in parameter order.
 * The class keeps no state besides the static logger. Every operation is one-way, so nothing is
 * returned to the sender.
 */
package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceCapability;
import com.cisco.uc.soap.v2.presence.types.PresenceDetails;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take operation names, wrappers and bindings from
 * PresenceCallbackListener. serviceName and portName must match the service and port in the WSDL
 * this endpoint is published from.
 */
@WebService(serviceName = "PresenceCallbackListener", portName = "PresenceCallbackListenerSOAP", targetNamespace = "http://client.presence.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceCallbackListener.wsdl", endpointInterface = "com.cisco.uc.soap.v2.presence.client.PresenceCallbackListener")
public class PresenceCallbackListenerImpl implements PresenceCallbackListener {

    /**
     * Shared by all instances and named after this class, so logging configuration can target it.
     */
    private static final Logger LOG = Logger.getLogger(PresenceCallbackListenerImpl.class.getName());

    @Override
    public void onOutOfOfficeUpdated(int sequenceNumber, String clientId, String status) {
        LOG.info("Executing operation onOutOfOfficeUpdated");
        // println goes through String.valueOf, so a null string prints as null rather than
        // throwing.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(status);
    }

    @Override
    public void onPrivacyListUpdated(int sequenceNumber, String clientId, List<PrivacyEntry> privacyList,
            boolean companyAllowed, boolean allOthersAllowed) {
        LOG.info("Executing operation onPrivacyListUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // A list prints through its toString, and null prints as null. The text of each entry
        // depends on PrivacyEntry's own toString.
        System.out.println(privacyList);
        // Booleans print as true or false.
        System.out.println(companyAllowed);
        System.out.println(allOthersAllowed);
    }

    @Override
    public void onOtherClientLoginDetected(int sequenceNumber, String clientId) {
        LOG.info("Executing operation onOtherClientLoginDetected");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
    }

    @Override
    public void onSubscriptionRequest(int sequenceNumber, String clientId, String contactId) {
        LOG.info("Executing operation onSubscriptionRequest");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contactId);
    }

    @Override
    public void onCalendarIntegrationUpdated(int sequenceNumber, String clientId, boolean calendarIntegration) {
        LOG.info("Executing operation onCalendarIntegrationUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(calendarIntegration);
    }

    @Override
    public void onDerivedPresenceUpdated(int sequenceNumber, String clientId, PresenceDetails presenceDetails) {
        LOG.info("Executing operation onDerivedPresenceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // Printed through PresenceDetails' toString, or as null when the element was absent.
        System.out.println(presenceDetails);
    }

    @Override
    public void onPresenceSnapshot(int sequenceNumber, String clientId, List<PresenceCapability> capabilities,
            List<CustomPresenceState> customPresenceStates, List<PrivacyEntry> privacyList, boolean companyAllowed,
            boolean allOthersAllowed, PhonePresenceOptionType phonePresenceOption, boolean calendarIntegration,
            String outOfOfficeStatus) {
        LOG.info("Executing operation onPresenceSnapshot");
        // Ten arguments produce ten lines in declaration order, so output lines can be matched to
        // parameters only by their position.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
        System.out.println(customPresenceStates);
        System.out.println(privacyList);
        System.out.println(companyAllowed);
        System.out.println(allOthersAllowed);
        System.out.println(phonePresenceOption);
        System.out.println(calendarIntegration);
        System.out.println(outOfOfficeStatus);
    }

    @Override
    public void onError(OnError parameters) {
        LOG.info("Executing operation onError");
        // Prints the whole OnError through its toString without reading any fields, so a null
        // payload prints as null.
        System.out.println(parameters);
    }

    @Override
    public void onPhonePresenceOptionUpdated(int sequenceNumber, String clientId,
            PhonePresenceOptionType phonePresenceOption) {
        LOG.info("Executing operation onPhonePresenceOptionUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // Prints the enum-typed option, or null when it is absent.
        System.out.println(phonePresenceOption);
    }

    @Override
    public void onCapabilitiesUpdated(int sequenceNumber, String clientId, List<PresenceCapability> capabilities) {
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // The list prints on one line, in the order the message held its elements.
        System.out.println(capabilities);
    }

    @Override
    public void onCustomPresenceStatesUpdated(int sequenceNumber, String clientId,
            List<CustomPresenceState> customPresenceStates) {
        LOG.info("Executing operation onCustomPresenceStatesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // Same pattern as the other updates: sequence number, client id, then the payload.
        System.out.println(customPresenceStates);
    }

}
