/*
 * Exposes the system service over SOAP. Each handler is picked by its payload root element, which
 * always uses one shared namespace. It unwraps the request fields, calls the matching method on
 * the injected SystemService and wraps any result in a freshly created response object. The
 * endpoint holds no state beyond that delegate, so setSystemService must be called before any
 * request arrives. Exceptions from the delegate are not caught here: each handler declares its
 * operation's own exception type, and that exception leaves the handler unchanged. Operations with
 * no result still answer with an empty response object.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import com.cisco.uc.soap.v2.system.service.GetCredentials;
import com.cisco.uc.soap.v2.system.service.GetCredentialsException;
import com.cisco.uc.soap.v2.system.service.GetCredentialsResponse;
import com.cisco.uc.soap.v2.system.service.GetLogLevel;
import com.cisco.uc.soap.v2.system.service.GetLogLevelException;
import com.cisco.uc.soap.v2.system.service.GetLogLevelResponse;
import com.cisco.uc.soap.v2.system.service.GetProductInformation;
import com.cisco.uc.soap.v2.system.service.GetProductInformationException;
import com.cisco.uc.soap.v2.system.service.GetProductInformationResponse;
import com.cisco.uc.soap.v2.system.service.GetProfileName;
import com.cisco.uc.soap.v2.system.service.GetProfileNameException;
import com.cisco.uc.soap.v2.system.service.GetProfileNameResponse;
import com.cisco.uc.soap.v2.system.service.GetServerAddressTypes;
import com.cisco.uc.soap.v2.system.service.GetServerAddressTypesException;
import com.cisco.uc.soap.v2.system.service.GetServerAddressTypesResponse;
import com.cisco.uc.soap.v2.system.service.GetServicesInformation;
import com.cisco.uc.soap.v2.system.service.GetServicesInformationException;
import com.cisco.uc.soap.v2.system.service.GetServicesInformationResponse;
import com.cisco.uc.soap.v2.system.service.Heartbeat;
import com.cisco.uc.soap.v2.system.service.HeartbeatException;
import com.cisco.uc.soap.v2.system.service.HeartbeatResponse;
import com.cisco.uc.soap.v2.system.service.RefreshClient;
import com.cisco.uc.soap.v2.system.service.RefreshClientException;
import com.cisco.uc.soap.v2.system.service.RefreshClientResponse;
import com.cisco.uc.soap.v2.system.service.RegisterClient;
import com.cisco.uc.soap.v2.system.service.RegisterClientException;
import com.cisco.uc.soap.v2.system.service.RegisterClientResponse;
import com.cisco.uc.soap.v2.system.service.SetCredentials;
import com.cisco.uc.soap.v2.system.service.SetCredentialsException;
import com.cisco.uc.soap.v2.system.service.SetCredentialsResponse;
import com.cisco.uc.soap.v2.system.service.SetLogLevel;
import com.cisco.uc.soap.v2.system.service.SetLogLevelException;
import com.cisco.uc.soap.v2.system.service.SetLogLevelResponse;
import com.cisco.uc.soap.v2.system.service.SetServerAddressTypes;
import com.cisco.uc.soap.v2.system.service.SetServerAddressTypesException;
import com.cisco.uc.soap.v2.system.service.SetServerAddressTypesResponse;
import com.cisco.uc.soap.v2.system.service.Subscribe;
import com.cisco.uc.soap.v2.system.service.SubscribeException;
import com.cisco.uc.soap.v2.system.service.SubscribeResponse;
import com.cisco.uc.soap.v2.system.service.SystemService;
import com.cisco.uc.soap.v2.system.service.UnregisterClient;
import com.cisco.uc.soap.v2.system.service.UnregisterClientException;
import com.cisco.uc.soap.v2.system.service.UnregisterClientResponse;
import com.cisco.uc.soap.v2.system.service.Unsubscribe;
import com.cisco.uc.soap.v2.system.service.UnsubscribeException;
import com.cisco.uc.soap.v2.system.service.UnsubscribeResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * SOAP endpoint that forwards SystemService requests to the SystemService implementation.
 */
@Endpoint
public class SystemServiceEndpoint {

    /**
     * Must be set before the first request, because every handler uses it without a check.
     */
    private SystemService systemService;

    /**
     * Injection point for the delegate. Nothing here checks for null, so a request that arrives
     * before this is called fails with a NullPointerException on the first delegate call.
     */
    public void setSystemService(SystemService systemService) {
        this.systemService = systemService;
    }

