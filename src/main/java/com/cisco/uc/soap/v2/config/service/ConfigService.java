/*
 * Declares the SOAP contract of the config service as a JAX-WS endpoint interface with five
 * operations, each keyed by a client id, and for the data operations also by a config type, a key
 * and, on create and update, a value. Each call is marshalled into the request wrapper bean named
 * in its RequestWrapper annotation and answered by the response wrapper element named in its
 * ResponseWrapper annotation, so no operation returns data to the caller. Failures travel as SOAP
 * faults mapped to an exception class of their own per operation. ConfigServiceImpl implements
 * this interface on the server side, and ConfigService_Service hands out client proxies for it.
 */
package com.cisco.uc.soap.v2.config.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso adds the three ObjectFactory registries to the JAXB context, so types from the base,
 * types and service packages can be bound even where no method signature names them.
 */
@WebService(targetNamespace = "http://service.config.v2.soap.uc.cisco.com", name = "ConfigService")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.config.types.ObjectFactory.class, ObjectFactory.class})
public interface ConfigService {


    // The parameters become the child elements of the updateConfigData wrapper in declaration
    // order: clientId, ctype, key, value. The wrapper class must keep the same element names or
    // the runtime cannot map them. Because the method returns void, the reply holds only the
    // updateConfigDataResponse wrapper element, and a failure reaches the caller as
    // UpdateConfigDataException.
    @RequestWrapper(localName = "updateConfigData", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.UpdateConfigData")
    @ResponseWrapper(localName = "updateConfigDataResponse", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.UpdateConfigDataResponse")
    @WebMethod(action = "http://service.config.v2.soap.uc.cisco.com/updateConfigData")
    public void updateConfigData(
        @WebParam(name = "clientId", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "ctype", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.config.types.ConfigDataType ctype,
        @WebParam(name = "key", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String key,
        @WebParam(name = "value", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String value
    ) throws UpdateConfigDataException;

    // Takes only the client id. The action string combines the service namespace with the
    // operation name, and a caller sends it with the request.
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.UnsubscribeResponse")
    @WebMethod(action = "http://service.config.v2.soap.uc.cisco.com/unsubscribe")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws UnsubscribeException;

    // Mirrors unsubscribe: a single clientId element inside the subscribe wrapper, a void result,
    // and its own fault type.
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.SubscribeResponse")
    @WebMethod(action = "http://service.config.v2.soap.uc.cisco.com/subscribe")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws SubscribeException;

    // Takes the same four parameters in the same order as updateConfigData, but they are wrapped
    // as CreateConfigData, whose fields clientId, ctype, key and value carry matching element
    // names. Failures map to CreateConfigDataException.
    @RequestWrapper(localName = "createConfigData", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.CreateConfigData")
    @ResponseWrapper(localName = "createConfigDataResponse", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.CreateConfigDataResponse")
    @WebMethod(action = "http://service.config.v2.soap.uc.cisco.com/createConfigData")
    public void createConfigData(
        @WebParam(name = "clientId", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "ctype", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.config.types.ConfigDataType ctype,
        @WebParam(name = "key", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String key,
        @WebParam(name = "value", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String value
    ) throws CreateConfigDataException;

    // Takes three parameters and no value, matching the three fields of DeleteConfigData in order.
    @RequestWrapper(localName = "deleteConfigData", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.DeleteConfigData")
    @ResponseWrapper(localName = "deleteConfigDataResponse", targetNamespace = "http://service.config.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.config.service.DeleteConfigDataResponse")
    @WebMethod(action = "http://service.config.v2.soap.uc.cisco.com/deleteConfigData")
    public void deleteConfigData(
        @WebParam(name = "clientId", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "ctype", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.config.types.ConfigDataType ctype,
        @WebParam(name = "key", targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
        java.lang.String key
    ) throws DeleteConfigDataException;
}
