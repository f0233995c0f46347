/*
 * Serves the presence endpoint. Each operation logs its name at INFO level and then writes its
 * arguments to standard output, one println per argument in parameter order. No state is kept
 * between calls and no declared exception is thrown. PresenceService_PresenceServiceSOAP_Server
 * publishes an instance of this class through Endpoint.publish.
 */
package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceState;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;
import com.cisco.uc.soap.v2.presence.types.SubscriptionResponse;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * serviceName, portName and targetNamespace must match the WSDL loaded from the classpath.
 * endpointInterface makes the runtime take the operation mapping from the PresenceService
 * annotations, not from this class.
 */
@WebService(serviceName = "PresenceService", portName = "PresenceServiceSOAP", targetNamespace = "http://service.presence.v2.soap.uc.cisco.com", wsdlLocation = "classpath:PresenceService.wsdl", endpointInterface = "com.cisco.uc.soap.v2.presence.service.PresenceService")
public class PresenceServiceImpl implements PresenceService {

    /**
     * One static logger, named after this class, is shared by every instance and every request.
     */
    private static final Logger LOG = Logger.getLogger(PresenceServiceImpl.class.getName());

    @Override
    public void initialize(String clientId) throws InitializeException {
        // Logs first, so the INFO line for an operation appears before its arguments are printed.
        LOG.info("Executing operation initialize");
        // println(String) prints the text null for a missing clientId instead of throwing, so a
        // request without it still completes normally.
        System.out.println(clientId);
    }

    @Override
    public void enableOutOfOffice(String clientId, String status) throws EnableOutOfOfficeException {
        LOG.info("Executing operation enableOutOfOffice");
        System.out.println(clientId);
        System.out.println(status);
    }

    @Override
    public void setIdle(String clientId, boolean idle) throws SetIdleException {
        LOG.info("Executing operation setIdle");
        System.out.println(clientId);
        // Primitive booleans print as true or false.
        System.out.println(idle);
    }

    @Override
    public void setPresence(
        String clientId,
        PresenceState state,
        String message,
        boolean persistent)
        throws SetPresenceException {
        LOG.info("Executing operation setPresence");
        System.out.println(clientId);
        // println(Object) goes through String.valueOf, so state prints via its toString, or as
        // null when absent.
        System.out.println(state);
        System.out.println(message);
        System.out.println(persistent);
    }

    @Override
    public void setPrivacyList(
        String clientId,
        java.util.List<PrivacyEntry> privacyList,
        boolean companyAllowed,
        boolean allOthersAllowed)
        throws SetPrivacyListException {
        LOG.info("Executing operation setPrivacyList");
        System.out.println(clientId);
        // The list prints through its own toString, with each PrivacyEntry shown by its toString;
        // a null list prints null.
        System.out.println(privacyList);
        System.out.println(companyAllowed);
        System.out.println(allOthersAllowed);
    }

    @Override
    public void stopWatching(String clientId, java.util.List<String> contactIds) throws StopWatchingException {
        LOG.info("Executing operation stopWatching");
        System.out.println(clientId);
        // For a standard List of ids such as a and b, this prints [a, b]; an empty list prints [].
        System.out.println(contactIds);
    }

    @Override
    public void clearToDerivedPresence(String clientId) throws ClearToDerivedPresenceException {
        LOG.info("Executing operation clearToDerivedPresence");
        System.out.println(clientId);
    }

    @Override
    public void startWatching(String clientId, java.util.List<String> contactIds) throws StartWatchingException {
        LOG.info("Executing operation startWatching");
        System.out.println(clientId);
        System.out.println(contactIds);
    }

    @Override
    public void respondToSubscriptionRequest(
        String clientId,
        String contactId,
        SubscriptionResponse response)
        throws RespondToSubscriptionRequestException {
        LOG.info("Executing operation respondToSubscriptionRequest");
        System.out.println(clientId);
        System.out.println(contactId);
        // response prints through String.valueOf, the same way state does above.
        System.out.println(response);
    }

    @Override
    public void createCustomPresenceState(String clientId, PresenceState state, String message) throws CreateCustomPresenceStateException {
        LOG.info("Executing operation createCustomPresenceState");
        System.out.println(clientId);
        System.out.println(state);
        System.out.println(message);
    }

    @Override
    public void subscribe(String clientId) throws SubscribeException {
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    @Override
    public void setPhonePresenceOption(
        String clientId,
        PhonePresenceOptionType phonePresenceIntegrationType)
        throws SetPhonePresenceOptionException {
        LOG.info("Executing operation setPhonePresenceOption");
        System.out.println(clientId);
        // The option value prints through its toString, or as null when the element was absent.
        System.out.println(phonePresenceIntegrationType);
    }

    @Override
    public void removeCustomPresenceState(String clientId, PresenceState state, String message) throws RemoveCustomPresenceStateException {
        LOG.info("Executing operation removeCustomPresenceState");
        System.out.println(clientId);
        System.out.println(state);
        System.out.println(message);
    }

    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException {
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    @Override
    public void disableOutOfOffice(String clientId) throws DisableOutOfOfficeException {
        LOG.info("Executing operation disableOutOfOffice");
        System.out.println(clientId);
    }

    @Override
    public void setCalendarIntegration(String clientId, boolean enable) throws SetCalendarIntegrationException {
        LOG.info("Executing operation setCalendarIntegration");
        System.out.println(clientId);
        // Prints true or false, matching the primitive enable flag.
        System.out.println(enable);
    }

}
