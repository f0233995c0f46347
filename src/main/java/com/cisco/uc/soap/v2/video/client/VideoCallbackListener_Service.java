/*
 * Gives client code a JAX-WS Service for the VideoCallbackListener contract and hands out proxies
 * for its single SOAP port. A default WSDL location is resolved once in a static block. The
 * constructors either use that location or take a caller-supplied location and service name, and
 * the getter methods then ask the base Service for a typed port.
 */
package com.cisco.uc.soap.v2.video.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VideoCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoCallbackListener.wsdl",
                  targetNamespace = "http://client.video.v2.soap.uc.cisco.com") 
public class VideoCallbackListener_Service extends Service {

    /**
     * Stays null if the URL could not be built; the no-argument constructor then passes null to
     * the base Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.video.v2.soap.uc.cisco.com", "VideoCallbackListener");
    public final static QName VideoCallbackListenerSOAP = new QName("http://client.video.v2.soap.uc.cisco.com", "VideoCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VideoCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public VideoCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public VideoCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public VideoCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns VideoCallbackListener
     */
    @WebEndpoint(name = "VideoCallbackListenerSOAP")
    public VideoCallbackListener getVideoCallbackListenerSOAP() {
        // Returns a dynamic proxy implementing VideoCallbackListener; each method call on it
        // becomes a SOAP request to the port's endpoint address.
        return super.getPort(VideoCallbackListenerSOAP, VideoCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns VideoCallbackListener
     */
    @WebEndpoint(name = "VideoCallbackListenerSOAP")
    public VideoCallbackListener getVideoCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(VideoCallbackListenerSOAP, VideoCallbackListener.class, features);
    }

}
