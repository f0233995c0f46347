/*
 * JAX-WS client service for the listener. It binds a WSDL location to the service QName and hands
 * out proxies that implement the listener interface for its single SOAP port. Callers either use
 * the default WSDL held in WSDL_LOCATION or pass their own.
 */
package com.cisco.uc.soap.v2.communicationhistory.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CommunicationHistoryCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryCallbackListener.wsdl",
                  targetNamespace = "http://client.communicationhistory.v2.soap.uc.cisco.com") 
public class CommunicationHistoryCallbackListener_Service extends Service {

    /**
     * Set once by the static block below; it stays null if the fixed location cannot be parsed as
     * a URL.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.communicationhistory.v2.soap.uc.cisco.com", "CommunicationHistoryCallbackListener");
    /**
     * Port QName passed to getPort; it must match the port name in the WSDL and the WebEndpoint
     * names on the getters.
     */
    public final static QName CommunicationHistoryCallbackListenerSOAP = new QName("http://client.communicationhistory.v2.soap.uc.cisco.com", "CommunicationHistoryCallbackListenerSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/CommunicationHistoryCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public CommunicationHistoryCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets a caller look up a service under any name in the given WSDL, as the client driver does
     * with its own copy of the QName.
     */
    public CommunicationHistoryCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CommunicationHistoryCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns CommunicationHistoryCallbackListener
     */
    @WebEndpoint(name = "CommunicationHistoryCallbackListenerSOAP")
    public CommunicationHistoryCallbackListener getCommunicationHistoryCallbackListenerSOAP() {
        // getPort builds a dynamic proxy for the interface bound to this port, and the endpoint
        // address comes from the WSDL.
        return super.getPort(CommunicationHistoryCallbackListenerSOAP, CommunicationHistoryCallbackListener.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommunicationHistoryCallbackListener
     */
    @WebEndpoint(name = "CommunicationHistoryCallbackListenerSOAP")
    public CommunicationHistoryCallbackListener getCommunicationHistoryCallbackListenerSOAP(WebServiceFeature... features) {
        // Same proxy lookup as the overload above, with the given features applied when the proxy
        // is built.
        return super.getPort(CommunicationHistoryCallbackListenerSOAP, CommunicationHistoryCallbackListener.class, features);
    }

}
