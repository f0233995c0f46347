/*
 * Client-side JAX-WS Service for the PhoneCallbackListener WSDL that hands out typed proxies for
 * its single SOAP port. The default WSDL URL is parsed once, when the class loads. The
 * constructors take either that default or a caller's URL and service QName. Both
 * getPhoneCallbackListenerSOAP methods ask the base Service for a port keyed by the
 * PhoneCallbackListenerSOAP QName.
 */
package com.cisco.uc.soap.v2.phone.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PhoneCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneCallbackListener.wsdl",
                  targetNamespace = "http://client.phone.v2.soap.uc.cisco.com") 
public class PhoneCallbackListener_Service extends Service {

    /**
     * This is null when the default URL string fails to parse, and any caller that passes it on
     * then hands the base Service a null WSDL location.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.phone.v2.soap.uc.cisco.com", "PhoneCallbackListener");
    public final static QName PhoneCallbackListenerSOAP = new QName("http://client.phone.v2.soap.uc.cisco.com", "PhoneCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/PhoneCallbackListener.wsdl");
        }
        // Assigning through the local variable sets the blank final field exactly once on both the
        // success path and the failure path, as Java requires.
        WSDL_LOCATION = url;
    }

    public PhoneCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * serviceName must name a service inside the given WSDL; the client passes SERVICE_NAME, which
     * equals SERVICE.
     */
    public PhoneCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PhoneCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns PhoneCallbackListener
     */
    @WebEndpoint(name = "PhoneCallbackListenerSOAP")
    public PhoneCallbackListener getPhoneCallbackListenerSOAP() {
        // The port name must match a port in the WSDL's service, and PhoneCallbackListener.class
        // selects the interface the proxy implements.
        return super.getPort(PhoneCallbackListenerSOAP, PhoneCallbackListener.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PhoneCallbackListener
     */
    @WebEndpoint(name = "PhoneCallbackListenerSOAP")
    public PhoneCallbackListener getPhoneCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(PhoneCallbackListenerSOAP, PhoneCallbackListener.class, features);
    }

}
