/*
 * Defines the JAX-WS contract through which config notifications reach a client: created, updated
 * and deleted entries, a full snapshot, changed capabilities, and errors. Every operation is
 * marked @Oneway, so a caller sends the message and gets no response or reply value back. Five
 * operations use a request wrapper, so their arguments are packed into the named wrapper bean and
 * sent as unqualified child elements. onError uses the BARE parameter style instead, so its single
 * OnError object is the whole message body, in the Base namespace. ConfigCallbackListenerImpl
 * implements this interface, and ConfigCallbackListener_Service produces client proxies for it.
 */
package com.cisco.uc.soap.v2.config.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

/**
 * Marks this interface as the service endpoint interface; its namespace and name must match the
 * port type in the WSDL, or lookups by QName will fail.
 */
@WebService(targetNamespace = "http://client.config.v2.soap.uc.cisco.com", name = "ConfigCallbackListener")
@XmlSeeAlso({
    // Registers the three ObjectFactory registries (base, this package and config types) with the
    // JAXB context. This lets OnError, the wrapper beans and the Config types bind even though the
    // interface does not reference some of them directly.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    ObjectFactory.class,
    com.cisco.uc.soap.v2.config.types.ObjectFactory.class
})
public interface ConfigCallbackListener {


    /**
     * 
     * @param clientId
     * @param sequenceNumber
     * @param configType
     * @param key
     */
    @RequestWrapper(localName = "onConfigDataUpdated", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.client.OnConfigDataUpdated")
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onConfigDataUpdated")
    @Oneway
    public void onConfigDataUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "configType", targetNamespace = "")
        ConfigDataType configType,
        @WebParam(name = "key", targetNamespace = "")
        String key,
        @WebParam(name = "value", targetNamespace = "")
        String value);

    /**
     * 
     * @param clientId
     * @param sequenceNumber
     * @param configType
     * @param key
     */
    @RequestWrapper(localName = "onConfigDataDeleted", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.client.OnConfigDataDeleted")
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onConfigDataDeleted")
    @Oneway
    public void onConfigDataDeleted(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "configType", targetNamespace = "")
        ConfigDataType configType,
        @WebParam(name = "key", targetNamespace = "")
        String key);

    /**
     * 
     * @param parameters
     */
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        OnError parameters);

    /**
     * 
     * @param clientId
     * @param sequenceNumber
     * @param capabilities
     */
    @RequestWrapper(localName = "onConfigSnapshot", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.client.OnConfigSnapshot")
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onConfigSnapshot")
    @Oneway
    public void onConfigSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "configs", targetNamespace = "")
        List<Config> configs,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<ConfigCapability> capabilities);

    /**
     * 
     * @param clientId
     * @param sequenceNumber
     * @param configType
     * @param key
     * @param value
     */
    @RequestWrapper(localName = "onConfigDataCreated", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.client.OnConfigDataCreated")
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onConfigDataCreated")
    @Oneway
    public void onConfigDataCreated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "configType", targetNamespace = "")
        ConfigDataType configType,
        @WebParam(name = "key", targetNamespace = "")
        String key,
        @WebParam(name = "value", targetNamespace = "")
        String value);

    /**
     * 
     * @param clientId
     * @param capabilities
     * @param sequenceNumber
     */
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.client.OnCapabilitiesUpdated")
    @WebMethod(action = "http://client.config.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @Oneway
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<ConfigCapability> capabilities);

}
