/*
 * JAX-WS client service class that locates the PhoneService WSDL and hands out typed proxies for
 * its SOAP port. A static initializer builds the default WSDL URL once, at class load. The
 * no-argument constructor uses that URL with the SERVICE name. The other constructors take a
 * caller-supplied WSDL location and, optionally, a different service name. getPhoneServiceSOAP
 * returns a PhoneService proxy bound to the PhoneServiceSOAP port, optionally configured with
 * WebServiceFeature options.
 */
package com.cisco.uc.soap.v2.phone.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PhoneService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneService.wsdl",
                  targetNamespace = "http://service.phone.v2.soap.uc.cisco.com") 
public class PhoneService_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.phone.v2.soap.uc.cisco.com", "PhoneService");
    public final static QName PhoneServiceSOAP = new QName("http://service.phone.v2.soap.uc.cisco.com", "PhoneServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneService.wsdl");
        } catch (MalformedURLException e) {
            // On a malformed URL the error is only printed to standard error and url stays null,
            // so WSDL_LOCATION is null and the no-argument constructor passes null to Service.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneService.wsdl");
        }
        // The assignment is made after the try block so the final field is set exactly once on
        // both the success and failure paths.
        WSDL_LOCATION = url;
    }

    public PhoneService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PhoneService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This constructor depends on the static initializer having produced a usable WSDL_LOCATION.
     * Pass an explicit URL to the other constructors to avoid depending on the built-in path.
     */
    public PhoneService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns PhoneService
     */
    @WebEndpoint(name = "PhoneServiceSOAP")
    public PhoneService getPhoneServiceSOAP() {
        return super.getPort(PhoneServiceSOAP, PhoneService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PhoneService
     */
    @WebEndpoint(name = "PhoneServiceSOAP")
    public PhoneService getPhoneServiceSOAP(WebServiceFeature... features) {
        // Features passed here override their defaults on the returned proxy; any supported
        // feature left out keeps its default value.
        return super.getPort(PhoneServiceSOAP, PhoneService.class, features);
    }

}
