/*
 * JAX-WS client-side Service subclass for the presence callback listener. A static block resolves
 * the default WSDL URL once, when the class loads. Each constructor passes a WSDL URL and a
 * service QName up to javax.xml.ws.Service. The two getters then return a typed
 * PresenceCallbackListener proxy for the single SOAP port. Callers either use the no-argument
 * constructor with the built-in WSDL location or supply their own location and service name.
 */
package com.cisco.uc.soap.v2.presence.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PresenceCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceCallbackListener.wsdl",
                  targetNamespace = "http://client.presence.v2.soap.uc.cisco.com")
public class PresenceCallbackListener_Service extends Service {

    /**
     * Default WSDL URL used by the no-argument constructor. It is null if the literal failed to
     * parse in the static block.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.presence.v2.soap.uc.cisco.com", "PresenceCallbackListener");
    /**
     * Port name that both getters pass to getPort. It must match a port declared in the WSDL's
     * service, or the proxy cannot be bound.
     */
    public final static QName PresenceCallbackListenerSOAP = new QName("http://client.presence.v2.soap.uc.cisco.com", "PresenceCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            // A malformed URL is only reported on stderr. Class loading still succeeds, and
            // WSDL_LOCATION is left null.
            System.err.println("Can not initialize the default wsdl from " + "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PresenceCallbackListener.wsdl");
        }
        // Assigned after the try/catch so the final field gets exactly one assignment on both the
        // success and the failure path.
        WSDL_LOCATION = url;
    }

    public PresenceCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets callers point at a different service element in a WSDL of their own.
     */
    public PresenceCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL location and service name fixed in the static fields above.
     */
    public PresenceCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns PresenceCallbackListener
     */
    @WebEndpoint(name = "PresenceCallbackListenerSOAP")
    public PresenceCallbackListener getPresenceCallbackListenerSOAP() {
        // getPort builds a proxy implementing PresenceCallbackListener for the named port, using
        // the WSDL this Service was constructed with.
        return super.getPort(PresenceCallbackListenerSOAP, PresenceCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PresenceCallbackListener
     */
    @WebEndpoint(name = "PresenceCallbackListenerSOAP")
    public PresenceCallbackListener getPresenceCallbackListenerSOAP(WebServiceFeature... features) {
        // Same lookup as the no-argument getter, but the given features are also applied to the
        // returned proxy.
        return super.getPort(PresenceCallbackListenerSOAP, PresenceCallbackListener.class, features);
    }

}
