/*
 * Serves as the JAX-WS client factory for the device service. It extends Service using the service
 * QName and a WSDL URL, which by default is a file URL fixed when the class loads. It returns
 * proxies that implement DeviceService for the DeviceServiceSOAP port.
 */
package com.cisco.uc.soap.v2.device.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DeviceService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceService.wsdl",
                  targetNamespace = "http://service.device.v2.soap.uc.cisco.com") 
public class DeviceService_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.device.v2.soap.uc.cisco.com", "DeviceService");
    public final static QName DeviceServiceSOAP = new QName("http://service.device.v2.soap.uc.cisco.com", "DeviceServiceSOAP");
    static {
        // If the URL is malformed, an error is printed and WSDL_LOCATION stays null; the
        // no-argument constructor then passes that null on.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/DeviceService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to read the contract from another WSDL while keeping the fixed service
     * QName.
     */
    public DeviceService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DeviceService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DeviceService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns DeviceService
     */
    @WebEndpoint(name = "DeviceServiceSOAP")
    public DeviceService getDeviceServiceSOAP() {
        // Each call asks Service.getPort for a proxy bound to the DeviceServiceSOAP port QName,
        // and the messages it sends follow DeviceService's annotations.
        return super.getPort(DeviceServiceSOAP, DeviceService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DeviceService
     */
    @WebEndpoint(name = "DeviceServiceSOAP")
    public DeviceService getDeviceServiceSOAP(WebServiceFeature... features) {
        return super.getPort(DeviceServiceSOAP, DeviceService.class, features);
    }

}
