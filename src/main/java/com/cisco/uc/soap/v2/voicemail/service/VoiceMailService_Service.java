/*
 * Builds JAX-WS client proxies for VoiceMailService. A static block resolves a default WSDL URL
 * once, at class load. The constructors pass either that URL or a caller-given WSDL and service
 * name to javax.xml.ws.Service. getVoiceMailServiceSOAP then returns a proxy bound to the
 * VoiceMailServiceSOAP port.
 */
package com.cisco.uc.soap.v2.voicemail.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VoiceMailService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailService.wsdl",
                  targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com") 
public class VoiceMailService_Service extends Service {

    /**
     * Set only in the static block below, and null if the fixed URL string fails to parse.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Qualified service name looked up in the WSDL by the constructors that are not given one.
     */
    public final static QName SERVICE = new QName("http://service.voicemail.v2.soap.uc.cisco.com", "VoiceMailService");
    /**
     * Port name passed to getPort, which must match a port in whichever WSDL the instance was
     * built with.
     */
    public final static QName VoiceMailServiceSOAP = new QName("http://service.voicemail.v2.soap.uc.cisco.com", "VoiceMailServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailService.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only printed to stderr and not rethrown, so the class still loads
            // with WSDL_LOCATION left null.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailService.wsdl");
        }
        // Assigned once after the try, so the final field is set on both the success and the
        // failure path.
        WSDL_LOCATION = url;
    }

    public VoiceMailService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public VoiceMailService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on WSDL_LOCATION, and so on the default file URL. Use one of the URL-taking
     * constructors to read the WSDL from elsewhere.
     */
    public VoiceMailService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns VoiceMailService
     */
    @WebEndpoint(name = "VoiceMailServiceSOAP")
    public VoiceMailService getVoiceMailServiceSOAP() {
        // Returns a proxy implementing VoiceMailService. Each interface call on it becomes one
        // SOAP request to the port's endpoint.
        return super.getPort(VoiceMailServiceSOAP, VoiceMailService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns VoiceMailService
     */
    @WebEndpoint(name = "VoiceMailServiceSOAP")
    public VoiceMailService getVoiceMailServiceSOAP(WebServiceFeature... features) {
        return super.getPort(VoiceMailServiceSOAP, VoiceMailService.class, features);
    }

}
