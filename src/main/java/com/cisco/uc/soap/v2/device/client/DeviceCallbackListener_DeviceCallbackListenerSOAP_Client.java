/*
 * Runs once as a command-line program that calls every callback operation on a listener endpoint
 * through a JAX-WS proxy. It first resolves the WSDL location, using the first argument as a file
 * path or URL when one is given. It then builds DeviceCallbackListener_Service with that location
 * and the service QName and obtains the SOAP port. Finally it invokes the eight operations in a
 * fixed order with zeros, empty strings and nulls. Every operation is one-way, so no call waits
 * for a reply, and the program ends through System.exit.
 */
package com.cisco.uc.soap.v2.device.client;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class DeviceCallbackListener_DeviceCallbackListenerSOAP_Client {

    /**
     * The service lookup expects this name to exist in the chosen WSDL. It has the same namespace
     * and local part as DeviceCallbackListener_Service.SERVICE.
     */
    private static final QName SERVICE_NAME = new QName("http://client.device.v2.soap.uc.cisco.com", "DeviceCallbackListener");

    /**
     * The private constructor leaves main as the only way to use the class.
     */
    private DeviceCallbackListener_DeviceCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // The default comes from the Service class's static initializer and is null if that
        // initializer could not parse its built-in location.
        URL wsdlURL = DeviceCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            File wsdlFile = new File(args[0]);
            try {
                // An existing file takes priority: a path that exists becomes a file: URL, and any
                // other text is parsed as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // If args[0] is neither an existing file nor a parsable URL, the stack trace is
                // printed and wsdlURL keeps the default from DeviceCallbackListener_Service.
                e.printStackTrace();
            }
        }

        // Passing SERVICE_NAME explicitly selects the service inside whichever WSDL was resolved
        // above.
        DeviceCallbackListener_Service ss = new DeviceCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // Returns a proxy bound to the DeviceCallbackListenerSOAP port. Each method call on it
        // sends one SOAP message.
        DeviceCallbackListener port = ss.getDeviceCallbackListenerSOAP();

        {
        // Each operation sits in its own brace block, so its locals are scoped to that single
        // call.
        System.out.println("Invoking onPhoneModeUpdated...");
        int _onPhoneModeUpdated_sequenceNumber = 0;
        java.lang.String _onPhoneModeUpdated_clientId = "";
        com.cisco.uc.soap.v2.device.types.PhoneMode _onPhoneModeUpdated_phoneMode = null;
        // Because the operation is one-way, this call returns without reading any reply.
        port.onPhoneModeUpdated(_onPhoneModeUpdated_sequenceNumber, _onPhoneModeUpdated_clientId, _onPhoneModeUpdated_phoneMode);


        }
        {
        System.out.println("Invoking onDeviceUpdated...");
        int _onDeviceUpdated_sequenceNumber = 0;
        java.lang.String _onDeviceUpdated_clientId = "";
        com.cisco.uc.soap.v2.device.types.Device _onDeviceUpdated_device = null;
        port.onDeviceUpdated(_onDeviceUpdated_sequenceNumber, _onDeviceUpdated_clientId, _onDeviceUpdated_device);


        }
        {
        System.out.println("Invoking onDeviceSnapshot...");
        int _onDeviceSnapshot_sequenceNumber = 0;
        java.lang.String _onDeviceSnapshot_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.device.types.Device> _onDeviceSnapshot_devices = null;
        java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> _onDeviceSnapshot_capabilities = null;
        com.cisco.uc.soap.v2.device.types.PhoneMode _onDeviceSnapshot_phoneMode = null;
        java.lang.String _onDeviceSnapshot_phoneControlDeviceName = "";
        java.lang.String _onDeviceSnapshot_softphoneDeviceName = "";
        // Both list arguments are null, so no device or capability elements are sent.
        port.onDeviceSnapshot(_onDeviceSnapshot_sequenceNumber, _onDeviceSnapshot_clientId, _onDeviceSnapshot_devices, _onDeviceSnapshot_capabilities, _onDeviceSnapshot_phoneMode, _onDeviceSnapshot_phoneControlDeviceName, _onDeviceSnapshot_softphoneDeviceName);


        }
        {
        System.out.println("Invoking onDeviceRemoved...");
        int _onDeviceRemoved_sequenceNumber = 0;
        java.lang.String _onDeviceRemoved_clientId = "";
        java.lang.String _onDeviceRemoved_deviceName = "";
        port.onDeviceRemoved(_onDeviceRemoved_sequenceNumber, _onDeviceRemoved_clientId, _onDeviceRemoved_deviceName);


        }
        {
        System.out.println("Invoking onDeviceAdded...");
        int _onDeviceAdded_sequenceNumber = 0;
        java.lang.String _onDeviceAdded_clientId = "";
        com.cisco.uc.soap.v2.device.types.Device _onDeviceAdded_device = null;
        port.onDeviceAdded(_onDeviceAdded_sequenceNumber, _onDeviceAdded_clientId, _onDeviceAdded_device);


        }
        {
        System.out.println("Invoking onDeviceSelected...");
        int _onDeviceSelected_sequenceNumber = 0;
        java.lang.String _onDeviceSelected_clientId = "";
        com.cisco.uc.soap.v2.device.types.PhoneMode _onDeviceSelected_phoneMode = null;
        java.lang.String _onDeviceSelected_deviceName = "";
        port.onDeviceSelected(_onDeviceSelected_sequenceNumber, _onDeviceSelected_clientId, _onDeviceSelected_phoneMode, _onDeviceSelected_deviceName);


        }
        {
        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        java.lang.String _onCapabilitiesUpdated_clientId = "";
        java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        }
        {
        System.out.println("Invoking onError...");
        com.cisco.uc.soap.v2.base.OnError _onError_parameters = null;
        // onError has no sequence number or client id; the single OnError argument is the entire
        // message body.
        port.onError(_onError_parameters);


        }

        // The explicit exit stops the JVM even if non-daemon threads are still running.
        System.exit(0);
    }

}
