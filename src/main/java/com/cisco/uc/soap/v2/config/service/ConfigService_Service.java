/*
 * Client-side JAX-WS factory for the config service. It resolves a default WSDL URL once at class
 * load and passes a WSDL URL, with a service QName, to javax.xml.ws.Service. It then hands out
 * proxies for the ConfigServiceSOAP port that implement ConfigService. Callers either use the
 * default held in WSDL_LOCATION or supply their own URL and, optionally, their own service name.
 */
package com.cisco.uc.soap.v2.config.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConfigService",
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigService.wsdl",
                  targetNamespace = "http://service.config.v2.soap.uc.cisco.com")
public class ConfigService_Service
    extends Service {

    /**
     * Holds null if the default URL failed to parse, and the no-argument constructor passes it on
     * unchanged.
     */
    public final static URL WSDL_LOCATION;

    /**
     * SERVICE names the service and ConfigServiceSOAP names the port. Both must match names in the
     * WSDL for getPort to find the binding.
     */
    public final static QName SERVICE = new QName("http://service.config.v2.soap.uc.cisco.com", "ConfigService");
    public final static QName ConfigServiceSOAP = new QName("http://service.config.v2.soap.uc.cisco.com", "ConfigServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ConfigService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Uses the caller's WSDL with the fixed SERVICE name.
     */
    public ConfigService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ConfigService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on the static initializer having run, which class loading guarantees before any
     * constructor.
     */
    public ConfigService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     *
     * @return
     *     returns ConfigService
     */
    @WebEndpoint(name = "ConfigServiceSOAP")
    public ConfigService getConfigServiceSOAP() {
        // getPort builds a dynamic proxy that turns each ConfigService call into a SOAP request on
        // this port.
        return super.getPort(ConfigServiceSOAP, ConfigService.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ConfigService
     */
    @WebEndpoint(name = "ConfigServiceSOAP")
    public ConfigService getConfigServiceSOAP(WebServiceFeature... features) {
        return super.getPort(ConfigServiceSOAP, ConfigService.class, features);
    }

}