    /**
     * Spring-WS routes a request here when its root element has this local name in the namespace
     * given. Every handler in this class uses the same namespace and differs only in local part,
     * so a new operation needs a local part of its own.
     */
    @PayloadRoot(localPart = "getServicesInformation", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetServicesInformationResponse getServicesInformation(GetServicesInformation request) throws GetServicesInformationException {
        // The list is filled through the response's getter rather than replaced by a setter.
        GetServicesInformationResponse response = new GetServicesInformationResponse();
        // addAll copies the delegate's elements in order, so an empty result gives an empty list.
        // A null result from the delegate makes addAll throw before any response is returned.
        response.getInformations().addAll(systemService.getServicesInformation(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "getProfileName", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetProfileNameResponse getProfileName(GetProfileName request) throws GetProfileNameException {
        GetProfileNameResponse response = new GetProfileNameResponse();
        // The delegate's profile name is set exactly as returned for this client id, null
        // included.
        response.setProfileName(systemService.getProfileName(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "getCredentials", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetCredentialsResponse getCredentials(GetCredentials request) throws GetCredentialsException {
        GetCredentialsResponse response = new GetCredentialsResponse();
        // Same pattern as getServicesInformation: the delegate's credentials are appended in order
        // to the response's own list.
        response.getCredentials().addAll(systemService.getCredentials(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "heartbeat", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public HeartbeatResponse heartbeat(Heartbeat request) throws HeartbeatException {
        HeartbeatResponse response = new HeartbeatResponse();
        // The delegate's boolean for this client id becomes the ok flag, and no other field is
        // set.
        response.setOk(systemService.heartbeat(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "getProductInformation", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetProductInformationResponse getProductInformation(GetProductInformation request) throws GetProductInformationException {
        GetProductInformationResponse response = new GetProductInformationResponse();
        // The product information object is set on the response exactly as the delegate returned
        // it.
        response.setProductInformation(systemService.getProductInformation(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "unregisterClient", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public UnregisterClientResponse unregisterClient(UnregisterClient request) throws UnregisterClientException {
        // The void delegate call runs first, and the empty response is built only if it returns
        // normally. A thrown UnregisterClientException therefore replaces the reply.
        systemService.unregisterClient(request.getClientId());
        return new UnregisterClientResponse();
    }

    @PayloadRoot(localPart = "setCredentials", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public SetCredentialsResponse setCredentials(SetCredentials request) throws SetCredentialsException {
        // Client id, credentials and the remember flag are passed in this order. The flag is read
        // through the request's isRememberCredentials accessor.
        systemService.setCredentials(request.getClientId(), request.getCredentials(), request.isRememberCredentials());
        return new SetCredentialsResponse();
    }

    @PayloadRoot(localPart = "getLogLevel", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetLogLevelResponse getLogLevel(GetLogLevel request) throws GetLogLevelException {
        GetLogLevelResponse response = new GetLogLevelResponse();
        // The log level is read per client id and set on the response unchanged.
        response.setLogLevel(systemService.getLogLevel(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "refreshClient", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public RefreshClientResponse refreshClient(RefreshClient request) throws RefreshClientException {
        // As with unregisterClient, the empty response is sent only after the delegate returns
        // without throwing.
        systemService.refreshClient(request.getClientId());
        return new RefreshClientResponse();
    }

    @PayloadRoot(localPart = "setServerAddressTypes", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public SetServerAddressTypesResponse setServerAddressTypes(SetServerAddressTypes request) throws SetServerAddressTypesException {
        // The request's address type list is passed to the delegate as is, together with the
        // client id.
        systemService.setServerAddressTypes(request.getClientId(), request.getServerAddressTypes());
        return new SetServerAddressTypesResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
        // The empty response is sent only after the delegate has unsubscribed this client id
        // without throwing.
        systemService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "setLogLevel", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public SetLogLevelResponse setLogLevel(SetLogLevel request) throws SetLogLevelException {
        // The new level and the client id go straight to the delegate, and nothing is echoed back.
        systemService.setLogLevel(request.getClientId(), request.getLogLevel());
        return new SetLogLevelResponse();
    }

    /**
     * The only operation that takes no client id, because it is the one that produces one.
     */
    @PayloadRoot(localPart = "registerClient", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public RegisterClientResponse registerClient(RegisterClient request) throws RegisterClientException {
        RegisterClientResponse response = new RegisterClientResponse();
        // The four request fields are passed by position as name, security key, profile name and
        // callback URL. The id the delegate returns is the value every other operation here takes
        // as its client id.
        response.setClientId(systemService.registerClient(request.getClientName(), request.getSecurityKey(), request.getProfileName(), request.getCallbackUrl()));
        return response;
    }

    @PayloadRoot(localPart = "getServerAddressTypes", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public GetServerAddressTypesResponse getServerAddressTypes(GetServerAddressTypes request) throws GetServerAddressTypesException {
        GetServerAddressTypesResponse response = new GetServerAddressTypesResponse();
        // Same copy-into-getter pattern as the other list results; a null from the delegate makes
        // addAll throw.
        response.getServerAddressTypes().addAll(systemService.getServerAddressTypes(request.getClientId()));
        return response;
    }

    @PayloadRoot(localPart = "subscribe", namespace = "http://service.system.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
        // The empty response confirms that the subscription call returned without throwing.
        systemService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }
}
