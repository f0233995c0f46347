package com.cisco.uc.soap.v2.system.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB consults this registry when a context is built for this package, and it reaches the mapped
 * classes through the create methods. A root element class with no create method here is not
 * picked up that way. Each method returns a new, empty instance with required fields still unset.
 */
@XmlRegistry
@SuppressWarnings("all") public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.system.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SetLogLevel }
     * 
     */
    public SetLogLevel createSetLogLevel() {
        // The factory holds no state, so one instance can serve any number of calls.
        return new SetLogLevel();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link SetCredentialsResponse }
     * 
     */
    public SetCredentialsResponse createSetCredentialsResponse() {
        return new SetCredentialsResponse();
    }

    /**
     * Create an instance of {@link RefreshClient }
     * 
     */
    public RefreshClient createRefreshClient() {
        return new RefreshClient();
    }

    /**
     * Create an instance of {@link SetLogLevelResponse }
     * 
     */
    public SetLogLevelResponse createSetLogLevelResponse() {
        return new SetLogLevelResponse();
    }

    /**
     * Create an instance of {@link Heartbeat }
     * 
     */
    public Heartbeat createHeartbeat() {
        // The new request has a null clientId until setClientId is called. Every other clientId
        // request built here starts out the same way.
        return new Heartbeat();
    }

    /**
     * Create an instance of {@link SetCredentials }
     * 
     */
    public SetCredentials createSetCredentials() {
        return new SetCredentials();
    }

    /**
     * Create an instance of {@link RegisterClient }
     * 
     */
    public RegisterClient createRegisterClient() {
        return new RegisterClient();
    }

    /**
     * Create an instance of {@link GetProductInformationResponse }
     * 
     */
    public GetProductInformationResponse createGetProductInformationResponse() {
        return new GetProductInformationResponse();
    }

    /**
     * Create an instance of {@link GetCredentials }
     * 
     */
    public GetCredentials createGetCredentials() {
        return new GetCredentials();
    }

    /**
     * Create an instance of {@link GetProductInformation }
     * 
     */
    public GetProductInformation createGetProductInformation() {
        return new GetProductInformation();
    }

    /**
     * Create an instance of {@link UnregisterClient }
     * 
     */
    public UnregisterClient createUnregisterClient() {
        return new UnregisterClient();
    }

    /**
     * Create an instance of {@link HeartbeatResponse }
     * 
     */
    public HeartbeatResponse createHeartbeatResponse() {
        // The new response reports ok as false until setOk is called.
        return new HeartbeatResponse();
    }

    /**
     * Create an instance of {@link GetServicesInformation }
     * 
     */
    public GetServicesInformation createGetServicesInformation() {
        return new GetServicesInformation();
    }

    /**
     * Create an instance of {@link GetProfileNameResponse }
     * 
     */
    public GetProfileNameResponse createGetProfileNameResponse() {
        return new GetProfileNameResponse();
    }

    /**
     * Create an instance of {@link GetServerAddressTypesResponse }
     * 
     */
    public GetServerAddressTypesResponse createGetServerAddressTypesResponse() {
        return new GetServerAddressTypesResponse();
    }

    /**
     * Create an instance of {@link SetServerAddressTypesResponse }
     * 
     */
    public SetServerAddressTypesResponse createSetServerAddressTypesResponse() {
        return new SetServerAddressTypesResponse();
    }

    /**
     * Create an instance of {@link SetServerAddressTypes }
     * 
     */
    public SetServerAddressTypes createSetServerAddressTypes() {
        return new SetServerAddressTypes();
    }

    /**
     * Create an instance of {@link GetCredentialsResponse }
     * 
     */
    public GetCredentialsResponse createGetCredentialsResponse() {
        // A new response holds no list yet; the first call to getCredentials creates an empty one.
        return new GetCredentialsResponse();
    }

    /**
     * Create an instance of {@link GetServicesInformationResponse }
     * 
     */
    public GetServicesInformationResponse createGetServicesInformationResponse() {
        // The informations list starts empty, which is valid because the element may occur zero
        // times.
        return new GetServicesInformationResponse();
    }

    /**
     * Create an instance of {@link UnregisterClientResponse }
     * 
     */
    public UnregisterClientResponse createUnregisterClientResponse() {
        return new UnregisterClientResponse();
    }

    /**
     * Create an instance of {@link GetLogLevel }
     * 
     */
    public GetLogLevel createGetLogLevel() {
        return new GetLogLevel();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link RefreshClientResponse }
     * 
     */
    public RefreshClientResponse createRefreshClientResponse() {
        return new RefreshClientResponse();
    }

    /**
     * Create an instance of {@link GetServerAddressTypes }
     * 
     */
    public GetServerAddressTypes createGetServerAddressTypes() {
        return new GetServerAddressTypes();
    }

    /**
     * Create an instance of {@link RegisterClientResponse }
     * 
     */
    public RegisterClientResponse createRegisterClientResponse() {
        return new RegisterClientResponse();
    }

    /**
     * Create an instance of {@link GetProfileName }
     * 
     */
    public GetProfileName createGetProfileName() {
        return new GetProfileName();
    }

    /**
     * Create an instance of {@link GetLogLevelResponse }
     * 
     */
    public GetLogLevelResponse createGetLogLevelResponse() {
        return new GetLogLevelResponse();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

}
