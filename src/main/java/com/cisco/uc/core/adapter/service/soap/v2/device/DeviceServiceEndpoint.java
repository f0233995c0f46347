/*
 * Receives device-service SOAP requests through Spring-WS, which routes each message to a method
 * by the local name and namespace of its payload root element. Each method takes the client ID and
 * any other fields from the request, forwards them unchanged to the injected DeviceService, and
 * returns a new, empty response object. Success is signalled only by the absence of an exception.
 * The declared exceptions are not caught here, so anything the service throws leaves through the
 * Spring-WS framework. The service must be set through setDeviceService before any request
 * arrives, or every method fails with a NullPointerException.
 */
package com.cisco.uc.core.adapter.service.soap.v2.device;

import com.cisco.uc.soap.v2.device.service.DeviceService;
import com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEvents;
import com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEventsException;
import com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEventsResponse;
import com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEvents;
import com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEventsException;
import com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEventsResponse;
import com.cisco.uc.soap.v2.device.service.Initialize;
import com.cisco.uc.soap.v2.device.service.InitializeException;
import com.cisco.uc.soap.v2.device.service.InitializeResponse;
import com.cisco.uc.soap.v2.device.service.SelectDevice;
import com.cisco.uc.soap.v2.device.service.SelectDeviceAndLine;
import com.cisco.uc.soap.v2.device.service.SelectDeviceAndLineException;
import com.cisco.uc.soap.v2.device.service.SelectDeviceAndLineResponse;
import com.cisco.uc.soap.v2.device.service.SelectDeviceException;
import com.cisco.uc.soap.v2.device.service.SelectDeviceResponse;
import com.cisco.uc.soap.v2.device.service.SetDefaultLine;
import com.cisco.uc.soap.v2.device.service.SetDefaultLineException;
import com.cisco.uc.soap.v2.device.service.SetDefaultLineResponse;
import com.cisco.uc.soap.v2.device.service.SetDeviceAlias;
import com.cisco.uc.soap.v2.device.service.SetDeviceAliasException;
import com.cisco.uc.soap.v2.device.service.SetDeviceAliasResponse;
import com.cisco.uc.soap.v2.device.service.SetLineAlias;
import com.cisco.uc.soap.v2.device.service.SetLineAliasException;
import com.cisco.uc.soap.v2.device.service.SetLineAliasResponse;
import com.cisco.uc.soap.v2.device.service.SetPhoneMode;
import com.cisco.uc.soap.v2.device.service.SetPhoneModeException;
import com.cisco.uc.soap.v2.device.service.SetPhoneModeResponse;
import com.cisco.uc.soap.v2.device.service.Subscribe;
import com.cisco.uc.soap.v2.device.service.SubscribeException;
import com.cisco.uc.soap.v2.device.service.SubscribeResponse;
import com.cisco.uc.soap.v2.device.service.Unsubscribe;
import com.cisco.uc.soap.v2.device.service.UnsubscribeException;
import com.cisco.uc.soap.v2.device.service.UnsubscribeResponse;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

/**
 * Device Service Endpoint
 */



@Endpoint
public class DeviceServiceEndpoint {

    /**
     * This is set only through the setter below; it stays null until that call.
     */
    private DeviceService deviceService;

    public void setDeviceService(DeviceService deviceService) {
        this.deviceService = deviceService;
    }


