/*
 * Acts as the client-side entry point: by extending the JAX-WS Service class, it loads the
 * VideoService WSDL and hands out dynamic proxies that implement VideoService and send each call
 * as SOAP to the VideoServiceSOAP port. The constructors choose the WSDL URL and the service
 * QName, and getVideoServiceSOAP then asks the base class for the port proxy.
 */
package com.cisco.uc.soap.v2.video.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VideoService", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoService.wsdl",
                  targetNamespace = "http://service.video.v2.soap.uc.cisco.com") 
public class VideoService_Service extends Service {

    /**
     * Resolved once in the static block; it stays null when the built-in URL string cannot be
     * parsed.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://service.video.v2.soap.uc.cisco.com", "VideoService");
    public final static QName VideoServiceSOAP = new QName("http://service.video.v2.soap.uc.cisco.com", "VideoServiceSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoService.wsdl");
        }
        // Assigning after the try gives the final field exactly one assignment on both the normal
        // path and the MalformedURLException path, which the compiler requires.
        WSDL_LOCATION = url;
    }

    public VideoService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public VideoService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses WSDL_LOCATION as is, so when it is null the base class receives a null WSDL URL.
     */
    public VideoService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns VideoService
     */
    @WebEndpoint(name = "VideoServiceSOAP")
    public VideoService getVideoServiceSOAP() {
        return super.getPort(VideoServiceSOAP, VideoService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns VideoService
     */
    @WebEndpoint(name = "VideoServiceSOAP")
    public VideoService getVideoServiceSOAP(WebServiceFeature... features) {
        return super.getPort(VideoServiceSOAP, VideoService.class, features);
    }

}
