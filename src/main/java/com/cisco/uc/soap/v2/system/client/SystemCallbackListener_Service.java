/*
 * JAX-WS Service subclass that builds client proxies for the SystemCallbackListener endpoint. A
 * static block sets the default WSDL location once, when the class loads. The constructors use
 * either that default or a WSDL URL and service name supplied by the caller. The getter methods
 * ask the base Service for a port bound to the SystemCallbackListenerSOAP port name.
 */
package com.cisco.uc.soap.v2.system.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SystemCallbackListener", wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemCallbackListener.wsdl", targetNamespace = "http://client.system.v2.soap.uc.cisco.com")
public class SystemCallbackListener_Service extends Service {

    /**
     * Default WSDL URL used by the no-argument constructor. It stays null if parsing the URL fails
     * in the static block.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Qualified names that the constructors and getters use to pick the service and its port out
     * of the WSDL.
     */
    public final static QName SERVICE = new QName("http://client.system.v2.soap.uc.cisco.com", "SystemCallbackListener");
    public final static QName SystemCallbackListenerSOAP = new QName("http://client.system.v2.soap.uc.cisco.com", "SystemCallbackListenerSOAP");

    static {
        // Starts as null so that the final field is assigned exactly once, even when the URL
        // constructor throws. The error is only printed, not rethrown, so class loading still
        // succeeds.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/SystemCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public SystemCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets callers point at another WSDL and service name, as the sample client does when it is
     * given a file or URL argument.
     */
    public SystemCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SystemCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * 
     * @return
     *     returns SystemCallbackListener
     */
    @WebEndpoint(name = "SystemCallbackListenerSOAP")
    public SystemCallbackListener getSystemCallbackListenerSOAP() {
        // Returns a dynamic proxy that implements SystemCallbackListener. Each method call on the
        // proxy is sent as a SOAP message to the port's address.
        return super.getPort(SystemCallbackListenerSOAP, SystemCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SystemCallbackListener
     */
    @WebEndpoint(name = "SystemCallbackListenerSOAP")
    public SystemCallbackListener getSystemCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(SystemCallbackListenerSOAP, SystemCallbackListener.class, features);
    }

}
