/*
 * Client-side JAX-WS Service for the instant messaging contract. It loads the WSDL, either from a
 * URL the caller passes or from the default WSDL_LOCATION built once at class load, and returns
 * proxies typed as InstantMessageService for the InstantMessageServiceSOAP port.
 */
package com.cisco.uc.soap.v2.instantmessage.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "InstantMessageService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageService.wsdl",
                  targetNamespace = "http://service.instantmessage.v2.soap.uc.cisco.com") 
public class InstantMessageService_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.instantmessage.v2.soap.uc.cisco.com", "InstantMessageService");
    public final static QName InstantMessageServiceSOAP = new QName("http://service.instantmessage.v2.soap.uc.cisco.com", "InstantMessageServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageService.wsdl");
        }
        // If the URL constructor threw, the error is only printed and WSDL_LOCATION stays null, so
        // the no-argument constructor would hand Service a null WSDL location.
        WSDL_LOCATION = url;
    }

    public InstantMessageService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public InstantMessageService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the default WSDL and the SERVICE name. The other constructors take a different WSDL
     * URL, and the two-argument form also overrides the service QName.
     */
    public InstantMessageService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns InstantMessageService
     */
    @WebEndpoint(name = "InstantMessageServiceSOAP")
    public InstantMessageService getInstantMessageServiceSOAP() {
        // Each call asks Service.getPort for a proxy bound to the InstantMessageServiceSOAP port
        // QName.
        return super.getPort(InstantMessageServiceSOAP, InstantMessageService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InstantMessageService
     */
    @WebEndpoint(name = "InstantMessageServiceSOAP")
    public InstantMessageService getInstantMessageServiceSOAP(WebServiceFeature... features) {
        return super.getPort(InstantMessageServiceSOAP, InstantMessageService.class, features);
    }

}