    /**
     * The namespace is the service-side one, which is not the client namespace that DeviceCallback
     * reports. Requests whose root element does not match both parts are not routed here.
     */
    @PayloadRoot(localPart = "subscribe", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public SubscribeResponse subscribe(Subscribe request)
            throws SubscribeException {
        deviceService.subscribe(request.getClientId());
        // The response carries no data; the client learns the outcome by the absence of a SOAP
        // fault.
        return new SubscribeResponse();
    }

    @PayloadRoot(localPart = "unsubscribe", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public UnsubscribeResponse unsubscribe(Unsubscribe request)
            throws UnsubscribeException {
        deviceService.unsubscribe(request.getClientId());
        return new UnsubscribeResponse();
    }

    @PayloadRoot(localPart = "selectDevice", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public SelectDeviceResponse selectDevice(SelectDevice request)
            throws SelectDeviceException {
        // The device name is passed through without validation; any check happens in the service.
        deviceService.selectDevice(request.getClientId(), request.getDeviceName());
        return new SelectDeviceResponse();
    }

    @PayloadRoot(localPart = "setDeviceAlias", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public SetDeviceAliasResponse setDeviceAlias(SetDeviceAlias request)
            throws SetDeviceAliasException {
        // The argument order is client ID, device name, then the new alias, and it must match the
        // service method's parameter order.
        deviceService.setDeviceAlias(
                request.getClientId(),
                request.getDeviceName(),
                request.getDeviceAlias());
        return new SetDeviceAliasResponse();
    }

    @PayloadRoot(localPart = "setPhoneMode", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public SetPhoneModeResponse setPhoneMode(SetPhoneMode request)
            throws SetPhoneModeException {
        // The phone mode stays in its SOAP type, and no conversion is done here, unlike
        // DeviceCallback, which maps core modes to SOAP ones.
        deviceService.setPhoneMode(request.getClientId(), request.getPhoneMode());
        return new SetPhoneModeResponse();
    }

    @PayloadRoot(localPart = "enableDeviceSelectionEvents", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public EnableDeviceSelectionEventsResponse enableDeviceSelectionEvents(EnableDeviceSelectionEvents request)
            throws EnableDeviceSelectionEventsException {
        // Only the client ID is forwarded; the service decides what enabling selection events
        // means for that client.
        deviceService.enableDeviceSelectionEvents(request.getClientId());
        return new EnableDeviceSelectionEventsResponse();
    }

    @PayloadRoot(localPart = "disableDeviceSelectionEvents", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public DisableDeviceSelectionEventsResponse disableDeviceSelectionEvents(DisableDeviceSelectionEvents request)
            throws DisableDeviceSelectionEventsException {
        // This mirrors enableDeviceSelectionEvents, forwarding just the client ID.
        deviceService.disableDeviceSelectionEvents(request.getClientId());
        return new DisableDeviceSelectionEventsResponse();
    }

    @PayloadRoot(localPart = "initialize", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public InitializeResponse initialize(Initialize request)
            throws InitializeException {
        // initialize takes only the client ID; any state it sets up lives in the service, not in
        // this endpoint.
        deviceService.initialize(request.getClientId());
        return new InitializeResponse();
    }

    @PayloadRoot(localPart = "selectDeviceAndLine", namespace= "http://service.device.v2.soap.uc.cisco.com")
    public SelectDeviceAndLineResponse selectDeviceAndLine(SelectDeviceAndLine request)
            throws SelectDeviceAndLineException {
        // The line ID is forwarded in its SOAP form together with the device name.
        deviceService.selectDeviceAndLine(request.getClientId(),
                request.getDeviceName(), request.getLineId());
        return new SelectDeviceAndLineResponse();
    }

    @PayloadRoot(localPart = "setDefaultLine", namespace= "http://service.device.v2.soap.uc.cisco.com")
    public SetDefaultLineResponse setDefaultLine(SetDefaultLine request)
            throws SetDefaultLineException {
        // This takes the same three arguments as selectDeviceAndLine, in the same order, but calls
        // setDefaultLine instead.
        deviceService.setDefaultLine(request.getClientId(),
                request.getDeviceName(), request.getLineId());
        return new SetDefaultLineResponse();
    }

    @PayloadRoot(localPart = "setLineAlias", namespace = "http://service.device.v2.soap.uc.cisco.com")
    public SetLineAliasResponse setLineAlias(
            SetLineAlias request)
            throws SetLineAliasException {
        // This is the same injected field, reached through this; the line alias is the fourth
        // argument, after the line ID.
        this.deviceService.setLineAlias(request.getClientId(), request.getDeviceName(),
                request.getLineId(), request.getLineAlias());
        return new SetLineAliasResponse();
    }
}
