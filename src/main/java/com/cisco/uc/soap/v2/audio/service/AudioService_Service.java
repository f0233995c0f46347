/*
 * Client-side entry point that builds a JAX-WS Service for the AudioService WSDL and hands out
 * typed AudioService proxies for the AudioServiceSOAP port. The WSDL URL is resolved once in a
 * static initialiser. The no-argument constructor uses that URL, while the other two let the
 * caller supply a WSDL location and, optionally, a service name. Each getAudioServiceSOAP call
 * asks the base Service for a port proxy.
 */
package com.cisco.uc.soap.v2.audio.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AudioService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioService.wsdl",
                  targetNamespace = "http://service.audio.v2.soap.uc.cisco.com") 
public class AudioService_Service extends Service {
    
    /**
     * Null when the built-in URL fails to parse; the failure is only reported on standard error,
     * and the no-argument constructor then passes that null on to Service.
     */
    public final static URL WSDL_LOCATION;
    

    public final static QName SERVICE = new QName("http://service.audio.v2.soap.uc.cisco.com", "AudioService");
    public final static QName AudioServiceSOAP = new QName("http://service.audio.v2.soap.uc.cisco.com", "AudioServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioService.wsdl");
        }
        // Assigned after the try so that the final field is set exactly once on both the success
        // path and the failure path.
        WSDL_LOCATION = url;
    }

    public AudioService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AudioService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AudioService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns AudioService
     */
    @WebEndpoint(name = "AudioServiceSOAP")
    public AudioService getAudioServiceSOAP() {
        // Looks the port up by the AudioServiceSOAP QName, which has to name a port in the loaded
        // WSDL.
        return super.getPort(AudioServiceSOAP, AudioService.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AudioService
     */
    @WebEndpoint(name = "AudioServiceSOAP")
    public AudioService getAudioServiceSOAP(WebServiceFeature... features) {
        return super.getPort(AudioServiceSOAP, AudioService.class, features);
    }

}
