/*
 * Serves the device SOAP endpoint. Each operation logs its own name at INFO through one shared
 * logger and then writes every argument to standard output, one per line, in parameter order. No
 * state is kept between calls, and none of the operations throws its declared exception, so every
 * request returns an empty response. DeviceService_DeviceServiceSOAP_Server publishes an instance
 * of this class.
 */
package com.cisco.uc.soap.v2.device.service;

import com.cisco.uc.soap.v2.device.types.PhoneMode;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * With endpointInterface set, JAX-WS takes the operation, wrapper and fault mapping from
 * DeviceService's annotations rather than from this class. serviceName, portName and
 * targetNamespace must match the WSDL that is loaded from the classpath.
 */
@WebService (
                      serviceName = "DeviceService",
                      portName = "DeviceServiceSOAP",
                      targetNamespace = "http://service.device.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:DeviceService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.device.service.DeviceService")

                      public class DeviceServiceImpl implements DeviceService {

    // There is one logger for the class, named after it and shared by every operation.
    private static final Logger LOG = Logger.getLogger(DeviceServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#initialize( java.lang.String  clientId )*
     */
    public void initialize(String clientId) throws InitializeException {
        // The log entry carries only the operation name; the arguments go to standard output below
        // it.
        LOG.info("Executing operation initialize");
        // A missing client id arrives as null and prints as the text "null" instead of failing.
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#setLineAlias( java.lang.String  clientId , java.lang.String  deviceName , java.lang.String  lineId , java.lang.String  lineAlias )*
     */
    public void setLineAlias(String clientId, String deviceName, String lineId, String lineAlias) throws SetLineAliasException {
        // The four values are printed in parameter order, so the output lines read client id,
        // device name, line id and then alias.
        LOG.info("Executing operation setLineAlias");
        System.out.println(clientId);
        System.out.println(deviceName);
        System.out.println(lineId);
        System.out.println(lineAlias);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#subscribe( java.lang.String  clientId )*
     */
    public void subscribe(String clientId) throws SubscribeException {
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#setDefaultLine( java.lang.String  clientId , java.lang.String  deviceName , java.lang.String  lineId )*
     */
    public void setDefaultLine(String clientId, String deviceName, String lineId) throws SetDefaultLineException {
        // The lines read client id, device name and then line id, which is the same order used by
        // selectDeviceAndLine.
        LOG.info("Executing operation setDefaultLine");
        System.out.println(clientId);
        System.out.println(deviceName);
        System.out.println(lineId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#unsubscribe( java.lang.String  clientId )*
     */
    public void unsubscribe(String clientId) throws UnsubscribeException {
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#setDeviceAlias( java.lang.String  clientId , java.lang.String  deviceName , java.lang.String  deviceAlias )*
     */
    public void setDeviceAlias(String clientId, String deviceName, String deviceAlias) throws SetDeviceAliasException {
        // The lines read client id, device name and then the new device alias.
        LOG.info("Executing operation setDeviceAlias");
        System.out.println(clientId);
        System.out.println(deviceName);
        System.out.println(deviceAlias);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#setPhoneMode( java.lang.String  clientId , com.cisco.uc.soap.v2.device.types.PhoneMode phoneMode )*
     */
    public void setPhoneMode(String clientId, PhoneMode phoneMode) throws SetPhoneModeException {
        // The phone mode is printed through its string form, and a null mode prints as "null".
        LOG.info("Executing operation setPhoneMode");
        System.out.println(clientId);
        System.out.println(phoneMode);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#selectDevice( java.lang.String  clientId , java.lang.String  deviceName )*
     */
    public void selectDevice(String clientId, String deviceName) throws SelectDeviceException {
        // Only the client id and device name are printed, because no line is chosen here.
        LOG.info("Executing operation selectDevice");
        System.out.println(clientId);
        System.out.println(deviceName);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#selectDeviceAndLine( java.lang.String  clientId , java.lang.String  deviceName , java.lang.String  lineId )*
     */
    public void selectDeviceAndLine(String clientId, String deviceName, String lineId) throws SelectDeviceAndLineException {
        LOG.info("Executing operation selectDeviceAndLine");
        System.out.println(clientId);
        System.out.println(deviceName);
        System.out.println(lineId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#disableDeviceSelectionEvents( java.lang.String  clientId )*
     */
    public void disableDeviceSelectionEvents(String clientId) throws DisableDeviceSelectionEventsException {
        // The disable and enable selection-event operations print only the client id and change
        // nothing, so calling either one repeatedly has no further effect.
        LOG.info("Executing operation disableDeviceSelectionEvents");
        System.out.println(clientId);
        
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.device.service.DeviceService#enableDeviceSelectionEvents( java.lang.String  clientId )*
     */
    public void enableDeviceSelectionEvents(String clientId) throws EnableDeviceSelectionEventsException {
        LOG.info("Executing operation enableDeviceSelectionEvents");
        System.out.println(clientId);
        
    }

}
