package com.cisco.uc.soap.v2.voicemail.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VoiceMailCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailCallbackListener.wsdl",
                  targetNamespace = "http://client.voicemail.v2.soap.uc.cisco.com") 
public class VoiceMailCallbackListener_Service extends Service {

    /**
     * This is null if the URL string fails to parse. The error goes only to stderr, class
     * initialisation continues, and the no-arg constructor then passes null on to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Both QNames must match the service and port names in the WSDL. getPort looks the port up by
     * VoiceMailCallbackListenerSOAP.
     */
    public final static QName SERVICE = new QName("http://client.voicemail.v2.soap.uc.cisco.com", "VoiceMailCallbackListener");
    public final static QName VoiceMailCallbackListenerSOAP = new QName("http://client.voicemail.v2.soap.uc.cisco.com", "VoiceMailCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            // A file URL is built without checking that the file exists. This catch only sees
            // syntax errors, and a missing file shows up later when Service reads the WSDL.
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/VoiceMailCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * The WSDL URL can be overridden here. The service name still defaults to SERVICE and must
     * match a service in that document.
     */
    public VoiceMailCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public VoiceMailCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This uses WSDL_LOCATION, which may be null if the static initialiser failed.
     */
    public VoiceMailCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     *         VoiceMailCallbackListener is expected to be implemented by the client
     *               application and VoiceMailServiceCallback service is started
     *               with VoiceMailService.register(), Voice mail applications use this
     *               mechanism to get notification about voice mail events, requests from
     *               the application and voice mail capability updates[BR]All the
     *               callbacks associated with the particular application/service should
     *               be implemented within the single thread.[BR]Synchronization is
     *               recommended because the AP may make callbacks on
     *                 any of the implemented methods from any thread. It is recommended
     *                 that the client does not perform any synchronous WebService
     *               operations within any of these callbacks. The AP will cause all
     *               callback implemented method calls to be made in a FIFO order.
     *           
     * @return
     *     returns VoiceMailCallbackListener
     */
    @WebEndpoint(name = "VoiceMailCallbackListenerSOAP")
    
    public VoiceMailCallbackListener getVoiceMailCallbackListenerSOAP() {
        // getPort returns a proxy implementing VoiceMailCallbackListener. Each call to it sends a
        // SOAP message to the port address given in the WSDL. Every call to this method makes a
        // new proxy.
        return super.getPort(VoiceMailCallbackListenerSOAP, VoiceMailCallbackListener.class);
    }

    /**
     * 
     *
     *         VoiceMailCallbackListener is expected to be implemented by the client
     *               application and VoiceMailServiceCallback service is started
     *               with VoiceMailService.register(), Voice mail applications use this
     *               mechanism to get notification about voice mail events, requests from
     *               the application and voice mail capability updates[BR]All the
     *               callbacks associated with the particular application/service should
     *               be implemented within the single thread.[BR]Synchronization is
     *               recommended because the AP may make callbacks on
     *                 any of the implemented methods from any thread. It is recommended
     *                 that the client does not perform any synchronous WebService
     *               operations within any of these callbacks. The AP will cause all
     *               callback implemented method calls to be made in a FIFO order.
     *           
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns VoiceMailCallbackListener
     */
    @WebEndpoint(name = "VoiceMailCallbackListenerSOAP")
    public VoiceMailCallbackListener getVoiceMailCallbackListenerSOAP(WebServiceFeature... features) {
        // Only the features passed here change from their defaults; any supported feature left out
        // keeps its default value.
        return super.getPort(VoiceMailCallbackListenerSOAP, VoiceMailCallbackListener.class, features);
    }

}
