/*
 * Declares the SOAP contract for eight callback operations that a device service sends to a
 * listener. DeviceCallbackListenerImpl implements it on the receiving side, and
 * DeviceCallbackListener_Service returns it as a client proxy. Every operation is one-way, so no
 * response message exists and each method returns void. Seven operations use wrapped style: their
 * parameters travel as child elements of a request wrapper bean, and each of these starts with
 * sequenceNumber and clientId. Only onError is bare and sends one ready-built body element.
 */
package com.cisco.uc.soap.v2.device.client;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

@WebService(targetNamespace = "http://client.device.v2.soap.uc.cisco.com", name = "DeviceCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.device.types.ObjectFactory.class, ObjectFactory.class})
public interface DeviceCallbackListener {

    // sequenceNumber is a primitive int, so unlike the object parameters it can never be null or
    // left out. The empty targetNamespace on each parameter leaves the child elements unqualified
    // inside the namespaced wrapper element.
    @Oneway
    @RequestWrapper(localName = "onPhoneModeUpdated", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnPhoneModeUpdated")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onPhoneModeUpdated")
    public void onPhoneModeUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "phoneMode", targetNamespace = "")
        com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode
    );

    // Has the same three-field shape as onDeviceAdded and differs only in wrapper element and SOAP
    // action. A receiver therefore tells an update from an addition by the operation, not by the
    // payload.
    @Oneway
    @RequestWrapper(localName = "onDeviceUpdated", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnDeviceUpdated")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onDeviceUpdated")
    public void onDeviceUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.device.types.Device device
    );

    // This is the largest payload: two lists, a phone mode and two device names. Each list is
    // written as repeated elements, so a null list and an empty list both produce zero elements on
    // the wire.
    @Oneway
    @RequestWrapper(localName = "onDeviceSnapshot", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnDeviceSnapshot")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onDeviceSnapshot")
    public void onDeviceSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "devices", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.device.types.Device> devices,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> capabilities,
        @WebParam(name = "phoneMode", targetNamespace = "")
        com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode,
        @WebParam(name = "phoneControlDeviceName", targetNamespace = "")
        java.lang.String phoneControlDeviceName,
        @WebParam(name = "softphoneDeviceName", targetNamespace = "")
        java.lang.String softphoneDeviceName
    );

    // Identifies the removed device by deviceName alone, which the OnDeviceRemoved bean marks as
    // required, instead of sending a full Device.
    @Oneway
    @RequestWrapper(localName = "onDeviceRemoved", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnDeviceRemoved")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onDeviceRemoved")
    public void onDeviceRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "deviceName", targetNamespace = "")
        java.lang.String deviceName
    );

    // Each @WebParam name equals a field of OnDeviceAdded (sequenceNumber, clientId, device).
    // Renaming one side without the other breaks the mapping between the argument and the wrapper
    // property.
    @Oneway
    @RequestWrapper(localName = "onDeviceAdded", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnDeviceAdded")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onDeviceAdded")
    public void onDeviceAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "device", targetNamespace = "")
        com.cisco.uc.soap.v2.device.types.Device device
    );

    // In the OnDeviceSelected bean, propOrder lists phoneMode before deviceName, which matches the
    // parameter order here. phoneMode and deviceName are both marked as required there.
    @Oneway
    @RequestWrapper(localName = "onDeviceSelected", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnDeviceSelected")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onDeviceSelected")
    public void onDeviceSelected(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "phoneMode", targetNamespace = "")
        com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode,
        @WebParam(name = "deviceName", targetNamespace = "")
        java.lang.String deviceName
    );

    // Sends only the capability list. The OnCapabilitiesUpdated getter creates an empty ArrayList
    // on first access, so code that reads through the bean gets an empty list rather than null
    // when no capability elements arrived.
    @Oneway
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.device.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.device.client.OnCapabilitiesUpdated")
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    public void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> capabilities
    );

    // Uses bare parameter style: the OnError object is itself the SOAP body element named onError
    // in the Base namespace. There is no wrapper, and no sequenceNumber or clientId is sent beside
    // it.
    @WebMethod(action = "http://client.device.v2.soap.uc.cisco.com/onError")
    @Oneway
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    public void onError(
        @WebParam(name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base", partName = "parameters")
        com.cisco.uc.soap.v2.base.OnError parameters
    );
}
