/*
 * Builds client-side proxies for SystemService. The class resolves a default WSDL URL once, when
 * it is loaded, and the no-argument constructor uses it. The other constructors let the caller
 * supply the WSDL location and, optionally, the service QName. The getSystemServiceSOAP methods
 * ask the JAX-WS runtime for a port bound to the SystemServiceSOAP port name.
 */
package com.cisco.uc.soap.v2.system.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * SystemService
 *
 */
@WebServiceClient(name = "SystemService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemService.wsdl",
                  targetNamespace = "http://service.system.v2.soap.uc.cisco.com") 
public class SystemService_Service extends Service {

    /**
     * This is null if the default URL could not be parsed, and the no-argument constructor then
     * passes null on.
     */
    public final static URL WSDL_LOCATION;

    /**
     * The service QName must match the service element in the WSDL, or creating the Service fails.
     */
    public final static QName SERVICE = new QName("http://service.system.v2.soap.uc.cisco.com", "SystemService");
    /**
     * The port QName passed to getPort must match a port in the WSDL.
     */
    public final static QName SystemServiceSOAP = new QName("http://service.system.v2.soap.uc.cisco.com", "SystemServiceSOAP");
    static {
        URL url = null;
        // MalformedURLException is caught and only reported on standard error, so a bad default
        // URL never stops class loading.
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public SystemService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SystemService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SystemService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns SystemService
     */
    @WebEndpoint(name = "SystemServiceSOAP")
    public SystemService getSystemServiceSOAP() {
        // Returns a dynamic proxy; each call on it becomes a SOAP request to the address in the
        // WSDL port.
        return super.getPort(SystemServiceSOAP, SystemService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SystemService
     */
    @WebEndpoint(name = "SystemServiceSOAP")
    public SystemService getSystemServiceSOAP(WebServiceFeature... features) {
        // Any feature not passed in keeps its default value on this proxy.
        return super.getPort(SystemServiceSOAP, SystemService.class, features);
    }

}
