/*
 * Client-side JAX-WS Service for the PresenceService WSDL. A static block resolves the default
 * WSDL URL once, and the constructors hand it, or a caller's URL, to javax.xml.ws.Service along
 * with the service QName. getPresenceServiceSOAP then returns a proxy implementing PresenceService
 * bound to the PresenceServiceSOAP port.
 */
package com.cisco.uc.soap.v2.presence.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PresenceService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceService.wsdl",
                  targetNamespace = "http://service.presence.v2.soap.uc.cisco.com") 
public class PresenceService_Service extends Service {

    /**
     * Holds the default WSDL URL, or null if it failed to parse in the static block.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.presence.v2.soap.uc.cisco.com", "PresenceService");
    /**
     * Must equal the port name in the WSDL and the portName on PresenceServiceImpl, or getPort
     * cannot find the port.
     */
    public final static QName PresenceServiceSOAP = new QName("http://service.presence.v2.soap.uc.cisco.com", "PresenceServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceService.wsdl");
        }
        // Assigned once outside the try block, so this final field is set on both paths.
        WSDL_LOCATION = url;
    }

    public PresenceService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PresenceService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Passes WSDL_LOCATION as it stands, so it passes null if the static block failed to build the
     * URL.
     */
    public PresenceService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns PresenceService
     */
    @WebEndpoint(name = "PresenceServiceSOAP")
    public PresenceService getPresenceServiceSOAP() {
        // getPort builds a dynamic proxy whose calls are marshalled using the PresenceService
        // annotations; each call on it makes one SOAP request.
        return super.getPort(PresenceServiceSOAP, PresenceService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PresenceService
     */
    @WebEndpoint(name = "PresenceServiceSOAP")
    public PresenceService getPresenceServiceSOAP(WebServiceFeature... features) {
        // The given features apply only to this proxy; any supported feature left out keeps its
        // default.
        return super.getPort(PresenceServiceSOAP, PresenceService.class, features);
    }

}
