/*
 * Builds typed JAX-WS proxies for the callback listener port. The static block parses the default
 * WSDL URL once, at class load. If that literal fails to parse, it prints a message and leaves
 * WSDL_LOCATION null. The no-argument constructor then hands that null to Service. Each
 * constructor picks a WSDL and a service QName, and both getter overloads ask Service.getPort for
 * the port named by WebConfCallbackListenerSOAP.
 */
package com.cisco.uc.soap.v2.webconf.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WebConfCallbackListener", 
                  wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfCallbackListener.wsdl",
                  targetNamespace = "http://client.webconf.v2.soap.uc.cisco.com") 
public class WebConfCallbackListener_Service extends Service {

    /**
     * Written exactly once, by the static block, and null when the URL literal is malformed.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://client.webconf.v2.soap.uc.cisco.com", "WebConfCallbackListener");
    /**
     * The port name that both getWebConfCallbackListenerSOAP overloads request from the service.
     */
    public final static QName WebConfCallbackListenerSOAP = new QName("http://client.webconf.v2.soap.uc.cisco.com", "WebConfCallbackListenerSOAP");
    static {
        // Goes through a local so the final field is assigned exactly once, whether or not the URL
        // constructor throws.
        URL url = null;
        try {
            url = new URL("file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfCallbackListener.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/WebConfCallbackListener.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public WebConfCallbackListener_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets callers replace both the WSDL and the service QName, as the sample client does with its
     * own copy of SERVICE.
     */
    public WebConfCallbackListener_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WebConfCallbackListener_Service() {
        super(WSDL_LOCATION, SERVICE);
    }


    /**
     *
     * @return
     *     returns WebConfCallbackListener
     */
    @WebEndpoint(name = "WebConfCallbackListenerSOAP")
    public WebConfCallbackListener getWebConfCallbackListenerSOAP() {
        // The returned proxy implements WebConfCallbackListener, and each call on it is sent as a
        // SOAP message to the port's endpoint.
        return super.getPort(WebConfCallbackListenerSOAP, WebConfCallbackListener.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WebConfCallbackListener
     */
    @WebEndpoint(name = "WebConfCallbackListenerSOAP")
    public WebConfCallbackListener getWebConfCallbackListenerSOAP(WebServiceFeature... features) {
        return super.getPort(WebConfCallbackListenerSOAP, WebConfCallbackListener.class, features);
    }
}
