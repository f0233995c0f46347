/*
 * Declares the SOAP contract of the device service as a JAX-WS interface. Each operation takes the
 * client id first, optionally followed by a device name, line id, alias or phone mode; none of
 * them returns a value, and each signals failure through its own checked exception. The
 * annotations bind every method to a SOAP action and to request and response wrapper classes in
 * this package. For that reason, the parameter names and namespaces here must stay in step with
 * those classes and with the WSDL. DeviceServiceImpl implements the interface on the server side,
 * and DeviceService_Service hands out client proxies of it.
 */
package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.device.types.PhoneMode;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.device.v2.soap.uc.cisco.com", name = "DeviceService")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, ObjectFactory.class, com.cisco.uc.soap.v2.device.types.ObjectFactory.class})
public interface DeviceService {


    /**
     * Initialize the client for device services.
     *
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/initialize")
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId)
        throws InitializeException
    ;

    /**
     * Set a line alias.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/setLineAlias")
    @RequestWrapper(localName = "setLineAlias", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetLineAlias")
    @ResponseWrapper(localName = "setLineAliasResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetLineAliasResponse")
    public void setLineAlias(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceName,
        @WebParam(name = "lineId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String lineId,
        @WebParam(name = "lineAlias", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String lineAlias)
        throws SetLineAliasException
    ;

    /**
     * Subscribe to device events.
     *
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId)
        throws SubscribeException
    ;

    /**
     * Configure a line of the given device as its default line.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/setDefaultLine")
    @RequestWrapper(localName = "setDefaultLine", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetDefaultLine")
    @ResponseWrapper(localName = "setDefaultLineResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetDefaultLineResponse")
    public void setDefaultLine(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceName,
        @WebParam(name = "lineId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String lineId)
        throws SetDefaultLineException
    ;

    // Unsubscribe takes only the client id, in the same way as subscribe. Its request wrapper
    // carries a single clientId element, and because it returns void its response wrapper has no
    // content. Changing a @WebParam name or namespace changes the element on the wire and breaks
    // callers built from the WSDL. The action value is what a client sends as the SOAP action for
    // this operation.
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId)
        throws UnsubscribeException
    ;

    /**
     * Set a device alias.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/setDeviceAlias")
    @RequestWrapper(localName = "setDeviceAlias", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetDeviceAlias")
    @ResponseWrapper(localName = "setDeviceAliasResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetDeviceAliasResponse")
    public void setDeviceAlias(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceName,
        @WebParam(name = "deviceAlias", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceAlias)
        throws SetDeviceAliasException
    ;

    /**
     * Set the phone mode of the phone service.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/setPhoneMode")
    @RequestWrapper(localName = "setPhoneMode", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetPhoneMode")
    @ResponseWrapper(localName = "setPhoneModeResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SetPhoneModeResponse")
    public void setPhoneMode(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "phoneMode", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        PhoneMode phoneMode)
        throws SetPhoneModeException
    ;

    /**
     * Select the specified device for use by the phone service.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/selectDevice")
    @RequestWrapper(localName = "selectDevice", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SelectDevice")
    @ResponseWrapper(localName = "selectDeviceResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SelectDeviceResponse")
    public void selectDevice(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceName)
        throws SelectDeviceException
    ;

    /**
     * Select the specified device and line pair for use by the phone service.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/selectDeviceAndLine")
    @RequestWrapper(localName = "selectDeviceAndLine", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SelectDeviceAndLine")
    @ResponseWrapper(localName = "selectDeviceAndLineResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.SelectDeviceAndLineResponse")
    public void selectDeviceAndLine(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId,
        @WebParam(name = "deviceName", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String deviceName,
        @WebParam(name = "lineId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String lineId)
        throws SelectDeviceAndLineException
    ;

    /**
     * Disable device selection events for the client.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/disableDeviceSelectionEvents")
    @RequestWrapper(localName = "disableDeviceSelectionEvents", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEvents")
    @ResponseWrapper(localName = "disableDeviceSelectionEventsResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.DisableDeviceSelectionEventsResponse")
    public void disableDeviceSelectionEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId)
        throws DisableDeviceSelectionEventsException
    ;

    /**
     * Enable device selection events for the client.
     * 
     */
    @WebMethod(action = "http://service.device.v2.soap.uc.cisco.com/enableDeviceSelectionEvents")
    @RequestWrapper(localName = "enableDeviceSelectionEvents", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEvents")
    @ResponseWrapper(localName = "enableDeviceSelectionEventsResponse", targetNamespace = "http://service.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.service.EnableDeviceSelectionEventsResponse")
    public void enableDeviceSelectionEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.device.v2.soap.uc.cisco.com")
        String clientId)
        throws EnableDeviceSelectionEventsException
    ;

}
