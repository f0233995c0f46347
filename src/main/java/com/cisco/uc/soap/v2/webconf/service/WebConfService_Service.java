/*
 * Builds client proxies for the WebConfService port. A static block resolves a default WSDL URL
 * once, when the class loads. Each constructor passes a WSDL URL and a service QName to
 * javax.xml.ws.Service. getWebConfServiceSOAP then asks that Service for a WebConfService proxy
 * bound to the WebConfServiceSOAP port QName.
 */
package com.cisco.uc.soap.v2.webconf.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WebConfService", targetNamespace = "http://service.webconf.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfService.wsdl")
public class WebConfService_Service
    extends Service
{

    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://service.webconf.v2.soap.uc.cisco.com", "WebConfService");
    public final static QName WebConfServiceSOAP = new QName("http://service.webconf.v2.soap.uc.cisco.com", "WebConfServiceSOAP");

    static {
        // The value goes through a local variable so that the final WSDL_LOCATION is assigned
        // exactly once, after the try/catch, whether or not the URL parses.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfService.wsdl");
        } catch (MalformedURLException e) {
            // Only a message is printed here. WSDL_LOCATION stays null, and the no-argument
            // constructor passes that null on.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public WebConfService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public WebConfService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WebConfService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns WebConfService
     */
    @WebEndpoint(name = "WebConfServiceSOAP")
    public WebConfService getWebConfServiceSOAP() {
        return super.getPort(WebConfServiceSOAP, WebConfService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WebConfService
     */
    @WebEndpoint(name = "WebConfServiceSOAP")
    public WebConfService getWebConfServiceSOAP(WebServiceFeature... features) {
        // The given features configure only this proxy; any supported feature left out keeps its
        // default.
        return super.getPort(WebConfServiceSOAP, WebConfService.class, features);
    }

}
