/*
 * Receives the callback operations as a SOAP endpoint. For each call it logs the operation name at
 * INFO level and then prints every argument on its own line to standard output. Apart from the
 * shared static logger it keeps no state between calls, and it returns and forwards nothing, so
 * this output is the only effect of a callback.
 * DeviceCallbackListener_DeviceCallbackListenerSOAP_Server publishes an instance of this class.
 */
package com.cisco.uc.soap.v2.device.client;

import java.util.logging.Logger;

/**
 * endpointInterface takes the operation names, actions and parameter bindings from
 * DeviceCallbackListener, so those annotations are not repeated here. serviceName and portName
 * match the local parts of the SERVICE and DeviceCallbackListenerSOAP QNames in
 * DeviceCallbackListener_Service.
 */
@javax.jws.WebService(
                      serviceName = "DeviceCallbackListener",
                      portName = "DeviceCallbackListenerSOAP",
                      targetNamespace = "http://client.device.v2.soap.uc.cisco.com",
                      wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceCallbackListener.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.device.client.DeviceCallbackListener")

public class DeviceCallbackListenerImpl implements DeviceCallbackListener {

    /**
     * A single static logger named after the class, shared by every instance and every invocation.
     */
    private static final Logger LOG = Logger.getLogger(DeviceCallbackListenerImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onPhoneModeUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.device.types.PhoneMode  phoneMode )*
     */
    public void onPhoneModeUpdated(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode) {
        LOG.info("Executing operation onPhoneModeUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(phoneMode);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onDeviceUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.device.types.Device  device )*
     */
    public void onDeviceUpdated(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.device.types.Device device) {
        // The Device line comes from that object's toString. If Device does not override it, the
        // line shows the class name and hash code instead of field values.
        LOG.info("Executing operation onDeviceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onDeviceSnapshot(int  sequenceNumber ,)java.lang.String  clientId ,)java.util.List<com.cisco.uc.soap.v2.device.types.Device>  devices ,)java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability>  capabilities ,)com.cisco.uc.soap.v2.device.types.PhoneMode  phoneMode ,)java.lang.String  phoneControlDeviceName ,)java.lang.String  softphoneDeviceName )*
     */
    public void onDeviceSnapshot(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.device.types.Device> devices,java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> capabilities,com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode,java.lang.String phoneControlDeviceName,java.lang.String softphoneDeviceName) {
        // Prints seven lines in parameter order. Each List prints through its toString: two
        // elements give [a, b], an empty list gives [], and a null list gives null.
        LOG.info("Executing operation onDeviceSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(devices);
        System.out.println(capabilities);
        System.out.println(phoneMode);
        System.out.println(phoneControlDeviceName);
        System.out.println(softphoneDeviceName);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onDeviceRemoved(int  sequenceNumber ,)java.lang.String  clientId ,)java.lang.String  deviceName )*
     */
    public void onDeviceRemoved(int sequenceNumber,java.lang.String clientId,java.lang.String deviceName) {
        // Only the device name arrives for a removal, so the third line is that plain string and
        // not a Device.
        LOG.info("Executing operation onDeviceRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(deviceName);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onDeviceAdded(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.device.types.Device  device )*
     */
    public void onDeviceAdded(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.device.types.Device device) {
        // The standard-output lines have the same form as in onDeviceUpdated, so only the log
        // message shows which of the two operations ran.
        LOG.info("Executing operation onDeviceAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(device);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onDeviceSelected(int  sequenceNumber ,)java.lang.String  clientId ,)com.cisco.uc.soap.v2.device.types.PhoneMode  phoneMode ,)java.lang.String  deviceName )*
     */
    public void onDeviceSelected(int sequenceNumber,java.lang.String clientId,com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode,java.lang.String deviceName) {
        // Prints four lines in order: sequence number, client id, the PhoneMode's string form,
        // then the device name.
        LOG.info("Executing operation onDeviceSelected");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(phoneMode);
        System.out.println(deviceName);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onCapabilitiesUpdated(int  sequenceNumber ,)java.lang.String  clientId ,)java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability>  capabilities )*
     */
    public void onCapabilitiesUpdated(int sequenceNumber,java.lang.String clientId,java.util.List<com.cisco.uc.soap.v2.device.types.DeviceCapability> capabilities) {
        // As in onDeviceSnapshot, a null capabilities list prints as null and an empty one as [].
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.client.DeviceCallbackListener#onError( com.cisco.uc.soap.v2.base.OnError  parameters )*
     */
    public void onError(com.cisco.uc.soap.v2.base.OnError parameters) {
        // The bare OnError parameter is printed whole through its toString as a single line. No
        // sequence number or client id exists to print.
        LOG.info("Executing operation onError");
        System.out.println(parameters);
    }

}
