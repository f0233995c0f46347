/*
 * JAXB registry that builds an empty instance of each request and response wrapper in this service
 * package. JAXBContext discovers the element classes through it. Every method only calls the
 * matching no-argument constructor, so requests come back with all fields null, and callers must
 * set the required fields before marshalling. Request and response creators for one operation are
 * not placed next to each other.
 */
package com.cisco.uc.soap.v2.presence.service;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Response wrappers like this one have no fields, so the new instance is complete as returned.
     */
    public RemoveCustomPresenceStateResponse createRemoveCustomPresenceStateResponse() {
        return new RemoveCustomPresenceStateResponse();
    }

    public RemoveCustomPresenceState createRemoveCustomPresenceState() {
        return new RemoveCustomPresenceState();
    }

    /**
     * Returns a fresh instance on every call; nothing is cached or shared.
     */
    public SetIdle createSetIdle() {
        return new SetIdle();
    }

    public DisableOutOfOfficeResponse createDisableOutOfOfficeResponse() {
        return new DisableOutOfOfficeResponse();
    }

    public StopWatchingResponse createStopWatchingResponse() {
        return new StopWatchingResponse();
    }

    public StopWatching createStopWatching() {
        return new StopWatching();
    }

    public EnableOutOfOfficeResponse createEnableOutOfOfficeResponse() {
        return new EnableOutOfOfficeResponse();
    }

    /**
     * The returned Initialize has clientId null, which must be set before sending.
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    public SetCalendarIntegration createSetCalendarIntegration() {
        return new SetCalendarIntegration();
    }

    public SetPhonePresenceOptionResponse createSetPhonePresenceOptionResponse() {
        return new SetPhonePresenceOptionResponse();
    }

    /**
     * Both clientId and status start null and are each marked required in EnableOutOfOffice.
     */
    public EnableOutOfOffice createEnableOutOfOffice() {
        return new EnableOutOfOffice();
    }

    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    public SetPresence createSetPresence() {
        return new SetPresence();
    }

    public CreateCustomPresenceStateResponse createCreateCustomPresenceStateResponse() {
        return new CreateCustomPresenceStateResponse();
    }

    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    public SetPhonePresenceOption createSetPhonePresenceOption() {
        return new SetPhonePresenceOption();
    }

    /**
     * The new request has clientId null until setClientId is called.
     */
    public ClearToDerivedPresence createClearToDerivedPresence() {
        return new ClearToDerivedPresence();
    }

    public RespondToSubscriptionRequest createRespondToSubscriptionRequest() {
        return new RespondToSubscriptionRequest();
    }

    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    public StartWatchingResponse createStartWatchingResponse() {
        return new StartWatchingResponse();
    }

    public RespondToSubscriptionRequestResponse createRespondToSubscriptionRequestResponse() {
        return new RespondToSubscriptionRequestResponse();
    }

    /**
     * As with the other single-field requests, clientId starts null.
     */
    public DisableOutOfOffice createDisableOutOfOffice() {
        return new DisableOutOfOffice();
    }

    public SetPrivacyList createSetPrivacyList() {
        return new SetPrivacyList();
    }

    public SetIdleResponse createSetIdleResponse() {
        return new SetIdleResponse();
    }

    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Empty response type; the instance needs no further setup.
     */
    public ClearToDerivedPresenceResponse createClearToDerivedPresenceResponse() {
        return new ClearToDerivedPresenceResponse();
    }

    public SetPresenceResponse createSetPresenceResponse() {
        return new SetPresenceResponse();
    }

    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    public SetPrivacyListResponse createSetPrivacyListResponse() {
        return new SetPrivacyListResponse();
    }

    /**
     * clientId, state and message all start null. All three are required, so each must be set
     * before marshalling.
     */
    public CreateCustomPresenceState createCreateCustomPresenceState() {
        return new CreateCustomPresenceState();
    }

    public SetCalendarIntegrationResponse createSetCalendarIntegrationResponse() {
        return new SetCalendarIntegrationResponse();
    }

    /**
     * Like every method here, this only calls the constructor, so any field defaults come from the
     * class itself.
     */
    public StartWatching createStartWatching() {
        return new StartWatching();
    }

}
