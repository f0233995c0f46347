/*
 * Service endpoint interface that maps each Java method to a SOAP operation through JAX-WS
 * annotations. Six operations are one-way, so the sender gets no reply, and their arguments are
 * packed into the request class named in each @RequestWrapper. heartbeat is the only
 * request-response call, and its boolean result is unpacked from HeartbeatResponse. onError
 * instead uses bare parameter style, with an OnError element from the base namespace.
 * SystemCallbackListenerImpl implements this interface on the serving side, and
 * SystemCallbackListener_Service hands out client proxies for it.
 */
package com.cisco.uc.soap.v2.system.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.SystemCapability;

import java.util.List;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "SystemCallbackListener", targetNamespace = "http://client.system.v2.soap.uc.cisco.com")
@XmlSeeAlso({
    // Registers the object factories from base, from types and from this package. This lets the
    // binding context for the interface handle OnError, the element classes inside the lists, and
    // the wrappers.
    com.cisco.uc.soap.v2.base.ObjectFactory.class,
    com.cisco.uc.soap.v2.system.types.ObjectFactory.class,
    ObjectFactory.class
})
public interface SystemCallbackListener {

    // One-way, so the caller gets neither a response nor a fault, and delivery of a capabilities
    // update is not confirmed. The three parameters fill OnCapabilitiesUpdated in the order of its
    // propOrder.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @Oneway
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.OnCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<SystemCapability> capabilities);

    /**
     * 
     * @param clientId
     * @return
     *     returns boolean
     */
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/heartbeat")
    @WebResult(name = "isClientHealthy", targetNamespace = "")
    @RequestWrapper(localName = "heartbeat", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.Heartbeat")
    @ResponseWrapper(localName = "heartbeatResponse", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.HeartbeatResponse")
    public boolean heartbeat(
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId);

    // One-way like the other update callbacks. Its parameter names match the OnServerHealthUpdated
    // field names, which is how the wrapper is filled from the call arguments.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onServerHealthUpdated")
    @Oneway
    @RequestWrapper(localName = "onServerHealthUpdated", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.OnServerHealthUpdated")
    public void onServerHealthUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "serverHealthInformation", targetNamespace = "")
        List<ServerHealthInformation> serverHealthInformation);

    // Its five arguments fill OnSystemSnapshot field by field, in propOrder order: sequence
    // number, client id, then the capabilities, server health and service information lists.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onSystemSnapshot")
    @Oneway
    @RequestWrapper(localName = "onSystemSnapshot", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.OnSystemSnapshot")
    public void onSystemSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        List<SystemCapability> capabilities,
        @WebParam(name = "serverHealthInformation", targetNamespace = "")
        List<ServerHealthInformation> serverHealthInformation,
        @WebParam(name = "serviceInformations", targetNamespace = "")
        List<ServiceInformation> serviceInformations);

    // One-way notification that passes a port number and a security key file given as a URI
    // string. Unlike the other callbacks except onError, it takes no client id.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onStarted")
    @Oneway
    @RequestWrapper(localName = "onStarted", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.OnStarted")
    public void onStarted(
        @WebParam(name = "portNumber", targetNamespace = "")
        int portNumber,
        @WebParam(name = "securityKeyFile", targetNamespace = "")
        String securityKeyFile);

    // Bare parameter style: the single OnError object is itself the body element named onError in
    // the base namespace, with no wrapper class from this package.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base", partName = "parameters")
        OnError onError);

    // One-way. Its serviceInformations argument maps to the optional list element of
    // OnServiceInformationUpdated.
    @WebMethod(action = "http://client.system.v2.soap.uc.cisco.com/onServiceInformationUpdated")
    @Oneway
    @RequestWrapper(localName = "onServiceInformationUpdated", targetNamespace = "http://client.system.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.system.client.OnServiceInformationUpdated")
    public void onServiceInformationUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        String clientId,
        @WebParam(name = "serviceInformations", targetNamespace = "")
        List<ServiceInformation> serviceInformations);

}
