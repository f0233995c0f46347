/*
 * JAX-WS service class for the listener. It fixes the default WSDL URL plus the service and port
 * QNames, and hands out proxies that implement ContactCallbackListener. Callers pick a constructor
 * to supply their own WSDL URL or service name. They then call getContactCallbackListenerSOAP,
 * with or without WebServiceFeature values, to get a proxy bound to the
 * ContactCallbackListenerSOAP port.
 */
package com.cisco.uc.soap.v2.contact.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * These annotation values repeat the QName constants and the URL parsed in the static block, so a
 * change to one must be made in the others too.
 */
@WebServiceClient(name = "ContactCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactCallbackListener.wsdl",
                  targetNamespace = "http://client.contact.v2.soap.uc.cisco.com") 
public class ContactCallbackListener_Service extends Service {

    /**
     * Set once in the static block below; it is null if the fixed URL string could not be parsed.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.contact.v2.soap.uc.cisco.com", "ContactCallbackListener");
    /**
     * Both getters pass this port QName to getPort, and its local part must match the port name in
     * the WSDL.
     */
    public final static QName ContactCallbackListenerSOAP = new QName("http://client.contact.v2.soap.uc.cisco.com", "ContactCallbackListenerSOAP");
    static {
        // A local variable holds the result so that the final field is assigned exactly once,
        // after the try, whether or not parsing succeeds.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            // The error is only reported on stderr; the no-argument constructor would then hand a
            // null WSDL URL to Service.
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Pairs a WSDL URL chosen by the caller with the built-in service name.
     */
    public ContactCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Both values come from the caller; the client driver uses this form with a QName equal to
     * SERVICE.
     */
    public ContactCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses both built-in defaults: the static WSDL_LOCATION and SERVICE.
     */
    public ContactCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns ContactCallbackListener
     */
    @WebEndpoint(name = "ContactCallbackListenerSOAP")
    public ContactCallbackListener getContactCallbackListenerSOAP() {
        // Asks the base Service for a proxy of the listener interface bound to the
        // ContactCallbackListenerSOAP port.
        return super.getPort(ContactCallbackListenerSOAP, ContactCallbackListener.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ContactCallbackListener
     */
    @WebEndpoint(name = "ContactCallbackListenerSOAP")
    public ContactCallbackListener getContactCallbackListenerSOAP(WebServiceFeature... features) {
        // Same port lookup as the getter above, but the given features are applied to the proxy
        // this call returns.
        return super.getPort(ContactCallbackListenerSOAP, ContactCallbackListener.class, features);
    }

}
