/*
 * Client-side JAX-WS service for the audio callback listener. It fixes the default WSDL URL and
 * the qualified names of the service and its SOAP port, and hands out typed proxies. The URL is
 * parsed once, at class load. The constructors forward to javax.xml.ws.Service, which reads the
 * WSDL, and each getter asks the base class for an AudioCallbackListener proxy bound to that port.
 */
package com.cisco.uc.soap.v2.audio.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AudioCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioCallbackListener.wsdl",
                  targetNamespace = "http://client.audio.v2.soap.uc.cisco.com") 
public class AudioCallbackListener_Service extends Service {

    /**
     * This field is final yet set in the static block; it stays null when the URL cannot be
     * parsed.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.audio.v2.soap.uc.cisco.com", "AudioCallbackListener");
    public final static QName AudioCallbackListenerSOAP = new QName("http://client.audio.v2.soap.uc.cisco.com", "AudioCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/AudioCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public AudioCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AudioCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AudioCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * 
     * @return
     *     returns AudioCallbackListener
     */
    @WebEndpoint(name = "AudioCallbackListenerSOAP")
    public AudioCallbackListener getAudioCallbackListenerSOAP() {
        return super.getPort(AudioCallbackListenerSOAP, AudioCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AudioCallbackListener
     */
    @WebEndpoint(name = "AudioCallbackListenerSOAP")
    public AudioCallbackListener getAudioCallbackListenerSOAP(WebServiceFeature... features) {
        // The features apply only to the proxy returned here, not to proxies from the no-argument
        // getter.
        return super.getPort(AudioCallbackListenerSOAP, AudioCallbackListener.class, features);
    }

}
