/*
 * Exposes the presence service as a set of SOAP operations. Spring-WS matches each incoming
 * payload's root element against the @PayloadRoot local part and namespace to pick a handler
 * method. That method copies fields out of the request, passes them to the shared PresenceService,
 * and returns a new, empty response object. Every handler uses the same namespace, so they differ
 * only in local part and in which fields they forward. The service must be set before any request
 * arrives, because every handler dereferences it without a check.
 */
package com.cisco.uc.core.adapter.service.soap.v2.presence;

import com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresence;
import com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresenceException;
import com.cisco.uc.soap.v2.presence.service.ClearToDerivedPresenceResponse;
import com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceState;
import com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceStateException;
import com.cisco.uc.soap.v2.presence.service.CreateCustomPresenceStateResponse;
import com.cisco.uc.soap.v2.presence.service.DisableOutOfOffice;
import com.cisco.uc.soap.v2.presence.service.DisableOutOfOfficeException;
import com.cisco.uc.soap.v2.presence.service.DisableOutOfOfficeResponse;
import com.cisco.uc.soap.v2.presence.service.EnableOutOfOffice;
import com.cisco.uc.soap.v2.presence.service.EnableOutOfOfficeException;
import com.cisco.uc.soap.v2.presence.service.EnableOutOfOfficeResponse;
import com.cisco.uc.soap.v2.presence.service.Initialize;
import com.cisco.uc.soap.v2.presence.service.InitializeException;
import com.cisco.uc.soap.v2.presence.service.InitializeResponse;
import com.cisco.uc.soap.v2.presence.service.PresenceService;
import com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceState;
import com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceStateException;
import com.cisco.uc.soap.v2.presence.service.RemoveCustomPresenceStateResponse;
import com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequest;
import com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequestException;
import com.cisco.uc.soap.v2.presence.service.RespondToSubscriptionRequestResponse;
import com.cisco.uc.soap.v2.presence.service.SetCalendarIntegration;
import com.cisco.uc.soap.v2.presence.service.SetCalendarIntegrationException;
import com.cisco.uc.soap.v2.presence.service.SetCalendarIntegrationResponse;
import com.cisco.uc.soap.v2.presence.service.SetIdle;
import com.cisco.uc.soap.v2.presence.service.SetIdleException;
import com.cisco.uc.soap.v2.presence.service.SetIdleResponse;
import com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOption;
import com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOptionException;
import com.cisco.uc.soap.v2.presence.service.SetPhonePresenceOptionResponse;
import com.cisco.uc.soap.v2.presence.service.SetPresence;
import com.cisco.uc.soap.v2.presence.service.SetPresenceException;
import com.cisco.uc.soap.v2.presence.service.SetPresenceResponse;
import com.cisco.uc.soap.v2.presence.service.SetPrivacyList;
import com.cisco.uc.soap.v2.presence.service.SetPrivacyListException;
import com.cisco.uc.soap.v2.presence.service.SetPrivacyListResponse;
import com.cisco.uc.soap.v2.presence.service.StartWatching;
import com.cisco.uc.soap.v2.presence.service.StartWatchingException;
import com.cisco.uc.soap.v2.presence.service.StartWatchingResponse;
import com.cisco.uc.soap.v2.presence.service.StopWatching;
import com.cisco.uc.soap.v2.presence.service.StopWatchingException;
import com.cisco.uc.soap.v2.presence.service.StopWatchingResponse;
import com.cisco.uc.soap.v2.presence.service.Subscribe;
import com.cisco.uc.soap.v2.presence.service.SubscribeException;
import com.cisco.uc.soap.v2.presence.service.SubscribeResponse;
import com.cisco.uc.soap.v2.presence.service.Unsubscribe;
import com.cisco.uc.soap.v2.presence.service.UnsubscribeException;
import com.cisco.uc.soap.v2.presence.service.UnsubscribeResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

@Endpoint
public class PresenceServiceEndpoint {

    /**
     * Single collaborator shared by all handlers; it is null until setPresenceService runs, and a
     * request arriving earlier would throw NullPointerException in its handler.
     */
    private PresenceService presenceService;

    /**
     * Setter injection point; handlers read the field on every call, so replacing the service
     * redirects all later requests.
     */
    public void setPresenceService(PresenceService presenceService) {
        this.presenceService = presenceService;
    }

