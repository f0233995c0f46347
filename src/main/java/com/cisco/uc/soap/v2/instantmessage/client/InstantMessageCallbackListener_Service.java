/*
 * A JAX-WS Service subclass that locates the callback listener WSDL and hands out typed port
 * proxies for its SOAP port. The static initializer builds WSDL_LOCATION once at class load. The
 * three constructors choose between that default and a location or service name supplied by the
 * caller. Both getters look up the port by the InstantMessageCallbackListenerSOAP QName and bind
 * it to the InstantMessageCallbackListener interface, and the second one also applies the caller's
 * features.
 */
package com.cisco.uc.soap.v2.instantmessage.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "InstantMessageCallbackListener", targetNamespace = "http://client.instantmessage.v2.soap.uc.cisco.com", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageCallbackListener.wsdl")
public class InstantMessageCallbackListener_Service
    extends Service
{

    /**
     * Assigned exactly once, in the static block below, and null if the URL there is malformed.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://client.instantmessage.v2.soap.uc.cisco.com", "InstantMessageCallbackListener");
    /**
     * Port name used by both getters; it must match a port of the service in the loaded WSDL.
     */
    public final static QName InstantMessageCallbackListenerSOAP = new QName("http://client.instantmessage.v2.soap.uc.cisco.com", "InstantMessageCallbackListenerSOAP");
    static {
        // A local variable is used so that the final field can be assigned once, after the try, on
        // both the success path and the failure path.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            // The error is only printed, so class loading goes on and WSDL_LOCATION ends up null.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/InstantMessageCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public InstantMessageCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets callers such as the sample client supply both the WSDL and the service QName; the name
     * must exist in that WSDL.
     */
    public InstantMessageCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the default location and SERVICE.
     */
    public InstantMessageCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns InstantMessageCallbackListener
     */
    @WebEndpoint(name = "InstantMessageCallbackListenerSOAP")
    public InstantMessageCallbackListener getInstantMessageCallbackListenerSOAP() {
        // Selects the port by QName, so a WSDL without this port name makes the lookup fail.
        return super.getPort(InstantMessageCallbackListenerSOAP, InstantMessageCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InstantMessageCallbackListener
     */
    @WebEndpoint(name = "InstantMessageCallbackListenerSOAP")
    public InstantMessageCallbackListener getInstantMessageCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(InstantMessageCallbackListenerSOAP, InstantMessageCallbackListener.class, features);
    }

}
