/*
 * Receives SOAP config-service requests and hands each one to an injected ConfigService, passing
 * the request fields through unchanged. Spring Web Services routes an incoming payload to a
 * handler by the root element's local name and namespace given in @PayloadRoot. Each handler
 * returns an empty response object once the service call returns. Exceptions the service throws
 * are not caught here, so they go back to the framework.
 */
package com.cisco.uc.core.adapter.service.soap.v2.config;

import com.cisco.uc.soap.v2.config.service.ConfigService;
import com.cisco.uc.soap.v2.config.service.CreateConfigData;
import com.cisco.uc.soap.v2.config.service.CreateConfigDataException;
import com.cisco.uc.soap.v2.config.service.CreateConfigDataResponse;
import com.cisco.uc.soap.v2.config.service.DeleteConfigData;
import com.cisco.uc.soap.v2.config.service.DeleteConfigDataException;
import com.cisco.uc.soap.v2.config.service.DeleteConfigDataResponse;
import com.cisco.uc.soap.v2.config.service.Subscribe;
import com.cisco.uc.soap.v2.config.service.SubscribeException;
import com.cisco.uc.soap.v2.config.service.SubscribeResponse;
import com.cisco.uc.soap.v2.config.service.Unsubscribe;
import com.cisco.uc.soap.v2.config.service.UnsubscribeException;
import com.cisco.uc.soap.v2.config.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.config.service.UpdateConfigData;
import com.cisco.uc.soap.v2.config.service.UpdateConfigDataException;
import com.cisco.uc.soap.v2.config.service.UpdateConfigDataResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * SOAP endpoint that forwards config service requests to the ConfigService
 */
@Endpoint
public class ConfigServiceEndpoint
{
    /**
     * Set by setter injection; a request that arrives before setConfigService has been called
     * throws NullPointerException.
     */
    private ConfigService configService;

    public void setConfigService(ConfigService configService)
    {
        this.configService = configService;
    }

    /**
     * Subscribe and unsubscribe pass only the client id, and both use the service namespace rather
     * than the client one used for callbacks.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.config.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request) throws SubscribeException
    {
        configService.subscribe(request.getClientId());
        return new SubscribeResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.config.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException
    {
        configService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "createConfigData", namespace = "http://service.config.v2.soap.uc.cisco.com")
    public CreateConfigDataResponse createConfigData(CreateConfigData request) throws CreateConfigDataException
    {
        // ctype is passed on as the SOAP type; this class does no ConfigServiceDataConverter
        // mapping.
        configService.createConfigData(request.getClientId(), request.getCtype(), request.getKey(), request.getValue());
        return new CreateConfigDataResponse();
    }

    @PayloadRoot(localPart = "updateConfigData", namespace = "http://service.config.v2.soap.uc.cisco.com")
    public UpdateConfigDataResponse updateConfigData(UpdateConfigData request) throws UpdateConfigDataException
    {
        configService.updateConfigData(request.getClientId(), request.getCtype(), request.getKey(), request.getValue());
        return new UpdateConfigDataResponse();
    }

    @PayloadRoot(localPart = "deleteConfigData", namespace = "http://service.config.v2.soap.uc.cisco.com")
    public DeleteConfigDataResponse deleteConfigData(DeleteConfigData request) throws DeleteConfigDataException
    {
        // Delete passes no value, matching the onConfigDataDeleted notification, which carries
        // only the key.
        configService.deleteConfigData(request.getClientId(), request.getCtype(), request.getKey());
        return new DeleteConfigDataResponse();
    }
}