    /**
     * The response carries no data, so a caller learns of success only because no exception was
     * thrown; any exception from the service leaves the method before the response is built.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
        // Only the client id is forwarded.
        presenceService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
        presenceService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "initialize", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request) throws InitializeException {
        // Same single-argument pattern as subscribe and unsubscribe.
        presenceService.initialize(request.getClientId());
        return new InitializeResponse();
    }

    @PayloadRoot(localPart = "createCustomPresenceState", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public CreateCustomPresenceStateResponse createCustomPresenceState(CreateCustomPresenceState request) throws CreateCustomPresenceStateException {
        // After the client id, state and message are forwarded in that order, unchecked;
        // validation, if any, happens in the service.
        presenceService.createCustomPresenceState(request.getClientId(), request.getState(), request.getMessage());
        return new CreateCustomPresenceStateResponse();
    }

    @PayloadRoot(localPart = "removeCustomPresenceState", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public RemoveCustomPresenceStateResponse removeCustomPresenceState(RemoveCustomPresenceState request) throws RemoveCustomPresenceStateException {
        // Removal forwards the same three fields in the same order as creation, message included.
        presenceService.removeCustomPresenceState(request.getClientId(), request.getState(), request.getMessage());
        return new RemoveCustomPresenceStateResponse();
    }

    @PayloadRoot(localPart = "clearToDerivedPresence", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public ClearToDerivedPresenceResponse clearToDerivedPresence(ClearToDerivedPresence request) throws ClearToDerivedPresenceException {
        // Only the client id is needed here; the service decides what the derived presence is.
        presenceService.clearToDerivedPresence(request.getClientId());
        return new ClearToDerivedPresenceResponse();
    }

    @PayloadRoot(localPart = "respondToSubscriptionRequest", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public RespondToSubscriptionRequestResponse respondToSubscriptionRequest(RespondToSubscriptionRequest request) throws RespondToSubscriptionRequestException {
        // Contact id and response value are passed exactly as the request holds them, so their
        // meaning is left to the service.
        presenceService.respondToSubscriptionRequest(request.getClientId(), request.getContactId(), request.getResponse());
        return new RespondToSubscriptionRequestResponse();
    }

    @PayloadRoot(localPart = "setPresence", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SetPresenceResponse setPresence(SetPresence request) throws SetPresenceException {
        // isPersistent is the boolean getter for the request's persistent flag and goes in as the
        // fourth argument.
        presenceService.setPresence(request.getClientId(), request.getState(), request.getMessage(), request.isPersistent());
        return new SetPresenceResponse();
    }

    @PayloadRoot(localPart = "setPrivacyList", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SetPrivacyListResponse setPrivacyList(SetPrivacyList request) throws SetPrivacyListException {
        // The two booleans are company-allowed, then all-others-allowed; their order must match
        // the service signature, because swapping them would still compile.
        presenceService.setPrivacyList(request.getClientId(), request.getPrivacyList(), request.isCompanyAllowed(), request.isAllOthersAllowed());
        return new SetPrivacyListResponse();
    }

    @PayloadRoot(localPart = "startWatching", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public StartWatchingResponse startWatching(StartWatching request) throws StartWatchingException {
        // The whole contactIds collection goes to the service in one call rather than one call per
        // contact.
        presenceService.startWatching(request.getClientId(), request.getContactIds());
        return new StartWatchingResponse();
    }

    /**
     * The Java name overloads startWatching, but dispatch goes by the stopWatching payload root
     * and the StopWatching parameter type, so these requests land here and reach stopWatching on
     * the service.
     */
    @PayloadRoot(localPart = "stopWatching", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public StopWatchingResponse startWatching(StopWatching request) throws StopWatchingException {
        presenceService.stopWatching(request.getClientId(), request.getContactIds());
        return new StopWatchingResponse();
    }

    @PayloadRoot(localPart = "setCalendarIntegration", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SetCalendarIntegrationResponse setCalendarIntegration(SetCalendarIntegration request) throws SetCalendarIntegrationException {
        // isEnable is a boolean getter, so on and off share this one operation.
        presenceService.setCalendarIntegration(request.getClientId(), request.isEnable());
        return new SetCalendarIntegrationResponse();
    }

    @PayloadRoot(localPart = "setIdle", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SetIdleResponse setIdle(SetIdle request) throws SetIdleException {
        // Idle on and off also share one operation through the boolean flag.
        presenceService.setIdle(request.getClientId(), request.isIdle());
        return new SetIdleResponse();
    }

    /**
     * The method name differs from the local part; routing depends only on the annotation, so
     * renaming the method is harmless, but changing localPart changes which requests arrive here.
     */
    @PayloadRoot(localPart = "setPhonePresenceOption", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public SetPhonePresenceOptionResponse setPhoneStatusIntegration(SetPhonePresenceOption request) throws SetPhonePresenceOptionException {
        // The integration type is passed through unchanged as the option value.
        presenceService.setPhonePresenceOption(request.getClientId(), request.getPhonePresenceIntegrationType());
        return new SetPhonePresenceOptionResponse();
    }

    @PayloadRoot(localPart = "enableOutOfOffice", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public EnableOutOfOfficeResponse enableOutOfOffice(EnableOutOfOffice request) throws EnableOutOfOfficeException {
        // The status from the request is forwarded along with enabling out-of-office.
        presenceService.enableOutOfOffice(request.getClientId(), request.getStatus());
        return new EnableOutOfOfficeResponse();
    }

    @PayloadRoot(localPart = "disableOutOfOffice", namespace = "http://service.presence.v2.soap.uc.cisco.com")
    public DisableOutOfOfficeResponse disableOutOfOffice(DisableOutOfOffice request) throws DisableOutOfOfficeException {
        // Disabling needs only the client id, while enabling also carries a status.
        presenceService.disableOutOfOffice(request.getClientId());
        return new DisableOutOfOfficeResponse();
    }
}
